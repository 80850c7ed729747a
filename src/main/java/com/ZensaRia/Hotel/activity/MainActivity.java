package com.ZensaRia.Hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Hotel.fragment.MainFragment;
import com.ZensaRia.R;

/**
 * Hotel home, opened from the dashboard's hotel tile and again after a booking: hosts MainFragment
 * (the search) and opens the booking history.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_main);
        setTitle("Hotel");

        findViewById(R.id.txtBookingHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, BookingHistoryActivity.class));
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.contact_Hotel, new MainFragment()).commit();
        }
    }
}
