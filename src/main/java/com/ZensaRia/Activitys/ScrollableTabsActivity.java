/*
 * Hosts a three-page swipeable screen (remitter, beneficiary and transaction-summary fragments)
 * under a toolbar whose custom title follows the tapped tab, and shows the wallet balance as the
 * title of an options-menu item. bindView wires the views, builds the pager and reads the stored
 * user ID and password. onResume then requests the balance each time the screen returns to the
 * foreground. A successful reply updates the shared wallet amount and the menu title. A non-zero
 * record status instead clears the stored session and sends the user back to login, and the API
 * client is shared through BaseActivity and built lazily.
 */
package com.ZensaRia.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Adapter.ViewPagerAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Fragments.BeneficiaryFragment;
import com.ZensaRia.Fragments.DMRTransactionSummarryFragment;
import com.ZensaRia.Fragments.RemitterFragment;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetBalanceResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScrollableTabsActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private Toolbar toolbar;
    /**
     * Kept from onCreateOptionsMenu so the balance reply can retitle the balance item; it stays
     * null until the menu has been created.
     */
    private Menu menu;
    private KProgressHUD hud;
    /**
     * Credentials are loaded from PrefManager in bindView and sent with every balance request, so
     * bindView must run before getBalance.
     */
    private String UserID, Password,balanceAmt;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tariff_plan_layout);

        bindView();
    }

    private void bindView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation arrow closes this activity rather than opening a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The built-in title is hidden so that the custom toolbar_title view carries the page
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = (TextView) findViewById(R.id.toolbar_title);


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        PrefManager prefManager = new PrefManager(getApplicationContext());
        // The initial title matches page 0, the remitter fragment.
        titleView.setText("Remitter Detail");

        // With only three pages, a limit of 3 keeps every fragment alive once it has been created.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);

        tabLayout = (SmartTabLayout) findViewById(R.id.tabs);
        // Links the tab strip to the pager so tab taps and swipes select the same page.
        tabLayout.setViewPager(viewPager);
        hud = KProgressHUD.create(ScrollableTabsActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(120);

        // Only a tap updates the title, not a swipe. Positions follow the order set in
        // setupViewPager, so reordering the fragments there needs matching cases here.
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                switch (position) {
                    case 0:
                        titleView.setText("Remitter Detail");
                        break;
                    case 1:
                        titleView.setText("Beneficiary List");
                        break;
                    case 2:
                        titleView.setText("DMR Transaction");
                        break;
                }
            }
        });


        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
    }

    /**
     * The order of addFragment calls fixes page positions 0, 1 and 2, which the tab click listener
     * relies on.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new RemitterFragment(), "Remitter");
        adapter.addFragment(new BeneficiaryFragment(), "Beneficiary");
        adapter.addFragment(new DMRTransactionSummarryFragment(), "Transaction");
        viewPager.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;
        return true;
    }

    /**
     * Sets the balance item title to the rupee sign plus the amount; for example, "250.00" becomes
     * "₹ 250.00". It does nothing if the reply arrives before the menu is inflated.
     */
    private void updateMenuTitles(String amount) {

        if (menu != null) {
            menu.findItem(R.id.action_balance).setTitle("\u20b9 " + amount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the balance shown is refreshed each time it
        // becomes visible again.
        getBalance();
    }

    /**
     * Wraps a GetBalance JSON request carrying the stored credentials in the Request form field,
     * adds the device ID, and sends it asynchronously.
     */
    private void getBalance() {
        HashMap<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject = new JSONObject();
            jsonObject.put("MethodName", "GetBalance");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);

            params = new HashMap<>();
            params.put("Request", jsonObject.toString());
            params.put("DeviceID", AppController.deviceID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The client lives in a static field on BaseActivity and is built here only if no other
        // screen has created it yet.
        if (BaseActivity.apiService == null) {
            BaseActivity.apiService = RetrofitBuilder.getClient().create(APIService.class);
        }
        Call<GetBalanceResponseBean> call = BaseActivity.apiService.getBalance(params);

        call.enqueue(new Callback<GetBalanceResponseBean>() {
            @Override
            public void onResponse(Call<GetBalanceResponseBean> call, Response<GetBalanceResponseBean> response) {
                hud.dismiss();
                if (response != null) {
                    try {
                        if (response.body() != null) {

                            // Only a TXN status code counts as success; any other code shows the
                            // server's status text in a snackbar.
                            if (response.body().getStatuscode().equals("TXN")) {
                                if (response.body().getData() != null && response.body().getData().size() > 0) {

                                    // A record status of 0 means the balance is valid; any other
                                    // value is handled as an ended session.
                                    if (response.body().getData().get(0).getStatus() == 0) {

                                        balanceAmt = response.body().getData().get(0).getBalance();
                                        // Stored in AppController for other screens. A non-numeric
                                        // balance throws here, and the surrounding catch ends the
                                        // handling before the menu is updated.
                                        AppController.walletAmount = Double.parseDouble(balanceAmt);

                                        updateMenuTitles(balanceAmt);
                                    } else {
                                        // Session is no longer valid: log the user out
                                        Context context = getApplicationContext();
                                        PrefManager prefManager;

                                        prefManager = new PrefManager(context);
                                        prefManager.clearSession();

                                        Toast.makeText(ScrollableTabsActivity.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();

                                        Intent i = new Intent(ScrollableTabsActivity.this, LoginActivity.class);
                                        // NEW_TASK with CLEAR_TASK empties the back stack, so
                                        // pressing back from login cannot reopen screens from the
                                        // logged-out session.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        finish();
                                    }
                                }
                            } else {

                                showSeackBar(response.body().getStatus());

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<GetBalanceResponseBean> call, Throwable t) {
                hud.dismiss();
                // Network and conversion failures both show the generic server-error text.
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * Shows a long snackbar anchored to the toolbar view.
     */
    private void showSeackBar(String message) {

        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }
}
