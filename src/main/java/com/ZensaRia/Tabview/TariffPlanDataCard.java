/*
 * Lets the user pick a data-card plan from two fixed tabs, one for 2G and one for 3G. onCreate
 * reads the operator and circle from the launching intent, builds both fragments and sets the
 * adapter before the tab strip is linked to the pager. A selected amount comes back through
 * onTariffPlanSelected and is returned to the caller as the activity result.
 */
package com.ZensaRia.Tabview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Adapter.ViewPagerAdapter;
import com.ZensaRia.Fragments.TariffPlanDTHFragment;
import com.ZensaRia.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TariffPlanDataCard extends AppCompatActivity implements TariffPlanDTHFragment.OnTariffPlanSelectedListener{

    private Toolbar toolbar;
    private String operator;
    private ViewPager viewPager;
    private int circle;
    private String cirName;
    private SmartTabLayout tabLayout;
    private String operName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tariff_plan_layout);

        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Bundle bundle=getIntent().getExtras();
        operator=bundle.getString("operatorCode");
        circle=bundle.getInt("circleCode");
        cirName=bundle.getString("circleName");
        operName=bundle.getString("operatorName");
        getSupportActionBar().setTitle(operName+" - "+cirName+ " Plans");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of two is more than enough to keep both tabs alive.
        viewPager.setOffscreenPageLimit(2);
        setupViewPager(viewPager);

        tabLayout=(SmartTabLayout) findViewById(R.id.tabs);
        // Linking must follow setupViewPager, since the tab strip takes its titles from the
        // adapter already set on the pager.
        tabLayout.setViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The fragment receives the short type "2G", while the tab title shows "2G Plan"; the 3G
        // tab follows the same pattern.
        adapter.addFragment(new TariffPlanDTHFragment().newInstance(operator,circle,"2G"), "2G Plan");
        adapter.addFragment(new TariffPlanDTHFragment().newInstance(operator,circle,"3G"), "3G Plan");


        viewPager.setAdapter(adapter);
    }


    @Override
    public void onTariffPlanSelected(String amount) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Recharge Amount",amount);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();


    }
}
