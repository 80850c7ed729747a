/*
 * Lets the user pick a DTH plan from four fixed tabs, one for each pack length. onCreate reads the
 * operator and circle from the launching intent, builds the four fragments and attaches them to
 * the pager before linking the tab strip. Each fragment calls back through onTariffPlanSelected,
 * which returns the chosen amount to the caller and closes the screen.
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

public class TariffPlanDTH extends AppCompatActivity implements TariffPlanDTHFragment.OnTariffPlanSelectedListener{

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
        // The launching intent must carry the operator code, circle code and both names; the names
        // only feed the title.
        Bundle bundle=getIntent().getExtras();
        operator=bundle.getString("operatorCode");
        operName=bundle.getString("operatorName");
        cirName=bundle.getString("circleName");
        circle=bundle.getInt("circleCode");
        getSupportActionBar().setTitle(operName+" - "+cirName+ " Plans");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of four keeps every one of the four pack tabs alive once loaded.
        viewPager.setOffscreenPageLimit(4);
        setupViewPager(viewPager);

        tabLayout=(SmartTabLayout) findViewById(R.id.tabs);
        // The tab strip reads titles from the pager's adapter, so it is linked only after
        // setupViewPager has set it.
        tabLayout.setViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The pack name is passed both to the fragment and as the tab title, so each tab's label
        // matches the plan group its fragment is given.
        adapter.addFragment(new TariffPlanDTHFragment().newInstance(operator,circle,"Monthly Pack"), "Monthly Pack");
        adapter.addFragment(new TariffPlanDTHFragment().newInstance(operator,circle,"3 Month Packs"), "3 Month Packs");
        adapter.addFragment(new TariffPlanDTHFragment().newInstance(operator,circle,"6 Month Packs"), "6 Month Packs");
        adapter.addFragment(new TariffPlanDTHFragment().newInstance(operator,circle,"Annual Packs"), "Annual Packs");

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
