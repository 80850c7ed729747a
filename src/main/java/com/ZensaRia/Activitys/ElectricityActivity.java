/*
 * Lets the user pay an electricity bill, either through a payment gateway or from the account
 * wallet. onCreate binds views and loads the signed-in user's stored details. It fills the form
 * from intent extras and fills the operator spinner from the cached operator list, keeping only
 * service type "7". An optional bill fetch asks a second Retrofit client for bill details and can
 * write an amount back into the form. The proceed button builds one JSON request in
 * electricityParams, then a payment dialog adds the method name and sends it through either the
 * gateway call or the wallet call. The spinner index and operatorList stay aligned by an offset of
 * one, because the spinner has a placeholder first entry.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.CustomEditText;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.DialoPaymentInterfaceClickListner;
import com.ZensaRia.Utils.DrawableClickListener;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so that, once onResume registers this activity with
 * AppController, network changes reach onNetworkConnectionChanged.
 */
public class ElectricityActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{
    /**
     * The form values (CANo, billAmount, billUnitNo, processCycle, cusName, cusMobile) are copied
     * from the inputs on each button click. UserID, Password and the other user details come from
     * PrefManager in bindViews.
     */
    private String UserID, Password,uniqueID, rechargeNumber,rechargeAmt, operatorCode,
            CANo ,billUnitNo, processCycle,requestURL,imeiNo,billAmount,customerName,email,mobile,ipAddress,cusName,cusMobile;


    /**
     * Operator picker whose index 0 is the "Select Operator" placeholder, so the handlers treat
     * index 0 as nothing chosen.
     */
    private MaterialSpinner electricityOperator;
    /**
     * Spinner labels: the placeholder followed by operator names, in the same order as
     * operatorList.
     */
    public ArrayList<String> operatorlist = new ArrayList<>();
    /**
     * Operator beans with no placeholder, so spinner index i maps to operatorList.get(i - 1); for
     * example, spinner index 3 is operatorList.get(2).
     */
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<>();
    private TextInputEditText editCANo, editBillAmount, editCycleUnitNo,editConsumerName,getEditConsumerMobile;
    /**
     * Processing-cycle field; only a tap on its right-hand drawable opens the popup set up in
     * onCreate.
     */
    private CustomEditText editProcessingCycle;
    private LinearLayout ll_biligUni;
    private Button btn_proceed;
    private APIService apiService;
    private AVLoadingIndicatorView pdialog;
    private KProgressHUD hud;
    private Toolbar toolbar;
    /**
     * promo is null until a promo response arrives, then holds the accepted code or "" after a
     * rejection. That is why the proceed handler sends "" when it is null.
     */
    private String promo,requestUrl,operatorName;
    private Button btn_promoApply;
    private TextInputEditText editPromo;
    private TextView fetch_browse;
    private Context context;
    private int operatorId;
    private LinearLayout btnBillFetch;
    private boolean operatorFetch;
    /**
     * electricityParams is built by the proceed handler and then extended in place by whichever
     * payment option the dialog returns, so both branches share the same base fields.
     */
    private JSONObject promoParams,operatorParameter,electricityParams;
    //Surchage option
    private LinearLayout surchargeLayout;
    private TextView surchargeCommission,txtCashBackTl;


    //Mor Option
    private LinearLayout morLayout,infoLayout;
    private ImageView img;

    //Cashback Option
    private TextView txtValue,txtCashBackAmt;

