/*
 * Holds the parsed result of a cancellation-history reply, which Gson maps from JSON into this
 * tree of plain beans by matching each @SerializedName key to a field. The root carries a wrapper
 * around a list of history entries plus two error slots. Each entry pairs a list of ticket-level
 * cancellation records with a list of flight segments, and each segment owns its passenger list.
 * Gson writes fields directly by reflection, so the setters are not used during parsing and serve
 * only code that builds or alters a result by hand. A key missing from the JSON leaves its field
 * null, lists included.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level type handed to Gson; each field below corresponds to one possible top-level key of the
 * reply.
 */
public class GetCancelHistoryResponseBean {

    /**
     * Wrapper for the history list; it is null when the reply has no such key, so callers must
     * check it before reaching the list inside.
     */
    @SerializedName("CancelTicketHistoryResponses")
    private CancelTicketHistoryResponsesBean CancelTicketHistoryResponses;


    /**
     * Error slot read from the "ErrorResponse" key, typed as the nested ErrorResponseBean of
     * ErrorResponse; it stays null when the key is absent.
     */
    @SerializedName("ErrorResponse")
    private ErrorResponse.ErrorResponseBean ErrorResponse;


    /**
     * Returns the wrapper as parsed; the entries are reached through
     * getCancelTicketHistoryResponse on it, and both levels need a null check.
     */
    public CancelTicketHistoryResponsesBean getCancelTicketHistoryResponses() {
        return CancelTicketHistoryResponses;
    }

    public ErrorResponse.ErrorResponseBean getErrorResponse() {
        return ErrorResponse;
    }

    public void setErrorResponse(ErrorResponse.ErrorResponseBean errorResponse) {
        ErrorResponse = errorResponse;
    }

    /**
     * Returns the error read from the "ResponseError" key, a separate slot from getErrorResponse;
     * nothing here stops a reply from filling either, both or neither, so a null here alone does
     * not mean success.
     */
    public GetFlightListResponseBean.ResponseErrorBean getResponseError() {
        return ResponseError;
    }

    public void setResponseError(GetFlightListResponseBean.ResponseErrorBean responseError) {
        ResponseError = responseError;
    }

    /**
     * Declared after its accessors; field order does not matter to Gson, which matches this field
     * by its serialized name.
     */
    @SerializedName("ResponseError")
    private GetFlightListResponseBean.ResponseErrorBean ResponseError;


    /**
     * Stores the given reference as is, so the wrapper and the list inside it stay shared with the
     * caller's object.
     */
    public void setCancelTicketHistoryResponses(CancelTicketHistoryResponsesBean CancelTicketHistoryResponses) {
        this.CancelTicketHistoryResponses = CancelTicketHistoryResponses;
    }

    /**
     * Extra wrapper level that mirrors the JSON, where the history list sits one object below the
     * root rather than directly under it.
     */
    public static class CancelTicketHistoryResponsesBean {
        /**
         * Each element is one history entry; an empty JSON array gives an empty list, while a
         * missing key gives null.
         */
        @SerializedName("CancelTicketHistoryResponse")
        private List<CancelTicketHistoryResponseBean> CancelTicketHistoryResponse;

        public List<CancelTicketHistoryResponseBean> getCancelTicketHistoryResponse() {
            return CancelTicketHistoryResponse;
        }

        public void setCancelTicketHistoryResponse(List<CancelTicketHistoryResponseBean> CancelTicketHistoryResponse) {
            this.CancelTicketHistoryResponse = CancelTicketHistoryResponse;
        }

        /**
         * One history entry; ticket records and flight segments are kept in two separate lists,
         * and nothing in this bean ties a given ticket record to a given segment.
         */
        public static class CancelTicketHistoryResponseBean {
            @SerializedName("TicketDetails")
            private List<TicketDetailsBean> TicketDetails;
            @SerializedName("FlightDetails")
            private List<FlightDetailsBean> FlightDetails;

            public List<TicketDetailsBean> getTicketDetails() {
                return TicketDetails;
            }

            public void setTicketDetails(List<TicketDetailsBean> TicketDetails) {
                this.TicketDetails = TicketDetails;
            }

            public List<FlightDetailsBean> getFlightDetails() {
                return FlightDetails;
            }

            public void setFlightDetails(List<FlightDetailsBean> FlightDetails) {
                this.FlightDetails = FlightDetails;
            }

