/*
 * Entry screen for flights: it hosts Flight_Main_Fragment in the contact_Flight container. It also
 * offers a menu whose bookings item opens FragmentFlightActivity with type 3.
 */
package com.ZensaRia.Flight_Package.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Flight_Package.Fragment.Flight_Main_Fragment;
import com.ZensaRia.R;

public class Flight_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight__main);

        // Adds the fragment only on first creation; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            replaceFragment(new Flight_Main_Fragment());
        }

    }



    // The bookings made so far (FragmentFlightActivity type 3) open from this screen's menu.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.flight_main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the bookings item as handled; every other item falls through to the
        // default handling.
        if (item.getItemId() == R.id.action_FlightBookings) {
            startActivity(new Intent(this, FragmentFlightActivity.class).putExtra("type", 3));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * replace clears anything already in contact_Flight, so the container holds only this
     * fragment.
     */
    private void replaceFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction().replace(R.id.contact_Flight,fragment).commit();
    }



}
