/*
 * Exercises Offline_FragmentsActivity, which lists service boxes loaded from the backend and, for
 * a tapped box, reopens itself as a link, a form or a product shop. Helpers build the home screen,
 * open a box and wait for its views, fill fields by child position, and feed a gallery photo
 * through the content resolver. Each test then checks the error or dialog shown, along with the
 * wallet and transactions in State. The first transaction created in a test carries ID TX100001,
 * which the tests read back to inspect its stored RequestData.
 */
package com.ZensaRia.OfflineBoxBased;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.AppTest;
import com.ZensaRia.GiftVoucher.GiftVoucherTest;
import com.ZensaRia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline (server-defined) services (dashboard service 48) through their screens and the stand-in backend. */
public class OfflineServicesTest extends AppTest {
    /**
     * Both are members known to State. The retailer has 5000.00, enough for every purchase here;
     * the customer has 1000.00, too little for the second product.
     */
    private static final String RETAILER = "9876500001", CUSTOMER = "9876500002";

    /** The dashboard's tile: Offline_FragmentsActivity with no extras; returns its list of boxes, loaded. */
    private static RecyclerView boxes(Activity a) {
        // Three boxes are expected. The tests use index 0 as the product box, 1 as the form box
        // and 2 as the link box.
        RecyclerView grid = a.findViewById(R.id.rcy_offline);
        waitUntil(() -> grid.getChildCount() == 3);
        return grid;
    }

    /** Taps a box of the dashboard's offline screen and shows the screen it opens. */
    private static Offline_FragmentsActivity openBox(int index) {
        // Builds a fresh home screen on every call, so the index always refers to the three-box
        // grid and never to a screen already opened.
        Offline_FragmentsActivity home = Robolectric.buildActivity(Offline_FragmentsActivity.class).setup().get();
        boxes(home).getChildAt(index).performClick();
        return next(home, Offline_FragmentsActivity.class);
    }

    /** The views the form box built from the server's fields, in order. */
    private static LinearLayout form(Activity a) {
        // There are four views, in order: the applicant name EditText, the photo field, the Urgent
        // CheckBox and the amount EditText, which the tests address by index.
        LinearLayout form = a.findViewById(R.id.editTextContainer);
        waitUntil(() -> form.getChildCount() == 4);
        return form;
    }

    /** Picks a photo from the gallery for the form's image field and waits for its upload. */
    private static void pickPhoto(Activity a, LinearLayout form) throws Exception {
        // The upload TextView sits in the second form child and changes to Uploaded once the photo
        // has been sent, which is what the final wait watches.
        TextView upload = form.getChildAt(1).findViewById(R.id.txtImageUpload);
        upload.performClick();
        dialogWith(R.id.txtGallry).findViewById(R.id.txtGallry).performClick();
        // The gallery option must start ACTION_PICK for a result; the screen gets back a content
        // URI rather than a real gallery choice.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 PNG is registered under that URI, so when the screen opens the URI through its
        // ContentResolver it reads these bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitUntil(() -> "Uploaded".contentEquals(upload.getText()));
    }

