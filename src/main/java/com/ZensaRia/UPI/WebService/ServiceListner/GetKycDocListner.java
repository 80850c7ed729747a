package com.ZensaRia.UPI.WebService.ServiceListner;

import com.ZensaRia.UPI.WebService.ResponseBean.GetKYCDocResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback pair for the required KYC documents call: one method for a response, one for failure.
 */
public interface GetKycDocListner {
    void onSuccess(Call<GetKYCDocResponseBean> call, Response<GetKYCDocResponseBean> response);

    void onFailure(Call<GetKYCDocResponseBean> call, Throwable t);
}
