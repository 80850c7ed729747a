/*
 * Callback for the login request: onSuccess gets every HTTP reply, including error codes, and
 * onFailure gets network or conversion failures.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetMLMLoginResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetLoginListner {

    void onSuccess(Response<GetMLMLoginResponseBean> s);

    void onFailure(Call<GetMLMLoginResponseBean> call, Throwable t);
}
