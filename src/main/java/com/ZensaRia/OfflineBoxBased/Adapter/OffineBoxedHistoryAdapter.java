/*
 * Lists offline box transactions, one row each with status, client ID, transaction ID, box type,
 * amount and date, and colours the status text by its value. getItemViewType picks a history row
 * or a progress row by comparing the position with the list size, and onCreateViewHolder inflates
 * the layout that matches. updateList replaces the list and redraws every row. Any exception
 * during binding is printed, and that row stays as far as it was filled.
 */
package com.ZensaRia.OfflineBoxBased.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineBoxedHistoryResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class OffineBoxedHistoryAdapter extends RecyclerView.Adapter {
    private static int CODE = 1;
 private boolean Prog;
    List<GetOfflineBoxedHistoryResponseBean> list;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;

    private final int VIEW_PROG = 0;
    private Context context;

    private boolean loading;
    private int visibleThreshold = 5;

    /**
     * Only the list, the prog flag and the context are kept; the RecyclerView argument is not
     * stored.
     */
    public OffineBoxedHistoryAdapter(List<GetOfflineBoxedHistoryResponseBean> list, RecyclerView recyclerView, boolean prog,Context cotext) {
        this.list = list;
       Prog = prog;
       this.context=cotext;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions below the list size get VIEW_ITEM and any other gets VIEW_PROG; with 3 items,
        // positions 0 to 2 all map to 1.
        return list.size()>position ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_offline_history_adapter, parent, false);
            return new HistoryViewHolder(view);
        }else if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            return new ProgressViewHolder(view);
        }
        // Reached only for a view type other than the two codes above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
        if(holder instanceof HistoryViewHolder) {

                ((HistoryViewHolder) holder).txt_transactionStatus.setText(list.get(position).getTransactionStatus());
                ((HistoryViewHolder) holder).txtClientID.setText("ClientID : "+list.get(position).getClientID());
                ((HistoryViewHolder) holder).txtTransID.setText("Txn ID : "+list.get(position).getTransID());
                // BoxID 1 is labelled Simple Box and 2 Dynamic Box; any other value leaves
                // txtBoxID holding whatever text it already had.
                if (list.get(position).getBoxID()==1){
                    ((HistoryViewHolder) holder).txtBoxID.setText("Type : " +"Simple Box");
                }else if (list.get(position).getBoxID()==2){
                    ((HistoryViewHolder) holder).txtBoxID.setText("Type : " +"Dynamic Box");
                }
                ((HistoryViewHolder) holder).txtAmount.setText(context.getResources().getString(R.string.Rs)+list.get(position).getAmount());
                ((HistoryViewHolder) holder).txtTransactionDate.setText("TransactionDate : " + list.get(position).getAddDate());
            // Success is shown green and Pending orange, both matched without regard to case; any
            // other status is red. A null status throws here after the texts above are already
            // set.
            if (list.get(position).getTransactionStatus().equalsIgnoreCase("Success")){
                ((HistoryViewHolder) holder).txt_transactionStatus.setTextColor(context.getResources().getColor(R.color.green_800));
            }else if (list.get(position).getTransactionStatus().equalsIgnoreCase("Pending")){
                ((HistoryViewHolder) holder).txt_transactionStatus.setTextColor(context.getResources().getColor(R.color.orange_600));
            }else {
                ((HistoryViewHolder) holder).txt_transactionStatus.setTextColor(context.getResources().getColor(R.color.red));
            }

        }else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

        }catch (Exception e){
            // The exception is only printed, so a bad entry leaves a partly bound row while the
            // other rows still show.
            e.printStackTrace();
        }
    }
 @Override
    public int getItemCount() {
        // The count equals the list size, with no extra row added for a progress view.
        return list.size();
    }

    public void updateList(List<GetOfflineBoxedHistoryResponseBean> responseBeanList) {
        list=responseBeanList;
        // The new list is used directly, not copied, and every row is rebound.
        notifyDataSetChanged();
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Looks up the six TextViews of a history row once so that binding only sets text and colour.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView txt_transactionStatus, txtClientID, txtBoxID, txtAmount;
        TextView txtTransactionDate, txtTransID;
        public HistoryViewHolder(View v) {
            super(v);

            txt_transactionStatus = (TextView) v.findViewById(R.id.txt_transactionStatus);
            txtClientID = (TextView) v.findViewById(R.id.txtClientID);
            txtBoxID= (TextView) v.findViewById(R.id.txtBoxID);
            txtTransactionDate= (TextView) v.findViewById(R.id.txtTransactionDate);
            txtAmount= (TextView) v.findViewById(R.id.txtAmount);
            txtTransID= (TextView) v.findViewById(R.id.txtTransID);

        }
    }}
