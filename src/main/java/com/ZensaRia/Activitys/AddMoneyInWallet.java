/*
 * Lets the user add money to the wallet through a payment gateway, and shows how much of the
 * gateway limit is left. onCreate first runs bindViews, which loads the stored profile and builds
 * the progress HUD, then asks the server for the remaining limit. Tapping the add button sends an
 * AddMoneyINWallet request. A "TXN" reply opens MerchantActivity with the server's net amount and
 * transaction ID. "TUP" or "EPP" replies open a KYC dialog, and any other reply shows the server's
 * status message. A text watcher blocks the button while the typed amount is above 100000.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetAddMoneyWalltResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRemaningLimitResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.razorpay.MerchantActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the three preset-amount views and as the connectivity callback
 * registered in onResume.
 */
public class AddMoneyInWallet extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener {

    private TextInputEditText addMoneyEdit;
    /**
     * Filled from PrefManager in bindViews and read by both server requests, so they stay null
     * until bindViews has run.
     */
    private String UserID, Password, ipAddress, customerName, mobile, email;
    private PrefManager prefManager;
    /**
     * One HUD is shared by the limit request and the add-money request, and each callback
     * dismisses it on success and on failure.
     */
    private KProgressHUD hud;
    private String requestURL;
    private TextView walletAmount, addAmt1, addAmt2, addAmt3, txtRemainingLimit;
    private JSONObject walletParams;
    private HashMap<String, String> params;
    private Button btnAddMoney;
    private Toolbar toolbar;
    private TextInputLayout input_addMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_money_wallet);
        // bindViews must come first because it creates hud and sets UserID and Password. Without
        // it, hud.show() throws inside getRemaningLimit's try block and the limit request is never
        // sent.
        bindViews();
        getRemaningLimit();
        btnAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here. Text that is not a number is sent as typed, and
                // the server decides whether to accept it.
                String amount = addMoneyEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(amount)) {
                    try {
                        // The request JSON and the params map are rebuilt on every tap, so each
                        // request carries the latest amount and profile values.
                        walletParams = new JSONObject();
                        walletParams.put("MethodName", "AddMoneyINWallet");
                        walletParams.put("UserID", UserID);
                        walletParams.put("Password", Password);
                        walletParams.put("IPAddress", ipAddress);
                        walletParams.put("PGName", "RazorPay");
                        walletParams.put("Amount", amount);
                        params = new HashMap<>();
                        // The server takes the whole JSON object as one string in the "Request"
                        // field, with the device ID as a separate form field.
                        params.put("Request", walletParams.toString());
                        params.put("DeviceID", AppController.deviceID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hud.show();
                    RetrofitBuilder.getClient()
                            .create(APIService.class)
                            .getAddMoneyWallet(params)
                            .enqueue(new Callback<GetAddMoneyWalltResponseBean>() {
                                @Override
                                public void onResponse(Call<GetAddMoneyWalltResponseBean> call, Response<GetAddMoneyWalltResponseBean> response) {
                                    hud.dismiss();
                                    try {
                                        if (response != null) {
                                            if (response.body() != null) {
                                                if (response.body().getStatuscode().equals("TXN")) {
                                                    if (response.body().getData() != null) {
                                                        // Only the first data entry is used. The server's
                                                        // NetAmount, not the typed amount, is what goes to
                                                        // the payment screen.
                                                        String netAmount = response.body().getData().get(0).getNetAmount();
                                                        String tranID = response.body().getData().get(0).getTransactionID();
                                                        Intent intent = new Intent(AddMoneyInWallet.this, MerchantActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.putExtra("amount", netAmount);
                                                        intent.putExtra("transId", tranID);
                                                        intent.putExtra("type", "wallet");
                                                        intent.putExtra("Email", email);
                                                        intent.putExtra("mobileno", mobile);
                                                        intent.putExtra("name", customerName);
                                                        // This activity is finished after MerchantActivity
                                                        // starts, so going back does not return to this
                                                        // form.
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                } else {
                                                    // "TUP" leads to the regular KYC upload dialog and
                                                    // "EPP" to the higher-limit KYC dialog. Each dialog
                                                    // closes this screen whichever button is pressed.
                                                    if (response.body().getStatuscode().equals("TUP")) {
                                                        UploadKYCPopup(response.body().getStatus());
                                                    } else if (response.body().getStatuscode().equals("EPP")) {
                                                        UploadKYCPopup2(response.body().getStatus());
                                                    } else {

                                                        showSeackBar(response.body().getStatus());
                                                    }

                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetAddMoneyWalltResponseBean> call, Throwable t) {
                                    hud.dismiss();
                                    // A transport failure shows the generic server-error string,
                                    // not the throwable's message.
                                    showSeackBar(getResources().getString(R.string.server_error));

                                }
                            });
                } else {
                    addMoneyEdit.setError("Enter Amount");
                }

            }
        });
    }

    /**
     * Posts a GetPGRemainingLimit request with the stored credentials. On a "TXN" reply it shows
     * the currency symbol followed by the first entry's remaining limit. On any other reply it
     * shows the status message and sets the limit to zero.
     */
    private void getRemaningLimit() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            jsonObject.put("MethodName", "GetPGRemainingLimit");
            HashMap<String, String> map = new HashMap<>();
            map.put("Request", jsonObject.toString());
            map.put("DeviceID", AppController.deviceID);

            RetrofitBuilder.getClient()
                    .create(APIService.class)
                    .getRemaningLimit(map)
                    .enqueue(new Callback<GetRemaningLimitResponseBean>() {
                        @Override
                        public void onResponse(Call<GetRemaningLimitResponseBean> call, Response<GetRemaningLimitResponseBean> response) {
                            hud.dismiss();
                            if (response != null) {
                                if (response.body() != null) {
                                    if (response != null && response.body() != null) {

                                        // This status check ignores case, so "txn" passes here,
                                        // while the add-money check needs "TXN" exactly.
                                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                            txtRemainingLimit.setText(getResources().getString(R.string.Rs) + response.body().getData().get(0).getRemainingLimit());
                                        } else {
                                            showSeackBar(response.body().getStatus());
                                            txtRemainingLimit.setText(getResources().getString(R.string.Rs) + "0");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetRemaningLimitResponseBean> call, Throwable t) {
                            hud.dismiss();
                            // Unlike the add-money call, a failure here shows the raw throwable
                            // message.
                            showSeackBar(t.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Sets up the toolbar, finds the views, wires the preset and text listeners, builds the HUD
     * and loads the profile. onCreate and getRemaningLimit depend on the fields it sets.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        input_addMoney = findViewById(R.id.layout_amount);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        addMoneyEdit = findViewById(R.id.input_amount);
        walletAmount = findViewById(R.id.walletAmount);
        addAmt1 = findViewById(R.id.addAmt1);
        addAmt2 = findViewById(R.id.addAmt2);
        addAmt3 = findViewById(R.id.addAmt3);
        addAmt1.setOnClickListener(this);
        addAmt2.setOnClickListener(this);
        addAmt3.setOnClickListener(this);
        btnAddMoney = findViewById(R.id.addMoneyInWallet);
        txtRemainingLimit = findViewById(R.id.txtRemainingLimit);
        // Shows the wallet balance held in AppController when the screen is created. It is not
        // refreshed later on this screen.
        walletAmount.setText(getResources().getString(R.string.Rs) + String.valueOf(AppController.walletAmount));
        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        // The profile map is read through these keys. A missing key leaves the matching field
        // null, and the null then goes into the requests.
        HashMap<String, String> profile = prefManager.getUserDetails();
        UserID = profile.get("userId");
        Password = profile.get("password");
        ipAddress = profile.get("ipAddress");
        customerName = profile.get("firstName");
        mobile = profile.get("mobile");
        email = profile.get("email");
        addMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation runs on every edit, including text set by the preset buttons.
                checkValidateAmt(editable.toString().trim());
            }
        });
    }

    /**
     * Parses the trimmed amount and compares it with the 100000 cap. For example, "150000"
     * disables the button and shows the limit error, while "100000" passes and clears any error.
     * Empty or non-numeric text makes parseDouble throw. The exception is caught, so the button
     * and error keep their previous state.
     */
    private void checkValidateAmt(String s) {
        try {
            if (Double.parseDouble(s) > 100000) {
                // Makes the button neither clickable nor focusable while the amount is over the
                // cap. The else branch restores both.
                btnAddMoney.setFocusable(false);
                btnAddMoney.setClickable(false);
                input_addMoney.setError("Add Money Max Limit " + getResources().getString(R.string.Rs) + "100000 for One Transaction");
                input_addMoney.setErrorEnabled(true);
            } else {
                btnAddMoney.setClickable(true);
                btnAddMoney.setFocusable(true);
                input_addMoney.setError("");
                input_addMoney.setErrorEnabled(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity for connectivity changes each time it resumes. If the device is
        // already offline, it calls the handler directly so the banner appears at once.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The isConnected argument is not used. The current state is read again from
        // ConnectivityReceiver.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // Tapping RETRY closes the snackbar and registers this activity as the listener again.
            // It does not resend any request.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Each preset fills the amount field, which runs checkValidateAmt through the text watcher.
     */
    @Override
    public void onClick(View view) {
        if (view == addAmt1) {
            addMoneyEdit.setText("500");
        }
        if (view == addAmt2) {
            addMoneyEdit.setText("1000");

        }
        if (view == addAmt3) {
            addMoneyEdit.setText("2000");
        }
    }

    /**
     * When the dialog callback reports true, it opens NewKYCUploadActivity. In both cases this
     * screen then finishes.
     */
    private void UploadKYCPopup(String msg) {
        Utility.getInstance().showDialogAlert(this, "Alert...!", msg, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean status, String value) {
                if (status) {
                    Intent intent = new Intent(AddMoneyInWallet.this, NewKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Same as UploadKYCPopup, except that a true result opens NewMAXKYCUploadActivity.
     */
    private void UploadKYCPopup2(String msg) {
        Utility.getInstance().showDialogAlert(this, "Alert...!", msg, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean status, String value) {
                if (status) {
                    Intent intent = new Intent(AddMoneyInWallet.this, NewMAXKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }
}
