/*
 * Widens an EditText so a tap landing on its left or right compound drawable goes to a
 * DrawableClickListener instead of the normal text handling. The hit zones are measured from the
 * padding plus the drawable's bounds, and the right side is tested first.
 */
package com.ZensaRia.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that reports taps on its left or right compound drawable (for example a contact
 * picker icon) to the DrawableClickListener set on it. Other touches behave as usual.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Null until setDrawableClickListener is called; while null every touch goes straight to the
     * normal EditText handling.
     */
    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is checked, so down and move events still reach the EditText
        // unchanged.
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // getCompoundDrawables returns left, top, right, bottom, so index 0 is left and 2 is
            // right.
            Drawable[] drawables = getCompoundDrawables();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            int x = (int) event.getX();
            // Width 300, right padding 10 and a 24-pixel drawable give a hit zone of x >= 266.
            if (right != null && x >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
                // Returning true without calling super consumes the lift, so the tap is not also
                // handled as a normal text tap.
                return true;
            }
            // Left padding 10 and a 24-pixel drawable give a hit zone of x <= 34.
            if (left != null && x <= getPaddingLeft() + left.getBounds().width()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
