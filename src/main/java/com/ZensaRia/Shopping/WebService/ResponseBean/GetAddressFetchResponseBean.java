/*
 * Gson maps the fetchaddress reply into this bean through the SerializedName keys. AddressActivity
 * checks statuscode for "TXN", shows status otherwise, and uses data as the list that both the
 * adapter and the order read. After parsing, only the selected flag changes.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of fetchaddress: the delivery addresses the shop member saved. "selected" is not in the reply:
 * the address screen marks the one the order goes to.
 */
public class GetAddressFetchResponseBean {
    /**
     * Null when the reply has no data key; AddressActivity checks for that before it replaces its
     * list.
     */
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("status")
    private String status;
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

    public static class DataBean {
        /**
         * An int, so a missing key parses as 0. The value goes into the edit bundle and into the
         * submitorder request as AddressID.
         */
        @SerializedName("AddressID")
        private int AddressID;
        @SerializedName("FirstName")
        private String FirstName;
        @SerializedName("LastName")
        private String LastName;
        @SerializedName("Email")
        private String Email;
        @SerializedName("Mobile")
        private String Mobile;
        @SerializedName("Address")
        private String Address;
        @SerializedName("Landmark")
        private String Landmark;
        /**
         * CityName and StateName are parsed, but AddressActivity does not put them into the edit
         * bundle.
         */
        @SerializedName("CityName")
        private String CityName;
        @SerializedName("StateName")
        private String StateName;
        @SerializedName("ZIP")
        private String ZIP;

        public int getAddressID() {
            return AddressID;
        }

        public void setAddressID(int AddressID) {
            this.AddressID = AddressID;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getLandmark() {
            return Landmark;
        }

        public void setLandmark(String Landmark) {
            this.Landmark = Landmark;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getZIP() {
            return ZIP;
        }

        public void setZIP(String ZIP) {
            this.ZIP = ZIP;
        }

        /**
         * Having no annotation, Gson would still fill this field from a "selected" key matched by
         * its own name. Since the reply has no such key, every parsed bean starts false, and only
         * AddressActivity's radio loop sets it.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
