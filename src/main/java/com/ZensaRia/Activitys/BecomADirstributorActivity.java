/*
 * Screen with two ways to ask to become a distributor: an email composed through a share chooser,
 * or a WhatsApp chat link. Both send the same message built from the stored profile's first name,
 * UserID (labelled as the mobile number) and email. bindViews reads the profile and wires both tap
 * targets. onResume registers the activity for connectivity changes so a banner appears when
 * offline.
 */
package com.ZensaRia.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BecomADirstributorActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {


    private Toolbar toolBar;
    private Button shareBtn;
    private String UserID, Password, email, name;
    private String shareMsg;
    private JSONObject refferalParams;
    private HashMap<String, String> params;
    private PrefManager prefManager;
    private KProgressHUD hud;
    private JSONArray arr;
    private JSONObject obj;
    private TextView txtEmail, txtWhasapp;
    private String requestURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.becom_a_distributor);
        bindViews();
    }

    /**
     * Sets up the toolbar back arrow and reads the profile once. The two tap targets then use
     * those values when they build the message.
     */
    private void bindViews() {
        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowHomeEnabled(true);
        bar.setDisplayShowTitleEnabled(false);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtEmail = findViewById(R.id.txtEmail);
        txtWhasapp = findViewById(R.id.txtWhatsApp);
        prefManager = new PrefManager(getApplicationContext());
        HashMap<String, String> profile = prefManager.getUserDetails();
        UserID = profile.get("userId");
        Password = profile.get("password");
        email = profile.get("email");
        name = profile.get("firstName");

        txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendEmail();

            }
        });
        txtWhasapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // This text matches the email body in sendEmail, so a change to one has to be
                    // made in both.
                    String textToSend = "Hiii.." + "\n" + " I want join as a distributor." + "\n" + " \n" + "Name - " + name + "\n" + "Mobile No. - " + UserID + "\n" + "E-mail - " + email;
                    try {

                        PackageManager packageManager = BecomADirstributorActivity.this.getPackageManager();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        try {
                            // URLEncoder form-encodes the message, turning spaces into "+" and
                            // newlines into "%0A", so it fits in the text query parameter.
                            String url = "https://api.whatsapp.com/send?phone=" + "91" + "9000000000" + "&text=" + URLEncoder.encode(textToSend, "UTF-8");
                            // Limits the intent to the WhatsApp package. If that app is not
                            // installed, resolveActivity returns null and the tap does nothing,
                            // with no message to the user.
                            i.setPackage("com.whatsapp");
                            i.setData(Uri.parse(url));
                            if (i.resolveActivity(packageManager) != null) {
                                BecomADirstributorActivity.this.startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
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

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Builds an ACTION_SEND plain-text email with a fixed recipient and subject. setType clears
     * the mailto: data set just before it, so the chooser lists any app that accepts plain-text
     * shares.
     */
    protected void sendEmail() {
        Log.i("Send email", "");

        String textToSend = "Hiii.." + "\n" + " I want join as a distributor." + "\n" + " \n" + "Name - " + name + "\n" + "Mobile No. - " + UserID + "\n" + "E-mail - " + email;
        String contactEmail = "For Distributor";

        String[] TO = {"distributors@mail.example"};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO); // recipients
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, contactEmail);
        emailIntent.putExtra(Intent.EXTRA_TEXT, textToSend);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            // The screen finishes as soon as the chooser is launched. Only when no activity is
            // found does the user stay here and see a toast.
            finish();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(BecomADirstributorActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the connectivity listener on every resume and shows the offline banner at once
        // if there is no connection now.
        AppController.getInstance().setConnectivityListener(BecomADirstributorActivity.this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }
}
