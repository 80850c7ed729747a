/*
 * Sets up the bus home screen as a ViewPager with two fragment pages, the search form first and
 * the contact page second, and ties a TabLayout to it so tabs and swipes stay in step.
 */
package com.ZensaRia.Bus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Adapter.ViewPagerAdapter;
import com.ZensaRia.Bus.fragment.HomeFragmentBus;
import com.ZensaRia.Bus.fragment.MainActivityFragment;
import com.ZensaRia.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Bus home, opened from the dashboard's bus button: the search form and the contact page as two
 * tabs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_home);
        setTitle("Bus");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragmentBus(), "Book Bus");
        adapter.addFragment(new MainActivityFragment(), "Contact Us");
        // TabLayout creates one tab per adapter page, titled by the adapter's page titles.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
