/*
 * Callback that hands one destination entry from the destination lookup response to its listener.
 */
package com.ZensaRia.Flight_Package.Utils;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetDestinationResponseBean;

public interface DestinationSelectedListner {
    void onSelected(GetDestinationResponseBean.GetDestinationDetailBean.DestinationBean getDestinationDetailBean);
}
