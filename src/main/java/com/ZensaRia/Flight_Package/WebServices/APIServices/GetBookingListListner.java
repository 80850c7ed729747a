/*
 * Callback pair for booking list results: the response bean or a failure message.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBookingListResponseBean;

public interface GetBookingListListner {

    void onSuccess(GetBookingListResponseBean mResposne);
    void onFailure(String mMessage);
}
