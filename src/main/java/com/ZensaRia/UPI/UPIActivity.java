/*
 * Drives the member's UPI setup against the UPI service. On start, when "frgType" is 1 (the
 * default), a CHECKUPI call finds the outlet and keeps its PAN and outlet id in fields. It then
 * shows the outlet's UPI ID or the OTP form, and loads UploadKYCFragment with those two values.
 * The verify button sends VERIFYMOBILE with the stored values, and only a TXN reply leads on to
 * GENERATEUPI. All three calls are built by request() from the saved login, and every failure or
 * refusal ends in the status text.
 */
package com.ZensaRia.UPI;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.R;
import com.ZensaRia.UPI.Fragment.UploadKYCFragment;
import com.ZensaRia.UPI.WebService.CallAPIService;
import com.ZensaRia.UPI.WebService.ResponseBean.GetCheckUPIResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetMobileVerifyResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetUPIRegistrationResponseBean;
import com.ZensaRia.UPI.WebService.ServiceListner.GetCheckUPIListner;
import com.ZensaRia.UPI.WebService.ServiceListner.GetGenerateUPIListner;
import com.ZensaRia.UPI.WebService.ServiceListner.GetOTPVerifyListner;
import com.ZensaRia.Utils.PrefManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * UPI home, opened from the dashboard with "frgType" 1: looks up the member's UPI outlet (its PAN
 * and outlet id) and hosts UploadKYCFragment for them; otherwise shows the server's status. Shows
 * the outlet's UPI ID, or, while it has none, verifies the member's mobile with the OTP the server
 * sent and then generates the UPI ID.
 */
