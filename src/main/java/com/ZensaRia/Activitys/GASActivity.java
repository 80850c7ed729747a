/*
 * Lets a user pay a gas bill. It fills an operator spinner from an app-wide cached operator list
 * and shows each operator's surcharge and cashback. It can optionally fetch bill details and check
 * a promo code, then submits the payment either from the wallet balance or through a
 * payment-gateway screen. onCreate sets things up in order: bindViews reads the views and stored
 * user details, intent extras prefill the form, setBillFetch wires the fetch button, and
 * getOperator fills and preselects the spinner. Form values, the accepted promo and the request
 * objects live in fields that each click handler reads and overwrites on every tap. Each network
 * call shows the hud before it is queued and dismisses it in both onResponse and onFailure.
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
 * Implements the connectivity listener so onResume can register this screen with AppController and
 * show an offline notice.
 */
public class GASActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    public static final String DATEPICKER_TAG = "datepicker";
    private MaterialSpinner gasOperator;

    /**
     * Operator beans for the loaded service type, in spinner order without the placeholder, so the
     * bean at index i belongs to spinner position i+1.
     */
    public ArrayList<com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean.DataBean> operatorList = new ArrayList<>();
    /**
     * Spinner display names, where index 0 is the "Select Operator" placeholder added by
     * getOperator and every later index mirrors operatorList shifted by one.
     */
    public ArrayList<String> operatorlist = new ArrayList<>();

    private Toolbar toolbar;
    /**
     * promo stays null until a promo check succeeds and becomes "" after a rejected one. The
     * payment request sends "" while it is null, so an unchecked code is never sent.
     */
    private String billNo, promo, billAmount,email,imeiNo,ipAddress,mobile;
    private Button btn_proceed,btn_promoApply;
    private TextInputEditText editBillNo, editBillAmount,editPromo,editCANo,editConsumerName,editConsumerMobile;
    private AVLoadingIndicatorView pdialog;
    private TextView surchargeCommission;
    private LinearLayout surchargeLayout;
    private JSONObject obj,operatorParameter;
    private HashMap<String, String> params;
    /**
     * caNo, cusName and cusMobile are read again from the inputs on every proceed or fetch tap, so
     * they always reflect the form at the moment of the tap.
     */
    private String uniqueID, Password, UserID, caNo, rechargeAmt, rechargeNumber, operatorCode, requestURL,customerName, cusName, cusMobile;
    private com.ZensaRia.Utils.PrefManager prefManager;
    private JSONArray arr;
    /**
     * Operator ID from the "operator" intent extra. It stays 0 when the extra is absent and is
     * used only by getOperator to preselect the spinner.
     */
    private int operId;
    private LinearLayout infoLayout,morLayout;
    LinearLayout btnBillFetch;
    private ImageView img;
    private Context context;
    /**
     * gasParams holds the fields common to both payment routes and is then extended with the
     * method name by whichever payment option the user picks.
     */
    private JSONObject gasParams,promoParams;
    private APIService apiService;
    private KProgressHUD hud;
    private String operatorName;
    private TextView txtValue, fetch_browse, txtCashBackAmt, txtCashBackTl;



    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gas_layout);
        // bindViews must run first, because setPromoCodeLayout reads prefManager and the extras
        // below write into edit texts that bindViews looks up.
        bindViews();
        setPromoCodeLayout();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("number")) {
                // The CA number extra prefills the input, and the cursor is moved to its end so
                // that further typing appends.
                rechargeNumber = bundle.getString("number");
                editCANo .setText(rechargeNumber);
                editCANo.setSelection(rechargeNumber.length());
            }
            if (bundle.containsKey("operator")) {
                operId =  bundle.getInt("operator");
            }
            if (bundle.containsKey("amount")) {
                // The amount extra is read as an int and shown as text. Setting it fires the
                // amount TextWatcher, whose setCashback call does nothing while the spinner still
                // sits on the placeholder.
                rechargeAmt = String.valueOf(bundle.getInt("amount"));
                editBillAmount .setText(rechargeAmt);
                editBillAmount.setSelection(rechargeAmt.length());
            }
        }
        // Wires the bill-fetch button now. The operator list is filled only at the end of onCreate
        // by getOperator.
        setBillFetch();

        gasOperator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    // Position 0 is the placeholder, so only real operators are handled, and each
                    // one maps to operatorList[position - 1].
                    if (position != 0) {
                        String des = operatorList.get(position - 1).getDescription();
                        // The description is split on ":" and its first piece compared with
                        // "Surcharge " including the trailing space. For example, "Surcharge : 1%"
                        // gives "Surcharge " and shows the surcharge row with the full text.
                        String[] d = des.split(":");
                        Log.d("Surcharge",d[0]);
                        if(d[0].equals("Surcharge ")){
                            surchargeLayout.setVisibility(View.VISIBLE);
                            surchargeCommission.setText(des);
                        }else{
                            surchargeLayout.setVisibility(View.GONE);
                        }
                    // Refreshes the total and cashback figures for the new operator using the
                    // amount currently typed.
                    setCashback(position);
                    }
                }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snapshots all inputs into fields, which validateBillNo and validateAmount then
                // read instead of the views.
                billNo = editBillNo.getText().toString().trim();
                billAmount = editBillAmount.getText().toString().trim();
                caNo = editCANo.getText().toString().trim();
                cusName = editConsumerName.getText().toString().trim();
                cusMobile = editConsumerMobile.getText().toString().trim();
                int selectedIndex = gasOperator.getSelectedIndex();
                // Checks run in a fixed order: operator, then CA number, then bill number, then
                // amount. Only the first failing check reports an error, and nothing is sent until
                // all pass.
                if (selectedIndex != 0) {

                    if (!TextUtils.isEmpty(caNo)) {

                        if (validateBillNo()) {
                            if (validateAmount()) {// call webservice here

                                // Maps the spinner index back to operatorList by subtracting one
                                // for the placeholder.
                                int oprID = operatorList.get(selectedIndex - 1).getOperatorID();
                                        // A new GUID is created on every proceed tap, so each
                                        // submission is sent as a separate request.
                                        uniqueID = UUID.randomUUID().toString();
                                try {
                                    gasParams = new JSONObject();
                                    gasParams.put("UserID", UserID);
                                    gasParams.put("Password", Password);
                                    // The CA number goes in both Number and CANumber, and the bill
                                    // number goes in Account. Cycle and DueDate are sent empty,
                                    // and coupon fields are sent blank with amount "0".
                                    gasParams.put("Number", caNo);
                                    gasParams.put("Amount", billAmount);
                                    gasParams.put("Operator", oprID);
                                    gasParams.put("Circle", "1");

                                    gasParams.put("CANumber", caNo);
                                    gasParams.put("Cycle","");
                                    gasParams.put("DueDate", "");
                                    gasParams.put("Account", billNo);

                                    gasParams.put("IPAddress", ipAddress);
                                    gasParams.put("IMEINumber", imeiNo);
                                    gasParams.put("CustomerName", cusName);
                                    gasParams.put("CustomerMobile", cusMobile);
                                    gasParams.put("CoupanCodeStr","");
                                    gasParams.put("CoupanAmount","0");
                                    gasParams.put("PromoCode", promo == null ? "" : promo);

                                    params = new HashMap<>();

                                    // The payment dialog reports the checked radio button's id,
                                    // and that id alone decides between the wallet route and the
                                    // gateway route.
                                    Utility.getInstance().showPaymentDialog(GASActivity.this,




                                            new DialoPaymentInterfaceClickListner() {
                                        @Override
                                        public void onclick(int checkedId) {


                                        if (checkedId == R.id.radioCreditBalance) {
                                            double amountValue;
                                            try {
                                                // The amount is parsed only here. Non-numeric text
                                                // such as "12a" marks the amount field with an error
                                                // and returns without calling the service.
                                                amountValue = Double.parseDouble(billAmount);
                                            } catch (NumberFormatException e) {
                                                editBillAmount.setError("Enter a valid amount");
                                                return;
                                            }
                                            // The wallet route is blocked locally when the amount
                                            // exceeds the cached wallet balance. For example, 500
                                            // against a balance of 300.0 shows a toast, and
                                            // nothing is sent.
                                            if (amountValue > AppController.walletAmount) {
                                                Toast.makeText(context, "Recharge Amount " + billAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                            } else {

                                                try {
                                                    // The wallet route adds the RechargeRequest method
                                                    // name and the GUID created on the proceed tap, then
                                                    // wraps the JSON string under "Request" together
                                                    // with the device ID.
                                                    gasParams.put("MethodName", "RechargeRequest");
                                                    gasParams.put("GUID", uniqueID);
                                                    params = new HashMap<>();
                                                    params.put("Request", gasParams.toString());
                                                    params.put("DeviceID" , AppController.deviceID);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                hud.show();
                                                apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                    @Override
                                                    public void onResponse( Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                        hud.dismiss();
                                                        if (response != null && response.body() != null) {
                                                            // Success needs the outer status code "TXN" and then
                                                            // a data status of "0". Any other data status shows
                                                            // only its message, and a non-TXN reply shows the
                                                            // top-level status text.
                                                            if (response.body().getStatuscode().equals("TXN")) {
                                                                if (response.body().getData() != null) {
                                                                    String statusCode = response.body().getData().getStatus();
                                                                    if (statusCode.equals("0")) {
                                                                        showSeackBar(response.body().getData().getMessage());
                                                                        // The screen closes only after the user acknowledges
                                                                        // the status dialog, not as soon as the response
                                                                        // arrives.
                                                                        Utility.getInstance().showDialogAlert( context, "Bill Payment Status", response.body().getData().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                                            @Override
                                                                            public void onclick(boolean status, String amount) {
                                                                                finish();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        showSeackBar(response.body().getData().getMessage());
                                                                    }
                                                                }
                                                            } else {
                                                                String msg = response.body().getStatus();
                                                                showSeackBar(msg);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure( Call<GetRechargeRequestResponseBean> call, Throwable t) {
                                                        hud.dismiss();
                                                        showSeackBar(getResources().getString(R.string.server_error));
                                                    }
                                                });
                                            }
                                        } else if (checkedId == R.id.radioMakePayment) {//do payment here
                                            try {
                                                // The gateway route reuses the same gasParams but
                                                // sends the RechargeRequestViaPG method with the
                                                // gateway name, and lets the server compute the
                                                // amount to charge.
                                                gasParams.put("MethodName", "RechargeRequestViaPG");
                                                gasParams.put("PGName", "RazorPay");
                                                params = new HashMap<>();
                                                params.put("Request", gasParams.toString());
                                                params.put("DeviceID" , AppController.deviceID);

                                                hud.show();
                                                apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                    @Override
                                                    public void onResponse( Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                        hud.dismiss();

                                                        // The guard exits before any indexing, so an empty
                                                        // or missing data list shows the server error and
                                                        // the screen stays open.
                                                        if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                                                            showSeackBar(getResources().getString(R.string.server_error));
                                                            return;
                                                        }
                                                        // Only the first data entry is used. Its net amount
                                                        // and transaction ID are what the merchant screen
                                                        // charges and reports against.
                                                        String netamount = response.body().getData().get(0).getNetAmount();
                                                        String transactionId = response.body().getData().get(0).getTransactionID();

                                                        Intent merchantIntent = new Intent(GASActivity.this, MerchantActivity.class);
                                                        // The merchant screen is opened with the clear flags
                                                        // and this activity finishes, so back navigation
                                                        // does not return to the filled-in form.
                                                        merchantIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        merchantIntent.putExtra("amount", netamount);
                                                        merchantIntent.putExtra("transId", transactionId);
                                                        merchantIntent.putExtra("type", "Recharge");
                                                        merchantIntent.putExtra("Email", email);
                                                        merchantIntent.putExtra("mobileno", mobile);
                                                        // name, Email and mobileno come from the logged-in
                                                        // user's stored profile, not from the consumer name
                                                        // and mobile typed on this form.
                                                        merchantIntent.putExtra("name", customerName);


                                                        startActivity(merchantIntent);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onFailure( Call<GetRechargeReqPGResponseBean> call, Throwable t) {
                                                        hud.dismiss();
                                                        showSeackBar(getResources().getString(R.string.server_error));
                                                    }
                                                });
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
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

                    } else {
                        editCANo.setError("Enter Consumer Account (CA) Number");
                    }
                }

                else {
                    Snackbar.make( findViewById(R.id.toolbar), "Select Operator",  Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // The promo check sends the typed code to the GetPromoCode service. Its result only sets
        // or clears the promo field and does not change the displayed amounts.
        btn_promoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String prm = editPromo.getText().toString().trim();
                    try {
                        promoParams = new JSONObject();
                        promoParams.put("MethodName", "GetPromoCode");
                        promoParams.put("UserID", UserID);
                        promoParams.put("Password", Password);
                        promoParams.put("PromoCode", prm);


                        params = new HashMap<>();
                        params.put("Request", promoParams.toString());
                        params.put("DeviceID" , AppController.deviceID);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    hud.show();

                    apiService.getPromoCode(params).enqueue(new Callback<GetPromoCodeResponseBean>() {
                        @Override
                        public void onResponse( Call<GetPromoCodeResponseBean> call, Response<GetPromoCodeResponseBean> response) {
                            hud.dismiss();

                            if (response != null && response.body() != null) {
                                if (response.body().getStatuscode().equals("TXN")) {
                                    // On a TXN reply, the first data entry's numeric status
                                    // decides the result, where 0 means the code is accepted.
                                    int status = response.body().getData().get(0).getStatus();
                                    if (status == 0) {
                                        // The code is re-read from the input at response time, so
                                        // text edited while the request was pending is what gets
                                        // stored.
                                        promo = editPromo.getText().toString().trim();
                                        String msg =  response.body().getData().get(0).getMessage();
                                        showSeackBar(msg);
                                    } else {
                                        // A rejected code clears promo, so a previously accepted
                                        // code is not sent with the next payment.
                                        promo = "";
                                        String msg = response.body().getStatus();
                                        showSeackBar(msg);
                                    }
                                } else {
                                    String msg = response.body().getStatus();
                                    showSeackBar(msg);
                                }
                            }
                        }

                        @Override
                        public void onFailure( Call<GetPromoCodeResponseBean> call, Throwable t) {
                            hud.dismiss();
                            showSeackBar(getResources().getString(R.string.server_error));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        img = (ImageView) findViewById(R.id.arrow_layout);
        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        morLayout = (LinearLayout)findViewById(R.id.mor_option);
        // Tapping the "more" row toggles the extra info section and swaps the arrow icon to match
        // its new visibility.
        morLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoLayout.getVisibility() == View.GONE) {
                    img.setImageResource(R.drawable.ic_up_arrow);
                    infoLayout.setVisibility(View.VISIBLE);
                } else {
                    img.setImageResource(R.drawable.ic_down_arrow);
                    infoLayout.setVisibility(View.GONE);
                }
            }
        });
        // Runs last so that operId from the extras is already set when the spinner is filled and
        // preselected. Operators are filtered by service type ID "8".
        getOperator("8");
    }

    /**
     * Builds the two parallel lists in one pass over AppController.operatorLists, keeping only
     * entries whose service type ID equals the given type. A null cached list is caught, which
     * leaves only the placeholder.
     */
    private void getOperator(String type){
        try {

            operatorlist.add("Select Operator");
            for(int k=0; k<AppController.operatorLists.size(); k++)
            {
                if( AppController.operatorLists.get(k).getSeviceTypeID().equals(type))
                {
                    operatorList.add(AppController.operatorLists.get(k));
                    operatorlist.add(AppController.operatorLists.get(k).getOperatorName());
                }
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // The spinner receives the name list with the placeholder at position 0, so a spinner
        // index must be reduced by one before it is used with operatorList.
        if (operatorList != null) {
            if(operatorList!=null){
                gasOperator.setItems(operatorlist);
                for(int i=0; i<operatorList.size(); i++){
                    // Preselects the first operator whose ID equals operId. For example, if operId
                    // 5 matches operatorList[2], the spinner selects position 3 and cashback is
                    // computed for it.
                    if(operId == operatorList.get(i).getOperatorID()){
                        gasOperator.setSelectedIndex(i+1);
                        operatorName = operatorList.get(i).getOperatorName();
                        setCashback(i+1);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Shows the bill-fetch button only when AppController.billFetchRequests is true, and attaches
     * its click handler either way.
     */
    private void setBillFetch(){
        btnBillFetch = (LinearLayout) findViewById(R.id.linearBillFetch);
        if(AppController.billFetchRequests)
            btnBillFetch.setVisibility(View.VISIBLE);
        else
            btnBillFetch.setVisibility(View.GONE);

        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                billNo = editBillNo.getText().toString().trim();
                billAmount = editBillAmount.getText().toString().trim();
                caNo = editCANo.getText().toString().trim();
                cusName = editConsumerName.getText().toString().trim();
                cusMobile = editConsumerMobile.getText().toString().trim();
                // Bill fetch uses the same operator index rule as proceed, but it needs only the
                // CA number, not the bill number or amount.
                int pos =   gasOperator.getSelectedIndex();
                if (pos != 0) {

                    if(caNo.length()>0){
                        // The operator code, not the numeric operator ID, identifies the operator
                        // for the fetch service.
                        operatorCode =  operatorList.get(pos-1).getOperatorCode();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("memberid", "YOUR_MEMBER_ID");
                        params.put("pin", "YOUR_PIN");
                        params.put("number",caNo);
                        params.put("operator",operatorCode);
                        params.put("amount", "10");
                        params.put("account",billNo);
                        params.put("format", "json");
                        params.put("othervalue", "");

                        hud.show();
                        // Bill fetch goes through the separate RetrofitBuilderCyrus client with
                        // form-style parameters, not the JSON "Request" wrapper used by
                        // apiService.
                        RetrofitBuilderCyrus.getClientCyrus().create(APIService.class).getBillFetch(params).enqueue(new Callback<GetBillFetchResponseBean>() {
                            @Override
                            public void onResponse( Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                hud.dismiss();
                                try {
                                    if (response != null && response.body() != null) {
                                        // Both TXN and ERR replies open the bill detail dialog
                                        // when data is present, with the top-level status passed
                                        // along as its message. Any other status shows only a
                                        // snackbar.
                                        if(response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")){

                                            if(response.body().getData() != null){
                                                Utility util = new Utility(context);

                                                util.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                    @Override
                                                    public void onclick(boolean status, String amount) {
                                                        // The amount chosen in the bill dialog is written
                                                        // into the amount field, and its TextWatcher then
                                                        // recomputes the total and cashback.
                                                        editBillAmount.setText(amount);
                                                    }
                                                });
                                                util.dialog_bill_fetchDetail(response.body().getData(),response.body().getStatus(),GASActivity.this );
                                            }
                                        }else{
                                            showSeackBar(response.body().getStatus());
                                        }
                                    }

                                } catch (Exception ex) {
                                    showSeackBar(getResources().getString(R.string.server_error));
                                }
                            }

                            @Override
                            public void onFailure( Call<GetBillFetchResponseBean> call, Throwable t) {
                                hud.dismiss();
                                showSeackBar( getResources().getString(R.string.server_error));
                            }
                        });
                    } else {
                        editCANo.setError("Enter Consumer Account (CA) Number");
                    }
                }else {
                    Snackbar.make( findViewById(R.id.toolbar), "Select Electricity Operator",  Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Only checks that the amount field is not blank. Numeric parsing happens later in the wallet
     * payment branch.
     */
    private boolean validateAmount() {
        if (TextUtils.isEmpty(billAmount)) {
            editBillAmount.setError("Amount can't be blank");
            return false;
        }
        return true;
    }
    /**
     * Requires a non-blank bill number before proceeding. The bill-fetch path does not require it.
     */
    private boolean validateBillNo() {
        if (TextUtils.isEmpty(billNo)) {
            editBillNo.setError("Enter Bill Group Number");
            return false;
        }
        return true;
    }
    /**
     * Looks up views, sets up the toolbar and progress hud, and loads the stored user details that
     * every request sends as UserID, Password, IPAddress and IMEINumber.
     */
    private void  bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        pdialog = (AVLoadingIndicatorView) findViewById(R.id.pbMainProgresss);
        // One hud instance is shared by all network calls on this screen, so only one spinner
        // overlay is shown at a time.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        editPromo = (TextInputEditText) findViewById(R.id.promo_code);
        //bill fetch && edittext
        editCANo = (TextInputEditText) findViewById(R.id.input_consumer_number);
        editBillAmount = (TextInputEditText) findViewById(R.id.input_bill_amount);
        editBillNo = (TextInputEditText) findViewById(R.id.input_bill_no);
        editConsumerName = (TextInputEditText) findViewById(R.id.input_cus_name);
        editConsumerMobile = (TextInputEditText) findViewById(R.id.input_cus_mobile);
        surchargeCommission=(TextView)findViewById(R.id.surcharge_commision);
        surchargeLayout = (LinearLayout)findViewById(R.id.surcharge_layout);
        gasOperator = (MaterialSpinner) findViewById(R.id.gas_provider);
        btn_proceed = (Button) findViewById(R.id.btn_gas);
        btn_promoApply = (Button) findViewById(R.id.promo_check);
        prefManager = new com.ZensaRia.Utils.PrefManager(this.getApplicationContext());
        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        // The user ID and password read here are sent in every JSON request. If a key is missing,
        // the field stays null.
        HashMap<String, String> pref = prefManager.getUserDetails();
        UserID = pref.get("userId");
        Password = pref.get("password");
        customerName = pref.get("firstName");
        mobile = pref.get("mobile");
        email = pref.get("email");
        ipAddress = pref.get("ipAddress");
        imeiNo = pref.get("imeiNo");
        context = GASActivity.this;
        // apiService serves the recharge, gateway and promo calls, while bill fetch builds its own
        // client on each tap.
        apiService = RetrofitBuilder.getClient().create(APIService.class);

        txtValue = (TextView)findViewById(R.id.txtTotalVl) ;
        txtCashBackAmt = (TextView)findViewById(R.id.txtCashBack) ;
        txtCashBackTl = (TextView)findViewById(R.id.txtCashbackTl);

        // recompute the cashback whenever the amount changes
        editBillAmount.addTextChangedListener(new TextWatcher() {
            // Recomputes the cashback after every amount edit, including programmatic edits from
            // the extras and the bill-fetch dialog.
            public void afterTextChanged(Editable s) {
                int selectedIndex = gasOperator.getSelectedIndex();
                setCashback(selectedIndex);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        if(!ConnectivityReceiver.isConnected()){
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Reads the current connectivity state again rather than the passed flag, and shows an
        // indefinite snackbar only when offline.
        if(!ConnectivityReceiver.isConnected()){
            Snackbar snackbar = Snackbar.make( findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY only re-registers the listener, so the notice is updated by the next
            // connectivity callback.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNetworkChangeListner();
                }
            });
        }
    }
    private void callNetworkChangeListner(){
        AppController.getInstance().setConnectivityListener(this);
    }
    /**
     * All messages are anchored to the toolbar view with a long duration.
     */
    private void showSeackBar(String msg){
        Snackbar snackbar = Snackbar.make( findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
    /**
     * Hides the promo-code row for each app type. It reads the app type from prefManager, so it
     * must run after bindViews.
     */
    private void setPromoCodeLayout(){
        LinearLayout promoLayout = (LinearLayout)findViewById(R.id.ll_promoCode);
        String user = prefManager.getAPPType();
        if(user.equals("B2C")){
            promoLayout.setVisibility(View.GONE);
        }else{
            promoLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Sets the total text, the cashback label and the computed cashback for an operator at spinner
     * position selectedIndex. Position 0 is ignored.
     */
    private void setCashback(int selectedIndex) {
        try {
            if(selectedIndex >0) {
                txtValue.setText(getResources().getString(R.string.Rs) + editBillAmount.getText().toString().trim());
                txtCashBackTl.setText("Instant Cashback : " + operatorList.get(selectedIndex - 1).getCashback());
                String cBack = operatorList.get(selectedIndex - 1).getCashback();
                // The cashback string is stripped of "%" and trimmed before parsing, so "2 %"
                // becomes "2".
                cBack = cBack.replaceAll("%", "");
                cBack = cBack.trim();
                String eBill = editBillAmount.getText().toString().trim();
                // A blank amount is treated as "0", so choosing an operator before typing an
                // amount shows a cashback of 0.0.
                if (eBill == null || eBill.equalsIgnoreCase("")) {
                    eBill = "0";
                }
                // Cashback is amount times percentage divided by 100. For example, 500 and "2"
                // give 10.0, shown after the currency symbol. Non-numeric input is caught below,
                // after the total and label have already been set.
                double cashbk = Double.parseDouble(eBill) * Double.parseDouble(cBack) / 100;
                txtCashBackAmt.setText(getResources().getString(R.string.Rs) + String.valueOf(cashbk));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the cashback card for either app type.
     */
    private void  setCashback() {
        CardView card = (CardView) findViewById(R.id.card_cashBack);
        String user = prefManager.getAPPType();
        if(user.equalsIgnoreCase("B2B")){
            card.setVisibility(View.VISIBLE);
        }else{
            card.setVisibility(View.VISIBLE);
        }
    }
}
