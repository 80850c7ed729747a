/*
 * Hotel search form: the user picks check-in and check-out dates, rooms and guests, and a
 * location, and the form then opens HotelListActivity. Choices are written to the shared static
 * AppController.selectedModel and are not passed in the intent. The dates are also kept here as
 * month/day/year strings in chkINdate and chkOutDate. onCreateView binds views and credentials
 * first, fills in today and tomorrow as default dates, requests the top-city list from the web
 * service and builds the two date listeners. A location comes either from SearchLocationActivity
 * through onActivityResult or from tapping a top city, which skips the Search button.
 */
package com.ZensaRia.Hotel.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Adapter.TopCityAdatper;
import com.ZensaRia.Hotel.Utils.RoomGuestsSelectedListner;
import com.ZensaRia.Hotel.Utils.TopCitySelectedListner;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetTopCityListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetTopCityResponseBean;
import com.ZensaRia.Hotel.activity.HotelListActivity;
import com.ZensaRia.Hotel.activity.SearchLocationActivity;
import com.ZensaRia.Hotel.dialog_fragment.RoomDialogFragment;
import com.ZensaRia.Hotel.model.RoomGuestsSelectedModel;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for the Search button and the check-in, check-out, guests and rooms
 * rows; onClick tells them apart by identity.
 */
public class MainFragment extends Fragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener{
    private Context context;
    private PrefManager prefManager;
    private RecyclerView rcy_location;
    private TextView txt_chk_Day, txt_chk_Date, txt_chkOut_Day, txt_chkOut_Date,txt_Guests;
    private Button btnSearch;
    private LinearLayout ll_checkIn;
    private RelativeLayout ll_checkOut,ll_Guests,rl_Rooms;
    private TextView txt_Childresns,txt_Rooms;
    /**
     * Built in checkIndDialog and checkOutDialog during onCreateView and handed to the date
     * dialogs; they are null until then.
     */
    private DatePickerDialog.OnDateSetListener checkInDialogPicker;
    private DatePickerDialog.OnDateSetListener checkOutDialogPicker;
    /**
     * Hold the last picked check-in and check-out days. Each date dialog opens on its calendar's
     * date, and the check-out dialog's earliest day is derived from checkInCalender. Both start at
     * the current moment, time of day included.
     */
    final Calendar checkInCalender = Calendar.getInstance();
    final Calendar checkOutCalender = Calendar.getInstance();
    private KProgressHUD hud;
    /**
     * Dates as strings that are copied to the shared model. An empty string means no date is
     * chosen, which the Search button and the top-city tap both check.
     */
    private String chkINdate = "", chkOutDate = "";
    private AutoCompleteTextView edtLocation;

