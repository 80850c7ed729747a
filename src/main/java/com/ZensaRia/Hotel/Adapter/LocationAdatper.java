/*
 * Lists cities in a RecyclerView, showing each bean's city name and city text in two labels and
 * passing the tapped bean to a LocationSelectedListner. The list is held by reference, so changes
 * the caller makes show once the adapter is notified.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Hotel.Utils.LocationSelectedListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCityListResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class LocationAdatper extends RecyclerView.Adapter<LocationAdatper.TariffPalnViewHolder> {

    List<GetCityListResponseBean.DataBean> list;
    private LocationSelectedListner tariffPlan;


    public LocationAdatper(Context context, List<GetCityListResponseBean.DataBean> list, LocationSelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //infate layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_location_recycler, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {
        holder.txt_HotelName.setText(" " + list.get(position).getCityName());
        holder.txt_LocationName.setText(" " + list.get(position).getCity());
        // The listener captures position at bind time, so the bean reported is whatever sits at
        // that index in the list when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tariffPlan.onSelected(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the list size directly, so an empty list shows no rows.
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        TextView txt_HotelName, txt_LocationName;

        ImageView imgLocation;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            // Turning off recycling keeps RecyclerView from putting this holder in its pool for
            // reuse by another row.
            setIsRecyclable(false);
            this.itemView = itemView;
            txt_HotelName = (TextView) itemView.findViewById(R.id.txt_HotelName);
            txt_LocationName = (TextView) itemView.findViewById(R.id.txt_LocationName);
            imgLocation = (ImageView) itemView.findViewById(R.id.img_location);


        }
    }
}
