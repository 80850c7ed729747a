package com.ZensaRia.OfflineRecharge;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ZensaRia.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J48: the offline recharge fragments hand an SMS to the phone's SMS app. */
@RunWith(RobolectricTestRunner.class)
public class OfflineRechargeTest {

    private static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    private static void type(AppCompatActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void dthRechargeIsSentAsAnSms() {
        AppCompatActivity a = host(new OfflineDTH());
        ((MaterialSpinner) a.findViewById(R.id.operator_name)).setSelectedIndex(5);
        type(a, R.id.input_dth_number, "1234567890");
        type(a, R.id.input_amount, "300");
        type(a, R.id.input_tpass, "1234");
        a.findViewById(R.id.dthrecharge).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:9000000000", sms.getDataString());
        assertEquals("DI TSD 1234567890 300 1234", sms.getStringExtra("sms_body"));
    }

    @Test
    public void transferNeedsAFourCharacterPassword() {
        AppCompatActivity a = host(new OfflineBalanceTransfer());
        type(a, R.id.input_mobile_number, "9876500002");
        type(a, R.id.input_amount, "50");
        type(a, R.id.input_tpass, "12");
        a.findViewById(R.id.balanceTransfer).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Enter 4 digit Transaction Password", ShadowToast.getTextOfLatestToast());
        type(a, R.id.input_tpass, "1234");
        a.findViewById(R.id.balanceTransfer).performClick();
        assertEquals("ER TF 9876500002 50 1234", shadowOf(a).getNextStartedActivity().getStringExtra("sms_body"));
    }
}
