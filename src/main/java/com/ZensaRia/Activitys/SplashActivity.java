package com.ZensaRia.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.GetCompanyLogoResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: sets the device id, stores the company details that the first screens show, then opens
 * the MPIN screen (logged in with an MPIN), the dashboard (logged in) or the partner/customer choice.
 */
public class SplashActivity extends AppCompatActivity {

    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        // Called before the request is built; the params below read AppController.deviceID.
        Utility.getInstance().getDeviceID(this);

        HashMap<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", "GetCompanyProfile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("Request", jsonObject.toString());
        params.put("DeviceID", AppController.deviceID);

        RetrofitBuilder.getClient().create(APIService.class).getCompanyLogo(params).enqueue(new Callback<GetCompanyLogoResponseBean>() {
            @Override
            public void onResponse(Call<GetCompanyLogoResponseBean> call, Response<GetCompanyLogoResponseBean> response) {
                // A null body, a non-TXN code and a null or empty data list all fall through to
                // the failure path.
                if (response.body() != null && response.body().getStatuscode().equals("TXN")
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    GetCompanyLogoResponseBean.DataBean company = response.body().getData().get(0);
                    prefManager.createCompanyDetails(company.getCompanyName(), company.getCompanyLogo(), company.getCopyRight());
                    route();
                } else {
                    // Reuses onFailure with a null Throwable, which that method never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<GetCompanyLogoResponseBean> call, Throwable t) {
                Toast.makeText(SplashActivity.this, R.string.server_error, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private void route() {
        Intent intent;
        if (prefManager.isLoggedIn()) {
            // An empty stored MPIN counts as none, so a logged-in user without one goes straight
            // to the dashboard.
            if (prefManager.getMpin() != null && !prefManager.getMpin().equalsIgnoreCase("")) {
                intent = new Intent(this, MpinActivty.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        } else {
            intent = new Intent(this, MemberTypeActivity.class);
        }
        startActivity(intent);
        // Removes the splash from the back stack, so Back on the next screen does not return here.
        finish();
    }
}
