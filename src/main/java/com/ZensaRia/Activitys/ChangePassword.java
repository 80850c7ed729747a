/*
 * Changes the signed-in user's password. A tap checks the fields in order: the old password is
 * present, the new password is present, and the new password equals the confirmation. It then
 * posts a ChangeMyPassword request carrying the stored user ID and password plus the typed old and
 * new passwords. On status code TXN with a non-null data list, the session is cleared and the app
 * returns to LoginActivity with the back stack above it removed. Offline state is reported through
 * AppController's connectivity listener, which is registered again on every resume.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetChangeMyPasswordResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private ImageView logoImg;
    private TextInputEditText editOldPass, editNewPass, editConfirmPass;
    private Button btnChangePass;
    private PrefManager prefManager;
    private JSONObject changePassParam;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    /**
     * Stored credentials are read in bindViews. Password is sent alongside the typed OldPassword,
     * and the two are not compared here.
     */
    private String UserID, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        bindViews();
        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are trimmed, so a password made only of spaces counts as empty.
                final String oldPass = editOldPass.getText().toString().trim();
                final String newPass = editNewPass.getText().toString().trim();
                String confirmPass = editConfirmPass.getText().toString().trim();
                // Checks stop at the first failure. An empty old password marks its field, an
                // empty new password marks its field, and a mismatch shows a snackbar.
                if (!TextUtils.isEmpty(oldPass)) {
                    if (!TextUtils.isEmpty(newPass)) {
                        // The comparison uses the trimmed texts, so "abc " and "abc" match. An
                        // empty confirmation cannot pass, because the new password is already
                        // known to be non-empty.
                        if (TextUtils.equals(newPass, confirmPass)) {
                            try {
                                changePassParam = new JSONObject();
                                changePassParam.put("MethodName", "ChangeMyPassword");

                                changePassParam.put("UserID", UserID);
                                changePassParam.put("Password", Password);
                                changePassParam.put("NewPassword", newPass);
                                changePassParam.put("OldPassword", oldPass);


                                // The JSON body travels as one string under Request, with DeviceID
                                // as a separate entry.
                                params = new HashMap<>();
                                params.put("Request", changePassParam.toString());
                                params.put("DeviceID", AppController.deviceID);
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }

                            // The HUD is dismissed first thing in both callbacks.
                            hud.show();

                            Call<GetChangeMyPasswordResponseBean> responseBeanCall = RetrofitBuilder.getClient().create(APIService.class).getChangeMyPassword(params);
                            responseBeanCall.enqueue(new Callback<GetChangeMyPasswordResponseBean>() {
                                @Override
                                public void onResponse(Call<GetChangeMyPasswordResponseBean> call, Response<GetChangeMyPasswordResponseBean> response) {
                                    hud.dismiss();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                // Putting the constant first means a null status
                                                // code takes the else branch and shows the status
                                                // text instead of throwing.
                                                if ("TXN".equals(response.body().getStatuscode())) {
                                                    if (response.body().getData() != null) {
                                                        // Only the toast depends on the list having entries.
                                                        // The logout below runs for any non-null list, even
                                                        // an empty one.
                                                        if (!response.body().getData().isEmpty())
                                                            Toast.makeText(ChangePassword.this, response.body().getData().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                                                        // Sign-out happens only on TXN with a non-null data
                                                        // list. With a null list, nothing follows beyond
                                                        // dismissing the HUD.
                                                        prefManager.clearSession();
                                                        Intent intent = new Intent(ChangePassword.this, LoginActivity.class);
                                                        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity
                                                        // already in the task and removes the activities
                                                        // above it, instead of stacking a new login screen.
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                        startActivity(intent);
                                                        // overridePendingTransition must follow
                                                        // startActivity to apply to this switch.
                                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                        finish();
                                                    }

                                                } else {
                                                    // Answers other than TXN show the server's status
                                                    // text and leave the fields as typed.
                                                    showSeackBar(response.body().getStatus());
                                                }
                                            }

                                        } catch (Exception ex) {

                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<GetChangeMyPasswordResponseBean> call, Throwable t) {
                                    // Failed calls leave the form filled in, so the user can tap
                                    // again.
                                    hud.dismiss();
                                    showSeackBar(getResources().getString(R.string.server_error));
                                }
                            });


                        } else {
                            Snackbar.make(findViewById(R.id.toolbar), "New Password and Confirm Password not match", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        editNewPass.setError("Enter New Password");
                    }
                } else {
                    editOldPass.setError("Enter Old Password");
                }
            }
        });
    }

    /**
     * Sets up toolbar back navigation, binds the three password fields and the button, builds the
     * HUD and loads the stored credentials. This must run after setContentView.
     */
    private void bindViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefManager = new PrefManager(getApplicationContext());

        editOldPass = (TextInputEditText) findViewById(R.id.input_oldpassword);
        editNewPass = (TextInputEditText) findViewById(R.id.input_newpass);
        editConfirmPass = (TextInputEditText) findViewById(R.id.input_confirmpass);
        btnChangePass = (Button) findViewById(R.id.btn_changePass);
        logoImg = (ImageView) findViewById(R.id.company_icon);

        hud = KProgressHUD.create(ChangePassword.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        // The userId and password entries fill the fields used in every request. A missing entry
        // stays null and is left out of the JSON.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");


    }

    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);


        // Called directly when already offline on resume, so the offline snackbar appears without
        // waiting for a change.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The argument is ignored and connectivity is re-read, so nothing is shown when the
        // receiver reports online.
        if (!ConnectivityReceiver.isConnected()) {

            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);

            // Changing message text color
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY dismisses the bar and only re-registers the listener; it does not resend the
            // password change.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    callNetworkChangeListner();
                }
            });


        }
    }

    /**
     * Makes this activity AppController's connectivity listener again.
     */
    private void callNetworkChangeListner() {

        AppController.getInstance().setConnectivityListener(ChangePassword.this);
    }

    /**
     * Shows a long snackbar anchored to the toolbar view.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }
}
