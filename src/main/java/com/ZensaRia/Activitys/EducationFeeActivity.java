/*
 * Collects a customer number, an amount and optional email and mobile text for an operator picked
 * from a searchable spinner, then submits a payment request that is paid either from the wallet
 * balance or through a payment gateway. onCreate binds the views and loads the stored user
 * details, shows or hides the promo layout, fills the spinner from the cached AppController
 * operator list filtered by service type, and wires two click handlers. The proceed handler builds
 * one shared JSONObject of request fields and asks Utility's payment dialog which method to use.
 * The dialog listener then adds the method-specific keys and posts the object through Retrofit.
 * The bill-fetch handler calls a second client and can write a fetched amount back into the amount
 * field. bindViews must run before setPromoCodeLayout and getOperators, because those read
 * prefManager and the spinner that bindViews assigns.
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
 * Implements ConnectivityReceiverListener so that AppController can call
 * onNetworkConnectionChanged once onResume has registered this activity as its listener.
 */
public class EducationFeeActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{


    /**
     * The selected position in this spinner indexes both operator lists, so the adapter order must
     * match operatorList.
     */
    SearchableSpinner waterProvider;
    EditText editCANo,editBillAmount,editMobile,editEmail;
    Button btnProceed;
    int operatorId;
    LinearLayout btnBillFetch;
    /**
     * Each click handler copies the form text into these fields again, and bindViews fills the
     * user-detail fields once from PrefManager. The payment dialog listener reads billAmount only
     * when an option is picked, so it sees whatever the latest click stored.
     */
    String UserID, Password, billAmount, CANo, cusEmail, cusMobile,imeiNo, ipAddress, customerName, mobile,email,uniqueID,operatorCode;
    /**
     * operatorlist holds display names for the spinner adapter, and operatorList holds the
     * matching beans. Both are appended in the same loop, so index i in one pairs with index i in
     * the other.
     */
    public ArrayList<String> operatorlist = new ArrayList<>();
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<>();

    TextView surchargeCommission;
    LinearLayout surchargeLayout;

