/*
 * Builds the flight search form, covering trip type, cabin class, travel dates, source and
 * destination airports and passenger counts. Each choice is written into the shared
 * AppController.selectedAdult_Flight_List, and multi-city legs go into
 * AppController.modelBeanList, so those shared objects hold the criteria when the search button
 * opens FlightListActivity. onCreateView must run bindView before setCurrentDate, which fills
 * views that bindView looks up and resets the shared selection to defaults. Airports come back
 * from SearchLocationActivity through onActivityResult, routed by request code, and dates come
 * from MaterialDatePicker dialogs.
 */
package com.ZensaRia.Flight_Package.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Activity.FlightListActivity;
import com.ZensaRia.Flight_Package.Activity.SearchLocationActivity;
import com.ZensaRia.Flight_Package.Adapter.MultiCityListAdapter;
import com.ZensaRia.Flight_Package.Utils.AdultsSelectedListner;
import com.ZensaRia.Flight_Package.Utils.MultiCitySelectedListner;
import com.ZensaRia.Flight_Package.model.AdultsSelectedModel;
import com.ZensaRia.Flight_Package.model.MultiCitySelectedModelBean;
import com.ZensaRia.R;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Flight_Main_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Set to the host activity in bindView and used for intents, the layout manager and toasts; it
     * is null until the view has been created.
     */
    private Context context;
    private Button btnSearch;
    private TextView txt_Adults, txtDate, txtReturnDate, txtRetrunDay, txt_Childrens, txt_infents, txtAddFlight, txtDayYear;
    /**
     * The four cabin classes are split over two radio groups, and each group's listener unchecks
     * the other group's buttons so only one class looks chosen across both.
     */
    private RadioGroup rg_tripType, rg_flightClass;
    private RadioGroup rg_flightClass2;
    private TextView txtSourceCode, txtDestination, txtSourceName, txtDestinationName;
    private LinearLayout ll_adults, ll_Childrens, ll_Source, ll_destination, ll_fromDate, ll_toDate, ll_Infants, ll_multiCity;
    private RelativeLayout rl_layoutTrip, rl_date;
    /**
     * Created the first time multi-city is chosen and null before that, which is why
     * onActivityResult checks it before notifying.
     */
    private MultiCityListAdapter multiCityListAdapter;
    private RecyclerView rc_multyCity;
    /**
     * Track the last airport names picked in onActivityResult; picking a new source resets
     * destinationName to empty.
     */
    String sourceName = "";
    String destinationName = "";


    public Flight_Main_Fragment() {
        // Required empty public constructor
    }

    /**
     * Factory method that creates a new instance of this fragment
     * with an empty argument bundle; the parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Flight_Main_Fragment.
     */
    public static Flight_Main_Fragment newInstance(String param1, String param2) {
        Flight_Main_Fragment fragment = new Flight_Main_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_flight__main_, container, false);
        // Order matters: setCurrentDate writes into txtDate and the other date views, which are
        // only found by bindView.
        bindView(view);
        setCurrentDate();
        return view;
    }

    /**
     * Resets the shared search criteria every time the view is created: departure today, return
     * tomorrow, one adult, one-way, economy and a fixed default route. Dates are stored as
     * dd/MM/yyyy, while the screen shows a "dd MMM" line and an "EEEE,yyyy" line for each date.
     */
    private void setCurrentDate() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy",Locale.US);

        SimpleDateFormat dateplusMonths = new SimpleDateFormat("dd MMM",Locale.US);
        SimpleDateFormat dayYear = new SimpleDateFormat("EEEE,yyyy",Locale.US);
        // Now convert to string
        Date date = c.getTime();
        AppController.selectedAdult_Flight_List.setFromDate(df.format(date));
        String datePlus = dateplusMonths.format(date);
        String dayYear1 = dayYear.format(date);

        c.setTime(date);
        // Calendar.add rolls the month and year over, so on the last day of a month the return
        // date becomes the first of the next month.
        c.add(Calendar.DATE,1);
        date = c.getTime();
        AppController.selectedAdult_Flight_List.setDestinationDate(df.format(date));
        String datePlus1 = dateplusMonths.format(date);
        String dayYear2 = dayYear.format(date);

        // These defaults use the same codes as the listeners below: trip type 1 is one-way and
        // class "Y" is economy.
        AppController.selectedAdult_Flight_List.setAdults(1);
        AppController.selectedAdult_Flight_List.setTripType(1);
        AppController.selectedAdult_Flight_List.setFlightClass("Y");

        txtDate.setText(datePlus);
        txtDayYear.setText(dayYear1);
        txtReturnDate.setText(datePlus1);
        txtRetrunDay.setText(dayYear2);

        // The default route is stored only in the shared object; the source and destination text
        // views are not filled here.
        AppController.selectedAdult_Flight_List.setSourceCode("DEL");
        AppController.selectedAdult_Flight_List.setSourceAirportName("Delhi");

        AppController.selectedAdult_Flight_List.setToCode("BOM");
        AppController.selectedAdult_Flight_List.setToAirportName("Mumbai");

    }

    /**
     * Looks up the views and wires the listeners. The fragment itself handles clicks on the date
     * rows, airport rows, passenger rows and search button, and onClick tells them apart by
     * reference.
     */
    private void bindView(View view) {
        context = getActivity();
        ll_fromDate = view.findViewById(R.id.ll_fromDate);
        ll_adults = view.findViewById(R.id.ll_adults);

        txtSourceCode = view.findViewById(R.id.txtSourceCode);
        txtDestination = view.findViewById(R.id.txtDestination);

        txtSourceName = view.findViewById(R.id.txtSourceName);
        txtDestinationName = view.findViewById(R.id.txtDestinationName);

        ll_Childrens = view.findViewById(R.id.ll_Childrens);
        btnSearch = view.findViewById(R.id.btnSearch);
        ll_Infants = view.findViewById(R.id.ll_Infants);
        rl_layoutTrip = view.findViewById(R.id.rl_layoutTrip);
        rl_date = view.findViewById(R.id.rl_date);

        ll_fromDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        ll_Childrens.setOnClickListener(this);
        ll_Infants.setOnClickListener(this);
        ll_adults.setOnClickListener(this);

        ll_toDate = view.findViewById(R.id.ll_toDate);
        ll_toDate.setOnClickListener(this);

        txt_Adults = view.findViewById(R.id.txt_Adults);
        txtDate = view.findViewById(R.id.txtDate);
        rg_tripType = view.findViewById(R.id.rg_tripType);
        rg_flightClass = view.findViewById(R.id.rg_flightClass);
        rg_flightClass2 = view.findViewById(R.id.rg_flightClass2);
        txtReturnDate = view.findViewById(R.id.txtReturnDate);
        txtRetrunDay = view.findViewById(R.id.txtRetrunDay);
        txtDayYear = view.findViewById(R.id.txtDayYear);

        ll_multiCity = view.findViewById(R.id.ll_multiCity);
        txt_Childrens = view.findViewById(R.id.txt_Childrens);
        txt_infents = view.findViewById(R.id.txt_infents);

        ll_Source = view.findViewById(R.id.ll_Source);
        rc_multyCity = view.findViewById(R.id.rc_multyCity);
        txtAddFlight = view.findViewById(R.id.txtAddFlight);


        ll_Source.setOnClickListener(this);
        ll_destination = view.findViewById(R.id.ll_destination);
        ll_destination.setOnClickListener(this);

        // Trip type codes written to the shared object are 1 for one-way, 2 for round-trip and 3
        // for multi-city. One-way hides the return date with INVISIBLE rather than GONE, so that
        // row keeps its space in the layout.
        rg_tripType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_oneWay) {
                    AppController.selectedAdult_Flight_List.setTripType(1);
                    rl_layoutTrip.setVisibility(View.VISIBLE);
                    rl_date.setVisibility(View.VISIBLE);
                    ll_multiCity.setVisibility(View.GONE);
                    ll_toDate.setVisibility(View.INVISIBLE);
                } else if (i == R.id.rb_roundTrip) {
                    AppController.selectedAdult_Flight_List.setTripType(2);
                    rl_layoutTrip.setVisibility(View.VISIBLE);
                    rl_date.setVisibility(View.VISIBLE);
                    ll_toDate.setVisibility(View.VISIBLE);
                    ll_multiCity.setVisibility(View.GONE);
                } else if (i == R.id.rb_multiCity) {
                    rl_layoutTrip.setVisibility(View.GONE);
                    rl_date.setVisibility(View.GONE);
                    ll_multiCity.setVisibility(View.VISIBLE);
                    AppController.selectedAdult_Flight_List.setTripType(3);

                    // Choosing multi-city, even again, rebuilds AppController.modelBeanList from
                    // the two default legs, so legs edited earlier are dropped.
                    bindMultiCityAdapter();
                }
            }
        });

        RadioButton rbEconomyClass = view.findViewById(R.id.rb_EconomyClass);
        RadioButton rb_BusinessClass = view.findViewById(R.id.rb_BusinessClass);
        RadioButton rb_FirstClass = view.findViewById(R.id.rb_FirstClass);
        RadioButton rb_PremiumEcono = view.findViewById(R.id.rb_PremiumEcono);

        rg_flightClass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clears any First or Premium Economy pick in the other group; this group writes
                // "Y" for economy and "C" for business.
                rb_FirstClass.setChecked(false);
                rb_PremiumEcono.setChecked(false);
                if (i == R.id.rb_EconomyClass) {
                    AppController.selectedAdult_Flight_List.setFlightClass("Y");
                } else if (i == R.id.rb_BusinessClass) {
                    AppController.selectedAdult_Flight_List.setFlightClass("C");
                }
            }
        });

        // Mirrors the listener above: it writes "F" for first and "W" for premium economy, and
        // clears the economy and business buttons.
        rg_flightClass2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                rbEconomyClass.setChecked(false);
                rb_BusinessClass.setChecked(false);
                if (i == R.id.rb_FirstClass) {
                    AppController.selectedAdult_Flight_List.setFlightClass("F");
                } else if (i == R.id.rb_PremiumEcono) {
                    AppController.selectedAdult_Flight_List.setFlightClass("W");
                }
            }
        });

    }

    /**
     * Sets up multi-city with two default legs and a list adapter. The adapter's callback type
     * selects the action: 1 removes a leg, 2 picks its date, 3 picks its source and 4 picks its
     * destination. The leg ids are the base of the request codes that onActivityResult later
     * matches.
     */
    private void bindMultiCityAdapter() {
        AppController.modelBeanList = new ArrayList<>();
        // The second geBean argument is a day offset from today, so leg 101 is dated today and leg
        // 102 tomorrow.
        AppController.modelBeanList.add(geBean(101, 0, "DEL", "Delhi", "BOM", "Mumbai"));
        AppController.modelBeanList.add(geBean(102, 1, "BOM", "Mumbai", "DXB", "Dubai"));


        multiCityListAdapter = new MultiCityListAdapter(getActivity(), AppController.modelBeanList, new MultiCitySelectedListner() {
            @Override
            public void onClicked(MultiCitySelectedModelBean model, int Position, int Type) {

                if (Type == 1) {

                    // Ids stay with their beans when later legs shift up, so the request codes
                    // still find the right leg after a removal.
                    AppController.modelBeanList.remove(Position);
                    multiCityListAdapter.notifyDataSetChanged();
                    // Adding stops at three legs, so after any removal the list is under four and
                    // the add link is shown again.
                    if (AppController.modelBeanList.size() < 4) {
                        txtAddFlight.setVisibility(View.VISIBLE);
                    }

                } else if (Type == 2) {
                    // When confirmed, the picked date is written to the leg at this position.
                    showDatePickerDialogMultiCity(Position);
                } else if (Type == 3) {
                    // Request code is ten times the leg id plus the click type, resolved in onActivityResult
                    CallIntentAirport(11, ((AppController.modelBeanList.get(Position).getId() * 10) + Type), "", "");
                } else if (Type == 4) {
                    // Destination picks also pass the leg's source code, and both kinds use picker
                    // type 11. For example, leg 101 asks with request code 1013 for its source and
                    // 1014 for its destination.
                    CallIntentAirport(11, ((AppController.modelBeanList.get(Position).getId() * 10) + Type), AppController.modelBeanList.get(Position).getSourceCode(), "");
                }
            }
        });
        rc_multyCity.setLayoutManager(new LinearLayoutManager(context));
        rc_multyCity.setHasFixedSize(true);
        rc_multyCity.setAdapter(multiCityListAdapter);

        // Adds a leg only while fewer than three exist. The new id is the last leg's id plus one,
        // and because legs are only ever appended, that id is larger than every current id. The
        // day offset is the current count plus two, so a third leg added after two is dated four
        // days from today.
        txtAddFlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppController.modelBeanList.size() < 3) {
                    AppController.modelBeanList.add(geBean((AppController.modelBeanList.get((AppController.modelBeanList.size() - 1)).getId() + 1), (AppController.modelBeanList.size() + 2), "BOM", "Mumbai", "DXB", "Dubai"));
                    // Reaching three legs hides the add link; a removal shows it again.
                    if (AppController.modelBeanList.size() == 3) {
                        txtAddFlight.setVisibility(View.GONE);
                    }

                    multiCityListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds one multi-city leg. size is passed to getDate as a day offset from today, not used as
     * a list size.
     */
    private MultiCitySelectedModelBean geBean(int Id, int size, String sourceCode, String sourceName, String destinationCode, String destinationName) {
        MultiCitySelectedModelBean modelBean = new MultiCitySelectedModelBean();
        modelBean.setDate(getDate(size));
        modelBean.setSourceCode(sourceCode);
        modelBean.setSourceName(sourceName);
        modelBean.setDestinationCode(destinationCode);
        modelBean.setDestinationName(destinationName);
        modelBean.setId(Id);
        return modelBean;
    }

    /**
     * Returns today plus i days as dd/MM/yyyy; for example, 0 gives today and 1 gives tomorrow.
     */
    private String getDate(int i) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        // Now convert to string
        Date date = c.getTime();

        c.setTime(date);
        c.add(Calendar.DATE, i);
        date = c.getTime();
        return df.format(date);
    }

    /**
     * type 1 updates the departure date and any other value updates the return date; the title
     * stays blank for types other than 1 and 2.
     */
    private void showDatePickerDialog(int type) {

        String title = "";

        if (type == 1) {
            title = "From Date";
        } else if (type == 2) {
            title = "To Date";
        }

        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText(title);
        final MaterialDatePicker<Long> picker = builder.build();
        // The listener is added after show, but it is only called when the user later presses the
        // confirm button, so it is still in place by then.
        picker.show(getActivity().getSupportFragmentManager(), picker.toString());

        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {

                // The picker returns UTC midnight of the chosen day. Adding the negated local
                // offset turns that into local midnight, so formatting in the default zone shows
                // the same day. In UTC−5 the offset is +18,000,000 ms; without it the date would
                // show as the previous day. The offset is taken for the chosen date, so a clock
                // change in between does not shift it.
                int offset = TimeZone.getDefault().getOffset(selection) * -1;

                SimpleDateFormat simpleFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
                SimpleDateFormat simpleFormat1 = new SimpleDateFormat("dd MMM",Locale.US);
                SimpleDateFormat simpleFormat2 = new SimpleDateFormat("EEEE,yyyy",Locale.US);

                Date date = new Date(selection + offset);

                // printDate is the stored form; datePlus and dayYear feed the two display lines
                // for that date.
                String printDate = simpleFormat.format(date);
                String datePlus = simpleFormat1.format(date);
                String dayYear = simpleFormat2.format(date);

                if (type == 1) {
                    txtDate.setText(datePlus);
                    txtDayYear.setText(dayYear);
                    AppController.selectedAdult_Flight_List.setFromDate(printDate);
                } else {
                    txtReturnDate.setText(datePlus);
                    txtRetrunDay.setText(dayYear);
                    AppController.selectedAdult_Flight_List.setDestinationDate(printDate);
                }

            }
        });
    }

    /**
     * Uses the same UTC-to-local shift as showDatePickerDialog, but stores only the dd/MM/yyyy
     * string on the leg at Position and then redraws the list.
     */
    private void showDatePickerDialogMultiCity(int Position) {

        String title = "Date";

        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        builder.setTitleText(title);
        final MaterialDatePicker<Long> picker = builder.build();
        picker.show(getActivity().getSupportFragmentManager(), picker.toString());

        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {

                // Negating the local offset keeps the calendar day that was picked, as in
                // showDatePickerDialog.
                int offset = TimeZone.getDefault().getOffset(selection) * -1;

                SimpleDateFormat simpleFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.US);

                Date date = new Date(selection + offset);

                String printDate = simpleFormat.format(date);

                AppController.modelBeanList.get(Position).setDate(printDate);
                multiCityListAdapter.notifyDataSetChanged();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Empties the shared passenger detail list every time the fragment resumes, including on
        // return from the airport picker or the flight list.
        AppController.adultsDetaisList.clear();
    }

    /**
     * Views are compared by reference. The final else covers every other view registered in
     * bindView, namely ll_adults, ll_Childrens and ll_Infants, so all three open the same
     * passenger dialog.
     */
    @Override
    public void onClick(View view) {
        if (view == ll_fromDate) {
            showDatePickerDialog(1);
        } else if (view == ll_toDate) {
            showDatePickerDialog(2);
        } else if (view == ll_Source) {
            // Picker type 11 with request code 11, passing no source filter for a source pick.
            CallIntentAirport(11, 11, "", "");
        } else if (view == ll_destination) {
            // A destination pick passes the current source code to the picker. setCurrentDate
            // stores "DEL", so this toast shows only if a later source pick stored a null or empty
            // code.
            if(AppController.selectedAdult_Flight_List.getSourceCode() != null &&
                    !AppController.selectedAdult_Flight_List.getSourceCode().isEmpty()){
                CallIntentAirport(12, 12, AppController.selectedAdult_Flight_List.getSourceCode(),"");
            }else {
                showToast("Select Source Station");
            }
        } else if (view == btnSearch) {
            CallIntentSearchFlight();
        } else {
            openAdultsDialog();
        }
    }

    /**
     * Passes no extras; the choices made on this form are held only in AppController's shared
     * fields.
     */
    private void CallIntentSearchFlight() {
        Intent intent = new Intent(context, FlightListActivity.class);
        startActivity(intent);
    }

    private void showToast(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to makeText.
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * type selects the picker mode and requestCode routes the result. Codes 11 and 12 are source
     * and destination for the single-trip form; leg id * 10 + 3 and leg id * 10 + 4 serve multi-city legs.
     */
    private void CallIntentAirport(int type, int requestCode, String source, String destination) {
        Intent intent = new Intent(context, SearchLocationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("destination", destination);
        intent.putExtra("source", source);
        // Starting the activity from the fragment delivers its result to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    private void openAdultsDialog() {
        // The callback ignores selectedModel and reads the counts back from the shared selection,
        // so the dialog must write them there before it calls onSelected.
        AdultsDialogFragment.newInstance(R.string.app_name, new AdultsSelectedListner() {
            @Override
            public void onSelected(AdultsSelectedModel selectedModel) {
                txt_Adults.setText(AppController.selectedAdult_Flight_List.getAdults() + "");
                txt_Childrens.setText(AppController.selectedAdult_Flight_List.getChildrens() + "");
                txt_infents.setText(AppController.selectedAdult_Flight_List.getInfant() + "");
            }
        }).show(getFragmentManager(), "dialog");
    }

    /**
     * Request codes 11 and 12 are the single-trip source and destination. Any other code is taken
     * as a multi-city leg pick; leg codes start at 1013, so they never clash with 11 or 12. The 11
     * and 12 branches read data directly, so a RESULT_OK result must come with an intent carrying
     * "airPortName" and "airPortCode".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 11) {
            // A cancelled pick leaves the current selection as it was.
            if (resultCode == Activity.RESULT_OK) {
                String address = data.getStringExtra("airPortName");
                String code = data.getStringExtra("airPortCode");
                txtSourceCode.setText(code);
                txtSourceName.setText(address);
                sourceName = address;
                AppController.selectedAdult_Flight_List.setSourceCode(code);
                AppController.selectedAdult_Flight_List.setSourceAirportName(address);

                // A new source clears the destination in both the views and the shared object,
                // because the destination picker is tied to the source code.
                destinationName = "";
                AppController.selectedAdult_Flight_List.setToCode("");
                AppController.selectedAdult_Flight_List.setToAirportName("");
                txtDestination.setText("");
                txtDestinationName.setText("");

            }
        } else if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                String address = data.getStringExtra("airPortName");
                String code = data.getStringExtra("airPortCode");
                txtDestination.setText(code);
                txtDestinationName.setText(address);
                AppController.selectedAdult_Flight_List.setToCode(code);
                AppController.selectedAdult_Flight_List.setToAirportName(address);

                // Only the destination text and shared fields change here; the source stays as it
                // was.
                destinationName = address;
            }
        } else if(data != null && AppController.modelBeanList != null && AppController.modelBeanList.size() > 0){
                String address = data.getStringExtra("airPortName");
                String code = data.getStringExtra("airPortCode");

                for (int i = 0; i <AppController.modelBeanList.size() ; i++) {

                    // Source picks come back as leg id * 10 + 3 and destination picks as id * 10 + 4,
                    // matching the codes sent from the adapter callback. A match also copies the
                    // airport into the one-way selection.
                    if((requestCode == (AppController.modelBeanList.get(i).getId() * 10 + 3))){
                        AppController.modelBeanList.get(i).setSourceName(address);
                        AppController.modelBeanList.get(i).setSourceCode(code);
                        AppController.selectedAdult_Flight_List.setSourceCode(code);
                        AppController.selectedAdult_Flight_List.setSourceAirportName(address);
                    }if((requestCode == (AppController.modelBeanList.get(i).getId() * 10 + 4))){
                        AppController.modelBeanList.get(i).setDestinationName(address);
                        AppController.modelBeanList.get(i).setDestinationCode(code);
                        AppController.selectedAdult_Flight_List.setToCode(code);
                        AppController.selectedAdult_Flight_List.setToAirportName(address);
                    }
                }

            // The adapter exists only once multi-city has been chosen in this fragment; otherwise
            // only the shared leg list is updated.
            if(multiCityListAdapter != null){
                multiCityListAdapter.notifyDataSetChanged();
            }
        }
    }
}
