/*
 * Callback pair for flight verification results: the response bean on success, a failure message
 * otherwise.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetVerifyFlightDetailResponseBean;

public interface GetFlightVerifyDetailsListner {
    void onSuccess(GetVerifyFlightDetailResponseBean mResponse);
    void onFailure(String mMEssage);
}