            /**
             * Cancellation summary for a ticket. Amounts, statuses and the request time are kept
             * as raw strings as sent, so any arithmetic or date handling must parse them first;
             * Gson also accepts a JSON number here and stores its text.
             */
            public static class TicketDetailsBean {
                @SerializedName("CancelRequestDateTime")
                private String CancelRequestDateTime;
                @SerializedName("TotalCancellationCharges")
                private String TotalCancellationCharges;
                @SerializedName("RefundAmount")
                private String RefundAmount;
                @SerializedName("TotalAmount")
                private String TotalAmount;
                @SerializedName("TicketStatus")
                private String TicketStatus;
                @SerializedName("CancelStatus")
                private String CancelStatus;
                @SerializedName("CompanyCancelRemark")
                private String CompanyCancelRemark;
                /**
                 * Unlike the other fields this is a list, so a JSON array is expected; a bare
                 * string under this key makes Gson fail the whole parse.
                 */
                @SerializedName("CancelReqNo")
                private List<String> CancelReqNo;

                public String getCancelRequestDateTime() {
                    return CancelRequestDateTime;
                }

                public void setCancelRequestDateTime(String CancelRequestDateTime) {
                    this.CancelRequestDateTime = CancelRequestDateTime;
                }

                public String getTotalCancellationCharges() {
                    return TotalCancellationCharges;
                }

                public void setTotalCancellationCharges(String TotalCancellationCharges) {
                    this.TotalCancellationCharges = TotalCancellationCharges;
                }

                public String getRefundAmount() {
                    return RefundAmount;
                }

                public void setRefundAmount(String RefundAmount) {
                    this.RefundAmount = RefundAmount;
                }

                public String getTotalAmount() {
                    return TotalAmount;
                }

                public void setTotalAmount(String TotalAmount) {
                    this.TotalAmount = TotalAmount;
                }

                public String getTicketStatus() {
                    return TicketStatus;
                }

                public void setTicketStatus(String TicketStatus) {
                    this.TicketStatus = TicketStatus;
                }

                public String getCancelStatus() {
                    return CancelStatus;
                }

                public void setCancelStatus(String CancelStatus) {
                    this.CancelStatus = CancelStatus;
                }

                public String getCompanyCancelRemark() {
                    return CompanyCancelRemark;
                }

                public void setCompanyCancelRemark(String CompanyCancelRemark) {
                    this.CompanyCancelRemark = CompanyCancelRemark;
                }

                public List<String> getCancelReqNo() {
                    return CancelReqNo;
                }

                public void setCancelReqNo(List<String> CancelReqNo) {
                    this.CancelReqNo = CancelReqNo;
                }
            }

            /**
             * One flight segment of the history entry, with route, timing and booking references
             * as strings and the passengers on that segment nested below.
             */
            public static class FlightDetailsBean {
                /**
                 * Kept as a string, so sorting segments by it compares text, where "10" comes
                 * before "2", unless it is parsed to a number first.
                 */
                @SerializedName("SeqNo")
                private String SeqNo;
                @SerializedName("AirlineName")
                private String AirlineName;
                @SerializedName("FlightNo")
                private String FlightNo;
                @SerializedName("MainClass")
                private String MainClass;
                @SerializedName("BookingClass")
                private String BookingClass;
                @SerializedName("FromAirportName")
                private String FromAirportName;
                @SerializedName("ToAirportName")
                private String ToAirportName;
                @SerializedName("FromAirportCode")
                private String FromAirportCode;
                @SerializedName("ToAirportCode")
                private String ToAirportCode;
                /**
                 * Date and time arrive as separate text fields, and there is a departure time but
                 * no arrival time, so only the departure moment can be rebuilt in full from this
                 * bean.
                 */
                @SerializedName("DepartureDate")
                private String DepartureDate;
                @SerializedName("ArrivalDate")
                private String ArrivalDate;
                @SerializedName("DepartureTime")
                private String DepartureTime;
                /**
                 * The reference under "APIPNRNumber" and the one under "AirlinePNRNumber" are kept
                 * in separate fields, so either can be shown or looked up on its own.
                 */
                @SerializedName("APIPNRNumber")
                private String APIPNRNumber;
                @SerializedName("AirlinePNRNumber")
                private String AirlinePNRNumber;
                /**
                 * Passengers on this segment; null when the key is missing, so loops over it need
                 * a null check first.
                 */
                @SerializedName("PassengerDetails")
                private List<PassengerDetailsBean> PassengerDetails;

                public String getSeqNo() {
                    return SeqNo;
                }

                public void setSeqNo(String SeqNo) {
                    this.SeqNo = SeqNo;
                }

                public String getAirlineName() {
                    return AirlineName;
                }

                public void setAirlineName(String AirlineName) {
                    this.AirlineName = AirlineName;
                }

