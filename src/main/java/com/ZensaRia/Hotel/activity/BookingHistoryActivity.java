/*
 * Shows a paged list of the user's hotel bookings for a date range and lets each row either start
 * a cancellation or open its invoice. On start it requests page 0 for the last 30 days. The date
 * fields, picker dialogs and search button change fromDate and toDate and request page 0 again,
 * while an endless-scroll listener requests later pages. Each request is a JSON object holding the
 * AppController credentials and a MethodName, sent through CallApiService as the single "Request"
 * value; its callbacks dismiss the shared HUD and update historyList. Cancelling takes two calls
 * in order: the charge is shown in a Yes/No dialog, and only Yes sends the cancel, after which
 * page 0 is reloaded.
 */
package com.ZensaRia.Hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Adapter.HotelBookingHistoryListAdapter;
import com.ZensaRia.Hotel.Utils.BookingHistoryListner;
import com.ZensaRia.Hotel.Utils.DialogClickListner;
import com.ZensaRia.Hotel.Utils.Utility;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetBookingHistoryListner;
import com.ZensaRia.Hotel.WebService.Listner.GetCancelBookingListner;
import com.ZensaRia.Hotel.WebService.Listner.GetCancellationChargeListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCancelBookingResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCancellationChargeResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetOrderHistoryResponseBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.EndlessRecyclerOnScrollListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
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

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for both date fields and as the date-set callback for both picker
 * dialogs, and tells them apart by reference comparison.
 */
