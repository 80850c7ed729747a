/*
 * Callback that delivers a selected flight's details bean with its list position, plus trip type,
 * fare class and base fare strings.
 */
package com.ZensaRia.Flight_Package.Utils;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;

public interface OnFlightSelectedListner {
    void onSelected(int pos, GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean flightDetailsBeans, String tripType, String fareClass, String baseFare);
}
