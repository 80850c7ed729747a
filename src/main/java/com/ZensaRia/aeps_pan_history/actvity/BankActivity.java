/*
 * Screen for adding or editing a bank account, confirmed by an OTP. onCreate runs bindView, which
 * finds the views, builds the progress HUD and reads the stored UserID and Password. It then fills
 * the form from a serialized DataDTO when the "FragmentType" extra is 1. Last, it starts two
 * asynchronous Retrofit calls: one asks the server to send an OTP and one loads the bank list into
 * the searchable spinner. Every request wraps a JSON object holding MethodName, UserID and
 * Password under the "Request" key, next to the DeviceId. Submit checks the fields in order and
 * posts them with the OTP; a status code of "TXN" means success.
 */
package com.ZensaRia.aeps_pan_history.actvity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.R;
import com.ZensaRia.UPI.WebService.ResponseBean.GetAllBankResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetBankDetailsResponseBean;
import com.ZensaRia.UPI.WebService.ResponseBean.GetOTPResponseBean;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in bindView; used as the Context for the HUD, PrefManager and the result dialog,
     * including inside the network callbacks.
     */
    private BankActivity context;
    private SearchableSpinner spinBankName;
    private EditText edtAccount;
    private EditText edtIFSC;
    private EditText edtBranch, edtAccountType;
    private Button btnSubmit;
    private EditText edtOTP;
    private TextView txtAddEditTL;
    private TextView txtResendOTP;
    /**
     * Replaced by the server's list in getAllBanck. Its order matches bankNameList, so spinner
     * position i maps to bankList.get(i) when the bank ID is read in onClick.
     */
    private List<GetAllBankResponseBean.DataDTO> bankList = new ArrayList<>();
    /**
     * Only ever appended to, once per successful bank-list reply, in the same order as bankList.
     */
    private List<String> bankNameList = new ArrayList<>();
    /**
     * Read from PrefManager in bindView and put into the body of every request this screen sends.
     */
    private String UserID, Password;
    /**
     * 1 selects edit mode; any other value, including the default 0 when the extra is missing,
     * selects add mode.
     */
    int fragType = 0;
    /**
     * Stays 0 in add mode. In edit mode it holds the incoming bank's ID until the list arrives, so
     * the spinner can be preselected.
     */
    private int bankID = 0;
    /**
     * One HUD shared by every request on this screen; each callback dismisses it.
     */
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        // Must run first: the pre-fill below writes into the EditTexts, and both requests need the
        // hud and the credentials that bindView sets.
        bindView();
        fragType = getIntent().getIntExtra("FragmentType", 0);
        if (fragType == 1) {
            txtAddEditTL.setText("Edit AEPS Bank");
            // Edit mode needs a "data" extra of type GetBankDetailsResponseBean.DataDTO.
            // Concatenating with "" turns a null getter result into the text "null" instead of
            // throwing.
            GetBankDetailsResponseBean.DataDTO data = (GetBankDetailsResponseBean.DataDTO) getIntent().getSerializableExtra("data");
            edtAccount.setText("" + data.getAccountNumber());
            edtIFSC.setText("" + data.getIFSCCode());
            edtBranch.setText("" + data.getBankBranch());
            edtAccountType.setText("" + data.getAccountType());
            // Kept in a field rather than applied now, because the spinner has no items until
            // getAllBanck's reply comes back.
            bankID = data.getBankerMasterID();
        } else {
            txtAddEditTL.setText("Add AEPS Bank");
        }
        // Both calls are enqueued together and may complete in either order. An OTP is requested
        // every time the screen opens.
        callOTPAPI();
        getAllBanck();
    }

    /**
     * Sends the "sendotpforaddbank" request. On "TXN" it shows the message of the first data
     * entry; otherwise it shows the status text. The resend link calls this again. The catch
     * covers the checked JSONException from put.
     */
    private void callOTPAPI() {
        try {

            hud.show();
            JSONObject jreq = new JSONObject();
            jreq.put("MethodName", "sendotpforaddbank");
            jreq.put("UserID", UserID);
            jreq.put("Password", Password);
            HashMap<String, String> req = new HashMap<>();
            req.put("Request", jreq.toString());
            req.put("DeviceId", com.ZensaRia.Controller.AppController.deviceID);
            APIService service = RetrofitBuilder.getClient().create(APIService.class);
            service.getSendOTP(req).enqueue(new Callback<GetOTPResponseBean>() {
                @Override
                public void onResponse(Call<GetOTPResponseBean> call, Response<GetOTPResponseBean> response) {

                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body() != null) {
                            // The status code is compared without regard to case, so "txn" also
                            // counts as success.
                            if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                showSnackBar(response.body().getData().get(0).getMessage());
                            } else {
                                showSnackBar(response.body().getStatus());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetOTPResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Loads the banks with "getallbank". On "TXN" it stores the returned list, appends each name
     * in the same order and installs the adapter, so the spinner rows line up index for index with
     * bankList.
     */
    private void getAllBanck() {
        try {

            hud.show();
            JSONObject jreq = new JSONObject();
            jreq.put("MethodName", "getallbank");
            jreq.put("UserID", UserID);
            jreq.put("Password", Password);
            HashMap<String, String> req = new HashMap<>();
            req.put("Request", jreq.toString());
            req.put("DeviceId", com.ZensaRia.Controller.AppController.deviceID);
            APIService service = RetrofitBuilder.getClient().create(APIService.class);
            service.getAllBank(req).enqueue(new Callback<GetAllBankResponseBean>() {
                @Override
                public void onResponse(Call<GetAllBankResponseBean> call, Response<GetAllBankResponseBean> response) {

                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            bankList = response.body().getData();
                            for (GetAllBankResponseBean.DataDTO dataDTO : response.body().getData()) {
                                bankNameList.add(dataDTO.getBankerMasterName());
                            }

                            spinBankName.setTitle("Select Bank Name");
                            spinBankName.setPositiveButton("OK");

                            final ArrayAdapter<String> adapterStateName = new ArrayAdapter<>(BankActivity.this, R.layout.spinner_dropdown_item, R.id.dropdown_list, bankNameList);
                            spinBankName.setAdapter(adapterStateName);
                            // In edit mode, selects the first bank whose ID equals bankID. For
                            // example, bankID 12 against IDs [5, 12] selects position 1. If
                            // nothing matches, the spinner keeps its default selection.
                            if (fragType == 1) {
                                for (int i = 0; i < bankList.size(); i++) {
                                    // Comparing the String forms gives the same result whether
                                    // getBankerMasterID returns a primitive or a boxed number.
                                    if (String.valueOf(bankList.get(i).getBankerMasterID()).equals(String.valueOf(bankID))) {
                                        spinBankName.setSelection(i);
                                        break;
                                    }
                                }
                            }
                        } else {
                            showSnackBar(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetAllBankResponseBean> call, Throwable t) {
                    hud.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view and sends clicks on both submit and resend to onClick. It also builds
     * the HUD and loads the credentials that every request sends.
     */
    private void bindView() {
        context = this;
        spinBankName = findViewById(R.id.bank_name);
        edtAccount = findViewById(R.id.edtAccount);
        edtIFSC = findViewById(R.id.edtIFSC);
        edtBranch = findViewById(R.id.edtBranch);
        edtAccountType = findViewById(R.id.edtAccountType);
        edtOTP = findViewById(R.id.edtOTP);
        txtAddEditTL = findViewById(R.id.txtAddEditTL);
        txtResendOTP = findViewById(R.id.txtResendOTP);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        txtResendOTP.setOnClickListener(this);

        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        HashMap<String, String> user = new PrefManager(context).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        // Needs a theme that supplies an action bar, because getSupportActionBar returns null
        // without one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (view == btnSubmit) {
            int pos = spinBankName.getSelectedItemPosition();

            // The list has no placeholder row: only a position below 0 (no bank list) counts as
            // no bank selected.
            if (pos < 0) {
                showSnackBar("Select Bank");
                return;
            }
            if (edtAccount.getText().toString().trim().length() > 0) {
                if (edtIFSC.getText().toString().trim().length() > 0) {
                    if (edtBranch.getText().toString().trim().length() > 0) {
                        if (edtAccountType.getText().toString().trim().length() > 0) {
                            if (edtOTP.getText().toString().trim().length() == 6) {
                                // The bank ID is read from bankList at the spinner position, which
                                // relies on bankList and bankNameList staying in step.
                                CAllAPISubmit(edtAccount.getText().toString().trim(), edtIFSC.getText().toString().trim(), edtBranch.getText().toString().trim(), edtAccountType.getText().toString().trim(), edtOTP.getText().toString().trim(), String.valueOf(bankList.get(pos).getBankerMasterID()));
                            } else {
                                edtOTP.setError("Enter Valid OTP");
                            }
                        } else {
                            edtAccountType.setError("Enter Account Type");
                        }
                    } else {
                        edtBranch.setError("Enter Branch");
                    }
                } else {
                    edtIFSC.setError("Enter IFSC");
                }
            } else {
                edtAccount.setError("Enter Account Number");
            }
        } else if (view == txtResendOTP) {
            // Resend issues a fresh OTP request through the same method used on open.
            callOTPAPI();
        }
    }

    /**
     * Anchored to the activity's content root, so it works whatever layout is loaded.
     */
    private void showSnackBar(String msg) {
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Posts "addbankforaeps2settelment" with every form value and the OTP through getSendOTP, so
     * the reply is read as a GetOTPResponseBean. The IFSC is upper-cased first: "abcd0123456"
     * becomes "ABCD0123456".
     */
    private void CAllAPISubmit(String Account, String IFSC, String Branch, String AccountType, String OTP, String BankID) {
        try {

            JSONObject jreq = new JSONObject();
            jreq.put("MethodName", "addbankforaeps2settelment");
            jreq.put("UserID", UserID);
            jreq.put("Password", Password);
            jreq.put("Account", Account);
            jreq.put("IFSC", IFSC.toUpperCase());
            jreq.put("Branch", Branch);
            jreq.put("BankID", BankID);
            jreq.put("AccountType", AccountType);
            jreq.put("OTP", OTP);
            HashMap<String, String> req = new HashMap<>();
            req.put("Request", jreq.toString());
            req.put("DeviceId", com.ZensaRia.Controller.AppController.deviceID);
            APIService service = RetrofitBuilder.getClient().create(APIService.class);
            service.getSendOTP(req).enqueue(new Callback<GetOTPResponseBean>() {
                @Override
                public void onResponse(Call<GetOTPResponseBean> call, Response<GetOTPResponseBean> response) {

                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body() != null) {
                            if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                // On success a dialog shows the server's first message, and its
                                // button closes the screen whatever isSuccess reports.
                                Utility.getInstance().showDialogAlert(context, "Status", response.body().getData().get(0).getMessage(), "Ok", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isSuccess, String errorCode) {
                                        finish();
                                    }
                                });
                            } else {
                                // Any status code other than "TXN" leaves the form open with the
                                // status text, so the user can correct it and submit again.
                                showSnackBar(response.body().getStatus());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetOTPResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
