/*
 * Receives the sub-category request's outcome: onSuccess gets every HTTP reply, and onFailure gets
 * transport or conversion failures.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubCategoryResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetSubCateogryListner {

    void onSuccess(Response<GetSubCategoryResponseBean> s);

    void onFailure(Call<GetSubCategoryResponseBean> call, Throwable t);
}
