/*
 * Collects pickup and drop locations, a departure date and time, an optional return date and a cab
 * count for an outstation trip, then copies them into the shared AppController.submitRequestBean
 * and opens the cab list. onCreateView binds the views, seeds the dates and time from the current
 * moment, and builds the two date listeners that the tap handlers later hand to DatePickerDialogs.
 * Location picks come back through onActivityResult keyed by request code, while date, time and
 * count changes write to fields that the search button checks in order before building the
 * request. The "FrgType" argument decides whether the return-date views and checks are used (1) or
 * hidden and skipped (2).
 */
package com.ZensaRia.Cab_package.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.ZensaRia.Cab_package.Activity.CabListActivity;
import com.ZensaRia.Cab_package.Activity.SearchLocationActivity;
import com.ZensaRia.Cab_package.Model.GetSubmitRequestBean;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click listener for every tappable view it binds, so onClick tells them apart by
 * comparing the clicked view against the stored fields.
 */
public class RoundTripkFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextView txt_Drop, txt_Pickup, txt_Depart_DT_At, txt_DayDepart,
            txt_ReturnDT, txt_DayReturn, txt_ReturnTL, txt_Time, txt_CabCount;
    private Button btnSearch;
    private Context context;
    /**
     * Holds the chosen departure date and starts at the current instant. The listener built in
     * checkIndDialog updates its date, and the search check compares it with checkOutCalender.
     */
    final Calendar checkInCalender = Calendar.getInstance();
    /**
     * Holds the chosen return date and is updated only by the listener built in checkOutDialog.
     */
    final Calendar checkOutCalender = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener checkInDialogPicker, checkOutDialogPicker;
    /**
     * Dates are kept as month/day/year text and the time as 12-hour text, exactly as they are sent
     * in the request bean.
     */
    private String pickUpDate = "", dropDate = "", deprtTime = "";
    private String picUP = "", drop = "";
    /**
     * Distinct request codes for the two location searches, so onActivityResult can tell which
     * field a reply fills.
     */
    private int resultDrop = 12121, resultPickUP = 12122;
    private ImageView imgAddCab, imgRemoveCab;
    int fragmentType = 0;
    /**
     * Starts at 1, and handCabCount keeps it between 1 and 9.
     */
    int cabCount = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflate and return the layout
        View v = inflater.inflate(R.layout.fragment_round_tripk, container,
                false);
        // bindView has to run before getCurrentDAte, because getCurrentDAte writes into the text
        // views it finds.
        bindView(v);
        getCurrentDAte();
        // A ParseException here is only logged, and the view is still returned.
        try {
            checkIndDialog();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        checkOutDialog();
        return v;
    }

    private void bindView(View v) {
        txt_Drop = v.findViewById(R.id.txt_Drop);
        txt_Pickup = v.findViewById(R.id.txt_Pickup);
        txt_Depart_DT_At = v.findViewById(R.id.txt_DepartAt);
        txt_DayDepart = v.findViewById(R.id.txt_DayDepart);
        txt_ReturnDT = v.findViewById(R.id.txt_Return);
        txt_DayReturn = v.findViewById(R.id.txt_DayReturn);
        txt_ReturnTL = v.findViewById(R.id.txt_ReturnTL);
        btnSearch = v.findViewById(R.id.btnSearch);
        txt_Time = v.findViewById(R.id.txt_Time);
        // The host activity is used as the context for the location intents and for the date and
        // time dialogs.
        context = getActivity();
        imgAddCab = v.findViewById(R.id.imgAddCab);
        imgRemoveCab = v.findViewById(R.id.imgRemoveCab);
        txt_CabCount = v.findViewById(R.id.txt_NoOfCab);
        imgRemoveCab.setOnClickListener(this);
        imgAddCab.setOnClickListener(this);

        txt_Drop.setOnClickListener(this);
        txt_Pickup.setOnClickListener(this);
        txt_Depart_DT_At.setOnClickListener(this);
        txt_ReturnDT.setOnClickListener(this);
        txt_Time.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        // Replaces the shared bean each time the view is built, so a new search starts empty until
        // CallCabListIntent fills it.
        AppController.submitRequestBean = new GetSubmitRequestBean();
        Bundle fragBundle = getArguments();
        // 1 shows the return-date views and 2 hides them. Any other value leaves the layout's own
        // visibility.
        fragmentType = fragBundle.getInt("FrgType");
        if (fragmentType == 1) {
            txt_ReturnDT.setVisibility(View.VISIBLE);
            txt_DayReturn.setVisibility(View.VISIBLE);
            txt_ReturnTL.setVisibility(View.VISIBLE);
        } else if (fragmentType == 2) {
            txt_ReturnDT.setVisibility(View.GONE);
            txt_DayReturn.setVisibility(View.GONE);
            txt_ReturnTL.setVisibility(View.GONE);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies change anything, so a cancelled search keeps the earlier
        // location. The "name" extra becomes both the shown text and the value sent in the
        // request.
        if (requestCode == resultDrop) {
            if (resultCode == Activity.RESULT_OK) {
                String dropLoc = data.getStringExtra("name");
                txt_Drop.setText(dropLoc);
                drop = dropLoc;
            }
        } else if (requestCode == resultPickUP) {
            if (resultCode == Activity.RESULT_OK) {
                String PickUp = data.getStringExtra("name");
                txt_Pickup.setText(PickUp);
                picUP = PickUp;
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so it is shifted by one. For example, month 0, day 5
        // gives "1/5/" followed by the year.
        String dateString = (month + 1) + "/" + dayOfMonth + "/" + year;
        if (view == checkOutDialogPicker) {
            pickUpDate = dateString;

        } else if (view == checkInDialogPicker) {
            dropDate = dateString;
        }
    }

    /**
     * 1 adds a cab and 2 removes one. Adding at 9 shows a snackbar instead, removing at 1 does
     * nothing, and the label is refreshed in every case.
     */
    private void handCabCount(int val) {
        if (val == 1) {
            if (cabCount < 9)
                cabCount++;
            else
                showSnackBar("Maximum 9 Cab allowed");
        } else if (val == 2) {
            if (cabCount > 1) {
                cabCount--;
            }
        }
        txt_CabCount.setText(String.valueOf(cabCount));
    }

    @Override
    public void onClick(View view) {
        if (view == txt_Drop) {
            callIntent(resultDrop);
        } else if (view == txt_Pickup) {
            callIntent(resultPickUP);
        } else if (view == txt_Depart_DT_At) {
            checkIndShowDialog();
        } else if (view == txt_ReturnDT) {
            checkOutShowDialog();
        } else if (view == imgAddCab) {
            handCabCount(1);
        } else if (view == imgRemoveCab) {
            handCabCount(2);
        } else if (view == txt_Time) {
            getDepartTime();
        } else if (view == btnSearch) {
            // Checks run in order and the first failure shows its message and stops. The dates and
            // time are seeded in getCurrentDAte, so an unchosen location is the usual reason a
            // search is refused.
            if (!checkEmpty(picUP)) {
                showSnackBar("Select Pickup Location");
            } else if (!checkEmpty(drop)) {
                showSnackBar("Select Drop Location");
            } else if (!checkEmpty(pickUpDate)) {
                showSnackBar("Select PicUp Date");
            } else if (!checkEmpty(deprtTime)) {
                showSnackBar("Time not available Select Time");
            } else if (fragmentType == 1 && !checkEmpty(dropDate)) {
                showSnackBar("Select Drop Date");
            } else if (fragmentType == 1 && checkOutCalender.before(checkInCalender)) {
                showSnackBar("Return date cannot be before departure date");
            } else {
                CallCabListIntent();
            }
        }
    }

    private void CallCabListIntent() {
        // Any other fragment type leaves the group name as the bean's default.
        if (fragmentType == 1)
            AppController.submitRequestBean.setGrpName("OUTSTATION(RoundTrip)");
        else if (fragmentType == 2)
            AppController.submitRequestBean.setGrpName("OUTSTATION(OneWayT)");

        AppController.submitRequestBean.setSourceCity(picUP);
        AppController.submitRequestBean.setDestinationCity(drop);
        AppController.submitRequestBean.setStartDate(pickUpDate);
        AppController.submitRequestBean.setStartTime(deprtTime);
        // Sent for one-way trips too. The return views are hidden then, so dropDate keeps the
        // value seeded from the current date.
        AppController.submitRequestBean.setEndDate(dropDate);
        AppController.submitRequestBean.setNumOfCars(cabCount);
        Intent intent = new Intent(context, CabListActivity.class);
        // The fragment type travels as "methodType" alongside the shared bean.
        intent.putExtra("methodType", fragmentType);
        startActivity(intent);
    }

    /**
     * Returns true when the value is present, so callers negate it to detect a missing field.
     */
    private boolean checkEmpty(String value) {
        if (value != null && value.length() > 0)
            return true;
        else
            return false;
    }

    private void callIntent(int result) {
        Intent intent = new Intent(context, SearchLocationActivity.class);
        // The request code is sent as both "resultCode" and "origion". The same value, passed to
        // startActivityForResult, routes the reply back to onActivityResult.
        intent.putExtra("resultCode", result);
        if (result == result) {
            intent.putExtra("origion", result);
        }
        startActivityForResult(intent, result);
    }

    /**
     * Seeds every field the search checks except the locations: the time as "hh:mm a", both dates
     * as "MM/dd/yyyy", and the labels as "dd MMM yyyy" plus the weekday name. The return labels
     * are filled even when they are hidden.
     */
    private void getCurrentDAte() {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat spf = new SimpleDateFormat("EEEE");
        SimpleDateFormat dateYear = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat timeSimp = new SimpleDateFormat("hh:mm a");
        String dayDate = spf.format(currentTime);
        String dateyear = dateYear.format(currentTime);
        deprtTime = timeSimp.format(currentTime);


        pickUpDate = simpleDateFormat.format(currentTime);
        dropDate = simpleDateFormat.format(currentTime);

        txt_Depart_DT_At.setText(dateyear);
        txt_DayDepart.setText(dayDate);
        txt_ReturnDT.setText(dateyear);
        txt_DayReturn.setText(dayDate);

    }


    private void checkOutShowDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker,
                checkOutDialogPicker, checkOutCalender.get(Calendar.YEAR),
                checkOutCalender.get(Calendar.MONTH),
                checkOutCalender.get(Calendar.DAY_OF_MONTH));

        // The earliest return date is the day after departure, so a departure on day 10 allows
        // return from day 11. A same-day return cannot be picked.
        Calendar c = Calendar.getInstance();
        c.setTime(checkInCalender.getTime());
        c.add(Calendar.DATE, 1);

        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        datePickerDialog.show();
    }

    private void checkIndShowDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker,
                checkInDialogPicker, checkInCalender.get(Calendar.YEAR),
                checkInCalender.get(Calendar.MONTH),
                checkInCalender.get(Calendar.DAY_OF_MONTH));

        // The departure picker starts at the current moment, so no past date can be chosen.
        Calendar c = Calendar.getInstance();
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    private void checkIndDialog() throws ParseException {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        // Indexed by the zero-based month the picker reports, giving the short month for the
        // label.
        final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        checkInDialogPicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                try {
                    checkInCalender.set(Calendar.YEAR, year);
                    checkInCalender.set(Calendar.MONTH, monthOfYear);
                    checkInCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String dateString = dayOfMonth + " " + MONTHS[monthOfYear] + " " + year;
                    // Rebuilt without zero padding and then parsed with "MM/dd/yyyy", which still
                    // accepts single digits. The parsed date is only used to derive the weekday
                    // label.
                    pickUpDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                    txt_Depart_DT_At.setText(dateString);
                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(pickUpDate);
                    SimpleDateFormat spf = new SimpleDateFormat("EEEE");
                    String finalDt = spf.format(date);
                    txt_DayDepart.setText(finalDt);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


    }

    /**
     * Opens at the current hour and minute in 12-hour mode, because the last argument is false.
     */
    private void getDepartTime() {
        // Process to get Current Time
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        try {
                            SimpleDateFormat timeIn24 = new SimpleDateFormat("HH:mm");
                            SimpleDateFormat timeIn12 = new SimpleDateFormat("hh:mm a");
                            // Turns the picker's 24-hour values into 12-hour text. For example, 14
                            // and 5 make "14:5", which parses as 14:05 and formats as "02:05 PM".
                            String finalTime = timeIn12.format(timeIn24.parse(hourOfDay + ":" + minute));
                            txt_Time.setText(finalTime);
                            deprtTime = finalTime;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, mHour, mMinute, false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }


    private void checkOutDialog() {
        final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        checkOutDialogPicker = new DatePickerDialog.OnDateSetListener() {
            @Override

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                try {

                    checkOutCalender.set(Calendar.YEAR, year);
                    checkOutCalender.set(Calendar.MONTH, monthOfYear);
                    checkOutCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String dateString = dayOfMonth + " " + MONTHS[monthOfYear] + " " + year;
                    // Mirrors the departure listener but writes dropDate and the return labels.
                    dropDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                    txt_ReturnDT.setText(dateString);

                    Date date = new SimpleDateFormat("MM/dd/yyyy").parse(dropDate);
                    SimpleDateFormat spf = new SimpleDateFormat("EEEE");
                    String finalDt = spf.format(date);
                    txt_DayReturn.setText(finalDt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    /**
     * Shown on the host activity's content view. Any exception, such as the one thrown when the
     * fragment has no activity, is logged instead of crashing.
     */
    private void showSnackBar(String msg) {
        try {
            Snackbar snackbar = Snackbar
                    .make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
