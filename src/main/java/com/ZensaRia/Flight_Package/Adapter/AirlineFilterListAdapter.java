/*
 * Shows one row per airline in the flight filter, each with the airline's name, logo and a
 * checkbox, and passes every checkbox toggle to the listener together with the row position. Each
 * checkbox starts from the airline bean's checked flag when the row is bound. The adapter never
 * writes that flag back itself, so a changed selection only shows after the beans change and the
 * rows are bound again.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.AirlineCheckListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
import com.ZensaRia.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Holds the caller's list as given, so changes the caller makes to it are seen on the next bind or
 * count.
 */
public class AirlineFilterListAdapter extends RecyclerView.Adapter<AirlineFilterListAdapter.TariffPalnViewHolder> {
    List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean> list;
    private Context context;
    private AirlineCheckListner tariffPlan;

    public AirlineFilterListAdapter(Context context, List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean> countries, AirlineCheckListner tariffPlan) {
        this.list = countries;
        this.tariffPlan = tariffPlan;
        this.context = context;
    }

    @NonNull
    @Override
    public TariffPalnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_airline_filter, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TariffPalnViewHolder holder, int position) {
        DecimalFormat df = new DecimalFormat("##.##");
        // String.valueOf turns a null airline name into the text "null" instead of throwing.
        holder.txtAirName.setText(String.valueOf(list.get(position).getAirlineName()));


        // The logo path from the bean is appended to a fixed base URL. Picasso shows the animated
        // placeholder while the image loads and the loading image if the request fails.
        Picasso.get()
                .load("https://cdn.example/"+list.get(position).getAirlineLogo())
                .error(R.mipmap.ic_img_loading)
                .placeholder(R.drawable.progress_animation)
                .into(holder.imgAirLogo);

        // The state is set before the listener is attached. On a new holder no listener exists
        // yet, so this programmatic change does not report a toggle.
        holder.chkAirline.setChecked(list.get(position).isChecked());

        holder.chkAirline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the new checked state with the position captured when the row was bound.
                tariffPlan.check(isChecked,position);

            }
        });



    }


    @Override
    public int getItemCount() {
        // The list must not be null, or counting throws.
        return list.size();
    }


    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        TextView txtAirName;

        private ImageView imgAirLogo;

        private MaterialCheckBox chkAirline;


        public TariffPalnViewHolder(@NonNull View itemView) {
            super(itemView);
            // Keeps RecyclerView from putting this holder back into its pool for reuse, so a
            // holder keeps the one position and listener it was bound with.
            setIsRecyclable(false);
            this.itemView = itemView;
            imgAirLogo = itemView.findViewById(R.id.imgAirLogo);
            txtAirName = itemView.findViewById(R.id.txtAirName);
            chkAirline = itemView.findViewById(R.id.chkAirline);


        }
    }
}
