/*
 * Callback reporting a chosen filter option as a string type.
 */
package com.ZensaRia.Hotel.Utils;

public interface FilterDialogSelectedListner {
    void onSelected(String type);
}
