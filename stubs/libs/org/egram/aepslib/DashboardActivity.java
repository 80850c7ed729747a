// Stand-in for the AEPS device SDK (org.egram.aepslib), written from the app's calls: HomeFragment starts
// this screen for a result (request INTENT_CODE) and reads the extras "StatusCode" and "Message". No
// fingerprint device can be driven here, so it finishes at once with RESULT_CANCELED and a failure message.
package org.egram.aepslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DashboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("StatusCode", "ERR");
        result.putExtra("Message", "No biometric device is available");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
