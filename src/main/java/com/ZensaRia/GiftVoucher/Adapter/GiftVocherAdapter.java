/*
 * Lists gift voucher providers as rows, each showing a logo and a name. onBindViewHolder sets the
 * provider name and loads the logo with Glide. The logo URL is built by joining the bean's image
 * host and path and passing the result through Utility.getURL. The row count follows the list
 * given to the constructor.
 */
package com.ZensaRia.GiftVoucher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.ResponseBean.GiftvocherModelclass;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GiftVocherAdapter extends RecyclerView.Adapter<GiftVocherAdapter.HistoryViewHolder> {
    ArrayList<GiftvocherModelclass.DataBean> dataBeans = new ArrayList<>();
    private Context context;

    public GiftVocherAdapter(ArrayList<GiftvocherModelclass.DataBean> dataBeans, RecyclerView recyclerView, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gift_voucher_adapter, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.tv_name.setText(dataBeans.get(position).getServiceProvider());
        // Host and path are joined with no separator, so any slash between them must come from one
        // of the two parts; a null part becomes the text "null".
        String url = dataBeans.get(position).getImageUrlHost() + dataBeans.get(position).getImageUrlPath();
        String Str_url = Utility.getInstance().getURL(url);
        // Glide ties the request to the context's lifecycle and replaces any earlier request on
        // the same ImageView when a holder is reused.
        Glide.with(context).load(Str_url).into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_name, tv_heading, tv_dec;

        public HistoryViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
