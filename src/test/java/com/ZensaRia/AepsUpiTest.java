/*
 * AEPS onboarding, BC activation, the MicroATM receipt, settlement of the AEPS balance to wallet
 * or bank, and UPI KYC and ID generation are driven under Robolectric. The login helper writes
 * only the member's details into PrefManager; each test then builds a screen or fragment, types,
 * picks and clicks, and uses waitUntil to poll until asynchronous replies show. Results are
 * checked on screen, in dialogs and toasts, and in the balances, OTPs and accounts held by State
 * and AepsUpiMethods, which carry over between requests within a test. One test calls the API
 * services directly through the two Retrofit clients.
 */
package com.ZensaRia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Activitys.AEPSOnBoardActivity;
import com.ZensaRia.Activitys.ReciptActivity;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.UPI.DocUploadActivity;
import com.ZensaRia.UPI.UPIActivity;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.DMT_3AEPS.DMTAEPS_APIService;
import com.ZensaRia.WebService.DMT_3AEPS.GetCheckBcIDResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.WebService.RetrofitBuilderCyrus;
import com.ZensaRia.aeps_pan_history.AEPSSAttlmentFragment;
import com.ZensaRia.aeps_pan_history.actvity.BankActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.HashMap;

import stub.backend.AepsUpiMethods;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AEPS, MicroATM, settlement and UPI through their screens and the stand-in backend. */
public class AepsUpiTest extends AppTest {
    /**
     * RETAILER is already a BC with an AEPS balance of 2500; CUSTOMER has no BC id and no AEPS
     * balance until onboarding.
     */
    static final String RETAILER = "9876500001", CUSTOMER = "9876500002";

    /**
     * Only the user details are stored: the mobile serves as user id and mobile, with the given
     * password. The screens send these with their requests, so a password changed in State later
     * makes them refuse.
     */
    static void login(String user, String password) {
        new PrefManager(RuntimeEnvironment.getApplication())
                .createUserDetails("Ravi", user, "1", "ZR1001", "", "", "", user, password, "", "", "", "6", "");
    }

    /** Picks an item of a MaterialSpinner as a tap in its drop-down does (the list leaves out the selected item). */
    static void pick(MaterialSpinner spinner, int index) throws Exception {
        // The drop-down's ListView is private, so reflection reaches it.
        java.lang.reflect.Field f = MaterialSpinner.class.getDeclaredField("listView");
        f.setAccessible(true);
        // The drop-down leaves out the selected item, so items after the selection move up one
        // place. For example, with 0 selected, index 2 is at position 1; with 2 selected, index 1
        // stays at position 1.
        int position = index > spinner.getSelectedIndex() ? index - 1 : index;
        ((ListView) f.get(spinner)).performItemClick(null, position, position);
        // Confirms the mapped click landed on the wanted item.
        assertEquals(index, spinner.getSelectedIndex());
    }

