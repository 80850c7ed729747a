package com.ZensaRia.Cab_package.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Serves prebuilt fragments with a parallel list of tab titles.
 */
public class Pager extends FragmentStatePagerAdapter {

    //integer to count number of tabs
    int tabCount;

    ArrayList<String> titleName = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    //Constructor to the class
    public Pager(FragmentManager fm, int tabCount, ArrayList<String> titleName, ArrayList<Fragment> fragments) {
        super(fm);
        //Initializing tab count
        this.tabCount = tabCount;
        this.titleName = titleName;
        this.fragments = fragments;
    }

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {

        // getCount reports tabCount rather than the list sizes. Both fragments and titleName need
        // at least tabCount entries.
        return fragments.get(position);


    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleName.get(position);
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }
}
