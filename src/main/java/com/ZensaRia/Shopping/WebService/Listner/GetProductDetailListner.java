/*
 * Callback for the product detail request: onSuccess gets every HTTP reply with its status, and
 * onFailure gets network or conversion errors.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetProductDetailListner {

    void onSuccess(Response<GetProductDetailsResponseBean> s);

    void onFailure(Call<GetProductDetailsResponseBean> call, Throwable t);
}
