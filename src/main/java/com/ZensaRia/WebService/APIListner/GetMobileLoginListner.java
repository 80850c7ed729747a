package com.ZensaRia.WebService.APIListner;

import com.ZensaRia.WebService.ResponseBean.GetMobileLoginResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callbacks for the mobile login check. Failure gets the original call and the thrown error.
 */
public interface GetMobileLoginListner {
    void onSuccess(Response<GetMobileLoginResponseBean> response);

    void onFailure(Call<GetMobileLoginResponseBean> request, Throwable error);

}
