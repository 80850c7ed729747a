/*
 * Abstract base for activities, with progress-dialog and toast helpers plus EditText validators.
 * Each validator returns a boolean and moves focus to the field when the check fails. Nothing here
 * creates mProgressDialog, so showDialog and hideDialog do nothing until a subclass assigns it.
 * The static apiService field is shared by every subclass and is not set in this class.
 */
package com.ZensaRia.Activitys;

import android.app.ProgressDialog;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.WebService.APIService;

import java.util.regex.Pattern;

public abstract class BaseActivity extends AppCompatActivity {
    ProgressDialog mProgressDialog;
    static APIService apiService;

    // show progress dialog and toast
    public void showDialog(boolean isShow) {
        // Shows the dialog only when asked to, when it exists, and when it is not already showing,
        // so repeated calls do not stack.
        if (isShow && mProgressDialog != null) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void hideDialog(boolean isHide) {
        if (isHide) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    // EdittextValidation
    public boolean checkMobile(EditText edtMobile) {
        boolean flag;
        String strEmail = edtMobile.getText().toString().trim();
        // The trimmed text must be exactly 10 characters and match Patterns.PHONE. For example,
        // "12345 6789" fits both, while an 11-character entry with a country prefix fails.
        if (strEmail.length() == 10 && Patterns.PHONE.matcher(edtMobile.getText().toString().trim()).matches()) {
            flag = true;
        } else {
            flag = false;
            edtMobile.requestFocus();
        }
        return flag;
    }

    public boolean checEmial(EditText edtMobile) {
        boolean flag;
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        String strEmail = edtMobile.getText().toString().trim();
        if (emailPattern.matcher(strEmail).matches()) {
            flag = true;
        } else {
            flag = false;
            edtMobile.requestFocus();
        }
        return flag;
    }

    public boolean checkEdtEmpt(EditText edtMobile) {
        boolean flag;
        String strEmail = edtMobile.getText().toString();
        // Fails on empty or whitespace-only text. The trim check alone covers both cases.
        if (strEmail.equals("") || edtMobile.getText().toString().trim().length() <= 0) {
            flag = false;
            edtMobile.requestFocus();
        } else {
            flag = true;
        }
        return flag;
    }
}
