/*
 * Carries two strings, an aadhaarNo value and a consent value. Each is stored and returned
 * unchanged, with no format or null checks.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GetAadharRequestBean {
    private String aadhaarNo;
    private String consent;

    public String getAadhaarNo() {
        return aadhaarNo;
    }

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public String getConsent() {
        return consent;
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }
}
