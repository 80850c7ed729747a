/*
 * Holds a statuscode, a status string and a list of DataBean entries, each with a single Message
 * string. All values pass through the setters unchanged, and getData returns null until setData is
 * called.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetForgetPassResponeBean {

    private String statuscode;
    private String status;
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

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
