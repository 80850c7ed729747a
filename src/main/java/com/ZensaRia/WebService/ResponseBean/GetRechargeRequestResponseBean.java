/*
 * Holds a reply with a status code, a status text and a single DataBean giving a status and a
 * message, both strings.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GetRechargeRequestResponseBean {

    private String statuscode;
    private String status;
    /**
     * One object, not a list as in the other reply beans; with Gson a JSON array under this key
     * would fail to bind to it.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String Status;
        private String Message;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
