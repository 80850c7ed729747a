package com.ZensaRia.Utils;

/**
 * Answer from a two-way dialog: whether the positive choice was taken, and a value that goes with
 * it (for example the bill amount, or an empty string).
 */
public interface DialoInterfaceClickListner {
    void onclick(boolean isPositive, String value);
}