    private APIService apiService;
    /**
     * Rebuilt for each request, with "Request" holding the JSON text and "DeviceID" holding
     * AppController.deviceID.
     */
    HashMap<String, String> params;
    KProgressHUD hud;
    private PrefManager prefManager;
    private Context context;
    /**
     * Shared between the proceed handler and the payment dialog listener. The listener adds
     * MethodName and either GUID or PGName to this same object before it serializes it.
     */
    JSONObject waterObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_fee);
        // Must come first, since the next two calls use prefManager and waterProvider, which it
        // assigns.
        bindViews();
        setPromoCodeLayout();
        // Only cached operators whose getSeviceTypeID equals this string are offered in the
        // spinner.
        getOperators("26");


        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Reads the fields again on every click so that validation and the request
                    // both use the current text.
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();

                    // A spinner reports a negative position when nothing is selected, for example
                    // when the filtered operator list is empty, and that case takes the "Select
                    // Operator" branch.
                    int dPos = waterProvider.getSelectedItemPosition();
                    if (dPos >= 0) {
                        // The && operator stops at the first failure, so with a blank customer
                        // number only that field gets an error and the amount is not checked.
                        if (validateCANo() && validateAmount()) {

                            // Uses dPos directly as an index into operatorList, which relies on
                            // the adapter having been built from operatorlist in the same order.
                            operatorId = operatorList.get(dPos).getOperatorID();
                            operatorCode = operatorList.get(dPos).getOperatorCode();
                            // A new random UUID is made per click. Only the wallet path sends it,
                            // under GUID.
                            uniqueID = UUID.randomUUID().toString();
                            try {
                                // Holds the keys shared by both payment paths. The customer number
                                // is sent as Number, the email text as Cycle and the mobile text
                                // as Account. CustomerName and CustomerMobile come from the
                                // logged-in user's stored details, and the coupon and promo keys
                                // are sent as empty strings or "0".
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
                                waterObj.put("CoupanAmount", "" + "0");
                                waterObj.put("PromoCode", "");


                                params = new HashMap<>();
                                // The dialog passes back the id of the chosen radio button. The
                                // switch acts on the credit-balance and make-payment ids and does
                                // nothing for any other id.
                                Utility.getInstance().showPaymentDialog(EducationFeeActivity.this,
                                        new DialoPaymentInterfaceClickListner() {
                                            @Override
                                            public void onclick(int isSelected) {
                                                switch (isSelected) {

                                                    case R.id.radioCreditBalance:

                                                        // validateAmount only checks for blank, so a
                                                        // non-numeric amount is marked on the field here.
                                                        // With "500" entered and a wallet of 300.0, only the
                                                        // toast appears and nothing is sent.
                                                        double amountValue;
                                                        try {
                                                            amountValue = Double.parseDouble(billAmount);
                                                        } catch (NumberFormatException nfe) {
                                                            editBillAmount.setError("Enter a valid amount");
                                                            break;
                                                        }
                                                        // Compares against AppController.walletAmount as
                                                        // held in memory at this moment. An amount equal to
                                                        // the balance passes and is sent.
                                                        if (amountValue > AppController.walletAmount) {
                                                            Toast.makeText(EducationFeeActivity.this, "Recharge Amount " + billAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                                        } else {
                                                            try {
                                                                // MethodName selects the wallet flow on the server,
                                                                // and GUID carries this click's UUID.
                                                                waterObj.put("MethodName", "RechargeRequest");
                                                                waterObj.put("GUID", uniqueID);
                                                                params = new HashMap<>();
                                                                params.put("Request", waterObj.toString());
                                                                params.put("DeviceID", AppController.deviceID);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            // The HUD is shown before the call is queued, and
                                                            // each callback dismisses it first.
                                                            hud.show();
                                                            apiService.getRechargeReq(params)
                                                                    .enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                                        @Override
                                                                        public void onResponse(Call<GetRechargeRequestResponseBean> call,
                                                                                               Response<GetRechargeRequestResponseBean> response) {
                                                                            // A success needs Statuscode "TXN" and a data status
                                                                            // of "0". In that case the server message is shown
                                                                            // and the activity finishes. Any other data status
                                                                            // shows the message and keeps the form open, and a
                                                                            // null body shows nothing.
                                                                            hud.dismiss();
                                                                            if (response != null) {
                                                                                try {
                                                                                    if (response.body() != null) {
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
                                                                                            // For a status code other than "TXN", the top-level
                                                                                            // status text is shown instead of the data message.
                                                                                            showSeackBar(response.body().getStatus());
                                                                                        }
                                                                                    }
                                                                                } catch (Exception ee) {
                                                                                    // Any exception while reading the body, such as a
                                                                                    // null status code, falls back to the generic server
                                                                                    // error text.
                                                                                    showSeackBar(getResources().getString(R.string.server_error));
                                                                                }
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable t) {
                                                                            hud.dismiss();
                                                                            // Retrofit calls onFailure for network errors and
                                                                            // for bodies it cannot convert, and both show the
                                                                            // generic server error.
                                                                            showSeackBar(getResources().getString(R.string.server_error));
                                                                        }
                                                                    });
                                                        }
                                                        break;

                                                    case R.id.radioMakePayment:
                                                        try {
                                                            // The gateway flow does not check the wallet
                                                            // balance. PGName names the gateway, and no GUID is
                                                            // added on this path.
                                                            waterObj.put("MethodName", "RechargeRequestViaPG");
                                                            waterObj.put("PGName", "RazorPay");
                                                            params = new HashMap<>();
                                                            params.put("Request", waterObj.toString());
                                                            params.put("DeviceID", AppController.deviceID);

                                                            hud.show();
                                                            apiService.getRechargeReqPG(params)
                                                                    .enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                                        @Override
                                                                        public void onResponse(Call<GetRechargeReqPGResponseBean> call,
                                                                                               Response<GetRechargeReqPGResponseBean> response) {
                                                                            hud.dismiss();
                                                                            try
                                                                            {
                                                                                hud.dismiss();
                                                                                if (response != null && response.body() != null) {
                                                                                    // On this path the status code is compared without
                                                                                    // regard to case.
                                                                                    if (response.body().getStatuscode().equalsIgnoreCase("TXN")
                                                                                            && response.body().getData() != null) {
                                                                                        // Only the first data element is used. An empty list
                                                                                        // throws inside this try and shows a server error, so
                                                                                        // the gateway screen does not open.
                                                                                        String amount = response.body().getData().get(0).getNetAmount();
                                                                                        String transId = response.body().getData().get(0).getTransactionID();
                                                                                        // MerchantActivity receives the net amount and
                                                                                        // transaction ID from the first data element, along
                                                                                        // with the stored user's email, mobile and name. The
                                                                                        // type extra is always "Recharge".
                                                                                        Intent i = new Intent(EducationFeeActivity.this, MerchantActivity.class);
                                                                                        // setFlags replaces any flags already on the intent
                                                                                        // instead of adding to them.
                                                                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                        i.putExtra("amount", amount);
                                                                                        i.putExtra("transId", transId);
                                                                                        i.putExtra("type", "Recharge");
                                                                                        i.putExtra("Email", email);
                                                                                        i.putExtra("mobileno", mobile);
                                                                                        i.putExtra("name", customerName);
                                                                                        startActivity(i);
                                                                                        finish();

                                                                                    } else {
                                                                                        // A non-TXN status code or null data shows the
                                                                                        // top-level status text on the toolbar.
                                                                                        Snackbar.make(findViewById(R.id.toolbar), response.body().getStatus(), Snackbar.LENGTH_LONG).show();
                                                                                    }
                                                                                }
                                                                            }catch (Exception e){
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
                                                            // A JSON or other error while building or queuing
                                                            // the gateway request is only printed, and the user
                                                            // gets no message.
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
                        // Reached only when the spinner has no selected position.
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator", Snackbar.LENGTH_LONG).show();
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {
                    // Reads the same fields as the proceed handler but checks only the customer
                    // number, because the request below sends a fixed amount.
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();

                    int dPos = waterProvider.getSelectedItemPosition();
                    if (dPos >= 0) {
                        if (validateCANo()) {

                            // Only the operator code is needed here. operatorId keeps whatever
                            // value an earlier proceed click set.
                            operatorCode = operatorList.get(dPos).getOperatorCode();

                            // Builds the request map for the RetrofitBuilderCyrus client. The
                            // customer number goes under number, account and othervalue, format is
                            // "json", and amount is always "10".
                            HashMap<String, String> map = new HashMap<>();
                            map.put("memberid", "YOUR_MEMBER_ID");
                            map.put("pin", "YOUR_PIN");
                            map.put("number", CANo);
                            map.put("operator", operatorCode);
                            map.put("amount", "10");
                            map.put("account", CANo);
                            map.put("format", "json");
                            map.put("othervalue", CANo);


                            hud.show();

                            // Each click creates a new APIService from the separate client instead
                            // of using the apiService field.
                            RetrofitBuilderCyrus
                                    .getClientCyrus()
                                    .create(APIService.class)
                                    .getBillFetchNew(map)
                                    .enqueue(new Callback<GetBillFetchResponseBean>() {
                                        @Override
                                        public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                            hud.dismiss();
                                            if (response != null) {
                                                try {
                                                    if (response.body() != null) {
                                                        // Both "TXN" and "ERR" status codes open the detail
                                                        // dialog when data is present. Any other code shows
                                                        // the status text.
                                                        if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {

                                                            if (response.body().getData() != null) {
                                                                // context was set to this activity in bindViews. The
                                                                // listener writes the amount picked in the dialog
                                                                // into the amount field, so a later proceed click
                                                                // sends that amount.
                                                                Utility utility = new Utility(context);
                                                                utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                                    @Override
                                                                    public void onclick(boolean isSelected, String  billamount) {
                                                                        editBillAmount.setText(billamount);
                                                                    }
                                                                });
                                                                utility.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), EducationFeeActivity.this);
                                                            }

                                                        } else {
                                                            showSeackBar(response.body().getStatus());
                                                        }
                                                    }
                                                } catch (Exception ee) {
                                                    // A body that throws while it is read is only
                                                    // logged, so the user sees no message after the HUD
                                                    // closes.
                                                    ee.printStackTrace();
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
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });


    }
    /**
     * Reads the billAmount field, so a click handler must copy the text into it first. On blank
     * input it marks the amount field and returns false.
     */
    private boolean validateAmount() {
        if (!TextUtils.isEmpty(billAmount))
            return true;
        else
            editBillAmount.setError("Amount can't be blank");
        return false;
    }
    /**
     * Reads the CANo field that the click handlers fill. On blank input it shows this error text
     * on the customer number field and returns false.
     */
    private boolean validateCANo() {
        if (!TextUtils.isEmpty(CANo))
            return true;
        else
            editCANo.setError("Enter Customer Mobile Number");
        return false;
    }

    /**
     * Sets up the toolbar, HUD, views, stored user details and API client. onCreate calls it
     * before anything else.
     */
    private void bindViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon closes the activity in the same way as the back arrow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getSupportActionBar is not null here because setSupportActionBar has just been called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Builds the HUD once here. Both click handlers show it and their callbacks dismiss it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        waterProvider = findViewById(R.id.water_provider);
        editCANo = findViewById(R.id.input_consumer_number);
        editBillAmount = findViewById(R.id.input_bill_amount);
        editEmail = findViewById(R.id.input_email_add);
        editMobile = findViewById(R.id.input_mobile_no);

        surchargeCommission = findViewById(R.id.surcharge_commision);
        surchargeLayout = findViewById(R.id.surcharge_layout);

        btnProceed = findViewById(R.id.waterrecharge);

        btnBillFetch=findViewById(R.id.bill_fetch);

        prefManager = new PrefManager(getApplicationContext());
        // User details are looked up by key. A missing key gives null, and JSONObject.put removes
        // a key whose value is null, so that field is left out of the request.
        HashMap<String, String> user = prefManager.getUserDetails();

        UserID = user.get("userId");
        Password = user.get("password");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        email = user.get("email");


        // The bill-fetch button is visible only when AppController.billFetchRequests is true, and
        // the flag is read once, at creation.
        if(AppController.billFetchRequests){
            btnBillFetch.setVisibility(View.VISIBLE);

        } else  {
            btnBillFetch.setVisibility(View.GONE);
        }

        // This is the main API client, and both payment paths use it.
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        // Kept so the bill-fetch callback can construct a Utility with this activity.
        context = this;


    }
    /**
     * Registers this activity as the connectivity listener each time it returns to the foreground,
     * and shows the offline snackbar at once when there is no connection.
     */
    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);


        if (!ConnectivityReceiver.isConnected())
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());

    }

    /**
     * Ignores its argument and asks ConnectivityReceiver.isConnected() directly. Only the offline
     * state produces output: an indefinite snackbar with white text and a RETRY action.
     * Reconnection shows nothing here.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {

            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY only registers the listener again. The snackbar closes when its action
                    // is clicked, and it comes back only if onNetworkConnectionChanged is called
                    // again while offline.
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Anchors the message to the toolbar and shows it for Snackbar.LENGTH_LONG, like the other
     * messages in this activity.
     */
    private void showSeackBar(String mssg) {
        Snackbar.make(findViewById(R.id.toolbar), mssg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Filters the cached AppController.operatorLists by service type ID, adds matches to both
     * lists together, then attaches the adapter and selection listener. The lists are never
     * cleared, so a second call would add duplicate entries.
     */
    private void getOperators(String serviceType) {

        try {
            try {
                // Any IndexOutOfBoundsException from this loop is caught and ignored, and the
                // operators added so far are kept.
                for (int i = 0; i < AppController.operatorLists.size(); i++) {

                    if (AppController.operatorLists.get(i).getSeviceTypeID().equals(serviceType)) {
                        operatorList.add(AppController.operatorLists.get(i));
                        operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                    }

                }
            }catch (IndexOutOfBoundsException ie )
            {

            }

            // Both lists are created when the field is declared and are never set to null, so the
            // adapter is always attached. With no matches, the spinner is empty.
            if (operatorList != null && operatorlist != null) {
                waterProvider.setTitle("Select Operator");
                waterProvider.setPositiveButton("OK");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(EducationFeeActivity.this,
                        R.layout.spinner_dropdown_item, R.id.dropdown_list, operatorlist);
                waterProvider.setAdapter(adapter);


                waterProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Spinner positions map directly to list indices.
                        if(position >= 0)
                        {
                            // Splits the description at each ':' and checks the text before the
                            // first one, including its trailing space. For example, "Surcharge :
                            // 5" shows the layout with the full text "Surcharge : 5", while
                            // "Commission: 2" hides it. A description with no colon is compared as
                            // a whole.
                            String description = operatorList.get(position).getDescription();
                            String[] desc = description.split(":");
                            Log.d("Surcharge",desc[0]);
                            if(desc[0].equals("Surcharge ")){
                                surchargeLayout.setVisibility(View.VISIBLE);
                                surchargeCommission.setText(description);
                            }
                            else{
                                surchargeLayout.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs prefManager from bindViews. The promo layout is visible only when the stored app type
     * equals "B2C", although the proceed handler always sends an empty PromoCode.
     */
    private void setPromoCodeLayout() {
        LinearLayout ll_promo_code = findViewById(R.id.ll_promoCode);
        if(prefManager.getAPPType().equals("B2C")){
            ll_promo_code.setVisibility(View.VISIBLE);
        }
        else{
            ll_promo_code.setVisibility(View.GONE);
        }
    }
}
