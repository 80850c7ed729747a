/*
 * Shows the user's cab bookings for a date range, loaded page by page from a web service, and lets
 * the user cancel a booking. onCreate binds the views, copies the stored user credentials into
 * AppController, sets a default range of one month back to today in MM/dd/yyyy, and requests page
 * 0. Scroll listeners ask getRechargeHistory for later pages: page 0 replaces historyList and the
 * adapter, and other pages are appended. Tapping a row with type 1 fetches the cancellation
 * charge, then opens a dialog for a reason and mobile number. A successful cancel call reloads
 * page 0 for the current range.
 */
package com.ZensaRia.Cab_package.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Cab_package.Adapter.CabBookingHistoryListAdapter;
import com.ZensaRia.Cab_package.Utils.CabHistorySelectedListner;
import com.ZensaRia.Cab_package.Utils.DialogClickListner;
import com.ZensaRia.Cab_package.Utils.Utility;
import com.ZensaRia.Cab_package.WebService.CallApiService;
import com.ZensaRia.Cab_package.WebService.Listner.GetCabCancelListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetCabCancellationChargeListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetCabHistoryListner;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabCancelResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabCancellationChargeResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabHistoryResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabHistoryResponseBean.DataBean;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.EndlessRecyclerOnScrollListener;
import com.ZensaRia.Utils.PrefManager;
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

