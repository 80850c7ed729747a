package com.ZensaRia.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.TariffPlanAdapter;
import com.ZensaRia.R;
import com.ZensaRia.WebService.ResponseBean.GetBrowsePlanResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the mobile plans screen (TariffPlan): the plans of one recharge type out of the list
 * the screen loaded. Tapping a plan's amount hands it to the screen.
 */
public class FullTalktime extends Fragment {
    private OnTariffPlanSelectedListener tariffPlanSelectedListener;

    /** The type and the plans go in the arguments, so that a re-created tab lists them again. */
    public FullTalktime newInstance(String operatorCode, int circle, String mobile, String rechargeType,
                                    List<GetBrowsePlanResponseBean.PlanDescriptionBean> planList) {
        Bundle args = new Bundle();
        args.putString("rechargeType", rechargeType);
        args.putSerializable("planList", new ArrayList<>(planList));
        setArguments(args);
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tariffPlanSelectedListener = (OnTariffPlanSelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tariff_plan, container, false);
        String rechargeType = getArguments().getString("rechargeType");
        List<GetBrowsePlanResponseBean.PlanDescriptionBean> list = new ArrayList<>();
        for (GetBrowsePlanResponseBean.PlanDescriptionBean plan
                : (List<GetBrowsePlanResponseBean.PlanDescriptionBean>) getArguments().getSerializable("planList")) {
            if (plan.getRecharge_type().equals(rechargeType)) {
                list.add(plan);
            }
        }
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new TariffPlanAdapter(list, recyclerView, tariffPlanSelectedListener));
        return v;
    }

    public interface OnTariffPlanSelectedListener {
        void onTariffPlanSelected(String amount);
    }
}
