/*
 * Callback contract for cab history: onSuccess gets the Retrofit Response wrapping
 * GetCabHistoryResponseBean, and onFailure gets the Call and its Throwable.
 */
package com.ZensaRia.Cab_package.WebService.Listner;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabHistoryResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCabHistoryListner {
    void onSuccess(Response<GetCabHistoryResponseBean> reponse);

    void onFailure(Call<GetCabHistoryResponseBean> request, Throwable error);

}
