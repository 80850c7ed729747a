/*
 * Lets a signed-in user redeem referral points. bindViews loads the stored credentials, the HUD
 * and the Retrofit service, and onCreate then requests the referral details. That reply sets
 * minPoints and earningPoints, which the redeem button uses to check the entered amount before
 * sending a "RedeemPointRequest" call. Both calls wrap a JSON method object as a string under
 * "Request", with DeviceID beside it, and share the params field. Connectivity changes raise an
 * indefinite snackbar whose RETRY registers this activity as the listener.
 */
package com.ZensaRia.Activitys;

import android.graphics.Color;
import android.os.Bundle;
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
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetRedeemPointRequestResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetShareEarnResponseBean;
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

public class RedeemPointRequest extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{

    private Toolbar toolbar;
    private String UserID, Password;
    private TextView minRedeemPoints,refferalPoints,pointsInRupee;
    private String requestURL;
    private JSONArray arr;
    private KProgressHUD hud;
    private PrefManager prefManager;
    private TextInputEditText redeemPointsEdit;
    private Button btnRedeemPoint;
    /**
     * These JSON objects are rebuilt on each request rather than reused.
     */
    private JSONObject obj,redeemPointParameter,refferalParams;
    private HashMap<String, String> params;
    /**
     * Both stay 0 until the details reply arrives. Before then every positive entry fails the
     * earningPoints >= points check; for example, 5 points against 0 earned is rejected.
     */
    private int minPoints,earningPoints;
    private APIService apiServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_point_req);
        bindViews();
        try {
            refferalParams = new JSONObject();
            refferalParams.put("MethodName", "GetReferralDetails");
            refferalParams.put("UserID", UserID);
            refferalParams.put("Password", Password);

            params = new HashMap<>();
            // The server takes the whole method call as a JSON string under "Request"; DeviceID is
            // sent as a separate field.
            params.put("Request", refferalParams.toString());
            params.put("DeviceID", AppController.deviceID);
        }catch (JSONException e){
            e.printStackTrace();
        }

        hud.show();

        apiServices.getShareEarn(params).enqueue(new Callback<GetShareEarnResponseBean>() {
            @Override
            public void onResponse(Call<GetShareEarnResponseBean> call, Response<GetShareEarnResponseBean> response) {
                hud.dismiss();
                if (response != null) {
                    try {
                        if (response.body() != null) {

                            // "TXN" marks success. Any other statuscode shows the body's status
                            // text, and a null statuscode throws into the catch below.
                            if (response.body().getStatuscode().equals("TXN")) {
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    // Only the first data entry is used; an empty or null list
                                    // leaves the limits at their previous values.
                                    minPoints = response.body().getData().get(0).getMinimumRedeemPoint();
                                    earningPoints = response.body().getData().get(0).getRedeemPoints();
                                    minRedeemPoints.setText("Minimum Redeem Point: "+minPoints);
                                    refferalPoints.setText("Earnings Points: "+earningPoints);
                                    // Built from the reply, e.g. PointsInRupee 1 and RedeemPoints
                                    // 100 read "You Get RS. 1 Rupees Every 100 Points Redeem".
                                    pointsInRupee.setText("You Get RS. "+response.body().getData().get(0).getPointsInRupee()+" Rupees Every "+response.body().getData().get(0).getRedeemPoints()+" Points Redeem");

                                }
                            } else {
                                showSeackBar(response.body().getStatus());
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShareEarnResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });

        btnRedeemPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                String redeemPoint = redeemPointsEdit.getText().toString().trim();
                // Non-numeric or empty input falls through to the validation error
                int points;
                try {
                    points = Integer.parseInt(redeemPoint);
                } catch (NumberFormatException e) {
                    points = -1;
                }
                // The entry must be positive, at least the minimum and no more than the earned
                // points. With minimum 100 and earned 250: 150 passes, 50 and 300 fail, and "abc"
                // becomes -1 and fails.
                if(points > 0 && points>=minPoints && earningPoints >= points) {


                    try {
                        redeemPointParameter = new JSONObject();
                        redeemPointParameter.put("MethodName", "RedeemPointRequest");
                        redeemPointParameter.put("UserID", UserID);
                        redeemPointParameter.put("Password", Password);
                        // The trimmed text is sent, not the parsed int, so "0150" passes as 150
                        // but goes out as "0150".
                        redeemPointParameter.put("RedeemPoints", redeemPoint);

                        // Replaces the map used for the details request; that call was already
                        // enqueued, so it is not affected.
                        params = new HashMap<>();
                        params.put("Request", redeemPointParameter.toString());
                        params.put("DeviceID", AppController.deviceID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    hud.show();

                    apiServices.getRedeemPointRequest(params).enqueue(new Callback<GetRedeemPointRequestResponseBean>() {
                        @Override
                        public void onResponse(Call<GetRedeemPointRequestResponseBean> call, Response<GetRedeemPointRequestResponseBean> response) {
                            hud.dismiss();
                            if (response != null) {
                                try {
                                    if (response.body() != null) {

                                        if (response.body().getStatuscode().equals("TXN")) {
                                            if (response.body().getData() != null && response.body().getData().size() > 0) {

                                                // A data status of 0 means the redeem was accepted:
                                                // the server message is toasted and the screen
                                                // closes. Any other value shows the body's status
                                                // text instead.
                                                if (response.body().getData().get(0).getStatus() ==0) {
                                                    Toast.makeText(RedeemPointRequest.this, response.body().getData().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }else{
                                                    showSeackBar(response.body().getStatus());
                                                }

                                            }
                                        } else {
                                            showSeackBar(response.body().getStatus());
                                        }
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetRedeemPointRequestResponseBean> call, Throwable t) {
                            hud.dismiss();
                            showSeackBar(getResources().getString(R.string.server_error));
                        }
                    });

                }else {

                    // The rejection toast shows both current limits so the user can see which
                    // bound was missed.
                    Toast.makeText(RedeemPointRequest.this, "Minimum Redeem Point "+minPoints+" Your Earning Points "+earningPoints, Toast.LENGTH_SHORT).show();
                  redeemPointsEdit.setError("Minimum Redeem Point: "+minPoints);
                }

            }
        });


    }

    /**
     * Must run before anything else in onCreate, since the request-building code reads UserID,
     * Password, hud and apiServices set here. The HUD is configured but not shown until a request
     * starts.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        minRedeemPoints  = findViewById(R.id.minRedeemPoints);
        refferalPoints = findViewById(R.id.referralPoints);
        pointsInRupee = findViewById(R.id.pointsInRupee);
        redeemPointsEdit = findViewById(R.id.input_redeem_point);
        btnRedeemPoint = findViewById(R.id.redeemPoints);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(80);
        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        HashMap<String, String> userDetail = prefManager.getUserDetails();
        // Keys missing from the stored details leave these null.
        UserID = userDetail.get("userId");
        Password = userDetail.get("password");
        apiServices = RetrofitBuilder.getClient().create(APIService.class);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // This reads the static ConnectivityReceiver.isConnected() instead of the isConnected
        // argument, and acts only when it reports offline.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            snackbar.setAction("RETRY", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();

                }
            });

        }
    }


    /**
     * Being private, this registration runs only from the RETRY action above.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Despite the parameter name, this shows any message text in a long snackbar anchored to the
     * toolbar.
     */
    private void showSeackBar(String statuscode) {
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), statuscode, Snackbar.LENGTH_LONG);
        snackbar.show();

    }
}
