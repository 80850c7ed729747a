/*
 * Collects a bill payment for an operator of service type "23": the operators come from
 * AppController's shared cache and appear in a searchable spinner, and the user enters an account
 * number, amount, email and mobile. The proceed button builds one JSON request and opens a payment
 * dialog. That dialog either debits the wallet through RechargeRequest or creates a gateway order
 * through RechargeRequestViaPG, whose returned amount and transaction ID are handed to
 * MerchantActivity. The bill-fetch button is shown only when AppController.billFetchRequests is
 * set; it queries a second Retrofit client and copies the amount picked in a result dialog into
 * the amount field. Login details, the operator lists and the request fields are activity state
 * shared by both click handlers, and bindViews must run before the other setup steps because they
 * read the views and prefManager it assigns.
 */
package com.ZensaRia.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.ZensaRia.WebService.ResponseBean.GetRechargeReqPGResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeRequestResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.WebService.RetrofitBuilderCyrus;
import com.ZensaRia.razorpay.MerchantActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the connectivity listener in onResume so that a lost connection shows an
 * indefinite snackbar with a RETRY action.
 */
public class FASTagActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener  {

    /**
     * Spinner whose selected position indexes both operatorlist and operatorList, so the two lists
     * must stay in the same order.
     */
    SearchableSpinner waterProvider;

    EditText editCANo,editBillAmount,editEmail,editMobile;
    Button btnProceed;
    LinearLayout btnBillFetch;
    String UserID, Password, ipAddress, imeiNo, customerName, mobile, email;

    /**
     * Display names given to the spinner adapter; operatorList below holds the matching beans at
     * the same indices, and getOperators is the only place that fills either list.
     */
    public ArrayList<String> operatorlist = new ArrayList<String>();
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<GetOperatorResponseBean.DataBean>();

