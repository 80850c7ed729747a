package com.ZensaRia.Cab_package.WebService.ResponseBean;

/**
 * The reply has the same shape as the advance information's: statuscode, status and data[0].message.
 */
public class GetFareDetailResponseBean extends GetAdvanceInfoResponseBean {
}
