/*
 * Callback contract for cab cancellation: onSuccess gets the Retrofit Response holding
 * GetCabCancelResponseBean, and onFailure gets the failed Call and its Throwable.
 */
package com.ZensaRia.Cab_package.WebService.Listner;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabCancelResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCabCancelListner {
    void onSuccess(Response<GetCabCancelResponseBean> reponse);

    void onFailure(Call<GetCabCancelResponseBean> request, Throwable error);

}
