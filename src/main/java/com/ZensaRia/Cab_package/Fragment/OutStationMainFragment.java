/*
 * Builds a three-tab outstation screen. The round trip, one way and multicity pages are created
 * with "FrgType" 1, 2 and 3 and given, with their titles, to a Pager on the child fragment
 * manager. The tab layout and view pager are linked in both directions, so swiping and tapping
 * stay in step.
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

public class OutStationMainFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_out_station, container, false);
        bindView(view);
        return view;
    }
    private void bindView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Round Trip"));
        tabLayout.addTab(tabLayout.newTab().setText("One Way"));
        tabLayout.addTab(tabLayout.newTab().setText("Multicity"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) view.findViewById(R.id.pager);


        // RoundTripkFragment backs both of the first two pages, and only the "FrgType" argument
        // tells round trip from one way.
        RoundTripkFragment roundTripFragment = new RoundTripkFragment();
        Bundle bundleForTower1 = new Bundle();
        bundleForTower1.putInt("FrgType", 1);
        roundTripFragment.setArguments(bundleForTower1);

        RoundTripkFragment oneWayFragment = new RoundTripkFragment();
        Bundle bundleForTowerB = new Bundle();
        bundleForTowerB.putInt("FrgType", 2);
        oneWayFragment.setArguments(bundleForTowerB);



        MulticityOutstationFragment multicityOutstationFragment = new MulticityOutstationFragment();
        Bundle bundleForTowerC = new Bundle();
        bundleForTowerC.putInt("FrgType", 3);
        multicityOutstationFragment.setArguments(bundleForTowerC);


        // Titles and fragments are matched by index, so these two lists must keep the same order.
        final ArrayList<String> towerNames = new ArrayList<>();
        towerNames.add("Round Trip");
        towerNames.add("One Way");
        towerNames.add("Multicity");

        ArrayList<Fragment> viewAllTowerFragList = new ArrayList<Fragment>();
        viewAllTowerFragList.add(roundTripFragment);
        viewAllTowerFragList.add(oneWayFragment);
        viewAllTowerFragList.add(multicityOutstationFragment);

        Pager adapter = new Pager(getChildFragmentManager(), tabLayout.getTabCount(), towerNames, viewAllTowerFragList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager rebuilds the tabs from the adapter, replacing the ones added by hand
        // at the top of bindView.
        tabLayout.setupWithViewPager(viewPager);
    }
}
