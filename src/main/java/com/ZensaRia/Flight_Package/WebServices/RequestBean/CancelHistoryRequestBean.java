/*
 * Describes the JSON body of a cancellation-history search, wrapped as
 * {"RequestXml":{"Authenticate":{...},"CancelTicketHistoryRequest":{...}}}. The outer object holds
 * one RequestXmlBean, which pairs the credentials block with a block of search fields: three
 * identifiers and four From/To date pairs for booking, departure, arrival and cancellation.
 * Callers can assemble the tree with setters in any order, since each setter only stores a
 * reference. Gson then writes it out by the @SerializedName keys. All leaf values are Strings sent
 * unchanged; no parsing, defaulting or range checking takes place here.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

/**
 * Outer wrapper. Gson uses its private field directly, not the accessors, and under default
 * settings a null RequestXml is left out, giving {}.
 */
public class CancelHistoryRequestBean {

    /**
     * RequestXml : {"Authenticate":{"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""},"CancelTicketHistoryRequest":{"RefNo":"","CancelReqNo":"","AirlinePNR":"","BookingFromDate":"","BookingToDate":"","DepartureFromDate":"","DepartureToDate":"","ArrivalFromDate":"","ArrivalToDate":"","CancelFromDate":"","CancelToDate":""}}
     */

    @SerializedName("RequestXml")
    private RequestXmlBean RequestXml;

    public RequestXmlBean getRequestXml() {
        return RequestXml;
    }

    public void setRequestXml(RequestXmlBean RequestXmlBean) {
        this.RequestXml = RequestXmlBean;
    }

    public static class RequestXmlBean {
        /**
         * Authenticate : {"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""}
         * CancelTicketHistoryRequest : {"RefNo":"","CancelReqNo":"","AirlinePNR":"","BookingFromDate":"","BookingToDate":"","DepartureFromDate":"","DepartureToDate":"","ArrivalFromDate":"","ArrivalToDate":"","CancelFromDate":"","CancelToDate":""}
         */

        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;
        /**
         * Search-criteria block, serialized under the key CancelTicketHistoryRequest. It is null
         * until setCancelTicketHistoryRequest is called.
         */
        @SerializedName("CancelTicketHistoryRequest")
        private CancelTicketHistoryRequestBean CancelTicketHistoryRequest;

        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        /**
         * Stores the reference, so a later change to the passed credentials bean is still
         * reflected when this object is serialized.
         */
        public void setAuthenticate(AuthenticateBean AuthenticateBean) {
            this.Authenticate = AuthenticateBean;
        }

        /**
         * Returns the held instance itself, not a copy. Setting criteria on the returned bean
         * edits this request.
         */
        public CancelTicketHistoryRequestBean getCancelTicketHistoryRequest() {
            return CancelTicketHistoryRequest;
        }

        public void setCancelTicketHistoryRequest(CancelTicketHistoryRequestBean CancelTicketHistoryRequestBean) {
            this.CancelTicketHistoryRequest = CancelTicketHistoryRequestBean;
        }

        /**
         * Credentials for this request only. It is a distinct type from the AuthenticateBean
         * classes of the other request beans, even though the four keys are the same.
         */
        public static class AuthenticateBean {
            /**
             * InterfaceCode :
             * InterfaceAuthKey :
             * AgentCode :
             * Password :
             */

            @SerializedName("InterfaceCode")
            private String InterfaceCode;
            @SerializedName("InterfaceAuthKey")
            private String InterfaceAuthKey;
            @SerializedName("AgentCode")
            private String AgentCode;
            @SerializedName("Password")
            private String Password;

            public String getInterfaceCode() {
                return InterfaceCode;
            }

            public void setInterfaceCode(String InterfaceCode) {
                this.InterfaceCode = InterfaceCode;
            }

            public String getInterfaceAuthKey() {
                return InterfaceAuthKey;
            }

            public void setInterfaceAuthKey(String InterfaceAuthKey) {
                this.InterfaceAuthKey = InterfaceAuthKey;
            }

            public String getAgentCode() {
                return AgentCode;
            }

            public void setAgentCode(String AgentCode) {
                this.AgentCode = AgentCode;
            }

