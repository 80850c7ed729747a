/*
 * Receives a Utility dialog result: true for the ok or yes button, false for no.
 */
package com.ZensaRia.Cab_package.Utils;

public interface DialogClickListner {
    void onClick(boolean isClick);
}
