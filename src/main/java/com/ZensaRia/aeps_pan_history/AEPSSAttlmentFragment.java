/*
 * Drives an AEPS settlement screen: it confirms the member's BC id, then loads the AEPS wallet
 * balance, shows the saved bank account and posts a settlement request for the entered amount.
 * Calls made through BaseFragment.execute carry a tag string, and onResponseHandler switches on
 * that same tag, so the flow runs checkbcid first, then getaeps2balance once a BC id arrives, and
 * aeps2settlement on submit. Bank details come separately through Retrofit in onResume, so they
 * reload whenever the screen returns. Credentials, the request URL, bcId, settlementType and one
 * progress HUD are fields shared by all these steps.
 */
package com.ZensaRia.aeps_pan_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.UPI.WebService.ResponseBean.GetBankDetailsResponseBean;
import com.ZensaRia.Utils.BaseFragment;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.aeps_pan_history.actvity.BankActivity;
import com.ZensaRia.aeps_pan_history.model.AepsSettlement;
import com.ZensaRia.aeps_pan_history.model.GetCheckBcIDAEPSResponseBEan;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener itself, so both buttons are routed to onClick, which tells them apart
 * by view id.
 */
public class AEPSSAttlmentFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
    private TextInputEditText input_amount;
    private TextView txtWalletBal;
    /**
     * settlementType starts at "0" and is overwritten by checkSelected before each submit; bcId
     * stays null until the validateMerchantAEPS reply succeeds.
     */
    private String UserID, Password, amount, requestURL, settlementType = "0", bcId;
    private HashMap<String, String> params, userDetails;
    private JSONArray arr = null;
    private JSONObject obj;
    private JSONObject historyParameter;
    private RadioGroup rg_seletd;
    private Button btn_Submit, btn_cancel;
    private KProgressHUD hud;
    private TextView txtAddEdit, txtBankName, txtAccountNumber, txtBankBranch, txtAccountType, txtIFSCCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView runs first so that UserID, Password and requestURL are set before the BC id
        // check, whose success handler calls getBalence with them.
        View v = inflater.inflate(R.layout.layout_sattlement, container, false);
        bindView(v);
        getInstruction();
        return v;
    }

    /**
     * Builds the getaeps2balance request from the stored credentials and posts it to requestURL;
     * the reply is handled under the getWalletBalance tag.
     */
    private void getBalence() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "getaeps2balance");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            params = new HashMap<String, String>();
            params.put("Request", jsonObject.toString());
            Log.d("String UTL", params.keySet().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The HUD shown here is dismissed at the top of onResponseHandler or in
        // onErrorResponseHandler.
        hud.show();
        execute(Request.Method.POST, requestURL, params, "getWalletBalance");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means that returning from BankActivity, where bank details are added or
        // edited, refreshes the bank panel.
        getBankDetails();
    }

    /**
     * Fetches the member's bank account with Retrofit, sending the credentials as a JSON string
     * under Request together with the device id, and sets the Add/Edit link according to the
     * outcome.
     */
    private void getBankDetails() {
        try {
            hud.show();
            JSONObject object = new JSONObject();
            object.put("UserID", UserID);
            object.put("Password", Password);
            object.put("MethodName", "getmembersbank");
            HashMap<String, String> request = new HashMap<>();
            request.put("Request", object.toString());
            request.put("DeviceId", AppController.deviceID);
            APIService service;
            service = RetrofitBuilder.getClient().create(APIService.class);
            Call<GetBankDetailsResponseBean> call = service.getBankDetails(request);
            call.enqueue(new Callback<GetBankDetailsResponseBean>() {
                @Override
                public void onResponse(Call<GetBankDetailsResponseBean> call, Response<GetBankDetailsResponseBean> response) {
                    hud.dismiss();
                    // A TXN status code means a bank record exists; only the first entry of data
                    // is shown, and in this case the list is assumed to hold at least one entry.
                    if (response != null && response.body() != null && response.body() != null) {
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            txtAddEdit.setText("Edit Bank");

                            txtBankName.setText(response.body().getData().get(0).getBankName());
                            txtAccountNumber.setText(response.body().getData().get(0).getAccountNumber());
                            txtBankBranch.setText(response.body().getData().get(0).getBankBranch());
                            txtAccountType.setText(response.body().getData().get(0).getAccountType());
                            txtIFSCCode.setText(response.body().getData().get(0).getIFSCCode());

                            // With a record present, the link opens BankActivity in mode 1 and
                            // passes that first record as the data extra for editing.
                            txtAddEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(getActivity(), BankActivity.class);
                                    intent.putExtra("FragmentType", 1);
                                    intent.putExtra("data", (Serializable) response.body().getData().get(0));
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Without a TXN code the bank texts are not cleared, and the link
                            // opens BankActivity in mode 2 with no data extra.
                            txtAddEdit.setText("Add Bank");
                            txtAddEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    Intent intent = new Intent(getActivity(), BankActivity.class);
                                    intent.putExtra("FragmentType", 2);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }

                // Network or conversion failures dismiss the HUD and toast the throwable's
                // message.
                @Override
                public void onFailure(Call<GetBankDetailsResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showToast(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views, reads userId and password from PrefManager, takes the request URL from
     * AppController and builds the HUD; it must run before any request is made.
     */
    private void bindView(View v) {
        txtWalletBal = (TextView) v.findViewById(R.id.txtWalletBal);
        input_amount = (TextInputEditText) v.findViewById(R.id.input_amount);
        btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        btn_Submit = (Button) v.findViewById(R.id.mobilerecharge);
        context = getActivity();
        PrefManager pref = new PrefManager(context);
        requestURL = AppController.aeps_domainName;
        userDetails = pref.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");

        rg_seletd = (RadioGroup) v.findViewById(R.id.rg_transferType);


        setHod();

        btn_cancel.setOnClickListener(this);
        btn_Submit.setOnClickListener(this);


        txtAddEdit = v.findViewById(R.id.txtAddEdit);
        txtBankName = v.findViewById(R.id.txtBankName);
        txtAccountNumber = v.findViewById(R.id.txtAccountNumber);
        txtBankBranch = v.findViewById(R.id.txtBankBranch);
        txtAccountType = v.findViewById(R.id.txtAccountType);
        txtIFSCCode = v.findViewById(R.id.txtIFSCCode);


    }

    /**
     * Builds the shared progress HUD; getInstruction later replaces this instance with one built
     * the same way.
     */
    private void setHod() {

        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);

        hud.setProgress(90);
    }

    /**
     * Dispatches each reply by the tag that was passed to execute; the HUD is dismissed first,
     * whatever the tag.
     */
    @Override
    public void onResponseHandler(String response, String fromServer) {
        JSONObject jobj;
        hud.dismiss();
        switch (fromServer) {
            case "getWalletBalance":
                try {

                    jobj = new JSONObject(response);
                    if (jobj.getString("statuscode").equalsIgnoreCase("TXN")) {
                        JSONArray array = jobj.getJSONArray("data");
                        JSONObject jo = array.getJSONObject(0);
                        // Inside a TXN reply, the first data entry's Status picks the case: "0"
                        // shows Balance, "1" toasts the Error Description text, and any other
                        // value shows 0.
                        if (jo.getString("Status").equalsIgnoreCase("0")) {
                            txtWalletBal.setText(jo.getString("Balance"));
                        } else if (jo.getString("Status").equalsIgnoreCase("1")) {
                            showToast(jo.getString("Error Description"));
                        } else {
                            txtWalletBal.setText("0");
                        }
                    } else {
                        // A non-TXN code toasts the top-level status text and resets the balance
                        // to 0.
                        showToast(jobj.getString("status"));
                        txtWalletBal.setText("0");
                    }
                } catch (Exception e) {
                    // Any parsing failure, such as a missing key, only toasts the exception
                    // message and leaves the balance text as it was.
                    showToast(e.getMessage());
                }
                break;
            case "aeps2settlementRes":


                try {
                    // The reply is read twice: Gson fills AepsSettlement for the success path,
                    // while the raw JSONObject supplies the status text when the code is not TXN.
                    AepsSettlement aepsSettlement = new Gson().fromJson(response, AepsSettlement.class);
                    jobj = new JSONObject(response);
                    if (aepsSettlement.getStatuscode().equalsIgnoreCase("TXN")) {
                        // The dialog text joins Result and Amount from the first data entry's
                        // message, so a Result of Success and an Amount of 100 show as "Success :
                        // 100".
                        Utility.getInstance().showDialogAlert(getActivity(), "Status",aepsSettlement.getData().get(0).getMessage().getResult()+ " : "+ aepsSettlement.getData().get(0).getMessage().getAmount(), "Done", new DialoInterfaceClickListner() {
                            @Override
                            public void onclick(boolean isConfirmed, String message) {

                                // After Done, the result is toasted again and the host activity
                                // finishes, which closes the settlement screen.
                                Toast.makeText(context, "" + aepsSettlement.getData().get(0).getMessage().getResult(), Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        });

                    } else {
                        showToast(jobj.getString("status"));
                    }

                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;
            case "validateMerchantAEPS":
                try {
                    GetCheckBcIDAEPSResponseBEan aepsResponseBEan = new Gson().fromJson(response, GetCheckBcIDAEPSResponseBEan.class);
                    jobj = new JSONObject(response);
                    if (aepsResponseBEan.getStatuscode().equalsIgnoreCase("TXN")) {
                        // Status 0 in the first entry means the merchant is registered: its
                        // BCRegistrationId becomes bcId and the balance request follows, so the
                        // balance loads only after this check passes.
                        if (aepsResponseBEan.getData().get(0).getStatus() == 0) {

                            bcId = aepsResponseBEan.getData().get(0).getBCRegistrationId();
                            getBalence();
                        } else {
                            // Otherwise the top-level status text of the reply is toasted and bcId
                            // is not assigned.
                            Toast.makeText(context, "" + aepsResponseBEan.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showToast(jobj.getString("status"));
                    }

                } catch (JSONException e) {
                    // Only JSONException is caught in this branch, while the other two branches
                    // catch Exception.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Any error dismisses the HUD and toasts the error's string form, whichever request failed.
     */
    @Override
    public void onErrorResponseHandler(VolleyError error) {
        hud.dismiss();
        Toast.makeText(context, "" + error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onClick(View v) {
        // Cancel closes the host activity; submit first needs a transfer type selected and then a
        // non-blank amount, and each failing check shows its own toast.
        if (v.getId() == R.id.btn_cancel) {
            getActivity().finish();
        } else if (v.getId() == R.id.mobilerecharge) {
            if (checkSelected()) {
                if (checkEmpty()) {
                    CallAPISubmit();
                } else {
                    showToast("Enter valid Amount");
                }
            } else {
                showToast("Select Wallet Type");
            }
        }
    }

       /*  API call for AEPS settlement */

    private void CallAPISubmit() {
        // Sends the trimmed amount with bcId and the settlementType chosen by checkSelected; if
        // bcId is still null, org.json's put drops the BC_Id key from the request.
        try {
            amount = input_amount.getText().toString().trim();
            historyParameter = new JSONObject();

            historyParameter.put("MethodName", "aeps2settlement");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("BC_Id", bcId);
            historyParameter.put("Amount", amount);
            historyParameter.put("SettlementType", settlementType);

            params = new HashMap<String, String>();
            params.put("Request", historyParameter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*Submit the settlement request*/
        hud.show();
        execute(Request.Method.POST, requestURL, params, "aeps2settlementRes");
    }

    /**
     * True only when the amount has at least one non-space character, so "  " fails and " 50 "
     * passes; the text is not checked for being numeric.
     */
    private boolean checkEmpty() {
        return !input_amount.getText().toString().isEmpty() &&
                input_amount.getText().toString().trim().length() > 0;
    }

    /**
     * Prefixing an empty string turns a null message into the text "null" instead of passing null
     * to Toast.
     */
    private void showToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false when no radio button is checked, because getCheckedRadioButtonId then gives
     * -1; otherwise it maps rb_eWallet to "0", rb_Bank to "1" and any other checked button to "2"
     * in settlementType.
     */
    private boolean checkSelected() {
        int selectId = rg_seletd.getCheckedRadioButtonId();
        boolean flag = false;
        if (selectId > 0) {
            flag = true;
            if (selectId == R.id.rb_eWallet) {
                settlementType = "0";
            } else if (selectId == R.id.rb_Bank) {
                settlementType = "1";
            } else {
                settlementType = "2";
            }
        }
        return flag;
    }

    /**
     * Starts the flow by posting checkbcid with the stored credentials to a fixed endpoint rather
     * than requestURL; its reply arrives under the validateMerchantAEPS tag.
     */
    private void getInstruction() {

        // This local params map shadows the field, so this request leaves the shared params
        // untouched.
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            // Replaces the HUD built in setHod, so all later show and dismiss calls act on this
            // instance.
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);

            hud.setProgress(120);
            PrefManager prefManager = new PrefManager(getActivity());
            HashMap<String, String> userDetails = prefManager.getUserDetails();

            String userId = userDetails.get("userId");
            String password = userDetails.get("password");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "checkbcid");
            jsonObject.put("UserID", userId);
            jsonObject.put("Password", password);
            params.put("Request", jsonObject.toString());
            Log.d("String UTL", params.keySet().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hud.show();
        String apiUrl = "https://api.example/api/testing/AndroidServices_Testing.aspx?";
        execute(Request.Method.POST, apiUrl, params, "validateMerchantAEPS");
    }

}
