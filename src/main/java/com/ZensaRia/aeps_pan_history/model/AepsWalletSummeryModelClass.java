/*
 * Gson-mapped reply for a wallet summary: a statuscode and status pair plus a list of transaction
 * rows. Each row carries an ID, a type, a narration, a date string and numeric Amount and Balance
 * values held as doubles.
 */
package com.ZensaRia.aeps_pan_history.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AepsWalletSummeryModelClass {
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    /**
     * Null when the "data" key is absent from the reply.
     */
    @SerializedName("data")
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
     * Unlike the settlement rows, the amounts here are numbers, so the JSON values must be numeric
     * for Gson to fill them.
     */
    public static class DataBean {

        @SerializedName("Status")
        private int Status;
        @SerializedName("SrNo")
        private int SrNo;
        @SerializedName("TransactionID")
        private String TransactionID;
        @SerializedName("TransactionType")
        private String TransactionType;
        @SerializedName("Narration")
        private String Narration;
        /**
         * Held as binary doubles, so a value such as 10.10 may not be exact. Format it for display
         * rather than compare for equality.
         */
        @SerializedName("Amount")
        private double Amount;
        @SerializedName("Balance")
        private double Balance;
        /**
         * Kept as the server's text, with no date parsing.
         */
        @SerializedName("DateTime")
        private String DateTime;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getSrNo() {
            return SrNo;
        }

        public void setSrNo(int SrNo) {
            this.SrNo = SrNo;
        }

        public String getTransactionID() {
            return TransactionID;
        }

        public void setTransactionID(String TransactionID) {
            this.TransactionID = TransactionID;
        }

        public String getTransactionType() {
            return TransactionType;
        }

        public void setTransactionType(String TransactionType) {
            this.TransactionType = TransactionType;
        }

        public String getNarration() {
            return Narration;
        }

        public void setNarration(String Narration) {
            this.Narration = Narration;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public double getBalance() {
            return Balance;
        }

        public void setBalance(double Balance) {
            this.Balance = Balance;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }
    }
}
