/*
 * Lists the logged-in member's fund request history from the server and lets the member start a
 * new request. onCreate reads the stored user id and password once, then sets up the list and the
 * add button. Each onResume calls getHistory, which posts a "GetFundRequestHistory" request. On a
 * "TXN" reply that carries data, getHistory installs a new FundRequestHistoryAdapter. A progress
 * HUD is shown for each call and dismissed in both callbacks.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.FundRequestHistoryAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetAddFundRequestHistoryResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's fund requests to the admin, newest first, with a button that opens AddFundRequest.
 * The list is fetched again on every resume, so a request just sent shows on return.
 */
public class AddFundRequestHistory extends AppCompatActivity {
    /**
     * Each successful fetch gives this view a brand-new adapter; the old adapter is not updated in
     * place.
     */
    private RecyclerView recyclerView;
    private KProgressHUD hud;
    /**
     * Both values are read from PrefManager once in onCreate and are not read again on resume, so
     * every history request in this screen's life sends the same credentials.
     */
    private String UserID, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_request_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built once here and reused by every getHistory call.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        // getUserDetails returns a map; only its "userId" and "password" keys are read here.
        HashMap<String, String> user = new PrefManager(getApplicationContext()).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        recyclerView = findViewById(R.id.fund_request_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Button btnAddFund = findViewById(R.id.btn_add_fund_request);
        btnAddFund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddFundRequestHistory.this, AddFundRequest.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first fetch happens here too. A new call
        // is made each time the screen comes back to the foreground, whether or not an earlier
        // call has answered.
        getHistory();
    }

    private void getHistory() {
        // The request goes as two form fields: "Request" holds the JSON text and "DeviceID" comes
        // from AppController. A JSONException is only printed, and the entries added before it are
        // still sent.
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject request = new JSONObject();
            request.put("MethodName", "GetFundRequestHistory");
            request.put("UserID", UserID);
            request.put("Password", Password);
            params.put("Request", request.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();
        RetrofitBuilder.getClient().create(APIService.class).getAddFundRequestHistory(params)
                .enqueue(new Callback<GetAddFundRequestHistoryResponseBean>() {
                    @Override
                    public void onResponse(Call<GetAddFundRequestHistoryResponseBean> call, Response<GetAddFundRequestHistoryResponseBean> response) {
                        // The HUD is dismissed before the body is checked, so it closes on every
                        // reply. A reply with a null body shows nothing else.
                        hud.dismiss();
                        if (response.body() != null) {
                            // Any other status code, or "TXN" with null data, shows the server's
                            // status text instead. In that case the adapter set by an earlier
                            // fetch stays on screen.
                            if (response.body().getStatuscode().equals("TXN") && response.body().getData() != null) {
                                recyclerView.setAdapter(new FundRequestHistoryAdapter(response.body().getData(), recyclerView, AddFundRequestHistory.this));
                            } else {
                                showSeackBar(response.body().getStatus());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAddFundRequestHistoryResponseBean> call, Throwable t) {
                        hud.dismiss();
                        // Transport or conversion failures end here and show the generic
                        // server_error string.
                        showSeackBar(getResources().getString(R.string.server_error));
                    }
                });
    }

    /**
     * The snackbar is anchored to the toolbar view of this layout.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }
}
