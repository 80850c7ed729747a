/*
 * Callback pair for destination list results: the response bean or a failure message.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetDestinationResponseBean;

public interface GetDestinationListner {
    void onSuccess(GetDestinationResponseBean mResponse);
    void onFailure(String mMEssage);
}
