package com.ZensaRia.UPI.WebService.ResponseBean;

/**
 * Gson model of the UPI mobile-verification (OTP) reply. No caller reads a member of it yet.
 */
public class GetMobileVerifyResponseBean {
}
