/*
 * Lists the user's past disputes for a date range, one page at a time, with a local text filter.
 * onCreate defaults the range to one month back through today, fetches page 0 and attaches an
 * endless-scroll listener that requests later pages. Each getHistory call posts the credentials,
 * the range and a page number as a JSON request. Page 0 replaces the list and adapter; later pages
 * append to the same list. Picking a from date clears the to date, and picking a to date resets to
 * page 0 and refetches. The filter box narrows the loaded rows by transaction ID or status without
 * a network call.
 */
package com.ZensaRia.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.RaiseDisputeSummaryAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Hotel.Utils.EndlessRecyclerOnScrollListener;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetRaiseDisputHistoryResponseBean;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the two date fields and its own date-set listener for both
 * pickers; onDateSet tells them apart by comparing the picker instance.
 */
public class RaiseDisputeSummary extends AppCompatActivity
        implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    private Button btnHistory;
    private String Password;
    private String UserID;
    /**
     * Set true after a "TXN" reply and false after any other status or an empty body.
     */
    private boolean flag;
    private JSONObject obj;
    private KProgressHUD hud;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private JSONObject raiseDisputeParam;
    private RecyclerView recyclerView;
    private RaiseDisputeSummaryAdapter disputeSummaryAdapter;
    private AVLoadingIndicatorView pdialog;
    /**
     * Page counter shared by the scroll listener, the to-date handler and the response callback;
     * the callback reads it at reply time, not the page it requested.
     */
    private int pageNo;
    private String toDate;
    private String fromDate;
    private DatePickerDialog toDatePickerDialog;
    private TextInputEditText fromDateEtxt;
    private TextInputEditText toDateEtxt;
    private TextInputEditText edt_filter;
    private HashMap<String, String> params;
    /**
     * Copy of the chosen from date; getToDate parses it to bound the to-date picker.
     */
    private String fromDateSecond;
    /**
     * Rows loaded so far across pages; filter searches this list, not the network.
     */
    public List<GetRaiseDisputHistoryResponseBean.DataBean> disputeSummaryLists = new ArrayList<>();
    private Toolbar toolbar;
    private Context context;
    LinearLayoutManager linearLayoutManager;
    public static final String DATEPICKER_TAG = "datepicker";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_history);
        bindViews();


        // The default range runs one calendar month back from today, e.g. a today of 31/03 gives a
        // from date of 28/02 or 29/02, because Calendar.add clamps the day to the shorter month.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar mCalendarDate = Calendar.getInstance();
        String todatValue = dateFormatter.format(mCalendarDate.getTime());
        mCalendarDate.add(Calendar.MONTH, -1);
        String fromDate = dateFormatter.format(mCalendarDate.getTime());

        this.fromDate = fromDate;
        this.toDate = todatValue;
        this.fromDateSecond = fromDate;
        this.fromDateEtxt.setText(fromDate);
        this.toDateEtxt.setText(this.toDate);

        // Both pickers must exist before a date field is tapped, since onClick opens them
        // directly.
        setDateTimeField();
        //Calling Method to fetch all Transactions
        getHistory(pageNo);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        //Pagination on Recyclerview
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The listener supplies the next page number; the small pagination spinner shown
                // here is hidden by both callbacks.
                pageNo = current_page;
                pdialog.setVisibility(View.VISIBLE);
                getHistory(pageNo);
            }
        });

        /*
         * Search filter
         * */
        edt_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke; an empty string matches every row, which restores the
                // full loaded list.
                filter(String.valueOf(s).trim());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * The argument is sent as "NoOfRecord"; every caller passes a page number.
     */
    private void getHistory(int noOfRecord) {

        try {
            raiseDisputeParam = new JSONObject();
            raiseDisputeParam.put("MethodName", "MyDisputeSummarry");
            raiseDisputeParam.put("UserID", UserID);
            raiseDisputeParam.put("Password", Password);
            raiseDisputeParam.put("DateFrom", fromDate);
            raiseDisputeParam.put("DateTo", toDate);
            raiseDisputeParam.put("NoOfRecord", noOfRecord);

            // Form fields for getRaiseDisputeHistory: the JSON text under "Request" and the device
            // ID from AppController.
            params = new HashMap<>();
            params.put("Request", raiseDisputeParam.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recyclerView.setLayoutManager(linearLayoutManager);
        {

            hud.show();
            APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
            apiService.getRaiseDisputeHistory(params).enqueue(new Callback<GetRaiseDisputHistoryResponseBean>() {
                @Override
                public void onResponse(Call<GetRaiseDisputHistoryResponseBean> call, Response<GetRaiseDisputHistoryResponseBean> response) {
                    hud.dismiss();
                    pdialog.setVisibility(View.GONE);
                    try {
                        if (response != null) {

                            if (response.body() != null) {
                                if (response.body().getStatuscode().equals("TXN")) {
                                    flag = true;
                                    if (flag && pageNo == 0) {
                                        // Page 0 keeps the object returned by getData() as
                                        // disputeSummaryLists and builds a new adapter, so an
                                        // earlier range's rows are replaced.
                                        disputeSummaryLists = response.body().getData();
                                        disputeSummaryAdapter = new RaiseDisputeSummaryAdapter(response.body().getData(), recyclerView);
                                        recyclerView.setAdapter(disputeSummaryAdapter);
                                    } else if (flag && pageNo != 0) {
                                        // Later pages append to the loaded list and notify the
                                        // existing adapter.
                                        disputeSummaryLists.addAll(response.body().getData());
                                        disputeSummaryAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    showSeackBar(response.body().getStatus());
                                    flag = false;
                                    // On page 0 a non-success reply empties the list so no rows
                                    // from an earlier range remain; on later pages the rows
                                    // already shown stay.
                                    if (pageNo == 0 && disputeSummaryAdapter != null) {
                                        disputeSummaryLists.clear();
                                        disputeSummaryAdapter.updateList(disputeSummaryLists);
                                    }
                                }
                            } else {
                                // A reply with no body shows the generic server error and leaves
                                // the current rows alone.
                                showSeackBar(getResources().getString(R.string.server_error));
                                flag = false;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetRaiseDisputHistoryResponseBean> call, Throwable t) {
                    hud.dismiss();
                    pdialog.setVisibility(View.GONE);
                    // Network or conversion errors also keep the current rows and only show the
                    // server error text.
                    showSeackBar(getResources().getString(R.string.server_error));
                }
            });
        }
    }

    /**
     * Binds the toolbar, date fields, list and spinners, and reads the user ID and password from
     * PrefManager for later requests.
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
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Raise Dispute Summarry");
        fromDateEtxt = findViewById(R.id.from_date);
        toDateEtxt = findViewById(R.id.to_date);
        recyclerView = (RecyclerView) findViewById(R.id.recharge_history_list);
        // Tells RecyclerView that content changes do not resize the list view itself.
        recyclerView.setHasFixedSize(true);
        pdialog = (AVLoadingIndicatorView) findViewById(R.id.pbPaginationProgress);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        PrefManager prefManager = new PrefManager(getApplicationContext());
        btnHistory = (Button) findViewById(R.id.done);

        context = this;

        //get stored data from sharedpreference
        HashMap<String, String> userDetails = prefManager.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");
        edt_filter = (TextInputEditText) findViewById(R.id.from_filter);
    }

    /**
     * Both pickers open on today; their allowed ranges are set each time a field is tapped.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);


        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
        //register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }


    @Override
    public void onClick(View view) {
        // The date fields are compared by identity to decide which picker to open.
        if (view == fromDateEtxt) {
            getFromDate();
        } else if (view == toDateEtxt) {
            getToDate();
        }
    }

    private void getToDate() {
        // A null from date does nothing; an empty one shows a toast asking for a from date first.
        if (fromDateSecond != null) {
            if (fromDateSecond.length() > 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date mFromDate = null;
                try {
                    mFromDate = dateFormat.parse(fromDateSecond);
                    Calendar startDate = Calendar.getInstance();
                    startDate.setTime(mFromDate);

                    Calendar minDate = Calendar.getInstance();
                    minDate.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH));
                    // Despite its name, minDate is the upper bound: the from day one month later,
                    // e.g. a from date of 15/01 allows to dates from 15/01 to 15/02. Lenient
                    // Calendar rolls December into January of the next year.
                    minDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH) + 1);
                    minDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
                    int endYear = Calendar.getInstance().get(Calendar.YEAR);
                    toDatePickerDialog.setMinDate(startDate);
                    toDatePickerDialog.setMaxDate(minDate);
                    // The year list runs from 1985 to eleven years past the current year, but
                    // setMinDate and setMaxDate still limit the choice to one month.
                    toDatePickerDialog.setYearRange(1985, endYear + 11);

                    if (getDialogShow(toDatePickerDialog)) {
                        toDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                Utility.getInstance().showToast(context, "Please Select from Date");
            }

        }
    }

    /**
     * Works as a toggle: if the picker's dialog is already visible it is dismissed and false is
     * returned, so a second tap closes it instead of stacking another copy.
     */
    private boolean getDialogShow(DatePickerDialog dialog) {
        Dialog mDialog = dialog.getDialog();

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            return false;
        } else {
            return true;
        }
    }

    private void getFromDate() {
        int startYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar mCalendar1 = Calendar.getInstance();
        // The from date can be any day from 1985 up to today, never in the future.
        fromDatePickerDialog.setYearRange(1985, startYear + 0);
        fromDatePickerDialog.setMaxDate(mCalendar1);
        if (getDialogShow(fromDatePickerDialog)) {
            fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The month index is zero-based, so the 5th of the third month becomes "5/3/" plus the
        // year, unpadded, unlike the zero-padded defaults from onCreate; SimpleDateFormat in
        // getToDate parses both forms.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        if (view == fromDatePickerDialog) {
            fromDateEtxt.setText(date);
            fromDateSecond = date;
            fromDate = date;

            // Clearing the to date forces a new to-date pick within the new one-month window
            // before anything is fetched again.
            toDateEtxt.setText("");
            toDate = "";
        } else if (view == toDatePickerDialog) {
            toDate = date;
            toDateEtxt.setText(date);
            if (fromDate != null && toDate != null) {
                if (toDate.length() > 0 && fromDate.length() > 0) {
                    // pageNo is reset before the fetch so the callback treats the reply as page 0
                    // and replaces the rows.
                    pageNo = 0;
                    getHistory(0);
                }
            }
        }
    }

    /**
     * Long snackbar anchored to the toolbar, used for server status and errors.
     */
    private void showSeackBar(String messageTxt) {
        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.toolbar), messageTxt, Snackbar.LENGTH_LONG);
        snackbar.show();

    }


    void filter(String text) {

        // Does nothing until the first successful page has created the adapter.
        if (disputeSummaryLists != null && disputeSummaryAdapter != null) {
            List<GetRaiseDisputHistoryResponseBean.DataBean> temp = new ArrayList();
            for (GetRaiseDisputHistoryResponseBean.DataBean s : disputeSummaryLists) {

                // Case-insensitive substring match on the transaction ID or the dispute status;
                // String.valueOf turns a null status into "null" rather than throwing.
                if (s.getTransactionID().toLowerCase().contains(text.toLowerCase()) || String.valueOf(s.getDisputeStatus()).toLowerCase().contains(text.toLowerCase())
                        || s.getTransactionID().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(s);
                }
            }
            // Shows only the matches; disputeSummaryLists itself is not changed, so clearing the
            // box brings the full set back.
            disputeSummaryAdapter.updateList(temp);
        }
    }
}
