/*
 * Callback that reports a checked or unchecked state together with an item position.
 */
package com.ZensaRia.Flight_Package.Utils;

public interface AirlineCheckListner {
    void check(boolean isChecked, int pos);
}
