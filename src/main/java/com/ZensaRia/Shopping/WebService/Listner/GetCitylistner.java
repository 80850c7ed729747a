/*
 * Callback for the city request: onSuccess gets every HTTP reply, and onFailure gets network or
 * conversion errors.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetCityResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCitylistner {

    void onSuccess(Response<GetCityResponseBean> s);

    void onFailure(Call<GetCityResponseBean> call, Throwable t);
}
