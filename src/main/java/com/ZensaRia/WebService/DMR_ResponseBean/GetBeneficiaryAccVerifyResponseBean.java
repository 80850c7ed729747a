/*
 * Holds the reply to a beneficiary account check: string status code and status, plus a data bean
 * with the beneficiary name.
 */
package com.ZensaRia.WebService.DMR_ResponseBean;

public class GetBeneficiaryAccVerifyResponseBean {

    /**
     * statuscode is a String, so compare it with equals, not ==.
     */
    private String statuscode;
    private String status;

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
    /**
     * Null until set; check it before reading the name.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String benename;

        public String getBenename() {
            return benename;
        }

        public void setBenename(String benename) {
            this.benename = benename;
        }
    }
}
