/*
 * Entry screen of DMT New. The submit click checks the mobile number and posts a
 * getcustomerdetails request through BaseActivity.execute with the flag "GetRemitterDetails".
 * onResponseHandler accepts the customer only when statuscode is "TXN" and the first entry's
 * STSCODE is "001" or "003", then stores shared state and shows the two tabs. Every other parsed
 * reply toasts the server's status, and onErrorHandler toasts a server error. Both handlers
 * dismiss the spinner.
 */
package com.ZensaRia.DMTNew.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.Adapter.ViewPagerAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.DMTNew.Model.DmtNewRemitterDetails;
import com.ZensaRia.DMTNew.dmt_fragment.DmtNewRemitterFragment;
import com.ZensaRia.DMTNew.dmt_fragment.DmtNewTransactionSummarryFragment;
import com.ZensaRia.R;
import com.ZensaRia.Utils.BaseActivity;
import com.ZensaRia.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of DMT New: looks the customer up by mobile ("getcustomerdetails"), keeps it in
 * AppController.dataBeanNew and remittorMobile, then shows the remitter and transaction tabs.
 */
public class DmtNewLogin extends BaseActivity {

    private EditText edtMobileNumber;
    private KProgressHUD hud;
    /**
     * Saved at submit time and read in onResponseHandler, so it holds the number that was looked
     * up even if the field has changed since.
     */
    private String mobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt_new_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        edtMobileNumber = findViewById(R.id.input_mobile_number);

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNo = edtMobileNumber.getText().toString().trim();
                // Only the length is checked: "9876543210" passes, while "98765 43210" keeps its
                // inner space after trim and is rejected at 11 characters.
                if (mobileNo.length() != 10) {
                    edtMobileNumber.setError("Enter a Valid Mobile Number");
                    return;
                }
                HashMap<String, String> user = new PrefManager(getApplicationContext()).getUserDetails();
                JSONObject jsonObject = new JSONObject();
                try {
                    // The request carries the method name, the saved credentials and the mobile
                    // number; the JSON then travels as the single form field "Request" to
                    // AppController.domainDmtNew.
                    jsonObject.put("MethodName", "getcustomerdetails");
                    jsonObject.put("UserID", user.get("userId"));
                    jsonObject.put("Password", user.get("password"));
                    jsonObject.put("Mobile", mobileNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("Request", jsonObject.toString());
                // Shown here and dismissed in both handlers, whatever the outcome.
                hud.show();
                execute(Request.Method.POST, AppController.domainDmtNew, params, "GetRemitterDetails");
            }
        });
    }

    @Override
    public void onResponseHandler(String response, String flag) {
        hud.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // Case-sensitive, unlike the bus history check. A missing key or a non-JSON reply
            // throws a JSONException, which is only printed, so no toast appears.
            if (object.getString("statuscode").equals("TXN")) {
                DmtNewRemitterDetails details = new Gson().fromJson(response, DmtNewRemitterDetails.class);
                // Only the first entry is read, and it is expected to exist once statuscode is
                // "TXN". Example: STSCODE "002" falls through to the toast of status.
                String stsCode = details.getData().get(0).getSTSCODE();
                if (stsCode.equals("001") || stsCode.equals("003")) {
                    // These static fields are what the tab fragments read, so they are set before
                    // showTabs creates those fragments.
                    AppController.dataBeanNew = details.getData().get(0);
                    AppController.remittorMobile = mobileNo;
                    showTabs();
                    // Returning here skips the status toast that every other case reaches.
                    return;
                }
            }
            Toast.makeText(this, object.getString("status"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String flag) {
        hud.dismiss();
        Toast.makeText(this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    private void showTabs() {
        // Hides the login form and fills the pager; tab order follows the order of the addFragment
        // calls, so Remitter comes first.
        findViewById(R.id.login_layout).setVisibility(View.GONE);
        ViewPager viewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new DmtNewRemitterFragment(), "Remitter");
        adapter.addFragment(new DmtNewTransactionSummarryFragment(), "Transaction");
        // The adapter is set before the tab layout is attached, so the tab strip can read the two
        // page titles.
        viewPager.setAdapter(adapter);
        ((SmartTabLayout) findViewById(R.id.tabs)).setViewPager(viewPager);
    }
}
