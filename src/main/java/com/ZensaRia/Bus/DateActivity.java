/*
 * Lets the user pick a journey date from today on and, when Done is pressed, hands it back to the
 * caller in two forms and closes.
 */
package com.ZensaRia.Bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Bus.fragment.HomeFragmentBus;
import com.ZensaRia.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Travel date picker of the bus search. Returns HomeFragmentBus.DATE_RESULT_CODE with "Date"
 * (MM/dd/yyyy, as the search sends it) and "Date_Long" (the date in milliseconds).
 */
public class DateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);
        setTitle("Date of Journey");
        final DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.getInstance keeps the current time of day, so only year, month and day
                // come from the picker. Both use 0-based months: picking 5 March gives getMonth()
                // 2, which Calendar reads as March and which is formatted as 03/05.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                Intent intent = new Intent();
                // Locale.ENGLISH keeps the digits ASCII whatever the device language.
                intent.putExtra("Date", new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(calendar.getTime()));
                intent.putExtra("Date_Long", calendar.getTimeInMillis());
                setResult(HomeFragmentBus.DATE_RESULT_CODE, intent);
                finish();
            }
        });
    }
}
