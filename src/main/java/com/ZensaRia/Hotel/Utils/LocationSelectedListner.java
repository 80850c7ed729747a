/*
 * Callback delivering the city-list entry that was picked.
 */
package com.ZensaRia.Hotel.Utils;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetCityListResponseBean;

public interface LocationSelectedListner {
    void onSelected(GetCityListResponseBean.DataBean model);
}
