package com.ZensaRia.WebService.APIListner;

import com.ZensaRia.WebService.ResponseBean.GetBillerInfoResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callbacks for the biller info request. Success gets the call as well as the response.
 */
public interface GetBillerInfoRequestListner {
    void onSuccess(Call<GetBillerInfoResponseBean> request, Response<GetBillerInfoResponseBean> response);

    void onFailure(Call<GetBillerInfoResponseBean> request, Throwable error);

}
