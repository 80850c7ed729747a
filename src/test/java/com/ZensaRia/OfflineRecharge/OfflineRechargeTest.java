/*
 * Checks the offline recharge fragments, which send their requests as SMS through the phone's
 * messaging app, and the balance screen that shows an SMS reply. Each fragment is hosted in a bare
 * AppCompatActivity. The test reads the ACTION_SENDTO intent the fragment starts: its smsto number
 * and the sms_body built from the typed fields. For the balance check, SMS_RECEIVED broadcasts are
 * built from GSM deliver PDUs, and the screen must show only the message from the offline number.
 */
package com.ZensaRia.OfflineRecharge;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Activitys.FragmentHostActivity;
import com.ZensaRia.Activitys.MainActivity;
import com.ZensaRia.AppTest;
import com.ZensaRia.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline recharge fragments hand an SMS to the phone's SMS app; the balance reply comes back by SMS. */
public class OfflineRechargeTest extends AppTest {

    /**
     * commitNow attaches the fragment synchronously, so its views can be found in the activity as
     * soon as this returns.
     */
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
        // The body is the operator prefix followed by the typed number, amount and transaction
        // password, separated by single spaces.
        assertEquals("DI TSD 1234567890 300 1234", sms.getStringExtra("sms_body"));
    }

    @Test
    public void transferNeedsAFourCharacterPassword() {
        AppCompatActivity a = host(new OfflineBalanceTransfer());
        type(a, R.id.input_mobile_number, "9876500002");
        type(a, R.id.input_amount, "50");
        // A two-character password is rejected with a toast, and no SMS intent is started.
        type(a, R.id.input_tpass, "12");
        a.findViewById(R.id.balanceTransfer).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Enter 4 digit Transaction Password", ShadowToast.getTextOfLatestToast());
        type(a, R.id.input_tpass, "1234");
        a.findViewById(R.id.balanceTransfer).performClick();
        assertEquals("ER TF 9876500002 50 1234", shadowOf(a).getNextStartedActivity().getStringExtra("sms_body"));
    }

    /** The network delivers a text message from a number, as the phone's radio hands it to the apps. */
    private static void receive(String from, String text) {
        // getDeliverPdu returns the encoded TPDU. The broadcast's pdus extra holds one array per
        // message part, here a single one.
        byte[] tpdu = com.android.internal.telephony.gsm.SmsMessage.getDeliverPdu(null, from, text,
                System.currentTimeMillis()).encodedMessage;
        // the PDU begins with the service centre's address, here none (length 0)
        byte[] pdu = new byte[tpdu.length + 1];
        System.arraycopy(tpdu, 0, pdu, 1, tpdu.length);
        // The broadcast goes through the application context, and idling the main looper runs the
        // registered receivers before this method returns.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", SmsMessage.FORMAT_3GPP));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void balanceReplyFromTheOfflineNumberIsShownOnTheBalanceScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        waitUntil(() -> menu.findItem(R.id.action_offline_balance_check) != null);
        // The first tap finds RECEIVE_SMS not granted and asks for it, so no reply can be read
        // until it is given.
        assertTrue(menu.performIdentifierAction(R.id.action_offline_balance_check, 0));
        FragmentHostActivity asking = next(main, FragmentHostActivity.class);
        assertArrayEquals(new String[]{Manifest.permission.RECEIVE_SMS},
                shadowOf(asking).getLastRequestedPermission().requestedPermissions);

        // With the permission granted, one reply arrives from the offline number and one from
        // another sender; only the first may reach the balance screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        receive("9000000000", "ER Bal Rs 5000.00");
        receive("9876500002", "see you at 5");
        assertTrue(menu.performIdentifierAction(R.id.action_offline_balance_check, 0));
        FragmentHostActivity balance = next(main, FragmentHostActivity.class);
        // The second tap requests no permission and shows the reply's full text.
        assertNull(shadowOf(balance).getLastRequestedPermission());
        assertEquals("ER Bal Rs 5000.00", ((TextView) balance.findViewById(R.id.balanceAmount)).getText().toString());
    }
}
