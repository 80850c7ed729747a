/*
 * Drives the final review-and-book screen for a flight: on creation it posts a verify request for
 * the intent's TrackNo, then fills the itinerary list and a fare break-up bottom sheet from the
 * first fare entry. Traveller details, meal and baggage choices live in AppController's shared
 * lists, and onResume rebuilds the traveller list and add-on totals from them each time the screen
 * returns. Meal and baggage taps fetch the add-on catalogue once per view and open a picker
 * activity. Proceed checks that every traveller has been entered and the contact fields are valid,
 * then assembles a JSON booking request from segments, passengers and selected add-ons and posts
 * it.
 */
package com.ZensaRia.Flight_Package.Fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Activity.FragmentFlightActivity;
import com.ZensaRia.Flight_Package.Activity.FlightSeatActivity;
import com.ZensaRia.Flight_Package.Activity.TravellerDetailsActivity;
import com.ZensaRia.Flight_Package.Adapter.FlightVerifyListAdatper;
import com.ZensaRia.Flight_Package.Adapter.TravellerDetailsAdapter;
import com.ZensaRia.Flight_Package.Utils.TravellerDetailsListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetAdditipnalServiceListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetBookTicketListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetFlightVerifyDetailsListner;
import com.ZensaRia.Flight_Package.WebServices.CallAPIService;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.AdditionalServiceRequestBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetAdditionalServicesResponseBeanNew;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBookTicketResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetVerifyFlightDetailResponseBean;
import com.ZensaRia.Flight_Package.model.AdultsDetailsModelBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlightInformationFragment extends Fragment {

    private RecyclerView recy_FlightList, recyAdultsList;
    private MaterialButton btnProceed;
    private ImageView imgClose;
    private TextInputEditText edt_Mobile, edt_Email, edt_City;
    private TextView txtNewTraveller, txtTraveler, txtFuelCharge, txtSGST, txtIGST, txtCGST, txtTDS,
            txtTFee, txtTax, txtTotalAmount, txtAdultBaseFare, txtGrandTotal, txtAddMeal,
            txtAdultBaseFareTL, txtAddBaggage, txtChildBaseFare, txtChildBaseFareTL, txtInfantBaseFare,
            txtInfantBaseFareTL, txtAdditionalServices;
    private CheckBox chk_GST;
    private LinearLayout ll_GST;
    private KProgressHUD hud;
    private Context context;
    /**
     * Adults plus children plus infants from the shared search selection, set in bindView; the
     * traveller list must reach this size before booking is allowed.
     */
    private int totalTraveller = 0;
    /**
     * TrackNo returned by the verify call, taken from the first flight detail; it stays empty
     * until that response arrives, and it is sent with the add-on and booking requests and passed
     * to the picker screen.
     */
    private String trackNo = "";
    /**
     * AgentCode and Password come from the stored user details in bindView and are spliced into
     * every request's Authenticate block.
     */
    private String agentCode = "";
    private String password = "";
    /**
     * Segments from the verify response; CallAPI builds one Segment entry per item, and an empty
     * list blocks booking with a toast.
     */
    List<GetVerifyFlightDetailResponseBean.VerifyFlightDetailResponseBean.FlightDetailsBean> flightDetailsList = new ArrayList<>();
    /**
     * Controls the fare break-up sheet; it is assigned in onCreateView and used by the total and
     * close click handlers.
     */
    private BottomSheetBehavior behavior;
    /**
     * Starts as an empty bean and is replaced by the first fare entry once verification succeeds;
     * its TotalAmount is the base for the displayed totals and the booking request.
     */
    private GetVerifyFlightDetailResponseBean.VerifyFlightDetailResponseBean.FareDetailsBean fareDetailsBean = new GetVerifyFlightDetailResponseBean.VerifyFlightDetailResponseBean.FareDetailsBean();

    public FlightInformationFragment() {
        // Required empty public constructor
    }


    /**
     * Creates the fragment with an empty arguments Bundle; nothing is stored in it.
     */
    public static FlightInformationFragment newInstance(String param1, String param2) {
        FlightInformationFragment fragment = new FlightInformationFragment();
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
        // bindView must run before callAPI because it creates the progress HUD and loads agentCode
        // and password, which callAPI uses at once.
        View view = inflater.inflate(R.layout.fragment_flight_information, container, false);
        bindView(view);
        callAPI();

        View bottomsheet = view.findViewById(R.id.ll_FareBreakUP);

        behavior = BottomSheetBehavior.from(bottomsheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // Deferred to the view's message queue so the sheet is configured after it is laid out; a
        // zero peek height with the collapsed state hides the break-up entirely until the total is
        // tapped.
        bottomsheet.post(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(0);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Tapping the summary total slides the full fare break-up open; the close icon collapses
        // it back to zero height.
        txtTotalAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        return view;
    }

    /**
     * Sends the verify request for the TrackNo extra of the hosting activity's intent, not the
     * trackNo field, which this call's response fills in. The HUD is shown first and dismissed on
     * success, on failure, and if building the JSON throws.
     */
    private void callAPI() {
        try {
            hud.show();
            // The JSON is built by string concatenation, so the extra and the stored credentials
            // are inserted verbatim between quotes before JSONObject parses the result.
            String requestString = "{" +
                    "    \"RequestXml\": {" +
                    "        \"Authenticate\": {" +
                    "            \"InterfaceCode\": \"1\"," +
                    "            \"InterfaceAuthKey\": \"YOUR_INTERFACE_AUTH_KEY\"," +
                    "            \"AgentCode\": \"" + agentCode + "\"," +
                    "            \"Password\": \"" + password + "\"" +
                    "        }," +
                    "        \"VerifyFlightDetailRequest\": {" +
                    "            \"TrackNo\": \"" + getActivity().getIntent().getStringExtra("TrackNo") + "\"" +
                    "        }" +
                    "    }" +
                    "}";

            JSONObject jsonObject = new JSONObject(requestString);

            CallAPIService.getInstance().CAllFlightVerify(jsonObject, new GetFlightVerifyDetailsListner() {
                @Override
                public void onSuccess(GetVerifyFlightDetailResponseBean response) {
                    hud.dismiss();
                    if (response != null) {
                        if (response.getVerifyFlightDetailResponse() != null) {
                            // Fare details need at least one entry; only the first is used, and
                            // trackNo is read from the first flight detail in the same step.
                            if (response.getVerifyFlightDetailResponse().getFareDetails() != null &&
                                    response.getVerifyFlightDetailResponse().getFareDetails().size() > 0) {
                                bindFareDetails(response.getVerifyFlightDetailResponse());
                                trackNo = response.getVerifyFlightDetailResponse()
                                        .getFlightDetails()
                                        .get(0)
                                        .getTrackNo();
                            }
                            // The itinerary list is bound only when at least one flight detail
                            // came back; an empty or missing list leaves the view empty and later
                            // makes Proceed show the technical issue toast.
                            if (response.getVerifyFlightDetailResponse().getFlightDetails() != null &&
                                    response.getVerifyFlightDetailResponse().getFlightDetails().size() > 0) {
                                bindRecyclerView(response.getVerifyFlightDetailResponse().getFlightDetails());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    hud.dismiss();
                    showToast(msg);
                }
            });
        } catch (Exception e) {
            hud.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Keeps the list in flightDetailsList, since CallAPI builds the booking segments from it
     * later, and shows it with a new adapter each call.
     */
    private void bindRecyclerView(List<GetVerifyFlightDetailResponseBean.VerifyFlightDetailResponseBean.FlightDetailsBean> list) {
        flightDetailsList = list;
        FlightVerifyListAdatper adapter = new FlightVerifyListAdatper(context, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recy_FlightList.setLayoutManager(layoutManager);
        recy_FlightList.setAdapter(adapter);
    }

    /**
     * Every amount is a string parsed with Double.parseDouble, so each must be numeric text or
     * parsing throws. Summed lines add the adult, child and infant parts of one charge: adult tax
     * 500, child tax 300 and infant tax 0 show as 800. The pattern "##.##" prints no grouping
     * separators and at most two fraction digits, dropping trailing zeros, so 1234.567 shows as
     * 1234.57 and 800.0 as 800.
     */
    private void bindFareDetails(GetVerifyFlightDetailResponseBean.VerifyFlightDetailResponseBean verifyFlightDetailResponse) {
        if (verifyFlightDetailResponse != null) {
            fareDetailsBean = verifyFlightDetailResponse.getFareDetails().get(0);
            DecimalFormat formatter = new DecimalFormat("##.##");
            txtTotalAmount.setText(getResources().getString(R.string.Rs) + formatter.format(Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getTotalAmount())));
            // Base fares are shown as returned, unformatted, next to a label with the passenger
            // count, for example "2 x Adults Base Fare".
            txtAdultBaseFare.setText(getResources().getString(R.string.Rs) + verifyFlightDetailResponse.getFareDetails().get(0).getAdultBaseFare());
            txtAdultBaseFareTL.setText(AppController.selectedAdult_Flight_List.getAdults() + " x Adults Base Fare");

            txtChildBaseFare.setText(getResources().getString(R.string.Rs) + verifyFlightDetailResponse.getFareDetails().get(0).getChildBaseFare());
            txtChildBaseFareTL.setText(AppController.selectedAdult_Flight_List.getChildrens() + " x Child Base Fare");
            txtInfantBaseFare.setText(getResources().getString(R.string.Rs) + verifyFlightDetailResponse.getFareDetails().get(0).getInfantBaseFare());
            txtInfantBaseFareTL.setText(AppController.selectedAdult_Flight_List.getInfant() + " x Infant Base Fare");

            txtTax.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getAdultTax()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getChildTax()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getInfantTax())
                    )
            );
            txtTFee.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getAdultPassengerServiceFee()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getChildPassengerServiceFee()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getInfantPassengerServiceFee())
                    )
            );
            txtTDS.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getTDSAmount())
                    )
            );
            txtCGST.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getAdultCGST()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getChildCGST()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getInfantCGST())
                    )
            );
            txtIGST.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getAdultIGST()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getChildIGST()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getInfantIGST())
                    )
            );
            txtSGST.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getAdultSGST()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getChildSGST()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getInfantSGST())
                    )
            );
            txtFuelCharge.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getAdultFuelCharges()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getChildFuelCharges()) +
                                    Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getInfantFuelCharges())
                    )
            );
            // Before any add-on is chosen the grand total equals TotalAmount; bindAddServiceCharge
            // later overwrites it and the summary line when add-ons exist.
            txtGrandTotal.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getTotalAmount())
                    )
            );

            // Initially shows the response's ServiceCharge; bindAddServiceCharge replaces it with
            // the chosen add-on sum whenever that sum is positive.
            txtAdditionalServices.setText(getResources().getString(R.string.Rs) +
                    formatter.format(
                            Double.parseDouble(verifyFlightDetailResponse.getFareDetails().get(0).getServiceCharge())
                    )
            );
        }
    }

    /**
     * Runs after onCreateView and again each time another activity, such as the traveller editor
     * or add-on picker, returns here, so the list and totals reflect the shared AppController
     * lists as they stand then.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindRecyclerViewTravelrDetails();
        bindAddServiceCharge();
    }

    /**
     * Sums amount times count over every meal and baggage entry with a positive count: a meal of
     * 250 with count 2 and a bag of 1000 with count 1 gives 1500. When the sum is zero nothing is
     * updated, so the fare response's values stay on screen.
     */
    private void bindAddServiceCharge() {
        double totalAmt = 0;
        if (AppController.additionalServiceMeals != null && AppController.additionalServiceMeals.size() > 0) {
            for (GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean response :
                    AppController.additionalServiceMeals) {
                if (response.getTotalCount() > 0) {
                    totalAmt = totalAmt + (Double.parseDouble(response.getAmount()) * response.getTotalCount());
                }
            }
        }
        if (AppController.additionalServiceBaggange != null && AppController.additionalServiceBaggange.size() > 0) {
            for (GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean response :
                    AppController.additionalServiceBaggange) {
                if (response.getTotalCount() > 0) {
                    totalAmt = totalAmt + (Double.parseDouble(response.getAmount()) * response.getTotalCount());
                }
            }
        }

        if (totalAmt > 0) {
            DecimalFormat formatter = new DecimalFormat("##.##");
            // This line prints the raw double, so 1500 appears as 1500.0, unlike the formatted
            // totals below.
            txtAdditionalServices.setText(getString(R.string.Rs) + totalAmt);
            // The summary line and the break-up's grand total below both add add-ons to
            // TotalAmount.
            txtTotalAmount.setText(getString(R.string.Rs) + formatter.format(Double.parseDouble(fareDetailsBean.getTotalAmount()) + totalAmt));
            txtGrandTotal.setText(getString(R.string.Rs) + formatter.format(Double.parseDouble(fareDetailsBean.getTotalAmount()) + totalAmt));
        }
    }

    /**
     * Recreated on every onResume; the item callback refers to this field to refresh whichever
     * adapter is current.
     */
    TravellerDetailsAdapter adapter;

    /**
     * The add-traveller link is hidden once the shared list holds totalTraveller entries and shown
     * again after a removal drops it below that. Action 2 deletes the tapped traveller from the
     * shared list; action 1 opens the editor with that traveller and its position.
     */
    private void bindRecyclerViewTravelrDetails() {
        if (totalTraveller == AppController.adultsDetaisList.size()) {
            txtNewTraveller.setVisibility(View.GONE);
        }
        adapter = new TravellerDetailsAdapter(getActivity(), AppController.adultsDetaisList, new TravellerDetailsListner() {
            @Override
            public void onSelected(int position, AdultsDetailsModelBean list, int action) {
                if (action == 2) {
                    AppController.adultsDetaisList.remove(position);
                } else if (action == 1) {
                    Intent in = new Intent(getActivity(), TravellerDetailsActivity.class);
                    in.putExtra("data", list);
                    in.putExtra("position", position);
                    startActivity(in);
                }
                adapter.notifyDataSetChanged();

                if (totalTraveller > AppController.adultsDetaisList.size()) {
                    txtNewTraveller.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyAdultsList.setLayoutManager(layoutManager);
        recyAdultsList.setAdapter(adapter);
    }

    private void bindView(View view) {
        // Runs first in onCreateView, so context, the HUD and the credentials exist before any
        // request or click handler uses them.
        context = getActivity();
        HashMap<String, String> userDetail = new PrefManager(getActivity()).getUserDetails();
        agentCode = userDetail.get("userId");
        password = userDetail.get("password");

        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);

        // The HUD uses the indeterminate spinner style, so this progress value is not what the
        // user sees turning.
        hud.setProgress(90);
        // The cached service list is reset for every new view, so the first meal or baggage tap
        // fetches services for the current TrackNo instead of reusing a previous booking's list,
        // and no meal or bag chosen for a previous booking is charged to this one.
        AppController.additionalService = new ArrayList<>();
        AppController.additionalServiceMeals = new ArrayList<>();
        AppController.additionalServiceBaggange = new ArrayList<>();

        txtAddBaggage = view.findViewById(R.id.txtAddBaggage);
        txtAddMeal = view.findViewById(R.id.txtAddMeal);
        recy_FlightList = view.findViewById(R.id.recy_FlightList);
        recyAdultsList = view.findViewById(R.id.recyAdultsList);
        txtGrandTotal = view.findViewById(R.id.txtGrandTotal);
        txtAdditionalServices = view.findViewById(R.id.txtAdditionalServices);
        edt_Mobile = view.findViewById(R.id.edt_Mobile);
        edt_Email = view.findViewById(R.id.edt_Email);
        edt_City = view.findViewById(R.id.edt_City);
        txtNewTraveller = view.findViewById(R.id.txtNewTraveller);
        txtTraveler = view.findViewById(R.id.txtTraveler);
        txtFuelCharge = view.findViewById(R.id.txtFuelCharge);
        txtSGST = view.findViewById(R.id.txtSGST);
        txtIGST = view.findViewById(R.id.txtIGST);
        txtCGST = view.findViewById(R.id.txtCGST);
        txtTDS = view.findViewById(R.id.txtTDS);
        txtTFee = view.findViewById(R.id.txtTFee);
        txtTax = view.findViewById(R.id.txtTax);
        chk_GST = view.findViewById(R.id.chk_GST);
        ll_GST = view.findViewById(R.id.ll_GST);
        txtInfantBaseFare = view.findViewById(R.id.txtInfantBaseFare);
        txtInfantBaseFareTL = view.findViewById(R.id.txtInfantBaseFareTL);
        txtChildBaseFare = view.findViewById(R.id.txtChildBaseFare);
        txtChildBaseFareTL = view.findViewById(R.id.txtChildBaseFareTL);
        txtAdultBaseFare = view.findViewById(R.id.txtAdultBaseFare);
        txtAdultBaseFareTL = view.findViewById(R.id.txtAdultBaseFareTL);
        txtTotalAmount = view.findViewById(R.id.txtTotalAmount);
        btnProceed = view.findViewById(R.id.btnProceed);
        imgClose = view.findViewById(R.id.imgClose);

        // The same total is recomputed in the Proceed handler when checking the traveller count.
        totalTraveller = AppController.selectedAdult_Flight_List.getAdults() +
                AppController.selectedAdult_Flight_List.getChildrens() +
                AppController.selectedAdult_Flight_List.getInfant();

        // Opens the traveller editor with no extras, for a new entry; the editor with data and
        // position extras is opened from the list for an edit.
        txtNewTraveller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(), TravellerDetailsActivity.class);
                startActivity(in);
            }
        });
        // The seat map opens from here, between the review and the booking.
        view.findViewById(R.id.txtSelectSeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FlightSeatActivity.class));
            }
        });
        // Builds the traveller prompt; child and infant parts are omitted when zero. With 2
        // adults, 1 child and 0 infants it reads "Select 2 Adults 1 Child", and with 1 adult it
        // reads "Select 1 Adult".
        String txt = "Select " + AppController.selectedAdult_Flight_List.getAdults() + " " +
                (AppController.selectedAdult_Flight_List.getAdults() > 1 ? "Adults" : "Adult") +
                (
                        AppController.selectedAdult_Flight_List.getChildrens() > 0 ?
                                (
                                        " " + AppController.selectedAdult_Flight_List.getChildrens() + " Child"
                                ) : ""
                ) +
                (
                        AppController.selectedAdult_Flight_List.getInfant() > 0 ?
                                (
                                        " " + AppController.selectedAdult_Flight_List.getInfant() + " Infant"
                                ) : ""
                );
        txtTraveler.setText(txt);

        // Checking shows the GST block at once; unchecking slides it down by its own height while
        // fading it out over 300 ms, and only marks it GONE when the animation ends.
        chk_GST.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ll_GST.setVisibility(View.VISIBLE);
                } else {
                    ll_GST.animate()
                            .translationY(ll_GST.getHeight())
                            .alpha(0.0f)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ll_GST.setVisibility(View.GONE);
                                }
                            });

                }
            }
        });

        txtAddBaggage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAPIAdditionalService("Baggage");
            }
        });
        txtAddMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAPIAdditionalService("Meal");
            }
        });

        // Booking is allowed only when the shared traveller list size equals adults plus children
        // plus infants; a shorter list shows a toast instead.
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppController.adultsDetaisList != null &&
                        AppController.adultsDetaisList.size() ==
                                (AppController.selectedAdult_Flight_List.getInfant() +
                                        AppController.selectedAdult_Flight_List.getChildrens() +
                                        AppController.selectedAdult_Flight_List.getAdults())) {
                    CallAPI();
                } else {
                    showToast("Please add all traveler");
                }
            }
        });
    }

    /**
     * A non-empty cached catalogue opens the picker straight away for either type, since meals and
     * baggage come from the same list. Otherwise the catalogue is fetched with trackNo, which is
     * empty if verification has not yet returned.
     */
    private void callAPIAdditionalService(String type) {
        if (AppController.additionalService != null && AppController.additionalService.size() > 0) {
            callBagagesIntent(type);
        } else {
            hud.show();
            // The request is built as text and converted into the request bean with Gson, so the
            // JSON keys must match the bean's fields.
            String str = "{\n" +
                    "    \"RequestXml\": {\n" +
                    "        \"Authenticate\": {\n" +
                    "            \"InterfaceCode\": \"1\",\n" +
                    "            \"InterfaceAuthKey\": \"YOUR_INTERFACE_AUTH_KEY\",\n" +
                    "            \"AgentCode\": \"" + agentCode + "\",\n" +
                    "            \"Password\": \"" + password + "\"\n" +
                    "        },\n" +
                    "        \"GetAdditionalServicesRequest\": {\n" +
                    "            \"TrackNo\": \"" + trackNo + "\"\n" +
                    "        }\n" +
                    "    }\n" +
                    "}";

            AdditionalServiceRequestBean requestBean = new Gson().fromJson(str, AdditionalServiceRequestBean.class);
            CallAPIService.getInstance().CAllAdditionalService(requestBean, new GetAdditipnalServiceListner() {
                @Override
                public void onSuccess(GetAdditionalServicesResponseBeanNew response) {
                    hud.dismiss();
                    // Only the first SSRResponses group is used, and it must hold at least one
                    // item before it is cached and the picker opens.
                    if (response != null &&
                            response.getGetAdditionalServicesResponse() != null &&
                            response.getGetAdditionalServicesResponse().getSSRResponses() != null &&
                            response.getGetAdditionalServicesResponse().getSSRResponses().get(0) != null &&
                            response.getGetAdditionalServicesResponse().getSSRResponses().get(0).getSSRResponse() != null &&
                            response.getGetAdditionalServicesResponse().getSSRResponses().get(0).getSSRResponse().size() > 0) {
                        AppController.additionalService = response.getGetAdditionalServicesResponse().getSSRResponses().get(0).getSSRResponse();

                        callBagagesIntent(type);
                    } else {
                        // Two error locations are checked in turn; when both are present the
                        // nested ErrorResponse description wins. With neither, the dialog falls
                        // back to a message built from the type, such as "Meal Not Available for
                        // this flight".
                        String error = "";
                        if (response != null && response.getError() != null && response.getError().getErrorDescription() != null &&
                                response.getError().getErrorDescription() != null) {
                            error = response.getError().getErrorDescription();
                        }
                        if (response != null && response.getErrorResponse() != null &&
                                response.getErrorResponse().getErrorResponse() != null &&
                                response.getErrorResponse().getErrorResponse().getError() != null &&
                                response.getErrorResponse().getErrorResponse().getError() != null &&
                                response.getErrorResponse().getErrorResponse().getError().getErrorDescription() != null) {
                            error = response.getErrorResponse().getErrorResponse().getError().getErrorDescription();
                        }
                        if (error != null) {
                            Utility.getInstance().showDialogAlert(getActivity(), "Alert..!", error.isEmpty() ? type + " Not Available for this flight" : error,
                                    "Ok",
                                    new DialoInterfaceClickListner() {
                                        @Override
                                        public void onclick(boolean isChecked, String text) {

                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    hud.dismiss();
                    showToast(msg);
                }
            });
        }
    }

    /**
     * The picker gets type 1, the current trackNo, and type1 holding "Meal" or "Baggage" as passed
     * by the click handler.
     */
    private void callBagagesIntent(String type) {
        Intent in = new Intent(context, FragmentFlightActivity.class);
        in.putExtra("type", 1);
        in.putExtra("TrackNo", trackNo);
        in.putExtra("type1", type);
        startActivity(in);
    }

    /**
     * Rebuilt for each booking attempt; getJSonObject reads its current length to number add-on
     * entries.
     */
    JSONArray jsonArrayAdditionalService;
    /** The array's length before the current kind of add-on (meals, then baggage) was added. */
    int additionalServiceStart;

    /**
     * Validation runs in order mobile, email, city, and only the first failing field's toast is
     * shown. When all pass, segments, add-ons and passengers are assembled into one
     * BookTicketRequest and posted.
     */
    private void CallAPI() {
        if (!checkMoble(edt_Mobile)) {
            showToast("Enter Mobile No.");
        } else if (!checkEmail(edt_Email)) {
            showToast("Enter Valid Email");
        } else if (!checkEmpty(edt_City)) {
            showToast("Enter City");
        } else {
            JSONArray jsonArrayFlightSegment = new JSONArray();

            if (flightDetailsList != null && flightDetailsList.size() > 0) {
                for (int i = 0; i < flightDetailsList.size(); i++) {
                    try {
                        JSONObject jsonObjectSegment = new JSONObject();
                        // The "" prefix turns each getter's value into a string, so a null value
                        // is sent as the text null; SegmentSeqNo is 1-based in list order.
                        jsonObjectSegment.put("TrackNo", "" + flightDetailsList.get(i).getTrackNo());
                        jsonObjectSegment.put("SegmentSeqNo", "" + (i + 1));
                        jsonObjectSegment.put("AirlineCode", "" + flightDetailsList.get(i).getAirlineCode());
                        jsonObjectSegment.put("FlightNo", "" + flightDetailsList.get(i).getFlightNo());
                        jsonObjectSegment.put("FromAirportCode", "" + flightDetailsList.get(i).getFromAirportCode());
                        jsonObjectSegment.put("ToAirportCode", "" + flightDetailsList.get(i).getToAirportCode());
                        jsonObjectSegment.put("DepDate", "" + flightDetailsList.get(i).getDepDate());
                        jsonObjectSegment.put("DepTime", "" + flightDetailsList.get(i).getDepTime());
                        jsonObjectSegment.put("ArrDate", "" + flightDetailsList.get(i).getArrDate());
                        jsonObjectSegment.put("ArrTime", "" + flightDetailsList.get(i).getArrTime());
                        jsonObjectSegment.put("FlightClass", "" + flightDetailsList.get(i).getFlightClass());
                        jsonObjectSegment.put("MainClass", "" + flightDetailsList.get(i).getMainClass());
                        jsonArrayFlightSegment.put(jsonObjectSegment);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                jsonArrayAdditionalService = new JSONArray();
                additionalServiceStart = 0;

                // Each unit becomes its own entry, so a meal with count 3 adds three identical
                // services apart from PaxSeqNo; all meals are added before any baggage.
                if (AppController.additionalServiceMeals != null && AppController.additionalServiceMeals.size() > 0) {
                    for (GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean response :
                            AppController.additionalServiceMeals) {
                        if (response.getTotalCount() > 0) {
                            for(int i = 0;i < response.getTotalCount();i++){
                                jsonArrayAdditionalService.put(getJSonObject(response));
                            }
                        }
                    }
                }
                // Marks where baggage numbering restarts at 1; if no meals were added this stays
                // 0.
                additionalServiceStart = jsonArrayAdditionalService.length();
                if (AppController.additionalServiceBaggange != null && AppController.additionalServiceBaggange.size() > 0) {
                    for (GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean response :
                            AppController.additionalServiceBaggange) {
                        if (response.getTotalCount() > 0) {
                            for(int i = 0;i < response.getTotalCount();i++){
                                jsonArrayAdditionalService.put(getJSonObject(response));
                            }
                        }
                    }
                }

                // Stays empty when nothing was selected, so the request then carries no
                // AdditionalServices key.
                String strAdditional = "";
                try {
                    if (jsonArrayAdditionalService.length() > 0) {
                        JSONObject jsonObjectSegmentAdditional = new JSONObject();
                        jsonObjectSegmentAdditional.put("AdditionalService", jsonArrayAdditionalService);
                        // The leading comma lets this text follow the closing brace of
                        // BookTicketRequest, so AdditionalServices ends up beside it inside
                        // RequestXml, shaped as an AdditionalService array.
                        strAdditional = ",\"AdditionalServices\":" + jsonObjectSegmentAdditional.toString();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                JSONArray jsonArrayPassenger = new JSONArray();

                // PaxSeqNo follows the shared list's order, starting at 1; traveller type 1, 2 and
                // 3 map to A, C and I, and any other type leaves PassengerType out. Nationality is
                // always sent as IND.
                for (int i = 0; i < AppController.adultsDetaisList.size(); i++) {
                    try {
                        JSONObject jsonObjectAdult = new JSONObject();
                        jsonObjectAdult.put("PaxSeqNo", "" + (i + 1));
                        jsonObjectAdult.put("Title", AppController.adultsDetaisList.get(i).getTitle());
                        jsonObjectAdult.put("FirstName", AppController.adultsDetaisList.get(i).getfName());
                        if (AppController.adultsDetaisList.get(i).getType() == 1) {
                            jsonObjectAdult.put("PassengerType", "A");
                        } else if (AppController.adultsDetaisList.get(i).getType() == 2) {
                            jsonObjectAdult.put("PassengerType", "C");
                        } else if (AppController.adultsDetaisList.get(i).getType() == 3) {
                            jsonObjectAdult.put("PassengerType", "I");
                        }
                        jsonObjectAdult.put("LastName", AppController.adultsDetaisList.get(i).getlName());
                        jsonObjectAdult.put("DateOfBirth", AppController.adultsDetaisList.get(i).getDob());
                        jsonObjectAdult.put("NationalityCountry", "IND");
                        jsonArrayPassenger.put(jsonObjectAdult);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                try {

                    // User-typed fields are quoted so they cannot break or alter the JSON request
                    String requestString = "{\n" +
                            "    \"RequestXml\": {\n" +
                            "        \"Authenticate\": {\n" +
                            "            \"InterfaceCode\": \"1\",\n" +
                            "            \"InterfaceAuthKey\": \"YOUR_INTERFACE_AUTH_KEY\",\n" +
                            "            \"AgentCode\": \"" + agentCode + "\",\n" +
                            "            \"Password\": \"" + password + "\"\n" +
                            "        },\n" +
                            "        \"BookTicketRequest\": {\n" +
                            "            \"TrackNo\": \"" + trackNo + "\",\n" +
                            "            \"MobileNo\": " + JSONObject.quote(edt_Mobile.getText().toString().trim()) + ",\n" +
                            "            \"AltMobileNo\": \"\",\n" +
                            "            \"Email\": " + JSONObject.quote(edt_Email.getText().toString().trim()) + ",\n" +
                            "            \"Address\": " + JSONObject.quote(edt_City.getText().toString().trim()) + ",\n" +
                            "            \"ClientRequestID\": \"\"," +
                            "            \"Passengers\": {\n" +
                            "                \"Passenger\":" + jsonArrayPassenger.toString().trim() + "" +
                            "},\n" +
                            "            \"Segments\": {\n" +
                            "                \"Segment\":" + jsonArrayFlightSegment.toString().trim() + "" +
                            "            },\n" +
                            "            \"TotalAmount\": \"" + fareDetailsBean.getTotalAmount() + "\",\n" +
                            "            \"MerchantCode\": \"\",\n" +
                            "            \"MerchantKey\": \"\",\n" +
                            "            \"SaltKey\": \"\",\n" +
                            "            \"IsTicketing\": \"Yes\",\n" +
                            "            \"FromAirport\": \"" + AppController.selectedAdult_Flight_List.getSourceAirportName() + "\",\n" +
                            "            \"ToAirport\": \"" + AppController.selectedAdult_Flight_List.getToAirportName() + "\",\n" +
                            "            \"TripType\": \"" + AppController.selectedAdult_Flight_List.getTripType() + "\"\n" +
                            "        }\n" +
                            strAdditional +
                            "    }\n" +
                            "}";

                    // Parsing happens before the HUD is shown, so a malformed request is caught
                    // below and printed without showing the spinner or any message.
                    JSONObject jsonObject = new JSONObject(requestString);
                    hud.show();
                    CallAPIService.getInstance().CAllBookFlight(jsonObject, new GetBookTicketListner() {
                        @Override
                        public void onSuccess(GetBookTicketResponseBean response) {
                            hud.dismiss();
                            // On success the confirmation dialog's OK closes the hosting activity;
                            // otherwise the error description is shown, or "Response not
                            // available..." when the response has none.
                            if (response != null && response.getSuccessResponse() != null) {
                                Utility.getInstance().showDialogAlert(context, "Booking Status",
                                        "" + response.getSuccessResponse().getSuccess().getSuccessMessage(),
                                        "Ok",
                                        new DialoInterfaceClickListner() {
                                            @Override
                                            public void onclick(boolean isChecked, String text) {
                                                getActivity().finish();
                                            }
                                        });
                            } else {
                                String msg = "Response not available...";

                                if (response != null && response.getErrorResponse() != null &&
                                        response.getErrorResponse().getError() != null &&
                                        response.getErrorResponse().getError().getErrorDescription() != null) {
                                    msg = response.getErrorResponse().getError().getErrorDescription();
                                }

                                Utility.getInstance().showDialogAlert(context, "Alert...!", msg,
                                        "Ok",
                                        new DialoInterfaceClickListner() {
                                            @Override
                                            public void onclick(boolean isChecked, String text) {

                                            }
                                        });
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            hud.dismiss();
                            showToast(msg);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                showToast("Technical Issue.. \nLoad again...");
            }
        }
    }

    /**
     * Copies one add-on's route, type, amount and service keys into a new entry; if a put throws,
     * the partly filled object is still returned. Callers must put the result into
     * jsonArrayAdditionalService before the next call, as both loops in CallAPI do.
     */
    private JSONObject getJSonObject(GetAdditionalServicesResponseBeanNew.GetAdditionalServicesResponseBean.SSRResponsesBean.SSRResponseBean response) {
        JSONObject jsonObjectAdditional = new JSONObject();
        try {
            // PaxSeqNo counts the units of one kind of add-on, so that each passenger gets at most
            // one of each kind. For example, a meal with count 2 and then one bag gives 1, 2, 1.
            // This only holds if each call is followed at once by its put.
            jsonObjectAdditional.put("PaxSeqNo", jsonArrayAdditionalService.length() - additionalServiceStart + 1);
            jsonObjectAdditional.put("FromStationCode", response.getFromAirportCode());
            jsonObjectAdditional.put("ToStationCode", response.getToAirportCode());
            jsonObjectAdditional.put("Type", response.getType());
            jsonObjectAdditional.put("Amount", response.getAmount());
            jsonObjectAdditional.put("ServiceCode", response.getServiceCode());
            jsonObjectAdditional.put("ServiceFlightKey", response.getServiceFlightKey());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObjectAdditional;
    }


    //Start: Check Form Validation for Data submission
    private boolean checkEmpty(TextInputEditText editText) {
        // Checks the raw text without trimming, so a field holding only spaces counts as filled.
        if (editText.getText().toString().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private boolean checkMoble(TextInputEditText editText) {
        // Only the trimmed length is checked here: exactly 10 characters passes, whatever they
        // are.
        if (editText.getText().toString().trim().isEmpty() || (editText.getText().toString().trim().length() != 10)) {
            return false;
        } else {
            return true;
        }
    }

    private boolean checkEmail(TextInputEditText editText) {
        // The trimmed text must be non-empty and match the platform's email address pattern.
        if (TextUtils.isEmpty(editText.getText().toString().trim()) || !(Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches())) {
            return false;
        } else {
            return true;
        }
    }

    private void showToast(String msgondyn) {
        // The "" prefix makes a null message show as the text null rather than throwing; the toast
        // uses the context captured in bindView.
        Toast.makeText(context, "" + msgondyn, Toast.LENGTH_SHORT).show();
    }
    //End: Check Form Validation for Data submission
}
