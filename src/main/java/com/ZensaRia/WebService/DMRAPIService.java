/*
 * Declares Retrofit endpoints that differ only by method name and by the response bean each
 * returns. Every method POSTs a form-urlencoded body to the same path, so one request is told
 * apart from another only by the content of its params map. The generic type of each Call selects
 * the bean that the reply is converted into. A Retrofit instance must create the implementation
 * before any method can be called.
 */
package com.ZensaRia.WebService;

import com.ZensaRia.WebService.DMR_ResponseBean.GetBeneficiaryAccVerifyResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetBeneficiaryDeleteResponeBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetBeneficiaryRegistrationResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetDMRBankDetailResponeBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetDMRFundTransferResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetDMRRegistrationVerifyResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetDMRResendOTPResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetDMRTermsResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetFundTransferSurchargeResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetRemitterDetailResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetSurchargeResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetVerificationTermsResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBeneficiaryDeleteVerifyResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRemitterRegVerifyResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRemitterRegistrationResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DMRAPIService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segment in the base URL.
     */
    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetRemitterRegVerifyResponseBean> getRemitterVerifty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetRemitterRegistrationResponseBean> getRemiterRegistration(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetRemitterDetailResponseBean> getRemitterDetial(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetBeneficiaryRegistrationResponseBean> getBeneficiaryRegistration(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetBeneficiaryAccVerifyResponseBean> getBeneficiaryAccVerfication(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetDMRResendOTPResponseBean> getResendOTP(@FieldMap Map<String, String> params);

    /**
     * Returns a new Call that has not yet run. A Call can be executed or enqueued only once, so a
     * retry needs clone().
     */
    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetDMRFundTransferResponseBean> getDMRFundTransfer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetBeneficiaryDeleteResponeBean> getBeneficiaryDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetFundTransferSurchargeResponseBean> getFundTranSurcharges(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetDMRBankDetailResponeBean> getBankDetail(@FieldMap Map<String, String> params);

    /**
     * This method and the two remitter methods at the top return beans from the ResponseBean
     * package rather than from DMR_ResponseBean.
     */
    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetBeneficiaryDeleteVerifyResponseBean> getBeneficiaryDeleteVerify(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetDMRRegistrationVerifyResponseBean> getRegistrationVerifty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetDMRTermsResponseBean> getTerms(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetSurchargeResponseBean> getDMRSurcharge(@FieldMap Map<String, String> params);

    /**
     * A reply that the configured converter cannot turn into GetVerificationTermsResponseBean
     * reaches the callback's onFailure, not onResponse.
     */
    @FormUrlEncoded
    @POST("/api/testing/DMR_AndroidServices_Testing.aspx")
    Call<GetVerificationTermsResponseBean> getVerificationTerms(@FieldMap Map<String, String> params);
}
