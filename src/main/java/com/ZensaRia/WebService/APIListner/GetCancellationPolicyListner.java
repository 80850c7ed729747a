package com.ZensaRia.WebService.APIListner;

import com.ZensaRia.WebService.ResponseBean.GetCancellationPolicyResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callbacks for the cancellation policy request. Failure gets the original call and the thrown error.
 */
public interface GetCancellationPolicyListner {
    void onSuccess(Response<GetCancellationPolicyResponseBean> response);

    void onFailure(Call<GetCancellationPolicyResponseBean> request, Throwable error);

}
