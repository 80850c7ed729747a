/*
 * Collects a local cab booking (pickup place, departure date and time, end date, number of cabs)
 * and hands it to the cab list. onCreateView binds the views, reads the trip type from the
 * "FrgType" argument, prefills both dates with today and builds the two date listeners before any
 * dialog can open. Taps route through onClick: the pickup field starts a location search whose
 * reply arrives in onActivityResult, and the date and time fields open pickers whose listeners
 * update both the labels and the stored strings. The search button validates those strings, writes
 * them into the shared AppController.submitRequestBean and starts CabListActivity.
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
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LocalFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Hold the last picked departure and end dates and start at the moment the fragment is
     * created. The end picker's lower bound is derived from checkInCalender.
     */
    final Calendar checkInCalender = Calendar.getInstance();
    final Calendar checkOutCalender = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener checkInDialogPicker;
    private DatePickerDialog.OnDateSetListener checkOutDialogPicker;
    private TextView txt_Pickup, txt_Depart_DT_At, txt_DayDepart;
    private TextView txt_ReturnDT, txt_DayReturn, txt_Time, txt_ReturnTL;
    private Button btnSearch;
    /**
     * Dates passed on in month/day/year form. The prefill pads them to MM/dd/yyyy, while the
     * pickers build unpadded values such as 3/7/<year>; both forms parse with the MM/dd/yyyy
     * pattern used at search time.
     */
    private String pickUpDate = "";
    private String dropDate = "";
    /**
     * Departure time as formatted by getDepartTime, for example 02:05 PM. It stays empty until the
     * time picker is used.
     */
    private String deprtTime = "";
    private String returnTime = "";
    private Context context;
    /**
     * Pickup place name returned by the location search. It stays empty until a search returns
     * RESULT_OK.
     */
    private String picUP = "";
    private int resultDrop = 12121;
    /**
     * Request code for the location search, matched in onActivityResult.
     */
    private int resultPickUP = 12122;
    /**
     * Trip type from the "FrgType" argument. LocalMainFragment passes 4 for full day and 5 for
     * half day, and CallCabListIntent maps these to group names.
     */
    int fragmentType = 0;
    /**
     * Number of cabs requested, kept between 1 and 9 by handCabCount.
     */
    int cabCount = 1;

    private ImageView imgAddCab, imgRemoveCab;
    private TextView txt_CabCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local, container, false);
        bindView(view);
        // Runs after bindView because it writes into the date labels bound there.
        getCurrentDAte();
        try {
            checkIndDialog();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        checkOutDialog();
        return view;
    }

    private void bindView(View view) {
        txt_Pickup = view.findViewById(R.id.txt_Pickup);
        txt_Depart_DT_At = view.findViewById(R.id.txt_DepartAt);
        txt_DayDepart = view.findViewById(R.id.txt_DayDepart);
        txt_ReturnDT = view.findViewById(R.id.txt_Return);
        txt_DayReturn = view.findViewById(R.id.txt_DayReturn);
        txt_ReturnTL = view.findViewById(R.id.txt_ReturnTL);
        txt_Time = view.findViewById(R.id.txt_Time);
        btnSearch = view.findViewById(R.id.btnSearch);
        txt_CabCount = view.findViewById(R.id.txt_NoOfCab);
        imgAddCab = view.findViewById(R.id.imgAddCab);
        imgRemoveCab = view.findViewById(R.id.imgRemoveCab);

        imgRemoveCab.setOnClickListener(this);
        imgAddCab.setOnClickListener(this);

        context = getActivity();

        txt_Pickup.setOnClickListener(this);
        txt_Depart_DT_At.setOnClickListener(this);
        txt_Time.setOnClickListener(this);
        txt_ReturnDT.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        // The fragment must be created with arguments. A missing "FrgType" key reads as 0, which
        // matches neither trip type.
        fragmentType = getArguments().getInt("FrgType");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply to the pickup request is used. If the search is cancelled, the
        // previous place and label stay as they were.
        if (requestCode == resultPickUP && resultCode == Activity.RESULT_OK) {
            // The search screen returns the place under the "name" extra.
            this.picUP = data.getStringExtra("name");
            txt_Pickup.setText(picUP);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String date = (month + 1) + "/" + dayOfMonth + "/" + year;
        if (view == this.checkOutDialogPicker) {
            pickUpDate = date;
        } else if (view == this.checkInDialogPicker) {
            dropDate = date;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == txt_Pickup) {
            callIntent(resultPickUP);
        } else if (view == txt_Depart_DT_At) {
            checkIndShowDialog();
        } else if (view == txt_ReturnDT) {
            checkOutShowDialog();
        } else if (view == txt_Time) {
            getDepartTime();
        } else if (view == imgAddCab) {
            handCabCount(1);
        } else if (view == imgRemoveCab) {
            handCabCount(2);
        } else if (view == btnSearch) {
            // Checks run in this order, so only the first missing field is reported. Both dates
            // are prefilled with today, so in practice the place, the time and the date order decide.
            if (!checkEmpty(picUP)) {
                showSnackBar("Select Picup Location");
                return;
            }
            if (!checkEmpty(pickUpDate)) {
                showSnackBar("Select PicUp Date");
                return;
            }
            if (!checkEmpty(deprtTime)) {
                showSnackBar("Time not available Select Time");
                return;
            }

            if (!checkEmpty(dropDate)) {
                showSnackBar("Select End Date");
                return;
            }
            try {
                // Both strings are parsed with the same pattern so the dates compare as calendar
                // days. If either fails to parse, the exception is printed and the search still
                // goes ahead.
                SimpleDateFormat orderFormat = new SimpleDateFormat("MM/dd/yyyy");
                // Equal dates pass, since only a strictly earlier end date is refused.
                if (orderFormat.parse(dropDate).before(orderFormat.parse(pickUpDate))) {
                    showSnackBar("End Date cannot be before PicUp Date");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            CallCabListIntent();

        }
    }

    /**
     * An argument of 1 adds a cab up to 9 and warns when the count is already 9; 2 removes one but
     * stops silently at 1. Any other value changes nothing, but the label is rewritten on every
     * call, so it always shows cabCount.
     */
    private void handCabCount(int i) {
        if (i == 1) {
            if (cabCount < 9) {
                cabCount++;
            } else {
                showSnackBar("Maximum 9 Cab allowed");
            }
        } else if (i == 2) {
            if (cabCount > 1) {
                cabCount--;
            }
        }
        txt_CabCount.setText(String.valueOf(cabCount));
    }

    private void callIntent(int result) {
        Intent intentSdPd = new Intent(context, SearchLocationActivity.class);
        // The same number goes out both as the request code and as the "resultCode" extra.
        intentSdPd.putExtra("resultCode", result);
        startActivityForResult(intentSdPd, result);
    }

    /**
     * Returns true only when the string holds text, so null and "" both count as missing.
     */
    private boolean checkEmpty(String string) {
        return string != null && string.length() > 0;
    }

    private void CallCabListIntent() {
        // The group name is set only for types 4 and 5. For any other type, whatever name the
        // shared bean already holds is sent on.
        if (fragmentType == 4) {
            AppController.submitRequestBean.setGrpName("ONEWAY(FullDay)");
        } else if (fragmentType == 5) {
            AppController.submitRequestBean.setGrpName("ONEWAY(HalfDay)");
        }
        AppController.submitRequestBean.setSourceCity(this.picUP);
        // Blanking the destination also clears any value an earlier booking left in the shared
        // bean.
        AppController.submitRequestBean.setDestinationCity("");
        AppController.submitRequestBean.setStartDate(this.pickUpDate);
        AppController.submitRequestBean.setStartTime(this.deprtTime);
        AppController.submitRequestBean.setEndDate(this.dropDate);
        AppController.submitRequestBean.setNumOfCars(cabCount);

        Intent intent = new Intent(context, CabListActivity.class);
        // The trip type also travels as the "methodType" extra, alongside the shared bean.
        intent.putExtra("methodType", fragmentType);
        startActivity(intent);

    }

    /**
     * Fills both date labels with today as "dd MMM" plus the weekday name, and stores today as
     * MM/dd/yyyy in both pickUpDate and dropDate. A search can therefore pass without either date
     * picker being opened.
     */
    private void getCurrentDAte() {

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
        String dayOfTheWeek = simpleDateFormat.format(c);
        String getDate = dateFormat.format(c);
        pickUpDate = formatter.format(c);
        dropDate = formatter.format(c);
        txt_Depart_DT_At.setText(getDate);
        txt_DayDepart.setText(dayOfTheWeek);
        txt_ReturnDT.setText(getDate);
        txt_DayReturn.setText(dayOfTheWeek);

    }

    /**
     * Opens on the last picked end date. The earliest selectable day is one day after
     * checkInCalender: the day after the chosen departure, or the day after the fragment was
     * created if no departure was picked.
     */
    private void checkOutShowDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker, checkOutDialogPicker, checkOutCalender.get(Calendar.YEAR),
                checkOutCalender.get(Calendar.MONTH),
                checkOutCalender.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(checkInCalender.getTime());
        calendar.add(Calendar.DATE, 1);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void checkIndShowDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.datepicker, checkInDialogPicker, checkInCalender.get(Calendar.YEAR),
                checkInCalender.get(Calendar.MONTH),
                checkInCalender.get(Calendar.DAY_OF_MONTH));
        Calendar calendar = Calendar.getInstance();
        // Today is the earliest day offered, so a past departure cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void checkIndDialog() throws ParseException {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Listener for the departure picker. It stores the date in checkInCalender, which bounds
        // the end picker, writes pickUpDate and shows the day as "d Mon" with its weekday; for
        // example, monthOfYear 2 and dayOfMonth 7 display "7 Mar" and store "3/7/<year>".
        checkInDialogPicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                try {
                    checkInCalender.set(Calendar.YEAR, year);
                    checkInCalender.set(Calendar.MONTH, monthOfYear);
                    checkInCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // monthOfYear is zero-based, so it indexes MONTHS directly, while the stored
                    // month adds 1.
                    String monthYear = dayOfMonth + " " + MONTHS[monthOfYear];
                    pickUpDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                    txt_Depart_DT_At.setText(monthYear);
                    String inputPattern = "MM/dd/yyyy";
                    SimpleDateFormat formatter = new SimpleDateFormat(inputPattern);
                    // The stored string is parsed back only to get its weekday name for
                    // txt_DayDepart.
                    Date date = formatter.parse(pickUpDate);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    String dayOfTheWeek = simpleDateFormat.format(date);
                    txt_DayDepart.setText(dayOfTheWeek);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void getDepartTime() {
        // The picker opens at the current hour and minute in 12-hour mode (the final false).
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        try {
                            // Builds a 24-hour string and reformats it as 12-hour time with an
                            // AM/PM marker. Hour 14 and minute 5 give "14:5", then "02:05 PM" in
                            // an English locale.
                            String aTime = hourOfDay + ":" + minute;
                            String inputPattern = "HH:mm";
                            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                            SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
                            Date date = null;
                            date = inputFormat.parse(aTime);
                            String str = outputFormat.format(date);
                            txt_Time.setText(str);
                            // The label and deprtTime get the same string, and the search check
                            // needs deprtTime to be non-empty.
                            deprtTime = str;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, mHour, mMinute, false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }


    private void checkOutDialog() {
        final String[] MONTHS = {"Jan",
                "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
                "Sep", "Oct", "Nov", "Dec"};
        // Listener for the end picker. It mirrors the departure listener but writes
        // checkOutCalender, dropDate and the return labels.
        checkOutDialogPicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                try {
                    checkOutCalender.set(Calendar.YEAR, year);
                    checkOutCalender.set(Calendar.MONTH, monthOfYear);
                    checkOutCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String monthYear = dayOfMonth + " " + MONTHS[monthOfYear];
                    dropDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                    String inputPattern = "MM/dd/yyyy";
                    SimpleDateFormat formatter = new SimpleDateFormat(inputPattern);
                    Date date = formatter.parse(dropDate);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    String dayOfTheWeek = simpleDateFormat.format(date);
                    txt_DayReturn.setText(dayOfTheWeek);
                    txt_ReturnDT.setText(monthYear);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    private void showSnackBar(String msg) {
        try {
            // The bar attaches to the activity's content view. Any exception while showing it is
            // printed, and the message is dropped.
            Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
