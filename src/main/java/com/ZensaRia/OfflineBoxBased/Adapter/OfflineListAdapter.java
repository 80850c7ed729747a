/*
 * Shows offline boxes as tappable rows, each with a title and a picture. A bean's BoxProperty is
 * JSON array text, and only its first object is read: its image name becomes a URL loaded with
 * Glide, or, when there is no image, its "Background Color" string is parsed and painted behind
 * the picture. A tap passes the row position to the ServiceSelectedListner. Parse failures are
 * caught for each row, so one bad entry leaves its row partly bound while the others still show.
 */
package com.ZensaRia.OfflineBoxBased.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.OfflineBoxBased.WebService.Listner.ServiceSelectedListner;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineResponseBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.Utility;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OfflineListAdapter extends RecyclerView.Adapter {
    /**
     * The empty list is replaced by the constructor argument, so getItemCount reads whatever list
     * the caller passed.
     */
    List<GetOfflineResponseBean> serviceListBean = new ArrayList<>();
    private ServiceSelectedListner selectedListner;
    Context context;

    public OfflineListAdapter(Context context, List<GetOfflineResponseBean> serviceListBean, ServiceSelectedListner selectedListner) {
        this.serviceListBean = serviceListBean;
        this.selectedListner = selectedListner;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_offline_boxbassed, parent, false);
        return new TransViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TransViewHolder) {
            try {
                String image="";
                String boxProperty ="";
                ((TransViewHolder) holder).txtTitle.setText(serviceListBean.get(position).getName());
                log(serviceListBean.get(position).getName());
                 boxProperty = serviceListBean.get(position).getBoxProperty();
                // Throws when BoxProperty is not a JSON array, and getJSONObject(0) throws for an
                // empty array; both end in the catch below, after the title is already set.
                JSONArray jsonArray = new JSONArray(boxProperty);
                // getString throws when the first object has no "Image" key, which also ends
                // binding for this row.
                String imageName = jsonArray.getJSONObject(0).getString("Image");
                if (!jsonArray.getJSONObject(0).isNull("Image") && !imageName.isEmpty()) {
                    // The name is passed through Utility.getURL and appended to a fixed base; with
                    // no name, image stays empty.
                    image ="https://images.example//images/"+ Utility.getInstance().getURL(imageName);
                }
                 // Removes that fixed prefix wherever it occurs; on an empty string it changes
                 // nothing.
                 image = image.replace("C:\\fakepath\\","");
                log(image);

                ((TransViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured at bind time.
                        selectedListner.onSelected(position);
                    }
                });
                // An image URL, when one was built, wins over the colour; the colour is used only
                // when the URL is empty.
                if (image!=null && !image.isEmpty()) {
                    log(image);
                    Glide.with(context).load(image)
                            .into(((TransViewHolder) holder).iv_image);
                }else   if (!jsonArray.getJSONObject(0).isNull("Background Color") && !jsonArray.getJSONObject(0).getString("Background Color").isEmpty()){
                    ((TransViewHolder) holder).iv_image.setBackgroundColor(Color.parseColor(jsonArray.getJSONObject(0).getString("Background Color")));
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
        // The row count is the size of the list passed to the constructor.
        return serviceListBean.size();
    }



    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Caches the title and picture views of a box row.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {
        TextView  txtTitle;

        ImageView iv_image;

        public TransViewHolder(View v) {
            super(v);
            iv_image = (ImageView) v.findViewById(R.id.imgMain);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);

        }

    }

}
