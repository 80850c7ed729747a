/*
 * Receives the wallet balance request's result: onSuccess gets every HTTP reply with its status,
 * and onFailure gets network or conversion failures.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetSwalletBalanceResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetSwalletBalancelistner {

    void onSuccess(Response<GetSwalletBalanceResponseBean> s);

    void onFailure(Call<GetSwalletBalanceResponseBean> call, Throwable t);
}
