/*
 * Callback that passes one selected additional-service SSR entry from the additional services
 * response, along with an int mode and a layout position.
 */
package com.ZensaRia.Flight_Package.Utils;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetAdditionalServicesResponseBeanNew;

public interface AdditionalServiceListner {
    void onSelected(int mode, GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean ssrResponseBean, int layoutPos);
}
