// Stand-in for the AEPS device SDK (com.aeps.cyrus_aeps_lib), written from the app's calls: HomeFragment
// starts this screen for a result (request 1) and reads the extra "MESSAGE". No fingerprint device can be
// driven here, so it finishes at once with RESULT_CANCELED and a failure message.
package com.aeps.cyrus_aeps_lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DeshboradActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("MESSAGE", "No biometric device is available");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
