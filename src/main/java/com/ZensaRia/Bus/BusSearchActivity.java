/*
 * Shows the buses of one search result, handed over whole in the launching intent, and starts seat
 * selection for the bus tapped. Route and date come from extras and fill the title and header.
 * Each available bus becomes one inflated row in ll_buses, and each row's listener carries the
 * date and that bus's own values on to SeatSelectionActivity.
 */
package com.ZensaRia.Bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.R;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSearchBusResponseBean;

/**
 * Buses found by the search of HomeFragmentBus ("AllData"), for the route and date it passes.
 * Picking a bus opens its seats.
 */
public class BusSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_search);
        final String date = getIntent().getStringExtra("date");
        setTitle(getIntent().getStringExtra("route"));
        ((TextView) findViewById(R.id.txt_route)).setText(getIntent().getStringExtra("route"));
        ((TextView) findViewById(R.id.txt_date)).setText(date);

        // If the extra is missing or any level down to the bus list is null, the guard skips the
        // loop and the screen shows no rows and no message.
        GetSearchBusResponseBean allData = (GetSearchBusResponseBean) getIntent().getSerializableExtra("AllData");
        LinearLayout ll_buses = (LinearLayout) findViewById(R.id.ll_buses);
        if (allData != null && allData.getSearchOutput() != null && allData.getSearchOutput().getAvailableBuses() != null) {
            for (final GetSearchBusResponseBean.SearchOutputBean.AvailableBusesBean bus : allData.getSearchOutput().getAvailableBuses()) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.simple_text_view, ll_buses, false);
                // A row has the company and bus type on its first line, then for example "21:00 -
                // 06:00   Seats : 12" followed by the R.string.Rs label and 550.
                row.setText(bus.getCompanyName() + " (" + bus.getBusType() + ")\n" + bus.getDepartureTime() + " - " + bus.getArrivalTime()
                        + "   Seats : " + bus.getAvailableSeats() + "   " + getString(R.string.Rs) + " " + bus.getFare());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BusSearchActivity.this, SeatSelectionActivity.class);
                        // SeatSelectionActivity reads this with getIntExtra defaulting to 0, so
                        // the id only arrives if it is put here as an int.
                        intent.putExtra("RouteScheduleId", bus.getRouteScheduleId());
                        intent.putExtra("date", date);
                        intent.putExtra("bus", bus.getCompanyName());
                        startActivity(intent);
                    }
                });
                ll_buses.addView(row);
            }
        }
    }
}
