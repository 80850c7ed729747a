/*
 * Shows the signed-in user's recharge transactions for a date range, fetched page by page from a
 * remote service and listed in a RecyclerView. On create the range defaults to the last 30 days,
 * page 0 is requested, and an endless-scroll listener asks for the next page as the user scrolls.
 * A response with status TXN and data replaces the list when pageNo is 0 and appends to it
 * otherwise. The date pickers and the search button empty the list and request page 0 again, while
 * the text filter narrows already loaded rows locally with no network call. The fields fromDate,
 * toDate and pageNo carry state between the pickers, the button and the async callbacks.
 */
package com.ZensaRia.Activitys;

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

import com.ZensaRia.Adapter.RechargeHistoryAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Hotel.Utils.EndlessRecyclerOnScrollListener;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetRechargeHistoryResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeHistoryResponseBean.DataDTO;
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
 * Besides being the screen, the activity is its own click handler for the two date fields, its own
 * date-picker callback, and the listener for connectivity changes.
 */
public class RechargeHistory extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener , View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private Toolbar toolbar;
    private TextView titleView;
    private Context context;
    private PrefManager prefManager;
    /**
     * fromDate and toDate hold day/month/year text and are sent as DateFrom and DateTo.
     * fromDateSecond keeps the last chosen from date and is the lower bound for the to-date
     * picker.
     */
    private String fromDate, toDate, fromDateSecond, Password, UserID, requestURL;
    private JSONObject historyParameter, obj;
    private JSONArray arr;
    private Button btnHistory;
    private HashMap<String, String> params;
    private RecyclerView recyclerView;
    private RechargeHistoryAdapter historyAdapter;
    private TextInputEditText fromDateEtxt, toDateEtxt, edt_filter;
    private KProgressHUD hud;
    /**
     * status is only passed through to the adapter. flag becomes true on a TXN response and false
     * on any other status.
     */
    private boolean status, flag;
    private AVLoadingIndicatorView pdialog;

    /**
     * This is the list the text filter searches. A page-0 response replaces the reference with the
     * response's own list, and later pages are appended to it.
     */
    public List<DataDTO> historyList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    /**
     * This is the page index most recently asked for by a scroll listener. The response handler
     * reads it to decide between replacing and appending, so it must be set before the request
     * goes out.
     */
    private int pageNo = 0;

    private SimpleDateFormat dateFormatter;
    private DatePickerDialog toDatePickerDialog, fromDatePickerDialog;
    public static final String DATEPICKER_TAG = "datepicker";
    protected Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_history);

        bindViews();

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        toDate = df.format(cal.getTime());
        // 30 days back, the longest range History accepts
        cal.add(Calendar.DATE, -30);
        fromDate = df.format(cal.getTime());
        // Seeding fromDateSecond with the default from date lets the to-date picker open with a
        // lower bound before the user has picked a from date.
        fromDateSecond = fromDate;

        fromDateEtxt.setText(fromDate);
        toDateEtxt.setText(toDate);
        setDateTimeField();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The call is enqueued and returns at once, so showing the HUD afterwards still happens
        // before the callback dismisses it on the main thread.
        getRechargeHistory(0);
        hud.show();

        // The filter runs on every keystroke with the trimmed text. An empty query matches every
        // loaded row, so clearing the field shows all of them again.
        edt_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = String.valueOf(s);
                String query = text.trim();
                filter(query);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is emptied before the dates are validated, so the screen stays empty
                // when validation fails.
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
                    // calculateDays returns whole days. A 30-day span gives 30 and is loaded,
                    // while a 31-day span gives 31 and only shows the message.
                    long millSecond = calculateDays(fromDate, toDate);
                    if (millSecond <= 30) {
                        hud.show();
                        getRechargeHistory(0);
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Please Select Date difference 30 days ", Snackbar.LENGTH_LONG).show();
                    }
                }

                // The layout manager and scroll listener are rebuilt on every press, even when
                // validation failed. Clearing the old listeners first leaves this one as the only
                // one that can trigger onLoadMore.
                linearLayoutManager = new LinearLayoutManager(RechargeHistory.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.getRecycledViewPool().clear();
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // pageNo is stored before the request so the response handler knows this
                        // is a later page and appends.
                        pageNo = current_page;
                        pdialog.setVisibility(View.VISIBLE);
                        getRechargeHistory(pageNo);

                    }
                });
            }
        });

        // This replaces the manager set a few lines above. The linearLayoutManager field is the
        // one every paging listener watches, including the one re-attached after page 0 loads.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                pageNo = current_page;
                pdialog.setVisibility(View.VISIBLE);
                getRechargeHistory(pageNo);
            }
        });
    }

    /**
     * The argument is the page index, which the request sends as NoOfRecord. The JSON body holds
     * the method name, credentials and date range, and it goes into the form map as a single
     * "Request" string with the device ID beside it.
     */
    private void getRechargeHistory(int noOfRecord) {
        try {
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "GetRechargeSummarry");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("DateFrom", fromDate);
            historyParameter.put("DateTo", toDate);
            historyParameter.put("NoOfRecord", noOfRecord);

            params = new HashMap<>();
            params.put("Request", historyParameter.toString());
            params.put("DeviceID", AppController.deviceID);

           // The Retrofit call runs asynchronously. Every result arrives in onResponse or
           // onFailure below, never in this method.
           Call<GetRechargeHistoryResponseBean> responseBeanCall =  RetrofitBuilder.getClient().create(APIService.class).getRechargeHistory(params);

           responseBeanCall.enqueue(new Callback<GetRechargeHistoryResponseBean>() {
               @Override
               public void onResponse(Call<GetRechargeHistoryResponseBean> call, Response<GetRechargeHistoryResponseBean> response) {
                   // Both progress indicators are hidden first, so they disappear on every
                   // response whatever its content.
                   pdialog.setVisibility(View.GONE);
                   hud.dismiss();
                   try {
                       if (response!=null){
                           if (response.body()!=null){
                               if (response.body().getStatuscode().equals("TXN")){
                                   flag = true;
                                   // A TXN response with null or empty data changes nothing:
                                   // earlier rows stay and no message is shown.
                                   if (response.body().getData()!=null && response.body().getData().size()>0){
                                       // For page 0 the list and adapter are rebuilt and the
                                       // scroll listener is re-attached to linearLayoutManager.
                                       // The next scroll to the end then asks for the following
                                       // page.
                                       if (flag && pageNo == 0){
                                           historyList.clear();
                                           historyList = response.body().getData();
                                           historyAdapter = new RechargeHistoryAdapter(historyList, recyclerView, status, RechargeHistory.this);
                                           recyclerView.setAdapter(historyAdapter);
                                           recyclerView.clearOnScrollListeners();
                                           recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                               @Override
                                               public void onLoadMore(int current_page) {
                                                   pageNo = current_page;
                                                   pdialog.setVisibility(View.VISIBLE);
                                                   getRechargeHistory(pageNo);
                                               }
                                           });
                                       }else if (flag && pageNo !=0){
                                           // For a later page the rows are appended to historyList
                                           // and the adapter is told the whole data set changed.
                                           historyList.addAll(response.body().getData());
                                           historyAdapter.notifyDataSetChanged();
                                       }else{
                                           Snackbar.make(findViewById(R.id.toolbar), response.body().getStatus(), Snackbar.LENGTH_LONG).show();
                                       }

                                   }

                               }else {
                                   // Any status other than TXN shows the server's status text to
                                   // the user.
                                   showSeackBar(response.body().getStatus());
                                   flag = false;
                               }

                           }
                       }
                   }catch (Exception e){
                       // Errors while reading the body are only logged, because the indicators
                       // were already hidden above.
                       e.printStackTrace();
                   }
               }

               @Override
               public void onFailure(Call<GetRechargeHistoryResponseBean> call, Throwable t) {
                   // A transport failure, with no HTTP response at all, shows a generic message.
                   pdialog.setVisibility(View.GONE);
                   hud.dismiss();
                   showSeackBar("Server Error");
               }
           });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views, wires the toolbar's back arrow to finish(), builds the HUD and reads the
     * user ID and password from PrefManager. onCreate calls it first because later steps use these
     * fields.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Recharge History");

        fromDateEtxt = findViewById(R.id.from_date);
        toDateEtxt = findViewById(R.id.to_date);
        btnHistory = findViewById(R.id.done);

        recyclerView = findViewById(R.id.recharge_history_list);
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(true);
        pdialog = findViewById(R.id.pbPaginationProgress);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        // Both values come from the "userId" and "password" keys of the stored user details and
        // are sent with every request.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        context = RechargeHistory.this;
        edt_filter = findViewById(R.id.from_filter);
    }

    /**
     * Parses both day/month/year strings, subtracts the millisecond times and converts the result
     * to days, truncating any partial day. If either string fails to parse, the result stays 0.
     */
    public long calculateDays(String fDate, String sDate) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        long diff = 0;
        try {
            Date fromDate = format.parse(fDate);
            Date toDate = format.parse(sDate);

            long startMillis = fromDate.getTime();
            long endMillis = toDate.getTime();
            diff = endMillis - startMillis;
            diff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Registers this activity as the click handler for both date fields and creates both pickers
     * opened at today. Their min, max and year limits are set each time one is shown.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY only re-registers the connectivity listener and does not reload the
                    // history.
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
        // Registering on every resume routes connectivity changes to this activity while it is in
        // front. If the device is already offline, the snackbar is shown at once.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onClick(View view) {
        // The handler picks a picker by comparing view identity, because both date fields share
        // this listener.
        if (view == fromDateEtxt) {
            getFromDate();
        } else if (view == toDateEtxt) {
            getToDate();
        }
    }

    /**
     * Limits the to-date picker to run from the chosen from date to the same day one month later.
     * When fromDateSecond is empty it shows a toast instead, and when it is null nothing happens.
     */
    private void getToDate() {
        if (fromDateSecond != null) {
            if (fromDateSecond.length()>0) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                try {
                    Date startDate = sdf.parse(fromDateSecond);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    Calendar newCalendar = Calendar.getInstance();
                    newCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
                    // The month is set one past the from date's month, and Calendar's lenient
                    // rollover carries a December start into January of the next year. Before
                    // rollover, day 15 of month index 11 gives a maximum of day 15 of month index
                    // 0 in the following year.
                    newCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                    newCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                    Calendar currentYear = Calendar.getInstance();
                    long year = currentYear.get(currentYear.YEAR);
                    toDatePickerDialog.setMinDate(calendar);
                    toDatePickerDialog.setMaxDate(newCalendar);
                    // Unlike the from-date picker, this one allows years up to eleven past the
                    // current one, though the max date set above still applies.
                    toDatePickerDialog.setYearRange(1985, (int) year + 11);
                    toDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                Utility.getInstance().showToast(context, "Please Select from Date");
            }
        }
    }

    /**
     * The from-date picker gets no minimum, years from 1985 to the current year, and today as its
     * maximum.
     */
    private void getFromDate() {
        Calendar currentYear = Calendar.getInstance();
        long year = currentYear.get(currentYear.YEAR);
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog.setYearRange(1985, (int) year);
        fromDatePickerDialog.setMaxDate(newCalendar);
        fromDatePickerDialog.show(getSupportFragmentManager(), "datepicker");

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The month is zero-based, hence the +1, and nothing is zero-padded. Day 5 of month index
        // 2 becomes "5/3/" plus the year, which the dd/MM/yyyy parsers still read.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        if (view == fromDatePickerDialog) {
            fromDateEtxt.setText(date);
            fromDateSecond = date;
            fromDate = date;
            // Choosing a new from date clears the to date, so a to date has to be picked again
            // inside the new bounds.
            toDateEtxt.setText("");
            toDate = "";
        } else if (view == toDatePickerDialog) {
            toDate = date;
            toDateEtxt.setText(date);
            // Picking a to date reloads page 0 right away without the 30-day check. Only the
            // picker's own min and max bound the range on this path.
            if (fromDate != null && toDate != null && toDate.length() > 0 && fromDate.length() > 0) {
                pageNo = 0;
                historyList.clear();
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
                getRechargeHistory(0);
            }
        }
    }

    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Keeps rows whose circle name, transaction ID, number or operator name contains the text,
     * ignoring case, and hands that new list to the adapter. historyList itself is left alone, so
     * a later, broader query can bring rows back.
     */
    private void filter(String text) {
        // Nothing to filter until the first page has been loaded
        if (historyAdapter == null) {
            return;
        }
        List<DataDTO> dataDTOList = new ArrayList<>();

        for (DataDTO item : historyList) {
            if (item.getCircleName().toLowerCase().contains(text.toLowerCase()) ||
                    item.getTransID().toLowerCase().contains(text.toLowerCase()) ||
                    item.getNumber().toLowerCase().contains(text.toLowerCase()) ||
                    item.getOperatorName().toLowerCase().contains(text.toLowerCase())) {
                dataDTOList.add(item);
            }
        }
        historyAdapter.updateList(dataDTOList);
    }
}
