/*
 * Holds a surcharge table reply: string status code and status, and a list of rows, each with an
 * id, a start value, an end value and a surcharge, all as strings.
 */
package com.ZensaRia.WebService.DMR_ResponseBean;

import java.util.List;

public class GetSurchargeResponseBean {

    private String statuscode;
    private String status;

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
    /**
     * Null until set, and returned as stored, so edits through getData() change this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Bounds are Strings; comparing them as text misorders numbers, e.g. "500" sorts after
         * "1000", so parse them before finding the row an amount falls in.
         */
        private String startval;
        private String endval;
        private String surcharge;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartval() {
            return startval;
        }

        public void setStartval(String startval) {
            this.startval = startval;
        }

        public String getEndval() {
            return endval;
        }

        public void setEndval(String endval) {
            this.endval = endval;
        }

        public String getSurcharge() {
            return surcharge;
        }

        public void setSurcharge(String surcharge) {
            this.surcharge = surcharge;
        }
    }
}
