/*
 * Books one bus trip through the bus API in four calls. The seat map is fetched when the screen
 * opens; the Book button then starts seat blocking, an extra-charges quote and the booking itself,
 * and each later call starts only from the success branch of the one before. The seat map fills
 * seat check boxes and two point-list fragments, whose picks come back through the two
 * onListFragmentInteraction methods, and Add passenger pairs form data with a ticked seat. The
 * blocking id is passed along from the block call to the quote and the booking. Every request goes
 * through request(); one progress HUD covers whichever call is running, and errors land in
 * txt_status.
 */
package com.ZensaRia.Bus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Bus.adapter.PassangerListAdapter;
import com.ZensaRia.Bus.fragment.BoardingFragment;
import com.ZensaRia.Bus.fragment.DroppingFragment;
import com.ZensaRia.Bus.model.PassangerModel;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.BUS_APIService;
import com.ZensaRia.WebService.Bus_ResponseBean.GetExtraChargesResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatBloackResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatBookResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatMapResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Seats of the bus picked in BusSearchActivity: free seats, boarding and dropping points and the
 * passengers, then the seats are blocked, the extra charges shown and the ticket booked. The
 * total is paid from the wallet.
 */
public class SeatSelectionActivity extends AppCompatActivity implements BoardingFragment.OnListFragmentInteractionListener,
        DroppingFragment.OnListFragmentInteractionListener {

    /**
     * Created once in onCreate and used by all four calls.
     */
    private BUS_APIService bus_apiService;
    /**
     * Shared by every call: shown just before each enqueue and dismissed first thing in both
     * callbacks.
     */
    private KProgressHUD hud;
    /**
     * UserID and Password come from PrefManager and go into every request. boardingId and
     * droppingId stay null until a point list reports a pick, and blockSeats won't send while
     * either is null.
     */
    private String UserID = "", Password = "", date, boardingId, droppingId;
    /**
     * 0 when the intent has no int "RouteScheduleId" extra.
     */
    private int routeScheduleId;
    private LinearLayout ll_seats;
    private EditText ed_passenger_name, ed_age;
    private RadioGroup rg_gender;
    private TextView txt_status;
    private Button btn_book;
    /**
     * Seat boxes in seat-map order: ticked and enabled means chosen but not yet given a passenger,
     * and disabled means already assigned.
     */
    private final ArrayList<CheckBox> seats = new ArrayList<>();
    /**
     * Only ever appended to, in entry order; it becomes the Passengers array of the block request.
     */
    private final ArrayList<PassangerModel> passangerList = new ArrayList<>();
    private PassangerListAdapter passangerListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_seat);
        setTitle("Select Seats");
        // A missing key gives null here, and JSONObject.put with a null value leaves that field
        // out of the request.
        HashMap<String, String> hashMapUserData = new PrefManager(this).getUserDetails();
        UserID = hashMapUserData.get("userId");
        Password = hashMapUserData.get("password");
        routeScheduleId = getIntent().getIntExtra("RouteScheduleId", 0);
        date = getIntent().getStringExtra("date");
        ((TextView) findViewById(R.id.txt_bus)).setText(getIntent().getStringExtra("bus") + "   " + date);

        ll_seats = (LinearLayout) findViewById(R.id.ll_seats);
        ed_passenger_name = (EditText) findViewById(R.id.ed_passenger_name);
        ed_age = (EditText) findViewById(R.id.ed_age);
        rg_gender = (RadioGroup) findViewById(R.id.rg_gender);
        txt_status = (TextView) findViewById(R.id.txt_status);
        btn_book = (Button) findViewById(R.id.btn_book);
        RecyclerView rv_passangers = (RecyclerView) findViewById(R.id.rv_passangers);
        rv_passangers.setLayoutManager(new LinearLayoutManager(this));
        passangerListAdapter = new PassangerListAdapter(this, passangerList);
        rv_passangers.setAdapter(passangerListAdapter);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        bus_apiService = RetrofitBuilder.getClient().create(BUS_APIService.class);

        findViewById(R.id.btn_add_passenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPassanger();
            }
        });
        // Book starts the server chain at blockSeats; a retry after any failure starts there
        // again.
        btn_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockSeats();
            }
        });
        // Called last, since getSeatMap needs hud and bus_apiService from above.
        getSeatMap();
    }

    /**
     * Every call of the bus API is one form field "Request"; Data holds the call's input as JSON
     * text.
     */
    private HashMap<String, String> request(String methodName, JSONObject data) throws JSONException {
        JSONObject baseReqObj = new JSONObject();
        baseReqObj.put("MethodName", methodName);
        baseReqObj.put("UserID", UserID);
        baseReqObj.put("Password", Password);
        // Data is put as a String, so the input is sent as text inside the outer object, e.g. Data
        // holds {"SeatMapInput":{...}} with its quotes escaped.
        baseReqObj.put("Data", data.toString());
        HashMap<String, String> params = new HashMap<>();
        // The whole envelope travels as the string value of a single form field.
        params.put("Request", baseReqObj.toString());
        return params;
    }

    private void getSeatMap() {
        try {
            JSONObject input = new JSONObject();
            input.put("RouteScheduleId", routeScheduleId);
            input.put("JourneyDate", date);
            hud.show();
            // Retrofit runs the call in the background and delivers both callbacks on the main
            // thread, so they may touch views directly.
            bus_apiService.getBusSeatMap(request("GETSEATMAP", new JSONObject().put("SeatMapInput", input))).enqueue(new Callback<GetSeatMapResponseBean>() {
                @Override
                public void onResponse(Call<GetSeatMapResponseBean> call, Response<GetSeatMapResponseBean> response) {
                    hud.dismiss();
                    // Seats appear only for status 1 with output present; a non-2xx reply (null
                    // body), another status or missing output all show the notAvailable text.
                    if (response.body() != null && response.body().getResponseStatus() == 1 && response.body().getSeatMapOutput() != null) {
                        showSeats(response.body().getSeatMapOutput());
                    } else {
                        txt_status.setText(R.string.notAvailable);
                    }
                }

                @Override
                public void onFailure(Call<GetSeatMapResponseBean> call, Throwable t) {
                    hud.dismiss();
                    txt_status.setText(R.string.server_error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showSeats(GetSeatMapResponseBean.SeatMapOutputBean seatMap) {
        // One unticked, enabled check box per available seat, labelled with its seat number; seats
        // not in AvailableSeats get no box.
        for (GetSeatMapResponseBean.SeatMapOutputBean.SeatLayoutDetailsBean.AvailableSeatsBean seat : seatMap.getSeatLayoutDetails().getAvailableSeats()) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(seat.getSeatNo());
            ll_seats.addView(checkBox);
            seats.add(checkBox);
        }
        // The point lists are copied into ArrayLists because newInstance stores them as
        // Serializable arguments. commitAllowingStateLoss lets the replace go through even if the
        // reply arrives after the activity saved its state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.boarding_container, BoardingFragment.newInstance(new ArrayList<>(seatMap.getBoardingPoints())))
                .replace(R.id.dropping_container, DroppingFragment.newInstance(new ArrayList<>(seatMap.getDroppingPoints())))
                .commitAllowingStateLoss();
    }

    /**
     * The passenger takes the first ticked seat that has no passenger yet; that seat is then
     * locked.
     */
    private void addPassanger() {
        // The first ticked, enabled box wins: with seats 3 and 7 ticked and 3 already assigned,
        // the new passenger gets seat 7.
        CheckBox freeSeat = null;
        for (CheckBox seat : seats) {
            if (seat.isChecked() && seat.isEnabled()) {
                freeSeat = seat;
                break;
            }
        }
        // Checks run seat, then name, then age; the first failure returns before anything changes.
        if (freeSeat == null) {
            txt_status.setText("Select a seat for the passenger");
            return;
        }
        if (TextUtils.isEmpty(ed_passenger_name.getText().toString())) {
            ed_passenger_name.setError("Please Enter Name");
            return;
        }
        if (TextUtils.isEmpty(ed_age.getText().toString())) {
            ed_age.setError("Please Enter Age");
            return;
        }
        PassangerModel passanger = new PassangerModel();
        passanger.setPassengerName(ed_passenger_name.getText().toString());
        passanger.setAge(ed_age.getText().toString());
        // Any state but the female button checked, including no selection, gives Male.
        passanger.setGender(rg_gender.getCheckedRadioButtonId() == R.id.rb_female ? "Female" : "Male");
        passanger.setSeatNo(freeSeat.getText().toString());
        passangerList.add(passanger);
        passangerListAdapter.notifyDataSetChanged();
        // Disabling marks the seat as assigned so the next scan skips it; it stays ticked and can
        // no longer be unticked by the user.
        freeSeat.setEnabled(false);
        // Name and age are cleared for the next passenger; the gender choice is kept.
        ed_passenger_name.setText("");
        ed_age.setText("");
        txt_status.setText("");
    }

    private void blockSeats() {
        // Without a passenger, or without both points, only a status message is set and no request
        // goes out.
        if (passangerList.isEmpty()) {
            txt_status.setText("Add a passenger");
            return;
        }
        if (boardingId == null || droppingId == null) {
            txt_status.setText("Choose the boarding and dropping points");
            return;
        }
        try {
            // One object per passenger in entry order; ticked seats that have no passenger are not
            // sent.
            JSONArray passengers = new JSONArray();
            for (PassangerModel passanger : passangerList) {
                passengers.put(new JSONObject().put("PassengerName", passanger.getPassengerName()).put("Age", passanger.getAge())
                        .put("Gender", passanger.getGender()).put("SeatNo", passanger.getSeatNo()));
            }
            JSONObject input = new JSONObject();
            input.put("RouteScheduleId", routeScheduleId);
            input.put("JourneyDate", date);
            input.put("BoardingId", boardingId);
            input.put("DroppingId", droppingId);
            input.put("Passengers", passengers);
            hud.show();
            // Schedule, date, both points and all passengers go in this one call under
            // "BlockSeatInput".
            bus_apiService.getSeatBlock(request("BLOCKSEAT", new JSONObject().put("BlockSeatInput", input))).enqueue(new Callback<GetSeatBloackResponseBean>() {
                @Override
                public void onResponse(Call<GetSeatBloackResponseBean> call, Response<GetSeatBloackResponseBean> response) {
                    hud.dismiss();
                    if (response.body() == null) {
                        txt_status.setText(R.string.server_error);
                    } else if (response.body().getResponseStatus() == 1) {
                        getExtraCharges(response.body().getBlockSeatOutput().getBlockingId());
                    } else {
                        txt_status.setText(response.body().getFailureRemarks());
                    }
                }

                @Override
                public void onFailure(Call<GetSeatBloackResponseBean> call, Throwable t) {
                    hud.dismiss();
                    txt_status.setText(R.string.server_error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * blockingId is final so the dialog's Pay listener can hand the same id to bookSeats.
     */
    private void getExtraCharges(final String blockingId) {
        try {
            hud.show();
            bus_apiService.getExtraCharges(request("GETEXTRACHARGES", new JSONObject().put("ExtraChargesInput", new JSONObject().put("BlockingId", blockingId))))
                    .enqueue(new Callback<GetExtraChargesResponseBean>() {
                        @Override
                        public void onResponse(Call<GetExtraChargesResponseBean> call, Response<GetExtraChargesResponseBean> response) {
                            hud.dismiss();
                            if (response.body() == null) {
                                txt_status.setText(R.string.server_error);
                            } else if (response.body().getResponseStatus() == 1) {
                                // Fare, extra charges and total are shown as the server sent them;
                                // nothing is added up here.
                                GetExtraChargesResponseBean.ExtraChargesOutputBean charges = response.body().getExtraChargesOutput();
                                String rs = getString(R.string.Rs) + " ";
                                new AlertDialog.Builder(SeatSelectionActivity.this)
                                        .setTitle("Confirm Booking")
                                        .setMessage("Fare : " + rs + charges.getTotalFare() + "\nExtra Charges : " + rs + charges.getExtraCharges()
                                                + "\nTotal : " + rs + charges.getTotalAmount() + "\n\nThe total is paid from your wallet.")
                                        .setPositiveButton("Pay", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                bookSeats(blockingId);
                                            }
                                        })
                                        .setNegativeButton("Cancel", null)
                                        .show();
                            } else {
                                txt_status.setText(response.body().getFailureRemarks());
                            }
                        }

                        @Override
                        public void onFailure(Call<GetExtraChargesResponseBean> call, Throwable t) {
                            hud.dismiss();
                            txt_status.setText(R.string.server_error);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bookSeats(String blockingId) {
        try {
            hud.show();
            // The booking request carries only the blocking id from the block step.
            bus_apiService.getSeatBoock(request("BOOKSEAT", new JSONObject().put("BookSeatInput", new JSONObject().put("BlockingId", blockingId))))
                    .enqueue(new Callback<GetSeatBookResponseBean>() {
                        @Override
                        public void onResponse(Call<GetSeatBookResponseBean> call, Response<GetSeatBookResponseBean> response) {
                            hud.dismiss();
                            if (response.body() == null) {
                                txt_status.setText(R.string.server_error);
                            } else if (response.body().getResponseStatus() == 1) {
                                // Book is disabled only after a successful booking; after any
                                // failure it stays enabled for a new try.
                                btn_book.setEnabled(false);
                                // The success text shows the BookingId and PNR from BookingOutput,
                                // labelled with R.string.pnrNumber.
                                txt_status.setText("Ticket Booked\nBooking Id : " + response.body().getBookingOutput().getBookingId()
                                        + "\n" + getString(R.string.pnrNumber) + " : " + response.body().getBookingOutput().getPNRNo());
                            } else {
                                txt_status.setText(response.body().getFailureRemarks());
                            }
                        }

                        @Override
                        public void onFailure(Call<GetSeatBookResponseBean> call, Throwable t) {
                            hud.dismiss();
                            txt_status.setText(R.string.server_error);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListFragmentInteraction(GetSeatMapResponseBean.SeatMapOutputBean.BoardingPointsBean item) {
        // Reported by BoardingFragment's list; a later pick replaces the earlier one.
        boardingId = item.getBoardingId();
    }

    @Override
    public void onListFragmentInteraction(GetSeatMapResponseBean.SeatMapOutputBean.DroppingPointsBean item) {
        // Reported by DroppingFragment's list; a later pick replaces the earlier one.
        droppingId = item.getDroppingId();
    }
}