    /**
     * Matches the screen's views, shown dialogs or the latest toast. String.valueOf turns a
     * missing toast into "null" instead of throwing.
     */
    static void waitText(Activity a, String text) {
        waitUntil(() -> texts(a).contains(text) || dialogTexts().contains(text)
                || String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    @Test
    public void onboardingRegistersTheMemberAsBc() throws Exception {
        // CUSTOMER is not yet a BC, so the onboarding can register it.
        login(CUSTOMER, "cust@123");
        AEPSOnBoardActivity a = Robolectric.buildActivity(AEPSOnBoardActivity.class).setup().get();
        MaterialSpinner state = a.findViewById(R.id.spin_State), district = a.findViewById(R.id.spin_District);
        // States load asynchronously; three items means the list has arrived.
        waitUntil(() -> state.getItems() != null && state.getItems().size() == 3);
        pick(state, 1);
        // Picking a state loads its districts, three for state 1, with Ajmer last.
        waitUntil(() -> district.getItems() != null && district.getItems().size() == 3);
        assertEquals("Ajmer", district.getItems().get(2));
        pick(district, 2);
        // Each field is a pair of view id, written as a string, and text; the id is parsed back to
        // an int before typing.
        String[][] fields = {{"" + R.id.input_Dob, "05-01-1990"}, {"" + R.id.input_Address, "4 Station Road"},
                {"" + R.id.input_Block, "Kishangarh"}, {"" + R.id.input_City, "Ajmer"}, {"" + R.id.input_LandMark, "Temple"},
                {"" + R.id.input_Location, "Main market"}, {"" + R.id.input_Mohhalla, "Gandhi Nagar"},
                {"" + R.id.input_PanNumber, "ABCDE12"}, {"" + R.id.input_PinCode, "305001"}, {"" + R.id.input_SopeName, "Asha Mobiles"}};
        for (String[] f : fields) {
            type(a, Integer.parseInt(f[0]), f[1]);
        }
        // Index 1 in each of these spinners is a valid choice.
        for (int id : new int[]{R.id.spin_ShopeType, R.id.spin_Qualification, R.id.spin_AreaPopulation, R.id.spin_TypeLocation}) {
            pick(a.findViewById(id), 1);
        }
        click(a, R.id.signup);
        // A seven-character PAN is refused, and no AEPS balance is created for the customer.
        waitText(a, "Invalid PAN Number");
        assertNull(AepsUpiMethods.aepsBalance(CUSTOMER));

        // A ten-character PAN in the usual letters-digits-letter pattern is accepted.
        type(a, R.id.input_PanNumber, "ABCDE1234F");
        click(a, R.id.signup);
        waitText(a, "your BC id is BC50002");
        // Onboarding also creates the member's AEPS balance.
        assertNotNull(AepsUpiMethods.aepsBalance(CUSTOMER));
    }

    @Test
    public void onboardingStopsAtTheFirstMissingField() throws Exception {
        login(CUSTOMER, "cust@123");
        AEPSOnBoardActivity a = Robolectric.buildActivity(AEPSOnBoardActivity.class).setup().get();
        // Checked with no wait: the empty form is refused before any request is sent.
        click(a, R.id.signup);
        assertEquals("Select State", ShadowToast.getTextOfLatestToast());
        MaterialSpinner state = a.findViewById(R.id.spin_State);
        waitUntil(() -> state.getItems() != null && state.getItems().size() == 3);
        pick(state, 2);
        MaterialSpinner district = a.findViewById(R.id.spin_District);
        // State 2 has two districts.
        waitUntil(() -> district.getItems() != null && district.getItems().size() == 2);
        pick(district, 1);
        click(a, R.id.signup);
        // With state and district set, the next missing field reported is DOB, so fields are
        // checked in order.
        assertEquals("Enter DOB", ShadowToast.getTextOfLatestToast());
    }

    /** AEPS as the dashboard runs it: check the BC, activate it for a charge, then the SDK may start. */
    @Test
    public void aepsBcIsActivatedForTheChargeOnce() throws Exception {
        // The checkbcid call sends its JSON as a string under the "Request" key.
        HashMap<String, String> p = new HashMap<>();
        p.put("Request", new JSONObject().put("MethodName", "checkbcid").put("UserID", CUSTOMER).put("Password", "cust@123").toString());
        DMTAEPS_APIService main = RetrofitBuilder.getClient().create(DMTAEPS_APIService.class);
        // A member without a BC id gets a status that names BCRegistration.
        assertTrue(main.getCheckBCID(p).execute().body().getStatus().contains("BCRegistration"));

        p.put("Request", new JSONObject().put("MethodName", "checkbcid").put("UserID", RETAILER).put("Password", "retail@123").toString());
        // RETAILER is a BC: TXN, with its id in the first data entry.
        GetCheckBcIDResponseBean bc = main.getCheckBCID(p).execute().body();
        assertEquals("TXN", bc.getStatuscode());
        String bcId = bc.getData().get(0).getBCRegistrationId();

        // AEPS methods go through the second client. Their map carries the method name and
        // merchant credentials as separate keys, not as JSON.
        DMTAEPS_APIService aeps = RetrofitBuilderCyrus.getClientCyrus().create(DMTAEPS_APIService.class);
        HashMap<String, String> q = new HashMap<>();
        q.put("MethodName", "bcidcheckviaMobile");
        q.put("MerchantID", AppController.merchantID);
        q.put("MerchantKey", AppController.merchantKeyAEPS);
        q.put("BCRegistrationId", bcId);
        // "0" means the activation charge is still due.
        assertEquals("0", aeps.getCheckBCIDViaMobile(q).execute().body().getData());
        // From the retailer's 5000, this debit leaves 50, too little for the charge, so the
        // deduction returns ERR.
        State.debit(RETAILER, new BigDecimal("4950"));
        q.put("MethodName", "deductcharges_Mobile");
        assertEquals("ERR", aeps.getDeductChargAEPS(q).execute().body().getStatuscode());
        // Crediting 4950 back restores 5000; the charge then succeeds with "000" and leaves
        // 4900.00, so the charge is 100.
        State.credit(RETAILER, new BigDecimal("4950"));
        assertEquals("000", aeps.getDeductChargAEPS(q).execute().body().getData());
        // compareTo ignores scale, unlike equals.
        assertEquals(0, new BigDecimal("4900.00").compareTo(State.balance(RETAILER)));
        q.put("MethodName", "bcidcheckviaMobile");
        // Once charged, the BC reads as active ("1").
        assertEquals("1", aeps.getCheckBCIDViaMobile(q).execute().body().getData());
    }

    /** The receipt of a MicroATM result, and its status check refused for an unknown reference. */
    @Test
    public void microAtmReceiptShowsTheResultAndTheStatusCheck() throws Exception {
        // A successful MicroATM result: respCode "00" is shown as "Success transaction".
        JSONObject result = new JSONObject().put("respCode", "00").put("cardno", "XXXX1234").put("bankremarks", "Successful")
                .put("amount", "1500").put("invoicenumber", "INV1").put("rrn", "RRN1").put("requesttxn", "Balance Inquiry")
                .put("refstan", "ST1").put("date", "17-12-2026").put("mid", "M1").put("tid", "T1")
                .put("clientrefid", "MATM999").put("vendorid", "V1").put("txnamount", "0");
        // clientrefid2 is the reference the screen checks; the backend has no record of MATM999,
        // so the check ends in a dialog.
        Intent intent = new Intent().putExtra("mATMResult", result.toString()).putExtra("clientrefid2", "MATM999");
        ReciptActivity a = Robolectric.buildActivity(ReciptActivity.class, intent).setup().get();
        assertEquals("Success transaction", ((TextView) a.findViewById(R.id.status)).getText().toString());
        assertEquals("XXXX1234", ((TextView) a.findViewById(R.id.cardno)).getText().toString());
        waitUntil(() -> dialogTexts().contains("No transaction found for RefId MATM999"));
    }

    /**
     * Hosts the fragment in a bare activity; commitNow attaches it at once so its view exists. The
     * wait ends when the AEPS balance (2500.00) and the bank label have loaded.
     */
    static AEPSSAttlmentFragment settlement() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AEPSSAttlmentFragment f = new AEPSSAttlmentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitUntil(() -> "2500.00".equals(((TextView) f.getView().findViewById(R.id.txtWalletBal)).getText().toString())
                && ((TextView) f.getView().findViewById(R.id.txtAddEdit)).getText().length() > 0);
        return f;
    }

    @Test
    public void aepsBalanceIsSettledToTheWallet() {
        login(RETAILER, "retail@123");
        AEPSSAttlmentFragment f = settlement();
        // "Add Bank" means no settlement bank is saved yet.
        assertEquals("Add Bank", ((TextView) f.getView().findViewById(R.id.txtAddEdit)).getText().toString());
        f.getView().<TextView>findViewById(R.id.input_amount).setText("500");
        f.getView().findViewById(R.id.rb_eWallet).performClick();
        f.getView().findViewById(R.id.mobilerecharge).performClick();
        // Settling 500 to the wallet: wallet 5000 → 5500 and AEPS 2500 → 2000.
        waitUntil(() -> dialogTexts().contains("Success : 500"));
        assertEquals(0, new BigDecimal("5500").compareTo(State.balance(RETAILER)));
        assertEquals(0, new BigDecimal("2000").compareTo(AepsUpiMethods.aepsBalance(RETAILER)));
    }

    @Test
    public void settlementRefusesPastTheAepsBalanceAndToBankWithoutABank() {
        login(RETAILER, "retail@123");
        AEPSSAttlmentFragment f = settlement();
        f.getView().findViewById(R.id.mobilerecharge).performClick();
        // Checked with no wait: with no wallet type chosen, nothing is sent.
        assertEquals("Select Wallet Type", ShadowToast.getTextOfLatestToast());
        // 2600 is more than the 2500 AEPS balance.
        f.getView().<TextView>findViewById(R.id.input_amount).setText("2600");
        f.getView().findViewById(R.id.rb_eWallet).performClick();
        f.getView().findViewById(R.id.mobilerecharge).performClick();
        waitUntil(() -> "Insufficient AEPS balance".equals(ShadowToast.getTextOfLatestToast()));
        f.getView().<TextView>findViewById(R.id.input_amount).setText("100");
        // The bank route needs a saved settlement bank, and RETAILER has none yet.
        f.getView().findViewById(R.id.rb_Bank).performClick();
        f.getView().findViewById(R.id.mobilerecharge).performClick();
        waitUntil(() -> "Add a settlement bank first".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal touches the AEPS balance.
        assertEquals(0, new BigDecimal("2500").compareTo(AepsUpiMethods.aepsBalance(RETAILER)));
    }

    @Test
    public void settlementBankIsAddedWithTheOtp() {
        login(RETAILER, "retail@123");
        AEPSSAttlmentFragment f = settlement();
        f.getView().findViewById(R.id.txtAddEdit).performClick();
        // Robolectric records the start but does not run it, so the bank screen is built from the
        // captured intent.
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("FragmentType", 0));
        BankActivity a = Robolectric.buildActivity(BankActivity.class, intent).setup().get();
        SearchableSpinner bank = a.findViewById(R.id.bank_name);
        // On opening, the bank screen loads its list and sends an OTP.
        waitUntil(() -> bank.getAdapter() != null && texts(a).contains("OTP sent to your registered mobile"));
        bank.setSelection(1);
        type(a, R.id.edtAccount, "123456789012");
        type(a, R.id.edtIFSC, "punb0123400");
        type(a, R.id.edtBranch, "Jaipur");
        type(a, R.id.edtAccountType, "Saving");
        // This picks a code sure to differ from the real OTP, whatever it is.
        type(a, R.id.edtOTP, "000000".equals(State.otp(RETAILER)) ? "111111" : "000000");
        click(a, R.id.btnSubmit);
        waitText(a, "Invalid OTP");
        // The real OTP is read from State.
        type(a, R.id.edtOTP, State.otp(RETAILER));
        click(a, R.id.btnSubmit);
        waitUntil(() -> dialogTexts().contains("Bank added successfully"));
        assertEquals("123456789012", AepsUpiMethods.bankAccount(RETAILER));

        // back on the settlement screen the bank is shown for editing
        f.onResume();
        waitUntil(() -> ((TextView) f.getView().findViewById(R.id.txtAddEdit)).getText().toString().equals("Edit Bank"));
        assertEquals("Punjab National Bank", ((TextView) f.getView().findViewById(R.id.txtBankName)).getText().toString());

        // editing it keeps the saved bank unless another is picked
        f.getView().findViewById(R.id.txtAddEdit).performClick();
        // Editing starts the same screen with the saved bank filled in.
        BankActivity edit = Robolectric.buildActivity(BankActivity.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((SearchableSpinner) edit.findViewById(R.id.bank_name)).getAdapter() != null && texts(edit).contains("OTP sent to your registered mobile"));
        // Only the branch changes; the bank spinner is left untouched.
        type(edit, R.id.edtBranch, "Ajmer");
        type(edit, R.id.edtOTP, State.otp(RETAILER));
        click(edit, R.id.btnSubmit);
        waitUntil(() -> dialogTexts().contains("Bank updated successfully"));
        f.onResume();
        waitUntil(() -> ((TextView) f.getView().findViewById(R.id.txtBankBranch)).getText().toString().equals("Ajmer"));
        assertEquals("Punjab National Bank", ((TextView) f.getView().findViewById(R.id.txtBankName)).getText().toString());
    }

    @Test
    public void upiKycDocumentIsUploaded() throws Exception {
        login(RETAILER, "retail@123");
        // The permission is granted up front so capture goes ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UPIActivity a = Robolectric.buildActivity(UPIActivity.class, new Intent().putExtra("frgType", 1)).setup().get();
        waitUntil(() -> {
            RecyclerView list = a.findViewById(R.id.recyKYCDoc);
            // Three KYC documents are listed before any upload.
            return list != null && list.getAdapter() != null && list.getChildCount() == 3;
        });
        RecyclerView list = a.findViewById(R.id.recyKYCDoc);
        assertEquals("Aadhaar Card", ((TextView) list.getChildAt(1).findViewById(R.id.txtDocTitle)).getText().toString());
        list.getChildAt(1).performClick();
        DocUploadActivity doc = next(a, DocUploadActivity.class);
        // The second row carries document id "2".
        assertEquals("2", doc.getIntent().getStringExtra("docID"));

        click(doc, R.id.btnUpload);
        // Upload before capture is refused at once.
        assertEquals("Capture the document first", ShadowToast.getTextOfLatestToast());
        click(doc, R.id.btnCapture);
        Intent capture = shadowOf(doc).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes the full-size photo where the screen asked, and sends no thumbnail
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = doc.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data, as a camera that saved to EXTRA_OUTPUT returns.
        shadowOf(doc).receiveResult(capture, Activity.RESULT_OK, null);
        // The displayed image is scaled down to 400 wide from the 1600-wide photo.
        assertEquals(400, ((BitmapDrawable) ((ImageView) doc.findViewById(R.id.imgDoc)).getDrawable()).getBitmap().getWidth());
        click(doc, R.id.btnUpload);
        waitUntil(doc::isFinishing);
        assertEquals("Document uploaded", ShadowToast.getTextOfLatestToast());

        // After the upload only two documents are still listed.
        ActivityController<UPIActivity> screen = Robolectric.buildActivity(UPIActivity.class, new Intent().putExtra("frgType", 1)).setup();
        UPIActivity again = screen.get();
        waitUntil(() -> {
            RecyclerView l = again.findViewById(R.id.recyKYCDoc);
            return l != null && l.getAdapter() != null && l.getChildCount() == 2;
        });

        // the password changes while the screen is behind: the list fetched again on resume is refused
        State.member(RETAILER).password = "changed@123";
        screen.pause().resume();
        waitText(again, "Invalid UserID or Password");
        // On that refusal the list is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.recyKYCDoc).getVisibility());
    }

    @Test
    public void upiIdIsGeneratedOnceTheMobileIsVerifiedByOtp() {
        login(RETAILER, "retail@123");
        ActivityController<UPIActivity> screen = Robolectric.buildActivity(UPIActivity.class, new Intent().putExtra("frgType", 1)).setup();
        // layoutVerify shows while the mobile awaits OTP verification.
        waitUntil(() -> screen.get().findViewById(R.id.layoutVerify).getVisibility() == View.VISIBLE);
        // a rotation before the OTP is typed: the outlet is looked up again
        UPIActivity a = screen.recreate().get();
        waitUntil(() -> a.findViewById(R.id.layoutVerify).getVisibility() == View.VISIBLE);
        String otp = State.otp(RETAILER);
        // A wrong code is tried first and refused.
        type(a, R.id.edtOTP, "000000".equals(otp) ? "111111" : "000000");
        click(a, R.id.btnVerify);
        waitText(a, "Invalid OTP");
        type(a, R.id.edtOTP, otp);
        click(a, R.id.btnVerify);
        // The generated ID is the member's mobile at zensaria, shown with the member's name.
        waitText(a, "UPI ID : 9876500001@zensaria\nName : Ravi Kumar");

        // the ID is kept: CHECKUPI gives it from now on
        UPIActivity again = Robolectric.buildActivity(UPIActivity.class, new Intent().putExtra("frgType", 1)).setup().get();
        waitText(again, "UPI ID : 9876500001@zensaria");
        assertEquals(View.GONE, again.findViewById(R.id.layoutVerify).getVisibility());
    }

    @Test
    public void upiShowsTheStatusOfAMemberWithoutOutlet() {
        // CUSTOMER has no UPI outlet, so neither the verify step nor the document list appears.
        login(CUSTOMER, "cust@123");
        UPIActivity a = Robolectric.buildActivity(UPIActivity.class, new Intent().putExtra("frgType", 1)).setup().get();
        waitText(a, "UPI outlet not found");
        assertFalse(texts(a).contains("Required KYC Documents"));
    }
}
