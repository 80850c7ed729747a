/*
 * Renders cart items with title, size and colour, seller, prices, quantity and a line total, and
 * turns each row's controls into CartClickListner callbacks. Each control sends a code with the
 * row's position and bean: 1 to remove, 2 to increment and 3 to decrement. Code 3 is sent only
 * when quantity is above 1. The adapter never changes quantities itself. The listener must update
 * the data and then call changeDataItem, removeData or updateList, each of which redraws all rows.
 */
package com.ZensaRia.Shopping.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;
import com.ZensaRia.Shopping.utils.CartClickListner;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.ViewHolder> {
    RecyclerView recyclerView;
    CartClickListner cartClickListner;
    private Activity mActivity;
    /**
     * Each instance holds its own list, so constructing another adapter or calling updateList
     * changes only that one.
     */
    private List<GetProductDetailsResponseBean.DataBean> mDataset;


    public CartListAdapter(Activity mActivity, List<GetProductDetailsResponseBean.DataBean> mDataset, RecyclerView recyclerView, CartClickListner cartClickListner) {
        this.mActivity = mActivity;
        this.mDataset = mDataset;
        this.recyclerView = recyclerView;
        this.cartClickListner = cartClickListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cart_recyclerview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Marks the holder non-recyclable, so RecyclerView does not put it in its pool for reuse
        // by another item.
        holder.setIsRecyclable(false);


        holder.txtTitle.setText(mActivity.getResources().getString(R.string.Rs) + " " + mDataset.get(position).getAfterDiscount());
        holder.txtsizeColor.setText(mDataset.get(position).getProductTitle());
        holder.txtTitle.setText("" + mDataset.get(position).getProductTitle());
        holder.txtsizeColor.setText("Size : " + mDataset.get(position).getProductSize() + " Color : " + mDataset.get(position).getProductColor());
        holder.txtPrice.setText(mActivity.getResources().getString(R.string.Rs) + mDataset.get(position).getAfterDiscount());
        holder.txtSeller.setText("Seller : " + mDataset.get(position).getSellerName());
        // The original price is struck through by OR-ing STRIKE_THRU_TEXT_FLAG into the existing
        // paint flags, which keeps any flags already set.
        holder.txtPriceTotal.setText("" + mDataset.get(position).getPrice());
        holder.txtPriceTotal.setPaintFlags(holder.txtPriceTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount is shown as given, so 25 becomes "25%OFF".
        holder.txtDiscountPrice.setText(mDataset.get(position).getDiscount() + "%OFF");

        holder.txtDeliveryCharge.setText(mActivity.getResources().getString(R.string.Rs) + mDataset.get(position).getShippingPrice());
        holder.txt_Total_Product.setText("" + mDataset.get(position).getQuantity());
        // Shipping is added to the discounted unit price before multiplying, so it counts once per
        // unit: after-discount 200, shipping 40 and quantity 3 give (200 + 40) * 3 = 720.
        holder.txtTotalPrice.setText(mActivity.getResources().getString(R.string.Rs) + (mDataset.get(position).getAfterDiscount() + mDataset.get(position).getShippingPrice()) * mDataset.get(position).getQuantity());
        // Picasso loads only while the ImageView has no drawable, so rebinding a holder that
        // already shows a picture keeps it instead of reloading.
        if (holder.img_image.getDrawable() == null) {
            Picasso.get().load(mDataset.get(position).getImageURL()).into(holder.img_image);
        }
        // Listeners capture this bind's position and pass it with the bean, so the listener
        // receives an index into the current list.
        holder.img_removeProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartClickListner.onSelected(1, position, mDataset.get(position));
            }
        });


        holder.txt_inc_Product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartClickListner.onSelected(2, position, mDataset.get(position));
            }
        });

        holder.txt_Dec_Product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At quantity 1 nothing is sent, so this control never asks for less than 1;
                // removing the item goes through code 1.
                if (mDataset.get(position).getQuantity() > 1)
                {
                    cartClickListner.onSelected(3, position, mDataset.get(position));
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
     * Matching uses equals and removes the first occurrence only; beans not in the list are
     * ignored.
     */
    public void removeData(ArrayList<GetProductDetailsResponseBean.DataBean> get) {
        for (GetProductDetailsResponseBean.DataBean d : get) {
            mDataset.remove(d);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces one bean, then refreshes every row rather than just this position; the position
     * must be within range.
     */
    public void changeDataItem(int position, GetProductDetailsResponseBean.DataBean item) {
        mDataset.set(position, item);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Initializers run after super(v), so itemView is already set and each lookup searches
         * this row only.
         */
        TextView txtTitle = itemView.findViewById(R.id.txtTitle);
        TextView txtsizeColor = itemView.findViewById(R.id.txtsizeColor);
        TextView txtPrice = itemView.findViewById(R.id.txtPrice);
        TextView txtSeller = itemView.findViewById(R.id.txtSeller);
        TextView txtPriceTotal = itemView.findViewById(R.id.txtPriceTotal);
        TextView txtDeliveryCharge = itemView.findViewById(R.id.txtDeliveryCharge);
        TextView txtDiscountPrice = itemView.findViewById(R.id.txtDiscountPrice);
        TextView txt_Dec_Product = itemView.findViewById(R.id.txt_Dec_Product);
        TextView txt_Total_Product = itemView.findViewById(R.id.txt_Total_Product);
        TextView txt_inc_Product = itemView.findViewById(R.id.txt_inc_Product);
        TextView txtTotalPrice = itemView.findViewById(R.id.txtTotalPrice);
        ImageView img_image = itemView.findViewById(R.id.img_product);
        ImageView img_removeProduct = itemView.findViewById(R.id.img_removeProduct);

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
     * Keeps the given list by reference, so later changes to it show after the next refresh.
     */
    public void updateList(List<GetProductDetailsResponseBean.DataBean> data) {
        mDataset = data;
        notifyDataSetChanged();
    }
}
