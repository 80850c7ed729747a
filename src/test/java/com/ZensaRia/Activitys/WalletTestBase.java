package com.ZensaRia.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.ResponseBean.GetBalanceResponseBean;

import org.junit.Before;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.State;

import static org.robolectric.Shadows.shadowOf;

/** Wallet-area tests: a member logged in as the start path and the dashboard leave it. */
public abstract class WalletTestBase extends AppTest {
    static final String RETAILER = "9876500001";
    static final String CUSTOMER = "9876500002";
    static final String DISTRIBUTOR = "9876500003";

    @Before
    public void loginRetailer() {
        login(RETAILER);
    }

    /** What the login and the dashboard leave behind for a member: preferences, balance, KYC flags. */
    static void login(String mobile) {
        State.Member m = State.member(mobile);
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.createUserDetails(m.firstName, m.mobile, "" + m.packageId, m.memberId, m.email, m.lastName, m.address,
                m.mobile, m.password, m.dob, "127.0.0.1", "imei", "" + m.memberTypeId, "token");
        pref.setIsLogined(true);
        AppController.deviceID = "5e1f0c2a9b7d4e63";
        AppController.walletAmount = State.balance(mobile).doubleValue();
        GetBalanceResponseBean.DataDTO bean = new GetBalanceResponseBean.DataDTO();
        bean.setMinKYC(m.minKyc);
        bean.setMaxKYC(m.maxKyc);
        AppController.walletBalanceBean = bean;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void tap(Activity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the screen shows the text. The clock moves on as it waits, so that a snackbar still
     * held by an earlier screen times out and lets the next one show.
     */
    static void awaitText(Activity a, String text) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(a).contains(text);
        });
    }

    /** Waits for an alert dialog showing the text, and returns it. */
    static AlertDialog awaitDialog(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button (BUTTON_POSITIVE, ...) and lets its click run. */
    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
