/*
 * Searches flight availability for the trip held in the shared AppController selection, lists the
 * results, and lets the user narrow them with filters. onCreateView calls bindView first, which
 * sets the context, the stored agent credentials, the progress HUD and the bottom sheet;
 * handleNavigationView and then CallAPI rely on those. A successful response reaches bindRecy,
 * which fills listMain (the list given to the adapter) and the full copy listMainTemp, and records
 * the price range and airline list. Every filter path (the bottom navigation items, the airline
 * sheet and the filter activity result) edits filterModel and then calls filterList, which
 * rebuilds listMain from listMainTemp in place.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Activity.FlightBookingReviewActivity;
import com.ZensaRia.Flight_Package.Activity.FlightFillterActivity;
import com.ZensaRia.Flight_Package.Adapter.AirlineFilterListAdapter;
import com.ZensaRia.Flight_Package.Adapter.FlightListAdatper;
import com.ZensaRia.Flight_Package.Utils.AirlineCheckListner;
import com.ZensaRia.Flight_Package.Utils.OnFlightSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetFlightListListner;
import com.ZensaRia.Flight_Package.WebServices.CallAPIService;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean.GetFlightAvailibilityResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean;
import com.ZensaRia.Flight_Package.model.FilterArrayModel;
import com.ZensaRia.Flight_Package.model.MultiCitySelectedModelBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FlightListFragment extends Fragment {

    /**
     * The host activity, set in bindView and used for the adapters, dialogs, toasts and intents.
     */
    private Context context;
    private RecyclerView rcy_FlightList;
    private KProgressHUD hud;
    private FlightListAdatper flightListAdatper;
    private BottomNavigationView bottomNavFillter;
    private BottomSheetBehavior behavior;
    private LinearLayout ll_AirlieFilter;
    private RecyclerView rc_Airlines;
    /**
     * Lowest and highest TotalAmount found in bindRecy; they are passed to the filter screen as
     * its price range.
     */
    private double minAmount = 0;
    private double maxAmount = 0;
    /**
     * Current filter criteria; replaced as a whole by the non-stop and clear actions and by the
     * filter activity result, and edited in place by the airline checkboxes.
     */
    private FilterArrayModel filterModel = new FilterArrayModel();
    /**
     * Request code for the filter activity; onActivityResult accepts a result only when it matches
     * this value.
     */
    private int filterResCode = 10;
    private ArrayList<AirlineListBean> listAirline;
    AirlineFilterListAdapter airlineFilterListAdapter = null;
    /**
     * Agent credentials read from PrefManager in bindView and sent in the Authenticate block of
     * the search request.
     */
    private String agetntCode = "";
    private String password = "";

    /**
     * listMainTemp keeps every merged flight from the response, and listMain holds what is
     * displayed; both stay null until bindRecy runs.
     */
    List<FlightDetailsBean> listMainTemp = null;
    List<FlightDetailsBean> listMain = null;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Collapses the airline sheet for every item, so a sheet left open from an earlier
            // choice closes before the new action runs.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            switch (item.getItemId()) {
                case R.id.action_filter:

                    callFilterActivity();
                    return true;
                case R.id.action_airline:

                    // Rebuilds the airline checkbox list from listAirline before the sheet is
                    // expanded to show it.
                    bindRecyclerView();
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return true;
                case R.id.action_NonStop:

                    filterNonStop();
                    return true;
                case R.id.action_ClearFilter:

                    // Resets all criteria to a fresh model whose stop list is empty, so filterList
                    // skips the stop condition.
                    filterModel = new FilterArrayModel();
                    ArrayList<String> listStop = new ArrayList<>();
                    filterModel.setStop(listStop);
                    filterList();
                    return true;
            }
            // Returning false for an unknown item leaves it unselected in the bottom bar.
            return false;
        }
    };

    public FlightListFragment() {
    }

    /**
     * Builds the fragment with an empty argument bundle; the two parameters are not read.
     */
    public static FlightListFragment newInstance(String param1, String param2) {
        FlightListFragment fragment = new FlightListFragment();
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
        View vw = inflater.inflate(R.layout.fragment_flight_list, container, false);
        // bindView has to run first, because handleNavigationView uses bottomNavFillter and
        // CallAPI uses hud and the credentials it sets.
        bindView(vw);
        handleNavigationView();
        CallAPI();
        return vw;
    }

    private void handleNavigationView() {
        bottomNavFillter.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }

    /**
     * Keeps only flights whose getStops() equals "0"; the model is replaced, so earlier refundable
     * and airline choices are dropped.
     */
    private void filterNonStop() {
        filterModel = new FilterArrayModel();
        ArrayList<String> listStop = new ArrayList<>();
        listStop.add("0");
        filterModel.setStop(listStop);
        filterList();
    }

    private void filterList() {
        try {

            // Clears the displayed list in place so the adapter that holds it sees the new
            // contents; the loop then copies back matching flights from the full list.
            listMain.clear();
            for (FlightDetailsBean flightDetailsBean : listMainTemp) {
                // The three conditions are ANDed, and an empty or null list means no restriction.
                // For example, stop ["0"] with refundable on and no airlines keeps only flights
                // whose getStops() is "0" and whose fare type is "R" in any case.
                if (filterModel.getStop() != null && filterModel.getStop().size() != 0) {
                    if (filterModel.getStop().contains(flightDetailsBean.getStops())) {

                        if (filterModel.isRefundable()) {
                            if (flightDetailsBean.getFareType().equalsIgnoreCase("R")) {
                                if (filterModel.getAirlines() != null && filterModel.getAirlines().size() > 0) {
                                    if (filterModel.getAirlines().contains(flightDetailsBean.getAirlineCode())) {
                                        listMain.add(flightDetailsBean);
                                    }
                                } else {
                                    listMain.add(flightDetailsBean);
                                }

                            }
                        } else {
                            if (filterModel.getAirlines() != null && filterModel.getAirlines().size() > 0) {
                                if (filterModel.getAirlines().contains(flightDetailsBean.getAirlineCode())) {
                                    listMain.add(flightDetailsBean);
                                }
                            } else {
                                listMain.add(flightDetailsBean);
                            }

                        }
                    }
                } else {

                    if (filterModel.isRefundable()) {
                        if (flightDetailsBean.getFareType().equalsIgnoreCase("R")) {
                            if (filterModel.getAirlines() != null && filterModel.getAirlines().size() > 0) {
                                if (filterModel.getAirlines().contains(flightDetailsBean.getAirlineCode())) {
                                    listMain.add(flightDetailsBean);
                                }
                            } else {
                                listMain.add(flightDetailsBean);
                            }

                        }
                    } else {
                        if (filterModel.getAirlines() != null && filterModel.getAirlines().size() > 0) {
                            if (filterModel.getAirlines().contains(flightDetailsBean.getAirlineCode())) {
                                listMain.add(flightDetailsBean);
                            }
                        } else {
                            listMain.add(flightDetailsBean);
                        }

                    }

                }
            }
            // Notifies the adapter only when something matched; otherwise the next block restores
            // the list first.
            if (listMain.size() > 0) {
                flightListAdatper.notifyDataSetChanged();
            }
            if (listMain.size() <= 0) {
                // With no match, every flight from listMainTemp is put back, and the adapter is
                // notified only after the user dismisses the alert.
                listMain.addAll(listMainTemp);
                Utility.getInstance().showDialogAlert(context, "Flight Not available..", "No any flight available on your filter.. \nClear filter", "Ok", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean isButtonClicked, String txt) {
                        flightListAdatper.notifyDataSetChanged();
                    }
                });
            }

        } catch (Exception e) {
            // Also catches the case where filtering starts before bindRecy has created the lists,
            // so no result is shown.
            e.printStackTrace();
        }
    }

    private void callFilterActivity() {
        // Sends the airline list, the min and max amounts and the current model so the filter
        // screen can start from the present state; the edited model comes back under the "data"
        // key.
        Intent intentFillter = new Intent(context, FlightFillterActivity.class);
        intentFillter.putExtra("listAirline", listAirline);
        intentFillter.putExtra("minAMT", minAmount);
        intentFillter.putExtra("maxAMT", maxAmount);
        intentFillter.putExtra("filterData", filterModel);
        startActivityForResult(intentFillter, filterResCode);
    }

    private void showToast(String msg) {

        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    private void CallAPI() {
        try {
            String sourceCode = "";
            String destinationCode = "";
            String depart_date = "";
            String destinationDate = "";

            // Trip types 1 and 2 send a single route; only type 2 also sends the return date,
            // which stays empty when not set. For any other type except 3, the codes and dates are
            // sent as empty strings.
            if (AppController.selectedAdult_Flight_List.getTripType() == 1 || AppController.selectedAdult_Flight_List.getTripType() == 2) {
                if (AppController.selectedAdult_Flight_List.getTripType() == 2) {
                    if (AppController.selectedAdult_Flight_List.getDestinationDate() != null) {
                        destinationDate = AppController.selectedAdult_Flight_List.getDestinationDate();
                    }
                }
                depart_date = AppController.selectedAdult_Flight_List.getDepartDate();
                sourceCode = AppController.selectedAdult_Flight_List.getSourceCode();
                destinationCode = AppController.selectedAdult_Flight_List.getFromCode();
            } else if (AppController.selectedAdult_Flight_List.getTripType() == 3) {
                // multi-city legs are joined with "~"
                for (MultiCitySelectedModelBean multiCityModel : AppController.modelBeanList) {
                    if (depart_date.isEmpty()) {
                        // The first leg is added without a separator. With legs X to Y on d1 and Y
                        // to Z on d2, this gives sourceCode "X~Y", destinationCode "Y~Z" and
                        // depart_date "d1~d2".
                        depart_date = depart_date + multiCityModel.getDate();
                        sourceCode = sourceCode + multiCityModel.getSourceCode();
                        destinationCode = destinationCode + multiCityModel.getDestinationCode();
                    } else {
                        depart_date = depart_date + "~" + multiCityModel.getDate();
                        sourceCode = sourceCode + "~" + multiCityModel.getSourceCode();
                        destinationCode = destinationCode + "~" + multiCityModel.getDestinationCode();

                    }
                }
            }
            JSONObject authenticate = new JSONObject();
            authenticate.put("InterfaceCode", "1");
            authenticate.put("InterfaceAuthKey", "AirticketOnlineWebSite");
            authenticate.put("AgentCode", String.valueOf(agetntCode));
            authenticate.put("Password", String.valueOf(password));

            JSONObject availabilityRequest = new JSONObject();
            availabilityRequest.put("NoofAdult", String.valueOf(AppController.selectedAdult_Flight_List.getAdults()));
            availabilityRequest.put("NoofChild", String.valueOf(AppController.selectedAdult_Flight_List.getChildrens()));
            availabilityRequest.put("NoofInfant", String.valueOf(AppController.selectedAdult_Flight_List.getInfant()));
            availabilityRequest.put("FromAirportCode", String.valueOf(sourceCode));
            availabilityRequest.put("ToAirportCode", String.valueOf(destinationCode));
            availabilityRequest.put("DepartureDate", String.valueOf(depart_date));
            availabilityRequest.put("ReturnDate", String.valueOf(destinationDate));
            availabilityRequest.put("TripType", String.valueOf(AppController.selectedAdult_Flight_List.getTripType()));
            availabilityRequest.put("FlightClass", String.valueOf(AppController.selectedAdult_Flight_List.getFlightClass()));
            // SpecialFare is "1" only for trip type 2 and "0" for every other type.
            availabilityRequest.put("SpecialFare", String.valueOf(AppController.selectedAdult_Flight_List.getTripType() == 2 ? 1 : 0));
            availabilityRequest.put("PreferedAirlines", "");
            availabilityRequest.put("AirlineType", "A");

            // The payload nests as RequestXml, then Authenticate and GetFlightAvailibilityRequest;
            // the HUD is shown just before the call and is dismissed in both callbacks.
            JSONObject requestXml = new JSONObject();
            requestXml.put("Authenticate", authenticate);
            requestXml.put("GetFlightAvailibilityRequest", availabilityRequest);
            hud.show();

            JSONObject jsonObjectFlightData = new JSONObject();
            jsonObjectFlightData.put("RequestXml", requestXml);
            CallAPIService.getInstance().CAllFlightList(jsonObjectFlightData, new GetFlightListListner() {
                @Override
                public void onSuccess(GetFlightListResponseBean response) {
                    hud.dismiss();
                    Toast.makeText(context, "" + response, Toast.LENGTH_SHORT);
                    // Results are bound only when both flight details and fare details are
                    // present; any other response goes to the error path.
                    if (response != null && response.getGetFlightAvailibilityResponse() != null && response.getGetFlightAvailibilityResponse().getFlightDetails() != null && response.getGetFlightAvailibilityResponse().getFareDetails() != null) {
                        bindRecy(response.getGetFlightAvailibilityResponse());
                    } else {
                        // Later checks overwrite earlier ones, so a ResponseError description wins
                        // over an ErrorResponse description, which wins over the availability
                        // error. msg starts empty and is never set to null, so the alert opens
                        // even when no description is found.
                        String msg = "";
                        if(response!= null && response.getGetFlightAvailibilityResponse()!=null && response.getGetFlightAvailibilityResponse().getError()!=null && response.getGetFlightAvailibilityResponse().getError().getErrorDescription()!=null){
                            msg = response.getGetFlightAvailibilityResponse().getError().getErrorDescription();
                        }
                        if(response!= null && response.getErrorResponse()!=null && response.getErrorResponse().getError()!= null && response.getErrorResponse().getError()!= null && response.getErrorResponse().getError()!=null && response.getErrorResponse().getError().getErrorDescription()!=null){
                            msg = response.getErrorResponse().getError().getErrorDescription();
                        }
                        if(response!= null && response.getResponseError()!=null && response.getResponseError().getError()!= null && response.getResponseError().getError()!=null && response.getResponseError().getError().getErrorDescription()!=null){
                            msg = response.getResponseError().getError().getErrorDescription();
                        }
                        if(msg!=null){
                            Utility.getInstance().showDialogAlert(context, "Alert..!", msg, "Ok", new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean isButtonClicked, String txt) {
                                    // Confirming the alert closes the host activity, leaving the
                                    // empty result screen.
                                    getActivity().finish();

                                }
                            });
                        }
                    }

                }

                @Override
                public void onFailure(String error) {
                    hud.dismiss();
                    Log.d("FlightResponse", "" + error);
                    showToast("" + error);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindRecy(GetFlightAvailibilityResponseBean response) {

        // New list objects are created for each response, and the adapter built below receives
        // this listMain.
        listMain = new ArrayList<>();
        listMainTemp = new ArrayList<>();
        listAirline = new ArrayList<>();
        listAirline.addAll(response.getAirlineList());

        // Each raw entry is either added or merged into an earlier entry with the same SrNo. With
        // SrNo "1" for A to B and then B to C, the kept entry keeps A's departure and takes C's
        // arrival date, time and airport.
        for (int i = 0; i < response.getFlightDetails().size(); i++) {
            if (listMain.size() > 0) {
                // entries with the same SrNo are legs of one flight; merge arrival info into the first
                boolean isCheck = false;
                for (int j = 0; j < listMain.size(); j++) {
                    if (listMain.get(j).getSrNo().equalsIgnoreCase(response.getFlightDetails().get(i).getSrNo())) {

                        listMain.get(j).setArrDate(response.getFlightDetails().get(i).getArrDate());
                        listMain.get(j).setArrTime(response.getFlightDetails().get(i).getArrTime());
                        listMain.get(j).setToAirportCode(response.getFlightDetails().get(i).getToAirportCode());
                        isCheck = true;
                    }

                }
                if (!isCheck) {

                    listMain.add(response.getFlightDetails().get(i));
                }
            } else {
                listMain.add(response.getFlightDetails().get(i));
            }


            // A zero minAmount acts as not yet set, so the first amount seeds it before the
            // comparison. For amounts 5000, 4200 and 6100, min ends at 4200 and max at 6100.
            // Merged legs are included in this scan too.
            if (minAmount == 0.0) {
                minAmount = Double.parseDouble(response.getFlightDetails().get(i).getTotalAmount());
            }
            minAmount = minAmount > Double.parseDouble(response.getFlightDetails().get(i).getTotalAmount()) ? Double.parseDouble(response.getFlightDetails().get(i).getTotalAmount()) : minAmount;

            maxAmount = Double.parseDouble(response.getFlightDetails().get(i).getTotalAmount()) > maxAmount ? Double.parseDouble(response.getFlightDetails().get(i).getTotalAmount()) : maxAmount;
        }
        // Snapshot of the merged list; filterList always rebuilds from it, so filtering never
        // loses flights.
        listMainTemp.addAll(listMain);

        flightListAdatper = new FlightListAdatper(context, listMain, listAirline, response.getAirportList(), new OnFlightSelectedListner() {
            @Override
            public void onSelected(int pos, FlightDetailsBean flightObject, String selectedFlightName, String selectedFlightCode, String selectedFlightLogoURL) {

                // Stores the chosen airline name, code and logo URL on the shared AppController
                // state before the review screen opens, and passes the flight itself as the
                // "flightData" extra.
                AppController.selectedAdult_Flight_List.setAirlineName(selectedFlightName);
                AppController.selectedAdult_Flight_List.setAirlineCode(selectedFlightCode);

                Intent intentFilghtReview = new Intent(context, FlightBookingReviewActivity.class);
                intentFilghtReview.putExtra("flightData", flightObject);
                AppController.selectedFlightLogoURL=selectedFlightLogoURL;
                startActivity(intentFilghtReview);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcy_FlightList.setLayoutManager(layoutManager);
        rcy_FlightList.setAdapter(flightListAdatper);

    }


    private void bindView(View vw) {
        // getActivity() is cast to FragmentActivity for PrefManager; the credentials come from the
        // "userId" and "password" entries of the stored user details.
        context = getActivity();

        HashMap<String, String> prefence = new PrefManager((FragmentActivity) context).getUserDetails();
        agetntCode = prefence.get("userId");
        password = prefence.get("password");

        rcy_FlightList = vw.findViewById(R.id.rcy_FlightList);
        // An indeterminate spinner with a label; the progress value does not affect this style's
        // display.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);


        bottomNavFillter = vw.findViewById(R.id.bottomNavFillter);
        rc_Airlines = vw.findViewById(R.id.rc_Airlines);

        ll_AirlieFilter = vw.findViewById(R.id.ll_AirlieFilter);
        // The airline filter layout is driven as a bottom sheet; the navigation listener opens and
        // closes it through this behavior.
        behavior = BottomSheetBehavior.from(ll_AirlieFilter);
        behavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });

        ll_AirlieFilter.post(new Runnable() {
            @Override
            public void run() {
                // runs after layout; collapse the sheet to a zero peek height so it is not visible
                behavior.setPeekHeight(0);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests, or a cancelled filter screen, leave filterModel unchanged.
        if (requestCode == filterResCode && resultCode == Activity.RESULT_OK) {
            // The returned model replaces the current one entirely, then the list is filtered
            // again.
            filterModel = (FilterArrayModel) data.getSerializableExtra("data");

            filterList();
        }

    }

    private void bindRecyclerView() {
        // Nothing is bound when the response had no airlines, so the sheet opens empty.
        if (listAirline != null && listAirline.size() > 0) {

            airlineFilterListAdapter = new AirlineFilterListAdapter(getActivity(), listAirline, new AirlineCheckListner() {
                @Override
                public void check(boolean b, int position) {
                    // The entry's checked flag is updated before the rebuild, so the code list
                    // includes the change just made. With entries A1 and B2 both checked, the
                    // filter becomes ["A1","B2"].
                    listAirline.get(position).setChecked(b);

                    ArrayList<String> listAirlines = new ArrayList<>();
                    if (listAirline != null && listAirline.size() > 0) {
                        for (AirlineListBean airlineListBean : listAirline) {
                            if (airlineListBean.isChecked()) {
                                listAirlines.add(airlineListBean.getAirlineCode());
                            }
                        }

                    }
                    // Only the airline part of filterModel is replaced; the stop and refundable
                    // settings are kept when the list is filtered again.
                    filterModel.setAirlines(listAirlines);
                    airlineFilterListAdapter.notifyDataSetChanged();
                    filterList();

                }
            });
            rc_Airlines.setLayoutManager(new LinearLayoutManager(getActivity()));
            rc_Airlines.setAdapter(airlineFilterListAdapter);
        }

    }
}