            public String getPassword() {
                return Password;
            }

            public void setPassword(String Password) {
                this.Password = Password;
            }
        }

        /**
         * Search fields, all Strings and each independent. Nothing here requires any of them to be
         * set. Under Gson's default settings, a criterion left null does not appear in the output
         * at all, rather than appearing as an empty string.
         */
        public static class CancelTicketHistoryRequestBean {
            /**
             * RefNo :
             * CancelReqNo :
             * AirlinePNR :
             * BookingFromDate :
             * BookingToDate :
             * DepartureFromDate :
             * DepartureToDate :
             * ArrivalFromDate :
             * ArrivalToDate :
             * CancelFromDate :
             * CancelToDate :
             */

            @SerializedName("RefNo")
            private String RefNo;
            /**
             * CancelReqNo, RefNo and AirlinePNR are opaque text copied into the request as set. No
             * format or length is checked.
             */
            @SerializedName("CancelReqNo")
            private String CancelReqNo;
            @SerializedName("AirlinePNR")
            private String AirlinePNR;
            /**
             * BookingFromDate and BookingToDate form one range held as two unrelated Strings.
             * Nothing here checks that the start precedes the end, that both are given, or that
             * they share a date format. The same holds for the departure, arrival and cancellation
             * pairs below.
             */
            @SerializedName("BookingFromDate")
            private String BookingFromDate;
            @SerializedName("BookingToDate")
            private String BookingToDate;
            /**
             * Independent of the booking range above. Setting one pair does not fill or constrain
             * another.
             */
            @SerializedName("DepartureFromDate")
            private String DepartureFromDate;
            @SerializedName("DepartureToDate")
            private String DepartureToDate;
            @SerializedName("ArrivalFromDate")
            private String ArrivalFromDate;
            @SerializedName("ArrivalToDate")
            private String ArrivalToDate;
            @SerializedName("CancelFromDate")
            private String CancelFromDate;
            @SerializedName("CancelToDate")
            private String CancelToDate;

            public String getRefNo() {
                return RefNo;
            }

            public void setRefNo(String RefNo) {
                this.RefNo = RefNo;
            }

            public String getCancelReqNo() {
                return CancelReqNo;
            }

            public void setCancelReqNo(String CancelReqNo) {
                this.CancelReqNo = CancelReqNo;
            }

            public String getAirlinePNR() {
                return AirlinePNR;
            }

            public void setAirlinePNR(String AirlinePNR) {
                this.AirlinePNR = AirlinePNR;
            }

            public String getBookingFromDate() {
                return BookingFromDate;
            }

            /**
             * Stores the text as given. For example, "2024-01-31" and "31/01/2024" are both
             * accepted here without conversion.
             */
            public void setBookingFromDate(String BookingFromDate) {
                this.BookingFromDate = BookingFromDate;
            }

            public String getBookingToDate() {
                return BookingToDate;
            }

            public void setBookingToDate(String BookingToDate) {
                this.BookingToDate = BookingToDate;
            }

            public String getDepartureFromDate() {
                return DepartureFromDate;
            }

            public void setDepartureFromDate(String DepartureFromDate) {
                this.DepartureFromDate = DepartureFromDate;
            }

            public String getDepartureToDate() {
                return DepartureToDate;
            }

            public void setDepartureToDate(String DepartureToDate) {
                this.DepartureToDate = DepartureToDate;
            }

            public String getArrivalFromDate() {
                return ArrivalFromDate;
            }

            public void setArrivalFromDate(String ArrivalFromDate) {
                this.ArrivalFromDate = ArrivalFromDate;
            }

            public String getArrivalToDate() {
                return ArrivalToDate;
            }

            public void setArrivalToDate(String ArrivalToDate) {
                this.ArrivalToDate = ArrivalToDate;
            }

            public String getCancelFromDate() {
                return CancelFromDate;
            }

            public void setCancelFromDate(String CancelFromDate) {
                this.CancelFromDate = CancelFromDate;
            }

            public String getCancelToDate() {
                return CancelToDate;
            }

            public void setCancelToDate(String CancelToDate) {
                this.CancelToDate = CancelToDate;
            }
        }
    }
}
