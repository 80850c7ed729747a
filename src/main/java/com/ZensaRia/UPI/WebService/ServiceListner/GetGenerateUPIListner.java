package com.ZensaRia.UPI.WebService.ServiceListner;

import com.ZensaRia.UPI.WebService.ResponseBean.GetUPIRegistrationResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback pair for the UPI id generation call: one method for a response, one for failure.
 */
public interface GetGenerateUPIListner {
    void onSuccess(Call<GetUPIRegistrationResponseBean> call, Response<GetUPIRegistrationResponseBean> response);

    void onFailure(Call<GetUPIRegistrationResponseBean> call, Throwable t);
}
