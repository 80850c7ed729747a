/*
 * Describes a nested JSON request body for Gson. A root wrapper holds RequestXml, which carries
 * two sibling blocks: Authenticate, with interface and agent credential strings, and
 * BookTicketRequest. BookTicketRequest holds contact details, merchant keys, GST details, trip
 * fields, a Passengers list and a Segments list. Each field is bound to its JSON key through
 * @SerializedName, so Gson can build this tree from JSON or write it back out in the same shape.
 * Callers fill the tree top-down through the setters, and any getter on a level that has not been
 * set returns null.
 */
package com.ZensaRia.Flight_Package.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object, serialized as {"RequestXml": {...}}. With Gson's default settings, null fields are
 * left out of the output, so an unset RequestXml produces an empty JSON object.
 */
public class CancelBookingModel {

    /**
     * Gson reads and writes fields directly by reflection, bypassing these accessors. The
     * annotation pins the JSON key, so renaming a Java field does not change the wire format.
     */
    @SerializedName("RequestXml")
    private RequestXmlBean RequestXml;

    /**
     * Returns null until setRequestXml runs or Gson fills the field. Chained calls such as
     * getRequestXml().getBookTicketRequest() therefore need each level set first.
     */
    public RequestXmlBean getRequestXml() {
        return RequestXml;
    }

    /**
     * The parameter here is lower-case, so the bare assignment reaches the field. The nested
     * setters use capitalised parameter names that shadow their fields, which is why they need
     * "this.".
     */
    public void setRequestXml(RequestXmlBean requestXml) {
        RequestXml = requestXml;
    }

    /**
     * Declared static so Gson can create it without an enclosing CancelBookingModel instance. It
     * groups the credential block and the payload block as sibling keys under RequestXml.
     */
    public static class RequestXmlBean {

        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;
        @SerializedName("BookTicketRequest")
        private BookTicketRequestBean BookTicketRequest;

        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        public void setAuthenticate(AuthenticateBean Authenticate) {
            this.Authenticate = Authenticate;
        }

        public BookTicketRequestBean getBookTicketRequest() {
            return BookTicketRequest;
        }

        public void setBookTicketRequest(BookTicketRequestBean BookTicketRequest) {
            this.BookTicketRequest = BookTicketRequest;
        }

        /**
         * Holds four credential strings that are stored and serialized exactly as given; this
         * class transforms none of them.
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
         * The main payload. Amounts, flags and the trip type are all strings, so formatting, such
         * as the decimal places of TotalAmount or the form IsTicketing takes, has to be done
         * before the value is set.
         */
        public static class BookTicketRequestBean {

            /**
             * This booking-level TrackNo is a separate field from SegmentBean.TrackNo. Nothing
             * here copies one into the other, so if they must match, both have to be set.
             */
            @SerializedName("TrackNo")
            private String TrackNo;
            @SerializedName("MobileNo")
            private String MobileNo;
            @SerializedName("AltMobileNo")
            private String AltMobileNo;
            @SerializedName("Email")
            private String Email;
            @SerializedName("Address")
            private String Address;
            @SerializedName("ClientRequestID")
            private String ClientRequestID;
            @SerializedName("Passengers")
            private PassengersBean Passengers;
            @SerializedName("Segments")
            private SegmentsBean Segments;
            /**
             * Declared as Object, so Gson accepts any JSON value here. Null stays null, a string
             * becomes a String, a number becomes a Double, an object becomes a Map and an array
             * becomes a List; code reading it must check the runtime type before casting.
             */
            @SerializedName("AdditionalServices")
            private Object AdditionalServices;
            /**
             * Kept as text, so a value such as "1250.50" passes through unchanged. No arithmetic
             * or rounding happens in this model.
             */
            @SerializedName("TotalAmount")
            private String TotalAmount;
            @SerializedName("MerchantCode")
            private String MerchantCode;
            @SerializedName("MerchantKey")
            private String MerchantKey;
            @SerializedName("SaltKey")
            private String SaltKey;
            @SerializedName("IsTicketing")
            private String IsTicketing;
            /**
             * The five GST fields are typed as Object, just like AdditionalServices. For example,
             * a JSON number 12345 arriving in GSTNo is read back as the Double 12345.0, not as a
             * string.
             */
            @SerializedName("GSTNo")
            private Object GSTNo;
            @SerializedName("GSTEmailID")
            private Object GSTEmailID;
            @SerializedName("GSTCompanyName")
            private Object GSTCompanyName;
            @SerializedName("GSTMobileNo")
            private Object GSTMobileNo;
            @SerializedName("GSTAddress")
            private Object GSTAddress;
            /**
             * These are trip-level airports. Each SegmentBean also has its own FromAirportCode and
             * ToAirportCode, and the two levels are set independently.
             */
            @SerializedName("FromAirport")
            private String FromAirport;
            @SerializedName("ToAirport")
            private String ToAirport;
            /**
             * AdultsSelectedModel keeps its trip type as an int, but this one is a String. A value
             * copied across must be converted, e.g. String.valueOf(1) gives "1".
             */
            @SerializedName("TripType")
            private String TripType;

