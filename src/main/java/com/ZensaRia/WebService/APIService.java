/*
 * Declares the Retrofit contract the app uses to reach its backend. Once a Retrofit instance binds
 * it, each method returns an unexecuted Call that sends form fields, multipart parts or an object
 * body, and converts the reply into the named bean type. Most methods share one endpoint path and
 * differ only in the fields the caller puts into the map. So the server must tell operations apart
 * from those fields, and the declared return type only decides how the reply is parsed. Paths that
 * begin with a slash resolve against the host root of the base URL, while @Url parameters and
 * absolute paths bypass it.
 */
package com.ZensaRia.WebService;

import com.ZensaRia.GiftVoucher.ModelBean.GetVoucherTransactionSummaryResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetAllBankResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetBankDetailsResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetOTPResponseBean;
import com.ZensaRia.WebService.ResponseBean.DMRTransactionResponseBean;
import com.ZensaRia.WebService.ResponseBean.GEtAadharREsponseBean;
import com.ZensaRia.WebService.ResponseBean.GetAadharRequestBean;
import com.ZensaRia.WebService.ResponseBean.GetActiveServiceResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetAddFundRequestHistoryResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetAddFundRequestResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetAddMoneyWalltResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBalanceResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBankNameListResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBannerResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBillFetchResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBillerInfoResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBrowsePlanResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetCancellationPolicyResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetChangeMyPasswordResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetChangePinResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetCheckKYCResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetCircleResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetContactUsResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetDTHinfoResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetDistrictResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetForgetPassResponeBean;
import com.ZensaRia.WebService.ResponseBean.GetFundTransferResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetKYCUploadResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetLoginResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetMaxKYCUploadResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetMobileLoginResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOTPVerifyNewResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetPANInfoResponesBean;
import com.ZensaRia.WebService.ResponseBean.GetProfileUpdateResponeBean;
import com.ZensaRia.WebService.ResponseBean.GetPromoCodeResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRaiseDisputHistoryResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRaiseDisputeResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeHistoryResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeReqPGResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeRequestResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRedeemPointRequestResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRefferalHistoryResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRegistrationOTPResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRegistrationResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRegistrationVeriftyResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRemaningLimitResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetResendOTPLoginResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetResendOTPResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetResendOTPnewResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRofferResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetShareEarnResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetStateResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetTransactionHistoryResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetfindOperatorREsponseBean;
import com.ZensaRia.WebService.ResponseBean.UploadObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Holds no state of its own; Retrofit builds the implementation at runtime, and each returned Call
 * can run only once, so a retry needs clone() or a fresh call.
 */
