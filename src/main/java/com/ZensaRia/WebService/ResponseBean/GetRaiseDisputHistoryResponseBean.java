/*
 * Holds a dispute history reply: a status code, a status text and a list of DataBean rows, one per
 * dispute, each giving a transaction ID, a date and time, a remark, a message and a dispute
 * status. All row values are strings, stored and returned unchanged.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetRaiseDisputHistoryResponseBean {

    private String statuscode;
    private String status;
    /**
     * Null until set; a null list and an empty list are different states that a reader must each
     * handle.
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

        private String TransactionID;
        /**
         * Kept as text, so rows are not sorted or compared by time here; the order is the one the
         * list was given in.
         */
        private String DateTime;
        private String Remark;
        private String Message;
        private String DisputeStatus;

        public String getTransactionID() {
            return TransactionID;
        }

        public void setTransactionID(String transactionID) {
            TransactionID = transactionID;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String dateTime) {
            DateTime = dateTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getDisputeStatus() {
            return DisputeStatus;
        }

        public void setDisputeStatus(String disputeStatus) {
            DisputeStatus = disputeStatus;
        }
    }
}
