/*
 * Declares an empty public class with no fields or methods.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GetCancellationPolicyResponseBean {
}
