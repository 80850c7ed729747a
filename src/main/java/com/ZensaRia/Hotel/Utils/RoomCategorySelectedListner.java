/*
 * Callback delivering a chosen room entry from an availability response plus an int passed as
 * EmpId.
 */
package com.ZensaRia.Hotel.Utils;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;

public interface RoomCategorySelectedListner {
    void onSelected(GetAvailabilityListResponseBean.HotelsBean.RoomsBean roomsBean,int EmpId);
}
