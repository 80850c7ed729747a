/*
 * Describes a flat JSON request holding an Authenticate credentials block and two route values
 * keyed source and destination, with no RequestXml wrapper. It has the same shape and keys as
 * SourceRequestBean, but the two are separate types, so an instance of one cannot be passed where
 * the other is expected. Values are Strings sent unchanged.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

public class DestinationRequestBean {

    /**
     * Authenticate : {"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""}
     * source :
     * destination :
     */

    @SerializedName("Authenticate")
    private AuthenticateBean Authenticate;
    /**
     * Unlike the capitalised keys elsewhere in these beans, source and destination are lowercase
     * in the JSON. Key matching is case-sensitive, so changing the annotation's case would send a
     * different key.
     */
    @SerializedName("source")
    private String source;
    @SerializedName("destination")
    private String destination;

    public AuthenticateBean getAuthenticate() {
        return Authenticate;
    }

    public void setAuthenticate(AuthenticateBean AuthenticateBean) {
        this.Authenticate = AuthenticateBean;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Own credentials type, static so Gson can create it without an outer instance. Its four
     * Strings are written as given.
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
}
