/*
 * Shows one gift voucher product and lets the user buy it for themselves or send it as a gift.
 * onCreate reads the product key and image name from the intent extras. It calls bindViews, which
 * sets up the HUD, endpoint and stored credentials, so it must run before the first request. It
 * then posts a "product_detail" request and, on the send button, a "transaction" request. Both
 * requests share the historyParameter and params fields. Each reply comes back through
 * onResponseHandler or onErrorHandler with its tag string, and the HUD shown before each request
 * is dismissed there.
 */
package com.ZensaRia.GiftVoucher;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.BaseActivity;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.ResponseBean.GiftvocherSecondModelclass;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own connectivity listener, date-set listener and click listener; the click
 * listener only reacts to the gift-date field.
 */
public class GiftVoucherSecondActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {


    private Toolbar toolbar;
    private KProgressHUD hud;
    private PrefManager prefManager;
    private String requestURL;
    /**
     * key is sent as sp_key in both requests; img is never sent and is only used to load the
     * product picture.
     */
    String key, img;
    private String UserID, Password, customerName, mobile, ipAddress, imeiNo;
    /**
     * historyParameter is rebuilt from scratch before each request, so values from the product
     * request never leak into the transaction payload.
     */
    private JSONObject obj, historyParameter;
    private JSONArray arr;
    /**
     * Cleared at the start of each product_detail parse and then given the one parsed bean, so it
     * holds at most one entry after a reply.
     */
    ArrayList<GiftvocherSecondModelclass.DataBean> dataBeans = new ArrayList<>();
    ImageView iv_image;
    TextView tv_name, tv_heading, tv_dec, tv_max, tv_min;
    LinearLayout linear_addbtn, linear_et;
    TextInputEditText input_enter_denomination, input_sender_name,
            input_receiver_name, input_receiver_email, input_receiver_mobileno;
    TextInputEditText input_receiver_message;
    RadioButton rb_email, rb_sms, rb_both, rb_gift_now, rb_gift_latter;
    RadioGroup rg_delivery, deliverymoderadioGroup, giftradioGroup;
    RelativeLayout relative_choose;
    MaterialButton btn_send;
    EditText input_GiftDate;

    /**
     * Fragment tag under which the date picker dialog is shown.
     */
    public static final String DATEPICKER_TAG = "GiftDate";

