/*
 * Callback for the state request: onSuccess gets any HTTP reply, and onFailure gets network or
 * parsing errors.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetStateResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetStateFetchlistner {

    void onSuccess(Response<GetStateResponseBean> s);

    void onFailure(Call<GetStateResponseBean> call, Throwable t);
}
