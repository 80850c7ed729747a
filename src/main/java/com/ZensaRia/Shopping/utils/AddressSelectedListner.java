/*
 * Callback contract for passing a chosen address entry together with its list position.
 */
package com.ZensaRia.Shopping.utils;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetAddressFetchResponseBean;

public interface AddressSelectedListner {
    void OnSelected(int position, GetAddressFetchResponseBean.DataBean dataBean);
}
