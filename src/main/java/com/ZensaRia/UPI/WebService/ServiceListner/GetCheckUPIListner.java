package com.ZensaRia.UPI.WebService.ServiceListner;

import com.ZensaRia.UPI.WebService.ResponseBean.GetCheckUPIResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback pair for the check-UPI call: one method for a response, one for failure.
 */
public interface GetCheckUPIListner {
    void onSuccess(Call<GetCheckUPIResponseBean> call, Response<GetCheckUPIResponseBean> response);

    void onFailure(Call<GetCheckUPIResponseBean> call, Throwable t);
}
