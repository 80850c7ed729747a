/*
 * Shows a bill-payment screen whose input fields are built at run time from a biller-info
 * response, then sends the entered values as a recharge request. At start the service id from the
 * intent picks the operators: two ids load one fixed biller directly, and any other id fills the
 * operator spinner from the operators cached in AppController. Picking an operator requests that
 * biller's parameter list. getBillerInfo then creates one EditText per parameter and keeps the
 * views and parameter beans in two parallel lists. getJsonWithValidate reads both lists to build
 * the JSON used by the optional bill fetch and by the Proceed request, whose responses update the
 * amount field, show dialogs or close the screen.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.BaseActivity;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.GPSTracker;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIListner.GetBillerInfoRequestListner;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.CallApiService;
import com.ZensaRia.WebService.ResponseBean.GetBillerInfoResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeRequestResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllRechargeActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private Toolbar toolbar;
    /**
     * customer_info is bound in bindViews, and btn_billFetch is the bill-fetch button, which the
     * operator listener hides for PHED and LIC billers.
     */
    TextView toolbar_title, customer_info, btn_billFetch;
    private KProgressHUD hud;
    /**
     * editText always points at the most recently created dynamic field; the full set lives in
     * textInputEditTexts.
     */
    EditText editText, dateeditText;

    private APIService apiService;
    /**
     * promo starts empty, so the request's PromoCode is an empty string; uniqueID is replaced with
     * a fresh UUID on every Proceed tap.
     */
    private String requestURL, operatorId, operatorName, promo = "", uniqueID, operatorCode, customerName, mobile,
            imeiNo, ipAddress, circleId, circleName;
    /**
     * Credentials are read from PrefManager in bindViews and sent with every biller-info and
     * recharge request.
     */
    private String UserID, Password;
    public ArrayList<String> operatorlist = new ArrayList<>();
    /**
     * billAmount is read from editBillAmount at the start of each Proceed tap, before
     * validateAmount checks it.
     */
    private String circleCode = "", billAmount;
    PrefManager prefManager;
    SearchableSpinner spinOperator;
    MaterialSpinner spinCircle;

    private Button btn_proceed;
    private HashMap<String, String> params;
    private TextInputEditText editBillAmount;
    private JSONObject electricityParams;
    /**
     * Parallel to beanArrayList: entry m is the input view for biller parameter m, and
     * getJsonWithValidate pairs them by index.
     */
    private ArrayList<EditText> textInputEditTexts = new ArrayList<>();
    /**
     * Stays null until a biller-info call succeeds; while it is null or empty, getJsonWithValidate
     * returns false, which blocks both Proceed and bill fetch.
     */
    List<GetBillerInfoResponseBean.DataBean> beanArrayList = null;
    LinearLayout linearLayouteditText;
    /**
     * jsonRequest wraps jsonRequestArr under the key "Request"; both are rebuilt on every
     * validation pass.
     */
    JSONObject jsonRequest;
    JSONArray jsonRequestArr;
    /**
     * Set from the intent's "ServiceID" extra in bindViews; stays 0 when the extra is absent.
     */
    int serviceTypeid = 0;
    public static final String DATEPICKER_TAG = "datepicker";
    private DatePickerDialog fromDatePickerDialog;
    private String CANo = "", other1 = "", other2 = "";
    /**
     * Holds the operator beans shown in the spinner, shifted by one because spinner position 0 is
     * the "Select Operator" placeholder.
     */
    private List<GetOperatorResponseBean.DataBean> operatorList = new ArrayList<>();
    /**
     * Kept so the indefinite offline Snackbar can be dismissed once connectivity comes back.
     */
    private Snackbar offlineSnackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_recharge_layout);

        // bindViews must run first because it loads the credentials and the HUD that getBillerInfo
        // and getOperator use.
        bindViews();


        // The intent must carry "ServiceID" as a numeric string; parseInt throws on a missing or
        // non-numeric value.
        if (Integer.parseInt(getIntent().getStringExtra("ServiceID")) == 112) {

            // This local list shadows the operatorlist field and only feeds the spinner's single
            // display entry.
            List<String> operatorlist = new ArrayList<>();
            operatorlist.add("PHED - RAJASTHAN - WATER BILL");
            spinOperator.setPositiveButton("OK");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(AllRechargeActivity.this, R.layout.spinner_dropdown_item, R.id.dropdown_list, operatorlist);
            spinOperator.setAdapter(dataAdapter);
            // Loads the biller fields at once, since this branch attaches no selection listener
            // that would do it.
            getBillerInfo("PHED");


        } else if (Integer.parseInt(getIntent().getStringExtra("ServiceID")) == 113) {
            List<String> operatorlist = new ArrayList<>();
            operatorlist.add("LIC - India");
            spinOperator.setPositiveButton("OK");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(AllRechargeActivity.this, R.layout.spinner_dropdown_item, R.id.dropdown_list, operatorlist);
            spinOperator.setAdapter(dataAdapter);
            getBillerInfo("LIC");
        } else {
            getOperator();
        }


        btnCancel();

        // Proceed flow: require GPS, validate the dynamic fields, then the amount, build the
        // RechargeRequest JSON and post it with Retrofit.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                billAmount = editBillAmount.getText().toString().trim();

                GPSTracker gpsTracker = new GPSTracker(AllRechargeActivity.this);   // get current locations...!
                // Without GPS tracking the request is not built; the tracker's settings alert is
                // shown instead.
                if (gpsTracker.getIsGPSTrackingEnabled()) {

                    final String latitude = String.valueOf(gpsTracker.latitude);
                    final String longitude = String.valueOf(gpsTracker.longitude);

                    final String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    electricityParams = new JSONObject();
                    // A new GUID is generated on every tap, so two taps give two requests with
                    // different GUIDs.
                    uniqueID = UUID.randomUUID().toString();

                    // Validation runs before the amount check, so a bad field shows its error even
                    // when the amount is also blank.
                    if (getJsonWithValidate()) {

                        if (validateAmount()) {

                            try {
                                if (!editBillAmount.getText().toString().isEmpty() && editBillAmount.getText().toString().trim().length() > 0) {

                                    electricityParams.put("MethodName", "RechargeRequest");
                                    electricityParams.put("UserID", UserID);
                                    electricityParams.put("Password", Password);
                                    // Number is the value of the first biller field;
                                    // getJsonWithValidate keeps the order of beanArrayList, so
                                    // index 0 is the first parameter.
                                    electricityParams.put("Number", jsonRequestArr.getJSONObject(0).getString("Value"));
                                    electricityParams.put("Amount", billAmount);
                                    // Spinner position minus one gives the bean index; for
                                    // example, position 2 selects operatorList entry 1.
                                    electricityParams.put("Operator", operatorList.get(spinOperator.getSelectedItemPosition() - 1).getOperatorID());
                                    electricityParams.put("Circle", "1");
                                    electricityParams.put("CANumber", "");
                                    // Cycle and DueDate come from the second and third fields when
                                    // present; with two biller fields, Cycle is field 2 and
                                    // DueDate is an empty string.
                                    electricityParams.put("Cycle", jsonRequestArr.length() > 1 ? jsonRequestArr.getJSONObject(1).getString("Value") : "");
                                    electricityParams.put("DueDate", jsonRequestArr.length() > 2 ? jsonRequestArr.getJSONObject(2).getString("Value") : "");
                                    electricityParams.put("Account", "");
                                    electricityParams.put("IPAddress", ipAddress);
                                    electricityParams.put("IMEINumber", imeiNo);
                                    electricityParams.put("CustomerName", "");
                                    electricityParams.put("CustomerMobile", "");
                                    electricityParams.put("CoupanCodeStr", "");
                                    electricityParams.put("CoupanAmount", "0");
                                    electricityParams.put("PromoCode", "" + promo);
                                    electricityParams.put("GUID", uniqueID);
                                    electricityParams.put("DeviceID", deviceID);
                                    electricityParams.put("lat", latitude);
                                    electricityParams.put("lng", longitude);
                                    // The whole {"Request":[{"Key","Value"}...]} object is nested
                                    // here, so every biller parameter reaches the server, not only
                                    // the first three.
                                    electricityParams.put("other_param", jsonRequest);

                                    params = new HashMap<>();
                                    // The server receives the request JSON as a string form value
                                    // under "Request", alongside the app-wide device id.
                                    params.put("Request", electricityParams.toString());
                                    params.put("DeviceID", AppController.deviceID);

                                    Log.d("RechargeRequest", "" + uniqueID);

                                    hud.show();
                                    apiService.getRechargeReq(params).enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                        @Override
                                        public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                            hud.dismiss();

                                            // A null body only dismisses the HUD and shows nothing
                                            // else.
                                            if (response != null && response.body() != null) {
                                                // Status codes are read in this order: TXN is a
                                                // processed transaction whose data status decides
                                                // success, TUP and EPP lead to the two KYC prompts,
                                                // and any other code shows the top-level status
                                                // text.
                                                if (response.body().getStatuscode().equals("TXN")) {
                                                    if (response.body().getData() != null) {
                                                        if (response.body().getData().getStatus().equals("0")) {
                                                            //if recharge status is "0" then transaction is successfully done
                                                            showSnackBar(response.body().getData().getMessage());

                                                            // The screen finishes only when this success dialog
                                                            // is acknowledged, not when the snackbar appears.
                                                            Utility.getInstance().showDialogAlert(AllRechargeActivity.this, "Bill Payment Status", response.body().getData().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                                @Override
                                                                public void onclick(boolean isPositive, String value) {

                                                                    finish();
                                                                }
                                                            });


                                                        } else {
                                                            //any other recharge status means the transaction failed
                                                            showSnackBar(response.body().getData().getMessage());
                                                        }
                                                    }
                                                } else if (response.body().getStatuscode().equals("TUP")) {
                                                    UploadKYCPopup(response.body().getStatus());
                                                } else if (response.body().getStatuscode().equals("EPP")) {
                                                    UploadKYCPopup2(response.body().getStatus());
                                                } else {
                                                    showSnackBar(response.body().getStatus());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable t) {
                                            hud.dismiss();
                                            showSnackBar(getResources().getString(R.string.server_error));
                                        }
                                    });
                                } else {
                                    showSnackBar("Enter Amount");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    gpsTracker.showSettingsAlert();
                }
            }
        });

    }

    /**
     * Relies on billAmount having just been read in the Proceed handler; on a blank value it marks
     * the amount field with an error.
     */
    private boolean validateAmount() {

        if (!TextUtils.isEmpty(billAmount)) {
            return true;
        } else {
            editBillAmount.setError("Amount can't be blank");
            return false;
        }
    }

    /**
     * Builds two lists in step: the display names, with the placeholder at index 0, and the
     * matching beans in operatorList, keeping only cached operators whose service type id equals
     * the intent's ServiceID.
     */
    private void getOperator() {

        operatorList.clear();
        List<String> list = new ArrayList<String>();
        list.add("Select Operator");

        // Each cached bean's service type id is parsed too, so a non-numeric id in the cache
        // throws NumberFormatException.
        int seviceTypeid = Integer.parseInt(getIntent().getStringExtra("ServiceID"));

        if (AppController.operatorLists != null && AppController.operatorLists.size() > 0) {
            for (GetOperatorResponseBean.DataBean bean : AppController.operatorLists) {

                if (Integer.parseInt(bean.getSeviceTypeID()) == seviceTypeid) {
                    operatorList.add(bean);
                    list.add(bean.getOperatorName());
                }
            }
        }
        spinOperator.setTitle("Select Operator");
        spinOperator.setPositiveButton("OK");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(AllRechargeActivity.this, R.layout.spinner_dropdown_item, R.id.dropdown_list, list);
        spinOperator.setAdapter(dataAdapter);

        spinOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and is ignored, so the previous fields stay on
                // screen.
                if (i > 0) {

                    // Old dynamic fields are removed before the new biller's fields arrive;
                    // textInputEditTexts and beanArrayList are replaced only when that response
                    // succeeds.
                    linearLayouteditText.removeAllViews();

                    if (operatorList.get(i - 1).getOperatorCode().equalsIgnoreCase("PHED") || operatorList.get(i - 1).getOperatorCode().equalsIgnoreCase("LIC")) {
                        btn_billFetch.setVisibility(View.GONE);
                    } else {
                        btn_billFetch.setVisibility(View.VISIBLE);
                    }

                    getBillerInfo(operatorList.get(i - 1).getOperatorCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Bill fetch needs a chosen operator and valid biller fields; it posts form parameters through
     * the inherited execute method tagged "billFetchReq", which routes the reply to
     * onResponseHandler.
     */
    private void callBillFetch() {

        if (spinOperator.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Select Operator", Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            if (getJsonWithValidate()) {

                params = new HashMap<>();
                params.put("Memberid", "YOUR_MEMBER_ID");
                params.put("Pin", "YOUR_PIN");
                params.put("Methodname", "get_billfetch");
                // Unlike Proceed, which sends the operator id, bill fetch sends the operator code.
                params.put("Operator", operatorList.get(spinOperator.getSelectedItemPosition() - 1).getOperatorCode());
                params.put("amount", "10");
                params.put("account", "");
                params.put("Format", "json");
                params.put("RequestData", jsonRequest.toString());


                hud.show();
                execute(1, "https://cyrusrecharge.in/api/BillFetch_Cyrus_BA.aspx", params, "billFetchReq");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks beanArrayList and textInputEditTexts together by index and builds entries of the form
     * {"Key": paramName, "Value": uppercased text}. It stops at the first field that neither
     * matches its regex nor is optional, setting an error on that field. Optional fields are added
     * even when their text fails the pattern.
     */
    private boolean getJsonWithValidate() {
        jsonRequest = new JSONObject();
        JSONObject jsonObject;


        try {

            jsonRequestArr = new JSONArray();


            // With no biller parameters loaded, the result is false, so callers do nothing.
            if (beanArrayList == null || beanArrayList.size() <= 0) {
                return false;
            }

            for (int m = 0; m < beanArrayList.size(); m++) {

                // This relies on both lists having equal length; getBillerInfo fills them in the
                // same loop.
                if (validateEdit(textInputEditTexts.get(m).getText().toString(), beanArrayList.get(m).getRegEx()) || beanArrayList.get(m).isIsOptional()) {

                    jsonObject = new JSONObject();
                    jsonObject.put("Key", beanArrayList.get(m).getParamName());
                    jsonObject.put("Value", textInputEditTexts.get(m).getText().toString().toUpperCase());

                    jsonRequestArr.put(jsonObject);


                } else {
                    textInputEditTexts.get(m).setError("Enter Valid " + beanArrayList.get(m).getParamName());
                    return false;
                }
            }

            jsonRequest.put("Request", jsonRequestArr);


        } catch (Exception e) {
            // Any exception, including a PatternSyntaxException from a malformed regex in
            // validateEdit, is turned into a false result.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void btnCancel() {

        Button btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Wires the toolbar, views and listeners, loads the stored user details and creates the
     * Retrofit APIService; onCreate calls it before anything that sends a request.
     */
    private void bindViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";

        customer_info = findViewById(R.id.customer_info);
        spinOperator = findViewById(R.id.spinOperator);
        spinCircle = findViewById(R.id.spinCircle);

        // progress hud
        hud = KProgressHUD.create(AllRechargeActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        linearLayouteditText = findViewById(R.id.editTextContainer);

        editBillAmount = findViewById(R.id.input_bill_amount);
        btn_proceed = findViewById(R.id.electricityrecharge);
        btn_billFetch = findViewById(R.id.browse_fetchBill);
        toolbar_title = findViewById(R.id.toolbar_title);

        btn_billFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callBillFetch();

            }
        });

        prefManager = new PrefManager(getApplicationContext());
        HashMap<String, String> userinfo = prefManager.getUserDetails();

        UserID = userinfo.get("userId");
        Password = userinfo.get("password");
        customerName = userinfo.get("firstName");
        mobile = userinfo.get("mobile");
        ipAddress = userinfo.get("ipAddress");
        imeiNo = userinfo.get("imeiNo");

        // receive data from other activity...!
        Bundle bundle = getIntent().getExtras();
        // The title uses the "Name" extra; for example, Name "Water" gives "Pay Your Water Bill".
        if (bundle != null && bundle.containsKey("ServiceID")) {
            serviceTypeid = Integer.parseInt(bundle.getString("ServiceID"));
            toolbar_title.setText("Pay Your " + getIntent().getStringExtra("Name") + " Bill");
        }


        apiService = RetrofitBuilder.getClient().create(APIService.class);
    }

    /**
     * Requests the parameter list for one operator code. On a TXN reply it rebuilds the parallel
     * lists and adds one styled EditText per parameter to the container. A non-TXN reply shows the
     * status text, and a failure shows the throwable's message.
     */
    private void getBillerInfo(String operatorCode) {

        JSONObject request = new JSONObject();
        try {
            request.put("MethodName", "biller_info");
            request.put("UserID", UserID);
            request.put("Password", Password);
            request.put("Opcode", operatorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("Request", request.toString());
        Log.d("billerInfoRequest", "" + operatorCode);

        hud.show();
        CallApiService.getInstance().Call_BillerInfo(requestParam, new GetBillerInfoRequestListner() {
            @Override
            public void onSuccess(Call<GetBillerInfoResponseBean> call, Response<GetBillerInfoResponseBean> response) {
                hud.dismiss();

                if (response != null && response.body() != null && response.body().getStatuscode() != null) {

                    if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {

                        // Both lists are replaced together, so a later validation never pairs
                        // views from one biller with parameters from another.
                        textInputEditTexts = new ArrayList<>();
                        beanArrayList = new ArrayList<>();
                        beanArrayList = response.body().getData();

                        if (beanArrayList != null && beanArrayList.size() > 0) {

                            for (final GetBillerInfoResponseBean.DataBean paramsBean : beanArrayList) {

                                editText = new EditText(AllRechargeActivity.this);

                                textInputEditTexts.add(editText);

                                editText.setHint(paramsBean.getParamName());
                                setEditTextAttributes(editText);
                                editText.setAllCaps(true);

                                // Only the data type "NUMERIC", matched case-insensitively, gets a
                                // number keyboard; every other type gets plain text input.
                                if (paramsBean.getDataType().equalsIgnoreCase("NUMERIC")) {
                                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                } else {
                                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                                }

                                // A parameter whose name contains "yyyy" in any case becomes a
                                // date field: it is not focusable, so no keyboard opens, and a tap
                                // opens the date picker instead.
                                if (paramsBean.getParamName().toLowerCase().contains("YYYY".toLowerCase())) {
                                    editText.setEnabled(true);
                                    editText.setClickable(true);
                                    editText.setFocusable(false);

                                    // A final copy is needed because the editText field is
                                    // reassigned on the next loop pass before the click happens.
                                    final EditText dateField = editText;
                                    editText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            setDateTimeField(dateField, paramsBean);
                                        }
                                    });
                                }

                                if (paramsBean.getMaxLength() != null && !paramsBean.getMaxLength().isEmpty()) {
                                    // MaxLength must be numeric when present; parseInt throws
                                    // otherwise, and that exception is not caught in this
                                    // callback.
                                    int maxLength = Integer.parseInt(paramsBean.getMaxLength());
                                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

                                }
                                if (linearLayouteditText != null) {
                                    linearLayouteditText.addView(editText);
                                }
                            }
                        }


                    } else {

                        Snackbar.make(findViewById(R.id.toolbar), response.body().getStatus(), Snackbar.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<GetBillerInfoResponseBean> call, Throwable t) {
                hud.dismiss();
                showSnackBar(t.getMessage());

            }
        });

    }


    /**
     * Registers this screen for connectivity callbacks and, only when already offline, shows the
     * offline Snackbar immediately.
     */
    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        //Call method to check the status of internet and show/hide view..
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // The passed flag is not used; the current state is queried again from
        // ConnectivityReceiver.
        if (!ConnectivityReceiver.isConnected()) {

            final Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            offlineSnackbar = snackbar;
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY only registers the listener again; the Snackbar stays until a later callback
            // reports a connection.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();
                }
            });
        } else if (offlineSnackbar != null) {
            offlineSnackbar.dismiss();
            offlineSnackbar = null;
        }
    }

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);

    }


    /**
     * Handles replies to requests made through the inherited execute method, chosen by the tag
     * passed with the request.
     */
    @Override
    public void onResponseHandler(String response, String method) {
        hud.dismiss();

        switch (method) {
            case "billFetchReq":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Utility utility = new Utility(AllRechargeActivity.this);
                    // The bill-detail dialog's callback value becomes the amount, so picking a
                    // fetched bill fills the amount field.
                    utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                        @Override
                        public void onclick(boolean isPositive, String value) {
                            editBillAmount.setText(value);
                        }
                    });
                    utility.dialog_bill_fetchDetail(jsonObject, AllRechargeActivity.this);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "rechargeReq":
                try {
                    // This branch expects a JSON array; each entry with Status "0" shows its
                    // Description and finishes the screen, and any other status shows its "Error
                    // Description".
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        if (jsonObject.getString("Status").equals("0")) {
                            //if recharge status is "0" then transaction is successfully done
                            Toast.makeText(this, jsonObject.getString("Description"), Toast.LENGTH_SHORT).show();
                            finish();


                        } else {
                            //any other recharge status means the transaction failed
                            Snackbar.make(findViewById(R.id.toolbar), jsonObject.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;


        }
    }


    /**
     * Takes the date pattern from the parameter name between the first "(" and the last character,
     * which is assumed to be ")". For example, "Due Date (DD-MM-YYYY)" gives "DD-MM-YYYY", which
     * is turned into the SimpleDateFormat pattern "dd-MM-yyyy".
     */
    private void setDateTimeField(final EditText editText, final GetBillerInfoResponseBean.DataBean paramsBean) {

        String format = paramsBean.getParamName().substring(paramsBean.getParamName().indexOf("(") + 1, paramsBean.getParamName().length() - 1);
        format = format.replace("DD", "dd");
        format = format.replace("YYYY", "yyyy");

        final String strDateFormat = format;

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
                    // The picker's month is zero-based, hence the plus one; day 5 of the first
                    // month becomes "1/5/<year>" before parsing.
                    Date formatDate = (new SimpleDateFormat("MM/dd/yyyy", Locale.UK).parse((monthOfYear + 1) + "/" + dayOfMonth + "/" + year));

                    editText.setText(sdf.format(formatDate));


                } catch (Exception e) {
                    // If the pattern is invalid or parsing fails, the field keeps its previous
                    // text.
                    e.printStackTrace();
                }

            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The picker opens on today's date each time.
        fromDatePickerDialog.show(getSupportFragmentManager(), "");

    }


    /**
     * Returns true when the pattern is missing or empty. Otherwise the whole text must match, since
     * matches() anchors both ends.
     */
    private boolean validateEdit(String name, String pattern) {

        if (pattern == null || pattern.isEmpty() || Pattern.compile(pattern).matcher(name).matches()) {
            return true;
        }
        return false;
    }


    /**
     * Gives each dynamic field full width, a 16 dp top margin and the edt_text style.
     */
    private void setEditTextAttributes(EditText editText) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, convertDpToPixel(16), 0, 0);
        editText.setLayoutParams(params);
        editText.setLayoutParams(params);
        editText.setTextAppearance(AllRechargeActivity.this, R.style.edt_text);
        editText.setEnabled(true);
        editText.setFocusable(true);
    }

    /**
     * Scales dp by densityDpi / 160; for example, 16 dp on a 480 dpi screen gives 16 × 3 = 48 px.
     */
    private int convertDpToPixel(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Shows the request tag as the message, not the Volley error text.
     */
    @Override
    public void onErrorHandler(VolleyError error, String method) {
        hud.dismiss();

        Snackbar.make(findViewById(android.R.id.content), method, Snackbar.LENGTH_LONG).show();
    }

    private void showSnackBar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Yes opens the KYC upload screen and closes this one; No only closes this one.
     */
    private void UploadKYCPopup(String msg) {
        Utility.getInstance().showDialogAlert(AllRechargeActivity.this, "Alert...!", msg, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isPositive, String value) {
                if (isPositive) {
                    Intent iv = new Intent(AllRechargeActivity.this, NewKYCUploadActivity.class);
                    startActivity(iv);
                    finish();
                } else finish();
            }
        });
    }

    /**
     * Same prompt as UploadKYCPopup, but Yes opens NewMAXKYCUploadActivity; this prompt is shown
     * for the EPP status code.
     */
    private void UploadKYCPopup2(String msg) {
        Utility.getInstance().showDialogAlert(AllRechargeActivity.this, "Alert...!", msg, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isPositive, String value) {
                if (isPositive) {
                    Intent iv = new Intent(AllRechargeActivity.this, NewMAXKYCUploadActivity.class);
                    startActivity(iv);
                    finish();
                } else finish();
            }
        });
    }


}
