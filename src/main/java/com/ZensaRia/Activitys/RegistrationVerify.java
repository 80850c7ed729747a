/*
 * Verifies a one-time password for one of three flows chosen by the "verifyType" intent extra:
 * beneficiary registration, remitter registration, or beneficiary number verification. Each
 * request is a JSON object with a method name, the stored user ID and password, and flow-specific
 * fields. It is serialized into a single "Request" form field and posted through the inherited
 * execute call together with a flag string. Replies come back to onResponseHandler under that same
 * flag, which dismisses the progress dialog and branches on the reply's statuscode. A successful
 * remitter validation chains a second RemitterDetails request whose reply decides between remitter
 * registration, KYC upload and the tabbed screen. bindViews must run before any listener or
 * request, because it fills in the URL, credentials, IDs and shared JSON objects.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.DMR_ResponseBean.GetRemitterDetailResponseBean;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with AppController as the connectivity listener in onResume, so losing the
 * network shows an indefinite snackbar over the toolbar.
 */
public class RegistrationVerify extends com.ZensaRia.Utils.BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private KProgressHUD hud;
    /**
     * requestURL serves the Registration and Remitter flows and the non-beneficiary resend; the
     * Beneficiry flow posts to its own path instead.
     */
    private String requestURL, UserID, Password;
    private TextInputEditText editOTP;
    private View verify_btn;
    private String otpValue;
    /**
     * Both objects live for the whole screen and are reused on every submit or resend; put
     * replaces a key's value, so a second submit overwrites OTP and the other fields rather than
     * adding to them.
     */
    private JSONObject otpVerify,jObjectResendOtp;
    /**
     * keyId comes from the optional "Verify" extra; the value "VerifyNow" makes onCreate send an
     * OTP request immediately, without a tap.
     */
    private String beneficiaryId, remitterId, keyId;
    /**
     * Shared by the verify click and the non-beneficiary resend; each one builds a new map before
     * posting, so neither sends the other's request.
     */
    private HashMap<String, String> params;
    private TextView resendOTP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_verify);
        try {
            // Must run first: every line below dereferences views, the progress dialog or JSON
            // objects that bindViews creates.
            bindViews();
            // The verifyType string must match exactly and case-sensitively; if the extra is
            // absent, equals throws, the outer catch only prints it, and no click listeners are
            // attached.
            if (getIntent().getStringExtra("verifyType").equals("Registration")) {
                // The resend link shows for Registration and Beneficiry and is hidden for
                // Remitter; the click handler sets the same visibility again.
                resendOTP.setVisibility(View.VISIBLE);
            } else if (getIntent().getStringExtra("verifyType").equals("Remitter")) {
                resendOTP.setVisibility(View.GONE);
            } else if (getIntent().getStringExtra("verifyType").equals("Beneficiry")) {
                resendOTP.setVisibility(View.VISIBLE);
            }

            verify_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimming first means " 123456 " becomes "123456" and passes the length
                    // check, while "12345" gets the "Enter Valid OTP" toast; the characters
                    // themselves are not checked to be digits.
                    otpValue = editOTP.getText().toString().trim();
                    if (otpValue.length() == 6) {
                        try {
                            if (getIntent().getStringExtra("verifyType").equals("Registration")) {
                                // Registration validates against both IDs taken from the extras in
                                // bindViews; if an ID is null, put removes that key, so the
                                // request simply omits it.
                                otpVerify.put("MethodName", "BeneficiaryRegistration_Validate");
                                otpVerify.put("RemitterID", remitterId);
                                otpVerify.put("BeneficiaryID", beneficiaryId);
                                resendOTP.setVisibility(View.VISIBLE);
                                try {
                                    otpVerify.put("UserID", UserID);
                                    otpVerify.put("Password", Password);
                                    otpVerify.put("OTP", otpValue);

                                    // A new map on each submit, so the posted "Request" field
                                    // always holds the JSON as it stands after this click's puts.
                                    params = new HashMap<>();
                                    params.put("Request", otpVerify.toString());
                                    Log.d("GetRegistrationOTP", otpVerify.optString("MethodName"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (validateOTP()) {
                                    hud.show();
                                    // The flag "getRegistrationVerify" is what routes the server
                                    // reply to the matching case in onResponseHandler.
                                    execute(Request.Method.POST, requestURL, params, "getRegistrationVerify");
                                }
                            } else if (getIntent().getStringExtra("verifyType").equals("Remitter")) {
                                // The Remitter flow sends the mobile from the "BeneficiaryMobile"
                                // extra; the chained RemitterDetails lookup and the RNF redirect
                                // reuse this same extra.
                                otpVerify.put("MethodName", "RemitterRegistration_Validate");
                                otpVerify.put("RemitterID", remitterId);
                                otpVerify.put("Mobile", getIntent().getStringExtra("BeneficiaryMobile"));
                                resendOTP.setVisibility(View.GONE);
                                try {
                                    otpVerify.put("UserID", UserID);
                                    otpVerify.put("Password", Password);
                                    otpVerify.put("OTP", otpValue);

                                    params = new HashMap<>();
                                    params.put("Request", otpVerify.toString());
                                    Log.d("GetRegistrationOTP", otpVerify.optString("MethodName"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (validateOTP()) {
                                    hud.show();
                                    execute(Request.Method.POST, requestURL, params, "remitterRegistration_Validate");
                                }
                            } else if (getIntent().getStringExtra("verifyType").equals("Beneficiry")) {
                                // The Beneficiry flow names the beneficiary by mobile and account
                                // number from the extras and the customer by the mobile held in
                                // AppController.dataBeanX3.
                                otpVerify.put("MethodName", "verifynum");
                                otpVerify.put("BeneMobile", getIntent().getStringExtra("BeneMobile"));
                                otpVerify.put("BeneAccountNum", getIntent().getStringExtra("BeneAccountNum"));
                                otpVerify.put("Mobile", AppController.dataBeanX3.getCustmobile());
                                resendOTP.setVisibility(View.VISIBLE);
                                try {
                                    otpVerify.put("UserID", UserID);
                                    otpVerify.put("Password", Password);
                                    otpVerify.put("OTP", otpValue);
                                    params = new HashMap<>();
                                    params.put("Request", otpVerify.toString());
                                    Log.d("GetRegistrationOTP", otpVerify.optString("MethodName"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (validateOTP()) {
                                    hud.show();
                                    // Posted to this relative path rather than requestURL; the
                                    // reply is handled under "verifynumValidate".
                                    String getUrl = "/api/DMT3_AndroidService.aspx";
                                    execute(Request.Method.POST, getUrl, params, "verifynumValidate");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from building the request is only printed, so no
                            // dialog is shown and no request is sent for this tap.
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(RegistrationVerify.this, "Enter Valid OTP", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // keyId stays null when the "Verify" extra is absent, so the null check must come
            // before equals.
            if (keyId != null) {
                if (keyId.equals("VerifyNow")) {
                    ResendOTP();
                }
            }
            resendOTP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResendOTP();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests a fresh OTP. The Beneficiry flow posts "verifyotpresend" with the customer mobile
     * to the separate path and is handled as "sendotpverifyBen". Every other flow posts
     * "BeneficiaryRegistration_ResendOTP" with the remitter and beneficiary IDs to requestURL and
     * is handled as "getReSendOtp".
     */
    private void ResendOTP() {
        if (getIntent().getStringExtra("verifyType").equals("Beneficiry")) {
            hud.show();
            // A new object each call, unlike the other branch, which reuses the jObjectResendOtp
            // field.
            JSONObject jObjectRegistration = new JSONObject();
            try {
                jObjectRegistration.put("MethodName", "verifyotpresend");
                jObjectRegistration.put("UserID", UserID);
                jObjectRegistration.put("Password", Password);
                jObjectRegistration.put("Mobile", AppController.dataBeanX3.getCustmobile());

                HashMap<String, String> params = new HashMap<>();
                params.put("Request", jObjectRegistration.toString());
                String getUrl = "/api/DMT3_AndroidService.aspx";
                execute(Request.Method.POST, getUrl, params, "sendotpverifyBen");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // This branch is also reached for Remitter, whose link is hidden, when the screen
                // opens with Verify=VerifyNow.
                jObjectResendOtp.put("MethodName", "BeneficiaryRegistration_ResendOTP");
                jObjectResendOtp.put("RemitterID", remitterId);
                jObjectResendOtp.put("BeneficiaryID", beneficiaryId);
                jObjectResendOtp.put("UserID", UserID);
                jObjectResendOtp.put("Password", Password);

                // Replaces the shared params field; the verify click builds its own map before
                // posting, so this does not leak into a later verification.
                params = new HashMap<>();
                params.put("Request", jObjectResendOtp.toString());
                Log.d("GetRegisReSendOTP", jObjectResendOtp.optString("MethodName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hud.show();
            execute(Request.Method.POST, requestURL, params, "getReSendOtp");
        }
    }


    /**
     * Returns true for any non-empty OTP; otherwise it sets an error on the input field and
     * returns false, so the caller neither shows the dialog nor posts.
     */
    private boolean validateOTP() {
        if (!TextUtils.isEmpty(otpValue)) {
            return true;
        } else {
            editOTP.setError("Six Digit OTP can't be blank");
            return false;
        }
    }

    /**
     * Wires the toolbar back arrow to finish, builds the spinner dialog, loads the saved user ID
     * and password, and reads the BeneficiaryId, RemitterId and optional Verify extras.
     */
    private void bindViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The getSupportActionBar calls below rely on this toolbar having been installed as the
        // action bar here.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        hud = KProgressHUD.create(RegistrationVerify.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        PrefManager prefManager = new PrefManager(getApplicationContext());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        requestURL = "https://payments.example/api/testing/DMR_AndroidServices_Testing.aspx?";
        otpVerify = new JSONObject();
        jObjectResendOtp = new JSONObject();
        resendOTP = findViewById(R.id.resendOtp);
        TextView textVerifiy = findViewById(R.id.textVerifiy);
        // The heading is the same fixed text for all three verify types.
        textVerifiy.setText("BENEFICIARY ACCOUNT VERIFICATION");
        editOTP = (TextInputEditText) findViewById(R.id.input_otp);
        verify_btn = findViewById(R.id.signup);
        // UserID and Password go into every request body; if they were never saved, put removes
        // the key and the field is left out.
        HashMap<String, String> getUserDetails = prefManager.getUserDetails();
        UserID = getUserDetails.get("userId");
        Password = getUserDetails.get("password");
        // With no extras, both IDs and keyId stay null, so no automatic resend happens and the
        // Registration requests carry neither ID.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            beneficiaryId = bundle.getString("BeneficiaryId");
            remitterId = bundle.getString("RemitterId");
            if (bundle.containsKey("Verify")) {
                keyId = bundle.getString("Verify");
            }
        }
    }

    @Override
    public void onResponseHandler(String response, String flag) {
        JSONObject jObject;
        // Dismissed before the switch so each reply clears the spinner; the chained remitter
        // lookup shows it again.
        hud.dismiss();
        Log.d("Response String ", response);
        switch (flag) {
            case "getRegistrationVerify":
                try {
                    jObject = new JSONObject(response);
                    String statuscode = jObject.getString("statuscode");
                    if (statuscode.equals("TXN")) {
                        // Both outcomes read the user-facing text from the first element of the
                        // "data" array.
                        JSONObject messageObj = jObject.getJSONArray("data").getJSONObject(0);
                        String message = messageObj.getString("Message");
                        Toast.makeText(RegistrationVerify.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        JSONObject messageObj = jObject.getJSONArray("data").getJSONObject(0);
                        String message = messageObj.getString("Message");
                        Toast.makeText(RegistrationVerify.this, message, Toast.LENGTH_SHORT).show();
                        // On failure, two toasts follow each other: first the server's Message,
                        // then the top-level status string.
                        Toast.makeText(RegistrationVerify.this, jObject.getString("status"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // This response only arrives as the chained lookup after a successful remitter
            // validation. RNF opens remitter registration with the same mobile. TUP and EPP ask
            // for KYC. TXN keeps the remitter and beneficiaries and opens the tabs. Status
            // comparisons are case-sensitive.
            case "GetRemitterDetails":
                try {
                    jObject = new JSONObject(response);
                    String statuscode = jObject.getString("statuscode");
                    // ERR and Error both just show the status text; any statuscode not listed here
                    // does nothing, leaving the user on this screen.
                    if (statuscode.equals("ERR")) {
                        Toast.makeText(RegistrationVerify.this, jObject.getString("status"), Toast.LENGTH_SHORT).show();
                    } else if (statuscode.equals("Error")) {
                        Toast.makeText(RegistrationVerify.this, jObject.getString("status"), Toast.LENGTH_SHORT).show();
                    } else if (statuscode.equals("RNF")) {
                        Intent intent = new Intent(RegistrationVerify.this, RemitterRegistration.class);
                        intent.putExtra("MobileNo", getIntent().getStringExtra("BeneficiaryMobile"));
                        // This screen finishes, so the registration screen is not stacked over
                        // it (clear-task without new-task does nothing).
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        Toast.makeText(RegistrationVerify.this, jObject.getString("status"), Toast.LENGTH_SHORT).show();
                    } else if (statuscode.equals("TXN")) {
                        // The whole reply is parsed with Gson, and the remitter and beneficiary
                        // list are stored in AppController statics, where the tabbed screen can
                        // read them.
                        GetRemitterDetailResponseBean details = new Gson().fromJson(response, GetRemitterDetailResponseBean.class);
                        AppController.remitterDetail = details.getData().getRemitter();
                        AppController.beneficiaryList = details.getData().getBeneficiary();
                        startActivity(new Intent(RegistrationVerify.this, ScrollableTabsActivity.class));
                        finish();
                    } else if (statuscode.equals("TUP")) {
                        String Message = "KYC Not Uploaded...\n Upload KYC";
                        UploadKYCPopup(Message);
                    } else if (statuscode.equals("EPP")) {
                        String Message = "KYC Not Uploaded...\n Upload KYC";
                        UploadKYCPopup(Message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // After a TXN reply, posts a RemitterDetails lookup for the same mobile. Any other
            // statuscode only toasts the status, so the user can enter the OTP again.
            case "remitterRegistration_Validate":
                try {
                    jObject = new JSONObject(response);
                    String statuscode = jObject.getString("statuscode");
                    if (statuscode.equals("TXN")) {
                        Toast.makeText(RegistrationVerify.this, jObject.getString("status"), Toast.LENGTH_SHORT).show();
                        JSONObject jObjectRegistration = new JSONObject();
                        try {
                            jObjectRegistration.put("MethodName", "RemitterDetails");
                            jObjectRegistration.put("UserID", UserID);
                            jObjectRegistration.put("Password", Password);
                            jObjectRegistration.put("Mobile", getIntent().getStringExtra("BeneficiaryMobile"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This local map shadows the params field, so the field keeps the last
                        // verification request.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Request", jObjectRegistration.toString());
                        Log.d("Request Params", jObjectRegistration.optString("MethodName"));
                        // Shown again because the top of onResponseHandler already dismissed it
                        // for the reply that triggered this chained call.
                        hud.show();
                        execute(Request.Method.POST, requestURL, params, "GetRemitterDetails");
                    } else {
                        Toast.makeText(RegistrationVerify.this, jObject.getString("status"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "sendotpverifyBen":
                try {
                    jObject = new JSONObject(response);
                    String statuscode = jObject.getString("statuscode");
                    if (statuscode.equals("TXN")) {
                        JSONObject MessageObj = jObject.getJSONArray("data").getJSONObject(0);
                        String StatusCode = MessageObj.getString("StatusCode");
                        // A StatusCode of "000" inside a TXN reply counts as a successful resend
                        // and shows nothing; any other code shows the server Message.
                        if (!StatusCode.equalsIgnoreCase("000")) {
                            String message = MessageObj.getString("Message");
                            Toast.makeText(RegistrationVerify.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        JSONObject MessageObj = jObject.getJSONArray("data").getJSONObject(0);
                        // Non-TXN replies show the Message from the first data element.
                        String StatusCode = MessageObj.getString("Message");
                        Toast.makeText(RegistrationVerify.this, StatusCode, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            case "verifynumValidate":
                try {
                    jObject = new JSONObject(response);
                    String statuscode = jObject.getString("statuscode");
                    if (statuscode.equals("TXN")) {
                        JSONObject MessageObj = jObject.getJSONArray("data").getJSONObject(0);
                        String StatusCode = MessageObj.getString("StatusCode");
                        // Only StatusCode "001" closes the screen after showing the Message. Any
                        // other code under TXN shows nothing and keeps the screen open.
                        if (StatusCode.equalsIgnoreCase("001")) {
                            String message = MessageObj.getString("Message");
                            Toast.makeText(RegistrationVerify.this, message, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        JSONObject MessageObj = jObject.getJSONArray("data").getJSONObject(0);
                        String message = MessageObj.getString("Message");
                        Toast.makeText(RegistrationVerify.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getReSendOtp":
                try {
                    jObject = new JSONObject(response);
                    String statuscode = jObject.getString("statuscode");
                    if (statuscode.equals("TXN")) {
                        // Only TXN produces feedback, with this fixed text; any other statuscode
                        // is ignored without a message.
                        String message = "OTP Resent successfully to your register mobile number";
                        Toast.makeText(RegistrationVerify.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String flag) {
        hud.dismiss();
        View coordinatorLayout = findViewById(R.id.toolbar);
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, flag, Snackbar.LENGTH_LONG);
        snackbar.show();
        Log.e("Volley Error", flag);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores the isConnected argument and asks ConnectivityReceiver directly; when connected,
        // nothing is shown and an existing snackbar is not dismissed here.
        if (!ConnectivityReceiver.isConnected()) {
            View coordinatorLayout = findViewById(R.id.toolbar);
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY only registers this screen as the connectivity listener again; it does not
            // repeat any request.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        // Makes this activity the listener that AppController's connectivity receiver notifies.
        AppController.getInstance().setConnectivityListener(RegistrationVerify.this);
    }

    @Override public void onResume() {
        super.onResume();
        // Registered on each resume so notifications reach this screen while it is in front.
        AppController.getInstance().setConnectivityListener(this);
        // Offline at resume time triggers the banner at once, without waiting for a change event
        // from the receiver.
        if (!ConnectivityReceiver.isConnected())
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
    }

    /**
     * Shows a Yes/No alert with the given message. Yes opens NewKYCUploadActivity, and both
     * buttons finish this screen, so the user never returns to OTP entry from here.
     */
    private void UploadKYCPopup(String message) {
        String btn1 = "Yes";
        String btn2 = "No";
        Utility.getInstance().showDialogAlert(RegistrationVerify.this, "Alert...!", message, btn1, btn2, new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean positiveClick, String ItemName) {
                if (positiveClick) {
                    Intent intent = new Intent(RegistrationVerify.this, NewKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

}
