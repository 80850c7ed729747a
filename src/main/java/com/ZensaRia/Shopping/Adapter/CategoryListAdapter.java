package com.ZensaRia.Shopping.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.CategoryTabActivity;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetCategoryResponseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Category tiles with a circular image; tapping any tile opens CategoryTabActivity.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    RecyclerView recyclerView;
    private Context mActivity;
    /**
     * Per instance: a new adapter or updateList replaces only the list this adapter binds from.
     */
    private List<GetCategoryResponseBean.DataBean> mDataset;


    public CategoryListAdapter(Context mActivity, List<GetCategoryResponseBean.DataBean> mDataset, RecyclerView recyclerView) {
        this.mActivity = mActivity;
        this.mDataset = mDataset;
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_shopping, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        GetCategoryResponseBean.DataBean dataBean = mDataset.get(position);
        holder.txtTitleName.setText("" + mDataset.get(position).getTitle());

        // circleCropTransform crops the loaded image to a circle. ic_loading shows while it loads
        // and stays when it fails.
        Glide.with(mActivity).load(mDataset.get(position).getImageURL()).apply(RequestOptions.circleCropTransform()).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_loading).into(holder.img_image);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(mActivity, CategoryTabActivity.class);
                // The whole category list is sent, with the tapped position so that the receiving
                // screen opens on its tab. The list object must itself be Serializable or the cast
                // throws ClassCastException.
                intent.putExtra("ProductDetail", (Serializable) mDataset);
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void removeData(ArrayList<GetCategoryResponseBean.DataBean> get) {
        for (GetCategoryResponseBean.DataBean d : get) {
            mDataset.remove(d);
        }
        notifyDataSetChanged();
    }

    public void changeDataItem(int position, GetCategoryResponseBean.DataBean item) {
        mDataset.set(position, item);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtTitleName = itemView.findViewById(R.id.txtTl_catogory);

        ImageView img_image = itemView.findViewById(R.id.img_Category);
        View mView;

        ViewHolder(View v) {
            super(v);
            mView = v;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Replaces the list by reference, not a copy, for this instance.
     */
    public void updateList(List<GetCategoryResponseBean.DataBean> data) {
        mDataset = data;
        notifyDataSetChanged();
    }
}
