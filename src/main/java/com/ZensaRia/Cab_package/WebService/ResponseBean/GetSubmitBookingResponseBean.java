package com.ZensaRia.Cab_package.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubmitBookingResponseBean {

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
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
