/*
 * Callback contract reporting a cart item's list position, quantity and product data.
 */
package com.ZensaRia.Shopping.utils;

import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;

public interface CartClickListner {
    void onSelected(int position, int qty, GetProductDetailsResponseBean.DataBean data);
}
