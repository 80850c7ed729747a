/*
 * Receives offline-service results: onSuccess gets every HTTP response, error codes included, and
 * onFailure gets the error when no usable response arrived.
 */
package com.ZensaRia.OfflineBoxBased.WebService.Listner;

import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public interface GetOfflineServiceListner {
    void onSuccess(Call<List<GetOfflineResponseBean>> call, Response<List<GetOfflineResponseBean>> response);

    void onFailure(Call<List<GetOfflineResponseBean>> call, Throwable t);
}
