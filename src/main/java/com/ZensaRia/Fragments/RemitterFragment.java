/*
 * Shows the current remitter and the DMR surcharge slabs. onCreateView finds both views and starts
 * one surcharge request. onResume rewrites the remitter text from the static
 * AppController.remitterDetail each time the tab comes back, so changes made to that object
 * elsewhere show on return. getSurcharge sends the method name "GetSurcharge" with the stored user
 * ID and password as a JSON "Request" string, plus AppController.deviceID, and fills the list only
 * when the reply's status code is "TXN". A failed call shows the server error, while a non-TXN
 * reply shows nothing.
 */
package com.ZensaRia.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.SurchargeAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.DMRAPIService;
import com.ZensaRia.WebService.DMR_ResponseBean.GetSurchargeResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First tab of ScrollableTabsActivity: the remitter held in AppController.remitterDetail and the
 * DMR surcharge slabs.
 */
public class RemitterFragment extends Fragment {

    private TextView remitter;
    private RecyclerView surchargeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remitter, container, false);
        remitter = view.findViewById(R.id.remitterDetails);
        surchargeList = view.findViewById(R.id.surcharge_list);
        surchargeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Surcharges load once per view creation, unlike the remitter text, which is rebuilt on
        // every resume.
        getSurcharge();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // remitterDetail is read with no null check, so it has to be set before this tab resumes.
        // The three values are separated by blank lines.
        remitter.setText("Name : " + AppController.remitterDetail.getName() + "\n\n" +
                "MobileNo : " + AppController.remitterDetail.getMobile() + "\n\n" +
                "Remaining Limit : " + AppController.remitterDetail.getRemaininglimit());
    }

    private void getSurcharge() {
        HashMap<String, String> user = new PrefManager(getActivity()).getUserDetails();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", "GetSurcharge");
            jsonObject.put("UserID", user.get("userId"));
            jsonObject.put("Password", user.get("password"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Request", jsonObject.toString());
        // DeviceID travels as its own parameter beside Request, not inside the JSON.
        params.put("DeviceID", AppController.deviceID);
        // A DMRAPIService is created from the shared Retrofit client on each call. enqueue runs
        // the request in the background and delivers the callbacks on the main thread.
        RetrofitBuilder.getClient().create(DMRAPIService.class).getDMRSurcharge(params).enqueue(new Callback<GetSurchargeResponseBean>() {
            @Override
            public void onResponse(Call<GetSurchargeResponseBean> call, Response<GetSurchargeResponseBean> response) {
                // All three conditions must hold: a body, the status code "TXN", and the fragment
                // still attached. Otherwise the list keeps whatever it showed before.
                if (response.body() != null && response.body().getStatuscode().equals("TXN") && isAdded()) {
                    surchargeList.setAdapter(new SurchargeAdapter(response.body().getData(), getActivity()));
                }
            }

            @Override
            public void onFailure(Call<GetSurchargeResponseBean> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
