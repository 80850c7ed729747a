/*
 * Lists the required documents from the nested string lists it receives, showing one title per
 * row. Entry i of the outer list is row i, and a tap sends that entry's id and the title shown on
 * screen to KYCDocSelectedListner. The adapter keeps the list reference it was given and does not
 * copy it.
 */
package com.ZensaRia.UPI.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.UPI.WebService.ServiceListner.KYCDocSelectedListner;

import java.util.List;

/**
 * One row per required KYC document: each entry holds the document id, then its title. Tapping a
 * row hands both to the listener.
 */
public class KYCDocListAdapter extends RecyclerView.Adapter<KYCDocListAdapter.ViewHolder> {
    private List<List<String>> required;
    private KYCDocSelectedListner listner;

    public KYCDocListAdapter(List<List<String>> required, KYCDocSelectedListner listner) {
        this.required = required;
        this.listner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kyc_doc_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final List<String> doc = required.get(position);
        // An entry with only one string uses that string, the id, as its title too. Each entry
        // must hold at least one string, or get(0) throws.
        final String title = doc.size() > 1 ? doc.get(1) : doc.get(0);
        holder.txtDocTitle.setText(title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same title the row shows, so the fallback above also reaches the
                // listener.
                listner.seleted(doc.get(0), title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return required.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDocTitle;

        ViewHolder(View itemView) {
            super(itemView);
            txtDocTitle = itemView.findViewById(R.id.txtDocTitle);
        }
    }
}
