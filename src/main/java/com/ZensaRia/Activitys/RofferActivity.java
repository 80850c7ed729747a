/*
 * Lists the offers passed in the "response" serializable extra and returns the chosen offer's
 * amount to the calling activity as a result. bindView reads the extra before handleResponse
 * builds the adapter from it.
 */
package com.ZensaRia.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.RoffereAdapter;
import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetRofferResponseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RofferActivity extends AppCompatActivity {
    private RecyclerView recyclerRoffer;
    private RoffereAdapter roffereAdapter;
    private Context context;
    private boolean flag;
    ArrayList<GetRofferResponseBean.DataBean> response = null;
    private int pageNo = 0;
    private List<GetRofferResponseBean.DataBean> responseBeansList = new ArrayList<>();
    private OnRofferSelectedListener onRofferSelectedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffer);
        bindView();
        handleResponse();
    }

    private void bindView() {
        context = this;

        recyclerRoffer = findViewById(R.id.recyclerRoffer);
        // The extra is cast to ArrayList; if it is missing, response stays null and handleResponse
        // shows nothing.
        response = (ArrayList<GetRofferResponseBean.DataBean>) getIntent().getSerializableExtra("response");
    }

    private void handleResponse() {
        try {
            Gson gson = new Gson();
            if (response != null) {
                responseBeansList = response;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                // An empty list skips the adapter setup, so the RecyclerView stays empty.
                if (responseBeansList != null && responseBeansList.size() > 0) {
                    // Selecting an offer returns its amount to the caller
                    roffereAdapter = new RoffereAdapter(responseBeansList, recyclerRoffer, amount -> {
                        // The amount goes back under the key "Recharge Amount" with RESULT_OK.
                        // Leaving without choosing gives the caller Android's default
                        // RESULT_CANCELED.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("Recharge Amount", amount);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    });
                    recyclerRoffer.setHasFixedSize(true);
                    recyclerRoffer.setLayoutManager(linearLayoutManager);
                    recyclerRoffer.setAdapter(roffereAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Contract for reporting a chosen offer, with its amount as a string.
     */
    public interface OnRofferSelectedListener {
        void onRofferSelected(String amount);
    }
}
