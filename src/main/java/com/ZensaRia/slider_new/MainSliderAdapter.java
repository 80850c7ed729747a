/*
 * Supplies a banner slider with images from a list of integer ids, one slide per entry. The list
 * is kept by reference, so the item count and the bound image follow whatever the list holds when
 * the slider asks.
 */
package com.ZensaRia.slider_new;

import java.util.ArrayList;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainSliderAdapter extends SliderAdapter {
    ArrayList<Integer> imageList;

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public MainSliderAdapter(ArrayList<Integer> imageList){
        this.imageList = imageList;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        // position comes from the slider and must be below getItemCount(), which is the list's
        // size.
        viewHolder.bindImageSlide(imageList.get(position));
    }
}
