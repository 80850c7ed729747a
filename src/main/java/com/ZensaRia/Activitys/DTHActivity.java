/*
 * Collects a DTH card number, an operator and an amount, and sends recharge, promo and
 * customer-info requests through Retrofit, each as a JSON string in a "Request" map entry next to
 * the device ID. onCreate calls bindViews first, then reads intent extras to pre-fill fields,
 * wires the promo and recharge buttons, and calls getOperator to fill the operator spinner from
 * the shared AppController cache. The spinner's index 0 is a placeholder, so every lookup into
 * operatorList subtracts one from the selected index. A recharge is paid either from the wallet
 * balance or through a payment-gateway request that hands off to MerchantActivity. The status
 * codes TUP and EPP lead to one of two KYC upload screens.
 */
package com.ZensaRia.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Tabview.TariffPlan;
import com.ZensaRia.Tabview.TariffPlanDTH;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.DialoPaymentInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetBillFetchResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetDTHinfoResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeReqPGResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeRequestResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.razorpay.MerchantActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so that onResume can register this screen and show an
 * offline snackbar when the network drops.
 */
public class DTHActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private Toolbar toolbar;
    private Button btn_recharge, btn_promoApply;
    private APIService apiService;
    private KProgressHUD hud;
    /**
     * Credentials, customer contact details, IP address and IMEI are loaded from PrefManager in
     * bindViews; dthNo and rechargeAmount are captured when the recharge button is clicked and
     * read again later inside the payment dialog callback.
     */
    private String requestURL, UserID, Password, dthNo, rechargeAmount, imeiNo, ipAddress, customerName, mobile, email, uniqueID;
    private Context context;
    private HashMap<String, String> params;
    private TextInputEditText editDthNo, editRechargeAmt, editPromo;
    private LinearLayout layout, surchargeLayout;
    private TextView txtValue, txtCashBackTl, txtCashBackAmt;
    /**
     * Holds the operator names shown in the spinner, with "Select Operator" at index 0, so spinner
     * index i matches operatorList.get(i - 1); for example, spinner index 3 is operatorList
     * element 2.
     */
    public ArrayList<String> operatorlist = new ArrayList<String>();
    /**
     * Holds the operator beans filtered by service type, in the same order as the names in
     * operatorlist but without the placeholder.
     */
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<GetOperatorResponseBean.DataBean>();
    private PrefManager prefManager;
    private JSONObject dthRechParams, operatorParameter, promoParams;
    private AVLoadingIndicatorView pdialog;
    /**
     * operatorFlag is set once an operator has been chosen or preselected, and browserplan uses it
     * to decide whether the tariff-plan row is shown.
     */
    private boolean operatorFlag, circleFlag;
    /**
     * operId comes from the "operator" intent extra and is only used to preselect a spinner entry;
     * operatorId is resolved from the spinner selection at click time and sent with requests.
     */
    private int cirId, operId, operatorId, circleCode, circleId;
    private JSONArray arr;
    private TextView surchargeCommission, fetch_browse;
    /**
     * promo is read when the recharge request is built, and a null value is sent as an empty
     * PromoCode.
     */
    private String circleName, operatorName, operatorCode, rechargeAmt, rechargeNumber, promo;

    private MaterialSpinner operator;
    private MaterialSpinner circule;

    private static Boolean operatorFetch = true;
    private JSONObject obj;

    /**
     * Stays hidden until a GetDTHINFO request returns TXN, and then shows the customer's plan and
     * balance.
     */
    CardView cardViewCustomerDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dth_layout);
        // bindViews must run first because it creates prefManager and the views that
        // setPromoCodeLayout and the listeners below use.
        bindViews();
        setPromoCodeLayout();

        // Optional extras are "number" (String), "operator" (int) and "amount" (int); any of them
        // may be missing.
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("number")) {
                rechargeNumber = b.getString("number");
                editDthNo.setText(rechargeNumber);
                // Puts the cursor at the end of the pre-filled text.
                editDthNo.setSelection(rechargeNumber.length());
            }

            if (b.containsKey("operator")) {
                // Stored only here; getOperator compares it against each operator ID. If the extra
                // is absent, operId stays 0 and matches only an operator whose ID is 0.
                operId = b.getInt("operator");
            }
            if (b.containsKey("amount")) {
                // Setting this text fires the amount TextWatcher, but the spinner is still at
                // index 0 at this point, so setCashback does nothing until an operator is
                // selected.
                rechargeAmt = String.valueOf(b.getInt("amount"));
                editRechargeAmt.setText(rechargeAmt);
                editRechargeAmt.setSelection(rechargeAmt.length());
            }
        }


        // Sends the promo code as a GetPromoCode method through the getBillFetch endpoint, so the
        // reply is parsed as a bill-fetch response.
        btn_promoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String promoCode = editPromo.getText().toString().trim();

                try {

                    promoParams = new JSONObject();
                    promoParams.put("MethodName", "GetPromoCode");
                    promoParams.put("UserID", UserID);
                    promoParams.put("Password", Password);
                    promoParams.put("PromoCode", promoCode);

                    // Same envelope as every other request in this class: the serialised JSON
                    // under "Request" plus AppController.deviceID.
                    params = new HashMap<>();
                    params.put("Request", promoParams.toString());
                    params.put("DeviceID", AppController.deviceID);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Each path through the callbacks dismisses the HUD, including failure and a null
                // body.
                hud.show();
                RetrofitBuilder.getClient().create(APIService.class).getBillFetch(params)
                        .enqueue(new Callback<GetBillFetchResponseBean>() {
                            @Override
                            public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                hud.dismiss();
                                if (response != null) {
                                    try {
                                        if(response.body() != null) {
                                            // Both TXN and ERR open the detail dialog when data is
                                            // present; any other code shows the status text in a
                                            // snackbar.
                                            if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {
                                                if (response.body().getData() != null) {
                                                    Utility utility = new Utility(context);
                                                    utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                        @Override
                                                        public void onclick(boolean isAccept, String data) {
                                                            // The value the dialog returns goes into the amount
                                                            // field, and the TextWatcher then recalculates the
                                                            // cashback.
                                                            editRechargeAmt.setText(data);
                                                        }
                                                    });
                                                    utility.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), DTHActivity.this);
                                                }

                                            } else
                                                showSeackBar(response.body().getStatus());
                                        }
                                    } catch (Exception e) {
                                        showSeackBar(getResources().getString(R.string.server_error));
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<GetBillFetchResponseBean> call, Throwable t) {
                                hud.dismiss();
                                showSeackBar(getResources().getString(R.string.server_error));
                            }
                        });
            }
        });

        // Checks run in this order: number field length, operator selected, amount non-blank. The
        // first failure shows its message and no request is made.
        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dthNo = editDthNo.getText().toString().trim();
                rechargeAmount = editRechargeAmt.getText().toString().trim();
                // This is the spinner index, and 0 means the placeholder is selected.
                final int operator_name = operator.getSelectedIndex();

                // Tests the raw field length; dthNo above is the trimmed text that is actually
                // sent.
                if (editDthNo.length() > 0) {

                    if (operator_name != 0) {
                        if (validateAmount() == true) {

                            // Subtracts one to skip the placeholder; for example, spinner index 2
                            // gives operatorList element 1.
                            operatorId = operatorList.get(operator_name - 1).getOperatorID();

                            dthRechParams = new JSONObject();

                            // A new random GUID is made for each click, but only the wallet route
                            // adds it to the request.
                            uniqueID = UUID.randomUUID().toString();

                            try {
                                dthRechParams.put("UserID", UserID);
                                dthRechParams.put("Password", Password);
                                dthRechParams.put("Number", dthNo);
                                dthRechParams.put("Amount", rechargeAmount);
                                dthRechParams.put("Operator", operatorId);
                                // Sends the fixed circle value 19, the same value browserplan
                                // passes to TariffPlanDTH as circleCode.
                                dthRechParams.put("Circle", 19);
                                // The bill-related fields and the coupon fields are sent blank or
                                // zero for this recharge.
                                dthRechParams.put("CANumber", "");
                                dthRechParams.put("Cycle", "");
                                dthRechParams.put("DueDate", "");
                                dthRechParams.put("Account", "");
                                dthRechParams.put("IPAddress", ipAddress);
                                dthRechParams.put("IMEINumber", imeiNo);
                                dthRechParams.put("CustomerName", customerName);
                                dthRechParams.put("CustomerMobile", mobile);
                                dthRechParams.put("CoupanCodeStr", "");
                                dthRechParams.put("CoupanAmount", "0");
                                dthRechParams.put("PromoCode", promo == null ? "" : promo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            params = new HashMap<>();

                            // The dialog reports which radio option was picked, and each case
                            // below builds its own params from the shared dthRechParams.
                            Utility.getInstance().showPaymentDialog(DTHActivity.this, new DialoPaymentInterfaceClickListner() {
                                @Override
                                public void onclick(int id) {
                                    switch (id) {
                                        case R.id.radioCreditBalance:
                                            double amountValue;
                                            try {
                                                // A non-numeric amount sets a field error and breaks
                                                // out with no request; validateAmount only checked
                                                // that the amount was not blank.
                                                amountValue = Double.parseDouble(rechargeAmount);
                                            } catch (NumberFormatException e) {
                                                editRechargeAmt.setError("Enter valid amount");
                                                break;
                                            }
                                            // For example, amount 500 against a wallet balance of
                                            // 300 shows the toast and sends nothing; 300 against
                                            // 300 goes ahead.
                                            if (amountValue
                                                    > AppController.walletAmount) {
                                                Toast.makeText(DTHActivity.this,
                                                        "Recharge Amount " + rechargeAmount
                                                                + " is greater than account balance amount "
                                                                + String.valueOf(
                                                                AppController.walletAmount),
                                                                Toast.LENGTH_LONG).show();
                                            } else {
                                                try {

                                                    // put replaces any earlier value for a key, so
                                                    // MethodName reflects whichever route is taken on
                                                    // this click.
                                                    dthRechParams.put("MethodName",
                                                            "RechargeRequest");
                                                    dthRechParams.put("GUID", uniqueID);

                                                    params = new HashMap<>();
                                                    params.put("Request",
                                                            dthRechParams.toString());
                                                    params.put("DeviceID",
                                                            AppController.deviceID);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                hud.show();

                                                apiService.getRechargeReq(params)
                                                        .enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                            @Override
                                                            public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                                hud.dismiss();

                                                                // A null body is ignored without a message; only the
                                                                // HUD is dismissed.
                                                                if (response != null && response.body() != null) {
                                                                    if (response.body().getStatuscode().equals("TXN")) {

                                                                        if (response.body().getData() != null) {
                                                                            // A data status of "0" shows a snackbar and an alert
                                                                            // whose OK closes this screen; any other data status
                                                                            // only shows the message. TXN with null data shows
                                                                            // nothing.
                                                                            if (response.body().getData().getStatus().equals("0")) {
                                                                                showSeackBar(response.body().getData().getMessage());
                                                                                String message = response.body().getData().getMessage();
                                                                                Utility.getInstance().showDialogAlert(context, "Bill Payment Status", message, "Ok", new DialoInterfaceClickListner() {
                                                                                    @Override
                                                                                    public void onclick(boolean isAccept, String data) {

                                                                                        finish();

                                                                                    }
                                                                                });
                                                                            } else {
                                                                                showSeackBar(response.body().getData().getMessage());
                                                                            }
                                                                        }

                                                                    } else if (response.body()
                                                                            .getStatuscode().equals("TUP")) {
                                                                        // TUP opens the standard KYC prompt.
                                                                        UploadKYCPopup(response.body()
                                                                                .getStatus());
                                                                    } else if (response.body()
                                                                            .getStatuscode().equals("EPP")) {
                                                                        // EPP opens the second KYC prompt, which leads to
                                                                        // the MAX KYC upload screen.
                                                                        UploadKYCPopup2(response.body()
                                                                                .getStatus());
                                                                    } else {
                                                                        showSeackBar(response.body().getStatus());
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable t) {
                                                                hud.dismiss();
                                                                showSeackBar(getResources().getString(R.string.server_error));
                                                            }
                                                        });
                                            }
                                            break;
                                        case R.id.radioMakePayment:


                                            try {
                                                // The gateway route sets its own MethodName and
                                                // gateway name and does not add the GUID.
                                                dthRechParams.put("MethodName", "RechargeRequestViaPG");
                                                dthRechParams.put("PGName", "RazorPay");

                                                params = new HashMap<>();
                                                params.put("Request", dthRechParams.toString());
                                                params.put("DeviceID", AppController.deviceID);

                                                hud.show();

                                                apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                    @Override
                                                    public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                        hud.dismiss();

                                                        if (response != null && response.body() != null) {

                                                            if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                                                // Guards get(0) below: TXN with no data rows is
                                                                // shown as a server error.
                                                                if (response.body().getData() == null || response.body().getData().isEmpty()) {
                                                                    showSeackBar(getResources().getString(R.string.server_error));
                                                                    return;
                                                                }
                                                                // Only the first data row is used; its net amount
                                                                // and transaction ID are handed to the merchant
                                                                // screen as strings.
                                                                String netAmount = response.body().getData().get(0).getNetAmount();
                                                                String transId = response.body().getData().get(0).getTransactionID();

                                                                Intent sendtoMerchant = new Intent(DTHActivity.this, MerchantActivity.class);
                                                                // CLEAR_TASK together with the new activity clears
                                                                // the existing task, and finish then also closes
                                                                // this screen.
                                                                sendtoMerchant.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                sendtoMerchant.putExtra("amount", netAmount);
                                                                sendtoMerchant.putExtra("transId", transId);
                                                                // The contact details passed here are the ones
                                                                // loaded from PrefManager in bindViews, not the DTH
                                                                // number's owner.
                                                                sendtoMerchant.putExtra("type", "Recharge");
                                                                sendtoMerchant.putExtra("Email", email);
                                                                sendtoMerchant.putExtra("mobileno", mobile);
                                                                sendtoMerchant.putExtra("name", customerName);
                                                                startActivity(sendtoMerchant);
                                                                finish();

                                                            } else if (response.body()
                                                                    .getStatuscode().equals("TUP")) {
                                                                UploadKYCPopup(response.body()
                                                                        .getStatus());
                                                            } else if (response.body()
                                                                    .getStatuscode().equals("EPP")) {
                                                                UploadKYCPopup2(response.body()
                                                                        .getStatus());
                                                            } else {
                                                                showSeackBar(response.body().getStatus());
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<GetRechargeReqPGResponseBean> call, Throwable t) {
                                                        hud.dismiss();
                                                        showSeackBar(getResources().getString(R.string.server_error));
                                                    }
                                                });

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                    } else {
                        // Anchored to the toolbar, the same as showSeackBar.
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator Name", Snackbar.LENGTH_LONG).show();
                    }

                } else {
                    // The error shows on the number field, and nothing is sent.
                    editDthNo.setError("Enter Valid DTH Card number");
                }

            }

        });

        // Filters the cached operators by service type ID "5". This must run after bindViews
        // because it fills the spinner that bindViews looked up.
        getOperator("5");

        // This runs after getOperator. For a preselected operator, browserplan is called again
        // below so the TariffPlanDTH listener stays in place.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DTHActivity.this, TariffPlan.class);
                i.putExtra("operatorCode", operatorCode);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // Without a preselection, the TariffPlan listener set above stays until the user picks an
        // operator; the spinner listener then calls browserplan, which swaps it for the
        // TariffPlanDTH one.
        if (operatorFlag) {
            browserplan();
        }

    }

    //getOperator
    private void getOperator(final String sevicetypeId) {
        // Adds to both lists and never clears them, so calling this again would duplicate every
        // entry and the placeholder.
        try {
            operatorlist.add("Select Operator");


            for (int i = 0; i < AppController.operatorLists.size(); i++) {

                // The service type is matched by String equality, so "5" does not match "05" or a
                // number.
                if (AppController.operatorLists.get(i).getSeviceTypeID().equals(sevicetypeId)) {
                    operatorList.add(AppController.operatorLists.get(i));
                    operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        if (operatorList != null && operatorlist != null) {

            // Spinner positions line up with operatorlist: 0 is the placeholder, and position n is
            // operatorList element n - 1.
            operator.setItems(operatorlist);

            // For example, operId 12 found at operatorList index 2 selects spinner index 3,
            // records that operator's name and code, and fills the cashback for index 3.
            for (int i = 0; i < operatorList.size(); i++) {
                if (operId == operatorList.get(i).getOperatorID()) {
                    operator.setSelectedIndex(i + 1);
                    operatorName = operatorList.get(i).getOperatorName();
                    operatorCode = operatorList.get(i).getOperatorCode();
                    setCashback(i + 1);
                    break;
                }
            }
            // True only when the loop above found a match, so the tariff row is shown at start
            // only for a preselected operator.
            if (operator.getSelectedIndex() > 0) {
                operatorFlag = true;
                browserplan();
            }


            operator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, int position, long l, Object o) {

                    // Selecting the placeholder leaves operatorFlag, the operator code and the
                    // surcharge row as they were.
                    if (position != 0) {
                        operatorFlag = true;
                        operatorCode = operatorList.get(position - 1).getOperatorCode();
                        operatorName = operatorList.get(position - 1).getOperatorName();
                        String surchargeAmount = operatorList.get(position - 1).getDescription();
                        // For example, "Surcharge : 2" splits into "Surcharge " and " 2"; the
                        // first piece equals "Surcharge " including its trailing space, so the row
                        // shows the full description.
                        String dataArray[] = surchargeAmount.split(":");
                        Log.d("Surcharge", dataArray[0]);
                        if (dataArray[0].equals("Surcharge ")) {
                            surchargeLayout.setVisibility(View.VISIBLE);
                            surchargeCommission.setText(surchargeAmount);
                        } else {
                            // Any description without that exact leading text hides the surcharge
                            // row.
                            surchargeLayout.setVisibility(View.GONE);
                        }

                        browserplan();
                    }
                    // Runs for every position; setCashback ignores 0, so choosing the placeholder
                    // keeps the last cashback text.
                    setCashback(position);
                }
            });


        }


    }

    /**
     * Reads the rechargeAmount field, which the recharge click sets just before calling this; it
     * only checks that the text is non-empty, and the wallet route parses the number later.
     */
    private boolean validateAmount() {
        String amount = rechargeAmount;
        if (!TextUtils.isEmpty(amount)) {

            return true;

        } else {
            editRechargeAmt.setError("Amount can't be blank");
        }
        return false;
    }


    /**
     * Looks up views, builds the HUD, loads user details from PrefManager, creates the shared
     * APIService, and attaches the amount watcher and the customer-detail button. onCreate relies
     * on all of this being done before anything else runs.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation arrow closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";


        pdialog = findViewById(R.id.pbMainProgresss);
        // One HUD instance is made here and shown or dismissed around every request.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        surchargeCommission = (TextView) findViewById(R.id.surcharge_commision);
        surchargeLayout = (LinearLayout) findViewById(R.id.surcharge_layout);

        operator = (MaterialSpinner) findViewById(R.id.operator_name);
        circule = (MaterialSpinner) findViewById(R.id.circule_name);
        editDthNo = (TextInputEditText) findViewById(R.id.input_dth_number);
        editRechargeAmt = (TextInputEditText) findViewById(R.id.input_amount);
        editPromo = (TextInputEditText) findViewById(R.id.promo_code);

        layout = (LinearLayout) findViewById(R.id.tariffplan);

        btn_recharge = (Button) findViewById(R.id.dthrecharge);
        btn_promoApply = (Button) findViewById(R.id.promo_check);

        prefManager = new PrefManager(getApplicationContext());
        // The keys read are userId, password, firstName, mobile, email, ipAddress and imeiNo; a
        // missing key gives null, which is then put into the request JSON as is.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        email = user.get("email");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");

        // Used for the two recharge calls; the promo and customer-info calls create their own
        // client instance at click time.
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        // Stored so that the anonymous callbacks and the KYC dialogs can use this activity as the
        // context.
        context = this;

        txtValue = (TextView) findViewById(R.id.txtTotalVl);
        txtCashBackAmt = (TextView) findViewById(R.id.txtCashBack);
        txtCashBackTl = (TextView) findViewById(R.id.txtCashbackTl);

        editRechargeAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final int operator_name = operator.getSelectedIndex();
                setCashback(operator_name);
            }
        });

        cardViewCustomerDetail = (CardView) findViewById(R.id.cardViewCustomerDetail);

        // Fetches customer details for the entered number and the selected operator with a
        // GetDTHINFO request.
        Button txtCustomerDeatil = (Button)findViewById(R.id.txtCustomerDeatil);
        txtCustomerDeatil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final int operator_name = operator.getSelectedIndex();

                final String dthNo = editDthNo.getText().toString().trim();

                // The trimmed text is never null, so this requires at least two characters.
                if(dthNo != null && !dthNo.isEmpty() && dthNo.length()>1) {
                    if (operator_name != 0) {

                        // Also overwrites the shared operatorName, operatorCode and operatorId
                        // fields, which browserplan and the recharge request read later.
                        operatorName = operatorList.get(operator_name - 1).getOperatorName();
                        operatorCode = operatorList.get(operator_name - 1).getOperatorCode();
                        operatorId = operatorList.get(operator_name-1).getOperatorID();
                        try {

                            // Reuses the promoParams field for the GetDTHINFO payload, replacing
                            // any earlier promo JSON.
                            promoParams = new JSONObject();
                            promoParams.put("MethodName", "GetDTHINFO");
                            promoParams.put("UserID", UserID);
                            promoParams.put("Password", Password);
                            promoParams.put("OperatorID", operatorId);
                            promoParams.put("OperatorCode", operatorCode);
                            promoParams.put("Number", dthNo);


                            params = new HashMap<>();
                            params.put("Request", promoParams.toString());
                            params.put("DeviceID", AppController.deviceID);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        hud.show();
                        RetrofitBuilder.getClient().create(APIService.class).getDTHinfo(params)
                                .enqueue(new Callback<GetDTHinfoResponseBean>() {
                                    @Override
                                    public void onResponse(Call<GetDTHinfoResponseBean> call, Response<GetDTHinfoResponseBean> response) {
                                        hud.dismiss();
                                        if (response != null && response.body() != null) {

                                            // Only the first data row and its first message fill
                                            // the six labels below.
                                            if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                                cardViewCustomerDetail.setVisibility(View.VISIBLE);

                                                TextView txtmonthlyRecharge = (TextView)findViewById(R.id.montholyRecharge);
                                                TextView txtnextRechargeDate = (TextView)findViewById(R.id.nextReghare);
                                                TextView txtstatus = (TextView)findViewById(R.id.status);
                                                TextView txt_plan_name = (TextView)findViewById(R.id.planName);
                                                TextView txt_balanc = (TextView)findViewById(R.id.balance);
                                                TextView txt_customerName = (TextView)findViewById(R.id.customerName);

                                                txtmonthlyRecharge.setText("Monthly Recharge : "+response.body().getData().get(0).getMessage().get(0).getMonthlyRecharge());
                                                txtnextRechargeDate.setText("Next Recharge Date : "+response.body().getData().get(0).getMessage().get(0).getNextRechargeDate());
                                                txtstatus.setText("Status : "+ response.body().getData().get(0).getMessage().get(0).getStatus());
                                                txt_balanc.setText("Balance : "+response.body().getData().get(0).getMessage().get(0).getBalance());
                                                txt_plan_name.setText("Plan Name : "+response.body().getData().get(0).getMessage().get(0).getPlanname());
                                                txt_customerName.setText("Customer Name : "+response.body().getData().get(0).getMessage().get(0).getCustomerName());


                                            } else {
                                                showSeackBar(response.body().getStatus());
                                            }

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetDTHinfoResponseBean> call, Throwable t) {
                                        hud.dismiss();
                                        // Unlike the other failure handlers, this shows the
                                        // throwable's own message rather than the server_error
                                        // string.
                                        showSeackBar(t.getMessage());
                                    }
                                });
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(findViewById(R.id.toolbar), "Enter Valid DTH No", Snackbar.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected())
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores the isConnected argument and asks ConnectivityReceiver directly.
        if (!ConnectivityReceiver.isConnected()) {
            // The INDEFINITE length keeps the message on screen until it is dismissed or replaced.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            android.widget.TextView textView = (android.widget.TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RETRY only registers the listener again; it does not resend any request.
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Shows the tariff row when an operator is known and points it at TariffPlanDTH with the
     * current operator code and name; otherwise it hides the row.
     */
    public void browserplan() {
        if (operatorFlag) {
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(DTHActivity.this, TariffPlanDTH.class);
                    i.putExtra("operatorCode", operatorCode);
                    // Passed as an int extra, the same fixed value as the Circle field of the
                    // recharge request.
                    i.putExtra("circleCode", 19);
                    i.putExtra("operatorName", operatorName);
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(i, 1);
                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; a cancelled plan picker leaves the amount
        // unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Reads the chosen plan amount from the "Recharge Amount" extra; setting it fires
                // the TextWatcher and recalculates the cashback.
                String result = data.getStringExtra("Recharge Amount");

                editRechargeAmt.setText(result);

            }
        }

    }

    /**
     * All snackbars here anchor to the toolbar view and use LENGTH_LONG.
     */
    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }

    private void setPromoCodeLayout() {
        LinearLayout linearLayoutPromo = (LinearLayout) findViewById(R.id.ll_promoCode);
        if (prefManager.getAPPType().equals("B2C")) {
            linearLayoutPromo.setVisibility(View.GONE);
        } else {
            linearLayoutPromo.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the total and the cashback labels for a spinner index; index 0 (the placeholder) or
     * below does nothing.
     */
    private void setCashback(int operator_name) {
        if (operator_name > 0) {

            try {
                // The total label shows the amount text after the Rs string resource, without any
                // parsing.
                txtValue.setText(getResources().getString(R.string.Rs) + editRechargeAmt.getText().toString().trim());

                txtCashBackTl.setText("Instant Cashback : " + operatorList.get(operator_name - 1).getCashback());
                // The percent sign is stripped, so "2%" becomes "2".
                String __cashBack = operatorList.get(operator_name - 1).getCashback().replaceAll("%", "").trim();
                String __amoumt = editRechargeAmt.getText().toString().trim();
                // An empty amount counts as 0, so the cashback shows as 0.0.
                double _amoumt = __amoumt == null || __amoumt.equalsIgnoreCase("") ? 0 : Double.parseDouble(__amoumt);
                // For example, amount 500 and cashback "2%" give 500 * 2 / 100 = 10.0, shown as
                // "10.0" after the Rs prefix.
                String caback = String.valueOf((_amoumt * Double.parseDouble(__cashBack)) / 100);

                txtCashBackAmt.setText(getResources().getString(R.string.Rs) + caback);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void setCashback() {

        CardView cardView = (CardView) findViewById(R.id.card_cashBack);

        if (prefManager.getAPPType().equalsIgnoreCase("B2B")) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Shows a Yes/No alert with the server's message. Yes opens NewKYCUploadActivity, and either
     * choice closes this screen.
     */
    private void UploadKYCPopup(String Msg) {
        Utility.getInstance().showDialogAlert(context, "Alert...!",
                Msg, "Yes", "No", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean isAccept, String data) {

                        if (isAccept) {
                            Intent i = new Intent(context, NewKYCUploadActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            finish();
                        }

                    }
                });

    }

    /**
     * Same flow as UploadKYCPopup, but Yes opens NewMAXKYCUploadActivity; the recharge callbacks
     * use it for the EPP status code.
     */
    private void UploadKYCPopup2(String Msg) {
        Utility.getInstance().showDialogAlert(context, "Alert...!",
                Msg, "Yes", "No", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean isAccept, String data) {

                        if (isAccept) {
                            Intent i = new Intent(context, NewMAXKYCUploadActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            finish();
                        }

                    }
                });

    }
}
