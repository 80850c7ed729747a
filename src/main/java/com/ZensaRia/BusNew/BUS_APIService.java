package com.ZensaRia.BusNew;

import com.ZensaRia.BusNew.Bus_ResponseBean.GetBookingHistoryResponseBean;
import com.ZensaRia.BusNew.Bus_ResponseBean.GetBookingReceiptResponseBean;
import com.ZensaRia.BusNew.Bus_ResponseBean.GetCancellationPanaltyResponseBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The new bus API takes a JSON body whose "methodname" names the call; the penalty goes to the
 * old bus API as a form "Request".
 */
public interface BUS_APIService {

    @POST("/api/bus_api.aspx")
    Call<GetBookingHistoryResponseBean> getBookingHistory(@Body RequestBody body);

    @POST("/api/bus_api.aspx")
    Call<GetBookingReceiptResponseBean> getReceipt(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetCancellationPanaltyResponseBean> getCancellationPanalty(@FieldMap Map<String, String> login);
}
