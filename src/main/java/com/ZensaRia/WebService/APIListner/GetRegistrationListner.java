package com.ZensaRia.WebService.APIListner;

import com.ZensaRia.WebService.ResponseBean.GetRegistrationResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callbacks for the registration request. Failure gets the original call and the thrown error.
 */
public interface GetRegistrationListner {
    void onSuccess(Response<GetRegistrationResponseBean> response);

    void onFailure(Call<GetRegistrationResponseBean> request, Throwable error);

}
