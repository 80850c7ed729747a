/*
 * Describes the JSON body of a ticket booking call as a tree of Gson-mapped beans: the outer
 * object holds RequestXml, which holds an Authenticate credentials block, a BookTicketRequest
 * block and an optional AdditionalServices object. BookTicketRequestBean in turn carries contact,
 * payment and route fields plus two list holders, one for PassengerBean entries and one for
 * SegmentBean entries. Callers can assemble the tree with the setters in any order, since each
 * setter only stores a reference, and Gson then writes it using the @SerializedName keys. Apart
 * from AdditionalServices, every leaf is a String passed through unchanged, so formatting and
 * validation must happen before the values are set.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outermost object whose only JSON key is RequestXml, so the serialized form starts
 * {"RequestXml":{...}}. Gson reads and writes the private fields of these classes directly by
 * reflection and does not call the getters or setters. Any check or conversion added to an
 * accessor would therefore be bypassed when JSON is parsed into or produced from this tree.
 */
public class BookTicketRequestBeanMain {

    /**
     * RequestXml : {"Authenticate":{"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""},"BookTicketRequest":{"TrackNo":"","MobileNo":"","AltMobileNo":"","Email":"","Address":"","ClientRequestID":"","Passengers":{"Passenger":[{"PaxSeqNo":"","Title":"","FirstName":"","PassengerType":"","LastName":"","DateOfBirth":"","NationalityCountry":""}]},"Segments":{"Segment":[{"TrackNo":"","SegmentSeqNo":"","AirlineCode":"","FlightNo":"","FromAirportCode":"","ToAirportCode":"","DepDate":"","DepTime":"","ArrDate":"","ArrTime":"","FlightClass":"","MainClass":""}]},"TotalAmount":"","MerchantCode":"","MerchantKey":"","SaltKey":"","IsTicketing":"","FromAirport":"","ToAirport":"","TripType":""}}
     */

    @SerializedName("RequestXml")
    private RequestXmlBean RequestXml;

    /**
     * Returns the stored RequestXmlBean itself, not a copy, so edits made through it change what
     * is later serialized. It is null on a newly constructed object until setRequestXml is called.
     */
    public RequestXmlBean getRequestXml() {
        return RequestXml;
    }

    /**
     * Replaces the whole nested request in one step. Passing null removes it, and under Gson's
     * default settings a null field is left out, so the output would then be just {}.
     */
    public void setRequestXml(RequestXmlBean requestXmlBean) {
        RequestXml = requestXmlBean;
    }

    public static class RequestXmlBean {
        /**
         * Authenticate : {"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""}
         * BookTicketRequest : {"TrackNo":"","MobileNo":"","AltMobileNo":"","Email":"","Address":"","ClientRequestID":"","Passengers":{"Passenger":[{"PaxSeqNo":"","Title":"","FirstName":"","PassengerType":"","LastName":"","DateOfBirth":"","NationalityCountry":""}]},"Segments":{"Segment":[{"TrackNo":"","SegmentSeqNo":"","AirlineCode":"","FlightNo":"","FromAirportCode":"","ToAirportCode":"","DepDate":"","DepTime":"","ArrDate":"","ArrTime":"","FlightClass":"","MainClass":""}]},"TotalAmount":"","MerchantCode":"","MerchantKey":"","SaltKey":"","IsTicketing":"","FromAirport":"","ToAirport":"","TripType":""}
         */

        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;
        @SerializedName("BookTicketRequest")
        private BookTicketRequestBean BookTicketRequest;
        /**
         * The meals and baggage chosen, as FlightInformationFragment puts them beside
         * BookTicketRequest: {"AdditionalService":[...]}. Absent when none is chosen.
         */
        @SerializedName("AdditionalServices")
        private JsonObject AdditionalServices;

        /**
         * Returns the same AuthenticateBean instance held here. If one credentials bean is shared
         * by several requests, a later setter call on it changes all of them.
         */
        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        public void setAuthenticate(AuthenticateBean authenticateBean) {
            Authenticate = authenticateBean;
        }

        public BookTicketRequestBean getBookTicketRequest() {
            return BookTicketRequest;
        }

        /**
         * Stores the reference only. Later changes to the passed BookTicketRequestBean, such as
         * adding passengers to its list, still appear when this object is serialized.
         */
        public void setBookTicketRequest(BookTicketRequestBean bookTicketRequestBean) {
            BookTicketRequest = bookTicketRequestBean;
        }

