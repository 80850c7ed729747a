/*
 * Gson-mapped reply for a settlement report: a statuscode and status pair plus a list of DataBean
 * rows. Each row holds member and registration identifiers, a narration, amounts and request and
 * payment states. Amount, TotalAmount, Date and IsPaid are kept as strings exactly as received.
 */
package com.ZensaRia.aeps_pan_history.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AEPSSettlementReportResponseBean {

    /**
     * The SerializedName keys fix the JSON names, so renaming a Java field does not change
     * parsing. Gson matches keys case-sensitively, so they must equal the server's spelling
     * exactly.
     */
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    /**
     * Gson leaves this null when the reply has no "data" key, so readers should check it before
     * iterating.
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
     * One report row. "Status" maps to an int, while the separate "Status1" key maps to a String.
     */
    public static class DataBean {
        /**
         * A missing "Status" key leaves the primitive at 0, so 0 cannot be told apart from an
         * absent value.
         */
        @SerializedName("Status")
        private int Status;
        @SerializedName("SrNo")
        private int SrNo;
        @SerializedName("MemberID")
        private String MemberID;
        @SerializedName("BCRegistrationId")
        private String BCRegistrationId;
        @SerializedName("Narration")
        private String Narration;
        /**
         * Held as text, so the server's formatting is kept; any arithmetic needs the value parsed
         * first.
         */
        @SerializedName("Amount")
        private String Amount;
        @SerializedName("TotalAmount")
        private String TotalAmount;
        @SerializedName("RequestStatus")
        private String RequestStatus;
        @SerializedName("Status1")
        private String Status1;
        /**
         * A raw string with no date parsing applied; its format is whatever the server sends.
         */
        @SerializedName("Date")
        private String Date;
        /**
         * A String, not a boolean, so callers compare its text rather than test a flag.
         */
        @SerializedName("IsPaid")
        private String IsPaid;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getSrNo() {
            return SrNo;
        }

        public void setSrNo(int srNo) {
            SrNo = srNo;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String memberID) {
            MemberID = memberID;
        }

        public String getBCRegistrationId() {
            return BCRegistrationId;
        }

        public void setBCRegistrationId(String BCRegistrationId) {
            this.BCRegistrationId = BCRegistrationId;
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

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getRequestStatus() {
            return RequestStatus;
        }

        public void setRequestStatus(String RequestStatus) {
            this.RequestStatus = RequestStatus;
        }

        public String getStatus1() {
            return Status1;
        }

        public void setStatus1(String Status1) {
            this.Status1 = Status1;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getIsPaid() {
            return IsPaid;
        }

        public void setIsPaid(String IsPaid) {
            this.IsPaid = IsPaid;
        }
    }
}
