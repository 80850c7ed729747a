/*
 * Runs a landline bill-payment screen: the user picks an operator and circle, enters an STD code,
 * number, account number and amount, and can fetch the current bill or submit a payment. Operator
 * and circle choices come from lists cached in AppController, and optional intent extras pre-fill
 * the number, amount, operator and circle. Payment either goes through a gateway request that
 * hands off to MerchantActivity, or is charged to the wallet balance as a direct recharge request.
 * Cashback and surcharge text follow the selected operator and the typed amount. Picked contacts
 * can fill the number after the contacts permission is granted.
 */
package com.ZensaRia.Activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

import java.text.SimpleDateFormat;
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
 * Registers as the connectivity listener in onResume, so network changes reported by
 * ConnectivityReceiver arrive in onNetworkConnectionChanged while this screen is in front.
 */
public class LandlineActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private MaterialSpinner operator;
    private SimpleDateFormat dateFormatter;
    public static final String DATEPICKER_TAG = "datepicker";
    private TextInputEditText editLandlineNo;
    private TextInputEditText editLandlineSTD;
    private TextInputEditText editBillAmount;
    private TextInputEditText editPromo;
    private TextInputEditText editConsumerName;
    private TextInputEditText editConsumerMobile;
    private TextInputEditText editCusAccountNo;
    private Button btn_recharge;
    private Button btn_promoApply;
    private PrefManager prefManager;
    private String requestURL;
    private String UserID, Password;
    private AVLoadingIndicatorView pdialog;
    private KProgressHUD hud;
    /**
     * landlineParams is built once per recharge tap and then shared by both payment-dialog
     * branches, which add their own MethodName and extra keys before sending it.
     */
    private JSONObject landlineParams, promoParams, obj;
    private JSONObject operatorParameter;
    private JSONArray arr;
    private HashMap<String, String> params;
    private ImageView img;
    private LinearLayout infoLayout, moreLayout;
    /**
     * promo holds the last code the server accepted, is cleared when the server rejects one, and
     * is sent as an empty string when still null.
     */
    private String landlineNo, billAmount, cusName, cusMobile, customerName, promo, mobile, email;
    private APIService apiService;
    private TextView txtValue, surchargeCommission;
    private LinearLayout surchargeLayout;
    private TextView txtCashBackAmt, txtCashBackTl;

    /**
     * Spinner labels, with the "Select Operator" placeholder at index 0, so label position p
     * matches operatorList entry p - 1.
     */
    public ArrayList<String> operatorlist = new ArrayList<>();
    /**
     * Operator beans for the landline service type, kept in the same order as operatorlist minus
     * its placeholder; indexes into it are always a spinner position minus one.
     */
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<>();

    /**
     * circleCode starts empty and is only filled by a bill fetch when a circle is selected;
     * uniqueID gets a new random UUID on each recharge tap that passes validation.
     */
    private String circleCode = "", uniqueID;
    private Context context;
    private MaterialSpinner circule;
    private String operatorName, circleName, aaccountNo;
    private int operatorId, circleId;
    /**
     * Operator and circle IDs passed in by the launching intent; getOperatos uses them to
     * preselect spinner entries, and they stay 0 when no extra is given.
     */
    private int operId, cirId;
    private boolean operatorFetch;
    private String rechargeNumber, rechargeAmt;
    LinearLayout btnBillFetch;
    private String operatorCode;
    private TextView fetch_browse;
    private String ipAddress;
    private String imeiNo;
    String lastChar = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landline_layout);
        // bindViews must run first because it creates prefManager, which setPromoCodeLayout reads,
        // and it binds every view the later code touches.
        bindViews();
        setPromoCodeLayout();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("number")) {
                rechargeNumber = extras.getString("number");
                editLandlineNo.setText(rechargeNumber);
                editLandlineNo.setSelection(rechargeNumber.length());
            }
            if (extras.containsKey("circle")) {
                // The circle extra arrives as a string and is parsed to an int, while the operator
                // and amount extras are read directly as ints.
                cirId = Integer.parseInt(extras.getString("circle"));
            }
            if (extras.containsKey("operator")) {
                operId = extras.getInt("operator");

            }
            if (extras.containsKey("amount")) {
                // Setting the amount text fires the bill-amount TextWatcher added in bindViews;
                // setCashback ignores position 0, so nothing is computed before an operator is
                // chosen.
                rechargeAmt = String.valueOf(extras.getInt("amount"));
                editBillAmount.setText(rechargeAmt);
                editBillAmount.setSelection(rechargeAmt.length());
            }
        }

        setBillFetchRequest();

        operator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int position, long id, Object item) {
                // Position 0 is the placeholder, so it changes nothing; a real choice maps to
                // operatorList[position - 1].
                if (position != 0) {
                    int index = position - 1;
                    String desc = operatorList.get(index).getDescription();
                    // The surcharge row is shown only when the text before the first colon is
                    // exactly "Surcharge " with its trailing space, for example a description
                    // "Surcharge : 2" splits to "Surcharge " and " 2".
                    String[] arr = desc.split(":");
                    Log.d("Surcharge", arr[0]);
                    if (arr[0].equals("Surcharge ")) {
                        surchargeLayout.setVisibility(View.VISIBLE);
                        surchargeCommission.setText(desc);
                    } else {
                        surchargeLayout.setVisibility(View.GONE);
                    }

                    // Recomputes cashback for the new operator using the amount already typed.
                    setCashback(position);
                }
            }
        });

        btn_promoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is read again on success rather than reused from here, so the text in
                // the field when the reply arrives is what gets kept.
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
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    if (response.body().getStatuscode().equals("TXN")) {
                                        // Only a TXN reply whose first data entry has status 0
                                        // accepts the code; another status clears promo, while a
                                        // non-TXN reply only shows the message and leaves promo as
                                        // it was.
                                        if (response.body().getData().get(0).getStatus() == 0) {
                                            promo = editPromo.getText().toString().trim();
                                            showSeackBar(response.body().getData().get(0).getMessage());
                                        } else {
                                            promo = "";
                                            showSeackBar(response.body().getStatus());
                                        }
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
                    public void onFailure(Call<GetPromoCodeResponseBean> call, Throwable t) {
                        hud.dismiss();
                        showSeackBar(getResources().getString(R.string.server_error));
                    }
                });
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (infoLayout.getVisibility() == View.GONE) {
                    img.setImageResource(R.drawable.ic_up_arrow);
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    img.setImageResource(R.drawable.ic_down_arrow);
                    infoLayout.setVisibility(View.GONE);
                }
            }
        });

        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The STD code and number are joined with a dash, for example "022" and "2345678"
                // become "022-2345678"; validateLandlineNo rejects the result when the number part
                // is blank.
                landlineNo = editLandlineSTD.getText().toString().trim() + "-" + editLandlineNo.getText().toString().trim();
                billAmount = editBillAmount.getText().toString().trim();
                aaccountNo = editCusAccountNo.getText().toString().trim();
                cusName = editConsumerName.getText().toString().trim();
                cusMobile = editConsumerMobile.getText().toString().trim();

                int operatorPos = operator.getSelectedIndex();
                int circulePos = circule.getSelectedIndex();

                // The operator and circle must both be chosen before any field is validated; the
                // checks are separate so each missing choice gets its own message.
                if (operatorPos == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Select Operator Name", Snackbar.LENGTH_LONG).show();
                } else if (circulePos == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Select Circle Name", Snackbar.LENGTH_LONG).show();
                } else {
                    // The checks short-circuit in this order, so only the first failing field gets
                    // an error shown.
                    if (validateLandlineNo() && validateAccountNo() && validateAmount()) {

                        operatorId = operatorList.get(operatorPos - 1).getOperatorID();
                        // Circle spinner position p is read as circleListClass entry p - 1, the
                        // same offset getOperatos uses when it preselects a circle.
                        circleId = AppController.circleListClass.get(circulePos - 1).getCircleID();

                        // A fresh GUID per tap; it is added to the request only on the wallet
                        // branch.
                        uniqueID = UUID.randomUUID().toString();

                        try {
                            landlineParams = new JSONObject();
                            landlineParams.put("UserID", UserID);
                            landlineParams.put("Password", Password);
                            landlineParams.put("Number", landlineNo);
                            landlineParams.put("Amount", billAmount);
                            landlineParams.put("Operator", operatorId);
                            landlineParams.put("Circle", circleId);
                            landlineParams.put("CANumber", aaccountNo);
                            // Cycle, DueDate, coupon string and coupon amount are always sent with
                            // fixed empty or zero values, and the account number is sent under
                            // both CANumber and Account.
                            landlineParams.put("Cycle", "");
                            landlineParams.put("DueDate", "");
                            landlineParams.put("Account", aaccountNo);
                            landlineParams.put("IPAddress", ipAddress);
                            landlineParams.put("IMEINumber", imeiNo);
                            landlineParams.put("CustomerName", cusName);
                            landlineParams.put("CustomerMobile", cusMobile);
                            landlineParams.put("CoupanCodeStr", "");
                            landlineParams.put("CoupanAmount", "0");
                            landlineParams.put("PromoCode", promo == null ? "" : promo);

                            params = new HashMap<>();

                            // The request is only sent once the user picks a payment method; the
                            // dialog passes back the ID of the chosen radio button.
                            Utility.getInstance().showPaymentDialog(LandlineActivity.this, new DialoPaymentInterfaceClickListner() {
                                @Override
                                public void onclick(int reqCode) {
                                    switch (reqCode) {
                                        case R.id.radioMakePayment:
                                            try {
                                                // The gateway branch adds MethodName and PGName to
                                                // the shared object and rebuilds params, so it does
                                                // not depend on the empty map created just above.
                                                landlineParams.put("MethodName", "RechargeRequestViaPG");
                                                landlineParams.put("PGName", "RazorPay");
                                                params = new HashMap<>();
                                                params.put("Request", landlineParams.toString());
                                                params.put("DeviceID", AppController.deviceID);
                                                hud.show();
                                                apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                    @Override
                                                    public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                        hud.dismiss();
                                                        // A missing body, missing data or empty data list is
                                                        // treated as a server error and nothing else
                                                        // happens.
                                                        if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                                                            showSeackBar(getResources().getString(R.string.server_error));
                                                            return;
                                                        }
                                                        // The hand-off uses the server's NetAmount and
                                                        // TransactionID, not the amount typed on this
                                                        // screen, together with the user's name, mobile and
                                                        // email read from preferences.
                                                        final String amount = response.body().getData().get(0).getNetAmount();
                                                        final String transId = response.body().getData().get(0).getTransactionID();

                                                        Intent intent = new Intent(LandlineActivity.this, MerchantActivity.class);
                                                        // CLEAR_TOP with CLEAR_TASK starts MerchantActivity
                                                        // in a fresh task, and finish() also closes this
                                                        // screen, so back navigation does not return to the
                                                        // bill form.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.putExtra("amount", amount);
                                                        intent.putExtra("transId", transId);
                                                        intent.putExtra("type", "Recharge");
                                                        intent.putExtra("Email",email);
                                                        intent.putExtra("mobileno", mobile);
                                                        intent.putExtra("name", customerName);
                                                        startActivity(intent);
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
                                        case R.id.radioCreditBalance:
                                            double amountValue;
                                            try {
                                                // The amount is parsed here, where it is compared
                                                // against the wallet; a non-numeric value only marks
                                                // the field and skips the request.
                                                amountValue = Double.parseDouble(billAmount);
                                            } catch (NumberFormatException e) {
                                                editBillAmount.setError("Enter a valid amount");
                                                break;
                                            }
                                            // The request is refused locally when the amount is
                                            // larger than AppController.walletAmount, for example
                                            // 750 against a balance of 500.0; an equal amount is
                                            // allowed through.
                                            if (amountValue > AppController.walletAmount) {
                                                Toast.makeText(LandlineActivity.this, "Recharge Amount " + billAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                            } else {
                                                try {
                                                    // The wallet branch sends RechargeRequest with the
                                                    // GUID created on the tap, reusing every other field
                                                    // already in landlineParams.
                                                    landlineParams.put("MethodName", "RechargeRequest");
                                                    landlineParams.put("GUID", uniqueID);
                                                    params = new HashMap<>();
                                                    params.put("Request", landlineParams.toString());
                                                    params.put("DeviceID", AppController.deviceID);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                hud.show();
                                                apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                    @Override
                                                    public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                        hud.dismiss();
                                                        if (response != null) {
                                                            if (response.body() != null) {
                                                                if (response.body().getStatuscode().equals("TXN")) {
                                                                    if (response.body().getData() != null) {
                                                                        // Status "0" counts as success and shows a blocking
                                                                        // alert whose OK closes the screen; any other status
                                                                        // only shows the message and keeps the form open for
                                                                        // another try.
                                                                        if (response.body().getData().getStatus().equals("0")) {
                                                                            showSeackBar(response.body().getData().getMessage());
                                                                            Utility.getInstance().showDialogAlert(context, "Bill Payment Status", response.body().getData().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                                                @Override
                                                                                public void onclick(boolean status, String msg) {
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
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Loads operators last, after the spinner listener is set; the argument is the service
        // type ID that getOperatos filters AppController.operatorLists on.
        getOperatos("6");
    }


    /**
     * Fills both operator lists from the shared cache, sets both spinners, then preselects the
     * operator and circle that came in the intent extras.
     */
    private void getOperatos(String code) {
        try {
            // Appends rather than clears, so both lists grow on each call; this screen calls it
            // once, from onCreate.
            operatorlist.add("Select Operator");
            for (int i = 0; i < AppController.operatorLists.size(); i++) {
                // Only operators whose service type ID string equals code are kept, with their
                // cache order preserved.
                if (AppController.operatorLists.get(i).getSeviceTypeID().equals(code)) {

                    operatorList.add(AppController.operatorLists.get(i));
                    operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (operatorList != null && operatorlist != null) {
            operator.setItems(operatorlist);
            circule.setItems(AppController.circleList);

            // Circle entry i is selected at spinner position i + 1; with no match, for example
            // cirId 0 when no extra was given, the placeholder stays selected.
            for (int i = 0; i < AppController.circleListClass.size(); i++) {
                if (cirId == AppController.circleListClass.get(i).getCircleID()) {
                    circule.setSelectedIndex(i + 1);
                    circleName = AppController.circleListClass.get(i).getCircleName();
                    break;
                }
            }
            for (int i = 0; i < operatorList.size(); i++) {
                if (operId == operatorList.get(i).getOperatorID()) {
                    operator.setSelectedIndex(i + 1);
                    operatorName = operatorList.get(i).getOperatorName();
                    // Preselecting an operator also fills in the cashback text at once, so the
                    // screen shows it without the user touching the spinner.
                    setCashback(i + 1);
                    break;
                }
            }
        }
    }

    /**
     * Sets up the bill-fetch button, shown only when AppController.billFetchRequests is on; a
     * fetch needs an operator, number and account, while the circle and amount are optional here.
     */
    private void setBillFetchRequest() {
        btnBillFetch = (LinearLayout) findViewById(R.id.linearBillFetch);
        if (AppController.billFetchRequests) {
            btnBillFetch.setVisibility(View.VISIBLE);
        } else {
            btnBillFetch.setVisibility(View.GONE);
        }

        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the same fields as the recharge button, so a later validation call sees
                // whichever button was tapped last.
                landlineNo = editLandlineSTD.getText().toString().trim() + "-" + editLandlineNo.getText().toString().trim();
                billAmount = editBillAmount.getText().toString().trim();
                aaccountNo = editCusAccountNo.getText().toString().trim();
                cusName = editConsumerName.getText().toString().trim();
                cusMobile = editConsumerMobile.getText().toString().trim();

                int operatorPos = operator.getSelectedIndex();
                int circulePos = circule.getSelectedIndex();

                if (operatorPos == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Select Operator Name", Snackbar.LENGTH_LONG).show();
                } else {
                    if (validateLandlineNo() && validateAccountNo()) {

                        // A fetch identifies the operator by its code string, while a recharge
                        // uses its numeric ID.
                        operatorCode = operatorList.get(operatorPos - 1).getOperatorCode();
                        if (circulePos != 0) {
                            circleCode = AppController.circleListClass.get(circulePos - 1).getCircleCode();
                        }
                        HashMap<String, String> paramsCyrus = new HashMap<>();
                        paramsCyrus.put("memberid", "YOUR_MEMBER_ID");
                        paramsCyrus.put("pin", "YOUR_PIN");
                        paramsCyrus.put("number", landlineNo);
                        paramsCyrus.put("operator", operatorCode);
                        paramsCyrus.put("amount", "10");
                        paramsCyrus.put("account", aaccountNo);
                        paramsCyrus.put("format", "json");
                        paramsCyrus.put("othervalue", "");

                        hud.show();
                        // A fetch goes to a separate Retrofit client from RetrofitBuilderCyrus,
                        // built per tap, unlike apiService, which is built once in bindViews.
                        APIService apiServiceCyrus = RetrofitBuilderCyrus.getClientCyrus().create(APIService.class);
                        apiServiceCyrus.getBillFetch(paramsCyrus).enqueue(new Callback<GetBillFetchResponseBean>() {
                            @Override
                            public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                hud.dismiss();
                                if (response != null) {
                                    try {
                                        if (response.body() != null) {
                                            // Both TXN and ERR replies carry data for the detail
                                            // dialog, so both open it when data is present; any
                                            // other status only shows the message.
                                            if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {
                                                if (response.body().getData() != null) {
                                                    Utility utility = new Utility(context);
                                                    utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                        @Override
                                                        public void onclick(boolean status, String msg) {
                                                            // The dialog returns the chosen bill amount as msg;
                                                            // writing it into the amount field also triggers the
                                                            // TextWatcher, which refreshes the cashback.
                                                            editBillAmount.setText(msg);
                                                        }
                                                    });
                                                    utility.dialog_bill_fetchDetail(response.body().getData(),response.body().getStatus(), LandlineActivity.this);
                                                }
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
                            public void onFailure(Call<GetBillFetchResponseBean> call, Throwable t) {
                                hud.dismiss();
                                showSeackBar(getResources().getString(R.string.server_error));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * These checks only reject empty or whitespace-only input, and a landline number with nothing
     * after the dash. They run against the fields captured on the last button tap.
     */
    private boolean validateAmount() {
        if (!TextUtils.isEmpty(billAmount)) {
            return true;
        }
        editBillAmount.setError("Amount can't be blank");
        return false;
    }

    /**
     * The dash is always present, so the emptiness check alone never fails; for example "022-" is
     * rejected, while "-2345678" with a blank STD code passes.
     */
    private boolean validateLandlineNo() {
        if (!TextUtils.isEmpty(landlineNo) && !landlineNo.endsWith("-")) {
            return true;
        }
        editLandlineNo.setError("Enter Valid Landline number with code");
        return false;
    }

    private boolean validateAccountNo() {
        if (!TextUtils.isEmpty(aaccountNo)) {
            return true;
        }
        editCusAccountNo.setError("Enter Valid Account number");
        return false;
    }

    /**
     * Binds views, the toolbar, the progress HUD and the API client, and loads the signed-in
     * user's details from PrefManager into fields the requests and payment hand-off use later.
     */
    private void bindViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow just closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        pdialog = (AVLoadingIndicatorView) findViewById(R.id.pbMainProgresss);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        operator = (MaterialSpinner) findViewById(R.id.landline_operator);
        circule = (MaterialSpinner) findViewById(R.id.circule_name);
        editLandlineNo = (TextInputEditText) findViewById(R.id.input_landline_number);
        editLandlineSTD = (TextInputEditText) findViewById(R.id.input_landline_numberSTD);
        // context is this activity, used later for the result and bill-fetch dialogs.
        context = LandlineActivity.this;
        editCusAccountNo = (TextInputEditText) findViewById(R.id.input_customer_number);
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        editBillAmount = (TextInputEditText) findViewById(R.id.input_bill_amount);
        editPromo = (TextInputEditText) findViewById(R.id.promo_code);
        surchargeCommission = findViewById(R.id.surcharge_commision);
        surchargeLayout = findViewById(R.id.surcharge_layout);

        editConsumerName = (TextInputEditText) findViewById(R.id.input_cus_name);
        editConsumerMobile = (TextInputEditText) findViewById(R.id.input_cus_mobile);

        btn_promoApply = (Button) findViewById(R.id.promo_check);
        btn_recharge = (Button) findViewById(R.id.landline_recharge);

        img = (ImageView) findViewById(R.id.arrow_layout);
        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        moreLayout = (LinearLayout) findViewById(R.id.mor_option);

        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        // UserID, Password, IP address and IMEI from preferences go into every recharge and promo
        // request, while name, mobile and email go only to the payment gateway hand-off.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        email = user.get("email");

        txtValue = findViewById(R.id.txtTotalVl);
        txtCashBackAmt = findViewById(R.id.txtCashBack);
        txtCashBackTl = findViewById(R.id.txtCashbackTl);

        editBillAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit to the amount recomputes cashback for the currently selected operator; at
            // position 0 nothing is done.
            @Override
            public void afterTextChanged(Editable s) {
                int operatorPos = operator.getSelectedIndex();
                setCashback(operatorPos);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume so this screen receives connectivity changes while it is in
        // the foreground.
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = ConnectivityReceiver.isConnected();
        // Only the disconnected state is reported on resume; being online shows nothing.
        if (!isConnected) {
            onNetworkConnectionChanged(isConnected);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The status is read again from ConnectivityReceiver instead of from the isConnected
        // argument, and the indefinite snackbar appears only while offline.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            // RETRY only registers this screen as the listener again and does not dismiss the
            // snackbar or resend any request.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Request code for a contact pick; PERMISSIONS_REQUEST_READ_CONTACT has the same value but is
     * checked in the permission callback, so the two do not collide.
     */
    public static final int PICK_CONTACT = 1;
    private Uri contactData;


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case (PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {
                    // The picked contact URI is kept in a field so the permission callback can
                    // read the contact after the user grants access.
                    contactData = data.getData();
                    // Without READ_CONTACTS permission the read is deferred to
                    // onRequestPermissionsResult; with it, the number is read at once.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACT);
                    } else {
                        getContact(contactData);
                    }
                }
                break;
        }
    }

    private static final int PERMISSIONS_REQUEST_READ_CONTACT = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACT:
                // A denied or cancelled request, with empty results, leaves the number field
                // untouched.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getContact(contactData);
                }
                break;
        }
    }

    /**
     * Reads the picked contact, looks up its phone rows by contact ID and puts the first number
     * into the landline field; any failure is caught and logged, so the field just stays as it
     * was.
     */
    private void getContact(Uri contactData) {
        try {
            Cursor cur = getContentResolver().query(contactData, null, null, null, null);

            if (cur.moveToFirst()) {
                String id = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                // HAS_PHONE_NUMBER is compared as the string "1"; contacts without a number leave
                // the field unchanged.
                if (cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
                    Cursor pCur = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id},
                            null);

                    pCur.moveToFirst();
                    // The first phone row is normalised by removing "+91", dashes and spaces, for
                    // example "+91 22-2345 678" becomes "222345678".
                    String mobileNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("+91", "").replace("-", "").replace(" ", "");
                    editLandlineNo.setText(mobileNo);
                    pCur.close();
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every status message is anchored to the toolbar view.
     */
    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hides the promo code section for every app type read from preferences; prefManager must
     * already exist, which is why bindViews runs first.
     */
    private void setPromoCodeLayout() {
        LinearLayout linearPromoCode = (LinearLayout) findViewById(R.id.ll_promoCode);
        if (prefManager.getAPPType().equals("B2C")) {
            linearPromoCode.setVisibility(View.GONE);
        } else {
            linearPromoCode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the typed amount as the total and derives instant cashback from the operator's
     * percentage; operatorPos is a spinner position, so entry operatorPos - 1 is used and 0 does
     * nothing.
     */
    private void setCashback(int operatorPos) {
        if (operatorPos > 0) {
            try {
                txtValue.setText(this.getResources().getString(R.string.Rs) + editBillAmount.getText().toString().trim());
                txtCashBackTl.setText("Instant Cashback : " + operatorList.get(operatorPos - 1).getCashback());
                String cashBackPer = operatorList.get(operatorPos - 1).getCashback();
                // The operator's cashback is stored as text such as "2 %"; removing the percent
                // sign and trimming leaves "2" for parsing.
                String strCashBack = cashBackPer.replaceAll("%", "").trim();

                String amount = editBillAmount.getText().toString().trim();
                // An empty amount is counted as 0, so choosing an operator before typing shows a
                // cashback of 0.0.
                if (amount == null || amount.equalsIgnoreCase("")) {
                    amount = "0";
                }
                // cashback = amount × percent / 100, for example 500 with "2%" gives 500 × 2 / 100
                // = 10.0, shown after the currency string resource.
                double cashBack = (Double.parseDouble(amount) * Double.parseDouble(strCashBack)) / 100;
                txtCashBackAmt.setText(this.getResources().getString(R.string.Rs) + String.valueOf(cashBack));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Makes the cashback card visible for every app type read from preferences.
     */
    private void setCashback() {
        CardView card_cashBack = (CardView) findViewById(R.id.card_cashBack);
        if (prefManager.getAPPType().equalsIgnoreCase("B2B")) {
            card_cashBack.setVisibility(View.VISIBLE);
        } else {
            card_cashBack.setVisibility(View.VISIBLE);
        }
    }
}
