/*
 * Shows flight search results. For each flight it finds the airline name and logo in the airline
 * list and the departure and arrival airport names in the airport list, matching codes without
 * regard to case. It then fills in the price, times, number of stops and a travel time worked out
 * from the date and time strings. Tapping a row sends the flight, airline name, "code number"
 * label and full logo URL to the listener. updateList replaces only the flight list; the airline
 * and airport lists stay the ones passed to the constructor.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.OnFlightSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlightListAdatper extends RecyclerView.Adapter<FlightListAdatper.TariffPalnViewHolder> {
    private List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> list;
    private Context context;
    private OnFlightSelectedListner onFlightSelectedListner;
    /**
     * Holds the row most recently inflated and is overwritten on every onCreateViewHolder, so it
     * does not point to any particular position.
     */
    private View view;
    private List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean> airlineList;
    private List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirportListBean> airportList;

    public FlightListAdatper(Context context, List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> countries, List< GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean> airlineListBeans, List< GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirportListBean> airportListBeans, OnFlightSelectedListner onFlightSelectedListner) {
        this.list = countries;
        this.context = context;
        this.airlineList = airlineListBeans;
        this.airportList = airportListBeans;
        this.onFlightSelectedListner = onFlightSelectedListner;
    }

    @NonNull
    @Override
    public TariffPalnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flight_list, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TariffPalnViewHolder holder, int position) {


        // Same effect as the call in the holder constructor: the holder is kept out of the reuse
        // pool.
        holder.setIsRecyclable(false);
        holder.txtAmount.setText(context.getResources().getString(R.string.Rs) + list.get(position).getTotalAmount());


        // These stay empty when no airline code matches. The row then shows just "|" as its title,
        // and the logo request uses the bare base URL.
        String airlineName = "";
        String srNo = "";
        String logo = "";
        // A linear scan on every bind in which the first matching code wins.
        for (GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean bean : airlineList) {

            if (bean.getAirlineCode().equalsIgnoreCase(list.get(position).getAirlineCode())) {
                airlineName = bean.getAirlineName();
                // For example, code "AI" and flight number "101" give "AI 101".
                srNo = list.get(position).getAirlineCode()+" "+list.get(position).getFlightNo();
                logo = bean.getAirlineLogo();
                break;
            }

        }


        // Stop once both the departure and arrival airport names are found
        String fromAirportName = "";
        String toAirportName = "";
        // If either airport code is missing from the list, the scan runs to the end and that name
        // stays empty. When both codes are the same, one bean sets both names and the second check
        // breaks.
        for (GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirportListBean bean : airportList) {

            if (bean.getAirportCode().equalsIgnoreCase(list.get(position).getFromAirportCode())) {
                fromAirportName = bean.getAirportName();
                if (!toAirportName.isEmpty()){
                    break;
                }
            }
            if (bean.getAirportCode().equalsIgnoreCase(list.get(position).getToAirportCode())) {
                toAirportName = bean.getAirportName();
                if (!fromAirportName.isEmpty()){
                    break;
                }
            }
        }


        // For example "Name|AI 101".
        holder.txtFlightNameCode.setText(airlineName + "|" + srNo);

        holder.txtDepTime.setText(list.get(position).getDepTime());
        holder.txtFromName.setText(fromAirportName);


        holder.txtToName.setText(toAirportName);
        // A null or non-numeric stops value throws here, outside any try/catch, so the bind fails.
        int stopsCount = Integer.parseInt(list.get(position).getStops());
        String stops = "Non Stop";
        if (stopsCount > 0) {
            stops = " Stop";
        }

        // A count of 0 gives "Non Stop" and 2 gives "2 Stop". Negative counts also give "Non
        // Stop".
        holder.txtStop.setText((stopsCount > 0 ? String.valueOf(stopsCount) : "") + stops);


        holder.txtArrTime.setText(list.get(position).getArrTime());


        try {
            // Dates must be "dd/MM/yyyy" and times "HH:mm". If parsing fails, the catch leaves the
            // travel time at its layout default.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

            String fromTotalDate = list.get(position).getDepDate() + " " + list.get(position).getDepTime();
            String toTotalDate = list.get(position).getArrDate() + " " + list.get(position).getArrTime();

            Date startDate = sdf.parse(fromTotalDate);
            Date endDate = sdf.parse(toTotalDate);


            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            // Both calendars use the same default time zone, so the difference is the wall-clock
            // gap between the two parsed moments.
            long diffInMillis = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
            long diffInMinutes = diffInMillis / 1000 / 60;
            long diffInHours = diffInMinutes / 60;
            long diffInDays = diffInHours / 24;
            // Full days are shown separately, so only the remaining hours are kept
            if (diffInHours >= 24) {
                diffInHours = diffInHours % 24;
            }

            String dayText = "";
            if (diffInDays > 0) {
                dayText = diffInDays + "d ";
            }
            // For a departure at 22:30 and an arrival at 01:15 two days later: 1605 minutes, 26
            // hours and 1 day, hours reduced to 2, minutes 1605 % 60 = 45, giving "1d 2h 45m". An
            // arrival before the departure gives negative parts.
            String timeText = dayText + "" + diffInHours + "h " + diffInMinutes % 60 + "m";

            holder.txtTravlTime.setText(timeText);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Effectively final copies so the anonymous click listener can capture them.
        String finalAirlineName = airlineName;
        String finalSrNo = srNo;
        String finalLogo = logo;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logo URL is built with the same base prefix that the image load below uses.
                onFlightSelectedListner.onSelected(position, list.get(position), finalAirlineName,finalSrNo,"https://cdn.example/"+finalLogo);
            }
        });


        // Shows the placeholder while loading and the loading image if the request fails,
        // including when the logo path is empty.
        Picasso.get()
                .load("https://cdn.example/" + logo)
                .error(R.mipmap.ic_img_loading)
                .placeholder(R.drawable.progress_animation)
                .into(holder.img_icon);




    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Swaps in the new flights and redraws every row. The airline and airport lookup lists are not
     * replaced.
     */
    public void updateList(List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> list, List<GetAvailabilityListResponseBean.HotelsBean> hotelRcmndtSessionList) {
        this.list = list;
        notifyDataSetChanged();
    }

    private Drawable getDrawable(String imageName) {
        return null;
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        TextView txtFlightNameCode;
        TextView txtDepTime;
        TextView txtFromName;


        TextView txtArrTime;

        TextView txtTravlTime;
        TextView txtStop;
        TextView txtToName;
        TextView txtAmount;

        ImageView img_icon;


        public TariffPalnViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder keeps the position, and so the flight, that its click listener captured.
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

        }
    }


}
