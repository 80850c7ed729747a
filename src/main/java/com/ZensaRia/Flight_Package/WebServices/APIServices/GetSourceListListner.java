/*
 * Callback pair for source list results: the response bean or a failure message.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetSourceResponseBean;

public interface GetSourceListListner {

    void onSuccess(GetSourceResponseBean mResponse);
    void onFailure(String mMEssage);
}
