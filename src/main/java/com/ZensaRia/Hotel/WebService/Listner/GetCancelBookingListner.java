/*
 * Callback contract for a cancel-booking request, with one parsed cancel bean on success or the
 * call and error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetCancelBookingResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCancelBookingListner {
    void onSuccess(Response<GetCancelBookingResponseBean> response);


    void onFailure(Call<GetCancelBookingResponseBean> call, Throwable t);

}
