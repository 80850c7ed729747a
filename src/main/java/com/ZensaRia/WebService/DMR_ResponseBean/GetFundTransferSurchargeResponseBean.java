/*
 * Holds a fund-transfer surcharge reply: string status code and status, and a data bean with the
 * surcharge and the total amount, both as strings.
 */
package com.ZensaRia.WebService.DMR_ResponseBean;

public class GetFundTransferSurchargeResponseBean {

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
     * Null until set; check it before reading the amounts.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Amounts are Strings; Double.parseDouble or BigDecimal is needed for arithmetic, and both
         * throw on null or non-numeric text.
         */
        private String SurchargeAmount;
        private String TotalAmount;

        public String getSurchargeAmount() {
            return SurchargeAmount;
        }

        public void setSurchargeAmount(String surchargeAmount) {
            SurchargeAmount = surchargeAmount;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }
    }
}
