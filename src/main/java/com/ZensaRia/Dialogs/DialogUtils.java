/*
 * Builds a titleless, non-cancelable spinner progress dialog with the given message, styled by the
 * app theme and a custom indeterminate drawable. It returns the dialog unshown, so the caller must
 * show and dismiss it.
 */
package com.ZensaRia.Dialogs;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;

import com.ZensaRia.R;

public class DialogUtils {
    public static ProgressDialog progressDialog(Context context, String message) {

        ProgressDialog progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        Drawable draw = context.getResources().getDrawable(R.drawable.custome_progress_dialog);
        progressDialog.setIndeterminateDrawable(draw);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps will not close it, so only an explicit dismiss from the
        // caller ends it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
