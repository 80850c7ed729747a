/*
 * Shows a fixed list of titles with icons from two parallel arrays, pairing the string at each
 * index with the drawable resource at the same index. The row count comes from itemList alone, so
 * img must be at least as long, or binding a later row throws ArrayIndexOutOfBoundsException.
 */
package com.ZensaRia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;

public class SummarryListAdapter extends RecyclerView.Adapter<SummarryListAdapter.MyViewHolder> {

    public String[] itemList;
    public int[] img;



    public SummarryListAdapter(String[] itemList, int[] img) {

        this.itemList = itemList;
        this.img = img;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(itemList[position]);

        // Each img entry is handed straight to setImageResource, so it must be a valid drawable
        // resource ID.
        holder.iconImg.setImageResource(img[position]);
    }

    @Override
    public int getItemCount() {
        return itemList.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView iconImg;


        public MyViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title_name);
            iconImg = view.findViewById(R.id.img_icon);


        }
    }

}
