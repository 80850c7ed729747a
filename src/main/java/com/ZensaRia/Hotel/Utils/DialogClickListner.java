/*
 * Callback carrying a single yes-or-no result from a dialog button.
 */
package com.ZensaRia.Hotel.Utils;

public interface DialogClickListner {
    void onClick(boolean result);
}
