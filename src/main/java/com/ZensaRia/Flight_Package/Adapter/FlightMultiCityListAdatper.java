/*
 * Renders a list of multi-city flight legs, looking up each leg's airline and its two airports by
 * code in the lists given to the constructor. onCreateViewHolder inflates the multi-city row,
 * TariffPalnViewHolder caches its child views, and onBindViewHolder fills them with price, times,
 * computed travel time, stops and fare type. Adjacent rows with the same serial number form one
 * group: only the first row's timeline card is visible, and a tap on that card reports the row to
 * the OnFlightSelectedListner. updateList swaps the backing list and redraws every row.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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

public class FlightMultiCityListAdatper extends RecyclerView.Adapter<FlightMultiCityListAdatper.TariffPalnViewHolder> {
    private Context context;
    private View view;
    private List<FlightDetailsBean> list;
    /**
     * Both lookup lists are scanned from the start on every bind, and codes are compared ignoring
     * case.
     */
    List<AirlineListBean> airlineList;
    List<AirportListBean> airportList;

    private OnFlightSelectedListner onFlightSelectedListner;

    public FlightMultiCityListAdatper(Context context, List<FlightDetailsBean> planBeans, List<AirlineListBean> airlineList, List<AirportListBean> airportList, OnFlightSelectedListner onFlightSelectedListner) {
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
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flight_multicity_list, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TariffPalnViewHolder holder, final int position) {
        // Together with the same call in the holder constructor, this keeps the holder out of
        // RecyclerView's reuse pool, so a row's views are not handed to another position after
        // scrolling.
        holder.setIsRecyclable(false);

        // The amount text is shown as received, after the currency string resource, with no number
        // formatting.
        holder.txtAmount.setText(context.getResources().getString(R.string.Rs) + list.get(position).getTotalAmount());

        // These start empty, so a leg whose airline code is not in airlineList shows a blank name
        // and flight label and loads the logo from the bare base address.
        String filgjhtName = "";
        String airlineName = "";
        String airlineCode = "";
        String airlineLogo = "";
        for (AirlineListBean listModel : airlineList) {
            if (listModel.getAirlineCode().equalsIgnoreCase(list.get(position).getAirlineCode())) {
                airlineName = listModel.getAirlineName();
                airlineCode = list.get(position).getAirlineCode();
                // The flight label joins code and number with a space; code "XX" and number "101"
                // give "XX 101".
                filgjhtName = airlineCode + " " + list.get(position).getFlightNo();
                airlineLogo = listModel.getAirlineLogo();
                break;
            }
        }

        String fromAirport = "";
        String tpAirport = "";
        // One pass fills both airport names and stops as soon as both are non-empty; a code with
        // no match leaves its name empty.
        for (AirportListBean type : airportList) {
            if (type.getAirportCode().equalsIgnoreCase(list.get(position).getFromAirportCode())) {
                fromAirport = type.getAirportName();
                if (!tpAirport.isEmpty())
                    break;
            }
            if (type.getAirportCode().equalsIgnoreCase(list.get(position).getToAirportCode())) {
                tpAirport = type.getAirportName();
                if (!fromAirport.isEmpty())
                    break;
            }
        }
        final String finalAirlineName = airlineName;
        final String finalFilgjhtName = filgjhtName;

        // Name and label are joined by "|", so a missing airline still shows "|" with nothing
        // around it.
        holder.txtFlightNameCode.setText(airlineName + "|" + filgjhtName);
        holder.txtDepTime.setText(list.get(position).getDepTime());
        holder.txtFromName.setText(fromAirport);
        holder.txtToName.setText(tpAirport);

        try {
            // Date and time are joined into "dd/MM/yyyy HH:mm" text, and both ends use the same
            // formatter, so the difference below is the span between the two parsed moments.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

            String startDateString = list.get(position).getDepDate() + " " + list.get(position).getDepTime();
            String endDateString = list.get(position).getArrDate() + " " + list.get(position).getArrTime();
            Date startDate = sdf.parse(startDateString);
            Date endDate = sdf.parse(endDateString);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            // Worked case: a 27h15m trip gives diff 98,100,000 ms; minutes 1635 % 60 = 15, hours
            // 27, days 1, and since days > 0 hours become 27 % 24 = 3, giving "1d 3h 15m ".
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

            // If either date fails to parse, the catch leaves the travel-time text as inflated.
            holder.txtTravlTime.setText(day + diffHours + "h " + diffMinutes + "m ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rows are grouped only when equal serial numbers sit next to each other in the list, so
        // the caller's order decides the grouping; the first row always shows its card.
        if (position > 0) {
            if (list.get(position - 1).getSrNo().equalsIgnoreCase(list.get(position).getSrNo())) {
                holder.card_FlightTL.setVisibility(View.GONE);
            } else {
                holder.card_FlightTL.setVisibility(View.VISIBLE);
            }
        } else {
            holder.card_FlightTL.setVisibility(View.VISIBLE);
        }


        // Fare type "R", in any case, is shown as refundable; every other value, including empty,
        // as non-refundable.
        if (list.get(position).getFareType().equalsIgnoreCase("R")) {
            holder.txtFareMode.setText(R.string.refundable);
            holder.txtFareMode.setBackgroundResource(R.drawable.bacground_green_refandable);
        } else {
            holder.txtFareMode.setText(R.string.non_refundable);
            holder.txtFareMode.setBackgroundResource(R.drawable.bacground_green_non_refandable);

        }



        // getStops must hold integer text; it is parsed outside any try. Zero gives "Non Stop", 2
        // gives "2 Stop".
        int stop = Integer.parseInt(list.get(position).getStops());
        String st = "Non Stop";
        if (stop > 0) {
            st = " Stop";
        }
        String flStop = stop > 0 ? stop + "" : "";
        holder.txtStop.setText(flStop + "" + st + "");

        holder.txtArrTime.setText(list.get(position).getArrTime());

        final String finalAirlineLogo = airlineLogo;
        // The listener is on the timeline card, so hidden rows later in a group never report a
        // tap; position is the one captured at bind time.
        holder.card_FlightTL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFlightSelectedListner.onSelected(position, list.get(position), finalAirlineName, finalFilgjhtName, "https://travelportal.example/" + finalAirlineLogo);
            }
        });
        // Picasso shows the animated placeholder while loading and the loading icon if the image
        // fails.
        Picasso.get().load("https://travelportal.example/" + airlineLogo)
                .error(R.mipmap.ic_img_loading).placeholder(R.drawable.progress_animation).into(holder.img_icon);

    }


    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }

    /**
     * Only the flight list is replaced, by reference, and notifyDataSetChanged rebinds every row.
     */
    public void updateList(List<FlightDetailsBean> planBeans, List<GetAvailabilityListResponseBean.HotelsBean> hotelsBeans) {
        this.list = planBeans;
        notifyDataSetChanged();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        TextView txtFlightNameCode, txtDepTime, txtFromName, txtArrTime;
        TextView txtTravlTime, txtStop, txtToName, txtAmount;
        ImageView img_icon;
        private CardView card_FlightTL;
        TextView txtFareMode;

        /**
         * Child views are looked up once by id here, so binding does no view searches.
         */
        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;
            txtFlightNameCode = itemView.findViewById(R.id.txtFlightNameCode);
            txtDepTime = itemView.findViewById(R.id.txtDepTime);
            txtFromName = itemView.findViewById(R.id.txtFromName);
            txtArrTime = itemView.findViewById(R.id.txtArrTime);
            txtTravlTime = itemView.findViewById(R.id.txtTravlTime);
            txtStop = itemView.findViewById(R.id.txtStop);
            txtToName = itemView.findViewById(R.id.txtToName);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            img_icon = itemView.findViewById(R.id.img_icon);
            card_FlightTL = itemView.findViewById(R.id.card_FlightTL);
            txtFareMode = itemView.findViewById(R.id.txtFareMode);
        }
    }
}
