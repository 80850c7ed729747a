/*
 * Callback contract for a cancellation-charge request, with one parsed charge bean on success or
 * the call and error on failure.
 */
package com.ZensaRia.Hotel.WebService.Listner;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetCancellationChargeResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCancellationChargeListner {
    void onSuccess(Response<GetCancellationChargeResponseBean> response);


    void onFailure(Call<GetCancellationChargeResponseBean> call, Throwable t);

}
