/*
 * Receives the booking history reply. Gson fills GetBookingList with one BookingBean per element
 * of its "Booking" array. Each BookingBean carries identifiers, PNRs, amounts, status, route, the
 * cancel request ID, and the raw booking request and result XML as strings. Two error shapes can
 * arrive beside the list: "ErrorResponse" is read as ErrorResponse.ErrorResponseBean, and
 * "ResponseError" is read as a type declared inside GetFlightListResponseBean. Keys are matched to
 * fields only through @SerializedName, so the scattered order of declarations and accessors here
 * has no effect on parsing.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBookingListResponseBean {

    /**
     * Typed as the inner ErrorResponseBean rather than the wrapper class, so the value under
     * "ErrorResponse" must contain "Error" directly, one level shallower than in the baggage and
     * additional-services beans.
     */
    @SerializedName("ErrorResponse")
    private ErrorResponse.ErrorResponseBean ErrorResponse;

    public GetFlightListResponseBean.ResponseErrorBean getResponseError() {
        return ResponseError;
    }

    public void setResponseError(GetFlightListResponseBean.ResponseErrorBean responseError) {
        ResponseError = responseError;
    }

    /**
     * Declared after its accessors; Java allows this, and Gson still maps the "ResponseError" key
     * to it.
     */
    @SerializedName("ResponseError")
    private GetFlightListResponseBean.ResponseErrorBean ResponseError;

    @SerializedName("GetBookingList")
    private GetBookingListBean GetBookingList;

    public ErrorResponse.ErrorResponseBean getErrorResponse() {
        return ErrorResponse;
    }

    public void setErrorResponse(ErrorResponse.ErrorResponseBean ErrorResponse) {
        this.ErrorResponse = ErrorResponse;
    }

    public GetBookingListBean getGetBookingList() {
        return GetBookingList;
    }

    public void setGetBookingList(GetBookingListBean GetBookingList) {
        this.GetBookingList = GetBookingList;
    }


    /**
     * Holds the "Booking" array. An empty array gives an empty list, while a missing key leaves
     * the list null, so code that iterates it has to handle both cases.
     */
    public static class GetBookingListBean {

        @SerializedName("Booking")
        private List<BookingBean> Booking;

        public List<BookingBean> getBooking() {
            return Booking;
        }

        public void setBooking(List<BookingBean> Booking) {
            this.Booking = Booking;
        }

        public static class BookingBean {
            /**
             * The key is "Booking_id", with a lower-case id. IDs and amounts here are ints: Gson
             * leaves them 0 when the key is absent, and it fails the whole parse if the JSON holds
             * a value that does not fit an int, such as a fractional amount like 1250.50.
             */
            @SerializedName("Booking_id")
            private int BookingId;
            @SerializedName("Booking_Msrno")
            private int BookingMsrno;
            @SerializedName("Booking_PNR")
            private String BookingPNR;
            @SerializedName("Booking_AirLinePNR")
            private String BookingAirLinePNR;
            @SerializedName("Booking_TransactionID")
            private String BookingTransactionID;
            @SerializedName("Booking_AirLineCode")
            private String BookingAirLineCode;
            @SerializedName("Booking_TotalAmount")
            private int BookingTotalAmount;
            @SerializedName("Booking_BasicAmount")
            private int BookingBasicAmount;
            @SerializedName("Booking_Status")
            private String BookingStatus;
            @SerializedName("Booking_AddDate")
            private String BookingAddDate;
            @SerializedName("Flight_Type")
            private String FlightType;
            @SerializedName("FromAirport")
            private String FromAirport;
            @SerializedName("ToAirPort")
            private String ToAirPort;
            /**
             * A string, not a boolean, so it holds whatever text arrives and can only be compared
             * as text.
             */
            @SerializedName("IsDomestic")
            private String IsDomestic;
            @SerializedName("ReferenceNo")
            private String ReferenceNo;

            /**
             * Kept as a string that stays null whenever the "Cancel_RequestID" key is absent.
             */
            @SerializedName("Cancel_RequestID")
            private String Cancel_RequestID;

            public String getCancel_RequestID() {
                return Cancel_RequestID;
            }

            public void setCancel_RequestID(String cancel_RequestID) {
                Cancel_RequestID = cancel_RequestID;
            }

            /**
             * Holds the booking result XML as plain text; Gson does not parse its contents, so
             * reading inside it needs a separate XML parser.
             */
            @SerializedName("BookingResultXML")
            private String BookingResultXML;

            public String getBookingRequestXML() {
                return BookingRequestXML;
            }

            public void setBookingRequestXML(String bookingRequestXML) {
                BookingRequestXML = bookingRequestXML;
            }

            /**
             * Request counterpart of BookingResultXML, declared after its accessors and mapped
             * from the "BookingRequestXML" key.
             */
            @SerializedName("BookingRequestXML")
            private String BookingRequestXML;



            public String getBookingResultXML() {
                return BookingResultXML;
            }

            public void setBookingResultXML(String bookingResultXML) {
                BookingResultXML = bookingResultXML;
            }


            public int getBookingId() {
                return BookingId;
            }

            public void setBookingId(int BookingId) {
                this.BookingId = BookingId;
            }

            public int getBookingMsrno() {
                return BookingMsrno;
            }

            public void setBookingMsrno(int BookingMsrno) {
                this.BookingMsrno = BookingMsrno;
            }

            public String getBookingPNR() {
                return BookingPNR;
            }

            public void setBookingPNR(String BookingPNR) {
                this.BookingPNR = BookingPNR;
            }

            public String getBookingAirLinePNR() {
                return BookingAirLinePNR;
            }

            public void setBookingAirLinePNR(String BookingAirLinePNR) {
                this.BookingAirLinePNR = BookingAirLinePNR;
            }

            public String getBookingTransactionID() {
                return BookingTransactionID;
            }

            public void setBookingTransactionID(String BookingTransactionID) {
                this.BookingTransactionID = BookingTransactionID;
            }

            public String getBookingAirLineCode() {
                return BookingAirLineCode;
            }

            public void setBookingAirLineCode(String BookingAirLineCode) {
                this.BookingAirLineCode = BookingAirLineCode;
            }

            public int getBookingTotalAmount() {
                return BookingTotalAmount;
            }

            public void setBookingTotalAmount(int BookingTotalAmount) {
                this.BookingTotalAmount = BookingTotalAmount;
            }

            public int getBookingBasicAmount() {
                return BookingBasicAmount;
            }

            public void setBookingBasicAmount(int BookingBasicAmount) {
                this.BookingBasicAmount = BookingBasicAmount;
            }

            public String getBookingStatus() {
                return BookingStatus;
            }

            public void setBookingStatus(String BookingStatus) {
                this.BookingStatus = BookingStatus;
            }

            public String getBookingAddDate() {
                return BookingAddDate;
            }

            public void setBookingAddDate(String BookingAddDate) {
                this.BookingAddDate = BookingAddDate;
            }

            public String getFlightType() {
                return FlightType;
            }

            public void setFlightType(String FlightType) {
                this.FlightType = FlightType;
            }

            public String getReferenceNo() {
                return ReferenceNo;
            }

            public void setReferenceNo(String ReferenceNo) {
                this.ReferenceNo = ReferenceNo;
            }

            public String getFromAirport() {
                return FromAirport;
            }

            public void setFromAirport(String FromAirport) {
                this.FromAirport = FromAirport;
            }

            public String getToAirPort() {
                return ToAirPort;
            }

            public void setToAirPort(String ToAirPort) {
                this.ToAirPort = ToAirPort;
            }

            public String getIsDomestic() {
                return IsDomestic;
            }

            public void setIsDomestic(String IsDomestic) {
                this.IsDomestic = IsDomestic;
            }
        }
    }
}
