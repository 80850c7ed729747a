/*
 * Shows a travel agent's flight bookings for a chosen date range and lets the user check a
 * booking's cancellation status, cancel it in full, or open its ticket. onCreateView runs
 * bindView, which wires the views and loads the credentials, the progress hud and today's date as
 * both range ends, and then runs callAPI. A non-empty booking list goes to bindRecyclerView, whose
 * adapter callback routes each action to CancelStatusAPI, CancelAPI or a ticket screen. The
 * credentials, dateFrom/dateTo, hud and context are shared by every request. Status and cancel
 * results appear in a dialog whose button reloads the list.
 */
package com.ZensaRia.Flight_Package.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Activity.FragmentFlightActivity;
import com.ZensaRia.Flight_Package.Adapter.BookingListAdapter;
import com.ZensaRia.Flight_Package.Utils.BookingListItemSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetBookingListListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetCancelHistoryListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetTicketCancelListner;
import com.ZensaRia.Flight_Package.WebServices.CallAPIService;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetBookingListResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetCancelHistoryResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetTicketCancelResponseBean;
import com.ZensaRia.Flight_Package.model.CancelBookingModel;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for clicks on the two date cards and the next arrow through its own onClick, so bindView
 * registers this fragment as the listener for all three.
 */
public class BookingListFragment extends Fragment implements View.OnClickListener {

    /**
     * These defaults only last until bindView runs: it overwrites both dates with today and the
     * credentials with the stored user details. Every request body embeds the current values at
     * the moment it is built.
     */
    private String dateFrom = "", dateTo = "", agentCode = "5550100100", password = "PASSWORD_PLACEHOLDER";

    private MaterialCardView cardDateFrom, cardDateTo;
    private ImageView imgNext;
    /**
     * txtNotAvaialble is shown when a booking search comes back empty or with an error, and hidden
     * again when results arrive.
     */
    private TextView txtFromDate, txtDateTo, txtNotAvaialble;
    private RecyclerView rc_bookingList;
    /**
     * Set from getActivity() in bindView; the toasts, dialogs, adapter and intents all use it.
     */
    private Context context;
    /**
     * One hud is shared by every request. Each path that shows it dismisses it in onSuccess,
     * onFailure or the catch block.
     */
    private KProgressHUD hud;

    public BookingListFragment() {
    }

