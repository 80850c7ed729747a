/*
 * Models a check-ID response for Gson. Each @SerializedName pins the JSON key, so renaming a Java
 * field leaves parsing unchanged. The root holds string status and statuscode plus a list of
 * DataDTO records, and keys absent from the JSON leave their fields null.
 */
package com.ZensaRia.WebService.DMT_3AEPS;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCheckBcIDResponseBean {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<DataDTO> data;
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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Holds one record per element of the data array. An empty array gives an empty list, while a
     * missing or null data key leaves getData() null, so callers must check both cases before
     * reading the first record.
     */
    public static class DataDTO {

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
         * Unlike the String fields, Status is a boxed Integer, so it is null when the key is
         * missing. Unboxing it into an int then throws NullPointerException.
         */
        @SerializedName("Status")
        private Integer Status;

        public Integer getStatus() {
            return Status;
        }

        public void setStatus(Integer status) {
            Status = status;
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
