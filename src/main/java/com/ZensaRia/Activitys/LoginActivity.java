/*
 * Signs the user in with an id and a password. login checks the fields and posts "GetLoginDetails"
 * with the device's IP address, app type and device id. On a "TXN" reply it writes the session
 * into PrefManager. When the reply flags the device, OTP_Popup checks a six-digit OTP and can ask
 * for a resend. loggedIn is the exit on success, reached directly or after the OTP check.
 */
package com.ZensaRia.Activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetForgetPassResponeBean;
import com.ZensaRia.WebService.ResponseBean.GetLoginResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOTPVerifyNewResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetResendOTPnewResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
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

/**
 * Password login. Started by MobileLoginActivity with the extras loginType, selectedType, Mobile and
 * Username, or with none after the session ends (then the user id is typed). "GetLoginDetails" stores
 * the session; a device the server does not know is confirmed by OTP first. Then MpinActivty creates
 * or asks for the MPIN and opens the dashboard.
 */
public class LoginActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private EditText editUserId, editPass;
    private KProgressHUD hud;
    private PrefManager prefManager;
    private APIService apiService;
    /**
     * userId is set by login and also by forgotPassword; the OTP dialog's resend and verify calls
     * read it later, so they use the id last read from the field. ipAddress is computed once in
     * onCreate and may be null.
     */
    private String userId, userPass, ipAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        // Holds the app type sent with each login and receives the session written on success.
        prefManager = new PrefManager(getApplicationContext());
        // One Retrofit service instance serves the login, OTP and forgot-password calls.
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        // The address is taken once here, so a network change while this screen is open is not
        // reflected in the login request.
        ipAddress = getMobileIPAddress();

        editUserId = (EditText) findViewById(R.id.input_username);
        editPass = (EditText) findViewById(R.id.input_pass);
        TextView txtHelloMsg = (TextView) findViewById(R.id.txtHelloMsg);
        // The id field is prefilled and the greeting set only when the activity was started with a
        // "Mobile" extra. When it was started with no extras, the user types the id.
        if (getIntent().getStringExtra("Mobile") != null) {
            editUserId.setText(getIntent().getStringExtra("Mobile"));
            txtHelloMsg.setText("Hello, " + getIntent().getStringExtra("Username"));
        }

        ((Button) findViewById(R.id.login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.forgot_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPassword();
            }
        });
        findViewById(R.id.txtSignup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                // Whatever id is currently typed is passed to signup as its "Mobile" extra.
                intent.putExtra("Mobile", editUserId.getText().toString().trim());
                startActivity(intent);
            }
        });
    }

    private void login() {
        // Both values are trimmed, so a password typed as " abc " is sent and stored as "abc".
        userId = editUserId.getText().toString().trim();
        userPass = editPass.getText().toString().trim();
        if (TextUtils.isEmpty(userId)) {
            editUserId.setError("User ID can't be blank");
            return;
        }
        if (TextUtils.isEmpty(userPass)) {
            editPass.setError("Password can't be blank");
            return;
        }
        // DeviceID goes both inside the JSON and as a separate form field. Lat and Lng are sent as
        // empty strings.
        HashMap<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", "GetLoginDetails");
            jsonObject.put("UserID", userId);
            jsonObject.put("Password", userPass);
            jsonObject.put("IPAddress", ipAddress);
            // This is the app type PrefManager holds at this moment; a successful reply overwrites
            // it with the server's value below.
            jsonObject.put("AppType", prefManager.getAPPType());
            jsonObject.put("DeviceID", AppController.deviceID);
            jsonObject.put("Lat", "");
            jsonObject.put("Lng", "");
            params.put("Request", jsonObject.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        hud.show();
        apiService.getLogin(params).enqueue(new Callback<GetLoginResponseBean>() {
            @Override
            public void onResponse(Call<GetLoginResponseBean> call, Response<GetLoginResponseBean> response) {
                hud.dismiss();
                // A null body here shows server_error, the same message as a transport failure.
                if (response.body() == null) {
                    showSeackBar(getResources().getString(R.string.server_error));
                } else if (response.body().getStatuscode().equals("TXN") && response.body().getData() != null
                        && response.body().getData().size() > 0) {
                    // Only the first entry of the data list is used.
                    GetLoginResponseBean.DataBean data = response.body().getData().get(0);
                    // The session is written before the device check, so PrefManager already holds
                    // this user even if the OTP dialog is cancelled; only loggedIn sets the
                    // logged-in flag. The token comes from the "Access-Token" response header and
                    // is null when that header is absent.
                    prefManager.createUserDetails(data.getFirstName(), data.getMobile(), String.valueOf(data.getPackageID()),
                            data.getMemberID(), data.getEmail(), data.getLastName(), data.getAddress(), userId, userPass,
                            data.getDateOfBirth(), ipAddress,
                            Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                            String.valueOf(data.getMemberTypeID()), response.headers().get("Access-Token"));
                    prefManager.setAPPType(data.getApplicationType().toString().trim());
                    // The loginType extra is stored as given, including null when the activity was
                    // started without extras.
                    prefManager.setLoginType(getIntent().getStringExtra("loginType"));

                    // Known device: logged in; otherwise confirm the device by OTP
                    if (data.getDeviceMatchOrNot() == 0) {
                        loggedIn();
                    } else {
                        OTP_Popup();
                    }
                } else {
                    showSeackBar(response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<GetLoginResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * The dialog offers three actions. Cancel only closes it, leaving the flag from loggedIn
     * unset. Resend posts "ResendOTP" for userId. Submit posts "GetOTPVerify", and only a "TXN"
     * reply closes the dialog and calls loggedIn.
     */
    private void OTP_Popup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.custom_alert_otp, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        final EditText input_otp = (EditText) dialogView.findViewById(R.id.input_otp);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                // The resend request sends only the "Request" form field, with no separate
                // DeviceID field.
                try {
                    jsonObject.put("MethodName", "ResendOTP");
                    jsonObject.put("UserID", userId);
                    params.put("Request", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hud.show();
                apiService.getResendOTPNew(params).enqueue(new Callback<GetResendOTPnewResponseBean>() {
                    @Override
                    public void onResponse(Call<GetResendOTPnewResponseBean> call, Response<GetResendOTPnewResponseBean> response) {
                        hud.dismiss();
                        // The server's message is shown whatever its status code; a null body
                        // shows nothing.
                        if (response.body() != null) {
                            showSeackBar(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetResendOTPnewResponseBean> call, Throwable t) {
                        hud.dismiss();
                        showSeackBar(getResources().getString(R.string.server_error));
                    }
                });
            }
        });
        dialogView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otpString = input_otp.getText().toString().trim();
                // Only the length is checked, so "12a456" passes here and is left for the server
                // to judge.
                if (otpString.length() != 6) {
                    input_otp.setError("Enter Six Digits OTP");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MethodName", "GetOTPVerify");
                    jsonObject.put("UserID", userId);
                    // Here the device id goes only inside the JSON, and EmailOTP is sent empty.
                    jsonObject.put("DeviceID", AppController.deviceID);
                    jsonObject.put("SixDigitOTP", otpString);
                    jsonObject.put("EmailOTP", "");
                    params.put("Request", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hud.show();
                apiService.getVerifyOTPNew2(params).enqueue(new Callback<GetOTPVerifyNewResponseBean>() {
                    @Override
                    public void onResponse(Call<GetOTPVerifyNewResponseBean> call, Response<GetOTPVerifyNewResponseBean> response) {
                        hud.dismiss();
                        // Unlike the other checks in this file, the code is compared ignoring
                        // case, so "txn" also counts.
                        if (response.body() != null && response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            alertDialog.dismiss();
                            loggedIn();
                        } else if (response.body() != null) {
                            // A rejected OTP shows the server's status on the OTP field and leaves
                            // the dialog open for another try.
                            input_otp.setError(response.body().getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOTPVerifyNewResponseBean> call, Throwable t) {
                        hud.dismiss();
                        showSeackBar(getResources().getString(R.string.server_error));
                    }
                });
            }
        });
    }

    /**
     * The logged-in flag is set before MpinActivty starts. CLEAR_TASK together with NEW_TASK
     * removes every activity in the task, so Back from MpinActivty does not return to this login
     * flow.
     */
    private void loggedIn() {
        prefManager.setIsLogined(true);
        Intent intent = new Intent(LoginActivity.this, MpinActivty.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Only the id is needed, and the server's reply is shown as a snackbar whatever the outcome.
     */
    private void forgotPassword() {
        userId = editUserId.getText().toString().trim();
        if (TextUtils.isEmpty(userId)) {
            editUserId.setError("User ID can't be blank");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", "ForgotPassword");
            jsonObject.put("UserID", userId);
            params.put("Request", jsonObject.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();
        apiService.getForgotPass(params).enqueue(new Callback<GetForgetPassResponeBean>() {
            @Override
            public void onResponse(Call<GetForgetPassResponeBean> call, Response<GetForgetPassResponeBean> response) {
                hud.dismiss();
                if (response.body() == null) {
                    showSeackBar(getResources().getString(R.string.server_error));
                } else if (response.body().getStatuscode().equals("TXN") && response.body().getData() != null
                        && response.body().getData().size() > 0) {
                    // On success the first data entry's message is shown.
                    showSeackBar(response.body().getData().get(0).getMessage());
                } else {
                    showSeackBar(response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<GetForgetPassResponeBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });
    }

    // Returns the first non-loopback address as its textual host address
    public String getMobileIPAddress() {
        // Interfaces and their addresses are visited in enumeration order, so the first
        // non-loopback one wins and it may be an IPv6 address. Null is returned when only loopback
        // addresses are found or a SocketException occurs.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addresses = en.nextElement().getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported; regaining it shows nothing.
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_LONG);
            // The snackbar's message view is found through the Material library's snackbar_text id
            // so its text can be made white.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen registers with AppController on each resume so connectivity changes reach it.
        // The immediate isConnected check covers a network that was already down before
        // registration.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(false);
        }
    }
}
