/*
 * Application subclass that acts as a process-wide holder for the app. It keeps backend endpoints,
 * either as full URLs or as paths without a host, along with feature flags and int codes for trip
 * and place types. It also holds mutable static state shared between screens, such as credentials,
 * wallet balance, remitter and beneficiary data, flight and hotel selections, and the shopping
 * cart. onCreate records the singleton, fills two maps keyed by service id strings, overrides the
 * serif font and registers a connectivity receiver. A single Volley queue is created lazily on
 * first use, and every request added through this class gets a tag, so cancelPendingRequests can
 * drop requests by tag.
 */
package com.ZensaRia.Controller;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.ZensaRia.Cab_package.Model.GetSubmitRequestBean;
import com.ZensaRia.DMTNew.Model.DmtNewRemitterDetails;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetAdditionalServicesResponseBeanNew;
import com.ZensaRia.Flight_Package.model.AdultsDetailsModelBean;
import com.ZensaRia.Flight_Package.model.AdultsSelectedModel;
import com.ZensaRia.Flight_Package.model.MultiCitySelectedModelBean;
import com.ZensaRia.Hotel.model.RoomGuestsSelectedModel;
import com.ZensaRia.Models.ServiceModelBean;
import com.ZensaRia.New_update.dmt_model.DmtThreeRemitterDetails;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetMLMLoginResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;
import com.ZensaRia.Utils.TypefaceUtil;
import com.ZensaRia.WebService.DMR_ResponseBean.GetRemitterDetailResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBalanceResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetCircleResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean;
import com.ZensaRia.dmt_2.Model.Dmt2RemitterDetails;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppController extends Application {

    /**
     * Compile-time constants are inlined into the classes that read them, so changing one requires
     * recompiling its callers.
     */
    public static final boolean paymentGateway = true;

    public static final boolean checkDMTKYC =true ;



    public static final String pg_Return = "https://backend-one.example/api/pg_return.aspx";
    public static final String pg_name = "RazorPay";
   public static final String DMR_Url = "https://backend-one.example/api/testing/DMR_AndroidServices_Testing.aspx?";

    /**
     * A host-less path; DMR_Url holds the same path with the host and a trailing '?'.
     */
    public static final String DMR_Url_url_retrofit = "/api/testing/DMR_AndroidServices_Testing.aspx";

   public static final String domainName_url_retrofit = "/api/testing/AndroidServices_Testing.aspx?";


   public static final String domainAndroidOfflineService = "/api/OffLine.aspx?";
    public static final String domainUPI = "/api/UPI.aspx?";

/**
 * Full form of the domainName_url_retrofit path, with the host prepended.
 */
public static final String domainName = "https://backend-one.example/api/testing/AndroidServices_Testing.aspx?";

    public static final String domainMainHotel = "/api/AndroidServices_Hotel.aspx";

    /**
     * Host only, with no trailing slash, while the path constants here begin with '/'.
     */
    public static final String domainName_base_retrofit = "https://backend-one.example";


    /**
     * Not final, unlike most endpoints here, so code elsewhere can reassign it at runtime.
     */
    public static String domainaeps3 = "https://backend-one.example/api/aepsbank.aspx";
    public static String domainMicroATM = "https://backend-two.example/api/Api_MicroATM.aspx";
    public static String domainAEPS = "https://backend-two.example/api/Api_AEPS2.aspx";
    public static final String domainDmt3 = "/api/DMT3_AndroidService.aspx";
    public static final String domainDmt3Cyrus = "/api/Api_AEPS2.aspx";


    public static final String domainMainMLM = "https://backend-one.example/";
   public static final String domainMainMLMShopping = "/api/AndroidShoppingService.aspx";

    public static final String domainMLM = "https://backend-one.example//api/MLM_AndroidServices.aspx";
    public static final String domainNameMLM = "https://backend-one.example//api/testing/AndroidServices_Testing.aspx?";


    public static String dojNewBus="";
    public static final String SERVER_DATA_FEED_URL_bus = "https://backend-one.example/api/Bus_AndroidServices.aspx?";
    public static final String SERVER_DATA_FEED_URL_busNew = "https://backend-one.example/api/bus_api.aspx?";

   public static final String SERVER_URL_Bus = "/api/Bus_AndroidServices.aspx";

   public static final String SERVER_URL_BusNew = "/api/bus_api.aspx";
    public static final String SIGNUP_URL_Bus = "/api/AndroidServices_SignupB2B.aspx";

   public static boolean billFetchRequests = true;


    /**
     * Static fields live only as long as the process, so these return to empty strings when the
     * app process is restarted.
     */
    public static String UserID = "";
    public static String Password = "";

    public static ArrayList<String> banners = new ArrayList<>();

    public static final String billFetchUrlMain = "https://backend-two.example";
    public static final String billFetchUrl = "/api/billFetch.aspx";
    public static final String billFetchUrlNew = "https://backend-two.example/api/BillFetch_Cyrus_BA.aspx";
    public static final String billFetchUrl_BA = "/api/BillFetch_Cyrus_BA.aspx";

    public static String merchantID = "YOUR_MERCHANT_ID";
    public static String merchantKeyAEPS = "YOUR_AEPS_MERCHANT_KEY";
    public static String merchantKeyMicroATM = "YOUR_MICRO_ATM_MERCHANT_KEY";
    public static String longcode = "ER";
    public static String edtTransactionPassword="";

    public static String appType = "B2B2C";
    public static final String sendMsg = "9000000000";

    public static String fcmToken = "";
    public static String deviceID = "";

    /**
     * Stays null until something assigns it, unlike the other session strings, which start empty.
     */
    public static  String   referrerCode;


    /**
     * Trip and place codes in this class take the values 1 to 8 with no repeats, so comparisons on
     * them cannot collide.
     */
    public static final int airPort = 6;
    public static final int oneWay = 2;
    public static final int multiCity = 3;
    public static final int roundTrip = 1;
    public static final int fullDay = 4;
    public static final int halfDay = 5;
    /**
     * Null until getRequestQueue first runs; cancelPendingRequests relies on that null check.
     */
    private RequestQueue mRequestQueue;
    /**
     * Keyed by service id strings, not ints, and filled in onCreate; serviceIcon uses the same 24
     * keys.
     */
    public static HashMap<String,String> serviceName = new HashMap<>();
    /**
     * get on an id outside the 24 keys returns null, and unboxing that null to int throws.
     */
    public static HashMap<String,Integer> serviceIcon = new HashMap<>();
    public static  List<GetRemitterDetailResponseBean.DataBean.BeneficiaryBean> beneficiaryList = new ArrayList<>();
    public static GetRemitterDetailResponseBean.DataBean.RemitterBean remitterDetail = new GetRemitterDetailResponseBean.DataBean.RemitterBean();
    public static DmtThreeRemitterDetails.DataBeanX dataBeanX3 = new DmtThreeRemitterDetails.DataBeanX();


    public static String domainMicroATMTXN = "https://backend-two.example/api/matm.aspx";
    public static String domainMicroATMRefID = "https://backend-two.example/api/matm.aspx";
   public static String domaingiftVoucher = "https://backend-one.example//api/AndroidVoucherAPI.aspx";
   public static final String domaingiftVoucherRetrofit = "/api/AndroidVoucherAPI.aspx";

    public static final String domainMainCab = "/api/AndroidService_Cab.aspx";


    public static final int areaHotel = 8;
    public static final int railwayStation = 7;

    public static RoomGuestsSelectedModel selectedModel = new RoomGuestsSelectedModel();
    public static List<RoomGuestsSelectedModel> selectedModelList = new ArrayList<>();
    public static AdultsSelectedModel selectedAdult_Flight_List = new AdultsSelectedModel();
    public static List<MultiCitySelectedModelBean> modelBeanList = new ArrayList<>();
    public static ArrayList<AdultsDetailsModelBean> adultsDetaisList = new ArrayList<>();
    public static List<GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean> additionalService;
    public static List<GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean> additionalServiceBaggange;
    public static List<GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean> additionalServiceMeals;

    public static ArrayList<GetProductDetailsResponseBean.DataBean> cartBean = new ArrayList<>();
    public static GetMLMLoginResponseBean loginResponseBean = new GetMLMLoginResponseBean();

   public static   ArrayList<ServiceModelBean> serviceNameMain = new ArrayList<>();


    /**
     * Null until a balance response is stored, unlike most other shared beans here, which start as
     * empty instances.
     */
    public static GetBalanceResponseBean.DataDTO walletBalanceBean;
    public static double walletAmount = 0.0;

    public static String aeps_domainName = "https://backend-one.example/api/AEPS_Settle_Android.aspx";
    public static String domainDmt2 = "https://backend-one.example/api/DMT2_AndroidService.aspx";

    public static String remittorMobile = "";

    /**
     * Amounts are kept as strings starting at "0", so callers parse them before doing arithmetic.
     */
    public static String surchargeAmt = "0";
    public static String surchargeAmtFull = "0";

    public static GetSubmitRequestBean submitRequestBean = new GetSubmitRequestBean();
    public static String selectedFlightLogoURL;
    public static Dmt2RemitterDetails.DataBean dataBeanX = new Dmt2RemitterDetails.DataBean();

    public static DmtNewRemitterDetails.DataBean dataBeanNew = new DmtNewRemitterDetails.DataBean();
    public static String domainDmtNew = "https://backend-one.example/api/testing/DMT2_AndroidService_New_Testing.aspx";
    public static ArrayList<String> numberaraylistDmtNew = new ArrayList<>();

    public static ArrayList<GetCircleResponseBean.DataBean> circleListClass=new ArrayList<>();
    public static ArrayList<String> circleList=new ArrayList<>();

    public static ArrayList<GetOperatorResponseBean.DataBean> operatorLists = new ArrayList<>();
    public static String msg;

    /**
     * Default tag used by both addToRequestQueue overloads.
     */
    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Assigned in onCreate, which runs before any activity, so it is null only if read before the
     * application is created.
     */
    public static AppController mInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // "\n" splits a label over two lines wherever it is shown as text.
        serviceName.put("1" ,"Mobile\nPrepaid");
        serviceName.put("2" ,"Mobile\nPostpaid");
        serviceName.put("3" ,"Datacard");
        serviceName.put("4" ,"Datacard\nPostpaid");
        serviceName.put("5" ,"DTH");
        serviceName.put("6" ,"Landline");
        serviceName.put("7" ,"Electricity");
        serviceName.put("8" ,"Gas");
        serviceName.put("9" ,"Insurance");
        serviceName.put("10" ,"Other");
        serviceName.put("11" ,"Remittance");
        serviceName.put("12" ,"Water");
        serviceName.put("21" ,"Money\nTransfer");
        serviceName.put("16" ,"Cab");
        serviceName.put("19" ,"BroadBand");
        serviceName.put("22" ,"Micro ATM");
        serviceName.put("23" ,"Fastag");
        serviceName.put("24" ,"CableTV");
        serviceName.put("25" ,"LoanEMI");
        serviceName.put("26" ,"EducationFee");
        serviceName.put("27" ,"Gas Cylinder");
        serviceName.put("33" ,"AEPS");
        serviceName.put("35" ,"Gift Voucher");
        serviceName.put("48" ,"Offline Service");

        // Some ids share an icon: "2" and "10" both use the postpaid phone, "11" and "21" both use
        // money transfer, and "8" and "27" both use gas.
        serviceIcon.put("1",R.drawable.ic_mobile_phone);
        serviceIcon.put("2" ,R.drawable.ic_phone_postpaid);
        serviceIcon.put("3" ,R.drawable.ic_datacard);
        serviceIcon.put("4" ,R.drawable.ic_datacard_postpaid);
        serviceIcon.put("5" ,R.drawable.ic_satellite_tv);
        serviceIcon.put("6" ,R.drawable.ic_landline);
        serviceIcon.put("7" ,R.drawable.ic_electricity);
        serviceIcon.put("8" ,R.drawable.ic_gas);
        serviceIcon.put("9" ,R.drawable.ic_insurance);
        serviceIcon.put("10" ,R.drawable.ic_phone_postpaid);
        serviceIcon.put("11" ,R.drawable.ic_money_transfer);
        serviceIcon.put("21" ,R.drawable.ic_money_transfer);
        serviceIcon.put("12" ,R.drawable.ic_drop);
        serviceIcon.put("19" ,R.drawable.ic_broadband);
        serviceIcon.put("33" ,R.drawable.ic_fingerprint_white_24dp);
        serviceIcon.put("16" ,R.drawable.ic_cab_icon);
        serviceIcon.put("22" ,R.drawable.ic_micro_atm);
        serviceIcon.put("23" ,R.drawable.ic_fastag_icon);
        serviceIcon.put("24" ,R.drawable.ic_cable_tv);
        serviceIcon.put("25" ,R.drawable.ic_loan);
        serviceIcon.put("26" ,R.drawable.ic_education_fee);
        serviceIcon.put("27" ,R.drawable.ic_gas);
        serviceIcon.put("35" ,R.drawable.ic_giftbox);
        serviceIcon.put("48" ,R.drawable.ic_offline_service);

        // Done in Application.onCreate so it runs before any activity is created.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fontawesome-webfont.ttf");
        // Connectivity changes reach the listener set by setConnectivityListener.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Returns the instance recorded in onCreate.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The listener is stored in a static field of the receiver, so only one is held at a time, and
     * each call replaces the previous one.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    /**
     * Built on the application context so the queue does not keep an activity alive; later calls
     * return the same queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    /**
     * The tag is what cancelPendingRequests matches, so a screen can cancel only its own requests.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Shares TAG with empty-tag requests from the other overload, so cancelPendingRequests(TAG)
     * cancels all of them together.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * If the queue was never created, no requests are pending, and this avoids creating a queue
     * just to cancel.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
