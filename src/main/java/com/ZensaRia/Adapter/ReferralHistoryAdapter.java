/*
 * Lists referral history records, one row per DataBean, showing referred mobile, email, referral
 * points and date. getItemViewType marks positions inside the list as record rows and others as
 * progress rows, onCreateViewHolder inflates the matching layout, and onBindViewHolder either
 * fills a HistoryViewHolder or sets a ProgressViewHolder's bar to indeterminate. The list
 * reference set at construction is shared by all of them and by getItemCount.
 */
package com.ZensaRia.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetRefferalHistoryResponseBean;

import java.util.List;

public class ReferralHistoryAdapter extends RecyclerView.Adapter {


    List<GetRefferalHistoryResponseBean.DataBean> list;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private int visibleThreshold = 5;
    private boolean Prog;

    public ReferralHistoryAdapter(List<GetRefferalHistoryResponseBean.DataBean> list, RecyclerView recyclerView, boolean prog) {
        this.list = list;
        this.Prog = prog;
    }

    @Override
    public int getItemViewType(int position) {
        // Logs the position joined directly to the Prog flag, so position 4 with Prog true logs
        // 4true.
        Log.d("position Value", "" + position + Prog);
        return list.size() > position ? VIEW_ITEM : VIEW_PROG;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_history_adapter, parent, false);
            return new HistoryViewHolder(view);

        } else if (viewType == VIEW_PROG) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar, parent, false);

            return new ProgressViewHolder(view);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType here never
        // returns.
        return null;
    }

    /**
     * There is no exception handling here, so a failing getter or index error propagates to the
     * RecyclerView. Points and date pass through an empty-string concatenation, so a null value
     * shows as the text null.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {


            ((HistoryViewHolder) holder).referralMobile.setText(list.get(position).getReferredMobile());
            ((HistoryViewHolder) holder).referralEmail.setText(list.get(position).getReferredEmail());
            ((HistoryViewHolder) holder).referralPoint.setText("" + list.get(position).getRefferalPoints());
            ((HistoryViewHolder) holder).historyDate.setText("" + list.get(position).getDateTime());

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four text views of one referral row, looked up once when the row is inflated.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView referralMobile, referralPoint, historyDate, referralEmail;


        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            referralMobile = itemView.findViewById(R.id.referralMobile);
            referralEmail = itemView.findViewById(R.id.referralEmail);
            referralPoint = itemView.findViewById(R.id.referralPoints);
            historyDate = itemView.findViewById(R.id.date_time);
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
