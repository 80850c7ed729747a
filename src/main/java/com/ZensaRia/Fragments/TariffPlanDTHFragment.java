/*
 * Loads and shows one type of DTH or data card plan. newInstance stores the operator code, circle
 * and plan type in the arguments. onCreateView reads them back, attaches a TariffPlanDthAdapter
 * over the planList field and calls getPlans. getPlans builds the lookup URL from those three
 * values. On a reply with status "0" and a plan description, it copies each plan's amount, long
 * description and validity into planList, then tells the adapter to redraw. onAttach casts the
 * host context to OnTariffPlanSelectedListener and the adapter receives it, so the host has to
 * implement that interface.
 */
package com.ZensaRia.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.TariffPlanDthAdapter;
import com.ZensaRia.Models.TariffPlanList;
import com.ZensaRia.R;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetBrowsePlanResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of the DTH and data card plan screens (TariffPlanDTH, TariffPlanDataCard): loads the
 * plans of one plan type for the operator and circle from the plan API and lists them. Tapping a
 * plan's amount hands it to the screen.
 */
public class TariffPlanDTHFragment extends Fragment {
    /**
     * Read from the arguments in onCreateView; getPlans puts them into the lookup URL.
     */
    private String operatorCode, planType;
    private int circle;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so getPlans refills it in place and only needs to
     * notify the adapter rather than set a new one.
     */
    private List<TariffPlanList> planList = new ArrayList<>();
    private OnTariffPlanSelectedListener tariffPlanSelectedListener;

    /** The operator, circle and plan type go in the arguments, so that a re-created tab asks again. */
    public TariffPlanDTHFragment newInstance(String operatorCode, int circle, String planType) {
        Bundle args = new Bundle();
        args.putString("operatorCode", operatorCode);
        args.putInt("circle", circle);
        args.putString("planType", planType);
        setArguments(args);
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This throws ClassCastException when the host does not implement
        // OnTariffPlanSelectedListener, so any screen using this tab has to.
        tariffPlanSelectedListener = (OnTariffPlanSelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tariff_plan, container, false);
        operatorCode = getArguments().getString("operatorCode");
        circle = getArguments().getInt("circle");
        planType = getArguments().getString("planType");
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before loading, so the list starts empty and fills when
        // notifyDataSetChanged runs.
        recyclerView.setAdapter(new TariffPlanDthAdapter(planList, recyclerView, tariffPlanSelectedListener));
        getPlans();
        return v;
    }

    private void getPlans() {
        // circle is appended as a decimal int, and MobileNumber is left empty.
        String url = "https://cyrusrecharge.in/API/CyrusPlanFatchAPI.aspx?APIID=YOUR_API_ID&PASSWORD=YOUR_API_PASSWORD&Operator_Code=" + operatorCode + "&Circle_Code=" + circle + "&MobileNumber=&rctype=" + planType + "&PageID=0&FORMAT=JSON/XML";
        APIService client = RetrofitBuilder.getClient().create(APIService.class);
        // Only spaces are escaped. For example, a plan type of "Top up" goes out as
        // rctype=Top%20up, while other reserved characters in the values are sent unchanged.
        Call<GetBrowsePlanResponseBean> call = client.getBrosePlan(url.replace(" ", "%20"));
        call.enqueue(new Callback<GetBrowsePlanResponseBean>() {
            @Override
            public void onResponse(Call<GetBrowsePlanResponseBean> call, Response<GetBrowsePlanResponseBean> response) {
                // Status "0" with a non-null plan description counts as success. Anything else
                // leaves the earlier list in place and shows no message.
                if (response.body() != null && response.body().getStatus().equals("0") && response.body().getPlanDescription() != null) {
                    // Clearing first makes each reply replace the list instead of adding to it.
                    planList.clear();
                    for (GetBrowsePlanResponseBean.PlanDescriptionBean plan : response.body().getPlanDescription()) {
                        TariffPlanList item = new TariffPlanList();
                        item.setRechargeAmount(plan.getRecharge_amount());
                        item.setRechargeLongDesc(plan.getRecharge_long_desc());
                        item.setRechargeValidity(plan.getRecharge_validity());
                        planList.add(item);
                    }
                    // Redrawing this way works because the adapter set in onCreateView wraps
                    // planList itself.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetBrowsePlanResponseBean> call, Throwable t) {
                // getActivity is null once the fragment is detached, so the toast is skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * onAttach requires the host activity to implement this interface.
     */
    public interface OnTariffPlanSelectedListener {
        void onTariffPlanSelected(String amount);
    }
}
