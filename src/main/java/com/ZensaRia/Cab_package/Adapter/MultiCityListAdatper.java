/*
 * Shows the legs of a multi-city trip, with each row holding the pickup and drop cities from the
 * model list the caller passes in. A tap reports the row index rather than the bean, so the
 * listener must look the leg up itself. The adapter keeps the caller's list reference, so the
 * listener and the adapter see the same entries.
 */
package com.ZensaRia.Cab_package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Cab_package.Model.MultiCityModelBean;
import com.ZensaRia.Cab_package.Utils.MultiCitySelectedListner;
import com.ZensaRia.R;

import java.util.ArrayList;

public class MultiCityListAdatper extends RecyclerView.Adapter<MultiCityListAdatper.TariffPalnViewHolder> {

    private View view;
    ArrayList<MultiCityModelBean> list;
    private MultiCitySelectedListner tariffPlan;
    private Context context;

    public MultiCityListAdatper(Context context, ArrayList<MultiCityModelBean> list, MultiCitySelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
        this.context = context;

    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_multicity_recycler, parent, false);
        return new TariffPalnViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {

        // Rows are kept out of the recycle pool, so each view keeps the listener for the index it
        // was bound with.
        holder.setIsRecyclable(false);

        holder.txt_Pickup.setText(list.get(position).getSourceCity());
        holder.txt_Drop.setText(list.get(position).getDestinationCity());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is the one fixed when the row was bound, so the row must be rebound
                // after the list changes for the index to match the list again.
                tariffPlan.cabSelectedListner(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView txt_Pickup, txt_Drop;
        ImageView imgRemove;
        private View itemView;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            // Set at creation as well as at bind, so no holder of this adapter is ever reused for
            // another row.
            setIsRecyclable(false);
            this.itemView = itemView;
            txt_Pickup = itemView.findViewById(R.id.txt_Pickup);
            txt_Drop = itemView.findViewById(R.id.txt_Drop);
            imgRemove = itemView.findViewById(R.id.imgRemove);
        }
    }

}
