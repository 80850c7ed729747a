/*
 * Loads slider images through the shared Picasso instance, either from a URL or from a drawable
 * resource id. The first two overloads scale the image to fit the view. The placeholder overload
 * shows the given drawables while loading and on failure, and does not fit the image.
 */
package com.ZensaRia.Hotel.slider;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService implements ImageLoadingService {
    public Context context;

    public PicassoImageLoadingService(Context context){
        this.context = context;
    }
    @Override
    public void loadImage(String url, ImageView imageView) {
       Picasso.get().load(url).fit().into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        Picasso.get().load(resource).fit().into(imageView);

    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        Picasso.get().load(url).placeholder(placeHolder).error(errorDrawable).into(imageView);
    }
}
