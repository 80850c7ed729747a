/*
 * Feeds a banner slider from a list of image URL strings. The list size sets the slide count, and
 * each slide binds the URL at its own position.
 */
package com.ZensaRia.Hotel.slider;

import java.util.ArrayList;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class MainDashboardSliderAdapter extends SliderAdapter {
    ArrayList<String> urlList;

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    public MainDashboardSliderAdapter(ArrayList<String> urlList){
        this.urlList = urlList;
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
        viewHolder.bindImageSlide(urlList.get(position));
    }




}
