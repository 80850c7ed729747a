/*
 * Lists recharge history records, one row per DataDTO, showing operator, amount, API and operator
 * references, number, date, transaction ID and a coloured status. Every row is inflated from the
 * same history layout, and onBindViewHolder fills it from list at that position. Each row's print
 * view opens PrintOutActivity through the stored context, passing the record's fields as string
 * extras and a service label chosen from its service type ID. updateList replaces the backing list
 * and triggers a full rebind.
 */
package com.ZensaRia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Activitys.PrintOutActivity;
import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetRechargeHistoryResponseBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryAdapter extends RecyclerView.Adapter {


    /**
     * Records shown by the adapter; getItemCount, binding and the print click all read this one
     * reference.
     */
    List<GetRechargeHistoryResponseBean.DataDTO> list;
    List<GetRechargeHistoryResponseBean.DataDTO> listFiler = new ArrayList<>();
    private static int CODE = 1;
    private boolean loading;
    private int visibleThreshold = 5;
    /**
     * Context from which PrintOutActivity is started when a row's print view is clicked.
     */
    private Context context;
    private boolean Prog;

    public RechargeHistoryAdapter(List<GetRechargeHistoryResponseBean.DataDTO> list, RecyclerView recyclerView, boolean prog, Context context) {
        this.list = list;
        this.Prog = prog;
        this.context = context;

    }


    @Override
    public int getItemViewType(int position) {

        return list.size();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not consulted, so every row is a HistoryViewHolder built from
        // the recharge history layout.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_history_adapter, parent, false);

        return new HistoryViewHolder(view);
    }

    /**
     * Concatenating with an empty string turns numeric fields into text and a null field into the
     * literal text null, so a missing operator reference shows as null. Exceptions while binding
     * are caught and printed, leaving a failing record's row partly filled.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof HistoryViewHolder) {
                ((HistoryViewHolder) holder).operatorName.setText("(" + list.get(position).getOperatorName() + ")");
                ((HistoryViewHolder) holder).amountTxt.setText("" + list.get(position).getAmount());
                ((HistoryViewHolder) holder).apiID.setText("" + list.get(position).getAPITransID());
                ((HistoryViewHolder) holder).mobile.setText(list.get(position).getNumber());
                ((HistoryViewHolder) holder).statusTxt.setText("Recharge " + list.get(position).getRechargeStatus());
                ((HistoryViewHolder) holder).historyDate.setText(list.get(position).getDateTime());
                ((HistoryViewHolder) holder).operatorRef.setText("" + list.get(position).getOperatorReference());
                ((HistoryViewHolder) holder).TransID.setText(list.get(position).getTransID());


                // Comparison is exact and case-sensitive. "Failed" is red, "Pending" is yellow,
                // and any other status, including unknown and null ones, is green.
                if ("Failed".equals(list.get(position).getRechargeStatus())) {
                    ((HistoryViewHolder) holder).statusTxt.setTextColor(Color.parseColor("#B71C1C"));
                } else if ("Pending".equals(list.get(position).getRechargeStatus())) {
                    ((HistoryViewHolder) holder).statusTxt.setTextColor(Color.parseColor("#FFD600"));
                } else {
                    ((HistoryViewHolder) holder).statusTxt.setTextColor(Color.parseColor("#1B5E20"));
                }


                ((HistoryViewHolder) holder).print.setOnClickListener(new View.OnClickListener() {
                    // The click reads list at the position captured when the row was bound, so the
                    // extras reflect whatever record sits at that index when the user taps.
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, PrintOutActivity.class);
                        intent.putExtra("amount", "" + list.get(position).getAmount());
                        intent.putExtra("date", "" + list.get(position).getDateTime());
                        // message and rechargeStatus carry the same status text, and number joins
                        // number and operator, so number 12345 with operator X becomes 12345(X).
                        intent.putExtra("message", "" + list.get(position).getRechargeStatus());
                        intent.putExtra("number", list.get(position).getNumber() + "(" + list.get(position).getOperatorName() + ")");
                        intent.putExtra("rechargeStatus", "" + list.get(position).getRechargeStatus());
                        intent.putExtra("transactionID", "" + list.get(position).getTransID());
                        // Service type IDs 1 and 2 both map to Mobile Recharge and 3 and 4 to
                        // DataCard Recharge; ID 10 and any ID outside 1 to 9 and 11 leave the
                        // intent without a tvType extra.
                        if (list.get(position).getServiceTypeID()==1){
                            intent.putExtra("tvType", "Mobile Recharge");
                        }else if (list.get(position).getServiceTypeID()==2){
                            intent.putExtra("tvType", "Mobile Recharge");
                        }else if (list.get(position).getServiceTypeID()==3){
                            intent.putExtra("tvType", "DataCard Recharge");
                        }else if (list.get(position).getServiceTypeID()==4){
                            intent.putExtra("tvType", "DataCard Recharge");
                        }else if (list.get(position).getServiceTypeID()==5){
                            intent.putExtra("tvType", "DTH Recharge");
                        }else if (list.get(position).getServiceTypeID()==6){
                            intent.putExtra("tvType", "Landline Recharge");
                        }else if (list.get(position).getServiceTypeID()==7){
                            intent.putExtra("tvType", "Electricity Recharge");
                        }else if (list.get(position).getServiceTypeID()==8){
                            intent.putExtra("tvType", "Gas Recharge");
                        }else if (list.get(position).getServiceTypeID()==9){
                            intent.putExtra("tvType", "Insurance Recharge");
                        }else if (list.get(position).getServiceTypeID()==11){
                            intent.putExtra("tvType", "Money Transfer");
                        }


                       
                        // Each click starts a new PrintOutActivity from the adapter's context.
                        context.startActivity(intent);

                    }
                });


            } else {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row; print is a TextView acting as the
     * clickable print control.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView operatorName, amountTxt, statusTxt, historyDate, mobile, TransID, apiID, operatorRef, print;
       Button btnRetry;


        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            operatorName = itemView.findViewById(R.id.recharge_operator);
            amountTxt = itemView.findViewById(R.id.amount);
            statusTxt = itemView.findViewById(R.id.recharge_status);
            TransID = itemView.findViewById(R.id.txn_id);
            historyDate = itemView.findViewById(R.id.date_time);
            mobile = itemView.findViewById(R.id.recharge_mobile);
            apiID = itemView.findViewById(R.id.api_id);
            operatorRef = itemView.findViewById(R.id.operatorRef);
            print = itemView.findViewById(R.id.print);
            btnRetry = itemView.findViewById(R.id.retry_btn);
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
     * Swaps in the caller's list and notifies a full data change, so every visible row and its
     * print click read from the new list.
     */
    public void updateList(List<GetRechargeHistoryResponseBean.DataDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
