/*
 * Shows the travellers entered so far as RecyclerView rows, each with the traveller's full name
 * plus edit and delete controls. Neither control changes the list here. Both report the position,
 * the AdultsDetailsModelBean and an action number to the TravellerDetailsListner, leaving editing
 * and removal to that listener.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.TravellerDetailsListner;
import com.ZensaRia.Flight_Package.model.AdultsDetailsModelBean;
import com.ZensaRia.R;

import java.util.ArrayList;

public class TravellerDetailsAdapter extends RecyclerView.Adapter<TravellerDetailsAdapter.TariffPalnViewHolder> {
    ArrayList<AdultsDetailsModelBean> list;
    private TravellerDetailsListner tariffPlan;

    public TravellerDetailsAdapter(Context context, ArrayList<AdultsDetailsModelBean> list, TravellerDetailsListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_traveldetails_list, parent, false);

        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TariffPalnViewHolder holder, final int position) {

        // First and last names are joined by one space; through string concatenation, a null part
        // shows as the text null.
        holder.txtName.setText(list.get(position).getfName() + " " + list.get(position).getlName());

        // Action 2 means delete and action 1 means edit. Both pass the position captured when the
        // row was bound, together with the bean at that position.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tariffPlan.onSelected(position, list.get(position), 2);
            }
        });

        holder.txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tariffPlan.onSelected(position, list.get(position), 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        TextView txtName, txtEdit;
        ImageView imgDelete;

        /**
         * The holder opts out of recycling and looks up the name, edit and delete views once per
         * row.
         */
        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;
            txtEdit = (TextView) itemView.findViewById(R.id.txtEdit);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }
}
