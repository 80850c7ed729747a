/*
 * Holds the charge-deduction reply as three strings, each bound by Gson to the JSON key named in
 * its @SerializedName.
 */
package com.ZensaRia.WebService.DMT_3AEPS;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "deductcharges_Mobile" reply: data is "000" once the activation charge is taken.
 */
public class GetDeductChargeAEPSResponseBean {
    /**
     * The annotation fixes the JSON key, so renaming the Java field leaves binding unchanged.
     */
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    /**
     * data is a String, so test its value with equals, not ==.
     */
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
