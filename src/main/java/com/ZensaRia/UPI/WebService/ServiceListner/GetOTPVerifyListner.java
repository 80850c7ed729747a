package com.ZensaRia.UPI.WebService.ServiceListner;

import com.ZensaRia.UPI.WebService.ResponseBean.GetMobileVerifyResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback pair for the mobile OTP verification call: one method for a response, one for failure.
 */
public interface GetOTPVerifyListner {
    void onSuccess(Call<GetMobileVerifyResponseBean> call, Response<GetMobileVerifyResponseBean> response);

    void onFailure(Call<GetMobileVerifyResponseBean> call, Throwable t);
}
