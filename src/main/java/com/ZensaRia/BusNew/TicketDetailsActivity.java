/*
 * Shows the details of one bus booking and lets the user start cancelling it. onCreate binds the
 * views and reads the stored credentials and intent extras, then posts a "GetReciept" request
 * whose callback fills in the route, boarding point, transporter and one row per passenger.
 * handleResponse separately parses the "BookingResponse" extra into jsonticketDetial, which the
 * cancel tap reads later for the policy text shown in a bottom dialog. Confirming there posts a
 * "GetCancellationPenalty" request, and a success status opens DialogCancelFragment with the
 * result. One progress HUD is shown before each request and dismissed in both of its callbacks.
 */
package com.ZensaRia.BusNew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.ZensaRia.BusNew.Bus_ResponseBean.GetBookingReceiptResponseBean;
import com.ZensaRia.BusNew.Bus_ResponseBean.GetCancellationPanaltyResponseBean;
import com.ZensaRia.BusNew.fragment.DialogCancelFragment;
import com.ZensaRia.BusNew.model.PassangerModel;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketDetailsActivity extends AppCompatActivity {

    private TextView txtTKStatus,txtDate,txtTKCancel,txtTKFrom,txtTKTo,txtTKBoardingPoit,txtTKBoardingTime,txtTKDropingPoint;
    private TextView txtTransportarName,txtTransportarAddress,txtTransportarContact,txtWebSite,txtEmail,txtTicketNumber,txtPNRNumber;

    /**
     * response, cancelled and transportarID are all filled from the "TransportId" extra in
     * bindView; bookingID comes from "BookingID" and is forwarded to the cancel fragment.
     */
    private String response,cancelled,transportarID,bookingID;
    /**
     * Set by handleResponse from the nested TicketDetails JSON. If parsing fails before that step
     * it stays null, so the cancel tap throws inside its own try block and no policy dialog opens.
     */
    private JSONObject jsonticketDetial=null;
    private LinearLayout ll_passanger;
    private ArrayList<PassangerModel> passangerList=new ArrayList<>();
    /**
     * Loaded from PrefManager in bindView and sent with the cancellation-penalty request; the
     * receipt request reads the credentials from PrefManager again instead.
     */
    String UserID="",Password="";
    private Context context;
    private PrefManager prefManager;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details_new);
        // bindView must run first because CAllAPI uses prefManager and hud, which would still be
        // null otherwise.
        bindView();
        setTitle("Ticket Detail");
        // The request is asynchronous, so its callback fills the views only after onCreate has
        // returned; handleResponse below runs synchronously before that.
        CAllAPI();
        handleResponse();
    }

    /**
     * Builds the JSON body from the "bookingid" extra and the stored credentials. A JSONException
     * while adding a key is only logged, and the request is still sent with the keys added so far.
     */
    private void CAllAPI() {
        try {
            JSONObject json = new JSONObject();
            try {
                json.put("methodname", "GetReciept");
                json.put("userid", prefManager.getUserDetails().get("userId"));
                json.put("password", prefManager.getUserDetails().get("password"));
                json.put("bookingId", getIntent().getStringExtra("bookingid"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            hud.show();
            Log.d("bookingHisotry", "bookingId=" + getIntent().getStringExtra("bookingid"));
            RequestBody requestBodyNew = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            RetrofitBuilder.getClient().create(BUS_APIService.class).getReceipt(requestBodyNew).enqueue(new Callback<GetBookingReceiptResponseBean>() {
                @Override
                public void onResponse(Call<GetBookingReceiptResponseBean> call, final Response<GetBookingReceiptResponseBean> response) {
                    // Dismissed before any checks so the spinner closes on every outcome,
                    // including a null body, for which nothing else is shown.
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        // Only the "TXN" status code, compared case-insensitively, fills the
                        // screen; any other code shows the body's status text as a toast.
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            // With a null or empty inventory list the whole branch is skipped and
                            // the views keep their layout defaults, including the status colour.
                            if (response.body().getData().getInventoryItems() != null && response.body().getData().getInventoryItems().size() > 0)
                            {
                                LayoutInflater inflater = getLayoutInflater();
                                for (int i = 0; i < response.body().getData().getInventoryItems().size(); i++) {
                                    // One row is inflated per inventory item and appended in list
                                    // order, so a booking with two seats adds two rows, each
                                    // holding one passenger name and seat name.
                                    View itemView = inflater.inflate(R.layout.layout_passanger_list, null);
                                    TextView tv_passagerName = itemView.findViewById(R.id.txt_passagerName);
                                    TextView txt_passagerSeat = itemView.findViewById(R.id.txt_passagerSeat);
                                    tv_passagerName.setText(response.body().getData().getInventoryItems().get(i).getPassenger().getName());
                                    txt_passagerSeat.setText(response.body().getData().getInventoryItems().get(i).getSeatName());
                                    ll_passanger.addView(itemView);
                                }

                                // The colour comes from the "BookingStatus" extra while the text
                                // on the next lines comes from the response status. A cancelled
                                // booking turns red and its cancel link is hidden, "Confirmed"
                                // turns green, and anything else turns orange.
                                if (getIntent().getStringExtra("BookingStatus").equals("Cancelled")){
                                    txtTKStatus.setTextColor(getResources().getColor(R.color.red));
                                    txtTKCancel.setVisibility(View.GONE);
                                }else if (getIntent().getStringExtra("BookingStatus").equals("Confirmed")){
                                    txtTKStatus.setTextColor(getResources().getColor(R.color.green_900));
                                }else {
                                    txtTKStatus.setTextColor(getResources().getColor(R.color.orange_900));
                                }

                                txtTKStatus.setText(response.body().getData().getStatus());
                                txtDate.setText(response.body().getData().getDateOfIssue());
                                // The listener keeps the response, so the inventory id sent as the
                                // transaction id comes from this receipt, not from the intent.
                                txtTKCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            showCancelationTerms(jsonticketDetial.getString("CancellationPolicy"), response.body().getData().getInventoryId());
                                        }catch (Exception e){e.printStackTrace();}
                                    }
                                });
                                txtTKFrom.setText(response.body().getData().getSourceCity());
                                txtTKTo.setText(response.body().getData().getDestinationCity());
                                // Html.fromHtml renders the bold labels, and the two <br> tags put
                                // a blank line between place and address.
                                txtTKBoardingPoit.setText(Html.fromHtml("<b>Place : </b>" + response.body().getData().getPickupLocation()+" <br><br><b>Address : </b>"+response.body().getData().getPickUpLocationAddress()));
                                // The pickup time arrives as a minute count and is formatted by
                                // getTime.
                                txtTKBoardingTime.setText(getTime(response.body().getData().getPickupTime()));

                                String destinationPoint = response.body().getData().getDestinationCity();
                                // A null or empty destination city falls back to "Not Available"
                                // instead of a bare label.
                                if (destinationPoint != null && !destinationPoint.equals("")) {
                                    txtTKDropingPoint.setText(Html.fromHtml("<b>Place : </b>" + response.body().getData().getDestinationCity()));
                                } else {
                                    txtTKDropingPoint.setText("Not Available");
                                }

                                txtTransportarName.setText(Html.fromHtml("<b>Transport Name : </b>" + response.body().getData().getTravels()));

                                // The ticket-number and PNR lines both show getPnr, each under its
                                // own string-resource label.
                                txtTicketNumber.setText(Html.fromHtml("<b>" + getString(R.string.ticketNumber) + " : </b>" + response.body().getData().getPnr()));
                                txtPNRNumber.setText(Html.fromHtml("<b>" + getString(R.string.pnrNumber) + " : </b>" + response.body().getData().getPnr()));
                                txtTransportarAddress.setText(Html.fromHtml("<b>Address : </b>" + response.body().getData().getPickupLocation() + "," + response.body().getData().getPickUpLocationAddress()));
                                txtTransportarContact.setText(Html.fromHtml("<b>Contact : </b>" + response.body().getData().getPickUpContactNo()));
                            }
                        } else {
                            showToast(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetBookingReceiptResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // Shows the throwable's message; showToast turns a null message into the text
                    // "null".
                    showToast(t.getMessage());
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    private void showToast(String message) {
        // Concatenating with "" turns a null message into the string "null" instead of passing
        // null to makeText.
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unwraps JSON that is nested as strings. BookingResponse holds BookingOutput, which holds
     * TicketDetails, which holds PNRDetails. From PNRDetails it reads the first PaxList entry's
     * boarding and dropping points and the transport details. A missing key throws into the outer
     * catch and stops the remaining steps. jsonticketDetial is assigned before PNRDetails is
     * parsed, so it keeps its value even if a later step fails.
     */
    private void handleResponse() {
        try {
            String ticketResponse = getIntent().getStringExtra("BookingResponse");
            Log.d("bookingResponse", ticketResponse);
            String cancelResponse = getIntent().getStringExtra("CancelledResponse");

            JSONObject responseJSON = new JSONObject(ticketResponse);
            String boookingOutput = responseJSON.getString("BookingOutput");
            JSONObject bookingOutputJson = new JSONObject(boookingOutput);
            String ticketDetails = bookingOutputJson.getString("TicketDetails");
            jsonticketDetial = new JSONObject(ticketDetails);
            String pnrJSONObject = jsonticketDetial.getString("PNRDetails");
            JSONObject jsonPNRDetails = new JSONObject(pnrJSONObject);
            JSONObject passangerDetails = jsonPNRDetails.getJSONArray("PaxList").getJSONObject(0);
            JSONObject boardingJSON = passangerDetails.getJSONObject("BoardingPoints");
            JSONObject droppingJSON = passangerDetails.getJSONObject("DroppingPoints");
            JSONObject transportarDetails = jsonPNRDetails.getJSONObject("TransportDetails");
            String date = getIntent().getStringExtra("BookingDate");
            // Reads dates such as "03/15/2024 10:30:00 AM" in the US locale. A parse failure is
            // caught here and does not abort the rest of the method.
            SimpleDateFormat readFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.US);
            try {
                Date date1 = readFormat.parse(date);
                System.out.println(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (passangerList != null) {
                int passangerSize = passangerList.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a dialog pinned to the bottom of the screen that lists the policy. Its "no" button
     * only closes it, and its confirm button closes it and requests the penalty for transactionID.
     */
    private void showCancelationTerms(String terms, final String transactionID) {
        JSONObject terObjectms = new JSONObject();
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.layout_cancellation_policy);
        TextView txtcancelpolicy = (TextView) mBottomSheetDialog.findViewById(R.id.txtCacelpolicy);
        Button txtCancelTicketNo = (Button)  mBottomSheetDialog.findViewById(R.id.txtCancelTicketNo);
        Button txtCancelTicket = (Button)  mBottomSheetDialog.findViewById(R.id.txtCancelTicket);
        LinearLayout ll_cancelticketBtn = (LinearLayout)  mBottomSheetDialog.findViewById(R.id.ll_cancelticketBtn);
        ll_cancelticketBtn.setVisibility(View.VISIBLE);
        StringBuilder builder1 = new StringBuilder();
        // An empty policy string shows "Not Available" instead of a single empty numbered entry.
        if (terms.isEmpty() || terms.length() <= 0) {
            builder1.append("Not Available");
        } else {
            // Policy entries are separated by '*'; list them numbered
            String[] termsAndConditionArray = terms.split(Pattern.quote("*"));
            // For example, "No refund*50% refund" becomes "1. No refund" and "2. 50% refund", each
            // followed by a blank line. String.split drops trailing empty pieces, so a policy
            // ending in "*" adds no empty entry.
            for (int i = 0; i < termsAndConditionArray.length; i++) {
                builder1.append((i + 1) + ". " + termsAndConditionArray[i] + "\n\n");
            }
        }
        txtcancelpolicy.setText(""+builder1.toString());
        mBottomSheetDialog.setCancelable(true);
        // Full width with wrapped height and bottom gravity give the dialog its bottom-sheet look.
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        txtCancelTicketNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        txtCancelTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms dialog is closed before the penalty request starts, so only the HUD
                // stays on screen while it runs.
                mBottomSheetDialog.dismiss();
                showCancelationDialog(transactionID);
            }
        });
    }

    /**
     * Sends the transaction id nested as Data.CancellationPenaltyInput.TransactionId, together
     * with the method name and credentials. The whole JSON is serialised into a single "Request"
     * form field. This uses the RetrofitBuilder from the WebService package, not the one used for
     * the receipt.
     */
    public void showCancelationDialog(String TrasactionID) {
        HashMap<String, String> postDataParams;
        postDataParams = new HashMap<String, String>();
        JSONObject cancelDataJSON = new JSONObject();
        try {
            cancelDataJSON.put("MethodName", "GetCancellationPenalty");
            cancelDataJSON.put("UserID", UserID);
            cancelDataJSON.put("Password", Password);
            JSONObject innerObject = new JSONObject();
            JSONObject hotelFindCityObject = new JSONObject();
            hotelFindCityObject.put("TransactionId", TrasactionID);
            innerObject.put("CancellationPenaltyInput", hotelFindCityObject);
            cancelDataJSON.put("Data", innerObject);
            hud.show();
            postDataParams.put("Request", cancelDataJSON.toString());
            com.ZensaRia.WebService.RetrofitBuilder.getClient().create(BUS_APIService.class).getCancellationPanalty(postDataParams).enqueue(new Callback<GetCancellationPanaltyResponseBean>() {
                @Override
                public void onResponse(Call<GetCancellationPanaltyResponseBean> call, final Response<GetCancellationPanaltyResponseBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        // Only a response status of 1 opens the cancel fragment; any other value
                        // shows "Not Available" in a snackbar.
                        if (response.body().getResponseStatus() == 1) {
                            DialogFragment fragment = new DialogCancelFragment();
                            Bundle args = new Bundle();
                            // The fragment gets the whole penalty response as a Serializable, plus
                            // the "TransportId" extra, the transaction id and bookingID.
                            args.putSerializable("response", response.body());
                            args.putString("TransportID", getIntent().getStringExtra("TransportId"));
                            args.putString("TransactionID", TrasactionID);
                            args.putString("BookingID", bookingID);
                            Log.d("BookingID", bookingID);
                            fragment.setArguments(args);
                            // Shown through a new fragment transaction under the tag
                            // "dialogFragment".
                            fragment.show(getSupportFragmentManager().beginTransaction(), "dialogFragment");
                        } else {
                            showSnaker("Not Available");
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCancellationPanaltyResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnaker(getResources().getString(R.string.server_error));
                }
            });
        } catch (Exception g) {
            g.printStackTrace();
        }
    }

    public void  showSnaker(String message){
        // The snackbar is anchored to the view with id btn_cancel, so that view must exist in this
        // activity's layout.
        Snackbar.make(findViewById(R.id.btn_cancel),message,Snackbar.LENGTH_LONG).show();
    }

    private void bindView(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar before onCreate calls setTitle, so the title
        // appears in it.
        setSupportActionBar(toolbar);

        // context is set here and used by showToast and the dialog, so those work only after
        // bindView has run.
        context=this;
        prefManager=new PrefManager(this);
        // An indeterminate spinner with the "Please wait" label, shared by both network calls.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        hud.setProgress(120);

        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        // All three fields read the same "TransportId" extra.
        response = getIntent().getStringExtra("TransportId");
        cancelled = getIntent().getStringExtra("TransportId");
        transportarID = getIntent().getStringExtra("TransportId");
        bookingID = getIntent().getStringExtra("BookingID");

        txtTKStatus=(TextView)findViewById(R.id.txt_tct_status);
        txtDate=(TextView)findViewById(R.id.txt_tct_date);
        txtTKCancel=(TextView)findViewById(R.id.txtTctCancel);
        txtTKFrom=(TextView)findViewById(R.id.txt_tct_from);
        txtTKTo=(TextView)findViewById(R.id.txt_tct_to);
        txtTKBoardingPoit=(TextView)findViewById(R.id.txt_BoardingPorint);
        txtTKBoardingTime=(TextView)findViewById(R.id.txt_BoardingTime);
        txtTKDropingPoint=(TextView)findViewById(R.id.txt_DropingPorint);
        txtTransportarName=(TextView)findViewById(R.id.txt_tranporterName);
        txtTransportarAddress=(TextView)findViewById(R.id.txt_tranporterAddress);
        txtTransportarContact=(TextView)findViewById(R.id.txt_tranporterContact);
        txtWebSite=(TextView)findViewById(R.id.txt_tranporterWebSite);
        txtEmail=(TextView)findViewById(R.id.txt_tranporterEmail);
        ll_passanger=(LinearLayout)findViewById(R.id.ll_PassangeMain);
        txtTicketNumber=(TextView)findViewById(R.id.ticketNumber);
        txtPNRNumber=(TextView)findViewById(R.id.pnrNumber);
    }

    // Converts a count of minutes into an "HH:mm" time of day
    private String getTime(String time){
        // The value is parsed as a double and truncated to whole minutes. For example, "1530.0"
        // gives 1530 minutes, which is 25 hours, wrapped to 1, and 30 minutes, so the result is
        // "01:30". Values below 10 get a leading zero.
        double time1 = Double.parseDouble(time);
        int tempInt = (int) time1;
        int hours = tempInt / 60;
        if(hours>= 24)
            hours=hours%24;

        int minutes = tempInt % 60;
        return (hours < 10 ? "0" + hours : String.valueOf(hours)) + ":" + (minutes < 10 ? "0" + minutes : String.valueOf(minutes));
    }
}
