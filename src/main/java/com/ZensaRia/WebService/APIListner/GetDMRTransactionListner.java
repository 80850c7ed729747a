package com.ZensaRia.WebService.APIListner;

import com.ZensaRia.WebService.ResponseBean.DMRTransactionResponseBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callbacks for the DMR transaction list request. Failure gets the original call and the thrown error.
 */
public interface GetDMRTransactionListner {
    void onSuccess(Response<DMRTransactionResponseBean> response);

    void onFailure(Call<DMRTransactionResponseBean> request, Throwable error);

}
