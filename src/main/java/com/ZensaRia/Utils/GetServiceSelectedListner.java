package com.ZensaRia.Utils;

import com.ZensaRia.Models.ServiceModelBean;

/**
 * Called with the service a user taps in a dashboard grid.
 */
public interface GetServiceSelectedListner {
    void onSelected(ServiceModelBean serviceBean);
}
