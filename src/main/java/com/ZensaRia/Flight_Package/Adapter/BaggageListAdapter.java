/*
 * Lists extra service options (baggage here), each with its price, name and currently chosen
 * count, plus increase and decrease buttons. A button does not change the count itself: it reports
 * the row position, the bean and an action code to the listener, with 1 for increase and 2 for
 * decrease. The count shown comes from the bean's total count, so a new value appears only after
 * the beans are updated and the row is bound again.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Utils.AdditionalServiceListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetAdditionalServicesResponseBeanNew;
import com.ZensaRia.R;

import java.text.DecimalFormat;
import java.util.List;

public class BaggageListAdapter extends RecyclerView.Adapter<BaggageListAdapter.TariffPalnViewHolder> {
    List<GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean> list;
    private Context context;
    private AdditionalServiceListner tariffPlan;

    public BaggageListAdapter(Context context, List<GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean> countries, AdditionalServiceListner tariffPlan) {
        this.list =countries;
        this.tariffPlan = tariffPlan;
        this.context = context;
    }

    @NonNull
    @Override
    public TariffPalnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_baggage_adapter, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TariffPalnViewHolder holder, int position) {

        DecimalFormat df = new DecimalFormat("##.##");


        // The amount string is parsed as a double and formatted with "##.##", which keeps at most
        // two decimals and drops trailing zeros. For example "1500.50" shows as "1500.5" and
        // "1500" as "1500", after the currency string resource. A null amount makes parseDouble
        // throw NullPointerException, and a non-numeric amount makes it throw
        // NumberFormatException; neither is caught here.
        holder.txtAmount.setText(context.getResources().getString(R.string.Rs)+ df.format( Double.parseDouble(list.get(position).getAmount()) ));
        holder.txtBagges.setText(list.get(position).getServiceName());
        // Converted to text first because, if the count is an int, passing it straight to setText
        // would pick the resource-id overload.
        holder.txtCount.setText(String.valueOf(list.get(position).getTotalCount()));


        holder.imgDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action code 2 means decrease. It is sent with the position captured at bind time
                // and the bean at that position.
                tariffPlan.onSelected(position, list.get(position), 2);

            }
        });


        holder.imgIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action code 1 means increase, paired with the same captured position and bean.
                tariffPlan.onSelected(position, list.get(position), 1);

            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private ImageView imgIncrease;

        private ImageView imgDecrease;

        TextView txtCount;
        TextView txtAmount;
        TextView txtBagges;


        public TariffPalnViewHolder(@NonNull View itemView) {
            super(itemView);
            // Not returned to the recycle pool, so each holder stays tied to the position its
            // click listeners captured.
            setIsRecyclable(false);
            this.itemView = itemView;
            imgIncrease = itemView.findViewById(R.id.imgIncrease);
            imgDecrease = itemView.findViewById(R.id.imgDecrease);
            txtCount = itemView.findViewById(R.id.txtCount);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtBagges = itemView.findViewById(R.id.txtBagges);


        }
    }
}
