/*
 * Collects sign-up details, checks them on the device, and asks the server to send a registration
 * OTP; on success it opens the verification screen with the same details. onCreate reads optional
 * name, email and id extras before bindViews, because bindViews uses them to prefill the form. A
 * click on the sign-up button copies the trimmed field text into the user* fields and runs the
 * validators in a fixed order, stopping at the first failure. Only then is the JSON request built
 * and sent, and the response callback reads those same fields to pass them on. The connectivity
 * listener is registered on resume, and a persistent banner appears while offline.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIListner.GetRegistrationListner;
import com.ZensaRia.WebService.CallApiService;
import com.ZensaRia.WebService.ResponseBean.GetRegistrationResponseBean;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the connectivity listener so the application controller can report network changes to
 * this screen.
 */
public class SignupActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {


    /**
     * Snapshot of the form taken on the last button click; the validators and the response
     * callback read these rather than the views.
     */
    private String userName;
    private String userMobile;
    private String userEmail;
    private String userPass;
    private String userConfirmPass;
    private String userReferral;

    private TextInputEditText editUserName, editMobile, editEmail, editPass, editConfirmPass;
    private TextInputEditText editReferral;

    private Toolbar toolbar;
    private Button signup_btn;
    private Menu menu;
    private KProgressHUD hud;

    private String requestURL;
    private JSONObject jObjectSignupData;
    private HashMap<String, String> params;
    private PrefManager prefManager;


