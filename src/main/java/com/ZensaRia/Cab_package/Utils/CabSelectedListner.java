/*
 * Callback that receives one cab-list data bean when a cab is selected.
 */
package com.ZensaRia.Cab_package.Utils;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;

public interface CabSelectedListner {
    void cabSelectedListner(GetCabListResponseBean.DataBean dataBean);
}
