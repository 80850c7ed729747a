/*
 * Callback that receives the adapter position of a tapped row.
 */
package com.ZensaRia.OfflineBoxBased.WebService.Listner;

public interface ServiceSelectedListner {
    void onSelected(int position);
}
