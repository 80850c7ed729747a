/*
 * Callback contract for fare details: onSuccess gets the Retrofit Response wrapping
 * GetFareDetailResponseBean, and onFailure gets the failed Call and its Throwable.
 */
package com.ZensaRia.Cab_package.WebService.Listner;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetFareDetailResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetFareDetailListner {
    void onSuccess(Response<GetFareDetailResponseBean> reponse);

    void onFailure(Call<GetFareDetailResponseBean> request, Throwable error);

}
