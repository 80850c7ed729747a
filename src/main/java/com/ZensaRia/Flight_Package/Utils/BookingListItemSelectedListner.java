/*
 * Callback that delivers a chosen booking entry from the booking list response, along with a
 * filter type string.
 */
package com.ZensaRia.Flight_Package.Utils;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBookingListResponseBean;

public interface BookingListItemSelectedListner {
    void onSelected(GetBookingListResponseBean.GetBookingListBean.BookingBean bookingbeans, String filterType);
}
