/*
 * Gson model for a bank account details response, holding a status, a status code and a list of
 * account entries. Both the outer class and DataDTO implement Serializable, so a whole response or
 * a single entry can be placed in an Intent extra or a Bundle. Gson fills the list with an
 * ArrayList, which is itself serializable, so the nested data is carried along.
 */
package com.ZensaRia.UPI.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBankDetailsResponseBean implements Serializable {

    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * Null when the data key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One bank account entry. The Integer and Boolean fields are boxed, so keys missing from the
     * JSON leave them null rather than zero or false, and unboxing such a null throws.
     */
    public static class DataDTO implements Serializable{

        @SerializedName("AddDate")
        private String AddDate;
        @SerializedName("LastUpdate")
        private String LastUpdate;
        @SerializedName("IsDelete")
        private Boolean IsDelete;
        @SerializedName("IsActive")
        private Boolean IsActive;
        /**
         * Status and Status1 map to two distinct JSON keys and are stored separately.
         */
        @SerializedName("Status")
        private String Status;
        @SerializedName("AccountHolderName")
        private String AccountHolderName;
        @SerializedName("BankName")
        private String BankName;
        /**
         * MemberBankerID and BankerMasterID come from separate keys; BankerMasterID also appears
         * in the GetAllBankResponseBean entries.
         */
        @SerializedName("MemberBankerID")
        private Integer MemberBankerID;
        @SerializedName("BankerMasterID")
        private Integer BankerMasterID;
        @SerializedName("BankBranch")
        private String BankBranch;
        @SerializedName("AccountType")
        private String AccountType;
        /**
         * The account number and IFSC code are strings, so leading zeros and letters are kept
         * exactly as sent.
         */
        @SerializedName("AccountNumber")
        private String AccountNumber;
        @SerializedName("IFSCCode")
        private String IFSCCode;
        @SerializedName("BankDesc")
        private String BankDesc;
        @SerializedName("MsrNo")
        private Integer MsrNo;
        @SerializedName("Status1")
        private String Status1;
        @SerializedName("IsApprove")
        private Boolean IsApprove;
        /**
         * Like AddDate and LastUpdate, this stays an unparsed string.
         */
        @SerializedName("ApproveDate")
        private String ApproveDate;

        public String getStatus() {
            return Status;
        }

        /**
         * The field name starts with an upper-case letter and the parameter differs only in case,
         * so the assignment needs no this.
         */
        public void setStatus(String status) {
            Status = status;
        }

        public Integer getMemberBankerID() {
            return MemberBankerID;
        }

        public void setMemberBankerID(Integer MemberBankerID) {
            this.MemberBankerID = MemberBankerID;
        }

        public Integer getBankerMasterID() {
            return BankerMasterID;
        }

        public void setBankerMasterID(Integer BankerMasterID) {
            this.BankerMasterID = BankerMasterID;
        }

        public String getBankBranch() {
            return BankBranch;
        }

        public void setBankBranch(String BankBranch) {
            this.BankBranch = BankBranch;
        }

        public String getAccountType() {
            return AccountType;
        }

        public void setAccountType(String AccountType) {
            this.AccountType = AccountType;
        }

        public String getAccountNumber() {
            return AccountNumber;
        }

        public void setAccountNumber(String AccountNumber) {
            this.AccountNumber = AccountNumber;
        }

        public String getIFSCCode() {
            return IFSCCode;
        }

        public void setIFSCCode(String IFSCCode) {
            this.IFSCCode = IFSCCode;
        }

        public String getBankDesc() {
            return BankDesc;
        }

        public void setBankDesc(String BankDesc) {
            this.BankDesc = BankDesc;
        }

        public Integer getMsrNo() {
            return MsrNo;
        }

        public void setMsrNo(Integer msrNo) {
            MsrNo = msrNo;
        }

        public String getApproveDate() {
            return ApproveDate;
        }

        public void setApproveDate(String approveDate) {
            ApproveDate = approveDate;
        }

        public String getStatus1() {
            return Status1;
        }

        public void setStatus1(String Status1) {
            this.Status1 = Status1;
        }

        /**
         * Returns the boxed value, which is null when the key was absent from the JSON.
         */
        public Boolean isIsApprove() {
            return IsApprove;
        }

        public void setIsApprove(Boolean IsApprove) {
            this.IsApprove = IsApprove;
        }

        public Boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(Boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public Boolean isIsActive() {
            return IsActive;
        }

        public void setIsActive(Boolean IsActive) {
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

        public String getAccountHolderName() {
            return AccountHolderName;
        }

        public void setAccountHolderName(String AccountHolderName) {
            this.AccountHolderName = AccountHolderName;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }
    }
}
