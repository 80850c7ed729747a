/*
 * Shows transaction-history entries in a RecyclerView with the trans_summary_adapter row layout:
 * type, amount, narration, date, and a numeric status shown as Success or Failure. Tapping a row
 * serializes that entry with Gson and opens TransactionDetailActivity with it in a Bundle tagged
 * "Transation_summary". A static field tracks the list last set by any instance, and getDataSet()
 * returns it. removeData, changeDataItem and updateList change the list and redraw all rows.
 */
package com.ZensaRia.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Activitys.TransactionDetailActivity;
import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetTransactionHistoryResponseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    RecyclerView recyclerView;
    /**
     * Each instance keeps its own list. getDataSet() returns the list last passed to the
     * constructor or updateList().
     */
    private List<GetTransactionHistoryResponseBean.DataBean> mDataset;
    /**
     * Shared by every MyAdapter, so any instance's constructor or updateList() call changes what
     * getDataSet() returns for all callers.
     */
    private static List<GetTransactionHistoryResponseBean.DataBean> sLatestDataset;

    private Activity mActivity;
    public MyAdapter(Activity activity, List<GetTransactionHistoryResponseBean.DataBean> myDataset, RecyclerView recyclerView) {
        this.mActivity=activity;
        // Keeps the caller's list reference rather than a copy, so later edits through removeData
        // or changeDataItem alter the caller's list too.
        mDataset = sLatestDataset = myDataset;
        this.recyclerView = recyclerView;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trans_summary_adapter, parent, false);
            return new MyAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {

        GetTransactionHistoryResponseBean.DataBean responseBean=mDataset.get(position);
        holder.transType.setText(""+mDataset.get(position).getTransactionType());

        holder.amountTxt.setText(mActivity.getResources().getString(R.string.Rs)+" "+mDataset.get(position).getAmount());
        holder.txtPayTypeto.setText(mDataset.get(position).getNarration());
        // Status is an int here: 0 maps to "Success" in green, and every other value maps to
        // "Failure" in red.
        if (mDataset.get(position).getStatus()==0) {
            holder.transStatus.setText("Success");
            holder.transStatus.setTextColor(mActivity.getResources().getColor(R.color.green_900));
        } else {
            holder.transStatus.setText("Failure");
            holder.transStatus.setTextColor(mActivity.getResources().getColor(R.color.red_700));
        }
        // The "" + prefix turns the date, whatever its type, into text, printing "null" for a
        // missing one.
        holder.transDate.setText(""+mDataset.get(position).getDateTime());
        holder.img_icon.setImageResource(R.drawable.ic_money_transfer);

        // Each bind takes the place of the holder's empty listener set in its constructor, so a
        // tap opens the details for the position bound most recently.
        holder.mView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                Intent intent = new Intent(mActivity, TransactionDetailActivity.class);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                String json = gson.toJson(mDataset.get(position));
                // The entry travels only as JSON text beside this intent_type tag, both inside the
                // Bundle under "data".
                bundle.putString("intent_type", "Transation_summary");
                bundle.putString("json", json);
                intent.putExtra("data", bundle);
                mActivity.startActivity(intent);
            }
         });

    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

        View mView;
        /**
         * Field initializers run after super(v) in the constructor, so itemView is already set
         * when these findViewById calls execute.
         */
        TextView transType = itemView.findViewById(R.id.tr_type),txtPayTypeto = itemView.findViewById(R.id.txtPayTypeTo);
        TextView amountTxt = itemView.findViewById(R.id.amount);
        TextView transStatus = itemView.findViewById(R.id.txt_status_tr);
        TextView transDate = itemView.findViewById(R.id.txtDate_tr);
        ImageView img_icon = itemView.findViewById(R.id.img_tr__icon);

        ViewHolder(View v) {
            super(v);
            mView = v;
            mView.setOnClickListener(this);
        }

        /**
         * Does nothing; onBindViewHolder sets its own listener on mView in place of this one.
         */
        @Override
        public void onClick(View view) {

        }
    }
    public static List<GetTransactionHistoryResponseBean.DataBean> getDataSet() {
        return sLatestDataset;
    }

    // Method to remove the selected items from the list
    public void removeData(ArrayList<GetTransactionHistoryResponseBean.DataBean> listModel1) {
        // Removes the first entry equal to each model by equals(); models not present are skipped
        // without error.
        for (GetTransactionHistoryResponseBean.DataBean model : listModel1) {
            mDataset.remove(model);
        }
        notifyDataSetChanged();
    }

    public void changeDataItem(int position, GetTransactionHistoryResponseBean.DataBean updateConversationModel) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        mDataset.set(position,updateConversationModel);
        notifyDataSetChanged();
    }

    public void updateList(List<GetTransactionHistoryResponseBean.DataBean> updateList) {
        // Repoints this adapter and the static field at the given list without copying it, then
        // redraws every row.
        mDataset=sLatestDataset=updateList;
        notifyDataSetChanged();
    }

}
