/*
 * Lists available cabs for selection, binding each cab bean to a row with its name, category,
 * fare, seating and a photo loaded over the network by Picasso. Rows are kept out of recycling, so
 * each holder keeps its own views and image request. A tap hands the bean at that row to the
 * cab-selected listener.
 */
package com.ZensaRia.Cab_package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Cab_package.Utils.CabSelectedListner;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;
import com.ZensaRia.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CabListListAdatper extends RecyclerView.Adapter<CabListListAdatper.TariffPalnViewHolder> {

    private View view;
    List<GetCabListResponseBean.DataBean> list;
    private ImageLoader mImageLoader;
    private CabSelectedListner tariffPlan;
    private Context context;
    public CabListListAdatper(Context context, List<GetCabListResponseBean.DataBean> list, CabSelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
        // Initializes the Universal Image Loader singleton with a default configuration each time
        // an adapter is built; the row images below are loaded through Picasso.
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
        this.context = context;

    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cablist_recycler, parent, false);
        return new TariffPalnViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {

        // A non-recyclable holder keeps its views, click listener and image tied to this one
        // position.
        holder.setIsRecyclable(false);

        holder.txtCabName.setText(list.get(position).getVehicle());
        holder.txtCabModelName.setText(list.get(position).getVehicleCategory());
        holder.txtFare.setText(context.getResources().getString(R.string.Rs)+" "+list.get(position).getTotalAmount());
        // A seating capacity of 4 shows as "AC | 4 Seater"; the AC label is fixed text for every
        // cab.
        holder.txtSeater.setText("AC | " + list.get(position).getSeatingCapacity() + " Seater");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tariffPlan.cabSelectedListner(list.get(position));
            }
        });

        // The bean's image file name is appended to a fixed image path; the placeholder shows
        // while loading and the fallback drawable on failure, and a null name turns into the text
        // null at the end of the URL.
        Picasso.get()
                .load("https://cabs.example/Root/MemberArea/CarRental/images/" + list.get(position).getVpic())
                .error(R.drawable.ic_not_available)
                .placeholder(R.drawable.progress_animation).into(holder.img_main);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView txtCabName, txtCabModelName, txtSeater, txtFare;
        ImageView img_main;
        private View itemView;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            // Set in the constructor as well, so the holder is out of the recycle pool from
            // creation, before any bind.
            setIsRecyclable(false);
            this.itemView = itemView;
            txtCabName = itemView.findViewById(R.id.txtCabName);
            txtCabModelName = itemView.findViewById(R.id.txtCabModelName);
            txtSeater = itemView.findViewById(R.id.txtSeater);
            txtFare = itemView.findViewById(R.id.txtFare);
            img_main = itemView.findViewById(R.id.imgCar);
        }
    }

}
