/*
 * Shows money-transfer records from a list of DMRTransactionResponseBean.DataBean, one
 * trans_summary_adapter row each, with narration, amounts, status and date. Tapping the print
 * label opens PrintOutActivity with the record's fields as string extras. Tapping the narration or
 * the row opens TransactionDetailActivity through callIntent, which sends the record as Gson JSON
 * inside a Bundle. A static field also points at the list last set by any instance, exposed
 * through getDataSet(). removeData, changeDataItem and updateList edit or swap the list, then
 * redraw every row with notifyDataSetChanged.
 */
package com.ZensaRia.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Activitys.PrintOutActivity;
import com.ZensaRia.Activitys.TransactionDetailActivity;
import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.DMRTransactionResponseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DMRTransAdapter extends  RecyclerView.Adapter<DMRTransAdapter.ViewHolder>{

    RecyclerView recyclerView;
    /**
     * Each instance keeps its own list. getDataSet() returns the list from the most recent
     * constructor call or updateList().
     */
    private List<DMRTransactionResponseBean.DataBean> mDataset;
    /**
     * Static and so shared by every DMRTransAdapter: a constructor call or updateList() on any
     * instance overwrites it.
     */
    private static List<DMRTransactionResponseBean.DataBean> sLatestDataset;

    private Activity mActivity;
    public DMRTransAdapter(Activity activity, List<DMRTransactionResponseBean.DataBean> myDataset, RecyclerView recyclerView) {
        this.mActivity=activity;
        // Both fields point at the caller's list object itself, so removeData and changeDataItem
        // edits also show through getDataSet() until another adapter replaces it.
        mDataset = sLatestDataset = myDataset;
        this.recyclerView = recyclerView;
           }

    // Create new views (invoked by the layout manager)
    @Override
    public DMRTransAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trans_summary_adapter, parent, false);
        return new DMRTransAdapter.ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final DMRTransAdapter.ViewHolder holder, final int position) {


        // An exception while binding, such as a null status, is printed and leaves the rest of
        // this row unbound.
        try {
            // The "" + prefix turns a null narration into the text "null" instead of failing.
            holder.transType.setText(""+mDataset.get(position).getNarration());
            holder.amountTxt.setText(mActivity.getResources().getString(R.string.Rs)+" "+mDataset.get(position).getTotalAmount());
            holder.txtPayTypeto.setText("Surcharge : "+mActivity.getResources().getString(R.string.Rs) + mDataset.get(position).getSurchargeAmount());

            // Case-sensitive: only exactly "SUCCESS" gets green text; every other status,
            // including "Success", gets red.
            if (mDataset.get(position).getStatus().equals("SUCCESS")) {
                holder.transStatus.setTextColor(mActivity.getResources().getColor(R.color.green_900));
            } else {
                holder.transStatus.setTextColor(mActivity.getResources().getColor(R.color.red_700));
            }
            holder.transStatus.setText(""+mDataset.get(position).getStatus());
            holder.transDate.setText("Txn Date : "+mDataset.get(position).getTransactionDate());
            holder.txtNetAmt.setText("Net Amount : "+ mActivity.getResources().getString(R.string.Rs) +mDataset.get(position).getNetAmount());
            holder.img_icon.setImageResource(R.drawable.ic_money_transfer);


            // position is captured at bind time; the notifyDataSetChanged calls after list edits
            // rebind rows so listeners get current positions.
            holder.print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    // Each extra is made a String with "" +; message and rechargeStatus both carry
                    // the status, and tvType is fixed to "Money Transfer".
                    Intent intent = new Intent(mActivity, PrintOutActivity.class);
                    intent.putExtra("amount",""+mDataset.get(position).getNetAmount());
                    intent.putExtra("date", ""+mDataset.get(position).getTransactionDate());
                    intent.putExtra("message", ""+mDataset.get(position).getStatus());
                    intent.putExtra("number", ""+ mDataset.get(position).getNarration());
                    intent.putExtra("rechargeStatus", ""+mDataset.get(position).getStatus());
                    intent.putExtra("transactionID", ""+ mDataset.get(position).getGUID());
                    intent.putExtra("tvType", "Money Transfer");
                    mActivity.startActivity(intent);

                }
            });


            holder.transType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        callIntent(mDataset.get(position));
                }
            });

            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callIntent(mDataset.get(position));

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The receiving activity gets the record only as JSON text in the "json" key of a Bundle sent
     * under "data", tagged with intent_type "DMR".
     */
    private void callIntent(DMRTransactionResponseBean.DataBean dataBean) {


        Intent intent = new Intent(mActivity, TransactionDetailActivity.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(dataBean);
        bundle.putString("intent_type", "DMR");
        bundle.putString("json", json);
        intent.putExtra("data", bundle);

        mActivity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static List<DMRTransactionResponseBean.DataBean> getDataSet() {
        return sLatestDataset;
    }

    class ViewHolder extends  RecyclerView.ViewHolder {

        View mView;
        TextView transType,txtPayTypeto,amountTxt , transStatus , transDate, txtNetAmt ,print;
        ImageView img_icon;
        LinearLayout ll_main;
        ViewHolder(View v) {



            super(v);
            try {

                // Holders are never recycled, so every bind runs on a freshly inflated row and no
                // listeners or colours carry over from another record.
                setIsRecyclable(false);
                transType = itemView.findViewById(R.id.tr_type);
                amountTxt = itemView.findViewById(R.id.amount);
                txtPayTypeto = itemView.findViewById(R.id.txtPayTypeTo);
                transStatus = itemView.findViewById(R.id.txt_status_tr);
                transDate = itemView.findViewById(R.id.txtDate_tr);
                img_icon = itemView.findViewById(R.id.img_tr__icon);
                txtNetAmt = itemView.findViewById(R.id.txtNetAmt);
                print = itemView.findViewById(R.id.print);
                ll_main = itemView.findViewById(R.id.ll_main);


                mView = v;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    // Method to remove the selected items from the list
    public void removeData(ArrayList<DMRTransactionResponseBean.DataBean> listModel1) {
        // List.remove(Object) drops the first element equal to each model by the bean's equals();
        // models not in the list are skipped silently.
        for (DMRTransactionResponseBean.DataBean model : listModel1) {
            mDataset.remove(model);
        }
        notifyDataSetChanged();
    }

    public void changeDataItem(int position, DMRTransactionResponseBean.DataBean updateConversationModel) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1; the replacement
        // lands in the list object the static field may share.
        mDataset.set(position,updateConversationModel);
        notifyDataSetChanged();
    }

    public void updateList(List<DMRTransactionResponseBean.DataBean> updateList) {
        // Points this adapter and the static field at the new list without copying it.
        mDataset=sLatestDataset=updateList;
        notifyDataSetChanged();
    }

}
