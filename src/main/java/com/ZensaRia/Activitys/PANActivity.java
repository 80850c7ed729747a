/*
 * Shows the PAN card token purchase screen. On creation it loads the PAN card settings from the
 * server. The purchase button then sends a recharge request built from those settings and the
 * stored user details. bindView must run first, because it creates the progress HUD and the
 * Retrofit service and reads UserID and Password from PrefManager, and getInstruction and APICall
 * use all of these. The success callback of getInstruction fills outletID, narration, tokenAMT,
 * the operator id and the link fields that the click listeners and getParamsValue read later. Both
 * network calls are asynchronous Retrofit enqueues; their callbacks dismiss the shared HUD and
 * report errors in a Snackbar.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Fragments.WebViewFragment;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.DialoPaymentInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetPANInfoResponesBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeRequestResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PANActivity extends AppCompatActivity {
    private KProgressHUD hud;
    /**
     * Replaced with a new map before each request. It carries two form fields: Request, holding
     * the JSON text, and DeviceID.
     */
    private HashMap<String, String> params = new HashMap<>();
    private String requestURL;

    private PrefManager prefManager;
    private Button btnPurchaseToken;
    private Toolbar toolbar;

    private TextView txtInstruction,txtUTIlogin,txtImaportInst,txtApply;

    /**
     * outletID starts as "" rather than null, so the equals check on purchase works before any
     * info response arrives. The other strings stay null until bindView or a TXN info response
     * sets them.
     */
    private String mobile,customerName,ipAddress,imeiNo,UserID,Password,narration,outletID = "",promo,
            panCardOperatorID,applyUrl,utiLoginURL,insturctionUrl,terms;
    private String email,uniqueID;

    /**
     * Stays 0 until a TXN info response sets it, and is sent as Amount in the recharge request.
     */
    private int tokenAMT;
    private APIService apiService;
    /**
     * Rebuilt by getParamsValue for every credit-balance payment, then extended with MethodName
     * and GUID.
     */
    private JSONObject rechargeParameter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pan);
        // bindView has to come first, because getInstruction calls hud.show() and sends UserID and
        // Password.
        bindView();

        getInstruction();

        txtInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // insturctionUrl is only set by a TXN info response, so a tap before then passes
                // null to the dialog.
                showInstruction(insturctionUrl);
            }
        });
        txtApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openWebView ignores the tap while applyUrl is still null, that is, before a TXN
                // info response.
                openWebView(applyUrl);
            }
        });

        txtUTIlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebView(utiLoginURL);
            }
        });

        btnPurchaseToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // outletID is still "" if the info call failed, returned a non-TXN status or has
                // not answered yet. In that case the user sees an alert, and the activity closes
                // once its button is pressed.
                if(outletID.equals("")){
                    Utility.getInstance().showDialogAlert(PANActivity.this, "OutletID Not Available", getResources().getString(R.string.outletMsg), "ok", new DialoInterfaceClickListner() {
                        @Override
                        public void onclick(boolean isButtonClick, String btnName) {
                            finish();
                        }
                    });
                }else {
                    APICall();
                }
            }
        });

    }


    /**
     * ACTION_VIEW lets the system choose an app for the link. A null link returns early and
     * nothing opens.
     */
    private void openWebView(String link) {
        if (link == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }

    private void APICall(){
        // A new GUID is made each time the purchase button opens the payment dialog, and it is
        // sent with the request that the dialog's choice triggers.
        uniqueID = UUID.randomUUID().toString();

        try {
            Utility.getInstance().showPaymentDialog(PANActivity.this, new DialoPaymentInterfaceClickListner() {
                @Override
                public void onclick(int id) {
                    int selectedId = id;

                    // Only the credit-balance choice sends anything. Any other id returned by the
                    // dialog does nothing here.
                    if (selectedId == R.id.radioCreditBalance) {
                        try {
                            // A JSONException while building the body is only logged, and the
                            // request is still sent with whatever was added.
                            getParamsValue();
                            rechargeParameter.put("MethodName", "RechargeRequest");
                            rechargeParameter.put("GUID", uniqueID);
                            params = new HashMap<>();
                            params.put("Request", rechargeParameter.toString());
                            params.put("DeviceID", AppController.deviceID);
                        }catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // Shown just before the enqueue. Both onResponse and onFailure dismiss it.
                        hud.show();
                        apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                            @Override
                            public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {

                                hud.dismiss();
                                if (response != null && response.body() != null) {
                                    // Success needs two checks: the top-level statuscode must be
                                    // "TXN" and the data status must be "0". Then the server
                                    // message is toasted and the screen closes. Any other data
                                    // status shows the data message in a Snackbar, and a non-TXN
                                    // code shows the top-level status. A null body or null data
                                    // only hides the HUD.
                                    if(response.body().getStatuscode().equals("TXN")) {
                                        if (response.body().getData() != null) {
                                            if (response.body().getData().getStatus().equals("0")) {
                                                Toast.makeText(getApplicationContext(), response.body().getData().getMessage(), Toast.LENGTH_LONG).show();
                                                finish();
                                            } else {
                                                showSeackBar(response.body().getData().getMessage());
                                            }
                                        }
                                    }else {
                                        showSeackBar(response.body().getStatus());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable t) {
                                // Called on network errors or when the response cannot be
                                // converted. The user sees the generic server_error text.
                                hud.dismiss();
                                showSeackBar(getResources().getString(R.string.server_error));
                            }
                        });
                    }
                }
            });
        }catch ( Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Passes the URL to WebViewFragment through the "webViewURL" argument and shows it as a dialog
     * with the tag "dialogFragment".
     */
    private void showInstruction(String link) {
        DialogFragment dialogFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webViewURL", link);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
    }

    /**
     * Sends a GetPancardInfo request with the stored credentials, wrapped in the same Request and
     * DeviceID form as the recharge call.
     */
    private void getInstruction(){
        try {
            hud.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "GetPancardInfo");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);

            params = new HashMap<>();
            params.put("Request", jsonObject.toString());
            params.put("DeviceID", AppController.deviceID);

            // Builds a separate APIService from RetrofitBuilder here instead of using the
            // apiService field.
            RetrofitBuilder.getClient().create(APIService.class).getPANIfo(params).enqueue(new Callback<GetPANInfoResponesBean>() {
                @Override
                public void onResponse(Call<GetPANInfoResponesBean> call, Response<GetPANInfoResponesBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        if(response.body().getStatuscode().equals("TXN")) {
                            // On TXN the server data is copied into fields used later. HowToApply
                            // and Instructions come back as paths that are appended to a fixed
                            // base address, while the UTI portal login URL is used exactly as
                            // returned.
                            outletID = response.body().getData().getOutletID();
                            narration = response.body().getData().getNarration();
                            tokenAMT = response.body().getData().getTokenAmount();
                            applyUrl = "https://payportal.example"+response.body().getData().getHowToApply();
                            utiLoginURL = response.body().getData().getUTIPortalLoginURL();
                            insturctionUrl ="https://payportal.example"+response.body().getData().getInstructions();
                            terms = response.body().getData().getTerms();
                            // The terms arrive as HTML, and Html.fromHtml turns them into styled
                            // text for the important-instructions view.
                            txtImaportInst.setText(Html.fromHtml(terms));

                            // String.valueOf turns the operator id into the text sent as Operator
                            // in the recharge request.
                            panCardOperatorID = String.valueOf(response.body().getData().getPancardOperatorID());

                        }else {
                            showSeackBar(response.body().getStatus());
                        }
                    }
                }
                @Override
                public void onFailure(Call<GetPANInfoResponesBean> call, Throwable t) {
                    hud.dismiss();
                    showSeackBar(getResources().getString(R.string.server_error));
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void bindView() {
        //INITIALIZE TOOLBAR
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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

        txtUTIlogin = findViewById(R.id.txtlogin);
        txtImaportInst = findViewById(R.id.txt_impInstruction);
        btnPurchaseToken = findViewById(R.id.btnPuchaseToken);
        txtApply = findViewById(R.id.txt_apply);
        txtInstruction = findViewById(R.id.txtInstruction);

        prefManager = new PrefManager(this);
        // Missing keys come back as null from HashMap.get, and the null values are then sent as
        // they are in both requests.
        HashMap<String,String>user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        customerName = user.get("firstName");
        mobile = user.get("mobile");

        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        email = user.get("email");

        // An indeterminate spinner labelled "Please wait". This one HUD is shared by both
        // requests.
        hud = KProgressHUD.create(PANActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        apiService = RetrofitBuilder.getClient().create(APIService.class);


    }

    private void showSeackBar(String msg) {
        // Anchored to the toolbar view, so the message shows in this activity's window.
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Maps the stored fields onto the recharge keys: outletID becomes Number, tokenAMT becomes
     * Amount and narration becomes CANumber. Circle is a fixed value, the bill fields are empty
     * and the coupon amount is "0".
     */
    private void getParamsValue() {

        rechargeParameter = new JSONObject();
        try {
            rechargeParameter.put("UserID", UserID);
            rechargeParameter.put("Password", Password);
            rechargeParameter.put("Number", outletID);
            rechargeParameter.put("Amount", tokenAMT);
            rechargeParameter.put("Operator",panCardOperatorID);
            rechargeParameter.put("Circle", "19");
            rechargeParameter.put("CANumber", narration);
            rechargeParameter.put("Cycle", "");
            rechargeParameter.put("DueDate", "");
            rechargeParameter.put("Account", "");
            rechargeParameter.put("IPAddress", ipAddress);
            rechargeParameter.put("IMEINumber", imeiNo);
            rechargeParameter.put("CustomerName", customerName);
            rechargeParameter.put("CustomerMobile", mobile);
            rechargeParameter.put("CoupanCodeStr", "");
            rechargeParameter.put("CoupanAmount", "0");
            rechargeParameter.put("PromoCode", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
