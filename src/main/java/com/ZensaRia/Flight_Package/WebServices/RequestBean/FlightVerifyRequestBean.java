/*
 * Describes the JSON body of a flight verification call:
 * {"RequestXml":{"Authenticate":{...},"VerifyFlightDetailRequest":{"TrackNo":"..."}}}. The outer
 * bean holds one RequestXmlBean that pairs credentials with a block carrying only TrackNo. The
 * objects can be linked by setters in any order, since each stores a reference, and Gson
 * serializes the tree by its @SerializedName keys. Values are Strings sent unchanged.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

/**
 * Under default Gson settings a null RequestXml is omitted, so a freshly constructed, unfilled
 * instance serializes to {}.
 */
public class FlightVerifyRequestBean {

    /**
     * RequestXml : {"Authenticate":{"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""},"VerifyFlightDetailRequest":{"TrackNo":""}}
     */

    @SerializedName("RequestXml")
    private RequestXmlBean RequestXml;

    public RequestXmlBean getRequestXml() {
        return RequestXml;
    }

    public void setRequestXml(RequestXmlBean requestXmlBean) {
        RequestXml = requestXmlBean;
    }

    /**
     * Same layout as FareRuleRequestBean's middle layer except for the second key. The nested
     * classes are static so Gson can instantiate them on their own.
     */
    public static class RequestXmlBean {
        /**
         * Authenticate : {"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""}
         * VerifyFlightDetailRequest : {"TrackNo":""}
         */

        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;
        /**
         * Serialized under VerifyFlightDetailRequest. The key is case-sensitive and fixed by the
         * annotation, not by the field name.
         */
        @SerializedName("VerifyFlightDetailRequest")
        private VerifyFlightDetailRequestBean VerifyFlightDetailRequest;

        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        public void setAuthenticate(AuthenticateBean authenticateBean) {
            Authenticate = authenticateBean;
        }

        public VerifyFlightDetailRequestBean getVerifyFlightDetailRequest() {
            return VerifyFlightDetailRequest;
        }

        public void setVerifyFlightDetailRequest(VerifyFlightDetailRequestBean verifyFlightDetailRequestBean) {
            VerifyFlightDetailRequest = verifyFlightDetailRequestBean;
        }

        /**
         * Credentials type for this request alone; not assignable to or from the AuthenticateBean
         * of any other request bean here.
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
         * Carries just the TrackNo to verify. As a String, an identifier with leading zeros keeps
         * them, and nothing here checks that it is non-empty.
         */
        public static class VerifyFlightDetailRequestBean {
            /**
             * TrackNo :
             */

            @SerializedName("TrackNo")
            private String TrackNo;

            public String getTrackNo() {
                return TrackNo;
            }

            public void setTrackNo(String TrackNo) {
                this.TrackNo = TrackNo;
            }
        }
    }
}
