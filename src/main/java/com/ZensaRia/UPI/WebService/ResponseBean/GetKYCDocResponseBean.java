package com.ZensaRia.UPI.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "GETKYCDOC" reply: the documents still required for an outlet, each a list of
 * text values (document id, then its title).
 */
public class GetKYCDocResponseBean {
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("REQUIRED")
        private List<List<String>> REQUIRED;

        public List<List<String>> getREQUIRED() {
            return REQUIRED;
        }

        public void setREQUIRED(List<List<String>> REQUIRED) {
            this.REQUIRED = REQUIRED;
        }
    }
}
