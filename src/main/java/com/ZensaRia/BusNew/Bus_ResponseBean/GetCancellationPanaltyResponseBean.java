package com.ZensaRia.BusNew.Bus_ResponseBean;

/**
 * The penalty reply of the new bus screens has the shape of the old bus API's one.
 */
public class GetCancellationPanaltyResponseBean extends com.ZensaRia.WebService.Bus_ResponseBean.GetCancellationPanaltyResponseBean {
}
