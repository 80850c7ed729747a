/*
 * Sends each backend request for the shopping screens through one shared instance; the caller
 * passes a context, a map of request parameters and a typed listener. Every public method follows
 * the same steps. It calls callService, which builds a fresh Retrofit client and APIService proxy
 * into the static apiService field. It then enqueues the matching endpoint call asynchronously and
 * hands Retrofit's result to the listener unchanged. Nothing here parses bodies, checks HTTP
 * status or retries, so each listener decides what a reply means.
 */
package com.ZensaRia.Shopping.WebService;

import android.content.Context;

import com.ZensaRia.Shopping.WebService.Listner.GetAddressFetchlistner;
import com.ZensaRia.Shopping.WebService.Listner.GetCateogryListner;
import com.ZensaRia.Shopping.WebService.Listner.GetCitylistner;
import com.ZensaRia.Shopping.WebService.Listner.GetLatestProductListner;
import com.ZensaRia.Shopping.WebService.Listner.GetLoginListner;
import com.ZensaRia.Shopping.WebService.Listner.GetOrderListListner;
import com.ZensaRia.Shopping.WebService.Listner.GetProductDetailListner;
import com.ZensaRia.Shopping.WebService.Listner.GetStateFetchlistner;
import com.ZensaRia.Shopping.WebService.Listner.GetSubCateogryListner;
import com.ZensaRia.Shopping.WebService.Listner.GetSubmitOrderListner;
import com.ZensaRia.Shopping.WebService.Listner.GetSwalletBalancelistner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetAddressFetchResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetCategoryResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetCityResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetLatestProductResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetMLMLoginResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetOrderListResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetStateResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubCategoryResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubmitOrderResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSwalletBalanceResponseBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallApiService {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final CallApiService ourInstance = new CallApiService();
    /**
     * Static, so all callers share it, and every request replaces it through callService; a
     * request that is already enqueued keeps the Call it was built from, so replacing the proxy
     * does not affect it.
     */
    static APIService apiService;
    /**
     * Holds only the context of the most recent request, because each method overwrites it before
     * sending.
     */
    Context context;

    public static CallApiService getInstance() {
        return ourInstance;
    }

    /**
     * Private, so the instance returned by getInstance is the only one.
     */
    private CallApiService() {
    }

    /**
     * Sends the category request with params and returns at once; the result comes later through
     * the listener, on the main thread under Retrofit's default Android callback executor.
     */
    public void Call_CategoryList(Context context, HashMap<String, String> params, final GetCateogryListner dmrTransactionListner) {

        this.context = context;
        // Must run before apiService is dereferenced, because the static field stays null until
        // the first request sets it.
        callService();

        apiService.getCategiry(params).enqueue(new Callback<GetCategoryResponseBean>() {
            @Override
            public void onResponse(Call<GetCategoryResponseBean> call, Response<GetCategoryResponseBean> response) {
                // Retrofit calls this for any HTTP reply, including error status codes, so the
                // listener must check response.isSuccessful() and a possibly null body before
                // reading it.
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCategoryResponseBean> call, Throwable t) {
                // Reached on network errors, timeouts or a body the Gson converter cannot parse;
                // the call and the Throwable are passed on untouched, so the listener can retry
                // with call.clone().
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same sequence as Call_CategoryList, for the getSubCategirt endpoint, reporting through
     * GetSubCateogryListner.
     */
    public void Call_SubCategoryList(Context context, HashMap<String, String> params, final GetSubCateogryListner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getSubCategirt(params).enqueue(new Callback<GetSubCategoryResponseBean>() {
            @Override
            public void onResponse(Call<GetSubCategoryResponseBean> call, Response<GetSubCategoryResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetSubCategoryResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same sequence for getLatestProduct; params goes to APIService exactly as given, so any keys
     * the endpoint needs must already be in the map.
     */
    public void Call_LatestProduct(Context context, HashMap<String, String> params, final GetLatestProductListner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getLatestProduct(params).enqueue(new Callback<GetLatestProductResponseBean>() {
            @Override
            public void onResponse(Call<GetLatestProductResponseBean> call, Response<GetLatestProductResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetLatestProductResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same sequence for getProductDetails; the listener receives the whole Response, so the status
     * code and headers stay available to it as well as the body.
     */
    public void Call_ProductDetail(Context context, HashMap<String, String> params, final GetProductDetailListner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getProductDetails(params).enqueue(new Callback<GetProductDetailsResponseBean>() {
            @Override
            public void onResponse(Call<GetProductDetailsResponseBean> call, Response<GetProductDetailsResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetProductDetailsResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same sequence for getLogin; the Gson converter maps the reply onto GetMLMLoginResponseBean
     * before GetLoginListner sees it.
     */
    public void Call_Login(Context context, HashMap<String, String> params, final GetLoginListner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getLogin(params).enqueue(new Callback<GetMLMLoginResponseBean>() {
            @Override
            public void onResponse(Call<GetMLMLoginResponseBean> call, Response<GetMLMLoginResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetMLMLoginResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same sequence for getAddressFetch, reporting through GetAddressFetchlistner.
     */
    public void Call_AddressFetch(Context context, HashMap<String, String> params, final GetAddressFetchlistner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getAddressFetch(params).enqueue(new Callback<GetAddressFetchResponseBean>() {
            @Override
            public void onResponse(Call<GetAddressFetchResponseBean> call, Response<GetAddressFetchResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetAddressFetchResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same sequence for getCity; this method and Call_State each rebuild apiService, so calling
     * both back to back builds two clients.
     */
    public void Call_City(Context context, HashMap<String, String> params, final GetCitylistner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getCity(params).enqueue(new Callback<GetCityResponseBean>() {
            @Override
            public void onResponse(Call<GetCityResponseBean> call, Response<GetCityResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetCityResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same sequence for getState, reporting through GetStateFetchlistner.
     */
    public void Call_State(Context context, HashMap<String, String> params, final GetStateFetchlistner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getState(params).enqueue(new Callback<GetStateResponseBean>() {
            @Override
            public void onResponse(Call<GetStateResponseBean> call, Response<GetStateResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetStateResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }
    /**
     * Same sequence for getSwalletBalance, reporting through GetSwalletBalancelistner.
     */
    public void Call_SwalletBalance(Context context, HashMap<String, String> params, final GetSwalletBalancelistner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getSwalletBalance(params).enqueue(new Callback<GetSwalletBalanceResponseBean>() {
            @Override
            public void onResponse(Call<GetSwalletBalanceResponseBean> call, Response<GetSwalletBalanceResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetSwalletBalanceResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }
    /**
     * Same sequence for getSubmitOrder, enqueued once with no retry here. If the read times out
     * after 60 seconds, the listener gets onFailure without knowing whether the server received
     * the order.
     */
    public void Call_SubmitOrder(Context context, HashMap<String, String> params, final GetSubmitOrderListner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getSubmitOrder(params).enqueue(new Callback<GetSubmitOrderResponseBean>() {
            @Override
            public void onResponse(Call<GetSubmitOrderResponseBean> call, Response<GetSubmitOrderResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetSubmitOrderResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }

    /**
     * Same sequence for getOrderList, reporting through GetOrderListListner.
     */
    public void Call_OrderList(Context context, HashMap<String, String> params, final GetOrderListListner dmrTransactionListner) {

        this.context = context;
        callService();

        apiService.getOrderList(params).enqueue(new Callback<GetOrderListResponseBean>() {
            @Override
            public void onResponse(Call<GetOrderListResponseBean> call, Response<GetOrderListResponseBean> response) {
                dmrTransactionListner.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetOrderListResponseBean> call, Throwable t) {
                dmrTransactionListner.onFailure(call, t);
            }
        });
    }



    /**
     * Builds a new client through RetrofitBuilderShopping.getClientCyrus and a new APIService
     * proxy on every request, so settings changed there apply from the next call on.
     */
    private void callService() {
        apiService = RetrofitBuilderShopping.getClientCyrus().create(APIService.class);
    }
}
