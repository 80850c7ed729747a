/*
 * Callback delivering a chosen hotel's info entry together with an availability entry, each from a
 * separate service response.
 */
package com.ZensaRia.Hotel.Utils;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelInfoResponseBean;

public interface HotelSelectedListner {
    void onSelected(GetHotelInfoResponseBean.HotelListBean model, GetAvailabilityListResponseBean.HotelsBean availabltyModel);
}
