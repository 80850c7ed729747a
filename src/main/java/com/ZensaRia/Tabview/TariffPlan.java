/*
 * Lets the user pick a mobile recharge plan, loading the plans from a remote plan-fetch URL and
 * showing one tab per recharge type. onCreate reads operator, circle and mobile number from the
 * launching intent, creates an empty adapter, then calls getFullTalktime(0). That call builds the
 * request URL and runs it asynchronously. When the response succeeds, the callback fills the
 * shared adapter with fragments and only then attaches it to the pager and tab strip. A fragment
 * reports a chosen amount through onTariffPlanSelected, which returns it to the caller and closes
 * the screen.
 */
package com.ZensaRia.Tabview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Adapter.ViewPagerAdapter;
import com.ZensaRia.Fragments.FullTalktime;
import com.ZensaRia.R;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetBrowsePlanResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TariffPlan extends AppCompatActivity implements FullTalktime.OnTariffPlanSelectedListener{
    /**
     * Created empty in setupViewPager and filled later by the network callback, so it must exist
     * before getFullTalktime runs.
     */
    ViewPagerAdapter adapter;
    private Toolbar toolbar;
    private String operator;
    private int circle;
    private String mobileNo;
    private String opeName;
    private String cirName;
    private TextView  titleView;
    private ViewPager viewPager;

    private SmartTabLayout tabLayout;
    private KProgressHUD hud;
    private HashMap<String,String> params= new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tariff_plan_layout);
        bindViews();

    }


    private void bindViews(){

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
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The launching intent must carry these extras; the operator code, circle code and mobile
        // number all go into the request URL.
        Bundle bundle=getIntent().getExtras();
        operator=bundle.getString("operatorCode");
        circle=bundle.getInt("circleCode");
        mobileNo=bundle.getString("mobile");
        opeName=bundle.getString("operatorName");
        cirName=bundle.getString("circleName");

        titleView=findViewById(R.id.toolbar_title);
        titleView.setText(opeName+" - "+cirName+" Plans");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to eight pages on each side of the current one alive, so switching among
        // recharge-type tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(8);
        setupViewPager(viewPager);
        tabLayout=(SmartTabLayout) findViewById(R.id.tabs);
        // The progress dialog must exist before getFullTalktime(0) below, because page 0 calls
        // hud.show().
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        getFullTalktime(0);
    }

    // Tabs are added later, once the plan list has been loaded
    private void setupViewPager(ViewPager viewPager) {

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
    }


    @Override
    public void onTariffPlanSelected(String amount) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Recharge Amount",amount);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();


    }

    public void getFullTalktime(int page){
        // Only the first page shows the spinner; any later page loads without it.
        if(page == 0) {
            hud.show();
        }
        // Operator, circle, mobile number and page are added as query parameters, while rctype is
        // sent empty.
        String url = "https://cyrusrecharge.in/API/CyrusPlanFatchAPI.aspx?APIID=YOUR_API_ID&PASSWORD=YOUR_API_PASSWORD&Operator_Code=" + operator + "&Circle_Code=" + circle + "&MobileNumber=" + mobileNo + "&rctype=&PageID=" + page + "&FORMAT=JSON/XML";
        // Only spaces are escaped, as %20, so a value such as a circle name with a space still
        // forms a usable URL; other characters pass through unchanged.
        String encodedUrl = url.replace(" ", "%20");
        APIService client = RetrofitBuilder.getClient().create(APIService.class);

        Call<GetBrowsePlanResponseBean> call = client.getBrosePlan(encodedUrl);
        call.enqueue(new Callback<GetBrowsePlanResponseBean>() {
            @Override
            public void onResponse(Call<GetBrowsePlanResponseBean> call, Response<GetBrowsePlanResponseBean> response) {
                // The spinner is dismissed on every response, before any parsing, so an error body
                // does not leave it spinning.
                hud.dismiss();
                if(response !=null){
                    try{
                        if(response.body()!=null){
                                // A status of "0" is treated as success; any other status leaves
                                // the pager without an adapter and shows no message.
                                if(response.body().getStatus().equals("0")){
                                    // One tab per distinct recharge type
                                    List<String> rctype = new ArrayList<>();
                                    for (int i=0; i<response.body().getPlanDescription().size(); i++){
                                        String rechargeType = response.body().getPlanDescription().get(i).getRecharge_type();

                                        // Tabs appear in the order their types first occur: types
                                        // [TOPUP, DATA, TOPUP] give two tabs, TOPUP then DATA.
                                        // Each fragment receives the whole plan list along with
                                        // its own type.
                                        if(i == 0) {
                                            rctype.add(rechargeType);
                                            adapter.addFragment(new FullTalktime().newInstance(operator,circle,mobileNo,rechargeType,response.body().getPlanDescription()), rechargeType);
                                        }else  if(!rctype.contains(rechargeType)){
                                            rctype.add(rechargeType);
                                            adapter.addFragment(new FullTalktime().newInstance(operator,circle,mobileNo,rechargeType,response.body().getPlanDescription()), rechargeType);
                                        }
                                    }
                                    // The adapter is attached only when at least one tab was
                                    // added; the tab strip needs the pager's adapter, so it is
                                    // bound after setAdapter.
                                    if(adapter != null && adapter.getCount() > 0) {
                                        viewPager.setAdapter(adapter);
                                        tabLayout.setViewPager(viewPager);
                                    }
                                }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<GetBrowsePlanResponseBean> call, Throwable t) {
                // On a network failure the spinner is closed and a short server-error toast is
                // shown.
                hud.dismiss();
                Toast.makeText(TariffPlan.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
