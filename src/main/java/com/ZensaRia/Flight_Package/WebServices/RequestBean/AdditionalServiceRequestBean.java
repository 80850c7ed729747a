/*
 * Models the JSON body for the additional-services call: an outer RequestXml object holding an
 * Authenticate block of agent credentials and a GetAdditionalServicesRequest block with a TrackNo.
 * Callers fill the inner beans, attach them through setters, and pass the whole object to
 * getAdditionalService. The @SerializedName values, not the Java field names, fix the JSON keys,
 * so renaming a field leaves the wire format unchanged.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

/**
 * The serialized shape is
 * {"RequestXml":{"Authenticate":{...},"GetAdditionalServicesRequest":{"TrackNo":"..."}}}. Under
 * Gson's default settings, a null field or inner bean is omitted rather than sent as null.
 */
public class AdditionalServiceRequestBean {

    @SerializedName("RequestXml")
    private RequestXmlBean RequestXml;

    public RequestXmlBean getRequestXml() {
        return RequestXml;
    }

    public void setRequestXml(RequestXmlBean RequestXml) {
        this.RequestXml = RequestXml;
    }

    /**
     * This has the same two-part layout as the other request beans' RequestXmlBean, but it is a
     * separate nested type, so its instances cannot be reused in another request class.
     */
    public static class RequestXmlBean {
        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;
        @SerializedName("GetAdditionalServicesRequest")
        private GetAdditionalServicesRequestBean GetAdditionalServicesRequest;

        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        public void setAuthenticate(AuthenticateBean Authenticate) {
            this.Authenticate = Authenticate;
        }

        public GetAdditionalServicesRequestBean getGetAdditionalServicesRequest() {
            return GetAdditionalServicesRequest;
        }

        public void setGetAdditionalServicesRequest(GetAdditionalServicesRequestBean GetAdditionalServicesRequest) {
            this.GetAdditionalServicesRequest = GetAdditionalServicesRequest;
        }

        /**
         * All four credentials are plain strings sent exactly as set. Nothing here checks, trims
         * or encodes them.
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
         * TrackNo is the only payload field. The same key also appears in the baggage allowance
         * request.
         */
        public static class GetAdditionalServicesRequestBean {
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
