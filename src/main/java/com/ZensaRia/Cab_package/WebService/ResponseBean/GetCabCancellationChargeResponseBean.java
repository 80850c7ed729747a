/*
 * Gson target for the cab cancellation-charge reply, with status, statuscode and the applicable
 * charge, each bound to its JSON key by @SerializedName.
 */
package com.ZensaRia.Cab_package.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class GetCabCancellationChargeResponseBean {

    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * Kept as a String exactly as sent, so a caller must parse it before doing arithmetic with it.
     */
    @SerializedName("applicableCancellationCharge")
    private String applicableCancellationCharge;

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

    public String getApplicableCancellationCharge() {
        return applicableCancellationCharge;
    }

    public void setApplicableCancellationCharge(String applicableCancellationCharge) {
        this.applicableCancellationCharge = applicableCancellationCharge;
    }
}
