/*
 * Receives the latest-product request's result: onSuccess gets any HTTP reply with its status, and
 * onFailure gets network or parsing errors.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetLatestProductResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetLatestProductListner {

    void onSuccess(Response<GetLatestProductResponseBean> s);

    void onFailure(Call<GetLatestProductResponseBean> call, Throwable t);
}
