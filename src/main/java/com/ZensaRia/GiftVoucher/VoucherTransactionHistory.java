/*
 * Lists gift voucher transactions for a date range of at most 30 days, fetched from a web service
 * page by page and narrowed locally by a text filter. onCreate binds views, fills both date fields
 * with a default range and requests page 0. The date pickers, the history button and the endless
 * scroll listener all feed into getRechargeHistory with a page number. Its asynchronous callback
 * replaces the list and adapter when the page is 0 and appends otherwise, so pageNo, historyList,
 * historyAdapter and the current scroll listener are shared between that callback and the UI
 * handlers. The text filter only reads historyList and hands a subset to the adapter.
 */
package com.ZensaRia.GiftVoucher;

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
import com.ZensaRia.GiftVoucher.Adapter.VoucherHistoryAdapter;
import com.ZensaRia.GiftVoucher.ModelBean.GetVoucherTransactionSummaryResponseBean;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.EndlessRecyclerOnScrollListener;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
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

public class VoucherTransactionHistory extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private Toolbar toolbar;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * There are two separate dialog instances so that onDateSet can tell the from-date from the
     * to-date by comparing the dialog it receives.
     */
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private TextInputEditText fromDateEtxt;
    private TextInputEditText toDateEtxt;
    public static final String DATEPICKER_TAG = "datepicker";
    private SimpleDateFormat dateFormatter;
    /**
     * fromDate and toDate hold the strings sent as DateFrom and DateTo. They are zero padded when
     * set from the defaults in onCreate, but not when set by onDateSet.
     */
    private String fromDate;
    private String toDate;
    private Button btnHistory;
    private JSONObject obj;
    private PrefManager prefManager;
    private HashMap<String, String> params;
    private AVLoadingIndicatorView pdialog;
    /**
     * Holds the last chosen from-date. getToDate will not open the to-date picker until it is
     * non-empty, and uses it as that picker's minimum date.
     */
    private String fromDateSecond;
    private JSONObject historyParameter;
    private Context context;

    private TextInputEditText edt_filter;
    protected Handler handler;
    private VoucherHistoryAdapter historyAdapter;
    /**
     * Never assigned in this class, so every adapter built here receives false.
     */
    private boolean status;
    /**
     * Holds the full unfiltered set of loaded rows. It is replaced on page 0 and appended to on
     * later pages, and every filter call reads from it.
     */
    public List<GetVoucherTransactionSummaryResponseBean> historyList = new ArrayList<>();
    /**
     * Set true for a status-0 response and false for any other status.
     */
    private boolean flag;
    /**
     * Holds the page last requested. The response callback reads this field, not its argument, to
     * decide between replacing and appending.
     */
    private int pageNo = 0;
    LinearLayoutManager linearLayoutManager;
    /**
     * Kept so the old listener can be removed before a new one is added; otherwise several
     * listeners would each call getRechargeHistory on scroll.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * A full-screen spinner for the initial load and button loads, while pdialog is the smaller
     * indicator shown for later pages.
     */
    private KProgressHUD hud;
    private JSONArray arr;
    private String Password;
    private String UserID;
    private String requestURL;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_history);
        // Bind View
        bindViews();
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Default range: from 30 days ago until today, the longest range History accepts
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // c is today and c2 is 30 days before it; the earlier one becomes the from-date.
        Calendar c = Calendar.getInstance();
        String fdateString = df.format(c.getTime());

        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DATE, -30);
        String tdateString = df.format(c2.getTime());
        fromDate=tdateString;
        toDate=fdateString;
        fromDateSecond = tdateString;
        fromDateEtxt.setText(tdateString);
        toDateEtxt.setText(fdateString);

        setDateTimeField();

        // The call is only enqueued, so its callback runs after onCreate returns; hud.show() below
        // therefore still comes before the callback's dismiss.
        getRechargeHistory(0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        hud.show();



        // Filters on every keystroke, using the trimmed text.
        edt_filter.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                filter(String.valueOf(s).trim());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared and redrawn before validation, so the screen stays empty
                // even when a date is missing or the range is rejected.
                historyList.clear();
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
                fromDate = fromDateEtxt.getText().toString();
                toDate = toDateEtxt.getText().toString();
                if (fromDate.trim().length() == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Please Select From Date", Snackbar.LENGTH_LONG).show();
                } else if (toDate.trim().length() == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Please Select To Date", Snackbar.LENGTH_LONG).show();
                } else {
                    // calculateDays counts whole days from fromDate to toDate. For example, a
                    // to-date 30 days after the from-date gives 30 and is accepted, while 31 days
                    // gives 31 and is rejected.
                    if (calculateDays(fromDate, toDate) <= 30) {
                        hud.show();
                        getRechargeHistory(0);
                    }
                    else {
                        Snackbar.make(findViewById(R.id.toolbar), "Please Select Date difference 30 days ", Snackbar.LENGTH_LONG).show();
                    }
                }


                // This block runs whether or not validation passed. A fresh layout manager and a
                // fresh scroll listener replace the old ones, so later onLoadMore calls follow the
                // new manager.
                linearLayoutManager = new LinearLayoutManager(VoucherTransactionHistory.this);
                recyclerView.setLayoutManager(linearLayoutManager);

                // Drops cached row views left over from the previous result.
                recyclerView.getRecycledViewPool().clear();
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        pageNo = current_page;
                        pdialog.setVisibility(View.VISIBLE);
                        getRechargeHistory(pageNo);
                    }
                });
            }
        });

        // This layout manager replaces the one set above and is the one the scroll listeners and
        // the page-0 callback bind to. It is assigned before any response can arrive.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                pageNo = current_page;
                pdialog.setVisibility(View.VISIBLE);
                getRechargeHistory(current_page);
            }
        });

    }

    /**
     * Builds the JSON request from the stored credentials, date range and page number, wraps it
     * with the device ID as the Request field, and enqueues it. Nothing is returned; all results
     * arrive in the callback.
     */
    private void getRechargeHistory(int scrollPageNo) {
        try {
            // Stored before enqueueing because onResponse reads the field. A newer call made
            // before this one answers overwrites it.
            pageNo = scrollPageNo;
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "getvouchertransactionsummarry");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("DateFrom", fromDate);
            historyParameter.put("DateTo", toDate);
            // NoOfRecord carries the page number, and 0 asks for the first page.
            historyParameter.put("NoOfRecord", scrollPageNo);

            try {

                params = new HashMap<String, String>();
                params.put("Request", historyParameter.toString());
                params.put("DeviceID", AppController.deviceID);

                APIService api = RetrofitBuilder.getClient().create(APIService.class);
                Call<List< GetVoucherTransactionSummaryResponseBean >> call = api.getVoucherHistory(params);
                // Retrofit on Android delivers enqueued callbacks on the main thread, so the
                // callback can touch views directly.
                call.enqueue(new Callback<List<  GetVoucherTransactionSummaryResponseBean >>() {
                    @Override
                    public void onResponse(Call<List < GetVoucherTransactionSummaryResponseBean >> call, Response<List<  GetVoucherTransactionSummaryResponseBean >> response) {
                        // Both indicators are hidden on every response, including empty ones.
                        pdialog.setVisibility(View.GONE);
                        hud.dismiss();
                        try {
                            // A null or empty body ends here with no message and leaves the
                            // current list as it is.
                            if (response != null && response.body() != null && response.body().size() > 0) {
                                // Only the first element's status is checked, and it applies to
                                // the whole page; 0 means success.
                                if (response.body().get(0).getStatus() == 0) {
                                    flag = true;

                                    if (response.body() != null && response.body().size() > 0) {
                                        // Page 0 starts a new result. historyList is set to the
                                        // same list object handed to the new adapter, and the
                                        // scroll listener is rebuilt against linearLayoutManager.
                                        if (flag && pageNo == 0) {
                                            historyList.clear();
                                            historyList = response.body();
                                            historyAdapter = new VoucherHistoryAdapter(response.body(), recyclerView, status, VoucherTransactionHistory.this);
                                            recyclerView.setAdapter(historyAdapter);
                                            recyclerView.removeOnScrollListener(scrollListener);
                                            recyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                                @Override
                                                public void onLoadMore(int current_page) {
                                                    pageNo = current_page;
                                                    pdialog.setVisibility(View.VISIBLE);
                                                    getRechargeHistory(pageNo);
                                                }
                                            });
                                        }
                                        else if (flag && pageNo != 0) {

                                            // Later pages are appended to historyList and the
                                            // adapter is told the data changed. This uses the
                                            // adapter created by an earlier page-0 response.
                                            historyList.addAll(response.body());
                                            historyAdapter.notifyDataSetChanged();
                                        } else {

                                            Snackbar.make(findViewById(R.id.toolbar), "Not available", Snackbar.LENGTH_LONG).show();
                                        }
                                    }
                                } else {
                                    // A non-zero status keeps any rows already loaded and only
                                    // shows a message.
                                    showSeackBar("No Recored Found");
                                    flag = false;
                                }
                            }

                        } catch (Exception e) {
                            // Exceptions while handling the body are only printed; the indicators
                            // were already hidden above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<  GetVoucherTransactionSummaryResponseBean >> call, Throwable t) {
                        // A network failure or a response that cannot be converted also hides both
                        // indicators.
                        pdialog.setVisibility(View.GONE);
                        hud.dismiss();
                        showSeackBar("Server Error");
                    }
                });

            } catch (Exception volleyError) {
                 volleyError.printStackTrace();

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Looks up every view and builds the progress HUD, then loads the saved user ID and password
     * that each history request sends. onCreate calls it before touching any view field.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // setSupportActionBar above is what makes getSupportActionBar return this toolbar's action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("Gift Voucher History");

        fromDateEtxt = (TextInputEditText) findViewById(R.id.from_date);
        toDateEtxt = (TextInputEditText) findViewById(R.id.to_date);

        btnHistory = (Button) findViewById(R.id.done);

        recyclerView = (RecyclerView) findViewById(R.id.recharge_history_list);

        // New rows slide up with a slight overshoot.
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(true);

        pdialog = (AVLoadingIndicatorView)findViewById(R.id.pbPaginationProgress);
        // The HUD is built here but shown only by onCreate and the history button; the response
        // and failure callbacks dismiss it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";
        // UserID and Password come from saved preferences and are copied into each request's JSON.
        HashMap<String, String> userdetailsList = prefManager.getUserDetails();
        UserID = userdetailsList.get("userId");
        Password = userdetailsList.get("password");

        // Used as the context for the toast in getToDate.
        context = this;

        edt_filter = (TextInputEditText) findViewById(R.id.from_filter);

    }


    /**
     * calculate any two dates diffrence in days
     */
    public long calculateDays(String date1, String date2) {
        Date date11 = null, date22 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        long Diff = 0l;
        try {
            date11 = sdf.parse(date1);
            date22 = sdf.parse(date2);

            // A negative gap is possible when date2 is earlier than date1.
            long diff = date22.getTime() - date11.getTime();

            // The conversion truncates toward zero, so a gap of 47 hours gives 1 day.
            Diff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);


        } catch (ParseException e) {
            // If either string fails to parse, the method returns 0, which the callers' 30-day
            // check accepts.
            e.printStackTrace();
        }
        return Diff;
    }

    /**
     * Makes this activity the click handler for both date fields and creates both pickers starting
     * on today. This activity is the date listener for both pickers.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();

        //  Create a DatePickerDialog
        fromDatePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        //toDate
        toDatePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The method checks connectivity itself rather than using the parameter. While offline it
        // shows an indefinite snackbar with white text whose RETRY action re-registers this
        // listener.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts while the activity is visible. If the device is already offline on
        // resume, the snackbar is shown at once instead of waiting for a change.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused so connectivity changes do not post snackbars to a hidden
        // activity.
        AppController.getInstance().setConnectivityListener(null);
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the fields set in bindViews, since this activity listens to
        // both date fields.
        if (view == fromDateEtxt) {
            getFromDate();
        } else if (view == toDateEtxt) {
            getToDate();
        }
    }

    /**
     * Opens the to-date picker limited to the span from the chosen from-date to the same day one
     * month later. If no from-date is set, it shows a toast instead.
     */
    private void getToDate() {
        if (fromDateSecond != null)
            if (fromDateSecond.length() > 0) {

                //CREATE THE DATE INSTANCE of from date
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date date = null;
                try {
                    date = sdf.parse(fromDateSecond);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Latest selectable to-date: one month after the from-date
                    Calendar calendarM = Calendar.getInstance();

                    calendarM.set(Calendar.DATE, calendar.get(Calendar.DATE));
                    // Adding 1 to the month relies on Calendar's lenient normalising. A December
                    // from-date gives month 12, which becomes January of the next year, and day 31
                    // in a 30-day month rolls into the following month.
                    calendarM.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                    calendarM.set(Calendar.YEAR, calendar.get(Calendar.YEAR));

                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    toDatePickerDialog.setMinDate(calendar);


                    // A one-month maximum can cover 31 days, which the 30-day check in onDateSet
                    // then rejects with a snackbar.
                    toDatePickerDialog.setMaxDate(calendarM);


                    toDatePickerDialog.setYearRange(1985, currentYear + 11);
                    toDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                Utility.getInstance().showToast(context, "Please Select from Date");
            }

    }

    /**
     * Lets the from-date be any day up to today, with years from 1985 to the current year.
     */
    private void getFromDate() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        Calendar calendar = Calendar.getInstance();

        fromDatePickerDialog.setYearRange(1985, currentYear);
        fromDatePickerDialog.setMaxDate(calendar);
        fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, so month index 2 becomes "3". Day and month are not zero padded
        // (day 5 gives "5"), and calculateDays still parses them.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;

        if (view == fromDatePickerDialog) {
            fromDateEtxt.setText(date);
            fromDateSecond = date;
            fromDate = date;

            // Changing the from-date clears the to-date, so the user must pick a new one within
            // the new window.
            toDateEtxt.setText("");
            toDate = "";


        } else if (view == toDatePickerDialog) {
            toDate = date;
            toDateEtxt.setText(date);

            if (fromDate != null)
                if (toDate != null && toDate.length() > 0 && fromDate.length() > 0) {
                    if (calculateDays(fromDate, toDate) <= 30) {
                        // Picking an accepted to-date loads page 0 at once without showing the
                        // HUD, and the page-0 response replaces the list.
                        getRechargeHistory(0);
                    } else {
                        showSeackBar("Please Select Date difference 30 days ");
                    }
             }
        }

    }

    private void showSeackBar(String msg) {
        // Anchored to the toolbar view like the other snackbars in this class.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Does a case-insensitive substring match on sender name, gift message, delivery mode and
     * amount. Empty text matches every row, so clearing the field shows the full list again.
     * historyList itself is never changed; only the adapter receives the subset.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        List<GetVoucherTransactionSummaryResponseBean> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (GetVoucherTransactionSummaryResponseBean s : historyList) {
            //if the existing elements contains the search input
            if (s.getSenderName().toLowerCase().contains(text.toLowerCase()) || s.getReceiverGifMessage().toLowerCase().contains(text.toLowerCase()) || s.getDeliveryMode().toLowerCase().contains(text.toLowerCase())  || s.getAmount().toLowerCase().contains(text.toLowerCase())   ) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        if (historyAdapter != null)
            historyAdapter.updateList(filterdNames);
    }



}
