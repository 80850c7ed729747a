/*
 * Receives a history request's result: onSuccess gets the call and any HTTP response, and
 * onFailure gets the call and the network or parsing error.
 */
package com.ZensaRia.OfflineBoxBased.WebService.Listner;

import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineBoxedHistoryResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public interface GetOfflineBoxedHistoryListner {
    void onSuccess(Call<List<GetOfflineBoxedHistoryResponseBean>> call, Response<List<GetOfflineBoxedHistoryResponseBean>> response);

    void onFailure(Call<List<GetOfflineBoxedHistoryResponseBean>> call, Throwable t);
}