                public String getFlightNo() {
                    return FlightNo;
                }

                public void setFlightNo(String FlightNo) {
                    this.FlightNo = FlightNo;
                }

                public String getMainClass() {
                    return MainClass;
                }

                public void setMainClass(String MainClass) {
                    this.MainClass = MainClass;
                }

                public String getBookingClass() {
                    return BookingClass;
                }

                public void setBookingClass(String BookingClass) {
                    this.BookingClass = BookingClass;
                }

                public String getFromAirportName() {
                    return FromAirportName;
                }

                public void setFromAirportName(String FromAirportName) {
                    this.FromAirportName = FromAirportName;
                }

                public String getToAirportName() {
                    return ToAirportName;
                }

                public void setToAirportName(String ToAirportName) {
                    this.ToAirportName = ToAirportName;
                }

                public String getFromAirportCode() {
                    return FromAirportCode;
                }

                public void setFromAirportCode(String FromAirportCode) {
                    this.FromAirportCode = FromAirportCode;
                }

                public String getToAirportCode() {
                    return ToAirportCode;
                }

                public void setToAirportCode(String ToAirportCode) {
                    this.ToAirportCode = ToAirportCode;
                }

                public String getDepartureDate() {
                    return DepartureDate;
                }

                public void setDepartureDate(String DepartureDate) {
                    this.DepartureDate = DepartureDate;
                }

                public String getArrivalDate() {
                    return ArrivalDate;
                }

                public void setArrivalDate(String ArrivalDate) {
                    this.ArrivalDate = ArrivalDate;
                }

                public String getDepartureTime() {
                    return DepartureTime;
                }

                public void setDepartureTime(String DepartureTime) {
                    this.DepartureTime = DepartureTime;
                }

                public String getAPIPNRNumber() {
                    return APIPNRNumber;
                }

                public void setAPIPNRNumber(String APIPNRNumber) {
                    this.APIPNRNumber = APIPNRNumber;
                }

                public String getAirlinePNRNumber() {
                    return AirlinePNRNumber;
                }

                public void setAirlinePNRNumber(String AirlinePNRNumber) {
                    this.AirlinePNRNumber = AirlinePNRNumber;
                }

                public List<PassengerDetailsBean> getPassengerDetails() {
                    return PassengerDetails;
                }

                public void setPassengerDetails(List<PassengerDetailsBean> PassengerDetails) {
                    this.PassengerDetails = PassengerDetails;
                }

                /**
                 * One passenger; name, title, type and gender are plain strings, while the two
                 * date fields are loosely typed.
                 */
                public static class PassengerDetailsBean {
                    @SerializedName("Title")
                    private String Title;
                    @SerializedName("FirstName")
                    private String FirstName;
                    @SerializedName("LastName")
                    private String LastName;
                    @SerializedName("PassengerType")
                    private String PassengerType;
                    @SerializedName("Gender")
                    private String Gender;
                    /**
                     * Declared as Object, so Gson stores whatever JSON value appears: a String for
                     * a string, a Double for a number, a map for an object, null for null. Callers
                     * must check the runtime type before casting.
                     */
                    @SerializedName("BirthDate")
                    private Object BirthDate;
                    /**
                     * Same loose typing as BirthDate: a JSON string "5" becomes the String "5",
                     * while the JSON number 5 becomes the Double 5.0.
                     */
                    @SerializedName("CreditedDate")
                    private Object CreditedDate;

                    public String getTitle() {
                        return Title;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

                    public String getFirstName() {
                        return FirstName;
                    }

                    public void setFirstName(String FirstName) {
                        this.FirstName = FirstName;
                    }

                    public String getLastName() {
                        return LastName;
                    }

                    public void setLastName(String LastName) {
                        this.LastName = LastName;
                    }

                    public String getPassengerType() {
                        return PassengerType;
                    }

                    public void setPassengerType(String PassengerType) {
                        this.PassengerType = PassengerType;
                    }

                    public String getGender() {
                        return Gender;
                    }

                    public void setGender(String Gender) {
                        this.Gender = Gender;
                    }

                    /**
                     * Returns the raw deserialized value; casting it to String throws
                     * ClassCastException if the reply sent a number or object instead.
                     */
                    public Object getBirthDate() {
                        return BirthDate;
                    }

                    public void setBirthDate(Object BirthDate) {
                        this.BirthDate = BirthDate;
                    }

                    public Object getCreditedDate() {
                        return CreditedDate;
                    }

                    public void setCreditedDate(Object CreditedDate) {
                        this.CreditedDate = CreditedDate;
                    }
                }
            }
        }
    }
}
