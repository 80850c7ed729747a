/*
 * Runs a data card recharge screen. The operator and circle spinners are filled from lists cached
 * on AppController, with operators filtered to service type "3", and either can be preselected
 * from intent extras. Once both are chosen, a tariff-plan panel appears, and editing the amount or
 * choosing an operator refreshes a cashback preview based on the operator's percentage. The
 * recharge button checks the number, operator, circle and amount, builds one JSON request, then a
 * payment dialog sends it either as a wallet-funded RechargeRequest or as a gateway
 * RechargeRequestViaPG that hands off to MerchantActivity. Credentials and profile values come
 * from PrefManager in bindViews, so bindViews has to run before any request, listener or
 * preference lookup.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Tabview.TariffPlanDataCard;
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

public class DatacardActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * operatorlist holds the names shown in the operator spinner, with a placeholder at index 0.
     * operatorList holds the matching beans with no placeholder, so spinner position p maps to
     * operatorList.get(p - 1).
     */
    public ArrayList<String> operatorlist = new ArrayList<>();
    public ArrayList<GetOperatorResponseBean.DataBean> operatorList= new ArrayList<>();
    private Toolbar toolbar;
    private AVLoadingIndicatorView pdialog;
    private PrefManager prefManager;
    private MaterialSpinner operator,circule;
    private TextInputEditText editDataCardNo,editRechargeAmt,editPromo;
    private Button btn_recharge,btn_promoApply;
    /**
     * The user and contact values are loaded once in bindViews. promo stays null until a promo
     * check succeeds. dataCardNo and rechargeAmount are captured on each recharge click so the
     * payment dialog callbacks use the values from that click.
     */
    private String Password, UserID, promo, requestURL, dataCardNo, email,mobile, operatorCode, circleName, operatorName, rechargeNumber, rechargeAmt, rechargeAmount;
    private int circleCode;
    /**
     * cirId and operId come from intent extras and are used only to preselect the spinners,
     * defaulting to 0 when absent. operatorId and circleId are the IDs actually sent with a
     * recharge.
     */
    private int cirId, operId,operatorId,circleId;
    private HashMap<String, String> params;
    private JSONArray arr;
    /**
     * datacardParams is rebuilt on every recharge click. The payment branch the user picks then
     * adds its own MethodName and extra keys to it before it is serialised.
     */
    private JSONObject obj, promoParams,operatorParameter,datacardParams;
    private APIService apiService;
    private KProgressHUD hud;
    private Context context;
    /**
     * Each flag becomes true once a real item is chosen in its spinner. browserplan shows the
     * tariff panel only when both are true, and this code never sets them back to false.
     */
    private boolean operatorFlag,circleFlag;
    private TextView fetch_browse,txtValue,txtCashBackAmt,txtCashBackTl,surchargeCommission;
    private LinearLayout layout,surchargeLayout;
    private static Boolean operatorFetch = true;
    /**
     * A new random value is made on every recharge click and sent as GUID in the wallet request.
     */
    private String uniqueID;
    private String imeiNo,ipAddress,customerName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews must come before setPromoCodeLayout, because setPromoCodeLayout reads
        // prefManager, which bindViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datacard_layout);
        bindViews();
        setPromoCodeLayout();
        // Extras are optional and each key is handled on its own, so any subset can preselect the
        // form.
        Bundle apibundle = getIntent().getExtras();
        if (apibundle != null){
            if (apibundle.containsKey("number")){
                rechargeNumber = apibundle.getString("number");
                editDataCardNo.setText(rechargeNumber);
                editDataCardNo.setSelection(rechargeNumber.length());
            }
            if (apibundle.containsKey("circle")){
                // The circle extra is read as a string and parsed. A non-numeric value throws
                // NumberFormatException here, while the operator and amount extras are read with
                // getInt.
                cirId = Integer.parseInt(apibundle.getString("circle"));
            }
            if (apibundle.containsKey("operator")){
                operId = apibundle.getInt("operator");
            }
            if (apibundle.containsKey("amount")){
                // Calling setText on the amount field fires the TextWatcher attached in bindViews,
                // which refreshes the cashback preview.
                rechargeAmt = String.valueOf(apibundle.getInt("amount"));
                editRechargeAmt.setText(rechargeAmt);
                editRechargeAmt.setSelection(rechargeAmt.length());
            }
        }
        /** *******PROMO CODE CHECK************* **/
        btn_promoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent with the stored credentials. The JSON is wrapped as the
                // "Request" form value next to the DeviceID.
                String promoCode = editPromo.getText().toString().trim();
                try {
                    promoParams = new JSONObject();
                    promoParams.put("MethodName", "GetPromoCode");
                    promoParams.put("UserID", UserID);
                    promoParams.put("Password", Password);
                    promoParams.put("PromoCode", promoCode);
                    params = new HashMap<String, String>();
                    params.put("Request", promoParams.toString());
                    params.put("DeviceID", AppController.deviceID);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // The HUD is shown before the call is queued and dismissed in both onResponse and
                // onFailure, so it cannot stay on screen after a reply.
                hud.show();
                Call<GetPromoCodeResponseBean> call = apiService.getPromoCode(params);
                call.enqueue(new Callback<GetPromoCodeResponseBean>() {
                    @Override
                    public void onResponse(Call<GetPromoCodeResponseBean> call, Response<GetPromoCodeResponseBean> response) {
                        hud.dismiss();
                        if (response != null) {
                            // Any exception while reading the body, such as an empty data list at
                            // get(0), is caught and nothing is shown to the user.
                            try {
                                if(response.body()!=null){
                                    // "TXN" means the server processed the request. An inner
                                    // status of 0 accepts the code, and promo is re-read from the
                                    // field at reply time. Any other status clears promo, so a
                                    // rejected code is not sent with a recharge.
                                    if (response.body().getStatuscode().equals("TXN")) {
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
                // Values are trimmed and stored in fields before validation, because
                // validateAmount and the dialog callbacks read these fields, not the views.
                dataCardNo = editDataCardNo.getText().toString().trim();
                rechargeAmount = editRechargeAmt.getText().toString().trim();
                // Index 0 is the placeholder in both spinners, so a selected index of 0 means
                // nothing was chosen.
                int position = operator.getSelectedIndex();
                int circlePosition = circule.getSelectedIndex();
                // Only emptiness of the number is checked here, with no length or digit check.
                // Errors are reported in order: number, then operator, then circle, then amount.
                if (editDataCardNo.length() > 0){
                    if (position != 0){
                        if (circlePosition != 0){
                            // validateAmount reads rechargeAmount, which was set just above, so
                            // that assignment must stay before this call.
                            if (validateAmount()){
                                operatorId = operatorList.get(position - 1).getOperatorID();
                                // The circle position indexes AppController.circleListClass, so
                                // that list must be in the same order as AppController.circleList,
                                // which fills the spinner in getOperator.
                                circleId = AppController.circleListClass.get(circlePosition - 1).getCircleID();
                                uniqueID = UUID.randomUUID().toString();
                                datacardParams = new JSONObject();
                                try {
                                    datacardParams.put("UserID", UserID);
                                    datacardParams.put("Password", Password);
                                    datacardParams.put("Number", dataCardNo);
                                    datacardParams.put("Amount", rechargeAmount);
                                    datacardParams.put("Operator", operatorId);
                                    datacardParams.put("Circle", circleId);
                                    // The bill-payment and coupon fields are sent empty, and the
                                    // coupon amount is sent as "0", since a data card recharge
                                    // does not use them.
                                    datacardParams.put("CANumber", "");
                                    datacardParams.put("Cycle", "");
                                    datacardParams.put("DueDate", "");
                                    datacardParams.put("Account", "");
                                    datacardParams.put("IPAddress", ipAddress);
                                    datacardParams.put("IMEINumber", imeiNo);
                                    datacardParams.put("CustomerName", customerName);
                                    datacardParams.put("CustomerMobile", mobile);
                                    datacardParams.put("CoupanCodeStr", "");
                                    datacardParams.put("CoupanAmount", "0");
                                    // If no promo code has been accepted, promo is null and an
                                    // empty code is sent.
                                    datacardParams.put("PromoCode", promo == null ? "" : promo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                params = new HashMap<String, String>();
                                // The dialog reports the id of the chosen radio button. Only the
                                // wallet and gateway ids are handled, and any other id does
                                // nothing.
                                Utility.getInstance().showPaymentDialog(DatacardActivity.this, new DialoPaymentInterfaceClickListner() {
                                    @Override
                                    public void onclick(int which) {

                                        switch (which){
                                            case R.id.radioCreditBalance:
                                                double amountValue;
                                                try {
                                                    // The amount is parsed only for the balance check.
                                                    // For example, "abc" marks the field with an error
                                                    // and returns without sending a request.
                                                    amountValue = Double.parseDouble(rechargeAmount);
                                                } catch (NumberFormatException e) {
                                                    editRechargeAmt.setError("Enter a valid amount");
                                                    return;
                                                }
                                                // With amount 250 and walletAmount 200.0, a toast is
                                                // shown and nothing is sent. With 150, the request
                                                // proceeds.
                                                if (amountValue  > AppController.walletAmount) {
                                                    Toast.makeText(DatacardActivity.this, "Recharge Amount " + rechargeAmount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                try {
                                                    // MethodName and GUID are added to this click's
                                                    // datacardParams just before serialising. Because
                                                    // put replaces an existing key, choosing a branch
                                                    // again overwrites these values.
                                                    datacardParams.put("MethodName", "RechargeRequest");
                                                    datacardParams.put("GUID", uniqueID);
                                                    params = new HashMap<String, String>();
                                                    params.put("Request", datacardParams.toString());
                                                    params.put("DeviceID", AppController.deviceID);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                hud.show();
                                                Call<GetRechargeRequestResponseBean> callRecharge = apiService.getRechargeReq(params);
                                                callRecharge.enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                    @Override
                                                    public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {

                                                        hud.dismiss();
                                                        if (response != null) {
                                                            if (response.body() != null) {
                                                                // Success needs both "TXN" and a data status of the
                                                                // string "0". Only then does the alert appear, and
                                                                // its Ok button closes the screen. Other statuses
                                                                // show the server message and leave the form open.
                                                                if (response.body().getStatuscode().equals("TXN")) {
                                                                    if (response.body().getData() != null){
                                                                        if (response.body().getData().getStatus().equals("0")) {
                                                                            showSeackBar(response.body().getData().getMessage());
                                                                            // context is the activity, assigned in bindViews.
                                                                            Utility.getInstance().showDialogAlert(context, "Bill Payment Status", response.body().getData().getMessage() , "Ok", new DialoInterfaceClickListner() {
                                                                                @Override
                                                                                public void onclick(boolean which, String msg) {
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
                                                break;
                                            case R.id.radioMakePayment:
                                                try {
                                                    // The gateway branch skips the wallet balance check
                                                    // and does not add GUID. The server's reply decides
                                                    // the amount actually charged.
                                                    datacardParams.put("MethodName", "RechargeRequestViaPG");
                                                    datacardParams.put("PGName", "RazorPay");
                                                    params = new HashMap<String, String>();
                                                    params.put("Request", datacardParams.toString());
                                                    params.put("DeviceID", AppController.deviceID);
                                                    hud.show();
                                                    Call<GetRechargeReqPGResponseBean> callReq = apiService.getRechargeReqPG(params);
                                                    callReq.enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                        @Override
                                                        public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                            hud.dismiss();
                                                            // One condition guards against a null body, a
                                                            // non-TXN status and a missing or empty data list
                                                            // before get(0) is read.
                                                            if (response.body() != null && response.body().getStatuscode().equalsIgnoreCase("TXN") && response.body().getData() != null && !response.body().getData().isEmpty()) {
                                                                String netAmount = response.body().getData().get(0).getNetAmount();
                                                                String transId = response.body().getData().get(0).getTransactionID();
                                                                // MerchantActivity receives the server's net amount
                                                                // and transaction ID, not the typed amount, plus the
                                                                // user's contact details. This screen then finishes.
                                                                Intent intent = new Intent(DatacardActivity.this, MerchantActivity.class);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                intent.putExtra("amount", netAmount);
                                                                intent.putExtra("transId", transId);
                                                                intent.putExtra("type", "Recharge");
                                                                intent.putExtra("Email", email);
                                                                intent.putExtra("mobileno", mobile);
                                                                intent.putExtra("name", customerName);
                                                                startActivity(intent);
                                                                finish();
                                                            } else {
                                                                // When the body is null, the generic server-error
                                                                // text is shown instead of a server status.
                                                                Snackbar.make(findViewById(R.id.toolbar), response.body() != null ? response.body().getStatus() : getResources().getString(R.string.server_error), Snackbar.LENGTH_LONG)
                                                                        .show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<GetRechargeReqPGResponseBean> call, Throwable t) {
                                                            hud.dismiss();
                                                            showSeackBar(getResources().getString(R.string.server_error));
                                                        }
                                                    });
                                                }catch (JSONException e){
                                                    e.printStackTrace();
                                                }
                                                break;
                                        }
                                    }
                                });
                            }
                        }else {
                            Snackbar.make(findViewById(R.id.toolbar), "Select Circle Name",Snackbar.LENGTH_LONG).show();
                        }
                    }else {
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator Name",Snackbar.LENGTH_LONG).show();
                    }
                }else {
                    editDataCardNo.setError("Enter Valid Data Card number");
                }
            }
        });
        // The operator list is built after both click listeners are attached, and only operators
        // of service type "3" are kept for this screen.
        getOperator("3");
    }

    /**
     * Fills both spinners, applies any preselection from the extras, and installs the spinner
     * listeners. It appends to the two operator lists without clearing them, so each extra call
     * would add another placeholder and duplicate entries.
     */
    private void getOperator(String ServiceTypeID)
    {
        try
        {
            // The placeholder goes in first so that every real operator sits one index higher in
            // the spinner than in operatorList.
            operatorlist.add("Select Operator");
            for(int count = 0;count < AppController.operatorLists.size();count++)
            {
                // The service type is compared as a string, so it must equal "3" exactly to be
                // kept.
                if(AppController.operatorLists.get(count).getSeviceTypeID().equals(ServiceTypeID))
                {
                    operatorList.add(AppController.operatorLists.get(count));
                    operatorlist.add(AppController.operatorLists.get(count).getOperatorName());

                }
            }


            if(operatorList != null && operatorlist != null)
            {
                operator.setItems(operatorlist);
                // Circle names come from AppController.circleList, while lookups use
                // circleListClass. Entry d of circleListClass is shown at spinner index d + 1.
                circule.setItems(AppController.circleList);
                for(int d = 0; d < AppController.circleListClass.size(); d++) {
                    // For example, cirId 5 found at d = 2 selects spinner index 3. With no circle
                    // extra, cirId is 0 and matches only a circle whose ID is 0.
                    if (cirId == AppController.circleListClass.get(d).getCircleID()) {

                        circule.setSelectedIndex(d + 1);
                        circleName = AppController.circleListClass.get(d).getCircleName();
                        // The circle code is parsed to an int. A non-numeric code throws
                        // NumberFormatException, which the NullPointerException handler below does
                        // not catch.
                        circleCode = Integer.parseInt(AppController.circleListClass.get(d).getCircleCode());
                        break;
                    }
                }

                for (int count = 0; count < operatorList.size(); count++)
                {
                    // This uses the same offset as circles: operatorList entry count is shown at
                    // spinner index count + 1, and the matching cashback preview is set right
                    // away.
                    if (operId == operatorList.get(count).getOperatorID())
                    {
                        operator.setSelectedIndex(count + 1);
                        operatorName = operatorList.get(count).getOperatorName();
                        operatorCode = operatorList.get(count).getOperatorCode();
                        setCashback(count + 1);
                        break;
                    }
                }


                // When both spinners were preselected from extras, the flags are set here and the
                // tariff panel appears without any user action.
                if (circule.getSelectedIndex() > 0 && operator.getSelectedIndex() > 0) {
                    circleFlag = true;
                    operatorFlag = true;
                    browserplan();
                }


                circule.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                        // browserplan runs before circleCode and circleName are updated. This
                        // still works because the panel's click handler reads those fields only
                        // when tapped.
                        if (position != 0){
                            circleFlag = true;
                            browserplan();
                            circleCode = Integer.parseInt(AppController.circleListClass.get(position - 1).getCircleCode());
                            circleName = AppController.circleListClass.get(position - 1).getCircleName();
                        }
                    }
                });
                operator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, Object item)
                    {
                        if (position != 0){
                            operatorFlag = true;
                            browserplan();
                            operatorCode = operatorList.get(position - 1).getOperatorCode();
                            operatorName = operatorList.get(position - 1).getOperatorName();

                            // The surcharge panel depends on the text before the first colon.
                            // "Surcharge : 2%" gives "Surcharge " with a trailing space, so the
                            // full description is shown. "Commission: 1%" hides the panel.
                            String des = operatorList.get(position - 1).getDescription();
                            String[] parts = des.split(":");
                            String surcharge = parts[0];

                            Log.d("Surcharge",surcharge);
                            if (surcharge.equals("Surcharge ")){
                                surchargeLayout.setVisibility(View.VISIBLE);
                                surchargeCommission.setText(des);
                            }else {
                                surchargeLayout.setVisibility(View.GONE);
                            }
                            // Position is the spinner index, which setCashback maps back with
                            // position - 1.
                            setCashback(position);
                        }
                    }
                });
            }


        }
        catch (NullPointerException npe)
        {
            // Only a NullPointerException during setup is caught. It is printed, and any spinner
            // left unfilled stays that way.
            npe.printStackTrace();
        }
    }

    /**
     * Only emptiness is checked, and the value was already trimmed at click time. A parse check
     * happens later, only in the wallet branch.
     */
    private boolean validateAmount() {

        if (!TextUtils.isEmpty(rechargeAmount))
            return true;
        else {
            editRechargeAmt.setError("Amount can't be blank");
            return false;
        }
    }

    /**
     * Binds the views, builds the progress HUD, loads the stored user details, creates the API
     * client and attaches the amount watcher. Every request and listener in this screen relies on
     * these fields.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait....")
                .setMaxProgress(100);
        hud.setProgress(90);

        surchargeCommission = (TextView) findViewById(R.id.surcharge_commision);
        surchargeLayout = (LinearLayout) findViewById(R.id.surcharge_layout);
        layout = (LinearLayout) findViewById(R.id.tariffplan);
        operator = (MaterialSpinner) findViewById(R.id.operator_name);
        circule = (MaterialSpinner) findViewById(R.id.circule_name);
        editDataCardNo = (TextInputEditText) findViewById(R.id.input_datacard_number);
        editRechargeAmt = (TextInputEditText) findViewById(R.id.input_amount);
        editPromo = (TextInputEditText) findViewById(R.id.promo_code);
        btn_promoApply = (Button) findViewById(R.id.promo_check);
        btn_recharge = (Button) findViewById(R.id.datacardrecharge);
        prefManager = new PrefManager(getApplicationContext());

        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        // A key missing from the stored map yields null. org.json's put with a null value removes
        // the key, so that field is left out of the request JSON.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        email = user.get("email");
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        context = DatacardActivity.this;

        txtValue = (TextView) findViewById(R.id.txtTotalVl);
        txtCashBackAmt = (TextView) findViewById(R.id.txtCashBack);
        txtCashBackTl = (TextView) findViewById(R.id.txtCashbackTl);

        // Every edit to the amount recomputes the cashback for the currently selected operator.
        editRechargeAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Before an operator is chosen the index is 0, and setCashback ignores it.
                int position = operator.getSelectedIndex();
                setCashback(position);
            }
        });

    }

    @Override
    public void onResume() {
        // This screen re-registers as the connectivity listener on every resume. It shows the
        // offline notice right away only when there is no connection.
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // The passed flag is ignored and the connection state is queried again. The notice stays
        // until dismissed, and RETRY only re-registers the listener without re-sending any
        // request.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            // snackbar_text is the Material library's message view inside the Snackbar. It is
            // recoloured white here.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });

        }

    }

    /**
     * Re-registers this activity with AppController as the connectivity listener.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }
    /**
     * Shows the tariff panel only when both spinners have a real choice, otherwise hides it. The
     * click handler reads the operator and circle fields at tap time and uses request code 1,
     * which onActivityResult matches.
     */
    public void browserplan() {
        if (operatorFlag && circleFlag) {
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent buypostpaid = new Intent(DatacardActivity.this, TariffPlanDataCard.class);

                    buypostpaid.putExtra("operatorCode", operatorCode);
                    buypostpaid.putExtra("circleCode", circleCode);
                    buypostpaid.putExtra("circleName", circleName);
                    buypostpaid.putExtra("operatorName", operatorName);
                    startActivityForResult(buypostpaid,1);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                String amount = data.getStringExtra("Recharge Amount");
                editRechargeAmt.setText(amount);
            }
        }
    }
    /**Hides the PROMOCODE Layout***/
    private void setPromoCodeLayout() {
        LinearLayout promoLayout = (LinearLayout) findViewById(R.id.ll_promoCode);

        if (prefManager.getAPPType().equals("B2C")) {
            promoLayout.setVisibility(View.GONE);
        } else {
            promoLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Shows a long Snackbar anchored to the toolbar view, used for every server and promo message
     * on this screen.
     */
    private void showSeackBar(String massage) {
        Snackbar.make(findViewById(R.id.toolbar), massage,Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * position is the operator spinner index and is mapped to operatorList.get(position - 1).
     * Worked example: cashback "2%" and amount "500" give 500 * 2 / 100 = 10.0, shown with the
     * rupee prefix. An empty amount counts as 0, and a non-numeric amount or percentage throws,
     * which is caught and printed.
     */
    private void setCashback(int position){

        if (position > 0) {
            try {
                String cashback;
                // The total shows the raw typed amount text, not a parsed number.
                txtValue.setText("" + getResources().getString(R.string.Rs) + editRechargeAmt.getText().toString().trim());
                txtCashBackTl.setText(
                        "Instant Cashback : "+operatorList.get(position-1).getCashback());
                // Every "%" sign is stripped before parsing, so the percentage must otherwise be a
                // plain number.
                cashback = operatorList.get(position-1).getCashback().replaceAll("%","").trim();
                String cashbackAmountStr = editRechargeAmt.getText().toString().trim();
                double cashbackAmount = Double.parseDouble((cashbackAmountStr == null || cashbackAmountStr.equalsIgnoreCase("")) ? "0" : cashbackAmountStr ) * Double.parseDouble(cashback) / 100;
                txtCashBackAmt.setText("" + getResources().getString(R.string.Rs) + cashbackAmount);

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Makes the cashback card visible whether the app type is B2B or not.
     */
    private void setCashback() {

     CardView cooupunCodeLayout = (CardView) findViewById(R.id.card_cashBack);

        if (prefManager.getAPPType().equalsIgnoreCase( "B2B")) {
            cooupunCodeLayout.setVisibility(View.VISIBLE);
        } else {
            cooupunCodeLayout.setVisibility(View.VISIBLE);
        }

    }
}
