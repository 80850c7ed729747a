/*
 * Holds a referral history reply: a status code, a status text and a list of DataBean rows, each
 * with a date and time, the referred person's email and mobile, and the points earned. Every row
 * value is a string.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetRefferalHistoryResponseBean {

    private String statuscode;
    private String status;
    /**
     * Null until set; the getter returns the same list, not a copy.
     */
    private List<DataBean> data;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String DateTime;
        private String ReferredEmail;
        private String ReferredMobile;
        /**
         * Points are text, so summing them needs each value parsed; the key spelling follows this
         * field name under Gson's default binding.
         */
        private String RefferalPoints;

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String dateTime) {
            DateTime = dateTime;
        }

        public String getReferredEmail() {
            return ReferredEmail;
        }

        public void setReferredEmail(String referredEmail) {
            ReferredEmail = referredEmail;
        }

        public String getReferredMobile() {
            return ReferredMobile;
        }

        public void setReferredMobile(String referredMobile) {
            ReferredMobile = referredMobile;
        }

        public String getRefferalPoints() {
            return RefferalPoints;
        }

        public void setRefferalPoints(String refferalPoints) {
            RefferalPoints = refferalPoints;
        }
    }
}
