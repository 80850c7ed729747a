/*
 * Shows passengers in a RecyclerView, one row per model with name, age, gender and seat number,
 * each after a fixed label. The list is held by reference and read on each bind.
 */
package com.ZensaRia.Bus.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Bus.model.PassangerModel;
import com.ZensaRia.R;

import java.util.List;

public class PassangerListAdapter extends RecyclerView.Adapter<PassangerListAdapter.ViewHolder> {
    private List<PassangerModel> availableBuses;
    private Context context;

    public PassangerListAdapter(Context context, List<PassangerModel> availableBuses) {
        this.context = context;
        this.availableBuses = availableBuses;
        // Logs the list size; a null list throws here.
        Log.d("AvailableBuses",String.valueOf(availableBuses.size()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(context)
                .inflate(R.layout.layout_passanger, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // One try covers all four setText calls, so an exception in one stops the rest, and those
        // views keep the text of the recycled row.
        try {

            // The row index is taken from the holder rather than from the position argument; both
            // give the same row during a normal bind.
            holder.ps_name.setText("" + "Name : " + availableBuses.get(holder.getAdapterPosition()).getPassengerName() + "");
            holder.ps_age.setText("" + "Age : " + availableBuses.get(holder.getAdapterPosition()).getAge() + "");
            holder.ps_gender.setText("" + "Gender : " + availableBuses.get(holder.getAdapterPosition()).getGender() + "");
            holder.ps_seatNo.setText("" + "Sear No : " + availableBuses.get(holder.getAdapterPosition()).getSeatNo() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return availableBuses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ps_name, ps_seatNo, ps_age, ps_gender;
        public ViewHolder(View itemView) {
            // View lookups happen once per holder, so binding only sets text.
            super(itemView);

            ps_age = itemView.findViewById(R.id.ps_age);
            ps_name = itemView.findViewById(R.id.ps_name);
            ps_seatNo = itemView.findViewById(R.id.ps_seat);
            ps_gender = itemView.findViewById(R.id.ps_gender);
           

        }
    }
}
