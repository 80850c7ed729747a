/*
 * Shows gift voucher transaction summaries in a RecyclerView, where a null entry in the list
 * stands for a loading-spinner row. getItemViewType picks the row kind from whether the entry at a
 * position is null. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder either fills the transaction fields or starts the spinner. The adapter keeps
 * the caller's list reference rather than a copy, so entries the caller adds or removes appear
 * here once the adapter is notified.
 */
package com.ZensaRia.GiftVoucher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.GiftVoucher.ModelBean.GetVoucherTransactionSummaryResponseBean;

import java.util.ArrayList;

public class GiftSummaryAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * May contain null entries, each of which renders as a progress row instead of a transaction.
     */
    ArrayList<GetVoucherTransactionSummaryResponseBean> list;
    private boolean loading;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; these two are
     * the only values produced.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    public GiftSummaryAdapter(Context context, ArrayList<GetVoucherTransactionSummaryResponseBean> list, RecyclerView recyclerView) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null slot, such as one appended while a further page loads, gets the spinner layout;
        // any non-null bean gets a transaction row.
        return list.get(position) != null ? VIEW_ITEM : VIEW_PROG;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            // Inflating with the parent but attachToRoot false applies the row XML's layout params
            // while leaving the attaching to RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_summary_adapter, parent, false);
            vh = new TransViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type follows getItemViewType, so a TransViewHolder is only bound at a
        // position holding a non-null bean. String.valueOf below turns a missing field into the
        // text "null".
        if (holder instanceof TransViewHolder) {
            ((TransViewHolder) holder).transID.setText(list.get(position).getOrderId());
            ((TransViewHolder) holder).amountTxt.setText(String.valueOf(list.get(position).getAmount()));
            ((TransViewHolder) holder).narrationTxt.setText(list.get(position).getStatusMessage());
            ((TransViewHolder) holder).transDate.setText(list.get(position).getTransactionDate());
            ((TransViewHolder) holder).remain_ReceiverGifMessage.setText(String.valueOf(list.get(position).getReceiverGifMessage()));
            ((TransViewHolder) holder).remain_DeliveryMode.setText(String.valueOf(list.get(position).getDeliveryMode()));
            ((TransViewHolder) holder).txt_ReceiverEmail_txt.setText(String.valueOf(list.get(position).getReceiverEmail()));
            ((TransViewHolder) holder).txt_ReceiverMobile_txt.setText(String.valueOf(list.get(position).getReceiverMobile()));
            ((TransViewHolder) holder).txt_Status.setText(String.valueOf(list.get(position).getTransactionStatus()));
            // Status colour is chosen case-insensitively: "Success" or "SUCCESS" gives green,
            // "pending" gives yellow, and any other value, such as "Failed", gives red. A null
            // status would throw here.
            if (list.get(position).getTransactionStatus().equalsIgnoreCase("Success")) {
                ((TransViewHolder) holder).txt_Status.setTextColor(context.getResources().getColor(R.color.green_700));
            } else if (list.get(position).getTransactionStatus().equalsIgnoreCase("Pending")) {
                ((TransViewHolder) holder).txt_Status.setTextColor(context.getResources().getColor(R.color.yellow_900));
            } else {
                ((TransViewHolder) holder).txt_Status.setTextColor(context.getResources().getColor(R.color.red_900));
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Null progress entries count as rows, so a list of 10 beans plus one null reports 11
        // items.
        return list.size();
    }

    /**
     * Holds the indeterminate spinner from the shared progressbar layout, looked up by the id
     * progressBar1.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Caches the row's text views once per holder, so rebinding a recycled row only sets text and
     * colour.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {
        TextView transID, transDate, transType, amountTxt, narrationTxt, remain_ReceiverGifMessage, remain_DeliveryMode, txt_ReceiverEmail_txt, txt_ReceiverMobile_txt, txt_Status;

        public TransViewHolder(View view) {
            super(view);
            transType = view.findViewById(R.id.trans_type);
            amountTxt = view.findViewById(R.id.amount);
            narrationTxt = view.findViewById(R.id.narration);
            transID = view.findViewById(R.id.trans_id);
            transDate = view.findViewById(R.id.date_time);
            remain_ReceiverGifMessage = view.findViewById(R.id.remain_ReceiverGifMessage);
            remain_DeliveryMode = view.findViewById(R.id.remain_DeliveryMode);
            txt_ReceiverEmail_txt = view.findViewById(R.id.txt_ReceiverEmail_txt);
            txt_ReceiverMobile_txt = view.findViewById(R.id.txt_ReceiverMobile_txt);
            txt_Status = view.findViewById(R.id.txt_Status);
        }
    }
}
