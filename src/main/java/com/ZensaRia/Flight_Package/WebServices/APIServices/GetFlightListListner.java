/*
 * Callback pair for flight availability results: the response bean or a failure message.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;

public interface GetFlightListListner {
    void onSuccess(GetFlightListResponseBean mResponse);
    void onFailure(String mMEssage);
}
