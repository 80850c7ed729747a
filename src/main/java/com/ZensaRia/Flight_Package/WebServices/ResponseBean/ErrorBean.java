/*
 * Maps a single error object: Gson fills errorDescription from the JSON key "@errorDescription",
 * including the leading @, and fills statusCode from "statusCode", keeping both as strings.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class ErrorBean {

    @SerializedName("@errorDescription")
    private String errorDescription;
    @SerializedName("statusCode")
    private String statusCode;

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
