/*
 * Retrofit interface with eight methods that all POST form-encoded fields to the same path and
 * differ only in the Gson response type they expect. Because path and method are identical, only
 * the submitted fields can tell the server which operation is meant. Each method returns an
 * unexecuted Call, which the caller must execute or enqueue.
 */
package com.ZensaRia.Cab_package.WebService;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetAdvanceInfoResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabCancelResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabCancellationChargeResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabHistoryResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetFareDetailResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetRoundTripResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetSubmitBookingResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {
    @FormUrlEncoded
    @POST("/api/AndroidService_Cab.aspx")
    Call<GetRoundTripResponseBean> getCityList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/AndroidService_Cab.aspx")
    Call<GetCabListResponseBean> getCabList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/AndroidService_Cab.aspx")
    Call<GetFareDetailResponseBean> getFareDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/AndroidService_Cab.aspx")
    Call<GetAdvanceInfoResponseBean> getAdvanceInfo(@FieldMap Map<String, String> map);

    /**
     * The last four methods take Object values. Retrofit turns each value into a field string
     * through its string converter, which for plain objects is toString().
     */
    @FormUrlEncoded
    @POST("/api/AndroidService_Cab.aspx")
    Call<GetSubmitBookingResponseBean> getSubmitBooking(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/api/AndroidService_Cab.aspx")
    Call<GetCabHistoryResponseBean> getCabHistory(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/api/AndroidService_Cab.aspx")
    Call<GetCabCancellationChargeResponseBean> getCancellationCharge(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("/api/AndroidService_Cab.aspx")
    Call<GetCabCancelResponseBean> getCabBookinCancel(@FieldMap Map<String, Object> map);
}
