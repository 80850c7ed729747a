/*
 * Adds no members to GetPANInstructionResponseBean, so it has exactly the same fields and
 * accessors.
 */
package com.ZensaRia.WebService.ResponseBean;

import com.ZensaRia.WebService.DMT_3AEPS.GetPANInstructionResponseBean;

public class GetPANInfoResponesBean extends GetPANInstructionResponseBean {
}
