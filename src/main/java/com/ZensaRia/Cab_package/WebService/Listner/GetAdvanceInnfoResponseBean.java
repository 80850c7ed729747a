/*
 * Callback contract for the advance-info request: onSuccess gets the Retrofit Response wrapping
 * GetAdvanceInfoResponseBean, and onFailure gets the Call and the Throwable.
 */
package com.ZensaRia.Cab_package.WebService.Listner;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetAdvanceInfoResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetAdvanceInnfoResponseBean {
    void onSuccess(Response<GetAdvanceInfoResponseBean> reponse);

    void onFailure(Call<GetAdvanceInfoResponseBean> request, Throwable error);

}
