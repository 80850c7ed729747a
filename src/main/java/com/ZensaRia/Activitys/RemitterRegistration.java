/*
 * Collects a remitter's mobile number, first name, surname and pincode, checks them in a fixed
 * order, and posts them through the Retrofit DMRAPIService as a JSON string under "Request" plus a
 * DeviceID field. A TXN reply either starts a second RemitterDetails call or hands off to
 * RegistrationVerify. A TXN reply to the details call fills static AppController state and opens
 * ScrollableTabsActivity. Other status codes show a Snackbar, relaunch this screen, or open a KYC
 * dialog. The mobile field can also be filled from a picked contact, which may first need a
 * READ_CONTACTS permission request. One KProgressHUD is shown before each network call and
 * dismissed in that call's callbacks.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.CustomEditText;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.DrawableClickListener;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.DMRAPIService;
import com.ZensaRia.WebService.DMR_ResponseBean.GetRemitterDetailResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRemitterRegistrationResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a remitter from mobile, first name, surname and pincode. A verified result loads the
 * remitter details, and an unverified one opens RegistrationVerify. The logged-in UserID and
 * Password go into every request body.
 */
public class RemitterRegistration extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Request code for the contact picker, matched in onActivityResult; the permission code below
     * shares the value 1 but arrives through a different callback.
     */
    public static final int PICK_CONTACT = 1;
    private static final int PERMISSIONS_REQUEST_READ_CONTACT = 1;

    /**
     * UserID and Password come from PrefManager in bindViews and are copied into each request
     * JSON; pinCode is set only when submit is clicked.
     */
    private String UserID, Password, pinCode;
    private Button btn_submit;
    private CustomEditText edtMobileNumber;
    private EditText edtName, edtPincode, edt_lname;
    /**
     * mobileNo holds the value from the last submit click, and the details call, the RNF relaunch
     * and the verify intent reuse it.
     */
    private String userName, requestURL, mobileNo;
    private DMRAPIService dmrapiService;
    private KProgressHUD hud;
    private Toolbar toolbar;
    /**
     * The picked contact's URI is kept here so that onRequestPermissionsResult can read it after
     * the user grants access.
     */
    private Uri contactData = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remitter_registration);
        bindViews();

        // Runs after bindViews has put UserID in the mobile field, so a MobileNo extra replaces
        // it; the RNF branch relaunches this screen with that extra.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("MobileNo")) {
            mobileNo = extras.getString("MobileNo");
            edtMobileNumber.setText(mobileNo);
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a picked contact or a manual edit made after
                // launch is used.
                mobileNo = edtMobileNumber.getText().toString();


                // Checks run in order: mobile, first name, surname, pincode. Only the first
                // failing field gets an error, and nothing is sent until all of them pass.
                if (validateMobile()) {
                    userName = edtName.getText().toString();
                    if (!TextUtils.isEmpty(userName)) {
                        pinCode = edtPincode.getText().toString().trim();
                        // The surname must be longer than two characters after trimming, so "ab"
                        // is rejected and "abc" passes.
                        if (edt_lname.getText().toString() != null && edt_lname.getText().toString().trim().length() > 2) {
                            // Only the trimmed length is checked here, so "56001" fails and any
                            // six characters pass.
                            if (!TextUtils.isEmpty(pinCode) && pinCode.length() == 6) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("MethodName", "remitterregistration_new");
                                    jsonObject.put("UserID", UserID);
                                    jsonObject.put("Password", Password);
                                    jsonObject.put("Mobile", mobileNo);
                                    jsonObject.put("Name", userName);
                                    jsonObject.put("Pincode", pinCode);
                                    jsonObject.put("Surname", edt_lname.getText().toString().trim());
                                    // The whole JSON body travels as one string under "Request",
                                    // and the device id goes in a separate form field.
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("Request", jsonObject.toString());
                                    params.put("DeviceID", AppController.deviceID);
                                    // The HUD is shown only after the JSON is built and just
                                    // before the enqueue. Both callbacks dismiss it first.
                                    hud.show();
                                    Call<GetRemitterRegistrationResponseBean> call = dmrapiService.getRemiterRegistration(params);
                                    call.enqueue(new Callback<GetRemitterRegistrationResponseBean>() {
                                        @Override
                                        public void onResponse(Call<GetRemitterRegistrationResponseBean> call, Response<GetRemitterRegistrationResponseBean> response) {
                                            hud.dismiss();
                                            try {
                                                if (response != null && response.body() != null) {
                                                    // Only "TXN" counts as success, and any other
                                                    // statuscode shows the server's status text. A TXN
                                                    // reply with null data does nothing, and the screen
                                                    // stays open.
                                                    if (response.body().getStatuscode().equals("TXN")) {
                                                        if (response.body().getData() != null) {
                                                            Toast.makeText(RemitterRegistration.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();

                                                            JSONObject jsonObject = new JSONObject();
                                                            // An is_verified value of 1 goes straight to loading
                                                            // the remitter details. Any other value opens
                                                            // RegistrationVerify with the remitter id.
                                                            if (response.body().getData().getRemitter().getIs_verified() == 1) {
                                                                try {
                                                                    jsonObject.put("MethodName", "RemitterDetails");
                                                                    jsonObject.put("UserID", UserID);
                                                                    jsonObject.put("Password", Password);
                                                                    jsonObject.put("Mobile", mobileNo);
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                HashMap<String, String> params = new HashMap<>();
                                                                params.put("Request", jsonObject.toString());
                                                                // The HUD is shown again because onResponse
                                                                // dismissed it above; getRemetterDetail's callbacks
                                                                // dismiss it once more.
                                                                hud.show();
                                                                getRemetterDetail(params);
                                                            } else {
                                                                // The remitter is verified through
                                                                // RegistrationVerify with an empty BeneficiaryId and
                                                                // the mobile number as BeneficiaryMobile. finish()
                                                                // removes this screen from the back stack.
                                                                Intent intent = new Intent(RemitterRegistration.this, RegistrationVerify.class);
                                                                intent.putExtra("verifyType", "Remitter");
                                                                intent.putExtra("BeneficiaryId", "");
                                                                intent.putExtra("RemitterId", String.valueOf(response.body().getData().getRemitter().getId()));
                                                                intent.putExtra("BeneficiaryMobile", mobileNo);
                                                                startActivity(intent);
                                                                finish();
                                                            }
                                                        }
                                                    } else {
                                                        showSeackBar(response.body().getStatus());
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                showSeackBar(getResources().getString(R.string.server_error));
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<GetRemitterRegistrationResponseBean> call, Throwable t) {
                                            hud.dismiss();
                                            showSeackBar(getResources().getString(R.string.server_error));
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                edtPincode.setError("Enter 6 Digit Pincode");

                            }
                        } else {
                            edt_lname.setError("Enter Last name");

                        }
                    } else {
                        edtName.setError("Enter Full Name");
                    }
                }
            }
        });
        // Tapping the right-hand drawable of the mobile field opens the system contact picker, and
        // taps on other positions are ignored.
        edtMobileNumber.setDrawableClickListener(new DrawableClickListener() {


            public void onClick(DrawablePosition target) {
                switch (target) {

                    case RIGHT:
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT);
                        break;
                    default:
                        break;
                }
            }

        });


    }

    /**
     * Adds DeviceID to the caller's map and posts it; the caller must show the HUD first, because
     * both callbacks dismiss it. TXN fills shared state and opens the main tabs; RNF relaunches
     * this screen with the number; TUP and EPP open the two KYC dialogs; any other code shows its
     * status text.
     */
    private void getRemetterDetail(HashMap<String, String> parms) {
        parms.put("DeviceID", AppController.deviceID);
        Call<GetRemitterDetailResponseBean> call = dmrapiService.getRemitterDetial(parms);
        call.enqueue(new Callback<GetRemitterDetailResponseBean>() {
            @Override
            public void onResponse(Call<GetRemitterDetailResponseBean> call, Response<GetRemitterDetailResponseBean> response) {
                hud.dismiss();
                try {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equals("TXN")) {
                            if (response.body().getData() != null) {
                                // These are static fields shared across the app. remitterDetail is
                                // replaced only when it is already non-null, and beneficiaryList
                                // only when it is currently empty.
                                if (AppController.remitterDetail != null) {
                                    AppController.remitterDetail = response.body().getData().getRemitter();

                                }
                                if (AppController.beneficiaryList.isEmpty()) {
                                    AppController.beneficiaryList = response.body().getData().getBeneficiary();
                                }

                                Intent refresh = new Intent(RemitterRegistration.this, ScrollableTabsActivity.class);
                                refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(refresh);
                                finish();

                            }
                        } else if (response.body().getStatuscode().equals("RNF")) {
                            // RNF reopens this same activity with the mobile number as an extra,
                            // and onCreate puts that number back into the field.
                            Intent intent = new Intent(RemitterRegistration.this, RemitterRegistration.class);
                            intent.putExtra("MobileNo", mobileNo);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Toast.makeText(RemitterRegistration.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatuscode().equals("TUP")) {
                            UploadKYCPopup(response.body().getStatus());
                        } else if (response.body().getStatuscode().equals("EPP")) {
                            UploadKYCPopup2(response.body().getStatus());
                        } else {
                            showSeackBar(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions here are only logged, because the HUD has already been dismissed
                    // at the top of onResponse.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GetRemitterDetailResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });


    }

    /**
     * Passes only when mobileNo is non-empty and PhoneNumberUtils.isGlobalPhoneNumber accepts it.
     * That method checks the allowed characters, such as digits and a leading plus, not a fixed
     * length.
     */
    private boolean validateMobile() {
        if (TextUtils.isEmpty(mobileNo) || !PhoneNumberUtils.isGlobalPhoneNumber(mobileNo)) {
            edtMobileNumber.setError("Enter a Valid Mobile Number");

            return false;
        }
        return true;
    }

    /**
     * Sets up the toolbar (its back arrow finishes the activity), the HUD, the views, the stored
     * credentials and the Retrofit service. It must run before any listener or call uses them.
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
        PrefManager pref = new PrefManager(getApplicationContext());
        requestURL = "https://api.example/testing/DMR_AndroidServices_Testing.aspx?";

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        edtMobileNumber = findViewById(R.id.input_mobile_number);
        edtName = findViewById(R.id.input_name);
        edtPincode = findViewById(R.id.input_pincode);
        btn_submit = findViewById(R.id.btn_submit);
        HashMap<String, String> userDetails = pref.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");

        dmrapiService = RetrofitBuilder.getClient().create(DMRAPIService.class);

        edt_lname = (EditText) findViewById(R.id.input_l_name);
        // The mobile field starts with the logged-in UserID. For app type B2C the field is also
        // disabled, so only that value or an incoming MobileNo extra can fill it.
        edtMobileNumber.setText(UserID);
        if (pref.getAPPType().equalsIgnoreCase("B2C")) {
            edtMobileNumber.setClickable(false);
            edtMobileNumber.setEnabled(false);
        }
    }

    /**
     * Re-registers this activity as the connectivity listener. onResume and the RETRY action call this.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        callNetworkChangeListner();
    }

    // Shows a persistent Snackbar with a retry action while offline
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Reads the ConnectivityReceiver state instead of the isConnected argument, and nothing is
        // shown while connected. The Snackbar stays until dismissed because it uses
        // LENGTH_INDEFINITE.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY only registers this activity as the listener again, so the next connectivity
            // change is delivered here.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored. Without READ_CONTACTS the URI is
        // stored and permission is requested, and reading continues in onRequestPermissionsResult.
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
            contactData = data.getData();
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_CONTACTS},
                        PERMISSIONS_REQUEST_READ_CONTACT);

            } else {
                getContact(contactData);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACT) {
            // A denial, or an empty result array from an interrupted request, leaves the mobile
            // field unchanged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContact(contactData);
            }
        }
    }

    /**
     * Queries the picked contact. When HAS_PHONE_NUMBER is "1", it looks up that contact id in the
     * phone table and uses the data1 column of the first row. The mapping of "1" and other values
     * to "true" and "false" lets Boolean.parseBoolean read the flag.
     */
    private void getContact(Uri data) {
        Cursor cursor = getContentResolver().query(data, null, null, null, null);
        if (cursor.moveToFirst()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String phoneNumber = null;
            if (hasPhone.equalsIgnoreCase("1"))
                hasPhone = "true";
            else
                hasPhone = "false";
            if (Boolean.parseBoolean(hasPhone)) {
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                phones.moveToFirst();
                phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                phones.close();
                // Strips "+91", dashes and spaces, so "+91 98765-43210" becomes "9876543210"
                // before it fills the field.
                phoneNumber = phoneNumber.replace("+91", "").
                        replace("-", "").
                        replace(" ", "");
                edtMobileNumber.setText(phoneNumber);
            }
        }
        cursor.close();
    }

    /**
     * Anchored on the toolbar view and shown for LENGTH_LONG.
     */
    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shown for status TUP. Yes opens NewKYCUploadActivity and No only closes; both choices finish
     * this screen.
     */
    private void UploadKYCPopup(String message) {
        Utility.getInstance().showDialogAlert(RemitterRegistration.this, "Alert...!", message, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isButtonClick, String msg) {
                if (isButtonClick) {
                    Intent intent = new Intent(RemitterRegistration.this, NewKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Shown for status EPP. It works like UploadKYCPopup, but Yes opens NewMAXKYCUploadActivity.
     */
    private void UploadKYCPopup2(String message) {
        Utility.getInstance().showDialogAlert(RemitterRegistration.this, "Alert...!", message, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isButtonClick, String msg) {
                if (isButtonClick) {
                    Intent intent = new Intent(RemitterRegistration.this, NewMAXKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }
}
