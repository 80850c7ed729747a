/*
 * Callback contract for a booking-detail request, with one parsed booking-detail bean on success
 * or the call and error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetbookingDetailResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetBookingDetailListner {
    void onSuccess(Response<GetbookingDetailResponseBean> response);


    void onFailure(Call<GetbookingDetailResponseBean> call, Throwable t);

}
