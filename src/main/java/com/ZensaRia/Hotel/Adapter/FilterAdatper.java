/*
 * Shows filter options, each a name and an icon, in a RecyclerView and reports the tapped row's
 * position to a FilterSelectedListner. Rows are labelled from getName() with a leading space, and
 * their icon comes from the drawable resource in getIcon(). The listener receives an index rather
 * than the item, so it must look it up in the same list passed here.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Hotel.Utils.FilterSelectedListner;
import com.ZensaRia.Hotel.model.FilterModelBean;
import com.ZensaRia.R;

import java.util.List;

public class FilterAdatper extends RecyclerView.Adapter<FilterAdatper.TariffPalnViewHolder> {
    List<FilterModelBean> list;
    private FilterSelectedListner tariffPlan;

    public FilterAdatper(Context context, List<FilterModelBean> list,FilterSelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
    }

    @Override
    public FilterAdatper.TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_filter_recycler, parent, false);
        return new FilterAdatper.TariffPalnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterAdatper.TariffPalnViewHolder holder, final int position) {
        holder.txt_FL_name.setText(" " +list.get(position).getName());
        holder.imgLocation.setImageResource(list.get(position).getIcon());
        // The first row shows text only. No branch sets VISIBLE again; this relies on holders
        // being marked non-recyclable, so a holder hidden for position 0 is not reused for another
        // row.
        if(position==0)
            holder.imgLocation.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound; for example, tapping the
                // third row sends 2.
                tariffPlan.onSelected(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView txt_FL_name;
        ImageView imgLocation;
        private View itemView;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;
             txt_FL_name = (TextView) itemView.findViewById(R.id.txt_FL_name);
            imgLocation= (ImageView) itemView.findViewById(R.id.img_location);
        }
    }

}
