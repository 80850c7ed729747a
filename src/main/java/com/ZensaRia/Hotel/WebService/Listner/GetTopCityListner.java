/*
 * Callback contract for a top-city request, with one parsed top-city bean on success or the error
 * on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetTopCityResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetTopCityListner {
    void onSuccess(Response<GetTopCityResponseBean> response);


    void onFailure(Call<GetTopCityResponseBean> call, Throwable t);

}
