/*
 * Declares the Retrofit contract for the flight back end. Every method POSTs a request bean as the
 * body to the same endpoint, and the MethodName query parameter picks the server operation. That
 * name is fixed in the path for getSource and getFlightList; for the other nine methods the caller
 * passes it. Calling a method only returns an unsent Call, which must be executed or enqueued. The
 * response body is then converted into the declared response bean, and each operation has a
 * matching listener interface in this package whose onSuccess takes that same bean type.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.RequestBean.AdditionalServiceRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.AvailibilityRequest;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.BaggageAllowanceRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.BookTicketRequestBeanMain;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.BookingListRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.CancelHistoryRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.DestinationRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.FareRuleRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.FlightVerifyRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.SourceRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.TicketCaneclRequestBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetAdditionalServicesResponseBeanNew;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBaggageAllowanceResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBookTicketResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBookingListResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetCancelHistoryResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetDestinationResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFareRuleResponsesBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetSourceResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetTicketCancelResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetVerifyFlightDetailResponseBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Because every path starts with a slash, Retrofit resolves it against the host of the base URL
 * and drops any path segment the base URL carries. A Call returned here can run only once, so a
 * retry needs clone().
 */
public interface APIServiceListner {


    /**
     * ClientService URls
     **/
    @POST("/api/Flight_AndroidService.aspx?MethodName=GetSource")
    Call<GetSourceResponseBean> getSource(@Body SourceRequestBean mRequestBean);


    /**
     * The caller's string is appended as ?MethodName=value. If it is null, Retrofit leaves the
     * parameter out, and the server then receives no operation name.
     */
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetDestinationResponseBean> getDestination(@Body DestinationRequestBean mRequestBean, @Query("MethodName") String query);


    /**
     * The operation name is baked into the path, so callers cannot redirect this request. The
     * body's nested key layout is defined by AvailibilityRequest.
     */
    @POST("/api/Flight_AndroidService.aspx?MethodName=FlightAvailibility")
    Call<GetFlightListResponseBean> getFlightList(@Body AvailibilityRequest mRequestBean);

    //For the Flight AdditionalService
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetAdditionalServicesResponseBeanNew> getAdditionalService(@Body AdditionalServiceRequestBean mRequestBean, @Query("MethodName") String query);


    /**
     * Like the methods below, this relies on the caller to supply a MethodName that matches the
     * body's inner request block. Nothing here ties the two together.
     */
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetVerifyFlightDetailResponseBean> getFlightVerifyDetails(@Body FlightVerifyRequestBean mRequestBean, @Query("MethodName") String query);

    /**
     * The body's inner block is GetBaggageAllowanceRequest, which holds only a TrackNo.
     */
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetBaggageAllowanceResponseBean> getBagageAllownce(@Body BaggageAllowanceRequestBean mRequestBean, @Query("MethodName") String query);



    /**
     * The fare rule result comes back as GetFareRuleResponsesBean, which is paired with
     * GetFlightFareRuleListListner.
     */
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetFareRuleResponsesBean> getFlightRule(@Body FareRuleRequestBean mRequestBean, @Query("MethodName") String query);


    //For the Flight book ticket
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetBookTicketResponseBean> getBookTicket(@Body BookTicketRequestBeanMain mRequestBean, @Query("MethodName") String query);

    //For the flight booking detail
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetBookingListResponseBean> getBookingList(@Body BookingListRequestBean mRequestBean, @Query("MethodName") String query);

    //For the Flight ticket cancel
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetTicketCancelResponseBean> getTicketCancel(@Body TicketCaneclRequestBean mRequestBean, @Query("MethodName") String query);

    //For the Flight ticket cancel History
    @POST("/api/Flight_AndroidService.aspx")
    Call<GetCancelHistoryResponseBean> getCancelHistory(@Body CancelHistoryRequestBean mRequestBean, @Query("MethodName") String query);
}
