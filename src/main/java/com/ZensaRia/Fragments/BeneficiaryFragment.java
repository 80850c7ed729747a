/*
 * Shows the current remitter's beneficiaries from AppController and runs each beneficiary action
 * through DMRAPIService. Every request is built by params, which puts the method name, the stored
 * user credentials, the remitter's id and any call-specific pairs into one JSON string. Each call
 * shows the shared progress HUD, dismisses it in both callbacks, and returns early if the fragment
 * is no longer attached. A successful delete confirmation or transfer calls refresh. refresh
 * redraws from the cached list, then replaces AppController's remitter and beneficiary list with
 * the server's reply and draws again.
 */
package com.ZensaRia.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Activitys.RegistrationVerify;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.DMRAPIService;
import com.ZensaRia.WebService.DMR_ResponseBean.GetBeneficiaryAccVerifyResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetBeneficiaryDeleteResponeBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetBeneficiaryRegistrationResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetDMRFundTransferResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetFundTransferSurchargeResponseBean;
import com.ZensaRia.WebService.DMR_ResponseBean.GetRemitterDetailResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBeneficiaryDeleteVerifyResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second tab of ScrollableTabsActivity: the remitter's beneficiaries from AppController. Adds one
 * (then verified by OTP in RegistrationVerify), checks its account, deletes it (by OTP) and sends
 * money to it after showing the surcharge. The list is reloaded on every resume and after a change.
 */
public class BeneficiaryFragment extends Fragment {

