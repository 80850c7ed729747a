/*
 * Shows the balance text held in AppController.msg and lets the user ask for a new balance by SMS.
 * onCreateView asks for RECEIVE_SMS if it is not yet granted, and the button builds
 * AppController.longcode followed by " CB" and passes it to sendMessage, which opens the messaging
 * app with that body. onResume rereads AppController.msg, so a value changed while the fragment
 * was in the background shows when it returns.
 */
package com.ZensaRia.OfflineRecharge;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;

public class OfflineBalanceCheck extends Fragment {

    /**
     * Request code for the RECEIVE_SMS prompt, which is raised on the host activity, so the answer
     * is delivered to that activity.
     */
    private static final int PERMISSIONS_REQUEST_RECEIVE_SMS = 1;
    private Button btnBalCheck;
    private TextView balanceAmt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.balance_check_layout, container, false);

        btnBalCheck = (Button) rootView.findViewById(R.id.checkBalance);
        balanceAmt = (TextView) rootView.findViewById(R.id.balanceAmount);
        balanceAmt.setText(AppController.msg);
        // The reply comes back by SMS, which a phone hands to OfflineRecharge.SmsReceiver only once
        // RECEIVE_SMS is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECEIVE_SMS},
                    PERMISSIONS_REQUEST_RECEIVE_SMS);
        }

        btnBalCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = AppController.longcode + " CB";
                sendMessage("9000000000", msg);
            }
        });
        return rootView;
    }


    /**
     * Opens the default messaging app through ACTION_SENDTO with the smsto number and the sms_body
     * extra filled in; the user still has to press send, so this call alone sends nothing.
     */
    public void sendMessage(String Contact, String msg) {
        Uri uri = Uri.parse("smsto:" + Contact);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", msg);
        startActivity(it);
    }

    @Override
    public void onResume() {
        super.onResume();
        balanceAmt.setText(AppController.msg);
    }
}
