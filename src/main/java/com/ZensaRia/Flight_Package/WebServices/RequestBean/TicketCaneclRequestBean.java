/*
 * Builds the JSON body for a ticket cancellation call. Serializing a TicketCaneclRequestBean with
 * Gson yields {"RequestXml": {"Authenticate": {...}, "TicketCancelRequest": {...}}}, and each key
 * comes from a @SerializedName annotation rather than the Java field name. Callers fill the tree
 * top-down through the setters: credentials go into AuthenticateBean, and the booking reference,
 * remark and flags go into TicketCancelRequestBean, which in turn holds a PassengersBean and a
 * SegmentsBean that wrap lists. Every setter is a plain assignment with no check or copy, so the
 * tree holds exactly the objects and lists handed in. With default Gson settings, any field left
 * null is dropped from the output instead of being written as null.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the request; its only content is the RequestXml object, so with default Gson settings an
 * instance whose RequestXml is unset serializes as an empty JSON object.
 */
public class TicketCaneclRequestBean {

    /**
     * The string "RequestXml" is what goes on the wire; renaming the Java field leaves the JSON
     * unchanged, but editing the annotation string changes it.
     */
    @SerializedName("RequestXml")
    private RequestXmlBean RequestXml;

    public RequestXmlBean getRequestXml() {
        return RequestXml;
    }

    public void setRequestXml(RequestXmlBean RequestXml) {
        this.RequestXml = RequestXml;
    }

    /**
     * Pairs the credential block with the cancellation details as sibling keys under RequestXml;
     * this class requires neither of them.
     */
    public static class RequestXmlBean {

        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;

        @SerializedName("TicketCancelRequest")
        private TicketCancelRequestBean TicketCancelRequest;

        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        public void setAuthenticate(AuthenticateBean Authenticate) {
            this.Authenticate = Authenticate;
        }

        public TicketCancelRequestBean getTicketCancelRequest() {
            return TicketCancelRequest;
        }

        public void setTicketCancelRequest(TicketCancelRequestBean TicketCancelRequest) {
            this.TicketCancelRequest = TicketCancelRequest;
        }

        /**
         * Holds four credential strings that are sent exactly as set under "Authenticate"; nothing
         * here encodes, trims or validates them.
         */
        public static class AuthenticateBean {
            @SerializedName("InterfaceCode")
            private String InterfaceCode;
            @SerializedName("Password")
            private String Password;
            @SerializedName("InterfaceAuthKey")
            private String InterfaceAuthKey;
            @SerializedName("AgentCode")
            private String AgentCode;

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

            /**
             * Assigns the field without "this." because Java names are case sensitive: the
             * parameter password and the field Password are different identifiers.
             */
            public void setPassword(String password) {
                Password = password;
            }
        }

        /**
         * Describes what to cancel: the booking reference in RefNo, the affected passengers and
         * segments, and three free-form strings. IsNoShow is a String, not a boolean, so whatever
         * text the caller sets is sent as a quoted JSON string.
         */
        public static class TicketCancelRequestBean {
            @SerializedName("RefNo")
            private String RefNo;

            @SerializedName("Passengers")
            private PassengersBean Passengers;

            @SerializedName("Segments")
            private SegmentsBean Segments;
            @SerializedName("IsNoShow")
            private String IsNoShow;
            @SerializedName("CancelRemark")
            private String CancelRemark;
            @SerializedName("CancellationType")
            private String CancellationType;

            public String getRefNo() {
                return RefNo;
            }

            public void setRefNo(String RefNo) {
                this.RefNo = RefNo;
            }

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

            public String getIsNoShow() {
                return IsNoShow;
            }

            public void setIsNoShow(String IsNoShow) {
                this.IsNoShow = IsNoShow;
            }

            public String getCancelRemark() {
                return CancelRemark;
            }

            public void setCancelRemark(String CancelRemark) {
                this.CancelRemark = CancelRemark;
            }

            public String getCancellationType() {
                return CancellationType;
            }

            public void setCancellationType(String CancellationType) {
                this.CancellationType = CancellationType;
            }

            /**
             * Adds a wrapper level, so the list appears as {"Passengers": {"Passenger": [...]}}
             * rather than as a bare array under "Passengers".
             */
            public static class PassengersBean {

                @SerializedName("Passenger")
                private List<PassengerBean> Passenger;

                /**
                 * Returns the stored list itself, so adding to it after setPassenger changes what
                 * will be serialized; an empty list is written as [].
                 */
                public List<PassengerBean> getPassenger() {
                    return Passenger;
                }

                public void setPassenger(List<PassengerBean> Passenger) {
                    this.Passenger = Passenger;
                }

                /**
                 * One passenger entry; PaxSeqNo is a string, so a sequence number such as 1 is
                 * sent as "1".
                 */
                public static class PassengerBean {
                    @SerializedName("PaxSeqNo")
                    private String PaxSeqNo;
                    @SerializedName("FirstName")
                    private String FirstName;
                    @SerializedName("LastName")
                    private String LastName;

                    public String getPaxSeqNo() {
                        return PaxSeqNo;
                    }

                    public void setPaxSeqNo(String PaxSeqNo) {
                        this.PaxSeqNo = PaxSeqNo;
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
                }
            }

            /**
             * Same wrapper pattern as PassengersBean: the segments end up as {"Segments":
             * {"Segment": [...]}}.
             */
            public static class SegmentsBean {

                @SerializedName("Segment")
                private List<SegmentBean> Segment;

                public List<SegmentBean> getSegment() {
                    return Segment;
                }

                public void setSegment(List<SegmentBean> Segment) {
                    this.Segment = Segment;
                }

                /**
                 * One flight leg, identified by airline, flight number, airport pair and class.
                 * Its PaxSeqNo uses the same JSON key name as the field in PassengerBean, and all
                 * seven values are plain strings.
                 */
                public static class SegmentBean {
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
                    @SerializedName("FlightClass")
                    private String FlightClass;
                    @SerializedName("PaxSeqNo")
                    private String PaxSeqNo;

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

                    public String getFlightClass() {
                        return FlightClass;
                    }

                    public void setFlightClass(String FlightClass) {
                        this.FlightClass = FlightClass;
                    }

                    public String getPaxSeqNo() {
                        return PaxSeqNo;
                    }

                    public void setPaxSeqNo(String PaxSeqNo) {
                        this.PaxSeqNo = PaxSeqNo;
                    }
                }
            }
        }
    }
}
