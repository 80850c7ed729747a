/*
 * Shows a list of services, one row per ServiceModelBean with its name and icon, and reports a
 * tapped row's bean to the GetServiceSelectedListner given at construction. onCreateViewHolder
 * inflates the home list item layout, onBindViewHolder fills it and installs the click listener,
 * and getItemCount follows the size of the public name list.
 */
package com.ZensaRia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Models.ServiceModelBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.GetServiceSelectedListner;

import java.util.ArrayList;

public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.MyViewHolder> {

    /**
     * Public and stored without copying, so changes made to it elsewhere appear once the
     * RecyclerView rebinds.
     */
    public ArrayList<ServiceModelBean> name;
    private GetServiceSelectedListner getServiceSelectedListner;


    public RechargeListAdapter(ArrayList<ServiceModelBean> name, GetServiceSelectedListner getServiceSelectedListner) {

        this.name = name;
        this.getServiceSelectedListner = getServiceSelectedListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_adapter, parent, false);
        MyViewHolder myViewHolder =  new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(name.get(position).getServiceNameMain());
        // The icon is set when present and cleared when null, so a recycled row shows no stale
        // icon.
        if (name.get(position).getServiceIconMain() != null) {
            holder.iconImg.setImageResource(name.get(position).getServiceIconMain());
        } else {
            holder.iconImg.setImageDrawable(null);
        }


        // A new listener replaces the old one on every bind, so a recycled row reports the bean at
        // its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getServiceSelectedListner.onSelected(name.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return name.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView iconImg;
        /**
         * Keeps its own reference to the row's root view, which is where the click listener is
         * attached.
         */
        View itemView;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = (TextView) itemView.findViewById(R.id.title_name);
            iconImg = itemView.findViewById(R.id.img_icon);

        }
    }
}
