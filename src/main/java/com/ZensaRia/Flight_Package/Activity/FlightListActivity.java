/*
 * Hosts the flight search results for the trip held in AppController.selectedAdult_Flight_List.
 * Trip type 1 shows FlightListFragment, 2 shows the round-trip list and 3 shows the multi-city
 * list; any other value adds no fragment. bindView runs first and fills the toolbar with the route
 * and a date-and-passenger summary. For multi-city trips it takes both from
 * AppController.modelBeanList rather than from the selection.
 */
package com.ZensaRia.Flight_Package.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Fragment.FlightListFragment;
import com.ZensaRia.Flight_Package.Fragment.FlightMultiCityListFragment;
import com.ZensaRia.Flight_Package.Fragment.FlightRoundTripListFragment;
import com.ZensaRia.Flight_Package.model.MultiCitySelectedModelBean;
import com.ZensaRia.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FlightListActivity extends AppCompatActivity {


    private KProgressHUD hud;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_list);
        bindView();
        // bindView runs before the fragment is added, so the toolbar is configured when the list
        // appears.
        if (AppController.selectedAdult_Flight_List.getTripType() == 1) {
            replaceFragment(new FlightListFragment());
        } else if (AppController.selectedAdult_Flight_List.getTripType() == 2) {
            replaceFragment(new FlightRoundTripListFragment());
        } else if (AppController.selectedAdult_Flight_List.getTripType() == 3) {
            replaceFragment(new FlightMultiCityListFragment());
        }
    }



    /**
     * The whole body is inside try/catch, so any exception is printed and the remaining toolbar
     * setup is skipped instead of crashing the activity.
     */
    private void bindView() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FlightListActivity.this.finish();
                }
            });

            // getSupportActionBar returns the toolbar just installed by setSupportActionBar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);


            TextView toolbar_title = findViewById(R.id.toolbar_title);
            TextView toolbar_Date = findViewById(R.id.toolbar_Date);

            // Stored dates are parsed as dd/MM/yyyy in the US locale and shown as day, short month
            // name and two-digit year; this formatter has no locale, so the month name follows the
            // device default.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


            String date = "";
            String Destdate = "";
            // One-way trips leave Destdate empty; only a round trip (type 2) also has a return
            // date.
            if (AppController.selectedAdult_Flight_List.getTripType() == 1 || AppController.selectedAdult_Flight_List.getTripType() == 2) {
                date = AppController.selectedAdult_Flight_List.getDepartDate();

                if (AppController.selectedAdult_Flight_List.getTripType() == 2) {
                    Destdate = AppController.selectedAdult_Flight_List.getDestinationDate();
                }

            } else if (AppController.selectedAdult_Flight_List.getTripType() == 3) {

                // The summary spans the multi-city journey from the first leg's date to the last
                // leg's; an empty leg list throws here and is caught by the outer catch.
                date = AppController.modelBeanList.get(0).getDate();
                Destdate = AppController.modelBeanList.get(AppController.modelBeanList.size() - 1).getDate();
            }

            Date d = null;
            // D defaults to the current time because parsing an empty Destdate throws, but D is
            // only printed when Destdate is non-empty.
            Date D = new Date();
            try {
                d = simpleDateFormat.parse(date);
                D = simpleDateFormat.parse(Destdate);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Two adults and one child give "...|2 Adults, 1 Child". The child and infant parts
            // follow after a comma separator.
            String Date = sdf.format(d) + " " + (!Destdate.isEmpty() ? "|" + sdf.format(D) : "") + "|"  + AppController.selectedAdult_Flight_List.getAdults() + " " + (AppController.selectedAdult_Flight_List.getAdults() > 1 ? "Adults" : "Adult") + (AppController.selectedAdult_Flight_List.getChildrens() > 0 ? ", " + AppController.selectedAdult_Flight_List.getChildrens() + " Child" : "") + (AppController.selectedAdult_Flight_List.getInfant() > 0 ? ", " + AppController.selectedAdult_Flight_List.getInfant() + " Infant" : "");

            toolbar_Date.setText(Date);

            // One-way and round trips show "source - destination" using the airport names.
            if (AppController.selectedAdult_Flight_List.getTripType() == 1 || AppController.selectedAdult_Flight_List.getTripType() == 2) {

                toolbar_title.setText(AppController.selectedAdult_Flight_List.getSourceAirportName() + " - " + AppController.selectedAdult_Flight_List.getToAirportName());
            } else if (AppController.selectedAdult_Flight_List.getTripType() == 3) {
                String title = "";
                // The title is the first leg's source, then each leg's destination. For
                // example, legs A-B, B-C, C-D give "A-B-C-D".
                for (MultiCitySelectedModelBean modelBeanList : AppController.modelBeanList) {

                    if (title.isEmpty()) {
                        title += modelBeanList.getSourceName() + "-" + modelBeanList.getDestinationName();
                    } else {
                        title += "-" + modelBeanList.getDestinationName();
                    }
                }
                toolbar_title.setText(title);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * replace swaps out whatever is in frame_flight_list; it is called on every onCreate.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_flight_list, fragment).commit();
    }
}
