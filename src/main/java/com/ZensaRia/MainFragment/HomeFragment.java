/*
 * Builds the home screen: a wallet shortcut grid, three service grids filled from the shared
 * service list in AppController, and a banner slider, then routes each tapped tile to a screen by
 * its numeric service type id. Banking tiles start two chained onboarding flows. The AEPS chain
 * runs on Retrofit callbacks, while the MicroATM chain runs through execute and the tag-switched
 * onResponseHandler. Each lookup step stores BC details (bcId, saltKey, secretKey, bcEmail,
 * bcPhone, cpID) in fields that later steps put into intents, so a launch method only works after
 * its lookup step has filled them. onActivityResult handles the results of the AEPS screens, the
 * external MicroATM app and the QR scanner.
 */
package com.ZensaRia.MainFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Activitys.AEPSOnBoardActivity;
import com.ZensaRia.Activitys.AddFundRequestHistory;
import com.ZensaRia.Activitys.AddMoneyInWallet;
import com.ZensaRia.Activitys.AllRechargeActivity;
import com.ZensaRia.Activitys.DMRLogin;
import com.ZensaRia.Activitys.DTHActivity;
import com.ZensaRia.Activitys.FundTransferActivity;
import com.ZensaRia.Activitys.MobileActivity;
import com.ZensaRia.Activitys.PANActivity;
import com.ZensaRia.Activitys.RaiseDisputeActivity;
import com.ZensaRia.Activitys.RechargeHistory;
import com.ZensaRia.Activitys.ReciptActivity;
import com.ZensaRia.Activitys.TransactionHistory;
import com.ZensaRia.Activitys.UploadActivity;
import com.ZensaRia.Adapter.RechargeListAdapter;
import com.ZensaRia.Adapter.WalletItemAdapter;
import com.ZensaRia.Bus.MainActivity;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.DMTNew.Activity.DmtNewLogin;
import com.ZensaRia.Dialogs.DialogUtils;
import com.ZensaRia.Flight_Package.Activity.Flight_MainActivity;
import com.ZensaRia.GiftVoucher.GiftVoucherActivity;
import com.ZensaRia.Models.ServiceModelBean;
import com.ZensaRia.OfflineBoxBased.Offline_FragmentsActivity;
import com.ZensaRia.R;
import com.ZensaRia.UPI.UPIActivity;
import com.ZensaRia.Utils.BaseFragment;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.GetServiceSelectedListner;
import com.ZensaRia.Utils.GridSpacingItemDecoration;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.DMT_3AEPS.DMTAEPS_APIService;
import com.ZensaRia.WebService.DMT_3AEPS.GetCheckBCidViaMobileResponseBean;
import com.ZensaRia.WebService.DMT_3AEPS.GetCheckBcIDResponseBean;
import com.ZensaRia.WebService.DMT_3AEPS.GetDeductChargeAEPSResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetActiveServiceResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetCheckKYCResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.WebService.RetrofitBuilderCyrus;
import com.ZensaRia.newaeps3.aepsregistration.AepsRegistrationActivity;
import com.ZensaRia.Hotel.slider.MainDashboardSliderAdapter;
import com.ZensaRia.Hotel.slider.PicassoImageLoadingService;
import com.aeps.cyrus_aeps_lib.DeshboradActivity;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.egram.aepslib.DashboardActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.Slider;

/**
 * Overrides BaseFragment's onResponseHandler and onErrorResponseHandler. The string tag given to
 * execute names the switch case in onResponseHandler that handles each reply, so a new request
 * type needs both a tag and a matching case.
 */
