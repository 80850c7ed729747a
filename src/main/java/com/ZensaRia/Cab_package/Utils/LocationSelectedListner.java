/*
 * Callback that receives one round-trip location data bean when it is selected.
 */
package com.ZensaRia.Cab_package.Utils;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetRoundTripResponseBean;

public interface LocationSelectedListner {
    void onSelected(GetRoundTripResponseBean.DataBean dataBean);
}
