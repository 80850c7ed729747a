/*
 * Models the JSON body for the flight availability search. An outer RequestXml object holds an
 * Authenticate block with agent credentials and a GetFlightAvailibilityRequest block with
 * passenger counts, airports, dates and fare filters. The caller builds the inner beans, links
 * them through setters, and passes the result to getFlightList. That method fixes the operation
 * name in the URL, so this body's layout must match that operation. The @SerializedName values
 * decide the JSON keys and keep the server's spellings, such as Availibility and Prefered,
 * whatever the Java fields are called.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

/**
 * The serialized shape is
 * {"RequestXml":{"Authenticate":{...},"GetFlightAvailibilityRequest":{...}}}. Under Gson's
 * defaults, any field left null is dropped from the output instead of being sent as null.
 */
public class AvailibilityRequest {

    @SerializedName("RequestXml")
    private RequestXmlBean RequestXml;

    public RequestXmlBean getRequestXml() {
        return RequestXml;
    }

    public void setRequestXml(RequestXmlBean RequestXml) {
        this.RequestXml = RequestXml;
    }

    /**
     * Both children must be set before sending. An unset one is simply missing from the JSON, and
     * nothing here reports it.
     */
    public static class RequestXmlBean {
        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;
        @SerializedName("GetFlightAvailibilityRequest")
        private GetFlightAvailibilityRequestBean GetFlightAvailibilityRequest;

        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        public void setAuthenticate(AuthenticateBean Authenticate) {
            this.Authenticate = Authenticate;
        }

        public GetFlightAvailibilityRequestBean getGetFlightAvailibilityRequest() {
            return GetFlightAvailibilityRequest;
        }

        public void setGetFlightAvailibilityRequest(GetFlightAvailibilityRequestBean GetFlightAvailibilityRequest) {
            this.GetFlightAvailibilityRequest = GetFlightAvailibilityRequest;
        }

        /**
         * These are the same four credential keys as in the other request beans, each sent as a
         * raw string without checks.
         */
        public static class AuthenticateBean {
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
         * Every field is a String, counts included, so setNoofAdult("2") serializes as
         * "NoofAdult":"2" with quotes. The class does no parsing, range checking or totalling, so
         * text such as "-1" or "abc" is sent unchanged.
         */
        public static class GetFlightAvailibilityRequestBean {
            /**
             * Nothing relates the three passenger counts, so their combination is passed through
             * unchecked.
             */
            @SerializedName("NoofAdult")
            private String NoofAdult;
            @SerializedName("NoofChild")
            private String NoofChild;
            @SerializedName("NoofInfant")
            private String NoofInfant;
            /**
             * Airport codes are copied as given, with no case change, length check or test that
             * origin and destination differ.
             */
            @SerializedName("FromAirportCode")
            private String FromAirportCode;
            @SerializedName("ToAirportCode")
            private String ToAirportCode;
            /**
             * Dates are free text with no format applied here, so the caller must produce the form
             * the server accepts.
             */
            @SerializedName("DepartureDate")
            private String DepartureDate;
            /**
             * ReturnDate is sent whenever it is set, regardless of TripType; no logic here links
             * the two fields.
             */
            @SerializedName("ReturnDate")
            private String ReturnDate;
            @SerializedName("TripType")
            private String TripType;
            /**
             * FlightClass, SpecialFare, PreferedAirlines and AirlineType are passed through as
             * opaque strings with no allowed-value list.
             */
            @SerializedName("FlightClass")
            private String FlightClass;
            @SerializedName("SpecialFare")
            private String SpecialFare;
            @SerializedName("PreferedAirlines")
            private String PreferedAirlines;
            @SerializedName("AirlineType")
            private String AirlineType;

            public String getNoofAdult() {
                return NoofAdult;
            }

            public void setNoofAdult(String NoofAdult) {
                this.NoofAdult = NoofAdult;
            }

            public String getNoofChild() {
                return NoofChild;
            }

            public void setNoofChild(String NoofChild) {
                this.NoofChild = NoofChild;
            }

            public String getNoofInfant() {
                return NoofInfant;
            }

            public void setNoofInfant(String NoofInfant) {
                this.NoofInfant = NoofInfant;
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

            public String getReturnDate() {
                return ReturnDate;
            }

            public void setReturnDate(String ReturnDate) {
                this.ReturnDate = ReturnDate;
            }

            public String getTripType() {
                return TripType;
            }

            public void setTripType(String TripType) {
                this.TripType = TripType;
            }

            public String getFlightClass() {
                return FlightClass;
            }

            public void setFlightClass(String FlightClass) {
                this.FlightClass = FlightClass;
            }

            public String getSpecialFare() {
                return SpecialFare;
            }

            public void setSpecialFare(String SpecialFare) {
                this.SpecialFare = SpecialFare;
            }

            public String getPreferedAirlines() {
                return PreferedAirlines;
            }

            public void setPreferedAirlines(String PreferedAirlines) {
                this.PreferedAirlines = PreferedAirlines;
            }

            public String getAirlineType() {
                return AirlineType;
            }

            public void setAirlineType(String AirlineType) {
                this.AirlineType = AirlineType;
            }
        }
    }
}
