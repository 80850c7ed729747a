/*
 * Receives the category request's outcome: onSuccess gets any HTTP reply, including error
 * statuses, and onFailure gets transport or parsing failures.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetCategoryResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCateogryListner {

    void onSuccess(Response<GetCategoryResponseBean> s);

    void onFailure(Call<GetCategoryResponseBean> call, Throwable t);
}
