/*
 * Forwards five UPI endpoints to their listener interfaces through one shared instance. Each
 * public method first calls callAPIService, which builds a new Retrofit service, and then enqueues
 * the call asynchronously. onResponse maps to the listener's onSuccess and onFailure maps to its
 * onFailure. On Android, Retrofit delivers these callbacks on the main thread, so listeners can
 * update views directly.
 */
package com.ZensaRia.UPI.WebService;

import com.ZensaRia.UPI.WebService.ResponseBean.GetCheckUPIResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetKYCDocResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetMobileVerifyResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetUPIRegistrationResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetUploadDocResponseBean;
import com.ZensaRia.UPI.WebService.ServiceListner.API_UPI_Service;
import com.ZensaRia.UPI.WebService.ServiceListner.GetCheckUPIListner;
import com.ZensaRia.UPI.WebService.ServiceListner.GetGenerateUPIListner;
import com.ZensaRia.UPI.WebService.ServiceListner.GetKycDocListner;
import com.ZensaRia.UPI.WebService.ServiceListner.GetOTPVerifyListner;
import com.ZensaRia.UPI.WebService.ServiceListner.GetUploadDocUPIListner;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallAPIService {

    /**
     * Created at class load; getInstance returns this same object to every caller.
     */
    private static CallAPIService callAPIInstance = new CallAPIService();
    /**
     * Overwritten at the start of every request method, so it holds the service built for the most
     * recent call.
     */
    private API_UPI_Service apiService = null;

    public static CallAPIService getInstance() {
        if (callAPIInstance == null) {
            callAPIInstance = new CallAPIService();
        }
        return callAPIInstance;
    }

    public void getCheckUPI(HashMap<String, String> hashMap, GetCheckUPIListner listner) {
        try {
            callAPIService();
            Call<GetCheckUPIResponseBean> call = apiService.getCheckUPI(hashMap);
            call.enqueue(new Callback<GetCheckUPIResponseBean>() {
                @Override
                public void onResponse(Call<GetCheckUPIResponseBean> call, Response<GetCheckUPIResponseBean> response) {
                    // Called for every HTTP response, error statuses included, so the listener has
                    // to check the body for null.
                    listner.onSuccess(call, response);
                }

                @Override
                public void onFailure(Call<GetCheckUPIResponseBean> call, Throwable t) {
                    // Reached on network errors, timeouts, or when Gson cannot convert the body.
                    listner.onFailure(call, t);
                }
            });

        } catch (Exception e) {
            // If building or enqueuing the call throws, neither listener method runs, so a caller
            // waiting on it, such as one showing a progress dialog, gets no callback.
            e.printStackTrace();
        }
    }

    public void getVerifyOTP(HashMap<String, String> hashMap, GetOTPVerifyListner listner) {
        try {
            callAPIService();
            Call<GetMobileVerifyResponseBean> call = apiService.getVerifyMobile(hashMap);
            call.enqueue(new Callback<GetMobileVerifyResponseBean>() {
                @Override
                public void onResponse(Call<GetMobileVerifyResponseBean> call, Response<GetMobileVerifyResponseBean> response) {
                    listner.onSuccess(call, response);
                }

                @Override
                public void onFailure(Call<GetMobileVerifyResponseBean> call, Throwable t) {
                    listner.onFailure(call, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getGenerateUPI(HashMap<String, String> hashMap, GetGenerateUPIListner listner) {
        try {
            callAPIService();
            Call<GetUPIRegistrationResponseBean> call = apiService.getGenerateUPI(hashMap);
            call.enqueue(new Callback<GetUPIRegistrationResponseBean>() {
                @Override
                public void onResponse(Call<GetUPIRegistrationResponseBean> call, Response<GetUPIRegistrationResponseBean> response) {
                    listner.onSuccess(call, response);
                }

                @Override
                public void onFailure(Call<GetUPIRegistrationResponseBean> call, Throwable t) {
                    listner.onFailure(call, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getKYCDoc(HashMap<String, String> hashMap, GetKycDocListner listner) {
        try {
            callAPIService();
            Call<GetKYCDocResponseBean> call = apiService.getKYCDoc(hashMap);
            call.enqueue(new Callback<GetKYCDocResponseBean>() {
                @Override
                public void onResponse(Call<GetKYCDocResponseBean> call, Response<GetKYCDocResponseBean> response) {
                    // UploadKYCFragment dismisses its dialog and reads statuscode from here; a
                    // non-2xx status still arrives on this path with a null body.
                    listner.onSuccess(call, response);
                }

                @Override
                public void onFailure(Call<GetKYCDocResponseBean> call, Throwable t) {
                    listner.onFailure(call, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a multipart request built from the given body and file part, which are passed to the
     * service unchanged.
     */
    public void getUploadDoc(RequestBody requestBody, MultipartBody.Part docUrl, GetUploadDocUPIListner listner) {
        try {
            callAPIService();
            Call<GetUploadDocResponseBean> call = apiService.getUploadDoc(requestBody, docUrl);
            call.enqueue(new Callback<GetUploadDocResponseBean>() {
                @Override
                public void onResponse(Call<GetUploadDocResponseBean> call, Response<GetUploadDocResponseBean> response) {
                    listner.onSuccess(call, response);
                }

                @Override
                public void onFailure(Call<GetUploadDocResponseBean> call, Throwable t) {
                    listner.onFailure(call, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh service from a newly built Retrofit instance on each request; no client is
     * cached between calls.
     */
    private void callAPIService() {
        apiService = RetrofitBuilder.getClientCyrus().create(API_UPI_Service.class);
    }
}
