/*
 * Serves as the dashboard after login. onCreate sets up five tab fragments and fires four fetches:
 * active services, banners, operators and circles. onResume rereads the stored credentials and
 * fetches the balance. Every call's parameters come from request, and each reply is written into
 * static fields of AppController, which HomeFragment and other screens read. The balance also sets
 * the menu title and, when the server reports a nonzero status, forces a logout.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Adapter.ViewPagerAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.GiftVoucher.VoucherTransactionHistory;
import com.ZensaRia.MainFragment.AccountFragment;
import com.ZensaRia.MainFragment.BusFragment;
import com.ZensaRia.MainFragment.HomeFragment;
import com.ZensaRia.MainFragment.MyQRFragment;
import com.ZensaRia.MainFragment.ShoppingFragment;
import com.ZensaRia.Models.ServiceModelBean;
import com.ZensaRia.OfflineBoxBased.OfflineBoxedTransactionHistory;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Shopping.OrderListActivity;
import com.ZensaRia.Shopping.ShoppingActivity;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetActiveServiceResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBalanceResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBannerResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetCircleResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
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

    /**
     * The menu is kept from onCreateOptionsMenu so the balance title can be set when a reply
     * arrives later. It is null until the menu is created.
     */
    private Menu menu;
    private PrefManager prefManager;
    private APIService apiService;
    /**
     * balanceAmt keeps the last balance text, so a menu created after the balance reply can still
     * show it.
     */
    private String UserID, Password, balanceAmt;
    /**
     * This default instance is replaced in onCreate by any HomeFragment the fragment manager
     * restored. After recreation, the adapter and the reply handlers then act on the fragment
     * actually on screen.
     */
    private HomeFragment home = new HomeFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is filled only when super.onCreate has restored saved state. On a first start
        // it is empty and the new instance is kept.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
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
        // Tabs appear in the order they are added: Home, Account, My QR, Shopping, then Bus.
        adapter.addFragment(home, "Home");
        adapter.addFragment(new AccountFragment(), "Account");
        adapter.addFragment(new MyQRFragment(), "My QR");
        adapter.addFragment(new ShoppingFragment(), "Shopping");
        adapter.addFragment(new BusFragment(), "Bus");
        viewPager.setAdapter(adapter);
        ((SmartTabLayout) findViewById(R.id.tabs)).setViewPager(viewPager);

        // These four calls run once per onCreate, without waiting on each other, so their replies
        // may arrive in any order. Their failures show nothing.
        getActiveService();
        getBanner();
        getOperator();
        getCircles();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        // Two menu resources are inflated into the same menu, and the item ids used below are
        // looked up across both.
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        // The check mark starts from the stored security flag.
        menu.findItem(R.id.action_app_lock).setChecked(prefManager.getIsSecurity());
        this.menu = menu;
        // If the balance arrived before the menu existed, updateMenuTitles did nothing at that
        // time, so the title is applied here instead.
        if (balanceAmt != null) {
            updateMenuTitles(balanceAmt);
        }
        return true;
    }

    // The menu reaches the screens no tile starts, and holds the app lock and the logout
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_app_lock) {
            // The flag is flipped and then read back, so the check mark matches what was saved.
            prefManager.setIsSecurity(!prefManager.getIsSecurity());
            item.setChecked(prefManager.getIsSecurity());
            return true;
        } else if (id == R.id.action_logout) {
            // The session is cleared before LoginActivity starts with no extras, so the user id
            // has to be typed again. The flags empty the whole task.
            prefManager.clearSession();
            Intent i = new Intent(MainActivity.this, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
            return true;
        }
        // Ids that menuIntent does not map, such as the balance item, return null and go to the
        // default handling.
        Intent intent = menuIntent(id);
        if (intent == null) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    private Intent menuIntent(int id) {
        if (id == R.id.action_profile) return new Intent(this, ProfileMainActivity.class);
        if (id == R.id.action_qr) return new Intent(this, QRCodeActivity.class);
        if (id == R.id.action_share_earn) return new Intent(this, ShareEarn.class);
        if (id == R.id.action_redeem) return new Intent(this, RedeemPointRequest.class);
        if (id == R.id.action_referral_history) return new Intent(this, RefferalHistory.class);
        if (id == R.id.action_distributor) return new Intent(this, BecomADirstributorActivity.class);
        if (id == R.id.action_disputes) return new Intent(this, RaiseDisputeSummary.class);
        if (id == R.id.action_pan) return new Intent(this, PANActivity.class);
        if (id == R.id.action_electricity) return new Intent(this, ElectricityActivity.class);
        if (id == R.id.action_water) return new Intent(this, WaterActivity.class);
        if (id == R.id.action_gas) return new Intent(this, GASActivity.class);
        if (id == R.id.action_gas_cylinder) return new Intent(this, GasCylenderActivity.class);
        if (id == R.id.action_landline) return new Intent(this, LandlineActivity.class);
        if (id == R.id.action_broadband) return new Intent(this, BroadBandActivity.class);
        if (id == R.id.action_datacard) return new Intent(this, DatacardActivity.class);
        if (id == R.id.action_cable_tv) return new Intent(this, CableTVActivity.class);
        if (id == R.id.action_fastag) return new Intent(this, FASTagActivity.class);
        if (id == R.id.action_loan_emi) return new Intent(this, LoanEMIActivity.class);
        if (id == R.id.action_education_fee) return new Intent(this, EducationFeeActivity.class);
        if (id == R.id.action_insurance) return new Intent(this, InsuranceActivity.class);
        if (id == R.id.action_voucher_history) return new Intent(this, VoucherTransactionHistory.class);
        if (id == R.id.action_offline_history) return new Intent(this, OfflineBoxedTransactionHistory.class);
        if (id == R.id.action_shop) return new Intent(this, ShoppingActivity.class);
        if (id == R.id.action_orders) return new Intent(this, OrderListActivity.class);
        // This chained ternary maps the five offline and AEPS items to FragmentHostActivity codes
        // 1 to 5. 0 means the id is none of them; for example, action_profile never gets here,
        // while action_balance yields 0 and so null.
        int frgType = id == R.id.action_offline_dth ? FragmentHostActivity.OFFLINE_DTH
                : id == R.id.action_offline_datacard ? FragmentHostActivity.OFFLINE_DATACARD
                : id == R.id.action_offline_balance_check ? FragmentHostActivity.OFFLINE_BALANCE_CHECK
                : id == R.id.action_offline_balance_transfer ? FragmentHostActivity.OFFLINE_BALANCE_TRANSFER
                : id == R.id.action_aeps_settlement ? FragmentHostActivity.AEPS_SETTLEMENT : 0;
        return frgType == 0 ? null : new Intent(this, FragmentHostActivity.class).putExtra("frgType", frgType);
    }

    private void updateMenuTitles(String amount) {
        if (menu != null) {
            // The rupee sign is prefixed to the server text, so "125.50" is shown as "₹ 125.50".
            menu.findItem(R.id.action_balance).setTitle("\u20b9 " + amount);
        }
    }

    @Override
    protected void onPause() {
        // The listener is removed before pausing so connectivity changes are not delivered to a
        // paused dashboard; onResume registers it again.
        AppController.getInstance().setConnectivityListener(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        // The stored details may have changed on another screen (a new mobile number)
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        // The balance is refreshed on every resume, for example after a payment on another screen.
        getBalance();
    }

    // The form every call here sends: Request = {MethodName, UserID, Password}, and DeviceID
    private HashMap<String, String> request(String methodName) {
        // The JSON text goes in "Request" and the device id in a separate "DeviceID" field. A
        // JSONException is only printed, and the map is returned with whatever entries were
        // already put.
        HashMap<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", methodName);
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            params.put("Request", jsonObject.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    // The dashboard's services: those the server keeps active, named and drawn as AppController maps them
    private void getActiveService() {
        apiService.getActiveService(request("GetActiveService")).enqueue(new Callback<GetActiveServiceResponseBean>() {
            @Override
            public void onResponse(Call<GetActiveServiceResponseBean> call, Response<GetActiveServiceResponseBean> response) {
                if (response.body() != null && response.body().getStatuscode().equals("TXN") && response.body().getData() != null) {
                    // The list is cleared only on a successful reply, so a failed call keeps the
                    // previous services. Types missing from AppController.serviceName are skipped,
                    // and the order follows the server's list.
                    AppController.serviceNameMain.clear();
                    for (GetActiveServiceResponseBean.DataBean service : response.body().getData()) {
                        if (AppController.serviceName.containsKey(service.getServiceTypeID())) {
                            ServiceModelBean modelBean = new ServiceModelBean();
                            modelBean.setServiceTypeIdMain(service.getServiceTypeID());
                            modelBean.setServiceNameMain(AppController.serviceName.get(service.getServiceTypeID()));
                            modelBean.setServiceIconMain(AppController.serviceIcon.get(service.getServiceTypeID()));
                            AppController.serviceNameMain.add(modelBean);
                        }
                    }
                }
                // HomeFragment builds its grids from these when its view is made: make it again
                if (home.getView() != null) {
                    // Detach and then attach, each committed immediately, tear down and rebuild
                    // HomeFragment's view at once. Allowing state loss lets this run even if the
                    // reply arrives after state was saved. This runs whenever the view exists,
                    // even when the reply carried no data.
                    getSupportFragmentManager().beginTransaction().detach(home).commitNowAllowingStateLoss();
                    getSupportFragmentManager().beginTransaction().attach(home).commitNowAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(Call<GetActiveServiceResponseBean> call, Throwable t) {
            }
        });
    }

    private void getBanner() {
        apiService.getBanner(request("GetBanner")).enqueue(new Callback<GetBannerResponseBean>() {
            @Override
            public void onResponse(Call<GetBannerResponseBean> call, Response<GetBannerResponseBean> response) {
                if (response.body() != null && response.body().getStatuscode().equals("TXN") && response.body().getData() != null) {
                    // The banner list is replaced only on a successful reply, and the fragment is
                    // asked to redraw only while its view exists.
                    AppController.banners.clear();
                    for (GetBannerResponseBean.DataBean banner : response.body().getData()) {
                        AppController.banners.add(banner.getBannerImage());
                    }
                    if (home.getView() != null) {
                        home.manageBanner();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBannerResponseBean> call, Throwable t) {
            }
        });
    }

    // Every operator; each recharge screen keeps those of its service type
    private void getOperator() {
        apiService.getOperator(request("GetOperators")).enqueue(new Callback<GetOperatorResponseBean>() {
            @Override
            public void onResponse(Call<GetOperatorResponseBean> call, Response<GetOperatorResponseBean> response) {
                if (response.body() != null && response.body().getStatuscode().equals("TXN") && response.body().getData() != null) {
                    // The whole list reference is replaced, so a screen that already holds the old
                    // list keeps that list.
                    AppController.operatorLists = new ArrayList<>(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GetOperatorResponseBean> call, Throwable t) {
            }
        });
    }

    // The circle spinners show circleList, whose first item is the prompt; circleListClass[i] is item i + 1
    private void getCircles() {
        apiService.getCircles(request("GetCircles")).enqueue(new Callback<GetCircleResponseBean>() {
            @Override
            public void onResponse(Call<GetCircleResponseBean> call, Response<GetCircleResponseBean> response) {
                if (response.body() != null && response.body().getStatuscode().equals("TXN") && response.body().getData() != null) {
                    AppController.circleListClass = new ArrayList<>(response.body().getData());
                    // A new list is built on each reply, so the prompt appears once. For circles A
                    // and B, circleList is ["Select Circle", A, B] and circleListClass is [A, B].
                    AppController.circleList = new ArrayList<>();
                    AppController.circleList.add("Select Circle");
                    for (GetCircleResponseBean.DataBean circle : AppController.circleListClass) {
                        AppController.circleList.add(circle.getCircleName());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCircleResponseBean> call, Throwable t) {
            }
        });
    }

    private void getBalance() {
        apiService.getBalance(request("GetBalance")).enqueue(new Callback<GetBalanceResponseBean>() {
            @Override
            public void onResponse(Call<GetBalanceResponseBean> call, Response<GetBalanceResponseBean> response) {
                // A null body is ignored and shows nothing.
                if (response.body() == null) {
                    return;
                }
                // A non-"TXN" code shows the server's status and leaves the session and the shown
                // balance as they were.
                if (!response.body().getStatuscode().equals("TXN")) {
                    showSeackBar(response.body().getStatus());
                } else if (response.body().getData() != null && response.body().getData().size() > 0) {
                    // Inside a "TXN" reply, the status of the first data entry decides: 0 keeps
                    // the session and any other value takes the logout branch.
                    if (response.body().getData().get(0).getStatus() == 0) {
                        AppController.walletBalanceBean = response.body().getData().get(0);
                        balanceAmt = AppController.walletBalanceBean.getBalance();
                        // The text must be plain numeric for parseDouble, for example "125.50",
                        // which gives 125.5.
                        AppController.walletAmount = Double.parseDouble(balanceAmt);
                        updateMenuTitles(balanceAmt);
                    } else {
                        // Session is no longer valid: log the user out
                        prefManager.clearSession();
                        Toast.makeText(MainActivity.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(MainActivity.this, LoginActivity.class);
                        // As with the menu logout, the flags empty the task so Back cannot return
                        // to the dashboard.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBalanceResponseBean> call, Throwable t) {
                // On failure the last shown balance stays in the menu and in AppController.
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });
    }

    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported; regaining it shows nothing.
        if (!isConnected) {
            showSeackBar(getResources().getString(R.string.internetNotConnect));
        }
    }
}
