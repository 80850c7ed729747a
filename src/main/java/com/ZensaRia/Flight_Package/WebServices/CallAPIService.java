/*
 * Sends flight requests through a Retrofit service interface and hands each result to a listener
 * supplied by the caller, without blocking. Every public method first calls callAPIService to
 * rebuild the shared apiServiceListner field from RetrofitBuilder's client. It then builds a
 * request bean, either by parsing a JSONObject or String with Gson or by taking a bean passed in
 * directly. It calls the matching interface method and enqueues the call. Each callback forwards
 * response.body() to the listener's onSuccess, or the throwable's message to onFailure, so callers
 * never see the raw Retrofit Response.
 */
package com.ZensaRia.Flight_Package.WebServices;

import com.ZensaRia.Flight_Package.WebServices.APIServices.APIServiceListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetAdditipnalServiceListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetBagageAllownceListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetBookTicketListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetBookingListListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetCancelHistoryListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetDestinationListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetFlightFareRuleListListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetFlightListListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetFlightVerifyDetailsListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetSourceListListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetTicketCancelListner;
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
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CallAPIService {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares the same apiServiceListner field.
     */
    private static final CallAPIService ourInstance = new CallAPIService();

    public static CallAPIService getInstance() {
        return ourInstance;
    }

    /**
     * Null until the first callAPIService call, then replaced by a freshly created proxy on every
     * request; each public method reads it only a few lines after setting it.
     */
    APIServiceListner apiServiceListner;

    /**
     * Api Flight List
     */
    public void CAllFlightList(JSONObject Obj, GetFlightListListner flightListner) {
        // Must run before apiServiceListner is used below, because the field starts out null and
        // is only ever assigned in callAPIService.
        callAPIService();
        AvailibilityRequest request = new AvailibilityRequest();
        Gson gson = new Gson();
        // Gson maps the JSONObject's text onto AvailibilityRequest by field name; JSON keys with
        // no matching field are ignored, and bean fields absent from the JSON keep their default
        // values.
        request = gson.fromJson(Obj.toString(), AvailibilityRequest.class);
        // Only the request bean is passed here, whereas most other methods in this class also pass
        // a fixed string literal alongside their bean.
        Call<GetFlightListResponseBean> callFlightList = apiServiceListner.getFlightList(request);
        // enqueue returns at once and the result arrives later through one of the two callbacks,
        // so the caller must wait on flightListner rather than on this method.
        callFlightList.enqueue(new Callback<GetFlightListResponseBean>() {
            @Override
            public void onResponse(Call<GetFlightListResponseBean> call, Response<GetFlightListResponseBean> response) {
                // Retrofit calls onResponse for any HTTP reply, including error statuses; for a
                // non-2xx status body() is null, so the listener receives null in onSuccess rather
                // than an onFailure call.
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetFlightListResponseBean> call, Throwable t) {
                // Reached for network errors or a body that cannot be converted; only the message
                // text is forwarded, and that text may be null for a throwable built without one.
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api Cancel History
     */
    public void CAllCancelHistory(JSONObject Obj, GetCancelHistoryListner flightListner) {
        callAPIService();
        CancelHistoryRequestBean request = new CancelHistoryRequestBean();
        Gson gson = new Gson();
        request = gson.fromJson(Obj.toString(), CancelHistoryRequestBean.class);

        // Same flow as CAllFlightList, except that the interface method also receives the literal
        // "CancelTicketHistory".
        Call<GetCancelHistoryResponseBean> callCancelHistory = apiServiceListner.getCancelHistory(request, "CancelTicketHistory");
        callCancelHistory.enqueue(new Callback<GetCancelHistoryResponseBean>() {
            @Override
            public void onResponse(Call<GetCancelHistoryResponseBean> call, Response<GetCancelHistoryResponseBean> response) {
                // As in CAllFlightList, an error status arrives here with a null body.
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetCancelHistoryResponseBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api Book Ticket
     */
    public void CAllBookFlight(JSONObject Obj, GetBookTicketListner flightListner) {
        callAPIService();
        BookTicketRequestBeanMain request = new BookTicketRequestBeanMain();
        Gson gson = new Gson();
        // If Gson cannot map the JSON onto BookTicketRequestBeanMain, the exception is thrown
        // here, before any request is made, and neither listener method is called.
        request = gson.fromJson(Obj.toString(), BookTicketRequestBeanMain.class);

        // The bean is sent together with the literal "BookTicket".
        Call<GetBookTicketResponseBean> callBookTicket = apiServiceListner.getBookTicket(request,"BookTicket");
        callBookTicket.enqueue(new Callback<GetBookTicketResponseBean>() {
            @Override
            public void onResponse(Call<GetBookTicketResponseBean> call, Response<GetBookTicketResponseBean> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetBookTicketResponseBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api Booking List
     */
    public void CAllBookingList(JSONObject Obj, GetBookingListListner flightListner) {
        callAPIService();
        BookingListRequestBean request = new BookingListRequestBean();
        Gson gson = new Gson();
        request = gson.fromJson(Obj.toString(), BookingListRequestBean.class);

        // The bean is sent together with the literal "BookingList"; the response body reaches
        // onSuccess unchanged.
        Call<GetBookingListResponseBean> callBookingList = apiServiceListner.getBookingList(request,"BookingList");
        callBookingList.enqueue(new Callback<GetBookingListResponseBean>() {
            @Override
            public void onResponse(Call<GetBookingListResponseBean> call, Response<GetBookingListResponseBean> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetBookingListResponseBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api Ticket Cancel
     */
    public void CAllTicketCancel(JSONObject Obj, GetTicketCancelListner flightListner) {
        callAPIService();
        TicketCaneclRequestBean request = new TicketCaneclRequestBean();
        Gson gson = new Gson();
        request = gson.fromJson(Obj.toString(), TicketCaneclRequestBean.class);

        // Passes the literal "TicketCancel1", exactly as written, alongside the parsed bean.
        Call<GetTicketCancelResponseBean> callTicketCancel = apiServiceListner.getTicketCancel(request,"TicketCancel1");
        callTicketCancel.enqueue(new Callback<GetTicketCancelResponseBean>() {
            @Override
            public void onResponse(Call<GetTicketCancelResponseBean> call, Response<GetTicketCancelResponseBean> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetTicketCancelResponseBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api Flight Verify
     */
    public void CAllFlightVerify(JSONObject Obj, GetFlightVerifyDetailsListner flightListner) {
        callAPIService();
        FlightVerifyRequestBean request = new FlightVerifyRequestBean();
        Gson gson = new Gson();
        request = gson.fromJson(Obj.toString(), FlightVerifyRequestBean.class);
        // The bean is sent together with the literal "VerifyFlightDetail"; a parse failure on the
        // line above stops the method before this call.
        Call<GetVerifyFlightDetailResponseBean> callFlightVerifyDetails = apiServiceListner.getFlightVerifyDetails(request,"VerifyFlightDetail");
        callFlightVerifyDetails.enqueue(new Callback<GetVerifyFlightDetailResponseBean>() {
            @Override
            public void onResponse(Call<GetVerifyFlightDetailResponseBean> call, Response<GetVerifyFlightDetailResponseBean> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetVerifyFlightDetailResponseBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api Flight Rule
     */
    public void CAllFlightRule(String JStr, GetFlightFareRuleListListner flightListner) {
        callAPIService();
        FareRuleRequestBean request = new FareRuleRequestBean();
        Gson gson = new Gson();
        // Takes a JSON String rather than a JSONObject; toString on a String returns the same
        // string, so Gson parses JStr directly, and a null JStr throws NullPointerException before
        // any request.
        request = gson.fromJson(JStr.toString(), FareRuleRequestBean.class);

        // The bean is sent together with the literal "FareRule".
        Call<GetFareRuleResponsesBean> callFarerule = apiServiceListner.getFlightRule(request,"FareRule");
        callFarerule.enqueue(new Callback<GetFareRuleResponsesBean>() {
            @Override
            public void onResponse(Call<GetFareRuleResponsesBean> call, Response<GetFareRuleResponsesBean> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetFareRuleResponsesBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api Source
     */
    public void CAllSource(SourceRequestBean Obj, GetSourceListListner flightListner) {
        callAPIService();
        // Takes an already built SourceRequestBean, so there is no Gson step, and like
        // CAllFlightList it passes no extra literal.
        Call<GetSourceResponseBean> callSource = apiServiceListner.getSource(Obj);
        callSource.enqueue(new Callback<GetSourceResponseBean>() {
            @Override
            public void onResponse(Call<GetSourceResponseBean> call, Response<GetSourceResponseBean> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetSourceResponseBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api Destination
     */
    public void CAllDestination(DestinationRequestBean Obj, GetDestinationListner flightListner) {
        callAPIService();
        // The caller's DestinationRequestBean is passed straight through with the literal
        // "GetDestination".
        Call<GetDestinationResponseBean> callDestination = apiServiceListner.getDestination(Obj,"GetDestination");
        callDestination.enqueue(new Callback<GetDestinationResponseBean>() {
            @Override
            public void onResponse(Call<GetDestinationResponseBean> call, Response<GetDestinationResponseBean> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetDestinationResponseBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api BagageAllownce
     */
    public void CAllBagageAllownce(BaggageAllowanceRequestBean Obj, GetBagageAllownceListner flightListner) {
        callAPIService();
        // The caller's BaggageAllowanceRequestBean is passed straight through with the literal
        // "BaggageAllowance".
        Call<GetBaggageAllowanceResponseBean> callBagageAllownce = apiServiceListner.getBagageAllownce(Obj,"BaggageAllowance");
        callBagageAllownce.enqueue(new Callback<GetBaggageAllowanceResponseBean>() {
            @Override
            public void onResponse(Call<GetBaggageAllowanceResponseBean> call, Response<GetBaggageAllowanceResponseBean> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetBaggageAllowanceResponseBean> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Api AdditionalServices
     */
    public void CAllAdditionalService(AdditionalServiceRequestBean Obj, GetAdditipnalServiceListner flightListner) {
        callAPIService();
        // The caller's AdditionalServiceRequestBean is passed straight through with the literal
        // "AdditionalServices"; the listener receives a GetAdditionalServicesResponseBeanNew.
        Call<GetAdditionalServicesResponseBeanNew> callAdditionalService = apiServiceListner.getAdditionalService(Obj,"AdditionalServices");
        callAdditionalService.enqueue(new Callback<GetAdditionalServicesResponseBeanNew>() {
            @Override
            public void onResponse(Call<GetAdditionalServicesResponseBeanNew> call, Response<GetAdditionalServicesResponseBeanNew> response) {
                flightListner.onSuccess(response.body());
            }
            @Override
            public void onFailure(Call<GetAdditionalServicesResponseBeanNew> call, Throwable t) {
                flightListner.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Retrofit Client
     */
    private void callAPIService() {
        // RetrofitBuilder supplies the Retrofit client; create then builds a dynamic proxy whose
        // methods become HTTP calls as annotated on APIServiceListner.
        Retrofit retrofit = RetrofitBuilder.getClient();
        // Overwrites the shared field each time, so every request method uses a proxy built during
        // its own call.
        apiServiceListner = retrofit.create(APIServiceListner.class);
    }
}
