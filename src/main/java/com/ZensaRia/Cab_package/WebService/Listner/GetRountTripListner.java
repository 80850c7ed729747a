/*
 * Callback contract for the round-trip request: onSuccess gets the Retrofit Response holding
 * GetRoundTripResponseBean, and onFailure gets the Call and the Throwable.
 */
package com.ZensaRia.Cab_package.WebService.Listner;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetRoundTripResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetRountTripListner {
    void onSuccess(Response<GetRoundTripResponseBean> reponse);

    void onFailure(Call<GetRoundTripResponseBean> request, Throwable error);

}