public class CabBookingHistoryActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Tag used when either date picker is shown through the fragment manager.
     */
    public static final String DATEPICKER_TAG = "datepicker";
    protected Handler handler;
    LinearLayoutManager linearLayoutManager;
    private JSONArray arr;
    private JSONObject obj;
    private Toolbar toolbar;
    private String Password, UserID, requestURL;
    private TextView titleView;
    private PrefManager prefManager;
    private CabBookingHistoryListAdapter historyAdapter;
    private RecyclerView recyclerView;
    private KProgressHUD hud;
    private HashMap<String, String> params;
    private JSONObject historyParameter;
    private Context context;
    private Button btnHistory;
    /**
     * fromDate and toDate are MM/dd/yyyy strings sent as DateFrom and DateTo; fromDateSecond holds
     * the last chosen from-date and is the lower bound for the to-date picker.
     */
    private String fromDate, toDate, fromDateSecond;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    private TextInputEditText fromDateEtxt, toDateEtxt;
    /**
     * flag is set true whenever a non-empty page arrives and false when an empty one arrives.
     */
    private boolean status, flag;
    /**
     * Last page number passed in by an endless-scroll listener.
     */
    private int pageNo = 0;
    /**
     * On page 0 this field is replaced by the response's list and a new adapter is built with it;
     * later pages are added with addAll and the adapter is notified.
     */
    public List<DataBean> historyList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_history_activity);
        bindViews();
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


        // Default range: one month back up to today
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        // Calendar.add clamps the day when the earlier month is shorter, so the 31st of a month
        // following a 30-day month gives the 30th.
        Calendar calendar = Calendar.getInstance();
        String toreturn = df.format(calendar.getTime());
        calendar.add(Calendar.MONTH, -1);
        String monthearliar = df.format(calendar.getTime());


        fromDate = monthearliar;
        toDate = toreturn;

        // Seeding fromDateSecond lets the to-date picker open before the user has picked a
        // from-date.
        fromDateSecond = monthearliar;
        fromDateEtxt.setText(monthearliar);
        toDateEtxt.setText(toDate);

        // The pickers must exist before the date fields can be tapped, because onClick shows them
        // directly.
        setDateTimeField();

        // The first request is sent before the layout manager is set; the page 0 response sets the
        // adapter and a fresh layout manager itself.
        getRechargeHistory(0);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
        hud.show();

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is emptied before the dates are checked, so a rejected range leaves the
                // screen empty.
                historyList.clear();
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }

                // Both fields hold MM/dd/yyyy text written by onDateSet or by onCreate, which is
                // the format calculateDays parses.
                fromDate = fromDateEtxt.getText().toString();
                toDate = toDateEtxt.getText().toString();
                if (fromDate.trim().length() == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Please Select From Date", Snackbar.LENGTH_LONG).show();
                } else if (toDate.trim().length() == 0) {
                    Snackbar.make(findViewById(R.id.toolbar), "Please Select To Date", Snackbar.LENGTH_LONG).show();
                } else {
                    // For example, 1 January to 1 February of one year gives 31 days and is
                    // accepted; 1 January to 2 February gives 32 and is rejected.
                    long daydiff = calculateDays(fromDate, toDate);
                    if (daydiff <= 31) {
                        hud.show();
                        getRechargeHistory(0);
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Please Select Date difference 30 days ", Snackbar.LENGTH_LONG).show();
                    }

                }
                // A new layout manager and scroll listener are installed even when validation
                // fails; clearing the old listeners first stops two listeners from requesting
                // pages for the same scroll.
                linearLayoutManager = new LinearLayoutManager(CabBookingHistoryActivity.this);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.getRecycledViewPool().clear();
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // current_page comes from the listener's own counter, which starts again
                        // with each new listener.
                        pageNo = current_page;
                        hud.show();
                        getRechargeHistory(pageNo);
                    }
                });
            }
        });

        // Initial listener for the default range; it is replaced when the first page 0 response or
        // the button installs a new one.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                             @Override
                                             public void onLoadMore(int current_page) {
                                                 pageNo = current_page;
                                                 hud.show();

                                                 getRechargeHistory(pageNo);
                                             }
                                         }
        );
    }

    /**
     * Builds a JSON request with the credentials, method name, page number and the current
     * fromDate/toDate, wraps it as a string under the "Request" key, and hands it to
     * CallApiService. The callbacks update historyList and the adapter on the response.
     */
    private void getRechargeHistory(final int page) {

        try {
            // The progress HUD is shown for every request and dismissed in both callbacks.
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);
            jsonObject.put("MethodName", "GetBookingHistroy");
            jsonObject.put("PageCount", page);
            jsonObject.put("DateFrom", fromDate);
            jsonObject.put("DateTo", toDate);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Request", jsonObject.toString());

            CallApiService.getInstance().Call_CabHistory(context, hashMap, new GetCabHistoryListner() {
                @Override
                public void onSuccess(Response<GetCabHistoryResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {

                            if (response.body() != null) {

                                // A page with data sets flag to true; a null or empty data list
                                // goes to the else branch below.
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    flag = true;
                                    // With flag just set, the page number alone decides: page 0
                                    // rebuilds the list and adapter, and any other page appends.
                                    if (flag && page == 0) {
                                        historyList = response.body().getData();

                                        // Only clicks reported with type 1 lead to a
                                        // cancellation-charge request; other types are ignored.
                                        historyAdapter = new CabBookingHistoryListAdapter(historyList, context, new CabHistorySelectedListner() {
                                            @Override
                                            public void onClick(DataBean hisBean, int type) {
                                                if (type == 1) {
                                                    GetCancellationCharge(hisBean);
                                                }
                                            }
                                        });
                                        recyclerView.setAdapter(historyAdapter);
                                        // A fresh layout manager and listener reset the
                                        // endless-scroll page counter for the new result set.
                                        linearLayoutManager = new LinearLayoutManager(context);
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        recyclerView.clearOnScrollListeners();
                                        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                                                             @Override
                                                                             public void onLoadMore(int current_page) {
                                                                                 pageNo = current_page;
                                                                                 hud.show();

                                                                                 getRechargeHistory(pageNo);
                                                                             }
                                                                         }
                                        );
                                    } else if (flag && page != 0) {
                                        // Relies on historyAdapter having been created by an
                                        // earlier page 0 response.
                                        historyList.addAll(response.body().getData());
                                        historyAdapter.notifyDataSetChanged();
                                    } else {
                                        showSnackBar("No Record Found");
                                        flag = false;
                                    }
                                } else {
                                    // An empty first page clears the list and tells the user; an
                                    // empty later page only sets flag to false, so the end of the
                                    // list stays silent.
                                    if (page == 0) {
                                        historyList.clear();
                                        if (historyAdapter != null) {
                                            historyAdapter.notifyDataSetChanged();
                                        }
                                        showSnackBar("No Record Found");
                                    }
                                    flag = false;
                                }

                            }
                        } catch (Exception ex) {
                            // Errors while reading the body or updating the views are only logged.
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCabHistoryResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // The network error's message is shown in a snackbar anchored on the toolbar.
                    showSnackBar(t.getMessage());
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Sends the booking's client reference number and paid amount to the charge method. On success
     * it shows the charge in an alert, and pressing Ok opens showDialog with that charge and the
     * same booking.
     */
    private void GetCancellationCharge(DataBean hisBean) {

        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);
            jsonObject.put("MethodName", "GetBookingCancelCharge");
            jsonObject.put("Client_RefNo", hisBean.getCLIENTREFNO());
            jsonObject.put("PaidAmount", hisBean.getPAIDAMOUNT());

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Request", jsonObject.toString());

            CallApiService.getInstance().Call_CancelltionCharge(context, hashMap, new GetCabCancellationChargeListner() {
                @Override
                public void onSuccess(Response<GetCabCancellationChargeResponseBean> response) {

                    hud.dismiss();
                    // A null response or body dismisses the HUD and shows nothing.
                    if (response != null && response.body() != null) {
                        Utility.getInstance().showDialogAlert(context, "Cancellation Charge",
                                "Booking Cancellation Charge is : " + response.body().getApplicableCancellationCharge(),
                                "Ok", new DialogClickListner() {
                                    @Override
                                    public void onClick(boolean positiveButton) {
                                        // The response from the enclosing callback is read again
                                        // here, so the charge shown in the dialog matches the
                                        // alert.
                                        showDialog(CabBookingHistoryActivity.this, response.body().getApplicableCancellationCharge(), hisBean);

                                    }
                                });

                    }
                }

                @Override
                public void onFailure(Call<GetCabCancellationChargeResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * s is the cancel reason and mobile is the booking mobile number. The cancel dialog is passed
     * in so it is dismissed only on success; on a failed status it stays open for another try.
     */
    private void CallAPICancelTicket(DataBean hisBean, String s, String mobile, final Dialog dialog) {
        hud.show();

        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);
            jsonObject.put("MethodName", "BookingCancel");
            jsonObject.put("Client_RefNo", hisBean.getCLIENTREFNO());
            jsonObject.put("CancelReason", s);
            jsonObject.put("BookingMobile", mobile);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Request", jsonObject.toString());

            CallApiService.getInstance().Call_CancelCab(context, hashMap, new GetCabCancelListner() {
                @Override
                public void onSuccess(Response<GetCabCancelResponseBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {

                        // A status code of "TXN", compared case-insensitively, is treated as
                        // success; any other code shows the returned status text.
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            dialog.dismiss();
                            Utility.getInstance().showDialogAlert(context, "Cancel Status",
                                    response.body().getStatus(), "Ok", new DialogClickListner() {
                                        @Override
                                        public void onClick(boolean positiveButton) {

                                            // After the user acknowledges, page 0 is reloaded for
                                            // the current range and replaces the list.
                                            getRechargeHistory(0);
                                        }
                                    });
                        } else {
                            showSeackBar(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCabCancelResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Messages are anchored on the toolbar view, so the toolbar must be in the layout.
     */
    private void showSnackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Must run first in onCreate, because it sets context, hud and every view field used
     * afterwards. It also copies the stored userId and password into AppController's static
     * fields, which every request reads.
     */
    private void bindViews() {
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        prefManager = new PrefManager(this);
        HashMap<String, String> userDetails = prefManager.getUserDetails();
        AppController.UserID = userDetails.get("userId");
        AppController.Password = userDetails.get("password");

        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // getSupportActionBar returns the toolbar set just above, so these calls come after
        // setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Cab Booking History");
        fromDateEtxt = (TextInputEditText) findViewById(R.id.from_date);
        toDateEtxt = (TextInputEditText) findViewById(R.id.to_date);
        btnHistory = (Button) findViewById(R.id.done);
        recyclerView = (RecyclerView) findViewById(R.id.recharge_history_list);
        recyclerView.setHasFixedSize(true);
        // This HUD, built with the same style and label, is the one the field keeps.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
    }

    /**
     * Parses both MM/dd/yyyy strings, subtracts the times in milliseconds and converts to whole
     * days, truncating toward zero. If either string fails to parse, it returns 0. If dateLater is
     * earlier, the result is negative. Both results pass the 31-day check in the button handler.
     */
    public long calculateDays(String dateEarly, String dateLater) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date startDate;
        Date endDate;
        long numberOfDays = 0;
        try {
            startDate = sdf.parse(dateEarly);
            endDate = sdf.parse(dateLater);
            long difference = endDate.getTime() - startDate.getTime();
            numberOfDays = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return numberOfDays;
    }


    /**
     * Both pickers start on today's date, and this activity is the listener for both, so onDateSet
     * tells them apart by identity.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the two date fields; taps on other views do nothing.
        if (v == fromDateEtxt) {
            getFromDate();
        } else if (v == toDateEtxt) {
            getToDate();
        }
    }

    /**
     * Parses fromDateSecond and limits the to-date picker to the range from that date to the same
     * day one month later. For example, a from-date of 10 May allows dates up to 10 June.
     */
    private void getToDate() {
        // A null fromDateSecond does nothing at all; an empty one shows a toast instead of the
        // picker.
        if (fromDateSecond != null) {
            if (fromDateSecond.length() > 0) {
                SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                Date date1;
                try {
                    date1 = date.parse(fromDateSecond);
                    Calendar fromdate = Calendar.getInstance();
                    fromdate.setTime(date1);
                    // The to-date may be at most one month after the from-date
                    Calendar tomarrow = Calendar.getInstance();
                    // Calendar is lenient, so month 11 (December) plus 1 gives 12, which becomes
                    // January of the following year. The maximum keeps the current time of day.
                    tomarrow.set(Calendar.DAY_OF_MONTH, fromdate.get(Calendar.DAY_OF_MONTH));
                    tomarrow.set(Calendar.MONTH, fromdate.get(Calendar.MONTH) + 1);
                    tomarrow.set(Calendar.YEAR, fromdate.get(Calendar.YEAR));

                    int selectYear = Calendar.getInstance().get(Calendar.YEAR);

                    toDatePickerDialog.setMinDate(fromdate);
                    toDatePickerDialog.setMaxDate(tomarrow);
                    // Years from 1985 up to eleven years past the current year, bounded further by
                    // the min and max dates set above.
                    toDatePickerDialog.setYearRange(1985, selectYear + 11);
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
     * The from-date picker cannot go past today and lists years from 1985 to the current year.
     */
    private void getFromDate() {
        int selectYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar newCalendar1 = Calendar.getInstance();
        fromDatePickerDialog.setYearRange(1985, selectYear);
        fromDatePickerDialog.setMaxDate(newCalendar1);
        fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    /**
     * Builds a d/M/yyyy string from the picker values, parses it with dd/MM/yyyy (lenient about
     * single digits) and reformats it as MM/dd/yyyy. For example, day 5 with monthOfYear 2 gives
     * "5/3/yyyy" and then "03/05/yyyy".
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        Date date = null;
        String result_start, result;
        String date_order = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        try {
            date = sdf.parse(date_order);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        result = sdf1.format(date);

        // A new from-date clears the to-date, so a to-date must be picked again inside the new
        // one-month window.
        if (datePickerDialog == fromDatePickerDialog) {
            fromDateEtxt.setText(result);
            fromDateSecond = result;
            fromDate = result;
            toDateEtxt.setText("");
            toDate = "";
        } else if (datePickerDialog == toDatePickerDialog) {
            toDate = result;
            toDateEtxt.setText(result);

            // Picking a to-date requests page 0 at once, without the button's day check; the
            // picker's min and max already bound the range.
            if (fromDate != null && toDate != null && toDate.length() > 0 && fromDate.length() > 0) {
                getRechargeHistory(0);
            }
        }
    }

    private void showSeackBar(String message) {
        Snackbar.make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Builds a non-cancelable dialog that shows the charge text masg and collects a reason and
     * mobile number. hotelID is the booking passed on to CallAPICancelTicket.
     */
    @SuppressLint("SetTextI18n")
    public void showDialog(Activity activity, String masg, final DataBean hotelID) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_cancel_dialog);
        EditText edtReason = (EditText) dialog.findViewById(R.id.edt_Reason);
        EditText edtMobile = (EditText) dialog.findViewById(R.id.edt_mobile);
        TextView txtCancelCharge = (TextView) dialog.findViewById(R.id.txtCancelCharge);
        txtCancelCharge.setText("Cancellation Charge is : " + masg);

        Button btnDocument = dialog.findViewById(R.id.btnCancel);
        btnDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason must be non-empty after trimming; the mobile must be exactly 10
                // characters after trimming.
                if (edtReason.getText().toString().trim() != null && edtReason.getText().toString().trim().length() > 0) {
                    if (edtMobile.getText().toString().trim() != null && edtMobile.getText().toString().trim().length() == 10) {
                        CallAPICancelTicket(hotelID, edtReason.getText().toString().trim(), edtMobile.getText().toString().trim(), dialog);
                    } else {
                        showSeackBar("Enter Mobile");
                    }

                } else {
                    showSeackBar("Enter Reason");
                }


            }
        });


        // The close icon dismisses the dialog without sending a cancel request.
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
