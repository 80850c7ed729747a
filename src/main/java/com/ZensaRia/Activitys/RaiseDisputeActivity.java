/*
 * Lets the user raise a dispute against a transaction. The user enters a transaction ID and a
 * comment, and the click handler wraps them with the stored user ID and password in a JSON
 * request. It posts that request through the Retrofit APIService while a progress HUD is shown. A
 * "TXN" status code toasts the first returned message and closes the screen; any other status is
 * shown in a snackbar. bindViews must run first in onCreate, because it creates the HUD, finds the
 * views and loads the credentials that the handlers read.
 */
package com.ZensaRia.Activitys;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Dialogs.DialogUtils;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetRaiseDisputeResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so AppController can call onNetworkConnectionChanged;
 * registration happens in onResume and on RETRY.
 */
public class RaiseDisputeActivity extends AppCompatActivity implements  ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Request body, rebuilt on every valid click; its string form is sent as the "Request" form
     * field.
     */
    private JSONObject raiseDisputeParam;
    private JSONObject obj;
    private JSONArray arr;
    private HashMap<String, String> params;
    /**
     * Copied from PrefManager's user details in bindViews and put into every request.
     */
    private String UserID, Password, requestUrl;
    private PrefManager prefManager;
    private ProgressDialog dialog;
     /**
      * Spinner shown for the length of the network call and dismissed at the start of both
      * callbacks.
      */
     private KProgressHUD hud;
    private TextView txtCounter;
    private TextInputEditText editTransId, editComment;
    private String transID, comment;
    private Toolbar toolbar;
    private ImageView logoImg;
    private Button btnRaiseDispute;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raise_dispute);
        // Must come before the Glide call, which dereferences prefManager, and before the
        // listeners, which use the bound views.
        bindViews();
        Glide.with(this).load(prefManager.getKeyComLogo()).into(logoImg);

        btnRaiseDispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both inputs are trimmed, so whitespace-only input counts as empty and fails the
                // checks below.
                transID = editTransId.getText().toString().trim();
                comment = editComment.getText().toString().trim();

                // The transaction ID is checked first; when both fields are empty only that field
                // shows an error.
                if (!TextUtils.isEmpty(transID)) {
                    if (!TextUtils.isEmpty(comment)) {

                        raiseDisputeParam = new JSONObject();
                        try {
                            raiseDisputeParam.put("MethodName", "RaiseDispute");
                            raiseDisputeParam.put("UserID", UserID);
                            raiseDisputeParam.put("Password", Password);
                            raiseDisputeParam.put("TransactionID", transID);
                            raiseDisputeParam.put("Comment", comment);

                            // Form fields for getRaiseDispute: the JSON text under "Request" plus
                            // the device ID held by AppController.
                            params = new HashMap<>();
                            params.put("Request", raiseDisputeParam.toString());
                            params.put("DeviceID", AppController.deviceID);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        {
                            hud.show();
                            APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
                            // enqueue runs the call asynchronously; Retrofit on Android delivers
                            // the callbacks on the main thread, which lets them touch views
                            // directly.
                            apiService.getRaiseDispute(params).enqueue(new Callback<GetRaiseDisputeResponseBean>() {
                                @Override
                                public void onResponse(Call<GetRaiseDisputeResponseBean> call, Response<GetRaiseDisputeResponseBean> response) {
                                    hud.dismiss();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                               // "TXN" is the success code; a null status code
                                               // throws here and lands in the catch, leaving the
                                               // screen open with no message.
                                               if (response.body().getStatuscode().equals("TXN")) {
                                                    if (response.body().getData() != null) {
                                                        // Only the first entry's message is shown; an empty
                                                        // data list makes get(0) throw, the catch swallows
                                                        // it and finish() is skipped.
                                                        Toast.makeText(RaiseDisputeActivity.this,
                                                                response.body().getData().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                   // Success closes the screen even when Data is null
                                                   // and no toast appears.
                                                   finish();
                                                }else {
                                                   // Any other status shows the server's Status text
                                                   // and keeps the inputs, so the user can retry.
                                                   showSeackBar(response.body().getStatus());
                                               }

                                               }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetRaiseDisputeResponseBean> call, Throwable t) {
                                    // Reached on network or conversion errors; the inputs are
                                    // kept.
                                    hud.dismiss();
                                    showSeackBar("Unable to raise dispute. Please try again.");
                                }
                            });

                        }

                    } else {
                        editComment.setError("Comment Box not be blank");
                    }
                } else {
                    editTransId.setError("Enter Transaction Id");
                }
            }
        });


        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 200 minus the current length, e.g. 45 characters show
                // "155/200"; nothing here caps input, so 210 characters show "-10/200".
                int counter = 200 - s.length();
                txtCounter.setText(counter + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets up the toolbar with an up arrow that finishes the activity, builds the HUD, finds the
     * views and reads the stored credentials.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dialog = DialogUtils.progressDialog(this, "Loading.....");
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        editTransId = findViewById(R.id.input_transId);
        editComment = findViewById(R.id.input_comment);
        txtCounter = findViewById(R.id.char_counter);
        logoImg = findViewById(R.id.company_icon);
        btnRaiseDispute = findViewById(R.id.btn_comment);

        prefManager = new PrefManager(getApplicationContext());
        requestUrl = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";

        // A missing key yields null, and JSONObject.put with a null value leaves that field out of
        // the request.
        HashMap<String, String> userDetails = prefManager.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");
    }



    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Acts only on the disconnected case, using the receiver's static check rather than the
        // argument.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RETRY only re-registers the listener; it does not resend a request.
                    callNetworkChangeListner();
                }
            });

        }
    }

    private void callNetworkChangeListner() {
        // Re-registers this activity so later connectivity changes reach it.
        AppController.getInstance().setConnectivityListener(RaiseDisputeActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //register connection status listener
        AppController.getInstance().setConnectivityListener(RaiseDisputeActivity.this);
        // The direct call shows the offline snackbar as soon as the screen appears if the device
        // is already offline.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }


    /**
     * Short snackbar anchored to the toolbar, used for server status text and failures.
     */
    private void showSeackBar(String messageTxt) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.toolbar), messageTxt, Snackbar.LENGTH_LONG);
        snackbar.show();

    }
}
