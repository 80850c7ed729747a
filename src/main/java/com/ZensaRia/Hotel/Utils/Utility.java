/*
 * Shared helper that shows short toasts and alert dialogs, reporting each dialog button press
 * through DialogClickListner. A single lazily created instance is reached through getInstance.
 */
package com.ZensaRia.Hotel.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.Toast;

import com.ZensaRia.R;

public class Utility {
    public static Utility utility = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the public
     * static field can also be read or replaced directly.
     */
    public static Utility getInstance() {
        if (utility == null) {
            utility = new Utility();
        }
        return utility;
    }

    public void showDialogAlert(Context context, String title, String message, String buttonText, final DialogClickListner dialogClickListner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        // Parses the message as HTML, so any markup in it is rendered instead of being shown
        // literally.
        builder.setMessage(Html.fromHtml(message));
        // Not cancelable, so a back press or an outside tap cannot close it, and the listener is
        // reached only through the button, which always reports true.
        builder.setCancelable(false);
        builder.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogClickListner.onClick(true);
            }
        });
        builder.show();

    }

    /**
     * Two-button variant using the AndroidX dialog with a plain-text message: the negative button
     * reports false, the positive reports true, and neither a back press nor an outside tap closes
     * it.
     */
    public void showDialogAlert(Context context, String title, String message, String cancel, String okText, final DialogClickListner dialogClickListner) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                dialogClickListner.onClick(false);
            }
        });
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                dialogClickListner.onClick(true);
            }
        });

        // Create the alert dialog and show it
        builder.show();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
