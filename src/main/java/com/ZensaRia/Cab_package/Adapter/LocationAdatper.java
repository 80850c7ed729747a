/*
 * Shows round-trip location beans as rows of names and reports the one the user taps to the
 * location listener. The constructor takes a Context but keeps only the list reference and the
 * listener.
 */
package com.ZensaRia.Cab_package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Cab_package.Utils.LocationSelectedListner;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetRoundTripResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class LocationAdatper extends RecyclerView.Adapter<LocationAdatper.TariffPalnViewHolder> {

    List<GetRoundTripResponseBean.DataBean> list;
    private LocationSelectedListner tariffPlan;

    public LocationAdatper(Context context, List<GetRoundTripResponseBean.DataBean> list, LocationSelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_location_recycler, parent, false);
        return new TariffPalnViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {

        // A space is put before the name, so a name of Goa shows as " Goa".
        holder.txt_HotelName.setText(" " + list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean at the bound position is passed unchanged; since holders are not
                // recycled, each row's listener stays tied to its own position.
                tariffPlan.onSelected(list.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView txt_HotelName;
        ImageView imgLocation;
        private View itemView;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            // Non-recyclable holders keep each row's view and click listener from being rebound to
            // another position.
            setIsRecyclable(false);
            this.itemView = itemView;
            txt_HotelName = itemView.findViewById(R.id.txt_HotelName);
            imgLocation = itemView.findViewById(R.id.img_location);
        }
    }

}
