/*
 * Lets a signed-in user move the account to a new 10-character mobile number in two rounds, both
 * sent through the same change-password endpoint. The first tap sends a ChangeMobile request. When
 * the server answers with status code TXN and data, the OTP field appears, the number field locks
 * and the button label becomes Verify Now. The second tap sends VerifyChangeMobile with the typed
 * OTP; on success the new number is saved through PrefManager and a dialog closes the screen. Only
 * the button label records which round the screen is in.
 */
package com.ZensaRia.Activitys;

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
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetChangeMyPasswordResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMobileActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private ImageView logoImg;
    private TextInputEditText editConfirmPass, input_MobilenO, input_OTP;
    private TextInputLayout textlayout_OTP;
    private Button btnChangePass;
    private PrefManager prefManager;
    /**
     * Both are rebuilt on every tap: the JSON object is serialized into the Request entry of
     * params, which also carries the device ID.
     */
    private JSONObject changePassParam;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    /**
     * Loaded once from stored user details in bindViews. UserID is sent twice, as UserID and as
     * OldMobile.
     */
    private String UserID, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run after setContentView because it finds views by ID, and before the
        // listener is attached because it assigns btnChangePass.
        setContentView(R.layout.change_mobile);
        bindViews();
        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed and read on every tap, including the first round.
                final String mobile = input_MobilenO.getText().toString().trim();
                final String otp = input_OTP.getText().toString().trim();
                // Only length is tested, not digits. An empty field or an 11-character entry falls
                // through to the Enter Valid Number snackbar.
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 10) {
                    try {
                        changePassParam = new JSONObject();
                        // The button label tells whether the OTP is being requested or verified
                        if (btnChangePass.getText().toString().equalsIgnoreCase("Submit")) {
                        // equalsIgnoreCase means a label of SUBMIT or submit also selects this
                        // first round.
                        changePassParam.put("MethodName", "ChangeMobile");
                        }else{
                            // Any other label, such as the Verify Now set after a successful first
                            // round, makes this a verification request carrying the OTP.
                            changePassParam.put("MethodName", "VerifyChangeMobile");
                            changePassParam.put("OTP", input_OTP.getText().toString().trim());

                        }
                        changePassParam.put("OldMobile", UserID);


                        changePassParam.put("UserID", UserID);
                        changePassParam.put("Password", Password);
                        changePassParam.put("NewPassword", otp);
                        // NewMobile carries the same length-checked number in both rounds.
                        changePassParam.put("NewMobile", mobile);

                        params = new HashMap<>();
                        params.put("Request", changePassParam.toString());
                        params.put("DeviceID", AppController.deviceID);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    // The HUD is shown before enqueue and dismissed first thing in both callbacks,
                    // so it stays up for the whole request.
                    hud.show();

                    // Retrofit's enqueue runs the call in the background and, on Android, delivers
                    // the callbacks on the main thread, so they can update views directly.
                    Call<GetChangeMyPasswordResponseBean> responseBeanCall = RetrofitBuilder.getClient().create(APIService.class).getChangeMyPassword(params);
                    responseBeanCall.enqueue(new Callback<GetChangeMyPasswordResponseBean>() {
                        @Override
                        public void onResponse(Call<GetChangeMyPasswordResponseBean> call, Response<GetChangeMyPasswordResponseBean> response) {
                            hud.dismiss();
                            if (response != null) {
                                try {
                                    if (response.body() != null) {
                                        // A null body skips everything silently. A status code
                                        // other than TXN shows the server's status text. A null
                                        // status code throws inside the try and ends in the
                                        // server-error snackbar.
                                        if (response.body().getStatuscode().equals("TXN")) {
                                            if (response.body().getData() != null) {
                                                // Only the first data entry is read. An empty list
                                                // throws here, is caught below as a server error,
                                                // and the screen does not advance.
                                                Toast.makeText(ChangeMobileActivity.this, response.body().getData().get(0).getMessage(), Toast.LENGTH_SHORT).show();


                                                // The label is read again at response time to decide
                                                // which round just succeeded. It still reads Submit
                                                // after the first request because it only changes
                                                // inside this branch.
                                                if (btnChangePass.getText().toString().equalsIgnoreCase("Submit")) {
                                                    textlayout_OTP.setVisibility(View.VISIBLE);
                                                    // Disabling and unfocusing the number field stops
                                                    // edits, so the verify round sends the same mobile
                                                    // as the first round.
                                                    input_MobilenO.setEnabled(false);
                                                    input_MobilenO.setFocusable(false);
                                                    btnChangePass.setText("Verify Now");
                                                } else {
                                                    // The new number is saved as the user ID before the
                                                    // dialog is shown. The dialog callback finishes the
                                                    // activity whatever arguments it receives.
                                                    prefManager.setChangeUserID(input_MobilenO.getText().toString().trim());
                                                    Utility.getInstance().showDialogAlert(ChangeMobileActivity.this, "Alert...", response.body().getStatus(), "Ok", new DialoInterfaceClickListner() {
                                                        @Override
                                                        public void onclick(boolean isClick, String key) {
                                                            finish();

                                                        }
                                                    });
                                                }
                                            }

                                        } else {
                                            showSeackBar(response.body().getStatus());
                                        }
                                    }

                                } catch (Exception ex) {
                                    showSeackBar(getResources().getString(R.string.server_error));
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<GetChangeMyPasswordResponseBean> call, Throwable t) {
                            // Network and conversion failures end here. The label is unchanged, so
                            // the next tap repeats the same round.
                            hud.dismiss();
                            showSeackBar(getResources().getString(R.string.server_error));
                        }
                    });
                } else {
                    showSeackBar("Enter Valid Number");
                }

            }
        });
    }

    /**
     * Sets up toolbar back navigation, binds views, builds the progress HUD and loads the stored
     * credentials. getSupportActionBar is usable here because setSupportActionBar ran just before
     * it.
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

        input_MobilenO = (TextInputEditText) findViewById(R.id.input_MobilenO);
        input_OTP = (TextInputEditText) findViewById(R.id.input_OTP);
        editConfirmPass = (TextInputEditText) findViewById(R.id.input_confirmpass);
        btnChangePass = (Button) findViewById(R.id.btn_changePass);
        logoImg = (ImageView) findViewById(R.id.company_icon);

        hud = KProgressHUD.create(ChangeMobileActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        // A key missing from the user-details map leaves its field null. JSONObject.put with a
        // null value then leaves that key out of the request.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        textlayout_OTP = (TextInputLayout) findViewById(R.id.textlayout_OTP);

    }

    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);


        // The listener is set again on every resume. When already offline, the callback is called
        // directly so the offline snackbar shows at once.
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
        // The isConnected argument is not used; connectivity is read again from
        // ConnectivityReceiver. Nothing is shown when that reports online.
        if (!ConnectivityReceiver.isConnected()) {

            // LENGTH_INDEFINITE keeps the message up until it is dismissed, for example by tapping
            // RETRY.
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);

            // Changing message text color
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // The action is attached after show(). Tapping RETRY dismisses the bar and
            // re-registers this activity as the listener; it does not resend any request.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    callNetworkChangeListner();
                }
            });


        }
    }

    /**
     * Makes this activity the connectivity listener held by AppController again.
     */
    private void callNetworkChangeListner() {

        AppController.getInstance().setConnectivityListener(ChangeMobileActivity.this);
    }

    /**
     * Anchored to the toolbar view, from which Snackbar finds a parent layout to attach to.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }
}
