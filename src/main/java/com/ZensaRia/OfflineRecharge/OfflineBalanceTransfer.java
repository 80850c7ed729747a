/*
 * Builds a balance transfer command from a mobile number, an amount and a 4-character transaction
 * password, and hands it to the messaging app by SMS intent. The right-hand icon of the mobile
 * field opens the contacts picker; the picked contact URI is saved in contactData, READ_CONTACTS
 * is checked, and getContact fills the number either at once or from onRequestPermissionsResult
 * after the user allows it. Validation runs on each button press against freshly trimmed field
 * text.
 */
package com.ZensaRia.OfflineRecharge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.CustomEditText;
import com.ZensaRia.Utils.DrawableClickListener;
import com.google.android.material.textfield.TextInputEditText;

public class OfflineBalanceTransfer extends Fragment {

    private Button btnBalCheck;
    private TextInputEditText editAmt, editTPass;
    private CustomEditText mobileNumber;
    private String mobile, amount, tpass;
    /**
     * Shares the value 1 with PICK_CONTACT without clashing, because one arrives in
     * onRequestPermissionsResult and the other in onActivityResult.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACT = 1;
    /**
     * Keeps the picked contact across the permission prompt, since onRequestPermissionsResult
     * receives no URI of its own.
     */
    private Uri contactData;
    public static final int PICK_CONTACT = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.offline_bal_transfer, container, false);
        btnBalCheck = (Button) rootView.findViewById(R.id.balanceTransfer);
        editAmt = (TextInputEditText) rootView.findViewById(R.id.input_amount);
        editTPass = (TextInputEditText) rootView.findViewById(R.id.input_tpass);
        mobileNumber = (CustomEditText) rootView.findViewById(R.id.input_mobile_number);
        btnBalCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = mobileNumber.getText().toString().trim();
                amount = editAmt.getText().toString().trim();
                tpass = editTPass.getText().toString().trim();
                // The && stops at the first failure, so with a bad number the amount is not
                // checked and only the number field shows an error.
                if (validateMobile() && validateAmount()) {
                    // Only the length is compared, so any four characters pass; a wrong length
                    // shows a toast and nothing is sent.
                    if (tpass.length() == 4) {
                        // For mobile 1234567890, amount 100 and password 1234 the body is
                        // AppController.longcode followed by " TF 1234567890 100 1234".
                        String msg = AppController.longcode + " TF " + mobile + " " + amount + " " + tpass;
                        sendMessage("9000000000", msg);
                    } else {
                        Toast.makeText(getActivity(), "Enter 4 digit Transaction Password", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mobileNumber.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                if (target == DrawablePosition.RIGHT) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, PICK_CONTACT);
                }
            }
        });
        return rootView;
    }

    private boolean validateAmount() {
        if (!TextUtils.isEmpty(amount))
            return true;

        editAmt.setError("Amount can't be blank");
        return false;
    }

    /**
     * Empty text fails first; otherwise PhoneNumberUtils.isGlobalPhoneNumber decides, and a
     * failure marks the field with an error message.
     */
    private boolean validateMobile() {
        if (!TextUtils.isEmpty(mobile) && PhoneNumberUtils.isGlobalPhoneNumber(mobile)) {
            return true;
        }
        mobileNumber.setError("Not a Valid Mobile Number");
        return false;
    }


    public void sendMessage(String Contact, String msg) {
        Uri uri = Uri.parse("smsto:" + Contact);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", msg);
        startActivity(it);
    }

    /**
     * A cancelled pick, meaning any result other than RESULT_OK, and any other request code are
     * ignored.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    contactData = data.getData();
                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.READ_CONTACTS);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // Uses the fragment's own requestPermissions so the answer reaches this
                        // fragment's onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                                PERMISSIONS_REQUEST_READ_CONTACT);
                        //callback onRequestPermissionsResult
                    } else {
                        getContact(contactData);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // If the user refuses, getContact is not called and the mobile field keeps its previous
        // text.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACT) {
            if (requestCode == PERMISSIONS_REQUEST_READ_CONTACT) {
                //yes button pushed grantResults[0] index value will be 0.
                //No is -1
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getContact(contactData);
                }
            }
        }
    }

    /**
     * Reads _ID and HAS_PHONE_NUMBER from the picked contact, then queries the phone table for
     * rows with that CONTACT_ID and copies only the first number into the mobile field. Both
     * cursors are closed in finally blocks even if a read throws.
     */
    private void getContact(Uri contactData) {
        Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // A contact without a phone number leaves the field unchanged.
                if (hasPhoneNumber.equalsIgnoreCase("1")) {
                    Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                            null,
                            null);

                    try {
                        if (phones.moveToFirst()) {
                            // Strips every "+91", hyphen and space, so "+91 12345-67890" becomes
                            // "1234567890".
                            String tmpPhoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).
                                    replace("+91", "").replace("-", "").replace(" ", "");
                            mobileNumber.setText(tmpPhoneNo.trim());
                        }
                    } finally {
                        phones.close();
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