    public static BookingListFragment newInstance(String param1, String param2) {
        BookingListFragment fragment = new BookingListFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking_list, container, false);
        // bindView must run before callAPI, because callAPI needs the hud, the empty-state view,
        // the credentials and the dates that bindView sets.
        bindView(view);
        callAPI();
        return view;
    }

    /**
     * Fetches bookings between dateFrom and dateTo with PageCount 0. It is called on first load,
     * when the next arrow is tapped, and when a status or cancel dialog is closed.
     */
    private void callAPI() {
        try {
            // Values are concatenated into the JSON text without escaping. If a value breaks the
            // syntax, the JSONObject constructor below throws and the catch dismisses the hud with
            // no message to the user.
            String rqst = "{\n" +
                    "    \"Authenticate\": {\n" +
                    "        \"InterfaceCode\": \"1\",\n" +
                    "        \"InterfaceAuthKey\": \"INTERFACE_AUTH_KEY\",\n" +
                    "        \"AgentCode\": \"" + agentCode + "\",\n" +
                    "        \"Password\": \"" + password + "\"\n" +
                    "    },\n" +
                    "    \"FromDate\": \"" + dateFrom + "\",\n" +
                    "    \"ToDate\": \"" + dateTo + "\",\n" +
                    "    \"PageCount\": \"0\"\n" +
                    "}\n";
            // The hud is shown before parsing, so a parse failure still reaches the catch block
            // that dismisses it.
            hud.show();
            JSONObject jsonObject = new JSONObject(rqst);
            CallAPIService.getInstance().CAllBookingList(jsonObject, new GetBookingListListner() {
                @Override
                public void onSuccess(GetBookingListResponseBean GetBookingListResponseBean) {
                    hud.dismiss();
                    String Error = "";
                    // Only a non-empty booking list fills the RecyclerView. A null bean, a missing
                    // list or zero bookings all take the else branch.
                    if (GetBookingListResponseBean != null && GetBookingListResponseBean.getGetBookingList() != null && GetBookingListResponseBean.getGetBookingList().getBooking() != null && GetBookingListResponseBean.getGetBookingList().getBooking().size()>0) {
                        txtNotAvaialble.setVisibility(View.GONE);
                        bindRecyclerView(GetBookingListResponseBean.getGetBookingList().getBooking());
                    } else {
                        if (GetBookingListResponseBean != null && GetBookingListResponseBean.getErrorResponse() != null && GetBookingListResponseBean.getErrorResponse().getError() != null && GetBookingListResponseBean.getErrorResponse().getError() != null && GetBookingListResponseBean.getErrorResponse().getError() != null && GetBookingListResponseBean.getErrorResponse().getError().getErrorDescription() != null) {
                            Error = GetBookingListResponseBean.getErrorResponse().getError().getErrorDescription();
                        } else {
                            Error = "";
                        }
                        // When both error shapes carry a description, the one from
                        // getResponseError wins because it is checked second.
                        if (GetBookingListResponseBean != null && GetBookingListResponseBean.getResponseError() != null && GetBookingListResponseBean.getResponseError().getError() != null && GetBookingListResponseBean.getResponseError().getError().getErrorDescription() != null) {
                            Error = GetBookingListResponseBean.getResponseError().getError().getErrorDescription();
                        }
                        // Error starts as "" and is only ever given a non-null description, so
                        // this branch always clears the list and shows the not-available text. The
                        // description itself is not shown here.
                        if (Error != null) {
                            rc_bookingList.setAdapter(null);
                            txtNotAvaialble.setVisibility(View.VISIBLE);
                        }
                    }

                }

                // On transport failure the previous list stays on screen and only a toast appears.
                @Override
                public void onFailure(String error) {
                    hud.dismiss();
                    showToast(error);
                }
            });

        } catch (Exception e) {
            hud.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Builds a new adapter each time a search succeeds. The adapter reports a booking together
     * with an action label, and labels are matched ignoring case; any unmatched label does
     * nothing.
     */
    private void bindRecyclerView(List<GetBookingListResponseBean.GetBookingListBean.BookingBean> data) {
        BookingListAdapter adapter = new BookingListAdapter(context, data, new BookingListItemSelectedListner() {
            @Override
            public void onSelected(GetBookingListResponseBean.GetBookingListBean.BookingBean bookingBean, String type) {
                if (type.equalsIgnoreCase("Check Status")) {
                    CancelStatusAPI(bookingBean);
                } else if (type.equalsIgnoreCase("Cancel Ticket")) {
                    CancelAPI(bookingBean);
                } else if (type.equalsIgnoreCase("ViewTicket")) {
                    // Opens the ticket screen with type 4 and the booking's transaction ID as
                    // ticketID.
                    Intent intent = new Intent(context, FragmentFlightActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("ticketID", bookingBean.getBookingTransactionID());
                    startActivity(intent);
                }
            }
        });
        // The layout manager is reset on every bind, along with the adapter.
        rc_bookingList.setLayoutManager(new LinearLayoutManager(context));
        rc_bookingList.setAdapter(adapter);
    }

    /**
     * Looks up cancellation history by the booking's reference number only, leaving every other
     * filter empty.
     */
    private void CancelStatusAPI(GetBookingListResponseBean.GetBookingListBean.BookingBean bookingBean) {
        try {
            String rqst = "{\n" +
                    "    \"RequestXml\": {\n" +
                    "        \"Authenticate\": {\n" +
                    "            \"InterfaceCode\": \"1\",\n" +
                    "            \"InterfaceAuthKey\": \"INTERFACE_AUTH_KEY\",\n" +
                    "            \"AgentCode\": \"" + agentCode + "\",\n" +
                    "            \"Password\": \"" + password + "\"\n" +
                    "        },\n" +
                    "        \"CancelTicketHistoryRequest\": {\n" +
                    "            \"RefNo\": \"" + bookingBean.getReferenceNo() + "\",\n" +
                    "            \"CancelReqNo\": \"\",\n" +
                    "            \"AirlinePNR\": \"\",\n" +
                    "            \"BookingFromDate\": \"\",\n" +
                    "            \"BookingToDate\": \"\",\n" +
                    "            \"DepartureFromDate\": \"\",\n" +
                    "            \"DepartureToDate\": \"\",\n" +
                    "            \"ArrivalFromDate\": \"\",\n" +
                    "            \"ArrivalToDate\": \"\",\n" +
                    "            \"CancelFromDate\": \"\",\n" +
                    "            \"CancelToDate\": \"\"\n" +
                    "        }\n" +
                    "    }\n" +
                    "}";
            hud.show();
            JSONObject jsonObject = new JSONObject(rqst);
            CallAPIService.getInstance().CAllCancelHistory(jsonObject, new GetCancelHistoryListner() {
                @Override
                public void onSuccess(GetCancelHistoryResponseBean GetCancelHistoryResponseBean) {
                    hud.dismiss();
                    String Error = "";
                    // Needs at least one history entry that has at least one ticket detail. Only
                    // the first ticket of the first entry is reported, even when more are
                    // returned.
                    if (GetCancelHistoryResponseBean != null && GetCancelHistoryResponseBean.getCancelTicketHistoryResponses() != null && GetCancelHistoryResponseBean.getCancelTicketHistoryResponses().getCancelTicketHistoryResponse() != null && !GetCancelHistoryResponseBean.getCancelTicketHistoryResponses().getCancelTicketHistoryResponse().isEmpty() && GetCancelHistoryResponseBean.getCancelTicketHistoryResponses().getCancelTicketHistoryResponse().get(0).getTicketDetails() != null && !GetCancelHistoryResponseBean.getCancelTicketHistoryResponses().getCancelTicketHistoryResponse().get(0).getTicketDetails().isEmpty()) {
                        // Closing this dialog reloads the booking list through showDialog, so a
                        // changed status shows up in the list.
                        showDialog("Your ticket is : "+GetCancelHistoryResponseBean.getCancelTicketHistoryResponses().getCancelTicketHistoryResponse().get(0).getTicketDetails().get(0).getTicketStatus()+""+"\nThank you");
                    } else {
                        if (GetCancelHistoryResponseBean != null && GetCancelHistoryResponseBean.getErrorResponse() != null && GetCancelHistoryResponseBean.getErrorResponse().getError() != null && GetCancelHistoryResponseBean.getErrorResponse().getError() != null && GetCancelHistoryResponseBean.getErrorResponse().getError() != null && GetCancelHistoryResponseBean.getErrorResponse().getError().getErrorDescription() != null) {
                            Error = GetCancelHistoryResponseBean.getErrorResponse().getError().getErrorDescription();
                        } else {
                            Error = "";
                        }
                        // As in callAPI, a description from getResponseError replaces one from
                        // getErrorResponse.
                        if (GetCancelHistoryResponseBean != null && GetCancelHistoryResponseBean.getResponseError() != null && GetCancelHistoryResponseBean.getResponseError().getError() != null && GetCancelHistoryResponseBean.getResponseError().getError().getErrorDescription() != null) {
                            Error = GetCancelHistoryResponseBean.getResponseError().getError().getErrorDescription();
                        }
                        // With no description in either error shape, Error is still "" and the
                        // toast is blank.
                        showToast(Error);
                    }
                }

                @Override
                public void onFailure(String error) {
                    hud.dismiss();
                    showToast(error);
                }
            });
        } catch (Exception e) {
            hud.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Sends a full cancellation of every passenger and segment in the booking. The request is
     * rebuilt from the booking's stored original request rather than from list fields.
     */
    private void CancelAPI(GetBookingListResponseBean.GetBookingListBean.BookingBean bookingBean) {

        try {
            // Only bookings whose status equals "Success", ignoring case, are sent. Any other
            // status returns silently with no toast. A null status throws and ends in the "Unable
            // to cancel" toast.
            if (bookingBean.getBookingStatus().equalsIgnoreCase("Success")) {
                CancelBookingModel cancelBookingModel = new CancelBookingModel();
                // The stored BookingRequestXML value is parsed as JSON by Gson, so its text must
                // match CancelBookingModel's RequestXml → BookTicketRequest → Segments/Passengers
                // nesting. Otherwise a null along the path throws into the catch below.
                cancelBookingModel = new Gson().fromJson(bookingBean.getBookingRequestXML(), CancelBookingModel.class);
                JSONArray array = new JSONArray();
                JSONObject jsonObject;
                // Each booked segment becomes one JSON object. For example, a return trip with two
                // segments yields a two-element Segment array.
                for (CancelBookingModel.RequestXmlBean.BookTicketRequestBean.SegmentsBean.SegmentBean bean : cancelBookingModel.getRequestXml().getBookTicketRequest().getSegments().getSegment()) {
                    jsonObject = new JSONObject();
                    jsonObject.put("SegmentSeqNo", bean.getSegmentSeqNo());
                    jsonObject.put("AirlineCode", bean.getAirlineCode());
                    jsonObject.put("FlightNo", bean.getFlightNo());
                    jsonObject.put("FromAirportCode", bean.getFromAirportCode());
                    jsonObject.put("ToAirportCode", bean.getToAirportCode());
                    jsonObject.put("FlightClass", bean.getFlightClass());
                    jsonObject.put("PaxSeqNo", bean.getSegmentSeqNo());
                    array.put(jsonObject);
                }

                JSONArray array1 = new JSONArray();
                JSONObject jsonObject1;
                // Each passenger contributes only sequence number and names. Two travellers give a
                // two-element Passenger array.
                for (CancelBookingModel.RequestXmlBean.BookTicketRequestBean.PassengersBean.PassengerBean bean : cancelBookingModel.getRequestXml().getBookTicketRequest().getPassengers().getPassenger()) {
                    jsonObject1 = new JSONObject();
                    jsonObject1.put("PaxSeqNo", bean.getPaxSeqNo());
                    jsonObject1.put("FirstName", bean.getFirstName());
                    jsonObject1.put("LastName", bean.getLastName());
                    array1.put(jsonObject1);
                }

                String Passenger = array1.toString();
                String Segment = array.toString();
                // The two arrays are embedded as raw JSON text inside the Passengers and Segments
                // objects. The remark and FullCancel type are fixed for every request.
                String rqst = "{\n" +
                        "    \"RequestXml\": {\n" +
                        "        \"Authenticate\": {\n" +
                        "            \"InterfaceCode\": \"1\",\n" +
                        "            \"InterfaceAuthKey\": \"INTERFACE_AUTH_KEY\",\n" +
                        "            \"AgentCode\": \"" + agentCode + "\",\n" +
                        "            \"Password\": \"" + password + "\"\n" +
                        "        },\n" +
                        "        \"TicketCancelRequest\": {\n" +
                        "            \"RefNo\": \"" + bookingBean.getReferenceNo() + "\",\n" +
                        "            \"Passengers\": {\n" +
                        "\"Passenger\":" + Passenger + "},\n" +
                        "            \"Segments\": {\n" +
                        "\"Segment\":" + Segment + "},\n" +
                        "            \"IsNoShow\": \"False\",\n" +
                        "            \"CancelRemark\": \"Test\",\n" +
                        "            \"CancellationType\": \"FullCancel\"\n" +
                        "        }\n" +
                        "    }\n" +
                        "}";

                JSONObject jsonObject2 = new JSONObject(rqst);
                // Log only the cancel part, not the credentials
                Log.d("CancelRequest", jsonObject2.getJSONObject("RequestXml").getJSONObject("TicketCancelRequest").toString());

                // Here the hud is shown only after the request has parsed and been logged. Any
                // earlier exception goes straight to the catch block.
                hud.show();
                CallAPIService.getInstance().CAllTicketCancel(jsonObject2, new GetTicketCancelListner() {
                    @Override
                    public void onSuccess(GetTicketCancelResponseBean ticketCancelResponseBean) {
                        hud.dismiss();
                        String Error = "";
                        // A non-empty cancel response shows its first entry as the dialog text.
                        // Closing the dialog reloads the list.
                        if (ticketCancelResponseBean != null && ticketCancelResponseBean.getTicketCancelDetails() != null && ticketCancelResponseBean.getTicketCancelDetails().getTicketCancelResponse() != null && !ticketCancelResponseBean.getTicketCancelDetails().getTicketCancelResponse().isEmpty()) {
                            showDialog(ticketCancelResponseBean.getTicketCancelDetails().getTicketCancelResponse().get(0));
                        } else {
                            if (ticketCancelResponseBean != null && ticketCancelResponseBean.getErrorResponse() != null && ticketCancelResponseBean.getErrorResponse().getError() != null && ticketCancelResponseBean.getErrorResponse().getError() != null && ticketCancelResponseBean.getErrorResponse().getError() != null && ticketCancelResponseBean.getErrorResponse().getError().getErrorDescription() != null) {
                                Error = ticketCancelResponseBean.getErrorResponse().getError().getErrorDescription();
                            } else {
                                Error = "";
                            }
                            // As in the other handlers, a description from getResponseError
                            // replaces one from getErrorResponse.
                            if (ticketCancelResponseBean != null && ticketCancelResponseBean.getResponseError() != null && ticketCancelResponseBean.getResponseError().getError() != null && ticketCancelResponseBean.getResponseError().getError().getErrorDescription() != null) {
                                Error = ticketCancelResponseBean.getResponseError().getError().getErrorDescription();
                            }
                            showToast(Error);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        hud.dismiss();
                        showToast(error);
                    }
                });
            }

        } catch (Exception e) {
            // Any exception from Gson parsing, a null model path or JSON building lands here and
            // shows a generic toast.
            hud.dismiss();
            e.printStackTrace();
            showToast("Unable to cancel this booking");
        }
    }

    /**
     * Shared by the status and cancel results. The button callback ignores its arguments and
     * always re-runs callAPI with the current date range.
     */
    private void showDialog(String text) {
        Utility.getInstance().showDialogAlert(context, "Alert..!", text, "Ok", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isDismiss, String inputValue) {
                callAPI();
            }
        });
    }

    /**
     * Concatenating with "" turns a null message into the text "null" instead of passing null to
     * Toast.
     */
    private void showToast(String error) {
        Toast.makeText(context, ""+error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run before any request: it wires the views, resolves context, loads the credentials,
     * builds the hud and sets the default dates.
     */
    private void bindView(View view) {
        imgNext = view.findViewById(R.id.imgNext);
        txtDateTo = view.findViewById(R.id.txtDateTo);
        txtFromDate = view.findViewById(R.id.txtFromDate);
        cardDateTo = view.findViewById(R.id.cardDateTo);
        cardDateFrom = view.findViewById(R.id.cardDateFrom);
        txtNotAvaialble = view.findViewById(R.id.txtNotAvaialble);
        rc_bookingList = view.findViewById(R.id.rc_bookingList);

        cardDateFrom.setOnClickListener(this);
        cardDateTo.setOnClickListener(this);
        imgNext.setOnClickListener(this);

        // context is taken once here, and every later request, toast and dialog uses it.
        context = getActivity();
        HashMap<String, String> data = new PrefManager(context).getUserDetails();
        // Overwrites the defaults with the stored "userId" and "password" entries. If an entry is
        // missing, get returns null and the request text will contain the word null.
        agentCode = data.get("userId");
        password = data.get("password");

        /* Create And Configure The Hud */
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        // Both range ends default to today in the same dd/MM/yyyy pattern the date picker
        // produces, so the first load covers a single day.
        Calendar calendar = Calendar.getInstance();
        Date c = calendar.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = df.format(c);
        dateFrom = formattedDate;
        dateTo = df.format(calendar.getTime());


    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity. The date cards only open a picker, and a search runs
        // only when imgNext is tapped.
        if (cardDateFrom == view) {
            showDatePickerDialog(1);
        } else if (cardDateTo == view) {
            showDatePickerDialog(2);
        } else if (imgNext == view) {
            callAPI();
        }
    }

    //Show Date In Dialog
    private void showDatePickerDialog(final int viewId) {
        // viewId 1 means the from date. The selection handler treats any other id as the to date,
        // though only ids 1 and 2 get a title.
        String title = "";

        if (viewId == 1) {
            title = "From Date";
        } else if (viewId == 2) {
            title = "To Date";
        }

        MaterialDatePicker.Builder<Long> dateBuilder = MaterialDatePicker.Builder.datePicker();
        dateBuilder.setTitleText(title);
        MaterialDatePicker<Long> datePickerDialog = dateBuilder.build();
        // The picker is shown before its listener is added. This works because the selection can
        // only arrive after a later user tap.
        datePickerDialog.show(getActivity().getSupportFragmentManager(), datePickerDialog.toString());

        // The picker returns the chosen day as milliseconds at UTC midnight.
        datePickerDialog.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {
                // The offset is taken for the selected day, so a clock change in between does not
                // shift it.
                int mTimeZoneOffset = TimeZone.getDefault().getOffset(selection);
                // Subtracting the local offset turns UTC midnight into local midnight of the same
                // day. For example, at UTC+5:30 the offset is 19,800,000 ms, and subtracting it
                // gives 18:30 UTC the previous evening, which formats locally as 00:00 on the
                // picked day.
                mTimeZoneOffset *= -1;
                SimpleDateFormat deparure = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                SimpleDateFormat dateformat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                SimpleDateFormat dayname = new SimpleDateFormat("EEEE,yyyy", Locale.US);
                Date date = new Date(selection + mTimeZoneOffset);

                // The dd/MM/yyyy form goes into the request fields, while the dd MMM yyyy form is
                // only displayed.
                String d = deparure.format(date);
                String fromPassDate = dateformat.format(date);
                dayname.format(date);

                // Updating a range end does not trigger a search. The new value is used the next
                // time callAPI runs.
                if (viewId == 1) {
                    txtFromDate.setText(fromPassDate);
                    dateFrom = d;
                } else {
                    txtDateTo.setText(fromPassDate);
                    dateTo = d;
                }
            }
        });

    }

}
