/*
 * Shows top cities in a RecyclerView, each row with the city name and a rounded image, and reports
 * taps to a TopCitySelectedListner. Images load through the shared Universal Image Loader
 * singleton, which the constructor initialises with default settings, so an adapter must be built
 * before any row is bound.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Hotel.Utils.TopCitySelectedListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetTopCityResponseBean;
import com.ZensaRia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class TopCityAdatper extends RecyclerView.Adapter<TopCityAdatper.TariffPalnViewHolder> {

    List<GetTopCityResponseBean.DataBean> list;
    private ImageLoader mImageLoader;
    private TopCitySelectedListner tariffPlan;


    public TopCityAdatper(Context context, List<GetTopCityResponseBean.DataBean> list, TopCitySelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
        mImageLoader = ImageLoader.getInstance();
        // The configuration is created from the passed context and applied to the process-wide
        // singleton, not to this adapter alone.
        mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //infate layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_city_recycler, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {
        holder.txt_HotelName.setText(" " + list.get(position).getCityName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean at the tapped row's bound position is passed on unchanged.
                tariffPlan.onSelected(list.get(position));
            }
        });

        // Options are rebuilt on every bind: corners rounded with radius 27, a transparent
        // drawable while loading, the loading placeholder for an empty URI or a failure, caching
        // in memory and on disc, and RGB_565 bitmaps that take two bytes per pixel instead of
        // four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(27))
                .showImageOnLoading(android.R.color.transparent)
                .showImageForEmptyUri(R.mipmap.ic_img_loading)
                .showImageOnFail(R.mipmap.ic_img_loading)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        // The image URL comes from the city bean, and the loader fills imgLocation asynchronously.
        mImageLoader.displayImage(list.get(position).getCityImage(), holder.imgLocation, options);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        TextView txt_HotelName;

        ImageView imgLocation;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;
            txt_HotelName = (TextView) itemView.findViewById(R.id.txt_HotelName);
            imgLocation = (ImageView) itemView.findViewById(R.id.img_location);


        }
    }
}
