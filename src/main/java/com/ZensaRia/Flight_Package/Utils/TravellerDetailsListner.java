/*
 * Callback that passes an adult traveller details bean along with an int mode and a layout
 * position.
 */
package com.ZensaRia.Flight_Package.Utils;

import com.ZensaRia.Flight_Package.model.AdultsDetailsModelBean;

public interface TravellerDetailsListner {
    void onSelected(int mode, AdultsDetailsModelBean adultsDetailsModelBean, int layoutPos);
}
