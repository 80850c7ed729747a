/*
 * Lists airports for picking a flight destination, showing each airport's name and code, and sends
 * the tapped airport's bean to the listener.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.DestinationSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetDestinationResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.TariffPalnViewHolder> {
    List<GetDestinationResponseBean.GetDestinationDetailBean.DestinationBean> list;
    private DestinationSelectedListner tariffPlan;

    public DestinationAdapter(List<GetDestinationResponseBean.GetDestinationDetailBean.DestinationBean> countries, DestinationSelectedListner tariffPlan) {
        this.list = countries;
        this.tariffPlan = tariffPlan;
    }

    @NonNull
    @Override
    public TariffPalnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_location_recycler, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TariffPalnViewHolder holder, int position) {
        // Both texts get a leading space as spacing inside the row. A null name or code shows as
        // "null" through string concatenation.
        holder.txt_HotelName.setText(" "+list.get(position).getAirportName());
        holder.txt_LocationName.setText(" "+list.get(position).getAirportCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bean at the position captured at bind time. That stays correct
                // because holders are not reused.
                tariffPlan.onSelected(list.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        TextView txt_HotelName;
        TextView txt_LocationName;
        ImageView imgLocation;


        public TariffPalnViewHolder(@NonNull View itemView) {
            super(itemView);
            // Keeps each holder bound to a single airport, so its click listener always refers to
            // that row.
            setIsRecyclable(false);
            this.itemView = itemView;
            txt_HotelName = itemView.findViewById(R.id.txt_HotelName);
            txt_LocationName = itemView.findViewById(R.id.txt_LocationName);
            imgLocation = itemView.findViewById(R.id.img_location);


        }
    }
}
