/*
 * Callback contract for the address fetch request: onSuccess gets any HTTP reply, and onFailure
 * gets network or parsing errors.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetAddressFetchResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetAddressFetchlistner {

    void onSuccess(Response<GetAddressFetchResponseBean> s);

    void onFailure(Call<GetAddressFetchResponseBean> call, Throwable t);
}
