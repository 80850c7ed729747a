/*
 * Lists fund-request history entries in a RecyclerView. Each fund_req_history_adapter row shows
 * the bank pair, amount, date, payment details, remark and a status line coloured by request
 * status. getItemViewType chooses a history row or a progress row from whether the position lies
 * inside the list, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * history row or sets the progress bar spinning. The list passed in is held by reference, and its
 * size is the item count.
 */
package com.ZensaRia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetAddFundRequestHistoryResponseBean;

import java.util.List;

public class FundRequestHistoryAdapter extends RecyclerView.Adapter {

    List<GetAddFundRequestHistoryResponseBean.DataBean> list;

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any other code
     * makes onCreateViewHolder return null.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private int visibleThreshold = 5;
    private boolean loading;

    private boolean Prog;
    private Context context;

    public FundRequestHistoryAdapter(List<GetAddFundRequestHistoryResponseBean.DataBean> list, RecyclerView recyclerView, Context context) {

        this.list = list;
        this.context = context;
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView txtAmount, fundStatus, bankName, requestDate, paymentMode, paymentProof,
                chequeOrDDNumber, chequeDate, remarkTxt;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            this.bankName = itemView.findViewById(R.id.bank_name);
            this.txtAmount = itemView.findViewById(R.id.amount);
            this.fundStatus = itemView.findViewById(R.id.fund_req_status);
            this.paymentMode = itemView.findViewById(R.id.paymentMode);
            this.requestDate = itemView.findViewById(R.id.date_time);
            this.paymentProof = itemView.findViewById(R.id.payment_proof);
            this.chequeOrDDNumber = itemView.findViewById(R.id.cheque_dd_no);
            this.chequeDate = itemView.findViewById(R.id.cheque_date);
            this.remarkTxt = itemView.findViewById(R.id.remark);

        }

    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    // Positions past the end of the list show the progress row
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries, positions 0 to 2 give VIEW_ITEM and position 3 gives VIEW_PROG.
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_ITEM) {
            View historyView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fund_req_history_adapter, parent, false);
            return new HistoryViewHolder(historyView);
        } else if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar, parent, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        int clickedPosition = holder.getAdapterPosition();

        if (holder instanceof HistoryViewHolder) {

            HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

            // Produces text like "A 'TO' B"; a null bank name prints as "null" through string
            // concatenation.
            viewHolder.bankName.setText(list.get(position).getFromBankName() + " 'TO' " +
                    list.get(position).getToBankName());

            // Appending "" turns the amount into a String, so setText shows it as text rather than
            // taking an int as a resource id.
            viewHolder.txtAmount.setText(list.get(position).getAmount() + "");

            viewHolder.requestDate.setText(list.get(position).getDateTime());
            viewHolder.paymentMode.setText(list.get(position).getPaymentMode());
            viewHolder.fundStatus.setText("Fund Request " + list.get(position).getRequestStatus());

            viewHolder.paymentProof.setText(list.get(position).getPaymentProof());
            viewHolder.chequeOrDDNumber.setText(list.get(position).getChequeOrDDNumber());
            viewHolder.chequeDate.setText(list.get(position).getChequeDate());
            viewHolder.remarkTxt.setText(list.get(position).getRemark());

            // Exact matches only: "Failed" is red, "Pending" is yellow, and any other value,
            // including other casings, is green. A null status throws here.
            if (list.get(position).getRequestStatus().equals("Failed")) {

                viewHolder.fundStatus.setTextColor(ContextCompat.getColor(context, R.color.red_A700));
            } else if (list.get(position).getRequestStatus().equals("Pending")) {

                viewHolder.fundStatus.setTextColor(ContextCompat.getColor(context, R.color.yellow_A700));
            } else {

                viewHolder.fundStatus.setTextColor(ContextCompat.getColor(context, R.color.light_green_900));
            }
        } else {

            // Reached only for holders that are not HistoryViewHolder, which onCreateViewHolder
            // creates solely for VIEW_PROG.
            FundRequestHistoryAdapter.ProgressViewHolder progressViewHolder = (FundRequestHistoryAdapter.ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {

        // Counts list entries only.
        return list.size();
    }

}
