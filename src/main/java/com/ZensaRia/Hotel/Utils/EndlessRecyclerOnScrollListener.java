/*
 * Scroll listener that asks for the next page when a linear list nears its end, calling onLoadMore
 * with an incrementing page number. A loading flag and the last seen item count gate these calls:
 * after one request, nothing more fires until the adapter's item count grows past the count
 * recorded before it.
 */
package com.ZensaRia.Hotel.Utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    /**
     * Starts true so the first scroll only records the initial item count instead of requesting a
     * page.
     */
    private boolean loading = true;
    private int visibleThreshold = 5;
    int firstVisibleItem, visibleItemCount, totalItemCount, lastVisibleItem;

    /**
     * Page 1 is taken as already shown, so the first onLoadMore call passes 2.
     */
    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;
    public static String TAG = "EndlessRecyclerOnScrollListener";

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (loading) {
            // If a load adds no items this test never passes, so loading stays true and no further
            // page is requested.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires once the last visible position is within visibleThreshold of the total,
        // for example 20 items with position 15 or later visible.
        if (!loading && (totalItemCount <= lastVisibleItem + visibleThreshold)) {
            // End has been reached
            loading = true;
            current_page = current_page + 1;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);
}
