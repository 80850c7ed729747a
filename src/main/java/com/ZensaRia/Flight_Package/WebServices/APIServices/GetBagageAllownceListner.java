/*
 * Callback pair for baggage allowance results: the response bean on success, a message string on
 * failure.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBaggageAllowanceResponseBean;

public interface GetBagageAllownceListner {
    void onSuccess(GetBaggageAllowanceResponseBean mResponse);
    void onFailure(String mMEssage);
}
