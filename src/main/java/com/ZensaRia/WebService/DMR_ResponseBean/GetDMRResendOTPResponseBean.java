/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ZensaRia.WebService.DMR_ResponseBean;

public class GetDMRResendOTPResponseBean {
}
