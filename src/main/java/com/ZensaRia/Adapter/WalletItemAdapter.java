/*
 * Builds a fixed wallet menu from two parallel arrays, giving each row a label and an icon
 * resource. The tapped row's position is reported to an OnItemClickListener supplied by the
 * caller.
 */
package com.ZensaRia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;

public class WalletItemAdapter extends RecyclerView.Adapter<WalletItemAdapter.MyViewHolder> {

    /**
     * Labels are indexed the same as img; the length of itemList decides how many rows appear, so
     * img needs at least that many entries.
     */
    public String[] itemList ;
    public int[] img;

    private OnItemClickListener onItemClickListener;

    public WalletItemAdapter(String[] itemList1, int[] img1, OnItemClickListener onItemClickListener1) {
        this.itemList = itemList1;
        this.img = img1;

        onItemClickListener = onItemClickListener1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallet_list_item_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(itemList[position]);
        holder.iconImg.setImageResource(img[position]);

        // The whole row view takes the tap, not just the title or icon, and the listener receives
        // the position captured at bind time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {

        return itemList.length;
    }

    /**
     * Callback for row taps, receiving the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Declared as an inner class rather than a static one; it keeps the row's root view so the
     * bind step can attach the click listener to it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView iconImg;
        View view;

        public MyViewHolder(View view1) {
            super(view1);
            title = (TextView) view1.findViewById(R.id.title_name);
            iconImg = (ImageView) view1.findViewById(R.id.img_icon);

            view = view1;
        }
    }
}