    private DatePickerDialog fromDatePickerDialog;
    private ArrayList<EditText> textInputEditTexts = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_voucher_second_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("key")) {
                key = bundle.getString("key");
                img = bundle.getString("img");
            }

        }

        // Must come before the request below: it creates hud and sets requestURL, UserID and
        // Password, so hud.show() would hit a null field without it.
        bindViews();

        // The whole request is one JSON object serialized into the single form parameter
        // "Request"; the tag "product_detail" selects the matching branch in onResponseHandler.
        try {
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "product_detail");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("sp_key", key);
            params = new HashMap<>();
            params.put("Request", historyParameter.toString());
            hud.show();
            execute(1, requestURL, params, "product_detail");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced with a new map for every request rather than reused, so each call carries only its
     * own "Request" entry.
     */
    private HashMap<String, String> params;

    /**
     * Wires the toolbar, HUD, stored user details, date picker, radio-group visibility rules and
     * the send button; the onCreate request depends on the fields it sets.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's up arrow just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Indeterminate spinner shared by both requests; shown before each execute call and
        // dismissed in either handler.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        prefManager = new PrefManager(getApplicationContext());
        requestURL = AppController.domaingiftVoucher;
        // Values come from a HashMap, so a key that PrefManager did not store yields null, and
        // that null is what gets put into the request JSON.
        HashMap<String, String> userDetails = prefManager.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");
        customerName = userDetails.get("firstName");
        mobile = userDetails.get("mobile");
        ipAddress = userDetails.get("ipAddress");
        imeiNo = userDetails.get("imeiNo");
        Calendar calendar = Calendar.getInstance();
        // Picker opens on today's date; onDateSet checks against this exact instance before
        // writing into the gift-date field.
        fromDatePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        iv_image = findViewById(R.id.iv_image);
        tv_name = findViewById(R.id.tv_name);
        tv_heading = findViewById(R.id.tv_heading);
        tv_dec = findViewById(R.id.tv_dec);

        linear_addbtn = findViewById(R.id.linear_addbtn);
        tv_max = findViewById(R.id.tv_max);
        tv_min = findViewById(R.id.tv_min);
        relative_choose = findViewById(R.id.relative_choose);
        input_enter_denomination = findViewById(R.id.input_enter_denomination);

        linear_et = findViewById(R.id.linear_et);

        rg_delivery = findViewById(R.id.rg_delivery);

        // "Buy for self" hides the recipient fields and "send gift" shows them; any other checked
        // id leaves visibility unchanged.
        rg_delivery.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_byforself:
                        linear_et.setVisibility(View.GONE);
                        break;
                    case R.id.rb_sendgift:
                        linear_et.setVisibility(View.VISIBLE);
                        break;
                }


            }
        });

        rb_email = findViewById(R.id.rb_email);
        rb_sms = findViewById(R.id.rb_sms);
        rb_both = findViewById(R.id.rb_both);
        deliverymoderadioGroup = findViewById(R.id.deliverymoderadioGroup);

        rb_gift_now = findViewById(R.id.rb_gift_now);
        rb_gift_latter = findViewById(R.id.rb_gift_latter);

        giftradioGroup = findViewById(R.id.giftradioGroup);

        input_sender_name = findViewById(R.id.input_sender_name);

        input_GiftDate = findViewById(R.id.input_GiftDate);
        input_receiver_name = findViewById(R.id.input_receiver_name);
        input_receiver_email = findViewById(R.id.input_receiver_email);
        input_receiver_mobileno = findViewById(R.id.input_receiver_mobileno);
        input_receiver_message = findViewById(R.id.input_receiver_message);
        btn_send = findViewById(R.id.btn_send);
        input_GiftDate.setOnClickListener(this);

        // Every id other than rb_gift_latter falls to default and hides the date field, including
        // -1 when the group is cleared.
        giftradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        input_GiftDate.setVisibility(View.GONE);
                        break;
                    case R.id.rb_gift_latter:
                        input_GiftDate.setVisibility(View.VISIBLE);
                        break;
                }


            }
        });


        // Reads all fields, validates them only in send-gift mode, works out delivery mode and the
        // self flag, then posts the transaction.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_denomination, str_sender_name,
                        str_receiver_name, str_message;


                str_denomination = input_enter_denomination.getText().toString().trim();
                str_sender_name = input_sender_name.getText().toString().trim();
                str_receiver_name = input_receiver_name.getText().toString().trim();
                String str_receiver_email = input_receiver_email.getText().toString().trim();
                String str_receiver_mobileno = input_receiver_mobileno.getText().toString().trim();
                str_message = input_receiver_message.getText().toString().trim();

                // Checks run in order and the first failure shows a toast and returns. In
                // self-purchase mode none of them run, so even an empty denomination is sent as an
                // empty amount.
                if (rg_delivery.getCheckedRadioButtonId() == R.id.rb_sendgift) {
                    if (checkEmptyorNull(str_denomination)) {
                        input_enter_denomination.setFocusable(true);
                        showToast("Enter Denomination");
                        return;
                    } else if (checkEmptyorNull(str_sender_name)) {
                        input_sender_name.setFocusable(true);
                        showToast("Enter Sender Name");
                        return;
                    } else if (checkEmptyorNull(str_receiver_name)) {
                        input_receiver_name.setFocusable(true);
                        showToast("Enter Receiver Name");
                        return;
                    } else if (checkEmptyorNull(str_receiver_email)) {
                        input_receiver_email.setFocusable(true);
                        showToast("Enter Receiver Email");
                        return;
                    } else if (!validateEmail(str_receiver_email)) {
                        input_receiver_email.setFocusable(true);
                        showToast("Enter Receiver Valid Email");
                        return;
                    } else if (checkEmptyorNull(str_receiver_mobileno) || str_receiver_mobileno.length() != 10) {
                        input_receiver_mobileno.setFocusable(true);
                        showToast("Enter Receiver Valid Mobile");
                        return;
                    } else if (checkEmptyorNull(str_message)) {
                        input_receiver_mobileno.setFocusable(true);
                        showToast("Enter Message");
                        return;
                    }

                }

                // Only email and SMS are matched explicitly; with "both" or no button checked, the
                // mode falls to "Both".
                String deliverymode = "";
                if (deliverymoderadioGroup.getCheckedRadioButtonId() == R.id.rb_email) {
                    deliverymode = "Email";
                } else if (deliverymoderadioGroup.getCheckedRadioButtonId() == R.id.rb_sms) {
                    deliverymode = "SMS";
                } else {
                    deliverymode = "Both";
                }


                giftradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            default:
                                input_GiftDate.setVisibility(View.GONE);
                                break;
                            case R.id.rb_gift_latter:
                                input_GiftDate.setVisibility(View.VISIBLE);
                                break;
                        }


                    }
                });
                // A date is required only when "later" is chosen. dateLatter is always sent and is
                // empty unless "later" is chosen.
                if (giftradioGroup.getCheckedRadioButtonId() == R.id.rb_gift_latter) {
                    if (input_GiftDate.getText().toString().trim().isEmpty() || input_GiftDate.getText().toString().trim().length() <= 0) {
                        input_GiftDate.setFocusable(true);
                        showToast("Select Gift Date");
                        return;
                    }
                }


                // Sent as the self field: "1" when sending as a gift, "2" for every other state,
                // including no selection.
                String self = "";
                if (rg_delivery.getCheckedRadioButtonId() == R.id.rb_sendgift) {
                    self = "1";
                } else {
                    self = "2";
                }


                // Amount, contact details and message are sent as the trimmed text typed in.
                // Latitude and longitude are always empty strings, and the tag "transaction"
                // routes the reply.
                try {
                    historyParameter = new JSONObject();
                    historyParameter.put("MethodName", "transaction");
                    historyParameter.put("UserID", UserID);
                    historyParameter.put("Password", Password);
                    historyParameter.put("sp_key", key);
                    historyParameter.put("amount", str_denomination);
                    historyParameter.put("email", str_receiver_email);
                    historyParameter.put("mobile", str_receiver_mobileno);
                    historyParameter.put("delivery_mode", deliverymode);
                    historyParameter.put("nameReceiver", str_receiver_name);
                    historyParameter.put("nameSender", str_sender_name);
                    historyParameter.put("gift_message", str_message);
                    historyParameter.put("latitude", "");
                    historyParameter.put("longitude", "");
                    historyParameter.put("self", self);
                    historyParameter.put("dateLatter", giftradioGroup.getCheckedRadioButtonId() == R.id.rb_gift_latter ? input_GiftDate.getText().toString().trim() : "");

                    params = new HashMap<>();
                    params.put("Request", historyParameter.toString());
                    hud.show();
                    execute(1, requestURL, params, "transaction");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }


        });


    }

    /**
     * Empty input or a string not matching the platform e-mail pattern fails. As a side effect, an
     * inline error is set on the receiver e-mail field.
     */
    private boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            input_receiver_email.setError("Enter Valid Email");
            return false;
        }
        return true;
    }

    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * True for null or the empty string; callers pass trimmed text, so whitespace-only input also
     * counts as empty.
     */
    private boolean checkEmptyorNull(String data) {

        if (data == null || data.isEmpty() || data.length() <= 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Registers this activity to get connection changes while visible, then checks the current
     * state at once so an offline user is told without waiting for a change.
     */
    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);

        if (!ConnectivityReceiver.isConnected())
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the listener so connectivity callbacks do not reach a paused activity.
        AppController.getInstance().setConnectivityListener(null);
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so one is added; day 5 with monthOfYear 2 gives "5/3/"
        // followed by the year, with no zero padding.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;

        // Only the picker created in bindViews may write the gift date.
        if (view == fromDatePickerDialog) {
            input_GiftDate.setText(date);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection is reported; regaining it does nothing here.
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Device Now ! Connected to Internet", Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onResponseHandler(String data, String requestType) {
        Log.d("ResponseString", data);
        hud.dismiss();
        switch (requestType) {

            case "product_detail":
                try {
                    dataBeans.clear();
                    JSONObject jsonObject = new JSONObject(data);
                    // Only statuscode "TXN" counts as success; any other value shows the server's
                    // error text instead of populating the screen.
                    if (jsonObject.getString("statuscode").equals("TXN")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        Gson gson = new Gson();
                        // The "data" object is mapped by Gson straight onto DataBean; fields it
                        // lacks stay at their defaults.
                        GiftvocherSecondModelclass.DataBean dataBean = gson.fromJson(object.toString(), GiftvocherSecondModelclass.DataBean.class);

                        if (dataBean.getCustomDenominations() != null && !dataBean.getCustomDenominations().isEmpty()) {

                            // Custom denominations arrive as one comma-separated string. For
                            // example, "100,500" yields two buttons, and the choose section is
                            // only made visible when this string is present and non-empty.
                            String custom[] = dataBean.getCustomDenominations().split(",");

                            relative_choose.setVisibility(View.VISIBLE);

                            for (int i = 0; i < custom.length; i++) {
                                final String amt = custom[i];
                                Button button = new Button(this);
                                button.setText(amt);
                                button.setFocusable(true);
                                button.setBackground(this.getDrawable(R.drawable.click_btn_back));
                                // The amount doubles as the view id so the click handler can read
                                // the amount back from v.getId().
                                button.setId(Integer.parseInt(amt));
                                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                linear_addbtn.addView(button, layoutParams);
                                button.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // Compares the clicked view's id with the captured
                                            // amount, then copies that number into the
                                            // denomination field.
                                            if (v.getId() == (Integer.valueOf(amt))) {

                                                Toast.makeText(GiftVoucherSecondActivity.this, "" + v.getId(), Toast.LENGTH_SHORT).show();

                                                input_enter_denomination.setText(String.valueOf(v.getId()));


                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });


                            }
                        }
                        dataBeans.add(dataBean);


                        // Min and max prices are shown with the currency string resource as
                        // prefix.
                        tv_min.setText("Min: " + getResources().getString(R.string.Rs) + dataBean.getMinCustomPrice());
                        tv_max.setText("Max: " + getResources().getString(R.string.Rs) + dataBean.getMaxCustomPrice());
                        tv_name.setText(dataBean.getName());
                        tv_heading.setText(dataBean.getShortDescription());
                        // The picture comes from the img extra passed in the intent, resolved
                        // through Utility, not from the product response.
                        Glide.with(this)
                                .load(Utility.getInstance().getURL(img))
                                .into(iv_image);
                    } else {
                        Toast.makeText(this, "" + jsonObject.getString("Error Description"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;


            case "transaction":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // On success, the server's status text is shown in a dialog, and pressing OK
                    // closes this screen.
                    if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {
                        Utility.getInstance().showDialogAlert(this, "Transaction Status", jsonObject.getString("status"), "Ok", new DialoInterfaceClickListner() {
                            @Override
                            public void onclick(boolean flag, String id) {
                                finish();
                            }
                        });

                    } else {

                        // On failure, the status text is shown as a toast and the form stays open
                        // for another attempt.
                        showToast(jsonObject.getString("status"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }


    }

    @Override
    public void onErrorHandler(VolleyError volleyError, String requestType) {
        // Any network error closes the HUD and shows the request tag in a snackbar.
        hud.dismiss();
        Snackbar.make(findViewById(android.R.id.content), requestType, Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void onClick(View v) {

        if (v == input_GiftDate) {
            // Limits the selectable years, then shows the dialog under DATEPICKER_TAG; the chosen
            // date arrives in onDateSet.
            fromDatePickerDialog.setYearRange(1985, 2028);
            fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);


        }
    }
}
