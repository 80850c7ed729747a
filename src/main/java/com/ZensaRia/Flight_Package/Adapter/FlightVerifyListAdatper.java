/*
 * Binds a list of verified flight segments into RecyclerView rows, one row per FlightDetailsBean,
 * each showing airline, times, airports, duration, stop count, price and a logo.
 * onCreateViewHolder inflates the row layout, and the view holder looks up its child views once.
 * onBindViewHolder then fills those views from the bean at that position. Numeric fields arrive as
 * strings and are parsed during binding, so the list contents decide whether a row can be drawn.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetVerifyFlightDetailResponseBean;
import com.ZensaRia.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FlightVerifyListAdatper extends RecyclerView.Adapter<FlightVerifyListAdatper.TariffPalnViewHolder> {
    private List<GetVerifyFlightDetailResponseBean.VerifyFlightDetailResponseBean.FlightDetailsBean> list;
    private Context context;
    private View view;

    public FlightVerifyListAdatper(Context context, List<GetVerifyFlightDetailResponseBean.VerifyFlightDetailResponseBean.FlightDetailsBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flight_list_verify, parent, false);

        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TariffPalnViewHolder holder, final int position) {
        // Marks the holder as not recyclable so RecyclerView does not reuse it for another
        // position; the holder constructor does the same.
        holder.setIsRecyclable(false);
        // getTotalAmount() must parse as a double. A value of 0 or less leaves the price blank,
        // while a positive value is shown as the R.string.Rs prefix followed by the original text,
        // not the parsed number.
        double amount = Double.parseDouble(list.get(position).getTotalAmount());
        if (amount > 0) {
            holder.txtAmount.setText(context.getResources().getString(R.string.Rs) + list.get(position).getTotalAmount());
        } else {
            holder.txtAmount.setText("");
        }

        // Name and code are joined by a bar, with code and flight number run together, for example
        // name|AB123 for code AB and number 123.
        holder.txtFlightNameCode.setText(list.get(position).getAirlineName() + "|" + list.get(position).getAirlineCode() + list.get(position).getFlightNo());
        holder.txtDepTime.setText(list.get(position).getDepTime());
        holder.txtFromName.setText(list.get(position).getFromAirportName());
        holder.txtToName.setText(list.get(position).getToAirportName());
        try {
            // Flight time is in minutes, for example 135 becomes "2h 15m". On parse failure the
            // duration is cleared.
            int dep = Integer.parseInt(list.get(position).getFlightTime());
            int depHr = dep / 60;
            int depMin = dep % 60;
            holder.txtTravlTime.setText(depHr + "h " + depMin + "m");
        } catch (Exception e) {
            holder.txtTravlTime.setText("");
            e.printStackTrace();
        }

        // Unlike the flight time, the stop count is parsed outside any try block, so getStops()
        // must be an integer string; 0 gives Non Stop and 2 gives 2 Stop.
        int stops = Integer.parseInt(list.get(position).getStops());
        String stop = stops > 0 ? " Stop" : "Non Stop";
        holder.txtStop.setText(((stops > 0) ? stops : "") + "" + stop);
        holder.txtArrTime.setText(list.get(position).getArrTime());

        // Every row loads the same logo from AppController.selectedFlightLogoURL, showing the
        // progress drawable while loading and the ic_img_loading mipmap if the load fails.
        Picasso.get().load(AppController.selectedFlightLogoURL).error(R.mipmap.ic_img_loading).placeholder(R.drawable.progress_animation).into(holder.img_icon);


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Keeps direct references to the row's child views, looked up once per inflated row so binding
     * does not repeat findViewById.
     */
    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        TextView txtFlightNameCode, txtDepTime, txtFromName, txtArrTime, txtTravlTime, txtStop, txtToName, txtAmount;
        ImageView img_icon;

        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;

            txtFlightNameCode = (TextView) itemView.findViewById(R.id.txtFlightNameCode);
            txtDepTime = (TextView) itemView.findViewById(R.id.txtDepTime);
            txtFromName = (TextView) itemView.findViewById(R.id.txtFromName);
            txtArrTime = (TextView) itemView.findViewById(R.id.txtArrTime);
            txtTravlTime = (TextView) itemView.findViewById(R.id.txtTravlTime);
            txtStop = (TextView) itemView.findViewById(R.id.txtStop);
            txtToName = (TextView) itemView.findViewById(R.id.txtToName);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);

        }
    }
}
