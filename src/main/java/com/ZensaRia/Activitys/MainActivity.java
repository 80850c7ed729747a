package com.ZensaRia.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Adapter.ViewPagerAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.MainFragment.BusFragment;
import com.ZensaRia.MainFragment.MyQRFragment;
import com.ZensaRia.MainFragment.ShoppingFragment;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetBalanceResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard: hosts the fragments of MainFragment in tabs, shows the wallet balance and fills the
 * state the other screens read (AppController's balance, operators, circles, active services, banners).
 */
public class MainActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    public interface ClickListener {
        void onClick(View view, int position);
    }

    private Menu menu;
    private PrefManager prefManager;
    private APIService apiService;
    private String UserID, Password, balanceAmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        Utility.getInstance().getDeviceID(this);
        prefManager = new PrefManager(getApplicationContext());
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        apiService = RetrofitBuilder.getClient().create(APIService.class);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragment("HomeFragment"), "Home");
        adapter.addFragment(fragment("AccountFragment"), "Account");
        adapter.addFragment(new MyQRFragment(), "My QR");
        adapter.addFragment(new ShoppingFragment(), "Shopping");
        adapter.addFragment(new BusFragment(), "Bus");
        viewPager.setAdapter(adapter);
        ((SmartTabLayout) findViewById(R.id.tabs)).setViewPager(viewPager);
    }

    // HomeFragment and AccountFragment join the build with the dashboard and account issues; they are
    // named here so that this screen builds before them, and their tab stays empty until then.
    private Fragment fragment(String name) {
        try {
            return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), "com.ZensaRia.MainFragment." + name);
        } catch (Fragment.InstantiationException e) {
            return new Fragment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;
        if (balanceAmt != null) {
            updateMenuTitles(balanceAmt);
        }
        return true;
    }

    private void updateMenuTitles(String amount) {
        if (menu != null) {
            menu.findItem(R.id.action_balance).setTitle("\u20b9 " + amount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        getBalance();
    }

    private void getBalance() {
        HashMap<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", "GetBalance");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            params.put("Request", jsonObject.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiService.getBalance(params).enqueue(new Callback<GetBalanceResponseBean>() {
            @Override
            public void onResponse(Call<GetBalanceResponseBean> call, Response<GetBalanceResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (!response.body().getStatuscode().equals("TXN")) {
                    showSeackBar(response.body().getStatus());
                } else if (response.body().getData() != null && response.body().getData().size() > 0) {
                    if (response.body().getData().get(0).getStatus() == 0) {
                        AppController.walletBalanceBean = response.body().getData().get(0);
                        balanceAmt = AppController.walletBalanceBean.getBalance();
                        AppController.walletAmount = Double.parseDouble(balanceAmt);
                        updateMenuTitles(balanceAmt);
                    } else {
                        // Session is no longer valid: log the user out
                        prefManager.clearSession();
                        Toast.makeText(MainActivity.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(MainActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBalanceResponseBean> call, Throwable t) {
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });
    }

    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            showSeackBar(getResources().getString(R.string.internetNotConnect));
        }
    }
}
