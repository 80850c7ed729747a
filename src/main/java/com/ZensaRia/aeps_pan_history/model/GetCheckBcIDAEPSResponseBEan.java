/*
 * Gson-mapped reply for a check on a BC registration: a statuscode and status pair plus DataDTO
 * rows. Each row carries the registration ID, email and mobile, and three further strings,
 * SaltKey, SecretKey and CPId, held as received.
 */
package com.ZensaRia.aeps_pan_history.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCheckBcIDAEPSResponseBEan {

    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    /**
     * Null when the reply has no "data" key.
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

    public static class DataDTO {

        /**
         * A boxed Integer, so a missing "Status" key gives null rather than 0. Unboxing it into an
         * int would throw a NullPointerException.
         */
        @SerializedName("Status")
        private Integer Status;
        @SerializedName("BCRegistrationId")
        private String BCRegistrationId;
        @SerializedName("Email")
        private String Email;
        @SerializedName("Mobile")
        private String Mobile;
        @SerializedName("SaltKey")
        private String SaltKey;
        @SerializedName("SecretKey")
        private String SecretKey;
        @SerializedName("CPId")
        private String CPId;

        /**
         * Returns the boxed value unchanged, null included.
         */
        public Integer getStatus() {
            return Status;
        }

        public void setStatus(Integer Status) {
            this.Status = Status;
        }

        public String getBCRegistrationId() {
            return BCRegistrationId;
        }

        public void setBCRegistrationId(String BCRegistrationId) {
            this.BCRegistrationId = BCRegistrationId;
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

        public String getSaltKey() {
            return SaltKey;
        }

        public void setSaltKey(String SaltKey) {
            this.SaltKey = SaltKey;
        }

        public String getSecretKey() {
            return SecretKey;
        }

        public void setSecretKey(String SecretKey) {
            this.SecretKey = SecretKey;
        }

        public String getCPId() {
            return CPId;
        }

        public void setCPId(String CPId) {
            this.CPId = CPId;
        }
    }
}
