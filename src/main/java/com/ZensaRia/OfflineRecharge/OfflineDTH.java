/*
 * Builds a DTH recharge command from a card number, an operator chosen in the spinner, an amount
 * and a 4-character transaction password, then opens the messaging app with it. The spinner's
 * first item is a prompt, so operator names from index 1 onward line up with operCode shifted by
 * one. Checks run in the order card number, operator, password length, amount, and the first
 * failure stops the rest.
 */
package com.ZensaRia.OfflineRecharge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ZensaRia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Collections;

public class OfflineDTH extends Fragment {

    private String dthNo,amount,tpass,msg;
    private TextInputEditText editDthNo,editTPass,editRechargeAmt;
    private MaterialSpinner operator;
    private Button btn_recharge;
    String[] operatorName = {"Select Operator",
            "Airtel","Dish TV","reliance Digital","Sun","Tata Sky","Videocon DTH",};

    /**
     * Must stay in the same order as operatorName after its first entry, since operCode[i - 1] is
     * the code for spinner item i.
     */
    String[] operCode={"ATD","DTD","BTD","SD","TSD","VDD"};
    private ArrayList<String> operatorlist = new ArrayList<String>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.offline_dth_layout, container, false);
        operator = (MaterialSpinner) rootView.findViewById(R.id.operator_name);
        editDthNo= (TextInputEditText) rootView.findViewById(R.id.input_dth_number);
        editTPass= (TextInputEditText) rootView.findViewById(R.id.input_tpass);
        editRechargeAmt= (TextInputEditText) rootView.findViewById(R.id.input_amount);
        btn_recharge= (Button) rootView.findViewById(R.id.dthrecharge);
        Collections.addAll(operatorlist, operatorName);
        operator.setItems(operatorlist);

        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dthNo= editDthNo.getText().toString().trim();
                amount= editRechargeAmt.getText().toString().trim();
                tpass= editTPass.getText().toString().trim();
                // Index 0 is the "Select Operator" prompt and is rejected below with a toast.
                int position1=operator.getSelectedIndex();
                if (validateMobile())
                {
                    if (position1 != 0){
                        if (tpass.length() == 4)
                        {
                            if (validateAmount())
                            {
                                // Selecting "Dish TV" gives index 2 and so operCode[1], "DTD".
                                String code=(operCode[position1-1]);
                                // For card 1234567890, amount 300 and password 1234 this gives "DI
                                // DTD 1234567890 300 1234"; unlike the balance fragments, no
                                // AppController.longcode prefix is added.
                                msg =  "DI " + code + " " + dthNo + " " + amount + " " + tpass;
                                sendMessage("9000000000", msg);
                            }
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "Enter 4 digit Transaction Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(), "Select Operator", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return rootView;
    }

    private boolean validateAmount() {
        if (!TextUtils.isEmpty(amount))
            return true;

        editRechargeAmt.setError("Amount can't be blank");
        return false;
    }

    /**
     * Holds the DTH card number to the same PhoneNumberUtils.isGlobalPhoneNumber rule used for
     * mobile numbers, and empty text fails before that rule is tried.
     */
    private boolean validateMobile() {
        if (!TextUtils.isEmpty(dthNo) && PhoneNumberUtils.isGlobalPhoneNumber(dthNo)) {
            return true;
        }
        editDthNo.setError("Enter Valid DTH Card number");
        return false;
    }


    /**
     * Opens the messaging app with the body prefilled; sending is left to the user.
     */
    public void sendMessage(String Contact,String msg)
    {
        Uri uri=Uri.parse("smsto:"+Contact);
        Intent it= new Intent(Intent.ACTION_SENDTO,uri);
        it.putExtra("sms_body",msg);
        startActivity(it);
    }
}
