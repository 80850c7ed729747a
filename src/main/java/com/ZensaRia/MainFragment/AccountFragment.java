/*
 * Shows the signed-in user's profile, read from PrefManager, and sends its buttons to the PIN,
 * password and profile-editing screens. onCreateView calls bindView first, because bindView sets
 * the context and finds the buttons that the listeners are attached to afterwards. The details are
 * read only in bindView, so values saved elsewhere appear only when the view is created again.
 */
package com.ZensaRia.MainFragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Activitys.ChangePassword;
import com.ZensaRia.Activitys.ChangePin;
import com.ZensaRia.Activitys.ProfileSetting;
import com.ZensaRia.Dialogs.DialogUtils;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class AccountFragment extends Fragment {
    private Toolbar toolbar;
    private TextView img_edit;

    private ProgressDialog dialog;

    Context context;
    private String requestURL;

    private String firstName,lastName,userMobile,UserID,userAddress,userEmail,userDOB,Password;
    private KProgressHUD hud;

    private TextView
            txt_Name,
            txtDob,
            txtEmail,
            txtMobile,
            txtAddress,txtUemail,txtUserId;

    private PrefManager prefManager;
    private Button btnChangePass,btnChangePin;



    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account, container, false);

        // This must run before the listeners below, because it fills context and the button
        // fields; calling setOnClickListener before it would throw a NullPointerException.
        bindView(v);
        btnChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangePin.class);
                startActivity(intent);
            }
        });

        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangePassword.class);
                startActivity(intent);
            }
        });

        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ProfileSetting.class);
                startActivity(intent);
            }
        });


        return v;
    }

    private void bindView(View v) {


        // Every Intent started from this fragment is built with this context, which getActivity
        // takes from the host activity.
        context = getActivity();
        dialog = DialogUtils.progressDialog(context, "Loading.....");

        // A spinning HUD with a label, with its progress set to 90 out of a maximum of 100.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        prefManager = new PrefManager(context);
        // The keys read here must match the ones PrefManager writes. A missing key gives null, and
        // TextView.setText(null) shows empty text.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        firstName = user.get("firstName");
        userMobile = user.get("mobile");
        lastName = user.get("lastName");
        userAddress = user.get("address");
        userEmail = user.get("email");
        userDOB = user.get("dob");




        btnChangePass = v.findViewById(R.id.btn_changePass);
        btnChangePin = v.findViewById(R.id.btn_changePin);
        txt_Name = v.findViewById(R.id.txtPF_name);
        txtDob = v.findViewById(R.id.txtPF_DOB);
        txtEmail = v.findViewById(R.id.txt_PF_email);
        txtMobile = v.findViewById(R.id.txt_PF_phone);

        txtAddress = v.findViewById(R.id.txt_PF_address);
        img_edit = v.findViewById(R.id.btn_editProfile);


        // String concatenation turns a missing name into the word "null"; for example, a firstName
        // of "Ann" with no lastName shows "Ann null".
        txt_Name.setText(firstName+" "+lastName);
        txtDob.setText(userDOB);
        txtEmail.setText(userEmail);
        txtMobile.setText(userMobile);
        txtAddress.setText(userAddress);

    }





}
