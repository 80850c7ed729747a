/*
 * Callback pair for a purchase request that returns one GetUploadPicResponseBean, split into
 * response and failure paths as CallAPIService forwards them.
 */
package com.ZensaRia.OfflineBoxBased.WebService.Listner;

import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetUploadPicResponseBean;

import retrofit2.Call;
import retrofit2.Response;

public interface GetPurchaseserviceListner {
    void onSuccess(Call<GetUploadPicResponseBean> call, Response<GetUploadPicResponseBean> response);

    void onFailure(Call<GetUploadPicResponseBean> call, Throwable t);
}
