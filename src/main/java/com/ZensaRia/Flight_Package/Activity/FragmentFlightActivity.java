/*
 * Generic host that shows one flight screen chosen by the int extra "type": 1 baggage, 2 flight
 * details, 3 booking list, 4 ticket. Each choice also sets the matching toolbar title. A missing
 * or unknown type (default 0) adds no fragment and leaves the title unset.
 */
package com.ZensaRia.Flight_Package.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Flight_Package.Fragment.BaggageFragment;
import com.ZensaRia.Flight_Package.Fragment.BookingListFragment;
import com.ZensaRia.Flight_Package.Fragment.FlightInformationFragment;
import com.ZensaRia.Flight_Package.Fragment.FlightTicketFragment;
import com.ZensaRia.R;

public class FragmentFlightActivity extends AppCompatActivity {
    private TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must run before setContentView so the layout inflates with the no-action-bar
        // theme; only the baggage screen uses it.
        if (getIntent().getIntExtra("type", 0) == 1) {
            setTheme(R.style.AppThemeFlightNoActionBar);
        }
        setContentView(R.layout.activity_fragment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The same "type" extra is read again here, so the theme choice and the fragment choice
        // always agree.
        replactFramgnet(getIntent().getIntExtra("type", 0));


    }

    private void replactFramgnet(int type) {

        if (type == 1) {
            BaggageFragment baggageFragment = new BaggageFragment();
            Bundle bundle = new Bundle();
            // The string extra "type1" is forwarded to BaggageFragment under the argument key
            // "type", which is separate from the int "type" used to pick the screen.
            bundle.putString("type", getIntent().getStringExtra("type1"));
            baggageFragment.setArguments(bundle);
            replaceFragment(baggageFragment);

            toolbar_title.setText("Baggage");
        } else if (type == 2) {

            replaceFragment(new FlightInformationFragment());
            toolbar_title.setText("Flight Details");
        } else if (type == 3) {
            replaceFragment(new BookingListFragment());
            toolbar_title.setText("Flight Booking");
        }else if (type == 4){
            replaceFragment(new FlightTicketFragment());
            toolbar_title.setText("Flight Booking Ticket");
        }
    }


    /**
     * replace leaves a single fragment in content_Frame and adds nothing to the back stack.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_Frame, fragment).commit();
    }
}
