/*
 * Robolectric tests of the money-transfer flow against the stub backend. Before each test,
 * preferences are filled so every screen sees a logged-in retailer. lookUp and tabs follow
 * DMRLogin through to the tabbed screen. Dialogs are driven through ShadowDialog with answer,
 * alertAfter and send, and results are read from toasts, dialog text, the stub's balances and the
 * shared AppController state.
 */
package com.ZensaRia.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Fragments.BeneficiaryFragment;
import com.ZensaRia.Fragments.DMRTransactionSummarryFragment;
import com.ZensaRia.Fragments.RemitterFragment;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.backend.DmtMethods;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DMR: DMRLogin, remitter registration by OTP, the beneficiary tabs, transfers and their list. */
public class DMRTest extends AppTest {
    /**
     * USER is the retailer's login and wallet number; its balance is checked against State.
     */
    private static final String USER = "9876500001";
    /**
     * REMITTER is the mobile number looked up and registered in every test.
     */
    private static final String REMITTER = "9123456780";

    @Before
    public void login() {
        // Runs before each test, so the retailer's details are in preferences when the first
        // screen opens.
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Ravi", USER, "1", "ZR1001",
                "ravi@example.com", "Kumar", "", USER, "retail@123", "", "", "", "6", "");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** DMRLogin with the remitter's mobile; returns the screen it opens. */
    private static DMRLogin lookUp() {
        // setup() brings the login screen to resumed before the number is typed and submitted.
        DMRLogin login = Robolectric.buildActivity(DMRLogin.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.input_mobile_number, REMITTER);
        login.findViewById(R.id.btn_submit).performClick();
        return login;
    }

