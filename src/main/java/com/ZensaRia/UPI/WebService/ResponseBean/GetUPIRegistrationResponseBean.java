/*
 * Gson maps the GENERATEUPI reply onto this bean by the @SerializedName keys. UPIActivity reads
 * only the first DataBean, and only after checking that statuscode is TXN and the list is not
 * empty.
 */
package com.ZensaRia.UPI.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the UPI id registration reply: the status and one DataBean with the UPI id made for
 * the member and its name.
 */
public class GetUPIRegistrationResponseBean {
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("status")
    private String status;
    /**
     * A list on the wire; a reply without "data" leaves it null.
     */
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
        /**
         * The generated UPI ID and its holder name, shown together by UPIActivity.showUPI.
         */
        @SerializedName("UPIID")
        private String UPIID;
        @SerializedName("UPIName")
        private String UPIName;

        public String getUPIID() {
            return UPIID;
        }

        public void setUPIID(String UPIID) {
            this.UPIID = UPIID;
        }

        public String getUPIName() {
            return UPIName;
        }

        public void setUPIName(String UPIName) {
            this.UPIName = UPIName;
        }
    }
}
