/*
 * Shows the user's gift voucher history as detailed rows, each with labelled delivery, sender,
 * receiver, order, amount, date, PIN and card number fields. getItemViewType gives the history row
 * to any position inside the list and the progress row otherwise. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. updateList swaps in a new list reference and
 * redraws everything. Any exception during binding is caught and printed, so a bad entry leaves
 * its row partly filled instead of stopping the list.
 */
package com.ZensaRia.GiftVoucher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.GiftVoucher.ModelBean.GetVoucherTransactionSummaryResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class VoucherHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Read directly at each bind and replaced as a whole by updateList.
     */
    List<GetVoucherTransactionSummaryResponseBean> list;
    private boolean Prog, loading;
    private static int CODE = 1;
    private int visibleThreshold = 5;
    private Context context;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    public VoucherHistoryAdapter(List<GetVoucherTransactionSummaryResponseBean> list, RecyclerView recyclerView, boolean Pro, Context context) {
        this.list = list;
        Prog = Pro;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The check is by index, not by null: with 3 beans, positions 0 to 2 give VIEW_ITEM and
        // position 3 would give VIEW_PROG.
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_voucher_history_adapter, viewGroup, false);
            return new HistoryViewHolder(view);
        } else if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progressbar, viewGroup, false);
            return new ProgressViewHolder(view);
        }
        // getItemViewType only ever returns the two codes handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Catch-all around binding, so one bean with a missing field cannot break the whole layout
        // pass.
        try {
            // Each field gets a fixed label prefix and is concatenated, so a null value shows as
            // "null". The amount is prefixed directly with the Rs string resource, with no space
            // added.
            if (holder instanceof HistoryViewHolder) {
                ((HistoryViewHolder) holder).txt_transactionStatus.setText(list.get(position).getTransactionStatus());
                ((HistoryViewHolder) holder).txtDeliveryMode.setText("DeliveryMode : " + list.get(position).getDeliveryMode());
                ((HistoryViewHolder) holder).txtSenderName.setText("SenderName : " + list.get(position).getSenderName());
                ((HistoryViewHolder) holder).txtReceiverName.setText("ReceiverName : " + list.get(position).getReceiverName());
                ((HistoryViewHolder) holder).txtReceiverGifMessage.setText("GifMessage : " + list.get(position).getReceiverGifMessage());
                ((HistoryViewHolder) holder).txtReceiverEmail.setText("ReceiverEmail : " + list.get(position).getReceiverEmail());
                ((HistoryViewHolder) holder).txtOrderId.setText("OrderId : " + list.get(position).getOrderId());
                ((HistoryViewHolder) holder).txtReceiverMobile.setText("ReceiverMobile : " + list.get(position).getReceiverMobile());
                ((HistoryViewHolder) holder).txtAmount.setText(context.getResources().getString(R.string.Rs) + list.get(position).getAmount());
                ((HistoryViewHolder) holder).txtTransactionDate.setText("TransactionDate : " + list.get(position).getTransactionDate());
                ((HistoryViewHolder) holder).txt_Pinb.setText("PIN : " + list.get(position).getPin());
                ((HistoryViewHolder) holder).txt_CardNumber.setText("Card Number : " + list.get(position).getCardnumber());
                // Status is matched case-insensitively: "Success" turns it green_800 and every
                // other value red. A null status throws here, and the handler below catches it.
                if (list.get(position).getTransactionStatus().equalsIgnoreCase("Success")) {
                    ((HistoryViewHolder) holder).txt_transactionStatus.setTextColor(context.getResources().getColor(R.color.green_800));
                } else {
                    ((HistoryViewHolder) holder).txt_transactionStatus.setTextColor(context.getResources().getColor(R.color.red));
                }

            } else {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        } catch (Exception e) {
            // Only the stack trace is printed; the fields set before the failure stay on the row.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Exactly the list size, with no extra slot added for a progress row.
        return list.size();
    }

    /**
     * Stores the new list rather than copying into the old one, then notifyDataSetChanged rebinds
     * every visible row without item animations.
     */
    public void updateList(List<GetVoucherTransactionSummaryResponseBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the twelve text views of a history row once per holder, so rebinding only sets text
     * and colour.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView txtDeliveryMode, txtAmount, txtTransactionDate, txtReceiverGifMessage, txtReceiverMobile, txtReceiverEmail, txtReceiverName, txtSenderName, txtOrderId, txt_transactionStatus, txt_Pinb, txt_CardNumber;

        public HistoryViewHolder(View view) {
            super(view);
            txtAmount = view.findViewById(R.id.txtAmount);
            txtDeliveryMode = view.findViewById(R.id.txtDeliveryMode);
            txtReceiverGifMessage = view.findViewById(R.id.txtReceiverGifMessage);
            txtTransactionDate = view.findViewById(R.id.txtTransactionDate);
            txtReceiverMobile = view.findViewById(R.id.txtReceiverMobile);
            txtReceiverEmail = view.findViewById(R.id.txtReceiverEmail);
            txtReceiverName = view.findViewById(R.id.txtReceiverName);
            txtSenderName = view.findViewById(R.id.txtSenderName);
            txtOrderId = view.findViewById(R.id.txtOrderId);
            txt_transactionStatus = view.findViewById(R.id.txt_transactionStatus);
            txt_Pinb = view.findViewById(R.id.txt_Pinb);
            txt_CardNumber = view.findViewById(R.id.txt_CardNumber);
        }
    }

    /**
     * Holds the indeterminate spinner from the shared progressbar layout, found by the id
     * progressBar1.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
