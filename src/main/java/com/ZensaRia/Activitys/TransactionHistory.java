/*
 * Shows a transaction summary for a date range, fetched page by page from a Retrofit service and
 * listed in a RecyclerView. onCreate binds the views, sets the range to the last 30 days and
 * requests page 0. The Done button, the date pickers and the endless scroll listener all call
 * getRansactionSummanry, whose callback replaces the list for page 0 and appends to it for later
 * pages. The click handlers and that callback share fromDate, toDate, pageNo, transList and
 * transSummaryAdapter, and the adapter exists only after a non-empty page 0 has arrived. Typing in
 * the filter field narrows the shown rows without changing transList.
 */
package com.ZensaRia.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.MyAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Hotel.Utils.EndlessRecyclerOnScrollListener;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetTransactionHistoryResponseBean;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own connectivity listener, as the click listener for both date fields, and as the
 * date-set callback for both pickers.
 */
public class TransactionHistory extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener,
        View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * fromDateSecond keeps the last chosen from date on its own, so the To picker can set its
     * bounds even after fromDate has been overwritten from the text field.
     */
    private String requestURL, toDate, fromDate, Password, UserID, fromDateSecond;
    private TextInputEditText searchEdit, fromDateEtxt, edt_filter, toDateEtxt;
    private Button btnHistory;
    private MyAdapter transSummaryAdapter;
    int lastVisibleItem,visibleItemCount, totalItemCount, firstVisibleItem;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    LinearLayoutManager linearLayoutManager;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    private JSONObject historyParameter, obj;
    private Context context;
    public static final String DATEPICKER_TAG = "datepicker";
    public ImageView imgFromIcon,imgToIcon;
    private RecyclerView recyclerView;
    /**
     * Set to true by any non-empty TXN page and to false by any other status code; the page-0 and
     * append branches in the callback both test it.
     */
    private boolean flag;
    private AVLoadingIndicatorView pdialog;
    /**
     * Page of the most recent request; the callback reads it when the response arrives, not when
     * the request was sent.
     */
    private int pageNo = 0;
    private LinearLayout linear_main_title;
    private int scrolledDistance = 0;
     private boolean controlsVisible = true;
    /**
     * Rows of the current range; page 0 replaces this reference with the response's list, and
     * later pages append to it.
     */
    public List<GetTransactionHistoryResponseBean.DataBean> transList = new ArrayList<>();
    private static final int HIDE_THRESHOLD = 20;
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    private int current_page = 0;
    /**
     * Kept in a field so a page-0 response can remove the previous scroll listener before it adds
     * a fresh one.
     */
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_history);

        bindViews();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar myCalendar = Calendar.getInstance();

        // Uses the same dd/MM/yyyy pattern and US locale that calculateDays parses with, so the
        // default dates pass its check.
        String today = sdf.format(myCalendar.getTime());
        // 30 days back, the longest range History accepts
        myCalendar.add(Calendar.DATE, -30);
        // Despite its name, tomorrow holds the date 30 days before today; it becomes the from
        // date.
        String tomorrow = sdf.format(myCalendar.getTime());

        fromDate = tomorrow;
        toDate = today;
        // Seeds fromDateSecond so the To picker has a lower bound before the user picks any from
        // date.
        fromDateSecond = tomorrow;
        fromDateEtxt.setText(fromDate);
        toDateEtxt.setText(toDate);

        setDateTimeField();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Shown before the first request; both the success and failure callbacks dismiss it.
        hud.show();
        getRansactionSummanry(0);

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared before the dates are validated, so a rejected range leaves
                // the list empty.
                transList.clear();
                if (transSummaryAdapter != null) {
                    transSummaryAdapter.notifyDataSetChanged();
                }
                fromDate = fromDateEtxt.getText().toString();
                toDate = toDateEtxt.getText().toString();

                try {
                    try {
                        historyParameter = new JSONObject();
                        historyParameter.put("MethodName", "GetTransactionSummarry");
                        historyParameter.put("UserID", UserID);
                        historyParameter.put("Password", Password);
                        historyParameter.put("DateFrom", fromDate);
                        historyParameter.put("DateTo", toDate);
                        historyParameter.put("NoOfRecord", 0);

                        params = new HashMap<>();
                        params.put("Request", historyParameter.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The checks run in order: empty from date, then empty to date, then the span.
                    // calculateDays returns 0 for an unparseable date and a negative value when
                    // the from date is later, and both pass the <= 30 test.
                    if (fromDate.trim().length() == 0) {
                        Snackbar.make(findViewById(R.id.toolbar), "Select From Date", Snackbar.LENGTH_LONG).show();
                    } else if (toDate.trim().length() == 0) {
                        Snackbar.make(findViewById(R.id.toolbar), "Select To Date", Snackbar.LENGTH_LONG).show();
                    } else if (calculateDays(fromDate, toDate) <= 30) {
                        hud.show();
                        getRansactionSummanry(0);
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Select Date difference 30 days ", Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Replaces the layout manager set above; the field now points at this instance, and the
        // scroll listener built by a page-0 response uses it.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        imgFromIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFromDate();

            }
        });
        imgToIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getToDate();

            }
        });
        edt_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the trimmed text as each character changes.
                filter(String.valueOf(s).trim());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the JSON request from the shared fromDate, toDate and credentials, using pageno as
     * NoOfRecord, and sends it with the device ID as a form map. The callback then updates the
     * list on the main thread.
     */
    private void getRansactionSummanry(int pageno) {

        try {
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "GetTransactionSummarry");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("DateFrom", fromDate);
            historyParameter.put("DateTo", toDate);
            historyParameter.put("NoOfRecord", pageno);
            // Recorded before the call is queued, so the callback can tell a first page from a
            // later one.
            pageNo = pageno;

            params = new HashMap<>();
            params.put("Request", historyParameter.toString());
            params.put("DeviceID", AppController.deviceID);

            APIService service = RetrofitBuilder.getClient().create(APIService.class);
            Call<GetTransactionHistoryResponseBean> call = service.getTransactionHistory(params);

            call.enqueue(new Callback<GetTransactionHistoryResponseBean>() {
                @Override
                public void onResponse(Call<GetTransactionHistoryResponseBean> call, Response<GetTransactionHistoryResponseBean> response) {
                    hud.dismiss();
                    // Hides the pagination spinner that onLoadMore shows, for every response,
                    // including an empty one.
                    pdialog.setVisibility(View.GONE);
                    if (response != null && response.body() != null) {
                        // Only the TXN status code counts as success; any other code shows the
                        // server's status text instead.
                        if (response.body().getStatuscode().equals("TXN")) {
                            if (response.body().getData() != null) {
                                // A TXN response with null or empty data changes nothing and shows
                                // no message, so the list stays as it was.
                                if (response.body().getData().size() > 0) {
                                    flag = true;

                                    if (flag && pageNo == 0) {
                                        transList.clear();
                                        // The field now refers to the response's own list, which
                                        // is handed to a new adapter; later pages append to this
                                        // same reference.
                                        transList = response.body().getData();
                                        transSummaryAdapter = new MyAdapter(TransactionHistory.this, transList, recyclerView);
                                        recyclerView.setAdapter(transSummaryAdapter);

                                        // Removes the earlier listener so that only one scroll
                                        // listener requests further pages for the new data.
                                        if (endlessRecyclerOnScrollListener != null) {
                                            recyclerView.removeOnScrollListener(endlessRecyclerOnScrollListener);
                                        }
                                        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                            @Override
                                            public void onLoadMore(int current_page) {
                                                pageNo = current_page;
                                                pdialog.setVisibility(View.VISIBLE);
                                                getRansactionSummanry(pageNo);
                                            }
                                        };
                                        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);

                                        // searchEdit is bound to the same view as edt_filter, so
                                        // its text also triggers the filter attached in onCreate.
                                        searchEdit.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                filter(s.toString());
                                            }
                                        });

                                    } else if (flag && pageNo != 0) {
                                        // A later page appends to transList, and the whole adapter
                                        // is refreshed rather than only the new range.
                                        transList.addAll(response.body().getData());
                                        transSummaryAdapter.notifyDataSetChanged();

                                    } else {
                                        showSeackBar(response.body().getStatus());
                                    }
                                }
                            }
                        } else {
                            flag = false;
                            showSeackBar(response.body().getStatus());
                        }
                    } else {
                        showSeackBar(getResources().getString(R.string.responseNull));
                    }
                }

                @Override
                public void onFailure(Call<GetTransactionHistoryResponseBean> call, Throwable t) {
                    hud.dismiss();
                    pdialog.setVisibility(View.GONE);
                    showSeackBar(getResources().getString(R.string.server_error));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view, configures the toolbar and the progress HUD, and loads the stored userId
     * and password. It must run before the date setup and the first request, because both read
     * these fields.
     */
    private void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow closes this screen.
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Transaction Summary");

        PrefManager manager = new PrefManager(getApplicationContext());

        fromDateEtxt = findViewById(R.id.from_date);
        toDateEtxt = findViewById(R.id.to_date);
        linear_main_title = findViewById(R.id.linear_mainTitle);
        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        btnHistory = findViewById(R.id.done);
        recyclerView = findViewById(R.id.recharge_history_list);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setHasFixedSize(true);
        pdialog = findViewById(R.id.pbPaginationProgress);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        // With an indeterminate spin style, this progress value is only an initial setting of the
        // HUD.
        hud.setProgress(90);

        context = this;

        HashMap<String, String> fetchUserDetail = manager.getUserDetails();
        UserID = fetchUserDetail.get("userId");
        Password = fetchUserDetail.get("password");

        searchEdit = findViewById(R.id.from_filter);
        imgFromIcon = findViewById(R.id.imgFromIcon);
        imgToIcon = findViewById(R.id.imgToIcon);
        edt_filter = findViewById(R.id.from_filter);

        // First scroll listener, built on the manager created here; each onLoadMore shows the
        // pagination spinner and requests the page the listener passes.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                pageNo = current_page;
                pdialog.setVisibility(View.VISIBLE);
                getRansactionSummanry(current_page);

            }
        };
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);

    }

    private void onHide() {
        // Slides the title bar up by its own height, accelerating as it goes.
        linear_main_title.animate().translationY(-linear_main_title.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    private void onShow() {
        // Returns the title bar to its resting position, slowing down as it arrives.
        linear_main_title.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    /**
     * Parses both dd/MM/yyyy strings and converts the millisecond gap to whole days, dropping any
     * remainder. From the 1st to the 31st of a 31-day month gives 30. A parse failure leaves the
     * result at 0.
     */
    public long calculateDays(String dateEarly, String dateLater) {
        long difference = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date startDate;
        Date endDate;
        try {
            startDate = sdf.parse(dateEarly);
            endDate = sdf.parse(dateLater);
            long differenceInMilliSeconds = endDate.getTime() - startDate.getTime();
            difference = TimeUnit.DAYS.convert(differenceInMilliSeconds, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return difference;
    }

    /**
     * Registers both text fields for clicks and creates both pickers opened on today; getFromDate
     * and getToDate set their bounds each time they open.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this,
                newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = DatePickerDialog.newInstance(this,
                newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores the isConnected argument and asks ConnectivityReceiver again before showing the
        // indefinite offline snackbar.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RETRY only registers this screen as the connectivity listener again; it does
                    // not repeat any request.
                    callNetworkChangeListner();
                }
            });
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(TransactionHistory.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on each resume keeps connectivity callbacks coming to this screen, and shows
        // the offline bar straight away when there is no network.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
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
     * Opens the To picker, limited to the range from the chosen from date to one month after it,
     * built by setting the month to the from date's month plus one.
     */
    private void getToDate() {
        if (fromDateSecond != null) {
            if (fromDateSecond.length() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date date = null;
                try {
                    date = sdf.parse(fromDateSecond);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    // Calendar is lenient here. From the 15th of March the upper bound is the 15th
                    // of April, a December from date rolls into January of the next year, and a
                    // 31st from date whose next month is shorter rolls into the month after.
                    myCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                    myCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));

                    int dateEnd = Calendar.getInstance().get(Calendar.YEAR);
                    toDatePickerDialog.setMinDate(calendar);
                    toDatePickerDialog.setMaxDate(myCalendar);
                    // The year range runs from 1985 to the current year plus 11.
                    toDatePickerDialog.setYearRange(1985, dateEnd + 11);
                    // A second tap on the icon or field closes an open picker instead of stacking
                    // another one.
                    if (getDialogShow(toDatePickerDialog)) {
                        toDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else {

                // Shown only when fromDateSecond is an empty string; when it is null, nothing
                // happens.
                Utility.getInstance().showToast(context, "Please Select from Date");
            }
        }
    }

    /**
     * Returns true when the picker may be shown; if its dialog is already showing, it dismisses it
     * and returns false.
     */
    private boolean getDialogShow(DatePickerDialog newCalendar) {
        Dialog dialog = newCalendar.getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Opens the From picker, limited to dates from 1985 up to today, with no lower bound on the
     * day.
     */
    private void getFromDate() {

        int dateEnd = Calendar.getInstance().get(Calendar.YEAR);
        Calendar myCalendar = Calendar.getInstance();

        fromDatePickerDialog.setYearRange(1985, dateEnd);
        fromDatePickerDialog.setMaxDate(myCalendar);
        if (getDialogShow(fromDatePickerDialog)) {
            fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds the date without zero padding: day 5 with month index 2 gives "5/3/" and then the
        // year. SimpleDateFormat still parses this with the dd/MM/yyyy pattern.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        if (view == fromDatePickerDialog) {
            fromDateEtxt.setText(date);
            fromDateSecond = date;
            fromDate = date;
            // Choosing a new from date clears the to date, so a search needs a to date again,
            // picked inside the new bounds.
            toDateEtxt.setText("");
            toDate = "";

            if (transList != null && transSummaryAdapter != null) {
                transList.clear();
                transSummaryAdapter.notifyDataSetChanged();
            }

        } else if (view == toDatePickerDialog) {
            toDate = date;
            toDateEtxt.setText(date);
            if (transList != null && transSummaryAdapter != null) {
                transList.clear();
                transSummaryAdapter.notifyDataSetChanged();
            }
            if (fromDate != null && toDate != null && toDate.length() > 0 && fromDate.length() > 0) {
                // Reloads page 0 as soon as both dates are set, without the 30-day check and
                // without showing the HUD.
                getRansactionSummanry(0);
            }
        }
    }

    /**
     * Keeps the rows whose transaction ID, amount text or transaction type contains the text,
     * ignoring case, and gives that new list to the adapter. Empty text matches every row; it does
     * nothing until an adapter exists.
     */
    void filter(String text) {
        if (transList != null && transSummaryAdapter != null) {
            List<GetTransactionHistoryResponseBean.DataBean> temp = new ArrayList();
            for (GetTransactionHistoryResponseBean.DataBean d : transList) {

                if (d.getTransactionID().toLowerCase().contains(text.toLowerCase()) || String.valueOf(d.getAmount()).toLowerCase().contains(text.toLowerCase()) || d.getTransactionType().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(d);
                }
            }
            //update recyclerview
            transSummaryAdapter.updateList(temp);
        }
    }

    private void showSeackBar(String status) {
        // Anchored to the toolbar view, as the other snackbars in this screen are.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), status, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}
