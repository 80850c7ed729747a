/*
 * Callback contract for a booking-history request; note that its success body is typed as the
 * order-history bean.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetOrderHistoryResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetBookingHistoryListner {

    void onSuccess(Response<GetOrderHistoryResponseBean> response);


    void onFailure(Call<GetOrderHistoryResponseBean> call, Throwable t);

}
