/*
 * Callback pair for cancel history results: the response bean or a failure message.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetCancelHistoryResponseBean;

public interface GetCancelHistoryListner {

    void onSuccess(GetCancelHistoryResponseBean mResposne);
    void onFailure(String mMessage);

}
