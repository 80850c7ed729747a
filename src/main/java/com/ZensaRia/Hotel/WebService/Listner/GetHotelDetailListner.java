/*
 * Callback contract for a hotel-detail request, with one parsed hotel-detail bean on success or
 * the error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelDetailResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetHotelDetailListner {


    void onSuccess(Response<GetHotelDetailResponseBean> response);


    void onFailure(Call<GetHotelDetailResponseBean> call, Throwable t);

}
