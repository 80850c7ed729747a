/*
 * Runs a fund request form in an activity. On creation it loads bank names from the server into
 * the two bank spinners and fills the payment-mode spinner. The submit button checks the three
 * spinner choices and the amount, then builds a JSON request carrying the user id and password
 * stored in preferences, sends it through the Retrofit service and acts on the returned status
 * code. Three quick-add labels raise the amount, the date field opens a date picker, and the
 * payment mode picks the hints for the number and date fields. Both network calls share one
 * progress dialog and the `params` field.
 */
package com.ZensaRia.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetAddFundRequestResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetBankNameListResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for connectivity changes, for clicks on the date field and the
 * quick-add labels, and for dates set in the picker.
 */
public class AddFundRequest extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener,
        View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Fragment tag used each time the date picker is shown through the support fragment manager.
     */
    public static final String DATEPICKER_TAG = "datepicker";
    private DatePickerDialog datePickerDialog;
    private Toolbar toolbar;
    private APIService apiService;
    /**
     * Quick-add labels; each tap adds a fixed sum to the amount field in `onClick`.
     */
    public TextView txtAddAmt1, txtAddAmt2, txtAddAmt3;

    /**
     * Holds the form parameters of whichever request was built last; the bank list request fills
     * it first, and each submit replaces it.
     */
    private HashMap<String, String> params;
    private String requestURL;
    private Button btn_AddFund;

    private EditText editChequeOrDDNo;
    private MaterialSpinner fromBankName, toBankName, paymentMode;
    private TextInputEditText editAmount, editPaymentProof, editChequeDate, editRemark;
    private String UserID, Password;
    private String amount, payProof, remark, chequeOrDDNo, chequeDate;
    private KProgressHUD hud;
    private PrefManager prefManager;


    private TextInputLayout txtInputLayoutChqNo, txtInputLayoutChqDate;
    /**
     * Scratch value for the quick-add arithmetic, rebuilt from the amount field on every tap.
     */
    private int amountNet;
    private Context context;

    /**
     * Replaced by the server's bank list; its index `i` matches spinner position `i + 1`, because
     * each spinner list starts with a placeholder.
     */
    private List<GetBankNameListResponseBean.DataBean> bankerList = new ArrayList<>();
    /**
     * Display lists for the two bank spinners, with a placeholder at index 0 and bank names after
     * it in `bankerList` order.
     */
    public ArrayList<String> frombankNameListVal = new ArrayList<>();
    public ArrayList<String> tobankNameListVal = new ArrayList<>();
    /**
     * The payment modes, with the placeholder at index 0, so a spinner position indexes this list
     * directly.
     */
    public ArrayList<String> paymodelist;
    private JSONObject obj;
    private JSONArray arr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_fund_req);
        // `initViews` must run first: it binds `editChequeDate`, which `setDateTimeField` uses,
        // and it loads the user id and password used by both requests below.
        initViews();
        setDateTimeField();
        paymodelist = new ArrayList<>();
        paymodelist.add("Select Payment Mode");
        paymodelist.add("Cash");
        paymodelist.add("Cheque");
        paymodelist.add("Demand Draft");
        paymodelist.add("Net Banking");
        paymodelist.add("Online");

        // Validation stops at the first failure, in this order: from bank, to bank, payment mode,
        // amount. Each failure shows a snackbar or a field error and returns before any request is
        // sent.
        btn_AddFund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amount = editAmount.getText().toString().trim();
                payProof = editPaymentProof.getText().toString().trim();
                remark = editRemark.getText().toString().trim();
                chequeOrDDNo = editChequeOrDDNo.getText().toString().trim();
                chequeDate = editChequeDate.getText().toString().trim();

                // Index 0 in each spinner is the placeholder, so 0 means nothing was chosen.
                int fromSeletcedPos = fromBankName.getSelectedIndex();
                int toSeletcedPos = toBankName.getSelectedIndex();
                int paySeletcedPos = paymentMode.getSelectedIndex();

                String fromBankNameVal = "";
                String toBankNameVal = "";
                String paymentModeVal = "";

                // Subtract one to skip the placeholder; for example, spinner index 2 reads
                // `bankerList.get(1)`, the second bank from the server.
                if (fromSeletcedPos != 0) {
                    fromBankNameVal = bankerList.get(fromSeletcedPos - 1).getBankerMasterName();
                } else {
                    showSeackBar("Select From Bank Name");
                    return;
                }
                if (toSeletcedPos != 0) {
                    toBankNameVal = bankerList.get(toSeletcedPos - 1).getBankerMasterName();
                } else {
                    showSeackBar("Select To Bank Name");
                    return;
                }
                if (paySeletcedPos != 0) {
                    // No offset here, because `paymodelist` itself holds the placeholder; index 2
                    // gives "Cheque".
                    paymentModeVal = paymodelist.get(paySeletcedPos);
                } else {
                    showSeackBar("Select Payment Mode");
                    return;
                }

                // Only checks that the amount is not empty; the cheque/DD number, date, proof and
                // remark may be empty strings.
                if (!validateAmount()) {
                    return;
                }
                try {
                    JSONObject request = new JSONObject();
                    request.put("MethodName", "AddFundRequest");
                    request.put("UserID", UserID);
                    request.put("Password", Password);
                    request.put("FromBankName", fromBankNameVal);
                    request.put("ToBankName", toBankNameVal);
                    request.put("PaymentMode", paymentModeVal);
                    request.put("Amount", amount);
                    request.put("PaymentProof", payProof);
                    request.put("ChequeOrDDNumber", chequeOrDDNo);
                    request.put("ChequeDate", chequeDate);
                    request.put("Remark", remark);
                    request.put("Rcode", "");

                    params = new HashMap<String, String>();
                    // The server receives the whole JSON request as one string under "Request",
                    // with the device id as a separate parameter.
                    params.put("Request", request.toString());
                    params.put("DeviceID", AppController.deviceID);
                    // The progress dialog is dismissed in both `onResponse` and `onFailure`, so it
                    // closes on every outcome.
                    hud.show();

                    apiService.getAddFundRequest(params).enqueue(new Callback<GetAddFundRequestResponseBean>() {
                        @Override
                        public void onResponse(Call<GetAddFundRequestResponseBean> call, Response<GetAddFundRequestResponseBean> response) {
                            hud.dismiss();
                            try {
                                if (response != null && response.body() != null) {
                                    // "TXN" with data shows the first item's message and closes
                                    // the screen on Ok. "TUP" and "EPP" open the two KYC prompts.
                                    // Any other code shows the status text. A "TXN" with null or
                                    // empty data does nothing.
                                    if (response.body().getStatuscode().equals("TXN")) {
                                        if (response.body().getData()!=null && response.body().getData().size()>0) {
                                            Utility.getInstance().showDialogAlert(context, "Request Status",
                                                    response.body().getData().get(0).getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                        @Override
                                                        public void onclick(boolean true_false, String data) {
                                                            finish();
                                                        }
                                                    });
                                        }
                                    } else if (response.body().getStatuscode().equals("TUP")) {
                                        UploadKYCPopup(response.body().getStatus());
                                    }else if (response.body().getStatuscode().equals("EPP")) {
                                        UploadKYCPopup2(response.body().getStatus());
                                    } else {
                                        showSeackBar(response.body().getStatus());
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading the body, such as a null status
                                // code, is only logged, and the form stays open.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetAddFundRequestResponseBean> call, Throwable t) {
                            hud.dismiss();
                            showSeackBar("Unable to confirm request status. Please check your connection and try again.");
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // The bank list request is built during creation, with the credentials that
            // `initViews` read from preferences.
            JSONObject request = new JSONObject();
            request.put("MethodName", "GetBankNames");
            request.put("UserID", UserID);
            request.put("Password", Password);

            params = new HashMap<String, String>();
            params.put("Request", request.toString());
            params.put("DeviceID", AppController.deviceID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shown before the bank list call; both of its callbacks dismiss it.
        hud.show();

        apiService.getBankNameList(params).enqueue(new Callback<GetBankNameListResponseBean>() {
            @Override
            public void onResponse(Call<GetBankNameListResponseBean> call, Response<GetBankNameListResponseBean> response) {
                hud.dismiss();
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            if (response.body().getStatuscode().equals("TXN")) {
                                if (response.body().getData() != null) {
                                    // The display lists are appended to, not cleared, and this
                                    // runs once per creation, so each list gets one placeholder
                                    // followed by the banks.
                                    bankerList = response.body().getData();
                                    frombankNameListVal.add("Select From Bank Name");
                                    tobankNameListVal.add("Select To Bank Name");
                                    for (int k = 0; k < bankerList.size(); k++) {
                                        frombankNameListVal.add(bankerList.get(k).getBankerMasterName());
                                        tobankNameListVal.add(bankerList.get(k).getBankerMasterName());
                                    }
                                    fromBankName.setItems(frombankNameListVal);
                                    toBankName.setItems(tobankNameListVal);
                                    // The payment-mode items are set only here, so that spinner
                                    // fills only after a successful bank list response.
                                    paymentMode.setItems(paymodelist);
                                }
                            } else {
                                // A non-"TXN" status shows the server's status text and leaves all
                                // three spinners without items.
                                showSeackBar(response.body().getStatus());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBankNameListResponseBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar("Unable to load bank list. Please check your connection and try again.");
            }
        });


    }

    /**
     * Makes the date field open the picker on click, and prepares the picker on the current year,
     * month and day from `Calendar`.
     */
    public void setDateTimeField() {
        editChequeDate.setOnClickListener(this);

        final Calendar c = Calendar.getInstance();

        // The picker reports back to `onDateSet` on this activity.
        datePickerDialog = DatePickerDialog.newInstance(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

    }


    /**
     * Reads the `amount` field captured by the submit handler, so it must be called after that
     * field is set. An empty value puts an error on the amount input.
     */
    private boolean validateAmount() {

        if (TextUtils.isEmpty(amount)) {
            editAmount.setError("Amount can't be blank");
            return false;
        }
        return true;
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One indeterminate spinner dialog, shared by the bank list and submit calls.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);


        fromBankName = findViewById(R.id.formBank);
        toBankName = findViewById(R.id.toBank);
        paymentMode = findViewById(R.id.payMode);
        editAmount = findViewById(R.id.input_amount);
        editPaymentProof = findViewById(R.id.input_paymentProof);
        editChequeOrDDNo = findViewById(R.id.input_chequq_ddNo);
        editChequeDate = findViewById(R.id.input_chequeDate);
        editRemark = findViewById(R.id.input_remark);
        btn_AddFund = findViewById(R.id.add_fund);
        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";
        // The user id and password come from `PrefManager` and are sent in every request this
        // screen makes.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        context = this;
        txtAddAmt1 = findViewById(R.id.addAmt1);
        txtAddAmt2 = findViewById(R.id.addAmt2);
        txtAddAmt3 = findViewById(R.id.addAmt3);
        // These label texts match the increments of 1000, 2000 and 3000 applied in `onClick`.
        txtAddAmt1.setText("+ ₹ 1000");
        txtAddAmt2.setText("+ ₹ 2000");
        txtAddAmt3.setText("+ ₹ 3000");

        txtAddAmt1.setOnClickListener(this);
        txtAddAmt2.setOnClickListener(this);
        txtAddAmt3.setOnClickListener(this);

        // A single service instance from `RetrofitBuilder`, used for both calls.
        apiService = RetrofitBuilder.getClient().create(APIService.class);
        txtInputLayoutChqNo = findViewById(R.id.txtLayoutChequeNo);
        txtInputLayoutChqDate = findViewById(R.id.txtLayoutChequeDate);


        // Default hints, matching positions 0, 4 and 5 in the listener below.
        txtInputLayoutChqNo.setHint("Transaction ID");
        txtInputLayoutChqDate.setHint("Transaction Date");

        paymentMode.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Renames the two shared inputs for the chosen mode: Cash uses receipt number and
                // payment date, Cheque uses cheque number and date, and Demand Draft uses DD
                // number and date. Every other position uses transaction ID and date.
                if (position == 0) {
                    txtInputLayoutChqNo.setHint("Transaction ID");
                    txtInputLayoutChqDate.setHint("Transaction Date");
                } else if (position == 1) {
                    txtInputLayoutChqNo.setHint("Receipt Number");
                    txtInputLayoutChqDate.setHint("Payment Date");
                } else if (position == 2) {
                    txtInputLayoutChqNo.setHint("Cheque Number");
                    txtInputLayoutChqDate.setHint("Cheque Date");
                } else if (position == 3) {
                    txtInputLayoutChqNo.setHint("DD Number");
                    txtInputLayoutChqDate.setHint("DD Date");
                } else if (position == 4) {
                    txtInputLayoutChqNo.setHint("Transaction ID");
                    txtInputLayoutChqDate.setHint("Transaction Date");
                } else {
                    txtInputLayoutChqNo.setHint("Transaction ID");
                    txtInputLayoutChqDate.setHint("Transaction Date");
                }
            }
        });

    }

    // Method to manually check connection status
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);

        // When offline on resume, calls the handler right away, so the warning shows without
        // waiting for a broadcast.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores `isConnected` and checks `ConnectivityReceiver` again, so the indefinite warning
        // appears only while that check reports no connection.
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY only registers this activity as the connectivity listener again, so a later
            // change calls back into this method.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });
        }
    }

    /**
     * Same registration as in `onResume`; it does not check connectivity itself.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onClick(View v) {
        // The year range is set again before each show, so the picker always limits selection to
        // 1985 through 2028.
        if (v == editChequeDate) {
            datePickerDialog.setYearRange(1985, 2028);
            datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
        } else if (v == txtAddAmt1) {
            // The addition starts from the current field value, or from 0 when it is blank; for
            // example, "500" plus a tap on the first label gives "1500", and an empty field gives
            // "1000". Taps add up, so two taps on the first label from empty give "2000".
            if (editAmount.getText().toString().trim().length() > 0) {
                amountNet = Integer.parseInt(editAmount.getText().toString().trim());
            } else {
                amountNet = 0;
            }
            amountNet = amountNet + 1000;
            editAmount.setText("" + amountNet);
        } else if (v == txtAddAmt2) {
            if (editAmount.getText().toString().trim().length() > 0) {
                amountNet = Integer.parseInt(editAmount.getText().toString().trim());
            } else {
                amountNet = 0;
            }
            amountNet = amountNet + 2000;
            editAmount.setText("" + amountNet);
        } else if (v == txtAddAmt3) {
            if (editAmount.getText().toString().trim().length() > 0) {
                amountNet = Integer.parseInt(editAmount.getText().toString().trim());
            } else {
                amountNet = 0;
            }
            amountNet = amountNet + 3000;
            editAmount.setText("" + amountNet);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d("View Type", view.toString());
        // `monthOfYear` is zero-based, hence the plus one, and there is no zero padding; day 5
        // with month index 2 gives "5/3/" followed by the year.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        // Only the activity's own picker instance writes into the date field.
        if (view == datePickerDialog) {
            editChequeDate.setText(date);
        }
    }

    /**
     * Messages are anchored to the toolbar view and shown for the long duration.
     */
    private void showSeackBar(String meg) {
        Snackbar.make(findViewById(R.id.toolbar), meg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Yes opens `NewKYCUploadActivity`; either answer finishes this screen, so the form is closed
     * in both cases.
     */
    private void UploadKYCPopup(String meg) {
        Utility.getInstance().showDialogAlert(context, "Alert...!", meg, "Yes", "No",
                new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean true_false, String data) {
                        if (true_false) {
                            Intent mIntent = new Intent(context, NewKYCUploadActivity.class);
                            startActivity(mIntent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * Same flow as `UploadKYCPopup`, but Yes opens `NewMAXKYCUploadActivity`; used for the "EPP"
     * status code.
     */
    private void UploadKYCPopup2(String meg) {
        Utility.getInstance().showDialogAlert(context, "Alert...!", meg, "Yes", "No",
                new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean true_false, String data) {
                        if (true_false) {
                            Intent mIntent = new Intent(context, NewMAXKYCUploadActivity.class);
                            startActivity(mIntent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
    }
}
