/*
 * Lists category names from getCATEGORY() as checkboxes in a RecyclerView and passes a chosen name
 * to a FilterDialogSelectedListner. It uses the same layout and the same flow as the area list
 * adapter. Each bound row reports its name when its checkbox turns checked or when the row view is
 * clicked.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Hotel.Utils.FilterDialogSelectedListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCategoryResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class FilterCategoryListAdatper extends RecyclerView.Adapter<FilterCategoryListAdatper.TariffPalnViewHolder> {
    List<GetCategoryResponseBean> list;
    private FilterDialogSelectedListner tariffPlan;

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        CheckBox chkCategory;
        private View itemView;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            // Non-recyclable holders keep each checkbox's checked state and listeners tied to the
            // row they were bound for, instead of being reused at another position.
            setIsRecyclable(false);
            this.itemView = itemView;
            chkCategory = (CheckBox) itemView.findViewById(R.id.chekCategory);

        }
    }

    public FilterCategoryListAdatper(Context context, List<GetCategoryResponseBean> list, FilterDialogSelectedListner tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
    }

    @Override
    public FilterCategoryListAdatper.TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_category_adapter, parent, false);
        return new FilterCategoryListAdatper.TariffPalnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterCategoryListAdatper.TariffPalnViewHolder holder, final int position) {
        holder.chkCategory.setText(" " + list.get(position).getCATEGORY());
        holder.chkCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking reports nothing. Both this path and the row click below send the same
                // name, so one row can be reported more than once.
                if (isChecked) {
                    tariffPlan.onSelected(list.get(position).getCATEGORY());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tariffPlan.onSelected(list.get(position).getCATEGORY());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the list held by reference, so items the caller adds appear once the adapter is
        // notified.
        return list.size();
    }

}
