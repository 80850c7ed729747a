/*
 * Wraps APIService calls so a caller passes a field map and a listener and gets the Retrofit
 * result back asynchronously. Each public method first rebuilds apiService through
 * RetrofitBuilder, then enqueues the call and forwards onResponse and onFailure unchanged to the
 * listener. The overloaded getOffline picks its endpoint by listener type: a
 * GetOfflineServiceListner gets getOfflineService and a GetOfflineBoxedHistoryListner gets
 * getHistory.
 */
package com.ZensaRia.OfflineBoxBased.WebService;

import com.ZensaRia.OfflineBoxBased.WebService.Listner.GetOfflineBoxedHistoryListner;
import com.ZensaRia.OfflineBoxBased.WebService.Listner.GetOfflineServiceListner;
import com.ZensaRia.OfflineBoxBased.WebService.Listner.GetPurchaseserviceListner;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineBoxedHistoryResponseBean;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineResponseBean;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetUploadPicResponseBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallAPIService {
    /**
     * Created eagerly when the class loads, and nothing shown clears it, so the null branch in
     * getInstance does not run. The public constructor still allows separate instances.
     */
    private static CallAPIService callAPIInstance = new CallAPIService();
    private APIService apiService = null;

    public static CallAPIService getInstance() {
        if (callAPIInstance == null) {
            callAPIInstance = new CallAPIService();
        }
        return callAPIInstance;
    }

    public CallAPIService() {
    }

    /**
     * Posts the map as form fields and hands the reply, parsed as a list of
     * GetOfflineResponseBean, to the listener.
     */
    public void getOffline(HashMap<String, String> map, final GetOfflineServiceListner listner) {
        try {
            callAPIService();
            Call<List<GetOfflineResponseBean>> responseCall = apiService.getOfflineService(map);
            responseCall.enqueue(new Callback<List<GetOfflineResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetOfflineResponseBean>> call, Response<List<GetOfflineResponseBean>> response) {
                    // Retrofit calls onResponse for any HTTP reply, error status codes included,
                    // so the listener must check response.isSuccessful() before reading the body.
                    listner.onSuccess(call, response);
                }

                @Override
                public void onFailure(Call<List<GetOfflineResponseBean>> call, Throwable t) {
                    listner.onFailure(call, t);
                }
            });

        } catch (Exception e) {
            // Only failures while building or enqueuing the call land here. They are printed, and
            // the listener is never called.
            e.printStackTrace();

        }
    }

    /**
     * Same request as the other getOffline, but this listener type selects getHistory, so the
     * reply is parsed as GetOfflineBoxedHistoryResponseBean items.
     */
    public void getOffline(HashMap<String, String> map, final GetOfflineBoxedHistoryListner listner) {
        try {
            callAPIService();
            Call<List<GetOfflineBoxedHistoryResponseBean>> responseCall = apiService.getHistory(map);
            responseCall.enqueue(new Callback<List<GetOfflineBoxedHistoryResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetOfflineBoxedHistoryResponseBean>> call, Response<List<GetOfflineBoxedHistoryResponseBean>> response) {
                    listner.onSuccess(call, response);
                }

                @Override
                public void onFailure(Call<List<GetOfflineBoxedHistoryResponseBean>> call, Throwable t) {
                    listner.onFailure(call, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Posts the map and delivers a single GetUploadPicResponseBean. Error statuses still arrive
     * through onSuccess.
     */
    public void getPurchaseService(HashMap<String, String> map, final GetPurchaseserviceListner listner) {
        try {
            callAPIService();
            Call<GetUploadPicResponseBean> responseCall = apiService.getPurchaseService(map);
            responseCall.enqueue(new Callback<GetUploadPicResponseBean>() {
                @Override
                public void onResponse(Call<GetUploadPicResponseBean> call, Response<GetUploadPicResponseBean> response) {
                    listner.onSuccess(call, response);
                }

                @Override
                public void onFailure(Call<GetUploadPicResponseBean> call, Throwable t) {
                    listner.onFailure(call, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Runs before every request, so each call gets a freshly built Retrofit and OkHttpClient from
     * RetrofitBuilder.
     */
    private void callAPIService(){
        apiService = RetrofitBuilder.getClientCyrus().create(APIService.class);
    }
}
