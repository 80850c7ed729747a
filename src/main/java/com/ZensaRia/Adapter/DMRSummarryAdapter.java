/*
 * Binds DMR transaction beans to rows of a RecyclerView. Each row is inflated from
 * dmr_summarry_adapter and wrapped in a DMRViewHolder that caches its child views.
 * onBindViewHolder first colours the status label by whether the bean's status equals "SUCCESS".
 * It then reads the bean as a JSONArray of objects; for each object whose statuscode is "TXN" it
 * shows the view-more section, fills the ids and amount, and wires btnMore to toggle the
 * expandable panel. The list and the Activity from the constructor are held for the adapter's
 * lifetime, and the Activity only loads the toggle animations.
 */
package com.ZensaRia.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.DMRTransactionResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DMRSummarryAdapter extends RecyclerView.Adapter<DMRSummarryAdapter.DMRViewHolder> {

    /**
     * Serves as the Context for AnimationUtils.loadAnimation inside the btnMore listener.
     */
    private Activity context;
    /**
     * Backs both getItemCount and onBindViewHolder; the constructor stores the caller's list
     * reference rather than a copy, so changes to it reach the screen only after a notify call.
     */
    List<DMRTransactionResponseBean> list;

    public DMRSummarryAdapter(ArrayList<DMRTransactionResponseBean> list, Activity context){
        this.list = list;
        this.context = context;
    }

    @Override
    public DMRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself, while passing the parent
        // still lets the row XML's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dmr_summarry_adapter, parent, false);

       return new DMRViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DMRSummarryAdapter.DMRViewHolder holder, final int position) {

        // True for any non-null holder, since the parameter is already typed DMRViewHolder.
        if (holder instanceof  DMRViewHolder){

            // Exact, case-sensitive match: only "SUCCESS" gets the green background, anything else
            // gets red. A null status throws NullPointerException here, before any JSON work.
            if (list.get(position).getStatus().equals("SUCCESS")){
                holder.statusTxt.setBackgroundColor(Color.parseColor("#1B5E20"));

                holder.statusTxt.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                holder.statusTxt.setBackgroundColor(Color.parseColor("#DD2C00"));

                holder.statusTxt.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // A JSONException from parsing or from a missing key ends the loop and is only
            // printed. The status colours set above stay, and the view-more section keeps whatever
            // visibility the holder already had.
            try {

                JSONArray array = new JSONArray(list.get(position));

                for(int i=0;i<array.length();i++){

                    // Each element must be a JSON object carrying statuscode and status, and TXN
                    // entries also need a data object with the four keys read below, or a
                    // JSONException is thrown.
                    JSONObject obj = array.getJSONObject(i);

                    String statusCode = obj.getString("statuscode");

                    // Only "TXN" entries show the detail section; when the array has several
                    // entries, the last one processed decides the final visibility and texts.
                    if (statusCode.equals("TXN")){

                        JSONObject dataObject= obj.getJSONObject("data");

                        holder.viewMorelayout.setVisibility(View.VISIBLE);

                        String cyruseid = dataObject.getString("cyrus_id");
                        String oprid = dataObject.getString("opr_id");
                        String agentId= dataObject.getString("agentid");
                        String tranAmt = dataObject.getString("trans_amt");

                        holder.cyrusId.setText("TxnId: "+cyruseid);
                        holder.oprId.setText("OprId: "+oprid);
                        holder.agentId.setText("AgentId: "+agentId);
                        holder.tranAmt.setText("Transaction Amount: "+tranAmt);

                        // Binding again sets a new listener in place of the old one, so the toggle
                        // always acts on the holder now showing this row.
                        holder.btnMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // expandLayout's visibility is the toggle state. GONE means
                                // collapsed, so a tap expands it with slide_in_down, an up arrow
                                // and the label "ViewLess"; any other visibility collapses it the
                                // opposite way.
                                if (holder.expandLayout.getVisibility() == View.GONE){

                                    holder.arrowImg.setImageResource(R.drawable.ic_up_arrow);
                                    holder.btnMore.setText("ViewLess");
                                    holder.expandLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_in_down));
                                    holder.expandLayout.setVisibility(View.VISIBLE);

                                }else {
                                    holder.arrowImg.setImageResource(R.drawable.ic_down_arrow);
                                    holder.btnMore.setText("ViewMore");
                                    holder.expandLayout.setAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_in_up));
                                    holder.expandLayout.setVisibility(View.GONE);

                                }

                            }
                        });



                    }else {
                        holder.viewMorelayout.setVisibility(View.GONE);
                    }

                    // Read after the TXN branch, so a missing status key throws only once this
                    // entry's views are filled.
                    String statusRespose = obj.getString("status");

                    Log.d("response status", statusRespose);


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public int getItemCount() {
        return  list.size();
    }

    public static class DMRViewHolder extends RecyclerView.ViewHolder{

        TextView totalAmt, surchargeAmt, netAmt, narration,oprId
                ,agentId ,cyrusId ,tranAmt , statusTxt ,btnMore;

        RelativeLayout viewMorelayout;

        ImageView arrowImg;

        LinearLayout expandLayout;

        /**
         * Resolves every child view once per inflated row so binding does no further lookups.
         */
        public DMRViewHolder(View itemView) {
            super(itemView);

            this.totalAmt = itemView.findViewById(R.id.totalAmount);
            this.statusTxt = itemView.findViewById(R.id.dmr_status);
            this.surchargeAmt = itemView.findViewById(R.id.surcharge);
            this.netAmt = itemView.findViewById(R.id.netAmount);
            this.narration = itemView.findViewById(R.id.narration);

            this.oprId = itemView.findViewById(R.id.opr_id);
            this.agentId = itemView.findViewById(R.id.agent_id);
            this.cyrusId = itemView.findViewById(R.id.cyrus_id);
            this.tranAmt = itemView.findViewById(R.id.trans_amount);

            this.expandLayout = itemView.findViewById(R.id.expand_layout);

            this.viewMorelayout = itemView.findViewById(R.id.viewMoreLayout);

            this.arrowImg = itemView.findViewById(R.id.arrow_layout);
            this.btnMore = itemView.findViewById(R.id.btnViewMore);


        }
    }
}
