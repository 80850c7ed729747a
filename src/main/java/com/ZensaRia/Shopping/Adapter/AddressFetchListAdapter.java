/*
 * Shows saved addresses as cards and reports taps back through an AddressSelectedListner.
 * onBindViewHolder fills a row from the DataBean at its position and wires two controls. The edit
 * card sends code 1 with that row's bean, and the radio button sends code 2. removeData,
 * changeDataItem and updateList change the backing list and then redraw every row with
 * notifyDataSetChanged.
 */
package com.ZensaRia.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetAddressFetchResponseBean;
import com.ZensaRia.Shopping.utils.AddressSelectedListner;

import java.util.ArrayList;
import java.util.List;

public class AddressFetchListAdapter extends RecyclerView.Adapter<AddressFetchListAdapter.ViewHolder> {
    RecyclerView recyclerView;
    AddressSelectedListner selectedListner;
    private Activity mActivity;
    /**
     * Each instance holds its own list, so a new adapter or updateList replaces only its own
     * rows.
     */
    private List<GetAddressFetchResponseBean.DataBean> mDataset;


    public AddressFetchListAdapter(Activity mActivity, List<GetAddressFetchResponseBean.DataBean> mDataset, RecyclerView recyclerView, AddressSelectedListner selectedListner) {
        this.mActivity = mActivity;
        this.mDataset = mDataset;
        this.recyclerView = recyclerView;
        this.selectedListner = selectedListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_fetch, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // First and last name are joined by one space; a null part prints as the text "null"
        // through string concatenation.
        holder.txt_name.setText(mDataset.get(position).getFirstName() + " " + mDataset.get(position).getLastName());

        // Builds a multi-line block: address, landmark and city each end with a comma and a line
        // break, then "state - ZIP", a blank line and the mobile number, e.g. "MH - 411001" above
        // the number.
        holder.txtAddress.setText(mDataset.get(position).getAddress() + ",\n" + mDataset.get(position).getLandmark() + ",\n" + mDataset.get(position).getCityName() + ",\n" + mDataset.get(position).getStateName() + " - " + mDataset.get(position).getZIP() + "\n\n" + mDataset.get(position).getMobile());
        if (mDataset.get(position).isSelected())
        {
            holder.cart_edit.setVisibility(View.VISIBLE);
        }else {
            holder.cart_edit.setVisibility(View.VISIBLE);
        }
        // Each listener captures the position given to this bind, so the bean sent is whatever
        // sits at that index when the tap happens.
        holder.cart_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedListner.OnSelected(1,mDataset.get(position));
            }
        });

        holder.rb_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a row that is already selected sends nothing, so code 2 only ever
                // reports an unselected bean; the listener decides what selecting means.
                if (!mDataset.get(position).isSelected())
                {
                    selectedListner.OnSelected(2,mDataset.get(position));
                }
            }
        });


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Each bean is removed with List.remove(Object), which matches by equals and drops only the
     * first match; beans not in the list are skipped.
     */
    public void removeData(ArrayList<GetAddressFetchResponseBean.DataBean> get) {
        for (GetAddressFetchResponseBean.DataBean d : get) {
            mDataset.remove(d);
        }
        notifyDataSetChanged();
    }

    /**
     * The position must lie within the list, or List.set throws IndexOutOfBoundsException.
     */
    public void changeDataItem(int position, GetAddressFetchResponseBean.DataBean item) {
        mDataset.set(position, item);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Field initializers run after super(v) has set itemView, so these lookups search only
         * this row.
         */
        TextView txt_name = itemView.findViewById(R.id.txt_name);
        TextView txtAddress = itemView.findViewById(R.id.txtAddress);
        CardView cart_edit = itemView.findViewById(R.id.card_edit);

        RadioButton rb_selected = itemView.findViewById(R.id.rb_selected);

        View mView;

        ViewHolder(View v) {
            super(v);
            mView = v;
            // Row taps go to the empty onClick below, so tapping outside the edit card and radio
            // button does nothing.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * The list is replaced by reference, not copied.
     */
    public void updateList(List<GetAddressFetchResponseBean.DataBean> data) {
        mDataset = data;
        notifyDataSetChanged();
    }
}
