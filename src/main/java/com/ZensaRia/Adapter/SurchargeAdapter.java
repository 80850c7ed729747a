/*
 * Shows a surcharge slab table, one row per DataBean with start value, end value and surcharge,
 * plus a flat flag and serial number for data rows. The first list element is treated as the
 * header row and fills only the three value columns. Both view types inflate the same layout, so
 * header and data rows differ only in what onBindViewHolder writes.
 */
package com.ZensaRia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.WebService.DMR_ResponseBean.GetSurchargeResponseBean;

import java.util.List;

public class SurchargeAdapter extends RecyclerView.Adapter<SurchargeAdapter.SurchargeViewHolder> {

    private static int CODE = 1;
    private final int VIEW_ITEM = 1;
    private final int VIEW_HEAD = 0;
    List<GetSurchargeResponseBean.DataBean> list;
    private Context context;

    public SurchargeAdapter(List<GetSurchargeResponseBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // A record whose id is exactly the string "0" gets VIEW_HEAD; a null id gives VIEW_ITEM,
        // since equals is called on the literal.
        return "0".equals(list.get(position).getId()) ? VIEW_HEAD : VIEW_ITEM;
    }

    @NonNull
    @Override
    public SurchargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surcharge_list_adapter, parent, false);

            return new SurchargeViewHolder(view);

        } else if (viewType == VIEW_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surcharge_list_adapter, parent, false);

            return new SurchargeViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull SurchargeViewHolder holder, int position) {
        if (holder instanceof SurchargeViewHolder) {

            holder.startVal.setText(list.get(position).getStartval());
            holder.endVal.setText(list.get(position).getEndval());
            holder.surcharge.setText(list.get(position).getSurcharge());
            // Row 0 is the header row; only data rows get the flat flag and serial number
            if (position!=0){
                // Only the exact string "0" counts here, so a surcharge of 0.00 is shown as Yes;
                // getSurcharge must not return null on a data row, or equals throws.
                if (list.get(position).getSurcharge().equals("0"))
                {
                    holder.isFlat.setText("No");
                }else {
                    holder.isFlat.setText("Yes");
                }
                // The serial number is the adapter position, so the first data row after the
                // header shows 1 and the next shows 2.
                holder.SNo.setText(""+position);
            }


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the five cells of one table row, used for both header and data rows.
     */
    public static class SurchargeViewHolder extends RecyclerView.ViewHolder {

        TextView startVal, endVal, surcharge,isFlat,SNo;


        public SurchargeViewHolder(@NonNull View itemView) {
            super(itemView);
            startVal = itemView.findViewById(R.id.startVal);
            endVal = itemView.findViewById(R.id.endVal);
            surcharge = itemView.findViewById(R.id.surchargeVal);
            isFlat = itemView.findViewById(R.id.flat);
            SNo = itemView.findViewById(R.id.sno);

        }
    }


}
