/*
 * A booking form for a cab transfer that collects pickup and drop locations, a source city, a
 * departure date and time, a return date and a cab count, then copies them into a shared request
 * object and opens the cab list. Locations come back from a search screen through
 * onActivityResult, matched by request code. Dates and the time come from picker dialogs whose
 * listeners update both the labels and the string fields. onCreateView must bind the views before
 * writing today's date and before building the date listeners, because both steps write to the
 * bound views. The search button checks the fields in a fixed order and reports only the first one
 * missing.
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
import android.widget.EditText;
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

public class TransferFragment extends Fragment implements View.OnClickListener ,DatePickerDialog.OnDateSetListener {

    /**
     * onClick finds the clicked widget by comparing its reference with these fields.
     */
    private TextView txt_DayDepart, txt_Depart_DT_At, txt_ReturnTL, txt_SourceCity, txt_DayReturn, txt_ReturnDT, txt_Time,txt_CabCount;
    private EditText edt_Pickup, edt_DropLocation;
    private Button btnSearch;
    private ImageView imgAddCab,imgRemoveCab;

    private Context context;
    /**
     * The return picker reads the departure calendar to set its earliest day, so the departure
     * choice limits the return choice.
     */
    final Calendar checkInCalender = Calendar.getInstance();
    final Calendar checkOutCalender = Calendar.getInstance();
    /**
     * An empty string means not chosen, which checkEmpty reports as missing; once a date is picked
     * it is stored as unpadded month/day/year.
     */
    private String pickUpDate = "", dropDate = "", deprtTime = "", returnTime = "",drop = "",picUP = "", sourceCity ="";
    //==============DILOG PICKER
    private DatePickerDialog.OnDateSetListener checkInDialogPicker, checkOutDialogPicker;
    /**
     * Request codes sent to the search screen; onActivityResult matches them to decide which field
     * the returned name fills, so they must stay distinct.
     */
    private int resultDrop = 12121, resultPickUP = 12122,resultSource = 12123;
    /**
     * fragmentType comes from the FrgType argument and selects the group name; handCabCount keeps
     * cabCount between 1 and 9.
     */
    int fragmentType = 0,cabCount = 1;

    public TransferFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        bindView(view);
        // Must run after bindView, because it writes today's date into the bound labels.
        getCurrentDAte();
        try {
            // A ParseException is only logged, so the view is still returned.
            checkIndDialog();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        checkOutDialog();
        return view;
    }

    private void bindView(View view) {
        edt_Pickup = (EditText) view.findViewById(R.id.txt_Pickup);
        txt_Depart_DT_At = (TextView) view.findViewById(R.id.txt_DepartAt);
        txt_DayDepart = (TextView) view.findViewById(R.id.txt_DayDepart);
        txt_ReturnDT = (TextView) view.findViewById(R.id.txt_Return);
        txt_DayReturn = (TextView) view.findViewById(R.id.txt_DayReturn);
        txt_ReturnTL = (TextView) view.findViewById(R.id.txt_ReturnTL);
        txt_SourceCity = (TextView) view.findViewById(R.id.txt_SourceCity);
        txt_Time = (TextView) view.findViewById(R.id.txt_Time);
        btnSearch = (Button) view.findViewById(R.id.btnSearch);
        txt_CabCount = view.findViewById(R.id.txt_NoOfCab);
        // This context is used later to build the intents and dialogs.
        context = getActivity();
        imgAddCab = view.findViewById(R.id.imgAddCab);
        imgRemoveCab = view.findViewById(R.id.imgRemoveCab);


        imgRemoveCab.setOnClickListener(this);
        imgAddCab.setOnClickListener(this);

        edt_DropLocation = (EditText) view.findViewById(R.id.txt_DropLocation);
        txt_SourceCity.setOnClickListener(this);
        txt_Depart_DT_At.setOnClickListener(this);
        txt_Time.setOnClickListener(this);
        txt_ReturnDT.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        // Reads the tab kind that TransferMainFragment sets, which is 6, 7 or 8.
        fragmentType = getArguments().getInt("FrgType");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code maps to one field, and the name extra becomes both the stored string
        // and the shown text.
        if (requestCode == resultDrop) {
            // On cancel the previous value is kept.
            if (resultCode == Activity.RESULT_OK) {
                drop = data.getStringExtra("name");
                edt_DropLocation.setText(drop);
            }
        } else if (requestCode == resultPickUP) {
            if (resultCode == Activity.RESULT_OK) {
                picUP = data.getStringExtra("name");
                edt_Pickup.setText(picUP);
            }
        } else if (requestCode == resultSource) {
            if (resultCode == Activity.RESULT_OK) {
                // sourceCity is set only here, so the search button reports it missing until the
                // search screen returns a value.
                sourceCity = data.getStringExtra("name");
                txt_SourceCity.setText(sourceCity);
            }
        }
    }

    private void CallCabListIntent() {

        // Types 6, 7 and 8 set the group name; any other type leaves the name the shared bean
        // already holds.
        if (fragmentType == 6) {
            AppController.submitRequestBean.setGrpName("TRANSFER(AIRPORT)");
        } else if (fragmentType == 7) {
            AppController.submitRequestBean.setGrpName("TRANSFER(RailwayStation)");

        } else if (fragmentType == 8) {
            AppController.submitRequestBean.setGrpName("TRANSFER(AREA/HOTEL)");
        }
        // The values go into the static AppController bean rather than the intent; only the type
        // travels as an extra.
        AppController.submitRequestBean.setSourceCity(sourceCity);
        AppController.submitRequestBean.setDestinationCity(edt_DropLocation.getText().toString().trim());
        AppController.submitRequestBean.setPickUpLocation(edt_Pickup.getText().toString().trim());
        AppController.submitRequestBean.setStartDate(pickUpDate);
        // The start time is the 12-hour string from the time picker, such as 02:05 PM.
        AppController.submitRequestBean.setStartTime(deprtTime);
        AppController.submitRequestBean.setEndDate(dropDate);
        AppController.submitRequestBean.setNumOfCars(cabCount);


        Intent intent = new Intent(context, CabListActivity.class);
        intent.putExtra("methodType", fragmentType);
        startActivity(intent);
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // date is month/day/year
        String date = (month + 1) + "/" + dayOfMonth + "/" + year;
        if (view == checkOutDialogPicker) {
            pickUpDate = date;
        } else if (view == checkInDialogPicker) {
            dropDate = date;
        }
    }

    /**
     * Flag 1 adds a cab up to 9 and warns past that; flag 2 removes one but never goes below 1.
     * The count is redrawn after either, so pressing add at 9 shows the warning and the label
     * stays 9.
     */
    private void handCabCount(int actionFlag) {
        if (actionFlag == 1) {
            if (cabCount < 9) {
                cabCount = cabCount + 1;
            } else {
                // maximum 9 cabs allowed
                showSnackBar("Maximum 9 Cab allowed");
            }
        } else if (actionFlag == 2) {
            if (cabCount > 1) {
                cabCount = cabCount - 1;
            }
        }
        txt_CabCount.setText(String.valueOf(cabCount));
    }

    @Override
    public void onClick(View v) {
        if (v == edt_Pickup) {
            callIntent(resultPickUP);
        } else if (v == txt_SourceCity) {
            callIntent(resultSource);
        } else if (v == edt_DropLocation) {
            callIntent(resultDrop);
        } else if (v == txt_Depart_DT_At) {
            checkIndShowDialog();
        } else if (v == txt_ReturnDT) {
            checkOutShowDialog();
        } else if (v == imgAddCab) {
            handCabCount(1);
        } else if (v == imgRemoveCab) {
            handCabCount(2);
        } else if (v == txt_Time) {
            getDepartTime();
        } else if (v == btnSearch) {
            // The checks stop at the first missing value, so only one message shows at a time. The
            // drop date is required only when fragmentType is 1.
            if (!checkEmpty(edt_Pickup.getText().toString().trim())) {
                showSnackBar("Select Pickup Location");
            } else if (!checkEmpty(sourceCity)) {
                showSnackBar("Select Source City");
            } else if (!checkEmpty(edt_DropLocation.getText().toString().trim())) {
                showSnackBar("Select Drop Location");
            } else if (!checkEmpty(pickUpDate)) {
                showSnackBar("Select PicUp Date");
            } else if (!checkEmpty(deprtTime)) {
                showSnackBar("Time not available Select Time");
            } else if (fragmentType == 1 && !checkEmpty(dropDate)) {
                showSnackBar("Select Drop Date");
            } else {
                CallCabListIntent();
            }
        }


    }

    /**
     * True for a non-null, non-empty string; it does no trimming, so callers trim first.
     */
    private boolean checkEmpty(String check) {
        if (check != null && check.length() > 0)
            return true;
        else return false;
    }

    private void showSnackBar(String mesg) {
        try {
            // The bar attaches to the activity's content view. Any exception, including a null
            // activity, is logged instead of thrown.
            Snackbar.make(getActivity().findViewById(android.R.id.content), mesg, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callIntent(int result) {
        Intent intent = new Intent(context, SearchLocationActivity.class);
        // The same code goes in the extra and serves as the request code that onActivityResult
        // matches.
        intent.putExtra("resultCode", result);
        startActivityForResult(intent, result);
    }

    private void getCurrentDAte() {
        // Seeds both dates with today in zero-padded MM/dd/yyyy, so the date checks pass without
        // picking. The labels show a day and short month such as 05 Jan, plus the full weekday
        // name.
        Date dt = Calendar.getInstance().getTime();
        SimpleDateFormat sdfTodMMYYYY = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat sdfTodmmm = new SimpleDateFormat("dd MMM");

        String day = simpleDateFormat.format(dt);
        String daymmm = sdfTodmmm.format(dt);
        pickUpDate = sdfTodMMYYYY.format(dt);
        dropDate = sdfTodMMYYYY.format(dt);

        txt_Depart_DT_At.setText(daymmm);
        txt_DayDepart.setText(day);

        txt_ReturnDT.setText(daymmm);
        txt_DayReturn.setText(day);

    }

    private void checkOutShowDialog() {
        DatePickerDialog datePickerDialog = null;
        // The dialog opens on the last chosen return day.
        datePickerDialog = new DatePickerDialog(context, R.style.datepicker, checkOutDialogPicker,
                checkOutCalender.get(Calendar.YEAR), checkOutCalender.get(Calendar.MONTH),
                checkOutCalender.get(Calendar.DATE));

        // return date must be at least one day after the departure date
        Calendar calendar = Calendar.getInstance();
        // The departure day is copied so that adding a day does not move the departure calendar
        // itself.
        calendar.setTime(checkInCalender.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());


        datePickerDialog.show();
    }

    private void checkIndShowDialog() {
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(context, R.style.datepicker, checkInDialogPicker,
                checkInCalender.get(Calendar.YEAR), checkInCalender.get(Calendar.MONTH),
                checkInCalender.get(Calendar.DATE));
        Calendar calendar = Calendar.getInstance();
        // The earliest selectable day is now, so a past departure day cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        datePickerDialog.show();
    }

    private void checkIndDialog() throws ParseException {
        java.util.Date currentTime = null;
        currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        Calendar checkOutDate = Calendar.getInstance();
        checkOutDate.add(Calendar.DAY_OF_MONTH, 0);
        String[] MONTHS = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Updates the departure calendar, which sets the return picker's minimum, then pickUpDate,
        // the day-and-month label and the weekday. The weekday is found by parsing the string just
        // built.
        checkInDialogPicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    checkInCalender.set(Calendar.YEAR, year);
                    checkInCalender.set(Calendar.MONTH, monthOfYear);
                    checkInCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // monthOfYear is zero-based, so it indexes MONTHS directly and needs +1 for
                    // the stored date: month 0, day 5 gives "5 Jan" and a pickUpDate starting
                    // "1/5/".
                    String date = dayOfMonth + " " + MONTHS[monthOfYear];
                    pickUpDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;

                    txt_Depart_DT_At.setText(date);
//-----------------DAYS
                    java.util.Date dt = new SimpleDateFormat("MM/dd/yyyy").parse(pickUpDate);

                    String strDays = new SimpleDateFormat("EEEE").format(dt);
                    txt_DayDepart.setText(strDays);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    private void getDepartTime() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens at the current time, and the false argument below selects the 12-hour
        // clock.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePicker = null;
        timePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                try {
                    java.util.Date dt;
                    // "HH" reads the 24-hour input: hourOfDay 14, minute 5 gives "14:5", shown
                    // as "02:05 PM"; hour 0 shows as "12:.. AM", hour 12 as "12:.. PM".
                    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm a");

                    String time = hourOfDay + ":" + minute;
                    dt = fmt.parse(time);
                    String timeOut = fmtOut.format(dt);
                    txt_Time.setText(timeOut);
                    // deprtTime is set only after a successful parse, so a failure leaves the
                    // search check reporting the time as missing.
                    deprtTime = timeOut;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, hour, minute, false);
        timePicker.setTitle("Select Time");
        timePicker.show();
    }

    private void checkOutDialog() {
        String[] MONTHS = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Mirrors the departure listener on the return side, writing checkOutCalender, dropDate
        // and the return labels.
        checkOutDialogPicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    checkOutCalender.set(Calendar.YEAR, year);
                    checkOutCalender.set(Calendar.MONTH, monthOfYear);
                    checkOutCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String date = dayOfMonth + " " + MONTHS[monthOfYear];
                    dropDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;


                    java.util.Date dt = new SimpleDateFormat("MM/dd/yyyy").parse(dropDate);

                    String strDays = new SimpleDateFormat("EEEE").format(dt);

                    txt_DayReturn.setText(strDays);
                    txt_ReturnDT.setText(date);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


}
