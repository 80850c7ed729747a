/*
 * Builds a data card recharge command from the card number, the operator chosen in the spinner, an
 * amount and a 4-character transaction password, then opens the messaging app with it prefilled.
 * The spinner starts with a prompt entry, so the selected index minus one picks the operator code.
 * Checks run in the order card number, operator, password length, amount, and each failure ends
 * the click with an error or toast.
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

public class OfflineDataCard extends Fragment {

    private String dataCardNo,amount,tpass,msg;
    private TextInputEditText editDataCardNo,editRechargeAmt,editTPass;
    private MaterialSpinner operator;
    private Button btn_recharge;
    String[] operatorName = {"Select Operator",
            "MTS Mblaze","MTS Mbrowse","Reliance NetConnect 1X","Reliance NetConnect 3G",
            "Reliance NetConnect+","Tata Photon Whiz","Tata Photon+",};
    /**
     * Lines up with operatorName minus its first prompt entry: spinner item i uses operCode[i -
     * 1], so both arrays must change together.
     */
    String[] operCode={"MTM","MTW","RN","RNG","RNC","TPW","TPP"};
    private ArrayList<String> operatorlist = new ArrayList<String>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.offline_datacard_layout, container, false);
        operator = (MaterialSpinner) rootView.findViewById(R.id.operator_name);
        editDataCardNo= (TextInputEditText) rootView.findViewById(R.id.input_datacard_number);
        editRechargeAmt= (TextInputEditText) rootView.findViewById(R.id.input_amount);
        editTPass= (TextInputEditText) rootView.findViewById(R.id.input_tpass);
        btn_recharge= (Button) rootView.findViewById(R.id.datacardrecharge);
        Collections.addAll(operatorlist, operatorName);
        operator.setItems(operatorlist);

        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataCardNo= editDataCardNo.getText().toString().trim();
                amount= editRechargeAmt.getText().toString().trim();
                tpass= editTPass.getText().toString().trim();
                // Index 0 is the "Select Operator" prompt, which the check below turns into a
                // toast instead of a message.
                int position1=operator.getSelectedIndex();
                if (validateMobile())
                {
                    if (position1 != 0){
                        // Only the length is compared, so any four characters pass; a wrong length
                        // shows a toast and leaves the fields as they are.
                        if (tpass.length() == 4)
                        {
                            if (validateAmount())
                            {
                                // Choosing "Tata Photon+" gives index 7, so operCode[6], "TPP".
                                String code=(operCode[position1-1]);
                                // For number 1234567890, amount 199 and password 1234 this yields
                                // "DI TPP 1234567890 199 1234"; no AppController.longcode prefix
                                // is added.
                                msg = "DI " + code + " " + dataCardNo + " " + amount + " " + tpass;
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
     * Empty text fails; otherwise PhoneNumberUtils.isGlobalPhoneNumber decides, and a failure
     * marks the data card field with an error.
     */
    private boolean validateMobile() {
        if (!TextUtils.isEmpty(dataCardNo) && PhoneNumberUtils.isGlobalPhoneNumber(dataCardNo)) {
            return true;
        }
        editDataCardNo.setError("Not a Valid Mobile Number");
        return false;
    }


    /**
     * Hands the body to the messaging app through ACTION_SENDTO; the user must still press send
     * for anything to go out.
     */
    public void sendMessage(String Contact,String msg)
    {
        Uri uri=Uri.parse("smsto:"+Contact);
        Intent it= new Intent(Intent.ACTION_SENDTO,uri);
        it.putExtra("sms_body",msg);
        startActivity(it);
    }

}
