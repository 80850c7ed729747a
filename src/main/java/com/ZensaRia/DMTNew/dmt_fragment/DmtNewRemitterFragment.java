/*
 * Shows the current remitter's details from the shared record AppController.dataBeanNew and lets
 * the user submit Aadhar and PAN numbers for KYC through a dialog. A valid submit posts an
 * "uploadkyc" request through BaseFragment.execute. A "TXN" reply closes the dialog and sends a
 * "getcustomerdetails" request, whose reply, tagged "GetRemitterDetails", refreshes the shared
 * record and redraws the text. A "TUP" status on that reply opens a Yes/No prompt that finishes
 * the host activity either way, after first starting NewKYCUploadActivity on Yes. The one progress
 * HUD is shown before each request and dismissed in both the response and the error handler.
 */
package com.ZensaRia.DMTNew.dmt_fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ZensaRia.Activitys.NewKYCUploadActivity;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.DMTNew.Model.DmtNewRemitterDetails;
import com.ZensaRia.R;
import com.ZensaRia.Utils.BaseFragment;
import com.ZensaRia.Utils.CustomEditText;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DmtNewRemitterFragment extends BaseFragment {
    /**
     * getDetails fills most of these from the shared record, adharno and penno hold the dialog
     * input at submit time, and bindview fills UserID and Password from PrefManager.
     */
    String remitterDetails,mobile,adharno,penno,UserID,Password,pen,adhar,firstName,address,pincode,Dob,totallimit,usedamount,remaingamount,sendamount;
    TextView  remitter,tv_kyc;
    /**
     * Kept as a field so the cancel button and the successful "uploadkyc" reply can both dismiss
     * the dialog that getkyc opened last.
     */
    AlertDialog alertDialog;
    MaterialButton addkyc;
    CustomEditText input_adhar_no, input_pen;
    /**
     * Holds the parsed "uploadkyc" reply while the handler reads its fields.
     */
    JSONObject obj;
    private String requestURL;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    private JSONObject operatorParameter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dmt_new_fragment_remitter, container, false);
        bindview(view);

        return view;
    }

    private void bindview(View view) {

        // Built once here and reused by every request, so the HUD must exist before the KYC button
        // can be clicked.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // Both the KYC upload and the details refresh post to this one address.
        requestURL = AppController.domainDmtNew;
        remitter = view.findViewById(R.id.remitterDetails);
        addkyc = view.findViewById(R.id.addkyc);
        tv_kyc = view.findViewById(R.id.tv_kyc);

        // Credentials are read here because both request bodies carry them as "UserID" and
        // "Password".
        PrefManager prefManager = new PrefManager(getActivity());
        HashMap<String, String> userData = prefManager.getUserDetails();
        UserID = userData.get("userId");
        Password = userData.get("password");

        // Runs after the remitter view is bound, since getDetails writes straight into it.
        getDetails();

        // The KYC button and label are shown for every remitter: the dialog that getkyc opens
        // says whether KYC was already sent.
        addkyc.setVisibility(View.VISIBLE);
        tv_kyc.setVisibility(View.VISIBLE);

        addkyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getkyc();
            }
        });

    }

    /**
     * Copies every field from AppController.dataBeanNew, so it shows whatever record is cached at
     * call time; it runs once at bind and again after each successful refresh. DOB, Aadhar and PAN
     * are kept for the KYC dialog and request but are left out of the displayed text.
     */
    private void getDetails() {
        firstName=AppController.dataBeanNew.getNAME();
        address=AppController.dataBeanNew.getADDRESS();
        pincode=AppController.dataBeanNew.getPINCODE();
        mobile= AppController.dataBeanNew.getMOBILENO();
        Dob= AppController.dataBeanNew.getDOB();
        totallimit= AppController.dataBeanNew.getLimit();
        usedamount=AppController.dataBeanNew.getUsedAMount();
        remaingamount=AppController.dataBeanNew.getAvailableBal();
        sendamount=AppController.dataBeanNew.getOneTimeSendAmount();
        adhar = AppController.dataBeanNew.getAadhar ();
        pen = AppController.dataBeanNew.getPan ();


        // A getter that returns null prints as the word "null" here through string concatenation.
        remitterDetails = "FirstName : " + firstName + "\n\n" +
                "Address : " +address+ "\n\n" +
                "Pincode : " +pincode+ "\n\n" +
                "MobileNo : " +mobile+ "\n\n" +
                "Total Limit : " +totallimit+ "\n\n" +
                "Used Amount : " +usedamount+ "\n\n" +
                "Remaining Amount : " +remaingamount+ "\n\n" +
                "One Time Send Amount : " +sendamount;
        remitter.setText(remitterDetails);

    }

    /**
     * Inflates a new dialog on every click and replaces alertDialog, so only the latest dialog is
     * reachable for dismissal. The inputs are prefilled with the cached Aadhar and PAN, which the
     * user may edit before sending.
     */
    private void getkyc() {


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        int layout = R.layout.dmt_new_custom_pencard_alert;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);

        alertDialog = dialogBuilder.create();
        alertDialog.show();
        TextView mobile_no, tv_kyc;
        mobile_no = (dialogView).findViewById(R.id.mobile_no);
        tv_kyc = (dialogView).findViewById(R.id.tv_kyc);

        mobile_no.setText(mobile);
         input_adhar_no = (dialogView).findViewById(R.id.input_adhar_no);

        input_adhar_no.setText(adhar);

         input_pen = (dialogView).findViewById(R.id.input_pen);

        input_pen.setText(pen);

        MaterialButton btn_cancel = (MaterialButton) dialogView.findViewById(R.id.btn_cancel);

        MaterialButton btn_submit = (MaterialButton) dialogView.findViewById(R.id.btn_submit);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

        // The label depends only on the cached values. With both non-empty it reads "Kyc Submitted
        // Contact to Admin", and with either one empty, for example Aadhar "", it reads "Upload
        // KYC". The submit button stays active in both cases.
        if(!adhar.equalsIgnoreCase("")  &&  !pen.equalsIgnoreCase("")){

            tv_kyc.setText("Kyc Submitted Contact to Admin");

        }else{
            tv_kyc.setText("Upload KYC");
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time and trimmed, so input made only of spaces counts as empty.
                adharno=input_adhar_no.getText().toString().trim();
                penno=input_pen.getText().toString().trim();

                // Because && short-circuits, an empty Aadhar stops validatePen from running, so
                // only the Aadhar field shows an error until it is filled.
                if(validateadhar() && validatePen()){


                    JSONObject jsonObject = new JSONObject();

                    // If a put fails, the stack trace is printed and the partly built body is
                    // still sent below.
                    try {
                        jsonObject.put("MethodName", "uploadkyc");
                        jsonObject.put("UserID", UserID);
                        jsonObject.put("Password", Password);
                        jsonObject.put("Pan", penno);
                        jsonObject.put("Aadhar", adharno);
                        jsonObject.put("CustomerMobileNO", mobile);
                        jsonObject.put("CustomerName", firstName);
                        jsonObject.put("DOB", Dob);
                        jsonObject.put("PinCode", pincode);
                        jsonObject.put("Address", address);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The server takes the whole JSON body as the single form field "Request".
                    HashMap<String, String> parmas = new HashMap<String, String>();
                    parmas.put("Request", jsonObject.toString());
                    hud.show();

                    // The "uploadkyc" tag sends the reply to the matching case in
                    // onResponseHandler.
                    execute(Request.Method.POST, requestURL, parmas, "uploadkyc");


                }

            }
        });
    }

    /**
     * Returns false and marks the field when adharno is null or empty; validatePen does the same
     * for penno.
     */
    private boolean validateadhar() {
        if (TextUtils.isEmpty(adharno)) {
            input_adhar_no.setError("Enter a adhar Number");
            return false;
        }

        return true;
    }
    private boolean validatePen() {
        if (TextUtils.isEmpty(penno)) {
            input_pen.setError("Enter a Pan Number");
            return false;
        }

        return true;
    }
    /**
     * Option is the tag passed to execute, and it picks how the reply is parsed. A reply that is
     * not valid JSON, or that lacks "statuscode", is caught and only logged.
     */
    @Override
    public void onResponseHandler(String response, String Option) {
        hud.dismiss();
        Log.e("Response String", response);
        switch (Option) {
            case "GetRemitterDetails":
                try {
                    JSONObject object = new JSONObject(response);
                    // Under "TXN" the whole reply is parsed into DmtNewRemitterDetails, and only
                    // the first data item's STSCODE is checked against "001" and "003".
                    if (object.getString("statuscode").equals("TXN")) {
                        DmtNewRemitterDetails dmtRemitterDetails = new Gson().fromJson(response, DmtNewRemitterDetails.class);
                        if (dmtRemitterDetails.getData().get(0).getSTSCODE().equals("001") || dmtRemitterDetails.getData().get(0).getSTSCODE().equals("003")) {
                            // The cached record is replaced only when one already exists.
                            // getDetails then redraws from AppController.dataBeanNew in both
                            // cases.
                            if (AppController.dataBeanNew != null) {
                                AppController.dataBeanNew = dmtRemitterDetails.getData().get(0);
                            }
                            getDetails ();
                        } else {
                            Toast.makeText(getContext(), object.getString("status"), Toast.LENGTH_SHORT).show();
                        }

                    }
                    else if( object.getString("statuscode").equals("TUP")) {
                        String message = object.getString("status");
                        UploadKYCPopup(message);
                    }
                    else {
                        Toast.makeText(getContext(), "" + object.getString("status"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
            case "uploadkyc":

                try {
                    // On "TXN" the dialog closes, the "data" text is shown and fresh details are
                    // requested. Any other code shows "status" and leaves the dialog open for
                    // another try.
                    obj = new JSONObject(response);
                    String statuscode = obj.getString("statuscode");
                    if (statuscode.equals("TXN")) {
                        alertDialog.dismiss();
                        Toast.makeText(getContext(), obj.getString("data"), Toast.LENGTH_SHORT).show();

                        getCustmerdeatils ();


                    } else {
                        Toast.makeText(getContext(), obj.getString("status"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Looks the customer up by AppController.remittorMobile rather than by the mobile field shown
     * on screen, and tags the reply "GetRemitterDetails".
     */
    private void getCustmerdeatils() {
        JSONObject getRemitterDetails = new JSONObject();

        try {
            getRemitterDetails.put("MethodName", "getcustomerdetails");
            getRemitterDetails.put("UserID", UserID);
            getRemitterDetails.put("Password", Password);
            getRemitterDetails.put("Mobile", AppController.remittorMobile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> parmas = new HashMap<String, String>();
        parmas.put("Request", getRemitterDetails.toString());
        hud.show();
        execute(Request.Method.POST, requestURL, parmas, "GetRemitterDetails");
    }


    /**
     * Any network or server failure closes the HUD and shows the error's string form as a toast.
     */
    @Override
    public void onErrorResponseHandler(VolleyError error) {
        hud.dismiss();
        Toast.makeText(getContext(), ""+error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both answers finish the host activity, and Yes first starts NewKYCUploadActivity so the user
     * lands there.
     */
    private void UploadKYCPopup(String message) {
        Utility.getInstance().showDialogAlert(
                getActivity(),
                "Alert...!",
                message,
                "Yes",
                "No",
                new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean click, String result) {
                        if (click){

                            Intent i = new Intent(getActivity(), NewKYCUploadActivity.class);
                            startActivity(i);
                            DmtNewRemitterFragment.this.getActivity().finish();
                        }else {
                            DmtNewRemitterFragment.this.getActivity().finish();
                        }
                    }
                }

        );
    }


}
