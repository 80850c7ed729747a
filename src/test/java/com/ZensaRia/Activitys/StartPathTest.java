/*
 * Walks the start of the app as a user would: launcher, member type choice, mobile check, login
 * with password and device OTP, MPIN, and the dashboard. The mobile check branches on whether
 * State knows the number and on the chosen type, leading to login, signup or an admin message.
 * Other tests write session data straight into PrefManager to start partway along the path, so
 * they can check an invalid session and the MPIN asked for on a later launch.
 */
package com.ZensaRia.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher to the dashboard, through the app's screens and the stand-in backend. */
public class StartPathTest extends AppTest {

    /**
     * Starts the mobile check with a member type, submits a number and returns the screen so the
     * caller can follow whatever it starts next.
     */
    private static MobileLoginActivity mobileLogin(String selectedType, String mobile) {
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class,
                new Intent().putExtra("selectedType", selectedType)).setup().get();
        type(screen, R.id.ed_mobile, mobile);
        click(screen, R.id.btn_verifylogin);
        return screen;
    }

    /**
     * The balance is shown as the title of a toolbar item, so it is read from the options menu.
     */
    private static String balanceShown(MainActivity main) {
        return String.valueOf(shadowOf(main).getOptionsMenu().findItem(R.id.action_balance).getTitle());
    }

    @Test
    public void launcherShowsCompanyAndTheChoiceLeadsToMobileLogin() throws Exception {
        MemberTypeActivity choice = next(launch(), MemberTypeActivity.class);
        assertTrue(texts(choice).contains("ZensaRia. All rights reserved."));

        click(choice, R.id.btn_customer);
        MobileLoginActivity mobile = next(choice, MobileLoginActivity.class);
        assertEquals("customer", mobile.getIntent().getStringExtra("selectedType"));
        assertTrue(texts(mobile).contains("Welcome to ZensaRia"));
    }

    @Test
    public void registeredMobileLogsInWithTheDeviceOtpAndSeesItsBalance() {
        // A known number chosen as partner goes to the password login with the username already
        // filled in.
        LoginActivity login = next(mobileLogin("partner", "9876500001"), LoginActivity.class);
        assertEquals("9876500001", ((EditText) login.findViewById(R.id.input_username)).getText().toString());

        type(login, R.id.input_pass, "wrong");
        click(login, R.id.login);
        waitUntil(() -> texts(login).contains("Invalid UserID or Password"));

        type(login, R.id.input_pass, "retail@123");
        click(login, R.id.login);
        // A correct password does not finish the login; it opens a device OTP dialog. A wrong code
        // there only sets a field error, and State.otp supplies the code that was issued.
        Dialog otp = dialogWith(R.id.btn_submit);
        EditText otpField = otp.findViewById(R.id.input_otp);
        otpField.setText("000000");
        otp.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "Invalid OTP".equals(String.valueOf(otpField.getError())));
        otpField.setText(State.otp("9876500001"));
        otp.findViewById(R.id.btn_submit).performClick();

        MpinActivty mpin = next(login, MpinActivty.class);
        type(mpin, R.id.input_mpin, "2468");
        type(mpin, R.id.input_confirm_mpin, "2468");
        click(mpin, R.id.btn_set_mpin);
        MainActivity main = next(mpin, MainActivity.class);
        // The dashboard is ready once the menu shows the 5000.00 balance and the service list is
        // loaded; the cached wallet amount must then equal 5000.0.
        waitUntil(() -> balanceShown(main).equals("\u20b9 5000.00") && !AppController.serviceNameMain.isEmpty());
        assertEquals(5000.0, AppController.walletAmount, 0);
    }

    @Test
    public void loginWithoutExtrasSendsAForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_username, "9876500002");
        click(login, R.id.forgot_pass);
        waitUntil(() -> texts(login).contains("Password sent to your registered mobile number"));
        // The forgotten password goes out by SMS, which State records as that number's last
        // message.
        assertEquals("Your password is cust@123", State.lastSms("9876500002"));
    }

    @Test
    public void partnerWithAnUnknownMobileIsSentToTheAdmin() {
        mobileLogin("partner", "9876500077");
        // The same unknown number chosen as customer leads to signup instead, as
        // unknownMobileSignsUpVerifiesAndLogsIn shows.
        waitUntil(() -> dialogTexts().contains("Please Contact Admin for Registration"));
    }

    @Test
    public void anInvalidSessionEndsAtLogin() {
        PrefManager pref = new PrefManager(AppController.getInstance());
        // The stored password does not match the member's, so the dashboard's session check sends
        // the user back to login and clears the logged-in flag.
        pref.createUserDetails("Ravi", "9876500001", "1", "ZR1001", "", "Kumar", "", "9876500001", "changed", "", "",
                "", "6", "");
        pref.setIsLogined(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(main, LoginActivity.class);
        assertFalse(pref.isLoggedIn());
    }

    @Test
    public void unknownMobileSignsUpVerifiesAndLogsIn() {
        SignupActivity signup = next(mobileLogin("customer", "9876500077"), SignupActivity.class);
        type(signup, R.id.input_full_name, "Neha Singh");
        type(signup, R.id.input_emailId, "neha@example.com");
        type(signup, R.id.input_pass, "neha@123");
        type(signup, R.id.input_confirm_pass, "neha@123");
        click(signup, R.id.signup);

        SignupRegistrationVerify verify = next(signup, SignupRegistrationVerify.class);
        type(verify, R.id.input_otp, State.otp("9876500077"));
        click(verify, R.id.signup);
        Dialog device = dialogWith(R.id.btn_submit);
        // The member exists as soon as the signup OTP is verified, before the device OTP is
        // entered.
        assertNotNull(State.member("9876500077"));
        ((EditText) device.findViewById(R.id.input_otp)).setText(State.otp("9876500077"));
        device.findViewById(R.id.btn_submit).performClick();

        // After the device OTP an app lock offer appears; its negative button declines it, and the
        // new member reaches a dashboard showing 0.00.
        AlertDialog appLock = (AlertDialog) dialogWith(android.R.id.button2);
        appLock.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        MainActivity main = next(verify, MainActivity.class);
        waitUntil(() -> balanceShown(main).equals("\u20b9 0.00"));
    }

    @Test
    public void mpinIsSetOnceAndAskedForAtTheNextStart() throws Exception {
        PrefManager pref = new PrefManager(AppController.getInstance());
        pref.createUserDetails("Asha", "9876500002", "2", "ZR1002", "asha@example.com", "Verma", "", "9876500002",
                "cust@123", "", "", "", "6", "");
        pref.setIsLogined(true);

        // A stored session with no MPIN launches straight to the dashboard.
        next(launch(), MainActivity.class);
        // as LoginActivity opens it after a login
        MpinActivty create = Robolectric.buildActivity(MpinActivty.class).setup().get();
        assertEquals("Create PIN", create.getSupportActionBar().getTitle());
        type(create, R.id.input_mpin, "1357");
        type(create, R.id.input_confirm_mpin, "1375");
        click(create, R.id.btn_set_mpin);
        // The mismatched entries 1357 and 1375 start nothing; only a matching confirmation opens
        // the dashboard.
        assertEquals(null, shadowOf(create).getNextStartedActivity());
        type(create, R.id.input_confirm_mpin, "1357");
        click(create, R.id.btn_set_mpin);
        next(create, MainActivity.class);

        // Once an MPIN is set, a launch asks for it and greets the member by first name, and a
        // wrong MPIN only sets a field error.
        MpinActivty ask = next(launch(), MpinActivty.class);
        assertEquals("Hello, Asha", ask.getSupportActionBar().getTitle());
        type(ask, R.id.input_mpin, "0000");
        click(ask, R.id.btn_mpin_login);
        assertEquals("Wrong MPIN", String.valueOf(((EditText) ask.findViewById(R.id.input_mpin)).getError()));
        type(ask, R.id.input_mpin, "1357");
        click(ask, R.id.btn_mpin_login);
        next(ask, MainActivity.class);
    }
}
