/*
 * Shows round-trip flight search results as two linked lists, onward flights and return flights,
 * and lets the user filter them and go on to booking review. CallAPI builds the availability
 * request from the search stored in AppController, and a successful response goes to bindRecy,
 * which splits the flights by serial number into the two lists and keeps unfiltered copies.
 * Tapping a row in either list also selects the row at the same index in the other list, so the
 * two selections move together. Filters from the bottom bar, the airline sheet or
 * FlightFillterActivity all end in filterListTo, which rebuilds both visible lists from the
 * unfiltered copies.
 */
package com.ZensaRia.Flight_Package.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Activity.FlightBookingReviewActivity;
import com.ZensaRia.Flight_Package.Activity.FlightFillterActivity;
import com.ZensaRia.Flight_Package.Adapter.AirlineFilterListAdapter;
import com.ZensaRia.Flight_Package.Adapter.FlightRoundTripListAdatper;
import com.ZensaRia.Flight_Package.Adapter.FlightRoundTripReturnListAdatper;
import com.ZensaRia.Flight_Package.Utils.AirlineCheckListner;
import com.ZensaRia.Flight_Package.Utils.OnFlightSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetFlightListListner;
import com.ZensaRia.Flight_Package.WebServices.CallAPIService;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
import com.ZensaRia.Flight_Package.model.FilterArrayModel;
import com.ZensaRia.Flight_Package.model.MultiCitySelectedModelBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class FlightRoundTripListFragment extends Fragment {

    private RecyclerView rcy_FlightList,rcy_FlightListReturn, rc_Airlines;
    /**
     * Onward and return flights currently shown. bindRecy assigns new lists, but the filters clear
     * and refill these same instances instead of reassigning them, so the objects given to the
     * adapters are the ones that change.
     */
    List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> listMainFromList = new ArrayList<>();
    List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> listMainToList = new ArrayList<>();
    /**
     * Indexes of the selected onward and return rows, starting at 0. After filtering they can be
     * past the end of the shrunken lists, so every use checks them against the list size first.
     */
    private int chooseFrom = 0, chooseTo = 0;
    private BottomNavigationView bottomNavFillter;
    private Button btnProceed;
    private BottomSheetBehavior behavior;
    /**
     * Current filter criteria. Non-stop, clear filter and the filter activity result each replace
     * it with a new model, while airline checks only change its airline list.
     */
    private FilterArrayModel filterModel = new FilterArrayModel();
    /**
     * Bean handed to the review screen. It is set to the selected onward flight; until a row is
     * tapped it is the empty bean created here.
     */
    private GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean flightDetailsBeanMain = new GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean();
    private FlightRoundTripListAdatper flightListFromAdatper;
    private FlightRoundTripReturnListAdatper flightListToAdatper;
    private TextView txtReturnTime, txtArrTime,txtTotalAmount;
    private Context context;
    /**
     * Track numbers of the selected onward and return flights, joined as "from,to" when Proceed is
     * tapped.
     */
    private String toTrackNumber = "",fromTrackNumber="";
    private String agentCode = "";
    private LinearLayout ll_AirlieFilter;
    private String password;
    private KProgressHUD hud;
    /**
     * Airlines from the response. Their checked flags drive the airline filter, and the list is
     * also passed to the filter activity.
     */
    private ArrayList<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean> listAirline;

    /**
     * Request code that onActivityResult matches to recognise the filter activity's result.
     */
    private int filterResCode =10;
    // Unfiltered copies of the return and onward lists, used as the source when filtering
    List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> listMainToTemp = null;
    /**
     * Both stay null until bindRecy runs, which is how filterListTo tells that no results have
     * loaded yet.
     */
    List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> listMainFromTemp = null;

    AirlineFilterListAdapter airlineFilterListAdapter = null;

    public FlightRoundTripListFragment() {
        // Required empty public constructor
    }

    public static FlightRoundTripListFragment newInstance(String param1, String param2) {
        FlightRoundTripListFragment fragment = new FlightRoundTripListFragment();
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
        // bindView has to run before CallAPI, because CallAPI uses the header views, the progress
        // HUD and the agent code and password that bindView sets.
        View view = inflater.inflate(R.layout.fragment_flight_roundtrip_list, container, false);
        bindView(view);
        CallAPI();
        handleNavigationView();

        return view;
    }

    private void handleNavigationView() {
        bottomNavFillter.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Collapsing first means any bottom-bar item hides the airline sheet, and only the
            // airline item opens it again below.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            switch (item.getItemId()) {
                // Each handled item returns true so the bar marks it selected; an unknown id
                // returns false.
                case R.id.action_NonStop:
                    filterNonStop();
                    return true;
                case R.id.action_filter:
                    callFilterActivity();
                    return true;
                case R.id.action_airline:
                    bindRecyclerView();
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return true;
                case R.id.action_ClearFilter:
                    // A new model with an empty stop list skips the stop check, and its airline
                    // list is not set, so the lists are rebuilt without those restrictions.
                    filterModel = new FilterArrayModel();
                    ArrayList<String> list = new ArrayList<>();
                    filterModel.setStop(list);
                    filterListTo();
                    return true;
            }
            return false;
        }
    };

    private void filterNonStop() {
        // The whole model is replaced, so any airline or refundable choice made before is dropped
        // and only the non-stop rule remains.
        filterModel = new FilterArrayModel();
        ArrayList<String> list = new ArrayList<>();
        // Stops are matched with contains against this string, so a flight counts as non-stop only
        // when its stops value equals "0".
        list.add("0");
        filterModel.setStop(list);
        filterListTo();
    }


    private void callFilterActivity() {
        // Opens the filter screen with the airline list, the amount range and the current
        // criteria. The edited model comes back through onActivityResult under filterResCode.
        Intent intent = new Intent(context, FlightFillterActivity.class);
        intent.putExtra("listAirline",listAirline);
        intent.putExtra("minAMT",100.00);
        intent.putExtra("maxAMT",100.00);
        intent.putExtra("filterData",filterModel);
        startActivityForResult(intent,filterResCode);
    }

    /**
     * Builds the availability request from AppController's search, fills the two route headers and
     * sends it, then either binds the results or shows the error. Any exception in building or
     * parsing is caught here and only printed.
     */
    private void CallAPI() {


        try {

            String fromAirportCode = "", toAirportCode = "", departDate = "", destinationDate = "";

            // Trip types 1 and 2 use one route and one optional return date; 3 is multi-city,
            // built from AppController.modelBeanList.
            if (AppController.selectedAdult_Flight_List.getTripType() == 1 || AppController.selectedAdult_Flight_List.getTripType() == 2) {

                if (AppController.selectedAdult_Flight_List.getDestinationDate() != null) {
                    destinationDate = AppController.selectedAdult_Flight_List.getDestinationDate();
                }
                departDate = AppController.selectedAdult_Flight_List.getDepartDate();
                fromAirportCode = AppController.selectedAdult_Flight_List.getSourceCode();
                toAirportCode = AppController.selectedAdult_Flight_List.getFromCode();


            } else if (AppController.selectedAdult_Flight_List.getTripType() == 3) {

                // Multi-city legs are joined with "~" in order. For legs DEL to BOM and BOM to GOI
                // this gives "DEL~BOM" as the from value and "BOM~GOI" as the to value, with the
                // dates joined the same way.
                for (MultiCitySelectedModelBean bean : AppController.modelBeanList) {
                    // The first leg adds no separator; an empty departDate is what marks the first
                    // pass.
                    if (departDate.isEmpty()) {
                        departDate = departDate + bean.getDate();
                        fromAirportCode = fromAirportCode + bean.getSourceCode();
                        toAirportCode = toAirportCode + bean.getDestinationCode();
                    } else {
                        departDate = departDate + "~" + bean.getDate();
                        fromAirportCode = fromAirportCode + "~" + bean.getSourceCode();
                        toAirportCode = toAirportCode + "~" + bean.getDestinationCode();
                    }

                }
                destinationDate = "";

            }


            SimpleDateFormat spf1 = new SimpleDateFormat("EEE MMM dd", Locale.US);
            // Stored dates are read as dd/MM/yyyy and shown in the headers as a short weekday,
            // month and day, in US locale so names do not change with the device language.
            SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date newDate = spf.parse(departDate);
            Date OtherDate = spf.parse(destinationDate);
            txtArrTime.setText(fromAirportCode + " - " + toAirportCode + " " + spf1.format(newDate));
            // The return header swaps the two codes, because the return leg flies the opposite
            // way.
            txtReturnTime.setText(toAirportCode + " - " + fromAirportCode + " " + spf1.format(OtherDate));


            JSONObject authenticate = new JSONObject();
            authenticate.put("InterfaceCode", "1");
            authenticate.put("InterfaceAuthKey", "YOUR_INTERFACE_AUTH_KEY");
            authenticate.put("AgentCode", String.valueOf(agentCode));
            authenticate.put("Password", "****");

            JSONObject availabilityRequest = new JSONObject();
            availabilityRequest.put("NoofAdult", String.valueOf(AppController.selectedAdult_Flight_List.getAdults()));
            availabilityRequest.put("NoofChild", String.valueOf(AppController.selectedAdult_Flight_List.getChildrens()));
            availabilityRequest.put("NoofInfant", String.valueOf(AppController.selectedAdult_Flight_List.getInfant()));
            availabilityRequest.put("FromAirportCode", String.valueOf(fromAirportCode));
            availabilityRequest.put("ToAirportCode", String.valueOf(toAirportCode));
            availabilityRequest.put("DepartureDate", String.valueOf(departDate));
            availabilityRequest.put("ReturnDate", String.valueOf(destinationDate));
            availabilityRequest.put("TripType", String.valueOf(AppController.selectedAdult_Flight_List.getTripType()));
            availabilityRequest.put("FlightClass", String.valueOf(AppController.selectedAdult_Flight_List.getFlightClass()));
            // Special fares are requested only for trip type 2; types 1 and 3 send 0.
            availabilityRequest.put("SpecialFare", String.valueOf(AppController.selectedAdult_Flight_List.getTripType() == 2 ? 1 : 0));
            availabilityRequest.put("PreferedAirlines", "");
            availabilityRequest.put("AirlineType", "A");

            JSONObject requestXml = new JSONObject();
            requestXml.put("Authenticate", authenticate);
            requestXml.put("GetFlightAvailibilityRequest", availabilityRequest);

            // Final body shape is {"RequestXml": {"Authenticate": {...},
            // "GetFlightAvailibilityRequest": {...}}}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RequestXml", requestXml);

            // The HUD stays up until one of the callbacks below dismisses it.
            hud.show();
            Log.d("flightRequest", jsonObject.toString());
            // The stored password replaces the masked value only after the request is logged.
            // Because requestXml holds this same object, the request that is sent carries the
            // stored value, and moving this line above the log would write the stored password to
            // the log.
            authenticate.put("Password", String.valueOf(password));


            CallAPIService.getInstance().CAllFlightList(jsonObject, new GetFlightListListner() {
                @Override
                public void onSuccess(GetFlightListResponseBean model) {
                    hud.dismiss();
                    Toast.makeText(context, "" + model, Toast.LENGTH_SHORT);

                    // Results are bound only when the response, its availability part and both the
                    // flight and fare details are all present; anything else goes to the error
                    // path.
                    if (model != null && model.getGetFlightAvailibilityResponse() != null && model.getGetFlightAvailibilityResponse().getFlightDetails() != null && model.getGetFlightAvailibilityResponse().getFareDetails() != null) {
                        bindRecy(model.getGetFlightAvailibilityResponse());
                    } else {

                        // Three places can hold an error description. They are checked in order,
                        // so a later one found overrides an earlier one: the availability error,
                        // then the error response, then the response error.
                        String error = "";
                        if (model != null && model.getGetFlightAvailibilityResponse() != null && model.getGetFlightAvailibilityResponse().getError() != null && model.getGetFlightAvailibilityResponse().getError().getErrorDescription() != null) {
                            error = model.getGetFlightAvailibilityResponse().getError().getErrorDescription();
                        }
                        if (model != null && model.getErrorResponse() != null && model.getErrorResponse().getError() != null && model.getErrorResponse().getError() != null && model.getErrorResponse().getError() != null && model.getErrorResponse().getError().getErrorDescription() != null) {
                            error = model.getErrorResponse().getError().getErrorDescription();
                        }
                        if(model != null && model.getResponseError() != null && model.getResponseError().getError() != null && model.getResponseError().getError().getErrorDescription() != null){
                            error = model.getResponseError().getError().getErrorDescription();
                        }

                        if (error != null) {
                            // Closing the alert finishes the hosting activity and returns the user
                            // to the search.
                            Utility.getInstance().showDialogAlert(context, "Alert..!", error, "Ok", new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean success, String dismissed) {
                                    getActivity().finish();
                                }
                            });

                        }
                    }


                }

                @Override
                public void onFailure(String Error) {
                    // A transport failure only shows the message as a toast; the screen stays open
                    // with empty lists.
                    hud.dismiss();
                    Log.d("FlightResponse", "" + Error);
                    showToast("" + Error);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToast(String msg) {

        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Splits the response flights into onward and return lists by serial number, drops duplicates,
     * keeps unfiltered copies for filtering and attaches one adapter to each list.
     */
    private void bindRecy(GetFlightListResponseBean.GetFlightAvailibilityResponseBean flightAvailibilityResponse) {

        listMainFromList = new ArrayList<>();
        listMainToList = new ArrayList<>();

        for (int s = 0; s < flightAvailibilityResponse.getFlightDetails().size(); s++) {
            // A serial number ending in "R" marks a return flight; every other flight goes to the
            // onward list.
            if (flightAvailibilityResponse.getFlightDetails().get(s).getSrNo().endsWith("R")) {
                if (listMainToList.size() > 0) {
                    boolean isExist = true;
                    // Duplicates are found by serial number, ignoring case, and only the first is
                    // kept. For serial numbers "1", "1R", "2", "1" the onward list is [1, 2] and
                    // the return list is [1R].
                    for (GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean bean : listMainToList) {
                        if (bean.getSrNo().equalsIgnoreCase(flightAvailibilityResponse.getFlightDetails().get(s).getSrNo())) {
                            isExist = false;
                            break;
                        }
                    }
                    if (isExist) {
                        listMainToList.add(flightAvailibilityResponse.getFlightDetails().get(s));
                    }


                } else {
                    listMainToList.add(flightAvailibilityResponse.getFlightDetails().get(s));
                }
            } else {
                if (listMainFromList.size() > 0) {
                    boolean isExist = true;
                    for (GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean bean : listMainFromList) {
                        if (bean.getSrNo().equalsIgnoreCase(flightAvailibilityResponse.getFlightDetails().get(s).getSrNo())) {
                            isExist = false;
                            break;
                        }
                    }
                    if (isExist) {
                        listMainFromList.add(flightAvailibilityResponse.getFlightDetails().get(s));
                    }
                } else {
                    listMainFromList.add(flightAvailibilityResponse.getFlightDetails().get(s));
                }
            }

        }
        // The copies are new lists holding the same beans, so clearing the visible lists during
        // filtering does not empty them, while a selected flag set on a bean shows up in both.
        listMainToTemp = new ArrayList<>();
        listMainFromTemp = new ArrayList<>();
        listMainToTemp.addAll(listMainToList);
        listMainFromTemp.addAll(listMainFromList);

        // Copied into a separate list so that checking airlines edits this list; the adapters
        // below receive the response's own list.
        listAirline = new ArrayList<>();
        listAirline.addAll(flightAvailibilityResponse.getAirlineList());

        // Selecting an onward flight records its airline for the booking, moves the onward
        // selection, shows its total and, when the return list is long enough, selects the return
        // flight at the same index.
        flightListFromAdatper = new FlightRoundTripListAdatper(context, listMainFromList, flightAvailibilityResponse.getAirlineList(), flightAvailibilityResponse.getAirportList(), new OnFlightSelectedListner() {

            @Override
            public void onSelected(int pos, GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean bean, String selectedAirlineName, String selectedAirlineCode , String selectedFlightLogoURL) {
                AppController.selectedAdult_Flight_List.setAirlineName(selectedAirlineName);
                AppController.selectedAdult_Flight_List.setAirlineCode(selectedAirlineCode);
                AppController.selectedFlightLogoURL = selectedFlightLogoURL;
                // The old index is only cleared when it is still in range, since filtering can
                // shorten the list after it was set.
                if (chooseFrom < listMainFromList.size()) {
                    listMainFromList.get(chooseFrom).setSelected(false);
                }
                listMainFromList.get(pos).setSelected(true);
                flightListFromAdatper.notifyDataSetChanged();
                chooseFrom = pos;
                // The total shown is the onward bean's total amount only.
                txtTotalAmount.setText(getString(R.string.Rs)+" " + bean.getTotalAmount());
                fromTrackNumber = listMainFromList.get(chooseFrom).getTrackNo();





                // Pairs the lists by index: selecting onward row 3 also selects return row 3 and
                // scrolls to it, but only if the return list has at least 4 rows.
                if (pos < listMainToList.size()) {
                    if (chooseTo < listMainToList.size()) {
                        listMainToList.get(chooseTo).setSelected(false);
                    }
                    listMainToList.get(pos).setSelected(true);
                    chooseTo = pos;
                    rcy_FlightListReturn.scrollToPosition(chooseTo);
                    flightListToAdatper.notifyDataSetChanged();
                    toTrackNumber = listMainToList.get(chooseTo).getTrackNo();
                }
                flightDetailsBeanMain = listMainFromList.get(chooseFrom);
                AppController.selectedFlightLogoURL = selectedFlightLogoURL;
            }
        });

        // Mirror of the onward listener: selecting a return flight also selects the onward flight
        // at the same index when one exists, and the total and review bean then follow that onward
        // row.
        flightListToAdatper = new FlightRoundTripReturnListAdatper(context, listMainToList, flightAvailibilityResponse.getAirlineList(), flightAvailibilityResponse.getAirportList(), new OnFlightSelectedListner() {
            @Override
            public void onSelected(int pos, GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean bean, String selectedAirlineName, String selectedAirlineCode,String selectedFlightLogoURL) {
                AppController.selectedAdult_Flight_List.setAirlineName(selectedAirlineName);
                AppController.selectedAdult_Flight_List.setAirlineCode(selectedAirlineCode);
                AppController.selectedFlightLogoURL = selectedFlightLogoURL;
                if (chooseTo < listMainToList.size()) {
                    listMainToList.get(chooseTo).setSelected(false);
                }
                listMainToList.get(pos).setSelected(true);
                chooseTo = pos;
                flightListToAdatper.notifyDataSetChanged();
                AppController.selectedFlightLogoURL = selectedFlightLogoURL;
                toTrackNumber = listMainToList.get(chooseTo).getTrackNo();

                // If the onward list is shorter than pos, the onward selection, total and review
                // bean keep their previous values.
                if (pos < listMainFromList.size()) {
                    if (chooseFrom < listMainFromList.size()) {
                        listMainFromList.get(chooseFrom).setSelected(false);
                    }
                    listMainFromList.get(pos).setSelected(true);
                    flightListFromAdatper.notifyDataSetChanged();
                    chooseFrom = pos;
                    rcy_FlightList.scrollToPosition(chooseFrom);
                    fromTrackNumber = listMainFromList.get(chooseFrom).getTrackNo();
                    txtTotalAmount.setText(getString(R.string.Rs) +" "+ listMainFromList.get(chooseFrom).getTotalAmount());
                    flightDetailsBeanMain = listMainFromList.get(chooseFrom);
                }
            }
        });
        // Each list needs its own layout manager, because a RecyclerView cannot share one with
        // another.
        LinearLayoutManager FromlayoutManager = new LinearLayoutManager(context);
        LinearLayoutManager ToLayoutManager = new LinearLayoutManager(context);
        rcy_FlightList.setLayoutManager(FromlayoutManager);
        rcy_FlightList.setAdapter(flightListFromAdatper);

        rcy_FlightListReturn.setLayoutManager(ToLayoutManager);
        rcy_FlightListReturn.setAdapter(flightListToAdatper);

    }

    private void bindView(View view) {

        // Context comes from the hosting activity, and the stored user id and password become the
        // agent credentials used by CallAPI.
        context = getActivity();
        HashMap<String, String> user = new PrefManager(getActivity()).getUserDetails();
        agentCode = user.get("userId");
        password = user.get("password");

        rcy_FlightList = view.findViewById(R.id.rcy_FlightList);
        txtReturnTime = view.findViewById(R.id.txtReturnTime);
        txtArrTime = view.findViewById(R.id.txtArrTime);
        txtTotalAmount = view.findViewById(R.id.txtTotalAmount);
        btnProceed = view.findViewById(R.id.btnProceed);
        rcy_FlightListReturn = view.findViewById(R.id.rcy_FlightListReturn);
        rc_Airlines = view.findViewById(R.id.rc_Airlines);
        ll_AirlieFilter = view.findViewById(R.id.ll_AirlieFilter);
        bottomNavFillter = view.findViewById(R.id.bottomNavFillter);

        // The HUD is built once here and reused by every request; it is shown in CallAPI.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);


        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The review screen receives the onward bean with both track numbers joined into
                // its track number, for example "T1,T2". This changes the bean held in the onward
                // list as well.
                flightDetailsBeanMain.setTrackNo(fromTrackNumber + "," + toTrackNumber);
                Intent intent = new Intent(context, FlightBookingReviewActivity.class);
                intent.putExtra("flightData", flightDetailsBeanMain);
                startActivity(intent);
            }
        });

        // The airline filter panel is a bottom sheet; the bottom bar opens and closes it through
        // this behavior.
        behavior = BottomSheetBehavior.from(ll_AirlieFilter);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

        });

        // Posted so it runs after the first layout pass, leaving the sheet fully hidden with a
        // peek height of 0 until the airline item expands it.
        ll_AirlieFilter.post(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(0);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

    }

    /**
     * Builds the airline checklist from the response airlines. It does nothing before results
     * arrive or when the response had no airlines.
     */
    private void bindRecyclerView() {

        if(listAirline!= null && listAirline.size()>0){

            airlineFilterListAdapter = new AirlineFilterListAdapter(getActivity(), listAirline, new AirlineCheckListner() {
                @Override
                public void check(boolean isChecked, int pos) {
                    // After the tapped flag changes, the whole checked set is collected again, so
                    // the filter always holds every airline checked so far and not just the last
                    // one.
                    listAirline.get(pos).setChecked(isChecked);
                    ArrayList<String> checkBoxListAirline = new ArrayList<>();
                    if(listAirline!= null && listAirline.size()>0){
                        for(GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean bean : listAirline){
                            if(bean.isChecked()){
                                checkBoxListAirline.add(bean.getAirlineCode());
                            }
                        }
                    }
                    filterModel.setAirlines(checkBoxListAirline);
                    airlineFilterListAdapter.notifyDataSetChanged();
                    // Each check or uncheck refilters both lists at once.
                    filterListTo();
                }
            });
            rc_Airlines.setLayoutManager(new LinearLayoutManager(getActivity()));
            rc_Airlines.setAdapter(airlineFilterListAdapter);

        }
    }

    /**
     * Rebuilds the return list, after the onward list through filterListFrom, from the unfiltered
     * copy. A flight stays only if it passes every active rule: stops, refundable and airline.
     */
    private void filterListTo() {

        // Before results load there is nothing to filter, and the adapters do not exist yet.
        if (listMainToTemp == null || listMainFromTemp == null) {
            return;
        }
        filterListFrom();

        listMainToList.clear();
        for(GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean bean : listMainToTemp){
            // An empty or missing stop list means no stop rule; otherwise the flight's stops value
            // must be one of the listed strings.
            if(filterModel.getStop()!= null && filterModel.getStop().size() != 0) {
                if(!filterModel.getStop().contains(bean.getStops())){
                    continue;
                }
            }

            // With refundable on, only fare type "R" (any case) is kept, and the airline rule
            // still applies after it.
            if(filterModel.isRefundable()){
                if(bean.getFareType().equalsIgnoreCase("R")){
                    if(filterModel.getAirlines() !=null && filterModel.getAirlines().size() > 0){
                        if(filterModel.getAirlines().contains(bean.getAirlineCode())){
                            listMainToList.add(bean);
                        }
                    }else{
                        listMainToList.add(bean);
                    }
                }else{
                    continue;
                }
            }else {
                // An empty or missing airline list lets every airline through; otherwise the
                // flight's airline code must be in it.
                if(filterModel.getAirlines() !=null && filterModel.getAirlines().size() > 0){
                    if(filterModel.getAirlines().contains(bean.getAirlineCode())){
                        listMainToList.add(bean);
                    }
                }else{
                    listMainToList.add(bean);
                }
            }
        }
        if(listMainToList.size() > 0){
            flightListToAdatper.notifyDataSetChanged();
        }
        // When nothing matches, the full list is restored rather than leaving an empty screen; the
        // adapter is refreshed only after the alert's OK is tapped.
        if(listMainToList.size() <= 0){
            listMainToList.addAll(listMainToTemp);

            Utility.getInstance().showDialogAlert(context, "Flight Not available..", "No any flight available on your filter.. \nClear filter", "Ok", new DialoInterfaceClickListner() {
                @Override
                public void onclick(boolean success, String dismissed) {
                    flightListToAdatper.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Same rules as filterListTo, applied to the onward list. Each list falls back to its full
     * copy on its own, so one side can show everything while the other stays filtered.
     */
    private void filterListFrom() {
        listMainFromList.clear();
        for(GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean bean : listMainFromTemp){
            if(filterModel.getStop()!= null && filterModel.getStop().size() != 0) {
                if(!filterModel.getStop().contains(bean.getStops())){
                    continue;
                }
            }

            if(filterModel.isRefundable()){
                if(bean.getFareType().equalsIgnoreCase("R")){
                    if(filterModel.getAirlines() !=null && filterModel.getAirlines().size() > 0){
                        if(filterModel.getAirlines().contains(bean.getAirlineCode())){
                            listMainFromList.add(bean);
                        }
                    }else{
                        listMainFromList.add(bean);
                    }
                }else{
                    continue;
                }
            }else {
                if(filterModel.getAirlines() !=null && filterModel.getAirlines().size() > 0){
                    if(filterModel.getAirlines().contains(bean.getAirlineCode())){
                        listMainFromList.add(bean);
                    }
                }else{
                    listMainFromList.add(bean);
                }
            }
        }
        if(listMainFromList.size() >0){
            flightListFromAdatper.notifyDataSetChanged();
        }
        // The onward and return checks can each raise their own alert, so one filter that matches
        // nothing on both sides shows two alerts.
        if(listMainFromList.size() <= 0){
            listMainFromList.addAll(listMainFromTemp);

            Utility.getInstance().showDialogAlert(context, "Flight Not available..", "No any flight available on your filter.. \nClear filter", "Ok", new DialoInterfaceClickListner() {
                @Override
                public void onclick(boolean success, String dismissed) {
                    flightListFromAdatper.notifyDataSetChanged();
                }
            });
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the filter screen applies; a cancelled one keeps the
        // current criteria.
        if(requestCode == filterResCode && resultCode == Activity.RESULT_OK){

            // The edited criteria come back under the "data" key and replace the current model
            // completely before both lists are refiltered.
            filterModel = (FilterArrayModel) data.getSerializableExtra("data");
            filterListTo();
        }

    }

}
