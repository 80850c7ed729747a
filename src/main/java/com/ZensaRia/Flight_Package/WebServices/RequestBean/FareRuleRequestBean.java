/*
 * Describes the JSON body of a fare-rule lookup:
 * {"RequestXml":{"Authenticate":{...},"GetFareRuleRequest":{"TrackNo":"..."}}}. The outer bean
 * holds a RequestXmlBean, which pairs the credentials block with a single-field request block.
 * Callers build the objects, link them through the setters, and Gson writes the result. Nothing
 * here checks that TrackNo or the credentials are set.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads and writes the private field directly, so the accessors serve only application code.
 */
public class FareRuleRequestBean {


    /**
     * RequestXml : {"Authenticate":{"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""},"GetFareRuleRequest":{"TrackNo":""}}
     */

    @SerializedName("RequestXml")
    private RequestXmlBean RequestXml;

    public RequestXmlBean getRequestXml() {
        return RequestXml;
    }

    public void setRequestXml(RequestXmlBean RequestXmlBean) {
        this.RequestXml = RequestXmlBean;
    }

    /**
     * Same layout as the middle layer of FlightVerifyRequestBean apart from the second key:
     * GetFareRuleRequest here, VerifyFlightDetailRequest there. The two are separate types and not
     * interchangeable.
     */
    public static class RequestXmlBean {
        /**
         * Authenticate : {"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""}
         * GetFareRuleRequest : {"TrackNo":""}
         */

        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;
        /**
         * Serialized under the case-sensitive key GetFareRuleRequest. It is null on a new instance
         * until its setter is called.
         */
        @SerializedName("GetFareRuleRequest")
        private GetFareRuleRequestBean GetFareRuleRequest;

        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        public void setAuthenticate(AuthenticateBean AuthenticateBean) {
            this.Authenticate = AuthenticateBean;
        }

        public GetFareRuleRequestBean getGetFareRuleRequest() {
            return GetFareRuleRequest;
        }

        public void setGetFareRuleRequest(GetFareRuleRequestBean GetFareRuleRequestBean) {
            this.GetFareRuleRequest = GetFareRuleRequestBean;
        }

        /**
         * Separate credentials type carrying the same four keys as the other AuthenticateBean
         * classes in this package.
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
         * Single-field block. TrackNo is an opaque String passed through as set, and under Gson's
         * default settings an unset TrackNo yields {"GetFareRuleRequest":{}} rather than an empty
         * string.
         */
        public static class GetFareRuleRequestBean {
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
