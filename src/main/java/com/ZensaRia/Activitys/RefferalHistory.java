/*
 * Shows the signed-in user's referral history for a date range, fetched page by page from a web
 * service through Retrofit and listed in a RecyclerView. onCreate binds the views, loads the
 * stored credentials, sets the range to the last month, requests page 0, and attaches a scroll
 * listener that requests each later page. The shared pageNo field decides whether a response
 * replaces the list with a new adapter or appends to the current one. Picking a from date clears
 * the to date, and picking a to date within a month of it reloads from page 0.
 */
package com.ZensaRia.Activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.ReferralHistoryAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Hotel.Utils.EndlessRecyclerOnScrollListener;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetRefferalHistoryResponseBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refferal History
 */
public class RefferalHistory extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private PrefManager prefManager;
    /**
     * fromDateSecond is written together with fromDate and is the value getToDate parses to bound
     * the to-date picker; dates are held as dd/MM/yyyy strings and sent to the server as they are.
     */
    private String requestURL, UserID, Password, fromDate, toDate, fromDateSecond;

    private TextInputEditText fromDateEtxt, edt_search;
    private TextInputEditText toDateEtxt;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    private Toolbar toolbar;
    private TextView titleView;
    private RecyclerView refferalHistoryList;
    private SimpleDateFormat dateFormatter;
    private Button btnHistory;
    private LinearLayoutManager linearLayoutManager;
    private AVLoadingIndicatorView pdialog;
    /**
     * Page index of the most recent request; it is reset to 0 only in onDateSet, and the response
     * handler reads it when the reply arrives.
     */
    private int pageNo = 0;
    private ReferralHistoryAdapter historyAdapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Both are set true on a "TXN" reply and false on any other status code; status is passed to
     * each new adapter.
     */
    private boolean flag, status;
    private JSONArray arr;
    /**
     * Replaced by the server's list on page 0 and extended in place on later pages, so the adapter
     * built for page 0 sees the appended rows.
     */
    public List<GetRefferalHistoryResponseBean.DataBean> historyList = new ArrayList<>();
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Both date pickers are shown under this fragment tag.
     */
    public static final String DATEPICKER_TAG = "datepicker";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_history);
        bindViews();

        // The same pattern is used by getToDate, which parses the from date back into a Calendar.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String fmt2 = df.format(calendar.getTime());
        // Calendar clamps the day when the earlier month is shorter, so the 31st of one month
        // becomes the last day of the month before.
        calendar.add(Calendar.MONTH, -1);
        String fmt1 = df.format(calendar.getTime());

        fromDate = fmt1;
        toDate = fmt2;

        fromDateSecond=fmt1;
        fromDateEtxt.setText(fromDate);
        toDateEtxt.setText(toDate);
        setDateTimeField();
        // This first request runs before the layout manager below is set, which is why
        // getRefeffreHistory installs one when none is present.
        getRefeffreHistory(0);

        linearLayoutManager = new LinearLayoutManager(this);
        refferalHistoryList.setLayoutManager(linearLayoutManager);


        // The library calls onLoadMore with the next page number when the list nears its end; the
        // spinner at the bottom shows until the reply or failure hides it.
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {


                pageNo = current_page;
                pdialog.setVisibility(View.VISIBLE);
                getRefeffreHistory(pageNo);

            }
        };
        refferalHistoryList.addOnScrollListener(scrollListener);
    }

    private JSONObject refferalHistoryParameter;
    private JSONObject obj;

    /**
     * The page number is sent under the key NoOfRecord, and the whole JSON request travels as one
     * string form field named Request, along with the device ID.
     */
    private void getRefeffreHistory(int noOfRecord) {
        try {
            refferalHistoryParameter = new JSONObject();
            refferalHistoryParameter.put("MethodName", "GetRefferalHistory");
            refferalHistoryParameter.put("UserID", UserID);
            refferalHistoryParameter.put("Password", Password);
            refferalHistoryParameter.put("DateFrom", fromDate);
            refferalHistoryParameter.put("DateTo", toDate);
            refferalHistoryParameter.put("NoOfRecord", noOfRecord);
            params = new HashMap<>();
            params.put("Request", refferalHistoryParameter.toString());
            params.put("DeviceID", AppController.deviceID);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Needed only for the call from onCreate, made before onCreate sets linearLayoutManager;
        // that later call then replaces this manager.
        if (refferalHistoryList.getLayoutManager() == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            refferalHistoryList.setLayoutManager(mLayoutManager);
        }
        // The full-screen HUD shows for every page, next to the bottom spinner that onLoadMore
        // shows for later pages.
        hud.show();


        APIService apiService =
                RetrofitBuilder.getClient().create(APIService.class);
        Call<GetRefferalHistoryResponseBean> call = apiService.getRefferalhistory(params);
        call.enqueue(new Callback<GetRefferalHistoryResponseBean>() {
            @Override
            public void onResponse(Call<GetRefferalHistoryResponseBean> call, Response<GetRefferalHistoryResponseBean> response) {
                // Both indicators are hidden before the body is checked, so they also go away when
                // the body is null or parsing throws.
                hud.dismiss();
                pdialog.setVisibility(View.GONE);
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            // A first page clears the rows shown; rows it brings replace them below.
                            if (pageNo == 0 && historyAdapter != null) {
                                historyList.clear();
                                historyAdapter.notifyDataSetChanged();
                            }
                            if (response.body().getStatuscode().equals("TXN")) {
                                flag = true;
                                status = true;
                                // A later page with a null or empty data list leaves the list
                                // unchanged and shows no message.
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    // Page 0 builds a new adapter. Later pages add their rows to
                                    // the list of the adapter created for page 0.
                                    if (flag && pageNo == 0) {
                                        historyList = response.body().getData();
                                        historyAdapter = new ReferralHistoryAdapter(historyList, refferalHistoryList,status);
                                        refferalHistoryList.setAdapter(historyAdapter);
                                        // A new listener bound to the same layout manager replaces
                                        // the old one, so paging for the new result set is tracked
                                        // by a fresh instance.
                                        refferalHistoryList.removeOnScrollListener(scrollListener);
                                        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                            @Override
                                            public void onLoadMore(int current_page) {


                                                pageNo = current_page;
                                                pdialog.setVisibility(View.VISIBLE);
                                                getRefeffreHistory(pageNo);

                                            }
                                        };
                                        refferalHistoryList.addOnScrollListener(scrollListener);
                                    } else if (flag && pageNo != 0) {
                                        historyList.addAll(response.body().getData());
                                        historyAdapter.notifyDataSetChanged();

                                    } else {
                                        Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                                    }


                                }

                            } else {
                                // On a non-"TXN" reply to a first page the list has already been
                                // cleared above, so the screen stays empty with the server's
                                // status message.
                                showSeackBar(response.body().getStatus());

                                flag = false;
                                status = false;


                            }


                        }


                    } catch (Exception e) {
                        // Any exception thrown while reading the body is printed and dropped; the
                        // indicators are already hidden.
                        e.printStackTrace();
                    }


                }
            }
            // End of onResponse
            @Override
            public void onFailure(Call<GetRefferalHistoryResponseBean> call, Throwable t) {
                //Error
                hud.dismiss();
                pdialog.setVisibility(View.GONE);
                // A transport failure leaves the list as it was and only shows a generic server
                // error.
                showSeackBar(getResources().getString(R.string.server_error));




            }
        });



    }




    /**
     * Binds the views and loads the stored user credentials
     */
    private void bindViews() {
        // Pressing the toolbar navigation icon closes the activity.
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
        titleView.setText("Referral History");
        fromDateEtxt = (TextInputEditText) findViewById(R.id.from_date);
        toDateEtxt = (TextInputEditText) findViewById(R.id.to_date);
        btnHistory = (Button) findViewById(R.id.done);
        refferalHistoryList = (RecyclerView) findViewById(R.id.recharge_history_list);
        refferalHistoryList.setHasFixedSize(true);
        pdialog = (AVLoadingIndicatorView) findViewById(R.id.pbPaginationProgress);
        // The HUD is built once here and reused by every request.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";
        // Must run before the first request, which reads UserID and Password from these fields.
        HashMap<String, String> map = prefManager.getUserDetails();
        UserID = map.get("userId");
        Password = map.get("password");
        // The layout's filter field is hidden, so only the two date fields shape the query.
        edt_search = (TextInputEditText) findViewById(R.id.from_filter);
        edt_search.setVisibility(View.GONE);

    }
    /**
     * Both pickers open at today's date and report to this activity, which tells them apart in
     * onDateSet by comparing instances.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this ,
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));


        toDatePickerDialog = DatePickerDialog.newInstance(this ,
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));


    }
    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The argument is ignored and the receiver is asked again; nothing is shown when
        // connected, and the indefinite snackbar stays until dismissed.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RETRY only registers this activity as the connectivity listener again; it
                    // does not repeat the history request.
                    callNetworkChangeListner();
                }
            });
        }
    }


    /**
     * To check the connectivity
     */
    private void callNetworkChangeListner() {
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYeare, int dayOfMonth) {
        // The month from the picker starts at 0, hence the +1; fields are not zero-padded, so the
        // 5th of January gives 5/1/ and the year, which the lenient dd/MM/yyyy parser in getToDate
        // still reads.
        String date = dayOfMonth + "/" + (monthOfYeare + 1) + "/" + year;
        if(view==fromDatePickerDialog){
            fromDateEtxt.setText(date);
            fromDateSecond = date;
            fromDate = date;
            // A new from date clears the to date, so a fresh to date must be picked before the
            // next request.
            toDateEtxt.setText("");
            toDate = "";
        } else if (view == toDatePickerDialog) {
            toDate = date;

            toDateEtxt.setText(date);
            // A to-date pick reloads from page 0, so the response handler clears the list and
            // builds a new adapter.
            if (fromDate != null && toDate != null && toDate.length() > 0 && fromDate.length() > 0) {
                pageNo = 0;
                getRefeffreHistory(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == fromDateEtxt) {
            getFromDate();
        } else if (v == toDateEtxt) {
            getToDate();
        }
    }

    /**
     * Nothing happens when fromDateSecond is null; an empty value shows a toast instead of the
     * picker.
     */
    private void getToDate() {
        if (fromDateSecond != null) {
            if (fromDateSecond.length() > 0) {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date date = null;
                try {
                    date = format.parse(fromDateSecond);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // The upper bound starts from now and takes the from date's day, next month
                    // and year; Calendar's leniency rolls a December from date into January of the
                    // following year, so 10 December allows up to 10 January.
                    Calendar cal1 = Calendar.getInstance();
                    cal1.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
                    cal1.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
                    cal1.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // The to date must fall between the from date and one month after it.
                    toDatePickerDialog.setMinDate(cal);
                    toDatePickerDialog.setMaxDate(cal1);
                    toDatePickerDialog.setYearRange(1985, year + 11);
                    toDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else
                Utility.getInstance().showToast(this, "Please Select from Date");
        }
    }

    private void getFromDate() {
        // The from date cannot be later than today, and its year list runs from 1985 to this year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        fromDatePickerDialog.setYearRange(1985, year);
        fromDatePickerDialog.setMaxDate(calendar);
        fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on every resume lets the network callback reach this activity, and an
        // offline check shows the warning at once rather than waiting for a change.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }
    /**
     * Long snackbar anchored to the toolbar, used for server status text and failures.
     */
    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();

    }


}
