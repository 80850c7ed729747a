/*
 * Takes a ten-character mobile number, asks the server what kind of account it belongs to, and
 * routes the user on. A button click builds a JSON payload, wraps it as one string under the form
 * key "Request", and sends it through CallApiService. The success listener hides the spinner, then
 * branches on the status code and on the first data element's status and project type. The result
 * is LoginActivity, SignupActivity, an alert dialog or a snackbar. bindView must run before any
 * click, because it creates the spinner and sets up the toolbar that every snackbar anchors to.
 */
package com.ZensaRia.Activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIListner.GetMobileLoginListner;
import com.ZensaRia.WebService.CallApiService;
import com.ZensaRia.WebService.ResponseBean.GetMobileLoginResponseBean;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MobileLoginActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private Toolbar toolbar;
    private TextView txtTielt;
    /**
     * Spinner built once in bindView, shown when a request is sent and dismissed in both API
     * callbacks.
     */
    private KProgressHUD hud;
    private Context context;
    private PrefManager prefManager;
    private EditText ed_mobile;
    private Button btnNext;
    private TextView txtHelloMsg;
    private ImageView imgIcon;
    /**
     * Copied from the "selectedType" extra in bindView; the response handling reads the extra from
     * the intent directly instead.
     */
    private String memberType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        // bindView runs first because the click handler below needs hud and the toolbar that
        // showSeackBar anchors to.
        bindView();

        context = MobileLoginActivity.this;
        prefManager = new PrefManager(this);
        txtHelloMsg = (TextView) findViewById(R.id.txtHelloMsg);

        ed_mobile = (EditText) findViewById(R.id.ed_mobile);
        imgIcon = (ImageView) findViewById(R.id.imgIcon);
        btnNext = (Button) findViewById(R.id.btn_verifylogin);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length test counts the untrimmed text, so exactly ten characters pass, e.g.
                // "9876543210", and surrounding spaces count toward the ten even though the number
                // sent below is trimmed. Any other input marks the field with an error and sends
                // nothing.
                if (ed_mobile.getText() != null && !ed_mobile.getText().toString().isEmpty() && ed_mobile.getText().toString().length() == 10) {
                    hud.show();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The payload names the remote method and carries the trimmed number and a
                        // store link built from this app's package name.
                        jsonObject.put("MethodName", "CheckApplicationType");
                        jsonObject.put("Mobile", ed_mobile.getText().toString().trim());
                        jsonObject.put("PlayStoreURL", "https://play.google.com/store/apps/details?id="+getPackageName());
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("Request", jsonObject.toString());

                        CallApiService.getInstance().Call_API_MobileLogin(context, map, new GetMobileLoginListner() {
                            @Override
                            public void onSuccess(Response<GetMobileLoginResponseBean> response) {
                                // The builder is made up front so any branch can fill in a message
                                // and show it; the spinner is dismissed before branching, so it is
                                // hidden whatever the outcome.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                                alertDialog.setTitle("Alert....!");
                                hud.dismiss();

                                if (response != null) {
                                    try {
                                        // "TXN" marks a completed lookup. Only the first element
                                        // of the data list is used, and an empty list leads to no
                                        // action at all.
                                        if (response != null && response.body() != null && response.body().getStatuscode().equals("TXN")) {
                                            if (response.body().getData()!=null && response.body().getData().size() > 0) {
                                                // The application type is saved before the status is
                                                // checked, so it is stored for statuses 1 and 2 as
                                                // well as 0.
                                                prefManager.setAPPType(response.body().getData().get(0).getApplicationType().toString().trim());
                                                Intent intlogin = null;
                                                // Status 0 goes on to login only for the four listed
                                                // project types, compared ignoring case, so "b2c"
                                                // also matches; any other type gets a snackbar and
                                                // no navigation.
                                                if (response.body().getData().get(0).getStatus() == 0) {
                                                    if (response.body().getData().get(0).getProjectType().equalsIgnoreCase("B2B") ||
                                                            response.body().getData().get(0).getProjectType().equalsIgnoreCase("B2B2C")||
                                                            response.body().getData().get(0).getProjectType().equalsIgnoreCase("Reseller")||
                                                            response.body().getData().get(0).getProjectType().equalsIgnoreCase("B2C")){
                                                        intlogin = new Intent(context, LoginActivity.class);
                                                        intlogin.putExtra("loginType", "mobile");
                                                        // The partner/customer choice from the previous
                                                        // screen is passed on unchanged.
                                                        intlogin.putExtra("selectedType",getIntent().getStringExtra("selectedType"));

                                                    }else {
                                                        showSeackBar("Not valid Account Type");
                                                    }
                                                } else if (response.body().getData().get(0).getStatus() == 1) {
                                                    alertDialog.setMessage(""+response.body().getData().get(0).getMessage());
                                                    alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                } else if (response.body().getData().get(0).getStatus() == 2) {
                                                    if (response.body().getData().get(0).getProjectType().equalsIgnoreCase("B2C")
                                                            || response.body().getData().get(0).getProjectType().equalsIgnoreCase("B2B2C")) {
                                                        // The extra comes from MemberTypeActivity, which
                                                        // sets "partner" or "customer".
                                                        if (getIntent().getStringExtra("selectedType").equals("customer")){
                                                            intlogin = new Intent(context, SignupActivity.class);
                                                        }else {
                                                            alertDialog.setMessage("Please Contact Admin for Registration");
                                                            alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    finish();
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                            alertDialog.show();
                                                        }
                                                    } else {
                                                        alertDialog.setMessage("Please Contact Admin for Registration");
                                                        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                finish();
                                                                dialog.dismiss();

                                                            }
                                                        });
                                                        alertDialog.show();
                                                    }
                                                } else {
                                                    // Any other status value, e.g. 3, gets a snackbar
                                                    // and no navigation.
                                                    showSeackBar("Not valid Account Type");
                                                }
                                                // Only the navigating branches assign intlogin, so
                                                // dialog and snackbar outcomes skip this. Both
                                                // targets receive the trimmed number and the first
                                                // name from the first data element. This screen is
                                                // not finished, so Back from the target returns
                                                // here.
                                                if (intlogin != null) {
                                                    intlogin.putExtra("Mobile", ed_mobile.getText().toString().trim());
                                                    intlogin.putExtra("Username", response.body().getData().get(0).getFirstName());
                                                    startActivity(intlogin);
                                                }
                                            }
                                        } else if (response != null && response.body() != null && response.body().getStatuscode().equals("ERR")) {
                                            // Under "ERR" the first data element is read when the
                                            // list has one. Any exception in this block is caught
                                            // below and only printed, with the spinner already dismissed.
                                            if (response.body().getData() == null || response.body().getData().size() == 0) {
                                                // An absent or empty data list gives nothing to
                                                // route on, so the generic server-error text is
                                                // shown.
                                                showSeackBar(getResources().getString(R.string.server_error));
                                            } else if (response.body().getData().get(0).getStatus() == 2) {
                                                if (response.body().getData().get(0).getProjectType().equalsIgnoreCase("B2C")
                                                        || response.body().getData().get(0).getProjectType().equalsIgnoreCase("B2B2C")) {
                                                    Intent intSignup = new Intent(context, SignupActivity.class);
                                                    intSignup.putExtra("Mobile", ed_mobile.getText().toString().trim());
                                                    startActivity(intSignup);

                                                } else {
                                                    alertDialog.setMessage("Please Contact Admin for Registration");
                                                    alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    alertDialog.show();
                                                }
                                            } else if (response.body().getData().get(0).getMessage() != null) {
                                                showSeackBar(response.body().getData().get(0).getMessage());
                                            } else {
                                                showSeackBar("Account Type Not Valid");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GetMobileLoginResponseBean> call, Throwable t) {
                                // On a transport failure the call is cancelled, the spinner
                                // hidden, and the same server-error text shown as for an empty
                                // "ERR" response.
                                call.cancel();
                                hud.dismiss();
                                showSeackBar(getResources().getString(R.string.server_error));
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ed_mobile.requestFocus();
                    ed_mobile.setError("Enter Valid Mobile");
                }
            }
        });
    }

    /**
     * Snackbar uses the toolbar view only as a starting point to find its parent; the message
     * stays up for the long duration.
     */
    private void showSeackBar(String response) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), response, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * All setup sits in one try block, so a failure partway through skips the remaining steps,
     * including reading the selected type, and is only printed.
     */
    private void bindView() {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Tapping the navigation icon closes the screen. The home/up display and the default
            // title are turned off just below, and the custom toolbar_title view shows the heading
            // instead.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // An indeterminate spinner labelled "Please wait", reused for every request from this
            // screen.
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(90);

            txtTielt = (TextView) toolbar.findViewById(R.id.toolbar_title);
            context = MobileLoginActivity.this;
            prefManager = new PrefManager(this);
            // The heading reads "Welcome to " followed by whatever company name PrefManager has
            // stored.
            String appName = prefManager.getKeyComName();
            txtTielt.setText("Welcome to " + appName);
            memberType = getIntent().getStringExtra("selectedType");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection shows anything; the message text is forced white by reaching into
        // the snackbar's snackbar_text view.
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppController notifies this screen of connectivity changes while it is in front. The
        // check below shows the offline message at once if the device is already offline when the
        // screen resumes.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes this screen; MemberTypeActivity has already finished itself, so Back
        // does not return to the chooser.
        finish();
    }
}
