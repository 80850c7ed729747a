/*
 * Retrofit description of the single UPI endpoint. Every method posts to the same
 * AppController.domainUPI address, so the server tells the actions apart only by MethodName inside
 * the "Request" JSON.
 */
package com.ZensaRia.UPI.WebService.ServiceListner;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.UPI.WebService.ResponseBean.GetCheckUPIResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetKYCDocResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetMobileVerifyResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetUPIRegistrationResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetUploadDocResponseBean;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The UPI service (AppController.domainUPI): each call posts the "Request" JSON, whose MethodName
 * selects the action; the upload sends it as a text part beside the document's image.
 */
public interface API_UPI_Service {

    @FormUrlEncoded
    @POST(AppController.domainUPI)
    Call<GetCheckUPIResponseBean> getCheckUPI(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST(AppController.domainUPI)
    Call<GetMobileVerifyResponseBean> getVerifyMobile(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST(AppController.domainUPI)
    Call<GetUPIRegistrationResponseBean> getGenerateUPI(@FieldMap HashMap<String, String> params);

    /**
     * The reply lists the documents still required, each as a list of strings.
     */
    @FormUrlEncoded
    @POST(AppController.domainUPI)
    Call<GetKYCDocResponseBean> getKYCDoc(@FieldMap HashMap<String, String> params);

    @Multipart
    @POST(AppController.domainUPI)
    Call<GetUploadDocResponseBean> getUploadDoc(@Part("Request") RequestBody request, @Part MultipartBody.Part doc);
}
