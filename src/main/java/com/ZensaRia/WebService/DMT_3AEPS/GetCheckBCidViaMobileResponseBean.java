package com.ZensaRia.WebService.DMT_3AEPS;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "bcidcheckviaMobile" reply: data is "1" when the BC id is active, "0" when its
 * activation charge is still due.
 */
public class GetCheckBCidViaMobileResponseBean {
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
