/*
 * Feeds a ViewPager with one page per voucher provider image. instantiateItem inflates the slide
 * layout, loads the image with Glide from the host and path joined and passed through
 * Utility.getURL, adds the page to the pager, and returns the page view itself as the key.
 * isViewFromObject compares that key by identity, and destroyItem removes the same view. Pages are
 * inflated fresh whenever the pager asks for a position.
 */
package com.ZensaRia.GiftVoucher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.R;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.ResponseBean.GiftvocherModelclass;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GiftvouchersiderAdapter extends PagerAdapter {
    private Context context;
    ArrayList<GiftvocherModelclass.DataBean> dataBeans = new ArrayList<>();

    public GiftvouchersiderAdapter(Context context, ArrayList<GiftvocherModelclass.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key returned by instantiateItem is the page view itself, so reference equality is
        // the match.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, because the page is added to the container by hand below; the
        // root's XML layout params are therefore not applied.
        View imageLayout = inflater.inflate(R.layout.gift_slider, null);

        ImageView imageView = imageLayout.findViewById(R.id.imageView);
        String url = dataBeans.get(position).getImageUrlHost() + dataBeans.get(position).getImageUrlPath();
        String Str_url = Utility.getInstance().getURL(url);
        Glide.with(context).load(Str_url).into(imageView);

        TextView txtTitle = imageLayout.findViewById(R.id.txtTitle);
        ((ViewPager) container).addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * Receives the view returned as the key by instantiateItem and detaches it from the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
