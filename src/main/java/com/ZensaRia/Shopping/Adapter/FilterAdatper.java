/*
 * Lists filter labels as text rows and passes the label of a tapped row to a
 * FilterSelectedListner. Binding reads only the string list. The constructor ignores the context
 * and keeps the icon list in a field.
 */
package com.ZensaRia.Shopping.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.utils.FilterSelectedListner;

import java.util.List;

public class FilterAdatper extends RecyclerView.Adapter<FilterAdatper.TariffPalnViewHolder> {

    private FilterSelectedListner tariffPlan;
    List<String> list;
    List<Integer> list_icon;

    public FilterAdatper(Context context, List<String> list, List<Integer> list_img, FilterSelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
        this.list_icon = list_img;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_recycler, parent, false);
        return new TariffPalnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {
        // A leading space is added before each label.
        holder.txt_FL_name.setText(" " + list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label is sent rather than the position, so two rows with the same text look
                // identical to the listener.
                tariffPlan.onSelected(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the inherited itemView but is assigned the same view, so holder.itemView in the
         * adapter reaches this row either way.
         */
        private View itemView;
        TextView txt_FL_name;
        ImageView imgLocation;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            // Non-recyclable holders are kept out of RecyclerView's pool, so none is reused for
            // another position.
            setIsRecyclable(false);
            this.itemView = itemView;
            txt_FL_name = (TextView) itemView.findViewById(R.id.txt_FL_name);
            imgLocation = (ImageView) itemView.findViewById(R.id.img_location);

        }
    }
}
