/*
 * Drives the dashboard in MainActivity under Robolectric through three flows: a full retailer
 * login from the launcher down to the service tiles, a QR payment between two members who take
 * turns on the phone, and AEPS activation followed by the SDK's returned result. Each test reaches
 * the dashboard either through the login screens or by writing a logged-in member into PrefManager
 * before launch. It finds tiles by their visible title inside a RecyclerView grid and checks the
 * Intent each tap starts. Balances, OTPs and activation flags are read back from State and
 * AepsUpiMethods in stub.backend. Every tap with a target screen consumes the intent it started,
 * so the next tap's check sees only its own.
 */
package com.ZensaRia.MainFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Activitys.AddFundRequestHistory;
import com.ZensaRia.Activitys.AddMoneyInWallet;
import com.ZensaRia.Activitys.AllRechargeActivity;
import com.ZensaRia.Activitys.DMRLogin;
import com.ZensaRia.Activitys.DTHActivity;
import com.ZensaRia.Activitys.FundTransferActivity;
import com.ZensaRia.Activitys.LoginActivity;
import com.ZensaRia.Activitys.MainActivity;
import com.ZensaRia.Activitys.MemberTypeActivity;
import com.ZensaRia.Activitys.MobileActivity;
import com.ZensaRia.Activitys.MobileLoginActivity;
import com.ZensaRia.Activitys.MpinActivty;
import com.ZensaRia.Activitys.RaiseDisputeActivity;
import com.ZensaRia.Activitys.RechargeHistory;
import com.ZensaRia.Activitys.TransactionHistory;
import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.DMTNew.Activity.DmtNewLogin;
import com.ZensaRia.Flight_Package.Activity.Flight_MainActivity;
import com.ZensaRia.GiftVoucher.GiftVoucherActivity;
import com.ZensaRia.OfflineBoxBased.Offline_FragmentsActivity;
import com.ZensaRia.R;
import com.ZensaRia.UPI.UPIActivity;
import com.ZensaRia.Utils.PrefManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.egram.aepslib.DashboardActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stub.backend.AepsUpiMethods;
import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard (HomeFragment in MainActivity): its tiles open each area's entry screen, scan a member's QR to pay, the AEPS tile and the device SDK's result. */
public class DashboardTest extends AppTest {