    private static AlertDialog statusDialog() {
        // Waits for an AlertDialog that is actually showing, because the status appears only after
        // the request completes.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills the PAN card form box (name, photo) and submits it; returns the screen once the status shows. */
    private static Offline_FragmentsActivity buyPanCard() throws Exception {
        // Box 1 is the PAN card form. The photo must be uploaded before submit, or the form stops
        // at its missing-image message.
        Offline_FragmentsActivity a = openBox(1);
        LinearLayout form = form(a);
        ((EditText) form.getChildAt(0)).setText("Ravi Kumar");
        pickPhoto(a, form);
        click(a, R.id.btnSubmit);
        statusDialog();
        return a;
    }

    @Test
    public void boxesAreListedAndALinkBoxOpensTheBrowser() {
        GiftVoucherTest.login(RETAILER, "retail@123");
        Offline_FragmentsActivity a = Robolectric.buildActivity(Offline_FragmentsActivity.class).setup().get();
        RecyclerView grid = boxes(a);
        String shown = texts(a);
        assertTrue(shown, shown.contains("Offline Services") && shown.contains("Apparel Store")
                && shown.contains("PAN Card Application") && shown.contains("Insurance Portal"));
        grid.getChildAt(2).performClick();
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.insurance.example/buy", browser.getDataString());
    }

    @Test
    public void aFormBoxUploadsItsPhotoAndIsPaidFromTheWallet() throws Exception {
        GiftVoucherTest.login(RETAILER, "retail@123");
        Offline_FragmentsActivity a = buyPanCard();
        // 5000.00 less the form's amount of 107 leaves 4893.00, and the transaction starts as
        // Pending.
        assertTrue(dialogTexts(), dialogTexts().contains("Request for PAN Card Application received, Txn ID TX100001"));
        assertEquals(new BigDecimal("4893.00"), State.balance(RETAILER));
        State.Txn t = State.txnById("TX100001");
        assertEquals("Pending", t.status);
        // RequestData keeps the field labels in form order with their values. The photo is stored
        // as its uploaded path and the checkbox as a JSON boolean.
        assertEquals("{\"Applicant Name\":\"Ravi Kumar\",\"Photo\":\"offline/9876500001_1.png\",\"Urgent\":false,"
                + "\"Amount\":\"107\"}", t.fields.get("RequestData"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Closing the status dialog with its negative button finishes the screen.
        waitUntil(a::isFinishing);
    }

    @Test
    public void aFormBoxNeedsItsFieldsInRangeAndItsPhoto() {
        GiftVoucherTest.login(RETAILER, "retail@123");
        Offline_FragmentsActivity a = openBox(1);
        LinearLayout form = form(a);
        // The amount field comes prefilled with 107.
        assertEquals("107", ((EditText) form.getChildAt(3)).getText().toString());
        assertEquals("Urgent", ((CheckBox) form.getChildAt(2)).getText().toString());
        EditText name = (EditText) form.getChildAt(0);
        // Two letters is below the minimum of 3, so submit sets an error on the field that names
        // it and its 40 and 3 limits.
        name.setText("Ra");
        click(a, R.id.btnSubmit);
        assertEquals("Enter Applicant Name Max : 40 Min : 3", name.getError().toString());
        name.setText("Ravi Kumar");
        click(a, R.id.btnSubmit);
        // With a valid name the next check is the missing photo. Nothing is charged, so no
        // transaction exists for the retailer.
        waitUntil(() -> texts(a).contains("Select Image Photo"));
        assertTrue(State.txns(RETAILER).isEmpty());
    }

    /** Opens the product box, taps "View" on a product and shows the product's screen. */
    private static Offline_FragmentsActivity product(int index) {
        Offline_FragmentsActivity list = openBox(0);
        RecyclerView products = list.findViewById(R.id.rcyProductList);
        // The product box lists two products: index 0 is the T-shirt and index 1 is the product
        // costing 1180.00.
        waitUntil(() -> products.getChildCount() == 2);
        products.getChildAt(index).findViewById(R.id.txtBtnView).performClick();
        return next(list, Offline_FragmentsActivity.class);
    }

    private static void fillProductForm(Activity a, String quantity) {
        // Three fields, in order: quantity, mobile and delivery address.
        LinearLayout fields = a.findViewById(R.id.ll_DynamicBox);
        waitUntil(() -> fields.getChildCount() == 3);
        ((EditText) fields.getChildAt(0)).setText(quantity);
        ((EditText) fields.getChildAt(1)).setText("9876500001");
        ((EditText) fields.getChildAt(2)).setText("12 Market Road, Jaipur");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aProductIsPricedWithQuantityDiscountAndGstAndBought() {
        GiftVoucherTest.login(RETAILER, "retail@123");
        Offline_FragmentsActivity a = product(0);
        assertEquals("Cotton T-Shirt", text(a, R.id.txtTitleName));
        // Before a quantity is typed, the total is for one unit, 531.00.
        assertEquals("\u20B9531.00", text(a, R.id.txtTotal));
        fillProductForm(a, "2");
        // Two units give 1062.00, of which 162.0 is GST, 18 percent of the remaining 900.00;
        // paying drops the wallet from 5000.00 to 3938.00.
        assertEquals("\u20B91062.00", text(a, R.id.txtTotal));
        assertEquals("\u20B9162.0", text(a, R.id.txtGSTCharges));
        click(a, R.id.btnSubmit);
        statusDialog();
        assertEquals(new BigDecimal("3938.00"), State.balance(RETAILER));
        String data = (String) State.txnById("TX100001").fields.get("RequestData");
        // When no size or colour is picked, the first ones, M and Red, are sent.
        assertTrue(data, data.contains("\"Quantity\":\"2\"") && data.contains("\"Size\":\"M\"") && data.contains("\"Color\":\"Red\""));
    }

    @Test
    public void aProductInItsSecondColourIsBoughtWithItsSize() {
        GiftVoucherTest.login(RETAILER, "retail@123");
        Offline_FragmentsActivity a = product(0);
        RecyclerView colours = a.findViewById(R.id.rcy_Color);
        waitUntil(() -> colours.getChildCount() == 2);
        // Picking the second colour swaps Red for Blue and leaves the size at M.
        colours.getChildAt(1).performClick();
        fillProductForm(a, "1");
        click(a, R.id.btnSubmit);
        statusDialog();
        String data = (String) State.txnById("TX100001").fields.get("RequestData");
        assertTrue(data, data.contains("\"Size\":\"M\"") && data.contains("\"Color\":\"Blue\""));
    }

    @Test
    public void aProductPastTheBalanceIsRefused() {
        GiftVoucherTest.login(CUSTOMER, "cust@123");
        Offline_FragmentsActivity a = product(1);
        fillProductForm(a, "1");
        // 1180.00 is more than the customer's 1000.00, so the request is refused before any debit
        // and no transaction is created.
        assertEquals("\u20B91180.00", text(a, R.id.txtTotal));
        click(a, R.id.btnSubmit);
        waitUntil(() -> texts(a).contains("Insufficient balance"));
        assertEquals(new BigDecimal("1000.00"), State.balance(CUSTOMER));
        assertNull(State.txnById("TX100001"));
    }

    @Test
    public void historyListsWhatWasBought() throws Exception {
        GiftVoucherTest.login(RETAILER, "retail@123");
        buyPanCard();
        // The history screen lists the single PAN card purchase with its status, transaction ID,
        // the member's ClientID and the 107 amount.
        OfflineBoxedTransactionHistory a = Robolectric.buildActivity(OfflineBoxedTransactionHistory.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recharge_history_list);
        waitUntil(() -> list.getChildCount() == 1);
        String row = texts(list.getChildAt(0));
        assertTrue(row, row.contains("Pending") && row.contains("Txn ID : TX100001") && row.contains("ClientID : ZR1001")
                && row.contains("Type : Dynamic Box") && row.contains("\u20B9107.0"));
    }
}
