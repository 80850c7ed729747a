/*
 * Retrofit interface in which every call is a form-encoded POST of a caller-built field map to the
 * same server path, each call differing only in the Java type Gson parses the reply into. Because
 * path and method never vary, whatever tells the server which operation is wanted has to travel
 * inside the field map. Category and area replies are parsed as JSON arrays, and all the others as
 * single objects.
 */
package com.ZensaRia.Hotel.WebService;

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

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {
    /**
     * Each field map entry becomes one name=value pair in the URL-encoded request body.
     */
    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetCityListResponseBean> getCityList(
            @FieldMap Map<String, String> fieldMap
    );

    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetAvailabilityListResponseBean> getAvailablity(
            @FieldMap Map<String, String> fieldMap
    );

    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetHotelInfoResponseBean> getHotelInfo(
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * Replies here are parsed as GetBookingHistoryResponseBean, while getBookingHistory below
     * parses GetOrderHistoryResponseBean, so match response types by their declaration rather than
     * by the method name.
     */
    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetBookingHistoryResponseBean> getHotelBooking(
            @FieldMap Map<String, String> fieldMap
    );

    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetOrderHistoryResponseBean> getBookingHistory(
            @FieldMap Map<String, String> fieldMap
    );

    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetCancelBookingResponseBean> getCancelBooking(
            @FieldMap Map<String, String> fieldMap
    );
    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetCancellationChargeResponseBean> getCancellationCharge(
            @FieldMap Map<String, String> fieldMap
    );

    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetTopCityResponseBean> getTopCity(
            @FieldMap Map<String, String> fieldMap
    );
    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetbookingDetailResponseBean> getBookingDetail(
            @FieldMap Map<String, String> fieldMap
    );
    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<GetHotelDetailResponseBean> getHotelDetail(
            @FieldMap Map<String, String> fieldMap
    );
    /**
     * Expects a top-level JSON array; an object reply fails Gson conversion and reaches the
     * callback's failure path.
     */
    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<List<GetCategoryResponseBean>> getCategoryList(
            @FieldMap Map<String, String> fieldMap
    );
    /**
     * Like getCategoryList, the reply must be a top-level JSON array, here of area entries.
     */
    @FormUrlEncoded
    @POST("/api/AndroidServices_Hotel.aspx")
    Call<List<GetAreaDataResponseBean>> getAreaDAta(
            @FieldMap Map<String, String> fieldMap
    );
}
