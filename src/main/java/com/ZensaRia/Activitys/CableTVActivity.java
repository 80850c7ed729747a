/*
 * Runs a cable TV bill payment screen: it binds the form, reads the stored user profile, and fills
 * a searchable operator spinner with the app-wide operators of service type "24". An optional bill
 * fetch button queries a second API for bill details and can copy the fetched amount into the
 * amount field. Proceed validates the account number and amount, builds one JSON request, then
 * lets the user pick wallet balance or the payment gateway from a dialog. Balance sends a recharge
 * request and closes the screen on a "0" status; gateway asks the server for a transaction and
 * hands its net amount and id to MerchantActivity. Click handlers copy form text into shared
 * fields, which the nested callbacks read later.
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
 * Registers itself with AppController as the connectivity listener so an offline banner can be
 * shown over the toolbar.
 */
public class CableTVActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Spinner of operator names; a selected position indexes operatorList directly because both
     * lists are filled in the same order.
     */
    SearchableSpinner waterProvider;
    EditText editCANo, editBillAmount, editEmail,editMobile;
    TextView surchargeCommission;
    Button btnProceed;
    LinearLayout surchargeLayout,btnBillFetch;
    /**
     * Display names given to the spinner adapter, appended in the same loop as operatorList so
     * index i in both lists is the same operator.
     */
    public ArrayList<String> operatorlist = new ArrayList<>();
    /**
     * Full operator records matching the spinner rows; the selected one supplies the operator id
     * and code for requests.
     */
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<>();
    /**
     * Form values are copied in at each button click; UserID, Password, ipAddress, imeiNo,
     * customerName, mobile and email are loaded once from PrefManager in bindViews.
     */
    String billAmount,CANo,imeiNo,ipAddress,operatorCode,UserID,Password,email,mobile,cusEmail,cusMobile,customerName;
    /**
     * Rebuilt on every Proceed click; the payment dialog callback then adds the method-specific
     * keys to this same object before it is serialized.
     */
    JSONObject waterObj;
    /**
     * One HUD built in bindViews and reused by every request; each response and failure callback
     * dismisses it.
     */
    KProgressHUD hud;
    /**
     * Request body holding the serialized JSON under the single key "Request"; a new map is made
     * before each call.
     */
    HashMap<String, String> params;
    private APIService apiService;
    private Context context;
    int operatorId;
    /**
     * A fresh random UUID per Proceed click, sent as GUID only on the wallet balance path.
     */
    String uniqueID;
    private PrefManager prefManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cable_tv);
        // bindViews must run first: setPromoCodeLayout reads prefManager and getOperators fills
        // waterProvider, both created there.
        bindViews();
        setPromoCodeLayout();
        // Kept operators are those whose service type id string equals "24".
        getOperators("24");
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The fields must be refreshed before validateCANo and validateAmount run,
                    // because those check the fields rather than the views.
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();
                    // Android returns -1 when nothing is selected, which sends control to the
                    // "Select Operator" snackbar.
                    int position = waterProvider.getSelectedItemPosition();
                    if (position >= 0) {
                        // With the short-circuit OR, a blank account number stops here without
                        // validateAmount running, so only one field error is set per click.
                        if (!validateCANo() || !validateAmount()) {
                            return;
                        }
                        operatorId = operatorList.get(position).getOperatorID();
                        operatorCode = operatorList.get(position).getOperatorCode();
                        uniqueID = UUID.randomUUID().toString();
                        try {
                            waterObj = new JSONObject();
                            waterObj.put("UserID", UserID);
                            waterObj.put("Password", Password);
                            waterObj.put("Number", CANo);
                            waterObj.put("Amount", billAmount);
                            waterObj.put("Operator", operatorId);
                            // Circle is fixed at "1"; the typed email goes under Cycle and the
                            // typed mobile under Account, while CustomerName and CustomerMobile
                            // carry the profile values.
                            waterObj.put("Circle", "1");
                            waterObj.put("CANumber", "");
                            waterObj.put("Cycle", cusEmail);
                            waterObj.put("DueDate", "");
                            waterObj.put("Account", cusMobile);
                            waterObj.put("IPAddress", ipAddress);
                            waterObj.put("IMEINumber", imeiNo);
                            waterObj.put("CustomerName", customerName);
                            waterObj.put("CustomerMobile", mobile);
                            // Coupon and promo keys are always sent empty, with a coupon amount of
                            // "0", whether or not the promo layout is visible.
                            waterObj.put("CoupanCodeStr", "");
                            waterObj.put("CoupanAmount", "0");
                            waterObj.put("PromoCode", "");

                            params = new HashMap<>();

                            // Nothing is sent until the user picks an option; the dialog passes
                            // back the id of the chosen radio button, matched against the two
                            // cases below.
                            Utility.getInstance().showPaymentDialog(CableTVActivity.this, new DialoPaymentInterfaceClickListner() {
                                @Override
                                public void onclick(int radioPosition) {
                                    switch (radioPosition) {
                                        case R.id.radioCreditBalance:
                                            double amountValue;
                                            try {
                                                // validateAmount only checks for emptiness, so text
                                                // like "12a" reaches here; a parse failure flags the
                                                // field and leaves the switch without sending
                                                // anything.
                                                amountValue = Double.parseDouble(billAmount);
                                            } catch (NumberFormatException e) {
                                                editBillAmount.setError("Enter a valid amount");
                                                break;
                                            }
                                            // Example: bill "500" with walletAmount 450 shows the
                                            // toast and sends nothing; with 600 the request goes
                                            // out. An amount equal to the balance passes.
                                            if (amountValue > AppController.walletAmount) {
                                                Toast.makeText(CableTVActivity.this, "Recharge Amount " + billAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();

                                            } else {
                                                try {
                                                    // MethodName and GUID are added to the shared
                                                    // waterObj, then it is serialized into a new params
                                                    // map holding only "Request".
                                                    waterObj.put("MethodName", "RechargeRequest");
                                                    waterObj.put("GUID", uniqueID);
                                                    params = new HashMap<>();
                                                    params.put("Request", waterObj.toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // Shown just before the call is queued; both
                                                // callbacks below dismiss it.
                                                hud.show();
                                                apiService.getRechargeReq(params)
                                                        .enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                            @Override
                                                            public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                                // The HUD is dismissed before parsing, so it is
                                                                // hidden even when the parsing below throws and a
                                                                // server error is shown.
                                                                hud.dismiss();
                                                                try {
                                                                    if (response != null) {
                                                                        if (response.body() != null) {
                                                                            // A null response or body shows nothing. TXN with
                                                                            // data status "0" shows the message and closes the
                                                                            // screen, TXN with another status shows it and
                                                                            // stays, and any other status code shows the body
                                                                            // status. A null status code throws inside the try
                                                                            // and ends in the server error message.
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
                                                                    }
                                                                } catch (Exception e) {
                                                                    showSeackBar(getResources().getString(R.string.server_error));
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable t) {
                                                                hud.dismiss();
                                                                // Network or conversion failures end here with the
                                                                // generic server error text.
                                                                showSeackBar(getResources().getString(R.string.server_error));
                                                            }
                                                        });
                                            }
                                            break;
                                        case R.id.radioMakePayment:
                                            try {
                                                // This path names RazorPay as the gateway and adds
                                                // no GUID, unlike the balance path.
                                                waterObj.put("MethodName", "RechargeRequestViaPG");
                                                waterObj.put("PGName", "RazorPay");
                                                params = new HashMap<>();
                                                params.put("Request", waterObj.toString());
                                                hud.show();
                                                apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                    @Override
                                                    public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                        hud.dismiss();
                                                        try {
                                                            hud.dismiss();
                                                            if (response != null) {
                                                                if (response.body() != null) {
                                                                    // The status code is compared ignoring case here,
                                                                    // while the balance path compares exactly.
                                                                    if (response.body().getStatuscode().equalsIgnoreCase("TXN") && response.body().getData() != null) {
                                                                        // This local billAmount shadows the field, so the
                                                                        // amount passed on is the server's NetAmount from
                                                                        // the first data item, not the typed value; an empty
                                                                        // data list throws and shows the server error.
                                                                        String billAmount = response.body().getData().get(0).getNetAmount();
                                                                        String transactionID = response.body().getData().get(0).getTransactionID();
                                                                        Intent intent = new Intent(CableTVActivity.this, MerchantActivity.class);
                                                                        // The gateway screen starts with clear-top and
                                                                        // clear-task flags, and finish removes this screen
                                                                        // from the stack.
                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        intent.putExtra("amount", billAmount);
                                                                        intent.putExtra("transId", transactionID);
                                                                        intent.putExtra("type", "Recharge");
                                                                        // The profile email and mobile are passed, not the
                                                                        // values typed into the form.
                                                                        intent.putExtra("Email", email);
                                                                        intent.putExtra("mobileno", mobile);
                                                                        intent.putExtra("name", customerName);
                                                                        startActivity(intent);
                                                                        finish();
                                                                    } else {
                                                                        // Reached for a non-TXN status code or null data;
                                                                        // shows the body status on the toolbar.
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
                                                // Errors while building the request are only logged;
                                                // no request is sent.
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


                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator", Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same reads as Proceed; the amount is read but not validated, because bill
                    // fetch sends a fixed amount.
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();
                    // The mobile number is required before the operator check, since it is sent as
                    // othervalue.
                    if (cusMobile == null || cusMobile.isEmpty()) {
                        // Uses the context field assigned at the end of bindViews.
                        Toast.makeText(context, "Enter Mobile No", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int position = waterProvider.getSelectedItemPosition();
                    if (position >= 0) {
                        if (!validateCANo()) {
                            return;
                        }
                        // Only the operator code is needed for a fetch; the numeric id is not
                        // sent.
                        operatorCode = operatorList.get(position).getOperatorCode();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("memberid", "YOUR_MEMBER_ID");
                        map.put("pin", "YOUR_PIN");
                        map.put("number", CANo);
                        map.put("operator", operatorCode);
                        // The amount is fixed at "10", and the account number fills both number
                        // and account.
                        map.put("amount", "10");
                        map.put("account", CANo);
                        map.put("format", "json");
                        map.put("othervalue", cusMobile);
                        hud.show();
                        // Uses the separate client from RetrofitBuilderCyrus, creating a new
                        // APIService per click instead of using apiService.
                        RetrofitBuilderCyrus.getClientCyrus().create(APIService.class).getBillFetchNew(map)
                                .enqueue(new Callback<GetBillFetchResponseBean>() {
                                    @Override
                                    public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                        hud.dismiss();
                                        if (response != null) {
                                            try {
                                                if (response.body() != null) {
                                                    // TXN and ERR both open the details dialog when data
                                                    // is present; any other code shows the body status
                                                    // instead.
                                                    if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {
                                                        if (response.body().getData() != null) {
                                                            Utility utility = new Utility(context);
                                                            utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                                @Override
                                                                public void onclick(boolean iscallBillFetch, String amount) {
                                                                    // Copies the amount chosen in the dialog into the
                                                                    // amount field, where the next Proceed click reads
                                                                    // it into billAmount.
                                                                    editBillAmount.setText(amount);
                                                                }
                                                            });
                                                            utility.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), CableTVActivity.this);
                                                        }
                                                    } else {
                                                        showSeackBar(response.body().getStatus());
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Parse errors are only logged; the HUD was already
                                                // dismissed, so the screen stays usable.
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
     * Checks billAmount as last copied from the view; it only rejects empty text, and number
     * parsing happens later on the balance path.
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
     * Checks CANo as last copied from the view and flags the field when it is empty.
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
     * Binds views, loads profile values, builds the HUD and the main API client; the context field
     * is set last.
     */
    private void bindViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Safe to call after setSupportActionBar above, which installs the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        waterProvider = (SearchableSpinner) findViewById(R.id.water_provider);
        // Bound as TextInputEditText but held as EditText, so only EditText methods are used on
        // it.
        editCANo = (TextInputEditText) findViewById(R.id.input_consumer_number);
        editBillAmount = (TextInputEditText) findViewById(R.id.input_bill_amount);
        editEmail = (EditText) findViewById(R.id.input_email_add);
        editMobile = (TextInputEditText) findViewById(R.id.input_mobile_no);
        surchargeCommission = (TextView) findViewById(R.id.surcharge_commision);
        surchargeLayout = (LinearLayout) findViewById(R.id.surcharge_layout);
        btnProceed = (Button) findViewById(R.id.waterrecharge);
        btnBillFetch = (LinearLayout) findViewById(R.id.bill_fetch);
        prefManager = new PrefManager(getApplicationContext());
        // Values are read by key from the stored profile map; a missing key leaves the field null,
        // and that null is placed into the request.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        email = user.get("email");
        // The global billFetchRequests flag is read once at creation; changing it later does not
        // show or hide the button here.
        if (AppController.billFetchRequests) {
            btnBillFetch.setVisibility(View.VISIBLE);
        } else {
            btnBillFetch.setVisibility(View.GONE);
        }
        // Client used for both recharge calls; bill fetch uses its own client.
        apiService = RetrofitBuilder.getClient()
                .create(APIService.class);
        context = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Checked once on resume so the offline banner appears right away when the screen returns
        // without a connection.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The isConnected argument is not read; the current state is queried again, and nothing
        // happens when online.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View snackBarView = snackbar.getView();
            // snackbar_text is the text view inside the Material snackbar; it is coloured white
            // here.
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY only re-registers this screen as the listener; it does not check
                    // connectivity itself.
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(CableTVActivity.this);
    }

    /**
     * Every message is anchored to the toolbar view of this screen.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }

    private void getOperators(String serviceId) {
        int i = 0;
        try {
            try {

                // Linear scan of AppController.operatorLists, appending matches to both lists in
                // the same order; it runs once from onCreate, so nothing is added twice.
                for (i = 0; i < AppController.operatorLists.size(); i++) {
                    if (AppController.operatorLists.get(i).getSeviceTypeID().equals(serviceId)) {
                        operatorList.add(AppController.operatorLists.get(i));
                        operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                    }
                }
            } catch (IndexOutOfBoundsException e) {
            }

            if (operatorList != null && operatorlist != null) {
                waterProvider.setTitle("Select Operator");
                waterProvider.setPositiveButton("OK");
                // The adapter shows operatorlist through the custom dropdown row layout and its
                // text view.
                ArrayAdapter<String> providerdataAdapter = new ArrayAdapter<String>(this,
                        R.layout.spinner_dropdown_item, R.id.dropdown_list, operatorlist);
                waterProvider.setAdapter(providerdataAdapter);
                waterProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Guards the lookup so only positions inside operatorList are read.
                        if (i < operatorList.size()) {
                            String description = operatorList.get(i).getDescription();
                            // Example: "Surcharge : Rs 5" splits into "Surcharge " and " Rs 5";
                            // the first part matches below, so the surcharge row shows the full
                            // description.
                            String[] splitDesc = description.split(":");
                            Log.d("Surcharge", splitDesc[0]);
                            // The trailing space is part of the match: "Surcharge: 5" gives
                            // "Surcharge" and hides the row.
                            if (splitDesc[0].equals("Surcharge ")) {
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

    private void setPromoCodeLayout() {
        LinearLayout promoCodeLayout = (LinearLayout) findViewById(R.id.ll_promoCode);
        // The app type comes from stored preferences; only the exact value "B2C" shows the promo
        // code section, and any other value hides it.
        String APPType = prefManager.getAPPType();
        if (APPType.equals("B2C")) {
            promoCodeLayout.setVisibility(View.VISIBLE);
        } else {
            promoCodeLayout.setVisibility(View.GONE);
        }
    }
}
