/*
 * Collects a loan EMI payment for an operator picked from a searchable list and submits it either
 * against the wallet balance or through the RazorPay payment gateway. On screen creation,
 * prefs-backed user details and views are bound, the operator list is filtered from
 * AppController.operatorLists into two parallel lists, and the proceed and bill-fetch buttons get
 * their click handlers. Proceed builds one JSONObject request, opens a payment-choice dialog, and
 * the chosen branch adds its own MethodName before posting through the shared apiService. Bill
 * fetch calls a second Retrofit client and writes the amount the user confirms back into the
 * amount field. A shared KProgressHUD is shown before each network call and dismissed in both the
 * response and failure callbacks.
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

import androidx.annotation.NonNull;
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
 * Also listens for connectivity changes through AppController so an offline warning can be shown
 * while this screen is in front.
 */
public class LoanEMIActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private Context context;
    /**
     * Operator display names fed to the spinner adapter; filled in step with operatorList so the
     * same index refers to the same operator in both lists.
     */
    public ArrayList<String> operatorlist = new ArrayList<String>();
    /**
     * Operator beans read by spinner position when building requests and when deciding whether to
     * show the surcharge row.
     */
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<GetOperatorResponseBean.DataBean>();
    SearchableSpinner waterProvider;
    EditText editBillAmount;
    EditText editCANo;
    EditText editEmail;
    EditText editMobile;
    Button btnProceed;
    LinearLayout btnBillFetch;
    String billAmount;
    String cusMobile;
    String cusEmail;
    String CANo;
    String operatorCode;
    int operatorId;
    /**
     * Request body for proceed, built fresh on each click and then extended by whichever payment
     * option is chosen in the dialog.
     */
    JSONObject waterObj;
    HashMap<String, String> params;
    /**
     * Loaded from PrefManager in bindViews; uniqueID is regenerated per proceed click and sent as
     * the GUID for wallet payments.
     */
    String UserID, Password, ipAddress, imeiNo, email, uniqueID, customerName, mobile;
    private APIService apiService;
    TextView surchargeCommission;
    LinearLayout surchargeLayout;
    KProgressHUD hud;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the three calls below matters: bindViews creates prefManager, which
        // setPromoCodeLayout reads, and it finds the spinner that getOperators fills.
        setContentView(R.layout.activity_loan_emi);
        bindViews();
        setPromoCodeLayout();
        getOperators("25");

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();
                    // Spinner returns -1 when nothing is selected, for example when no operator
                    // matched the service type, which leads to the "Select Operator" snackbar
                    // below.
                    int position = waterProvider.getSelectedItemPosition();
                    if (position >= 0) {
                        // Only the CA number and amount are required here; email and mobile may be
                        // empty and are sent as they are.
                        if (validateCANo() && validateAmount()) {
                            operatorId = operatorList.get(position).getOperatorID();
                            operatorCode = operatorList.get(position).getOperatorCode();
                            // A new random GUID per click means each proceed attempt is submitted
                            // as a separate request.
                            uniqueID = UUID.randomUUID().toString();
                            try {
                                // Fields common to both payment options; MethodName, GUID and
                                // PGName are added later, once the user picks an option in the
                                // dialog.
                                waterObj = new JSONObject();
                                waterObj.put("UserID", UserID);
                                waterObj.put("Password", Password);
                                waterObj.put("Number", CANo);
                                waterObj.put("Amount", billAmount);
                                waterObj.put("Operator", operatorId);
                                waterObj.put("Circle", "1");
                                waterObj.put("CANumber", "");
                                // The entered email is sent under the Cycle key and the entered
                                // mobile under the Account key, while CustomerName and
                                // CustomerMobile come from the logged-in user's stored details.
                                waterObj.put("Cycle", cusEmail);
                                waterObj.put("DueDate","");
                                waterObj.put("Account", cusMobile);
                                waterObj.put("IPAddress", ipAddress);
                                waterObj.put("IMEINumber", imeiNo);
                                waterObj.put("CustomerName", customerName);
                                waterObj.put("CustomerMobile", mobile);
                                waterObj.put("CoupanCodeStr", "");
                                waterObj.put("CoupanAmount", "0");
                                waterObj.put("PromoCode", "");
                                params = new HashMap<>();
                                // Nothing is sent until the user picks an option in this dialog;
                                // the listener receives the id of the chosen radio button.
                                Utility.getInstance().showPaymentDialog(LoanEMIActivity.this, new DialoPaymentInterfaceClickListner() {
                                    @Override
                                    public void onclick(int id) {
                                        switch (id) {
                                            case R.id.radioCreditBalance:
                                                double amountValue;
                                                try {
                                                    // validateAmount only rejected blank input, so a
                                                    // non-numeric value is caught here and the branch
                                                    // stops without a request.
                                                    amountValue = Double.parseDouble(billAmount);
                                                } catch (NumberFormatException e) {
                                                    editBillAmount.setError("Enter a valid amount");
                                                    break;
                                                }
                                                // Wallet check example: an amount of 500 with
                                                // walletAmount 300 shows the balance toast and sends
                                                // nothing, while 300 against 300 passes because only
                                                // a strictly greater amount is refused.
                                                if (amountValue > AppController.walletAmount) {
                                                    Toast.makeText(LoanEMIActivity.this, "Recharge Amount " + billAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                                } else {
                                                    try {
                                                        // The request is sent as a JSON string under the
                                                        // Request key alongside the device id, replacing any
                                                        // params from an earlier choice.
                                                        waterObj.put("MethodName", "RechargeRequest");
                                                        waterObj.put("GUID", uniqueID);
                                                        params = new HashMap<>();
                                                        params.put("Request", waterObj.toString());
                                                        params.put("DeviceID", AppController.deviceID);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    hud.show();
                                                    apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                        @Override
                                                        public void onResponse(@NonNull Call<GetRechargeRequestResponseBean> call, @NonNull Response<GetRechargeRequestResponseBean> response) {
                                                            hud.dismiss();
                                                            if (response != null) {
                                                                try {
                                                                    if (response.body() != null) {
                                                                        // Only statuscode TXN carries a per-transaction
                                                                        // result; any other code shows the top-level status
                                                                        // text instead.
                                                                        if (response.body().getStatuscode().equals("TXN")) {
                                                                            if (response.body().getData() != null) {
                                                                                // Data status "0" closes the screen after showing
                                                                                // the message; any other status keeps the screen
                                                                                // open so the user can retry.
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
                                                                    e.printStackTrace();
                                                                    showSeackBar(getResources().getString(R.string.server_error));
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(@NonNull Call<GetRechargeRequestResponseBean> call, @NonNull Throwable t) {
                                                            hud.dismiss();
                                                            showSeackBar(getResources().getString(R.string.server_error));
                                                        }
                                                    });
                                                }

                                                break;
                                            case R.id.radioMakePayment:
                                                try {
                                                    // The gateway option does not parse the amount or
                                                    // compare it with the wallet; the server returns the
                                                    // net amount to charge.
                                                    waterObj.put("MethodName", "RechargeRequestViaPG");
                                                    waterObj.put("PGName", "RazorPay");
                                                    params = new HashMap<>();
                                                    params.put("Request", waterObj.toString());
                                                    params.put("DeviceID", AppController.deviceID);
                                                    hud.show();
                                                    apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                        @Override
                                                        public void onResponse(@NonNull Call<GetRechargeReqPGResponseBean> call, @NonNull Response<GetRechargeReqPGResponseBean> response) {
                                                            hud.dismiss();
                                                            try {
                                                                hud.dismiss();
                                                                if (response != null) {
                                                                    if (response.body() != null) {
                                                                        // A non-TXN code or missing data shows the server's
                                                                        // status text and stays on this screen.
                                                                        if (!response.body().getStatuscode().equalsIgnoreCase("TXN") || response.body().getData() == null) {
                                                                            Snackbar snackbar = Snackbar.make((findViewById(R.id.toolbar)), response.body().getStatus(), Snackbar.LENGTH_LONG);
                                                                            snackbar.show();
                                                                        } else {
                                                                            // Only the first data entry is used, giving the net
                                                                            // amount and transaction id passed on to
                                                                            // MerchantActivity.
                                                                            String amount = response.body().getData().get(0).getNetAmount();
                                                                            String transid = response.body().getData().get(0).getTransactionID();
                                                                            Intent intent = new Intent(LoanEMIActivity.this, MerchantActivity.class);
                                                                            // CLEAR_TASK together with the new-activity start
                                                                            // clears the current task, so MerchantActivity
                                                                            // becomes its root and finish() here ends this
                                                                            // screen as well.
                                                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            intent.putExtra("amount", amount);
                                                                            intent.putExtra("transId", transid);
                                                                            intent.putExtra("type", "Recharge");
                                                                            // The stored profile email is passed to the gateway
                                                                            // here, not the email typed into the form.
                                                                            intent.putExtra("Email", email);
                                                                            intent.putExtra("mobileno", mobile);
                                                                            intent.putExtra("name", customerName);
                                                                            startActivity(intent);
                                                                            finish();
                                                                        }
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                showSeackBar(getResources().getString(R.string.server_error));
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(@NonNull Call<GetRechargeReqPGResponseBean> call, @NonNull Throwable t) {
                                                            hud.dismiss();
                                                            showSeackBar(getResources().getString(R.string.server_error));

                                                        }
                                                    });
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (Exception exception) {
                                                    exception.printStackTrace();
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
                        Snackbar snackbar = Snackbar.make((findViewById(R.id.toolbar)), "Select Operator", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Fetches outstanding bill details; the button is visible only when
        // AppController.billFetchRequests is true.
        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    billAmount = editBillAmount.getText().toString().trim();
                    CANo = editCANo.getText().toString().trim();
                    cusEmail = editEmail.getText().toString().trim();
                    cusMobile = editMobile.getText().toString().trim();
                    // Bill fetch needs the mobile number, unlike proceed, because it is sent as
                    // othervalue in the request.
                    if (cusMobile == null || cusMobile.isEmpty()) {
                        Toast.makeText(context, "Enter Mobile No", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Same selection check as proceed, but only the CA number is validated because
                    // the amount is filled in from the fetch result.
                    int position = waterProvider.getSelectedItemPosition();
                    if (position >= 0) {
                        if (validateCANo()) {
                            // Operator code rather than operator id is sent here, since this call
                            // goes to a different service than the recharge requests.
                            operatorCode = operatorList.get(position).getOperatorCode();
                            HashMap<String, String> params_new = new HashMap<>();
                            params_new.put("memberid", "YOUR_MEMBER_ID");
                            params_new.put("pin", "YOUR_PIN");
                            params_new.put("number", CANo);
                            params_new.put("operator", operatorCode);
                            // The amount sent for the fetch is fixed at "10" and does not come
                            // from the amount field, and the CA number is sent as both number and
                            // account.
                            params_new.put("amount", "10");
                            params_new.put("account", CANo);
                            params_new.put("format", "json");
                            params_new.put("othervalue", cusMobile);
                            hud.show();
                            // A separate client from RetrofitBuilderCyrus is built for each fetch
                            // instead of reusing the apiService field.
                            APIService api = RetrofitBuilderCyrus.getClientCyrus().create(APIService.class);
                            api.getBillFetchNew(params_new).enqueue(new Callback<GetBillFetchResponseBean>() {
                                @Override
                                public void onResponse(@NonNull Call<GetBillFetchResponseBean> call, @NonNull Response<GetBillFetchResponseBean> response) {
                                    hud.dismiss();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                // Both TXN and ERR open the detail dialog when data
                                                // is present, passing the status text along; any
                                                // other code only shows that status in a snackbar.
                                                if ((response.body().getStatuscode().equals("TXN")) || (response.body().getStatuscode().equals("ERR"))) {
                                                    if (response.body().getData() != null) {
                                                        Utility utility = new Utility(context);
                                                        // When the user confirms in the detail dialog, the
                                                        // amount it reports is written into the amount
                                                        // field, ready for proceed.
                                                        utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                            @Override
                                                            public void onclick(boolean status, String amount) {
                                                                editBillAmount.setText(amount);
                                                            }
                                                        });
                                                        utility.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), LoanEMIActivity.this);                                            }
                                                } else {
                                                    showSeackBar(response.body().getStatus());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<GetBillFetchResponseBean> call, @NonNull Throwable t) {
                                    hud.dismiss();
                                    showSeackBar(getResources().getString(R.string.server_error));
                                }
                            });
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make((findViewById(R.id.toolbar)), "Select Operator", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Checks only that the amount text is non-empty; the numeric check happens in the wallet
     * branch of the payment dialog.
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
     * Returns false and marks the CA number field with an error when it is empty, which stops both
     * proceed and bill fetch.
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
     * Finds views, sets up the toolbar and HUD, loads user details from PrefManager and builds the
     * main API client, so it must run before anything that uses these fields.
     */
    private void bindViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Toolbar navigation just closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // One HUD instance is reused for every request made from this screen.
        hud = KProgressHUD.create(LoanEMIActivity.this)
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
        prefManager = new PrefManager(getApplicationContext());
        // Each value read here may be null if the key is missing, and is then sent as-is in the
        // request JSON.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        email = user.get("email");
        // Bill-fetch availability is a global flag read once at creation, so a later change to the
        // flag does not affect an already open screen.
        if (AppController.billFetchRequests) {
            btnBillFetch.setVisibility(View.VISIBLE);
        } else {
            btnBillFetch.setVisibility(View.GONE);
        }
        // Shared client used for both recharge requests; bill fetch uses its own client.
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        // context is assigned last, but it is only read from click handlers that run after
        // onCreate completes.
        context = this;
    }
    /**
     * Registers this screen as the connectivity listener each time it returns to the foreground,
     * and shows the offline warning at once when there is no connection.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (!isConnected) {
            onNetworkConnectionChanged(isConnected);
        }
    }

    /**
     * The passed flag is ignored and the connection state is queried again, so a stale callback
     * does not show the warning while online.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            // The snackbar stays until dismissed or replaced because it uses LENGTH_INDEFINITE.
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            // The action is attached after show(); RETRY only registers this screen as the
            // listener again and does not recheck the connection itself.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    /**
     * Used by the offline snackbar's RETRY action to register this screen with AppController
     * again.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(LoanEMIActivity.this);
    }

    /**
     * All messages are anchored to the toolbar view, so it must exist in the layout.
     */
    private void showSeackBar(String message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }


    /**
     * Copies the operators whose service type ID equals serviceID from the global list, adding the
     * bean and its name together so both lists keep the same indices.
     */
    private void getOperators(String serviceID) {
        try {
            try {
                // Runs once from onCreate; calling it again would append duplicate entries,
                // because neither list is cleared first.
                for (int i = 0; i < AppController.operatorLists.size(); i++) {
                    if (AppController.operatorLists.get(i).getSeviceTypeID().equals(serviceID)) {
                        operatorList.add(AppController.operatorLists.get(i));
                        operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                    }
                }
            } catch (IndexOutOfBoundsException e) {

            }
            if (operatorList != null && operatorlist != null) {
                waterProvider.setTitle("Select Operator");
                waterProvider.setPositiveButton("OK");
                // Names are shown through the custom dropdown layout, using its dropdown_list text
                // view for each row.
                ArrayAdapter adapter = new ArrayAdapter<String>(LoanEMIActivity.this, R.layout.spinner_dropdown_item, R.id.dropdown_list, operatorlist);
                waterProvider.setAdapter(adapter);
                waterProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Positions map to operatorList at the same index, so position 0 is the
                        // first operator.
                        if (position >= 0) {
                            String description = operatorList.get(position).getDescription();
                            String s = description;
                            // The surcharge row appears only when the text before the first colon
                            // is exactly "Surcharge " with a trailing space: "Surcharge : 2%"
                            // shows it, while "Surcharge: 2%" and any other prefix hide it.
                            String[] split = s.split(":");
                            Log.d("Surcharge", split[0]);
                            if (split[0].equals("Surcharge ")) {
                                surchargeLayout.setVisibility(View.VISIBLE);
                                // When shown, the full description text is displayed, not just the
                                // part after the colon.
                                surchargeCommission.setText(description);

                            } else {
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
     * Shows the promo code section only for the B2C app type; relies on prefManager already being
     * set by bindViews.
     */
    private void setPromoCodeLayout() {
        LinearLayout promoCodeLayout = (LinearLayout) findViewById(R.id.ll_promoCode);
        if (prefManager.getAPPType().equals("B2C")) {
            promoCodeLayout.setVisibility(View.VISIBLE);
        } else {
            promoCodeLayout.setVisibility(View.GONE);
        }
    }

}
