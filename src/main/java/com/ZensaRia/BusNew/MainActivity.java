/*
 * Lists the member's bus bookings. onCreate binds the list container, the status line, PrefManager
 * and the spinner once. Each onResume posts a JSON GetBookingHistory request through
 * RetrofitBuilder and BUS_APIService. The callback writes a server error, the server's status or
 * an empty-list message to txt_status, or else inflates one clickable TextView per booking, each
 * capturing its own booking for the click.
 */
package com.ZensaRia.BusNew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.BusNew.Bus_ResponseBean.GetBookingHistoryResponseBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bus bookings of the member (dashboard tile "Bus"). Picking one opens its ticket with the extras
 * TicketDetailsActivity reads.
 */
public class MainActivity extends AppCompatActivity {

    private LinearLayout ll_bookings;
    private TextView txt_status;
    private PrefManager prefManager;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_bookings);
        setTitle("Bus Bookings");
        ll_bookings = (LinearLayout) findViewById(R.id.ll_bookings);
        txt_status = (TextView) findViewById(R.id.txt_status);
        prefManager = new PrefManager(this);
        // Created once and reused: shown before each request and dismissed in both callbacks.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
    }

    /**
     * Reloaded on every return, so a ticket cancelled meanwhile shows its new status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JSONObject json = new JSONObject();
        try {
            json.put("methodname", "GetBookingHistory");
            // With org.json, putting a null value removes the key, so a missing saved userId or
            // password just leaves that key out of the body.
            json.put("userid", prefManager.getUserDetails().get("userId"));
            json.put("password", prefManager.getUserDetails().get("password"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();
        // The JSON text is sent as the raw request body with a UTF-8 JSON content type, not as
        // form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can update the views directly.
        RetrofitBuilder.getClient().create(BUS_APIService.class).getBookingHistory(requestBody).enqueue(new Callback<GetBookingHistoryResponseBean>() {
            @Override
            public void onResponse(Call<GetBookingHistoryResponseBean> call, Response<GetBookingHistoryResponseBean> response) {
                hud.dismiss();
                // Cleared in every response branch, so an error reply leaves no rows from an
                // earlier load; onFailure does not clear, so old rows stay beside the error text.
                ll_bookings.removeAllViews();
                // The null-body case is checked first so the later branches can dereference the
                // body; Retrofit leaves the body null on a non-2xx HTTP reply.
                if (response.body() == null) {
                    txt_status.setText(R.string.server_error);
                } else if (!response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                    txt_status.setText(response.body().getStatus());
                } else if (response.body().getData() == null || response.body().getData().isEmpty()) {
                    txt_status.setText("No bookings yet");
                } else {
                    txt_status.setText("");
                    // final so each row's anonymous listener captures its own booking.
                    for (final GetBookingHistoryResponseBean.DataBean booking : response.body().getData()) {
                        TextView row = (TextView) getLayoutInflater().inflate(R.layout.simple_text_view, ll_bookings, false);
                        // Example: source "A", destination "B", date "D" and status "Booked" give
                        // "A to B", a line break, then "D   Booked" with three spaces.
                        row.setText(booking.getSourceCity() + " to " + booking.getDestinationCity() + "\n" + booking.getBookingDate() + "   " + booking.getBookingStatus());
                        row.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, TicketDetailsActivity.class);
                                // The same id goes under two keys that differ only in case; extras
                                // are looked up case-sensitively, so renaming either key changes
                                // what the ticket screen finds.
                                intent.putExtra("bookingid", booking.getBookingId());
                                intent.putExtra("BookingID", booking.getBookingId());
                                intent.putExtra("BookingStatus", booking.getBookingStatus());
                                intent.putExtra("BookingResponse", booking.getBookingResponse());
                                intent.putExtra("CancelledResponse", booking.getCancelledResponse());
                                intent.putExtra("BookingDate", booking.getBookingDate());
                                intent.putExtra("TransportId", booking.getTransportId());
                                startActivity(intent);
                            }
                        });
                        ll_bookings.addView(row);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBookingHistoryResponseBean> call, Throwable t) {
                // Reached on network errors and on replies Gson cannot convert.
                hud.dismiss();
                txt_status.setText(R.string.server_error);
            }
        });
    }
}
