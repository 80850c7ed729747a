/*
 * Callback that passes a multi-city model bean with an int position and an int mode through
 * onClicked.
 */
package com.ZensaRia.Flight_Package.Utils;

import com.ZensaRia.Flight_Package.model.MultiCitySelectedModelBean;

public interface MultiCitySelectedListner {
    void onClicked(MultiCitySelectedModelBean beans, int pos, int mode);
}
