package com.ZensaRia.UPI.WebService.ServiceListner;

import com.ZensaRia.UPI.WebService.ResponseBean.GetUploadDocResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback pair for the KYC document upload call: one method for a response, one for failure.
 */
public interface GetUploadDocUPIListner {
    void onSuccess(Call<GetUploadDocResponseBean> call, Response<GetUploadDocResponseBean> response);

    void onFailure(Call<GetUploadDocResponseBean> call, Throwable t);
}
