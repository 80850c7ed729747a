/*
 * Gson target for the cab cancellation reply: only status and statuscode are mapped, and Gson
 * ignores any other keys the server sends.
 */
package com.ZensaRia.Cab_package.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class GetCabCancelResponseBean {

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
