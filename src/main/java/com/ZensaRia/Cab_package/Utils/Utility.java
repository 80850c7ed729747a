/*
 * Provides a lazily created shared instance with helpers for modal alert dialogs and short toasts.
 * Both dialogs are built non-cancellable, so the user can only close them with a button. Each
 * button reports the choice through a DialogClickListner, which must be non-null, or the click
 * throws a NullPointerException.
 */
package com.ZensaRia.Cab_package.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.Toast;

import com.ZensaRia.R;

public class Utility {
    /**
     * Created on the first getInstance call. The field is public, so callers can also replace it
     * or set it to null, and a null value makes the next getInstance call build a new instance.
     */
    public static Utility utility;

    public static Utility getInstance() {
        if (utility == null) {
            utility = new Utility();
        }
        return utility;
    }


    public void showDialogAlert(Context context, String title, String msg, String ok, final DialogClickListner dialogClickListner) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        // The message is parsed as HTML here, while the two-button version shows plain text, so
        // markup in msg renders only in this dialog.
        builder.setMessage(Html.fromHtml(msg));
        builder.setCancelable(false);
        // The single button sits in the negative slot but always reports true.
        builder.setNegativeButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                dialogClickListner.onClick(true);
            }
        });

        builder.show();
    }

    public void showDialogAlert(Context context, String title, String msg, String no, String yes, final DialogClickListner dialogClickListner) {
        androidx.appcompat.app.AlertDialog.Builder builder;
        // Uses the androidx AlertDialog builder, whereas the one-button dialog uses
        // android.app.AlertDialog. Both use the same style resource.
        builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogClickListner.onClick(false);
            }
        });
        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogClickListner.onClick(true);
            }
        });

        builder.show();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
