/*
 * Lists the signed-in user's DMR transactions. onCreateView sets up the list and calls
 * loadTransactions once, and each tap on the done button calls it again. loadTransactions puts the
 * method name and the stored user ID and password into a JSON string, sends it as the single
 * "Request" parameter through CallApiService, and reacts in the callback. A "TXN" status code puts
 * the returned data into the list. Any other code shows the reply's status text, and a failed call
 * shows the server error string.
 */
package com.ZensaRia.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.DMRTransAdapter;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIListner.GetDMRTransactionListner;
import com.ZensaRia.WebService.CallApiService;
import com.ZensaRia.WebService.ResponseBean.DMRTransactionResponseBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Third tab of ScrollableTabsActivity: the user's DMR transfers, loaded at start and on Refresh.
 */
public class DMRTransactionSummarryFragment extends Fragment {

    /**
     * Set once in onCreateView and read later by the callback, which sets a new adapter on it
     * after each successful load.
     */
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dmr_transaction, container, false);
        recyclerView = view.findViewById(R.id.dmr_trans_list);
        // No adapter is set here, so the list stays empty until the first successful reply
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request and nothing cancels earlier ones, so whichever
                // successful reply arrives last decides what the list shows.
                loadTransactions();
            }
        });
        loadTransactions();
        return view;
    }

    private void loadTransactions() {
        HashMap<String, String> user = new PrefManager(getActivity()).getUserDetails();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", "DMRTransactionList");
            jsonObject.put("UserID", user.get("userId"));
            jsonObject.put("Password", user.get("password"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Request", jsonObject.toString());
        CallApiService.getInstance().Call_API_DMRTransList(getActivity(), params, new GetDMRTransactionListner() {
            @Override
            public void onSuccess(Response<DMRTransactionResponseBean> response) {
                // The reply can come after the fragment has left its activity; the isAdded check
                // stops getActivity, which may then be null, from being used. A null body also
                // ends here with no message.
                if (response.body() == null || !isAdded()) {
                    return;
                }
                // "TXN" marks success. A new DMRTransAdapter replaces any earlier one instead of
                // updating it.
                if (response.body().getStatuscode().equals("TXN")) {
                    recyclerView.setAdapter(new DMRTransAdapter(getActivity(), response.body().getData(), recyclerView));
                } else {
                    Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DMRTransactionResponseBean> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
