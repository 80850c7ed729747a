/*
 * Callback contract for submitting a booking: onSuccess gets the Retrofit Response wrapping
 * GetSubmitBookingResponseBean, and onFailure gets the Call and the Throwable that stopped it.
 */
package com.ZensaRia.Cab_package.WebService.Listner;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetSubmitBookingResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetSubmitBookingListner {
    void onSuccess(Response<GetSubmitBookingResponseBean> reponse);

    void onFailure(Call<GetSubmitBookingResponseBean> request, Throwable error);

}
