/*
 * Hosts the PIN step in the content_main_pin container. If a PIN is stored, it greets the user by
 * the stored first name and adds MpinLoginFragment. Otherwise it titles the screen "Create PIN"
 * and adds SetMpinFragment.
 */
package com.ZensaRia.Activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Bus.fragment.MpinLoginFragment;
import com.ZensaRia.Bus.fragment.SetMpinFragment;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

public class MpinActivty extends AppCompatActivity {

    PrefManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin_activty);

        pref = new PrefManager(getApplicationContext());
        // Only null or an empty string count as no PIN; any other stored value, even whitespace,
        // leads to the login fragment.
        if (pref.getMpin() != null && !pref.getMpin().equalsIgnoreCase("") )
        {
            getSupportActionBar().setTitle("Hello, "+pref.getUserDetails().get("firstName"));
            getSupportFragmentManager().beginTransaction().add(R.id.content_main_pin, new MpinLoginFragment()).commit();

        }
        else
        {
            getSupportActionBar().setTitle("Create PIN");
            getSupportFragmentManager().beginTransaction().add(R.id.content_main_pin, new SetMpinFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
