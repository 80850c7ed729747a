/*
 * Lets the user pay a bill from this screen, either from the wallet balance or through a payment
 * gateway. The operator is picked from the app's cached operator list, keeping only service type
 * "27". onCreate binds the views and session values, fills the spinner, then wires two buttons.
 * Proceed builds one JSON request and opens a payment dialog; the chosen option sends it to the
 * wallet or gateway endpoint, and the gateway reply is handed on to MerchantActivity. Bill fetch
 * asks a second service for bill details and copies the returned amount into the amount field.
 * Both click handlers read the inputs into shared fields, which their async callbacks then use.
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
 * Listens for connectivity changes so it can show an offline banner. All network work is done with
 * Retrofit enqueue, so callbacks run after onClick returns.
 */
public class GasCylenderActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    SearchableSpinner waterProvider;
    EditText editCANo, editBillAmount, editEmail, editMobile;
    Button btnProceed;
    /**
     * Names shown in the spinner, kept index-aligned with operatorList so a spinner position picks
     * the matching operator bean in both lists.
     */
    public ArrayList<String> operatorlist = new ArrayList<>();
    /**
     * Operator beans whose service type matched in getOperators, in the same order as the names
     * above.
     */
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<GetOperatorResponseBean.DataBean>();
    /**
     * Input values are refreshed from the edit fields on each button click; UserID, Password,
     * ipAddress and imeiNo come from the session in bindViews.
     */
    String billAmount, CANo, cusEmail, cusMobile, UserID, Password, ipAddress, imeiNo, uniqueID, operatorCode;
    KProgressHUD hud;
    private PrefManager prefManager;
    private APIService apiService;
    /**
     * Request map for the recharge endpoints, rebuilt for each payment choice; bill fetch uses its
     * own local map instead.
     */
    HashMap<String, String> params;
    int operatorId;
    /**
     * Request body built on each proceed click; the payment dialog callback then adds
     * method-specific keys to this same object before it is serialized.
     */
    JSONObject waterObj;
    TextView surchargeCommission;
    LinearLayout btnBillFetch, surchargeLayout;
    /**
     * Set at the end of bindViews and used when the bill fetch dialog is created.
     */
    private Context context;
    /**
     * Session name, mobile and email: sent as CustomerName/CustomerMobile and passed to the
     * payment screen, independent of what the user types in the form.
     */
    String customerName, mobile, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_cylender);
        // Must run first: setPromoCodeLayout reads prefManager and getOperators uses the spinner,
        // and both are only assigned here.
        bindViews();

        setPromoCodeLayout();
        // Only operators whose service type ID equals "27" are offered in the spinner.
        getOperators("27");

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Inputs are re-read and trimmed on every click, so the validators and the
                    // later callbacks see the current text.
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();
                    // getSelectedItemPosition returns -1 when nothing is selected, for example
                    // when no operator matched, which leads to the "Select Operator" message.
                    int pos = waterProvider.getSelectedItemPosition();
                    if (pos >= 0) {
                        // Short-circuit order: if the consumer number is blank, the amount is not
                        // checked, so only one field error appears at a time.
                        if (validateCANo() && validateAmount()) {
                            // pos is valid for operatorList because the spinner adapter was built
                            // from operatorlist in the same order.
                            operatorId = operatorList.get(pos).getOperatorID();
                            operatorCode = operatorList.get(pos).getOperatorCode();
                            // A fresh UUID per click; it is added to the request as GUID only on
                            // the wallet path.
                            uniqueID = UUID.randomUUID().toString();
                            try {

                                // Keys are filled as the code maps them: the email text goes under
                                // "Cycle" and the mobile text under "Account", CANumber and
                                // DueDate stay empty, and the coupon fields are fixed to empty or
                                // "0". With org.json, putting a null value removes that key, so a
                                // missing session value drops its key from the request.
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

                                params = new HashMap<>();

                                // The dialog reports the id of the chosen radio button; only the
                                // two ids below are handled, and any other id falls through the
                                // switch with no request.
                                Utility.getInstance().showPaymentDialog(GasCylenderActivity.this, new DialoPaymentInterfaceClickListner() {
                                    @Override
                                    public void onclick(int flag) {
                                        switch (flag) {
                                            case R.id.radioCreditBalance:
                                                double enteredAmount;
                                                try {
                                                    // The amount is only checked for being non-blank
                                                    // earlier, so the number check happens here: text
                                                    // such as "12a" throws, marks the field and breaks
                                                    // out without a request.
                                                    enteredAmount = Double.parseDouble(billAmount);
                                                } catch (NumberFormatException e) {
                                                    editBillAmount.setError("Enter a valid amount");
                                                    break;
                                                }
                                                // Compared against the cached wallet balance:
                                                // entering 500 with a balance of 300 shows the toast
                                                // and sends nothing. An amount equal to the balance
                                                // goes through.
                                                if (enteredAmount > AppController.walletAmount) {
                                                    Toast.makeText(GasCylenderActivity.this, "Recharge Amount " + billAmount + " is greater than account balance amount " + AppController.walletAmount, Toast.LENGTH_LONG).show();
                                                } else {
                                                    try {
                                                        // MethodName and GUID are added to the shared
                                                        // waterObj, which is then serialized whole into
                                                        // "Request" next to the device ID.
                                                        waterObj.put("MethodName", "RechargeRequest");
                                                        waterObj.put("GUID", uniqueID);
                                                        params = new HashMap<>();
                                                        params.put("Request", waterObj.toString());
                                                        params.put("DeviceID", AppController.deviceID);
                                                    } catch (JSONException e) {
                                                        // A JSONException is only logged; the call below
                                                        // still goes out with whatever params holds at that
                                                        // point.
                                                        e.printStackTrace();
                                                    }
                                                    // The shared HUD is shown before enqueue and
                                                    // dismissed first thing in both callbacks.
                                                    hud.show();
                                                    apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                        @Override
                                                        public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                            hud.dismiss();
                                                            if (response != null) {
                                                                try {
                                                                    if (response.body() != null) {
                                                                        // Status code is compared case-sensitively here; a
                                                                        // null code throws, and the catch below shows the
                                                                        // server error text.
                                                                        if (response.body().getStatuscode().equals("TXN")) {
                                                                            if (response.body().getData() != null) {
                                                                                // A data status of "0" is handled as success: the
                                                                                // message is shown and the screen closes. Any other
                                                                                // status shows the message and leaves the form open
                                                                                // for another try.
                                                                                if (response.body().getData().getStatus().equals("0"))
                                                                                {
                                                                                    showSeackBar(response.body().getData().getMessage());
                                                                                    finish();
                                                                                } else {
                                                                                    showSeackBar(response.body().getData().getMessage());
                                                                                }
                                                                            }

                                                                        } else {
                                                                            // Any status code other than "TXN" shows the
                                                                            // top-level status text instead.
                                                                            showSeackBar(response.body().getStatus());
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Any exception while reading the reply, for example
                                                                    // a null data status, ends here as a generic server
                                                                    // error.
                                                                    showSeackBar(getResources().getString(R.string.server_error));
                                                                }
                                                            }

                                                        }

                                                        @Override
                                                        public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable t) {
                                                            hud.dismiss();
                                                            // Reached on network failure or when the reply
                                                            // cannot be converted to the response bean.
                                                            showSeackBar(getResources().getString(R.string.server_error));
                                                        }
                                                    });
                                                }

                                                break;
                                            case R.id.radioMakePayment:
                                                try {
                                                    // Gateway path: the wallet balance is not checked,
                                                    // and the amount string is sent as typed. MethodName
                                                    // replaces any earlier value on waterObj because put
                                                    // overwrites existing keys.
                                                    waterObj.put("MethodName", "RechargeRequestViaPG");
                                                    waterObj.put("PGName", "RazorPay");
                                                    params = new HashMap<>();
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
                                                                        // Unlike the wallet path, "TXN" is matched ignoring
                                                                        // case here, and data must also be non-null.
                                                                        if (response.body().getStatuscode().equalsIgnoreCase("TXN") && response.body().getData() != null) {
                                                                            // Only the first data entry is used. An empty list
                                                                            // makes get(0) throw, and the catch below shows a
                                                                            // server error, so the screen stays open with the HUD
                                                                            // already dismissed.
                                                                            String netAmount = response.body().getData().get(0).getNetAmount();
                                                                            String transactionID = response.body().getData().get(0).getTransactionID();

                                                                            // CLEAR_TOP with SINGLE_TOP reuses an existing
                                                                            // MerchantActivity instance in the task, clearing
                                                                            // anything above it, instead of stacking a new one.
                                                                            Intent i = new Intent(GasCylenderActivity.this, MerchantActivity.class);
                                                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                            // The amount passed on is the server's net amount,
                                                                            // which is not necessarily the amount the user
                                                                            // entered.
                                                                            i.putExtra("amount", netAmount);
                                                                            i.putExtra("transId", transactionID);
                                                                            i.putExtra("type", "Recharge");
                                                                            i.putExtra("Email", email);
                                                                            i.putExtra("mobileno", mobile);
                                                                            i.putExtra("name", customerName);
                                                                            startActivity(i);
                                                                            // Closed so that returning from the payment screen
                                                                            // does not land back on this filled-in form.
                                                                            finish();
                                                                        } else {
                                                                            // Non-TXN replies, or TXN without data, show the
                                                                            // top-level status text.
                                                                            Snackbar.make(findViewById(R.id.toolbar), response.body().getStatus(), Snackbar.LENGTH_LONG).show();
                                                                        }
                                                                    }
                                                                }
                                                            } catch (Exception e) {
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
                                                    // Failures while building or sending the request are
                                                    // only logged, so the user sees no message.
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                        }
                                    }
                                });

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Shown when no operator is selected; neither validator runs in that case.
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator", Snackbar.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Bill fetch needs only the consumer number; the amount field is filled from the fetched
        // bill.
        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();
                    int pos = waterProvider.getSelectedItemPosition();
                    if (pos >= 0) {
                        if (validateCANo()) {
                            // This service is keyed by the operator code, while the proceed path
                            // sends the numeric operator ID.
                            operatorCode = operatorList.get(pos).getOperatorCode();
                            // A local map that shadows the params field, so a pending proceed
                            // request map is not touched.
                            HashMap<String, String> params = new HashMap<>();

                            // Fixed member and pin strings are sent. The consumer number goes into
                            // number, account and othervalue, and the amount is fixed at "10".
                            params.put("memberid", "YOUR_MEMBER_ID");
                            params.put("pin", "YOUR_PIN");
                            params.put("number", CANo);
                            params.put("operator", operatorCode);
                            params.put("amount", "10");
                            params.put("account", CANo);
                            params.put("format", "json");
                            params.put("othervalue", CANo);

                            hud.show();
                            // Uses a different Retrofit client from RetrofitBuilderCyrus, creating
                            // a new APIService on every click rather than reusing apiService.
                            RetrofitBuilderCyrus.getClientCyrus().create(APIService.class).getBillFetchNew(params).enqueue(new Callback<GetBillFetchResponseBean>() {
                                @Override
                                public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                    hud.dismiss();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                // Both "TXN" and "ERR" open the details dialog when
                                                // data is present, with the top-level status as its
                                                // message; other codes only show a snackbar.
                                                if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {
                                                    if (response.body().getData() != null) {

                                                        Utility utility = new Utility(context);
                                                        utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                            @Override
                                                            public void onclick(boolean status, String amount) {
                                                                // Whatever amount the dialog reports is copied into
                                                                // the bill amount field; the status flag is ignored.
                                                                editBillAmount.setText(amount);
                                                            }
                                                        });
                                                        utility.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), GasCylenderActivity.this);
                                                    }
                                                } else {
                                                    showSeackBar(response.body().getStatus());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Parsing errors are only logged; the HUD was already
                                            // dismissed above, so the screen stays usable.
                                            e.printStackTrace();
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
     * Only checks that the amount is non-blank, so "0" or "abc" pass; the numeric check happens
     * later, on the wallet path only.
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
     * Non-blank check on the consumer number; on failure it puts the error text on that field and
     * returns false.
     */
    private boolean validateCANo() {
        if (!TextUtils.isEmpty(CANo)) {
            return true;
        } else {
            editCANo.setError("Enter Customer Mobile Number");
            return false;
        }
    }


    /**
     * Sets up the toolbar, HUD, views, session values and API client, and must run before anything
     * else in onCreate. Each cast must match the layout's widget type, or startup fails with
     * ClassCastException.
     */
    private void bindViews() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Safe to dereference here because setSupportActionBar was called just above with a
        // non-null toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // One HUD instance, reused by every request on this screen.
        hud = KProgressHUD.create(GasCylenderActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        waterProvider = (SearchableSpinner) findViewById(R.id.water_provider);
        editCANo = (TextInputEditText) findViewById(R.id.input_consumer_number);
        editBillAmount = (TextInputEditText) findViewById(R.id.input_bill_amount);
        editEmail = (EditText) findViewById(R.id.input_email_add);
        editMobile = (TextInputEditText) findViewById(R.id.input_mobile_no);
        surchargeCommission = (TextView) findViewById(R.id.surcharge_commision);
        surchargeLayout = (LinearLayout) findViewById(R.id.surcharge_layout);
        btnProceed = (Button) findViewById(R.id.waterrecharge);
        btnBillFetch = (LinearLayout) findViewById(R.id.bill_fetch);

        // session manager
        prefManager = new PrefManager(getApplicationContext());
        // Session values come from PrefManager's user map; a missing key gives null for that
        // field.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        email = user.get("email");

        // The bill fetch button is only shown when the global bill-fetch flag is set.
        if (AppController.billFetchRequests) {
            btnBillFetch.setVisibility(View.VISIBLE);
        } else {
            btnBillFetch.setVisibility(View.GONE);
        }
        // Client for the wallet and gateway recharge calls; bill fetch uses its own client.
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        context = GasCylenderActivity.this;
    }


    @Override
    public void onResume() {

        super.onResume();
        // Re-registers on every resume so this screen receives connectivity events while it is in
        // front. If the device is already offline, the banner is shown at once instead of waiting
        // for a change event.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The passed flag is ignored and the state is queried again. The snackbar stays until
        // dismissed, with its text set to white.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            // Changing message text color
            View view = snackbar.getView();
            TextView txtv = view.findViewById(R.id.snackbar_text);
            txtv.setTextColor(Color.WHITE);
            snackbar.show();
            // Tapping RETRY dismisses the snackbar and re-registers the listener; no request is
            // resent.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    /**
     * Only re-registers this activity as the connectivity listener, so a later change event can
     * show the banner again.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Messages are anchored to the toolbar view and shown for the long duration.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Scans the global operator list and appends matching beans and names to the two parallel
     * lists in the same order. Calling it again would append duplicates, so it runs once from
     * onCreate.
     */
    private void getOperators(String serviceTpeId) {
        try {
            try {
                for (int i = 0; i < AppController.operatorLists.size(); i++) {
                    if (AppController.operatorLists.get(i).getSeviceTypeID().equals(serviceTpeId)) {
                        operatorList.add(AppController.operatorLists.get(i));
                        operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                    }
                }
            } catch (IndexOutOfBoundsException iobe) {
            }
            // Both lists are created with the field declarations, so the spinner is always set up,
            // even with an empty list.
            if (operatorList != null && operatorlist != null) {

                waterProvider.setTitle("Select Operator");
                waterProvider.setPositiveButton("OK");

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_dropdown_item, R.id.dropdown_list, operatorlist);

                waterProvider.setAdapter(adapter);

                waterProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Example: description "Surcharge : 2%" splits into "Surcharge " and "
                        // 2%", matches the text with its trailing space, and shows the full
                        // description. "Surcharge: 2%" yields "Surcharge", which does not match,
                        // so the layout is hidden.
                        if (i < operatorList.size()) {
                            String commission = operatorList.get(i).getDescription();
                            String[] surcharge = commission.split(":");
                            Log.d("Surcharge", surcharge[0]);
                            if (surcharge[0].equals("Surcharge ")) {
                                surchargeLayout.setVisibility(View.VISIBLE);
                                surchargeCommission.setText(commission);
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
     * The promo code section is shown only when the stored app type is "B2C". It needs
     * prefManager, so it must run after bindViews.
     */
    private void setPromoCodeLayout() {
        String appType;
        LinearLayout promoCodeLayout;
        promoCodeLayout = findViewById(R.id.ll_promoCode);
        appType = prefManager.getAPPType();
        if (appType.equals("B2C")) {
            promoCodeLayout.setVisibility(View.VISIBLE);
        } else {
            promoCodeLayout.setVisibility(View.GONE);
        }
    }
}
