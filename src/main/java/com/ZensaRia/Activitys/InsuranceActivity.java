/*
 * Drives an insurance premium payment screen. It collects a policy number, amount, date of birth
 * and optional customer details, lets the user pick an insurer from the cached operator list
 * filtered to service type "9", and pays either from the wallet balance or through a
 * payment-gateway handoff to MerchantActivity. onCreate calls bindViews first, because it sets
 * prefManager, hud, the credentials and the edit fields that every later step reads. Shared fields
 * such as policyNo, params and insuranceParams are rewritten on each click and read later by the
 * asynchronous Retrofit callbacks. Spinner position p maps to operatorList entry p - 1, because a
 * placeholder sits at position 0.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.DialoPaymentInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetBillFetchResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetPromoCodeResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeReqPGResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeRequestResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.WebService.RetrofitBuilderCyrus;
import com.ZensaRia.razorpay.MerchantActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the connectivity listener registered in onResume, as the click listener for the
 * DOB field, and as the listener for the date picker it creates.
 */
public class InsuranceActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Form map for the current request. Each submit, promo check or gateway call replaces it
     * before enqueueing, so a callback must not rely on its earlier contents.
     */
    private HashMap<String, String> params;
    private KProgressHUD hud;
    private Toolbar toolbar;
    private APIService apiService;
    private MaterialSpinner insuranceOperator;
    private Button btn_proceed, btn_promoApply;
    /**
     * Snapshots of the form taken when a button is clicked. The validators read these fields, not
     * the views. promo stays null until a promo check returns status 0.
     */
    private String promo, policyNo, policyAmount, dob, cusName, cusMobile, uniqueID,
            requestURL, ipAddress, imeiNo, customerName, email, mobile;
    private AVLoadingIndicatorView pdialog;
    private ImageView img;
    private TextView fetch_browse;
    private TextView txtValue, txtCashBackAmt, txtCashBackTl;
    /**
     * rechargeNumber and rechargeAmt come from launch extras. UserID and Password come from
     * PrefManager in bindViews and go into every server request body.
     */
    private String rechargeNumber, rechargeAmt, UserID, Password;
    private PrefManager prefManager;
    private LinearLayout moreLayout, infoLayout, surchargeLayout;
    LinearLayout btnBillFetch;
    private TextView surchargeCommission;
    private TextInputEditText editPolicyNo, editPolicyAmount, editDOB, editConsumerName, editConsumerMobile, editPromo;
    private JSONObject operatorParameter;
    private JSONObject insuranceParams;
    private JSONObject promoParams;
    private JSONObject obj;
    private JSONArray arr;
    private boolean operatorFetch;
    private Context context;
    /**
     * operatorId is the chosen operator's ID sent with a payment. operId is the launch extra used
     * only to preselect the spinner, and is 0 when no extra was given.
     */
    private int operatorId;
    private int operId;
    private String operatorCode, operatorName;
    /**
     * Parallel lists built by getOperators. operatorlist holds the spinner labels with "Select
     * Operator" first, and operatorList holds the matching beans without a placeholder, so it is
     * one shorter.
     */
    public ArrayList<String> operatorlist = new ArrayList<>();
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<>();


    /**
     * Order matters: views and preferences are bound before the promo layout reads prefManager and
     * before the extras fill the fields. The operator spinner is populated last, so the extras'
     * operId is already known when it tries to preselect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_layout);
        bindViews();
        setPromoCodeLayout();
        // Optional extras prefill the form: "number" as policy number, "operator" as the operator
        // ID, and "amount" as an int turned into text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("number")) {
                rechargeNumber = bundle.getString("number");
                editPolicyNo.setText(rechargeNumber);
                // Moves the cursor to the end of the prefilled text.
                editPolicyNo.setSelection(rechargeNumber.length());
            }
            if (bundle.containsKey("operator")) {
                // When this extra is absent, operId stays 0, and getOperators then preselects only
                // an operator whose ID is 0.
                operId = bundle.getInt("operator");

            }
            if (bundle.containsKey("amount")) {
                rechargeAmt = String.valueOf(bundle.getInt("amount"));
                // Setting the amount here already fires the TextWatcher from bindViews. At that
                // point no operator is selected, so setCashback does nothing.
                editPolicyAmount.setText(rechargeAmt);
                editPolicyAmount.setSelection(rechargeAmt.length());

            }
        }
        // Creates the date picker that onClick shows. It must exist before the DOB field can be
        // tapped.
        setDateTimeField();
        setBillFetch();
        btn_proceed.setOnClickListener(view -> {
            // Captures the trimmed form values into fields so the validators and the request body
            // use what is on screen at click time.
            policyNo = editPolicyNo.getText().toString().trim();
            policyAmount = editPolicyAmount.getText().toString().trim();
            dob = editDOB.getText().toString().trim();
            cusName = editConsumerName.getText().toString().trim();
            cusMobile = editConsumerMobile.getText().toString().trim();
            int selectedItem = insuranceOperator.getSelectedIndex();
            // Index 0 is the "Select Operator" placeholder, so nothing is sent until a real
            // insurer is chosen.
            if (selectedItem == 0) {
                Snackbar.make(findViewById(R.id.toolbar), "Select Operator", Snackbar.LENGTH_LONG).show();
            } else {
                // The && chain stops at the first failure, so only one field shows an error at a
                // time. Customer name and mobile are not validated.
                if (validatePolicyNo() && validateDOB() && validatePolicyAmount()) {
                    // Shifts by one because the spinner has the placeholder at position 0. For
                    // example, position 3 reads operatorList entry 2.
                    operatorId = operatorList.get(selectedItem - 1).getOperatorID();
                    // A new GUID is made per proceed click. Only the wallet branch adds it to the
                    // request.
                    uniqueID = UUID.randomUUID().toString();
                    try {
                        insuranceParams = new JSONObject();
                        insuranceParams.put("UserID", UserID);
                        insuranceParams.put("Password", Password);
                        insuranceParams.put("Number", policyNo);
                        insuranceParams.put("Amount", policyAmount);
                        insuranceParams.put("Operator", operatorId);
                        // Circle is fixed at "1", and the bill-cycle and coupon fields are sent
                        // empty or zero.
                        insuranceParams.put("Circle", "1");
                        insuranceParams.put("CANumber", "");
                        insuranceParams.put("Cycle", "");
                        insuranceParams.put("DueDate", "");
                        // The date of birth travels in the "Account" field of the request.
                        insuranceParams.put("Account", dob);
                        insuranceParams.put("IPAddress", ipAddress);
                        insuranceParams.put("IMEINumber", imeiNo);
                        insuranceParams.put("CustomerName", cusName);
                        insuranceParams.put("CustomerMobile", cusMobile);
                        insuranceParams.put("CoupanCodeStr", "");
                        insuranceParams.put("CoupanAmount", "0");
                        // Sends an empty string when no promo check has succeeded, so the key is
                        // always present.
                        insuranceParams.put("PromoCode", promo == null ? "" : promo);
                        // The payment dialog reports which radio button was chosen. Each case
                        // below adds its own MethodName to the shared insuranceParams before
                        // serializing it.
                        Utility.getInstance().showPaymentDialog(InsuranceActivity.this, new DialoPaymentInterfaceClickListner() {
                            @Override
                            public void onclick(int selectedId) {
                                switch (selectedId) {
                                    case R.id.radioCreditBalance:
                                        double amountValue;
                                        try {
                                            // A non-numeric amount sets an error on the field, and
                                            // break leaves the switch without any request.
                                            amountValue = Double.parseDouble(policyAmount);
                                        } catch (NumberFormatException e) {
                                            editPolicyAmount.setError("Enter a valid amount");
                                            break;
                                        }
                                        // Checks the wallet client-side against
                                        // AppController.walletAmount. For example, 1500 against a
                                        // balance of 1200 shows the toast and sends nothing. 1200
                                        // against 1200 proceeds.
                                        if (amountValue > AppController.walletAmount) {
                                            Toast.makeText(InsuranceActivity.this,
                                                    "Recharge Amount " + policyAmount + " is greater than account balance amount " +
                                                            String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                        } else {
                                            try {
                                                insuranceParams.put("MethodName", "RechargeRequest");
                                                insuranceParams.put("GUID", uniqueID);
                                                params = new HashMap<>();
                                                // The server expects the whole JSON request as a
                                                // string under "Request", plus the device ID as a
                                                // separate form field.
                                                params.put("Request", insuranceParams.toString());
                                                params.put("DeviceID", AppController.deviceID);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            hud.show();
                                            apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                @Override
                                                public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                    hud.dismiss();
                                                    // A null body only dismisses the HUD, with no
                                                    // message shown.
                                                    if (response != null && response.body() != null) {
                                                        // "TXN" means the server handled the call. The inner
                                                        // data status then decides the outcome: "0" shows a
                                                        // dialog that closes the screen on OK, and any other
                                                        // value only shows its message.
                                                        if (response.body().getStatuscode().equals("TXN")) {
                                                            if (response.body().getData() != null) {
                                                                if(response.body().getData().getStatus().equals("0")){
                                                                    showSeackBar(response.body().getData().getMessage());
                                                                    Utility.getInstance().showDialogAlert(context, "Bill Payment Status", response.body().getData().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                                        @Override
                                                                        public void onclick(boolean flag, String strValue) {
                                                                            finish();
                                                                        }
                                                                    });
                                                                }else {
                                                                    showSeackBar(response.body().getData().getMessage());
                                                                }
                                                            }
                                                        } else {
                                                            // On a non-TXN status code, the status text is shown
                                                            // as the error.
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
                                            // This is the gateway path. The server creates the
                                            // transaction and returns the net amount and
                                            // transaction ID that MerchantActivity needs.
                                            insuranceParams.put("MethodName", "RechargeRequestViaPG");
                                            insuranceParams.put("PGName", "RazorPay");
                                            params = new HashMap<>();
                                            params.put("Request", insuranceParams.toString());
                                            params.put("DeviceID", AppController.deviceID);
                                            hud.show();
                                            apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                @Override
                                                public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                    hud.dismiss();
                                                    // Guards against a missing body or an empty data
                                                    // list before reading element 0.
                                                    if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                                                        showSeackBar(getResources().getString(R.string.server_error));
                                                        return;
                                                    }

                                                    // Only the first data entry is used.
                                                    String amount = response.body().getData().get(0).getNetAmount();
                                                    String transId = response.body().getData().get(0).getTransactionID();
                                                    Intent qr_intent = new Intent(InsuranceActivity.this, MerchantActivity.class);
                                                    qr_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    qr_intent.putExtra("amount", amount);
                                                    qr_intent.putExtra("transId", transId);
                                                    qr_intent.putExtra("type", "Recharge");
                                                    // Email, mobile and name are the logged-in user's
                                                    // details from PrefManager, not the customer name
                                                    // and mobile typed into the form.
                                                    qr_intent.putExtra("Email", email);
                                                    qr_intent.putExtra("mobileno", mobile);
                                                    qr_intent.putExtra("name", customerName);
                                                    startActivity(qr_intent);
                                                    // Closes this screen so returning from payment does
                                                    // not land back on the form.
                                                    finish();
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

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Asks the server to check the typed promo code. promo is set only on success, and the
        // proceed handler sends it later.
        btn_promoApply.setOnClickListener(view -> {
            try {
                String promoCode = editPromo.getText().toString().trim();
                try {
                    promoParams = new JSONObject();
                    promoParams.put("MethodName", "GetPromoCode");
                    promoParams.put("UserID", UserID);
                    promoParams.put("Password", Password);
                    promoParams.put("PromoCode", promoCode);
                    params = new HashMap<>();
                    params.put("Request", promoParams.toString());
                    params.put("DeviceID", AppController.deviceID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hud.show();
                apiService.getPromoCode(params).enqueue(new Callback<GetPromoCodeResponseBean>() {
                    @Override
                    public void onResponse(Call<GetPromoCodeResponseBean> call, Response<GetPromoCodeResponseBean> response) {
                        hud.dismiss();
                        if (response != null && response.body() != null) {
                            if (response.body().getStatuscode().equals("TXN")) {
                                // This reads data element 0 directly, so it expects at least one
                                // entry whenever the status code is TXN.
                                if (response.body().getData().get(0).getStatus() == 0) {
                                    // Re-reads the field, so an edit made while the request was in
                                    // flight is what gets stored.
                                    promo = editPromo.getText().toString().trim();
                                    showSeackBar(response.body().getData().get(0).getMessage());
                                } else {
                                    // Clears any code accepted earlier, so a rejected check stops
                                    // an old promo from going out with the payment.
                                    promo = "";
                                    showSeackBar(response.body().getStatus());
                                }
                            } else {
                                showSeackBar(response.body().getStatus());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPromoCodeResponseBean> call, Throwable t) {
                        hud.dismiss();
                        showSeackBar(getResources().getString(R.string.server_error));

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Toggles the extra info section and flips the arrow icon to match.
        moreLayout.setOnClickListener(view -> {
            if (infoLayout.getVisibility() == View.GONE) {
                img.setImageResource(R.drawable.ic_up_arrow);
                infoLayout.setVisibility(View.VISIBLE);
            } else {
                img.setImageResource(R.drawable.ic_down_arrow);
                infoLayout.setVisibility(View.GONE);
            }
        });
        // Service type "9" selects which cached operators appear in the spinner.
        String serviceNameID = "9";
        getOperators(serviceNameID);
    }

    /**
     * Fills both operator lists from AppController.operatorLists by matching getSeviceTypeID
     * against id. It then sets the spinner items, preselects the operator whose ID equals operId,
     * and attaches the selection listener. Calling it twice would append duplicates, since the
     * lists are never cleared here.
     */
    private void getOperators(String id) {
        try {

            // The placeholder goes in first, which causes the one-position offset between the
            // spinner and operatorList.
            operatorlist.add("Select Operator");
            for (int i = 0; i < AppController.operatorLists.size(); i++) {
                if (AppController.operatorLists.get(i).getSeviceTypeID().equals(id)) {
                    operatorList.add(AppController.operatorLists.get(i));
                    operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                } else {
                    if (obj != null) {
                        Snackbar.make(toolbar, obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (operatorList != null && operatorlist != null) {
            insuranceOperator.setItems(operatorlist);
            // The first operator whose ID matches is selected, at spinner index i + 1. Its
            // cashback summary is filled in straight away.
            for (int i = 0; i < operatorList.size(); i++) {
                if (operId == operatorList.get(i).getOperatorID()) {
                    insuranceOperator.setSelectedIndex(i + 1);
                    operatorName = operatorList.get(i).getOperatorName();
                    setCashback(i + 1);
                    break;
                }
            }
            insuranceOperator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    if (position != 0) {
                        // The description is split on ":". The surcharge row shows only when the
                        // part before the first colon is exactly "Surcharge " with a trailing
                        // space. For example, "Surcharge : 2%" shows the row with the full text,
                        // while "Surcharge: 2%" hides it.
                        String surChargStr = operatorList.get(position - 1).getDescription();
                        String[] surStr = surChargStr.split(":");
                        Log.d("Surcharge", surStr[0]);
                        if (surStr[0].equals("Surcharge ")) {
                            surchargeLayout.setVisibility(View.VISIBLE);
                            surchargeCommission.setText(surChargStr);
                        } else {
                            surchargeLayout.setVisibility(View.GONE);
                        }
                    }
                    // Called for every position, including the placeholder. setCashback ignores
                    // position 0, leaving the previous labels in place.
                    setCashback(position);
                }
            });
        }
    }

    /**
     * Shows the bill-fetch button only when AppController.billFetchRequests is set. Its click asks
     * a second Retrofit client for the bill and lets a dialog write the fetched amount back into
     * the amount field.
     */
    private void setBillFetch() {
        btnBillFetch = findViewById(R.id.tariffplan);
        if (AppController.billFetchRequests) {
            btnBillFetch.setVisibility(View.VISIBLE);
        } else {
            btnBillFetch.setVisibility(View.GONE);
        }
        btnBillFetch.setOnClickListener(view -> {
            try {
                policyNo = editPolicyNo.getText().toString().trim();
                policyAmount = editPolicyAmount.getText().toString().trim();
                dob = editDOB.getText().toString().trim();
                cusName = editConsumerName.getText().toString().trim();
                cusMobile = editConsumerMobile.getText().toString().trim();
                int selectedItem = insuranceOperator.getSelectedIndex();
                if (selectedItem == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Select Operator", Snackbar.LENGTH_LONG).show();
                } else {
                    // Only the policy number is required here. The date of birth is sent as it is,
                    // even when empty.
                    if (validatePolicyNo()) {
                        // Bill fetch identifies the operator by its code, while payment uses its
                        // numeric ID.
                        operatorCode = operatorList.get(selectedItem - 1).getOperatorCode();

                        HashMap<String, String> mParam = new HashMap<>();
                        mParam.put("memberid", "YOUR_MEMBER_ID");
                        mParam.put("pin", "YOUR_PIN");
                        mParam.put("number", policyNo);
                        mParam.put("operator", operatorCode);
                        // The amount is sent as a fixed "10", and the date of birth goes in
                        // "othervalue".
                        mParam.put("amount", "10");
                        mParam.put("account", "");
                        mParam.put("format", "json");
                        mParam.put("othervalue", dob);
                        hud.show();
                        // A separate client is built on each click, from RetrofitBuilderCyrus
                        // instead of the main RetrofitBuilder.
                        APIService apiServiceCyrus = RetrofitBuilderCyrus.getClientCyrus().create(APIService.class);
                        apiServiceCyrus.getBillFetch(mParam).enqueue(new Callback<GetBillFetchResponseBean>() {
                            @Override
                            public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                hud.dismiss();
                                if (response != null && response.body() != null) {
                                    // Both "TXN" and "ERR" open the detail dialog when data is
                                    // present. Any other code shows the status text.
                                    if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {
                                        if (response.body().getData() != null) {
                                            Utility utility = new Utility(context);
                                            // The value the dialog returns becomes the policy
                                            // amount. That fires the amount TextWatcher, which
                                            // recomputes the cashback.
                                            utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                @Override
                                                public void onclick(boolean flag, String strValue) {
                                                    editPolicyAmount.setText(strValue);
                                                }
                                            });
                                            // The status text is passed to the dialog alongside
                                            // the fetched data.
                                            utility.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), InsuranceActivity.this);
                                        }
                                    } else {
                                        showSeackBar(response.body().getStatus());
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
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reads the field captured at click time. Because it was trimmed, spaces-only input counts as
     * empty. No numeric check is made here; the wallet branch parses the amount later.
     */
    private boolean validatePolicyAmount() {
        if (TextUtils.isEmpty(policyAmount)) {
            editPolicyAmount.setError("Enter Policy Amount");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Any non-empty text passes. The picker normally fills the field in d-M-yyyy form.
     */
    private boolean validateDOB() {
        if (TextUtils.isEmpty(dob)) {
            editDOB.setError("Enter DOB");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Any non-empty trimmed text passes. It is used both by the proceed button and by bill fetch.
     */
    private boolean validatePolicyNo() {
        if (TextUtils.isEmpty(policyNo)) {
            editPolicyNo.setError("Enter Valid Policy Number");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Must run before anything else in onCreate. It binds every view, builds the shared progress
     * HUD, loads the saved user details, and creates the main API client.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        pdialog = findViewById(R.id.pbMainProgresss);
        pdialog.hide();
        // One HUD is shared by all requests. Each request shows it, and both callbacks of each
        // request dismiss it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        editPromo = findViewById(R.id.promo_code);
        editPolicyNo = findViewById(R.id.input_consumer_number);
        editPolicyAmount = findViewById(R.id.input_policy_amount);
        editDOB = findViewById(R.id.input_dob);
        editConsumerName = findViewById(R.id.input_cus_name);
        editConsumerMobile = findViewById(R.id.input_cus_mobile);
        surchargeCommission = findViewById(R.id.surcharge_commision);
        surchargeLayout = findViewById(R.id.surcharge_layout);
        insuranceOperator = findViewById(R.id.insurance_provider);
        btn_proceed = findViewById(R.id.btn_insurance);
        btn_promoApply = findViewById(R.id.promo_check);
        img = findViewById(R.id.arrow_layout);
        infoLayout = findViewById(R.id.info_layout);
        moreLayout = findViewById(R.id.more_option);
        requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";
        prefManager = new PrefManager(getApplicationContext());
        // Credentials and contact details saved at login, read by key.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        email = user.get("email");
        // Kept because, inside the anonymous callbacks, this refers to the callback rather than
        // the activity.
        context = this;
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        txtValue = findViewById(R.id.txtTotalVl);
        txtCashBackAmt = findViewById(R.id.txtCashBack);
        txtCashBackTl = findViewById(R.id.txtCashbackTl);
        // Every change to the amount recomputes the cashback for the operator currently selected.
        editPolicyAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int pos = insuranceOperator.getSelectedIndex();
                setCashback(pos);
            }
        });
    }

    /**
     * Registers this screen for connectivity changes each time it comes to the front. When already
     * offline, it shows the banner at once instead of waiting for a change.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Decides by asking ConnectivityReceiver at call time. The banner stays until dismissed,
        // because its length is indefinite.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar
                    = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View snackbarView = snackbar.getView();
            TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            // Recolors the Snackbar's internal text view to white.
            tv.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY only re-registers the listener. No request is resent.
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(InsuranceActivity.this);
    }

    public static final String DATEPICKER_TAG = "datepicker";
    private DatePickerDialog datePickerDialog;

    /**
     * The dialog is built once, starting on today's date. This activity's onClick opens it when
     * the DOB field is tapped.
     */
    public void setDateTimeField() {
        editDOB.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = DatePickerDialog.newInstance(this,
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onClick(View view) {

        if (view == editDOB) {
            // Limits the years to 1900 through the current year on every show.
            datePickerDialog.setYearRange(1900, Calendar.getInstance().get(Calendar.YEAR));
            datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds day-month-year without zero padding, shifting the zero-based month. For example,
        // 5 March 1990 arrives as monthOfYear 2 and becomes "5-3-1990".
        String date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        // Only results from this screen's own picker are accepted.
        if (view == datePickerDialog) {
            editDOB.setText(date);
        }
    }

    /**
     * All messages are anchored on the toolbar view.
     */
    private void showSeackBar(String str) {
        Snackbar.make(findViewById(R.id.toolbar), str, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hides the promo-code row. It depends on prefManager, which bindViews has already set.
     */
    private void setPromoCodeLayout() {
        LinearLayout promoLayout = findViewById(R.id.ll_promoCode);
        if (prefManager.getAPPType().equals("B2C")) {
            promoLayout.setVisibility(View.GONE);
        } else {
            promoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the summary card for the selected operator and the current amount. The cashback is
     * amount times percent, divided by 100. For example, a cashback of "2.5%" on amount "1000"
     * gives 2.5 × 1000 = 2500, then 2500 / 100 = "25.0". An empty amount counts as "0". Any parse
     * failure is caught, which can leave the total label updated while the cashback labels keep
     * older values.
     */
    private void setCashback(int position) {
        try {
            if (position > 0) {
                txtValue.setText(getResources().getString(R.string.Rs) + editPolicyAmount.getText().toString().trim());
                txtCashBackTl.setText("Instant Cashback" + " : " + operatorList.get(position - 1).getCashback());
                // Strips "%" before parsing, so the cashback string must be a plain number with an
                // optional percent sign.
                double cashBackVl = Double.parseDouble(operatorList.get(position - 1).getCashback().replaceAll("%", "").trim());
                String ledgerBal = editPolicyAmount.getText().toString().trim();
                ledgerBal = (ledgerBal == null || ledgerBal.equalsIgnoreCase("")) ? "0" : ledgerBal;
                double downNumber = Double.parseDouble(ledgerBal);
                double result = downNumber * (cashBackVl);
                String cashBackstr = String.valueOf(result / 100);
                txtCashBackAmt.setText(getResources().getString(R.string.Rs) + cashBackstr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCashback() {
        CardView cardView = findViewById(R.id.card_cashBack);
        if (prefManager.getAPPType().equalsIgnoreCase("B2B")) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }
    }
}
