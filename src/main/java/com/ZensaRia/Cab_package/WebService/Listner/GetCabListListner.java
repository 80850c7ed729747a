/*
 * Callback contract for the cab list: onSuccess gets the Retrofit Response holding
 * GetCabListResponseBean, and onFailure gets the Call and the Throwable.
 */
package com.ZensaRia.Cab_package.WebService.Listner;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCabListListner {
    void onSuccess(Response<GetCabListResponseBean> reponse);

    void onFailure(Call<GetCabListResponseBean> request, Throwable error);

}
