/*
 * Watches each touch on the list and, when a GestureDetector reports a finished single tap over a
 * row, reports that row and its adapter position.
 */
package com.ZensaRia.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Activitys.MainActivity;

/**
 * Turns a tap on a row of the RecyclerView into clickListener.onClick(row, adapter position).
 * Scrolls and flings are not taps; a touch that lands on no row is ignored.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final MainActivity.ClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, MainActivity.ClickListener clickListener) {
        this.clickListener = clickListener;
        // Only onSingleTapUp returns true, so gestureDetector.onTouchEvent is true just for the
        // finger-up event that ends a tap; downs, moves and scrolls yield false.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            // The position is RecyclerView.NO_POSITION (-1) when the row has no current adapter
            // position, so the listener must handle -1.
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Never intercepting leaves scrolling and the rows' own touch handling intact.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
