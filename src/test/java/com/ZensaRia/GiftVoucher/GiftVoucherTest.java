/*
 * Exercises the gift voucher screens under Robolectric: the brand grid with its category filter
 * sheet, the purchase screen for one voucher, and the voucher transaction history. Each test first
 * writes a login into PrefManager, then builds an activity and polls its views with the inherited
 * waitUntil until the asynchronous loads land. Helpers stand for user steps: filter drives the
 * bottom sheet, tapRow taps a list row, and voucher opens the purchase screen. Tests check both
 * what the screens show and the balances and transactions that State holds afterward.
 */
package com.ZensaRia.GiftVoucher;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.AppTest;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gift vouchers (dashboard service 35) through their screens and the stand-in backend. */
public class GiftVoucherTest extends AppTest {
    /**
     * The assertions below show the balances these accounts hold: a 1000 purchase leaves RETAILER
     * at 4000.00, and CUSTOMER keeps 1000.00, which is too little for a 2000 voucher.
     */
    static final String RETAILER = "9876500001", CUSTOMER = "9876500002";

    /**
     * Stores the user the way the app's login would, with the mobile number passed as both the
     * second and eighth argument and the password ninth; it is public static so other tests can
     * reuse it.
     */
    public static void login(String user, String password) {
        new PrefManager(RuntimeEnvironment.getApplication())
                .createUserDetails("Ravi", user, "1", "ZR1001", "", "", "", user, password, "", "", "", "6", "");
    }

