package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to BookingCancel: only the status code and the text shown to the user.
 */
public class GetCancelBookingResponseBean {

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
}
