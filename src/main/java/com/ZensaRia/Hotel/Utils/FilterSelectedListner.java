/*
 * Callback reporting the list position of a chosen filter entry.
 */
package com.ZensaRia.Hotel.Utils;

public interface FilterSelectedListner {
    void onSelected(int position);
}
