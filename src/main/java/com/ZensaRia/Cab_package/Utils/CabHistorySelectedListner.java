/*
 * Callback that receives a clicked cab-history data bean together with its list position.
 */
package com.ZensaRia.Cab_package.Utils;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabHistoryResponseBean;

public interface CabHistorySelectedListner {
    void onClick(GetCabHistoryResponseBean.DataBean dataBean, int postion);
}
