/*
 * Shows the activity_categories layout and adds no behaviour of its own.
 */
package com.ZensaRia.Shopping;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.R;

public class CategoriesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

    }
}
