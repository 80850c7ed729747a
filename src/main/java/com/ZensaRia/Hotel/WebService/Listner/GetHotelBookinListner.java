/*
 * Callback contract for a hotel-booking request, whose success body is typed as the
 * booking-history bean, or failure details.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetBookingHistoryResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetHotelBookinListner {
    void onSuccess(Response<GetBookingHistoryResponseBean> response);


    void onFailure(Call<GetBookingHistoryResponseBean> call, Throwable t);

}
