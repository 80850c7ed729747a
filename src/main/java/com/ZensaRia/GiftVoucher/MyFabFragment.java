/*
 * Builds a category filter sheet from the fixed CATEGORIES array and writes the user's choice back
 * into the activity's filter map. onCreateView adds one CheckBox per category to ll_category. It
 * ticks those already listed under "category" in the map that
 * GiftVoucherActivity.getApplied_filters returns. The apply button collects the ticked labels in
 * array order, updates that map and passes it to closeFilter.
 */
package com.ZensaRia.GiftVoucher;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ZensaRia.R;
import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The category filter sheet of GiftVoucherActivity: one tick box per category, ticked as the
 * activity's applied filters say. Apply stores the ticked names under "category" in those filters
 * (no entry when none is ticked) and sends them to the activity's onResult.
 */
public class MyFabFragment extends AAH_FabulousFragment {

    /**
     * This order sets both the order of the boxes and the order of the names saved on apply. The
     * labels double as the saved filter values, so renaming one stops it from matching names saved
     * earlier.
     */
    private static final String[] CATEGORIES = {"Entertainment", "F&B", "Fashion&Lifestyle", "Grocery",
            "Health&Beauty", "Jewellery", "Luxury", "Online Shopping", "Retail", "Subscription", "Travel&Leisure",
            "Wellness"};

    public static MyFabFragment newInstance() {
        return new MyFabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_view, container, false);
        // The cast means the sheet only works when hosted by GiftVoucherActivity.
        final ArrayMap<String, List<String>> applied_filters = ((GiftVoucherActivity) getActivity()).getApplied_filters();
        LinearLayout ll_category = view.findViewById(R.id.ll_category);
        final List<CheckBox> checkBoxes = new ArrayList<>();
        for (String category : CATEGORIES) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(category);
            // A missing "category" entry leaves every box unticked. Matching is exact string
            // equality with the labels.
            checkBox.setChecked(applied_filters.get("category") != null && applied_filters.get("category").contains(category));
            ll_category.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        view.findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selected = new ArrayList<>();
                for (CheckBox checkBox : checkBoxes) {
                    if (checkBox.isChecked()) {
                        // The box text is what gets saved. For example, ticking Grocery and
                        // Travel&Leisure saves ["Grocery", "Travel&Leisure"] in CATEGORIES order.
                        selected.add(checkBox.getText().toString());
                    }
                }
                // Removing the key instead of storing an empty list keeps "no entry" as the only
                // way to mean no category filter.
                if (selected.isEmpty()) {
                    applied_filters.remove("category");
                } else {
                    applied_filters.put("category", selected);
                }
                closeFilter(applied_filters);
            }
        });
        return view;
    }
}
