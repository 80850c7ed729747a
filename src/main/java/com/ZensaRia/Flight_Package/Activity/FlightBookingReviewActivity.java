/*
 * Shows a review screen for one selected flight before booking. bindView runs first: it reads
 * stored credentials, the flight bean passed in the intent and the shared search state in
 * AppController, then fills the route, schedule, fare and traveller views. onCreate then sends a
 * fare-rule request and a baggage-allowance request. Both reuse those credentials and the flight's
 * track number, and both drive one shared progress HUD. A fare-detail bottom sheet starts hidden
 * and opens from the fare-policy row. Proceed forwards the track number to FragmentFlightActivity.
 */
package com.ZensaRia.Flight_Package.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetBagageAllownceListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetFlightFareRuleListListner;
import com.ZensaRia.Flight_Package.WebServices.CallAPIService;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.BaggageAllowanceRequestBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBaggageAllowanceResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFareRuleResponsesBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FlightBookingReviewActivity extends AppCompatActivity {
    private Context context;
    /**
     * Filled from PrefManager's "userId" and "password" entries in bindView and copied into both
     * request bodies.
     */
    private String agentCode = "", password;
    private TextView txtAirpotName, txtDateTimeDetails, txtFareTypeMain, txtDetpDate, txtArrDate, txtFrom, txtTo, txtDepTime, txtTravelTime, txtNEtAmount, txtFareRule,
            txtArrTime, txtAirName, txtFlightCode, txtDepName, txtArriveName, txtBagess, txtTraveler, txtBaseFareMain, txtTaxFareMain, txtTotalAmount, txtTotalPayAmtMain,
            txtBaseFare, txtTaxFare, txtTravler, txtPayType, txtFareType, txtArrAirport, txtDepAirport;
    private ImageView imgFlightLogo,imgBottomSheetClose;
    private RelativeLayout rl_farePolicy;
    private Button btnProceed;
    /**
     * Set from the "flightData" intent extra; its track number keys both requests and the Proceed
     * hand-off.
     */
    private GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean flightDetailsBean;
    /**
     * Stays empty if the schedule times fail to parse, so both the summary line and txtTravelTime
     * then show no duration.
     */
    String travelTme = "";
    private KProgressHUD hud;
    BottomSheetBehavior behavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fligh_booking_review);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // bindView must come first because it loads the credentials, the flight bean and the HUD
        // that both request methods read.
        bindView();
        CallAPIFareRule();
        CallAPIBaggageAllowance();


    }

    private void bindView() {
        context = this;
        PrefManager prefManager = new PrefManager(this);
        HashMap<String, String> userDetails = prefManager.getUserDetails();
        agentCode = userDetails.get("userId");
        password = userDetails.get("password");
        rl_farePolicy = (RelativeLayout) findViewById(R.id.rl_farePolicy);
        imgBottomSheetClose = (ImageView) findViewById(R.id.imgBottomSheetClose);
        // One HUD is created here and is shown and dismissed by both requests.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        txtAirpotName = (TextView) findViewById(R.id.txtAirpotName);
        txtDateTimeDetails = (TextView) findViewById(R.id.txtDateTimeDetails);
        txtPayType = (TextView) findViewById(R.id.txtPayType);
        txtAirName = (TextView) findViewById(R.id.txtAirName);
        txtFlightCode = (TextView) findViewById(R.id.txtFlightCode);
        txtDetpDate = (TextView) findViewById(R.id.txtDetpDate);
        txtArrDate = (TextView) findViewById(R.id.txtArrDate);
        txtFrom = (TextView) findViewById(R.id.txtFrom);
        txtTravler = (TextView) findViewById(R.id.txtTravler);
        txtFareType = (TextView) findViewById(R.id.txtFareType);
        txtTo = (TextView) findViewById(R.id.txtTo);
        txtDepTime = (TextView) findViewById(R.id.txtDepTime);
        txtTravelTime = (TextView) findViewById(R.id.txtTravelTime);
        txtArrTime = (TextView) findViewById(R.id.txtArrTime);
        txtDepName = (TextView) findViewById(R.id.txtDepName);
        txtArriveName = (TextView) findViewById(R.id.txtArriveName);
        txtDepAirport = (TextView) findViewById(R.id.txtDepAirport);
        txtArrAirport = (TextView) findViewById(R.id.txtArrAirport);
        txtBagess = (TextView) findViewById(R.id.txtBagess);
        txtTraveler = (TextView) findViewById(R.id.txtTraveler);
        txtFareTypeMain = (TextView) findViewById(R.id.txtFareTypeMain);
        txtBaseFareMain = (TextView) findViewById(R.id.txtBaseFareMain);
        txtTaxFareMain = (TextView) findViewById(R.id.txtTaxFareMain);
        txtTotalPayAmtMain = (TextView) findViewById(R.id.txtTotalPayAmtMain);
        txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
        btnProceed = (Button) findViewById(R.id.btnProceed);
        txtBaseFare = (TextView) findViewById(R.id.txtBaseFare);
        txtTaxFare = (TextView) findViewById(R.id.txtTaxFare);
        txtNEtAmount = (TextView) findViewById(R.id.txtNEtAmount);
        txtFareRule = (TextView) findViewById(R.id.txtFareRule);
        imgFlightLogo = (ImageView) findViewById(R.id.imgFlightLogo);

        // Loads the airline logo from the URL kept in AppController, showing an animation while it
        // loads and a fallback image on error.
        Picasso.get().load(AppController.selectedFlightLogoURL)
                .error(R.mipmap.ic_img_loading)
                .placeholder(R.drawable.progress_animation)
                .into(imgFlightLogo);

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceed does nothing unless a flight bean arrived in the intent; otherwise it
                // passes the track number and type 2 on.
                if (flightDetailsBean != null) {
                    Intent fragIntent = new Intent(context, FragmentFlightActivity.class);
                    fragIntent.putExtra("TrackNo", flightDetailsBean.getTrackNo());
                    fragIntent.putExtra("type", 2);
                    startActivity(fragIntent);
                }
            }
        });

        // All view population below is skipped when the extra is missing, and the layout defaults
        // stay visible.
        flightDetailsBean = (GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean) getIntent().getSerializableExtra("flightData");
        if (flightDetailsBean != null) {
            // Any exception inside this block, such as a non-numeric stop count or an unparsable
            // date, stops all later view updates, leaving those views at their layout defaults.
            try {


                SimpleDateFormat dt11 = new SimpleDateFormat("dd MMM yy", Locale.US);
                SimpleDateFormat dt1 = new SimpleDateFormat("dd MMM", Locale.US);
                SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                String departuredate = "", returnDate = "", airPotname = "";

                // Trip types 1 and 2 read dates and airport names straight from the selected
                // search. Type 3 builds the route from the first leg's source to the last leg's
                // destination in modelBeanList. Any other type leaves all three strings empty.
                if (AppController.selectedAdult_Flight_List.getTripType() == 1 || AppController.selectedAdult_Flight_List.getTripType() == 2) {
                    departuredate = AppController.selectedAdult_Flight_List.getDepartDate();
                    returnDate = AppController.selectedAdult_Flight_List.getDestinationDate();
                    airPotname = AppController.selectedAdult_Flight_List.getSourceAirportName() + "-" + AppController.selectedAdult_Flight_List.getToAirportName();
                } else if (AppController.selectedAdult_Flight_List.getTripType() == 3) {
                    departuredate = AppController.modelBeanList.get(0).getDate();
                    returnDate = AppController.modelBeanList.get(AppController.modelBeanList.size() - 1).getDate();
                    airPotname = AppController.modelBeanList.get(0).getSourceName() + "-" + AppController.modelBeanList.get(AppController.modelBeanList.size() - 1).getDestinationName();

                }
                Date departdateInNew = null;
                Date returnDateInNew = null;

                try {
                    // Each date is parsed separately. An empty return date throws here after
                    // departure has already parsed, so returnDateInNew stays null while the
                    // departure date is still shown.
                    departdateInNew = dt.parse(departuredate);
                    returnDateInNew = dt.parse(returnDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If the departure date did not parse, departdateInNew is null and this format
                // call throws into the outer catch.
                String depdate = dt1.format(departdateInNew);
                // The return part is appended only when a return date string exists. With none,
                // the result is just the departure day followed by a space.
                String dateTime = depdate + " " + (!returnDate.isEmpty() ? "|" + dt1.format(returnDateInNew) : "");
                txtAirpotName.setText(airPotname);


                // Parsed before the duration block, so a non-numeric value skips the duration and
                // every view after it.
                int stops = Integer.parseInt(flightDetailsBean.getStops());
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
                    // Joins each date and time into the "dd/MM/yyyy HH:mm" shape the parser below
                    // expects.
                    String depdatetime = flightDetailsBean.getDepDate() + " " + flightDetailsBean.getDepTime();
                    String arrdatetime = flightDetailsBean.getArrDate() + " " + flightDetailsBean.getArrTime();

                    Date d1 = simpleDateFormat.parse(depdatetime);
                    Date d2 = simpleDateFormat.parse(arrdatetime);

                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(d1);

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(d2);

                    long milliseconds1 = cal1.getTimeInMillis();
                    long milliseconds2 = cal2.getTimeInMillis();
                    // Example: a gap of 27 h 15 min is 98,100,000 ms. That gives diffMinutes 1635,
                    // diffHours 27 and diffDays 1.
                    long diff = milliseconds2 - milliseconds1;
                    long diffMinutes = diff / (60 * 1000);
                    long diffHours = diff / (60 * 60 * 1000);
                    long diffDays = diff / (24 * 60 * 60 * 1000);
                    String tempDay = diffDays > 0 ? (diffDays + "d ") : "";
                    // whole days are shown separately, so only the remaining hours are listed
                    String tempHour = diffHours >= 24 ? "" + diffHours % 24 : "" + diffHours;
                    // Continuing the example, tempDay "1d ", tempHour "3" and 1635 % 60 = 15 give
                    // "1d 3h 15m".
                    travelTme = (tempDay + tempHour + "h " + (diffMinutes % 60)) + "m";


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The stop count goes between pipes only when it is positive. One stop gives "|1|
                // Stop|" plus the duration, and zero stops gives "||Non Stop|" plus the duration.
                dateTime = dateTime + "|" + (stops > 0 ? stops : "") + "|" + (stops > 0 ? " Stop|" : "Non Stop|") + travelTme;
                txtDateTimeDetails.setText(dateTime);


                // Only a fare type of "R", in any case, is shown as refundable in green. Every
                // other value is shown as non-refundable in red.
                if (flightDetailsBean.getFareType().equalsIgnoreCase("R")) {
                    txtPayType.setText(R.string.refundable);
                    txtFareTypeMain.setText(R.string.refundable);
                    txtFareType.setText(R.string.refundable);
                    txtFareTypeMain.setTextColor(getResources().getColor(R.color.green_900));
                    txtFareType.setTextColor(getResources().getColor(R.color.green_900));
                    txtPayType.setBackgroundResource(R.drawable.bacground_green_refandable);
                    txtPayType.setBackgroundResource(R.drawable.bacground_green_refandable);
                } else {
                    txtFareType.setText(R.string.non_refundable);
                    txtPayType.setText(R.string.non_refundable);
                    txtFareTypeMain.setText(R.string.non_refundable);
                    txtPayType.setBackgroundResource(R.drawable.bacground_green_non_refandable);
                    txtFareTypeMain.setTextColor(getResources().getColor(R.color.red));
                    txtFareType.setTextColor(getResources().getColor(R.color.red));
                }
                txtAirName.setText(AppController.selectedAdult_Flight_List.getAirlineName());

                // Maps the cabin letter to a label. A code outside Y, C, F and W leaves the label
                // empty, so the flight code shows with empty parentheses.
                String code = AppController.selectedAdult_Flight_List.getFlightClass();
                String re = "";
                if (code.equalsIgnoreCase("Y")) {
                    re = "Economy";
                } else if (code.equalsIgnoreCase("C")) {
                    re = "Business";
                } else if (code.equalsIgnoreCase("F")) {
                    re = "First Class";
                } else if (code.equalsIgnoreCase("W")) {
                    re = "Premium Economy";
                }
                txtFlightCode.setText(AppController.selectedAdult_Flight_List.getAirlineCode() + "(" + re + ")");


                txtDetpDate.setText(dt11.format(departdateInNew));
                // A null return date, from a one-way search or a failed parse, shows as blank.
                txtArrDate.setText(returnDateInNew != null ? dt11.format(returnDateInNew) : "");
                txtFrom.setText(flightDetailsBean.getFromAirportCode());
                txtTo.setText(flightDetailsBean.getToAirportCode());
                txtDepTime.setText(flightDetailsBean.getDepTime());
                txtTravelTime.setText(travelTme);
                txtArrTime.setText(flightDetailsBean.getArrTime());
                txtDepName.setText(AppController.selectedAdult_Flight_List.getSourceAirportName());
                txtArriveName.setText(AppController.selectedAdult_Flight_List.getToAirportName());
                // The base fare is the total minus the tax, computed with BigDecimal to avoid
                // binary rounding. For example, "5230.50" minus "730.50" prints "4500.00".
                txtBaseFareMain.setText(getString(R.string.Rs) + new BigDecimal(flightDetailsBean.getTotalAmount()).subtract(new BigDecimal(flightDetailsBean.getTaxAmount())).toPlainString());
                txtTaxFareMain.setText(getString(R.string.Rs) + flightDetailsBean.getTaxAmount());
                // Going through Double reformats the total, so "5230" displays as "5230.0". The
                // two lines below repeat the same value.
                txtTotalPayAmtMain.setText(getString(R.string.Rs) + String.valueOf(Double.parseDouble(flightDetailsBean.getTotalAmount())));
                txtTotalAmount.setText(getString(R.string.Rs) + String.valueOf(Double.parseDouble(flightDetailsBean.getTotalAmount())));
                txtNEtAmount.setText(getString(R.string.Rs) + String.valueOf(Double.parseDouble(flightDetailsBean.getTotalAmount())));
                // Sums adults, children and infants, and the label follows with no space, so 2 + 1
                // + 0 shows "3Traveller".
                txtTravler.setText(String.valueOf(AppController.selectedAdult_Flight_List.getAdults() + AppController.selectedAdult_Flight_List.getChildrens() + AppController.selectedAdult_Flight_List.getInfant()) + "Traveller");


                // The same total-minus-tax calculation as txtBaseFareMain, shown in the
                // fare-detail sheet.
                txtBaseFare.setText(getString(R.string.Rs) + new BigDecimal(flightDetailsBean.getTotalAmount()).subtract(new BigDecimal(flightDetailsBean.getTaxAmount())).toPlainString());
                txtTaxFare.setText(getString(R.string.Rs) + flightDetailsBean.getTaxAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The fare-detail layout is driven as a bottom sheet; its callbacks below take no action.
        View bottomSheet = findViewById(R.id.ll_layoutFareBottom);
        behavior = BottomSheetBehavior.from(bottomSheet);

        // set callback for changes
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });


        // keep the fare sheet collapsed out of sight until it is requested
        bottomSheet.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the view is laid out. A zero peek height makes the collapsed state
                // fully hidden rather than partly visible.
                behavior.setPeekHeight(0);
                behavior.setState(behavior.STATE_COLLAPSED);
            }
        });

        rl_farePolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the fare-policy row slides the hidden fare sheet fully open.
                behavior.setState(behavior.STATE_EXPANDED);
            }
        });
        imgBottomSheetClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a zero peek height, collapsing hides the sheet again.
                behavior.setState(behavior.STATE_COLLAPSED);
            }
        });


    }

    /**
     * Builds the request JSON by string concatenation from the credentials and track number, then
     * sends it as a raw string. On success it shows the first fare rule. A missing response or
     * empty rule list shows a fallback text, and server error descriptions are toasted.
     */
    private void CallAPIFareRule() {
        String fareRuleReq = "{ \n" +
                "\"RequestXml\": {  \n" +
                "\"Authenticate\": { \n" +
                "\"InterfaceCode\": \"1\", \n" +
                " \"InterfaceAuthKey\": \"AirticketOnlineWebSite\", \n" +
                "\"AgentCode\": \"" + agentCode + "\", \n" +
                "\"Password\": \"" + password + "\" \n" +
                "},\"GetFareRuleRequest\": {\"TrackNo\": \"" + flightDetailsBean.getTrackNo() + "\"  \n" +
                "}}}";
        hud.show();
        Log.d("FlightRequestReview", "TrackNo: " + flightDetailsBean.getTrackNo());
        CallAPIService.getInstance().CAllFlightRule(fareRuleReq, new GetFlightFareRuleListListner() {
            @Override
            public void onSuccess(GetFareRuleResponsesBean bean) {
                hud.dismiss();
                // Only the first entry of the fare-rule list is shown, even when the response
                // carries several.
                if (bean != null && bean.getGetFareRuleResponse() != null) {
                    if (bean.getGetFareRuleResponse().getFarerules() != null && !bean.getGetFareRuleResponse().getFarerules().isEmpty() && bean.getGetFareRuleResponse().getFarerules().get(0) != null)
                        txtFareRule.setText(bean.getGetFareRuleResponse().getFarerules().get(0));
                    else
                        txtFareRule.setText("Fare Rule Not Available");
                } else {
                    txtFareRule.setText("Fare Rule Not Available");
                    // The two error shapes are checked independently, so a response carrying both
                    // produces two toasts.
                    if (bean != null && bean.getError() != null && bean.getError().getErrorDescription() != null)
                        showToast(bean.getError().getErrorDescription());
                    if (bean != null && bean.getErrorResponse() != null && bean.getErrorResponse().getErrorResponse() != null && bean.getErrorResponse().getErrorResponse().getError() != null && bean.getErrorResponse().getErrorResponse().getError().getErrorDescription() != null)
                        showToast(bean.getErrorResponse().getErrorResponse().getError().getErrorDescription());

                }
            }

            @Override
            public void onFailure(String message) {
                hud.dismiss();
                // A transport failure only shows the fallback text; its message is not surfaced.
                txtFareRule.setText("Fare Rule Not Available");
            }
        });
    }


    /**
     * Uses the same authentication envelope as the fare-rule call. Here the JSON is parsed into a
     * BaggageAllowanceRequestBean with Gson and sent as an object. On success it shows the first
     * sector's adult checked-in allowance.
     */
    private void CallAPIBaggageAllowance() {
        String baggageReq = "{" +
                "    \"RequestXml\": {" +
                "        \"Authenticate\": {" +
                "            \"InterfaceCode\": \"1\"," +
                "            \"InterfaceAuthKey\": \"AirticketOnlineWebSite\"," +
                "            \"AgentCode\": \"" + agentCode + "\"," +
                "            \"Password\": \"" + password + "\"" +
                "        }," +
                "        \"GetBaggageAllowanceRequest\": {" +
                "            \"TrackNo\": \"" + flightDetailsBean.getTrackNo() + "\"" +
                "        }" +
                "    }" +
                "}";
        hud.show();
        BaggageAllowanceRequestBean allowanceRequestBean = new Gson().fromJson(baggageReq,BaggageAllowanceRequestBean.class);
        CallAPIService.getInstance().CAllBagageAllownce(allowanceRequestBean, new GetBagageAllownceListner() {
            @Override
            public void onSuccess(GetBaggageAllowanceResponseBean baggageAllowanceResponseBean) {
                hud.dismiss();
                if (baggageAllowanceResponseBean != null && baggageAllowanceResponseBean.getBaggageAllowance() != null) {
                    if (baggageAllowanceResponseBean.getBaggageAllowance().getSectors() != null && !baggageAllowanceResponseBean.getBaggageAllowance().getSectors().isEmpty() && baggageAllowanceResponseBean.getBaggageAllowance().getSectors().get(0) != null)
                        txtBagess.setText(baggageAllowanceResponseBean.getBaggageAllowance().getSectors().get(0).getAdultCheckedIn() + "Check-IN");
                    else
                        txtBagess.setText("Baggage Not Available");
                } else {
                    txtBagess.setText("Baggage Not Available");
                    // The same two error shapes as the fare-rule response, each toasted when its
                    // description is present.
                    if (baggageAllowanceResponseBean != null && baggageAllowanceResponseBean.getError() != null && baggageAllowanceResponseBean.getError().getErrorDescription() != null)
                        showToast(baggageAllowanceResponseBean.getError().getErrorDescription());
                    if (baggageAllowanceResponseBean != null && baggageAllowanceResponseBean.getErrorResponse() != null && baggageAllowanceResponseBean.getErrorResponse().getErrorResponse() != null && baggageAllowanceResponseBean.getErrorResponse().getErrorResponse().getError() != null && baggageAllowanceResponseBean.getErrorResponse().getErrorResponse().getError().getErrorDescription() != null)
                        showToast(baggageAllowanceResponseBean.getErrorResponse().getErrorResponse().getError().getErrorDescription());

                }


            }

            @Override
            public void onFailure(String message) {
                // On failure only the HUD is dismissed, so txtBagess keeps its layout text.
                hud.dismiss();

            }
        });

    }

    /**
     * Concatenating with "" turns a null message into the text "null" rather than passing null to
     * Toast.
     */
    private void showToast(String message) {
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

}
