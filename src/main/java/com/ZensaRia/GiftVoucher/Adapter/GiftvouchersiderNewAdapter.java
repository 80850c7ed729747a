/*
 * Drives a card slider of voucher provider images, each of which opens a provider detail screen
 * when tapped. bindVH joins the bean's image host and path and loads the processed form from
 * Utility.getURL into the card with Glide. It then attaches a click listener that, when the raw
 * joined URL is valid, starts GiftVoucherSecondActivity with the provider key and that URL as the
 * extras "key" and "img". The card count follows the list given to the constructor.
 */
package com.ZensaRia.GiftVoucher.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.GiftVoucher.GiftVoucherSecondActivity;
import com.ZensaRia.R;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.ResponseBean.GiftvocherModelclass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.islamkhsh.CardSliderAdapter;

import java.util.ArrayList;

public class GiftvouchersiderNewAdapter extends CardSliderAdapter<GiftvouchersiderNewAdapter.MovieViewHolder> {
    ArrayList<GiftvocherModelclass.DataBean> dataBeans;
    private Context context;

    public GiftvouchersiderNewAdapter(Context context, ArrayList<GiftvocherModelclass.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.context = context;

    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page, parent, false);
        return new MovieViewHolder(v);
    }

    @Override
    public void bindVH(MovieViewHolder holder, final int position) {
        // url is the raw joined string; Str_url, its processed form, is used only for loading the
        // image, while the validity check and the "img" extra use the raw string.
        String url = dataBeans.get(position).getImageUrlHost() + dataBeans.get(position).getImageUrlPath();
        String Str_url = Utility.getInstance().getURL(url);
        // Empty options, so Glide applies its default caching and transformations.
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(context).load(Str_url).
                apply(requestOptions).
                into(holder.image);
        // The click listener is attached only when the joined URL has some text.
        if (url != null && !url.isEmpty()) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (URLUtil.isValidUrl(url)) {
                        // The position captured at bind time is read again when the card is
                        // clicked, so the key comes from whatever bean sits at that index then.
                        String key = dataBeans.get(position).getProviderKey();
                        String img = dataBeans.get(position).getImageUrlHost() + dataBeans.get(position).getImageUrlPath();
                        Intent intent = new Intent(context, GiftVoucherSecondActivity.class);
                        intent.putExtra("key", key);
                        intent.putExtra("img", img);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Navigate URL not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }


    public class MovieViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MovieViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
        }
    }
}