    private APIService apiService;
    KProgressHUD hud;
    /**
     * Set from the selected bean on each proceed click; operatorCode is also reset on each
     * bill-fetch click.
     */
    int operatorId;
    String operatorCode;
    String billAmount,CANo, cusMobile, cusEmail;
    /**
     * Built fresh on each proceed click and then extended by the payment-dialog choice, which adds
     * MethodName and the branch-specific keys.
     */
    JSONObject waterObj;
    /**
     * A new random UUID per proceed click, sent as GUID only in the wallet branch.
     */
    String uniqueID;
    TextView surchargeCommission;
    LinearLayout surchargeLayout;
    private PrefManager prefManager;
    private Context context;
    /**
     * Request map for the main API; each branch rebuilds it, while bill fetch uses its own local
     * map of the same name.
     */
    HashMap<String, String> params;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastag);
        // Runs first because setPromoCodeLayout reads prefManager and getOperators configures
        // waterProvider, and bindViews assigns both.
        bindViews();
        setPromoCodeLayout();
        // Only cached operators whose service type ID equals "23" are listed.
        getOperators("23");

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();

                    // AdapterView returns -1 when nothing is selected, for example when the
                    // filtered operator list is empty, which leads to the "Select Operator"
                    // snackbar.
                    int selectedProviderPos = waterProvider.getSelectedItemPosition();

                    if (selectedProviderPos >= 0) {
                        // The account number is checked first, and && short-circuits, so the
                        // amount error appears only after a non-empty account number is entered.
                        if (validateCANo() && validateAmount()) {
                            operatorId = operatorList.get(selectedProviderPos).getOperatorID();
                            operatorCode = operatorList.get(selectedProviderPos).getOperatorCode();
                            // Regenerated on every click, so each new attempt carries a different
                            // GUID.
                            uniqueID = UUID.randomUUID().toString();

                            try {

                                // Number carries the typed account number, Cycle the typed email,
                                // Account the typed mobile, and CustomerName and CustomerMobile
                                // the logged-in user's profile values; Android's JSONObject.put
                                // removes the key when the value is null, so a missing profile
                                // entry drops that field from the request.
                                waterObj = new JSONObject();
                                waterObj.put("UserID", UserID);
                                waterObj.put("Password", Password);
                                waterObj.put("Number", CANo);
                                waterObj.put("Amount", billAmount);
                                waterObj.put("Operator", operatorId);
                                waterObj.put("Circle", "1");
                                waterObj.put("CANumber", "");
                                waterObj.put("Cycle", cusEmail);
                                waterObj.put("DueDate", "");
                                waterObj.put("Account", cusMobile);
                                waterObj.put("IPAddress", ipAddress);
                                waterObj.put("IMEINumber", imeiNo);
                                waterObj.put("CustomerName", customerName);
                                waterObj.put("CustomerMobile", mobile);
                                waterObj.put("CoupanCodeStr", "");
                                waterObj.put("CoupanAmount", "0");
                                waterObj.put("PromoCode", "");

                                // Each payment branch replaces this map with its own before
                                // sending.
                                params = new HashMap<String, String>();

                                // The callback runs after the user chooses a payment method, so it
                                // reads the waterObj and uniqueID values set just before the
                                // dialog opened.
                                Utility.getInstance().showPaymentDialog(FASTagActivity.this, new DialoPaymentInterfaceClickListner() {
                                    @Override
                                    public void onclick(int id) {

                                        if (id == R.id.radioCreditBalance) {
                                            // validateAmount only rejects blank input, so the
                                            // amount is parsed as a double here and a non-numeric
                                            // value is rejected. An
                                            // amount equal to the balance is allowed. For example,
                                            // 250 against a wallet of 250.0 goes through, while
                                            // 250.5 shows the toast.
                                            double amountValue;
                                            try {
                                                amountValue = Double.parseDouble(billAmount);
                                            } catch (NumberFormatException e) {
                                                editBillAmount.setError("Enter a valid amount");
                                                return;
                                            }
                                            if (amountValue <= AppController.walletAmount) {

                                                try {
                                                    // MethodName and GUID are added only now, so the
                                                    // same base object can serve the gateway branch,
                                                    // which sets MethodName differently.
                                                    waterObj.put("MethodName", "RechargeRequest");
                                                    waterObj.put("GUID", uniqueID);
                                                    params = new HashMap<String, String>();
                                                    params.put("Request", waterObj.toString());
                                                    params.put("DeviceID", AppController.deviceID);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                // The progress HUD is shown before the call is
                                                // queued and dismissed first in both onResponse and
                                                // onFailure.
                                                hud.show();
                                                apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                    @Override
                                                    public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                        hud.dismiss();
                                                        if (response != null) {
                                                            try {
                                                                if (response.body() != null) {
                                                                    // A "TXN" status code with data status "0" shows the
                                                                    // message and closes the screen; any other data
                                                                    // status shows the message and keeps the form; any
                                                                    // other status code shows the top-level status text.
                                                                    if (response.body().getStatuscode().equals("TXN")) {
                                                                        if (response.body().getData() != null) {
                                                                            if (response.body().getData().getStatus().equals("0")) {
                                                                                showSeackBar(response.body().getData().getMessage());
                                                                                finish();
                                                                            } else {
                                                                                showSeackBar(response.body().getData().getMessage());
                                                                            }
                                                                        }
                                                                    } else {
                                                                        showSeackBar(response.body().getStatus());
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                // Any exception while reading the body, such as a
                                                                // missing status code, is reported as the generic
                                                                // server error.
                                                                showSeackBar(getResources().getString(R.string.server_error));
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable throwable) {
                                                        hud.dismiss();
                                                        showSeackBar(getResources().getString(R.string.server_error));
                                                    }
                                                });
                                            } else {

                                                Toast.makeText(FASTagActivity.this,
                                                        "Recharge Amount " + billAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount),
                                                        Toast.LENGTH_LONG).show();
                                            }

                                        } else if (id == R.id.radioMakePayment) {

                                            try {
                                                // Gateway branch: no GUID or balance check here; the
                                                // server decides the amount to charge.
                                                waterObj.put("MethodName", "RechargeRequestViaPG");
                                                waterObj.put("PGName", "RazorPay");

                                                params = new HashMap<String, String>();
                                                params.put("Request", waterObj.toString());
                                                params.put("DeviceID", AppController.deviceID);

                                                hud.show();
                                                apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                    @Override
                                                    public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                        hud.dismiss();
                                                        try {
                                                            hud.dismiss();
                                                            if (response != null) {
                                                                if (response.body() != null) {
                                                                    if (response.body().getStatuscode().equalsIgnoreCase("TXN") && response.body().getData() != null) {
                                                                        // Only the first data entry is read; an empty list
                                                                        // throws, and the catch below reports it as a server
                                                                        // error.
                                                                        String amount = response.body().getData().get(0).getNetAmount();
                                                                        String transId = response.body().getData().get(0).getTransactionID();
                                                                        Intent i = new Intent(FASTagActivity.this, MerchantActivity.class);
                                                                        // Clears the task so that Back from the payment
                                                                        // screen does not return to this form, and finish()
                                                                        // closes this activity as well.
                                                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        // The amount passed on is the server's net amount
                                                                        // rather than the typed amount; email, mobile and
                                                                        // name come from the login profile, not the form.
                                                                        i.putExtra("amount", amount);
                                                                        i.putExtra("transId", transId);
                                                                        i.putExtra("type", "Recharge");
                                                                        i.putExtra("Email", email);
                                                                        i.putExtra("mobileno", mobile);
                                                                        i.putExtra("name", customerName);
                                                                        startActivity(i);
                                                                        finish();

                                                                    } else {
                                                                        // When the status code is not TXN or the data is
                                                                        // null, the server's status text is shown.
                                                                        Snackbar.make(findViewById(R.id.toolbar), response.body().getStatus(), Snackbar.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            }

                                                        } catch (Exception e) {
                                                            // Errors thrown while building the intent, such as a
                                                            // null field, end up here as the generic server
                                                            // error.
                                                            showSeackBar(getResources().getString(R.string.server_error));
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<GetRechargeReqPGResponseBean> call, Throwable t) {
                                                        hud.dismiss();
                                                        showSeackBar(getResources().getString(R.string.server_error));
                                                    }
                                                });

                                            } catch (JSONException e) {
                                                // JSON errors in building the gateway request are
                                                // only logged, and no call is made.
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator", Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Fetches bill details for the entered account so the user can fill in the amount before
        // proceeding.
        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();

                    // A mobile number is required here, because it is sent as othervalue, but the
                    // proceed path does not require it.
                    if (cusMobile == null || cusMobile.isEmpty()) {
                        Toast.makeText(context, "Enter Mobile No", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int selectedProviderPos = waterProvider.getSelectedItemPosition();

                    if (selectedProviderPos >= 0) {
                        if (validateCANo()) {
                            // Only the operator code is needed for bill fetch; the numeric
                            // operator ID is not used here.
                            operatorCode = operatorList.get(selectedProviderPos).getOperatorCode();
                            // A local map that shadows the params field, so a fetch never
                            // overwrites a request being built for proceed.
                            HashMap<String, String> params = new HashMap<String, String>();

                            params.put("memberid", "YOUR_MEMBER_ID");
                            params.put("pin", "YOUR_PIN");
                            // Both number and account carry the typed account number, and amount
                            // is the constant "10" rather than the typed amount.
                            params.put("number", CANo);
                            params.put("operator",operatorCode);
                            params.put("amount","10");
                            params.put("account", CANo);
                            params.put("format", "json");
                            params.put("othervalue", cusMobile);

                            hud.show();
                            // Uses a separate client from RetrofitBuilderCyrus, and a new service
                            // instance is created on each click.
                            RetrofitBuilderCyrus.getClientCyrus().create(APIService.class).getBillFetchNew(params).enqueue(new Callback<GetBillFetchResponseBean>() {
                                @Override
                                public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                    hud.dismiss();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                // Both TXN and ERR with non-null data open the
                                                // detail dialog, with the status text passed along;
                                                // any other code only shows a snackbar.
                                                if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {
                                                    if (response.body().getData() != null) {
                                                        Utility utility = new Utility(context);
                                                        utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                            @Override
                                                            public void onclick(boolean success, String msg) {
                                                                // The dialog's returned text is written into the
                                                                // amount field, so a later proceed click sends it as
                                                                // Amount.
                                                                editBillAmount.setText(msg);
                                                            }
                                                        });
                                                        utility.dialog_bill_fetchDetail(response.body().getData(),response.body().getStatus(),FASTagActivity.this);
                                                    }
                                                } else {
                                                    showSeackBar(response.body().getStatus());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Errors while handling the fetch response are only
                                            // logged, and the user sees no message.
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetBillFetchResponseBean> call, Throwable throwable) {
                                    hud.dismiss();
                                    showSeackBar(getResources().getString(R.string.server_error));
                                }
                            });

                        }
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator", Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the billAmount field, so it is only meaningful after a click handler has refreshed
     * that field from the form; it checks for non-empty text only.
     */
    private boolean validateAmount() {
        if (!TextUtils.isEmpty(billAmount)) {
            return true;
        } else {
            editBillAmount.setError("Amount can't be blank");
            return false;
        }
    }

    /**
     * Like validateAmount, it relies on CANo having been refreshed by the calling click handler.
     */
    private boolean validateCANo() {
        if (!TextUtils.isEmpty(CANo)) {
            return true;
        } else {
            editCANo.setError("Enter Consumer Account (CA) Number");
            return false;
        }
    }

    /**
     * Sets up the toolbar, progress HUD, views, login details, API client and context, all of
     * which the click handlers use later.
     */
    private void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Safe to dereference here because setSupportActionBar was just called with a toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait...").setMaxProgress(100);
        hud.setProgress(90);

        waterProvider = findViewById(R.id.water_provider);
        // The casts assume these layout IDs are TextInputEditText widgets; the fields are typed as
        // plain EditText.
        editCANo = (TextInputEditText) findViewById(R.id.input_consumer_number);
        editBillAmount = (TextInputEditText) findViewById(R.id.input_bill_amount);
        editEmail = findViewById(R.id.input_email_add);
        editMobile = (TextInputEditText) findViewById(R.id.input_mobile_no);
        surchargeCommission = findViewById(R.id.surcharge_commision);
        surchargeLayout = findViewById(R.id.surcharge_layout);

        btnProceed = findViewById(R.id.waterrecharge);
        btnBillFetch = findViewById(R.id.bill_fetch);

        prefManager = new PrefManager(getApplicationContext());
        // Each value is looked up by key in the stored user map and copied into a field used later
        // by the request builders and the gateway intent.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        email = user.get("email");

        // A global flag decides whether bill fetch is offered at all; when it is hidden, only the
        // proceed path is reachable.
        if (AppController.billFetchRequests) {
            btnBillFetch.setVisibility(View.VISIBLE);
        } else {
            btnBillFetch.setVisibility(View.GONE);
        }

        // The main API client serves both payment branches; bill fetch builds its own client.
        apiService =
                RetrofitBuilder.getClient().create(APIService.class);

        // Kept so that the anonymous callbacks in bill fetch can pass the activity to Toast and
        // Utility.
        context = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume so this activity is the listener that receives connectivity
        // changes while it is visible.
        AppController.getInstance().setConnectivityListener(FASTagActivity.this);
        if (!ConnectivityReceiver.isConnected()) {
            // Only the offline case is reported at resume time; nothing is shown while connected.
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores the isConnected argument and asks ConnectivityReceiver again, so the snackbar
        // appears only if the receiver reports being offline.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY only registers the listener again, so the snackbar reappears only if a later
            // change is still reported as offline.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {

        AppController.getInstance().setConnectivityListener(FASTagActivity.this);
    }

    /**
     * All messages are anchored to the toolbar view and use the long duration.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Fills both operator lists from the shared cache by matching each entry's service type ID
     * exactly as a string, then binds the spinner and its surcharge display.
     */
    private void getOperators(String serviceID) {
        try {
            try {
                // Matching entries are added to both lists in cache order, so spinner position i
                // maps to operatorList.get(i); a null cache throws, and the outer catch then
                // leaves the spinner without an adapter.
                for (int i = 0; i < AppController.operatorLists.size(); i++) {
                    if (AppController.operatorLists.get(i).getSeviceTypeID().equals(serviceID)) {
                        operatorList.add(AppController.operatorLists.get(i));
                        operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                    }
                }

            } catch (IndexOutOfBoundsException e) {
            }
            // Both lists are created where they are declared, so this check always passes and the
            // adapter is set even when no operator matched.
            if (operatorList != null && operatorlist != null) {

                    waterProvider.setTitle("Select Operator");
                    waterProvider.setPositiveButton("OK");
                    ArrayAdapter<String> mAdaptercategory = new ArrayAdapter<String>(this, R.layout.spinner_dropdown_item, R.id.dropdown_list, operatorlist);
                    waterProvider.setAdapter(mAdaptercategory);

                    waterProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Guards against a position outside the bean list before reading that
                            // operator's description.
                            if (i < operatorList.size()) {
                                String description = operatorList.get(i).getDescription();
                                // Splits on ':' and compares the part before the first colon,
                                // trailing space included, with "Surcharge ". For example,
                                // "Surcharge : 5" shows the layout with the full text, while
                                // "Surcharge: 5" yields "Surcharge" and hides it.
                                String[] des = description.split(":");
                                Log.d("Surcharge", des[0]);
                                if (des[0].equals("Surcharge ")) {
                                    surchargeLayout.setVisibility(View.VISIBLE);
                                    surchargeCommission.setText(description);

                                } else {
                                    surchargeLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The promo-code row is shown only when the stored app type is "B2C"; the request itself
     * always sends empty promo and coupon fields.
     */
    private void setPromoCodeLayout() {
        LinearLayout ll_PromoCode = findViewById(R.id.ll_promoCode);

        if (prefManager.getAPPType().equals("B2C")) {
            ll_PromoCode.setVisibility(View.VISIBLE);
        } else {
            ll_PromoCode.setVisibility(View.GONE);
        }
    }
}
