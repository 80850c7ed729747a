/*
 * Runs the mobile recharge screen. The user enters or picks a number, chooses prepaid or postpaid,
 * an operator, a circle and an amount, and the screen submits a recharge either through a payment
 * gateway or against the wallet balance. The operator and circle spinners are filled from shared
 * lists on AppController, and index 0 of each spinner is a placeholder, so list entry i sits at
 * spinner position i + 1. Typing a ten-digit prepaid number starts a lookup that preselects the
 * operator and circle. The tariffplan row either opens plan browsing or fetches a postpaid bill,
 * and amounts chosen on child screens come back through onActivityResult or the dialog callback to
 * fill the amount field.
 */
package com.ZensaRia.Activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Tabview.TariffPlan;
import com.ZensaRia.Utils.CustomEditText;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.DialoPaymentInterfaceClickListner;
import com.ZensaRia.Utils.DrawableClickListener;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetBillFetchResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetOperatorResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetPromoCodeResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeReqPGResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRechargeRequestResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetRofferResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetfindOperatorREsponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.ZensaRia.WebService.RetrofitBuilderCyrus;
import com.ZensaRia.razorpay.MerchantActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so AppController can report network changes to this screen.
 * It also implements the dialog listener, so a dialog can write an amount back through onclick.
 */
