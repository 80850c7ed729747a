package com.ZensaRia.OfflineRecharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.ZensaRia.Controller.AppController;

/**
 * Receives incoming SMS (declared in the manifest for SMS_RECEIVED): the text of a message from the
 * number the offline screens write to (AppController.sendMsg) is kept in AppController.msg, which
 * OfflineBalanceCheck shows.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = null;
        StringBuilder text = new StringBuilder();
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            from = sms.getOriginatingAddress();
            text.append(sms.getMessageBody());
        }
        if (from != null && from.endsWith(AppController.sendMsg)) {
            AppController.msg = text.toString();
        }
    }
}
