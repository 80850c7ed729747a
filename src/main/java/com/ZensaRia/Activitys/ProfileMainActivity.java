/*
 * Shows the signed-in user's profile from locally stored details, with KYC states taken from the
 * shared wallet balance bean. Buttons open the screens for changing the password, PIN, profile or
 * mobile number. bindView reads the PrefManager user map once in onCreate. The profile image is
 * reloaded with Glide in every onResume, so a picture changed on another screen shows on return.
 */
package com.ZensaRia.Activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Dialogs.DialogUtils;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class ProfileMainActivity extends AppCompatActivity {
    private Button btnChangePass, btnChangePin;
    private TextView txt_Name, txtDob, txtEmail, txtMobile,txtAddress,txtUemail,txtUserId,img_edit,header_MaxKYC,header_MinKyC,btn_Changenumber;

    private KProgressHUD hud;

    private PrefManager prefManager;
    private ProgressDialog dialog;
    private String userMobile,userAddress,userDOB,userEmail,firstName,lastName,UserID, Password;

    private Toolbar toolbar;
    /**
     * Set to this in bindView. The click listeners build their intents with it, so bindView must
     * run before any click can arrive.
     */
    Context context;
    private ImageView img_prfile;
    private String requestURL;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_main);
        bindView();

        btnChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChangePin.class);
                startActivity(intent);
            }
        });
        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChangePassword.class);
                startActivity(intent);
            }
        });

        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProfileSetting.class);
                startActivity(intent);
            }
        });

    }


    private void bindView() {
        //INITIALIZE TOOLBAR
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);



        dialog = DialogUtils.progressDialog(ProfileMainActivity.this, "Loading.....");
        hud = KProgressHUD.create(ProfileMainActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        prefManager = new PrefManager(getApplicationContext());
        img_prfile = findViewById(R.id.img_prfile);
        // Keys missing from the stored map give null, and TextView shows null as empty text. The
        // name line, however, joins the strings, so a missing lastName is written as the word
        // null.
        HashMap<String,String>user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        firstName = user.get("firstName");
        userMobile = user.get("mobile");
        lastName = user.get("lastName");
        userAddress = user.get("address");
        userEmail = user.get("email");
        userDOB = user.get("dob");


        btnChangePass = (Button) findViewById(R.id.btn_changePass);
        btnChangePin = (Button) findViewById(R.id.btn_changePin);

        txt_Name = (TextView) findViewById(R.id.txtPF_name);
        txtDob = (TextView) findViewById(R.id.txtPF_DOB);
        txtEmail = (TextView) findViewById(R.id.txt_PF_email);
        txtMobile = (TextView) findViewById(R.id.txt_PF_phone);
        txtAddress = (TextView) findViewById(R.id.txt_PF_address);
        img_edit = (TextView) findViewById(R.id.btn_editProfile);
        txt_Name.setText(firstName + " "+ lastName);
        txtDob.setText(userDOB);
        txtEmail.setText(userEmail);
        txtMobile.setText(userMobile);
        txtAddress.setText(userAddress);
        header_MaxKYC = findViewById(R.id.header_MaxKYC);
        header_MinKyC = findViewById(R.id.header_MinKyC);
        btn_Changenumber = findViewById(R.id.btn_Changenumber);

        // Reads the static walletBalanceBean held by AppController and only labels each KYC level
        // as "Approve" or "Pending".
        if (AppController.walletBalanceBean.isMaxKYC()) {
            header_MaxKYC.setText("Approve");
        }else {
            header_MaxKYC.setText("Pending");
        }

        if (AppController.walletBalanceBean.isMinKYC()) {
            header_MinKyC.setText("Approve");
        } else {
            header_MinKyC.setText("Pending");
        }
        // The change-number button is hidden once max KYC is approved and stays visible otherwise.
        if(AppController.walletBalanceBean.isMaxKYC()){
            btn_Changenumber.setVisibility(View.GONE);
        }


        btn_Changenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish removes this screen, so leaving the mobile change screen does not come
                // back to this profile.
                Intent changeNumber = new Intent(context, ChangeMobileActivity.class);
                startActivity(changeNumber);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the image loads on first display and again
        // after returning from ProfileSetting.
        updateImage();
    }

    private void updateImage() {
        try {
            // The stored image file name is appended to a fixed image folder address. Glide loads
            // it asynchronously into img_prfile, and only exceptions thrown while starting the
            // load are caught and printed.
            Glide.with(getApplicationContext()).load("https://payportal.example/images/profileimg/" + prefManager.getProfileImge()).into(img_prfile);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
