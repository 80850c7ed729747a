/*
 * Shows a micro-ATM transaction receipt built from JSON passed in the launching Intent. If the
 * extras hold "ResponseData", bindData reads the first entry of its "Data" array. Otherwise the
 * flat "mATMResult" object is parsed inline, and CallAPI sends a "checkstatus" request whose reply
 * arrives in onResponseHandler or onErrorHandler. Both paths fill the shared s_* strings, which
 * onCreate then copies into the views and uses to choose the success, pending or failed status.
 * init must run first, because every later step touches the bound views.
 */
package com.ZensaRia.Activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.BaseActivity;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.Utility;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

public class ReciptActivity extends BaseActivity {
    TextView tv_r_txn, bankremarks, refstan, cardno, date, amount, invoicenumber, mid, tid, referenceId, vendorid, transactionamount, rrn,status;
    ImageView imgBack, image_check, image_cross;
    private KProgressHUD hud;
    /**
     * These strings are written by one of the two parse paths and then read by the display block
     * in onCreate and by CallAPI. optString gives "" for a missing key, but a parse that throws
     * early leaves later fields null.
     */
    String s_requesttxn , s_bankremarks ,s_refstan ,s_cardno , s_date ,s_amount ,s_invoicenumber ,s_rrn , s_mid ,s_tid ,s_clientrefid ,s_vendorid ,s_txnamount , s_respcode ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipt);
        init();
        try {

            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });


            // getExtras() must not be null here. The presence of "ResponseData" alone decides
            // which JSON shape is read.
            if (getIntent().getExtras().containsKey("ResponseData")) {
                bindData();
            } else {

                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("mATMResult"));
                Log.d("receiptData", jsonObject.toString());


                try {


                    // A respCode of "999" means the bank has not settled yet, so card, remarks,
                    // amount, invoice and RRN get placeholder text instead of the payload values.
                    if (jsonObject.optString("respCode").equalsIgnoreCase("999")) {
                        s_cardno = "xxxxxxxxxxxxxx";
                        s_bankremarks = "Pending from Bank Side";
                        s_amount = "Not Fetching";
                        s_invoicenumber = "";
                        s_rrn = "";
                    } else {
                        s_cardno = jsonObject.optString("cardno");
                        s_bankremarks = jsonObject.optString("bankremarks");
                        s_amount = jsonObject.optString("amount");
                        s_invoicenumber = jsonObject.optString("invoicenumber");
                        s_rrn = jsonObject.optString("rrn");
                    }
                    // These fields are copied whatever the respCode is, and each comes out as ""
                    // when its key is absent.
                    s_requesttxn = jsonObject.optString("requesttxn");

                    s_refstan = jsonObject.optString("refstan");
                    s_date = jsonObject.optString("date");
                    s_mid = jsonObject.optString("mid");
                    s_tid = jsonObject.optString("tid");
                    s_clientrefid = jsonObject.optString("clientrefid");
                    s_vendorid = jsonObject.optString("vendorid");
                    s_txnamount = jsonObject.optString("txnamount");
                    s_respcode = jsonObject.optString("respCode");


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // CallAPI runs only on this path and after s_requesttxn is set, because it picks
                // TxnType from that value. Its reply arrives asynchronously, after the views below
                // are filled.
                CallAPI();

            }
            tv_r_txn.setText(s_requesttxn);
            bankremarks.setText(s_bankremarks);
            refstan.setText(s_refstan);
            cardno.setText(s_cardno);
            date.setText(s_date);
            amount.setText(s_amount);
            invoicenumber.setText(s_invoicenumber);
            mid.setText(s_mid);
            tid.setText(s_tid);
            referenceId.setText(s_clientrefid);
            vendorid.setText(s_vendorid);
            transactionamount.setText(s_txnamount);
            rrn.setText(s_rrn);
            // Either check is enough for success: "00" from mATMResult, or a "Successful" bank
            // message. On the bindData path s_respcode holds the status word, so there only the
            // message test can match. "999" is the pending code from mATMResult.
            if (s_respcode.equalsIgnoreCase("00") || s_bankremarks.equalsIgnoreCase("Successful")) {
                status.setText("Success transaction");
                status.setTextColor(getResources().getColor(R.color.green_800));
                image_check.setVisibility(View.VISIBLE);
            }else if (s_respcode.equalsIgnoreCase("999")){
                status.setText("Transaction Pending from Bank");
                image_cross.setVisibility(View.VISIBLE);
                image_cross.setImageResource(R.drawable.ic_pending_tr);
                status.setTextColor(getResources().getColor(R.color.yellow_900));

            }else {
                status.setText("Failed transaction");
                image_cross.setVisibility(View.VISIBLE);
                status.setTextColor(getResources().getColor(R.color.red_800));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }



    }
    /**
     * Reads only the first element of "Data"; getJSONArray throws when the key is missing, and the
     * catch leaves the fields untouched. Transaction type and vendor id come from Intent extras
     * rather than the JSON, and TID is fixed to "N/A".
     */
    private void bindData() {
        try {
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("ResponseData"));
            jsonObject = jsonObject.getJSONArray("Data").getJSONObject(0);
            if (jsonObject.optString("status").equalsIgnoreCase("pending")) {
                s_cardno = "xxxxxxxxxxxxxx" ;
                s_bankremarks = "Pending from Bank Side";
                s_amount = "Not Fetching";
                s_invoicenumber = "";
                s_rrn = "";
            }else {
                s_cardno = jsonObject.optString("cardno");
                s_bankremarks = jsonObject.optString("bankmessage");
                s_amount = jsonObject.optString("amount");
                s_invoicenumber = "";
                s_rrn = jsonObject.optString("rrn");
            }

            // "CW" in any letter case gives "Cash withdrawal"; every other value, null included,
            // gives "Balance Inquiry".
            s_requesttxn = "CW".equalsIgnoreCase(getIntent().getStringExtra("requesttxn")) ? "Cash withdrawal" : "Balance Inquiry" ;
            s_refstan = jsonObject.optString("stanno");
            s_date = jsonObject.optString("createdate");
            s_mid = jsonObject.optString("mid");
            s_tid = "N/A";
            s_clientrefid = jsonObject.optString("clientrefid");
            s_vendorid = getIntent().getStringExtra("vendorid");
            s_txnamount = jsonObject.optString("amount");
            // The status word, such as "pending", is stored as the response code that onCreate
            // tests.
            s_respcode = jsonObject.optString("status");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the "checkstatus" request and sends it through the inherited execute method under the
     * tag "CheckStatus". RefId comes from the "clientrefid2" extra, not from the parsed
     * clientrefid. The HUD shown here is dismissed in onResponseHandler or onErrorHandler.
     */
    private void CallAPI() {

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(120);

        try {

            String Transactiontype = "";

            // Anything other than a balance inquiry is checked as a cash withdrawal
            if (s_requesttxn.equalsIgnoreCase("Balance Inquiry")) {

                // "Balance Inquiry" in any case maps to "BE"; for example, a requesttxn of "Cash
                // Withdrawal" maps to "CW".
                Transactiontype = "BE";

            } else {

                Transactiontype = "CW";

            }

            HashMap<String, String> params = new HashMap<>();
            params.put("MethodName", "checkstatus");
            params.put("RefId", getIntent().getStringExtra("clientrefid2"));
            params.put("MemberID", AppController.merchantID);
            params.put("Pin", AppController.merchantKeyMicroATM);
            params.put("TxnType", Transactiontype);
            hud.show();

            // The log uses a copy with the Pin entry removed, while the sent map keeps it.
            HashMap<String, String> loggedParams = new HashMap<>(params);
            loggedParams.remove("Pin");
            Log.d("Request", loggedParams.toString());

            execute(1, AppController.domainMicroATMTXN, params, "CheckStatus");
        } catch (Exception e) {
            showToast(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Binds every view field used by onCreate. Because onCreate calls this before anything else,
     * listeners and setText never see unbound fields.
     */
    private void init() {
        tv_r_txn = findViewById(R.id.tv_r_txn);
        bankremarks = findViewById(R.id.bankremarks);
        imgBack = findViewById(R.id.imgBack);
        refstan = findViewById(R.id.refstan);
        cardno = findViewById(R.id.cardno);
        date = findViewById(R.id.date);
        amount = findViewById(R.id.amount);
        invoicenumber = findViewById(R.id.invoicenumber);

        mid = findViewById(R.id.mid);
        tid = findViewById(R.id.tid);
        referenceId = findViewById(R.id.referenceId);
        vendorid = findViewById(R.id.vendorid);
        transactionamount = findViewById(R.id.transactionamount);
        rrn = findViewById(R.id.rrn);


        image_cross = findViewById(R.id.image_cross);
        image_check = findViewById(R.id.image_check);
        status = findViewById(R.id.status);



    }

    @Override
    public void onResponseHandler(String response, String requestTag) {

        // Dismissed first so the HUD closes whatever the response holds.
        hud.dismiss();
        Log.d("mATMResponse", response);

        try {
            JSONObject jsonObject = new JSONObject(response);

            // Only a statuscode of "ERR" produces visible output: a dialog showing the raw
            // response. Any other status changes nothing on screen, and the receipt is never
            // refreshed from this reply. A missing statuscode makes getString throw, which the
            // catch absorbs.
            if (jsonObject.getString("statuscode").equalsIgnoreCase("ERR")) {

                Utility.getInstance().showDialogAlert(this, "Response Status : ", response, "Ok", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean status, String text) {

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onErrorHandler(VolleyError error, String requestTag) {
        hud.dismiss();
        // The toast shows the request tag, not the VolleyError details.
        showToast(requestTag);
    }

    private void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

}
