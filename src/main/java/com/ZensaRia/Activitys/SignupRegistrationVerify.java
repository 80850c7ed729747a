/*
 * Completes a sign-up by verifying the OTP the user received, then signs the new account straight
 * in and routes it to the main screen. The registration fields come from the launching intent's
 * extras and are resent unchanged with the verify and resend requests. A successful login stores
 * the profile and the Access-Token header through PrefManager. The login's device-match flag then
 * decides between offering the app lock right away and first confirming this device through a
 * second OTP dialog. The app lock uses the system keyguard's credential screen, whose result comes
 * back through onActivityResult with request code 2. All requests share the params map, the reused
 * JSON bodies and the one hud progress indicator.
 */
package com.ZensaRia.Activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetLoginResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOTPVerifyNewResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRegistrationVeriftyResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetResendOTPResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetResendOTPnewResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupRegistrationVerify extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Email OTP field. The device-confirmation dialog reads it and sends its text as EmailOTP next
     * to the SMS code.
     */
    private TextInputEditText input_Emailotp;
    private Toolbar toolbar;
    /**
     * editOTP is bound to R.id.input_otp in bindViews, and its trimmed text is read each time the
     * verify button is tapped.
     */
    private TextInputEditText editOTP,editMobile;
    /**
     * The registration values are copied from the intent extras in bindViews. Each is null when
     * the intent has no extras or lacks that key. otpValue holds the trimmed OTP from the last
     * verify tap.
     */
    private String otpValue, userName, userMobile, userPass, userEmail, userReferral, fbID;
    private FloatingActionButton verify_btn;
    /**
     * Created once in callAPISErvice and used for registration verify, login and registration
     * resend. The dialog's resend and verify calls build their own client through RetrofitBuilder
     * instead.
     */
    APIService apiService;
    Context context;
    /**
     * Each object is created once in bindViews and reused. Every put overwrites the same keys, so
     * a repeated tap sends the latest values rather than adding to them.
     */
    private JSONObject otpVerify, jObjectLoginData, jObjectResendOtp;
    private TextView resendOTP, otpMsg, resendEMialOtp;
    /**
     * Replaced by a new map before each request. Each map carries the serialized JSON under
     * Request, and most also carry DeviceID.
     */
    private HashMap<String, String> params;
    /**
     * Built in bindViews. It is shown before each network call and dismissed first thing in each
     * callback, so every outcome clears it.
     */
    private KProgressHUD hud;
    private String requestURL;
    /**
     * Result of getMobileIPAddress, which may be null. It is sent with the login request and
     * stored with the user details.
     */
    private String ipAddress;
    /**
     * Stays null until setDeviceImei runs with READ_PHONE_STATE granted; in that case the stored
     * user details receive null.
     */
    private String imei_number;              // Device identifier (Android ID)
    private PrefManager prefManager;
    /**
     * Request code that onRequestPermissionsResult checks before reading the device identifier.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    private TelephonyManager telephonyManager;

    /**
     * Builds the screen, wires the verify and resend actions and starts the resend countdown.
     * bindViews must run before activeResend and before any listener fires, because they use the
     * views, hud, prefManager and JSON objects it creates.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_verify);
        callAPISErvice();
        bindViews();

        // Starts the 30-second lockout at once, so the SMS resend link is disabled as soon as the
        // screen opens.
        activeResend();

        verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stored in the field so that validateOTP can read it without a parameter.
                otpValue = editOTP.getText().toString().trim();

                // validateOTP rejects only empty input, so any non-empty length goes to the
                // server. This differs from the six-character check used in the device dialog.
                if (validateOTP()) {   //  validate OTP

                    hud.show();
                    try {
                        // Serialized into the Request form field below. The password and referral
                        // go in as they came from the extras; JSONObject.put drops a key whose
                        // value is null.
                        otpVerify.put("MethodName", "GetRegistrationVerify");
                        otpVerify.put("MemberName", userName);
                        otpVerify.put("Mobile", userMobile);
                        otpVerify.put("Email", userEmail);
                        otpVerify.put("Password", userPass);
                        otpVerify.put("ReferralID", userReferral);
                        otpVerify.put("SixDigitOTP", otpValue);
                        otpVerify.put("FacebookID", fbID);   // F-ID
                        params = new HashMap<>();
                        params.put("Request", otpVerify.toString());
                        params.put("DeviceID", AppController.deviceID);
                        // Only the key names are logged, keeping the OTP and password out of the
                        // log.
                        Log.d("GetRegistrationOTP", params.keySet().toString());

                        apiService.getRegistrationVerify(params)
                                .enqueue(new Callback<GetRegistrationVeriftyResponseBean>() {
                                    @Override
                                    public void onResponse(Call<GetRegistrationVeriftyResponseBean> call, Response<GetRegistrationVeriftyResponseBean> response) {
                                        hud.dismiss();

                                        Log.d("loginres", "Respnse call");

                                        try {

                                            // This check only logs. A null body is not returned
                                            // early; the dereference below throws, and the outer
                                            // catch then shows the server error message.
                                            if (response != null && response.body() != null) {
                                                Log.d("loginres", "Response not null");
                                            }

                                            try {
                                                // Only statuscode TXN counts as success here, and
                                                // the comparison is case-sensitive. Any other code
                                                // shows the server's status text instead.
                                                if (response.body().getStatuscode().equals("TXN")) {
                                                    Log.d("loginres", "Response Success");

                                                    if (response.body().getData() != null && response.body().getData().size() > 0) {

                                                        // Shows the first data entry's message, then logs in
                                                        // at once with the mobile and password just
                                                        // registered, so the user does not sign in by hand.
                                                        showSeackBar(response.body().getData().get(0).getMessage());

                                                        // The login body reuses jObjectLoginData and sends
                                                        // the mobile as UserID. It sends empty strings for
                                                        // Lat and Lng.
                                                        jObjectLoginData.put("MethodName", "GetLoginDetails");
                                                        jObjectLoginData.put("UserID", userMobile);       // mobile
                                                        jObjectLoginData.put("Password", userPass);      //password
                                                        jObjectLoginData.put("IPAddress", ipAddress);
                                                        jObjectLoginData.put("AppType", "B2C");     // App type
                                                        jObjectLoginData.put("DeviceID", AppController.deviceID);
                                                        jObjectLoginData.put("Lat","");
                                                        jObjectLoginData.put("Lng","");

                                                        // Replacing params is harmless here, because the
                                                        // registration request that used the old map has
                                                        // already completed.
                                                        params = new HashMap<>();
                                                        params.put("Request", jObjectLoginData.toString());
                                                        params.put("DeviceID", AppController.deviceID);
                                                        Log.d("GetLoginDetails", params.keySet().toString());

                                                        // When offline, the login is skipped with only a log
                                                        // line. The user stays on this screen with the
                                                        // registration message showing.
                                                        if (ConnectivityReceiver.isConnected()) {
                                                            // Shown again because it was dismissed at the start
                                                            // of the registration response.
                                                            hud.show();

                                                            apiService.getLogin(params)
                                                                    .enqueue(new Callback<GetLoginResponseBean>() {
                                                                        @Override
                                                                        public void onResponse(Call<GetLoginResponseBean> call, Response<GetLoginResponseBean> response) {

                                                                            Log.d("loginres", "Login Response");

                                                                            hud.dismiss();

                                                                            if (response != null) {

                                                                                try {
                                                                                    if (response.body() != null) {
                                                                                        // Read before the status is checked, and stored with
                                                                                        // the profile. It is null if the header is absent.
                                                                                        String token = response.headers().get("Access-Token");

                                                                                        if (response.body().getStatuscode().equals("TXN")) {

                                                                                            if (response.body().getData() != null && response.body().getData().size() > 0) {

                                                                                                // Combines the first returned record with values
                                                                                                // known locally: the typed mobile and password, the
                                                                                                // IP address, the Android ID and the header token.
                                                                                                prefManager.createUserDetails(response.body().getData().get(0).getFirstName(),
                                                                                                        response.body().getData().get(0).getMobile(),
                                                                                                        String.valueOf(response.body().getData().get(0).getPackageID()),
                                                                                                        response.body().getData().get(0).getMemberID(),
                                                                                                        response.body().getData().get(0).getEmail(),
                                                                                                        response.body().getData().get(0).getLastName(),
                                                                                                        response.body().getData().get(0).getAddress(),
                                                                                                        userMobile, userPass,
                                                                                                        response.body().getData().get(0).getDateOfBirth(),
                                                                                                        ipAddress, imei_number, String.valueOf(response.body().getData().get(0).getMemberTypeID()),
                                                                                                        token);

                                                                                                // A null application type throws here. The catch
                                                                                                // below swallows it, so the user details stay stored
                                                                                                // but neither dialog is shown.
                                                                                                prefManager.setAPPType(response.body().getData().get(0).getApplicationType().toString().trim());

                                                                                                // Known device: offer the app lock; otherwise confirm the device by OTP
                                                                                                if (response.body().getData().get(0).getDeviceMatchOrNot() == 0) {
                                                                                                    AppSecurity();
                                                                                                } else {
                                                                                                    OTP_Popup();
                                                                                                }
                                                                                            }

                                                                                        } else {
                                                                                            // A login status other than TXN shows the server's
                                                                                            // status text, and nothing is stored.
                                                                                            showSeackBar(response.body().getStatus());
                                                                                        }
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    // Any failure while handling the login response is
                                                                                    // only printed; no message reaches the user.
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<GetLoginResponseBean> call, Throwable t) {
                                                                            hud.dismiss();
                                                                            // Transport failure of the login call, such as no
                                                                            // route or a timeout.
                                                                            showSeackBar(getResources().getString(R.string.server_error));
                                                                        }
                                                                    });

                                                        } else {
                                                            Log.d("loginres", "Login Not connted");
                                                        }

                                                    } else {   //else part size <= 0
                                                        // TXN with an empty or missing data list shows this
                                                        // fixed text and does not log in.
                                                        showSeackBar("Response Null");
                                                    }

                                                } else {
                                                    // A registration status other than TXN shows the
                                                    // server's status text, and the user can edit the
                                                    // OTP and retry.
                                                    showSeackBar(response.body().getStatus());
                                                }
                                            } catch (JSONException e) {
                                                // Thrown only while building the login JSON. It is
                                                // logged without a message to the user, and no login
                                                // is sent.
                                                Log.d("loginres", "Exception " + e.getMessage());
                                                e.printStackTrace();
                                            }

                                        } catch (Exception e) {
                                            // Catches the null-body case and other runtime errors
                                            // while reading the registration response.
                                            Log.d("loginres", "Exception " + e.getMessage());
                                            e.printStackTrace();
                                            showSeackBar(getResources().getString(R.string.server_error));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetRegistrationVeriftyResponseBean> call, Throwable t) {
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


        // The link is not clickable while the countdown runs. Afterwards it opens the bottom sheet
        // that confirms the SMS resend.
        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResendOTP();
            }
        });

        // The email resend has no countdown and goes straight to the resend request with type
        // "email".
        resendEMialOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resendOTPAPI("email");
            }
        });
    }

    /**
     * Kept as a field so validateOtp can set its error on the dialog's OTP box. It is reassigned
     * each time OTP_Popup builds a new dialog.
     */
    EditText input_otp;

    /**
     * Confirms an unrecognised device after login. The SMS code typed in the dialog and the email
     * code from the activity's input_Emailotp field are sent together. On success
     * CallAPI_VerifyOTP marks the user logged in and moves on to AppSecurity.
     */
    private void OTP_Popup() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_alert_otp, null);
        builder.setView(dialogView);
        // The dialog is created and shown before its views are looked up. Cancel only dismisses it
        // and does not undo the stored login details.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


        Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
        Button btn_close = (Button) dialogView.findViewById(R.id.btn_cancel);

        input_otp = (EditText) dialogView.findViewById(R.id.input_otp);
        // This local variable shadows the activity's resendOTP field, so the dialog's link has no
        // countdown and leaves the activity's timer alone.
        TextView resendOTP = (TextView) dialogView.findViewById(R.id.resend);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ResendOTP body carries only UserID. Unlike the other requests, no DeviceID
                // field is added to params.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MethodName", "ResendOTP");
                    jsonObject.put("UserID", userMobile);

                    params = new HashMap<>();
                    params.put("Request", jsonObject.toString());
                    Log.d("ResendOTP", params.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hud.show();

                CAllAPIResendOTP(params);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is built before validation, so params is replaced even when the code
                // is then rejected.
                String otpString = input_otp.getText().toString().trim();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MethodName", "GetOTPVerify");
                    jsonObject.put("UserID", userMobile);
                    jsonObject.put("DeviceID", AppController.deviceID);
                    jsonObject.put("SixDigitOTP", otpString);
                    // The email code is sent as typed. Only the SMS code passes through
                    // validateOtp.
                    jsonObject.put("EmailOTP", input_Emailotp.getText().toString().trim());

                    params = new HashMap<>();
                    params.put("Request", jsonObject.toString());
                    Log.d("GetOTPVerify", params.keySet().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The request goes out only if the SMS code is exactly six characters long.
                if (validateOtp(otpString)) {
                    hud.show();
                    CallAPI_VerifyOTP(params);
                }

            }
        });
    }

    /**
     * Uses a fresh client from RetrofitBuilder instead of apiService. On a non-null body it shows
     * the server message whatever the outcome; on a null body it just hides the hud.
     */
    private void CAllAPIResendOTP(HashMap<String, String> data) {
        hud.show();

        RetrofitBuilder.getClient().create(APIService.class).getResendOTPNew(data).enqueue(new Callback<GetResendOTPnewResponseBean>() {
            @Override
            public void onResponse(Call<GetResendOTPnewResponseBean> call, Response<GetResendOTPnewResponseBean> response) {
                hud.dismiss();

                if (response != null && response.body() != null) {
                    showSeackBar(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetResendOTPnewResponseBean> call, Throwable t) {
                // The snackbar shows the throwable's own message rather than the server_error
                // string used elsewhere.
                showSeackBar(t.getMessage());
                hud.dismiss();
            }
        });
    }

    /**
     * Checks only length. For example, "12345" gives the "Enter Six Digits OTP" error and false,
     * while "123456" and "12a456" both pass. Blank input gets its own error.
     */
    private boolean validateOtp(String otpString) {
        if (TextUtils.isEmpty(otpString)) {
            input_otp.setError("Otp can't be blank");
            return false;
        } else {
            if (otpString.length() == 6 ) {
                return true;
            } else {
                input_otp.setError("Enter Six Digits OTP");
                return false;
            }
        }

    }

    /**
     * Sends the device OTP pair. TXN is matched case-insensitively here, unlike the other checks.
     * On success it records the login, toasts the status and then offers the app lock. Any other
     * status shows the server text and leaves the dialog open for another try.
     */
    private void CallAPI_VerifyOTP(HashMap<String, String> params) {

        hud.show();
        RetrofitBuilder.getClient().create(APIService.class).getVerifyOTPNew2(params).enqueue(new Callback<GetOTPVerifyNewResponseBean>() {
            @Override
            public void onResponse(Call<GetOTPVerifyNewResponseBean> call, Response<GetOTPVerifyNewResponseBean> response) {
                hud.dismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                        prefManager.setIsLogined(true);
                        ShowToast(SignupRegistrationVerify.this, response.body().getStatus());

                        AppSecurity();
                    } else {
                        showSeackBar(response.body().getStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetOTPVerifyNewResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(t.getMessage());
            }
        });
    }

    /**
     * Concatenating with "" turns a null status into the text "null" instead of passing null to
     * Toast.
     */
    private void ShowToast(SignupRegistrationVerify loginActivity, String status) {
        Toast.makeText(loginActivity, "" + status, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks whether to turn on the app lock. On Yes with API 21 or later, a secured keyguard starts
     * the credential screen under request code 2; without a PIN or pattern an alert is shown, and
     * its button only finishes this activity. On No, security is stored as off, the login is
     * stored as on, and MainActivity opens as a fresh task.
     */
    private void AppSecurity() {

        Utility.getInstance().showDialogAlert(SignupRegistrationVerify.this, "App Lock", "Do you want to Active APP Lock"
                , "Yes", "No", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean okvalue, String suvalue) {
                        if (okvalue) {

                            KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                            PowerManager mPowerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                if (km.isKeyguardSecure()) {

                                    // Request code 2 must match the check in onActivityResult, or
                                    // the result is ignored and the user stays here.
                                    Intent i = km.createConfirmDeviceCredentialIntent("Conform your password", "password");
                                    startActivityForResult(i, 2);
                                } else {
                                    Utility.getInstance().showDialogAlert(SignupRegistrationVerify.this, "Security Not Available..!",
                                            "Please set (Pin or pattern)security after using this service"
                                            , "Ok", new DialoInterfaceClickListner() {
                                                @Override
                                                public void onclick(boolean okvalue, String suvalue) {
                                                    finish();
                                                }
                                            });
                                }

                            } else if (Build.VERSION_CODES.KITKAT_WATCH <= Build.VERSION.SDK_INT) {

                                // Reached only on API 20, which is at least KITKAT_WATCH but below
                                // LOLLIPOP. It passes an empty message to the toast and does not
                                // navigate.
                                if (mPowerManager.isInteractive() && !km.inKeyguardRestrictedInputMode()) {

                                    Utility.getInstance().showToast(SignupRegistrationVerify.this, "");
                                }
                            }

                        } else {
                            // Setting both flags here lets the main screen skip the lock and the
                            // login.
                            prefManager.setIsSecurity(false);
                            prefManager.setIsLogined(true);
                            // setFlags replaces all flags, so the first two calls leave only
                            // CLEAR_TOP. The addFlags calls then OR in the rest, giving CLEAR_TOP,
                            // CLEAR_TASK and NEW_TASK. Together CLEAR_TASK and NEW_TASK clear the
                            // back stack, so Back does not return to sign-up.
                            Intent intent = new Intent(SignupRegistrationVerify.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Re-sends the whole registration payload with Type set to "mobile" or "email", so the server
     * can reissue that code. It reuses jObjectResendOtp, so each call overwrites the previous
     * keys.
     */
    private void resendOTPAPI(String type) {
        try {
            jObjectResendOtp.put("MethodName", "GetRegistrationReSendOTP");
            jObjectResendOtp.put("MemberName", userName);
            jObjectResendOtp.put("Mobile", userMobile);
            jObjectResendOtp.put("Email", userEmail);
            jObjectResendOtp.put("Password", userPass);
            jObjectResendOtp.put("ReferralID", userReferral);
            jObjectResendOtp.put("FacebookID", fbID);
            jObjectResendOtp.put("Type", type);

            params = new HashMap<>();
            params.put("Request", jObjectResendOtp.toString());
            params.put("DeviceID", AppController.deviceID);
            Log.d("GetRegisReSendOTP", params.keySet().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is sent even if building the JSON failed, using whatever params holds at
        // that point.
        hud.show();
        apiService.getResendOTP(params)
                .enqueue(new Callback<GetResendOTPResponseBean>() {
                    @Override
                    public void onResponse(Call<GetResendOTPResponseBean> call, Response<GetResendOTPResponseBean> response) {
                        hud.dismiss();
                        if (response != null) {
                            try {

                                    if (response.body() != null) {
                                        if (response.body().getStatuscode().equals("TXN")) {
                                            // Reads the first data entry. A missing or empty list
                                            // throws into the empty catch below, so no toast is
                                            // shown and the countdown does not restart.
                                            Toast.makeText(SignupRegistrationVerify.this, response.body().getData().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                                            // Compared case-insensitively, so "email" matches
                                            // "Email" and skips the restart. A "mobile" resend
                                            // restarts the 30-second lock on the SMS link.
                                            if(!type.equalsIgnoreCase("Email"))
                                            activeResend();
                                        } else {
                                            showSeackBar(response.body().getStatus());
                                        }
                                    }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetResendOTPResponseBean> call, Throwable t) {
                        hud.dismiss();
                        // Transport failure of the resend call shows the generic server error.
                        showSeackBar(getResources().getString(R.string.server_error));
                    }
                });
    }



    /**
     * Must run before any network action, since the click handlers use context and apiService.
     */
    private void callAPISErvice() {
        context = this;
        apiService = RetrofitBuilder.getClient().create(APIService.class);
    }

    /**
     * Bottom sheet that confirms an SMS resend. It is sized to full width at the bottom of the
     * screen and can be dismissed by tapping outside. The resend link dismisses the sheet right
     * after sending, without waiting for the response.
     */
    private void showResendOTP() {
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.layout_resend_otp);
        TextView re_mobile = (TextView) mBottomSheetDialog.findViewById(R.id.re_mobile);
        TextView txtResend = (TextView) mBottomSheetDialog.findViewById(R.id.txtResend);
        Button btn_resendCancel = (Button) mBottomSheetDialog.findViewById(R.id.btn_resendCancel);

        // Shows the stored mobile after the re_send_to text and a fixed +91 prefix. If no extras
        // were passed, the text reads null.
        re_mobile.setText(getResources().getString(R.string.re_send_to) + " +91 " + userMobile);

        btn_resendCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        txtResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendOTPAPI("mobile");
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

    }


    /**
     * Rejects only an empty code and sets the error on editOTP. Length and characters are left for
     * the server to judge.
     */
    private boolean validateOTP() {
        if (TextUtils.isEmpty(otpValue)) {
            editOTP.setError("Six Digit OTP can't be blank");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Same blank check for the email OTP field, putting the error on input_Emailotp.
     */
    private boolean validateOTPEmail() {
        if (TextUtils.isEmpty(input_Emailotp.getText().toString().trim())) {
            input_Emailotp.setError("Six Digit OTP can't be blank");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Sets up the toolbar, hud, PrefManager, IP address, JSON bodies, views, permission and
     * extras, in that order. It must finish before activeResend and before any click, since those
     * use the objects created here.
     */
    @TargetApi(android.os.Build.VERSION_CODES.M)
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        hud = KProgressHUD.create(SignupRegistrationVerify.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        // Only the spinner is visible in SPIN_INDETERMINATE style, so this progress value is not
        // displayed.
        hud.setProgress(90);
        prefManager = new PrefManager(getApplicationContext());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        //IP Address for Mobile
        ipAddress = getMobileIPAddress();
        otpVerify = new JSONObject();
        jObjectLoginData = new JSONObject();
        jObjectResendOtp = new JSONObject();

        resendOTP = (TextView) findViewById(R.id.resendOtp);
        resendEMialOtp = (TextView) findViewById(R.id.resendEMialOtp);
        editOTP = (TextInputEditText) findViewById(R.id.input_otp);
        input_Emailotp = (TextInputEditText) findViewById(R.id.input_Emailotp);
        otpMsg = (TextView) findViewById(R.id.text_title);
        verify_btn = (FloatingActionButton) findViewById(R.id.signup);

        // If the permission is missing, the Android ID is read later in onRequestPermissionsResult
        // once it is granted. If it is already held, the ID is read right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSIONS_REQUEST_READ_PHONE_STATE);
        } else {
            setDeviceImei();
        }

        // Each field stays null when there are no extras, and the requests then carry those nulls.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("userName");
            userMobile = bundle.getString("userMobile");
            userPass = bundle.getString("userPass");
            userEmail = bundle.getString("userEmail");
            userReferral = bundle.getString("userReferral");
            fbID = bundle.getString("FacebookID");
        }

        // The title shows the target number with the same +91 prefix used in the resend sheet.
        otpMsg.setText(getResources().getString(R.string.otp_msg) + " +91 " + userMobile);


    }

    // Returns the first non-loopback address as its textual host address
    public String getMobileIPAddress() {
        // Interfaces and their addresses are scanned in the order the system returns them. The
        // first non-loopback one wins, and it can be IPv4 or IPv6.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        Log.i("IP Address :", "***** IP=" + ip);
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("IP Address", "Exception in Get IP Address: " + ex.toString());
        }
        // Returned when no non-loopback address exists or the interface list cannot be read.
        return null;
    }

    /**
     * Despite the field name, this stores Settings.Secure.ANDROID_ID. Prefixing with "" turns a
     * null result into the text "null".
     */
    private void setDeviceImei() {
        try {

            // Device identifier
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // A grant under code 1011 is not acted on, because onRequestPermissionsResult only
                // checks PERMISSIONS_REQUEST_READ_PHONE_STATE.
                ActivityCompat.requestPermissions(SignupRegistrationVerify.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1011);
            } else {
                imei_number = "" + Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial or an empty result array leaves imei_number
        // null.
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setDeviceImei();
        }
    }

    /**
     * Ignores its argument and reads the current state from ConnectivityReceiver instead. When
     * offline it shows an indefinite white-text snackbar; when online it does nothing.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            // The action is attached after show, and Snackbar adds the button to the bar already
            // on screen.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNetworkChangeListner();
                }
            });
        }

    }

    /**
     * Only re-registers this activity as the connectivity listener. It does not repeat any failed
     * request.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(SignupRegistrationVerify.this);

    }


    /**
     * Registers the listener on every resume. If already offline, it shows the offline bar at
     * once, without waiting for a change event.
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

    /**
     * Anchored to the toolbar view for a long duration. It is used for server messages and errors
     * across the screen.
     */
    private void showSeackBar(String mess) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.toolbar), mess, Snackbar.LENGTH_LONG);
        snackbar.show();
    }


    /**
     * Locks the SMS resend link for 30 seconds, updating the text every 1000 ms. For example, at
     * 29,400 ms left the link reads "Resend OTP in : 29". Each call starts a separate timer.
     */
    private void activeResend() {

        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                resendOTP.setClickable(false);
                resendOTP.setText("Resend OTP in : " + millisUntilFinished / 1000);
                resendOTP.setTextColor(getResources().getColor(R.color.grey_500));
            }

            // Makes the link clickable again and restores the trouble text and blue colour.
            public void onFinish() {
                resendOTP.setClickable(true);
                resendOTP.setText(getResources().getString(R.string.im_having_trouble));
                resendOTP.setTextColor(getResources().getColor(R.color.blue_800));

            }
        }.start();

    }


    /**
     * Handles only request code 2 from the keyguard screen. RESULT_OK stores security as on and
     * opens MainActivity as a fresh task. Any other result stores it as off and keeps the user
     * here, and the lock prompt is not shown again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 2) {

            if (resultCode == RESULT_OK) {

                prefManager.setIsSecurity(true);

                Utility.getInstance().showToast(SignupRegistrationVerify.this, "Security Success");
                Intent intent = new Intent(SignupRegistrationVerify.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Utility.getInstance().showToast(SignupRegistrationVerify.this, "Please Retry....!");
                prefManager.setIsSecurity(false);
            }

        }
    }

}