            public String getTrackNo() {
                return TrackNo;
            }

            public void setTrackNo(String TrackNo) {
                this.TrackNo = TrackNo;
            }

            public String getMobileNo() {
                return MobileNo;
            }

            public void setMobileNo(String MobileNo) {
                this.MobileNo = MobileNo;
            }

            public String getAltMobileNo() {
                return AltMobileNo;
            }

            public void setAltMobileNo(String AltMobileNo) {
                this.AltMobileNo = AltMobileNo;
            }

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getClientRequestID() {
                return ClientRequestID;
            }

            public void setClientRequestID(String ClientRequestID) {
                this.ClientRequestID = ClientRequestID;
            }

            /**
             * Returns the wrapper object, not the list itself. Reaching the passengers takes a
             * further getPassenger() call, and either step can return null.
             */
            public PassengersBean getPassengers() {
                return Passengers;
            }

            public void setPassengers(PassengersBean Passengers) {
                this.Passengers = Passengers;
            }

            public SegmentsBean getSegments() {
                return Segments;
            }

            public void setSegments(SegmentsBean Segments) {
                this.Segments = Segments;
            }

            public Object getAdditionalServices() {
                return AdditionalServices;
            }

            public void setAdditionalServices(Object AdditionalServices) {
                this.AdditionalServices = AdditionalServices;
            }

            public String getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(String TotalAmount) {
                this.TotalAmount = TotalAmount;
            }

            public String getMerchantCode() {
                return MerchantCode;
            }

            public void setMerchantCode(String MerchantCode) {
                this.MerchantCode = MerchantCode;
            }

            public String getMerchantKey() {
                return MerchantKey;
            }

            public void setMerchantKey(String MerchantKey) {
                this.MerchantKey = MerchantKey;
            }

            public String getSaltKey() {
                return SaltKey;
            }

            public void setSaltKey(String SaltKey) {
                this.SaltKey = SaltKey;
            }

            public String getIsTicketing() {
                return IsTicketing;
            }

            public void setIsTicketing(String IsTicketing) {
                this.IsTicketing = IsTicketing;
            }

            public Object getGSTNo() {
                return GSTNo;
            }

            public void setGSTNo(Object GSTNo) {
                this.GSTNo = GSTNo;
            }

            public Object getGSTEmailID() {
                return GSTEmailID;
            }

            public void setGSTEmailID(Object GSTEmailID) {
                this.GSTEmailID = GSTEmailID;
            }

            public Object getGSTCompanyName() {
                return GSTCompanyName;
            }

            public void setGSTCompanyName(Object GSTCompanyName) {
                this.GSTCompanyName = GSTCompanyName;
            }

            public Object getGSTMobileNo() {
                return GSTMobileNo;
            }

            public void setGSTMobileNo(Object GSTMobileNo) {
                this.GSTMobileNo = GSTMobileNo;
            }

