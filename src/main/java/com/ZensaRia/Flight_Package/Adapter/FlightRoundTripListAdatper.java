/*
 * Renders a selectable list of round-trip flight options: each row shows flight code, departure
 * and arrival times, a duration-and-stops summary, price and airline logo, with the logo found by
 * airline code. Selection state lives in each FlightDetailsBean's isSelected flag; the adapter
 * only paints it as a background colour on bind. A row tap passes its position and bean to the
 * OnFlightSelectedListner, and updateList swaps the list and redraws all rows.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.OnFlightSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirportListBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlightRoundTripListAdatper extends RecyclerView.Adapter<FlightRoundTripListAdatper.TariffPalnViewHolder> {
    private Context context;
    private View view;
    private List<FlightDetailsBean> list;
    List<AirlineListBean> airlineList;
    List<AirportListBean> airportList;

    private OnFlightSelectedListner onFlightSelectedListner;

    public FlightRoundTripListAdatper(Context context, List<FlightDetailsBean> planBeans, List<AirlineListBean> airlineList, List<AirportListBean> airportList, OnFlightSelectedListner onFlightSelectedListner) {
        this.list = planBeans;
        this.context = context;
        this.airlineList = airlineList;
        this.airportList = airportList;
        this.onFlightSelectedListner = onFlightSelectedListner;
    }

    /**
     * Create a new view for my RecyclerView
     */
    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flight_roundtrip_list, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TariffPalnViewHolder holder, final int position) {
        // Keeps the holder out of the reuse pool, as its constructor also does.
        holder.setIsRecyclable(false);

        // Stays null when no airline code matches, and that value is what the load and the
        // listener below append to the base address.
        String airlineLogo = null;
        for (AirlineListBean listModel : airlineList) {
            if (listModel.getAirlineCode().equalsIgnoreCase(list.get(position).getAirlineCode())) {
                airlineLogo = listModel.getAirlineLogo();
                break;
            }
        }


        // getTotalAmount must be numeric text; a value of zero or less hides the price but keeps
        // its space in the layout.
        if (Double.parseDouble(list.get(position).getTotalAmount()) > 0) {
            holder.txtAmount.setText(context.getResources().getString(R.string.Rs) + list.get(position).getTotalAmount());
        } else {
            holder.txtAmount.setVisibility(View.INVISIBLE);
        }

        // Flight label is code, a space, then number, e.g. "XX 101".
        final String filgjhtName = list.get(position).getAirlineCode() + " " + list.get(position).getFlightNo();
        holder.txtFlightCode.setText(filgjhtName);
        holder.txtDepTime.setText(list.get(position).getDepTime() + " - " + list.get(position).getArrTime());


        // getStops must be integer text; it is parsed before the try, so a bad value is not caught
        // by the handler below.
        int stop = Integer.parseInt(list.get(position).getStops());
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
            String startDateString = list.get(position).getDepDate() + " " + list.get(position).getDepTime();
            String endDateString = list.get(position).getArrDate() + " " + list.get(position).getArrTime();
            Date startDate = sdf.parse(startDateString);
            Date endDate = sdf.parse(endDateString);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            // Duration is the gap between the parsed departure and arrival moments; a 2h5m
            // non-stop flight yields "2h 5m Non Stop", and a 25h40m one with 1 stop yields "1d 1h
            // 40m 1 Stop".
            long diff = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000);
            String day = "";
            int diffInDays = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
            if (diffInDays > 0) {
                day = diffInDays + "d ";
                // hours left over after the whole days
                if (diffHours >= 24)
                    diffHours = diffHours % 24;
            }

            String st = "Non Stop";
            if (stop > 0) {
                st = " Stop";
            }
            String flStop = stop > 0 ? stop + "" : "";
            // Duration and stops share one text view, so a date parse failure leaves the whole
            // summary, stops included, unset.
            holder.txtFlightNameCode.setText(day + diffHours + "h " + diffMinutes + "m " + flStop + "" + st + "");

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The bean's isSelected flag picks the highlight; to change selection, update the beans
        // and rebind.
        if (list.get(position).isSelected())
            holder.rl_round_selected.setBackgroundColor(context.getResources().getColor(R.color.blue_200));
        else
            holder.rl_round_selected.setBackgroundColor(context.getResources().getColor(R.color.white));

        final String finalAirlineLogo = airlineLogo;

        // The whole row is clickable; airline name and flight label are passed as empty strings,
        // and position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFlightSelectedListner.onSelected(position, list.get(position), "", "", "https://travelportal.example/" + finalAirlineLogo);
            }
        });
        // Picasso shows the animated placeholder while loading and the loading icon on failure.
        Picasso.get().load("https://travelportal.example/" + airlineLogo)
                .error(R.mipmap.ic_img_loading).placeholder(R.drawable.progress_animation).into(holder.img_icon);

    }


    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void updateList(List<FlightDetailsBean> planBeans, List<GetAvailabilityListResponseBean.HotelsBean> hotelsBeans) {
        this.list = planBeans;
        notifyDataSetChanged();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private TextView txtFlightCode, txtDepTime, txtFlightNameCode, txtAmount;
        private RelativeLayout rl_round_selected;
        private ImageView img_icon;

        /**
         * Child views are found once by id and reused on each bind.
         */
        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;
            txtFlightCode = itemView.findViewById(R.id.txtFlightCode);
            txtDepTime = itemView.findViewById(R.id.txtDepTime);
            txtFlightNameCode = itemView.findViewById(R.id.txtFlightNameCode);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            rl_round_selected = itemView.findViewById(R.id.rl_round_selected);
            img_icon = itemView.findViewById(R.id.img_icon);
        }
    }
}
