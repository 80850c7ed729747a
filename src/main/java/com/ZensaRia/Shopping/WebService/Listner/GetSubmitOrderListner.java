/*
 * Callback for the order submission request: onSuccess gets any HTTP reply, including error codes,
 * and onFailure gets network or parsing errors.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubmitOrderResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetSubmitOrderListner {

    void onSuccess(Response<GetSubmitOrderResponseBean> s);

    void onFailure(Call<GetSubmitOrderResponseBean> call, Throwable t);
}
