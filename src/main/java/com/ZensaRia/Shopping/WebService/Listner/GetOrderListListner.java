/*
 * Receives the order list request's outcome: onSuccess gets any HTTP reply, and onFailure gets
 * transport or parsing errors.
 */
package com.ZensaRia.Shopping.WebService.Listner;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetOrderListResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetOrderListListner {

    void onSuccess(Response<GetOrderListResponseBean> s);

    void onFailure(Call<GetOrderListResponseBean> call, Throwable t);
}
