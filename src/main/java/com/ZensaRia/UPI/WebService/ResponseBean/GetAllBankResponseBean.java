/*
 * Gson model for a bank master list response, holding a status text, a status code and a list of
 * bank entries.
 */
package com.ZensaRia.UPI.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllBankResponseBean {

    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * Null when the JSON has no data key; an empty JSON array gives an empty list.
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
     * One bank entry. The Integer and Boolean fields are boxed, so they stay null when a key is
     * absent, and unboxing such a null in a condition throws.
     */
    public static class DataDTO {

        /**
         * The key BankerMasterID also appears in the GetBankDetailsResponseBean entries.
         */
        @SerializedName("BankerMasterID")
        private Integer BankerMasterID;
        @SerializedName("BankerMasterName")
        private String BankerMasterName;
        @SerializedName("IsDelete")
        private Boolean IsDelete;
        @SerializedName("IsActive")
        private Boolean IsActive;
        /**
         * Dates are kept as the raw strings the server sends; nothing here parses them.
         */
        @SerializedName("AddDate")
        private String AddDate;
        @SerializedName("LastUpdate")
        private String LastUpdate;
        @SerializedName("IsAdmin")
        private Boolean IsAdmin;

        public Integer getBankerMasterID() {
            return BankerMasterID;
        }

        public void setBankerMasterID(Integer BankerMasterID) {
            this.BankerMasterID = BankerMasterID;
        }

        public String getBankerMasterName() {
            return BankerMasterName;
        }

        public void setBankerMasterName(String BankerMasterName) {
            this.BankerMasterName = BankerMasterName;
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

        public Boolean isIsAdmin() {
            return IsAdmin;
        }

        public void setIsAdmin(Boolean IsAdmin) {
            this.IsAdmin = IsAdmin;
        }
    }
}
