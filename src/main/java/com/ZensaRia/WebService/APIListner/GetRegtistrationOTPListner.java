package com.ZensaRia.WebService.APIListner;

import com.ZensaRia.WebService.ResponseBean.GetRegistrationOTPResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callbacks for the registration OTP request. Failure gets the original call and the thrown error.
 */
public interface GetRegtistrationOTPListner {
    void onSuccess(Response<GetRegistrationOTPResponseBean> response);

    void onFailure(Call<GetRegistrationOTPResponseBean> request, Throwable error);

}
