/*
 * Callback contract for a hotel-info request, with one parsed hotel-info bean on success or the
 * error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelInfoResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetHotelInfoListner {


    void onSuccess(Response<GetHotelInfoResponseBean> response);


    void onFailure(Call<GetHotelInfoResponseBean> call, Throwable t);
}
