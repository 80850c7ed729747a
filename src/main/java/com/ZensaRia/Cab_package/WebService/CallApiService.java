/*
 * Eagerly created singleton that sends each cab request asynchronously. Every Call_ method keeps
 * the application context, adds a DeviceID entry to the caller's map, rebuilds the shared service
 * through callService, and enqueues the matching APIService call. The listener then receives
 * either the raw Response or the failure. The caller's HashMap is changed in place, so it still
 * holds DeviceID after the call. Retrofit on Android delivers both callbacks on the main thread.
 */
package com.ZensaRia.Cab_package.WebService;

import android.content.Context;

import com.ZensaRia.Cab_package.WebService.Listner.GetAdvanceInnfoResponseBean;
import com.ZensaRia.Cab_package.WebService.Listner.GetCabCancelListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetCabCancellationChargeListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetCabHistoryListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetCabListListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetFareDetailListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetRountTripListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetSubmitBookingListner;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetAdvanceInfoResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabCancelResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabCancellationChargeResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabHistoryResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetFareDetailResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetRoundTripResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetSubmitBookingResponseBean;
import com.ZensaRia.Controller.AppController;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallApiService {

    Context context;

    /**
     * Shared by all calls and replaced on every request. A Call that is already enqueued keeps its
     * own request, so replacing this field does not affect requests in flight.
     */
    static APIService apiService;

    /**
     * Built when the class loads. The private constructor means this instance is the only one
     * getInstance ever returns.
     */
    private static final CallApiService ourInstance = new CallApiService();

    public static CallApiService getInstance() {
        return ourInstance;
    }

    private CallApiService() {

    }


    public void Call_RoundTrip(Context mContext, HashMap<String, String> hashMap, final GetRountTripListner dmrTransactionListner) {
        // The application context is kept instead of mContext, so the singleton does not hold on
        // to an Activity. A null mContext stores null and does not stop the request.
        this.context = mContext != null ? mContext.getApplicationContext() : null;
        // The map is mutated here, and any DeviceID the caller already set is overwritten. If
        // AppController.deviceID is null, Retrofit rejects the field map, and the error arrives
        // through onFailure rather than being thrown here.
        hashMap.put("DeviceID", AppController.deviceID);
        callService();
        Call<GetRoundTripResponseBean> auth = apiService.getCityList(hashMap);
        auth.enqueue(new Callback<GetRoundTripResponseBean>() {
            @Override
            public void onResponse(Call<GetRoundTripResponseBean> call, Response<GetRoundTripResponseBean> response) {
                // Retrofit calls onResponse for any HTTP reply, including 4xx and 5xx. The
                // listener therefore receives the Response unchecked and must test isSuccessful()
                // and a null body itself.
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetRoundTripResponseBean> call, Throwable t) {
                // Reached for network errors, timeouts, or a body that Gson cannot parse into the
                // expected bean.
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }
    public void Call_CabList(Context mContext, HashMap<String, String> hashMap, final GetCabListListner dmrTransactionListner) {
        this.context = mContext != null ? mContext.getApplicationContext() : null;
        hashMap.put("DeviceID", AppController.deviceID);
        callService();
        Call<GetCabListResponseBean> auth = apiService.getCabList(hashMap);
        auth.enqueue(new Callback<GetCabListResponseBean>() {
            @Override
            public void onResponse(Call<GetCabListResponseBean> call, Response<GetCabListResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCabListResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    public void Call_FareDetails(Context mContext, HashMap<String, String> hashMap, final GetFareDetailListner dmrTransactionListner) {
        this.context = mContext != null ? mContext.getApplicationContext() : null;
        hashMap.put("DeviceID", AppController.deviceID);
        callService();
        Call<GetFareDetailResponseBean> auth = apiService.getFareDetail(hashMap);
        auth.enqueue(new Callback<GetFareDetailResponseBean>() {
            @Override
            public void onResponse(Call<GetFareDetailResponseBean> call, Response<GetFareDetailResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetFareDetailResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }
    public void Call_AdvanceInfo(Context mContext, HashMap<String, String> hashMap, final GetAdvanceInnfoResponseBean dmrTransactionListner) {
        this.context = mContext != null ? mContext.getApplicationContext() : null;
        // Here callService runs before DeviceID is added, the reverse of the three methods above.
        // The order makes no difference, because callService never reads the map.
        callService();
        hashMap.put("DeviceID", AppController.deviceID);
        Call<GetAdvanceInfoResponseBean> auth = apiService.getAdvanceInfo(hashMap);
        auth.enqueue(new Callback<GetAdvanceInfoResponseBean>() {
            @Override
            public void onResponse(Call<GetAdvanceInfoResponseBean> call, Response<GetAdvanceInfoResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetAdvanceInfoResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * From here on the maps take Object values, so callers may pass non-string values that are
     * sent as their toString() text.
     */
    public void Call_SubmitBooking(Context mContext, HashMap<String, Object> hashMap, final GetSubmitBookingListner dmrTransactionListner) {
        this.context = mContext != null ? mContext.getApplicationContext() : null;
        callService();
        hashMap.put("DeviceID", AppController.deviceID);
        Call<GetSubmitBookingResponseBean> auth = apiService.getSubmitBooking(hashMap);
        auth.enqueue(new Callback<GetSubmitBookingResponseBean>() {
            @Override
            public void onResponse(Call<GetSubmitBookingResponseBean> call, Response<GetSubmitBookingResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetSubmitBookingResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    public void Call_CabHistory(Context mContext, HashMap<String, Object> hashMap, final GetCabHistoryListner dmrTransactionListner) {
        this.context = mContext != null ? mContext.getApplicationContext() : null;
        callService();
        hashMap.put("DeviceID", AppController.deviceID);
        Call<GetCabHistoryResponseBean> auth = apiService.getCabHistory(hashMap);
        auth.enqueue(new Callback<GetCabHistoryResponseBean>() {
            @Override
            public void onResponse(Call<GetCabHistoryResponseBean> call, Response<GetCabHistoryResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCabHistoryResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Asks for the cancellation charge through getCancellationCharge. Call_CancelCab below sends
     * the actual cancellation through getCabBookinCancel.
     */
    public void Call_CancelltionCharge(Context mContext, HashMap<String, Object> hashMap, final GetCabCancellationChargeListner dmrTransactionListner) {
        this.context = mContext != null ? mContext.getApplicationContext() : null;
        callService();
        hashMap.put("DeviceID", AppController.deviceID);
        Call<GetCabCancellationChargeResponseBean> auth = apiService.getCancellationCharge(hashMap);
        auth.enqueue(new Callback<GetCabCancellationChargeResponseBean>() {
            @Override
            public void onResponse(Call<GetCabCancellationChargeResponseBean> call, Response<GetCabCancellationChargeResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCabCancellationChargeResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same flow as the other calls, with the result forwarded as a GetCabCancelResponseBean
     * response.
     */
    public void Call_CancelCab(Context mContext, HashMap<String, Object> hashMap, final GetCabCancelListner dmrTransactionListner) {
        this.context = mContext != null ? mContext.getApplicationContext() : null;
        callService();
        hashMap.put("DeviceID", AppController.deviceID);
        Call<GetCabCancelResponseBean> auth = apiService.getCabBookinCancel(hashMap);
        auth.enqueue(new Callback<GetCabCancelResponseBean>() {
            @Override
            public void onResponse(Call<GetCabCancelResponseBean> call, Response<GetCabCancelResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCabCancelResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Builds a new Retrofit, and with it a new OkHttpClient, on every request. Nothing is cached
     * between calls, so each request gets the 60-second timeouts as currently configured.
     */
    private void callService() {
        apiService = RetrofitBuilderHotel.getClientCyrus().create(APIService.class);
    }

}
