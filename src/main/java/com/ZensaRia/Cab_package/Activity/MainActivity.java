/*
 * Opens the cab section. It copies the saved login into the static AppController fields first,
 * then wires the history link, then places CabMainFragment. The static values outlive this
 * activity until something overwrites them.
 */
package com.ZensaRia.Cab_package.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Cab_package.Fragment.CabMainFragment;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import java.util.HashMap;

/**
 * Cab home: hosts CabMainFragment in contact_Cab and opens the booking history. The cab screens
 * send AppController.UserID and Password, set here from the logged-in user.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_main);
        setTitle("Cab");

        // Done before the fragment transaction, so the fragment's code finds the credentials
        // already set.
        HashMap<String, String> userDetails = new PrefManager(this).getUserDetails();
        AppController.UserID = userDetails.get("userId");
        AppController.Password = userDetails.get("password");

        findViewById(R.id.txtBookingHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CabBookingHistoryActivity.class));
            }
        });
        // replace swaps out whatever is in contact_Cab; commit applies the change after onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.contact_Cab, new CabMainFragment()).commit();
    }
}
