package com.ZensaRia.Utils;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The same paging listener as Hotel.Utils.EndlessRecyclerOnScrollListener, under the name the
 * other lists import: onLoadMore gets the next page number when the list nears its end.
 */
public abstract class EndlessRecyclerOnScrollListener extends com.ZensaRia.Hotel.Utils.EndlessRecyclerOnScrollListener {

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
    }
}
