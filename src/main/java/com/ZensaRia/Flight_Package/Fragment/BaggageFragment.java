/*
 * Lists the additional services of one type, such as baggage or meals, and lets the user pick a
 * quantity for each service code before storing the picks in AppController. onCreateView first
 * runs bindView, which reads the type from the arguments. It then runs bindRecylcerView, which
 * filters AppController.additionalService down to entries of that type and hands them to
 * BaggageListAdapter. Plus and minus taps from the adapter change each entry's totalCount in
 * place, and every add is capped by the number of passengers. Done copies the filtered list into
 * the baggage or meals slot and closes the activity; an empty list instead shows an alert that
 * also closes it.
 */
package com.ZensaRia.Flight_Package.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Adapter.BaggageListAdapter;
import com.ZensaRia.Flight_Package.Utils.AdditionalServiceListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetAdditionalServicesResponseBeanNew;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.Utility;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class BaggageFragment extends Fragment {
    private RecyclerView recyBaggage;
    private Context context;
    private TextView txtDone;
    private KProgressHUD hud;
    private BaggageListAdapter baggageListAdapter;

    /**
     * Service type to show, compared case-insensitively with each entry's type; set from the
     * arguments in bindView.
     */
    String typeMain = "";
    /**
     * Entries of typeMain; their totalCount fields hold the user's picks, and these same objects
     * are what Done stores.
     */
    List<GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean> ssrResponseFiltter;

    /**
     * Only the first string is stored, under the key "type".
     */
    public static BaggageFragment newInstance(final String type, String typeO) {
        final Bundle args = new Bundle();
        args.putString("type", type);
        BaggageFragment mealFragment = new BaggageFragment();
        mealFragment.setArguments(args);
        return mealFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.fragment_baggage, container, false);
        bindView(dialogView);
        bindRecylcerView();
        return dialogView;
    }

    private void showToast(String message) {
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

    private void bindRecylcerView() {
        // Rebuilt on each view creation so the list holds only the entries of the current type.
        ssrResponseFiltter = new ArrayList<>();

        for (GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean response : AppController.additionalService) {
            if (response.getType().equalsIgnoreCase(typeMain)) {
                ssrResponseFiltter.add(response);
            }
        }
        // With no matching entries there is nothing to pick, so the user is told and the activity
        // closes.
        if (ssrResponseFiltter.size() > 0) {
            baggageListAdapter = new BaggageListAdapter(getActivity(), ssrResponseFiltter, new AdditionalServiceListner() {
                @Override
                public void onSelected(int position, GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean response, int type) {
                    // type 1 adds one of the tapped service; type 2 removes one.
                    if (type == 1) {
                        int totalPSngerSelected = AppController.selectedAdult_Flight_List.getAdults() + AppController.selectedAdult_Flight_List.getChildrens() + AppController.selectedAdult_Flight_List.getInfant();
                        int count = 0;
                        for (int i = 0; i < ssrResponseFiltter.size(); i++) {
                            // Sums picks across all service codes, so the cap counts every item of
                            // this type together; with 3 passengers and counts of 2 and 1 the sum
                            // is 3, and the add is refused.
                            count += ssrResponseFiltter.get(i).getTotalCount();
                        }

                        // at most one selection per passenger
                        if (count < totalPSngerSelected)
                        {

                            for (int i = 0; i < ssrResponseFiltter.size(); i++) {
                                // Matches by service code rather than by position, raising every
                                // entry that shares the tapped code.
                                if (ssrResponseFiltter.get(i).getServiceCode().equalsIgnoreCase(response.getServiceCode())) {
                                    ssrResponseFiltter.get(i).setTotalCount(ssrResponseFiltter.get(i).getTotalCount() + 1);
                                }
                            }
                        } else {
                            showToast(typeMain + "s allowed only " + totalPSngerSelected);
                        }
                    } else if (type == 2) {
                        for (int i = 0; i < ssrResponseFiltter.size(); i++) {
                            if (ssrResponseFiltter.get(i).getServiceCode().equalsIgnoreCase(response.getServiceCode())) {
                                // Floors at zero, so removing from an unpicked service leaves it
                                // at 0.
                                ssrResponseFiltter.get(i).setTotalCount(ssrResponseFiltter.get(i).getTotalCount() == 0 ? 0 : ssrResponseFiltter.get(i).getTotalCount() - 1);
                            }

                        }
                    }
                    // Redraws the whole list so the counts shown by the adapter follow the changed
                    // entries.
                    baggageListAdapter.notifyDataSetChanged();
                }
            });
            recyBaggage.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyBaggage.setAdapter(baggageListAdapter);
        } else {
            Utility.getInstance().showDialogAlert(context, "Alert..!", "No " + typeMain + "s Available", "Ok", new DialoInterfaceClickListner() {
                @Override
                public void onclick(boolean click, String msg) {
                    getActivity().finish();
                }
            });
        }

    }

    private void bindView(View dialogView) {
        // Must run before bindRecylcerView, which filters on typeMain.
        typeMain = getArguments().getString("type");
        recyBaggage = (RecyclerView) dialogView.findViewById(R.id.recyBaggage);
        txtDone = (TextView) dialogView.findViewById(R.id.txtDone);
        context = getActivity();
        hud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait...").setMaxProgress(100);

        hud.setProgress(90);
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "Baggage" and "Meal" are stored; any other type leaves the screen open.
                if (typeMain.equalsIgnoreCase("Baggage")) {
                    // Assigns the same list object, so the stored entries are the ones edited
                    // here.
                    AppController.additionalServiceBaggange = ssrResponseFiltter;
                    getActivity().finish();
                } else if (typeMain.equalsIgnoreCase("Meal")) {
                    AppController.additionalServiceMeals = ssrResponseFiltter;
                    getActivity().finish();
                }
            }
        });
    }

}