            public Object getGSTAddress() {
                return GSTAddress;
            }

            public void setGSTAddress(Object GSTAddress) {
                this.GSTAddress = GSTAddress;
            }

            public String getFromAirport() {
                return FromAirport;
            }

            public void setFromAirport(String FromAirport) {
                this.FromAirport = FromAirport;
            }

            public String getToAirport() {
                return ToAirport;
            }

            public void setToAirport(String ToAirport) {
                this.ToAirport = ToAirport;
            }

            public String getTripType() {
                return TripType;
            }

            public void setTripType(String TripType) {
                this.TripType = TripType;
            }

            /**
             * A wrapper that only produces the JSON shape "Passengers": {"Passenger": [...]},
             * which puts the array one object below Passengers.
             */
            public static class PassengersBean {
                /**
                 * Gson expects a JSON array under "Passenger". A single object there makes Gson
                 * throw a JsonSyntaxException rather than yield a one-element list. Element order
                 * follows the array order.
                 */
                @SerializedName("Passenger")
                private List<PassengerBean> Passenger;

                public List<PassengerBean> getPassenger() {
                    return Passenger;
                }

                /**
                 * Keeps the caller's list reference without copying it, so later changes to that
                 * list appear when this object is serialized.
                 */
                public void setPassenger(List<PassengerBean> Passenger) {
                    this.Passenger = Passenger;
                }

                /**
                 * One passenger entry. PaxSeqNo is a string set by the caller, e.g. "1" or "2",
                 * and is not derived from the entry's position in the list.
                 */
                public static class PassengerBean {

                    @SerializedName("PaxSeqNo")
                    private String PaxSeqNo;
                    @SerializedName("Title")
                    private String Title;
                    @SerializedName("FirstName")
                    private String FirstName;
                    @SerializedName("LastName")
                    private String LastName;
                    @SerializedName("PassengerType")
                    private String PassengerType;
                    /**
                     * Stored as free text; no date format is parsed or required here.
                     */
                    @SerializedName("DateOfBirth")
                    private String DateOfBirth;
                    /**
                     * The three passport fields are typed as Object, like the GST fields.
                     * Depending on the JSON received, each may hold null, a String, a Double or a
                     * Map.
                     */
                    @SerializedName("PassportNo")
                    private Object PassportNo;
                    @SerializedName("PassportExpDate")
                    private Object PassportExpDate;
                    @SerializedName("PassportIssuingCountry")
                    private Object PassportIssuingCountry;
                    @SerializedName("NationalityCountry")
                    private String NationalityCountry;

                    public String getPaxSeqNo() {
                        return PaxSeqNo;
                    }

                    public void setPaxSeqNo(String PaxSeqNo) {
                        this.PaxSeqNo = PaxSeqNo;
                    }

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

                    public String getDateOfBirth() {
                        return DateOfBirth;
                    }

                    public void setDateOfBirth(String DateOfBirth) {
                        this.DateOfBirth = DateOfBirth;
                    }

                    public Object getPassportNo() {
                        return PassportNo;
                    }

                    public void setPassportNo(Object PassportNo) {
                        this.PassportNo = PassportNo;
                    }

                    public Object getPassportExpDate() {
                        return PassportExpDate;
                    }

                    public void setPassportExpDate(Object PassportExpDate) {
                        this.PassportExpDate = PassportExpDate;
                    }

                    public Object getPassportIssuingCountry() {
                        return PassportIssuingCountry;
                    }

                    public void setPassportIssuingCountry(Object PassportIssuingCountry) {
                        this.PassportIssuingCountry = PassportIssuingCountry;
                    }

                    public String getNationalityCountry() {
                        return NationalityCountry;
                    }

                    public void setNationalityCountry(String NationalityCountry) {
                        this.NationalityCountry = NationalityCountry;
                    }
                }
            }

