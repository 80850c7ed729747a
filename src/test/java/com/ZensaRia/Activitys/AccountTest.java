/*
 * Robolectric tests that drive the account screens against the stub backend. Each test checks what
 * the screen shows and also the state the stub and the preferences store afterwards. Screens are
 * opened and driven with helpers inherited from WalletTestBase. Several tests first send a wrong
 * value and then the right one, to check both the refusal and the success.
 */
package com.ZensaRia.Activitys;

import android.content.DialogInterface;
import android.view.View;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Password, PIN, mobile, profile view and edit, minimum KYC. */
public class AccountTest extends WalletTestBase {

    /**
     * A new PrefManager over the application context is built on each call, so assertions read
     * what the screen has just saved.
     */
    private static PrefManager pref() {
        return new PrefManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void profileShowsTheMemberAndChangingThePasswordEndsTheSession() {
        ProfileMainActivity profile = open(ProfileMainActivity.class);
        String shown = texts(profile);
        // The shown text is passed as the failure message, so a failed check prints everything the
        // profile displayed.
        assertTrue(shown, shown.contains("Ravi Kumar") && shown.contains("Approve"));
        // The change-number button is expected to be hidden on the profile page for this member.
        assertEquals(View.GONE, profile.findViewById(R.id.btn_Changenumber).getVisibility());
        click(profile, R.id.btn_changePass);
        ChangePassword change = next(profile, ChangePassword.class);
        type(change, R.id.input_oldpassword, "wrong");
        type(change, R.id.input_newpass, "new@123");
        type(change, R.id.input_confirmpass, "new@123");
        // The first submit uses the wrong old password, so the screen must refuse it and no change
        // may be stored.
        tap(change, R.id.btn_changePass);
        awaitText(change, "Old password is wrong");
        type(change, R.id.input_oldpassword, "retail@123");
        tap(change, R.id.btn_changePass);
        // A correct change must end on the login screen; the next two lines check that the stub
        // holds the new password and that the session flag is cleared.
        next(change, LoginActivity.class);
        assertEquals("new@123", State.member(RETAILER).password);
        assertFalse(pref().isLoggedIn());
    }

    @Test
    public void pinChangesOnlyWithTheOldPin() {
        ChangePin a = open(ChangePin.class);
        type(a, R.id.input_oldpin, "0000");
        type(a, R.id.input_newpin, "5678");
        type(a, R.id.input_confirmpin, "5678");
        tap(a, R.id.btn_changePin);
        // "0000" is refused, while the "1234" typed next is accepted, so "1234" is the retailer's
        // current PIN in the stub.
        awaitText(a, "Old PIN is wrong");
        type(a, R.id.input_oldpin, "1234");
        tap(a, R.id.btn_changePin);
        // The screen finishes after a successful change, and the toast is read only after that.
        waitUntil(a::isFinishing);
        assertEquals("PIN changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("5678", State.member(RETAILER).pin);
    }

    @Test
    public void mobileChangesWithTheOtpSentToTheNewNumber() {
        login(CUSTOMER);
        // The main screen is built before the number change so it can be resumed afterwards, to
        // check that it refreshes against the new number.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ChangeMobileActivity a = open(ChangeMobileActivity.class);
        type(a, R.id.input_MobilenO, "9876500099");
        tap(a, R.id.btn_changePass);
        // The OTP field appears only after the first tap requests an OTP for the new number; the
        // later taps on the same button submit the OTP.
        waitUntil(() -> a.findViewById(R.id.textlayout_OTP).getVisibility() == View.VISIBLE);
        type(a, R.id.input_OTP, "000000");
        tap(a, R.id.btn_changePass);
        awaitText(a, "Invalid OTP");
        // State.otp returns the code the stub issued for 9876500099, so this third submit is the
        // valid one.
        type(a, R.id.input_OTP, State.otp("9876500099"));
        tap(a, R.id.btn_changePass);
        press(awaitDialog("Mobile number changed successfully"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        // The stored userId switches to the new number, and the stub now keeps the 1000.00 balance
        // under it.
        assertEquals("9876500099", pref().getUserDetails().get("userId"));
        assertEquals(new BigDecimal("1000.00"), State.balance("9876500099"));
        // Zeroing the shared balance first means the wait below can only pass if the resumed main
        // screen really reloads 1000.0.
        AppController.walletAmount = 0;
        main.pause().resume();
        waitUntil(() -> AppController.walletAmount == 1000.0);
        // The main screen is not closed by the refresh, so the session still works under the new
        // number.
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void profileEditIsSavedOnTheServerAndInThePreferences() {
        ProfileSetting a = open(ProfileSetting.class);
        type(a, R.id.user_address, "5 Lake View, Udaipur");
        tap(a, R.id.update);
        waitUntil(a::isFinishing);
        assertEquals("5 Lake View, Udaipur", State.member(RETAILER).address);
        assertEquals("5 Lake View, Udaipur", pref().getUserDetails().get("address"));
    }

    @Test
    public void minimumKycNeedsAValidPan() {
        // Clearing minKyc makes the test start from a customer without minimum KYC, whatever an
        // earlier test left behind.
        State.member(CUSTOMER).minKyc = false;
        login(CUSTOMER);
        NewKYCUploadActivity a = open(NewKYCUploadActivity.class);
        ((MaterialSpinner) a.findViewById(R.id.spinType)).setSelectedIndex(3);
        // With the type set to index 3 (the PAN entry, judging by the error checked below), "ABC"
        // is refused. "ABCDE1234F" (five letters, four digits, one letter) is then accepted.
        type(a, R.id.input_id_number, "ABC");
        tap(a, R.id.signup);
        waitUntil(() -> "Invalid PanCard Number".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.input_id_number, "ABCDE1234F");
        tap(a, R.id.signup);
        press(awaitDialog("Minimum KYC completed"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(State.member(CUSTOMER).minKyc);
    }
}
