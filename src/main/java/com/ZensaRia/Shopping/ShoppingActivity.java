/*
 * Shows the activity_shopping layout; in the shown code it holds no state and handles no input.
 */
package com.ZensaRia.Shopping;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.R;

public class ShoppingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
    }
}
