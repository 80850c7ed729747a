/*
 * Shows boarding points as a single-choice list of radio rows. The constructor takes the list as a
 * Serializable, and onBindViewHolder builds each row's text from the place, address and contact
 * number and sets the time. A click handler in ViewHolder records the chosen position.
 * mSelectedItem is the state that binding and clicking share: after each click the whole range is
 * rebound, so only the row at mSelectedItem shows as checked, and the chosen bean goes to the
 * fragment's listener.
 */
package com.ZensaRia.Bus.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Bus.fragment.BoardingFragment;
import com.ZensaRia.R;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatMapResponseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyBoardingRecyclerViewAdapter extends RecyclerView.Adapter<MyBoardingRecyclerViewAdapter.ViewHolder> {

    private final ArrayList<GetSeatMapResponseBean.SeatMapOutputBean.BoardingPointsBean> mValues;
    private final BoardingFragment.OnListFragmentInteractionListener mListener;
    /**
     * Position of the checked row. The value -1 means no row is checked, because no adapter
     * position equals it.
     */
    public int mSelectedItem = -1;
    private Context context;

    public MyBoardingRecyclerViewAdapter(Context context, Serializable serializable, BoardingFragment.OnListFragmentInteractionListener listener) {
        // Unchecked cast: the Serializable must be an ArrayList of boarding beans, otherwise the
        // cast throws here at construction.
        mValues =  (ArrayList<GetSeatMapResponseBean.SeatMapOutputBean.BoardingPointsBean>) serializable;
        mListener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boarding_list, parent, false);
        

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Rows are recycled, so every bind must set the checked state, both true and false, or an
        // old check would show on a reused row.
        holder.boarding_point.setChecked(position == mSelectedItem);

        // Non-empty parts are joined with newlines in the order place, address, contact. For place
        // "Bus stand", an empty address and contact "123", the text is "Bus stand\n123".
        String addres="";
        if (!mValues.get(position).getPlace().equalsIgnoreCase("")){
            addres = mValues.get(position).getPlace();
        }
        if (!mValues.get(position).getAddress().equalsIgnoreCase("")){
            // When nothing has been collected yet, no leading newline is added, so the first
            // non-empty part starts the text.
            addres = (addres.equals("") ? "" : addres + "\n") + mValues.get(position).getAddress();
        }
        if (!mValues.get(position).getContactNumber().equalsIgnoreCase("")){
            addres = (addres.equals("") ? "" : addres + "\n") + mValues.get(position).getContactNumber();
        }
        holder.boarding_point_name.setText(""+addres);


        holder.bording_time.setText(""+ mValues.get(position).getTime());

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton boarding_point;
        TextView boarding_point_name,bording_time;


        public ViewHolder(View view) {
            super(view);
            boarding_point = (RadioButton)view. findViewById(R.id.boarding_point);
            boarding_point_name = (TextView)view.findViewById(R.id.boarding_point_name);

            bording_time = (TextView)view.findViewById(R.id.boarding_point_time);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition gives the holder's current index, which stays correct
                    // even if items moved after this holder was bound.
                    mSelectedItem = getAdapterPosition();

                    mListener.onListFragmentInteraction(mValues.get(getAdapterPosition()));


                    // Rebinding every row clears the radio on the row checked before. With 5 rows
                    // and row 1 checked, clicking row 3 rebinds rows 0 to 4, and only row 3 stays
                    // checked.
                    notifyItemRangeChanged(0, mValues.size());

                    Log.d("AddressAdapter",mValues.get(getAdapterPosition()).getAddress()+" Contact - "+mValues.get(getAdapterPosition()).getContactNumber());

                }
            };

            // Only the radio and the name text respond to clicks; the time text has no listener.
            boarding_point.setOnClickListener(clickListener);
            boarding_point_name.setOnClickListener(clickListener);
        }
    }
}
