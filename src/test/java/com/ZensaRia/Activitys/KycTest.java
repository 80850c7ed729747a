/*
 * Checks the full KYC form's order of validation and the three-document upload on their screens,
 * reading the result from State's member record. Full KYC rejects a short Aadhaar before it looks
 * at the PAN, then rejects a malformed PAN, and only a valid pair sets maxKyc. The upload refuses
 * to send until all three documents are picked.
 */
package com.ZensaRia.Activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ZensaRia.R;

import org.junit.Test;

import java.io.ByteArrayInputStream;

import stub.backend.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Full KYC (Aadhaar token, then PAN) and KYC documents. */
public class KycTest extends WalletTestBase {

    @Test
    public void fullKycNeedsAVerifiedAadhaarAndAValidPan() {
        login(CUSTOMER);
        NewMAXKYCUploadActivity a = open(NewMAXKYCUploadActivity.class);
        type(a, R.id.input_aadhar, "1234");
        type(a, R.id.input_pan, "ABCDE1234F");
        tap(a, R.id.btn_submit);
        awaitText(a, "Aadhaar Number not verified");
        // With a 12-digit Aadhaar the form gets past the Aadhaar check, so the seven-character PAN
        // is the next field to fail.
        type(a, R.id.input_aadhar, "123412341234");
        type(a, R.id.input_pan, "ABCDE12");
        tap(a, R.id.btn_submit);
        awaitText(a, "Invalid PAN Number");
        assertFalse(State.member(CUSTOMER).maxKyc);
        type(a, R.id.input_pan, "ABCDE1234F");
        tap(a, R.id.btn_submit);
        press(awaitDialog("Full KYC completed"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(State.member(CUSTOMER).maxKyc);
    }

    @Test
    public void documentsAreUploadedTogether() {
        UploadActivity a = open(UploadActivity.class);
        int[] buttons = {R.id.btn_doc1, R.id.btn_doc2, R.id.btn_doc3};
        // Each pass registers readable bytes for a content URI, taps a document button and answers
        // the picker request with that URI. At i == 2 only two documents have been chosen, so the
        // upload is tried first to see it refused.
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                tap(a, R.id.btn_upload);
                awaitText(a, "Choose all three documents");
            }
            Uri doc = Uri.parse("content://media/external/images/media/" + i);
            shadowOf(a.getContentResolver()).registerInputStreamSupplier(doc, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
            tap(a, buttons[i]);
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(doc));
        }
        tap(a, R.id.btn_upload);
        press(awaitDialog("KYC documents uploaded"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }
}
