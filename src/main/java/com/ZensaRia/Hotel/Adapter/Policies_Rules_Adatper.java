/*
 * Shows policy and rule strings in a RecyclerView, one line per string, with no click handling.
 * The list is kept by reference rather than copied.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;

import java.util.List;

public class Policies_Rules_Adatper extends RecyclerView.Adapter<Policies_Rules_Adatper.TariffPalnViewHolder> {

    List<String> list;

    public Policies_Rules_Adatper(Context context, List<String> list) {
        this.list = list;
    }

    @Override
    public TariffPalnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //infate layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_policies_rules, parent, false);
        return new TariffPalnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TariffPalnViewHolder holder, final int position) {
        // Each row shows its string after one leading space, and the item count is the list size,
        // so rows map one-to-one to strings.
        holder.txtLocationName.setText(" " + list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class TariffPalnViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        TextView txtLocationName;
        public TariffPalnViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            this.itemView = itemView;
            // The text label is looked up once per holder by the txtDesc id, which
            // layout_policies_rules must contain.
            txtLocationName = (TextView) itemView.findViewById(R.id.txtDesc);
        }
    }
}
