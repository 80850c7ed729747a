/*
 * Shows raise-dispute history records in a RecyclerView, one row per DataBean, with transaction
 * ID, date, remark, message and status. getItemViewType picks a row kind for each position,
 * onCreateViewHolder inflates the matching layout into a HistoryViewHolder or ProgressViewHolder,
 * and onBindViewHolder copies the bean's fields into the holder's text views. The list reference
 * is shared by these methods and by getItemCount, and updateList swaps it and asks the
 * RecyclerView to rebind every row.
 */
package com.ZensaRia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetRaiseDisputHistoryResponseBean;

import java.util.List;

public class RaiseDisputeSummaryAdapter extends RecyclerView.Adapter {


    /**
     * Backing data that positions index into directly; updateList replaces this reference with the
     * caller's list rather than copying it.
     */
    List<GetRaiseDisputHistoryResponseBean.DataBean> list;

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private boolean Prog;

    private int visibleThreshold = 5;

    public RaiseDisputeSummaryAdapter(List<GetRaiseDisputHistoryResponseBean.DataBean> list, RecyclerView recyclerView) {
        this.list = list;

    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the list get the record row: with 3 records, positions 0 to 2 are
        // VIEW_ITEM and position 3 would be VIEW_PROG.
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raise_dispute_adapter, parent, false);

            return new HistoryViewHolder(view);

        } else if (viewType == VIEW_PROG) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);

            return new ProgressViewHolder(view);
        }

        return null;
    }

    /**
     * The second parameter, named viewType, is the adapter position that RecyclerView passes in,
     * and it indexes list. Any exception while binding is caught and printed, so one failing
     * record leaves its row partly filled instead of stopping the list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int viewType) {
        try {
            if (holder instanceof HistoryViewHolder) {

                ((HistoryViewHolder) holder).TransID.setText("" + list.get(viewType).getTransactionID());

                ((HistoryViewHolder) holder).disputeDate.setText(list.get(viewType).getDateTime());
                // The remark is cleared when null, so a recycled row does not keep the previous
                // row's remark.
                if (list.get(viewType).getRemark() != null) {
                    ((HistoryViewHolder) holder).remark.setText(list.get(viewType).getRemark());

                } else {
                    ((HistoryViewHolder) holder).remark.setText("");
                }
                ((HistoryViewHolder) holder).msg.setText(list.get(viewType).getMessage());
                ((HistoryViewHolder) holder).disputeStatus.setText(list.get(viewType).getDisputeStatus());

            } else {   ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);}

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the five text views of one dispute row, looked up once when the row is inflated so
     * binding does not search the layout again.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView TransID, disputeStatus, disputeDate, msg, remark;


        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            remark = itemView.findViewById(R.id.txtremark);
            msg = itemView.findViewById(R.id.txtmessage);
            TransID = itemView.findViewById(R.id.trans_id);
            disputeDate = itemView.findViewById(R.id.date_time);
            disputeStatus = itemView.findViewById(R.id.disput_status);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Takes the caller's list as the new data and notifies a full data change, so every visible
     * row is rebound from the new list.
     */
    public void updateList(List<GetRaiseDisputHistoryResponseBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
