/*
 * Gson fills status, statuscode and CancellationCharge from JSON keys of the same names. Every
 * value is kept as a String, so a caller doing arithmetic on the charge has to parse it first.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to BookingCancelCharge: the charge kept from the refund if the booking is cancelled.
 */
public class GetCancellationChargeResponseBean {

    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * The key is capitalised as the server sends it, and a missing key leaves the field null.
     */
    @SerializedName("CancellationCharge")
    private String CancellationCharge;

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

    public String getCancellationCharge() {
        return CancellationCharge;
    }

    public void setCancellationCharge(String CancellationCharge) {
        this.CancellationCharge = CancellationCharge;
    }
}
