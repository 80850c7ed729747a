package com.ZensaRia.Flight_Package.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Flight_Package.Fragment.Flight_Main_Fragment;
import com.ZensaRia.R;

/**
 * Hosts Flight_Main_Fragment in contact_Flight.
 */
public class Flight_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight__main);

        // Runs on every onCreate, including recreation, replacing any restored fragment with a new
        // one.
        replaceFragment(new Flight_Main_Fragment());

    }



    private void replaceFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction().replace(R.id.contact_Flight,fragment).commit();
    }



}
