/*
 * Shows a list of ColorSizeBean entries as rows, each with the colour name, a swatch background
 * chosen from that name, and a green or white border that follows the bean's selected flag. The
 * caller supplies the list and a ServiceSelectedListner. Tapping a row only reports its adapter
 * position to that listener, so changing selection flags is left to the caller, which then calls
 * updateNow so that every row is rebound with the new borders.
 */
package com.ZensaRia.OfflineBoxBased.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.OfflineBoxBased.WebService.Listner.ServiceSelectedListner;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.ColorSizeBean;
import com.ZensaRia.R;

import java.util.ArrayList;

public class ColorListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by getItemCount and onBindViewHolder and replaced whole by updateNow; it
     * must not be null once the RecyclerView asks for a count.
     */
    ArrayList<ColorSizeBean> serviceListBean;
    Context context ;
    private ServiceSelectedListner selectedListner;
    private int position;

    /**
     * References are stored as given and the list is not copied, so the caller's later edits to it
     * appear only after a notify call such as updateNow.
     */
    public ColorListAdapter(Context context ,ArrayList<ColorSizeBean> serviceListBean, ServiceSelectedListner selectedListner,int position) {
        this.serviceListBean = serviceListBean;
        this.selectedListner = selectedListner;
        this.context = context;
        this.position = position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, because getItemViewType is not
        // overridden and stays at its default.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_color_adapter, parent, false);
        return new TransViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TransViewHolder) {
            try {
                ((TransViewHolder) holder).txtColor.setText(serviceListBean.get(position).getColor());
                // Only Red, Yellow, Blue and black get a swatch colour, matched without regard to
                // case. Any other name gets a transparent background.
                if (serviceListBean.get(position).getColor().equalsIgnoreCase("Red")){
                    ((TransViewHolder) holder).ll_color.setBackgroundColor(context.getResources().getColor(R.color.red));
                }else  if (serviceListBean.get(position).getColor().equalsIgnoreCase("Yellow")){
                    ((TransViewHolder) holder).ll_color.setBackgroundColor(context.getResources().getColor(R.color.yellow));
                }else  if (serviceListBean.get(position).getColor().equalsIgnoreCase("Blue")){
                    ((TransViewHolder) holder).ll_color.setBackgroundColor(context.getResources().getColor(R.color.blue_A400));
                }else  if (serviceListBean.get(position).getColor().equalsIgnoreCase("black")){
                    ((TransViewHolder) holder).ll_color.setBackgroundColor(context.getResources().getColor(R.color.black));
                }else {
                    ((TransViewHolder) holder).ll_color.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                }
                // The border is set in both branches, so a recycled row always takes the current
                // item's selection state and not the previous one's.
                if (serviceListBean.get(position).isSelected()) {
                    ((TransViewHolder) holder).ll_main.setBackground(context.getResources().getDrawable(R.drawable.border_selected_green));

                }else {
                    ((TransViewHolder) holder).ll_main.setBackground(context.getResources().getDrawable(R.drawable.border_selected_whte));
                }

                ((TransViewHolder) holder).itemView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the position parameter captured when this row was bound, which
                        // shadows the field of the same name.
                        selectedListner.onSelected(position);
                    }
                });

            } catch (Exception e) {
                // Any exception while binding, such as a null colour name, is printed and logged,
                // and the row is left as far as it got.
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
        // The row count follows the current list, so swapping lists through updateNow changes it.
        return serviceListBean.size();
    }

    public void updateNow(ArrayList<ColorSizeBean> serviceListBean) {
        this.serviceListBean = serviceListBean;
        // Rebinds every row, which is how changed selected flags reach the borders.
        notifyDataSetChanged();
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Caches the row's views once per holder; itemView1 is the whole row and receives the click
     * listener.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_color,ll_main;
        TextView txtColor;
        private View itemView1;

        public TransViewHolder(View v) {
            super(v);
            itemView1 = v;
            ll_color  = (LinearLayout) v.findViewById(R.id.ll_color);

            ll_main = (LinearLayout) v.findViewById(R.id.ll_main);
            txtColor= (TextView) v.findViewById(R.id.txtColor);

        }

    }

}
