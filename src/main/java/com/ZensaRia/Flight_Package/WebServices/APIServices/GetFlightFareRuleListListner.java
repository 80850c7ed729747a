/*
 * Callback pair for fare rule results: the response bean or a failure message.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFareRuleResponsesBean;

public interface GetFlightFareRuleListListner {
    void onSuccess(GetFareRuleResponsesBean mResponse);
    void onFailure(String mMEssage);
}
