/*
 * Shows dropping points as a single-choice list, in the same way as the boarding list and with the
 * same row layout. Each bind joins the place, address and contact number into one text and sets
 * the time. A click stores the row in mSelectedItem, passes its bean to the fragment's listener
 * and rebinds all rows, so only that row shows as checked.
 */
package com.ZensaRia.Bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Bus.fragment.DroppingFragment;
import com.ZensaRia.R;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatMapResponseBean;

import java.io.Serializable;
import java.util.List;

public class MyDroppingRecyclerViewAdapter extends RecyclerView.Adapter<MyDroppingRecyclerViewAdapter.ViewHolder> {

    private final List<GetSeatMapResponseBean.SeatMapOutputBean.DroppingPointsBean> mValues;
    private final DroppingFragment.OnListFragmentInteractionListener mListener;
    /**
     * Index of the checked row; the starting value -1 matches no row, so nothing is checked until
     * the first click.
     */
    public int mSelectedItem = -1;
    private Context context;

    public MyDroppingRecyclerViewAdapter(Context context, Serializable serializable, DroppingFragment.OnListFragmentInteractionListener listener) {
        // Unchecked cast: the caller must pass a List of dropping beans. A non-List value throws
        // here.
        mValues =  (List<GetSeatMapResponseBean.SeatMapOutputBean.DroppingPointsBean>) serializable;
        mListener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the boarding row layout, which is why the view ids and holder fields keep
        // boarding names.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boarding_list, parent, false);
        

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Recycled rows must be set unchecked here explicitly, or a reused view would keep a stale
        // check.
        holder.boarding_point.setChecked(position == mSelectedItem);

        String addres="";
        if (!mValues.get(position).getPlace().equalsIgnoreCase("")){
            addres = mValues.get(position).getPlace();
        }
        if (!mValues.get(position).getAddress().equalsIgnoreCase("")){
            // Each part is added after a newline only if something came before it. An empty place
            // and address with contact "456" give just "456".
            addres = addres.isEmpty() ? mValues.get(position).getAddress() : addres + "\n" + mValues.get(position).getAddress();
        }
        if (!mValues.get(position).getContactNumber().equalsIgnoreCase("")){
            addres = addres.isEmpty() ? mValues.get(position).getContactNumber() : addres + "\n" + mValues.get(position).getContactNumber();
        }
        holder.boarding_point_name.setText(""+addres);


        holder.boarding_point_time.setText(""+ mValues.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton boarding_point;
        TextView boarding_point_name,boarding_point_time;


        public ViewHolder(View view) {
            super(view);
            boarding_point = (RadioButton)view. findViewById(R.id.boarding_point);
            boarding_point_name = (TextView)view.findViewById(R.id.boarding_point_name);

            boarding_point_time = (TextView)view.findViewById(R.id.boarding_point_time);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selection is stored before notifying, so the rebind below checks the row
                    // that was just clicked.
                    mSelectedItem = getAdapterPosition();

                    mListener.onListFragmentInteraction(mValues.get(getAdapterPosition()));


                    // Rebinding the full range is what unchecks the previously selected row.
                    notifyItemRangeChanged(0, mValues.size());

                }
            };

            // The time text gets no listener, so tapping it does not select the row.
            boarding_point.setOnClickListener(clickListener);
            boarding_point_name.setOnClickListener(clickListener);
        }
    }
}
