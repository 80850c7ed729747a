/*
 * Collects a multi-city outstation cab search. Pickup and drop names come back from a location
 * search screen, and each confirmed pair is added as a leg to a list shown in a RecyclerView. The
 * last leg's destination then becomes the next pickup. Departure and return dates are kept both as
 * "M/d/yyyy" strings and in two Calendars, which are filled by date-picker listeners built in
 * onCreateView; the departure time comes from a time picker. On search, the legs, dates, time and
 * cab count are written into the shared AppController.submitRequestBean, which bindView replaces
 * with a fresh bean, and the cab list screen is opened.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Cab_package.Activity.CabListActivity;
import com.ZensaRia.Cab_package.Activity.SearchLocationActivity;
import com.ZensaRia.Cab_package.Adapter.MultiCityListAdatper;
import com.ZensaRia.Cab_package.Model.GetSubmitRequestBean;
import com.ZensaRia.Cab_package.Model.MultiCityModelBean;
import com.ZensaRia.Cab_package.Utils.MultiCitySelectedListner;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The fragment is the click listener for every tappable view. The date dialogs it opens are given
 * the separate listeners built in checkIndDialog and checkOutDialog.
 */
public class MulticityOutstationFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextView txt_Drop, txt_Pickup,txtAddLocation, txt_Depart_DT_At, txt_ReturnDT, txt_ReturnTL, txt_Time;
    private Button btnSearch;
    private Context context;
    private ArrayList<MultiCityModelBean> multiCityModelBeans;
    private RecyclerView recyclerMulti;
    private TextView  txt_CabCount,txt_DayDepart, txt_DayReturn;
    private ImageView imgAddCab, imgRemoveCab;

    /**
     * checkInCalender holds the departure date and checkOutCalender the return date. Both start at
     * the moment the fragment is created, and only the picker listeners change them; the search
     * check compares them, and the return picker's minimum is derived from checkInCalender.
     */
    final Calendar checkInCalender = Calendar.getInstance();
    final Calendar checkOutCalender = Calendar.getInstance();
    /**
     * Picker-set dates are month/day/year with no zero padding, so picking day 7 of month index 2
     * stores "3/7/" followed by the year. Empty strings mean "not chosen" to the checks in onClick
     * and AddnewCityr.
     */
    private String pickUpDate = "";
    private String dropDate = "";
    private String deprtTime = "";
    private String picUP = "";
    private String drop = "";
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to decide which field
     * the chosen location name fills.
     */
    private int resultDrop = 12121;
    private int resultPickUP = 12122;

    private DatePickerDialog.OnDateSetListener checkInDialogPicker;
    private DatePickerDialog.OnDateSetListener checkOutDialogPicker;

    /**
     * Read from the "FrgType" argument. A value of 1 shows the return views, 2 hides them, and 3
     * also sets the group name on the request; it is passed on to the cab list as "methodType".
     */
    int fragmentType = 0;
    /**
     * Number of cabs requested, kept between 1 and 9 by handCabCount.
     */
    int cabCount = 1;
    MultiCityListAdatper multiCityListAdatper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_multicity_outstation, container, false);

        // Order matters here. bindView must run before getCurrentDAte writes into the date
        // TextViews, and both listener fields must be built before a date view is tapped, because
        // the dialogs are handed these fields.
        bindView(view);

        getCurrentDAte();
        try {
            checkIndDialog();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        checkOutDialog();

        return view;
    }

    /**
     * getArguments() must be non-null here. A missing "FrgType" key reads as 0, which matches
     * neither branch and leaves the return views as the layout defines them.
     */
    private void bindView(View view) {

        txt_Drop = (TextView) view.findViewById(R.id.txt_Drop);
        txt_Pickup = (TextView) view.findViewById(R.id.txt_Pickup);

        txt_Depart_DT_At = (TextView) view.findViewById(R.id.txt_DepartAt);
        txt_DayDepart = (TextView) view.findViewById(R.id.txt_DayDepart);

        txt_ReturnDT = (TextView) view.findViewById(R.id.txt_Return);
        txt_DayReturn = (TextView) view.findViewById(R.id.txt_DayReturn);
        txt_ReturnTL = (TextView) view.findViewById(R.id.txt_ReturnTL);
        txtAddLocation = (TextView) view.findViewById(R.id.txtAddLocation);
        btnSearch = (Button) view.findViewById(R.id.btnSearch);
        recyclerMulti = (RecyclerView) view.findViewById(R.id.recyclerMulti);

        txt_CabCount = (TextView) view.findViewById(R.id.txt_NoOfCab);
        txt_Time = (TextView) view.findViewById(R.id.txt_Time);
        context = getActivity();

        imgAddCab = (ImageView) view.findViewById(R.id.imgAddCab);
        imgRemoveCab = (ImageView) view.findViewById(R.id.imgRemoveCab);


        imgRemoveCab.setOnClickListener(this);
        imgAddCab.setOnClickListener(this);
        txt_Drop.setOnClickListener(this);
        txt_Pickup.setOnClickListener(this);
        txt_Depart_DT_At.setOnClickListener(this);
        txt_ReturnDT.setOnClickListener(this);
        txt_Time.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        txtAddLocation.setOnClickListener(this);
        // The shared request bean is replaced each time the view is built, so values from an
        // earlier search are dropped.
        AppController.submitRequestBean = new GetSubmitRequestBean();
        fragmentType = getArguments().getInt("FrgType");

        if (fragmentType == 1) {
            txt_ReturnDT.setVisibility(View.VISIBLE);
            txt_DayReturn.setVisibility(View.VISIBLE);
            txt_ReturnTL.setVisibility(View.VISIBLE);
        } else if(fragmentType == 2) {
            txt_ReturnDT.setVisibility(View.GONE);
            txt_DayReturn.setVisibility(View.GONE);
            txt_ReturnTL.setVisibility(View.GONE);
        }

        // The leg list starts empty on every view creation, and no adapter is attached until the
        // first leg is added.
        multiCityModelBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerMulti.setLayoutManager(layoutManager);


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked location arrives in the "name" extra. A result with any other code, such as a
        // cancel, leaves both the label and the stored string unchanged.
        if (requestCode == resultDrop){
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("name");
                txt_Drop.setText(result);
                drop = result;
            }
        }
        else if (requestCode == resultPickUP){
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("name");
                txt_Pickup.setText(result);
                picUP = result;
            }
        }

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String tt = (month+1)+"/"+dayOfMonth+"/"+year;
        if (view == checkOutDialogPicker) {
            pickUpDate = tt;
        } else if (view == checkInDialogPicker) {
            dropDate = tt;
        }

    }

    /**
     * Type 1 adds a cab up to 9 and shows a message at the limit; type 2 removes one down to 1
     * without a message. The label is refreshed in every case, so with 9 cabs and type 1 it still
     * shows 9 and the snackbar appears.
     */
    private void handCabCount(int type) {
        if (type == 1) {
            if (cabCount < 9) {
                cabCount++;
            } else {
                showSnackBar("Maximum 9 Cab allowed");
            }


        } else if (type == 2) {
            if (cabCount > 1) {
                cabCount--;
            }
        }

        txt_CabCount.setText(String.valueOf(cabCount));
    }

    @Override
    public void onClick(View v) {

        if (v == txt_Drop) {
            callIntent(resultDrop);
        } else if (v == txt_Pickup) {
            callIntent(resultPickUP);
        } else if (v == txt_Depart_DT_At) {
            checkIndShowDialog();
        } else if (v == txt_ReturnDT) {
           checkOutShowDialog();
        } else if (v == txt_Time) {
            getDepartTime();
        } else if (v == imgAddCab) {
            handCabCount(1);
        } else if (v == imgRemoveCab) {
            handCabCount(2);
        }else if (v == txtAddLocation) {
           AddnewCityr();
        } else if (v == btnSearch) {
            // Checks run in this order: departure date, time, return date, then return not before
            // departure. getCurrentDAte prefills both date strings, so until a time is picked the
            // time check is the one that stops the search.
            if (!checkEmpty(pickUpDate)) {
                showSnackBar("Select PicUp Date");
            } else if (!checkEmpty(deprtTime)) {
                showSnackBar("Time not available Select Time");
            } else if (!checkEmpty(dropDate)) {
                showSnackBar("Select Drop Date");
            } else if (checkOutCalender.before(checkInCalender)) {
                showSnackBar("Return date cannot be before departure date");
            } else {
                CallCabListIntent();
            }
        }
    }

    /**
     * Adds a leg only when both pickup and drop are set and fewer than 10 legs exist. A new
     * adapter is built over the same list on every add. Its remove callback deletes the leg at the
     * given position and reruns handleSourceCityr, so the pickup follows whatever is now the last
     * leg.
     */
    private void AddnewCityr() {
        if (!checkEmpty(picUP)) {
            showSnackBar("Select Pickup Location");
        } else if (!checkEmpty(drop)) {
            showSnackBar("Select Drop Location");
        } else {
            if (multiCityModelBeans.size()>=10){
                showSnackBar("Maximum 10 City Allowed");
                return;
            }

            MultiCityModelBean multiCityModelBean = new MultiCityModelBean();
            multiCityModelBean.setDestinationCity(drop);
            multiCityModelBean.setSourceCity(picUP);
            multiCityModelBeans.add(multiCityModelBean);
            multiCityListAdatper = new MultiCityListAdatper(context, multiCityModelBeans, new MultiCitySelectedListner() {
                @Override
                public void cabSelectedListner(int pos) {
                    multiCityModelBeans.remove(pos);
                    multiCityListAdatper.notifyDataSetChanged();
                    handleSourceCityr();
                }
            });
             recyclerMulti.setAdapter(multiCityListAdatper);
             handleSourceCityr();

            }


    }

    /**
     * With at least one leg, pickup is locked to the last destination and drop is cleared, so the
     * next leg starts where the previous one ended. For example, legs A→B then B→C leave pickup C.
     * With no legs, pickup is unlocked and cleared.
     */
    private void handleSourceCityr() {
        if (multiCityModelBeans.size()>0){
            txt_Pickup.setClickable(false);
            picUP = multiCityModelBeans.get(multiCityModelBeans.size()-1).getDestinationCity();
            txt_Pickup.setText(multiCityModelBeans.get(multiCityModelBeans.size()-1).getDestinationCity());
            txt_Pickup.setEnabled(false);
            txt_Drop.setText("Enter Drop");
            drop = "";
        } else {
            txt_Pickup.setClickable(true);
            txt_Pickup.setEnabled(true);
            picUP = "";
            txt_Pickup.setText("Enter PickUP");
        }

    }

    /**
     * Destinations are joined with commas in list order, so legs A→B and B→C send "B,C", and the
     * source is the first leg's source. Nothing is written or opened while the list is empty.
     */
    private void CallCabListIntent() {
        if (multiCityModelBeans.size()>0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < multiCityModelBeans.size(); i++) {
                if (i > 0) {stringBuilder.append(",");}

                stringBuilder.append(multiCityModelBeans.get(i).getDestinationCity());
            }
            if (fragmentType == 3){
                AppController.submitRequestBean.setGrpName("OUTSTATION(MultiCity)");
            }
            AppController.submitRequestBean.setSourceCity(multiCityModelBeans.get(0).getSourceCity());
            AppController.submitRequestBean.setDestinationCity(stringBuilder.toString());
            AppController.submitRequestBean.setStartDate(pickUpDate);
            AppController.submitRequestBean.setStartTime(deprtTime);
            AppController.submitRequestBean.setEndDate(dropDate);
            AppController.submitRequestBean.setNumOfCars(cabCount);

            Intent in = new Intent(context, CabListActivity.class);
            in.putExtra("methodType", fragmentType);
            startActivity(in);
        } else {
            showSnackBar("Select City");
        }

    }
    /**
     * Returns true for a non-null, non-empty string, so callers use the negation to detect a
     * missing value.
     */
    private boolean checkEmpty(String msg) {
        if (msg != null && msg.length() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Sends the request code as both the "resultCode" and "origion" extras. The reply comes back
     * to onActivityResult under the same code.
     */
    private void callIntent(int j) {
        Intent intent = new Intent(context, SearchLocationActivity.class);
        intent.putExtra("resultCode", j);
        if (j==j) {
            intent.putExtra("origion", j);
        }
        startActivityForResult(intent, j);
    }


    /**
     * Prefills departure and return with today. The strings use zero-padded "MM/dd/yyyy" and the
     * labels use "dd MMM yyyy" plus the weekday name. The two Calendars are left as they are.
     */
    private void getCurrentDAte() {
        Date c = Calendar.getInstance().getTime();


        SimpleDateFormat serviceFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        String dayName = dayFormat.format(c);
        String date = dateFormat.format(c);
        pickUpDate = serviceFormat.format(c);
        dropDate = serviceFormat.format(c);

        txt_Depart_DT_At.setText(date);
        txt_DayDepart.setText(dayName);

        txt_ReturnDT.setText(date);
        txt_DayReturn.setText(dayName);

    }


    /**
     * Opens at the stored return date and blocks every day before the day after departure, so a
     * departure on the 10th gives a minimum of the 11th.
     */
    private void checkOutShowDialog() {
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.datepicker, checkOutDialogPicker, checkOutCalender.get(Calendar.YEAR), checkOutCalender.get(Calendar.MONTH),
                checkOutCalender.get(Calendar.DAY_OF_MONTH));
        Calendar minCal = Calendar.getInstance();
        minCal.setTime(checkInCalender.getTime());
        minCal.add(Calendar.DAY_OF_MONTH, 1);
        dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        dialog.show();
    }

    /**
     * Opens at the stored departure date and blocks dates before the current moment.
     */
    private void checkIndShowDialog() {
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.datepicker, checkInDialogPicker, checkInCalender.get(Calendar.YEAR), checkInCalender.get(Calendar.MONTH),
                checkInCalender.get(Calendar.DAY_OF_MONTH));
        Calendar minCal = Calendar.getInstance();
        dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        dialog.show();
    }


    /**
     * On a picked date, the listener updates checkInCalender, pickUpDate and the label, then
     * parses the string back to get the weekday name. The month is zero-based, so it indexes
     * MONTHS directly and adds 1 for the string; month 0, day 5 gives "5 Jan" and "1/5/" plus the
     * year.
     */
    private void checkIndDialog() throws ParseException {
        Date time = Calendar.getInstance().getTime();
        System.out.println("Current time => " + time);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        checkInDialogPicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                try {
                    checkInCalender.set(Calendar.YEAR, year);
                    checkInCalender.set(Calendar.MONTH, month);
                    checkInCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String label = dayOfMonth + " " + MONTHS[month] + " " + year;
                    String tt = (month + 1) + "/" + dayOfMonth + "/" + year;
                    pickUpDate = tt;
                    txt_Depart_DT_At.setText(label);
                    Date dt1 = new SimpleDateFormat("MM/dd/yyyy").parse(tt);
                    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String dayName = dayFormat.format(dt1);
                    txt_DayDepart.setText(dayName);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };

    }

    /**
     * The picker opens at the current time in 12-hour mode. The 24-hour value is parsed with "HH"
     * and reformatted, so 14 and 5 become "02:05 PM".
     */
    private void getDepartTime() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

// Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        try {
                            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
                            Date dateObj = sdf1.parse(hourOfDay + ":" + minute);
                            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
                            String time = sdf2.format(dateObj);

                            txt_Time.setText(time);
                            deprtTime = time;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, mHour, mMinute, false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Works like checkIndDialog but for the return date, writing checkOutCalender, dropDate and
     * the return labels.
     */
    private void checkOutDialog() {
        final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        checkOutDialogPicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                try {
                    // Only year, month and day change. The creation-time hour and minute stay, and
                    // the before() check in onClick compares them too.
                    checkOutCalender.set(Calendar.YEAR, year);
                    checkOutCalender.set(Calendar.MONTH, month);
                    checkOutCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String label = dayOfMonth + " " + MONTHS[month] + " " + year;
                    String tt = (month + 1) + "/" + dayOfMonth + "/" + year;
                    dropDate = tt;
                    txt_ReturnDT.setText(label);

                    Date dt1 = new SimpleDateFormat("MM/dd/yyyy").parse(tt);

                    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                    String dayName = dayFormat.format(dt1);
                    txt_DayReturn.setText(dayName);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    /**
     * Shows msg on the activity's content view. Any exception, for example from a null
     * getActivity() after detaching, is caught and printed.
     */
    private void showSnackBar(String msg) {
        try {
            Snackbar.make(getActivity().findViewById(android.R.id.content),msg, Snackbar.LENGTH_LONG).show();
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }
}
