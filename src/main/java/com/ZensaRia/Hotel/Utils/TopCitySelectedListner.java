/*
 * Callback delivering a chosen entry from the top-city service response.
 */
package com.ZensaRia.Hotel.Utils;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetTopCityResponseBean;

public interface TopCitySelectedListner {
    void onSelected(GetTopCityResponseBean.DataBean dataBean);
}
