/*
 * Looks up a money-transfer remitter by a mobile number that is typed and checked with checkMobile
 * from BaseActivity. The lookup is a "RemitterDetails" request sent through DMRAPIService. On
 * "TXN", the remitter and beneficiary list are stored in AppController static fields, then
 * ScrollableTabsActivity is started and this screen finishes. On "RNF", the number is passed to
 * RemitterRegistration and this screen stays on the back stack. Any other code shows the server's
 * status text.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.DMRAPIService;
import com.ZensaRia.WebService.DMR_ResponseBean.GetRemitterDetailResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry of the money transfer (DMR): looks the remitter up by mobile. A known remitter is cached
 * in AppController and opens the tabs screen; an unknown one (RNF) opens RemitterRegistration.
 */
public class DMRLogin extends BaseActivity {

    /**
     * Its text is validated and trimmed before every lookup.
     */
    private EditText edtMobileNumber;
    private Button btn_submit;
    /**
     * mobileNo is captured when submit is tapped, so the RNF branch passes on the number that was
     * actually sent, even if the field changes while the call is pending.
     */
    private String UserID, Password, mobileNo;
    /**
     * One Retrofit service instance is created in onCreate and reused for every submit.
     */
    private DMRAPIService dmrapiService;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        edtMobileNumber = findViewById(R.id.input_mobile_number);
        btn_submit = findViewById(R.id.btn_submit);

        HashMap<String, String> userDetails = new PrefManager(getApplicationContext()).getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");
        dmrapiService = RetrofitBuilder.getClient().create(DMRAPIService.class);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkMobile is inherited from BaseActivity. When it rejects the field, the error
                // is shown on the field and no request is sent.
                if (!checkMobile(edtMobileNumber)) {
                    edtMobileNumber.setError("Enter a Valid Mobile Number");
                    return;
                }
                mobileNo = edtMobileNumber.getText().toString().trim();
                // The JSON carries the method name, the stored credentials and the typed mobile. A
                // JSONException is only printed, and whatever was put before it still goes out.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MethodName", "RemitterDetails");
                    jsonObject.put("UserID", UserID);
                    jsonObject.put("Password", Password);
                    jsonObject.put("Mobile", mobileNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The call uses the same two-field form as the other calls: "Request" with the
                // JSON text and "DeviceID" from AppController.
                HashMap<String, String> params = new HashMap<>();
                params.put("Request", jsonObject.toString());
                params.put("DeviceID", AppController.deviceID);
                hud.show();
                dmrapiService.getRemitterDetial(params).enqueue(new Callback<GetRemitterDetailResponseBean>() {
                    @Override
                    public void onResponse(Call<GetRemitterDetailResponseBean> call, Response<GetRemitterDetailResponseBean> response) {
                        hud.dismiss();
                        // A missing body shows the responseNull string; a transport failure, in
                        // onFailure, shows server_error instead.
                        if (response.body() == null) {
                            showSeackBar(getResources().getString(R.string.responseNull));
                        } else if (response.body().getStatuscode().equals("TXN")) {
                            // Both AppController fields are overwritten before the tabs screen
                            // starts, so it sees this remitter's data and not the data of an
                            // earlier lookup.
                            AppController.remitterDetail = response.body().getData().getRemitter();
                            AppController.beneficiaryList = response.body().getData().getBeneficiary();
                            startActivity(new Intent(DMRLogin.this, ScrollableTabsActivity.class));
                            // Finishing here means Back from the tabs screen does not return to
                            // this lookup.
                            finish();
                        } else if (response.body().getStatuscode().equals("RNF")) {
                            // This screen is not finished here, so Back from registration returns
                            // to it with the number still in the field.
                            Intent intent = new Intent(DMRLogin.this, RemitterRegistration.class);
                            intent.putExtra("MobileNo", mobileNo);
                            startActivity(intent);
                        } else {
                            // The server's status text is shown for any code other than "TXN" or
                            // "RNF".
                            showSeackBar(response.body().getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRemitterDetailResponseBean> call, Throwable t) {
                        hud.dismiss();
                        showSeackBar(getResources().getString(R.string.server_error));
                    }
                });
            }
        });
    }

    /**
     * The snackbar is anchored to the toolbar view of this layout.
     */
    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }
}
