/*
 * Gson-mapped reply listing downline members: a statuscode and status pair plus DataBean rows.
 * Each row combines member identity (ID, name, mobile, package name) with wallet totals (Debit,
 * Credit, Balance as doubles), the IsDelete and IsActive flags, add and update date strings and
 * the int fields MsrNo and ParentMsrNo.
 */
package com.ZensaRia.aeps_pan_history.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownlineModelClass {
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    /**
     * Null when the reply has no "data" key.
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

    public static class DataBean {

        /**
         * A missing "Status" key leaves 0, the default for an int.
         */
        @SerializedName("Status")
        private int Status;
        @SerializedName("MemberID")
        private String MemberID;
        @SerializedName("MemberName")
        private String MemberName;
        /**
         * The JSON key is spelled exactly as the field name, including case.
         */
        @SerializedName("AEPS2EWalletBalanceID")
        private int AEPS2EWalletBalanceID;
        @SerializedName("MsrNo")
        private int MsrNo;
        /**
         * Debit, Credit and Balance are read as independent numbers from the reply; none is
         * computed from the others here.
         */
        @SerializedName("Debit")
        private double Debit;
        @SerializedName("Credit")
        private double Credit;
        @SerializedName("Balance")
        private double Balance;
        /**
         * A missing key leaves the boolean false, so an absent value reads the same as an explicit
         * false.
         */
        @SerializedName("IsDelete")
        private boolean IsDelete;
        @SerializedName("IsActive")
        private boolean IsActive;
        /**
         * AddDate and LastUpdate keep the server's text, with no date parsing.
         */
        @SerializedName("AddDate")
        private String AddDate;
        @SerializedName("LastUpdate")
        private String LastUpdate;
        @SerializedName("ParentMsrNo")
        private int ParentMsrNo;
        /**
         * "mobile" and "packagename" use lower-case keys, unlike the rest of the row, and must
         * match that casing in the JSON.
         */
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("packagename")
        private String packagename;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String MemberID) {
            this.MemberID = MemberID;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public int getAEPS2EWalletBalanceID() {
            return AEPS2EWalletBalanceID;
        }

        public void setAEPS2EWalletBalanceID(int AEPS2EWalletBalanceID) {
            this.AEPS2EWalletBalanceID = AEPS2EWalletBalanceID;
        }

        public int getMsrNo() {
            return MsrNo;
        }

        public void setMsrNo(int MsrNo) {
            this.MsrNo = MsrNo;
        }

        public double getDebit() {
            return Debit;
        }

        public void setDebit(double Debit) {
            this.Debit = Debit;
        }

        public double getCredit() {
            return Credit;
        }

        public void setCredit(double Credit) {
            this.Credit = Credit;
        }

        public double getBalance() {
            return Balance;
        }

        public void setBalance(double Balance) {
            this.Balance = Balance;
        }

        /**
         * The "is" prefix on a field that already starts with Is gives isIsDelete. Gson reads
         * fields, not getters, so these names do not affect parsing.
         */
        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public boolean isIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getLastUpdate() {
            return LastUpdate;
        }

        public void setLastUpdate(String LastUpdate) {
            this.LastUpdate = LastUpdate;
        }

        public int getParentMsrNo() {
            return ParentMsrNo;
        }

        public void setParentMsrNo(int ParentMsrNo) {
            this.ParentMsrNo = ParentMsrNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPackagename() {
            return packagename;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }
    }
}
