/*
 * Adds nothing to the voucher transaction summary bean it extends.
 */
package com.ZensaRia.WebService.ResponseBean;

import com.ZensaRia.GiftVoucher.ModelBean.GetVoucherTransactionSummaryResponseBean;

public class GetGiftVoucherHistoryResponseBean extends GetVoucherTransactionSummaryResponseBean {
}
