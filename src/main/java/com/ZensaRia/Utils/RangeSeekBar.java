/*
 * Draws a track with two thumbs and keeps the selection as fractions from 0 to 1, which are mapped
 * onto the absolute range only when read. A touch moves whichever thumb is nearer, never past the
 * other, and each change redraws the bar and reports both absolute ends to the listener.
 */
package com.ZensaRia.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a sub-range of [min, max] (setRangeValues). Dragging a thumb
 * moves the nearer end of the selection and reports both ends to the listener.
 */
public class RangeSeekBar extends View {

    /**
     * Both values arrive as Doubles typed as Object, since getSelectedMinValue and
     * getSelectedMaxValue box doubles.
     */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Default range is 0 to 100 until setRangeValues is called.
     */
    private double absoluteMin = 0, absoluteMax = 100;
    // selected ends, as fractions 0..1 of the range
    private double normalizedMin = 0, normalizedMax = 1;
    /**
     * Optional; with none set, moves still update and redraw the bar.
     */
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the whole range and selects all of it.
     */
    public void setRangeValues(Number min, Number max) {
        // Resetting the fractions to 0 and 1 selects the whole new range, so any earlier selection
        // is lost.
        absoluteMin = min.doubleValue();
        absoluteMax = max.doubleValue();
        normalizedMin = 0;
        normalizedMax = 1;
        invalidate();
    }

    public Number getSelectedMinValue() {
        // With range 0 to 100 and a fraction of 0.25, this gives 25.0; if min equals max, both
        // ends read the same value.
        return absoluteMin + normalizedMin * (absoluteMax - absoluteMin);
    }

    public Number getSelectedMaxValue() {
        return absoluteMin + normalizedMax * (absoluteMax - absoluteMin);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        // A 48-pixel-high bar gives a thumb radius of 12.
        return getHeight() / 4f;
    }

    private float toX(double normalized) {
        float r = thumbRadius();
        // The track runs from r to width minus r, so a thumb at either end stays fully inside the
        // view.
        return (float) (r + normalized * (getWidth() - 2 * r));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 dp in height; resolveSize keeps it within the parent's limit or takes an
        // exact height if one is given.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // The line width follows the thumb size, so the bar scales with the view height.
        paint.setStrokeWidth(thumbRadius() / 3);
        paint.setColor(Color.LTGRAY);
        // The full track is drawn first in light grey, then the selected part and both thumbs over
        // it in dark grey.
        canvas.drawLine(toX(0), cy, toX(1), cy, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(toX(normalizedMin), cy, toX(normalizedMax), cy, paint);
        canvas.drawCircle(toX(normalizedMin), cy, thumbRadius(), paint);
        canvas.drawCircle(toX(normalizedMax), cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view no wider than two radii has no track length to divide by, so the touch is
        // refused.
        if (!isEnabled() || getWidth() <= 2 * thumbRadius()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float r = thumbRadius();
                // Clamped to 0..1; with width 200 and r 12, x = 100 gives (100 - 12) / 176 = 0.5.
                double value = Math.min(1, Math.max(0, (event.getX() - r) / (getWidth() - 2 * r)));
                // Ties go to the lower thumb: with the selection 0 to 1, a touch at 0.5 moves the
                // lower end to 0.5.
                if (Math.abs(value - normalizedMin) <= Math.abs(value - normalizedMax)) {
                    // The min and max clamps keep normalizedMin never above normalizedMax, so the
                    // thumbs can meet but never cross.
                    normalizedMin = Math.min(value, normalizedMax);
                } else {
                    normalizedMax = Math.max(value, normalizedMin);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                // Returning true for the down event and every other action keeps the following
                // move events coming to this view.
                return true;
        }
    }
}
