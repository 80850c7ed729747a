/*
 * Shows product entries as rows with a price, a title and an image, and opens the product detail
 * screen when a row is tapped. Rows are bound from mDataset by position. removeData,
 * changeDataItem and updateList edit or replace that list, then call notifyDataSetChanged so every
 * visible row rebinds. The click listener set in onBindViewHolder replaces the one ViewHolder
 * installs, so bound rows never run the empty ViewHolder.onClick.
 */
package com.ZensaRia.Shopping.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.ProductDetailActivity;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetLatestProductResponseBean;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private Activity mActivity;

    RecyclerView recyclerView;
    private List<GetLatestProductResponseBean.DataBean> mDataset;

    public ProductListAdapter(Activity activity, List<GetLatestProductResponseBean.DataBean> dataset,
                              RecyclerView recyclerView) {
        this.mActivity = activity;
        this.mDataset = dataset;
        this.recyclerView = recyclerView;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View mView;

        TextView txtAmount;
        TextView txtTitleName;
        ImageView img_image;

        ViewHolder(View v) {
            super(v);
            mView = v;
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtTitleName = itemView.findViewById(R.id.txtTitleName);
            img_image = itemView.findViewById(R.id.img_Product);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_latest_product, parent, false);
        return new ProductListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,
                                    final int position) {
        // Holders marked non-recyclable are not reused for other positions, so each row keeps its
        // own views and Glide target, at the cost of inflating new rows while scrolling.
        holder.setIsRecyclable(false);

        // The price text is the Rs string resource, a space, then getAfterDiscount(); a value of
        // 499 shows as that string followed by " 499".
        holder.txtAmount.setText(mActivity.getResources().getString(R.string.Rs) + " "
                                    + mDataset.get(position).getAfterDiscount());
        holder.txtTitleName.setText(mDataset.get(position).getProductTitle());

        // ic_loading shows while the image loads and stays when it fails.
        Glide.with(mActivity).
                load(mDataset.get(position).getImageURL()).
                placeholder(R.mipmap.ic_loading).
                error(R.mipmap.ic_loading).
                into(holder.img_image);

        // The listener captures the position from bind time. Because every data change calls
        // notifyDataSetChanged, rows rebind and take the new position. The entry must implement
        // Serializable, or the cast fails when the row is tapped.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                intent.putExtra("ProductDetail", (Serializable) mDataset.get(position));
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Each item is removed with List.remove(Object), which matches by equals and removes only the
     * first match; items not in the list are skipped. One notify follows the whole loop.
     */
    public void removeData(ArrayList<GetLatestProductResponseBean.DataBean> transactionList){
        for (GetLatestProductResponseBean.DataBean productModel : transactionList){
            mDataset.remove(productModel);
        }
        notifyDataSetChanged();
    }

    /**
     * The position must be in 0..size-1, or List.set throws IndexOutOfBoundsException before any
     * notify.
     */
    public void changeDataItem(int position, GetLatestProductResponseBean.DataBean wishProd){
        mDataset.set(position, wishProd);
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference rather than copying into it, then redraws every row.
     */
    public void updateList(List<GetLatestProductResponseBean.DataBean> mDatasets) {
        this.mDataset = mDatasets;
        notifyDataSetChanged();
    }
}
