/*
 * Callback pair for additional-service results: the response bean on success, a message string on
 * failure.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetAdditionalServicesResponseBeanNew;

public interface GetAdditipnalServiceListner {
    void onSuccess( GetAdditionalServicesResponseBeanNew mResponse);
    void onFailure(String mMEssage);

}