public class MobileActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener,
        DialoInterfaceClickListner {
    /**
     * Request code for the contact picker. It must differ from code 1, which the plan and offer
     * screens use, because onActivityResult chooses its branch from the request code alone.
     */
    public static final int PICK_CONTACT = 2;
    /**
     * Request code for the contacts permission prompt, matched in onRequestPermissionsResult
     * before the picked contact is read.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACT = 1;
    /**
     * Shared progress overlay. The server calls show it before they enqueue their request, and
     * their callbacks dismiss it on both success and failure.
     */
    private KProgressHUD hud;
    private Context context;

    /**
     * Form map for the request currently being sent. Each click handler that issues a call builds
     * it again, so it only ever holds the last request built.
     */
    private HashMap<String, String> params;
    private JSONObject operatorParameter;
    /**
     * JSON body of the recharge. The recharge button builds it first, and getParamsValue replaces
     * it again once a payment option is chosen.
     */
    private JSONObject rechargeParameter;
    /**
     * Reused for two different bodies: the promo code check and the offer lookup.
     */
    private JSONObject promoParams;
    private AVLoadingIndicatorView pdialog;
    private PrefManager prefManager;
    private String requestURL;
    private Toolbar toolbar;

    private String type, operatorName, circleName;
    /**
     * The logged-in user's stored details. They are read once in initViews from PrefManager and
     * copied into the request bodies.
     */
    private String UserID, Password, customerName, mobile, ipAddress, imeiNo, email;
    /**
     * operatorId and circleId are the IDs sent with a recharge. operId and cirId come from launch
     * extras, and getOperator only uses them to preselect matching spinner entries.
     */
    private int operatorId, circleId, operId, cirId;
    /**
     * Numeric circle code, set from the lookup response, from the circle list when plans are
     * browsed, or in getOperator. It is passed to the plan screen as an int extra.
     */
    private int circleCode;
    /**
     * Kept across the permission prompt, so that onRequestPermissionsResult can read the same
     * picked contact once access is granted.
     */
    private Uri contactData;
    private JSONArray arr;
    /**
     * Holds a promo code only after the server accepted it. It is reset to empty on rejection, and
     * a null value is sent as an empty string.
     */
    private String promo;
    private JSONObject obj;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    private RadioButton radioButtonPost;
    private TextInputEditText editAmt, editPromo;
    private CustomEditText mobileNumber;
    private Button btn_promoApply, btn_recharge;
    private String operatorCode;
    /**
     * uniqueID is a random GUID made on each recharge button click and attached to the body. The
     * wallet branch writes it into the rebuilt body again.
     */
    private String mobileNo, rechargeNumber, amount, rechargeAmount, uniqueID;
    private MaterialSpinner operator, circule;
    /**
     * Two parallel lists. operatorlist holds display names with a placeholder at index 0, and
     * operatorList holds the matching beans without one, so spinner position p maps to
     * operatorList index p - 1.
     */
    public  ArrayList<String> operatorlist = new ArrayList<>();
    public  ArrayList<GetOperatorResponseBean.DataBean> operatorList = new  ArrayList<>();
    private TextView txtValue, txtCashBackAmt, txtCashBackTl, countryCode;
    private LinearLayout layout, ll_promoCode, surchargeLayout;
    private TextView fetch_browse, txt_R_offer, surchargeCommission;
    /**
     * Gates the automatic operator lookup in the number watcher. Because the field is static, its
     * value is shared by every instance of this screen.
     */
    private static Boolean operatorFetch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before anything else here, because every later step reads the views
        // and user details it sets up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_layout);
        initViews();
        setPromoCodeLayout();
        // Extras let another screen open this one prefilled. The operator and circle IDs are
        // stored before getOperator runs so that it can preselect them.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("operator")) {
                    operId = extras.getInt("operator");
                }
                if (extras.containsKey("circle")) {
                    cirId = extras.getInt("circle");
                }
                if (extras.containsKey("mobile")) {
                    rechargeNumber = extras.getString("mobile");
                    // Setting the text here fires the number watcher once its listener exists. The
                    // listener is added further down, so prefilling at this point does not start a
                    // lookup.
                    mobileNumber.setText(rechargeNumber);
                    // Moves the cursor to the end of the prefilled number.
                    mobileNumber.setSelection(rechargeNumber.length());
                }
                if (extras.containsKey("amount")) {
                    // The amount arrives as an int extra and is shown as text; for example, 199
                    // becomes "199".
                    rechargeAmount = String.valueOf(extras.getInt("amount"));
                    editAmt.setText(rechargeAmount);
                    editAmt.setSelection(rechargeAmount.length());
                }
                // The operator spinner is loaded here only when a plan extra is present. Otherwise
                // it is loaded when the radio selection changes.
                if (extras.containsKey("plan")) {
                    type = extras.getString("plan");
                    // Postpaid loads operators of service type 2 and shows the row only when bill
                    // fetching is enabled. Any other plan value loads type 1 with the row labelled
                    // for plan browsing.
                    if (type.equals("post")) {
                        radioButtonPost.setChecked(true);
                        if (AppController.billFetchRequests) {
                            layout.setVisibility(View.VISIBLE);
                            fetch_browse.setText("Fetch Bill");
                        } else {
                            layout.setVisibility(View.GONE);
                        }
                        getOperator(2);
                    } else {
                        fetch_browse.setText("Browse Plans");
                        getOperator(1);
                    }
                }
            }
        } catch (Exception e) {

        }
        // Recomputes the cashback labels after every amount edit, using the operator position
        // currently selected.
        editAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int position = operator.getSelectedIndex();
                setCashback(position);
            }
        });
        // Every edit of the number clears the operator and circle, so a changed number never keeps
        // the previous selection.
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Prefixes the country code label only once; the contains check stops it from
                // being prepended again on later edits.
                if (!countryCode.getText().toString().contains("+91"))
                    countryCode.setText(String.format("%s%s", getString(R.string.country_code), countryCode.getText()));
                // The plan type is read from the checked radio button's label text, so the
                // comparison below depends on that label reading exactly "Prepaid".
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                operatorName = "";
                operatorCode = "";
                operator.setSelectedIndex(0);
                circule.setSelectedIndex(0);
                // The lookup runs only when the field holds exactly 10 characters and only for
                // prepaid. Typing the tenth digit fires it, while an 11th character or a postpaid
                // selection skips it.
                if (editable.length()==10 && operatorFetch) {
                    if (radioButton.getText().toString().equals("Prepaid")) {
                        mobileNo = mobileNumber.getText().toString().trim();
                        String serviceAPIURL = "https://cyrusrecharge.in/API/CyrusOperatorFatchAPI.aspx?APIID=YOUR_API_ID&PASSWORD=YOUR_API_PASSWORD&MOBILENUMBER=" + mobileNo + "&FORMAT=JSON/XML";
                        // Spaces in the assembled address are percent-encoded before it is passed
                        // to Retrofit as a full URL.
                        serviceAPIURL = serviceAPIURL.replace(" ", "%20");
                        APIService apiService = RetrofitBuilderCyrus.getClientCyrus().create(APIService.class);
                        Call<GetfindOperatorREsponseBean> call = apiService.getFindOperator(serviceAPIURL);
                        call.enqueue(new Callback<GetfindOperatorREsponseBean>() {
                            @Override
                            public void onResponse(Call<GetfindOperatorREsponseBean> call, Response<GetfindOperatorREsponseBean> response) {
                                hud.dismiss();
                                if (response != null) {
                                    try {
                                        if (response.body() != null) {
                                            // A status of "0" marks a successful lookup. Any other
                                            // status leaves the operator and circle cleared by the
                                            // edit above.
                                            if (response.body().getStatus().equals("0")) {
                                                operatorCode = response.body().getOperatorCode();
                                                // An empty circle code is skipped so parseInt cannot
                                                // throw on it; circleCode then keeps its previous
                                                // value.
                                                if (!response.body().getCircleCode().equals("")) {
                                                    circleCode = Integer.parseInt(response.body().getCircleCode());
                                                }
                                                // Selects the operator whose code matches at i + 1
                                                // to step over the placeholder. For example, a match
                                                // at list index 3 selects spinner position 4 and
                                                // updates cashback for that position.
                                                for (int i = 0; i < operatorList.size(); i++) {
                                                    if (operatorCode.equals(operatorList.get(i).getOperatorCode())) {
                                                        operator.setSelectedIndex(i + 1);
                                                        setCashback(i + 1);
                                                        operatorName = operatorList.get(i).getOperatorName();
                                                    }
                                                }
                                                // The same mapping for circles, matched by comparing
                                                // each circle ID with the parsed code.
                                                for (int i = 0; i < AppController.circleListClass.size(); i++) {
                                                    if (circleCode == AppController.circleListClass.get(i).getCircleID()) {
                                                        circule.setSelectedIndex(i + 1);
                                                        circleName = AppController.circleListClass.get(i).getCircleName();
                                                    }
                                                }
                                                // The radio button is read again here because the
                                                // user may have switched plan type while the request
                                                // was in flight.
                                                int selectedId = radioGroup.getCheckedRadioButtonId();
                                                radioButton = (RadioButton) findViewById(selectedId);
                                                if (radioButton.getText().toString().equals("Prepaid"))
                                                    layout.setVisibility(View.VISIBLE);
                                                else
                                                    layout.setVisibility(View.GONE);

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GetfindOperatorREsponseBean> call, Throwable t) {
                                // A network failure shows a snackbar; the number stays as typed,
                                // and the lookup fires again only on a later edit that leaves ten
                                // characters.
                                hud.dismiss();
                                showSeackBar("Server Error");
                            }
                        });

                    }
                }
            }
        });
        // Attaches the click handler of the tariffplan row. Its behaviour is then decided at click
        // time by the row label.
        setBillFetchDetail();
        // Switching plan type wipes all entered values, hides the surcharge row and reloads the
        // operator spinner for the new service type.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioPost:
                        // Postpaid always labels the row Fetch Bill; the row is visible only when
                        // AppController.billFetchRequests is set.
                        layout.setVisibility(View.VISIBLE);
                        surchargeLayout.setVisibility(View.GONE);
                        mobileNumber.setText("");
                        editAmt.setText("");
                        editPromo.setText("");
                        operator.setSelectedIndex(0);
                        circule.setSelectedIndex(0);
                        if (AppController.billFetchRequests) {
                            fetch_browse.setText("Fetch Bill");
                            layout.setVisibility(View.VISIBLE);
                        } else {
                            fetch_browse.setText("Fetch Bill");
                            layout.setVisibility(View.GONE);
                        }
                        getOperator(2);
                        break;
                    // Prepaid enables the amount field again and always shows the row as Browse
                    // Plans.
                    case R.id.radioPre:
                        mobileNumber.setText("");
                        surchargeLayout.setVisibility(View.GONE);
                        editAmt.setText("");
                        editPromo.setText("");
                        operator.setSelectedIndex(0);
                        circule.setSelectedIndex(0);
                        editAmt.setEnabled(true);
                        fetch_browse.setText("Browse Plans");
                        layout.setVisibility(View.VISIBLE);
                        getOperator(1);
                        break;
                }
            }
        });
        // Tapping the right-hand drawable of the number field opens the contact picker. The result
        // arrives in onActivityResult under PICK_CONTACT.
        mobileNumber.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT);
                        break;
                    default:
                        break;
                }
            }
        });

        // Checks the entered promo code with the server. The code is kept in promo only when the
        // reply has status TXN and its first data entry has status 0.
        btn_promoApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String promoCode = editPromo.getText().toString().trim();
                try {
                    promoParams = new JSONObject();
                    promoParams.put("MethodName", "GetPromoCode");
                    promoParams.put("UserID", UserID);
                    promoParams.put("Password", Password);
                    promoParams.put("PromoCode", promoCode);

                    params = new HashMap<String, String>();
                    params.put("Request", promoParams.toString());
                    params.put("DeviceID", AppController.deviceID);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hud.show();
                APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
                Call<GetPromoCodeResponseBean> call = apiService.getPromoCode(params);

                call.enqueue(new Callback<GetPromoCodeResponseBean>() {
                    @Override
                    public void onResponse(Call<GetPromoCodeResponseBean> call, Response<GetPromoCodeResponseBean> response) {
                        hud.dismiss();
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    // TXN is the success status code; the first data entry's own
                                    // status then decides whether the code is accepted.
                                    if (response.body().getStatuscode().equals("TXN")) {
                                        if (response.body().getData().get(0).getStatus() == 0) {
                                            promo = editPromo.getText().toString().trim();
                                            showSeackBar(response.body().getData().get(0).getMessage());
                                        } else {
                                            promo = "";
                                            // On rejection the top-level status text is shown
                                            // instead of the entry's message.
                                            showSeackBar(response.body().getStatus());
                                        }
                                    } else {
                                        showSeackBar(response.body().getStatus());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPromoCodeResponseBean> call, Throwable t) {
                        hud.dismiss();
                        showSeackBar(getResources().getString(R.string.server_error));
                    }
                });
            }
        });
        // Checks the number, operator, circle and amount in that order and stops at the first
        // failure with a message. It then builds the body and asks the user how to pay.
        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read fresh here because validateMobile and validateAmount read
                // these fields rather than the views.
                mobileNo = mobileNumber.getText().toString().trim();
                amount = editAmt.getText().toString().trim();
                int operatorPosition = operator.getSelectedIndex();
                int circlePosition = circule.getSelectedIndex();

                if (validateMobile()) {
                    // Position 0 is the placeholder, so it counts as no operator chosen; the
                    // circle check below works the same way.
                    if (operatorPosition != 0) {
                        if (circlePosition != 0) {
                            if (validateAmount()) {
                                // Both IDs are read at position - 1 to undo the placeholder
                                // offset.
                                operatorId = operatorList.get(operatorPosition - 1).getOperatorID();
                                circleId = AppController.circleListClass.get(circlePosition - 1).getCircleID();

                                // A new GUID is made on every click, so two submissions carry two
                                // different request IDs.
                                uniqueID = UUID.randomUUID().toString();

                                try {
                                    rechargeParameter = new JSONObject();
                                    rechargeParameter.put("MethodName", "RechargeRequest");
                                    rechargeParameter.put("UserID", UserID);
                                    rechargeParameter.put("Password", Password);
                                    rechargeParameter.put("Number", mobileNo);
                                    rechargeParameter.put("Amount", amount);
                                    rechargeParameter.put("Operator", operatorId);
                                    rechargeParameter.put("Circle", circleId);
                                    rechargeParameter.put("CANumber", "");
                                    rechargeParameter.put("Cycle", "");
                                    rechargeParameter.put("DueDate", "");
                                    rechargeParameter.put("Account", "");
                                    rechargeParameter.put("IPAddress", ipAddress);
                                    rechargeParameter.put("IMEINumber", imeiNo);
                                    rechargeParameter.put("CustomerName", customerName);
                                    rechargeParameter.put("CustomerMobile", mobile);
                                    rechargeParameter.put("CoupanCodeStr", "");
                                    rechargeParameter.put("CoupanAmount", "0");
                                    rechargeParameter.put("PromoCode", promo == null ? "" : promo);
                                    rechargeParameter.put("GUID", uniqueID);

                                    // This map is replaced before sending by whichever payment
                                    // branch the user picks.
                                    params = new HashMap<String, String>();
                                    params.put("Request", rechargeParameter.toString());

                                    // The request is sent only from this dialog callback, in one
                                    // of two branches keyed by the chosen option's view ID.
                                    Utility.getInstance().showPaymentDialog(MobileActivity.this, new DialoPaymentInterfaceClickListner() {
                                        @Override
                                        public void onclick(int paymentOptionId) {
                                            switch (paymentOptionId) {
                                                // Gateway branch: it rebuilds the body and marks it
                                                // as a gateway request. On TXN with data, it hands
                                                // the net amount and transaction ID to
                                                // MerchantActivity.
                                                case R.id.radioMakePayment:
                                                    try {
                                                        // getParamsValue replaces rechargeParameter with a
                                                        // body that has no method name, so the method name
                                                        // and gateway name are added after the call.
                                                        getParamsValue();
                                                        rechargeParameter.put("MethodName", "RechargeRequestViaPG");
                                                        rechargeParameter.put("PGName", "RazorPay");
                                                        params = new HashMap<String, String>();
                                                        params.put("Request", rechargeParameter.toString());
                                                        params.put("DeviceID", AppController.deviceID);
                                                        hud.show();

                                                        APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
                                                        Call<GetRechargeReqPGResponseBean> call = apiService.getRechargeReqPG(params);
                                                        call.enqueue(new Callback<GetRechargeReqPGResponseBean>() {
                                                            @Override
                                                            public void onResponse(Call<GetRechargeReqPGResponseBean> call, Response<GetRechargeReqPGResponseBean> response) {
                                                                hud.dismiss();
                                                                if (response != null && response.body() != null) {
                                                                    if (response.body().getStatuscode().equalsIgnoreCase("TXN") && response.body().getData() != null) {
                                                                        String amount = response.body().getData().get(0).getNetAmount();
                                                                        String transID = response.body().getData().get(0).getTransactionID();
                                                                        Intent intent = new Intent(MobileActivity.this, MerchantActivity.class);
                                                                        // CLEAR_TOP together with CLEAR_TASK clears the
                                                                        // existing task before MerchantActivity starts, and
                                                                        // finish then closes this screen too.
                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        intent.putExtra("amount", amount);
                                                                        intent.putExtra("transId", transID);
                                                                        intent.putExtra("type", "Recharge");
                                                                        intent.putExtra("Email", email);
                                                                        intent.putExtra("mobileno", mobile);
                                                                        intent.putExtra("name", customerName);
                                                                        startActivity(intent);
                                                                        finish();
                                                                    } else if (response.body().getStatuscode().equalsIgnoreCase("TUP")) {
                                                                        UploadKYCPopup(response.body().getStatus());

                                                                    } else if (response.body().getStatuscode().equalsIgnoreCase("EPP")) {
                                                                        UploadKYCPopup2(response.body().getStatus());
                                                                    } else {
                                                                        Snackbar.make(findViewById(R.id.toolbar), response.body().getStatus(), Snackbar.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<GetRechargeReqPGResponseBean> call, Throwable t) {
                                                                hud.dismiss();
                                                                showSeackBar(getResources().getString(R.string.server_error));
                                                            }
                                                        });
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    break;
                                                // Wallet branch: the amount must parse and must not
                                                // exceed AppController.walletAmount. For example,
                                                // 250 against a balance of 200 shows a toast and
                                                // sends nothing.
                                                case R.id.radioCreditBalance:
                                                    double amountValue;
                                                    try {
                                                        amountValue = Double.parseDouble(amount);
                                                    } catch (NumberFormatException e) {
                                                        editAmt.setError("Enter a valid amount");
                                                        break;
                                                    }
                                                    if (amountValue > AppController.walletAmount) {
                                                        Toast.makeText(MobileActivity.this, "Recharge Amount " + amount + " is greater than account balance amount " + String.valueOf(AppController.walletAmount), Toast.LENGTH_LONG).show();
                                                    } else {
                                                        try {
                                                            // Rebuilds the body and adds back the GUID created
                                                            // for this click.
                                                            getParamsValue();
                                                            rechargeParameter.put("MethodName", "RechargeRequest");
                                                            rechargeParameter.put("GUID", uniqueID);
                                                            params = new HashMap<String, String>();
                                                            params.put("Request", rechargeParameter.toString());
                                                            params.put("DeviceID", AppController.deviceID);

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                        hud.show();

                                                        APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
                                                        Call<GetRechargeRequestResponseBean> call = apiService.getRechargeReq(params);
                                                        call.enqueue(new Callback<GetRechargeRequestResponseBean>() {
                                                            @Override
                                                            public void onResponse(Call<GetRechargeRequestResponseBean> call, Response<GetRechargeRequestResponseBean> response) {
                                                                hud.dismiss();
                                                                if (response != null && response.body() != null) {
                                                                    // This branch compares status codes
                                                                    // case-sensitively, while the gateway branch ignores
                                                                    // case.
                                                                    if (response.body().getStatuscode().equals("TXN")) {
                                                                        if (response.body().getData() != null) {
                                                                            // Data status "0" is shown in a dialog whose button
                                                                            // closes the screen; other statuses only show the
                                                                            // message in a snackbar.
                                                                            if (response.body().getData().getStatus().equals("0")) {
                                                                                Utility.getInstance().showDialogAlert(context, "Bill Payment Status", response.body().getData().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                                                                    @Override
                                                                                    public void onclick(boolean isSuccess, String mssg) {
                                                                                        finish();
                                                                                    }
                                                                                });
                                                                            } else {
                                                                                showSeackBar(response.body().getData().getMessage());
                                                                            }
                                                                        }
                                                                    } else if (response.body().getStatuscode().equals("TUP")) {
                                                                        UploadKYCPopup(response.body().getStatus());
                                                                    } else if (response.body().getStatuscode().equals("EPP")) {
                                                                        UploadKYCPopup2(response.body().getStatus());
                                                                    } else {
                                                                        showSeackBar(response.body().getStatus());
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<GetRechargeRequestResponseBean> call, Throwable t) {
                                                                hud.dismiss();
                                                                showSeackBar(getResources().getString(R.string.server_error));
                                                            }
                                                        });
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            // Reached when an operator is chosen but the circle spinner is still
                            // on its placeholder.
                            Snackbar.make(findViewById(R.id.toolbar), "Select Circle Name", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), "Select Operator Name", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    /**
     * Asks whether to upload KYC documents. Yes opens NewKYCUploadActivity, and either answer
     * finishes this screen; it is shown for the TUP status code.
     */
    private void UploadKYCPopup(String msg) {
        Utility.getInstance().showDialogAlert(context, "Alert...!", msg, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isYes, String message) {
                if (isYes) {
                    Intent intent = new Intent(context, NewKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * The same prompt as UploadKYCPopup, but Yes opens NewMAXKYCUploadActivity; it is shown for
     * the EPP status code.
     */
    private void UploadKYCPopup2(String msg) {
        Utility.getInstance().showDialogAlert(context, "Alert...!", msg, "Yes", "No", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isYes, String message) {
                if (isYes) {
                    Intent intent = new Intent(context, NewMAXKYCUploadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * The promo code row is hidden whatever app type PrefManager reports.
     */
    private void setPromoCodeLayout() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_promoCode);
        if (prefManager.getAPPType().equals("B2C")) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the row's click handler. A Browse Plans label opens TariffPlan, and a Fetch Bill label
     * queries the bill service.
     */
    private void setBillFetchDetail() {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text, set by onCreate and the radio listener, decides which flow this
                // click runs.
                if (fetch_browse.getText().toString().trim().equalsIgnoreCase("Browse Plans")) {
                    mobileNo = mobileNumber.getText().toString().trim();
                    if (validateMobile()) {
                        int operatorPosition = operator.getSelectedIndex();
                        int circlePosition = circule.getSelectedIndex();
                        if (operatorPosition > 0) {
                            if (circlePosition > 0) {
                                operatorCode = operatorList.get(operatorPosition - 1).getOperatorCode();
                                operatorName = operatorList.get(operatorPosition - 1).getOperatorName();
                                circleName = AppController.circleListClass.get(circlePosition - 1).getCircleName();
                                // The circle code is stored as a string in the list and parsed
                                // here; a code that is not numeric would throw inside the click
                                // handler.
                                circleCode = Integer.parseInt(AppController.circleListClass.get(circlePosition - 1).getCircleCode());

                                Intent intent = new Intent(MobileActivity.this, TariffPlan.class);
                                intent.putExtra("operatorCode", operatorCode);
                                intent.putExtra("circleCode", circleCode);
                                intent.putExtra("operatorName", operatorName);
                                intent.putExtra("circleName", circleName);
                                intent.putExtra("mobile", mobileNo);

                                // Request code 1 is shared with the offer screen, so both results
                                // are read the same way in onActivityResult.
                                startActivityForResult(intent, 1);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else {
                                showSeackBar("Select Circle");
                            }

                        } else {
                            showSeackBar("Select Operator");
                        }
                    }
                }
                // A separate if rather than an else, but the two label checks exclude each other,
                // so at most one flow runs per click.
                if (fetch_browse.getText().toString().trim().equalsIgnoreCase("Fetch Bill")) {
                    // Bill fetching also requires the app-wide flag; without it a Fetch Bill click
                    // does nothing.
                    if (AppController.billFetchRequests) {
                        mobileNo = mobileNumber.getText().toString().trim();
                        amount = editAmt.getText().toString().trim();
                        int operatorPosition = operator.getSelectedIndex();
                        int circlePosition = circule.getSelectedIndex();

                        if (validateMobile()) {
                            if (operatorPosition != 0) {
                                operatorCode = operatorList.get(operatorPosition - 1).getOperatorCode();

                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("memberid", "YOUR_MEMBER_ID");
                                hashMap.put("pin", "YOUR_PIN");
                                hashMap.put("number", mobileNo);
                                hashMap.put("operator", operatorCode);
                                // The bill query sends a fixed amount of 10 and, as othervalue,
                                // the circle spinner position rather than a circle ID.
                                hashMap.put("amount", "10");
                                hashMap.put("account", "");
                                hashMap.put("format", "json");
                                hashMap.put("othervalue", "" + circlePosition);

                                hud.show();
                                APIService apiService = RetrofitBuilderCyrus.getClientCyrus().create(APIService.class);
                                Call<GetBillFetchResponseBean> call = apiService.getBillFetch(hashMap);
                                call.enqueue(new Callback<GetBillFetchResponseBean>() {
                                    @Override
                                    public void onResponse(Call<GetBillFetchResponseBean> call, Response<GetBillFetchResponseBean> response) {
                                        hud.dismiss();
                                        if (response != null) {
                                            try {
                                                if (response.body() != null) {
                                                    // TXN and ERR both open the bill detail dialog when
                                                    // data is present. The dialog listener writes the
                                                    // text it passes back into the amount field.
                                                    if (response.body().getStatuscode().equals("TXN") || response.body().getStatuscode().equals("ERR")) {
                                                        if (response.body().getData() != null) {
                                                            Utility utility = new Utility(context);
                                                            utility.setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                                                                @Override
                                                                public void onclick(boolean isSuccess, String mssg) {
                                                                    editAmt.setText(mssg);
                                                                }
                                                            });
                                                            utility.dialog_bill_fetchDetail(response.body().getData(), response.body().getStatus(), MobileActivity.this);
                                                        }
                                                    } else {
                                                        showSeackBar(response.body().getStatus());
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetBillFetchResponseBean> call, Throwable t) {
                                        hud.dismiss();
                                        showSeackBar(getResources().getString(R.string.server_error));
                                    }
                                });
                            }
                        } else {
                            Snackbar.make(findViewById(R.id.toolbar), "Select Circle Name", Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Passes only when the amount is non-empty, so any non-blank text passes. It reads the amount
     * field, which callers must refresh from editAmt first.
     */
    private boolean validateAmount() {
        if (!TextUtils.isEmpty(amount)) {
            return true;
        } else {
            editAmt.setError("Amount can't be blank");
            return false;
        }
    }

    /**
     * Reads mobileNo, which callers must refresh first. It accepts any non-empty string that
     * PhoneNumberUtils treats as a global number, and marks the field on failure.
     */
    private boolean validateMobile() {
        if (!TextUtils.isEmpty(mobileNo) && PhoneNumberUtils.isGlobalPhoneNumber(mobileNo)) {
            return true;
        } else {
            mobileNumber.setError("Not a Valid Mobile Number");
            return false;
        }
    }


    /**
     * Looks up the views, sets up the toolbar and progress overlay, and loads the stored user
     * details. context is set here and used later by the dialogs.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Tapping the toolbar's up arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        pdialog = findViewById(R.id.pbMainProgresss);
        editAmt = findViewById(R.id.input_amount);
        editPromo = findViewById(R.id.promo_code);

        operator = findViewById(R.id.operator_name);
        circule = findViewById(R.id.circule_name);
        layout = (LinearLayout) findViewById(R.id.tariffplan);
        surchargeLayout = (LinearLayout) findViewById(R.id.surcharge_layout);
        surchargeCommission = (TextView) findViewById(R.id.surcharge_commision);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioButtonPost = (RadioButton) findViewById(R.id.radioPost);

        countryCode = (TextView) findViewById(R.id.country_code);
        mobileNumber = findViewById(R.id.input_mobile_number);
        btn_promoApply = findViewById(R.id.promo_check);
        btn_recharge = findViewById(R.id.mobilerecharge);

        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://api.payments.example/api/testing/AndroidServices_Testing.aspx?";
        fetch_browse = (TextView) findViewById(R.id.browse_fetchBill);

        txtValue = (TextView) findViewById(R.id.txtTotalVl);
        txtCashBackAmt = (TextView) findViewById(R.id.txtCashBack);
        txtCashBackTl = (TextView) findViewById(R.id.txtCashbackTl);
        // An indeterminate spinner with a fixed label, used as a blocking wait indicator during
        // requests.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // The user details are read once, so preference changes made later are not seen until this
        // screen is created again.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        customerName = user.get("firstName");
        mobile = user.get("mobile");
        ipAddress = user.get("ipAddress");
        imeiNo = user.get("imeiNo");
        email = user.get("email");
        context = this;
        txt_R_offer = (TextView) findViewById(R.id.txt_r_offer);
        // The offer link needs a ten-character number and a chosen operator. It then requests
        // offers and opens RofferActivity with the returned list.
        txt_R_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int operatorPosition = operator.getSelectedIndex();
                String mobile = mobileNumber.getText().toString().trim();
                // A number of 9 or 11 characters shows the invalid number message without
                // contacting the server.
                if(mobile!=null&&!mobile.isEmpty()&&mobile.length()==10) {
                    if (operatorPosition != 0) {
                        operatorName = operatorList.get(operatorPosition - 1).getOperatorName();
                        operatorCode = operatorList.get(operatorPosition - 1).getOperatorCode();
                        operatorId= operatorList.get(operatorPosition - 1).getOperatorID();
                        try {
                            promoParams = new JSONObject();
                            promoParams.put("MethodName", "GetRoffer");
                            promoParams.put("UserID", UserID);
                            promoParams.put("Password", Password);
                            promoParams.put("OperatorID", operatorId);
                            promoParams.put("OperatorCode", operatorCode);
                            promoParams.put("Number", mobile);

                            params = new HashMap<String, String>();
                            params.put("Request", promoParams.toString());
                            params.put("DeviceID", AppController.deviceID);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hud.show();
                        APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
                        Call<GetRofferResponseBean> call = apiService.getRoffer(params);

                        call.enqueue(new Callback<GetRofferResponseBean>() {
                            @Override
                            public void onResponse(Call<GetRofferResponseBean> call, Response<GetRofferResponseBean> response) {
                                hud.dismiss();
                                if (response != null && response.body() != null) {
                                    // An empty or missing data list is treated the same as a
                                    // non-TXN code and shows that no plan is available.
                                    if (response.body().getStatuscode().equalsIgnoreCase("TXN") && response.body().getData() != null && response.body().getData().size()>0) {
                                        {
                                            Intent intent = new Intent(MobileActivity.this, RofferActivity.class);
                                            intent.putExtra("response",response.body().getData());
                                            startActivityForResult(intent, 1);

                                        }
                                    }else {
                                        showSeackBar("Plan Not Available..");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GetRofferResponseBean> call, Throwable t) {
                               hud.dismiss();
                               // Unlike the other failure handlers, this one shows the throwable's
                               // own message.
                               showSeackBar(t.getMessage());
                            }
                        });
                    }else {
                        showSeackBar("Select Operator");
                    }
                }else {
                    showSeackBar("Enter Valid Mobile No");
                }
            }
        });
    }

    /**
     * Rebuilds both operator lists for service type i and resets the spinner items. It then
     * preselects the operator and circle from the launch extras when a matching ID exists.
     */
    private void getOperator(int i) {
        // Both lists are cleared together so their indexes stay aligned after the rebuild.
        operatorList.clear();
        operatorlist.clear();
        operatorlist.add("Select Operator");
        for (int j = 0; j <AppController.operatorLists.size(); j++) {
            // Service type IDs are stored as strings, so i is compared as text; prepaid callers
            // pass 1 and postpaid callers pass 2.
            if (AppController.operatorLists.get(j).getSeviceTypeID().equals(String.valueOf(i))) {
                operatorList.add(AppController.operatorLists.get(j));
                operatorlist.add(AppController.operatorLists.get(j).getOperatorName());
            }
        }
        if (operatorList != null && operatorlist != null) {
            operator.setItems(operatorlist);
            circule.setItems(AppController.circleList);

            // Selects the first circle whose ID equals cirId, then stops; cirId holds 0 unless it
            // was set from extras.
            for (int j = 0; j < AppController.circleListClass.size(); j++) {
                if (cirId == AppController.circleListClass.get(j).getCircleID()) {
                    circule.setSelectedIndex(j + 1);
                    circleName = AppController.circleListClass.get(j).getCircleName();
                    circleCode = Integer.parseInt(AppController.circleListClass.get(j).getCircleCode());
                    break;
                }
            }
            // The same preselection for operators using operId, which also refreshes the cashback
            // labels for that position.
            for (int j = 0; j < operatorList.size(); j++) {
                if (operId == operatorList.get(j).getOperatorID()) {
                    operator.setSelectedIndex(j + 1);
                    operatorName = operatorList.get(j).getOperatorName();
                    operatorCode = operatorList.get(j).getOperatorCode();
                    setCashback(j + 1);
                    break;
                }
            }
            // On a real operator choice, it shows the surcharge row when the description's text
            // before the first colon is exactly "Surcharge " with a trailing space.
            operator.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, int position, long l, Object o) {
                    if (position != 0) {
                        String surcharge = operatorList.get(position - 1).getDescription();
                        // For example, "Surcharge : 2" splits into "Surcharge " and " 2", which
                        // matches, while "Surcharge: 2" splits into "Surcharge" and does not.
                        String[] parts = surcharge.split(":");
                        Log.d("Surcharge", parts[0]);
                        if (parts[0].equals("Surcharge ")) {
                            surchargeLayout.setVisibility(View.VISIBLE);
                            surchargeCommission.setText(surcharge);
                        } else
                            surchargeLayout.setVisibility(View.GONE);
                        setCashback(position);
                    } else {
                        txtCashBackAmt.setText("");
                        txtCashBackTl.setText("");
                        txtValue.setText("");
                    }
                }
            });
        }
    }

    /**
     * Shows the amount and the operator's cashback rate, then computes cashback as amount × rate /
     * 100. For example, amount 200 with "2%" shows 4.0.
     */
    private void setCashback(int position) {
        if (position > 0) {
            try {
                txtValue.setText(getResources().getString(R.string.Rs) + editAmt.getText().toString().trim());
                txtCashBackTl.setText("Instant Cashback : " + (operatorList.get(position - 1)).getCashback());
                // The percent sign is stripped so the rate parses as a number.
                String cash = operatorList.get(position - 1).getCashback().replaceAll("%", "").trim();
                String amt = editAmt.getText().toString().trim();
                // An empty amount counts as 0, giving a cashback of 0.0.
                if (amt == null || amt.equalsIgnoreCase(""))
                    amt = "0";
                String total = String.valueOf(Double.parseDouble(amt) * Double.parseDouble(cash) / 100);

                txtCashBackAmt.setText(getResources().getString(R.string.Rs) + total);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Position 0 or below shows zero cashback and clears the other two labels.
            txtCashBackAmt.setText(getResources().getString(R.string.Rs) + "0");
            txtCashBackTl.setText("");
            txtValue.setText("");

        }
    }

    @Override
    public void onResume() {
        // Registers this screen for connectivity changes each time it comes to the front, and
        // reports an already lost connection straight away.
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Uses the current state from ConnectivityReceiver rather than the isConnected argument,
        // so nothing is shown while connected.
        if (!ConnectivityReceiver.isConnected()) {
            String message = getResources().getString(R.string.internetNotConnect);
            final Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), message, Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNetworkChangeListner();
                }
            });

        }
    }

    /**
     * Registers this screen again as the connectivity listener held by AppController.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 returns a chosen amount from the plan or offer screens. PICK_CONTACT returns a
        // contact URI that is read now or after permission is granted.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The extra key contains a space, "Recharge Amount", and the screens returning
                // under code 1 must use the same key.
                String amount = data.getStringExtra("Recharge Amount");
                editAmt.setText(amount);
            }
        } else if (requestCode == PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                contactData = data.getData();
                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_CONTACTS);
                // Without the permission, the URI is kept in contactData and read later from
                // onRequestPermissionsResult.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            PERMISSIONS_REQUEST_READ_CONTACT);
                } else {
                    getContact(contactData);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grandResult) {
        // Reads the contact only when the first result was a grant; a denial leaves the number
        // field unchanged.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACT && grandResult.length > 0 && grandResult[0] == PackageManager.PERMISSION_GRANTED) {
            getContact(contactData);
        }
    }

    /**
     * Resolves the picked contact's first phone row and writes it into the number field. Setting
     * that text fires the number watcher, which clears the operator and circle.
     */
    private void getContact(Uri contactData) {
        String number = null;
        Cursor cursor = null;
        cursor = getContentResolver().query(contactData, null, null, null, null);
        if (cursor.moveToFirst()) {
            int column1 = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
            String id = cursor.getString(column1);
            String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // HAS_PHONE_NUMBER is "1" when the contact has a number; otherwise nothing is written
            // to the field.
            if (hasNumber.equalsIgnoreCase("1")) {
                // Phone rows are filtered by the contact ID read from the first cursor, and only
                // the first row is used.
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                phones.moveToFirst();
                // Strips the +91 prefix, dashes and spaces; for example, "+91 12345-67890" becomes
                // "1234567890", ten digits, which triggers the prepaid lookup.
                number = phones.getString(phones.getColumnIndex("data1")).replace("+91", "").replace("-", "").replace(" ", "");

                phones.close();
                mobileNumber.setText(number.trim());
            }
        }
        cursor.close();
    }

    @Override
    public void onclick(boolean isSuccess, String mssg) {
        if (isSuccess) {
            editAmt.setText(mssg);
        }
    }

    /**
     * Builds a new recharge body from the current fields without MethodName or GUID; callers add
     * those after it returns.
     */
    private void getParamsValue() {
        rechargeParameter = new JSONObject();
        try {
            rechargeParameter.put("UserID", UserID);
            rechargeParameter.put("Password", Password);
            rechargeParameter.put("Number", mobileNo);
            rechargeParameter.put("Amount", amount);
            rechargeParameter.put("Operator", operatorId);
            rechargeParameter.put("Circle", circleId);
            rechargeParameter.put("CANumber", "");
            rechargeParameter.put("Cycle", "");
            rechargeParameter.put("DueDate", "");
            rechargeParameter.put("Account", "");
            rechargeParameter.put("IPAddress", ipAddress);
            rechargeParameter.put("IMEINumber", imeiNo);
            rechargeParameter.put("CustomerName", customerName);
            rechargeParameter.put("CustomerMobile", mobile);
            rechargeParameter.put("CoupanCodeStr", "");
            rechargeParameter.put("CoupanAmount", "0");
            // A null promo is sent as an empty string.
            rechargeParameter.put("PromoCode", promo == null ? "" : promo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showSeackBar(String msg) {
        // Shows a long snackbar anchored to the toolbar view.
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }

    private void setCashback() {
        // Shows the cashback card for every app type. Unlike setCashback(int), it computes no
        // amounts.
        CardView cardView = (CardView) findViewById(R.id.card_cashBack);
        if (prefManager.getAPPType().equalsIgnoreCase("B2B")) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }
    }
}