    /** Taps a row of a list as a finger does (the list reads taps through RecyclerTouchListener). */
    static void tapRow(RecyclerView list, int index) {
        // getLeft and getTop are relative to the RecyclerView, which is the frame
        // dispatchTouchEvent expects, so the centre point needs no conversion.
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point reads as a single tap; calling
        // performClick on the row would not reach a touch listener.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns null both before the sheet is attached and after it is dismissed, because it also
     * requires a live view; filter waits on each of these states.
     */
    private static MyFabFragment sheet(GiftVoucherActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFabFragment && f.getView() != null) {
                return (MyFabFragment) f;
            }
        }
        return null;
    }

    /** Opens the filter sheet, ticks or unticks a category and applies. */
    private static void filter(GiftVoucherActivity a, String category) {
        // Because toggle flips the box, calling this twice with the same category unticks it
        // again, which the first test relies on to clear the filter.
        a.findViewById(R.id.fab).performClick();
        waitUntil(() -> sheet(a) != null);
        View view = sheet(a).getView();
        LinearLayout boxes = view.findViewById(R.id.ll_category);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            if (box.getText().toString().equals(category)) {
                box.toggle();
            }
        }
        view.findViewById(R.id.btn_apply).performClick();
        // Waiting for the sheet to close ensures the grid has already been given the filtered data
        // before the caller reads it.
        waitUntil(() -> sheet(a) == null);
    }

    @Test
    public void brandsAreListedFilteredByCategoryAndOpen() {
        login(RETAILER, "retail@123");
        GiftVoucherActivity a = Robolectric.buildActivity(GiftVoucherActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycler_giftvocher);
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // The full brand list has 115 entries; only a few are laid out as children, so the
        // adapter's count is checked instead.
        assertEquals(115, grid.getAdapter().getItemCount());

        filter(a, "Luxury");
        waitUntil(() -> grid.getChildCount() == 1);
        assertEquals("Luxury Voucher 1", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tapRow(grid, 0);
        GiftVoucherSecondActivity detail = next(a, GiftVoucherSecondActivity.class);
        // The grid passes the brand's id to the detail screen in the "key" extra.
        assertEquals("GV082", detail.getIntent().getStringExtra("key"));

        // no category ticked: every brand again
        filter(a, "Luxury");
        assertEquals(115, grid.getAdapter().getItemCount());
    }

    private static GiftVoucherSecondActivity voucher(String key) {
        // Builds the purchase screen directly with the extras the grid would pass, then waits
        // until the denomination buttons appear, which shows the voucher's details have loaded.
        Intent intent = new Intent().putExtra("key", key).putExtra("img", "https://images.example/vouchers/gv001.png");
        GiftVoucherSecondActivity a = Robolectric.buildActivity(GiftVoucherSecondActivity.class, intent).setup().get();
        waitUntil(() -> ((LinearLayout) a.findViewById(R.id.linear_addbtn)).getChildCount() > 0);
        return a;
    }

    private static AlertDialog statusDialog() {
        // Checking the dialog's type as well as isShowing skips any dialog of another class that
        // was shown earlier.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buysAVoucherFromTheWallet() {
        login(RETAILER, "retail@123");
        GiftVoucherSecondActivity a = voucher("GV001");
        String shown = texts(a);
        assertTrue(shown, shown.contains("Entertainment Voucher 1") && shown.contains("Min: \u20B9100")
                && shown.contains("Max: \u20B910000"));
        LinearLayout amounts = a.findViewById(R.id.linear_addbtn);
        // The voucher offers three preset amounts; clicking the second one fills the amount field
        // with 1000.
        assertEquals(3, amounts.getChildCount());
        amounts.getChildAt(1).performClick();
        assertEquals("1000", ((EditText) a.findViewById(R.id.input_enter_denomination)).getText().toString());

        click(a, R.id.btn_send);
        AlertDialog done = statusDialog();
        assertTrue(dialogTexts(), dialogTexts().contains("Order ID TX100001"));
        // 1000 is taken from the wallet, leaving 4000.00, and the receiver name saved on the
        // transaction comes from the account, not from a form.
        assertEquals(new BigDecimal("4000.00"), State.balance(RETAILER));
        assertEquals("Ravi Kumar", State.txnById("TX100001").fields.get("ReceiverName"));
        // The dialog's negative button both dismisses it and finishes the purchase screen.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(a::isFinishing);
    }

    @Test
    public void aVoucherPastTheBalanceIsRefused() {
        login(CUSTOMER, "cust@123");
        GiftVoucherSecondActivity a = voucher("GV001");
        // 2000 exceeds this account's 1000.00, so the screen refuses the purchase; the balance
        // stays the same and no transaction is recorded.
        type(a, R.id.input_enter_denomination, "2000");
        click(a, R.id.btn_send);
        waitUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("1000.00"), State.balance(CUSTOMER));
        assertTrue(State.txns(CUSTOMER).isEmpty());
    }

    private static void fillGift(GiftVoucherSecondActivity a, String email, String mobile) {
        // Choosing send-as-gift reveals the receiver fields in linear_et, and each later call
        // types into them.
        click(a, R.id.rb_sendgift);
        type(a, R.id.input_enter_denomination, "500");
        type(a, R.id.input_sender_name, "Ravi");
        type(a, R.id.input_receiver_name, "Asha");
        type(a, R.id.input_receiver_email, email);
        type(a, R.id.input_receiver_mobileno, mobile);
        type(a, R.id.input_receiver_message, "Happy birthday");
    }

    @Test
    public void aGiftNeedsAValidEmailAndMobile() {
        login(RETAILER, "retail@123");
        GiftVoucherSecondActivity a = voucher("GV001");
        assertEquals(View.GONE, a.findViewById(R.id.linear_et).getVisibility());
        // An address that ends at "@" fails the email check; the second attempt at 162 uses a
        // valid address but a nine-digit mobile. Neither attempt records a transaction.
        fillGift(a, "asha@", "9876500002");
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_et).getVisibility());
        click(a, R.id.btn_send);
        assertEquals("Enter Receiver Valid Email", ShadowToast.getTextOfLatestToast());
        fillGift(a, "asha@example.com", "987650000");
        click(a, R.id.btn_send);
        assertEquals("Enter Receiver Valid Mobile", ShadowToast.getTextOfLatestToast());
        assertTrue(State.txns(RETAILER).isEmpty());
    }

    @Test
    public void historyListsTheGiftBought() {
        login(RETAILER, "retail@123");
        GiftVoucherSecondActivity buy = voucher("GV004");
        fillGift(buy, "asha@example.com", "9876500002");
        // Choosing SMS delivery is what makes the history row show "DeliveryMode : SMS".
        click(buy, R.id.rb_sms);
        click(buy, R.id.btn_send);
        // Waiting for the status dialog ensures the transaction exists before the history screen
        // loads.
        statusDialog();

        VoucherTransactionHistory a = Robolectric.buildActivity(VoucherTransactionHistory.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recharge_history_list);
        waitUntil(() -> list.getChildCount() == 1);
        String row = texts(list.getChildAt(0));
        // The PIN is generated by the backend, so the expected value is read from the stored
        // transaction.
        assertTrue(row, row.contains("Success") && row.contains("OrderId : TX100001") && row.contains("ReceiverName : Asha")
                && row.contains("DeliveryMode : SMS") && row.contains("\u20B9500")
                && row.contains("PIN : " + State.txnById("TX100001").fields.get("pin")));
    }

    @Test
    public void historyTellsWhenEmptyAndRefusesMoreThan30Days() {
        login(RETAILER, "retail@123");
        VoucherTransactionHistory a = Robolectric.buildActivity(VoucherTransactionHistory.class).setup().get();
        // The expected text is spelled exactly as the screen shows it.
        waitUntil(() -> texts(a).contains("No Recored Found"));
        Calendar c = Calendar.getInstance();
        // A from-date 40 days back is more than 30 days from the to-date, so the range is refused.
        // Locale.US keeps the digits and separators plain.
        c.add(Calendar.DATE, -40);
        type(a, R.id.from_date, new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime()));
        click(a, R.id.done);
        waitUntil(() -> texts(a).contains("Please Select Date difference 30 days"));
    }

    @Test
    public void historyCanBeFilteredBeforeAnyRowLoaded() {
        login(RETAILER, "retail@123");
        VoucherTransactionHistory a = Robolectric.buildActivity(VoucherTransactionHistory.class).setup().get();
        waitUntil(() -> texts(a).contains("No Recored Found"));
        // Filtering a list that has no rows must still leave the empty message in place.
        type(a, R.id.from_filter, "TX");
        assertTrue(texts(a).contains("No Recored Found"));
    }
}
