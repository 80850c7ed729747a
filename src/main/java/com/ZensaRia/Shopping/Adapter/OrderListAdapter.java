/*
 * Shows a list of order records in a RecyclerView, one row per list entry. The constructor keeps
 * the caller's list by reference. onCreateViewHolder inflates layout_order_list, and ViewHolder
 * looks up the seven text views once. onBindViewHolder then copies the fields of the entry at the
 * given position into those views and colors the status text. getItemCount reports the list size,
 * so the list must be non-null before the RecyclerView asks for rows.
 */
package com.ZensaRia.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetOrderListResponseBean;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private Activity mActivity;

    RecyclerView recyclerView;
    /**
     * Held per instance, so each adapter reads only the list it was given.
     */
    private List<GetOrderListResponseBean.DataBean> mDataset;

    /**
     * Stores the list reference itself, so changes the caller makes to that list appear only after
     * the adapter is notified.
     */
    public OrderListAdapter(Activity activity, List<GetOrderListResponseBean.DataBean> dataset,
                            RecyclerView recyclerView) {
        this.mActivity = activity;
        this.mDataset = dataset;
        this.recyclerView = recyclerView;
    }

    /**
     * Caches the row's text views once per inflated row so binding avoids repeated lookups, and
     * registers itself as the row's click listener, whose handler is empty.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View mView;

        TextView txtTL;
        TextView txtTrID;
        TextView txtOrderSta;
        TextView txtInvoiceNo;
        TextView txtTotalPayAmt;
        TextView txtOrderAmt;
        TextView txtOrderDate;

        ViewHolder(View v) {
            super(v);
            mView = v;
            txtTL = itemView.findViewById(R.id.txtTL);
            txtTrID = itemView.findViewById(R.id.txtTrID);
            txtOrderSta = itemView.findViewById(R.id.txtOrderSta);
            txtInvoiceNo = itemView.findViewById(R.id.txtInvoiceNo);
            txtTotalPayAmt = itemView.findViewById(R.id.txtTotalPayAmt);
            txtOrderAmt = itemView.findViewById(R.id.txtOrderAmt);
            txtOrderDate = itemView.findViewById(R.id.txtOrderDate);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_order_list, parent, false);
        return new OrderListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,
                                 final int position) {

        // The title is the fixed text "Order Title" for every row, not a value from the entry.
        holder.txtTL.setText("Order Title");
        holder.txtOrderSta.setText(mDataset.get(position).getOrderStatus());
        holder.txtTrID.setText(mDataset.get(position).getTransactionID());
        // The number and amount values are wrapped in String.valueOf so setText receives text; a
        // plain int argument would instead be read as a string resource id.
        holder.txtInvoiceNo.setText(String.valueOf(mDataset.get(position).getInvoiceNo()));
        holder.txtTotalPayAmt.setText(String.valueOf(mDataset.get(position).getTotalPay()));
        holder.txtOrderAmt.setText(String.valueOf(mDataset.get(position).getTotalAfterDiscount()));
        holder.txtOrderDate.setText(mDataset.get(position).getADDDate());

        // The status is matched ignoring case: "SUCCESS" or "success" gives green, "failed" gives
        // red, and any other value, such as "Pending", gives yellow. Every branch sets a color
        // because a recycled holder keeps the previous row's color. The status must be non-null,
        // since equalsIgnoreCase is called on it.
        if(mDataset.get(position).getOrderStatus().equalsIgnoreCase("Success"))
        {
            holder.txtOrderSta.setTextColor(mActivity.getResources().getColor(R.color.green_900));
        } else if(mDataset.get(position).getOrderStatus().equalsIgnoreCase("Failed")) {
            holder.txtOrderSta.setTextColor(mActivity.getResources().getColor(R.color.red));
        } else {
            holder.txtOrderSta.setTextColor(mActivity.getResources().getColor(R.color.yellow_900));
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
