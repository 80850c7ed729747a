/*
 * Describes the flat JSON body of a booking-list query: an Authenticate credentials block beside
 * FromDate, ToDate and PageCount, with no RequestXml wrapper, unlike BookTicketRequestBeanMain.
 * Callers fill it through the setters, and Gson writes it using the @SerializedName keys. Every
 * value is a String passed through unchanged, so date format and page numbering are left to the
 * caller.
 */
package com.ZensaRia.Flight_Package.WebServices.RequestBean;

import com.google.gson.annotations.SerializedName;

public class BookingListRequestBean {
    /**
     * Authenticate : {"InterfaceCode":"","InterfaceAuthKey":"","AgentCode":"","Password":""}
     * FromDate :
     * ToDate :
     * PageCount :
     */

    @SerializedName("Authenticate")
    private AuthenticateBean Authenticate;
    @SerializedName("FromDate")
    private String FromDate;
    @SerializedName("ToDate")
    private String ToDate;
    /**
     * PageCount is text, so page 2 must be set as "2" and is written as the JSON string "2".
     * Nothing here checks that it is numeric or positive.
     */
    @SerializedName("PageCount")
    private String PageCount;

    public AuthenticateBean getAuthenticate() {
        return Authenticate;
    }

    public void setAuthenticate(AuthenticateBean AuthenticateBean) {
        this.Authenticate = AuthenticateBean;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String FromDate) {
        this.FromDate = FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String ToDate) {
        this.ToDate = ToDate;
    }

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String PageCount) {
        this.PageCount = PageCount;
    }

    /**
     * Static, so Gson can build it without an outer instance. It is a separate type from the
     * same-named class in BookTicketRequestBeanMain, though the four keys match.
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
