/*
 * Hosts the local trip options as two swipeable tabs, full day and half day, each a LocalFragment
 * given its trip type (4 or 5) through the "FrgType" argument. It reuses the outstation screen's
 * layout, and the child fragment manager manages the pages through the Pager adapter.
 */
package com.ZensaRia.Cab_package.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Cab_package.Adapter.Pager;
import com.ZensaRia.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class LocalMainFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public LocalMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_out_station, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("Full Day");
        titles.add("Half Day");

        LocalFragment fullDay = new LocalFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("FrgType", 4);
        fullDay.setArguments(bundle1);
        LocalFragment halfDay = new LocalFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("FrgType", 5);
        halfDay.setArguments(bundle2);

        // Order matters: index 0 is full day and index 1 is half day, matching the titles list and
        // the tabs.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(fullDay);
        fragments.add(halfDay);

        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Full Day"));
        tabLayout.addTab(tabLayout.newTab().setText("Half Day"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = view.findViewById(R.id.pager);

        // tabLayout.getTabCount() is 2 here because of the two tabs added above, and that is the
        // count handed to Pager.
        final Pager adapter = new Pager(getChildFragmentManager(), tabLayout.getTabCount(), titles, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager rebuilds the tabs from the adapter and keeps tab selection and paging
        // in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