public class BookingHistoryActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * The one list handed to the adapter: a page-0 response replaces its contents and later pages
     * append to it, so the adapter only needs notifyDataSetChanged.
     */
    public List<GetOrderHistoryResponseBean.DataBean> historyList = new ArrayList<>();
    private Toolbar toolbar;
    private Context context;
    private TextView titleView;
    private RecyclerView recyclerView;
    private KProgressHUD hud;
    protected Handler handler;
    private String requestURL;
    private JSONObject historyParameter;
    private boolean status;
    private HotelBookingHistoryListAdapter historyAdapter;
    private TextInputEditText fromDateEtxt;
    private TextInputEditText toDateEtxt;
    private Button btnHistory;
    /**
     * Dates in dd/MM/yyyy form, sent as FromDate and ToDate; picking a start date blanks toDate,
     * and the search button reloads both from the text fields.
     */
    private String fromDate, toDate;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Last chosen start date; getToDate parses it to bound the end-date picker, and onCreate sets
     * it to the default start date.
     */
    private String fromDateSecond;
    /**
     * Page index of the request in flight; the success callback reads it to decide between
     * replacing and appending rows.
     */
    private int pageNo = 0;
    LinearLayoutManager linearLayoutManager;
    /**
     * Set true when a response carries rows and false when it carries none.
     */
    private boolean flag;

    private JSONArray arr;
    private JSONObject obj;
    private HashMap<String, String> params;
    private String UserID;
    private String Password;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_history_activity);

        bindViews();

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Local formatter used only to build the two default dates below.
        SimpleDateFormat formateDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        String date = formateDate.format(c.getTime());
        // The default range is 30 days back, the longest range History accepts.
        c.add(Calendar.DATE, -30);
        String olderDate = formateDate.format(c.getTime());
        fromDate = olderDate;
        toDate = date;
        fromDateSecond = olderDate;

        fromDateEtxt.setText(olderDate);
        toDateEtxt.setText(toDate);
        setDateTimeField();

        // Runs asynchronously; the first non-empty page installs its own adapter, layout manager
        // and scroll listener, replacing those set up below.
        getRechargeHistory(0);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager1);
        hud.show();

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old rows are cleared before the input is checked, so they disappear even
                // when the search is rejected.
                historyList.clear();
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }

                // Values are re-read from the fields, so both typed text and picker choices take
                // effect.
                fromDate = fromDateEtxt.getText().toString();
                toDate = toDateEtxt.getText().toString();

                if (fromDate.trim().length() == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Please Select From Date", Snackbar.LENGTH_LONG).show();
                } else if (toDate.trim().length() == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Please Select To Date", Snackbar.LENGTH_LONG).show();
                } else {
                    // For example 01/03/2024 to 31/03/2024 gives 30 days and is searched, while
                    // 01/03/2024 to 01/04/2024 gives 31 and is refused; a to-date before the
                    // from-date gives a negative count, which passes.
                    long daysBetween = calculateDays(fromDate, toDate);
                    if (daysBetween <= 30) {
                        hud.show();
                        getRechargeHistory(0);
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Please Select Date difference 30 days ", Snackbar.LENGTH_LONG).show();
                    }
                }

                // Runs whether or not the search went ahead; clearing the old scroll listeners
                // first leaves just one listener, tied to the new layout manager.
                linearLayoutManager =
                        new LinearLayoutManager(BookingHistoryActivity.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.getRecycledViewPool().clear();
                recyclerView.clearOnScrollListeners();

                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        pageNo = current_page;
                        hud.show();
                        getRechargeHistory(pageNo);
                    }
                });
            }
        });

        // Scroll listener for the initial load; it is replaced when the first page with rows
        // arrives.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                pageNo = current_page;
                hud.show();
                getRechargeHistory(current_page);
            }
        });
    }

    /**
     * Fetches the hotel booking summary for the selected date range and page
     */
    private void getRechargeHistory(int page) {
        try {
            hud.show();
            // Recorded before the call so the callback's replace-or-append choice matches this
            // request's page.
            pageNo = page;

            JSONObject historyRequest = new JSONObject();
            historyRequest.put("UserID", AppController.UserID);
            historyRequest.put("Password", AppController.Password);
            historyRequest.put("MethodName", "GetHotelBookingSummary");
            // PageIndex 0 is the first page; the success handler treats 0 as a fresh list.
            historyRequest.put("PageIndex", page);
            historyRequest.put("FromDate", fromDate);
            historyRequest.put("ToDate", toDate);

            HashMap<String, String> param = new HashMap<>();
            // The whole JSON request travels as one string value under the key "Request".
            param.put("Request", historyRequest.toString());

            CallApiService.getInstance().Call_BookingHistory(context, param, new GetBookingHistoryListner() {
                @Override
                public void onSuccess(Response<GetOrderHistoryResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {
                            if (response.body() != null) {

                                // A null or empty data list goes to the last branch, which shows
                                // the server's status text instead of changing the list.
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    flag = true;
                                    // Since flag was just set, this depends only on pageNo: page 0
                                    // replaces the list and builds a new adapter with the row
                                    // callback.
                                    if (flag && pageNo == 0) {
                                        historyList.clear();
                                        historyList.addAll(response.body().getData());
                                        historyAdapter = new HotelBookingHistoryListAdapter(historyList,context, new BookingHistoryListner() {
                                            @Override
                                            public void onSelected(int value, GetOrderHistoryResponseBean.DataBean hotelID) {
                                                // The adapter reports 1 to begin a cancellation and
                                                // 2 to open the invoice for the row's booking.
                                                if (value == 1) {
                                                    GetCancellationCharge(hotelID);
                                                } else if (value == 2) {

                                                    // The invoice screen gets booking ID, hotel ID and
                                                    // status; a row without a booking ID only shows a
                                                    // message.
                                                    if (hotelID .getBookingID()!= null) {
                                                        Intent inVoice = new Intent(context, InvoiceDetalActivity.class);
                                                        inVoice.putExtra("bookinID", hotelID .getBookingID());
                                                        inVoice.putExtra("hotelID", hotelID .getHotelID());
                                                        inVoice.putExtra("bookingStatus", hotelID .getBookingStatus());
                                                        startActivity(inVoice);
                                                    } else {
                                                        showSeackBar("Cancelled Not allowed");
                                                    }

                                                }
                                            }
                                        });
                                        recyclerView.setAdapter(historyAdapter);
                                        // A new layout manager and a single new scroll listener
                                        // are installed, so endless scrolling counts from this
                                        // first page.
                                        linearLayoutManager = new LinearLayoutManager(context);
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        recyclerView.clearOnScrollListeners();

                                        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                            @Override
                                            public void onLoadMore(int current_page) {
                                                pageNo = current_page;
                                                hud.show();
                                                getRechargeHistory(current_page);
                                            }
                                        });

                                    } else {
                                        // With flag set above, this reduces to pageNo != 0, so
                                        // later pages are appended to the existing list and
                                        // adapter.
                                        if (flag && pageNo != 0) {
                                            historyList.addAll(response.body().getData());
                                            historyAdapter.notifyDataSetChanged();
                                        } else {
                                            showSnackBar("No Record Found");
                                            flag = false;
                                        }
                                    }

                                } else {
                                    flag = false;
                                    showSeackBar(response.body().getStatus());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetOrderHistoryResponseBean> call, Throwable t) {
                    // A transport failure shows the throwable's message and leaves the list as it
                    // was.
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * First step of cancellation: asks the server what cancelling this booking would cost before
     * anything is cancelled.
     */
    private void GetCancellationCharge(final GetOrderHistoryResponseBean.DataBean hotelID) {
        try {
            hud.show();

            JSONObject cancellationRequest = new JSONObject();
            cancellationRequest.put("UserID", AppController.UserID);
            cancellationRequest.put("Password", AppController.Password);
            cancellationRequest.put("MethodName", "BookingCancelCharge");
            cancellationRequest.put("BookingID", hotelID.getBookingID());

            HashMap<String, String> param = new HashMap<>();
            param.put("Request", cancellationRequest.toString());

            CallApiService.getInstance().Call_CancellationCharge(context, param, new GetCancellationChargeListner() {
                @Override
                public void onSuccess(Response<GetCancellationChargeResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            // A status code of "TXN", in any letter case, marks success; any other
                            // code shows the server's status text.
                            if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                // The dialog's true result is taken as the Yes choice, and only
                                // then is the cancel request sent; the callback parameter flag
                                // hides the activity's flag field.
                                Utility.getInstance().showDialogAlert(context, "Cancellation Charge", "Booking Cancellation Charge is : " + response.body().getCancellationCharge(), "No", "Yes", new DialogClickListner() {
                                    @Override
                                    public void onClick(boolean flag) {
                                        if (flag) {
                                            CallAPICancelTicket(hotelID);
                                        }
                                    }
                                });
                            } else {
                                showSeackBar(response.body().getStatus());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCancellationChargeResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step: sends BookingCancel for the same booking ID confirmed in the charge dialog.
     */
    private void CallAPICancelTicket(GetOrderHistoryResponseBean.DataBean hotelID) {
        hud.show();

        try {
            hud.show();
            JSONObject cancellationRequest = new JSONObject();
            cancellationRequest.put("UserID", AppController.UserID);
            cancellationRequest.put("Password", AppController.Password);
            cancellationRequest.put("MethodName", "BookingCancel");
            cancellationRequest.put("BookingID", hotelID.getBookingID());

            HashMap<String, String> param = new HashMap<>();
            param.put("Request", cancellationRequest.toString());

            CallApiService.getInstance().Call_CancelBooking(context, param, new GetCancelBookingListner() {
                @Override
                public void onSuccess(Response<GetCancelBookingResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                // Whatever button closes the status dialog, page 0 is reloaded
                                // with the current dates so the list shows the booking's new
                                // state.
                                Utility.getInstance().showDialogAlert(context, "Cancel Status", response.body().getStatus(), "Ok", new DialogClickListner() {
                                    @Override
                                    public void onClick(boolean flag) {
                                        getRechargeHistory(0);
                                    }
                                });
                            } else {
                                showSeackBar(response.body().getStatus());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCancelBookingResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to show the SnackBar
     */
    private void showSnackBar(String message) {
        // Snackbars are anchored to the toolbar view; showSeackBar below does the same.
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Method to bind Views
     */
    private void bindViews() {
        // Stored first because the HUD, the adapter and every API call below use this field as
        // their context.
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Built again further down with the activity as context; that second instance replaces
        // this one and is the HUD the rest of the class uses.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // setSupportActionBar above is what makes this action bar available.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("Hotel Booking");

        fromDateEtxt = (TextInputEditText) findViewById(R.id.from_date);
        toDateEtxt = (TextInputEditText) findViewById(R.id.to_date);
        btnHistory = (Button) findViewById(R.id.done);

        recyclerView = (RecyclerView) findViewById(R.id.recharge_history_list);
        recyclerView.setHasFixedSize(true);

        hud = KProgressHUD.create(BookingHistoryActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
    }

    /**
     * Parses both dates as dd/MM/yyyy, subtracts the millisecond times and converts to whole days,
     * truncating toward zero; 01/03/2024 and 31/03/2024 give 30, and a parse failure returns 0.
     */
    public long calculateDays(String dateEarly, String dateLater) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        long daysBetween = 0;
        try {
            Date startDate = sdf.parse(dateEarly);
            Date endDate = sdf.parse(dateLater);
            // In the default time zone a span crossing a daylight-saving change can be an hour
            // short of whole days and so count one day fewer.
            long difference = endDate.getTime() - startDate.getTime();
            daysBetween = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return daysBetween;
    }

    /**
     * Both dialogs start on today's date and report choices to this activity's onDateSet; the
     * end-date bounds are set each time getToDate opens its dialog.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(BookingHistoryActivity.this,
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = DatePickerDialog.newInstance(BookingHistoryActivity.this,
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onClick(View v) {
        // Reference comparison against the stored fields picks which picker to open.
        if (v == fromDateEtxt) {
            getFromDate();
        } else if (v == toDateEtxt) {
            getToDate();
        }
    }

    /**
     * Opens the end-date picker limited to the chosen start date through the same day one month
     * later; a null start date does nothing, and an empty one shows a toast.
     */
    private void getToDate() {
        if (fromDateSecond != null) {
            if (fromDateSecond.length() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                try {
                    Date selectedDate = sdf.parse(fromDateSecond);
                    Calendar dueDateCalendar = Calendar.getInstance();
                    dueDateCalendar.setTime(selectedDate);
                    // Starts from the current time and then takes the start date's day, month plus
                    // one and year, so the upper bound keeps today's time of day.
                    Calendar dueDateCalendar2 = Calendar.getInstance();
                    dueDateCalendar2.set(Calendar.DAY_OF_MONTH, dueDateCalendar.get(Calendar.DAY_OF_MONTH));
                    // The calendar is lenient, so month 11 plus one rolls over: a start of
                    // 20/12/2023 gives an upper bound of 20/01/2024.
                    dueDateCalendar2.set(Calendar.MONTH, dueDateCalendar.get(Calendar.MONTH) + 1);
                    dueDateCalendar2.set(Calendar.YEAR, dueDateCalendar.get(Calendar.YEAR));
                    int maxYear = Calendar.getInstance().get((Calendar.YEAR));

                    toDatePickerDialog.setMinDate(dueDateCalendar);
                    toDatePickerDialog.setMaxDate(dueDateCalendar2);
                    // Years up to eleven past the current one can be paged to, though the min and
                    // max dates still bound the selection.
                    toDatePickerDialog.setYearRange(1985, maxYear + 11);
                    toDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            } else {
                Utility.getInstance().showToast(context, "Please Select from Date");
            }
        }
    }

    /**
     * The start-date picker allows nothing after today and no year before 1985.
     */
    private void getFromDate() {
        int maxYear = Calendar.getInstance().get((Calendar.YEAR));
        Calendar now = Calendar.getInstance();
        fromDatePickerDialog.setYearRange(1985, maxYear);
        fromDatePickerDialog.setMaxDate(now);
        fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // No zero padding: 5 March 2024 becomes "5/3/2024"; dd/MM/yyyy parsing still reads
        // one-digit fields, so calculateDays and getToDate accept it.
        String selectedDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;

        if (view == fromDatePickerDialog) {
            fromDateEtxt.setText(selectedDate);

            // A new start date blanks the end date, so the end must be picked again within bounds
            // taken from the new start.
            fromDateSecond = selectedDate;
            fromDate = fromDateSecond;
            toDateEtxt.setText("");
            toDate = "";

        } else if (view == toDatePickerDialog) {
            toDate = selectedDate;
            toDateEtxt.setText(selectedDate);
            // Picking an end date fetches page 0 straight away, without the 30-day check the
            // search button applies; that response replaces the list.
            if (fromDate != null && toDate != null) {
                if (toDate.length() > 0 && fromDate.length() > 0) {
                    getRechargeHistory(0);
                }
            }
        }
    }

    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }
}
