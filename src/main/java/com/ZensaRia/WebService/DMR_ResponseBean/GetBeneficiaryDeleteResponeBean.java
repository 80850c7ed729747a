/*
 * Holds the reply to a beneficiary delete request as two strings, a status code and a status, with
 * no nested data.
 */
package com.ZensaRia.WebService.DMR_ResponseBean;

public class GetBeneficiaryDeleteResponeBean {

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
}
