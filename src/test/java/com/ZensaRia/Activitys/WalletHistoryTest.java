/*
 * Wallet screens are tested under Robolectric, each test starting as RETAILER through the
 * inherited @Before login. The tests drive screens by typing, tapping and pressing dialog buttons,
 * then check what the screens show and the balances and transactions that State holds for each
 * member. A member who pays is switched in by calling login again. The recharge history test uses
 * RechargeBase.login instead, which also runs the dashboard so its operator, circle and balance
 * loads finish before a recharge screen opens.
 */
package com.ZensaRia.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Calendar;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QR pay, fund request and history, ledger and detail, recharge history, dispute. */
public class WalletHistoryTest extends WalletTestBase {

    @Test
    public void theQrOneMemberShowsIsTheOneAnotherPays() throws Exception {
        // Opened while RETAILER is logged in, so the QR is the retailer's own.
        QRCodeActivity qr = open(QRCodeActivity.class);
        // The cast chain holds only while the screen puts a BitmapDrawable into the ImageView.
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_Qr_code)).getDrawable()).getBitmap();
        // One ARGB int per pixel, row by row, which is the layout RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing binarizes the luminance and decodes the QR; decode throws when it finds no code,
        // and that fails the test.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // what the dashboard's scanner accepts: app_name, then Base64 JSON naming the company and the mobile
        String app = qr.getString(R.string.app_name);
        assertTrue(code.startsWith(app));
        // The prefix is cut off at app_name's length, the rest is Base64-decoded and parsed as
        // JSON; "ComapyName" is spelled as the payload spells it.
        JSONObject json = new JSONObject(new String(Base64.decode(code.substring(app.length()), Base64.DEFAULT)));
        assertEquals(app, json.getString("ComapyName"));

        // DISTRIBUTOR is now the paying member, so money moves between two different members.
        login(DISTRIBUTOR);
        // The mobile read from the QR goes in as the "content" extra the transfer screen is opened
        // with.
        FundTransferActivity pay = open(FundTransferActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FundTransferActivity.class).putExtra("content", json.getString("Mobile")));
        type(pay, R.id.input_amount, "700");
        type(pay, R.id.input_narration, "stock");
        type(pay, R.id.input_transPass, "1111");
        tap(pay, R.id.btn_fund_trans);
        // The success dialog names the payee found for that mobile.
        awaitDialog("transferred to Ravi Kumar");
        // 700 is added to the retailer's starting balance. assertEquals uses BigDecimal.equals,
        // which also compares scale, so the expected value is written with two decimals.
        assertEquals(new BigDecimal("5700.00"), State.balance(RETAILER));
    }

    @Test
    public void fundRequestNeedsBanksAndModeThenShowsInTheHistory() {
        // Kept as a controller so the history can be paused and resumed later.
        ActivityController<AddFundRequestHistory> history = Robolectric.buildActivity(AddFundRequestHistory.class).setup();
        // No fund request exists yet, so the list starts empty.
        awaitText(history.get(), "No record found");
        click(history.get(), R.id.btn_add_fund_request);
        AddFundRequest a = next(history.get(), AddFundRequest.class);
        MaterialSpinner from = a.findViewById(R.id.formBank);
        // The bank list loads asynchronously; four items means it has arrived.
        waitUntil(() -> from.getItems() != null && from.getItems().size() == 4);
        type(a, R.id.input_amount, "2500");
        // Submitting with no source bank picked stops at the first validation message.
        tap(a, R.id.add_fund);
        awaitText(a, "Select From Bank Name");
        // setSelectedIndex sets the spinners directly, without going through their drop-down
        // lists.
        from.setSelectedIndex(1);
        ((MaterialSpinner) a.findViewById(R.id.toBank)).setSelectedIndex(2);
        ((MaterialSpinner) a.findViewById(R.id.payMode)).setSelectedIndex(4);
        // The amount, both banks and the payment mode are now all set.
        tap(a, R.id.add_fund);
        // The negative button closes the confirmation, and the request screen then finishes.
        press(awaitDialog("Fund request of Rs 2500 sent"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
        // Resuming gives the history a chance to load again; the new request appears only after
        // this.
        history.pause().resume();
        // A row names the from-bank and the to-bank, joined by 'TO'.
        awaitText(history.get(), "State Bank of India 'TO' HDFC Bank");
        assertTrue(texts(history.get()).contains("Fund Request Pending"));
    }

    @Test
    public void ledgerListsTheTransferAndOpensItsDetail() {
        // Recorded before the ledger opens, so the list request returns it.
        State.Txn t = State.txn(RETAILER, "Fund Transfer", new BigDecimal("250"), "Success");
        // The narration is placed in the transaction's fields and is expected as the row's text.
        t.fields.put("Narration", "To 9876500002: rent");
        TransactionHistory list = open(TransactionHistory.class);
        RecyclerView rows = list.findViewById(R.id.recharge_history_list);
        // Exactly one row: this transaction is the retailer's only ledger entry.
        waitUntil(() -> rows.getChildCount() == 1);
        assertTrue(texts(list).contains("To 9876500002: rent"));
        // Tapping the row starts the detail screen, and next returns that started activity.
        rows.getChildAt(0).performClick();
        TransactionDetailActivity detail = next(list, TransactionDetailActivity.class);
        String shown = texts(detail);
        // The whole screen text is the assertion message, so a failure shows what was displayed.
        assertTrue(shown, shown.contains(t.id) && shown.contains("Success") && shown.contains("250"));
    }

    /** Picks a day in the summary's date field, as a tap on the day and OK in its picker do. */
    private static void pickDate(RaiseDisputeSummary summary, int field, Calendar day) {
        // Tapping the field shows the picker fragment. The callback is then called directly with
        // Calendar's values; both Calendar and the picker count months from 0.
        tap(summary, field);
        DatePickerDialog picker = (DatePickerDialog) summary.getSupportFragmentManager()
                .findFragmentByTag(RaiseDisputeSummary.DATEPICKER_TAG);
        summary.onDateSet(picker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
    }

    @Test
    public void disputeIsRaisedOnlyOnTheMembersOwnTransaction() {
        // The customer's transaction is the one the retailer tries first and is refused.
        State.Txn other = State.txn(CUSTOMER, "Fund Transfer", BigDecimal.TEN, "Success");
        State.Txn mine = State.txn(RETAILER, "Recharge", BigDecimal.TEN, "Failed");
        RaiseDisputeSummary summary = open(RaiseDisputeSummary.class);
        // The dialog shown as the summary opens is its first load; waiting for it to close keeps
        // that load apart from the later date requests.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        // Opened over the summary, which stays alive to be checked afterwards.
        RaiseDisputeActivity a = open(RaiseDisputeActivity.class);
        type(a, R.id.input_transId, other.id);
        type(a, R.id.input_comment, "amount debited twice");
        tap(a, R.id.btn_comment);
        awaitText(a, "Invalid Transaction ID");
        type(a, R.id.input_transId, mine.id);
        tap(a, R.id.btn_comment);
        // On success the screen finishes and a toast names the transaction.
        waitUntil(a::isFinishing);
        assertEquals("Dispute raised for " + mine.id, ShadowToast.getTextOfLatestToast());
        // the summary asks for the days picked: a week up to yesterday holds none of today's disputes
        Calendar day = Calendar.getInstance();
        // From date = today − 7; to date = −7 + 6 = today − 1. For example, on the 20th the range
        // is the 13th to the 19th, which leaves out today's dispute.
        day.add(Calendar.DAY_OF_MONTH, -7);
        pickDate(summary, R.id.from_date, day);
        day.add(Calendar.DAY_OF_MONTH, 6);
        pickDate(summary, R.id.to_date, day);
        // The latest dialog is the progress for this range. Waiting for it to close makes the
        // absence check see the reply, not the screen before the reply arrived.
        Dialog asked = ShadowDialog.getLatestDialog();
        waitUntil(() -> !asked.isShowing());
        assertFalse(texts(summary).contains(mine.id));
        // Moving the end date to today brings the dispute into range.
        pickDate(summary, R.id.to_date, Calendar.getInstance());
        awaitText(summary, mine.id);
        // The comment typed with the dispute is listed as well.
        assertTrue(texts(summary).contains("amount debited twice"));
    }

    @Test
    public void rechargeHistoryListsWhatThePaymentRecordedAndPrintsIt() {
        // Replaces the @Before login so the dashboard's lists are loaded before the recharge
        // screen opens.
        RechargeBase.login(RETAILER);
        DTHActivity dth = open(DTHActivity.class, new Intent(RuntimeEnvironment.getApplication(), DTHActivity.class)
                .putExtra("number", "1234567890").putExtra("operator", 31));
        type(dth, R.id.input_amount, "300");
        click(dth, R.id.dthrecharge);
        // Pays from the credit balance route and confirms with Done.
        RechargeBase.pay(R.id.radioCreditBalance);
        // The payment completes asynchronously; the first transaction is read only after State
        // holds one.
        waitUntil(() -> !State.txns(RETAILER).isEmpty());
        State.Txn t = State.txns(RETAILER).get(0);
        RechargeHistory list = open(RechargeHistory.class);
        // The status text shows the list has loaded.
        awaitText(list, "Recharge Success");
        RecyclerView rows = list.findViewById(R.id.recharge_history_list);
        // The first row's print button starts the receipt screen.
        rows.getChildAt(0).findViewById(R.id.print).performClick();
        String receipt = texts(next(list, PrintOutActivity.class));
        // The receipt must show the service name, the number with its operator in brackets, and
        // the recorded transaction id.
        assertTrue(receipt, receipt.contains("DTH Recharge") && receipt.contains("1234567890(Tata Sky)") && receipt.contains(t.id));
    }
}