    /**
     * showList rebuilds every row in this container from scratch each time it runs.
     */
    private LinearLayout beneficiaryList;
    private DMRAPIService dmrapiService;
    /**
     * A single HUD instance is shared by every request in this fragment.
     */
    private KProgressHUD hud;
    /**
     * These are read once in onCreateView from PrefManager, and params copies them into every
     * request.
     */
    private String UserID, Password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beneficiary, container, false);
        beneficiaryList = view.findViewById(R.id.beneficiary_list);
        // The HUD is created here but appears only while a request is in flight.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        // onResume, and so refresh, runs after onCreateView, so params already sees these
        // credentials on the first request.
        HashMap<String, String> user = new PrefManager(getActivity()).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        // This RetrofitBuilder comes from com.ZensaRia.WebService, not the flight package, and a
        // new service is built each time the view is created.
        dmrapiService = RetrofitBuilder.getClient().create(DMRAPIService.class);

        view.findViewById(R.id.add_beneficiary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBeneficiary();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs every time the tab comes back to the front. A beneficiary added through
        // RegistrationVerify therefore appears when the user returns from that screen.
        refresh();
    }

    private void refresh() {
        // The cached list is drawn first so the tab is not empty while the request is running.
        showList();
        // The remitter is looked up by the mobile number of the cached remitterDetail, so that
        // field must already be set before this tab is shown.
        dmrapiService.getRemitterDetial(params("RemitterDetails", "Mobile", AppController.remitterDetail.getMobile()))
                .enqueue(new Callback<GetRemitterDetailResponseBean>() {
                    @Override
                    public void onResponse(Call<GetRemitterDetailResponseBean> call, Response<GetRemitterDetailResponseBean> response) {
                        // The isAdded check keeps the code from touching views after the fragment
                        // has been detached. A reply that is not TXN leaves both the cache and the
                        // rows as they were.
                        if (response.body() != null && response.body().getStatuscode().equals("TXN") && isAdded()) {
                            // Both cache fields are replaced together, so the remitter and its
                            // beneficiaries always come from the same reply.
                            AppController.remitterDetail = response.body().getData().getRemitter();
                            AppController.beneficiaryList = response.body().getData().getBeneficiary();
                            showList();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRemitterDetailResponseBean> call, Throwable t) {
                        // A failure only shows a toast, and the rows already drawn from the cache
                        // stay on screen.
                        if (isAdded()) {
                            showToast(getString(R.string.server_error));
                        }
                    }
                });
    }

    private void showList() {
        // Clearing first stops rows from doubling, because refresh calls showList twice.
        beneficiaryList.removeAllViews();
        // bene is final so that each row's three click handlers capture that row's own
        // beneficiary.
        for (final GetRemitterDetailResponseBean.DataBean.BeneficiaryBean bene : AppController.beneficiaryList) {
            // The parent is passed so the row gets the right layout params, but attachToRoot is
            // false; addView below attaches it.
            View row = getLayoutInflater().inflate(R.layout.beneficiary_list_item, beneficiaryList, false);
            ((TextView) row.findViewById(R.id.bene_name)).setText(bene.getName());
            ((TextView) row.findViewById(R.id.bene_account)).setText("A/c : " + bene.getAccount() + "  IFSC : " + bene.getIfsc());
            row.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMoney(bene);
                }
            });
            row.findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifyAccount(bene);
                }
            });
            row.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteBeneficiary(bene);
                }
            });
            beneficiaryList.addView(row);
        }
    }

    /**
     * The request JSON with the method, the user's credentials and the remitter, plus the given
     * key/value pairs, as the "Request" form field beside DeviceID.
     */
    private HashMap<String, String> params(String methodName, String... keyValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The fixed keys go in first. A pair passed in keyValues with the same name replaces
            // the fixed value, because JSONObject keeps one value per key.
            jsonObject.put("MethodName", methodName);
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            jsonObject.put("RemitterID", AppController.remitterDetail.getId());
            // keyValues is read as name, value pairs. For example, params("X", "Amount", "100")
            // adds Amount=100. An odd count makes keyValues[i + 1] run past the end of the array
            // and throw.
            for (int i = 0; i < keyValues.length; i += 2) {
                jsonObject.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // If a JSON error occurs, the request still goes out with whatever keys were added
            // before it.
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Request", jsonObject.toString());
        // DeviceID is sent as its own form field, outside the JSON request.
        params.put("DeviceID", AppController.deviceID);
        return params;
    }

    private void addBeneficiary() {
        // No parent is given because the dialog takes ownership of the view.
        final View dialogView = getLayoutInflater().inflate(R.layout.add_beneficiary_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("Add Beneficiary").setView(dialogView).create();
        dialog.show();
        // The submit button belongs to the layout, not to the dialog, so the dialog stays open
        // while a field fails validation or the request is running.
        dialogView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText name = dialogView.findViewById(R.id.input_name);
                EditText mobile = dialogView.findViewById(R.id.input_mobile);
                EditText account = dialogView.findViewById(R.id.input_account);
                EditText ifsc = dialogView.findViewById(R.id.input_ifsc);
                // The checks run in order and stop at the first field that fails, which gets the
                // error mark. For example, a 9-digit mobile stops here before the account field is
                // checked.
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    name.setError("Enter Name");
                } else if (mobile.getText().toString().trim().length() != 10) {
                    mobile.setError("Enter a Valid Mobile Number");
                } else if (TextUtils.isEmpty(account.getText().toString().trim())) {
                    account.setError("Enter Account Number");
                } else if (ifsc.getText().toString().trim().length() != 11) {
                    ifsc.setError("Enter 11 Digit IFSC Code");
                } else {
                    hud.show();
                    dmrapiService.getBeneficiaryRegistration(params("BeneficiaryRegistration",
                            "Name", name.getText().toString().trim(),
                            "Mobile", mobile.getText().toString().trim(),
                            "Account", account.getText().toString().trim(),
                            "IFSC", ifsc.getText().toString().trim().toUpperCase()))
                            .enqueue(new Callback<GetBeneficiaryRegistrationResponseBean>() {
                                @Override
                                public void onResponse(Call<GetBeneficiaryRegistrationResponseBean> call, Response<GetBeneficiaryRegistrationResponseBean> response) {
                                    hud.dismiss();
                                    if (!isAdded()) {
                                        return;
                                    }
                                    // A TXN reply carries the new beneficiary's id.
                                    // RegistrationVerify needs that id, together with the remitter
                                    // id, to confirm the beneficiary by OTP.
                                    if (response.body() != null && response.body().getStatuscode().equals("TXN")) {
                                        // The dialog closes only on success, so after an error the
                                        // typed values stay in place for another try.
                                        dialog.dismiss();
                                        Intent intent = new Intent(getActivity(), RegistrationVerify.class);
                                        // verifyType tells RegistrationVerify which OTP flow to
                                        // run.
                                        intent.putExtra("verifyType", "Registration");
                                        intent.putExtra("RemitterId", AppController.remitterDetail.getId());
                                        intent.putExtra("BeneficiaryId", response.body().getData().getBeneficiary().getId());
                                        startActivity(intent);
                                    } else if (response.body() != null) {
                                        showToast(response.body().getStatus());
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetBeneficiaryRegistrationResponseBean> call, Throwable t) {
                                    hud.dismiss();
                                    if (!isAdded()) {
                                        return;
                                    }
                                    showToast(getString(R.string.server_error));
                                }
                            });
                }
            }
        });
    }

    /**
     * Asks the server to check the account and shows the holder name it returns. Nothing is cached
     * and the list is not redrawn.
     */
    private void verifyAccount(final GetRemitterDetailResponseBean.DataBean.BeneficiaryBean bene) {
        hud.show();
        dmrapiService.getBeneficiaryAccVerfication(params("BeneficiaryAccountVerification", "BeneficiaryID", bene.getId(),
                "Account", bene.getAccount(), "IFSC", bene.getIfsc()))
                .enqueue(new Callback<GetBeneficiaryAccVerifyResponseBean>() {
                    @Override
                    public void onResponse(Call<GetBeneficiaryAccVerifyResponseBean> call, Response<GetBeneficiaryAccVerifyResponseBean> response) {
                        hud.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        if (response.body() != null && response.body().getStatuscode().equals("TXN")) {
                            showToast("Account Holder : " + response.body().getData().getBenename());
                        } else if (response.body() != null) {
                            showToast(response.body().getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBeneficiaryAccVerifyResponseBean> call, Throwable t) {
                        hud.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        showToast(getString(R.string.server_error));
                    }
                });
    }

    /**
     * The server sends an OTP for the removal, which the user confirms in a dialog.
     */
    private void deleteBeneficiary(final GetRemitterDetailResponseBean.DataBean.BeneficiaryBean bene) {
        hud.show();
        dmrapiService.getBeneficiaryDelete(params("BeneficiaryDelete", "BeneficiaryID", bene.getId()))
                .enqueue(new Callback<GetBeneficiaryDeleteResponeBean>() {
                    @Override
                    public void onResponse(Call<GetBeneficiaryDeleteResponeBean> call, Response<GetBeneficiaryDeleteResponeBean> response) {
                        hud.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        if (response.body() != null && response.body().getStatuscode().equals("TXN")) {
                            // The OTP field is built in code and captured by the Verify handler,
                            // which reads its text only when the button is tapped.
                            final EditText otp = input("Enter OTP");
                            // The dialog title is the status text from this delete reply.
                            new AlertDialog.Builder(getActivity()).setTitle(response.body().getStatus()).setView(otp)
                                    .setPositiveButton("Verify", (d, which) -> deleteVerify(bene, otp.getText().toString().trim()))
                                    .setNegativeButton("Cancel", null).show();
                        } else if (response.body() != null) {
                            showToast(response.body().getStatus());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBeneficiaryDeleteResponeBean> call, Throwable t) {
                        hud.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        showToast(getString(R.string.server_error));
                    }
                });
    }

    private void deleteVerify(GetRemitterDetailResponseBean.DataBean.BeneficiaryBean bene, String otp) {
        hud.show();
        dmrapiService.getBeneficiaryDeleteVerify(params("BeneficiaryDelete_Validate", "BeneficiaryID", bene.getId(), "OTP", otp))
                .enqueue(new Callback<GetBeneficiaryDeleteVerifyResponseBean>() {
                    @Override
                    public void onResponse(Call<GetBeneficiaryDeleteVerifyResponseBean> call, Response<GetBeneficiaryDeleteVerifyResponseBean> response) {
                        hud.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        // The status message is shown whatever the code is, and only TXN reloads
                        // the list so the deleted row disappears.
                        if (response.body() != null) {
                            showToast(response.body().getStatus());
                            if (response.body().getStatuscode().equals("TXN")) {
                                refresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBeneficiaryDeleteVerifyResponseBean> call, Throwable t) {
                        hud.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        showToast(getString(R.string.server_error));
                    }
                });
    }

    /**
     * Asks the amount, shows its surcharge and total for confirmation, then transfers.
     */
    private void sendMoney(final GetRemitterDetailResponseBean.DataBean.BeneficiaryBean bene) {
        final EditText amount = input("Amount");
        // The field takes digits only, so parseDouble below normally gets plain digits.
        amount.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(getActivity()).setTitle("Send to " + bene.getName()).setView(amount)
                .setPositiveButton("Submit", (d, which) -> {
                    final String amt = amount.getText().toString().trim();
                    // The empty case is checked before parsing, so parseDouble never gets an empty
                    // string. An entry of "0" is rejected by the <= 0 test.
                    if (TextUtils.isEmpty(amt) || Double.parseDouble(amt) <= 0) {
                        showToast("Enter Amount");
                        return;
                    }
                    hud.show();
                    // The surcharge is fetched first so the user sees the total before any money
                    // moves.
                    dmrapiService.getFundTranSurcharges(params("FundTransferSurcharge", "Amount", amt))
                            .enqueue(new Callback<GetFundTransferSurchargeResponseBean>() {
                                @Override
                                public void onResponse(Call<GetFundTransferSurchargeResponseBean> call, Response<GetFundTransferSurchargeResponseBean> response) {
                                    hud.dismiss();
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (response.body() != null && response.body().getStatuscode().equals("TXN")) {
                                        // The amount shown is the typed text, while the surcharge
                                        // and the total come from the server's reply.
                                        Utility.getInstance().showDialogAlert(getActivity(), "Confirm Transfer",
                                                "Amount : " + amt + "\nSurcharge : " + response.body().getData().getSurchargeAmount()
                                                        + "\nTotal : " + response.body().getData().getTotalAmount(),
                                                "Yes", "No", new DialoInterfaceClickListner() {
                                                    @Override
                                                    public void onclick(boolean isButtonClick, String msg) {
                                                        // Only the Yes button goes on to transfer, and it
                                                        // passes the same amount text that was priced.
                                                        if (isButtonClick) {
                                                            transfer(bene, amt);
                                                        }
                                                    }
                                                });
                                    } else if (response.body() != null) {
                                        showToast(response.body().getStatus());
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetFundTransferSurchargeResponseBean> call, Throwable t) {
                                    hud.dismiss();
                                    if (!isAdded()) {
                                        return;
                                    }
                                    showToast(getString(R.string.server_error));
                                }
                            });
                })
                .setNegativeButton("Cancel", null).show();
    }

    private void transfer(GetRemitterDetailResponseBean.DataBean.BeneficiaryBean bene, String amount) {
        hud.show();
        // The amount is sent as the typed text, without the surcharge added.
        dmrapiService.getDMRFundTransfer(params("DMRFundTransfer", "BeneficiaryID", bene.getId(), "Amount", amount))
                .enqueue(new Callback<GetDMRFundTransferResponseBean>() {
                    @Override
                    public void onResponse(Call<GetDMRFundTransferResponseBean> call, Response<GetDMRFundTransferResponseBean> response) {
                        hud.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        if (response.body() != null) {
                            showToast(response.body().getStatus());
                            // TXN reloads the remitter and the beneficiaries from the server, so
                            // the data cached in AppController is replaced.
                            if (response.body().getStatuscode().equals("TXN")) {
                                refresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDMRFundTransferResponseBean> call, Throwable t) {
                        hud.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        showToast(getString(R.string.server_error));
                    }
                });
    }

    /**
     * A bare input field used as the content view of a dialog.
     */
    private EditText input(String hint) {
        EditText editText = new EditText(getActivity());
        editText.setHint(hint);
        return editText;
    }

    /**
     * The toast uses the host activity as its context, and the callbacks call this only after
     * their isAdded check.
     */
    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