public class UPIActivity extends AppCompatActivity {
    /**
     * txtStatus carries server refusals and failure messages; txtUPIID carries the outlet's UPI ID
     * and name once one is known.
     */
    private TextView txtStatus, txtUPIID;
    private View layoutVerify;
    private EditText edtOTP;
    /**
     * Filled only from the first outlet of a successful CHECKUPI reply and null until then, so
     * VERIFYMOBILE and GENERATEUPI depend on that lookup having finished.
     */
    private String panNumber, outletId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi);
        setTitle("UPI");
        txtStatus = findViewById(R.id.txtStatus);
        txtUPIID = findViewById(R.id.txtUPIID);
        layoutVerify = findViewById(R.id.layoutVerify);
        edtOTP = findViewById(R.id.edtOTP);
        // The OTP form is made visible only when CHECKUPI finds no UPI ID, so by then the outlet
        // fields are normally set.
        findViewById(R.id.btnVerify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callVerifyOTP();
            }
        });
        // A missing extra counts as 1, so a plain launch still runs the lookup; any other value
        // leaves the screen without a server call.
        if (getIntent().getIntExtra("frgType", 1) == 1) {
            callCheckUPI();
        }
    }

    /** The "Request" field of a UPI call: the method, the member's login and, once known, the outlet. */
    private HashMap<String, String> request(String method, String otp) throws JSONException {
        // Login values are read from PrefManager on every call, so a changed login is picked up
        // without restarting the screen.
        HashMap<String, String> user = new PrefManager(this).getUserDetails();
        JSONObject j = new JSONObject();
        j.put("MethodName", method);
        j.put("UserID", user.get("userId"));
        j.put("Password", user.get("password"));
        // JSONObject.put with a null value leaves the key out, so CHECKUPI and GENERATEUPI carry
        // no "OTP", and a call made before CHECKUPI succeeds carries no "PanNo" or "Outletid".
        j.put("PanNo", panNumber);
        j.put("Outletid", outletId);
        j.put("OTP", otp);
        HashMap<String, String> hashMap = new HashMap<>();
        // The whole JSON goes as the text of one form field named "Request", which API_UPI_Service
        // posts as a form body.
        hashMap.put("Request", j.toString());
        return hashMap;
    }

    private void callCheckUPI() {
        try {
            CallAPIService.getInstance().getCheckUPI(request("CHECKUPI", null), new GetCheckUPIListner() {
                @Override
                public void onSuccess(Call<GetCheckUPIResponseBean> call, Response<GetCheckUPIResponseBean> response) {
                    if (response != null && response.body() != null) {
                        // The status code is compared ignoring case, and a TXN reply with an empty
                        // outlet list is treated like a refusal; only the first outlet is used.
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN") && !response.body().getData().isEmpty()) {
                            GetCheckUPIResponseBean.DataBean outlet = response.body().getData().get(0);
                            panNumber = outlet.getPan();
                            outletId = outlet.getOutLetID();
                            // A null or empty UPI ID opens the OTP form, leading to VERIFYMOBILE
                            // and then GENERATEUPI; otherwise the existing ID is shown.
                            if (TextUtils.isEmpty(outlet.getUPIID())) {
                                layoutVerify.setVisibility(View.VISIBLE);
                            } else {
                                showUPI(outlet.getUPIID(), outlet.getUPIName());
                            }
                            // The fragment gets the same PAN and outlet id through its arguments
                            // and replaces whatever container_upi held.
                            Bundle args = new Bundle();
                            args.putString("panNumber", panNumber);
                            args.putString("outletId", outletId);
                            UploadKYCFragment fragment = new UploadKYCFragment();
                            fragment.setArguments(args);
                            // The reply can arrive after the activity has saved its state, where
                            // commit() would throw IllegalStateException; this variant goes ahead
                            // and the change may be lost on restore.
                            getSupportFragmentManager().beginTransaction().replace(R.id.container_upi, fragment).commitAllowingStateLoss();
                        } else {
                            // On a refusal no fragment is loaded and the outlet fields stay unset.
                            showStatus(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCheckUPIResponseBean> call, Throwable t) {
                    // getMessage() can be null, which shows an empty status line.
                    showStatus(t.getMessage());
                }
            });
        } catch (Exception e) {
            // A JSONException from request(), or anything thrown while starting the call, is only
            // logged, and the screen stays as it was.
            e.printStackTrace();
        }
    }

    /** Verifies the mobile with the typed OTP; once verified, the UPI ID is generated. */
    private void callVerifyOTP() {
        try {
            // The typed OTP is trimmed; an empty box sends an empty string rather than leaving the
            // key out.
            CallAPIService.getInstance().getVerifyOTP(request("VERIFYMOBILE", edtOTP.getText().toString().trim()), new GetOTPVerifyListner() {
                @Override
                public void onSuccess(Call<GetMobileVerifyResponseBean> call, Response<GetMobileVerifyResponseBean> response) {
                    if (response != null && response.body() != null) {
                        // GENERATEUPI is chained only on a TXN verification, so an ID is never
                        // requested for an unverified mobile.
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            callGenerateUPI();
                        } else {
                            showStatus(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetMobileVerifyResponseBean> call, Throwable t) {
                    showStatus(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callGenerateUPI() {
        try {
            CallAPIService.getInstance().getGenerateUPI(request("GENERATEUPI", null), new GetGenerateUPIListner() {
                @Override
                public void onSuccess(Call<GetUPIRegistrationResponseBean> call, Response<GetUPIRegistrationResponseBean> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN") && !response.body().getData().isEmpty()) {
                            // The form and any earlier error text are hidden before the new ID is
                            // shown.
                            layoutVerify.setVisibility(View.GONE);
                            txtStatus.setVisibility(View.GONE);
                            showUPI(response.body().getData().get(0).getUPIID(), response.body().getData().get(0).getUPIName());
                        } else {
                            showStatus(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetUPIRegistrationResponseBean> call, Throwable t) {
                    showStatus(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUPI(String upiId, String upiName) {
        // For the ID "abc@bank" and the name "Shop" the text reads "UPI ID : abc@bank" on one line
        // and "Name : Shop" on the next.
        txtUPIID.setText("UPI ID : " + upiId + "\nName : " + upiName);
        txtUPIID.setVisibility(View.VISIBLE);
    }

    private void showStatus(String msg) {
        txtStatus.setText(msg);
        txtStatus.setVisibility(View.VISIBLE);
    }
}
