/*
 * Collects a broadband number, amount, operator and optional promo code, then submits a recharge
 * either through an external payment screen or against the wallet balance. onCreate first binds
 * views and loads the logged-in user's details, then prefills fields from intent extras, wires the
 * promo, recharge and cancel buttons, and fills the operator spinner from the app-wide cached
 * operator list. A promo check stores an accepted code in a field that the recharge click reads
 * later. The recharge click builds one JSON request, and the chosen payment option adds its method
 * name and sends it with Retrofit. While the device is offline a persistent snackbar is shown.
 */
package com.ZensaRia.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetPromoCodeResponseBean;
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
 * Implements the connectivity listener so that onResume can register this activity for network
 * status changes.
 */
public class BroadBandActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private MaterialSpinner operator;
    private TextInputEditText editDataCardNo;
    private TextInputEditText editRechargeAmt;
    private TextInputEditText editPromo;
    /**
     * Stays null until a promo check replies. It is set to the code when the server accepts it and
     * to an empty string when the code is rejected.
     */
    private String promo;
    private Button btn_promoApply;
    /**
     * cirId is the "circle" extra parsed to an int and stays 0 when the extra is absent.
     * getOperator matches it against the cached circles.
     */
    private int circleId,cirId;
    /**
     * Holds the spinner's display names, with the "Select Operator" placeholder at index 0.
     */
    public ArrayList<String> operatorlist = new ArrayList<>();
    /**
     * Holds the matching operator beans without a placeholder, so spinner index i maps to
     * operatorList index i - 1.
     */
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<>();
    //Variable GET Intent Value
    private String rechargeNumber, rechargeAmt, operatorCode;
    private int circleCode;
    private String circleName, operatorName;
    /**
     * operId is the "operator" extra and is used only to preselect the spinner. operatorId is what
     * the recharge request actually sends, read from the spinner at click time.
     */
    private int operatorId,operId;
    private String dataCardNo;
    private String amount;
    private String ipAddress;
    private String imeiNo;
    private String UserID;
    private String Password;
    private String customerName;
    private String mobileNo;
    private String email;
    /**
     * A fresh random UUID is made on each valid recharge click and sent as the request's GUID.
     */
    private String uniqueID;
    private static Boolean operatorFetch = true;
    //Prefernce
    private PrefManager prefManager;
    private JSONObject obj;
    private JSONArray arr;
    private AVLoadingIndicatorView pdialog;
    private String requestURL;
    private boolean circleFlag, operatorFlag;
    /**
     * Shared by every request here and replaced before each call, so a reply callback must not
     * rely on its contents.
     */
    private HashMap<String, String> params;
    private Button btn_recharge;
    /**
     * datacardParams is built by the recharge click and then changed by the payment dialog
     * callback, which adds MethodName before sending it.
     */
    private JSONObject promoParams, operatorParameter, datacardParams;
    private Toolbar toolbar;
    /**
     * Shown before each network call and dismissed in both the success and failure callbacks.
     */
    private KProgressHUD hud;
    private LinearLayout surchargeLayout;
    private TextView surchargeCommission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broad_band);
        // Must run first, because it sets the user credentials and view references that the
        // listeners and getOperator use.
        bindViews();
        btnCancel();

        // All extras are read as strings. Circle and operator go through Integer.parseInt, which
        // throws NumberFormatException for non-numeric text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("number")) {
                rechargeNumber = bundle.getString("number");  //GET Number
                editDataCardNo.setText(rechargeNumber);
                // Moves the cursor to the end of the prefilled number.
                editDataCardNo.setSelection(rechargeNumber.length());
            }
            if (bundle.containsKey("circle")) {
                cirId = Integer.parseInt(bundle.getString("circle"));  // get Circle ID
            }
            if (bundle.containsKey("operator")) {
                operId = Integer.parseInt(bundle.getString("operator"));  //get Operator ID
            }
            if (bundle.containsKey("amount")) {
                rechargeAmt = bundle.getString("amount");  //GET Amount
                editRechargeAmt.setText(rechargeAmt);
                editRechargeAmt.setSelection(rechargeAmt.length());
            }
        }


        btn_promoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the button is clicked. An empty code is still sent to the server.
                String promocode = editPromo.getText().toString().trim();

                try {
                    promoParams = new JSONObject();
                    promoParams.put("MethodName", "GetPromoCode");
                    promoParams.put("UserID", UserID);
                    promoParams.put("Password", Password);
                    promoParams.put("PromoCode", promocode);

                    // Every call here uses this shape: the JSON request as a string under
                    // "Request", plus the device id.
                    params = new HashMap<>();
                    params.put("Request", promoParams.toString());
                    params.put("DeviceID", AppController.deviceID);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hud.show();
                RetrofitBuilder.getClient().create(APIService.class).getPromoCode(params).enqueue(new Callback<GetPromoCodeResponseBean>() {
                    @Override
                    public void onResponse(Call<GetPromoCodeResponseBean> call, Response<GetPromoCodeResponseBean> response) {
                        hud.dismiss();
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    // Only a "TXN" status code leads to reading the data list.
                                    // Inside it, a status of 0 on the first element accepts the
                                    // code. An empty list makes get(0) throw, and the catch below
                                    // swallows that.
                                    if (response.body().getStatuscode().equals("TXN")) {
                                        if (response.body().getData().get(0).getStatus() == 0) {
                                            // Reads the field again instead of reusing promocode,
                                            // so any edit made while the request was pending is
                                            // what gets stored.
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

        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataCardNo = editDataCardNo.getText().toString().trim();
                amount = editRechargeAmt.getText().toString().trim();
                // Index 0 is the "Select Operator" placeholder, so it counts as no selection.
                int position = operator.getSelectedIndex();
                // This checks the trimmed text, so a field of only spaces counts as empty.
                if (dataCardNo.length() > 0) {
                    if (position != 0) {
                        if (validateAmount()) {
                            // Shifts the spinner index past the placeholder. For example,
                            // selecting spinner index 2 takes operatorList.get(1).
                            operatorId = operatorList.get(position - 1).getOperatorID();
                            uniqueID = UUID.randomUUID().toString();

                            datacardParams = new JSONObject();

                            //Create JSON Parameter's
                            try {
                                datacardParams.put("UserID", UserID);
                                datacardParams.put("Password", Password);
                                datacardParams.put("Number", dataCardNo);
                                datacardParams.put("Amount", amount);
                                datacardParams.put("Operator", operatorId);
                                // The circle is sent as the fixed string "19", not the cirId from
                                // the extras. The bill-related fields below are sent empty.
                                datacardParams.put("Circle", "19");
                                datacardParams.put("CANumber", "");
                                datacardParams.put("Cycle", "");
                                datacardParams.put("DueDate", "");
                                datacardParams.put("Account", "");
                                datacardParams.put("IPAddress", ipAddress);
                                datacardParams.put("IMEINumber", imeiNo);
                                datacardParams.put("CustomerName", customerName);
                                datacardParams.put("CustomerMobile", mobileNo);
                                datacardParams.put("CoupanCodeStr", "");
                                datacardParams.put("CoupanAmount", "0");
                                // promo is null until a promo check has run, and an empty string
                                // is sent then. After a rejected code it sends an empty string too.
                                datacardParams.put("PromoCode", promo == null ? "" : promo);
                                datacardParams.put("GUID", uniqueID);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // This map has no DeviceID. Each payment branch rebuilds it with
                            // DeviceID after adding MethodName, so this version is never sent.
                            params = new HashMap<>();
                            params.put("Request", datacardParams.toString());

                            // The payment dialog opens only when connected. When offline, a click
                            // that passes validation shows nothing at this point.
                            if (ConnectivityReceiver.isConnected())
                                Utility.getInstance().showPaymentDialog(BroadBandActivity.this, new DialoPaymentInterfaceClickListner() {
                                    @Override
                                    public void onclick(int PaymentOption) {
                                        switch (PaymentOption) {
                                            case R.id.radioMakePayment:
                                                try {
                                                    // The gateway path sends the same JSON with its own
                                                    // method name and gateway name added.
                                                    datacardParams.put("MethodName", "RechargeRequestViaPG");
                                                    datacardParams.put("PGName", "RazorPay");
                                                    params = new HashMap<>();
                                                    params.put("Request", datacardParams.toString());
                                                    params.put("DeviceID", AppController.deviceID);
                                                    hud.show();
                                                    RetrofitBuilder.getClient().create(APIService.class).getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                        @Override
                                                        public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                            hud.dismiss();
                                                            // Guards get(0) below. A missing body or empty data
                                                            // is reported as a server error and no navigation
                                                            // happens.
                                                            if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                                                                showSeackBar(getResources().getString(R.string.server_error));
                                                                return;
                                                            }
                                                            // The payment screen receives the server's net
                                                            // amount and transaction id, not the amount typed
                                                            // into the field.
                                                            String netAmount = response.body().getData().get(0).getNetAmount();
                                                            String transId = response.body().getData().get(0).getTransactionID();
                                                            Intent intentData = new Intent(BroadBandActivity.this, MerchantActivity.class);
                                                            intentData.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            intentData.putExtra("amount",netAmount);
                                                            intentData.putExtra("transId",transId);
                                                            intentData.putExtra("type", "Recharge");
                                                            intentData.putExtra("Email", email);
                                                            intentData.putExtra("mobileno", mobileNo);
                                                            intentData.putExtra("name", customerName);
                                                            // Finishing right after the start keeps back
                                                            // navigation from returning to a form whose request
                                                            // has already been placed.
                                                            startActivity(intentData);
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
                                                // The dialog branch only knows the amount is
                                                // non-empty, so a non-numeric one is marked here.
                                                double recharge_amt;
                                                try {
                                                    // Parsing happens only here because validateAmount
                                                    // checks emptiness alone. For example, "12a" is
                                                    // flagged on the field and nothing is sent.
                                                    recharge_amt = Double.parseDouble(amount);
                                                } catch (NumberFormatException e) {
                                                    editRechargeAmt.setError("Enter a valid amount");
                                                    break;
                                                }
                                                // Compared with the cached wallet amount in
                                                // AppController. For example, 500 against a balance
                                                // of 300 shows the toast and sends no request.
                                                if (recharge_amt > AppController.walletAmount) {
                                                    Toast.makeText(BroadBandActivity.this, "Recharge Amount " + amount + " is greater than account balance amount " + AppController.walletAmount, Toast.LENGTH_LONG).show();
                                                } else {
                                                    try {
                                                        datacardParams.put("MethodName", "RechargeRequest");
                                                        // Puts the same uniqueID again, so the GUID is
                                                        // unchanged from the one built at click time.
                                                        datacardParams.put("GUID", uniqueID);
                                                        params = new HashMap<>();
                                                        params.put("Request", datacardParams.toString());
                                                        params.put("DeviceID", AppController.deviceID);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    hud.show();
                                                    RetrofitBuilder.getClient().create(APIService.class).getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                        @Override
                                                        public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                            hud.dismiss();
                                                            if (response != null) {
                                                                if (response.body() != null) {
                                                                    // A "TXN" code with data status "0" (a string here,
                                                                    // unlike the promo check's int) counts as success.
                                                                    // The alert's button then closes this screen. A
                                                                    // "TXN" reply with null data shows nothing.
                                                                    if (response.body().getStatuscode().equals("TXN")) {
                                                                        if (response.body().getData() != null) {
                                                                            if (response.body().getData().getStatus().equals("0")) {
                                                                                Utility.getInstance().showDialogAlert(BroadBandActivity.this, "Bill Payment Status", response.body().getData().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                                                    @Override
                                                                                    public void onclick(boolean value, String text) {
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
                        }
                    } else {
                        // Shown when the spinner is still on the placeholder. The amount is
                        // checked only after an operator is chosen.
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator Name", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    editDataCardNo.setError("Enter Valid Data Card number");
                }
            }
        });


        try {
            operatorParameter = new JSONObject();
            operatorParameter.put("UserID", UserID);
            operatorParameter.put("Password", Password);
            operatorParameter.put("ServiceTypeID", 17);
            operatorParameter.put("MethodName", "GetOperators");

            params = new HashMap<>();
            params.put("Request", operatorParameter.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Fills the spinner from cached operators whose service type id is 19. It needs cirId and
        // operId to be already set from the extras so that preselection works.
        getOperator(19);


    }

    /**
     * Rebuilds both operator lists from AppController.operatorLists, keeping entries whose service
     * type id string equals where; for example, where 19 matches "19". It then looks up the circle
     * name and code for cirId and preselects the operator whose id equals operId. If nothing
     * matches, the placeholder stays selected.
     */
    private void getOperator(int where) {
        // Clearing both lists keeps index i + 1 in operatorlist in step with index i in
        // operatorList when this runs again.
        operatorList.clear();
        operatorlist.clear();
        operatorlist.add("Select Operator");
        for (int i = 0; i < AppController.operatorLists.size(); i++) {
            // The service type id is compared as a string, so the int argument is turned into text
            // first.
            if (AppController.operatorLists.get(i).getSeviceTypeID().equals("" + where)) {
                operatorList.add(AppController.operatorLists.get(i));
                operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
            }
        }

        if (operatorList != null && operatorlist != null) {
            operator.setItems(operatorlist);
            for (int i = 0; i < AppController.circleListClass.size(); i++) {
                if (cirId == AppController.circleListClass.get(i).getCircleID()) {
                    circleName = AppController.circleListClass.get(i).getCircleName();
                    // Only the first matching circle is used. A non-numeric circle code throws
                    // NumberFormatException.
                    circleCode = Integer.parseInt(AppController.circleListClass.get(i).getCircleCode());
                    break;
                }
            }

            for (int i = 0; i < operatorList.size(); i++) {
                if (operId == operatorList.get(i).getOperatorID()) {
                    // Adds 1 to skip the placeholder. For example, a match at operatorList index 0
                    // selects spinner index 1.
                    operator.setSelectedIndex(i+1);
                    operatorName = operatorList.get(i).getOperatorName();
                    operatorCode = operatorList.get(i).getOperatorCode();
                    break;
                }
            }

            // Splits the operator description on ':' and shows the surcharge row only when the
            // text before the first colon is exactly "Surcharge " with its trailing space. For
            // example, "Surcharge : 2%" shows the row with the full text. Choosing the placeholder
            // leaves the row as it was.
            operator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                    if(i!=0) {
                        String description = operatorList.get(i-1).getDescription();
                        String[] split = description.split(":");
                        Log.d("Surcharge",split[0]);
                        if (split[0].equals("Surcharge ")) {
                            surchargeLayout.setVisibility(View.VISIBLE);
                            surchargeCommission.setText(description);
                        } else {
                            surchargeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }


    public void browserplan() {


    }

    /**
     * Checks only that the amount is not empty, not that it is numeric. It reads the amount field,
     * so the click handler must assign amount before calling it.
     */
    private boolean validateAmount() {
        if (!TextUtils.isEmpty(amount)) {
            return true;
        } else {
            editRechargeAmt.setError("Amount can't be blank");
            return false;
        }
    }


    /**
     * Closes the screen without sending anything.
     */
    private void btnCancel() {
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handles the action bar's up arrow, which bindViews enables, by acting like the back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets up the progress HUD, the title and the up arrow, finds the form views, and copies the
     * logged-in user's details from PrefManager into fields that every request reads.
     */
    private void bindViews() {
        pdialog = findViewById(R.id.pbMainProgresss);
        hud = KProgressHUD.create(BroadBandActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait....")
                .setMaxProgress(100);
        hud.setProgress(90);
        setTitle("Broadband");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        surchargeCommission=findViewById(R.id.surcharge_commision);
        surchargeLayout=findViewById(R.id.surcharge_layout);
        operator = (MaterialSpinner) findViewById(R.id.operator_name);
        editDataCardNo = (TextInputEditText) findViewById(R.id.input_broadband_number);
        editRechargeAmt = (TextInputEditText) findViewById(R.id.input_amount);
        editPromo = (TextInputEditText) findViewById(R.id.promo_code);
        btn_promoApply = (Button) findViewById(R.id.promo_check);
        btn_recharge = (Button) findViewById(R.id.datacardrecharge);

        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";   //DataCard Recharge URL

        //get logged UserDetails
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        customerName = user.get("firstName");
        mobileNo = user.get("mobileNo");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        email = user.get("email");
    }

    /**
     * Registers this activity for connectivity changes on every resume and shows the offline
     * snackbar right away if the device is already offline.
     */
    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Checks the connection again instead of using the isConnected argument. The snackbar
        // stays until it is dismissed, because its length is indefinite.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY only registers the listener again. The snackbar reappears on the next
                    // reported change while the device is still offline.
                    callNetworkChangeListner();
                }
            });

        }
    }

    /**
     * Registers this activity again as the app-wide connectivity listener.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled. On RESULT_OK, the "Recharge Amount" extra replaces the
        // text in the amount field.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String message = data.getStringExtra("Recharge Amount");
                    editRechargeAmt.setText(message);
                }
        }
    }

    /**
     * Anchors every short message to the toolbar view and shows it for the long snackbar duration.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }
}
