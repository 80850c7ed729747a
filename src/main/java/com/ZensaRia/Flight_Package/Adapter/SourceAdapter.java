/*
 * Lists airports as RecyclerView rows for choosing a source location, each row showing an airport
 * name and its code. A tap hands the selected SourceBean to the SourceSelectedListner given to the
 * constructor; the adapter itself keeps no selection state.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.SourceSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetSourceResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.TariffPalnViewHolder> {
    List<GetSourceResponseBean.GetSourceDetailBean.SourceBean> list;
    private SourceSelectedListner tariffPlan;

    public SourceAdapter(Context context, List<GetSourceResponseBean.GetSourceDetailBean.SourceBean> list, SourceSelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_location_recycler, parent, false);

        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TariffPalnViewHolder holder, final int position) {

        // Name and code are each shown after a leading space, in the txt_HotelName and
        // txt_LocationName views of layout_location_recycler.
        holder.txt_HotelName.setText(" " + list.get(position).getAirportName());
        holder.txt_LocationName.setText(" " + list.get(position).getAirportCode());
        // The bean at the bind-time position is passed on, so the list must still hold that
        // position when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        TextView txt_HotelName, txt_LocationName;
        ImageView imgLocation;


        /**
         * Looks up the row's two text views and its icon once per row, and the holder opts out of
         * recycling.
         */
        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;

            txt_HotelName = (TextView) itemView.findViewById(R.id.txt_HotelName);
            txt_LocationName = (TextView) itemView.findViewById(R.id.txt_LocationName);
            imgLocation = (ImageView) itemView.findViewById(R.id.img_location);


        }
    }
}
