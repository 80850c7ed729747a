/*
 * Sends account and transaction requests asynchronously through Retrofit and hands each outcome to
 * a listener supplied by the caller. Callers use the single shared instance from getInstance. Each
 * public method first rebuilds the static apiService through callService. Except for
 * Call_BillerInfo, it then adds the DeviceID from AppController to the caller's params. It then
 * builds the endpoint's Call and enqueues it, forwarding onResponse to the listener's onSuccess
 * and onFailure to its onFailure. Because apiService and context are shared fields, each call
 * overwrites what the previous call set.
 */
package com.ZensaRia.WebService;

import android.content.Context;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.WebService.APIListner.GetBillerInfoRequestListner;
import com.ZensaRia.WebService.APIListner.GetCancellationPolicyListner;
import com.ZensaRia.WebService.APIListner.GetDMRTransactionListner;
import com.ZensaRia.WebService.APIListner.GetMobileLoginListner;
import com.ZensaRia.WebService.APIListner.GetRegistrationListner;
import com.ZensaRia.WebService.APIListner.GetRegtistrationOTPListner;
import com.ZensaRia.WebService.ResponseBean.DMRTransactionResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBillerInfoResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetCancellationPolicyResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetMobileLoginResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRegistrationOTPResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRegistrationResponseBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallApiService {
    Context context;

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object, and the
     * private constructor prevents any other from being made.
     */
    private static final CallApiService ourInstance = new CallApiService();

    public static CallApiService getInstance() {
        return ourInstance;
    }

    private CallApiService() {
    }


    /**
     * This is null until callService first runs. Every public method reassigns it just before use,
     * so using it without callService first would throw NullPointerException.
     */
    static APIService apiService;

    /**
     * Unlike the other methods, this takes no Context and adds no DeviceID, so params reach the
     * server exactly as given. On success the listener receives both the Call and the Response.
     */
    public void Call_BillerInfo(HashMap<String, String> params, final GetBillerInfoRequestListner getBillerInfoRequestListner) {

        callService();
        Call<GetBillerInfoResponseBean> cancellationPolicy = apiService.getBillerInfo(params);
        cancellationPolicy.enqueue(new Callback<GetBillerInfoResponseBean>() {
            @Override
            public void onResponse(Call<GetBillerInfoResponseBean> call, Response<GetBillerInfoResponseBean> response) {
                // Retrofit reaches onResponse for any HTTP reply, including error status codes, so
                // the listener must check response.isSuccessful() or a null body itself. onFailure
                // is reached for network or processing errors.
                getBillerInfoRequestListner.onSuccess(call, response);

            }

            @Override
            public void onFailure(Call<GetBillerInfoResponseBean> call, Throwable t) {
                getBillerInfoRequestListner.onFailure(call, t);

            }
        });

    }

    public void Call_API_DMRTransList(Context mContect, HashMap<String, String> params, final GetDMRTransactionListner getDMRTransactionListner) {
        this.context = mContect;

        callService();
        // This writes into the caller's own map, so the map stays changed after return and any
        // DeviceID the caller set is replaced. A null params throws before any request is sent.
        params.put("DeviceID", AppController.deviceID);

        Call<DMRTransactionResponseBean> cancellationPolicy = apiService.dmrTransList(params);
        cancellationPolicy.enqueue(new Callback<DMRTransactionResponseBean>() {
            @Override
            public void onResponse(Call<DMRTransactionResponseBean> call, Response<DMRTransactionResponseBean> response) {
                getDMRTransactionListner.onSuccess(response);

            }

            @Override
            public void onFailure(Call<DMRTransactionResponseBean> call, Throwable t) {
                getDMRTransactionListner.onFailure(call, t);

            }
        });

    }

    /**
     * Follows the same flow as Call_API_DMRTransList, against getCanecllPolicy. Only the Response
     * reaches onSuccess, and the Call is passed only on failure.
     */
    public void Call_API_CancellationPolicty(Context mContect, HashMap<String, String> params, final GetCancellationPolicyListner getCancellationPolicyListner) {
        this.context = mContect;

        callService();
        params.put("DeviceID", AppController.deviceID);

        Call<GetCancellationPolicyResponseBean> cancellationPolicy = apiService.getCanecllPolicy(params);
        cancellationPolicy.enqueue(new Callback<GetCancellationPolicyResponseBean>() {
            @Override
            public void onResponse(Call<GetCancellationPolicyResponseBean> call, Response<GetCancellationPolicyResponseBean> response) {
                getCancellationPolicyListner.onSuccess(response);

            }

            @Override
            public void onFailure(Call<GetCancellationPolicyResponseBean> call, Throwable t) {
                getCancellationPolicyListner.onFailure(call, t);

            }
        });

    }

    /**
     * Follows the same pattern for getMobileLogin. Overlapping calls each rebuild apiService, but
     * each has already taken its own Call, so their callbacks stay separate.
     */
    public void Call_API_MobileLogin(Context mContect, HashMap<String, String> params, final GetMobileLoginListner getMobileLoginListner) {
        this.context = mContect;

        callService();
        params.put("DeviceID", AppController.deviceID);

        Call<GetMobileLoginResponseBean> mobileLoginResponseBeanCall = apiService.getMobileLogin(params);
        mobileLoginResponseBeanCall.enqueue(new Callback<GetMobileLoginResponseBean>() {
            @Override
            public void onResponse(Call<GetMobileLoginResponseBean> call, Response<GetMobileLoginResponseBean> response) {
                getMobileLoginListner.onSuccess(response);

            }

            @Override
            public void onFailure(Call<GetMobileLoginResponseBean> call, Throwable t) {
                getMobileLoginListner.onFailure(call, t);

            }
        });

    }

    /**
     * Follows the same flow against getRegitstration; the DeviceID is added before the Call is
     * built.
     */
    public void Call_API_Registration(Context mContect, HashMap<String, String> params, final GetRegistrationListner getRegistrationListner) {
        this.context = mContect;

        callService();
        params.put("DeviceID", AppController.deviceID);

        Call<GetRegistrationResponseBean> mobileLoginResponseBeanCall = apiService.getRegitstration(params);
        mobileLoginResponseBeanCall.enqueue(new Callback<GetRegistrationResponseBean>() {
            @Override
            public void onResponse(Call<GetRegistrationResponseBean> call, Response<GetRegistrationResponseBean> response) {
                getRegistrationListner.onSuccess(response);

            }

            @Override
            public void onFailure(Call<GetRegistrationResponseBean> call, Throwable t) {
                getRegistrationListner.onFailure(call, t);

            }
        });

    }

    /**
     * Follows the same flow against getRegitstrationOTP, reporting to its own listener type.
     */
    public void Call_API_RegistrationOTP(Context mContect, HashMap<String, String> params, final GetRegtistrationOTPListner getRegtistrationOTPListner) {
        this.context = mContect;

        callService();
        params.put("DeviceID", AppController.deviceID);

        Call<GetRegistrationOTPResponseBean> mobileLoginResponseBeanCall = apiService.getRegitstrationOTP(params);
        mobileLoginResponseBeanCall.enqueue(new Callback<GetRegistrationOTPResponseBean>() {
            @Override
            public void onResponse(Call<GetRegistrationOTPResponseBean> call, Response<GetRegistrationOTPResponseBean> response) {
                getRegtistrationOTPListner.onSuccess(response);

            }

            @Override
            public void onFailure(Call<GetRegistrationOTPResponseBean> call, Throwable t) {
                getRegtistrationOTPListner.onFailure(call, t);

            }
        });

    }


    /**
     * Creates a new APIService proxy from whatever Retrofit RetrofitBuilder.getClient returns, and
     * stores it in the static field that the request methods read next.
     */
    private void callService() {
        apiService = RetrofitBuilder.getClient().create(APIService.class);
    }


}
