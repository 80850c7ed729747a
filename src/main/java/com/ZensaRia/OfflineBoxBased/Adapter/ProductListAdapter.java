/*
 * Shows the products of one box from a JSONArray, one row per object, with heading, discounted
 * price over the struck-out full price, distinct sizes and colours, and an image or background
 * colour. Nothing is converted up front: each bind reads its object straight from the array, so a
 * missing key or an unparsable number throws and is caught for that row alone. Only the row's view
 * button reports the position to the ServiceSelectedListner.
 */
package com.ZensaRia.OfflineBoxBased.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.OfflineBoxBased.WebService.Listner.ServiceSelectedListner;
import com.ZensaRia.R;
import com.ZensaRia.Utils.Utility;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Array of product objects; its length is the row count, and no method replaces it after
     * construction.
     */
    JSONArray serviceListBean;
    Context context ;
    private ServiceSelectedListner selectedListner;

    public ProductListAdapter(Context context , JSONArray serviceListBean, ServiceSelectedListner selectedListner) {
        this.serviceListBean = serviceListBean;
        this.selectedListner = selectedListner;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_lsit_layout, parent, false);
        return new TransViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TransViewHolder) {
            try {
                JSONObject jsonObject = serviceListBean.getJSONObject(position);
                ((TransViewHolder) holder).txtTitle.setText(jsonObject.getString("Heading"));
                // Amount and DisCount are read as strings and parsed, so a missing key or a
                // non-number throws and skips the rest of the row.
                double amount =  Double.parseDouble(jsonObject.getString("Amount"));
                double discount =  Double.parseDouble(jsonObject.getString("DisCount"));
                ((TransViewHolder) holder).txtPrice.setText(Html.fromHtml("<font> <b>" + context.getString(R.string.Rs)  +(amount-discount) +"</b></font>"+" <font color=grey><strike>"+amount+"</strike>"));
                // When SizeColorDetails is null or missing, the size and colour texts are cleared,
                // so a recycled row does not keep the previous product's values.
                ((TransViewHolder) holder).txtSize.setText("");
                ((TransViewHolder) holder).txtColor.setText("");
                if (!jsonObject.isNull("SizeColorDetails")){
                    // SizeColorDetails holds a JSON array stored as text, so it is parsed again
                    // from its string.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("SizeColorDetails"));
                    StringBuilder size = new StringBuilder();
                    StringBuilder color = new StringBuilder();
                    if (jsonArray.length()>0){
                        for (int index =0; index<jsonArray.length(); index++){
                            // Duplicates are found by searching the text built so far for the whole
                            // value between separators, so after "XL | " a later "L" is still added.
                            // Every value, including the last, is followed by " | ".
                            if (!(" | " + size.toString()).contains(" | " + jsonArray.getJSONObject(index).getString("Size") + " | ")){
                                size.append(jsonArray.getJSONObject(index).getString("Size")+" | ");
                            }
                            // The same whole-value test is applied to colours; entries Red, Blue,
                            // Red give "Red | Blue | ".
                            if (!(" | " + color.toString()).contains(" | " + jsonArray.getJSONObject(index).getString("Color") + " | ")){
                                color.append(jsonArray.getJSONObject(index).getString("Color")+" | ");
                            }
                        }
                    }

                    ((TransViewHolder) holder).txtSize.setText("Size : " + size.toString());
                    ((TransViewHolder) holder).txtColor.setText("Colors : " + color.toString());
                }
                // A URL is built only when "Image" is present and non-empty; otherwise image is
                // empty and the colour branch below decides.
                String image = jsonObject.isNull("Image") || jsonObject.getString("Image").isEmpty() ? "" : "https://images.example//images/"+ Utility.getInstance().getURL(jsonObject.getString("Image"));
                // Removes that fixed prefix wherever it occurs in the URL.
                image = image.replace("C:\\fakepath\\","");
                ((TransViewHolder) holder).txtBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time; only this button, not the
                        // whole row, reacts to taps.
                        selectedListner.onSelected(position);
                    }
                });
                // Glide is used whenever a URL was built; a background colour is applied only when
                // there is no image.
                if (image!=null && !image.isEmpty()) {
                    log(image);
                    Glide.with(context).load(image)
                            .into(((TransViewHolder) holder).iv_image);
                }else   if (!jsonObject.isNull("Background Color") && !jsonObject.getString("Background Color").isEmpty()){
                    ((TransViewHolder) holder).iv_image.setBackgroundColor(Color.parseColor(jsonObject.getString("Background Color")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                log(e.getMessage());
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    void log(String s){
        Log.d("logRequet",s);
    }


    @Override
    public int getItemCount() {
        // The row count follows the array length.
        return  serviceListBean.length();
    }



    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * txtTitle and txtTitleName are both found by R.id.txtTitleName, so they refer to the same
     * view.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {
        TextView txtColor,txtPrice,txtSize,txtOffer,txtStar,txtReviewCount,txtTitleName,txtTitle;
        Button txtBtnView;
        ImageView iv_image;

        public TransViewHolder(View v) {
            super(v);
            iv_image = (ImageView) v.findViewById(R.id.imgProduct);
            txtTitle = (TextView) v.findViewById(R.id.txtTitleName);
            txtBtnView = (Button) v.findViewById(R.id.txtBtnView);
            txtSize = (TextView) v.findViewById(R.id.txtSize);
            txtOffer = (TextView) v.findViewById(R.id.txtOffer);
            txtPrice = (TextView) v.findViewById(R.id.txtPrice);
            txtStar = (TextView) v.findViewById(R.id.txtStar);
            txtReviewCount = (TextView) v.findViewById(R.id.txtReviewCount);

            txtTitleName= (TextView) v.findViewById(R.id.txtTitleName);
            txtColor = (TextView) v.findViewById(R.id.txtColor);

        }

    }

}
