/*
 * Shows DTH tariff plans from TariffPlanList models in a RecyclerView, one row per plan with
 * amount, long description and validity but no talktime field. Tapping the amount forwards that
 * plan's amount to the TariffPlanDTHFragment.OnTariffPlanSelectedListener given to the
 * constructor. The list is kept by reference, so the row count and contents track the caller's
 * list. A progress row type is also defined for positions at or beyond the list size.
 */
package com.ZensaRia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Fragments.TariffPlanDTHFragment;
import com.ZensaRia.Models.TariffPlanList;
import com.ZensaRia.R;

import java.util.List;

public class TariffPlanDthAdapter extends RecyclerView.Adapter {
    List<TariffPlanList> list;

    private TariffPlanDTHFragment.OnTariffPlanSelectedListener tariffPlanSelectedListener;
    private int visibleThreshold = 5;
    private boolean loading , Prog;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;


    /**
     * Stores the list and listener; the recyclerView parameter is accepted but not kept.
     */
    public TariffPlanDthAdapter(List<TariffPlanList> list, RecyclerView recyclerView, TariffPlanDTHFragment.OnTariffPlanSelectedListener tariffPlanSelectedListener) {
        this.list=list;
        this.tariffPlanSelectedListener=tariffPlanSelectedListener;

    }



    @Override
    public int getItemViewType(int position) {
        // With 4 plans, positions 0 to 3 map to VIEW_ITEM and position 4 would map to VIEW_PROG.
        return (list.size() > position) ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Plan rows use dth_tariff_plan_layout; anything other than the two defined types falls
        // through to null.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dth_tariff_plan_layout, parent, false);
            return new TariffPalnViewHolder(v);
        } else if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if(holder instanceof TariffPalnViewHolder) {
            final TariffPalnViewHolder tfPlan=(TariffPalnViewHolder)holder;
            // A single space is placed before amount and validity but not before the description.
            tfPlan.rechargeAmount.setText(" "+ list.get(position).getRechargeAmount());
            tfPlan.desc.setText(list.get(position).getRechargeLongDesc());
            tfPlan.validity.setText(" "+ list.get(position).getRechargeValidity());
            // When tapped, the handler looks up the plan at the bind-time position, so it reports
            // whichever element sits at that index of the shared list at that moment.
            tfPlan.rechargeAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tariffPlanSelectedListener.onTariffPlanSelected(list.get(position).getRechargeAmount());
                }
            });
        } else  {

            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);

        }

    }

    @Override
    public int getItemCount() {
        // Item count is exactly the list size; no extra row is added for the progress type.
        return  list.size();
    }

    /**
     * Caches the three text views from the DTH row layout.
     */
    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView   rechargeAmount,validity,desc;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            rechargeAmount=(TextView)itemView.findViewById(R.id.recharge_amount);
            desc=(TextView)itemView.findViewById(R.id.recharge_desc);
            validity=(TextView)itemView.findViewById(R.id.validity);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        /**
         * Finds the bar by progressBar1 in the shared progressbar layout.
         */
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }



}
