/*
 * A tab host for the three transfer kinds. It builds one TransferFragment per tab, each given a
 * FrgType argument of 6, 7 or 8, and passes them with their titles to a pager adapter through the
 * child fragment manager. The titles, fragments and tabs are linked by position, so their order
 * must match.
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

public class TransferMainFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    public TransferMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_out_station, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("Airport");
        titles.add("Railway Station");
        titles.add("Area/Hotel");
        ArrayList<Fragment> fragments = new ArrayList<>();

        TransferFragment airPortFrag = new TransferFragment();
        Bundle b = new Bundle();
        // TransferFragment maps 6, 7 and 8 to the airport, railway station and area/hotel group
        // names.
        b.putInt("FrgType", 6);
        airPortFrag.setArguments(b);


        TransferFragment railFrag = new TransferFragment();
        Bundle b1 = new Bundle();
        b1.putInt("FrgType", 7);
        railFrag.setArguments(b1);


        TransferFragment hotelAreaFrag = new TransferFragment();
        Bundle b2 = new Bundle();
        b2.putInt("FrgType", 8);
        hotelAreaFrag.setArguments(b2);


        fragments.add(airPortFrag);
        fragments.add(railFrag);
        fragments.add(hotelAreaFrag);


        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Airport"));
        tabLayout.addTab(tabLayout.newTab().setText("Railway Station"));
        tabLayout.addTab(tabLayout.newTab().setText("Area/Hotel"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // The tab count is read after the three tabs are added, so it is 3.
        Pager adapter = new Pager(getChildFragmentManager(), tabLayout.getTabCount(), titles, fragments);
        //binding view pager to adapter

        viewPager.setAdapter(adapter);
        // Page swipes update the selected tab; setupWithViewPager below then rebuilds the tabs
        // from the adapter.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //keeping tabs and pages in sync
        tabLayout.setupWithViewPager(viewPager);
    }

}
