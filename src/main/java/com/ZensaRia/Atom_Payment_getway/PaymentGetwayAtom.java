/*
 * Receives the result of a payment activity launched with request code 1, forwards the returned
 * response fields to a server endpoint, and then moves on to RechargeStatusAtom. onCreate only
 * reads the intent extras and prepares the progress HUD. onActivityResult turns the returned key
 * and value arrays into one JSON object and posts it. Either a server reply or a network error
 * leads to jumpApplication, which passes type, amount and transaction id on and finishes this
 * screen. While resumed, the activity is AppController's connectivity listener and shows a
 * snackbar when the device is offline.
 */
package com.ZensaRia.Atom_Payment_getway;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.BaseActivity;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentGetwayAtom extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener{
    /**
     * Values copied from the launching intent; amt mirrors netAmount and is the amount forwarded
     * to the status screen.
     */
    String transId, type, netAmount, amt,mobile,email,customerName,biling;
    AlertDialog alertDialog;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            if (bundle.containsKey("amount")){
                netAmount=bundle.getString("amount");
                amt=netAmount;
            }
            if (bundle.containsKey("transId")){
                transId=  bundle.getString("transId");
            }
            if (bundle.containsKey("type")){
                type=  bundle.getString("type");
            }
            if (bundle.containsKey("Email")){
                email=  bundle.getString("Email");
            }
            if (bundle.containsKey("mobileno")){
                mobile=  bundle.getString("mobileno");

            }
            if (bundle.containsKey("name")){
                customerName= bundle.getString("name");
            }
            // When extras exist but carry no circle, biling falls back to a fixed city name; if
            // there are no extras at all it stays null.
            if(bundle.containsKey("circle")){
                biling = bundle.getString("circle");
            }else {
                biling= "Jaipur";
            }
        }


        // The HUD is built here but only shown once a gateway response is about to be posted.
        hud=KProgressHUD.create(PaymentGetwayAtom.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JSONObject paramsObject = new JSONObject();
        // Only results for request code 1 are handled; other codes get nothing beyond the super
        // call.
        if (requestCode == 1) {

            HashMap<String, String> paraValue=new HashMap<String, String>();

            if (data != null) {
                data.getStringExtra("status");
                String[] resKey = data.getStringArrayExtra("responseKeyArray");
                String[] resValue = data.getStringArrayExtra("responseValueArray");
                // If the result has no intent or lacks either array, nothing is posted and the
                // flow goes straight to the status screen.
                if (resKey != null && resValue != null) {
                    hud.show();
                    try {
                        // Keys and values are paired by index and both trimmed, so the two arrays
                        // are expected to match in length; for keys {"a ", "b"} and values {" 1",
                        // "2"} the object becomes {"a":"1","b":"2"}. If a put throws, the loop
                        // stops and the pairs added so far are still sent.
                        for(int i=0 ; i<resKey.length ; i++){
                            paramsObject.put(resKey[i].trim(), resValue[i].trim());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The whole object travels as one string under the Request parameter.
                    paraValue.put("Request", paramsObject.toString());
                    execute(1,"https://gateway.example/api/pg_return.aspx", paraValue, "atomResponseRequest");
                } else {
                    jumpApplication();
                }

            } else {
                jumpApplication();
            }
        }
    }
    public String date(){
        Date date1=new Date();
        // hh is the 12-hour clock with no AM/PM marker, so a time of 14:05:09 formats as 02:05:09.
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
        return sdf.format(date1);
    }

    private void jumpApplication(){
        Intent intent=new Intent(this, RechargeStatusAtom.class);
        // finish() right after starting the status screen removes this activity, so Back from the
        // status page does not land here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        intent.putExtra("type",type);
        intent.putExtra("amount",amt);
        intent.putExtra("transId",transId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        if (!isConnected){
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar),"Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }

    }

    @Override
    public void onResponseHandler(String Response, String UID) {
        // The reply body is not inspected; the HUD is dismissed and the status screen opens
        // whatever the content.
        hud.dismiss();
        jumpApplication();
    }

    @Override
    public void onErrorHandler(VolleyError volleyError, String UID) {
        // A failed post still continues to the status screen after a short toast, and that screen
        // queries the status on its own.
        hud.dismiss();
        Toast.makeText(PaymentGetwayAtom.this,"Unable to reach server, please check the transaction status",Toast.LENGTH_SHORT).show();
        jumpApplication();
    }

    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // isConnected() is false here, so this reports the offline state at once instead of
        // waiting for a change event.
        if(!ConnectivityReceiver.isConnected()){
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener while paused stops connectivity callbacks from reaching an
        // activity that is not in front.
        AppController.getInstance().setConnectivityListener(null);
    }
}
