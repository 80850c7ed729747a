// Stand-in for the banner slider library (ss.com.bannerslider), written from the app's calls: the adapter
// that the app extends (Hotel/slider/MainDashboardSliderAdapter) and passes to Slider.setAdapter(..).
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {

    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder viewHolder);
}
