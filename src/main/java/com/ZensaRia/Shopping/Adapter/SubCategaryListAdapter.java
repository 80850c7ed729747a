/*
 * Shows subcategory entries as rows with a title, an HTML-formatted description and a circular
 * image, and opens the product list for the tapped subcategory. getItemViewType gives VIEW_ITEM
 * for positions inside the list and VIEW_PROG beyond it. getItemCount equals the list size, so
 * every position the RecyclerView asks for falls inside the list and gets VIEW_ITEM.
 * onCreateViewHolder builds a holder only for VIEW_ITEM, and onBindViewHolder fills only
 * SubCategoryViewHolder instances.
 */
package com.ZensaRia.Shopping.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.ProductListActivity;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubCategoryResponseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SubCategaryListAdapter extends RecyclerView.Adapter {

    private Context context;

    List<GetSubCategoryResponseBean.DataBean> list;

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private int visibleThreshold = 5;

    private int lastVisibleItem, totalItemCount;
    private boolean Prog;

    public SubCategaryListAdapter(Context context, List<GetSubCategoryResponseBean.DataBean> transactionList) {
        this.context = context;
        this.list = transactionList;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries, positions 0 to 2 give VIEW_ITEM (1) and position 3 would give VIEW_PROG
        // (0).
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;
    }

    public static class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitleName;
        TextView txtDesc;
        ImageView img_image;
        View mView;

        public SubCategoryViewHolder(View v) {
            super(v);
            txtTitleName = (TextView) v.findViewById(R.id.txtCateTitle);
            txtDesc = (TextView) v.findViewById(R.id.txtDesc);
            img_image = (ImageView) v.findViewById(R.id.img_Category);
            mView = v;
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Only the item type is inflated; any other type returns null, so the item count must not
        // exceed the list size.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_sub_category, parent, false);
            vh = new SubCategoryViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The instanceof check limits binding to item holders, so any other holder type is left
        // untouched.
        if (holder instanceof SubCategoryViewHolder) {
            SubCategoryViewHolder userViewHolder = (SubCategoryViewHolder) holder;

            // A leading space is added to both the title and the description. Html.fromHtml parses
            // markup in the description into styled text, so tags like <b> render rather than show
            // literally.
            userViewHolder.txtTitleName.setText(" "+list.get(position).getTitle());
            userViewHolder.txtDesc.setText(Html.fromHtml(" "+list.get(position).getDescription()));
            // circleCropTransform crops the loaded image to a circle, and ic_loading shows until
            // it loads.
            Glide.with(context).
                    load(list.get(position).getImageURL()).
                    apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_loading)).
                    into(userViewHolder.img_image);

            userViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    // The tapped entry is passed under the extra key "category", read by position
                    // at tap time from the current list.
                    intent.putExtra("category", list.get(position));
                    context.startActivity(intent);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
