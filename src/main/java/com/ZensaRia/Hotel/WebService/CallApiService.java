/*
 * Singleton front end for the hotel web service: each public Call_ method adds the device
 * identifier to the caller's parameter map, gets a freshly built APIService, starts the matching
 * request asynchronously and hands the outcome to the caller's listener. Every method follows the
 * same order, and callService runs before apiService is used because that static field is
 * reassigned on each call. Results come back only through the listener: onSuccess gets the raw
 * Retrofit Response and onFailure gets the call and the error, so checking the HTTP status and
 * body is left to the listener. Shared state is the static apiService and the last caller's
 * application context, and each call overwrites both.
 */
package com.ZensaRia.Hotel.WebService;

import android.content.Context;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.WebService.Listner.GetAreaDataListner;
import com.ZensaRia.Hotel.WebService.Listner.GetAvailavilityListListner;
import com.ZensaRia.Hotel.WebService.Listner.GetBookingDetailListner;
import com.ZensaRia.Hotel.WebService.Listner.GetBookingHistoryListner;
import com.ZensaRia.Hotel.WebService.Listner.GetCancelBookingListner;
import com.ZensaRia.Hotel.WebService.Listner.GetCancellationChargeListner;
import com.ZensaRia.Hotel.WebService.Listner.GetCategoryListner;
import com.ZensaRia.Hotel.WebService.Listner.GetCitylistListner;
import com.ZensaRia.Hotel.WebService.Listner.GetHotelBookinListner;
import com.ZensaRia.Hotel.WebService.Listner.GetHotelDetailListner;
import com.ZensaRia.Hotel.WebService.Listner.GetHotelInfoListner;
import com.ZensaRia.Hotel.WebService.Listner.GetTopCityListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAreaDataResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetBookingHistoryResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCancelBookingResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCancellationChargeResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCategoryResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCityListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelDetailResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelInfoResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetOrderHistoryResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetTopCityResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetbookingDetailResponseBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallApiService {

    /**
     * Created eagerly when the class loads, so getInstance needs no null check or locking.
     */
    private static final CallApiService ourInstance = new CallApiService();
    /**
     * Static and reassigned by callService at the start of every request, so it holds whichever
     * client the latest call built.
     */
    static APIService apiService;

    /**
     * Application context of the most recent caller, or null if that caller passed null; every
     * Call_ method overwrites it.
     */
    Context context;

    public static CallApiService getInstance() {
        return ourInstance;
    }

    /**
     * Private, so the eager ourInstance is the only instance.
     */
    private CallApiService() {
    }

    /**
     * Fetches the city list. The map must be non-null and writable because DeviceID is put into
     * it; any existing DeviceID entry is overwritten, and the caller sees the added entry
     * afterwards.
     */
    public void Call_CityList(Context context, final HashMap<String, String> map, final GetCitylistListner dmrTransactionListner) {
        // Stores the application context instead of the one passed in, so an Activity given here
        // is not kept by this long-lived singleton.
        this.context = context == null ? null : context.getApplicationContext();
        // Must run before apiService is read below, because it rebuilds the static client for this
        // request.
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetCityListResponseBean> call = apiService.getCityList(map);
        // enqueue returns at once; the request runs on a background thread, and on Android the
        // callbacks below are delivered on the main thread.
        call.enqueue(new Callback<GetCityListResponseBean>() {
            @Override
            public void onResponse(Call<GetCityListResponseBean> call, Response<GetCityListResponseBean> response) {
                // Called for any HTTP reply, including error status codes, in which case
                // response.body() is null and the listener must check isSuccessful.
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCityListResponseBean> call, Throwable t) {
                // Reached on network errors, timeouts, cancellation or when Gson cannot convert
                // the reply; no response object exists here.
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }


    /**
     * Requests availability with the caller's fields plus DeviceID; the reply, parsed as
     * GetAvailabilityListResponseBean, reaches the listener unchecked, exactly as in
     * Call_CityList.
     */
    public void Call_HotelAvailblityList(Context context, final HashMap<String, String> map, final GetAvailavilityListListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetAvailabilityListResponseBean> call = apiService.getAvailablity(map);
        call.enqueue(new Callback<GetAvailabilityListResponseBean>() {
            @Override
            public void onResponse(Call<GetAvailabilityListResponseBean> call, Response<GetAvailabilityListResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetAvailabilityListResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Requests hotel info with the same sequence as Call_CityList, with replies parsed as
     * GetHotelInfoResponseBean. The caller's map keeps the added DeviceID entry, so reusing it for
     * another request sends the same device value again.
     */
    public void Call_HotelInfo(Context context, final HashMap<String, String> map, final
    GetHotelInfoListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetHotelInfoResponseBean> call = apiService.getHotelInfo(map);
        call.enqueue(new Callback<GetHotelInfoResponseBean>() {
            @Override
            public void onResponse(Call<GetHotelInfoResponseBean> call, Response<GetHotelInfoResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetHotelInfoResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Posts through getHotelBooking, whose reply type is GetBookingHistoryResponseBean despite the
     * method's booking name, and GetHotelBookinListner must accept that type.
     */
    public void Call_HotelBooking(Context context, final HashMap<String, String> map, final GetHotelBookinListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetBookingHistoryResponseBean> call = apiService.getHotelBooking(map);
        call.enqueue(new Callback<GetBookingHistoryResponseBean>() {
            @Override
            public void onResponse(Call<GetBookingHistoryResponseBean> call, Response<GetBookingHistoryResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetBookingHistoryResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Posts through getBookingHistory and parses the reply as GetOrderHistoryResponseBean, the
     * same entry type that BookingHistoryListner hands to selection handlers.
     */
    public void Call_BookingHistory(Context context, final HashMap<String, String> map, final
    GetBookingHistoryListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetOrderHistoryResponseBean> call = apiService.getBookingHistory(map);
        call.enqueue(new Callback<GetOrderHistoryResponseBean>() {
            @Override
            public void onResponse(Call<GetOrderHistoryResponseBean> call, Response<GetOrderHistoryResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetOrderHistoryResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Requests a booking cancellation. Nothing here retries or deduplicates, so calling it twice
     * sends two requests and both outcomes reach the listener.
     */
    public void Call_CancelBooking(Context context, final HashMap<String, String> map, final
    GetCancelBookingListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetCancelBookingResponseBean> call = apiService.getCancelBooking(map);
        call.enqueue(new Callback<GetCancelBookingResponseBean>() {
            @Override
            public void onResponse(Call<GetCancelBookingResponseBean> call, Response<GetCancelBookingResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCancelBookingResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Requests the cancellation charge, parsed as GetCancellationChargeResponseBean. As with every
     * method here, a failure before any reply arrives goes to onFailure and never to onSuccess.
     */
    public void Call_CancellationCharge(Context context, final HashMap<String, String> map, final
    GetCancellationChargeListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetCancellationChargeResponseBean> call = apiService.getCancellationCharge(map);
        call.enqueue(new Callback<GetCancellationChargeResponseBean>() {
            @Override
            public void onResponse(Call<GetCancellationChargeResponseBean> call, Response<GetCancellationChargeResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCancellationChargeResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Requests the top-city list, parsed as GetTopCityResponseBean, whose entries
     * TopCitySelectedListner passes on when one is chosen.
     */
    public void Call_TopCity(Context context, final HashMap<String, String> map, final GetTopCityListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetTopCityResponseBean> call = apiService.getTopCity(map);
        call.enqueue(new Callback<GetTopCityResponseBean>() {
            @Override
            public void onResponse(Call<GetTopCityResponseBean> call, Response<GetTopCityResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetTopCityResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Requests booking detail, parsed as GetbookingDetailResponseBean. The callback keeps a
     * reference to the listener until the request completes or fails, which can take up to 60
     * seconds per connect or read with the timeouts RetrofitBuilderHotel sets.
     */
    public void Call_BookingDetail(Context context, final HashMap<String, String> map, final GetBookingDetailListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetbookingDetailResponseBean> call = apiService.getBookingDetail(map);
        call.enqueue(new Callback<GetbookingDetailResponseBean>() {
            @Override
            public void onResponse(Call<GetbookingDetailResponseBean> call, Response<GetbookingDetailResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetbookingDetailResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Requests hotel detail, parsed as GetHotelDetailResponseBean, with the same DeviceID
     * insertion and listener hand-off as the other methods.
     */
    public void Call_HotelDetail(Context context, final HashMap<String, String> map, final GetHotelDetailListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<GetHotelDetailResponseBean> call = apiService.getHotelDetail(map);
        call.enqueue(new Callback<GetHotelDetailResponseBean>() {
            @Override
            public void onResponse(Call<GetHotelDetailResponseBean> call, Response<GetHotelDetailResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetHotelDetailResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Requests categories. The reply must be a JSON array, and onSuccess receives a Response
     * wrapping a List instead of a single bean.
     */
    public void Call_CategoryList(Context context, final HashMap<String, String> map, final GetCategoryListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<List<GetCategoryResponseBean>> call = apiService.getCategoryList(map);
        call.enqueue(new Callback<List<GetCategoryResponseBean>>() {
            @Override
            public void onResponse(Call<List<GetCategoryResponseBean>> call, Response<List<GetCategoryResponseBean>> response) {
                // On an error status the list body is null, just as a single bean body would be.
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<List<GetCategoryResponseBean>> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Requests area data as a JSON array of GetAreaDataResponseBean, in the same way as
     * Call_CategoryList.
     */
    public void Call_AreaDataList(Context context, final HashMap<String, String> map, final GetAreaDataListner dmrTransactionListner) {
        this.context = context == null ? null : context.getApplicationContext();
        callService();
        map.put("DeviceID", AppController.deviceID);
        Call<List<GetAreaDataResponseBean>> call = apiService.getAreaDAta(map);
        call.enqueue(new Callback<List<GetAreaDataResponseBean>>() {
            @Override
            public void onResponse(Call<List<GetAreaDataResponseBean>> call, Response<List<GetAreaDataResponseBean>> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<List<GetAreaDataResponseBean>> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });

    }

    /**
     * Builds a new Retrofit instance through RetrofitBuilderHotel, which also builds a new
     * OkHttpClient, and creates the APIService proxy from it on every request, so no client is
     * reused between calls.
     */
    private void callService() {
        apiService = RetrofitBuilderHotel.getClientCyrus().create(APIService.class);
    }
}
