/*
 * Robolectric tests of the money-transfer customer lookup. Before each test, the login step stores
 * a logged-in retailer through PrefManager. lookUp starts DmtNewLogin and submits a mobile number.
 * fragment reads back whichever tab fragment the lookup attached, and kyc drives the KYC dialog on
 * the remitter tab and returns the toast it produces. Each test seeds backend data through
 * DmtMethods and State before the lookup, then polls with waitUntil from AppTest, because the
 * screens answer asynchronously.
 */
package com.ZensaRia.DMTNew;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.DMTNew.Activity.DmtNewLogin;
import com.ZensaRia.DMTNew.dmt_fragment.DmtNewRemitterFragment;
import com.ZensaRia.DMTNew.dmt_fragment.DmtNewTransactionSummarryFragment;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.backend.DmtMethods;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DMT New: customer lookup, the remitter tab with its KYC upload, and the transfer history. */
public class DmtNewTest extends AppTest {
    private static final String USER = "9876500001";
    private static final String CUSTOMER = "9123456780";

    /**
     * Runs before every test so each screen starts with a logged-in user whose mobile is USER; the
     * arguments are positional in createUserDetails's order.
     */
    @Before
    public void login() {
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Ravi", USER, "1", "ZR1001",
                "ravi@example.com", "Kumar", "", USER, "retail@123", "", "", "", "6", "");
    }

    /**
     * Clears old toasts first, so a later wait on getLatestToast can only be satisfied by a toast
     * this lookup causes.
     */
    private static DmtNewLogin lookUp(String mobile) {
        ShadowToast.reset();
        DmtNewLogin a = Robolectric.buildActivity(DmtNewLogin.class).setup().get();
        ((EditText) a.findViewById(R.id.input_mobile_number)).setText(mobile);
        a.findViewById(R.id.btn_submit).performClick();
        return a;
    }

    /**
     * Returns null while no fragment of that type is attached, which lets callers poll with
     * waitUntil until the lookup has added its tabs.
     */
    private static View fragment(DmtNewLogin a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Checks the add-KYC button is showing before tapping it, and clears old toasts so the wait
     * below ends only once this submit has been answered.
     */
    private static String kyc(View remitterTab, String aadhar) {
        ShadowToast.reset();
        assertEquals(View.VISIBLE, remitterTab.findViewById(R.id.addkyc).getVisibility());
        remitterTab.findViewById(R.id.addkyc).performClick();
        // The dialog the tap opens is the most recently shown one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_adhar_no)).setText(aadhar);
        ((EditText) d.findViewById(R.id.input_pen)).setText("ABCDE1234F");
        d.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void customerIsFoundThenUploadsKycAndSeesTheTransfers() {
        DmtMethods.addRemitter(CUSTOMER, "Sita Devi", "123456789012");
        // Twelve seeded transfers are two more than the first page of ten, so the scroll below has
        // a second page to load.
        for (int i = 0; i < 12; i++) {
            State.Txn t = State.txn(USER, "DMR", new BigDecimal("1000"), "SUCCESS");
            t.fields.put("BeneficiaryName", "Ashok Gupta");
            t.fields.put("AccountNumber", "123456789012");
        }

        DmtNewLogin a = lookUp(CUSTOMER);
        // The summary tab is attached only after a successful lookup, so waiting on it orders
        // every assertion that follows.
        waitUntil(() -> fragment(a, DmtNewTransactionSummarryFragment.class) != null);
        assertEquals(CUSTOMER, AppController.remittorMobile);
        View remitter = fragment(a, DmtNewRemitterFragment.class);
        String shown = ((TextView) remitter.findViewById(R.id.remitterDetails)).getText().toString();
        assertTrue(shown, shown.contains("FirstName : Sita Devi") && shown.contains("Remaining Amount : 25000"));

        // The short number must be refused before the valid one is accepted; the accepted upload
        // then shows up in AppController.dataBeanNew.
        assertEquals("Invalid Aadhar Number", kyc(remitter, "1234"));
        assertEquals("KYC uploaded successfully", kyc(remitter, "123412341234"));
        waitUntil(() -> "123412341234".equals(AppController.dataBeanNew.getAadhar()));

        RecyclerView history = fragment(a, DmtNewTransactionSummarryFragment.class).findViewById(R.id.recharge_history_list);
        // The first page holds ten of the twelve transfers.
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 10);
        // the next page is added below the first as the list scrolls to its end
        history.scrollBy(0, 100_000);
        waitUntil(() -> history.getAdapter().getItemCount() == 12);
    }

    @Test
    public void unknownCustomerIsRefused() {
        // No remitter is seeded here, so the lookup ends in a toast and no remitter tab is ever
        // attached.
        DmtNewLogin a = lookUp(CUSTOMER);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Customer not registered", ShadowToast.getTextOfLatestToast());
        assertEquals(null, fragment(a, DmtNewRemitterFragment.class));
    }
}
