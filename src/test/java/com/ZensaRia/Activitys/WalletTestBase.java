package com.ZensaRia.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ZensaRia.AppTestRunner;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.ResponseBean.GetBalanceResponseBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stub.backend.Backend;
import stub.backend.State;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet-area tests: a member logged in as the start path leaves it, the stand-in backend, small UI helpers. */
@RunWith(AppTestRunner.class)
public abstract class WalletTestBase {
    static final String RETAILER = "9876500001";
    static final String CUSTOMER = "9876500002";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void resetBackend() throws Exception {
        // Retrofit answers on the main thread only where it sees an Android VM; the JVM here is not one.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Backend.reset();
        login(RETAILER);
    }

    /** What the login and the dashboard leave behind for a member: preferences, balance, KYC flags. */
    static void login(String mobile) {
        State.Member m = State.member(mobile);
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.createUserDetails(m.firstName, m.mobile, "" + m.packageId, m.memberId, m.email, m.lastName, m.address,
                m.mobile, m.password, m.dob, "127.0.0.1", "imei", "" + m.memberTypeId, "token");
        pref.setIsLogined(true);
        AppController.deviceID = "test-device";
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

    /** Runs the main looper until the condition holds (Retrofit answers there), at most 5 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text on the screen (including a shown snackbar), joined. */
    static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Waits until the screen shows the text. */
    static void awaitText(Activity a, String text) {
        await(() -> screen(a).contains(text));
    }

    /** Waits for an alert dialog whose message holds the text, and returns it. */
    static AlertDialog awaitDialog(String text) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && screen(d).contains(text);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button (BUTTON_POSITIVE, ...) and lets its click run. */
    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String screen(Dialog d) {
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
