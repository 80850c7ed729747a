/*
 * Callback that receives only the list position of a multi-city entry.
 */
package com.ZensaRia.Cab_package.Utils;

public interface MultiCitySelectedListner {
    void cabSelectedListner(int  postion);
}