            /**
             * Mirrors PassengersBean, producing the shape "Segments": {"Segment": [...]} with one
             * SegmentBean per array element, kept in array order.
             */
            public static class SegmentsBean {
                /**
                 * As with Passenger, a single JSON object under "Segment" instead of an array
                 * makes Gson throw rather than build a one-element list.
                 */
                @SerializedName("Segment")
                private List<SegmentBean> Segment;

                public List<SegmentBean> getSegment() {
                    return Segment;
                }

                public void setSegment(List<SegmentBean> Segment) {
                    this.Segment = Segment;
                }

                /**
                 * Each segment carries its own airline, flight number, airports, dates, times and
                 * classes. DepDate and DepTime are separate strings, and so are ArrDate and
                 * ArrTime, so a complete departure or arrival moment exists only by combining each
                 * pair.
                 */
                public static class SegmentBean {

                    @SerializedName("TrackNo")
                    private String TrackNo;
                    /**
                     * A string sequence number, independent of the element's index in the Segment
                     * list; the two are not kept aligned here.
                     */
                    @SerializedName("SegmentSeqNo")
                    private String SegmentSeqNo;
                    @SerializedName("AirlineCode")
                    private String AirlineCode;
                    @SerializedName("FlightNo")
                    private String FlightNo;
                    @SerializedName("FromAirportCode")
                    private String FromAirportCode;
                    @SerializedName("ToAirportCode")
                    private String ToAirportCode;
                    @SerializedName("DepDate")
                    private String DepDate;
                    @SerializedName("DepTime")
                    private String DepTime;
                    @SerializedName("ArrDate")
                    private String ArrDate;
                    @SerializedName("ArrTime")
                    private String ArrTime;
                    /**
                     * AdultsSelectedModel holds a single flightClass, whereas here every segment
                     * has its own FlightClass plus a MainClass, and each is set independently of
                     * the other.
                     */
                    @SerializedName("FlightClass")
                    private String FlightClass;
                    @SerializedName("MainClass")
                    private String MainClass;

                    public String getTrackNo() {
                        return TrackNo;
                    }

                    /**
                     * Stores the segment's TrackNo only; it neither reads nor updates
                     * BookTicketRequestBean.TrackNo.
                     */
                    public void setTrackNo(String TrackNo) {
                        this.TrackNo = TrackNo;
                    }

                    public String getSegmentSeqNo() {
                        return SegmentSeqNo;
                    }

                    public void setSegmentSeqNo(String SegmentSeqNo) {
                        this.SegmentSeqNo = SegmentSeqNo;
                    }

                    public String getAirlineCode() {
                        return AirlineCode;
                    }

                    public void setAirlineCode(String AirlineCode) {
                        this.AirlineCode = AirlineCode;
                    }

                    public String getFlightNo() {
                        return FlightNo;
                    }

                    public void setFlightNo(String FlightNo) {
                        this.FlightNo = FlightNo;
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

                    public String getDepDate() {
                        return DepDate;
                    }

                    public void setDepDate(String DepDate) {
                        this.DepDate = DepDate;
                    }

                    public String getDepTime() {
                        return DepTime;
                    }

                    public void setDepTime(String DepTime) {
                        this.DepTime = DepTime;
                    }

                    public String getArrDate() {
                        return ArrDate;
                    }

                    /**
                     * Stores the arrival date string as given; it is not compared with DepDate.
                     */
                    public void setArrDate(String ArrDate) {
                        this.ArrDate = ArrDate;
                    }

                    public String getArrTime() {
                        return ArrTime;
                    }

                    public void setArrTime(String ArrTime) {
                        this.ArrTime = ArrTime;
                    }

                    public String getFlightClass() {
                        return FlightClass;
                    }

                    public void setFlightClass(String FlightClass) {
                        this.FlightClass = FlightClass;
                    }

                    public String getMainClass() {
                        return MainClass;
                    }

                    /**
                     * Like every setter in this tree, this assigns the field and returns nothing,
                     * so the calls cannot be chained.
                     */
                    public void setMainClass(String MainClass) {
                        this.MainClass = MainClass;
                    }
                }
            }
        }
    }
}