        /**
         * Credentials block of this request. It is its own type, separate from the
         * AuthenticateBean classes nested in BookingListRequestBean, CancelHistoryRequestBean and
         * the other request beans. One built for another request therefore cannot be passed to
         * setAuthenticate here, even though all of them carry the same four keys.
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
            /**
             * Like the other three credential fields, a String copied into the JSON verbatim. No
             * trimming, encoding or emptiness check happens here, so an unset value stays null
             * and, under Gson's default settings, its key is dropped.
             */
            @SerializedName("InterfaceAuthKey")
            private String InterfaceAuthKey;
            @SerializedName("AgentCode")
            private String AgentCode;
            /**
             * Held as a plain String for the life of this object and emitted under the key
             * Password exactly as set.
             */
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
         * Booking block: contact details, the passenger and segment holders, the amount and
         * merchant fields, and route and trip markers. Every scalar field is a String, so
         * TotalAmount and IsTicketing go out as JSON strings rather than a number or boolean. A
         * caller holding a double must convert it first; for example, String.valueOf(4520.0) gives
         * "4520.0", and that exact text is what is sent.
         */
        public static class BookTicketRequestBean {
            /**
             * TrackNo :
             * MobileNo :
             * AltMobileNo :
             * Email :
             * Address :
             * ClientRequestID :
             * Passengers : {"Passenger":[{"PaxSeqNo":"","Title":"","FirstName":"","PassengerType":"","LastName":"","DateOfBirth":"","NationalityCountry":""}]}
             * Segments : {"Segment":[{"TrackNo":"","SegmentSeqNo":"","AirlineCode":"","FlightNo":"","FromAirportCode":"","ToAirportCode":"","DepDate":"","DepTime":"","ArrDate":"","ArrTime":"","FlightClass":"","MainClass":""}]}
             * TotalAmount :
             * MerchantCode :
             * MerchantKey :
             * SaltKey :
             * IsTicketing :
             * FromAirport :
             * ToAirport :
             * TripType :
             */

            @SerializedName("TrackNo")
            private String TrackNo;
            /**
             * Phone numbers are Strings, so a leading zero or a '+' prefix survives unchanged.
             * Stored as a number, "09876" would lose its leading zero.
             */
            @SerializedName("MobileNo")
            private String MobileNo;
            @SerializedName("AltMobileNo")
            private String AltMobileNo;
            @SerializedName("Email")
            private String Email;
            @SerializedName("Address")
            private String Address;
            /**
             * Set by the caller and passed through untouched. Nothing in this class generates it
             * or checks that it is unique across requests.
             */
            @SerializedName("ClientRequestID")
            private String ClientRequestID;
            /**
             * Wrapped in PassengersBean rather than held as a bare list, so the JSON takes the
             * form "Passengers":{"Passenger":[...]}. Putting a List here directly would change
             * that shape to "Passengers":[...].
             */
            @SerializedName("Passengers")
            private PassengersBean Passengers;
            /**
             * Same wrapping as Passengers, giving "Segments":{"Segment":[...]}.
             */
            @SerializedName("Segments")
            private SegmentsBean Segments;
            /**
             * Text, not a numeric type: no rounding, currency handling or sum over passengers or
             * segments happens here. Whatever string is set is the amount sent.
             */
            @SerializedName("TotalAmount")
            private String TotalAmount;
            @SerializedName("MerchantCode")
            private String MerchantCode;
            @SerializedName("MerchantKey")
            private String MerchantKey;
            /**
             * MerchantCode, MerchantKey and SaltKey are plain Strings sent in the same JSON body
             * as the booking details. This class neither hashes nor transforms them.
             */
            @SerializedName("SaltKey")
            private String SaltKey;
            /**
             * A String flag rather than a boolean, so its exact text is sent. No set of allowed
             * values is enforced here.
             */
            @SerializedName("IsTicketing")
            private String IsTicketing;
            /**
             * FromAirport and ToAirport at booking level are separate from each SegmentBean's
             * FromAirportCode and ToAirportCode. Nothing here keeps them consistent with the first
             * or last segment.
             */
            @SerializedName("FromAirport")
            private String FromAirport;
            @SerializedName("ToAirport")
            private String ToAirport;
            /**
             * Free-form String; any text set here is sent as is.
             */
            @SerializedName("TripType")
            private String TripType;

            public String getTrackNo() {
                return TrackNo;
            }

            /**
             * This booking-level TrackNo is independent of the TrackNo held in each SegmentBean.
             * Setting one does not fill in the others, so each must be set on its own object.
             */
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

            public PassengersBean getPassengers() {
                return Passengers;
            }

            /**
             * Stores the holder, not a copy. A null holder drops the Passengers key under default
             * Gson settings, while a holder with an empty list still sends
             * "Passengers":{"Passenger":[]}.
             */
            public void setPassengers(PassengersBean Passengers) {
                this.Passengers = Passengers;
            }

            public SegmentsBean getSegments() {
                return Segments;
            }