    private Bundle bundle;
    private String first_name;
    private String email;
    /**
     * Starts empty so the FacebookID request key and extra are filled even when no id extra was
     * passed.
     */
    private String fbId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_layout);

        // Each extra is read only if present, so a missing key leaves its field unchanged rather
        // than overwriting it.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("fname")) {
                first_name = bundle.getString("fname");
            }
            if (bundle.containsKey("email")) {
                email = bundle.getString("email");
            }
            if (bundle.containsKey("id")) {
                fbId = bundle.getString("id");
            }
        }


        // Must run before the click listener is set, since signup_btn is only assigned inside
        // bindViews.
        bindViews();

        signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Trimming here means input made only of spaces counts as empty in the validators.
                userName = editUserName.getText().toString().trim();
                userMobile = editMobile.getText().toString().trim();
                userEmail = editEmail.getText().toString().trim();
                userPass = editPass.getText().toString().trim();
                userConfirmPass = editConfirmPass.getText().toString().trim();
                userReferral = editReferral.getText().toString().trim();


                // Order is email, mobile, name, password, confirm; each validator also puts an
                // error on its own field, and the toast names the first failing check.
                if (!validateEmail()) {
                    Toast.makeText(SignupActivity.this, "Enter Valid Email", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!validateMobile()) {
                    Toast.makeText(SignupActivity.this, "Enter Valid Mobile", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!validateName()) {
                    Toast.makeText(SignupActivity.this, "Enter Valid Name", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!validatePass()) {
                    Toast.makeText(SignupActivity.this, "Enter Valid Password", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!validateConfirmPass()) {
                    Toast.makeText(SignupActivity.this, "Password Not Matched", Toast.LENGTH_SHORT).show();
                    return;
                }


                try {
                    // The progress dialog is shown before the request is built and is dismissed in
                    // both onSuccess and onFailure.
                    hud.show();
                    // The same JSONObject is reused for every click; put replaces each key, so a
                    // resubmit sends the latest values.
                    jObjectSignupData.put("MethodName", "GetRegistrationOTP");
                    jObjectSignupData.put("MemberName", userName);
                    jObjectSignupData.put("Mobile", userMobile);
                    jObjectSignupData.put("Email", userEmail);
                    jObjectSignupData.put("Password", userPass);
                    jObjectSignupData.put("ReferralID", userReferral);
                    jObjectSignupData.put("FacebookID", fbId);

                    params = new HashMap<String, String>();
                    // The whole JSON payload travels as a string under the single Request
                    // parameter.
                    params.put("Request", jObjectSignupData.toString());

                    CallApiService.getInstance().Call_API_Registration(getApplicationContext(), params, new GetRegistrationListner() {
                        @Override
                        public void onSuccess(Response<GetRegistrationResponseBean> response) {
                            hud.dismiss();
                            // A null response or body dismisses the dialog and shows nothing else.
                            if (response != null) {

                                if (response.body() != null) {
                                    try {
                                        // Only status code TXN counts as success; any other code
                                        // shows the server's status text instead.
                                        if (response.body().getStatuscode().equals("TXN")) {

                                            if (response.body().getData() != null) {


                                                // Shows the message of the first data entry; an
                                                // empty list or a null status code throws and is
                                                // caught below as an invalid response.
                                                Toast.makeText(getApplicationContext(), "" + response.body().getData().get(0).getMessage(), Toast.LENGTH_SHORT).show();

                                                // Hands the entered values, including the password
                                                // and id, to the verification screen, then finishes
                                                // this activity.
                                                Intent intent = new Intent(SignupActivity.this, SignupRegistrationVerify.class);
                                                intent.putExtra("userName", userName);
                                                intent.putExtra("userMobile", userMobile);
                                                intent.putExtra("userEmail", userEmail);
                                                intent.putExtra("userPass", userPass);
                                                intent.putExtra("userReferral", userReferral);
                                                intent.putExtra("FacebookID", fbId);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();

                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "" + response.body().getStatus(), Toast.LENGTH_SHORT).show();

                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(SignupActivity.this, "Response Not Valid", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<GetRegistrationResponseBean> call, Throwable t) {
                            hud.dismiss();

                            // Network or parsing failures from the API call end up here; the
                            // snackbar is anchored to the toolbar view.
                            Snackbar.make(findViewById(R.id.toolbar), "Server error", Snackbar.LENGTH_LONG).show();

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void bindViews() {
        // Set a Toolbar to replace the ActionBar.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar's up arrow closes this screen instead of navigating to a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An indeterminate spinner labelled Please wait, reused for every request from this
        // screen.
        hud = KProgressHUD.create(SignupActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        prefManager = new PrefManager(getApplicationContext());
        // Safe to call here because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";

        jObjectSignupData = new JSONObject();

        editUserName = findViewById(R.id.input_full_name);
        editMobile = findViewById(R.id.input_mobile_number);
        editEmail = findViewById(R.id.input_emailId);
        editPass = findViewById(R.id.input_pass);
        editConfirmPass = findViewById(R.id.input_confirm_pass);
        editReferral = findViewById(R.id.input_refferalid);

        // A referral code held by the application controller is written in and the field is made
        // non-focusable, so the user cannot change it.
        if (AppController.referrerCode != null) {
            editReferral.setFocusable(false);
            editReferral.setClickable(false);
            editReferral.setText(AppController.referrerCode);
        }

        signup_btn = findViewById(R.id.signup);

        // The bundle, first_name and email were set in onCreate before this method runs; with no
        // extras the fields stay empty.
        if (bundle != null) {
            editUserName.setText(first_name);
            editEmail.setText(email);
        }

        // The mobile number comes from the launching intent and the field is disabled, so the user
        // submits that number as given.
        editMobile.setText(getIntent().getStringExtra("Mobile"));
        editMobile.setEnabled(false);

    }

    private boolean validateName() {
        if (!TextUtils.isEmpty(userName)) {
            return true;
        } else {
            editUserName.setError("User Name can't be blank");
            return false;
        }
    }

    private boolean validateEmail() {
        // Checks the address against Android's built-in email pattern, so a value like name@host
        // passes while name@ fails.
        if (!TextUtils.isEmpty(userEmail) && Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
            return true;

        } else {
            editEmail.setError("Enter Valid Email");
            return false;
        }
    }

    private boolean validateMobile() {
        // Needs both the Android phone pattern and exactly 10 characters after trimming:
        // 9876543210 passes, while +919876543210 matches the pattern but has 13 characters and
        // fails.
        if (!TextUtils.isEmpty(userMobile) && Patterns.PHONE.matcher(userMobile).matches()) {

            if (userMobile.length() == 10)
                return true;
        }
        editMobile.setError("Enter Valid Mobile Number");
        return false;
    }

    private boolean validatePass() {
        if (!TextUtils.isEmpty(userPass)) {
            return true;
        } else {
            editPass.setError("Password can't be blank");
            return false;
        }
    }

    private boolean validateConfirmPass() {
        // Runs only after validatePass succeeded, so userPass is non-empty here; the comparison is
        // exact and case-sensitive.
        if (userPass.equals(userConfirmPass)) {
            return true;
        } else {
            editConfirmPass.setError("Password and Confirm Password can't be match");
            return false;
        }
    }

    /*----------Method to check Internet connection-------------------*/

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Decides from the receiver's current static state rather than the isConnected argument,
        // and does nothing while connected.
        if (!ConnectivityReceiver.isConnected()) {

            // The indefinite snackbar stays up until dismissed or replaced, so the offline notice
            // persists.
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);

            // Changing message text color
            TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);

            snackbar.show();
            // RETRY only registers this activity again as the listener; it does not resend the
            // sign-up request.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    callNetworkChangeListner();

                }
            });
        }
    }

    /**
     * Registers this activity so later connectivity changes are delivered to
     * onNetworkConnectionChanged.
     */
    private void callNetworkChangeListner() {
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on every resume so this screen receives changes while visible;
        // if offline now, the banner is shown at once instead of waiting for the next change.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the toolbar shows only its navigation arrow.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // All items are handled by the default implementation.
        return super.onOptionsItemSelected(item);
    }

}
