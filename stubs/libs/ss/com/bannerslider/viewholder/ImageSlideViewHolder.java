// Stand-in for the banner slider library (ss.com.bannerslider), written from the app's calls: one slide's
// image, filled by the adapter's onBindImageSlide(..) through bindImageSlide(..) with the service given
// to Slider.init(..). A URL (MainDashboardSliderAdapter) or a drawable id (slides over drawables).
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;

public class ImageSlideViewHolder {

    private final ImageView imageView;
    private final ImageLoadingService imageLoadingService;

    public ImageSlideViewHolder(ImageView imageView, ImageLoadingService imageLoadingService) {
        this.imageView = imageView;
        this.imageLoadingService = imageLoadingService;
    }

    public void bindImageSlide(String url) {
        if (imageLoadingService != null) {
            imageLoadingService.loadImage(url, imageView);
        }
    }

    public void bindImageSlide(int imageResource) {
        if (imageLoadingService != null) {
            imageLoadingService.loadImage(imageResource, imageView);
        }
    }
}
