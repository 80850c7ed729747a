package com.ZensaRia.UPI.WebService.ServiceListner;

/**
 * Called when the user taps one of the required KYC documents.
 */
public interface KYCDocSelectedListner {
    void seleted(String docId, String title);
}
