// Stand-in for the AVLoadingIndicatorView library (com.wang.avi), written from the app's calls:
// inflated from layouts, shown and hidden with setVisibility(..) and hide(). A plain spinning ProgressBar.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
