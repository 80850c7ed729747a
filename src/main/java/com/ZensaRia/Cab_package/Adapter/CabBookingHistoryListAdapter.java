/*
 * Shows a user's cab booking history in a RecyclerView, with one row per booking bean from the
 * list passed in and a progress-bar row type for positions past the end of that list.
 * getItemViewType picks the row type by comparing the position with the list size, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills booking rows from the
 * bean and forwards taps to the history listener. The adapter keeps the caller's list reference
 * rather than a copy, so the caller changes rows by changing that list and notifying the adapter.
 */
package com.ZensaRia.Cab_package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Cab_package.Utils.CabHistorySelectedListner;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabHistoryResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class CabBookingHistoryListAdapter extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    List<GetCabHistoryResponseBean.DataBean> list;
    private int visibleThreshold = 5;
    private static int CODE = 1;
    private CabHistorySelectedListner bookingHistoryListner;
    private boolean loading;
    private boolean Prog;
    private Context context;

    public CabBookingHistoryListAdapter(List<GetCabHistoryResponseBean.DataBean> list, Context context, CabHistorySelectedListner bookingHistoryListner) {
        this.list = list;
        this.context = context;
        this.bookingHistoryListner = bookingHistoryListner;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the list size are booking rows and any position at or beyond it is a
        // progress row; with 3 bookings, positions 0 to 2 give VIEW_ITEM and position 3 would give
        // VIEW_PROG.
        return (list.size() > position) ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cab_bookin_history_adapter, parent, false);
            return new HistoryViewHolder(view);
        } else if (viewType == VIEW_PROG) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar, parent, false);
            return new ProgressViewHolder(view);
        }
        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding, such as an index outside the list, is printed and leaves
        // the row partly filled instead of stopping the list.
        try {
            // Booking rows are built from the bean's fields, and the three amount lines put the
            // currency string from R.string.Rs before the value, so a total of 500 shows as "Total
            // : " then that string then 500.
            if (holder instanceof HistoryViewHolder) {
                ((HistoryViewHolder) holder).txtBookingCancel.setText("Cancel");
                ((HistoryViewHolder) holder).txtBookingStatus.setText(list.get(position).getStatus());
                ((HistoryViewHolder) holder).txtBookingOn.setText("Booking On " + list.get(position).getBookDate());
                ((HistoryViewHolder) holder).txtChkInOut.setText(list.get(position).getTRAVELDATE());
                ((HistoryViewHolder) holder).txtLocationName.setText(list.get(position).getNARRATION());
                ((HistoryViewHolder) holder).txtBookingInvoice.setText(list.get(position).getVEHICLENAME());
                ((HistoryViewHolder) holder).txtTotalAMT.setText("Total : " + context.getResources().getString(R.string.Rs) + list.get(position).getTOTALTRIPAMOUNT());
                ((HistoryViewHolder) holder).txtRemaningAMT.setText("Remain Amount : " + context.getResources().getString(R.string.Rs) + list.get(position).getREMAINAMOUNT());
                ((HistoryViewHolder) holder).txtPaidAmt.setText("Paid Amount : " + context.getResources().getString(R.string.Rs) + list.get(position).getPAIDAMOUNT());
                ((HistoryViewHolder) holder).txtBookingCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bean comes from the position captured at bind time, and the cancel
                        // text and the whole row both report code 1, so the listener cannot tell
                        // from the code alone which one was tapped.
                        bookingHistoryListner.onClick(list.get(position), 1);
                    }
                });

                ((HistoryViewHolder) holder).itemVew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bookingHistoryListner.onClick(list.get(position), 1);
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
        // The count is the list size alone; no extra slot for a progress row is added here.
        return list.size();
    }

    /**
     * Holder for the loading row; binding makes its bar indeterminate because no progress value is
     * tracked.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView txtBookingCancel, txtBookingStatus, txtBookingOn, txtChkInOut, txtLocationName, txtBookingInvoice, txtTotalAMT, txtRemaningAMT, txtPaidAmt;
        Button btnRetry;
        View itemVew;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.itemVew = itemView;
            txtBookingCancel = itemView.findViewById(R.id.txtBookingCancel);
            txtBookingStatus = itemView.findViewById(R.id.txtBookingStatus);
            txtBookingOn = itemView.findViewById(R.id.txtBookingOn);
            txtChkInOut = itemView.findViewById(R.id.txtChkInOut);
            txtLocationName = itemView.findViewById(R.id.txtLocationName);
            // The vehicle name is shown in the view with id txtHotelName in the booking row
            // layout.
            txtBookingInvoice = itemView.findViewById(R.id.txtHotelName);
            txtTotalAMT = itemView.findViewById(R.id.txtTotalAMT);
            txtRemaningAMT = itemView.findViewById(R.id.txtRemaningAMT);
            txtPaidAmt = itemView.findViewById(R.id.txtPaidAmt);

        }
    }

}
