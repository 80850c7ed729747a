/*
 * Callback contract for a city-list request, with one parsed city-list bean on success or the
 * error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetCityListResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCitylistListner {

    void onSuccess(Response<GetCityListResponseBean> response);


    void onFailure(Call<GetCityListResponseBean> call, Throwable t);

}
