/*
 * Callback carrying a boolean dialog result through onClickListner.
 */
package com.ZensaRia.Hotel.Utils;

public interface OnDialogClickListner {
    void onClickListner(boolean result);
}
