/*
 * Callback contract for an availability-list request, with one parsed availability bean on success
 * or the call and error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetAvailavilityListListner {


    void onSuccess(Response<GetAvailabilityListResponseBean> response);


    void onFailure(Call<GetAvailabilityListResponseBean> call, Throwable t);
}
