/*
 * Shows the user's flight bookings, each with the booking date, amount, route, reference numbers
 * and a status coloured by outcome. A row has two actions, and both go through one listener method
 * that gets the booking and a string naming the action. The cancel button sends its current label,
 * either the layout's default or "Check Status", and tapping the row sends "ViewTicket". The whole
 * bind runs inside one try/catch, so an exception part way through only prints a stack trace and
 * leaves the later fields of that row unset.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.BookingListItemSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBookingListResponseBean;
import com.ZensaRia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.TariffPalnViewHolder> {
    List<GetBookingListResponseBean.GetBookingListBean.BookingBean> list;
    private Context context;
    private BookingListItemSelectedListner tariffPlan;

    public BookingListAdapter(Context context, List<GetBookingListResponseBean.GetBookingListBean.BookingBean> countries, BookingListItemSelectedListner tariffPlan) {
        this.list = countries;
        this.tariffPlan = tariffPlan;
        this.context = context;
    }

    @NonNull
    @Override
    public TariffPalnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flightbooking_adapter, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TariffPalnViewHolder holder, int position) {
        try {
            SimpleDateFormat utc = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            // Day of month as two digits, for the large day label.
            SimpleDateFormat stf = new SimpleDateFormat("dd", Locale.US);
            // Abbreviated month, full weekday and four-digit year, joined by commas. Locale.US
            // keeps the month and weekday names in English whatever the device language.
            SimpleDateFormat s1f = new SimpleDateFormat("MMM,EEEE,yyyy", Locale.US);

            // None of the formatters has a time zone set, so the day and weekday shown follow the
            // device's default time zone.
            Date date = new Date(list.get(position).getBookingAddDate());
            String timeZone = utc.format(date);
            String curDate = stf.format(date);
            String cureWkday = s1f.format(date);

            holder.txtDay.setText(curDate);
            holder.txtDate.setText(cureWkday);

            // The total amount is appended as the bean returns it, with no number formatting,
            // unlike the baggage prices.
            holder.txtAmount.setText(context.getResources().getString(R.string.Rs) + list.get(position).getBookingTotalAmount());
            holder.txtAirLine.setText(list.get(position).getFromAirport() + " - " + list.get(position).getToAirPort());
            holder.txtTXNID.setText("TXNID - " + list.get(position).getBookingTransactionID());
            holder.txtAPIPNR.setText("APIPNR - " + list.get(position).getBookingPNR());
            holder.txtAirlinePNR.setText("AirlinePNR - " + list.get(position).getBookingAirLinePNR());
            holder.txtAirLineCode.setText("AirLineCode - " + list.get(position).getBookingAirLineCode());
            holder.txtStatus.setText(list.get(position).getBookingStatus());
            holder.txtFlightType.setText("Flight Type - " + list.get(position).getFlightType());
            holder.txtReferenceNo.setText("ReferenceNo - " + list.get(position).getReferenceNo());
            holder.txtIsDomestic.setText("IsDomestic - " + list.get(position).getIsDomestic());

            // Compared without regard to case. Only "Success" shows the cancel button; "Pending"
            // and any other value hide it. A null status throws here, and the outer catch then
            // skips the rest of the bind, including both click listeners.
            if (list.get(position).getBookingStatus().equalsIgnoreCase("Success")) {
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.green_800));
                holder.txtCancelNow.setVisibility(View.VISIBLE);
            } else if (list.get(position).getBookingStatus().equalsIgnoreCase("Pending")) {
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.yellow_900));
                holder.txtCancelNow.setVisibility(View.GONE);
            } else {
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.red));
                holder.txtCancelNow.setVisibility(View.GONE);
            }


            // Only a non-null, non-empty cancel request id makes its label visible and renames the
            // button "Check Status". Otherwise both keep their layout defaults, and because
            // holders are not recycled, no value is left over from another booking.
            if (list.get(position).getCancel_RequestID() != null && !list.get(position).getCancel_RequestID().isEmpty()) {
                holder.txtCancel_RequestID.setVisibility(View.VISIBLE);
                holder.txtCancel_RequestID.setText(list.get(position).getCancel_RequestID());
                holder.txtCancelNow.setText("Check Status");
            }

            holder.txtCancelNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the button's trimmed current text, so the listener can tell a first
                    // cancel from a status check by the label.
                    tariffPlan.onSelected(list.get(position),  holder.txtCancelNow.getText().toString().trim());
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on rows that are not "Success" are ignored, so only successful bookings
                    // lead to the ticket view.
                    if (list.get(position).getBookingStatus().equalsIgnoreCase("Success")) {
                        tariffPlan.onSelected(list.get(position), "ViewTicket");
                    }
                }
            });
        } catch (Exception e) {
            // Logs the failure and leaves the row partly bound rather than ending the app.
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;


        TextView txtDay;
        TextView txtDate;
        TextView txtAmount;
        TextView txtAirLine;


        TextView txtTXNID;
        TextView txtAPIPNR;

        TextView txtAirlinePNR;
        TextView txtAirLineCode;
        TextView txtStatus;

        TextView txtFlightType;
        TextView txtReferenceNo;

        TextView txtIsDomestic;

        TextView txtCancelNow;
        private TextView txtCancel_RequestID;


        public TariffPalnViewHolder(@NonNull View itemView) {
            super(itemView);
            // Holders are never reused, so visibility and text changes made for one booking cannot
            // carry over to another.
            setIsRecyclable(false);
            this.itemView = itemView;
            txtDay = itemView.findViewById(R.id.txtDay);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtAirLine = itemView.findViewById(R.id.txtAirLine);

            txtTXNID = itemView.findViewById(R.id.txtTXNID);
            txtAPIPNR = itemView.findViewById(R.id.txtAPIPNR);
            txtAirlinePNR = itemView.findViewById(R.id.txtAirlinePNR);
            txtAirLineCode = itemView.findViewById(R.id.txtAirLineCode);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtFlightType = itemView.findViewById(R.id.txtFlightType);
            txtReferenceNo = itemView.findViewById(R.id.txtReferenceNo);
            txtIsDomestic = itemView.findViewById(R.id.txtIsDomestic);
            txtCancelNow = itemView.findViewById(R.id.txtCancelNow);
            txtCancel_RequestID = itemView.findViewById(R.id.txtCancel_RequestID);

        }
    }
}
