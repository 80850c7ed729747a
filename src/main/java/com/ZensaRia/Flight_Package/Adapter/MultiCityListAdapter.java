/*
 * Shows the editable legs of a multi-city search as RecyclerView rows, each with source and
 * destination codes and names and a travel date. Taps are not handled here: each clickable area
 * reports the row's bean, its position and an action number to the MultiCitySelectedListner, which
 * decides what to do. The date is reformatted for display during binding, and a remove icon
 * appears only from the third row on.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.MultiCitySelectedListner;
import com.ZensaRia.Flight_Package.model.MultiCitySelectedModelBean;
import com.ZensaRia.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MultiCityListAdapter extends RecyclerView.Adapter<MultiCityListAdapter.TariffPalnViewHolder> {
    /**
     * The beans shown as rows; the adapter reads this list but does not change it.
     */
    List<MultiCitySelectedModelBean> list;
    private MultiCitySelectedListner tariffPlan;

    public MultiCityListAdapter(Context context, List<MultiCitySelectedModelBean> list, MultiCitySelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_multicity_adapter, parent, false);

        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TariffPalnViewHolder holder, final int position) {

        holder.txtFrom.setText(list.get(position).getSourceCode());
        holder.txtFromName.setText(list.get(position).getSourceName());
        holder.txtTo.setText(list.get(position).getDestinationCode());
        holder.txtToName.setText(list.get(position).getDestinationName());

        // Locale.US keeps month abbreviations in English whatever the device locale; the output
        // pattern is day, short month name and two-digit year.
        DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat destFormat = new SimpleDateFormat("dd MMM yy", Locale.US);
        Date date = null;
        try {
            // getDate() is expected as "dd/MM/yyyy"; otherwise the raw text is shown.
            date = targetFormat.parse(list.get(position).getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves date null, so the original text is shown unchanged rather than a
        // blank.
        String formatted = date != null ? destFormat.format(date) : list.get(position).getDate();
        holder.txtDate.setText(formatted);

        // Action numbers tell the listener which part was tapped: 1 for the whole row, 2 for the
        // date, 3 for the source area and 4 for the destination area. Each listener passes the
        // position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tariffPlan.onClicked(list.get(position), position, 1);
            }
        });
        holder.txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tariffPlan.onClicked(list.get(position), position, 2);
            }
        });
        holder.rl_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tariffPlan.onClicked(list.get(position), position, 3);
            }
        });
        holder.rl_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tariffPlan.onClicked(list.get(position), position, 4);
            }
        });

        // Positions 0 and 1 keep their remove icon hidden, and from position 2 on it is visible.
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (position > 1) {
            holder.imgRemove.setVisibility(View.VISIBLE);
        } else {
            holder.imgRemove.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        TextView txtFrom, txtFromName, txtTo, txtToName, txtDate;
        RelativeLayout rl_from, rl_to;
        ImageView imgRemove;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            // Opting out of recycling means RecyclerView does not reuse this holder for another
            // position.
            setIsRecyclable(false);
            this.itemView = itemView;
            txtFrom = (TextView) itemView.findViewById(R.id.txtFrom);
            txtFromName = (TextView) itemView.findViewById(R.id.txtFromName);
            txtTo = (TextView) itemView.findViewById(R.id.txtTo);
            txtToName = (TextView) itemView.findViewById(R.id.txtToName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            rl_from = (RelativeLayout) itemView.findViewById(R.id.rl_from);
            rl_to = (RelativeLayout) itemView.findViewById(R.id.rl_to);
            imgRemove = (ImageView) itemView.findViewById(R.id.imgRemove);
        }
    }
}