    private PrefManager prefManager;
    /**
     * Operator id passed in through the "operator" extra; it stays 0 when the extra is absent, and
     * getOperators uses it to preselect the spinner.
     */
    private int operId;
    /**
     * Request map shared by every call in this activity. Each request builds a fresh map and
     * assigns it here just before sending.
     */
    private HashMap<String, String> params;
    public static final String DATEPICKER_TAG = "datepicker";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electricity_layout);
        // Must run before setPromoCodeLayout, because prefManager is only assigned inside
        // bindViews.
        bindViews();
        //check promo code
        setPromoCodeLayout();

        //Get data from Activity
        Bundle bundle = getIntent().getExtras();
        // Prefills the form when the activity was opened with a number, operator or amount, for
        // example to repeat an earlier payment.
        if (bundle != null) {
            if (bundle.containsKey("number")) {
                rechargeNumber = bundle.getString("number");
                editCANo.setText(rechargeNumber);
                // Moves the cursor to the end of the prefilled text.
                editCANo.setSelection(rechargeNumber.length());
            }
            if (bundle.containsKey("operator")) {
                operId = bundle.getInt("operator");
            }
            if (bundle.containsKey("amount")) {
                // The amount extra is read as an int and shown as text. Setting it fires the
                // amount TextWatcher, which calls setCashback with the spinner's current index;
                // setCashback does nothing for index 0.
                rechargeAmt = String.valueOf(bundle.getInt("amount"));
                editBillAmount.setText(rechargeAmt);
                editBillAmount.setSelection(rechargeAmt.length());
            }
        }
        //Bill Fetch
        setBillFetch();

        //popup window for biller cycle
        editProcessingCycle.setDrawableClickListener(new DrawableClickListener() {

            @Override
            public void onClick(DrawablePosition target) {
                // Only the RIGHT drawable position opens the cycle popup; taps on other drawables
                // fall through to the empty default.
                switch (target) {
                    case RIGHT:
                        initiatePopupWindow();
                        break;

                    default:
                        break;
                }
            }

        });

        // Proceed to bill payment
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are re-read on every press so the request carries the latest edits, not
                // values saved by an earlier bill fetch.
                billUnitNo = editCycleUnitNo.getText().toString().trim();
                billAmount = editBillAmount.getText().toString().trim();
                processCycle = editProcessingCycle.getText().toString().trim();
                CANo = editCANo.getText().toString().trim();

                cusName = editConsumerName.getText().toString().trim();
                cusMobile = getEditConsumerMobile.getText().toString().trim();

                // Validation runs in order: an operator must be chosen, then a CA number entered,
                // then a non-empty amount. Each failure shows its own message.
                int index = electricityOperator.getSelectedIndex();
                if(index!=0) {
                    if(CANo.length()>0) {

                        // validateAmount only checks that billAmount is not empty. A numeric check
                        // happens later, and only on the wallet path.
                        if (validateAmount()) {
                            // Converts the spinner index to the operator bean by skipping the
                            // placeholder.
                            operatorId = operatorList.get(index - 1).getOperatorID();
                            try {
                                electricityParams = new JSONObject();
                                electricityParams.put("UserID", UserID);
                                electricityParams.put("Password", Password);
                                // The CA number goes in "Number". "Cycle" carries the billing-unit
                                // input and "DueDate" carries the processing-cycle text.
                                electricityParams.put("Number", CANo);
                                electricityParams.put("Amount", billAmount);
                                electricityParams.put("Operator", operatorId);
                                // "Circle", "CANumber", "Account" and the coupon fields are sent
                                // as fixed values on every bill payment from this screen.
                                electricityParams.put("Circle", "1");
                                electricityParams.put("CANumber", "");
                                electricityParams.put("Cycle", billUnitNo);
                                electricityParams.put("DueDate", processCycle);
                                electricityParams.put("Account", "");
                                electricityParams.put("IPAddress", ipAddress);
                                electricityParams.put("IMEINumber", imeiNo);

                                electricityParams.put("CustomerName", cusName);
                                electricityParams.put("CustomerMobile", cusMobile);
                                electricityParams.put("CoupanCodeStr","");
                                electricityParams.put("CoupanAmount","0");
                                // The promo is only non-empty after the promo-apply call accepted
                                // a code.
                                electricityParams.put("PromoCode", promo == null ? "" : promo);

                                params = new HashMap<>();
                                // The server reads the whole payment as one serialized JSON string
                                // under the "Request" key.
                                params.put("Request", electricityParams.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                             try {
                            //Payment option
                            Utility.getInstance().showPaymentDialog(ElectricityActivity.this,new DialoPaymentInterfaceClickListner() {
                                @Override
                                public void onclick(int id ) {
                                   // Gateway path: the server creates the order, and payment
                                   // continues in MerchantActivity.
                                   if(id==R.id.radioMakePayment){
                                try {
                                    uniqueID = UUID.randomUUID().toString();
                                    // MethodName selects the server-side operation; PGName names
                                    // the payment gateway the order is created for.
                                    electricityParams.put("MethodName", "RechargeRequestViaPG");
                                    electricityParams.put("PGName","RazorPay");
                                    params = new HashMap<>();
                                    params.put("Request", electricityParams.toString());
                                    // DeviceID is sent beside the serialized request on each call
                                    // in this activity.
                                    params.put("DeviceID", AppController.deviceID);
                                    Log.d("String Request", electricityParams.optString("MethodName"));
                                }
                                catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                }
                                // The progress HUD is dismissed in both onResponse and onFailure,
                                // so it is never left showing after the call ends.
                                hud.show();
                                 apiService.getRechargeReqPG(params).enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                         @Override
                                         public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                             hud.dismiss();
                                             // Guards the get(0) reads below against an empty or
                                             // missing data list, showing the generic server error
                                             // instead.
                                             if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                                                 showSeackBar(getResources().getString(R.string.server_error));
                                                 return;
                                             }
                                             // The server's net amount and transaction id, not the
                                             // entered amount, are passed to MerchantActivity for
                                             // the gateway payment.
                                             String amount = response.body().getData().get(0).getNetAmount();
                                             String orderid = response.body().getData().get(0).getTransactionID();
                                             Intent i = new Intent(ElectricityActivity.this, MerchantActivity.class);
                                             // Clears the task and then finishes, so pressing back
                                             // from the gateway screen does not return to this
                                             // form.
                                             i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                             i.putExtra("amount", amount);
                                             i.putExtra("transId", orderid);
                                             i.putExtra("type", "Recharge");
                                             i.putExtra("Email", email);
                                             i.putExtra("mobileno", mobile);
                                             i.putExtra("name", customerName);
                                             startActivity(i);
                                             finish();
                                         }

                                         @Override
                                         public void onFailure(Call<GetRechargeReqPGResponseBean> call, Throwable t) {
                                             //Dismiss Dialog
                                             hud.dismiss();
                                             showSeackBar(getResources().getString(R.string.server_error));
                                         }
                                     });
                                 }
                                // Wallet path: the entered amount is checked against the cached
                                // balance before any request is sent.
                                if(id==R.id.radioCreditBalance) {
                                //Credit balance method
                                 double amountValue;
                                 try {
                                     // A non-numeric amount such as "12a" puts an error on the
                                     // amount field and sends nothing.
                                     amountValue = Double.parseDouble(billAmount);
                                 } catch (NumberFormatException e) {
                                     editBillAmount.setError("Enter a valid amount");
                                     return;
                                 }
                                 // For example, an amount of 1500 against a wallet balance of 1200
                                 // shows the toast and sends no request.
                                 if (amountValue > AppController.walletAmount) {
                                     Toast.makeText(ElectricityActivity.this, "Recharge Amount " + billAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                 }
                                 else {
                                     try {
                            uniqueID = UUID.randomUUID().toString();
                            electricityParams.put("MethodName", "RechargeRequest");
                            // A fresh random GUID goes with each wallet request.
                            electricityParams.put("GUID", uniqueID);
                            params = new HashMap<>();
                            params.put("Request", electricityParams.toString());
                            params.put("DeviceID", AppController.deviceID);
                            Log.d("String Request", electricityParams.optString("MethodName"));
                        }
                         catch (JSONException e) {
                       e.printStackTrace();
                        }
                        hud.show();
                        apiService.getRechargeReq(params).enqueue(
                                new Callback<GetRechargeRequestResponseBean>() {
                            @Override
                            public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                            //Dismiss Dialog
                            hud.dismiss();
                            // Success needs two checks: a top-level statuscode of "TXN" and a data
                            // status of "0". Any other data status shows the server message, and a
                            // non-TXN statuscode shows the top-level status.
                            if (response != null && response.body() != null) {
                                //Status Code TXN
                                if (response.body().getStatuscode().equals("TXN"))
                                {
                                    if (response.body().getData() != null)
                                    {
                                        if (response.body().getData().getStatus().equals("0"))
                                        {
                                            showSeackBar(response.body().getData().getMessage());
                                            // The alert's OK button finishes the activity after a
                                            // successful payment. context is this activity, set in
                                            // bindViews.
                                            Utility.getInstance().showDialogAlert(context, "Bill Payment Status", response.body().getData().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                                @Override
                                                                public void onclick(boolean status, String getName) {
                                                                    finish();
                                                                }
                                                            });
                                        }
                                        else
                                        {
                                            showSeackBar(response.body().getData().getMessage());
                                        }
                                    }
                                } else
                                {
                                    showSeackBar(response.body().getStatus());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable t) {
                            //Dismiss Dialog
                            hud.dismiss();
                            showSeackBar(getResources().getString(R.string.server_error));
                        }
                    });
                     }
                    }
                                }
                            });
                       } catch (Exception e) {
                         }

                        }
                    }
                    else {
                        editCANo.setError("Enter Consumer Account (CA) Number");
                    }
                }
                else {
                    Snackbar.make(findViewById(R.id.toolbar), "Select Electricity Operator", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        //check promo code
        btn_promoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read when the button is pressed and checked with a "GetPromoCode"
                // request.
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
                    Log.d("String Request", promoParams.optString("MethodName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hud.show();
                apiService.getPromoCode(params).enqueue(new Callback<GetPromoCodeResponseBean>() {
                    @Override
                    public void onResponse(Call<GetPromoCodeResponseBean> call, Response<GetPromoCodeResponseBean> response) {
                        //Dismiss Dialog
                        hud.dismiss();
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    if (response.body().getStatuscode().equals("TXN")) {
                                        // Status 0 means the code was accepted. The code now in
                                        // the field is stored as promo and sent with the next bill
                                        // payment.
                                        if (response.body().getData().get(0).getStatus()==0) {
                                            promo = editPromo.getText().toString().trim();
                                            showSeackBar(response.body().getData().get(0).getMessage());
                                        } else {
                                            // A rejected code clears promo, so a code accepted
                                            // earlier is not sent.
                                            promo = "";
                                            showSeackBar(response.body().getStatus());
                                        }
                                    } else {
                                        showSeackBar(response.body().getStatus());
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions such as an empty data list are only logged; the HUD
                                // is already dismissed above.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPromoCodeResponseBean> call, Throwable t) {
                        //Dismiss Dialog
                        hud.dismiss();
                        showSeackBar(ElectricityActivity.this.getResources().getString(R.string.server_error));
                    }
                });
            }
        });

        //Mor Button
        img =(ImageView)findViewById(R.id.arrow_layout);
        infoLayout=(LinearLayout)findViewById(R.id.info_layout);
        morLayout =(LinearLayout)findViewById(R.id.mor_option);
        // Toggles the extra-info section and flips the arrow icon to match its visibility.
        morLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(infoLayout.getVisibility()==View.GONE){
                    img.setImageResource(R.drawable.ic_up_arrow);
                    infoLayout.setVisibility(View.VISIBLE);
                }else{
                    img.setImageResource(R.drawable.ic_down_arrow);
                    infoLayout.setVisibility(View.GONE);
                }
            }
        });

        //Electrictrirty id =7
        //getOperator
        getOperators("7");
    }

    /**
     * Appends the placeholder and every cached operator whose service type id equals sID to the
     * two lists in matching order. If the cache is null, the NullPointerException is caught and
     * only the placeholder is left.
     */
    private void getOperators(String sID){
        //request for electricity opr
        try {
            operatorlist.add("Select Operator");

            for (int i = 0; i < AppController.operatorLists.size(); i++)
            {
                if (AppController.operatorLists.get(i).getSeviceTypeID().equals(sID))
                {
                    operatorList.add(AppController.operatorLists.get(i));
                    operatorlist.add(AppController.operatorLists.get(i).getOperatorName());
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // After loading the items, the spinner selects the operator passed in as operId, at index
        // i + 1 to skip the placeholder. For example, operId matching operatorList index 2 selects
        // spinner index 3.
        if (operatorList != null && operatorlist != null) {
            electricityOperator.setItems(operatorlist);
            for (int i=0;i<operatorList.size();i++)
            {
                if (operId == operatorList.get(i).getOperatorID())
                {
                    //Spinner position + 1
                    electricityOperator.setSelectedIndex(i + 1);
                    operatorName = operatorList.get(i).getOperatorName();
                    // Called directly so the cashback card reflects the preselected operator
                    // without waiting for a user selection.
                    setCashback(i + 1);
                    break;
                }
            }
        }

        electricityOperator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                //0 index - default spinner text "Select Operator"
                if (position != 0) {
                    // The description is split at ':'. For example, "Surcharge : 5" gives parts[0]
                    // = "Surcharge ", with the trailing space, which matches the check below.
                    String surcharge = operatorList.get(position - 1).getDescription();
                    String[] parts = surcharge.split(":");
                    Log.d("Surcharge", parts[0]);

                // The billing-unit input is shown only for operator code MSEDCL and hidden for
                // every other operator.
                if (operatorList.get(position-1).getOperatorCode().equalsIgnoreCase("MSEDCL")){
                    ll_biligUni.setVisibility(View.VISIBLE);
                }else {
                    ll_biligUni.setVisibility(View.GONE);
                }

                    if (parts[0].equals("Surcharge "))
                    {
                        surchargeLayout.setVisibility(View.VISIBLE);
                        // Shows the whole description, not just the part after the colon.
                        surchargeCommission.setText(surcharge);
                    } else
                    {
                        surchargeLayout.setVisibility(View.GONE);
                    }
                }
                // Runs for every position, including the placeholder, which setCashback ignores.
                setCashback(position);
            }
        });
    }

    /**
     * Shows the bill-fetch button only when AppController.billFetchRequests is set, and wires its
     * click to a lookup on the separate client.
     */
    private void setBillFetch() {
        btnBillFetch = (LinearLayout) findViewById(R.id.linearBillFetch);
        if (AppController.billFetchRequests) {
            btnBillFetch.setVisibility(View.VISIBLE);
        } else {
            btnBillFetch.setVisibility(View.GONE);
        }

        btnBillFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billUnitNo = editCycleUnitNo.getText().toString().trim();
                billAmount = editBillAmount.getText().toString().trim();
                processCycle = editProcessingCycle.getText().toString().trim();
                CANo = editCANo.getText().toString().trim();

                cusName = editConsumerName.getText().toString().trim();
                cusMobile = getEditConsumerMobile.getText().toString().trim();

                // Uses the same operator and CA-number checks, with the same messages, as the
                // proceed button.
                int index = electricityOperator.getSelectedIndex();
                if(index!=0) {
                    if (CANo.length() > 0) {
                    operatorCode = operatorList.get(index - 1).getOperatorCode();
                    // The lookup request is a flat map rather than a JSON string, and its keys are
                    // the ones the second client's getBillFetch call receives.
                    HashMap<String,String> param1=new HashMap<>();
                    param1.put("memberid","YOUR_MEMBER_ID");
                    param1.put("pin","YOUR_PIN");
                    param1.put("number",CANo);
                    param1.put("operator",operatorCode);
                    param1.put("amount","10");
                    param1.put("account","");
                    param1.put("format","json");

                // UHBV requires the customer mobile as "othervalue" and stops with a toast if it
                // is blank. Other operators send the processing cycle, or the billing unit when
                // the cycle is empty; for example, cycle "" and unit "4501" send "4501".
                if (operatorCode.equalsIgnoreCase("UHBV")) {
                    if(getEditConsumerMobile.getText().toString().trim().equalsIgnoreCase("")){

                        Toast.makeText(ElectricityActivity.this, "Enter Customer Mobile", Toast.LENGTH_SHORT).show();
                        return;

                    }else {
                        param1.put("othervalue",getEditConsumerMobile.getText().toString().trim());
                    }

                }else {
                    if(!processCycle.isEmpty()){
                        param1.put("othervalue",processCycle);
                    }
                    else {
                        param1.put("othervalue",billUnitNo);
                    }
                }

                    hud.show();
                // This call uses the client from RetrofitBuilderCyrus rather than apiService, so
                // it goes through a different Retrofit configuration.
                RetrofitBuilderCyrus.getClientCyrus().create(APIService.class).getBillFetch(param1).enqueue(new Callback<GetBillFetchResponseBean>() {
                    @Override
                    public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                        //Dismiss Dialog
                        hud.dismiss();
                        if (response != null) {
                            try
                            {
                                if (response.body() != null) {
                                    // Both "TXN" and "ERR" open the detail dialog when data is
                                    // present, passing the top-level status along. Other status
                                    // codes only show a snackbar.
                                    if (response.body().getStatuscode().equals("TXN")
                                            || response.body().getStatuscode().equals("ERR")) {
                                        if (response.body().getData() != null) {
                                            Utility ut = new Utility(context);
                                            // The amount chosen in the detail dialog is written
                                            // into the amount field. That fires the TextWatcher
                                            // and recomputes the cashback.
                                            ut.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                @Override
                                                public void onclick(boolean status, String amount) {
                                                    editBillAmount.setText(amount);
                                                }
                                            });
                                            ut.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), ElectricityActivity.this);
                                        }
                                    } else {
                                        showSeackBar(response.body().getStatus());
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading the body is reported as the generic
                                // server error.
                                e.printStackTrace();
                                showSeackBar(ElectricityActivity.this.getResources().getString(R.string.server_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBillFetchResponseBean> call, Throwable t) {
                        //Dismiss Dialog
                        hud.dismiss();
                        showSeackBar(ElectricityActivity.this.getResources().getString(R.string.server_error));
                    }
                });

    }
            else {
                        editCANo.setError("Enter Consumer Account (CA) Number");
                    }
                }
                else {
                    Snackbar.make(findViewById(R.id.toolbar), "Select Electricity Operator", Snackbar.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Inflates R.layout.popup as a focusable popup centred over the main layout. Any touch on its
     * content dismisses it.
     */
    private void initiatePopupWindow() {
        try {
            //We need to get the instance of the LayoutInflater
            LinearLayout mainLay=(LinearLayout)findViewById(R.id.mainLayout);
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.popup, null);
            final PopupWindow pw = new PopupWindow(
                    layout,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
             pw.showAtLocation(mainLay, Gravity.CENTER, 0, 0);
             layout.setOnTouchListener(new View.OnTouchListener() {
              @Override
                 public boolean onTouch(View v, MotionEvent event) {
                      pw.dismiss();
                     return true;
                 }
             });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the billAmount field, not the EditText, so callers must copy the input first. It only
     * rejects an empty value; "0" passes.
     */
    private boolean validateAmount()
    {
        if (!TextUtils.isEmpty(billAmount)) {
            return true;
        } else
            editBillAmount.setError("Amount can't be blank");
            return false;
    }

    /**
     * Sets up the toolbar, progress HUD, form views and the stored user details. It also creates
     * the main apiService client, so every other handler depends on it having run.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before the getSupportActionBar calls below, which rely on the toolbar being
        // installed as the action bar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.requestURL = "https://api.billpay.example/api/testing/AndroidServices_Testing.aspx?";
        pdialog = (AVLoadingIndicatorView) findViewById(R.id.pbMainProgresss);
        // An indeterminate spinner HUD, shown around each network call and dismissed in its
        // callbacks.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        electricityOperator = (MaterialSpinner) findViewById(R.id.electricity_provider);
        editPromo = (TextInputEditText) findViewById(R.id.promo_code);
        editCANo = (TextInputEditText) findViewById(R.id.input_consumer_number);
        editBillAmount = (TextInputEditText) findViewById(R.id.input_bill_amount);
        editProcessingCycle = (CustomEditText) findViewById(R.id.input_processing_cycle);
        editCycleUnitNo = (TextInputEditText) findViewById(R.id.input_unitno);
        editConsumerName=(TextInputEditText) findViewById(R.id.input_cus_name);
        getEditConsumerMobile=(TextInputEditText) findViewById(R.id.input_cus_mobile);
        surchargeCommission = (TextView) findViewById(R.id.surcharge_commision);
        surchargeLayout = (LinearLayout) findViewById(R.id.surcharge_layout);
        btn_proceed = (Button) findViewById(R.id.electricityrecharge);
        btn_promoApply = (Button) findViewById(R.id.promo_check);
        prefManager = new PrefManager(getApplicationContext());
        // Credentials and contact details come from the stored user map. The proceed, gateway and
        // promo requests all reuse them.
        HashMap<String, String> userDetail = prefManager.getUserDetails();
        this.UserID = userDetail.get("userId");
        this.Password = userDetail.get("password");
        this.customerName = userDetail.get("firstName");
        this.mobile = userDetail.get("mobile");
        this.ipAddress = userDetail.get("ipAddress");
        this.imeiNo = userDetail.get("imeiNo");
        this.email = userDetail.get("email");
        this.apiService = RetrofitBuilder.getClient().create(APIService.class);
        // Kept so anonymous callbacks can pass this activity to Utility dialogs.
        this.context = this;
        this.txtValue = (TextView) findViewById(R.id.txtTotalVl);
        this.txtCashBackAmt = (TextView) findViewById(R.id.txtCashBack);
        this.txtCashBackTl = (TextView) findViewById(R.id.txtCashbackTl);
        this.ll_biligUni = (LinearLayout) findViewById(R.id.ll_biligUni);

        // Recomputes cashback after each edit to the amount, passing the spinner's selected index
        // despite the local variable's name.
        editBillAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int operatorID=electricityOperator.getSelectedIndex();
                setCashback(operatorID);
            }
        });

    }

    /**
     * Registers for connectivity callbacks each time the activity resumes, and shows the offline
     * snackbar straight away if there is already no connection.
     */
    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(ElectricityActivity.this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores the isConnected argument and asks ConnectivityReceiver again. It shows an
        // indefinite white-text snackbar whose RETRY action only re-registers the listener.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(ElectricityActivity.this);
    }

    /**
     * All short messages are anchored to the toolbar view.
     */
    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_SHORT).show();
    }

  /**
   * Either app type leaves the promo-code row hidden.
   */
  private void setPromoCodeLayout() {
        LinearLayout ll_promoCode = (LinearLayout) findViewById(R.id.ll_promoCode);
        if (prefManager.getAPPType().equals("B2C")) {
            ll_promoCode.setVisibility(View.GONE);
        } else {
            ll_promoCode.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the cashback card for a spinner position; position 0 is the placeholder and is
     * skipped. With cashback "2%" and amount "500", "2" is parsed and 500 * 2 / 100 = 10.0 is
     * shown after the currency symbol. An empty amount counts as 0. If parsing fails, the total
     * and rate labels are already updated but the cashback amount keeps its old text.
     */
    private void setCashback(int position) {
        if (position > 0) {
            try {

                txtValue.setText(getResources().getString(R.string.Rs) + editBillAmount.getText().toString().trim());
                txtCashBackTl.setText("Instant Cashback : "+operatorList.get(position - 1).getCashback());

                String commission = operatorList.get(position - 1).getCashback().replaceAll("[%]", "").trim();
                String getAmount = editBillAmount.getText().toString().trim();
                if(getAmount==null||getAmount.equalsIgnoreCase("")) {
                    getAmount = "0";
                }
                double am = Double.parseDouble(getAmount);
                double cashBackAmt = (am * Double.parseDouble(commission)) / 100;
                txtCashBackAmt.setText(getResources().getString(R.string.Rs) + String.valueOf(cashBackAmt));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Overload with no argument; both branches make the cashback card visible, whatever the app
     * type.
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
