/*
 * Callback that receives an AdultsSelectedModel once a selection is made.
 */
package com.ZensaRia.Flight_Package.Utils;

import com.ZensaRia.Flight_Package.model.AdultsSelectedModel;

public interface AdultsSelectedListner {
    void onSelected(AdultsSelectedModel adultsSelectedModel);
}
