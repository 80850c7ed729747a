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
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetCircleResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stub.backend.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge and bill tests: what the login and the dashboard hold before a recharge screen opens (the
 * session, the app type, the balance, the operator and circle lists, fetched from the stand-in as the
 * dashboard does), and the taps on screens and dialogs.
 */
public abstract class RechargeBase extends AppTest {
    static final String RETAILER = "9876500001";
    static final String CUSTOMER = "9876500002";

    static void login(String mobile) throws Exception {
        State.Member m = State.member(mobile);
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.createUserDetails(m.firstName, m.mobile, "1", m.memberId, m.email, m.lastName, m.address, m.mobile,
                m.password, m.dob, "10.0.2.15", "358240051111110", String.valueOf(m.memberTypeId), "");
        pref.setAPPType(m.appType);
        AppController.walletAmount = State.balance(mobile).doubleValue();
        Map<String, String> params = new HashMap<>();
        params.put("Request", "{\"MethodName\":\"GetOperators\",\"UserID\":\"" + m.mobile + "\",\"Password\":\"" + m.password + "\"}");
        APIService api = RetrofitBuilder.getClient().create(APIService.class);
        AppController.operatorLists.clear();
        AppController.operatorLists.addAll(api.getOperator(params).execute().body().getData());
        params.put("Request", params.get("Request").replace("GetOperators", "GetCircles"));
        AppController.circleListClass.clear();
        AppController.circleList.clear();
        AppController.circleList.add("Select Circle");
        for (GetCircleResponseBean.DataBean c : api.getCircles(params).execute().body().getData()) {
            AppController.circleListClass.add(c);
            AppController.circleList.add(c.getCircleName());
        }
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
