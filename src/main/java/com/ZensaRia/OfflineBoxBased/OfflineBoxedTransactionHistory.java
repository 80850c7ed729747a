/*
 * Lists virtual box transactions that a web service returns for a from/to date range, loading them
 * in pages and filtering the loaded rows by text. onCreate binds the views, fills in a default
 * range and requests page 0. The history button, the to-date picker and the scroll listeners all
 * lead into getRechargeHistory, which posts the range and a page index. Its callback either
 * replaces or extends historyList, depending on the pageNo field. Requests run asynchronously
 * through Retrofit, and their callbacks share pageNo, historyList and historyAdapter with the UI
 * handlers. The connectivity listener is registered in onResume and cleared in onPause.
 */
package com.ZensaRia.OfflineBoxBased;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.OfflineBoxBased.Adapter.OffineBoxedHistoryAdapter;
import com.ZensaRia.OfflineBoxBased.WebService.APIService;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineBoxedHistoryResponseBean;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.EndlessRecyclerOnScrollListener;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows virtual box transactions for a date range. The range defaults to 30 days back through
 * today. More pages load on scroll, and a text filter runs over the rows already loaded.
 */
public class OfflineBoxedTransactionHistory extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, DatePickerDialog.OnDateSetListener{

    private RecyclerView recyclerView;

    /**
     * Tag used when either date picker is shown through the support fragment manager.
     */
    public static final String DATEPICKER_TAG = "datepicker";

    /**
     * Holds the rows loaded so far across pages; the filter reads it, and later pages are appended
     * to it. A page-0 response replaces this reference with the response list itself.
     */
    public List<GetOfflineBoxedHistoryResponseBean> historyList =new ArrayList<>();

    private PrefManager prefManager;

    private KProgressHUD hud;

    private TextInputEditText fromDateEtxt, edt_filter;

    private TextInputEditText toDateEtxt;

    private Context context;

    private HashMap<String, String> params;

    private JSONObject obj, historyParameter;

    private Toolbar toolbar;

    private TextView titleView;

    private String requestURL;

    private Button btnHistory;

    private DatePickerDialog fromDatePickerDialog;

    private DatePickerDialog toDatePickerDialog;

    private SimpleDateFormat dateFormatter;

    /**
     * status is passed to each new adapter but is never assigned here, so it stays false. flag is
     * set true by a success response and false by a non-zero status.
     */
    private boolean status, flag;

    private JSONArray arr;

    /**
     * fromDate and toDate are sent with each request. fromDateSecond keeps the last chosen from
     * date and bounds the to-date picker. The button handler reloads fromDate and toDate from the
     * text fields, while picker choices set them directly.
     */
    private String fromDate, toDate, fromDateSecond;

    /**
     * Holds the layout manager most recently set on recyclerView by onCreate or the button
     * handler; the scroll listeners are built on it.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Page index last requested, reset to 0 for a fresh first load. The response handler reads
     * this field, not the request argument, to decide whether to replace the rows or append them.
     */
    private int pageNo = 0;

    protected Handler handler;

    private AVLoadingIndicatorView pdialog;
    /**
     * Created anew on each page-0 response, and null until the first one arrives, which is why the
     * button handler and the filter check it.
     */
    private OffineBoxedHistoryAdapter historyAdapter;