public class HomeFragment extends BaseFragment {
    public static final String PREFS_NAME = "LoginPrefs";
    /**
     * Login credentials read from PrefManager. They are sent inside JSON Request bodies by the
     * AEPS, KYC, token and MicroATM detail calls.
     */
    private String Password;
    private String UserID;
    RechargeListAdapter adapter_BankingService;
    RechargeListAdapter adapter_TravelService;
    RechargeListAdapter adapter_rechargeService;
    private APIService apiService;
    private SwitchCompat appSecurity;
    private String balanceAmt;
    private Slider bannerSlider;
    private ImageView btn_bus;
    private RecyclerView card_Travel;
    private Context context;
    DMTAEPS_APIService dmtaeps_apiService;
    /**
     * Shared progress indicator. Several request methods replace it with a fresh instance before
     * showing it, and every response and failure path dismisses it through this field. The field
     * must therefore hold the indicator that is showing while a request is in flight.
     */
    private KProgressHUD hud;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private CoordinatorLayout mainView;
    /**
     * Member type from the stored user details. In a B2B app, value "6" sends the Transfer Fund
     * shortcut to the fund request history instead of the fund transfer screen.
     */
    private String memberTypeID;
    private Menu menu;
    private String packageId;
    /**
     * Request map that CallAPIValidateMarchentMATM, getauthokey, CallAPICheckKYC and
     * CallAPIMicroATM each rebuild before sending.
     */
    private HashMap<String, String> params;
    private PrefManager prefManager;
    private RecyclerView rcy_Travel;
    private RecyclerView rcy_bnkFinance;
    private Intent rechargeIntent;
    private RecyclerView rechargeServiceRecyclerView;
    private String requestURL;
    private String userEmial;
    private String userMemberId;
    private String userMobile;
    private String userName;
    private ProgressDialog dialog;
    private RecyclerView walletRecyclerView;
    /**
     * BC details are filled by CallAPIValidateMarchentAEPS, the validateMerchantAEPS case or the
     * getbcdetailsmicroatmRQ case. They are read later by the check, charge and launch steps, and
     * they stay null until one of those lookups succeeds.
     */
    String bcEmail;
    String bcId;
    String bcPhone;
    String cpID;
    ImageView img_qrCode;
    int panHistory = 1;
    int aepsSatelemtn = 2;
    int microATMsatelment = 3;
    int aepsSatelmentReport = 4;
    int microATMSettlementReport = 5;
    int microAtmTransaction = 6;
    int aepsTransaction = 7;
    /**
     * Request code for the AEPS library dashboard started by CallIntent_AEPS. onActivityResult
     * matches it to show the returned status and message.
     */
    int INTENT_CODE = 65;
    /**
     * Reference id received in the Getreferenceid reply. It is kept so that the MICRO_CODE branch
     * of onActivityResult can pass it to the receipt screen next to the app's own result.
     */
    private String clientRefId = "";
    /**
     * Request code for the external MicroATM activity. Its result becomes either a receipt or an
     * error message.
     */
    int MICRO_CODE = 130;
    private ArrayList<GetActiveServiceResponseBean.DataBean> serviceList = new ArrayList<>();
    private ArrayList<String> serviceTypeName = new ArrayList<>();
    private ArrayList<String> serviceTypeId = new ArrayList<>();
    private ArrayList<String> serviceTypeIdMain = new ArrayList<>();
    private ArrayList<String> serviceTypeIdTemp = new ArrayList<>();
    /**
     * Labels of the wallet shortcut grid. Index i pairs with Walletimg[i] and is also the position
     * OnItemClick receives, so reordering one array means reordering the other and the branches in
     * onCreateView.
     */
    private String[] Walletname = {"Transfer\nFund", "Add Money", "Scan", "Transaction\nSummary", "Recharge\nHistory",
            "Dispute\nSettlement"};
    /**
     * Points at AppController.serviceNameMain after handleService runs. The three grid builders
     * filter this list by service type id.
     */
    private ArrayList<ServiceModelBean> serviceName = new ArrayList<>();
    private ArrayList<String> serviceNameMain = new ArrayList<>();
    private ArrayList<String> serviceNameTemp = new ArrayList<>();
    private ArrayList<Integer> serviceIconMain = new ArrayList<>();
    private ArrayList<Integer> serviceIcon = new ArrayList<>();
    private ArrayList<Integer> serviceIconTemp = new ArrayList<>();
    private int[] Walletimg = {R.drawable.ic_arrow_to_24dp, R.drawable.ic_arrow_recive_24dp, R.drawable.ic_scan_qr_code,
            R.drawable.ic_transation_summary_24dp, R.drawable.ic_history_black_48px, R.drawable.ic_dispute};
    /**
     * Keys from the BC record, forwarded as intent extras to the AEPS dashboard and to the
     * MicroATM app.
     */
    String saltKey;
    String secretKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // bindView must run first, because it sets context, prefManager, hud, the user fields and
        // every RecyclerView and the slider that manageBanner and handlRechargeService then use.
        bindView(view);
        manageBanner();
        handlRechargeService();
        // Wallet shortcuts follow Walletname by position. Transfer and Add Money pick their screen
        // by app type. Scan starts the QR scanner, whose result comes back through
        // onActivityResult. Positions 3 to 5 open the transaction history, recharge history and
        // dispute screens. Any other position only shows a toast with its number.
        WalletItemAdapter walletItemAdapter = new WalletItemAdapter(Walletname,
                Walletimg, new WalletItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Transfer Fund: in a B2B app, a member of type "6" gets AddFundRequestHistory.
                // Every other B2B member, and every app that is not B2B, gets
                // FundTransferActivity.
                if (position == 0) {
                    if (prefManager.getAPPType().equalsIgnoreCase("B2B")) {
                        if (memberTypeID.equals("6")) {
                            rechargeIntent = new Intent(getActivity(), AddFundRequestHistory.class);

                        } else {
                            rechargeIntent = new Intent(getActivity(), FundTransferActivity.class);
                        }
                    } else {
                        rechargeIntent = new Intent(getActivity(), FundTransferActivity.class);
                    }
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    // Called right after startActivity, so the new screen slides in with these
                    // animations instead of the default transition.
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);


                } else if (position == 1) {
                    if (prefManager.getAPPType().equalsIgnoreCase("B2B")) {
                        rechargeIntent = new Intent(getActivity(), AddMoneyInWallet.class);
                    } else {
                        rechargeIntent = new Intent(getActivity(), AddMoneyInWallet.class);
                    }
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (position == 2) {
                    callScanFragment();

                } else if (position == 3) {

                    rechargeIntent = new Intent(getActivity(), TransactionHistory.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

                } else if (position == 4) {
                    rechargeIntent = new Intent(getActivity(), RechargeHistory.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

                } else if (position == 5) {
                    rechargeIntent = new Intent(getActivity(), RaiseDisputeActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

                } else {
                    Toast.makeText(getActivity(), "click " + position, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Three columns, so the six shortcuts fill exactly two rows.
        walletRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        walletRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 1, true));
        walletRecyclerView.setAdapter(walletItemAdapter);


        // NEW_TASK together with CLEAR_TASK clears the current task before the bus screen starts.
        // The bus screen becomes the task's root, so back does not return to this fragment.
        btn_bus.setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        });

        return view;
    }

    /**
     * First step of the MicroATM chain. It validates the merchant against
     * AppController.domainMicroATM under tag validateMerchant, and a TXN reply makes
     * onResponseHandler call CallAPIMicroATM. It also reloads the stored credentials into UserID
     * and Password, which the next step sends.
     */
    private void CallAPIValidateMarchentMATM() {
        try {
            requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
            prefManager = new PrefManager(getActivity());
            HashMap<String, String> user = prefManager.getUserDetails();
            UserID = user.get("userId");
            Password = user.get("password");
            params = new HashMap<>();

            params.put("MethodName", "validateuser");
            params.put("MerchantID", AppController.merchantID);
            params.put("MerchantKey", AppController.merchantKeyMicroATM);

        } catch (Exception w) {
            w.printStackTrace();
        }
        // Dismissed by onResponseHandler when the reply arrives, or by onErrorResponseHandler when
        // the request fails.
        hud.show();
        execute(1, AppController.domainMicroATM, params, "validateMerchant");
    }

    /**
     * Rebuilds all three service grids. handleService runs first so that serviceName points at the
     * shared list before any filter reads it, and handlBankingService builds the travel grid
     * before its own. Each builder has its own catch, so a failure in one grid does not stop the
     * others; if the shared list is null, every loop throws and no grid gets an adapter.
     */
    private void handlRechargeService() {
        try {

            handleService();
            handlBankingService();
            try {
                ArrayList<ServiceModelBean> tempArray = new ArrayList<>();

                // Keeps the recharge and bill ids in serviceName order and skips all others. Every
                // id admitted here has a branch in handSelectedServie: 1 opens the mobile screen,
                // 5 DTH, 35 gift voucher, 48 offline, and the rest AllRechargeActivity.
                for (ServiceModelBean mainModel : serviceName) {
                    if (mainModel.getServiceTypeIdMain().equalsIgnoreCase("1") ||

                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("2") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("3") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("4") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("5") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("6") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("7") ||

                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("8") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("9") ||

                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("12") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("19") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("23") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("24") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("25") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("26") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("35") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("48") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("112") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("113") ||
                            mainModel.getServiceTypeIdMain().equalsIgnoreCase("27")) {
                        tempArray.add(mainModel);
                    }
                }

                // Each grid gets its own adapter whose listener passes the tapped tile to
                // handSelectedServie, so routing for all three grids stays in one method.
                adapter_rechargeService = new RechargeListAdapter(tempArray, new GetServiceSelectedListner() {
                    @Override
                    public void onSelected(ServiceModelBean serviceBean) {
                        handSelectedServie(serviceBean);
                    }
                });
                // Four columns: for example, 20 recharge tiles fill five rows.
                rechargeServiceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                rechargeServiceRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 0, true));
                rechargeServiceRecyclerView.setAdapter(adapter_rechargeService);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception l) {
            l.printStackTrace();
        }
    }

