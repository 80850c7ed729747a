/*
 * Shows the user's referral code, referral message, referral cap and earned points, and lets them
 * share a server-supplied message through any app that accepts plain text. onCreate first binds
 * the views and loads the stored credentials. It then builds a GetReferralDetails request from
 * them and sends it while a progress HUD is shown. The reply fills the text views and stores the
 * message that the share button sends later. As a connectivity listener, the activity offers a
 * retry action that registers it with AppController when the network is reported down.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetShareEarnResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareEarn extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private Toolbar toolBar;
    private TextView refferalCode, maxReferral, refferalPoints, referralMsg;
    private Button shareBtn;
    private PrefManager prefManager;
    /**
     * Read in bindViews; onCreate depends on bindViews running first so that the request carries
     * these values.
     */
    private String UserID, Password;
    private JSONObject obj, refferalParams;
    private JSONArray arr;
    private KProgressHUD hud;
    private HashMap<String, String> params;
    /**
     * shareMsg stays null until the referral reply arrives, and the share button sends whatever it
     * holds at the moment of the tap.
     */
    private String requestURL, shareMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_earn);
        // Must come before the request is built, because it loads UserID and Password.
        bindViews();
        try {

            refferalParams = new JSONObject();
            refferalParams.put("MethodName", "GetReferralDetails");
            refferalParams.put("UserID", UserID);
            refferalParams.put("Password", Password);

            params = new HashMap<>();
            params.put("Request", refferalParams.toString());
            params.put("DeviceID", AppController.deviceID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The HUD stays up until one of the two callbacks dismisses it.
        hud.show();
        // Creates a new client for this call instead of using the shared one on BaseActivity.
        Call<GetShareEarnResponseBean> call = RetrofitBuilder.getClient().create(APIService.class).getShareEarn(params);

        call.enqueue(new Callback<GetShareEarnResponseBean>() {
            @Override
            public void onResponse(Call<GetShareEarnResponseBean> call, Response<GetShareEarnResponseBean> response) {
                hud.dismiss();
                if (response != null) {
                    try {
                        if (response.body() != null) {

                            // A TXN code with at least one record fills the screen from the first
                            // record. TXN with no records, or any other code, shows the status
                            // text instead.
                            if (response.body().getStatuscode().equals("TXN")) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    refferalCode.setText(response.body().getData().get(0).getRefferalCode());
                                    referralMsg.setText(response.body().getData().get(0).getReferralMessage());
                                    shareMsg = response.body().getData().get(0).getShareMessage();
                                    // For a cap of 10, this reads "MAX REFERRAL: 10".
                                    maxReferral.setText("MAX REFERRAL: " + response.body().getData().get(0).getMaxReferal());
                                    refferalPoints.setText("Earnings Points: " + response.body().getData().get(0).getMyRemainingPoints());
                                } else {
                                    showSeackBar(response.body().getStatus());
                                }
                            } else {

                                showSeackBar(response.body().getStatus());

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<GetShareEarnResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar("Unable to load referral details. Please try again.");
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Sends a plain-text share through a chooser, with the app name as the subject
                    // and the stored share message as the body.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }

            }
        });

    }

    private void bindViews() {
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hud = KProgressHUD.create(ShareEarn.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";

        refferalPoints = (TextView) findViewById(R.id.referralPoints);
        maxReferral = (TextView) findViewById(R.id.maxReferral);
        refferalCode = (TextView) findViewById(R.id.refferalCode);
        referralMsg = (TextView) findViewById(R.id.referral_msg);
        prefManager = new PrefManager(getApplicationContext());
        shareBtn = (Button) findViewById(R.id.shareBtn);

        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {

            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);

            // Sets the snackbar's built-in message view to white text.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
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
     * Registers this activity as AppController's connectivity listener, so later connection
     * changes reach onNetworkConnectionChanged.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Shows a long snackbar anchored to the toolbar view.
     */
    private void showSeackBar(String message) {

        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }
}
