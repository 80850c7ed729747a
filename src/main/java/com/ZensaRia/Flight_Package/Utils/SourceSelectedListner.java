/*
 * Callback that hands one source entry from the source lookup response to its listener.
 */
package com.ZensaRia.Flight_Package.Utils;

import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetSourceResponseBean;

public interface SourceSelectedListner {
    void onSelected(GetSourceResponseBean.GetSourceDetailBean.SourceBean sourceBean);
}
