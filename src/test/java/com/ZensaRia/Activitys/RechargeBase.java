package com.ZensaRia.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;

import stub.backend.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge and bill tests: the member logged in and the dashboard's lists loaded, as before a recharge
 * screen opens, and the taps on screens and dialogs.
 */
public abstract class RechargeBase extends AppTest {
    static final String RETAILER = "9876500001";
    static final String CUSTOMER = "9876500002";

    /** The login stores the member's session; the dashboard (MainActivity) then loads the balance, operators and circles. */
    static void login(String mobile) {
        State.Member m = State.member(mobile);
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.createUserDetails(m.firstName, m.mobile, "1", m.memberId, m.email, m.lastName, m.address, m.mobile,
                m.password, m.dob, "10.0.2.15", "358240051111110", String.valueOf(m.memberTypeId), "");
        pref.setAPPType(m.appType);
        pref.setIsLogined(true);
        AppController.operatorLists = new ArrayList<>();
        AppController.circleListClass = new ArrayList<>();
        AppController.walletAmount = -1;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !AppController.operatorLists.isEmpty() && !AppController.circleListClass.isEmpty()
                && AppController.walletAmount == State.balance(mobile).doubleValue());
    }

    /** The dialog on screen that holds the view id (the progress dialog comes and goes in between). */
    static Dialog dialog(int id) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks a route in the payment dialog (R.id.radioCreditBalance or R.id.radioMakePayment) and taps Done. */
    static void pay(int route) {
        Dialog d = dialog(route);
        d.findViewById(route).performClick();
        tap(d, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a button of the alert dialog on screen. */
    static void tap(Dialog d, int button) {
        ((androidx.appcompat.app.AlertDialog) d).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the select-amount button of the fetched bill. */
    static void selectBill() {
        dialog(R.id.btm_Bill_fetch).findViewById(R.id.btm_Bill_fetch).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
