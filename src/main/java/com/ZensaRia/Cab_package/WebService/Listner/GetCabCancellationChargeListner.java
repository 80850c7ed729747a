/*
 * Callback contract for the cancellation-charge request: onSuccess gets the Retrofit Response with
 * GetCabCancellationChargeResponseBean, and onFailure gets the Call and the Throwable that ended
 * it.
 */
package com.ZensaRia.Cab_package.WebService.Listner;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabCancellationChargeResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetCabCancellationChargeListner {
    void onSuccess(Response<GetCabCancellationChargeResponseBean> reponse);

    void onFailure(Call<GetCabCancellationChargeResponseBean> request, Throwable error);

}
