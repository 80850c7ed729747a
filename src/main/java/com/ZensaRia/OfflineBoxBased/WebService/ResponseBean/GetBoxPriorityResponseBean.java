/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ZensaRia.OfflineBoxBased.WebService.ResponseBean;

class GetBoxPriorityResponseBean {
}
