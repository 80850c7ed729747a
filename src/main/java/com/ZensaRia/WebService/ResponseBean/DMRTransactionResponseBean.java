/*
 * Holds a DMR transaction list reply: string status code and status, and a list of transaction
 * rows, each with a GUID, narration, net amount, status, surcharge, total and date, all kept as
 * strings. The beans only store and return values, with no parsing or checks.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class DMRTransactionResponseBean {

    private String statuscode;
    private String status;
    /**
     * Null until set and returned as stored, so edits through getData() change this bean.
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

        /**
         * Fields start with a capital letter; a name-based JSON binding such as Gson's default
         * matches keys to these names as spelled, so renaming a field changes the key it reads.
         */
        private String GUID;
        private String Narration;
        private String NetAmount;
        private String Status;
        private String SurchargeAmount;
        /**
         * TotalAmount is stored as received; nothing here ties it to NetAmount plus
         * SurchargeAmount.
         */
        private String TotalAmount;
        private String TransactionDate;

        public String getGUID() {
            return GUID;
        }

        public void setGUID(String guid) {
            GUID = guid;
        }

        public String getNarration() {
            return Narration;
        }

        public void setNarration(String narration) {
            Narration = narration;
        }

        public String getNetAmount() {
            return NetAmount;
        }

        public void setNetAmount(String netAmount) {
            NetAmount = netAmount;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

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

        public String getTransactionDate() {
            return TransactionDate;
        }

        public void setTransactionDate(String transactionDate) {
            TransactionDate = transactionDate;
        }
    }
}