public interface APIService {
    /**
     * This and the four methods below all post to the same OTP path. With a form-encoded field
     * map, each entry becomes one form field, and a null key or value makes Retrofit throw when
     * the request is built.
     */
    @FormUrlEncoded
    @POST("/api/android_otp.aspx")
    Call<GetResendOTPnewResponseBean> getResendOTPNew(@FieldMap Map<String, String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/android_otp.aspx")
    Call<GetLoginResponseBean> getLogin(@FieldMap Map<String,String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/android_otp.aspx")
    Call<GetResendOTPLoginResponseBean> getResendOTPLogin(@FieldMap Map<String,String> signup_request_bean);

    /**
     * Parses the reply as a list of beans, whereas getVerifyOTPNew2 on the same path parses a
     * single bean. Calling the one that does not match the reply's actual shape makes conversion
     * fail instead of yielding data.
     */
    @FormUrlEncoded
    @POST("/api/android_otp.aspx")
    Call<List<GetOTPVerifyNewResponseBean>> getVerifyOTPNew(@FieldMap Map<String,String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/android_otp.aspx")
    Call<GetOTPVerifyNewResponseBean> getVerifyOTPNew2(@FieldMap Map<String,String> signup_request_bean);


    /**
     * From here on most methods share this path, which ends in an empty query marker. Nothing else
     * in the request differs between them, so the operation name and its parameters have to travel
     * inside the field map.
     */
    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<List<GetStateResponseBean>> getStateList(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRegistrationResponseBean> getRegitstration(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRegistrationVeriftyResponseBean> getRegistrationVerify(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetResendOTPResponseBean> getResendOTP(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetMobileLoginResponseBean> getMobileLogin(@FieldMap Map<String,String> signup_request_bean);

    /**
     * Like getStateList, this reply is converted as a list rather than as a single wrapper bean.
     */
    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<List<GetDistrictResponseBean>> getDistrictList(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRegistrationOTPResponseBean> getRegitstrationOTP(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetForgetPassResponeBean> getForgotPass(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetDTHinfoResponseBean> getDTHinfo(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetBalanceResponseBean> getBalance(@FieldMap Map<String,String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetBankNameListResponseBean> getBankNameList(@FieldMap Map<String,String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetAddMoneyWalltResponseBean> getAddMoneyWallet(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetFundTransferResponseBean> getFundTransfer(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetTransactionHistoryResponseBean> getTransactionHistory(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetChangePinResponseBean> getChangePin(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetChangeMyPasswordResponseBean> getChangeMyPassword(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRemaningLimitResponseBean> getRemaningLimit(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetShareEarnResponseBean> getShareEarn(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetProfileUpdateResponeBean> getProfileUpdate(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetPromoCodeResponseBean> getPromoCode(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRedeemPointRequestResponseBean> getRedeemPointRequest(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRaiseDisputeResponseBean> getRaiseDispute(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRaiseDisputHistoryResponseBean> getRaiseDisputeHistory(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetContactUsResponseBean> getContactUs(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRechargeRequestResponseBean> getRechargeReq(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRechargeReqPGResponseBean> getRechargeReqPG(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRechargeHistoryResponseBean> getRechargeHistory(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetAddFundRequestResponseBean> getAddFundRequest(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetAddFundRequestHistoryResponseBean> getAddFundRequestHistory(@FieldMap Map<String, String> signup_request_bean);

    @GET
    Call<GetfindOperatorREsponseBean> getFindOperator(@Url String url);

    @FormUrlEncoded
    @POST("/api/billFetch.aspx")
    Call<GetBillFetchResponseBean> getBillFetch(@FieldMap Map<String, String> signup_request_bean);

    /**
     * The absolute address in this annotation overrides the base URL, so this call goes to a
     * different host than getBillFetch, even though both parse into the same bean.
     */
    @FormUrlEncoded
    @POST("https://cyrusrecharge.in/api/BillFetch_Cyrus_BA.aspx")
    Call<GetBillFetchResponseBean> getBillFetchNew(@FieldMap Map<String, String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetOperatorResponseBean> getOperator(@FieldMap Map<String,String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRefferalHistoryResponseBean> getRefferalhistory(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetActiveServiceResponseBean> getActiveService(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetCompanyLogoResponseBean> getCompanyLogo(@FieldMap Map<String, String> signup_request_bean);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetPANInfoResponesBean> getPANIfo(@FieldMap Map<String, String> signup_request_bean);

    @GET
    Call<GetBrowsePlanResponseBean> getBrosePlan(@Url String url);

    /**
     * First of three getRoffer overloads; Java picks one by argument types, and this one issues a
     * GET to a caller-built address.
     */
    @GET
    Call<GetRofferResponseBean> getRoffer(@Url String url);


    /**
     * Adds an Access-Token header to the shared form post. Retrofit omits a header whose passed
     * value is null, which makes that case behave like the map-only overload below.
     */
    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRofferResponseBean> getRoffer(@Header("Access-Token") String s, @FieldMap Map<String, String> login);

    /**
     * Sends the same form post as the header variant, but without the Access-Token header.
     */
    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetRofferResponseBean> getRoffer(@FieldMap Map<String, String> login);

    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetBannerResponseBean> getBanner(@FieldMap Map<String, String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetCheckKYCResponseBean> getCheckKYC(@FieldMap Map<String, String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetCircleResponseBean> getCircles(@FieldMap Map<String, String> signup_request_bean);

    /**
     * Declared with HashMap rather than Map, so callers must pass a HashMap or a subclass of it;
     * the form encoding is the same as for the Map parameters.
     */
    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetOTPResponseBean> getSendOTP(@FieldMap HashMap<String, String> signup_request_bean);


    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetAllBankResponseBean> getAllBank(@FieldMap HashMap<String, String> login);


    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetBankDetailsResponseBean> getBankDetails(@FieldMap HashMap<String, String> login);


    /**
     * Posts to a separate bill-payment path instead of the shared service path, with the same
     * field-map encoding.
     */
    @FormUrlEncoded
    @POST("/api/AndriodBillPayment.aspx")
    Call<GetBillerInfoResponseBean> getBillerInfo(@FieldMap HashMap<String, String> login);

    /**
     * Posts to the bus service path that BUS_APIService methods use, but is declared here, so it
     * runs through whichever Retrofit instance built this interface.
     */
    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetCancellationPolicyResponseBean> getCanecllPolicy(@FieldMap Map<String, String> login);

    /**
     * The reply is converted as a list of summary beans rather than as a single wrapper object.
     */
    @FormUrlEncoded
    @POST("/api/AndroidVoucherAPI.aspx?")
    Call<List<GetVoucherTransactionSummaryResponseBean>> getVoucherHistory(@FieldMap Map<String, String> voucherhistroy);

    /**
     * Builds a multipart body with two named text parts and three file parts. Each
     * MultipartBody.Part carries its own headers, so the caller sets the field name and filename
     * when creating it, and Retrofit leaves a null part out of the body.
     */
    @Multipart
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetKYCUploadResponseBean> getUploadKYC(@Part("Request") RequestBody requestID, @Part("DeviceID") RequestBody deviceID, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Part MultipartBody.Part file3);

    /**
     * Despite sharing the upload naming, this sends only string form fields and no file parts.
     */
    @FormUrlEncoded
    @POST("/api/testing/AndroidServices_Testing.aspx?")
    Call<GetMaxKYCUploadResponseBean> getUploadMaxKYC(@FieldMap Map<String, String> file1);


    /// DMR Transaction

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<DMRTransactionResponseBean> dmrTransList(@FieldMap Map<String, String> dmrTransRequest);

    /**
     * Posts to an image path rather than the API path. The file part brings its own name and
     * filename, while the text part is sent under the form field "name".
     */
    @Multipart
    @POST("/images/Company/actual")
    Call<UploadObject> uploadFile(@Part MultipartBody.Part file,
                               @Part("name") RequestBody name);

    /**
     * Has no form annotation, so the request bean is written as the body by whichever converter
     * the Retrofit instance registered. The key travels in a custom header, which Retrofit drops
     * if the value is null.
     */
    @POST("/v2/get-jwt")
    Call<GEtAadharREsponseBean> getAadharToken(@Header("x-karza-key") String header, @Body GetAadharRequestBean getAadharRequestBean);
}
