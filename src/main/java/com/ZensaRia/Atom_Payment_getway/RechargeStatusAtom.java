/*
 * Shows the outcome of a wallet top-up or a gateway-paid recharge by asking the server for its
 * status as soon as the screen opens. bindViews must run before the request is built. It looks up
 * the views, builds the HUD, reads amount, transId, type and f_code from the extras, loads the
 * stored mobile number and password, and creates a fresh GUID. onCreate then posts a status
 * request whose method name depends on the type, and onResponseHandler fills the four text views
 * from the reply. The button and the toolbar back arrow leave the screen; the button returns to
 * MainActivity.
 */
package com.ZensaRia.Atom_Payment_getway;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Activitys.MainActivity;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.BaseActivity;
import com.ZensaRia.Utils.PrefManager;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeStatusAtom extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private Toolbar toolbar;
    private TextView mobileNoEdit, netAmountEdit,transType,transStatus;
    private PrefManager prefManager;

    private String status;
    /**
     * Filled in bindViews from the extras and PrefManager; GUID is new each time this activity is
     * created.
     */
    private String  transId, netAmount, userId, Password,GUID,Type;
    private KProgressHUD hud;
    private JSONObject paramsValue;
    private HashMap<String,String> hashMap;
    private Button btnStatus;
    private String f_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_status);
        bindViews();

        try {
            paramsValue=new JSONObject();
            // A type of "wallet" in any letter case asks for AddMoneyINWalletStatus; every other
            // type uses RechargeRequestViaPGStatus.
            if (Type.equalsIgnoreCase("wallet")){
                paramsValue.put("MethodName","AddMoneyINWalletStatus");
            }else {
                paramsValue.put("MethodName","RechargeRequestViaPGStatus");
            }
            paramsValue.put("UserID",userId);
            paramsValue.put("Password",Password);
            paramsValue.put("TransactionID",transId);
            paramsValue.put("GUID",GUID);
            // PaymentID is read straight from the intent, not from the bundle fields that
            // bindViews collected.
            paramsValue.put("PaymentID",getIntent().getStringExtra("PaymentID"));
            HashMap<String, String> map=new HashMap<>();
            // The JSON travels as one string under Request, with the app-wide device id alongside
            // it.
            map.put("Request",paramsValue.toString());
            map.put("DeviceID",AppController.deviceID);
            // The HUD stays up until onResponseHandler or onErrorHandler dismisses it.
            hud.show();
            execute(1,"https://gateway.example/api/testing/AndroidServices_Testing.aspx?",map,"RechargeRequestViaPGStatus");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Going home clears the back stack and starts MainActivity in a new task, then this screen
        // finishes.
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RechargeStatusAtom.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });

    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The back arrow only finishes this activity, returning to whatever is underneath it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setTitle("Transaction Status");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mobileNoEdit = (TextView) findViewById(R.id.mobile_number);
        netAmountEdit = (TextView) findViewById(R.id.trans_amount);
        transType=(TextView) findViewById(R.id.trans_type);
        transStatus=(TextView) findViewById(R.id.trans_status);
        btnStatus=(Button)findViewById(R.id.walletStatus);
        prefManager = new PrefManager(getApplicationContext());

        hud = KProgressHUD.create(RechargeStatusAtom.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("amount")){
                netAmount=  bundle.getString("amount");
            }
            if (bundle.containsKey("transId")){
                transId=  bundle.getString("transId");
            }
            if (bundle.containsKey("type")){
                Type=  bundle.getString("type");
            }
            if (bundle.containsKey("f_code")){
                f_code=  bundle.getString("f_code");
            }
        }

        // The stored mobile number serves both as the UserID in the status request and as the
        // number displayed on screen.
        HashMap<String, String> prefDetails = prefManager.getUserDetails();
        userId = prefDetails.get("mobile");
        Password=prefDetails.get("password");
        // A random UUID identifies this status call and is regenerated every time the activity is
        // created.
        GUID= UUID.randomUUID().toString();

    }

    @Override
    public void onResponseHandler(String Response, String UID) {
        hud.dismiss();
        Log.d("Recharge status",Response);
        try {
            JSONObject jsonObject=new JSONObject(Response);
            // Reply shapes: with statuscode TXN in any case, the message comes from
            // data[0].Message, so {"statuscode":"TXN","data":[{"Message":"Success"}]} shows
            // Success; any other statuscode shows the top-level status field.
            if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                JSONObject json = jsonArray.getJSONObject(0);
                status = json.getString("Message");
            }else {
                status=jsonObject.getString("status");
            }

            // Number, amount and type come from local state, not from the reply; only the status
            // text is provided by the server.
            mobileNoEdit.setText(userId);
            netAmountEdit.setText(netAmount);
            transType.setText(Type);
            transStatus.setText(status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError volleyError, String UID) {
        hud.dismiss();
        // Errors are only logged; the fields stay empty and the home button remains the way out.
        Log.e("Volley Error", volleyError.toString());
    }

    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // When the device is offline on resume, the snackbar is shown at once, with isConnected()
        // false.
        if(!ConnectivityReceiver.isConnected()){
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppController.getInstance().setConnectivityListener(null);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected){
            // The snackbar anchors on the trans_type view and colours its text red.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.trans_type),"Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
        }
    }
}