    private static ActivityController<ScrollableTabsActivity> tabs() {
        DMRLogin login = lookUp();
        // The submit answers asynchronously, so the next screen's intent is waited for before it
        // is built.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<ScrollableTabsActivity> tabs =
                Robolectric.buildActivity(ScrollableTabsActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // The wait ties the rows shown to the shared AppController.beneficiaryList, so callers get
        // a screen whose list has finished loading.
        waitUntil(() -> rows(tabs.get()).getChildCount() == AppController.beneficiaryList.size());
        return tabs;
    }

    /**
     * Returns the view of the first attached fragment of the given type, and fails the test if
     * none is attached.
     */
    private static View fragment(ScrollableTabsActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static ViewGroup rows(ScrollableTabsActivity a) {
        return fragment(a, BeneficiaryFragment.class).findViewById(R.id.beneficiary_list);
    }

    private static String toastAfter(Runnable tap) {
        // Resetting first stops a toast left over from an earlier step from ending the wait.
        ShadowToast.reset();
        tap.run();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into the latest dialog's own input and taps its first button. */
    private static void answer(String text) {
        // The latest dialog must be an AlertDialog; otherwise the cast fails.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // find walks the dialog's views depth first and returns the first EditText it meets.
        EditText input = find(d.getWindow().getDecorView());
        input.setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText find(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        // The instanceof check runs on every pass, so a leaf view ends the loop at once and
        // returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = find(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    private static void alertAfter(Dialog before) {
        // A dialog counts only if it differs from the one captured before the tap, so an amount or
        // delete dialog still on screen is not mistaken for the reply.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** Sends money to the first beneficiary; returns the confirmation's text and the toast after "Yes". */
    private static String[] send(ScrollableTabsActivity a, String amount) {
        rows(a).getChildAt(0).findViewById(R.id.btn_send).performClick();
        // The amount dialog is captured before it is answered, so alertAfter waits for the
        // confirmation that follows.
        Dialog amountDialog = ShadowDialog.getLatestDialog();
        answer(amount);
        alertAfter(amountDialog);
        String confirm = dialogTexts();
        // Element 0 is the confirmation's text and element 1 is the toast shown after tapping its
        // positive button.
        return new String[]{confirm, toastAfter(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick())};
    }

    @Test
    public void newRemitterRegistersWithOtpThenOpensTheTabs() {
        DMRLogin login = lookUp();
        RemitterRegistration reg = next(login, RemitterRegistration.class);
        assertEquals(REMITTER, ((TextView) reg.findViewById(R.id.input_mobile_number)).getText().toString());
        type(reg.getWindow().getDecorView(), R.id.input_name, "Sita");
        type(reg.getWindow().getDecorView(), R.id.input_l_name, "Devi");
        type(reg.getWindow().getDecorView(), R.id.input_pincode, "302001");
        reg.findViewById(R.id.btn_submit).performClick();
        RegistrationVerify verify = next(reg, RegistrationVerify.class);

        String otp = State.otp(REMITTER);
        // The wrong OTP is chosen so that it always differs from the real one: 222222 if the stub
        // issued 111111, otherwise 111111.
        type(verify.getWindow().getDecorView(), R.id.input_otp, otp.equals("111111") ? "222222" : "111111");
        assertEquals("Invalid OTP", toastAfter(() -> verify.findViewById(R.id.signup).performClick()));
        type(verify.getWindow().getDecorView(), R.id.input_otp, otp);
        assertEquals("Remitter verified successfully", toastAfter(() -> verify.findViewById(R.id.signup).performClick()));

        next(verify, ScrollableTabsActivity.class);
        assertTrue(verify.isFinishing());
        // The remitter's name is the first and last names typed, joined by a space.
        assertEquals("Sita Devi", AppController.remitterDetail.getName());
    }

    @Test
    public void beneficiaryAddedByOtpGetsMoneyWithSurchargeAndTheTransferIsListed() {
        // The null third argument leaves the remitter with no beneficiary, which is why one row is
        // expected only after the one added below.
        DmtMethods.addRemitter(REMITTER, "Sita Devi", null);
        ActivityController<ScrollableTabsActivity> tabs = tabs();
        ScrollableTabsActivity a = tabs.get();
        RecyclerView slabs = fragment(a, RemitterFragment.class).findViewById(R.id.surcharge_list);
        // The surcharge list must show four slabs before the test goes on.
        waitUntil(() -> slabs.getAdapter() != null && slabs.getAdapter().getItemCount() == 4);

        fragment(a, BeneficiaryFragment.class).findViewById(R.id.add_beneficiary).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(form, R.id.input_name, "Ashok Gupta");
        type(form, R.id.input_mobile, "9000000009");
        type(form, R.id.input_account, "123456789012");
        type(form, R.id.input_ifsc, "sbin0001234");
        form.findViewById(R.id.btn_submit).performClick();
        RegistrationVerify verify = next(a, RegistrationVerify.class);
        type(verify.getWindow().getDecorView(), R.id.input_otp, State.otp(REMITTER));
        assertEquals("Beneficiary added successfully", toastAfter(() -> verify.findViewById(R.id.signup).performClick()));
        assertTrue(verify.isFinishing());

        // Pausing and resuming the tabs reloads the beneficiary list, so the new beneficiary
        // appears.
        tabs.pause().resume();
        waitUntil(() -> rows(a).getChildCount() == 1);
        assertEquals("Account Holder : ASHOK GUPTA",
                toastAfter(() -> rows(a).getChildAt(0).findViewById(R.id.btn_verify).performClick()));

        String[] sent = send(a, "1000");
        // 1000 plus a surcharge of 10 gives 1010, so the 5000.00 wallet drops to 3990.00.
        assertTrue(sent[0], sent[0].contains("Surcharge : 10\nTotal : 1010"));
        assertEquals("Rs 1000 sent to Ashok Gupta", sent[1]);
        assertEquals(new BigDecimal("3990.00"), State.balance(USER));

        // After tapping done, the transfer list must show exactly this one transfer, and its
        // detail must show the 1010 total.
        fragment(a, DMRTransactionSummarryFragment.class).findViewById(R.id.done).performClick();
        RecyclerView list = fragment(a, DMRTransactionSummarryFragment.class).findViewById(R.id.dmr_trans_list);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.ll_main).performClick();
        String detail = texts(next(a, TransactionDetailActivity.class));
        assertTrue(detail, detail.contains("IMPS to Ashok Gupta A/c 123456789012") && detail.contains("1010"));
        list.getChildAt(0).findViewById(R.id.print).performClick();
        next(a, PrintOutActivity.class);
    }

    @Test
    public void verifiedRemitterOpensTheTabsButAMemberWithoutFullKycIsSentToIt() {
        DmtMethods.addRemitter(REMITTER, "Sita Devi", null);
        // The first registration, for the default retailer, goes straight to the tabs.
        next(register(), ScrollableTabsActivity.class);

        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Asha", "9876500002", "2", "ZR1002",
                "asha@example.com", "Verma", "", "9876500002", "cust@123", "", "", "", "6", "");
        // After switching preferences to another member, the same registration must show a
        // full-KYC dialog instead, whose positive button opens the full KYC upload.
        RemitterRegistration reg = register();
        assertTrue(dialogTexts(), dialogTexts().contains("full KYC"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(reg, NewMAXKYCUploadActivity.class);
    }

    /** Registers REMITTER again, until the screen opens another or shows a dialog. */
    private static RemitterRegistration register() {
        Intent intent = new Intent().putExtra("MobileNo", REMITTER);
        RemitterRegistration reg = Robolectric.buildActivity(RemitterRegistration.class, intent).setup().get();
        type(reg.getWindow().getDecorView(), R.id.input_name, "Sita");
        type(reg.getWindow().getDecorView(), R.id.input_l_name, "Devi");
        type(reg.getWindow().getDecorView(), R.id.input_pincode, "302001");
        Dialog before = ShadowDialog.getLatestDialog();
        reg.findViewById(R.id.btn_submit).performClick();
        // && binds tighter than ||, so the wait ends on a started activity or on a new
        // AlertDialog.
        waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return reg;
    }

    @Test
    public void transferPastTheBalanceOrTheRemitterLimitIsRefused() {
        DmtMethods.addRemitter(REMITTER, "Sita Devi", "123456789012");
        ScrollableTabsActivity a = tabs().get();
        // 4990 plus its surcharge is more than the 5000.00 balance, so the transfer is refused and
        // nothing is debited.
        assertEquals("Insufficient wallet balance", send(a, "4990")[1]);
        assertEquals(new BigDecimal("5000.00"), State.balance(USER));

        // The credit raises the balance to 55000, so the next refusal of 25001 comes from the
        // remitter's limit, and the balance again stays unchanged.
        State.credit(USER, new BigDecimal("50000"));
        assertTrue(send(a, "25001")[1].startsWith("Amount exceeds the remitter's remaining limit"));
        assertEquals(new BigDecimal("55000.00"), State.balance(USER));
    }

    @Test
    public void beneficiaryIsDeletedOnlyWithTheRightOtp() {
        DmtMethods.addRemitter(REMITTER, "Sita Devi", "123456789012");
        ScrollableTabsActivity a = tabs().get();
        Dialog before = ShadowDialog.getLatestDialog();
        rows(a).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        alertAfter(before);
        String otp = State.otp(REMITTER);
        // A wrong OTP is refused, and the single beneficiary row must remain.
        assertEquals("Invalid OTP", toastAfter(() -> answer(otp.equals("111111") ? "222222" : "111111")));
        assertEquals(1, rows(a).getChildCount());

        // The current dialog is captured again, so the second delete waits for a dialog newer than
        // the first.
        Dialog second = ShadowDialog.getLatestDialog();
        rows(a).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        alertAfter(second);
        assertEquals("Beneficiary deleted successfully", toastAfter(() -> answer(State.otp(REMITTER))));
        waitUntil(() -> rows(a).getChildCount() == 0);
        // The shared AppController list must be empty as well as the rows shown.
        assertFalse(AppController.beneficiaryList.iterator().hasNext());
    }
}
