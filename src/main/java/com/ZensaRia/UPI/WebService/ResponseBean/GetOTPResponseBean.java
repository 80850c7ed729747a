/*
 * Gson maps the send-OTP JSON onto this bean by the @SerializedName keys, so Java field names can
 * change without touching the wire format.
 */
package com.ZensaRia.UPI.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the send-OTP reply: the status message, the status code and one DataDTO carrying
 * the message to show.
 */
public class GetOTPResponseBean {

    /**
     * Keys missing from the JSON leave their fields null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * A list on the wire, though a reader normally needs only its first entry.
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
         * Capitalised key "Message", matched exactly by Gson.
         */
        @SerializedName("Message")
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
