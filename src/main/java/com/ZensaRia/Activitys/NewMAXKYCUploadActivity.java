/*
 * Collects an Aadhaar and a PAN number, asks the Aadhaar service for a token through
 * getAadharToken, and only when a non-empty token comes back sends both numbers, the token and the
 * stored login to the server through uploadMaxKYC. The submit button starts this chain, but only
 * after it checks that neither field is blank. The progress HUD is shown before the first request
 * and dismissed by whichever callback ends the chain, so it stays up across both calls. onCreate
 * must run first, since it fills the credentials, the shared APIService and the fields the later
 * methods read.
 */
package com.ZensaRia.Activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GEtAadharREsponseBean;
import com.ZensaRia.WebService.ResponseBean.GetAadharRequestBean;
import com.ZensaRia.WebService.ResponseBean.GetMaxKYCUploadResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full KYC, opened on status "EPP" by the payment screens. The Aadhaar number is first checked
 * with the Aadhaar service (getAadharToken), whose token then goes with the Aadhaar and PAN
 * numbers to the app's own server (getUploadMaxKYC).
 */
public class NewMAXKYCUploadActivity extends AppCompatActivity {
    /**
     * Passed as the first argument of apiService.getAadharToken, separately from the request bean.
     */
    private static final String KARZA_KEY = "YOUR_KARZA_KEY";
    private TextInputEditText editAadhar, editPan;
    private KProgressHUD hud;
    /**
     * Read once in onCreate from PrefManager's user details and put into every MaxKYC request;
     * either can be null if the map lacks its key.
     */
    private String UserID, Password;
    private APIService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_max_kyc_upload);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One HUD shared by both requests: getAadharToken shows it and the callback that ends the
        // chain dismisses it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        HashMap<String, String> user = new PrefManager(getApplicationContext()).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        // Built once and reused for both the token request and the upload.
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        editAadhar = findViewById(R.id.input_aadhar);
        editPan = findViewById(R.id.input_pan);
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input of only spaces counts as empty. The Aadhaar
                // field is checked first, so when both are empty only it shows an error.
                String aadhar = editAadhar.getText().toString().trim();
                String pan = editPan.getText().toString().trim();
                if (TextUtils.isEmpty(aadhar)) {
                    editAadhar.setError("Enter Aadhaar Number");
                } else if (TextUtils.isEmpty(pan)) {
                    editPan.setError("Enter PAN Number");
                } else {
                    getAadharToken(aadhar, pan);
                }
            }
        });
    }

    private void getAadharToken(final String aadhar, final String pan) {
        GetAadharRequestBean requestBean = new GetAadharRequestBean();
        requestBean.setAadhaarNo(aadhar);
        // Consent is fixed at "Y" for every request made from this screen.
        requestBean.setConsent("Y");
        hud.show();
        apiService.getAadharToken(KARZA_KEY, requestBean).enqueue(new Callback<GEtAadharREsponseBean>() {
            @Override
            public void onResponse(Call<GEtAadharREsponseBean> call, Response<GEtAadharREsponseBean> response) {
                // A null body (for example on a non-2xx HTTP status) and a blank token both count
                // as not verified. On success the HUD is left showing, because the upload's
                // callbacks dismiss it.
                if (response.body() != null && !TextUtils.isEmpty(response.body().getToken())) {
                    uploadMaxKYC(aadhar, pan, response.body().getToken());
                } else {
                    hud.dismiss();
                    showSeackBar("Aadhaar Number not verified");
                }
            }

            @Override
            public void onFailure(Call<GEtAadharREsponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });
    }

    private void uploadMaxKYC(String aadhar, String pan, String token) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject request = new JSONObject();
            request.put("MethodName", "MaxKYC");
            request.put("UserID", UserID);
            request.put("Password", Password);
            request.put("AadharNumber", aadhar);
            request.put("PANNumber", pan);
            request.put("Token", token);
            // The whole JSON object travels as one string field named Request, next to DeviceID,
            // the same shape the splash screen uses.
            params.put("Request", request.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiService.getUploadMaxKYC(params).enqueue(new Callback<GetMaxKYCUploadResponseBean>() {
            @Override
            public void onResponse(Call<GetMaxKYCUploadResponseBean> call, Response<GetMaxKYCUploadResponseBean> response) {
                // Dismissed before the body check, so a null body ends the chain with no message.
                hud.dismiss();
                if (response.body() != null) {
                    // Only statuscode TXN counts as success, and the dialog's button closes the
                    // activity whatever the status text says.
                    if (response.body().getStatuscode().equals("TXN")) {
                        Utility.getInstance().showDialogAlert(NewMAXKYCUploadActivity.this, "KYC", response.body().getStatus(), "Ok",
                                new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isPositive, String value) {
                                        finish();
                                    }
                                });
                    } else {
                        // Any other code shows the server's status text and keeps the screen open
                        // for another try.
                        showSeackBar(response.body().getStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMaxKYCUploadResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * Anchored on the toolbar view, and used for every error and non-TXN message on this screen.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }
}