    /**
     * Credentials read from PrefManager in bindViews and sent in every request body.
     */
    private String UserID, Password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_history);

        // Must run first: it sets up the fields, the HUD and the credentials used below and by
        // getRechargeHistory.
        bindViews();

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        Calendar c = Calendar.getInstance();
        String formattoday =format1.format(c.getTime());
        // Default range: the from date is 30 days before today, the longest range History accepts,
        // and the to date is today, both as dd/MM/yyyy.
        c.add(Calendar.DATE, -30);
        String formattoMonth =format1.format(c.getTime());

        // fromDate and fromDateSecond both start at the default from date, so the first request
        // and the to-date picker bounds agree.
        fromDate = formattoMonth;
        toDate =formattoday;
        fromDateSecond = formattoMonth;
        fromDateEtxt.setText(formattoMonth);
        toDateEtxt.setText(formattoday);

        setDateTimeField();

        // The request is asynchronous and its callback runs after onCreate returns. By then the
        // layout manager below is in place and hud.show has run, so the callback's dismiss hides
        // the HUD.
        getRechargeHistory(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        hud.show();


        // Each keystroke filters the loaded rows again with the trimmed text, so leading and
        // trailing spaces are ignored.
        edt_filter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(String.valueOf(s).trim());
            }
        });

        btnHistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The list is emptied, on screen too, before the dates are checked. A rejected range
                // therefore leaves the list and the filter with no rows.
                historyList.clear();
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
                // This local flag shadows the field of the same name and only gates the request
                // below.
                boolean flag = true;
                fromDate = fromDateEtxt.getText().toString();
                toDate = toDateEtxt.getText().toString();

                if (fromDate.trim().length() == 0) {
                    showSeackBar("Please Select From Date");
                    flag = false;
                } else if (toDate.trim().length() == 0) {
                    showSeackBar("Please Select To Date");
                    flag = false;
                } else {
                    // calculateDays returns whole days, so a gap of exactly 30 days is accepted
                    // and 31 is rejected.
                    long diff = calculateDays(fromDate, toDate);
                    if (diff <= 30L) {
                        flag = true;
                    } else {
                        showSeackBar("Please Select Date difference 30 days ");
                        flag = false;
                    }
                }
                if (flag) {
                    hud.show();

                    // Resetting pageNo makes the response handler treat this as a first load and
                    // replace the list.
                    pageNo = 0;
                    getRechargeHistory(0);
                }

                // The layout manager, the recycled views and the scroll listener are replaced even
                // when validation failed, so later scrolling pages against the new layout manager.
                linearLayoutManager = new LinearLayoutManager(OfflineBoxedTransactionHistory.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.getRecycledViewPool().clear();

                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // pageNo is set before the call so that the response handler sees a
                        // non-zero page and appends.
                        pageNo = current_page;
                        pdialog.setVisibility(View.VISIBLE);
                        getRechargeHistory(pageNo);
                    }
                });
            }
        });


        // This layout manager replaces the one set above and is the one stored in
        // linearLayoutManager, which the page-0 response handler later uses for its new scroll
        // listener.
        linearLayoutManager =  new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //setting for paginations
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                pageNo = current_page;
                pdialog.setVisibility(View.VISIBLE);
                getRechargeHistory(current_page);
            }
        });

    }


    /**
     * Posts one history request for the current fromDate and toDate. noOfRecord is sent as
     * NoOfRecord and carries the page index: 0 for a first load, otherwise the page from the
     * scroll listener. The callback applies the result according to the pageNo field, so callers
     * set pageNo before calling.
     */
    private void getRechargeHistory(int noOfRecord) {


        try {

            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "virtualboxtransactionsummarry");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("DateFrom", fromDate);
            historyParameter.put("DateTo", toDate);
            historyParameter.put("NoOfRecord", noOfRecord);

            params = new HashMap<>();
            // The JSON request travels as one string under the Request key, next to the DeviceID
            // from AppController.
            params.put("Request", historyParameter.toString());
            params.put("DeviceID", AppController.deviceID);

            APIService service = RetrofitBuilder.getClient().create(APIService.class);
            Call<List<GetOfflineBoxedHistoryResponseBean>> historyCall = service.getHistory(params);
            historyCall.enqueue(new Callback<List<GetOfflineBoxedHistoryResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetOfflineBoxedHistoryResponseBean>> call, Response<List<GetOfflineBoxedHistoryResponseBean>> response) {

                    // Both loading indicators are hidden first, so they go away whatever the body
                    // holds; a null or empty body then shows nothing.
                    pdialog.setVisibility(View.GONE);
                    hud.dismiss();

                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                if (response.body().size()>0) {
                                    // Status 0 on the first row marks success. Any other value
                                    // shows the no-record message and leaves historyList
                                    // untouched.
                                    if (response.body().get(0).getStatus() == 0) {
                                        flag = true;
                                        if (response.body() != null && response.body().size() > 0) {
                                            // Page 0 replaces historyList and builds a new
                                            // adapter. It also replaces the load-more
                                            // listeners with one on the current layout manager.
                                            if (flag && pageNo == 0) {

                                                historyList.clear();
                                                // historyList now points at the same list object
                                                // passed to the new adapter, so later appends to
                                                // historyList change that list and
                                                // notifyDataSetChanged redraws it.
                                                historyList = response.body();
                                                historyAdapter = new OffineBoxedHistoryAdapter(response.body(), recyclerView, status,OfflineBoxedTransactionHistory.this);
                                                recyclerView.setAdapter(historyAdapter);

                                                recyclerView.clearOnScrollListeners();
                                                // Built on the linearLayoutManager field, which is
                                                // the manager last set on recyclerView by onCreate
                                                // or the button handler.
                                                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                                    @Override
                                                    public void onLoadMore(int current_page) {
                                                        pageNo = current_page;
                                                        pdialog.setVisibility(View.VISIBLE);
                                                        getRechargeHistory(pageNo);
                                                    }
                                                });
                                            } else if (flag && pageNo != 0) {
                                                // A later page adds its rows after those already
                                                // loaded and refreshes the whole adapter.
                                                historyList.addAll(response.body());
                                                historyAdapter.notifyDataSetChanged();
                                            } else {
                                                showSeackBar("Not available");
                                            }
                                        }
                                    } else {
                                        showSeackBar("No Recored Found");
                                        flag = false;
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Exceptions raised while the response is applied are only logged, and
                            // the screen stays as it was.
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<List<GetOfflineBoxedHistoryResponseBean>> call, Throwable t) {
                    // A network or conversion failure hides both indicators and shows a generic
                    // message; the list is not changed.
                    pdialog.setVisibility(View.GONE);
                    hud.dismiss();
                    showSeackBar( "Server Error");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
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

        titleView= (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("Vartual Box History");


        fromDateEtxt = (TextInputEditText) findViewById(R.id.from_date);
        toDateEtxt = (TextInputEditText) findViewById(R.id.to_date);

        btnHistory = (Button) findViewById(R.id.done);

        recyclerView = (RecyclerView) findViewById(R.id.recharge_history_list);

        // New rows slide up with a slight overshoot.
        SlideInUpAnimator animator1 = new SlideInUpAnimator(new OvershootInterpolator(1f));
        recyclerView.setItemAnimator(animator1);

        recyclerView.setHasFixedSize(true);

        pdialog = (AVLoadingIndicatorView) findViewById(R.id.pbPaginationProgress);

        // Built once here. onCreate and the history button show it, and each response or failure
        // dismisses it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);


        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";



        // getUserDetails supplies the userId and password keys. A missing key leaves the field
        // null, and JSONObject.put then leaves that key out of the request.
        HashMap<String, String> user = prefManager.getUserDetails();

        UserID = user.get("userId");
        Password = user.get("password");
        context = this;

        edt_filter=(TextInputEditText)findViewById(R.id.from_filter);

    }

    /**
     * Parses both dd/MM/yyyy strings and returns the whole days from dateEarly to dateLater,
     * truncated toward zero. The count is negative when dateLater is the earlier date. It is 0
     * when either string fails to parse, because diff keeps its initial value.
     */
    public long calculateDays(String dateEarly, String dateLater) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        long diff = 0;
        try {
            Date startDate = sdf.parse(dateEarly);
            Date endDate = sdf.parse(dateLater);
            long startMillis = startDate.getTime();
            long endMillis = endDate.getTime();
            diff = endMillis - startMillis;
            diff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return diff;
    }

    /**
     * Both pickers are created once and open on today. Their min date, max date and year range are
     * set each time they are shown, in getFromDate and getToDate.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();

        fromDatePickerDialog = DatePickerDialog.newInstance(OfflineBoxedTransactionHistory.this, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = DatePickerDialog.newInstance(OfflineBoxedTransactionHistory.this, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }


    /**
     * Callback will be called when there is change
     * in network connectivity
     *
     * @param isConnected boolean
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // The isConnected argument is not used; the current state is read again from
        // ConnectivityReceiver. The snackbar stays until dismissed, and its RETRY only registers
        // this activity as the connectivity listener again.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });

        }
    }

    private void callNetworkChangeListner() {
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * The listener is registered only while the activity is in the foreground and is cleared in
     * onPause. If the device is already offline on resume, the message shows at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);

        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppController.getInstance().setConnectivityListener(null);
    }


    @Override
    public void onClick(View v) {

        // Identity comparison works because these same field instances got this listener in
        // setDateTimeField.
        if (v == fromDateEtxt) {
            getFromDate();
        } else if (v == toDateEtxt) {
            getToDate();
        }
    }

    private void getToDate() {

        if (fromDateSecond != null) {
            // An empty from date shows a toast instead of the picker.
            if (fromDateSecond.length() > 0) {



//get  proper calender
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                Date date=null;
                try {
                    date = dateFormatter.parse(fromDateSecond);
                    Calendar c1 = Calendar.getInstance();
                    c1.setTime(date);
                    Calendar calendar = Calendar.getInstance();
                    // calendar takes the from date's day, its month plus one and its year, giving
                    // the same day one month later. Calendar's lenient fields roll month 12 into
                    // January of the next year, and a day missing from the next month, such as the
                    // 31st, rolls into the month after.
                    calendar.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH));
                    calendar.set(Calendar.MONTH, c1.get(Calendar.MONTH)+1);
                    calendar.set(Calendar.YEAR, c1.get(Calendar.YEAR));
                    int year = Calendar.getInstance().get(Calendar.YEAR);


                    // The to-date picker thus spans from the from date to one month later. The
                    // year range reaches eleven years past the current one, but the max date still
                    // bounds the choice.
                    toDatePickerDialog.setMinDate(c1);
                    toDatePickerDialog.setMaxDate(calendar);
                    toDatePickerDialog.setYearRange(1985, (year + 11));

                    toDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            } else {
                Utility.getInstance().showToast(context, "Please Select from Date");
            }

        }
    }


    private void getFromDate() {

        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar c = Calendar.getInstance();

        // The from date cannot be later than today, and the years run from 1985 to the current
        // one.
        fromDatePickerDialog.setYearRange(1985, year);
        fromDatePickerDialog.setMaxDate(c);
        fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year,
                          int monthOfYear, int dayOfMonth) {

        // Builds d/M/yyyy without zero padding; monthOfYear is 0-based, so day 5 with monthOfYear
        // 2 starts 5/3/. The dd/MM/yyyy parsers in calculateDays and getToDate still read these
        // one-digit fields.
        String dateFormat = dayOfMonth + "/" + (monthOfYear + 1) + "/"
                + year;

        if (view == fromDatePickerDialog) {
            fromDateEtxt.setText(dateFormat);

                // A new from date clears the to date, so the range must be completed again, and no
                // request is sent yet.
                fromDateSecond = dateFormat;
                fromDate = dateFormat;
                toDateEtxt.setText("");
                toDate = "";

        } else if (view == toDatePickerDialog) {

            toDate = dateFormat;
            toDateEtxt.setText(dateFormat);
            // Picking a to date fetches page 0 right away once both dates are non-empty and at
            // most 30 days apart.
            if (null != fromDate && null != toDate) {
                if (toDate.length() > 0 && fromDate.length() > 0) {
                    if (calculateDays(fromDate, toDate) <= 30L) {
                        pageNo = 0;
                        getRechargeHistory(0);
                    } else {
                        showSeackBar("Please Select Date difference 30 days ");
                    }
                }
            }
        }
    }


    private void showSeackBar(String msg) {

        // Messages anchor to the toolbar view and last Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Matches the text case-insensitively as a substring of the add date, the client ID or the
     * transaction status, so an empty text keeps every loaded row. The matches go only to the
     * adapter and historyList stays whole, so clearing the text brings back all loaded rows.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        List<GetOfflineBoxedHistoryResponseBean> filterdNames = new ArrayList<>();
        //looping through existing elements
        for (GetOfflineBoxedHistoryResponseBean s : historyList) {
            //if the existing elements contains the search input
            if (s.getAddDate().toLowerCase().contains(text.toLowerCase())
                    || s.getClientID().toLowerCase().contains(text.toLowerCase())
                    || s.getTransactionStatus().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        if (historyAdapter != null) {
            historyAdapter.updateList(filterdNames);
        }
    }

}