            public void setSegments(SegmentsBean Segments) {
                this.Segments = Segments;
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
             * Holder whose single key, Passenger, carries the JSON array. Gson writes the list in
             * iteration order, so list order becomes array order. An empty list yields
             * "Passenger":[], and a null one is omitted under default settings.
             */
            public static class PassengersBean {
                @SerializedName("Passenger")
                private List<PassengerBean> Passenger;

                /**
                 * Returns the live list held by this object. Adding or removing entries through it
                 * changes the request directly, and it is null until setPassenger is called.
                 */
                public List<PassengerBean> getPassenger() {
                    return Passenger;
                }

                public void setPassenger(List<PassengerBean> Passenger) {
                    this.Passenger = Passenger;
                }

                /**
                 * One traveller entry. PaxSeqNo is a caller-supplied String; nothing here numbers
                 * passengers or checks that the numbers are unique or match list positions. For
                 * example, two entries may both carry "1".
                 */
                public static class PassengerBean {
                    /**
                     * PaxSeqNo :
                     * Title :
                     * FirstName :
                     * PassengerType :
                     * LastName :
                     * DateOfBirth :
                     * NationalityCountry :
                     */

                    @SerializedName("PaxSeqNo")
                    private String PaxSeqNo;
                    @SerializedName("Title")
                    private String Title;
                    @SerializedName("FirstName")
                    private String FirstName;
                    /**
                     * Free String; no set of passenger types is enforced here, and whatever text
                     * is given is sent.
                     */
                    @SerializedName("PassengerType")
                    private String PassengerType;
                    @SerializedName("LastName")
                    private String LastName;
                    /**
                     * Held and sent as text. No date format is checked here, so "1990-05-01" and
                     * "01/05/1990" are both passed through as set.
                     */
                    @SerializedName("DateOfBirth")
                    private String DateOfBirth;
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

                    public String getPassengerType() {
                        return PassengerType;
                    }

                    public void setPassengerType(String PassengerType) {
                        this.PassengerType = PassengerType;
                    }

                    public String getLastName() {
                        return LastName;
                    }

                    public void setLastName(String LastName) {
                        this.LastName = LastName;
                    }

                    public String getDateOfBirth() {
                        return DateOfBirth;
                    }

                    public void setDateOfBirth(String DateOfBirth) {
                        this.DateOfBirth = DateOfBirth;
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
             * Same pattern as PassengersBean. The Segment list is written as a JSON array in
             * iteration order; an empty list yields "Segment":[] and a null list is omitted under
             * default Gson settings.
             */
            public static class SegmentsBean {
                @SerializedName("Segment")
                private List<SegmentBean> Segment;

                /**
                 * Returns the live list rather than a copy, so changes through it affect the
                 * serialized request.
                 */
                public List<SegmentBean> getSegment() {
                    return Segment;
                }

                public void setSegment(List<SegmentBean> Segment) {
                    this.Segment = Segment;
                }

                /**
                 * One flight leg. Date and time are split into separate Strings (DepDate/DepTime,
                 * ArrDate/ArrTime), and nothing here checks that arrival follows departure or that
                 * consecutive segments connect.
                 */
                public static class SegmentBean {
                    /**
                     * TrackNo :
                     * SegmentSeqNo :
                     * AirlineCode :
                     * FlightNo :
                     * FromAirportCode :
                     * ToAirportCode :
                     * DepDate :
                     * DepTime :
                     * ArrDate :
                     * ArrTime :
                     * FlightClass :
                     * MainClass :
                     */

                    @SerializedName("TrackNo")
                    private String TrackNo;
                    /**
                     * Caller-supplied sequence text. Its order is not tied to the list position,
                     * and nothing checks it for uniqueness.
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
                    /**
                     * Stored as text with no parsing. A malformed date reaches the JSON unchanged,
                     * as does an unset one (omitted under default Gson settings).
                     */
                    @SerializedName("DepDate")
                    private String DepDate;
                    @SerializedName("DepTime")
                    private String DepTime;
                    @SerializedName("ArrDate")
                    private String ArrDate;
                    @SerializedName("ArrTime")
                    private String ArrTime;
                    /**
                     * FlightClass and MainClass are two independent Strings. Setting one does not
                     * derive or fill the other.
                     */
                    @SerializedName("FlightClass")
                    private String FlightClass;
                    @SerializedName("MainClass")
                    private String MainClass;

                    public String getTrackNo() {
                        return TrackNo;
                    }

                    /**
                     * This segment-level TrackNo is independent of BookTicketRequestBean's
                     * TrackNo. It is not copied from there, so it must be set on each segment that
                     * needs it.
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

                    public void setMainClass(String MainClass) {
                        this.MainClass = MainClass;
                    }
                }
            }
        }
    }
}
