/*
 * Lists recharge offers, one row per DataBean with its price and offer description, and passes the
 * price of a tapped offer to the RofferActivity.OnRofferSelectedListener supplied at construction.
 * onCreateViewHolder always inflates the offer row layout, and onBindViewHolder fills it and
 * attaches the click handler.
 */
package com.ZensaRia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Activitys.RofferActivity;
import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetRofferResponseBean;

import java.util.List;

public class RoffereAdapter extends RecyclerView.Adapter<RoffereAdapter.TariffPalnViewHolder> {




    /**
     * Receives the chosen offer's price; it must be non-null because the click handler calls it
     * without a check.
     */
    private  RofferActivity.OnRofferSelectedListener tariffPlan;

    
    List<GetRofferResponseBean.DataBean> list;

    public RoffereAdapter(List<GetRofferResponseBean.DataBean> list, RecyclerView recyclerView, RofferActivity.OnRofferSelectedListener tariffPlan) {
        this.list = list;
        this.tariffPlan = tariffPlan;
    }





    @NonNull
    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.r_offer_adapter_layout, parent, false);
            return new TariffPalnViewHolder(view);

         
    }

    @Override
    public void onBindViewHolder(@NonNull TariffPalnViewHolder holder, int position) {

          // The price is shown with one leading space, and a null price shows as the text null
          // after the space.
          holder.rechargeAmount.setText(" "+list.get(position).getPrice());
          holder.desc.setText(list.get(position).getOffer());


          // Only the amount view is clickable, not the whole row; the handler reads list at the
          // bound position when tapped and passes that record's price.
          holder.rechargeAmount.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  tariffPlan.onRofferSelected(list.get(position).getPrice());
              }
          });
       
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {

        TextView rechargeAmount,desc;

        public TariffPalnViewHolder(@NonNull View itemView) {
            super(itemView);

            rechargeAmount =itemView.findViewById(R.id.recharge_amount);
            desc = itemView.findViewById(R.id.recharge_desc);

        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
}
