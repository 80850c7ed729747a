package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

public class BaggageAllowanceRequestBean {

    /**
     * The serialized shape is
     * {"RequestXml":{"Authenticate":{...},"GetBaggageAllowanceRequest":{"TrackNo":"..."}}}. Under
     * Gson's defaults, a null block is omitted rather than sent.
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
     * Its layout mirrors the additional-services bean, but the type is distinct, so its beans are
     * not interchangeable with that request.
     */
    public static class RequestXmlBean {
        @SerializedName("Authenticate")
        private AuthenticateBean Authenticate;
        @SerializedName("GetBaggageAllowanceRequest")
        private GetBaggageAllowanceRequestBean GetBaggageAllowanceRequest;

        public AuthenticateBean getAuthenticate() {
            return Authenticate;
        }

        public void setAuthenticate(AuthenticateBean Authenticate) {
            this.Authenticate = Authenticate;
        }

        public GetBaggageAllowanceRequestBean getGetBaggageAllowanceRequest() {
            return GetBaggageAllowanceRequest;
        }

        public void setGetBaggageAllowanceRequest(GetBaggageAllowanceRequestBean GetBaggageAllowanceRequest) {
            this.GetBaggageAllowanceRequest = GetBaggageAllowanceRequest;
        }

        /**
         * The four credential strings are sent as set, with no validation or encoding in this
         * class.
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
         * TrackNo is the only payload value, and it is sent as given, with no format check.
         */
        public static class GetBaggageAllowanceRequestBean {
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
