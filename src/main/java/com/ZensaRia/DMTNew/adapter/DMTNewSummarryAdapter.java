/*
 * RecyclerView adapter for transaction-history rows. For each position it binds one
 * DMTNewSummaryResponse to an inflated dmt_new_summarry_adapter view. ViewHolder looks up the
 * row's five text views once, so binding does not search the layout again. The adapter holds the
 * list by reference, so changes the caller makes to it appear only after the caller notifies the
 * adapter.
 */
package com.ZensaRia.DMTNew.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.DMTNew.Model.DMTNewSummaryResponse;
import com.ZensaRia.R;

import java.util.ArrayList;

/**
 * Rows of the DMT New transaction history.
 */
public class DMTNewSummarryAdapter extends RecyclerView.Adapter<DMTNewSummarryAdapter.ViewHolder> {

    /**
     * This is the caller's own list, not a copy, and both getItemCount and onBindViewHolder read
     * it directly.
     */
    private ArrayList<DMTNewSummaryResponse> list;
    /**
     * It is used only to read the currency string resource during binding.
     */
    private Activity context;

    public DMTNewSummarryAdapter(ArrayList<DMTNewSummaryResponse> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dmt_new_summarry_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DMTNewSummaryResponse item = list.get(position);
        holder.beneName.setText(item.getBeneficiaryName());
        holder.account.setText("A/c : " + item.getAccountNumber());
        // For example, an amount of "500" shows as the Rs string resource, then a space, then 500.
        holder.amount.setText(context.getResources().getString(R.string.Rs) + " " + item.getAmount());
        holder.status.setText(item.getTransactionStatus());
        holder.date.setText("Txn Date : " + item.getTransactionDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's text views so that onBindViewHolder can set their text without calling
     * findViewById each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView beneName, account, amount, status, date;

        public ViewHolder(View itemView) {
            super(itemView);
            beneName = itemView.findViewById(R.id.beneficiary_name);
            account = itemView.findViewById(R.id.account_number);
            amount = itemView.findViewById(R.id.amount);
            status = itemView.findViewById(R.id.txn_status);
            date = itemView.findViewById(R.id.txn_date);
        }
    }
}
