/*
 * Declares the Retrofit calls for the bus flow, each returning an unexecuted Call whose reply is
 * converted into its own bean type. Every POST goes to one shared path as form fields, so the
 * caller's map entries decide which operation the server performs. getFindOperator instead fetches
 * whatever address it is given at call time.
 */
package com.ZensaRia.WebService;

import com.ZensaRia.WebService.Bus_ResponseBean.GetCancellationPanaltyResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetCancellationResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetDesignationResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetExtraChargesResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetOriginResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSearchBusResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatBloackResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatBookResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatMapResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetfindOperatorREsponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BUS_APIService {
    /**
     * The blank line before the method does not detach these annotations. A null key or value in
     * the map makes Retrofit throw when the request is built, and an empty map sends an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")

    Call<GetOriginResponseBean> getOriginList(@FieldMap Map<String, String> login);


    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")

    Call<GetSearchBusResponseBean> getSearchBus(@FieldMap Map<String, String> login);


    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetSeatMapResponseBean> getBusSeatMap(@FieldMap Map<String, String> login);

    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetSeatBloackResponseBean> getSeatBlock(@FieldMap Map<String, String> seatBlock);

    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetExtraChargesResponseBean> getExtraCharges(@FieldMap Map<String, String> extraCharges);

    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetSeatBookResponseBean> getSeatBoock(@FieldMap Map<String, String> login);

    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetDesignationResponseBean> getDesignation(@FieldMap Map<String, String> login);

    @GET
    Call<GetfindOperatorREsponseBean> getFindOperator(@Url String url);

    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetCancellationResponseBean> getCancellation(@FieldMap Map<String, String> login);

    @FormUrlEncoded
    @POST("/api/Bus_AndroidServices.aspx")
    Call<GetCancellationPanaltyResponseBean> getCancellationPanalty(@FieldMap Map<String, String> login);
}
