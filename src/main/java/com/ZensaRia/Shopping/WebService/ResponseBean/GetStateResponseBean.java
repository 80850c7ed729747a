/*
 * Holds the parsed reply of a state-list request. Gson fills status, statuscode and a list of
 * DataBean records, each carrying a state's id and name, its country id and name, two date strings
 * and two flags. All values are stored exactly as received, and the class performs no filtering or
 * lookup between states and countries.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStateResponseBean {
    /**
     * data is null when the key is missing or null, and otherwise an ArrayList kept in the order
     * the server sent.
     */
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("status")
    private String status;
    /**
     * statuscode is kept as text, so a numeric code such as 200 arrives as "200".
     */
    @SerializedName("statuscode")
    private String statuscode;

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
     * One state record, created by Gson through the implicit no-arg constructor with its private
     * fields set by reflection.
     */
    public static class DataBean {

        /**
         * StateID and CountryID default to 0 when absent, and a fractional JSON number in either
         * makes the int parse throw.
         */
        @SerializedName("StateID")
        private int StateID;
        @SerializedName("StateName")
        private String StateName;
        @SerializedName("CountryID")
        private int CountryID;
        /**
         * AddDate and LastUpdate are raw server text; nothing here parses or orders them.
         */
        @SerializedName("AddDate")
        private String AddDate;
        /**
         * IsActive and IsDelete default to false when missing. Records are not filtered on them
         * here, so inactive or deleted entries still appear in data.
         */
        @SerializedName("IsActive")
        private boolean IsActive;
        @SerializedName("LastUpdate")
        private String LastUpdate;
        @SerializedName("IsDelete")
        private boolean IsDelete;
        /**
         * CountryName is taken as sent and is not looked up from CountryID.
         */
        @SerializedName("CountryName")
        private String CountryName;

        public int getStateID() {
            return StateID;
        }

        public void setStateID(int StateID) {
            this.StateID = StateID;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public int getCountryID() {
            return CountryID;
        }

        public void setCountryID(int CountryID) {
            this.CountryID = CountryID;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public boolean isIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public String getLastUpdate() {
            return LastUpdate;
        }

        public void setLastUpdate(String LastUpdate) {
            this.LastUpdate = LastUpdate;
        }

        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String CountryName) {
            this.CountryName = CountryName;
        }
    }
}
