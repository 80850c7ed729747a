/*
 * Changes the user's PIN. After checking that the old and new PINs are present and that the new
 * PIN equals the confirmation, a tap sends a ChangeMyPIN request with the stored user ID and
 * password plus both PINs. A progress HUD stays up until the answer arrives. Any TXN answer toasts
 * a message and closes the screen: the first data message if there is one, otherwise the status
 * text. Other answers keep the screen open with a snackbar, and the stored session is left
 * untouched.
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
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetChangePinResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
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

public class ChangePin extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private ImageView logoImg;
    private TextInputEditText editOldPin, editNewPin, editConfirmPin;
    private Button btnChangePass;
    private PrefManager prefManager;
    private JSONObject changePassParam;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    /**
     * UserID and Password come from stored user details in bindViews and are sent with every
     * request.
     */
    private String UserID, Password, requestURL;
    private JSONObject obj;
    private JSONArray arr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin);
        bindViews();
        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness and equality are checked after trimming; no length or digit check
                // is made here.
                final String oldPin = editOldPin.getText().toString().trim();
                final String newPin = editNewPin.getText().toString().trim();
                String confirmPin = editConfirmPin.getText().toString().trim();
                // The first failing check wins. An empty old PIN marks its field, an empty new PIN
                // marks its field, and a mismatch shows a snackbar.
                if (!TextUtils.isEmpty(oldPin)) {
                    if (!TextUtils.isEmpty(newPin)) {
                        // The comparison uses the trimmed texts, so "1234 " and "1234" match. The
                        // confirmation cannot be empty here, because the new PIN was just checked.
                        if (TextUtils.equals(newPin, confirmPin)) {
                            try {
                                changePassParam = new JSONObject();
                                changePassParam.put("MethodName", "ChangeMyPIN");

                                changePassParam.put("UserID", UserID);
                                changePassParam.put("Password", Password);
                                changePassParam.put("NewPIN", newPin);
                                changePassParam.put("OldPIN", oldPin);


                                params = new HashMap<>();
                                // The JSON body is sent as a single string under Request,
                                // alongside DeviceID.
                                params.put("Request", changePassParam.toString());
                                params.put("DeviceID", AppController.deviceID);
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }

                            hud.show();

                            // Enqueued so the callbacks run on the main thread. The HUD shown just
                            // before is dismissed first in each callback.
                            Call<GetChangePinResponseBean> responseBeanCall = RetrofitBuilder.getClient().create(APIService.class).getChangePin(params);
                            responseBeanCall.enqueue(new Callback<GetChangePinResponseBean>() {
                                @Override
                                public void onResponse(Call<GetChangePinResponseBean> call, Response<GetChangePinResponseBean> response) {
                                    hud.dismiss();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                // Calling equals on the status code throws when it
                                                // is null. The catch below turns that into the
                                                // server-error snackbar.
                                                if (response.body().getStatuscode().equals("TXN")) {
                                                    // A null or empty data list falls to the else branch
                                                    // and toasts the status text instead. Either way a
                                                    // TXN answer finishes the activity.
                                                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                                        Toast.makeText(ChangePin.this, response.body().getData().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                                                        finish();
                                                    } else {
                                                        Toast.makeText(ChangePin.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();
                                                        finish();
                                                    }

                                                } else {
                                                    // Answers other than TXN show the server's status
                                                    // text and keep the entered PINs for another try.
                                                    showSeackBar(response.body().getStatus());
                                                }
                                            }

                                        } catch (Exception ex) {
                                            // Exceptions from reading the response, such as a null
                                            // status code, surface as the generic server error.
                                            showSeackBar(getResources().getString(R.string.server_error));
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<GetChangePinResponseBean> call, Throwable t) {
                                    // Network and conversion failures leave the form as typed.
                                    hud.dismiss();
                                    showSeackBar(getResources().getString(R.string.server_error));
                                }
                            });


                        } else {
                            Snackbar.make(findViewById(R.id.toolbar), "New Pin and Confirm Pin not match", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        editNewPin.setError("Enter New Pin");
                    }
                } else {
                    editOldPin.setError("Enter Old Pin");
                }
            }
        });
    }

    /**
     * Sets up toolbar back navigation, binds the PIN fields and the button, builds the HUD and
     * reads the stored credentials. This must follow setContentView.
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
        requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";

        editOldPin = (TextInputEditText) findViewById(R.id.input_oldpin);
        editNewPin = (TextInputEditText) findViewById(R.id.input_newpin);
        editConfirmPin = (TextInputEditText) findViewById(R.id.input_confirmpin);
        btnChangePass = (Button) findViewById(R.id.btn_changePin);
        logoImg = (ImageView) findViewById(R.id.company_icon);

        hud = KProgressHUD.create(ChangePin.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        // A missing userId or password entry stays null, and JSONObject.put then leaves it out of
        // the request.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");


    }

    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);


        // Shows the offline snackbar at once when already disconnected on resume.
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
        // The isConnected argument is ignored and connectivity is re-read, so nothing appears
        // while online.
        if (!ConnectivityReceiver.isConnected()) {

            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);

            // Changing message text color
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY dismisses the indefinite bar and re-registers the listener; it does not resend
            // the PIN change.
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

        AppController.getInstance().setConnectivityListener(ChangePin.this);
    }

    /**
     * Shows a long snackbar anchored to the toolbar view.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }
}