    private List<GetTopCityResponseBean.DataBean> cityList = new ArrayList<>();
    /**
     * Set from the search screen's result or from a tapped top city; the Search button will not
     * continue while it is null or empty.
     */
    private String locationName = "";
    /**
     * Request code that links onActivityResult to the SearchLocationActivity launch.
     */
    private int serchActionResult=12121;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // bindview must run first: it sets context, the progress HUD, the text views and the
        // credentials that getCurrentDAte and getCityList rely on.
        bindview(view);
        // Empties the shared selection list each time this view is created.
        AppController.selectedModelList.clear();
        getCurrentDAte();
        getCityList();
        // Builds both date listeners here so the check-in and check-out rows have a listener to
        // pass to their dialogs.
        try {
            checkIndDialog();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        checkOutDialog();

        edtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,SearchLocationActivity.class);
                // The chosen location comes back through onActivityResult under serchActionResult.
                startActivityForResult(intent,serchActionResult);
            }
        });


        return view;
    }

    /**
     * Fills in the default stay: check-in today, check-out tomorrow. Calendar.add rolls over month
     * and year, so on a month's last day check-out becomes day 01 of the next month, and at year
     * end the year advances too. Labels are split into day (dd) and month-year (MMM yyyy), while
     * the stored strings use zero-padded MM/dd/yyyy.
     */
    private void getCurrentDAte() {
        Calendar calander = Calendar.getInstance();
        Date d = calander.getTime();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat df1 = new SimpleDateFormat("dd");
        SimpleDateFormat df2 = new SimpleDateFormat("MMM yyyy");
        String formattedDate1 = df1.format(d);
        String formattedDate2 = df2.format(d);
        chkINdate = df.format(d);
        txt_chk_Day.setText(formattedDate1);
        txt_chk_Date.setText(formattedDate2);
        calander.setTime(d);
        calander.add(Calendar.DATE, 1);
        chkOutDate = df.format(calander.getTime());
        txt_chkOut_Day.setText(df1.format(calander.getTime()));
        txt_chkOut_Date.setText(df2.format(calander.getTime()));
    }


    /**
     * Asks the web service for top cities and, on a TXN status in any letter case, shows them in a
     * horizontal list whose taps start a search. The request is a JSON object with UserID,
     * Password and MethodName, sent as a string under the single form key Request. The HUD shown
     * first is dismissed in both callbacks, and a null response or body dismisses it without any
     * message.
     */
    private void getCityList() {
        try {
            hud.show();
            JSONObject jobj = new JSONObject();
            jobj.put("UserID", AppController.UserID);
            jobj.put("Password", AppController.Password);
            jobj.put("MethodName", "GetTopCity");

            HashMap<String, String> mHash = new HashMap<>();
            mHash.put("Request", jobj.toString());

            CallApiService.getInstance().Call_TopCity(context, mHash, new GetTopCityListner() {
                @Override
                public void onSuccess(Response<GetTopCityResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                    // Replaces the list with the server's data; the adapter below
                                    // is built around this list.
                                    cityList=response.body().getData();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                     rcy_location.setLayoutManager(linearLayoutManager);

                                    // Tapping a top city stores the current dates and that city,
                                    // then opens the hotel list at once. Of the Search button's
                                    // checks it needs only the check-out one: a later check-in
                                    // clears the check-out date.
                                    TopCityAdatper rvAdapter = new TopCityAdatper(getActivity(),cityList,new TopCitySelectedListner() {
                                        @Override
                                        public void onSelected(GetTopCityResponseBean.DataBean model) {
                                            if (chkOutDate.isEmpty()) {
                                                showSnackBar("Select Out Date");
                                                return;
                                            }
                                            locationName=model.getCity();
                                            AppController.selectedModel.setChkInDate(chkINdate);
                                            AppController.selectedModel.setChkOutDate(chkOutDate);
                                            AppController.selectedModel.setLocation(locationName);
                                            callIntent();
                                        }
                                    });
                                    rcy_location.setAdapter(rvAdapter);
                                }
                                else {
                                    // Any status code other than TXN shows the status text the
                                    // server sent instead of a list.
                                    showSnackBar(response.body().getStatus());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTopCityResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // Network or conversion errors show the Throwable's message.
                    showSnackBar(t.getMessage());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors the snackbar to the activity's content view. If the fragment is detached,
     * getActivity() is null and the resulting exception is caught and printed, so no message
     * appears.
     */
    private void showSnackBar(String msg) {
        try{
            Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Besides finding views, copies the stored member ID and password into the static
     * AppController fields used by getCityList. It also sets the shared selection to one room and
     * one adult, leaving the children count as the shared model had it.
     */
    private void bindview(View view) {
        context = getActivity();
        prefManager = new PrefManager(context);
        HashMap<String, String> details = prefManager.getUserDetails();
        AppController.UserID = details.get("memberID");
        AppController.Password = details.get("password");

        rcy_location = view.findViewById(R.id.recyclerViewLocation);
        txt_chk_Day = (TextView) view.findViewById(R.id.txt_chk_Day);
        txt_chk_Date = (TextView) view.findViewById(R.id.txt_chk_Date);
        txt_chkOut_Day = (TextView) view.findViewById(R.id.txt_chkOut_Day);
        txt_chkOut_Date = (TextView) view.findViewById(R.id.txt_chkOut_Date);
        txt_Guests=(TextView)view.findViewById(R.id.txt_Guests);
        txt_Rooms=(TextView)view.findViewById(R.id.txt_Rooms);
        txt_Childresns=(TextView)view.findViewById(R.id.txt_Childresns);

        btnSearch = (Button) view.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);

        ll_checkIn = (LinearLayout) view.findViewById(R.id.ll_checkIn);
        ll_checkOut = (RelativeLayout) view.findViewById(R.id.rl_checkOut);
        ll_Guests = (RelativeLayout) view.findViewById(R.id.rl_Guests);
        rl_Rooms = (RelativeLayout) view.findViewById(R.id.rl_Rooms);

        ll_checkOut.setOnClickListener(this);
        ll_checkIn.setOnClickListener(this);
        ll_Guests.setOnClickListener(this);
        rl_Rooms.setOnClickListener(this);

        // Created once here and reused by the show and dismiss calls in getCityList.
        hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        hud.setProgress(90);

        edtLocation = (AutoCompleteTextView) view.findViewById(R.id.edt_searchLocation);

        AppController.selectedModel.setRooms(1);
        AppController.selectedModel.setAdults(1);

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        if (view == checkOutDialogPicker) {
            chkINdate = date;
            chkOutDate = "";
        } else if (view == checkInDialogPicker) {
            chkOutDate = date;
        }
    }

    @Override
    public void onClick(View v) {
        // The Guests and Rooms rows open the same dialog, which sets all three counts at once.
        if (v == ll_Guests || v==rl_Rooms) {
           openAdultsDialog();
        } else if (v == ll_checkOut) {
            checkOutShowDialog();
        } else if (v == ll_checkIn) {
            checkIndShowDialog();
        } else if (v == btnSearch) {
            // Checks run in the order check-in, check-out, location, and stop at the first missing
            // one. Only after all pass are the three values written to the shared model. Example:
            // dates set but no location chosen shows Select Location and opens nothing.
            if (chkINdate.isEmpty()) {
                showSnackBar("Select Check Date");
                return;
            } else if (chkOutDate.isEmpty()) {
                showSnackBar("Select Out Date");
                return;
            } else if (locationName==null || locationName.isEmpty()) {
                showSnackBar("Select Location");
                return;
            }
            AppController.selectedModel.setChkInDate(chkINdate);
            AppController.selectedModel.setChkOutDate(chkOutDate);
            AppController.selectedModel.setLocation(locationName);
            callIntent();
        }
    }

    /**
     * The intent carries no extras; the search values are stored on AppController.selectedModel
     * just before each call here.
     */
    private void callIntent() {
        Intent intent=new Intent(context,HotelListActivity.class);
        startActivity(intent);
    }

    /**
     * Copies the dialog's chosen adults, children and rooms onto the shared model, then shows them
     * from that model in the three labels, with children prefixed by "Child :".
     */
    private void openAdultsDialog() {
        RoomDialogFragment dialogFragment = RoomDialogFragment.newInstance(R.string.app_name, new RoomGuestsSelectedListner() {
            @Override
            public void onSelected(RoomGuestsSelectedModel model) {
                AppController.selectedModel.setAdults(model.getAdults());
                AppController.selectedModel.setChildrens(model.getChildrens());
                AppController.selectedModel.setRooms(model.getRooms());

                txt_Rooms.setText(""+AppController.selectedModel.getRooms());
                txt_Guests.setText(""+AppController.selectedModel.getAdults());
                txt_Childresns.setText("Child : "+AppController.selectedModel.getChildrens());
            }
        });

        dialogFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Opens on the last picked check-in day, or today before any pick. The minimum date is now, so
     * past days cannot be chosen.
     */
    private void checkIndShowDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker,
                checkInDialogPicker, checkInCalender
                .get(Calendar.YEAR), checkInCalender.get(Calendar.MONTH),
                checkInCalender.get(Calendar.DAY_OF_MONTH));

        Calendar minDate = Calendar.getInstance();
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        datePickerDialog.setTitle("Check IN");
        datePickerDialog.show();
    }

    /**
     * Builds the check-in listener. On a pick it updates checkInCalender and the labels and stores
     * chkINdate as unpadded M/d/yyyy. It then opens the check-out dialog at once, so the user
     * picks both dates in turn.
     */
    private void checkIndDialog() throws ParseException {
        Date today = Calendar.getInstance().getTime();
        System.out.println("Current time => " + today);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String date = dateFormat.format(today);
        Calendar calander = Calendar.getInstance();
        calander.add(Calendar.DATE, 0);

        // Indexed by the picker's zero-based month, so monthOfYear 0 labels Jan while the stored
        // string uses monthOfYear + 1.
        String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        checkInDialogPicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                checkInCalender.set(Calendar.YEAR, year);
                checkInCalender.set(Calendar.MONTH, monthOfYear);
                checkInCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                txt_chk_Day.setText(String.valueOf(dayOfMonth));
                txt_chk_Date.setText(MONTHS[monthOfYear] + " " + year);
                chkINdate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                try {
                    SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
                    // Parsing with MM/dd/yyyy accepts both the padded default strings and the
                    // unpadded picked ones. Example: a check-out on day 12 and a new check-in on
                    // day 12 of the same month is not after it, so check-out is cleared. An empty
                    // check-out fails to parse and is cleared too.
                    if (!fmt.parse(chkOutDate).after(fmt.parse(chkINdate))) chkOutDate = "";
                } catch (ParseException e) {
                    chkOutDate = "";
                }
                // Runs after checkInCalender is updated, since checkOutShowDialog derives its
                // minimum day from it.
                checkOutShowDialog();
            }
        };

    }

    /**
     * The earliest selectable check-out is one day after checkInCalender, giving at least one
     * night; at a month's end this rolls to day 1 of the next month. The dialog itself opens on
     * checkOutCalender's date.
     */
    private void checkOutShowDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker,
                checkOutDialogPicker, checkOutCalender.get(Calendar.YEAR), checkOutCalender.get(Calendar.MONTH),
                checkOutCalender.get(Calendar.DAY_OF_MONTH));
        Calendar calander = Calendar.getInstance();
        calander.setTime(checkInCalender.getTime());
        calander.add(Calendar.DATE, 1);
        datePickerDialog.getDatePicker().setMinDate(calander.getTimeInMillis());

        datePickerDialog.setTitle("Check Out");
        datePickerDialog.show();
    }

    /**
     * Builds the check-out listener. It updates checkOutCalender and the two labels and stores
     * chkOutDate as unpadded M/d/yyyy; for example, month index 2 and day 5 give 3/5/ followed by
     * the year.
     */
    private void checkOutDialog() {
        String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        checkOutDialogPicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                checkOutCalender.set(Calendar.YEAR, year);
                checkOutCalender.set(Calendar.MONTH, monthOfYear);
                checkOutCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                txt_chkOut_Day.setText(String.valueOf(dayOfMonth));
                txt_chkOut_Date.setText(MONTHS[monthOfYear] + " " + year);
                chkOutDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the location search is used. The extra named result becomes both
        // the field text and locationName, and is written to the shared model at once.
        if (requestCode == serchActionResult && resultCode == Activity.RESULT_OK) {
            String result=data.getStringExtra("result");
            edtLocation.setText(result);
            locationName=result;
            AppController.selectedModel.setLocation(locationName);


        }
    }
}
