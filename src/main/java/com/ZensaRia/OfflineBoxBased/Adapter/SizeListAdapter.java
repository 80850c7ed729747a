/*
 * Shows a list of ColorSizeBean entries as tappable size labels in a RecyclerView. Each row shows
 * the bean's size text, with a green or white border that follows the bean's selected flag. A tap
 * on the label or anywhere on the row sends that row's position to the ServiceSelectedListner. The
 * adapter never changes the selection itself. Whoever owns the list updates the flags and passes
 * the list back through updateNow, which redraws the rows.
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

public class SizeListAdapter extends RecyclerView.Adapter {

    ArrayList<ColorSizeBean> serviceListBean;
    private ServiceSelectedListner selectedListner;
    Context context;


    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * show up after the next notify call.
     */
    public SizeListAdapter(Context context, ArrayList<ColorSizeBean> operatorListBeans, ServiceSelectedListner selectedListner, int i) {
        this.serviceListBean = operatorListBeans;
        this.selectedListner = selectedListner;
        this.context = context;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.layout_size_adapter, parent, false);
            return new TransViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof TransViewHolder) {
                try {

                    ((TransViewHolder) holder).txtSize.setText(serviceListBean.get(position).getSize());
                    ((TransViewHolder) holder).txtSize.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports the position captured when this row was last bound.
                            selectedListner.onSelected(position);
                        }
                    });
                // The border is set in both branches on every bind, so a recycled holder never
                // keeps the previous row's highlight.
                if (serviceListBean.get(position).isSelected()){
                    ((TransViewHolder) holder).ll_main.setBackground(context.getResources().getDrawable(R.drawable.border_selected_green));

                }else {
                    ((TransViewHolder) holder).ll_main.setBackground(context.getResources().getDrawable(R.drawable.border_selected_whte));

                }
                    ((TransViewHolder) holder).itemView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedListner.onSelected(position);
                        }
                    });

            } catch (Exception e) {
                // Any failure while binding lands here, such as a position past the end of the
                // list. It is printed and logged, and the row is left partly bound.
                e.printStackTrace();
                log(e.getMessage());
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    void log(String msg) {

        Log.d("logRequet", msg);

    }

    @Override
    public int getItemCount() {
        // Counts the current list, which must not be null when RecyclerView asks.
        return serviceListBean.size();
    }

    /**
     * Swaps in the new list and redraws every row. notifyDataSetChanged gives no per-item change
     * animations.
     */
    public void updateNow(ArrayList<ColorSizeBean> serviceListBean) {
        this.serviceListBean = serviceListBean;
        notifyDataSetChanged();
    }

    /**
     * Keeps the row root as itemView1, along with the size label and border container, so bind can
     * set the text, background and clicks without further lookups.
     */
    public static class TransViewHolder extends RecyclerView.ViewHolder {
        public View itemView1;
         TextView txtSize;
         LinearLayout ll_main;


        public TransViewHolder(View v) {
            super(v);
            itemView1 = v;
            txtSize = v.findViewById(R.id.txtSize);
            ll_main = v.findViewById(R.id.ll_main);

        }
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

}
