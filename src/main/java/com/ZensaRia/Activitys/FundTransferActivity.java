/*
 * Lets a signed-in member send wallet funds to a mobile number. onCreate binds the views and, when
 * the security preference is on, guards the screen behind device credentials; the transfer button
 * then validates the form, builds a JSON request and posts it through Retrofit. The user ID,
 * password and member type that bindViews reads from PrefManager, plus a GUID made once per screen
 * instance, are shared fields that the click handler reads, so bindViews must run before any
 * listener fires. Results come back through onActivityResult: request code 2 ends the screen
 * unless credentials were confirmed, and PICK_CONTACT fills the mobile field through getContact,
 * asking for contacts permission first if needed. Server status codes choose between a result
 * dialog, one of two KYC prompts or a snackbar.
 */
package com.ZensaRia.Activitys;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetFundTransferResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so AppController can report network changes, and
 * View.OnClickListener for the three quick-add amount labels.
 */
public class FundTransferActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener,View.OnClickListener {

    /**
     * Quick-add labels; each click adds its fixed sum to the amount field.
     */
    public TextView txtAddAmt1, txtAddAmt2, txtAddAmt3;
    private TextInputEditText editAmount, editNarration, edtTransactionP;
    private CustomEditText editMobileNo;
    private Toolbar toolbar;
    private android.content.Context context;
    private Button btn_fundTrans;
    /**
     * Snapshot of the form taken on each transfer button press; validateAmount and validateMobile
     * read these fields rather than the views.
     */
    private String amount, mobileNo, narration, transPass;
    /**
     * UserID, Password and memberTypeID come from saved user details. uniqueID is a random UUID
     * made in bindViews and sent as GUID, so repeated presses on the same screen instance send the
     * same value.
     */
    private String UserID, Password, uniqueID, requestUrl, memberTypeID;
    private JSONObject fundTransfer;
    private PrefManager prefManager;
    private HashMap<String, String> params;
    /**
     * Shares the value 1 with PERMISSIONS_REQUEST_READ_CONTACT without clashing, since this one is
     * only matched in onActivityResult and the other only in onRequestPermissionsResult.
     */
    public static final int PICK_CONTACT = 1;
    private KProgressHUD hud;
    private TextInputLayout txtInputTpin;
    private static final int PERMISSIONS_REQUEST_READ_CONTACT = 1;
    /**
     * Kept so the permission callback can finish a contact pick that had to wait for
     * READ_CONTACTS.
     */
    private Uri contactData;
    /**
     * Running total for quick-add. It is reloaded from the field only when the field is not empty;
     * e.g. 500 plus 1000 gives 1500, and if the field is then cleared, +2000 gives 3500.
     */
    private int amountNet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_transfer);
        // bindViews must run first, because it creates prefManager and context, which the security
        // check below uses.
        bindViews();
        // When the security preference is set, the screen is guarded before use; which branch runs
        // depends on the OS version.
        if (prefManager.getIsSecurity()) {
            KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

            // Check if device's Android OS version is Lollipop or higher
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Check if there is a Pin or Pattern created
                if (km.isKeyguardSecure()) {
                    // Start an activity that prompts the user to enter their credentials
                    Intent i = km.createConfirmDeviceCredentialIntent("Conform your password", "password");
                    // Request code 2 is checked in onActivityResult, which finishes the activity
                    // unless the user confirmed.
                    startActivityForResult(i, 2);
                } else {
                    // otherwise show a message to the user
                    Utility.getInstance().showDialogAlert(context, "Security Not Available..!", "Please set (Pin or pattern)security after using this service", "Ok", new DialoInterfaceClickListner() {
                        @Override
                        public void onclick(boolean isPositive, String message) {
                            // With no PIN or pattern set, the transfer screen cannot be used and
                            // closes once the dialog is answered.
                            finish();
                        }
                    });
                }
            } else {
                // Check if we're running on Android 4.4W or higher
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                    // From 4.4W up to just below Lollipop nothing blocks the screen; a toast only
                    // appears when the screen is on and unlocked.
                    if (pm.isInteractive() && !km.inKeyguardRestrictedInputMode()) {
                        // Screen is on and the device is unlocked
                        Utility.getInstance().showToast(context, "");
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                    } else {
                        // Path for versions below 4.4W: the keyguard is disabled while an unlock
                        // screen is started, then re-enabled, and the activity finishes either
                        // way.
                        PowerManager.WakeLock mWakelock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "HongbaoWakelock");
                        KeyguardManager.KeyguardLock mKeyguardLock = ((KeyguardManager) context.getSystemService(context.KEYGUARD_SERVICE)).newKeyguardLock("HongbaoKeyguardLock");
                        KeyguardManager.KeyguardLock mKeyguardLocks = ((KeyguardManager) context.getSystemService(context.KEYGUARD_SERVICE)).newKeyguardLock("");
                        mKeyguardLocks.disableKeyguard();

                        // The unlock action name differs by version. If no activity handles it,
                        // the error is logged and flow goes on to re-enable the keyguard.
                        try {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                startActivity(new Intent("android.credentials.UNLOCK"));
                            } else {
                                startActivity(new Intent("com.android.credentials.UNLOCK"));
                            }
                        } catch (ActivityNotFoundException e) {
                            Log.e("TAG", "No UNLOCK activity: " + e.getMessage(), e);
                        }
                        mKeyguardLocks.reenableKeyguard();
                        finish();

                    }
                }
            }
        }

        // Transfer handler. It reads all fields, then checks in order: transaction password,
        // amount parsing, balance, mobile and amount presence, and narration. The first failure
        // sets a field error or snackbar and stops.
        btn_fundTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = editAmount.getText().toString().trim();
                mobileNo = editMobileNo.getText().toString().trim();
                narration = editNarration.getText().toString().trim();
                transPass = edtTransactionP.getText().toString().trim();
                // The password is checked before anything else, even though its input layout is
                // only made visible for member type 6.
                if (TextUtils.isEmpty(transPass)) {
                    edtTransactionP.setError("Enter Transaction Password");
                    return;
                }
                double amountValue;
                try {
                    // An empty amount counts as 0 here, so the balance check is skipped and
                    // validateAmount rejects it later. Example: "abc" throws, sets an error and
                    // returns; "1500" with walletAmount 1000 shows Insufficient Balance.
                    amountValue = TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    editAmount.setError("Enter a valid amount");
                    return;
                }
                if (!TextUtils.isEmpty(amount) && amountValue > AppController.walletAmount) {
                    showSeackBar("Insufficient Balance");
                    return;
                }

                // Each validator sets its own field error, and nothing else happens when either
                // fails. The || short-circuits, so an invalid mobile hides the amount message
                // until the mobile is fixed.
                if (!validateMobile() || !validateAmount()) {

                } else if (!TextUtils.isEmpty(narration)) {
                    try {
                        fundTransfer = new JSONObject();
                        // Member type 6 uses the wallet-to-wallet method; every other type
                        // transfers to a downline.
                        if (memberTypeID.equals("6")) {
                            fundTransfer.put("MethodName", "WalletToWalletTransfer");
                        } else {
                            fundTransfer.put("MethodName", "TransferFundDownline");
                        }

                        fundTransfer.put("TransactionPassword", transPass);
                        fundTransfer.put("UserID", UserID);
                        fundTransfer.put("Password", Password);
                        fundTransfer.put("ToMobileNumber", mobileNo);
                        fundTransfer.put("Amount", amount);
                        fundTransfer.put("Narration", narration);
                        fundTransfer.put("GUID", uniqueID);
                        // The whole JSON object goes as one string under Request, next to the
                        // device ID, in the map passed to the API call.
                        params = new HashMap<String, String>();
                        params.put("Request", fundTransfer.toString());
                        params.put("DeviceID", AppController.deviceID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The progress HUD is dismissed first thing in both onResponse and onFailure,
                    // so it is hidden whichever way the call ends.
                    hud.show();
                    APIService api = RetrofitBuilder.getClient().create(APIService.class);
                    Call<GetFundTransferResponseBean> call = api.getFundTransfer(params);
                    call.enqueue(new Callback<GetFundTransferResponseBean>() {
                        @Override
                        public void onResponse(Call<GetFundTransferResponseBean> call, Response<GetFundTransferResponseBean> response) {
                            hud.dismiss();
                            if (response != null) {
                                try {
                                    if (response.body() != null) {
                                        // Status code routing: TXN means processed, TUP and EPP
                                        // open KYC prompts leading to different upload screens,
                                        // and anything else shows the server's status text.
                                        if (response.body().getStatuscode().equals("TXN")) {
                                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                                // Only item status 0 gets the result dialog, which
                                                // closes the screen; other statuses and an empty
                                                // data list show nothing.
                                                if (response.body().getData().get(0).getStatus() == 0) {
                                                    Utility.getInstance().showDialogAlert(context, "Transaction Status", response.body().getData().get(0).getMessage(), "OK", new DialoInterfaceClickListner() {
                                                        @Override
                                                        public void onclick(boolean isPositive, String message) {
                                                            finish();
                                                        }
                                                    });
                                                }
                                            }
                                        } else if (response.body().getStatuscode().equals("TUP")) {
                                            UploadKYCPopup(response.body().getStatus());
                                        } else if (response.body().getStatuscode().equals("EPP")) {
                                            UploadKYCPopup2(response.body().getStatus());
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
                        public void onFailure(Call<GetFundTransferResponseBean> call, Throwable t) {
                            hud.dismiss();
                            // Transport failures show the generic server error string rather than
                            // the exception text.
                            showSeackBar(getResources().getString(R.string.server_error));
                        }
                    });

                } else {
                    // Narration is required, but it is only checked after the mobile and amount
                    // pass.
                    editNarration.setError("Enter Narration");
                }
            }
        });


        // Tapping the right-hand drawable of the mobile field opens the contact picker; the result
        // returns to onActivityResult with PICK_CONTACT.
        editMobileNo.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(contactPickerIntent, PICK_CONTACT);
                        break;

                    default:
                        break;
                }
            }

        });
    }



    /**
     * Only checks presence; parsing and balance were already checked earlier in the click handler.
     */
    private boolean validateAmount() {
        if (TextUtils.isEmpty(amount)) {
            editAmount.setError("Amount can't be blank");
            return false;
        }
        return true;
    }

    /**
     * Rejects empty text and anything PhoneNumberUtils does not accept as a global number, using
     * the same message for both cases.
     */
    private boolean validateMobile() {
        if (TextUtils.isEmpty(mobileNo) || !PhoneNumberUtils.isGlobalPhoneNumber(mobileNo)) {
            editMobileNo.setError("Mobile Number can't be blank");
            return false;
        }
        return true;
    }

    /**
     * Sets up the toolbar, views, preferences and progress HUD, and loads user details into
     * fields. context is assigned here, so anything using it must run after this method.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestUrl = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        // A fresh GUID for each activity instance; a recreated screen gets a new one.
        uniqueID = UUID.randomUUID().toString();
        editAmount = findViewById(R.id.input_amount);
        editMobileNo = findViewById(R.id.input_mobile_number);
        edtTransactionP = findViewById(R.id.input_transPass);
        editNarration = (TextInputEditText) findViewById(R.id.input_narration);
        btn_fundTrans = findViewById(R.id.btn_fund_trans);
        prefManager = new PrefManager(getApplicationContext());


        //Initialize progress dialog box
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        context = this;
        // The keys userId, password and MemberTypeID must match what PrefManager saved.
        // memberTypeID is compared with equals below and in the click handler, so a missing key
        // would throw.
        HashMap<String, String> UserDetails = prefManager.getUserDetails();
        UserID = UserDetails.get("userId");
        Password = UserDetails.get("password");
        memberTypeID = UserDetails.get("MemberTypeID");


        txtAddAmt1 = (TextView) findViewById(R.id.addAmt1);
        txtAddAmt2 = (TextView) findViewById(R.id.addAmt2);
        txtAddAmt3 = (TextView) findViewById(R.id.addAmt3);
        txtAddAmt1.setText("+ \u20B9 1000");
        txtAddAmt2.setText("+ \u20B9 2000");
        txtAddAmt3.setText("+ \u20B9 3000");
        txtAddAmt1.setOnClickListener(this);
        txtAddAmt2.setOnClickListener(this);
        txtAddAmt3.setOnClickListener(this);
        txtInputTpin = findViewById(R.id.txtInputTpin);

        // A caller can prefill the mobile number through a content extra.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("content")) {
                try {
                    String mo = b.getString("content");
                    editMobileNo.setText(mo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The transaction password field is shown only for member type 6.
        if (memberTypeID.equals("6")) {
            txtInputTpin.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Ignores its argument and re-reads ConnectivityReceiver. When offline, it shows an indefinite
     * snackbar whose RETRY re-registers this listener.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View view = snackbar.getView();
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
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
     * Re-registers this activity with AppController, the same call onResume makes.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }


    @Override
    public void onResume() {
        // Registration happens on every resume, and an offline state is reported at once instead
        // of waiting for a change event.
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Handles both the contact pick and the device credential confirmation.
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            // The picked URI is stored first so that, if permission must be asked,
            // onRequestPermissionsResult can read the same contact.
            contactData = data.getData();
            if (ContextCompat.checkSelfPermission(FundTransferActivity.this,
                    android.Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(FundTransferActivity.this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        PERMISSIONS_REQUEST_READ_CONTACT);
            } else {
                getContact(contactData);
            }

        }

        // Any result other than OK from the credential screen, including backing out, closes the
        // transfer screen.
        if (reqCode == 2) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A denied or cancelled request leaves the mobile field unchanged.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACT:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getContact(contactData);
                }
                break;
        }
    }

    /**
     * Reads the contact's ID and phone flag, then queries the phone table for that ID and takes
     * its first number. Example: "+91 98765-43210" becomes "9876543210" after the three
     * replacements.
     */
    private void getContact(Uri uri) {
        String contactNumber = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor.moveToFirst()) {
            int column = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
            String contactID = cursor.getString(column);
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // HAS_PHONE_NUMBER is read as text; only "1" goes on to the phone lookup, otherwise
            // the field is left as it is.
            if (hasPhone.equalsIgnoreCase("1")) {
                Cursor phones = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID, null, null);
                phones.moveToFirst();
                // data1 is the column that holds the number in the phone data table.
                contactNumber = phones.getString(phones.getColumnIndex("data1"));
                phones.close();
                contactNumber = contactNumber.replace("+91", "");
                contactNumber = contactNumber.replace("-", "");
                contactNumber = contactNumber.replace(" ", "");
                editMobileNo.setText(contactNumber.trim());
            }
        }
        cursor.close();
    }

    @Override
    public void onClick(View v) {
        if (v == txtAddAmt1) {
            if (editAmount.getText().toString().trim().length() > 0) {
                amountNet = Integer.parseInt(editAmount.getText().toString().trim());
            }
            amountNet += 1000;
            editAmount.setText(amountNet + "");

        } else if (v == txtAddAmt2) {
            if (editAmount.getText().toString().trim().length() > 0) {
                amountNet = Integer.parseInt(editAmount.getText().toString().trim());
            }
            amountNet += 2000;
            editAmount.setText(amountNet + "");

        } else if (v == txtAddAmt3) {
            if (editAmount.getText().toString().trim().length() > 0) {
                amountNet = Integer.parseInt(editAmount.getText().toString().trim());
            }
            amountNet += 3000;
            editAmount.setText(amountNet + "");

        }
    }

    /**
     * Long-duration snackbar anchored to the toolbar, used for balance checks and server messages.
     */
    private void showSeackBar(String message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG);

        snackbar.show();
    }

    /**
     * EPP prompt: Yes opens NewMAXKYCUploadActivity, and either answer closes this screen.
     */
    private void UploadKYCPopup2(String message) {

        Utility.getInstance().showDialogAlert(context, "Alert...!", message, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isPositive, String message) {
                if (isPositive) {
                    Intent intent = new Intent(context, NewMAXKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * TUP prompt: behaves like UploadKYCPopup2 but opens NewKYCUploadActivity.
     */
    private void UploadKYCPopup(String message) {

        Utility.getInstance().showDialogAlert(context, "Alert...!", message, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isPositive, String message) {
                if (isPositive) {
                    Intent intent = new Intent(context, NewKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

    }

}
