/*
 * Abstract activity base that makes each subclass supply a toast helper and snackbar helpers
 * taking either a text or an int message.
 */
package com.ZensaRia.Utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class UtilitysExtend  extends AppCompatActivity {

    public abstract void ShowToast(Context ctx, String message);

    public abstract void ShowSnackBar(View view, String message);

    public abstract void ShowSnackBar(View view, int massage);
}
