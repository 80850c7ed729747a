/*
 * Callback pair for ticket booking results: the response bean or a failure message.
 */
package com.ZensaRia.Flight_Package.WebServices.APIServices;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBookTicketResponseBean;

public interface GetBookTicketListner {
    void onSuccess(GetBookTicketResponseBean mResposne);
    void onFailure(String mMessage);
}
