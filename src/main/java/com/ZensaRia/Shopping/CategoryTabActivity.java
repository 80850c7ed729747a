/*
 * Builds a tabbed pager of CategoryListFragment pages from a category list passed in the intent
 * under "ProductDetail", making one tab per distinct title. It opens on the tab of the entry at
 * the "position" extra. bindViews must run before manageData. It sets up the toolbar, reads the
 * operator, circle and mobile extras, creates the ViewPagerAdapter through setupViewPager, and
 * finds the pager and SmartTabLayout that manageData fills. The activity implements
 * CategoryListFragment.OnCategorySelectedListener with an empty body.
 */
package com.ZensaRia.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Adapter.ViewPagerAdapter;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.Fragment.CategoryListFragment;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetCategoryResponseBean;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryTabActivity extends AppCompatActivity implements CategoryListFragment.OnCategorySelectedListener {
    private TextView titleView;
    private Toolbar toolbar;
    ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private KProgressHUD hud;
    private HashMap<String, String> params = new HashMap<>();
    private String operator, opeName, cirName, mobileNo;
    private int circle;
    private SmartTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_tab_layout);

        bindViews();
        manageData();
    }

    @SuppressWarnings("ConstantConditions")
    private void manageData() {
        // This is an unchecked cast of the serializable extra; when the extra is absent the result
        // is null and no tabs are built.
        List<GetCategoryResponseBean.DataBean> updateDataLis = (List<GetCategoryResponseBean.DataBean>) getIntent().getSerializableExtra("ProductDetail");

        if (updateDataLis != null && updateDataLis.size() > 0) {
            ArrayList<String> titleTemp = new ArrayList<>();
            // For titles A, B, A, C this loop adds three tabs, A, B and C. The second A entry's
            // category ID gets no page of its own.
            for (int i = 0; i < updateDataLis.size(); i++) {
                String title =  updateDataLis.get(i).getTitle();

                // one tab per distinct category title
                if (i == 0) {
                    titleTemp.add(title);
                    adapter.addFragment(CategoryListFragment.newInstance(String.valueOf(updateDataLis.get(i).getCategoryID())), title);
                } else if (!titleTemp.contains(title)) {
                    titleTemp.add(title);
                    adapter.addFragment(CategoryListFragment.newInstance(String.valueOf(updateDataLis.get(i).getCategoryID())), title);
                }
            }
            // The adapter is attached only when at least one fragment was added. The tab of the
            // tapped category is shown first.
            if (adapter != null && adapter.getCount() > 0) {
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
                // The position indexes the full incoming list, and that entry's title is then
                // looked up in titleTemp to get the tab index. For example, titles A, B, A with
                // position 2 give title A, which maps to tab 0.
                viewPager.setCurrentItem(titleTemp.indexOf(updateDataLis.get(getIntent().getIntExtra("position", 0)).getTitle()));
            }
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // These extras are stored in fields, but within this class they are only assigned.
        Bundle bundle = getIntent().getExtras();
        operator = bundle.getString("operatorCode");
        circle = bundle.getInt("circleCode");
        mobileNo = bundle.getString("mobile");
        opeName = bundle.getString("operatorName");
        cirName = bundle.getString("circleName");

        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Category");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Up to 8 pages on each side of the current one stay created, so their fragments are not
        // rebuilt while the user swipes.
        viewPager.setOffscreenPageLimit(8);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);

        // The HUD is configured here, but it is never shown within this class.
        hud = KProgressHUD.create(CategoryTabActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

    }

    /**
     * This only creates the adapter; manageData attaches it to the pager after fragments have been
     * added.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public void OnCategorySelected(String Category, String SubCategory) {

    }

    /**
     * This declares the same callback signature as
     * CategoryListFragment.OnCategorySelectedListener; the activity implements the fragment's
     * version.
     */
    public interface OnCategorySelectedListener {
        void OnCategorySelected(String Category, String SubCategory);
    }
}
