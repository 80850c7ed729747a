/*
 * Shows the activity_flight_seat layout and does nothing else.
 */
package com.ZensaRia.Flight_Package.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.R;

public class FlightSeatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_seat);
    }
}
