/*
 * Binds the Status and Message keys of a JSON reply through Gson; Status is a string here, unlike
 * the int Status of the history bean.
 */
package com.ZensaRia.OfflineBoxBased.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class GetUploadPicResponseBean {

    @SerializedName("Status")
    private String Status;

    @SerializedName("Message")
    private String Message;

    public String getStatus() {
        return Status;
    }


    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
