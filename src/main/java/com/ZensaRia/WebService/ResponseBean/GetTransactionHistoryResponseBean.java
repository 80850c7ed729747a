/*
 * Holds a reply with a status code, a status text and a list of DataBean rows, each describing one
 * transaction with its id, type, narration, amount, balance and time. The getters and setters only
 * store and return values; no parsing, ordering or validation happens here.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetTransactionHistoryResponseBean {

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

    /**
     * A single row of the data list; with Gson's default naming the keys must match these
     * capitalised field names exactly.
     */
    public static class DataBean {

        /**
         * Status and SrNo are ints and default to 0 when absent, while every other field is a
         * String and is left null when missing.
         */
        private int Status;
        private String Message;
        private int SrNo;
        private String TransactionID;
        private String TransactionType;
        private String Narration;
        /**
         * Amount and Balance are kept as text, so any arithmetic or formatting needs an explicit
         * parse by the caller; DateTime is likewise raw text, with no format enforced here.
         */
        private String Amount;
        private String Balance;
        private String DateTime;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getSrNo() {
            return SrNo;
        }

        public void setSrNo(int srNo) {
            SrNo = srNo;
        }

        public String getTransactionID() {
            return TransactionID;
        }

        public void setTransactionID(String transactionID) {
            TransactionID = transactionID;
        }

        public String getTransactionType() {
            return TransactionType;
        }

        public void setTransactionType(String transactionType) {
            TransactionType = transactionType;
        }

        public String getNarration() {
            return Narration;
        }

        public void setNarration(String narration) {
            Narration = narration;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String balance) {
            Balance = balance;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String dateTime) {
            DateTime = dateTime;
        }
    }
}