    /**
     * Builds the banking grid from server tiles with ids 11, 21, 20, 22 and 33, plus a locally
     * made UPI tile with id 101, which handSelectedServie opens as UPIActivity.
     */
    private void handlBankingService() {
        try {
            handlTravelService();

            ArrayList<ServiceModelBean> tempArray = new ArrayList<>();

            for (ServiceModelBean mainModel : serviceName) {
                if (mainModel.getServiceTypeIdMain().equalsIgnoreCase("11") ||
                        mainModel.getServiceTypeIdMain().equalsIgnoreCase("21") ||
                        mainModel.getServiceTypeIdMain().equalsIgnoreCase("20") ||
                        mainModel.getServiceTypeIdMain().equalsIgnoreCase("22") ||
                        mainModel.getServiceTypeIdMain().equalsIgnoreCase("33")) {
                    tempArray.add(mainModel);
                }
            }


            ServiceModelBean modelBean = new ServiceModelBean();
            modelBean.setServiceTypeIdMain("101");
            modelBean.setServiceNameMain("UPI");
            modelBean.setServiceIconMain(R.drawable.ic_scan_qr_code);
            tempArray.add(modelBean);

            // Swaps the first two tiles. Example: server tiles [11, 20] plus UPI give [11, 20,
            // 101], shown as [20, 11, 101]. With no server tiles the list is just [101], and the
            // size check skips the swap, which would otherwise throw IndexOutOfBoundsException.
            if (tempArray.size() > 1) {
                Collections.swap(tempArray, 0, 1);
            }
            adapter_BankingService = new RechargeListAdapter(tempArray, new GetServiceSelectedListner() {
                @Override
                public void onSelected(ServiceModelBean serviceBean) {
                    handSelectedServie(serviceBean);
                }
            });
            rcy_bnkFinance.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            rcy_bnkFinance.addItemDecoration(new GridSpacingItemDecoration(3, 0, true));
            rcy_bnkFinance.setAdapter(adapter_BankingService);

        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    /**
     * Travel grid: any server tile with id 16 (cab), followed by three local tiles: Flight 102,
     * Bus 103 and Hotel 104. The grid therefore shows three tiles even when no server tile has id
     * 16.
     */
    private void handlTravelService() {
        try {
            ArrayList<ServiceModelBean> tempArray = new ArrayList<>();

            for (ServiceModelBean mainModel : serviceName) {

                if (mainModel.getServiceTypeIdMain().equalsIgnoreCase("16")) {
                    tempArray.add(mainModel);
                }
            }
            ServiceModelBean modelBean2 = new ServiceModelBean();
            modelBean2.setServiceTypeIdMain("102");
            modelBean2.setServiceNameMain("Flight");
            modelBean2.setServiceIconMain(R.drawable.ic_flight_black_24dp);
            tempArray.add(modelBean2);

            ServiceModelBean modelBean3 = new ServiceModelBean();
            modelBean3.setServiceTypeIdMain("103");
            modelBean3.setServiceNameMain("Bus");
            modelBean3.setServiceIconMain(R.drawable.ic_directions_bus_black_24dp);
            tempArray.add(modelBean3);

            ServiceModelBean modelBean4 = new ServiceModelBean();
            modelBean4.setServiceTypeIdMain("104");
            modelBean4.setServiceNameMain("Hotel");
            modelBean4.setServiceIconMain(R.drawable.ic_hotel_black_24dp);
            tempArray.add(modelBean4);

            adapter_TravelService = new RechargeListAdapter(tempArray, new GetServiceSelectedListner() {
                @Override
                public void onSelected(ServiceModelBean serviceBean) {
                    handSelectedServie(serviceBean);
                }
            });
            rcy_Travel.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            rcy_Travel.addItemDecoration(new GridSpacingItemDecoration(3, 0, true));
            rcy_Travel.setAdapter(adapter_TravelService);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Routes a tapped tile by its service type id. The id must parse as an integer, because each
     * branch calls Integer.parseInt on it, and an id that matches no branch does nothing. Example:
     * id "24" opens AllRechargeActivity with extras ServiceID "24" and Name set to the tile's
     * label.
     */
    private void handSelectedServie(ServiceModelBean serviceBean) {

        if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 1) {
            Intent intent = new Intent(getActivity(), MobileActivity.class);
            intent.putExtra("plan", "pre");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 5) {

            rechargeIntent = new Intent(getActivity(), DTHActivity.class);
            rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(rechargeIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 7 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 6 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 4 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 3 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 2 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 8 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 9 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 12 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 19 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 23 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 113 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 112 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 24 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 25 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 26 ||
                Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 27) {
            // The many recharge ids that share AllRechargeActivity are told apart there only by
            // the ServiceID and Name extras.
            rechargeIntent = new Intent(getActivity(), AllRechargeActivity.class);
            rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            rechargeIntent.putExtra("ServiceID", serviceBean.getServiceTypeIdMain());
            rechargeIntent.putExtra("Name", serviceBean.getServiceNameMain());
            startActivity(rechargeIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 35) {
            // Gift voucher and offline intents are built from context rather than getActivity;
            // once bindView has run, both are the host activity.
            rechargeIntent = new Intent(context, GiftVoucherActivity.class);
            rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(rechargeIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 48) {
            rechargeIntent = new Intent(context, Offline_FragmentsActivity.class);
            rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(rechargeIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 11) {
            rechargeIntent = new Intent(getActivity(), DMRLogin.class);
            rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(rechargeIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 21) {
            rechargeIntent = new Intent(getActivity(), DmtNewLogin.class);
            rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(rechargeIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 17) {
            rechargeIntent = new Intent(getActivity(), PANActivity.class);
            rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(rechargeIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 16) {
            rechargeIntent = new Intent(getActivity(), com.ZensaRia.Cab_package.Activity.MainActivity.class);
            rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(rechargeIntent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 20) {
            // Ids 20 and 33 both start the AEPS chain, and 22 starts the MicroATM chain. Which
            // screen finally opens depends on the server replies, not on the id.
            CallAPIValidateMarchentAEPS();
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 33) {
            CallAPIValidateMarchentAEPS();
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 22) {
            CallAPIValidateMarchentMATM();
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 101) {
            // Local tiles 101 to 104 start through context, and the UPI, flight and hotel screens
            // receive frgType 1.
            Intent intent = new Intent(context, UPIActivity.class);
            intent.putExtra("frgType", 1);
            context.startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 102) {
            Intent intent = new Intent(context, Flight_MainActivity.class);
            intent.putExtra("frgType", 1);
            context.startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 103) {
            Intent intent = new Intent(context, com.ZensaRia.BusNew.MainActivity.class);
            context.startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
        } else if (Integer.parseInt(serviceBean.getServiceTypeIdMain()) == 104) {
            Intent intent = new Intent(context, com.ZensaRia.Hotel.activity.MainActivity.class);
            intent.putExtra("frgType", 1);
            context.startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }

    /**
     * Asks the domainaeps3 service for a token with the stored credentials, under tag gettoken.
     * The gettoken case of onResponseHandler then either starts the AEPS library dashboard with
     * the returned keys or offers registration.
     */
    private void getauthokey() {
        try {

            params = new HashMap<>();

            JSONObject request = new JSONObject();

            request.put("MethodName", "gettoken");
            request.put("UserID", UserID);
            request.put("Password", Password);
            params.put("Request", request.toString());

        } catch (Exception w) {
            w.printStackTrace();
        }
        hud.show();
        execute(1, AppController.domainaeps3, params, "gettoken");
    }

    /**
     * Collects what the other methods share: context, prefManager, hud, the user fields, the
     * Retrofit APIService used by CallAPICheckKYC, and the grid and slider views. A failure here
     * is only logged, so later code may find some of these fields null.
     */
    private void bindView(View view) {

        try {
            context = getActivity();
            prefManager = new PrefManager(context);
            context = getActivity();
            dialog = DialogUtils.progressDialog(getActivity(), "Loading.....");

            requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            // HashMap.get returns null for a key that is absent from the stored details, so a
            // missing entry leaves the matching field null.
            HashMap<String, String> user = prefManager.getUserDetails();
            UserID = user.get("userId");
            Password = user.get("password");
            userName = user.get("firstName");
            userMobile = user.get("mobile");
            packageId = user.get("packageId");
            userMemberId = user.get("memberID");
            userEmial = user.get("email");
            memberTypeID = user.get("MemberTypeID");

            apiService = RetrofitBuilder.getClient().create(APIService.class);


            walletRecyclerView = view.findViewById(R.id.wallet_list_item);
            rechargeServiceRecyclerView = view.findViewById(R.id.recharge_list_item);
            rcy_bnkFinance = view.findViewById(R.id.rcy_bnkFinance);
            rcy_Travel = view.findViewById(R.id.rcy_Travel);

            // The banner library needs an image loading service registered before a Slider shows
            // images. This registers a Picasso-based one before manageBanner sets the adapter.
            Slider.init(new PicassoImageLoadingService(getActivity()));
            bannerSlider = view.findViewById(R.id.banner_slider);
            btn_bus = view.findViewById(R.id.btn_bus);
            bannerSlider = view.findViewById(R.id.banner_slider);
            if (prefManager.getAPPType().equalsIgnoreCase("B2C")) {
                Walletname[1] = "Add Money";
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The assignment shares the list object rather than copying it, so the grids show whatever
     * AppController.serviceNameMain holds at the moment they are rebuilt.
     */
    private void handleService() {
        this.serviceName = AppController.serviceNameMain;

    }


    /**
     * First step of the AEPS chain. It posts MethodName checkbcid with the stored credentials as a
     * JSON string under Request, plus DeviceID. On TXN, the first data record fills the BC fields
     * and CallAPICheckBCID_AEPS runs. A status containing BCRegistration offers AEPS onboarding,
     * and any other status is shown in a snackbar.
     */
    private void CallAPIValidateMarchentAEPS() {
        hud.show();
        dmtaeps_apiService = RetrofitBuilder.getClient().create(DMTAEPS_APIService.class);
        try {
            //Creating an object of HashMap class
            HashMap<String, String> param = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject();
            //Adding key-value pairs to the HashMap object

            jsonObject.put("MethodName", "checkbcid");

            jsonObject.put("UserID", UserID);

            jsonObject.put("Password", Password);

            param.put("Request", jsonObject.toString());
            param.put("DeviceID", AppController.deviceID);
            dmtaeps_apiService.getCheckBCID(param).enqueue(new Callback<GetCheckBcIDResponseBean>() {
                @Override
                public void onResponse(Call<GetCheckBcIDResponseBean> call, Response<GetCheckBcIDResponseBean> response) {
                    hud.dismiss();
                    if (response != null)
                        try {
                            if (response.body() != null) {

                                // A null body only dismisses the indicator. An empty data list
                                // makes get(0) throw inside the try, which is logged, so nothing
                                // more is shown in that case either.
                                if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                    saltKey = response.body().getData().get(0).getSaltKey();
                                    secretKey = response.body().getData().get(0).getSecretKey();
                                    bcId = response.body().getData().get(0).getBCRegistrationId();
                                    bcEmail = response.body().getData().get(0).getEmail();
                                    bcPhone = response.body().getData().get(0).getMobile();
                                    cpID = response.body().getData().get(0).getCPId();
                                    CallAPICheckBCID_AEPS();
                                } else if (response.body().getStatus().contains("BCRegistration")) {
                                    // Only the positive answer opens AEPSOnBoardActivity;
                                    // declining leaves the user on this screen.
                                    Utility.getInstance().showDialogAlert(getActivity(), "Alert...!", "You are not registed for AEPS Transaction,Kindly register first...!", "Yes", "No", (status, errorMsg) -> {
                                        if (status) {
                                            Intent intent = new Intent(getActivity(), AEPSOnBoardActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                                        }


                                    });
                                } else {
                                    showSeackBar(response.body().getStatus());
                                }
                            }
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                }

                @Override
                public void onFailure(Call<GetCheckBcIDResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // A network or conversion failure shows the Throwable's message in a snackbar.
                    showSeackBar(t.getMessage());
                }
            });
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    /**
     * Returns early when the fragment is detached, because getActivity is then null and
     * findViewById would throw. Otherwise the snackbar is anchored to the activity's content view.
     */
    private void showSeackBar(String status) {
        if (getActivity() == null) {
            return;
        }
        Snackbar.make(getActivity().findViewById(android.R.id.content), status, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Second AEPS step. It asks, through the RetrofitBuilderCyrus client, whether bcId is active,
     * using method bcidcheckviaMobile with the merchant id and the AEPS key. bcId must already
     * hold the value stored by the previous step.
     */
    private void CallAPICheckBCID_AEPS() {
        HashMap<String, String> param = new HashMap<String, String>();
        try {
            param.put("MethodName", "bcidcheckviaMobile");
            param.put("MerchantID", AppController.merchantID);
            param.put("MerchantKey", AppController.merchantKeyAEPS);
            param.put("BCRegistrationId", bcId);

        } catch (Exception w) {
            w.printStackTrace();
        }
        hud.show();

        DMTAEPS_APIService apiService;
        apiService = RetrofitBuilderCyrus.getClientCyrus().create(DMTAEPS_APIService.class);
        apiService.getCheckBCIDViaMobile(param).enqueue(new Callback<GetCheckBCidViaMobileResponseBean>() {
            @Override
            public void onResponse(Call<GetCheckBCidViaMobileResponseBean> call, Response<GetCheckBCidViaMobileResponseBean> response) {
                hud.dismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                        // Data "1" means the BC is active and the dashboard opens. Data "0" asks
                        // before deducting the activation charge. A TXN reply with any other data
                        // does nothing more.
                        if (response.body().getData().equalsIgnoreCase("1")) {
                            CallIntent_AEPS();
                        } else if (response.body().getData().equalsIgnoreCase("0")) {
                            Utility.getInstance().showDialogAlert(context, "OnBoard Activation Conformation", "Deduct activation charge", "Yes", "No", new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean status, @org.jetbrains.annotations.Nullable String errorMsg) {
                                    if (status) {
                                        CallAPIDeductChargeAEPS();
                                    }
                                }
                            });
                        }
                    } else {
                        showSeackBar(response.body().getStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCheckBCidViaMobileResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(t.getMessage());
            }
        });

    }

    /**
     * Starts the AEPS library dashboard with the BC details collected earlier; bcId is sent both
     * as BcId and as UserId. Starting it with INTENT_CODE routes its result to that branch of
     * onActivityResult.
     */
    private void CallIntent_AEPS() {
        Intent intent1 = new Intent(context, DashboardActivity.class);
        intent1.putExtra("saltKey", saltKey);
        intent1.putExtra("secretKey", secretKey);
        intent1.putExtra("BcId", bcId);
        intent1.putExtra("UserId", bcId);
        intent1.putExtra("bcEmailId", bcEmail);
        intent1.putExtra("Phone1", bcPhone);
        intent1.putExtra("cpid", cpID);
        startActivityForResult(intent1, INTENT_CODE);
    }

    /**
     * Charges the activation fee for bcId through the RetrofitBuilderCyrus client. Data "000" in a
     * TXN reply means the charge went through and the dashboard opens. Other data shows the status
     * as a toast, and a reply that is not TXN shows it in a snackbar.
     */
    private void CallAPIDeductChargeAEPS() {
        HashMap<String, String> param = new HashMap<String, String>();
        try {
            param.put("MethodName", "deductcharges_Mobile");
            param.put("MerchantID", AppController.merchantID);
            param.put("MerchantKey", AppController.merchantKeyAEPS);
            param.put("BCRegistrationId", bcId);

        } catch (Exception w) {
            w.printStackTrace();
        }
        hud.show();

        DMTAEPS_APIService apiService;
        apiService = RetrofitBuilderCyrus.getClientCyrus().create(DMTAEPS_APIService.class);
        apiService.getDeductChargAEPS(param).enqueue(new Callback<GetDeductChargeAEPSResponseBean>() {
            @Override
            public void onResponse(Call<GetDeductChargeAEPSResponseBean> call, Response<GetDeductChargeAEPSResponseBean> response) {
                hud.dismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                        if (response.body().getData().equalsIgnoreCase("000")) {
                            CallIntent_AEPS();
                        } else {
                            Toast.makeText(context, "" + response.body().getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showSeackBar(response.body().getStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetDeductChargeAEPSResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(t.getMessage());
            }
        });

    }

    /**
     * Checks the user's KYC through apiService with the stored credentials. A status of 0 in the
     * first data record is taken as KYC done and opens the transfer login chosen by type: 11 opens
     * DMRLogin and 21 opens DmtNewLogin, while any other type opens nothing. A non-zero status
     * offers the upload screen instead.
     */
    private void CallAPICheckKYC(int type) {
        hud.show();

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "GetKYC");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            params = new HashMap<>();
            params.put("Request", jsonObject.toString());
            params.put("DeviceID", AppController.deviceID);

            apiService.getCheckKYC(params).enqueue(new Callback<GetCheckKYCResponseBean>() {
                @Override
                public void onResponse(Call<GetCheckKYCResponseBean> call, Response<GetCheckKYCResponseBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                    if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                        if (response.body().getData().get(0).getStatus() == 0) {
                            if (type == 11) {
                                rechargeIntent = new Intent(getActivity(), DMRLogin.class);
                                rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(rechargeIntent);
                                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else if (type == 21) {
                                rechargeIntent = new Intent(getActivity(), DmtNewLogin.class);
                                rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(rechargeIntent);
                                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                        } else {
                            Utility.getInstance().showDialogAlert(context, "KYC Not Completed", "Please upload kyc first", "UploadKYC", "No", new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean status, @org.jetbrains.annotations.Nullable String errorMsg) {
                                    if (status) {
                                        rechargeIntent = new Intent(context, UploadActivity.class);
                                        rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(rechargeIntent);
                                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    showSeackBar(response.body().getStatus());
                }
                }

                @Override
                public void onFailure(Call<GetCheckKYCResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSeackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles four request codes: 1 for the dashboard started from the gettoken case, INTENT_CODE
     * for the AEPS dashboard, MICRO_CODE for the MicroATM app, and IntentIntegrator.REQUEST_CODE
     * for the QR scanner. Any other code is ignored after the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the MESSAGE extra is shown in a dialog; any other result shows nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("MESSAGE");
                Utility.getInstance().showDialogAlert(getContext(), "Alert", "" + result, "Ok", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean status, @org.jetbrains.annotations.Nullable String errorMsg) {
                    }
                });
            }
        } else if (requestCode == INTENT_CODE) {


            // The dialog always opens for this code. RESULT_OK joins StatusCode and Message with
            // no separator, so StatusCode "00" and Message "Success" display as "00Success".
            // Another result shows only Message, and a null data intent shows a toast followed by
            // an empty dialog.
            String result = "";
            if (resultCode == Activity.RESULT_OK) {
                result = "" + data.getStringExtra("StatusCode");
                result = result + data.getStringExtra("Message");
            } else {
                if (data != null) {
                    String staus = data.getStringExtra("StatusCode");
                    result = "" + data.getStringExtra("Message");
                } else {
                    Toast.makeText(context, "Data is null", Toast.LENGTH_SHORT).show();
                }
            }

            AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.alertDialog).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage(result);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    (dialog, which) -> dialog.dismiss());

            alertDialog.show();
        } else if (requestCode == MICRO_CODE) {
            // On RESULT_OK the extras are copied into a JSON object for the receipt screen.
            // Response code "999" uses one set of keys, while any other code uses a wider set that
            // adds bankremarks, cardno, amount, invoicenumber and rrn. Each value is prefixed with
            // "", so a missing extra becomes the text "null" rather than a JSON null.
            try {
                if (resultCode == Activity.RESULT_OK) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String responseCode = data.getStringExtra("respcode");
                        jsonObject.put("respCode", responseCode);
                        // A missing respcode makes equals throw; the catch below logs it, and no
                        // receipt opens.
                        if (responseCode.equals("999")) {

                            jsonObject.put("requesttxn", "" + data.getStringExtra("requesttxn"));
                            jsonObject.put("refstan", "" + data.getStringExtra("refstan"));
                            jsonObject.put("txnamount", "" + data.getStringExtra("txnamount"));
                            jsonObject.put("mid", "" + data.getStringExtra("mid"));
                            jsonObject.put("tid", "" + data.getStringExtra("tid"));
                            jsonObject.put("clientrefid", "" + data.getStringExtra("clientrefid"));
                            jsonObject.put("vendorid", "" + data.getStringExtra("vendorid"));
                            jsonObject.put("udf1", "" + data.getStringExtra("udf1"));
                            jsonObject.put("udf2", "" + data.getStringExtra("udf2"));
                            jsonObject.put("udf3", "" + data.getStringExtra("udf3"));
                            jsonObject.put("udf4", "" + data.getStringExtra("udf4"));
                            jsonObject.put("date", "" + data.getStringExtra("date"));

                        } else {
                            jsonObject.put("requesttxn", "" + data.getStringExtra("requesttxn"));
                            jsonObject.put("bankremarks", "" + data.getStringExtra("msg"));
                            jsonObject.put("refstan", "" + data.getStringExtra("refstan"));
                            jsonObject.put("cardno", "" + data.getStringExtra("cardno"));

                            jsonObject.put("date", "" + data.getStringExtra("date"));
                            jsonObject.put("amount", "" + data.getStringExtra("amount"));
                            jsonObject.put("invoicenumber", "" + data.getStringExtra("invoicenumber"));
                            jsonObject.put("mid", "" + data.getStringExtra("mid"));

                            jsonObject.put("tid", "" + data.getStringExtra("tid"));
                            jsonObject.put("clientrefid", "" + data.getStringExtra("clientrefid"));
                            jsonObject.put("vendorid", "" + data.getStringExtra("vendorid"));
                            jsonObject.put("udf1", "" + data.getStringExtra("udf1"));

                            jsonObject.put("udf2", "" + data.getStringExtra("udf2"));
                            jsonObject.put("udf3", "" + data.getStringExtra("udf3"));
                            jsonObject.put("udf4", "" + data.getStringExtra("udf4"));
                            jsonObject.put("txnamount", "" + data.getStringExtra("txnamount"));

                            jsonObject.put("rrn", "" + data.getStringExtra("rrn"));
                            Log.d("mATMResult", jsonObject.toString());
                        }
                        // The receipt screen gets the built JSON as mATMResult and, separately,
                        // the reference id this fragment received before launching the app.
                        Intent intent = new Intent(context, ReciptActivity.class);
                        intent.putExtra("mATMResult", jsonObject.toString());
                        intent.putExtra("clientrefid2", clientRefId);
                        startActivity(intent);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // A result that is not OK reads statuscode and message. A null data intent
                    // throws here, and the catch only logs it.
                    try {
                        String status = data.getStringExtra("statuscode");
                        String MyMessage = data.getStringExtra("message");

                        // status 111: the MicroATM app is missing, so open its store page
                        if (data.getStringExtra("statuscode").equals("111")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm"));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(context, "" + data.getStringExtra("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == IntentIntegrator.REQUEST_CODE) {
            try {
                Toast.makeText(context, "1", Toast.LENGTH_LONG).show();
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult.getContents() == null) {
                    Toast.makeText(context, "Result Not Found", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "2", Toast.LENGTH_LONG).show();
                    try {
                        String scanCode = scanResult.getContents();
                        showTast(scanCode);
                        // Accepted codes start with the app name. replaceAll removes every match
                        // of that name, read as a regular expression, and not only the prefix. The
                        // decoded JSON must have ComapyName equal to the app name, and its Mobile
                        // value is passed to FundTransferActivity as the content extra.
                        if (scanCode.startsWith(getString(R.string.app_name))) {
                            scanCode = scanCode.replaceAll(getString(R.string.app_name), "");
                            showTast(scanCode);
                            // the rest of the QR payload is Base64-encoded JSON
                            byte[] data1 = Base64.decode(scanCode, Base64.DEFAULT);
                            String text = new String(data1, StandardCharsets.UTF_8);
                            JSONObject jsonObject = new JSONObject(text);
                            if (jsonObject.getString("ComapyName").equals(getString(R.string.app_name))) {
                                Intent rechargeIntent = new Intent(context, FundTransferActivity.class);

                                rechargeIntent.putExtra("content", jsonObject.getString("Mobile"));
                                startActivity(rechargeIntent);
                                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_up);

                            } else {
                                Toast.makeText(context, "Invalid QR Code", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showTast("Not Accepted");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTast(e.getMessage());
                        Toast.makeText(context, "3", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showTast("2" + e.getMessage());
            }
        }
    }

    /**
     * Prefixes "", so a null message prints as "null".
     */
    private void showTast(String scanCode) {
        Toast.makeText(context, "" + scanCode, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows AppController.banners only when the list exists and has items, looping the slides and
     * advancing every 5000 ms, that is, every five seconds. With no banners the slider is left
     * untouched.
     */
    public void manageBanner() {
        if (AppController.banners != null && AppController.banners.size() > 0) {
            MainDashboardSliderAdapter adapter = new MainDashboardSliderAdapter(AppController.banners);
            bannerSlider.setAdapter(adapter);
            bannerSlider.setLoopSlides(true);
            bannerSlider.setInterval(5000);
            bannerSlider.setAnimateIndicators(true);
        }
    }

    /**
     * Runs after onCreateView on first display and again on each return to this screen. It reloads
     * the banners and rebuilds the grids so that changes in AppController's lists appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        manageBanner();
        handlRechargeService();

    }

    /**
     * Starts the ZXing scanner for all barcode formats on camera 0, with no beep, unlocked
     * orientation and no saved barcode image; the prompt shows the app name. The result arrives in
     * onActivityResult under IntentIntegrator.REQUEST_CODE.
     */
    private void callScanFragment() {
        try {

            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt("" + getString(R.string.app_name));
            integrator.setCameraId(0);
            integrator.setBeepEnabled(false);
            integrator.setOrientationLocked(false);
            integrator.setBarcodeImageEnabled(false);
            integrator.initiateScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives replies to requests sent with execute, with the case chosen by tag. The indicator
     * is dismissed before the switch, so a case that starts the next request can show a fresh one.
     * A tag with no case is ignored, and parsing errors are only logged.
     */
    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        try {
            switch (tag) {
                // MicroATM merchant validation: a TXN reply moves on to fetching the BC details;
                // otherwise the status is shown as a toast.
                case "validateMerchant":
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                            CallAPIMicroATM();
                        } else {
                            Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
                // The reply is a JSON array whose first object has Status "0" on success. Its
                // Description is itself a JSON array in text form, and the first object of that
                // array supplies the BC fields before the BC id check.
                case "validateMerchantAEPS":
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        if (jsonObject1.getString("Status").equalsIgnoreCase("0")) {
                            String data;
                            data = jsonObject1.getString("Description");
                            JSONArray jsonArray1 = new JSONArray(data);
                            JSONObject jsonObject = jsonArray1.getJSONObject(0);
                            saltKey = jsonObject.getString("SaltKey");
                            secretKey = jsonObject.getString("SecretKey");
                            bcId = jsonObject.getString("BCRegistrationId");
                            bcEmail = jsonObject.getString("Email");
                            bcPhone = jsonObject.getString("Mobile");
                            cpID = jsonObject.getString("CPId");

                            CallAPICheckBCID_AEPS();
                        } else {
                            Toast.makeText(context, "" + jsonObject1.getString("Error Description"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
                // Same decision as the callback in CallAPICheckBCID_AEPS, but for a reply parsed
                // from JSON text. Data "1" opens the dashboard, and data "0" runs
                // CallAPIDeductChargeAEPS when the dialog listener receives status true.
                case "bcidcheckviaMobileAEPS":
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                            if (jsonObject.getString("data").equalsIgnoreCase("1")) {
                                CallIntent_AEPS();

                            } else if (jsonObject.getString("data").equalsIgnoreCase("0")) {
                                Utility.getInstance().showDialogAlert(context, "OnBoard Activation Conformation", "Deduct activation charge", "No", "Yes", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean status, @org.jetbrains.annotations.Nullable String errorMsg) {
                                        if (status) {
                                            CallAPIDeductChargeAEPS();
                                        }
                                    }
                                });

                            }
                        } else {
                            Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case "getbcdetailsmicroatmRQ":
                    // keep the BC details, then check the BC id for MicroATM
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                            // The first element of data is read as a string and parsed again,
                            // because the BC record arrives as JSON text inside the array.
                            String data = jsonObject.getJSONArray("data").getString(0);
                            JSONObject jsonObject1 = new JSONObject(data);
                            saltKey = jsonObject1.getString("SaltKey");
                            bcId = jsonObject1.getString("BCRegistrationId");
                            bcEmail = jsonObject1.getString("Email");
                            bcPhone = jsonObject1.getString("Mobile");
                            secretKey = jsonObject1.getString("SecretKey");
                            cpID = jsonObject1.getString("CPId");
                            CallAPICheckBCID_MicroATM();
                        } else {
                            // A reply that is not TXN shows its status in a dialog whose button
                            // does nothing further.
                            Utility.getInstance().showDialogAlert(getActivity(), "Alert..!", jsonObject.getString("status"), "Ok", new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean status, @org.jetbrains.annotations.Nullable String errorMsg) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "Getreferenceid":
                    // launch the external MicroATM app with the received client reference id
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        Log.d("mATMResponse", response);
                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {

                            // clientRefId is kept for the receipt step. The explicit component
                            // targets an activity in another installed app, which is why
                            // CallIntentMicroATM checks for that package before this request is
                            // made. udf1 carries the BC phone.
                            clientRefId = jsonObject.getString("data");
                            Intent intent2 = new Intent();
                            intent2.setComponent(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"));
                            intent2.putExtra("saltkey", saltKey);
                            intent2.putExtra("secretkey", secretKey);
                            intent2.putExtra("bcid", bcId);
                            intent2.putExtra("userid", bcId);
                            intent2.putExtra("bcemailid", bcEmail);
                            intent2.putExtra("phone1", bcPhone);
                            intent2.putExtra("clientrefid", jsonObject.getString("data"));
                            intent2.putExtra("vendorid", "");
                            intent2.putExtra("udf1", bcPhone);
                            intent2.putExtra("udf2", "");
                            intent2.putExtra("udf3", "");
                            intent2.putExtra("udf4", "");
                            startActivityForResult(intent2, MICRO_CODE);

                        } else {
                            Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                    }
                    break;
                // MicroATM BC id check. Data "1" goes straight to the device and app checks in
                // CallIntentMicroATM, while data "0" offers to deduct the activation charge first.
                case "bcidcheckMicroATM":
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                            if (jsonObject.getString("data").equalsIgnoreCase("1")) {
                                CallIntentMicroATM();

                            } else if (jsonObject.getString("data").equalsIgnoreCase("0")) {
                                Utility.getInstance().showDialogAlert(context, "OnBoard Activation Conformation", "Deduct activation charge", "Yes", "No", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean status, @org.jetbrains.annotations.Nullable String errorMsg) {
                                        if (status) {
                                            CallAPIDeductChargeMicroATM();
                                        }
                                    }
                                });

                            }
                        } else {
                            Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // A charge reply with data "000" opens the AEPS dashboard; any other data under
                // TXN does nothing.
                case "deductcharges_MobileAEPS":
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                            if (jsonObject.getString("data").equalsIgnoreCase("000")) {
                                CallIntent_AEPS();

                            }
                        } else {
                            Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // A charge reply with data "000" continues to the device checks and the MicroATM
                // launch; any other data under TXN does nothing.
                case "deductchargesMicroATM":
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                            if (jsonObject.getString("data").equalsIgnoreCase("000")) {
                                CallIntentMicroATM();

                            }
                        } else {
                            Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Token reply. On TXN, AuthoKey and MerChantKey go to the AEPS library dashboard,
                // with MerChantKey sent as Hashmessage together with the company logo URL from
                // preferences, under request code 1. Otherwise a dialog offers registration, and
                // the status is also shown as a toast. A JSON error here is caught by the outer
                // catch.
                case "gettoken":
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String authoKey = data.getString("AuthoKey");
                        String merchantKey = data.getString("MerChantKey");

                        Intent intent = new Intent(getContext(), DeshboradActivity.class);
                        intent.putExtra("AuthoKey", authoKey);
                        intent.putExtra("Hashmessage", merchantKey);
                        intent.putExtra("mobilenumber", "9000000000");
                        intent.putExtra("emailid", "user@mail.example");
                        intent.putExtra("logoimageurl", prefManager.getKeyComLogo());
                        startActivityForResult(intent, 1);
                    } else {
                        Utility.getInstance().showDialogAlert(getActivity(), "Alert...!", jsonObject.getString("status"), "OnBoard", "No", new DialoInterfaceClickListner() {
                            @Override
                            public void onclick(boolean status, @org.jetbrains.annotations.Nullable String errorMsg) {
                                if (status) {
                                    Intent intent = new Intent(context, AepsRegistrationActivity.class);
                                    intent.putExtra("frgType", 1);
                                    startActivity(intent);
                                }
                            }
                        });
                        Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Second MicroATM step. It posts getbcdetailsmicroatm with the stored credentials and the
     * MicroATM merchant key under tag getbcdetailsmicroatmRQ. The reply fills the BC fields and
     * triggers CallAPICheckBCID_MicroATM.
     */
    private void CallAPIMicroATM() {
        try {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            prefManager = new PrefManager(getActivity());
            HashMap<String, String> user = prefManager.getUserDetails();
            UserID = user.get("userId");
            Password = user.get("password");
            params = new HashMap<>();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("MethodName", "getbcdetailsmicroatm");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            jsonObject.put("MerchantID", AppController.merchantID);
            jsonObject.put("MerchantKey", AppController.merchantKeyMicroATM);

            params.put("Request", jsonObject.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (Exception w) {
            w.printStackTrace();
        }
        hud.show();
        execute(1, "https://payments.example/api/testing/AndroidServices_Testing.aspx?", params, "getbcdetailsmicroatmRQ");
    }

    /**
     * Asks domainMicroATM whether bcId is active for MicroATM, under tag bcidcheckMicroATM. bcId
     * must already hold the value from the BC details step.
     */
    private void CallAPICheckBCID_MicroATM() {
        HashMap<String, String> param1 = new HashMap<String, String>();
        try {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);

            param1.put("MethodName", "bcidcheck");
            param1.put("MerchantID", AppController.merchantID);
            param1.put("MerchantKey", AppController.merchantKeyMicroATM);
            param1.put("BCRegistrationId", bcId);

        } catch (Exception w) {
            w.printStackTrace();
        }
        hud.show();
        execute(1, AppController.domainMicroATM, param1, "bcidcheckMicroATM");
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception maps to false. Any other exception propagates to the caller.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Requests a client reference id for bcId from domainMicroATMRefID under tag Getreferenceid,
     * sending the merchant id as MemberID and the MicroATM key as Pin. The reply launches the
     * MicroATM app.
     */
    private void getClentRefId() {
        HashMap<String, String> param = new HashMap<String, String>();
        try {
            hud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);

            param.put("MethodName", "getreferenceid");

            param.put("MemberID", AppController.merchantID);
            param.put("Pin", AppController.merchantKeyMicroATM);
            param.put("BCID", bcId);

        } catch (Exception w) {
            w.printStackTrace();
        }
        hud.show();

        execute(1, AppController.domainMicroATMRefID, param, "Getreferenceid");
    }

    /**
     * Checks that must pass before the MicroATM app is launched: both the GPS and the network
     * location providers must be enabled, then a Bluetooth adapter must exist and be on, then the
     * app package must be installed. Only when every check passes is the reference id requested.
     * An exception from isProviderEnabled leaves that flag false, which leads to the location
     * message.
     */
    private void CallIntentMicroATM() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }
        if (gps_enabled && network_enabled) {
            // A device without Bluetooth gets a null adapter and the same Enable Bluetooth message
            // as one with Bluetooth turned off.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                if (adapter.isEnabled()) {
                    if (isPackageInstalled("org.egram.microatm", context.getPackageManager())) {
                        getClentRefId();
                    } else {

                        // For a missing app, OK opens the app's store page through ACTION_VIEW,
                        // and Cancel only closes the dialog.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

                        dialog.setTitle("Get Service");
                        dialog.setMessage("MicroATM Service not installed. Click OK to download .");
                        dialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm"));
                                            startActivity(intent);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                        dialog.setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }

                } else {

                    Toast.makeText(context, "Enable Bluetooth", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Enable Bluetooth", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "Enable Locaion GPS", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Charges the MicroATM activation fee for bcId under tag deductchargesMicroATM. Data "000" in
     * the reply then runs the device checks and the launch.
     */
    private void CallAPIDeductChargeMicroATM() {
        HashMap<String, String> param = new HashMap<String, String>();
        try {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);

            param.put("MethodName", "deductcharges");
            param.put("MerchantID", AppController.merchantID);
            param.put("MerchantKey", AppController.merchantKeyMicroATM);
            param.put("BCRegistrationId", bcId);

        } catch (Exception w) {
            w.printStackTrace();
        }
        hud.show();
        execute(1, AppController.domainMicroATM, param, "deductchargesMicroATM");
    }

    /**
     * Failed execute requests end here. The indicator is dismissed, and the error's message is
     * shown in a snackbar, or a fixed retry text when there is no message.
     */
    @Override
    public void onErrorResponseHandler(VolleyError error) {
        hud.dismiss();
        showSeackBar(error != null && error.getMessage() != null ? error.getMessage() : "Network error, please try again");
    }
}