    /**
     * Waits until the recharge grid has children after next hands over the MainActivity, because
     * the tiles are not there at once and tap would otherwise search an empty grid.
     */
    private static MainActivity dashboard(Activity from) {
        MainActivity main = next(from, MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.recharge_list_item) != null
                && ((RecyclerView) main.findViewById(R.id.recharge_list_item)).getChildCount() > 0);
        return main;
    }

    /** A member already logged in on this phone, as the login stores it. */
    private static void loggedIn(String mobile) {
        // Copies the member's record from State into the preferences the login writes and marks
        // the session logged in, so a later launch reaches the dashboard without the member-type
        // and login screens.
        State.Member m = State.member(mobile);
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.createUserDetails(m.firstName, m.mobile, "1", m.memberId, m.email, m.lastName, m.address, m.mobile,
                m.password, m.dob, "", "", String.valueOf(m.memberTypeId), "");
        pref.setAPPType(m.appType);
        pref.setIsLogined(true);
    }

    /**
     * Finds a tile by the exact text of its title_name view, line breaks included (for example
     * "Mobile\nPrepaid"), and clicks the first match. Only children the RecyclerView has laid out
     * are searched. When nothing matches it fails with the grid's texts, which makes a renamed or
     * hidden service easy to spot.
     */
    private static void tap(Activity main, int grid, String title) {
        RecyclerView tiles = main.findViewById(grid);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.title_name)).getText().toString().equals(title)) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError(title + " is not in " + texts(tiles));
    }

    /** Taps the tile with this title and returns the intent of the screen it opens. */
    private static Intent tap(Activity main, int grid, String title, Class<?> screen) {
        tap(main, grid, title);
        // Waits with peek so the intent stays queued, then takes it with getNextStartedActivity;
        // consuming it means a later tap cannot be satisfied by this one's leftover intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Compares full class names, which also catches a tile that opens a same-named
        // MainActivity from another package.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aRetailerLogsInFromTheLauncherAndEachTileOpensItsArea() throws Exception {
        // serviceNameMain is static on AppController and so shared by every test in the run; it is
        // emptied before the login flow begins.
        AppController.serviceNameMain.clear();
        // The full login path is: partner on the member-type screen, then mobile number, password,
        // an OTP dialog, and a new MPIN typed twice before the dashboard appears.
        MemberTypeActivity choice = next(launch(), MemberTypeActivity.class);
        click(choice, R.id.btnPartner);
        MobileLoginActivity mobile = next(choice, MobileLoginActivity.class);
        type(mobile, R.id.ed_mobile, "9876500001");
        click(mobile, R.id.btn_verifylogin);
        LoginActivity login = next(mobile, LoginActivity.class);
        type(login, R.id.input_pass, "retail@123");
        click(login, R.id.login);
        // The OTP typed is the code State holds for this mobile.
        Dialog otp = dialogWith(R.id.btn_submit);
        ((EditText) otp.findViewById(R.id.input_otp)).setText(State.otp("9876500001"));
        otp.findViewById(R.id.btn_submit).performClick();
        MpinActivty mpin = next(login, MpinActivty.class);
        type(mpin, R.id.input_mpin, "2468");
        type(mpin, R.id.input_confirm_mpin, "2468");
        click(mpin, R.id.btn_set_mpin);
        MainActivity main = dashboard(mpin);

        // the active services, grouped; the banners
        assertTrue(texts(main.findViewById(R.id.recharge_list_item)).startsWith("Mobile\nPrepaid\nMobile\nPostpaid\n"));
        // Only the end of the finance grid is fixed, AEPS then UPI, so other banking tiles may
        // come before them.
        assertTrue(texts(main.findViewById(R.id.rcy_bnkFinance)).endsWith("AEPS\nUPI\n"));
        assertEquals("Cab\nFlight\nBus\nHotel\n", texts(main.findViewById(R.id.rcy_Travel)));
        // The banner view holds its ViewPager as its first child; the adapter count of 2 is the
        // number of banners.
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_slider)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());

        // Prepaid passes plan "pre". Bill services open AllRechargeActivity with ServiceID and
        // Name extras, here "7" and "Electricity".
        assertEquals("pre", tap(main, R.id.recharge_list_item, "Mobile\nPrepaid", MobileActivity.class).getStringExtra("plan"));
        Intent bill = tap(main, R.id.recharge_list_item, "Electricity", AllRechargeActivity.class);
        assertEquals("7", bill.getStringExtra("ServiceID"));
        assertEquals("Electricity", bill.getStringExtra("Name"));
        tap(main, R.id.recharge_list_item, "DTH", DTHActivity.class);
        tap(main, R.id.recharge_list_item, "Gift Voucher", GiftVoucherActivity.class);
        tap(main, R.id.recharge_list_item, "Offline Service", Offline_FragmentsActivity.class);
        tap(main, R.id.rcy_bnkFinance, "Remittance", DMRLogin.class);
        tap(main, R.id.rcy_bnkFinance, "Money\nTransfer", DmtNewLogin.class);
        // UPI, Flight and Hotel each pass frgType 1; the default of 0 in getIntExtra makes a
        // missing extra fail the check.
        assertEquals(1, tap(main, R.id.rcy_bnkFinance, "UPI", UPIActivity.class).getIntExtra("frgType", 0));
        tap(main, R.id.rcy_Travel, "Cab", com.ZensaRia.Cab_package.Activity.MainActivity.class);
        assertEquals(1, tap(main, R.id.rcy_Travel, "Flight", Flight_MainActivity.class).getIntExtra("frgType", 0));
        tap(main, R.id.rcy_Travel, "Bus", com.ZensaRia.BusNew.MainActivity.class);
        assertEquals(1, tap(main, R.id.rcy_Travel, "Hotel", com.ZensaRia.Hotel.activity.MainActivity.class).getIntExtra("frgType", 0));
        // btn_bus is a separate button. It opens com.ZensaRia.Bus.MainActivity, a different class
        // from the BusNew screen that the Bus tile opens.
        click(main, R.id.btn_bus);
        assertEquals(com.ZensaRia.Bus.MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the wallet row; a B2B retailer (member type 6) asks the admin for funds
        tap(main, R.id.wallet_list_item, "Transfer\nFund", AddFundRequestHistory.class);
        tap(main, R.id.wallet_list_item, "Add Money", AddMoneyInWallet.class);
        tap(main, R.id.wallet_list_item, "Transaction\nSummary", TransactionHistory.class);
        tap(main, R.id.wallet_list_item, "Recharge\nHistory", RechargeHistory.class);
        tap(main, R.id.wallet_list_item, "Dispute\nSettlement", RaiseDisputeActivity.class);
    }

    @Test
    public void aRetailerScansTheQrACustomerShowsAndPaysThem() throws Exception {
        // The customer's dashboard comes first, because the QR to scan is the one this member's
        // own screen draws.
        loggedIn("9876500002");
        MainActivity customer = dashboard(launch());
        ((ViewPager) customer.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitUntil(() -> customer.findViewById(R.id.img_Qr_code) != null);
        // Copies the bitmap's ARGB pixels into an int array and decodes them with ZXing.
        // RGBLuminanceSource turns them into luminance, HybridBinarizer into black and white, and
        // QRCodeReader returns the payload text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) customer.findViewById(R.id.img_Qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String shown = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();

        // Switches to the retailer by rewriting the preferences; the decoded QR text is all that
        // carries over.
        loggedIn("9876500001");
        MainActivity main = dashboard(launch());
        // The Scan tile starts the journeyapps CaptureActivity. Instead of using a camera, the
        // test returns RESULT_OK with the decoded text under Intents.Scan.RESULT, the key that
        // scanner uses for its result.
        Intent scan = tap(main, R.id.wallet_list_item, "Scan", com.journeyapps.barcodescanner.CaptureActivity.class);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, shown));

        // The scan result opens FundTransferActivity with the customer's mobile already filled in,
        // which shows the QR carries that number.
        FundTransferActivity pay = next(main, FundTransferActivity.class);
        assertEquals("9876500002", ((EditText) pay.findViewById(R.id.input_mobile_number)).getText().toString());
        type(pay, R.id.input_amount, "1500");
        type(pay, R.id.input_narration, "rent");
        type(pay, R.id.input_transPass, "1234");
        click(pay, R.id.btn_fund_trans);
        // Waits on the receiving balance because the transfer finishes after the click. The
        // customer's 1000.00 plus 1500 gives 2500.00, and the retailer's 5000.00 less 1500 gives
        // 3500.00.
        waitUntil(() -> State.balance("9876500002").equals(new BigDecimal("2500.00")));
        assertEquals(new BigDecimal("3500.00"), State.balance("9876500001"));
    }

    @Test
    public void theAepsTileActivatesTheBcAndShowsTheDeviceSdkResult() throws Exception {
        loggedIn("9876500001");
        MainActivity main = dashboard(launch());
        // The AEPS tile is tapped without a target screen because it first shows a dialog asking
        // to deduct an activation charge.
        tap(main, R.id.rcy_bnkFinance, "AEPS");
        waitUntil(() -> dialogTexts().contains("Deduct activation charge"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent sdk = shadowOf(main).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), sdk.getComponent().getClassName());
        assertTrue(AepsUpiMethods.activated("9876500001"));
        // compareTo is used because BigDecimal.equals also compares scale, and "4900" matches a
        // stored 4900.00 only by compareTo. The retailer's 5000.00 drops by a 100 activation
        // charge.
        assertEquals(0, new BigDecimal("4900").compareTo(State.balance("9876500001")));

        // Runs the SDK screen from the same intent and hands its result code and data back to the
        // dashboard, as the system would when the SDK finishes; the dashboard turns that result
        // into the dialog checked next.
        DashboardActivity device = Robolectric.buildActivity(DashboardActivity.class, sdk).setup().get();
        shadowOf(main).receiveResult(sdk, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
        waitUntil(() -> dialogTexts().contains("No biometric device is available"));
    }
}
