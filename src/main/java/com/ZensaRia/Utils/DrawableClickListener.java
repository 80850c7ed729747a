package com.ZensaRia.Utils;

/**
 * Called by CustomEditText when one of its compound drawables is tapped.
 */
public interface DrawableClickListener {

    enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    void onClick(DrawablePosition target);
}
