package com.ZensaRia.UPI.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the UPI mobile-verification (OTP) reply: the status code and the status text.
 */
public class GetMobileVerifyResponseBean {
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;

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
