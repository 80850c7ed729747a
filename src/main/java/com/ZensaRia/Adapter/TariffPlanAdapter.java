/*
 * Shows browse-plan entries in a RecyclerView, one card per entry with talktime, amount, long
 * description and validity, and passes a chosen amount back through the
 * FullTalktime.OnTariffPlanSelectedListener given to the constructor. The list is held by
 * reference, so the row count and contents follow whatever the caller later puts in it. Positions
 * below the list size get the plan card layout. The type check also allows a progress-bar row,
 * which is bound by switching its bar to indeterminate mode.
 */
package com.ZensaRia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Fragments.FullTalktime;
import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetBrowsePlanResponseBean;

import java.util.List;

public class TariffPlanAdapter extends RecyclerView.Adapter {
    List<GetBrowsePlanResponseBean.PlanDescriptionBean> list;

    private Context  context;
    private FullTalktime.OnTariffPlanSelectedListener tariffPlan;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean Prog;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;


    /**
     * Keeps the caller's list and listener; the RecyclerView argument is not stored by this
     * constructor.
     */
    public TariffPlanAdapter(List<GetBrowsePlanResponseBean.PlanDescriptionBean> list, RecyclerView recyclerView,
                              FullTalktime.OnTariffPlanSelectedListener tariffPlanSelected) {
        this.list=list;
        this.tariffPlan=tariffPlanSelected;
    }



    @Override
    public int getItemViewType(int position) {
        // For a list of 3 items, positions 0 to 2 yield VIEW_ITEM; a position of 3 or more would
        // yield VIEW_PROG.
        return (list.size() > position) ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row kinds inflate with attachToRoot false because RecyclerView attaches the view
        // itself; any other viewType returns null.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tariff_plan_adapter_layout, parent, false);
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
            // A leading space is put before each numeric field; the description is set as it
            // comes.
            tfPlan.rechargeTalktime.setText(" "+list.get(position).getRecharge_talktime());
            tfPlan.rechargeAmount.setText(" "+list.get(position).getRecharge_amount());
            tfPlan.desc.setText(list.get(position).getRecharge_long_desc());
            tfPlan.validity.setText(" "+list.get(position).getRecharge_validity());
            // Only the amount view is clickable, not the whole row. When tapped, the handler reads
            // list.get(position) with the position captured at bind time and passes that plan's
            // amount to the listener.
            tfPlan.rechargeAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tariffPlan.onTariffPlanSelected(list.get(position).getRecharge_amount());
                }
            });

        } else  {

            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);

        }

    }

    @Override
    public int getItemCount() {
        // The count equals the list size, so every bound position indexes an existing element.
        return  list.size();
    }

    /**
     * Looks up the four text views once per inflated row so binding does not repeat findViewById.
     */
    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        TextView  rechargeTalktime,rechargeAmount,validity,desc;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            rechargeTalktime=(TextView)itemView.findViewById(R.id.talktime_amount);
            rechargeAmount=(TextView)itemView.findViewById(R.id.recharge_amount);
            desc=(TextView)itemView.findViewById(R.id.recharge_desc);
            validity=(TextView)itemView.findViewById(R.id.validity);
        }
    }

    /**
     * Holds the bar from the progressbar layout, found by its id progressBar1.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }



}
