/*
 * Callback pair for ticket cancel results: the response bean or a failure message.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetTicketCancelResponseBean;

public interface GetTicketCancelListner {
    void onSuccess(GetTicketCancelResponseBean mResposne);
    void onFailure(String mMessage);

}
