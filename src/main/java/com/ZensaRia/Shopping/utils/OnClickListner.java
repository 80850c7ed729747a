/*
 * Single-method callback contract that reports a true or false outcome.
 */
package com.ZensaRia.Shopping.utils;

public interface OnClickListner {
    void onClick(boolean isTrue);
}
