/*
 * Runs the water bill payment screen. The user picks a water operator from the app-wide operator
 * cache, filtered by service type, enters a consumer account number and an amount, and then pays
 * through a payment-gateway handoff or from the wallet balance. onCreate calls bindViews first
 * because every later step reads the views, stored user details and API client it sets. Spinner
 * index 0 is a "Select Operator" placeholder, so spinner index i always maps to operatorList entry
 * i-1. An optional bill-fetch call fills the amount field, the cashback preview is recomputed
 * whenever the operator or amount changes, and a connectivity listener warns when the device is
 * offline.
 */
package com.ZensaRia.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ZensaRia.WebService.ResponseBean.GetRechargeReqPGResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeRequestResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.WebService.RetrofitBuilderCyrus;
import com.ZensaRia.razorpay.MerchantActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaterActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Spinner labels, with the placeholder at index 0 followed by one name per entry of
     * operatorList in the same order.
     */
    public ArrayList<String> operatorlist = new ArrayList<String>();
    /**
     * A fresh random GUID is made on every proceed tap and is sent only with wallet-balance
     * requests.
     */
    String uniqueID;
    /**
     * Request JSON built on each proceed tap; the payment-dialog callback later adds the
     * method-specific keys to this same object before it is serialized.
     */
    JSONObject waterObj;
    int operatorId;
    /**
     * The user fields (UserID, Password, mobile, email, customerName, ipAddress, imeiNo) are
     * loaded once from PrefManager in bindViews; the others are re-read from the form on each tap.
     */
    String operatorCode, ipAddress, imeiNo, cusEmail, cusMobile, customerName, billAmount,
            CANo, mobile, UserID, Password, email;
    Button btnProceed;
    EditText editCANo, editBillAmount, editEmail, editMobile;
    MaterialSpinner waterProvider;
    /**
     * Replaced with a new map before each recharge request, so no keys carry over from an earlier
     * request.
     */
    HashMap<String, String> params;
    /**
     * Operator beans whose service type matched in getOperators, kept one position behind the
     * spinner labels.
     */
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<GetOperatorResponseBean.DataBean>();
    private APIService apiService;
    /**
     * Built once in bindViews and reused; each request shows it and both onResponse and onFailure
     * dismiss it.
     */
    KProgressHUD hud;
    private Context context;
    private TextView txtValue, txtCashBackAmt, txtCashBackTl, fetch_browse;
    LinearLayout btnBillFetch;
    private PrefManager prefManager;
    TextView surchargeCommission;
    LinearLayout surchargeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
        // Must run first: setPromoCodeLayout needs prefManager, and getOperators needs
        // waterProvider, both assigned here.
        bindViews();
        setPromoCodeLayout();
        // Only operators whose service type ID equals "12" are listed.
        getOperators("12");
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Form values are re-read on every tap so that the request always reflects the
                    // current text, trimmed of surrounding spaces.
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();
                    int selectedIndex = waterProvider.getSelectedIndex();
                    // Index 0 is the placeholder. Picking index 3, for example, reads
                    // operatorList.get(2).
                    if (selectedIndex != 0) {
                        // The && short-circuits, so with a blank CA number only that error is set
                        // and the amount is not checked.
                        if (validateCANo() && validateAmount()) {
                            operatorId = operatorList.get(selectedIndex - 1).getOperatorID();
                            operatorCode = operatorList.get(selectedIndex - 1).getOperatorCode();
                            uniqueID = UUID.randomUUID().toString();
                            try {
                                waterObj = new JSONObject();
                                waterObj.put("UserID", UserID);
                                waterObj.put("Password", Password);
                                waterObj.put("Number", CANo);
                                waterObj.put("Amount", billAmount);
                                waterObj.put("Operator", operatorId);
                                // Fixed request values: Circle is "1", CANumber and DueDate are
                                // empty, and the coupon and promo fields carry no code with amount
                                // "0".
                                waterObj.put("Circle", "1");
                                waterObj.put("CANumber", "");
                                // "Cycle" carries the email field text and "Account" carries the
                                // mobile field text, while CustomerMobile below uses the stored
                                // user mobile.
                                waterObj.put("Cycle", cusEmail);
                                waterObj.put("DueDate", "");
                                waterObj.put("Account", cusMobile);
                                // With the Android JSONObject, putting a null value removes the
                                // key, so any user detail missing from preferences is left out of
                                // the request.
                                waterObj.put("IPAddress", ipAddress);
                                waterObj.put("IMEINumber", imeiNo);
                                waterObj.put("CustomerName", customerName);
                                waterObj.put("CustomerMobile", mobile);
                                waterObj.put("CoupanCodeStr", "");
                                waterObj.put("CoupanAmount", "0");
                                waterObj.put("PromoCode", "");
                                params = new HashMap<>();
                                // Nothing is sent until the user picks a payment method in this
                                // dialog; the callback receives the ID of the chosen radio button.
                                Utility.getInstance().showPaymentDialog(WaterActivity.this, new DialoPaymentInterfaceClickListner() {
                                    @Override
                                    public void onclick(int selectedID) {
                                        switch (selectedID) {
                                            case R.id.radioMakePayment: {
                                                try {
                                                    // Gateway path: the server creates the transaction
                                                    // and returns the net amount, and payment then
                                                    // continues in MerchantActivity.
                                                    waterObj.put("MethodName", "RechargeRequestViaPG");
                                                    waterObj.put("PGName", "RazorPay");
                                                    params = new HashMap<>();
                                                    // The whole JSON request travels as one string under
                                                    // "Request", next to the app-wide device ID.
                                                    params.put("Request", waterObj.toString());
                                                    params.put("DeviceID", AppController.deviceID);
                                                    hud.show();
                                                    apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                        @Override
                                                        public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                            hud.dismiss();

                                                            try {
                                                                // If the body is null or the data list is empty, the
                                                                // exception is caught, a server error is shown and the
                                                                // user stays on this screen with the progress dialog
                                                                // already dismissed.
                                                                String netAmount = response.body().getData().get(0).getNetAmount();
                                                                // Only the first data entry is used; its net amount
                                                                // and transaction ID are handed to MerchantActivity
                                                                // with the stored user's email, mobile and name.
                                                                String transID = response.body().getData().get(0).getTransactionID();
                                                                Intent intent = new Intent(WaterActivity.this, MerchantActivity.class);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                intent.putExtra("amount", netAmount);
                                                                intent.putExtra("transId", transID);
                                                                intent.putExtra("type", "Recharge");
                                                                intent.putExtra("Email", email);
                                                                intent.putExtra("mobileno", mobile);
                                                                intent.putExtra("name", customerName);
                                                                startActivity(intent);
                                                                // Closing this screen once the handoff starts means
                                                                // Back does not return to the filled form.
                                                                finish();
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
                                                    // If building the request fails here, no call is
                                                    // made and the progress dialog is never shown.
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            }
                                            case R.id.radioCreditBalance: {
                                                double amountValue;
                                                try {
                                                    // validateAmount only checks that the field is not
                                                    // blank, so the number is parsed here. A value such
                                                    // as "12a" sets a field error and leaves the switch
                                                    // with no request.
                                                    amountValue = Double.parseDouble(billAmount);
                                                } catch (NumberFormatException e) {
                                                    editBillAmount.setError("Enter a valid amount");
                                                    break;
                                                }
                                                // A bill of 500 against a wallet of 300 shows this
                                                // toast and sends nothing. An amount equal to the
                                                // balance is allowed through.
                                                if (amountValue > AppController.walletAmount) {
                                                    Toast.makeText(WaterActivity.this, "Recharge Amount " + billAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                                } else {
                                                    try {
                                                        waterObj.put("MethodName", "RechargeRequest");
                                                        // The GUID is added only on this wallet path, not on
                                                        // the gateway path.
                                                        waterObj.put("GUID", uniqueID);
                                                        params = new HashMap<>();
                                                        params.put("Request", waterObj.toString());
                                                        params.put("DeviceID", AppController.deviceID);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // The dialog is shown only after the balance check
                                                    // passes, so a rejected amount never leaves it
                                                    // spinning.
                                                    hud.show();
                                                    apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                @Override
                                                public void onResponse(Call<GetRechargeRequestResponseBean> call, final Response<GetRechargeRequestResponseBean> response) {
                                                    hud.dismiss();
                                                    // Every failure between here and the data check
                                                    // either ends with no message or is caught and shown
                                                    // as a server error, and the progress dialog has
                                                    // already been dismissed.
                                                    if (response != null) {
                                                        try {
                                                            if (response.body() != null) {
                                                                // Only a "TXN" status code leads on to the data
                                                                // check; any other code shows the body's status
                                                                // text.
                                                                if (response.body().getStatuscode().equals("TXN")) {
                                                                    if (response.body().getData() != null) {
                                                                        // Data status "0" shows the message in a snackbar
                                                                        // and in an alert whose Ok button closes this
                                                                        // screen. Any other status shows the message only
                                                                        // and keeps the form open so the user can retry.
                                                                        if (response.body().getData().getStatus().equals("0")) {
                                                                            showSeackBar(response.body().getData().getMessage());
                                                                            Utility.getInstance().showDialogAlert(context, "Bill Payment Status", response.body().getData().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                                                @Override
                                                                                public void onclick(boolean result, String values) {
                                                                                    finish();
                                                                                }
                                                                            });
                                                                        } else {
                                                                            showSeackBar(response.body().getData().getMessage());
                                                                        }
                                                                    }
                                                                } else {
                                                                    showSeackBar(response.body().getStatus());
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            showSeackBar(getResources().getString(R.string.server_error));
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
                                            }

                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), "" + "Select Water Operator", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Changing the operator recomputes the cashback preview from that operator's percentage.
        waterProvider.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                setCashback(position);
            }
        });
        // Bill fetch needs an operator and a CA number but not an amount, because the fetched bill
        // supplies the amount.
        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();
                    int selectedIndex = waterProvider.getSelectedIndex();
                    if (selectedIndex != 0) {
                        if (validateCANo()) {
                            // Only the operator code is needed here, so operatorId keeps whatever
                            // the last proceed tap set.
                            operatorCode = operatorList.get(selectedIndex - 1).getOperatorCode();
                            // This local map shadows the params field, so a fetch never disturbs
                            // the recharge request map.
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("memberid", "YOUR_MEMBER_ID");
                            params.put("pin", "YOUR_PIN");
                            params.put("number", CANo);
                            params.put("operator", operatorCode);
                            // This literal amount is sent as written, whatever the amount field
                            // holds.
                            params.put("amount", "10");
                            params.put("account", cusMobile);
                            params.put("format", "json");
                            params.put("othervalue", cusEmail);
                            hud.show();
                            // Bill fetch uses a separate Retrofit client, and a new APIService is
                            // created from it on each tap.
                            RetrofitBuilderCyrus.getClientCyrus().create(APIService.class).getBillFetch(params).enqueue(new Callback<GetBillFetchResponseBean>() {
                                @Override
                                public void onResponse(Call<GetBillFetchResponseBean> call, final Response<GetBillFetchResponseBean> response) {
                                    hud.dismiss();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                // Both "TXN" and "ERR" open the detail dialog when
                                                // data is present, passing the body's status text
                                                // with it. Other codes only show that status in a
                                                // snackbar.
                                                if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {
                                                    if (response.body().getData() != null) {
                                                        Utility utility = new Utility(context);
                                                        utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                            @Override
                                                            public void onclick(boolean result, String values) {
                                                               // The value returned by the dialog replaces the
                                                               // amount text. That also fires the amount watcher,
                                                               // so the cashback preview follows it.
                                                               editBillAmount.setText(values);
                                                            }
                                                        });
                                                        utility.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), WaterActivity.this);
                                                    }
                                                } else {
                                                    showSeackBar(response.body().getStatus());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Failures while reading the response are only
                                            // printed. The progress dialog is already dismissed
                                            // and no message is shown.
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
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), "" + "Select Water Operator", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes any non-blank text; the numeric check happens only on the wallet path.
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
     * Sets an error on the CA field and returns false when the trimmed CA number is blank.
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
     * Wires the toolbar, progress dialog, form views, stored user details and API client into
     * fields. Everything in onCreate after this call depends on it.
     */
    private void bindViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Toolbar navigation simply closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setSupportActionBar just above is what makes getSupportActionBar return this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        hud = KProgressHUD.create(WaterActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        waterProvider = (MaterialSpinner) findViewById(R.id.water_provider);
        editCANo = (TextInputEditText) findViewById(R.id.input_consumer_number);
        editBillAmount = (TextInputEditText) findViewById(R.id.input_bill_amount);
        editEmail = (EditText) findViewById(R.id.input_email_add);
        editMobile = (TextInputEditText) findViewById(R.id.input_mobile_no);
        surchargeCommission = (TextView) findViewById(R.id.surcharge_commision);
        surchargeLayout = (LinearLayout) findViewById(R.id.surcharge_layout);
        btnProceed = (Button) findViewById(R.id.waterrecharge);
        btnBillFetch = (LinearLayout) findViewById(R.id.bill_fetch);
        prefManager = new PrefManager(getApplicationContext());
        // Credentials and identity values are copied into fields here once; later edits to
        // preferences are not seen until the screen is recreated.
        HashMap<String, String> data = prefManager.getUserDetails();
        UserID = data.get("userId");
        Password = data.get("password");
        ipAddress = data.get("ipAddress");
        imeiNo = data.get("imeiNo");
        customerName = data.get("firstName");
        mobile = data.get("mobile");
        email = data.get("email");

        // The bill-fetch button appears only when the app-wide billFetchRequests flag is set.
        if (AppController.billFetchRequests) {
            btnBillFetch.setVisibility(View.VISIBLE);
        } else {
            btnBillFetch.setVisibility(View.GONE);
        }

        // This client serves both recharge calls, while bill fetch builds its own from
        // RetrofitBuilderCyrus.
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        // Kept so that dialogs opened from network callbacks have an activity context.
        context = WaterActivity.this;
        txtValue = (TextView) findViewById(R.id.txtTotalVl);
        txtCashBackAmt = (TextView) findViewById(R.id.txtCashBack);
        txtCashBackTl = (TextView) findViewById(R.id.txtCashbackTl);
        editBillAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the amount recomputes the cashback for the operator selected at
                // that moment.
                int selectedIndex = waterProvider.getSelectedIndex();
                setCashback(selectedIndex);
            }
        });
    }

    // Method to manually check connection status
    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Runs once on resume, so a screen opened while offline shows the warning straight away,
        // without waiting for a connectivity change.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    /**
     * Callback will be called when there is change
     * in network connectivity
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Checks the live connection state rather than the isConnected argument, and only the
        // offline case does anything; coming back online leaves any shown snackbar in place.
        if (!ConnectivityReceiver.isConnected()) {
            // LENGTH_INDEFINITE keeps the warning up until the user acts on it.
            final Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), "" + getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY only registers this activity as the connectivity listener again; it
                    // does not check the connection itself.
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Long snackbar anchored to the toolbar, used for server messages and errors throughout this
     * screen.
     */
    private void showSeackBar(String meassage) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), meassage, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Builds the two parallel lists from AppController.operatorLists. It is called once from
     * onCreate while both lists are still empty, and it appends, so calling it again would
     * duplicate entries.
     */
    private void getOperators(String serviceType) {
        try {
            // The placeholder goes in first so that spinner indices run one ahead of operatorList.
            operatorlist.add("Select Operator");
            try {
                for (int i = 0; i < AppController.operatorLists.size(); i++) {
                    // An operator is listed only when its service type ID equals the requested
                    // string exactly.
                    if (AppController.operatorLists.get(i).getSeviceTypeID().equals(serviceType)) {
                        operatorList.add(AppController.operatorLists.get(i));
                        operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                    }
                }
            } catch (java.lang.IndexOutOfBoundsException ex) {

            }
            if (operatorList != null) {
                if (operatorlist != null) {
                    waterProvider.setItems(operatorlist);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Whatever getAPPType returns, the promo-code layout ends up hidden. The call needs
     * prefManager, so it has to run after bindViews.
     */
    private void setPromoCodeLayout() {
        LinearLayout promoCodeLayout = (LinearLayout) findViewById(R.id.ll_promoCode);
        if (prefManager.getAPPType().equals("B2C")) {
            promoCodeLayout.setVisibility(View.GONE);
        } else {
            promoCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the total and cashback labels for the operator at this spinner position; position 0,
     * the placeholder, changes nothing. A cashback of "2%" becomes "2", so an amount of 250 gives
     * 250 * 2 / 100 = 5.0, shown after the rupee symbol.
     */
    private void setCashback(int position) {
        if (position > 0) {
            try {
                txtValue.setText(getResources().getString(R.string.Rs) + editBillAmount.getText().toString().trim());
                txtCashBackTl.setText("Instant Cashback : " + operatorList.get(position - 1).getCashback());
                String value = operatorList.get(position - 1).getCashback().replaceAll("%", "").trim();
                String amount = editBillAmount.getText().toString().trim();
                // A blank amount is treated as 0, so the preview shows a cashback of 0.0 rather
                // than failing.
                if (amount == null || amount.equalsIgnoreCase("")) {
                    amount = "0";
                }
                // If the amount or percentage is not numeric, parsing throws and only the print
                // below runs. The total and title labels set above keep their new text, and the
                // cashback amount keeps its old one.
                double cashBackAmount = (Double.parseDouble(amount) * Double.parseDouble(value)) / 100;
                txtCashBackAmt.setText(getResources().getString(R.string.Rs) + String.valueOf(cashBackAmount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This overload takes no position and only makes the cashback card visible, which it does
     * whatever the app type.
     */
    private void setCashback() {
        CardView layoutCashback = (CardView) findViewById(R.id.card_cashBack);
        if (prefManager.getAPPType().equalsIgnoreCase("B2B")) {
            layoutCashback.setVisibility(View.VISIBLE);
        } else {
            layoutCashback.setVisibility(View.VISIBLE);
        }
    }
}
