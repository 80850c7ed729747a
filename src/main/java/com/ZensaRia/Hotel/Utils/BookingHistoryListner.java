/*
 * Callback reporting a picked row's position together with its order-history data entry.
 */
package com.ZensaRia.Hotel.Utils;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetOrderHistoryResponseBean;

public interface BookingHistoryListner {
    void onSelected(int position, GetOrderHistoryResponseBean.DataBean dataBean);
}
