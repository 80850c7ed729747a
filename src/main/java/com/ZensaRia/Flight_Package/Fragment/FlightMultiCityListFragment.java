/*
 * Fetches flight availability for the trip held in AppController, shows the grouped results in a
 * RecyclerView and lets the user narrow them with filters. onCreateView first binds views, the
 * progress HUD and the stored agent credentials, then wires the bottom navigation and calls
 * CallAPI, which posts a JSON request and hands a successful response to bindRecy2. bindRecy2
 * merges rows that share a SrNo into listMain and keeps a snapshot in listMainTemp. filterList
 * later rebuilds listMain from that snapshot using filterModel, which the bottom navigation items,
 * the airline bottom sheet and the result from FlightFillterActivity each change. Picking a flight
 * stores the airline details in AppController and opens FlightBookingReviewActivity.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Activity.FlightBookingReviewActivity;
import com.ZensaRia.Flight_Package.Activity.FlightFillterActivity;
import com.ZensaRia.Flight_Package.Adapter.AirlineFilterListAdapter;
import com.ZensaRia.Flight_Package.Adapter.FlightMultiCityListAdatper;
import com.ZensaRia.Flight_Package.Adapter.MultiCityExpandableListAdapter;
import com.ZensaRia.Flight_Package.Utils.AirlineCheckListner;
import com.ZensaRia.Flight_Package.Utils.OnFlightSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetFlightListListner;
import com.ZensaRia.Flight_Package.WebServices.CallAPIService;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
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

public class FlightMultiCityListFragment extends Fragment {
    private Context     context;
    private RecyclerView rcy_FlightList;
    private FlightMultiCityListAdatper FlightMultiCityListAdatper;
    private MultiCityExpandableListAdapter multiCityExpandableAdapter;
    private KProgressHUD hud;
    /**
     * These starting values are replaced in bindView by the "userId" and "password" entries read
     * from PrefManager, before CallAPI puts them into the Authenticate block.
     */
    private String agetntCode = "YOUR_AGENT_CODE";
    private String password = "YOUR_PASSWORD";
    /**
     * The list the result adapter displays; filterList clears and refills this same instance so
     * the adapter, which holds this reference, only needs notifyDataSetChanged.
     */
    List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> listMain;
     /**
      * The grouped, unfiltered results from bindRecy2; every filterList pass starts from this
      * list, and it refills listMain when a filter matches nothing.
      */
     List<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean> listMainTemp = null;
    /**
     * Sent to FlightFillterActivity as "minAMT" and "maxAMT"; no code in this class changes them
     * from 0.0.
     */
    private double minAmount = 0.0;
    private double maxAmount = 0.0;
    /**
     * Current filter criteria: Clear Filter and Non-Stop replace it, the airline sheet sets its
     * airline list, and a successful filter-activity result replaces it entirely.
     */
    private FilterArrayModel filterModel = new FilterArrayModel();
    /**
     * Request code passed to startActivityForResult, so onActivityResult only reacts to results
     * from the filter screen.
     */
    private int filterResCode = 10;

    private BottomNavigationView bottomNavFillter;
    private LinearLayout ll_AirlieFilter;
    private BottomSheetBehavior behavior;
    private RecyclerView rc_Airlines;

    /**
     * Copy of the response's airline list; the checked flag on each entry keeps the airline
     * selection between openings of the bottom sheet.
     */
    private ArrayList<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean> listAirline;


    AirlineFilterListAdapter airlineFilterListAdapter=null;


    public static FlightMultiCityListFragment newInstance(String param1, String param2) {
        FlightMultiCityListFragment fragment = new FlightMultiCityListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_flight_list, container, false);
        // The order matters: bindView sets context, hud and the credentials that CallAPI reads, so
        // calling CallAPI first would use a null hud and the default credential values.
        bindView(view);
        handleNavigationView();
        CallAPI();
        return view;
    }

    /**
     * Builds the availability request from AppController.selectedAdult_Flight_List and sends it.
     * Any exception while the request is built is printed and swallowed, so the screen stays empty
     * without a message.
     */
    private void CallAPI() {
        try {

            String departDate = "";
            String sourceCode = "";
            String destinationCode = "";
            String returnDate = "";

            // Trip types 1 and 2 send one source and destination pair; only type 2 also sends the
            // destination date as ReturnDate, and only when that date is non-null.
            if (AppController.selectedAdult_Flight_List.getTripType() == 1 ||
                    AppController.selectedAdult_Flight_List.getTripType() == 2) {
                if (AppController.selectedAdult_Flight_List.getTripType() == 2) {
                    if (AppController.selectedAdult_Flight_List.getDestinationDate() != null) {
                        returnDate = AppController.selectedAdult_Flight_List.getDestinationDate();
                    }
                }

                departDate = AppController.selectedAdult_Flight_List.getDepartDate();
                String fromCode = AppController.selectedAdult_Flight_List.getSourceCode();
                String toCode = AppController.selectedAdult_Flight_List.getFromCode();

                sourceCode = fromCode;
                destinationCode = toCode;
            } else if (AppController.selectedAdult_Flight_List.getTripType() == 3) {

                // Multi-city legs are joined with "~"
                for (MultiCitySelectedModelBean multiCitySelectedModelBean : AppController.modelBeanList) {
                    if (departDate.isEmpty()) {
                        departDate += multiCitySelectedModelBean.getDate();
                        sourceCode += multiCitySelectedModelBean.getSourceCode();
                        destinationCode += multiCitySelectedModelBean.getDestinationCode();
                    } else {
                        departDate += ("~" + multiCitySelectedModelBean.getDate());
                        sourceCode += ("~" + multiCitySelectedModelBean.getSourceCode());
                        destinationCode += ("~" + multiCitySelectedModelBean.getDestinationCode());
                    }

                }
            }


            // The request nests as RequestXml, which holds Authenticate and
            // GetFlightAvailibilityRequest. Every value is sent as a string, hence the "" +
            // prefixes.
            JSONObject authenticate = new JSONObject();
            authenticate.put("InterfaceCode", "1");
            authenticate.put("InterfaceAuthKey", "YOUR_INTERFACE_AUTH_KEY");
            authenticate.put("AgentCode", "" + agetntCode);
            authenticate.put("Password", "" + password);

            JSONObject availabilityRequest = new JSONObject();
            availabilityRequest.put("NoofAdult", "" + AppController.selectedAdult_Flight_List.getAdults());
            availabilityRequest.put("NoofChild", "" + AppController.selectedAdult_Flight_List.getChildrens());
            availabilityRequest.put("NoofInfant", "" + AppController.selectedAdult_Flight_List.getInfant());
            availabilityRequest.put("FromAirportCode", "" + sourceCode);
            availabilityRequest.put("ToAirportCode", "" + destinationCode);
            availabilityRequest.put("DepartureDate", "" + departDate);
            availabilityRequest.put("ReturnDate", "" + returnDate);
            availabilityRequest.put("TripType", "" + AppController.selectedAdult_Flight_List.getTripType());
            availabilityRequest.put("FlightClass", "" + AppController.selectedAdult_Flight_List.getFlightClass());
            // SpecialFare is 1 only for trip type 2 and 0 for every other type.
            availabilityRequest.put("SpecialFare", "" + (AppController.selectedAdult_Flight_List.getTripType() == 2 ? 1 : 0));
            availabilityRequest.put("PreferedAirlines", "");
            availabilityRequest.put("AirlineType", "A");

            JSONObject requestXml = new JSONObject();
            requestXml.put("Authenticate", authenticate);
            requestXml.put("GetFlightAvailibilityRequest", availabilityRequest);


            // The HUD is shown just before the asynchronous call, and both callbacks dismiss it.
            hud.show();

            JSONObject jsonObjectRequest = new JSONObject();
            jsonObjectRequest.put("RequestXml", requestXml);
            CallAPIService.getInstance().CAllFlightList(jsonObjectRequest, new GetFlightListListner() {
                @Override
                public void onSuccess(GetFlightListResponseBean response) {
                    hud.dismiss();
                    Toast.makeText(context, "" + response, Toast.LENGTH_SHORT);
                    // Results are bound only when both flight details and fare details are
                    // present; any other response goes through the error-text lookup below.
                    if (response != null && response.getGetFlightAvailibilityResponse() != null && response.getGetFlightAvailibilityResponse().getFlightDetails() != null && response.getGetFlightAvailibilityResponse().getFareDetails() != null) {
                        bindRecy2(response.getGetFlightAvailibilityResponse());

                    } else {
                        // Three error sources are checked in turn, and each later one overwrites
                        // the text, so ResponseError wins over ErrorResponse, which wins over the
                        // availability response's own Error.
                        String erroRResStr = "";
                        if (response != null && response.getGetFlightAvailibilityResponse() != null) {
                            if (response.getGetFlightAvailibilityResponse().getError() != null
                                    && response.getGetFlightAvailibilityResponse().getError().getErrorDescription() != null) {
                                erroRResStr = response.getGetFlightAvailibilityResponse().getError().getErrorDescription();
                            }
                        }

                        if (response != null && response.getErrorResponse() != null && response.getErrorResponse().getError() != null) {
                            if (response.getErrorResponse().getError() != null) {
                                if (response.getErrorResponse().getError() != null) {
                                    if (response.getErrorResponse().getError().getErrorDescription() != null) {
                                        erroRResStr = response.getErrorResponse().getError().getErrorDescription();
                                    }
                                }
                            }
                        }


                        if (response != null && response.getResponseError() != null && response.getResponseError().getError() != null) {
                            if (response.getResponseError().getError() != null) {
                                if (response.getResponseError().getError().getErrorDescription() != null) {
                                    erroRResStr = response.getResponseError().getError().getErrorDescription();
                                }
                            }
                        }
                        if (erroRResStr != null) {
                            // The dialog is shown even when no description was found, and pressing
                            // Ok finishes the host activity, taking the user off this list.
                            Utility.getInstance().showDialogAlert(FlightMultiCityListFragment.this.context, "Alert..!",
                                    "" + erroRResStr, "Ok", new DialoInterfaceClickListner() {
                                        @Override
                                        public void onclick(boolean isConfirm, String data) {
                                            getActivity().finish();
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Transport failures only show a toast with the error and leave the user on
                    // this screen.
                    hud.dismiss();
                    Log.d("FlightResponse", "" + error);
                    String erroRResStr = "" + error;
                    showToast(erroRResStr);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showToast(String besMsg) {
        Toast.makeText(context, "" + besMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Groups the raw rows into listMain. The first row is added as-is. A later row whose SrNo is
     * already listed copies its arrival date, arrival time and ToAirportCode into every listed row
     * with the same GroupIndex. Example: rows (SrNo 1, group 0, A to B) and (SrNo 1, group 0, B to
     * C) become one row from A to C. A row is added only when its SrNo is new, or when no listed
     * row has its GroupIndex.
     */
    private void bindRecy2(GetFlightListResponseBean.GetFlightAvailibilityResponseBean response) {
        listMain = new ArrayList<>();
        for (int index = 0; index < response.getFlightDetails().size(); index++) {
            if (listMain.size() > 0) {
                boolean isAdd = true;
                for (int innerIndex = 0; innerIndex < listMain.size(); innerIndex++) {
                    if (listMain.get(innerIndex).getSrNo().equalsIgnoreCase(response.getFlightDetails().get(index).getSrNo())) {
                        isAdd = false;
                        break;
                    }
                }
                FlightDetailsBean flightDetailsBean = response.getFlightDetails().get(index);
                if (!isAdd) {
                    // Same SrNo: merge arrival data into the segments of the matching group
                    isAdd = true;
                    for (int innerIndex = 0; innerIndex < listMain.size(); innerIndex++) {
                        if (listMain.get(innerIndex).getGroupIndex().equalsIgnoreCase(response.getFlightDetails().get(index).getGroupIndex())) {
                            listMain.get(innerIndex).setArrDate(response.getFlightDetails().get(index).getArrDate());
                            listMain.get(innerIndex).setArrTime(response.getFlightDetails().get(index).getArrTime());
                            listMain.get(innerIndex).setToAirportCode(response.getFlightDetails().get(index).getToAirportCode());
                            isAdd = false;
                        }
                    }

                }

                if (flightDetailsBean != null && isAdd) {
                    listMain.add(flightDetailsBean);
                }
            } else {
                listMain.add(response.getFlightDetails().get(index));
            }


        }


        // The snapshot holds the same bean objects as listMain, already carrying the merged
        // arrival data, so the filter passes start from these merged beans.
        listMainTemp = new ArrayList<>();
        listMainTemp.addAll(listMain);

        listAirline = new ArrayList<>();
        listAirline.addAll(response.getAirlineList());


        // The adapter holds listMain by reference. On selection, the airline name and code go into
        // AppController and the chosen bean is passed to the review screen as the "flightData"
        // extra.
        FlightMultiCityListAdatper = new FlightMultiCityListAdatper(context, listMain, response.getAirlineList(), response.getAirportList(), new OnFlightSelectedListner() {
            @Override
            public void onSelected(int sellectedIndex, FlightDetailsBean detailsBean, String airlineName, String airlineCode, String logoUrl) {
                AppController.selectedAdult_Flight_List.setAirlineName(airlineName);
                AppController.selectedAdult_Flight_List.setAirlineCode(airlineCode);

                Intent intent = new Intent(context, FlightBookingReviewActivity.class);
                intent.putExtra("flightData", detailsBean);

                // The logo URL is kept in AppController for the review screen, not passed in the
                // intent.
                AppController.selectedFlightLogoURL = logoUrl;
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rcy_FlightList.setLayoutManager(linearLayoutManager);
        rcy_FlightList.setAdapter(FlightMultiCityListAdatper);


    }





    private void handleNavigationView() {
        bottomNavFillter.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Every menu tap first collapses the airline sheet; the airline item then expands it
            // again after rebuilding its list.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            switch (item.getItemId()) {
                case R.id.action_NonStop:
                    filterNonStop();
                    return true;

                case R.id.action_filter:
                    callFilterActivity();
                    return true;
                case R.id.action_ClearFilter:
                    // Clearing replaces the whole model, including any airline and refundable
                    // choices, with an empty stop list, so filterList lets every snapshot row
                    // through its criteria.
                    filterModel = new FilterArrayModel();
                    ArrayList<String> stopList = new ArrayList<>();
                    filterModel.setStop(stopList);
                    filterList();
                    return true;
                case R.id.action_airline:
                    bindRecyclerView();
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);


                    return true;
            }
            return false;
        }

    };

    /**
     * Replaces the whole model, so any earlier airline, refundable or other choices are dropped,
     * and keeps only rows whose stops value equals the string "0".
     */
    private void filterNonStop() {
        filterModel = new FilterArrayModel();
        ArrayList<String> stopList = new ArrayList<>();
        stopList.add("0");
        filterModel.setStop(stopList);
        filterList();
    }


    /**
     * Rebuilds listMain from listMainTemp. A row passes when its stops value is in the stop list
     * (if that list is non-empty) and its airline code is in the airline list (if that list is
     * non-empty). When refundable is set, it must also have fare type "R", ignoring case. Passing
     * rows then go through SrNo and GroupIndex grouping before being added.
     */
    private void filterList() {
        try {
            listMain.clear();
            for (FlightDetailsBean flightDetails : listMainTemp) {
                boolean isMatchStop = true;
                boolean isMatchAirline = true;

                if (filterModel.getStop() != null && filterModel.getStop().size() != 0) {
                    if (filterModel.getStop().contains(flightDetails.getStops())) {
                        isMatchStop = true;
                    } else {
                        isMatchStop = false;
                    }

                }

                // With refundable set, rows whose fare type is not "R" are dropped before the stop
                // and airline results are used.
                if (filterModel.isRefundable()) {
                    if (flightDetails.getFareType().equalsIgnoreCase("R")) {
                        if (filterModel.getAirlines() != null && filterModel.getAirlines().size() > 0) {
                            if (filterModel.getAirlines().contains(flightDetails.getAirlineCode())) {
                                isMatchAirline = true;
                            } else {
                                isMatchAirline = false;
                            }
                        }


                        if (isMatchAirline && isMatchStop) {

                            // This is the same SrNo and GroupIndex merge as in bindRecy2, except
                            // that isAdds is reassigned for each listed row. Whether this row is
                            // added therefore follows the GroupIndex comparison with the last row
                            // in listMain.
                            if (listMain.size() > 0) {
                                boolean isAdds = true;
                                for (int innerIndex = 0; innerIndex < listMain.size(); innerIndex++) {
                                    if (listMain.get(innerIndex).getSrNo().equalsIgnoreCase(flightDetails.getSrNo())) {
                                        isAdds = false;
                                        break;
                                    }
                                }
                                FlightDetailsBean flightDetailsBean = flightDetails;
                                if (!isAdds) {
                                    for (int innerIndex = 0; innerIndex < listMain.size(); innerIndex++) {
                                        if (listMain.get(innerIndex).getGroupIndex().equalsIgnoreCase(flightDetails.getGroupIndex())) {
                                            listMain.get(innerIndex).setArrDate(flightDetails.getArrDate());
                                            listMain.get(innerIndex).setArrTime(flightDetails.getArrTime());
                                            listMain.get(innerIndex).setToAirportCode(flightDetails.getToAirportCode());
                                            isAdds = false;
                                        } else {
                                            isAdds = true;
                                        }
                                    }

                                }

                                if (flightDetailsBean != null && isAdds) {
                                    listMain.add(flightDetailsBean);
                                }

                            } else {
                                listMain.add(flightDetails);
                            }


                        }
                    }
                } else {


                    if (filterModel.getAirlines() != null && filterModel.getAirlines().size() > 0) {
                        if (filterModel.getAirlines().contains(flightDetails.getAirlineCode())) {
                            isMatchAirline = true;
                        } else {
                            isMatchAirline = false;
                        }
                    }


                    if (isMatchAirline && isMatchStop) {

                        if (listMain.size() > 0) {
                            boolean isAdds = true;
                            for (int innerIndex = 0; innerIndex < listMain.size(); innerIndex++) {
                                if (listMain.get(innerIndex).getSrNo().equalsIgnoreCase(flightDetails.getSrNo())) {
                                    isAdds = false;
                                    break;
                                }
                            }
                            FlightDetailsBean flightDetailsBean = flightDetails;
                            if (!isAdds) {
                                for (int innerIndex = 0; innerIndex < listMain.size(); innerIndex++) {
                                    if (listMain.get(innerIndex).getGroupIndex().equalsIgnoreCase(flightDetails.getGroupIndex())) {
                                        listMain.get(innerIndex).setArrDate(flightDetails.getArrDate());
                                        listMain.get(innerIndex).setArrTime(flightDetails.getArrTime());
                                        listMain.get(innerIndex).setToAirportCode(flightDetails.getToAirportCode());
                                        isAdds = false;
                                    } else {
                                        isAdds = true;
                                    }
                                }

                            }

                            if (flightDetailsBean != null && isAdds) {
                                listMain.add(flightDetailsBean);
                            }

                        } else {
                            listMain.add(flightDetails);
                        }


                    }

                }
            }

            // The adapter is refreshed straight away only when something matched.
            if (listMain.size() > 0) {
                FlightMultiCityListAdatper.notifyDataSetChanged();

            }
            // When nothing matches, all snapshot rows are put back and the adapter is refreshed
            // only after the dialog's Ok. filterModel keeps the failed criteria, so the next
            // change builds on them.
            if (listMain.size() <= 0) {
                listMain.addAll(listMainTemp);
                Utility.getInstance().showDialogAlert(context, "Flight Not available..", "No any flight available on your filter.. \nClear filter", "Ok",
                        new DialoInterfaceClickListner() {
                            @Override
                            public void onclick(boolean isConfirm, String data) {
                                FlightMultiCityListAdatper.notifyDataSetChanged();
                            }
                        });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the airline list, the amount range and the current filterModel to the filter screen.
     * The chosen criteria come back through onActivityResult under filterResCode.
     */
    private void callFilterActivity() {
        Intent intent = new Intent(context, FlightFillterActivity.class);
        intent.putExtra("listAirline", listAirline);
        intent.putExtra("minAMT", minAmount);
        intent.putExtra("maxAMT", maxAmount);
        intent.putExtra("filterData", filterModel);
        startActivityForResult(intent, filterResCode);
    }


    /**
     * Must run before CallAPI and handleNavigationView: it sets context to the host activity and
     * creates the HUD, the credentials and the bottom sheet behaviour that they use.
     */
    private void bindView(View view) {
        context = getActivity();
        rcy_FlightList = (RecyclerView) view.findViewById(R.id.rcy_FlightList);

        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);

        hud.setProgress(90);
        PrefManager prefManager = new PrefManager(context);
        HashMap<String, String> userData = prefManager.getUserDetails();
        agetntCode = userData.get("userId");
        password = userData.get("password");

        bottomNavFillter = (BottomNavigationView) view.findViewById(R.id.bottomNavFillter);
        // The filter bottom navigation starts hidden; its listener is still attached in
        // handleNavigationView.
        bottomNavFillter.setVisibility(View.GONE);
        rc_Airlines = (RecyclerView) view.findViewById(R.id.rc_Airlines);
        ll_AirlieFilter = (LinearLayout) view.findViewById(R.id.ll_AirlieFilter);

        behavior = BottomSheetBehavior.from(ll_AirlieFilter);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });


        // Posted so it runs after layout. A peek height of 0 plus the collapsed state keeps the
        // airline sheet fully hidden until the airline menu item expands it.
        ll_AirlieFilter.post(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(0);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }


    /**
     * Builds a new airline sheet adapter on each opening. It does nothing while listAirline is
     * null or empty, for example before bindRecy2 has run.
     */
    private void bindRecyclerView() {
        if (listAirline != null && listAirline.size() > 0) {

            airlineFilterListAdapter = new AirlineFilterListAdapter(getActivity(), listAirline, new AirlineCheckListner() {

              @Override
              public void check(boolean isChecked, int position) {
                    // After each checkbox change, all checked airline codes are collected again
                    // from scratch. That list replaces only the airline part of filterModel, so
                    // the stop and refundable criteria still apply when filterList runs.
                    listAirline.get(position).setChecked(isChecked);

                  ArrayList<String> selectedList = new ArrayList<>();
                  if (listAirline != null && listAirline.size() > 0) {
                      for (GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean listBeans : listAirline) {
                          if (listBeans.isChecked()) {
                              selectedList.add(listBeans.getAirlineCode());
                          }

                      }
                  }
                  filterModel.setAirlines(selectedList);
                  airlineFilterListAdapter.notifyDataSetChanged();
                  filterList();
              }
          });
            rc_Airlines.setLayoutManager(new LinearLayoutManager(getActivity()));
            rc_Airlines.setAdapter(airlineFilterListAdapter);

        }
    }


    /**
     * Only a RESULT_OK from the request started with filterResCode replaces filterModel with the
     * Serializable "data" extra and filters again; a cancelled filter screen leaves the current
     * filter in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == filterResCode && resultCode==Activity.RESULT_OK){
            filterModel= (FilterArrayModel) data.getSerializableExtra("data");
            filterList();
             }
    }
}
