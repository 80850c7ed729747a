/*
 * Sends the order to the gateway, shows the answer and hands the order on to the status screen.
 * onCreate shows the amount and transaction id from the starting intent and posts them with the
 * member's details to AppController.pg_Return under the tag "pgReturn". A reply goes to
 * onResponseHandler, which shows a message, opens the status screen and closes this one. A failed
 * request goes to onErrorHandler, which only shows an error and leaves the screen open.
 */
package com.ZensaRia.razorpay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ZensaRia.Atom_Payment_getway.RechargeStatusAtom;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.BaseActivity;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Pays a recharge ("type" Recharge) or a wallet top-up ("type" wallet) through the RazorPay gateway:
 * shows the amount and transaction passed by the screen that made the order, sends the payment to
 * AppController.pg_Return, shows the gateway's answer and hands the order, with the gateway's payment id,
 * to RechargeStatusAtom, which asks the server for its status.
 */
public class MerchantActivity extends BaseActivity {
    private TextView txtStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);
        getSupportActionBar().setTitle(AppController.pg_name);
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.txt_amount)).setText(getString(R.string.Rs) + bundle.getString("amount"));
        ((TextView) findViewById(R.id.txt_trans_id)).setText(bundle.getString("transId"));
        txtStatus = findViewById(R.id.txt_status);
        // This text stays until onResponseHandler or onErrorHandler replaces it.
        txtStatus.setText("Please wait");
        try {
            JSONObject request = new JSONObject();
            request.put("PGName", AppController.pg_name);
            request.put("TransactionID", bundle.getString("transId"));
            request.put("Amount", bundle.getString("amount"));
            request.put("Type", bundle.getString("type"));
            request.put("Email", bundle.getString("Email"));
            request.put("Mobile", bundle.getString("mobileno"));
            request.put("Name", bundle.getString("name"));
            HashMap<String, String> params = new HashMap<>();
            // The whole order travels as one serialized JSON string in the "Request" form field,
            // with the device id sent beside it.
            params.put("Request", request.toString());
            params.put("DeviceID", AppController.deviceID);
            execute(Request.Method.POST, AppController.pg_Return, params, "pgReturn");
        } catch (JSONException e) {
            // If building the JSON fails, nothing is posted, so the screen keeps showing "Please
            // wait".
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        try {
            JSONObject json = new JSONObject(response);
            // A "TXN" status code takes the message from the first element of "data". If "data" is
            // missing there, getJSONArray throws, so the catch shows the server error and the
            // status screen is never opened.
            if (json.getString("statuscode").equalsIgnoreCase("TXN")) {
                txtStatus.setText(json.getJSONArray("data").getJSONObject(0).getString("Message"));
            } else {
                // Any other code shows the top-level "status" text instead.
                txtStatus.setText(json.getString("status"));
            }
            // optJSONArray and optJSONObject avoid throwing, so a reply such as
            // {"statuscode":"ERR","status":"Failed"} still shows "Failed" and still forwards, with
            // PaymentID set to "".
            JSONObject payment = json.optJSONArray("data") == null ? null : json.optJSONArray("data").optJSONObject(0);
            // putExtras(getIntent()) copies every extra this screen received (amount, transId,
            // type and the rest), so the status screen works on the same order, with PaymentID
            // added.
            startActivity(new Intent(this, RechargeStatusAtom.class).putExtras(getIntent())
                    .putExtra("PaymentID", payment == null ? "" : payment.optString("PaymentID")));
            // Closing here leaves the status screen in place of this one, so going back does not
            // return to this page.
            finish();
        } catch (JSONException e) {
            txtStatus.setText(getString(R.string.server_error));
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        // On a network failure no status screen is opened; the user stays on this page with the
        // error.
        txtStatus.setText(getString(R.string.server_error));
    }
}
