// Stand-in for the KProgressHUD progress-dialog library, written from the app's calls:
// create(Context).setStyle(Style.SPIN_INDETERMINATE).setLabel(..).setMaxProgress(..), setProgress(..),
// show() and dismiss(). Shows a plain android.app.Dialog holding a ProgressBar and the label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds its dialog once, on the first show(), from the values stored at that moment, so
 * setLabel(..) or setProgress(..) calls made after that leave the screen unchanged in this stub,
 * while KProgressHUD passes a new label to a dialog that is already built.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Dialog dialog;
    private Style style;
    private String label;
    private int maxProgress;
    private int progress;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        return this;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void show() {
        if (dialog == null) {
            ProgressBar bar = new ProgressBar(context);
            bar.setIndeterminate(style == Style.SPIN_INDETERMINATE);
            bar.setMax(maxProgress);
            bar.setProgress(progress);
            TextView text = new TextView(context);
            text.setText(label);
            text.setPadding(32, 0, 0, 0);
            LinearLayout box = new LinearLayout(context);
            box.setGravity(Gravity.CENTER_VERTICAL);
            box.setPadding(48, 48, 48, 48);
            box.addView(bar);
            box.addView(text);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
