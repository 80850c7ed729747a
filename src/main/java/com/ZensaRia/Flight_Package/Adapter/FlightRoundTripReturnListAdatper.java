/*
 * Renders a selectable list of round-trip flight options in the shared round-trip row layout,
 * taking travel time as a minute count from each FlightDetailsBean rather than from date
 * arithmetic. Each bind finds the airline logo by code, fills price, flight code, times and a
 * duration-and-stops summary, and paints the row from the bean's isSelected flag. A row tap sends
 * position, bean and logo address to the OnFlightSelectedListner; updateList swaps the list and
 * redraws.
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

import java.util.List;

public class FlightRoundTripReturnListAdatper extends RecyclerView.Adapter<FlightRoundTripReturnListAdatper.TariffPalnViewHolder> {
    private Context context;
    private View view;
    private List<FlightDetailsBean> list;
    List<AirlineListBean> airlineList;
    List<AirportListBean> airportList;

    private OnFlightSelectedListner onFlightSelectedListner;

    public FlightRoundTripReturnListAdatper(Context context, List<FlightDetailsBean> planBeans, List<AirlineListBean> airlineList, List<AirportListBean> airportList, OnFlightSelectedListner onFlightSelectedListner) {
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

        // Starts empty, so an unmatched airline code loads the logo from the bare base address.
        String airlineLogo = "";
        for (AirlineListBean listModel : airlineList) {
            if (listModel.getAirlineCode().equalsIgnoreCase(list.get(position).getAirlineCode())) {
                airlineLogo = listModel.getAirlineLogo();
                break;
            }
        }

        // Only the exact text "0" hides the price; "0.0" or an empty string stay visible.
        // Visibility is set on both branches, so the row state is always explicit.
        if (list.get(position).getTotalAmount().equalsIgnoreCase("0"))
            holder.txtAmount.setVisibility(View.INVISIBLE);
        else
            holder.txtAmount.setVisibility(View.VISIBLE);
        // The text is set even when the view is hidden.
        holder.txtAmount.setText(context.getResources().getString(R.string.Rs) + list.get(position).getTotalAmount());

        final String filgjhtName = list.get(position).getAirlineCode() + " " + list.get(position).getFlightNo();
        holder.txtFlightCode.setText(filgjhtName);
        holder.txtDepTime.setText(list.get(position).getDepTime() + " - " + list.get(position).getArrTime());


        // getStops must be integer text; it is parsed outside the try, so a bad value is not
        // caught below.
        int stop = Integer.parseInt(list.get(position).getStops());
        try {

            // getFlightTime is read as whole minutes, e.g. 135 gives 2h and 15m; a non-numeric
            // value goes to the catch and leaves the summary unset.
            int flightTime = Integer.parseInt(list.get(position).getFlightTime());
            int diffHours = flightTime / 60;
            int diffMinutes = flightTime % 60;

            String st = "Non Stop";
            if (stop > 0) {
                st = " Stop";
            }
            String flStop = stop > 0 ? stop + "" : "";
            // There is no day part here, so a 1500-minute flight shows "25h 0m" followed by the
            // stop text.
            holder.txtFlightNameCode.setText(diffHours + "h " + diffMinutes + "m " + flStop + "" + st + "");

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The bean's isSelected flag picks the highlight colour; selection changes must go through
        // the beans and a rebind.
        if (list.get(position).isSelected())
            holder.rl_round_selected.setBackgroundColor(context.getResources().getColor(R.color.blue_200));
        else
            holder.rl_round_selected.setBackgroundColor(context.getResources().getColor(R.color.white));

        final String finalAirlineLogo = airlineLogo;

        // The whole row is clickable; name and flight label are sent as empty strings, and
        // position is the one captured at bind time.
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

        TextView txtFlightCode, txtDepTime, txtFlightNameCode, txtAmount;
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
