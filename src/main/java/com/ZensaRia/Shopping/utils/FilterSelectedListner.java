/*
 * Callback contract that hands back the identifier of a selected filter.
 */
package com.ZensaRia.Shopping.utils;

public interface FilterSelectedListner {
    void onSelected(String id);
}
