// Stand-in for the banner slider library (ss.com.bannerslider), written from the app's calls: the image
// loader that the app implements (Hotel/slider/PicassoImageLoadingService) and hands to Slider.init(..).
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {

    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
