/*
 * Shows a user's hotel booking history in a RecyclerView and sends row actions to a
 * BookingHistoryListner. getItemViewType picks either a booking row or a progress-spinner row, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills booking rows with
 * status, dates, narration and hotel name, and sets the cancel text according to booking status.
 * Callers replace the data with updateList, which redraws every row. The listener receives action
 * code 2 for opening a booking and 1 for cancelling it.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Hotel.Utils.BookingHistoryListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetOrderHistoryResponseBean;
import com.ZensaRia.R;

import java.util.ArrayList;
import java.util.List;

public class HotelBookingHistoryListAdapter extends RecyclerView.Adapter {
    List<GetOrderHistoryResponseBean.DataBean> list;
    private Context context;
    /**
     * View-type codes: a booking row is 1 and a progress row is 0. getItemViewType and
     * onCreateViewHolder must agree on these values.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private static int CODE = 1;
    private int visibleThreshold = 5;
    List<GetOrderHistoryResponseBean.DataBean> listFiler = new ArrayList<>();
    private boolean loading;
    private boolean Prog;
    private BookingHistoryListner bookingHistoryListner;

    public HotelBookingHistoryListAdapter(List<GetOrderHistoryResponseBean.DataBean> list, Context context, BookingHistoryListner bookingHistoryListner) {
        this.list = list;
        this.context = context;
        this.bookingHistoryListner = bookingHistoryListner;
    }

    @Override
    public int getItemViewType(int position) {
        // A position inside the list gets a booking row, and any position at or past list.size()
        // gets a progress row.
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hotel_bookin_history_adapter, parent, false);
            return new HistoryViewHolder(v);
        } else if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);
            return new ProgressViewHolder(v);
        }
        // Reached only for a view type other than the two codes above. RecyclerView expects a
        // holder, so any new view type needs its own branch here.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // set the data in items
        try {
            // Any exception during binding, such as a null booking status reaching
            // equalsIgnoreCase, is printed, and the row keeps whatever was set before the failure.
            if (holder instanceof HistoryViewHolder) {
                ((HistoryViewHolder) holder).txtBookingStatus.setText(list.get(position).getBookingStatus());
                ((HistoryViewHolder) holder).txtBookingOn.setText((list.get(position).getAddDate()));
                ((HistoryViewHolder) holder).txtChkInOut.setText(list.get(position).getCheckinDate() + " - " + list.get(position).getCheckinOut());
                ((HistoryViewHolder) holder).txtLocationName.setText(list.get(position).getNarration());
                ((HistoryViewHolder) holder).txtBookingInvoice.setText(list.get(position).getHotelName());
                ((HistoryViewHolder) holder).itemVew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 2 tells the listener the whole row was tapped; it receives the
                        // booking item at the position captured at bind time.
                        bookingHistoryListner.onSelected(2, list.get(position));
                    }
                });
                ((HistoryViewHolder) holder).txtBookingCancel.setText("");
                ((HistoryViewHolder) holder).txtBookingCancel.setOnClickListener(null);
                // Status matching ignores case. Confirm Booking offers cancellation, Pending shows
                // nothing, and every other status, including unknown ones, is shown as Cancelled.
                if (list.get(position).getBookingStatus().equalsIgnoreCase("Confirm Booking")) {
                    ((HistoryViewHolder) holder).txtBookingCancel.setText("Cancel Now");
                    ((HistoryViewHolder) holder).txtBookingCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Code 1 asks the listener to cancel this booking.
                            bookingHistoryListner.onSelected(1, list.get(position));
                        }
                    });
                } else if (list.get(position).getBookingStatus().equalsIgnoreCase("Pending")) {
                    ((HistoryViewHolder) holder).txtBookingCancel.setText("");
                } else
                    ((HistoryViewHolder) holder).txtBookingCancel.setText("Cancelled");
            } else {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView txtBookingStatus, txtBookingOn, txtBookingInvoice, txtLocationName, txtChkInOut;
        TextView txtBookingCancel;
        View itemVew;
        Button btnRetry;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.itemVew = itemView;
            txtBookingCancel = (TextView) itemView.findViewById(R.id.txtBookingCancel);
            txtBookingStatus = (TextView) itemView.findViewById(R.id.txtBookingStatus);
            txtBookingOn = (TextView) itemView.findViewById(R.id.txtBookingOn);
            txtChkInOut = (TextView) itemView.findViewById(R.id.txtChkInOut);
            txtLocationName = (TextView) itemView.findViewById(R.id.txtLocationName);
            txtBookingInvoice = (TextView) itemView.findViewById(R.id.txtHotelName);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }


    public void updateList(List<GetOrderHistoryResponseBean.DataBean> list) {

        // Replaces the list reference rather than copying it, then redraws every row. The caller's
        // list must not be changed later without notifying the adapter.
        this.list = list;
        notifyDataSetChanged();
    }


}
