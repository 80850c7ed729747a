/*
 * Gson maps the reply's "status", "statuscode" and "data" keys onto these fields, and each
 * DataBean holds one "Message" string. Fields stay null when their key is absent, and data may be
 * null or empty, so reading its first entry needs a check first.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to HotelBooking (despite the name): the status and, in data[0].Message, the text shown to
 * the user about the booking.
 */
public class GetBookingHistoryResponseBean {

    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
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
         * The JSON key is the capitalised "Message", and the field carries the same name.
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
