package com.ZensaRia.UPI;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.R;
import com.ZensaRia.UPI.Fragment.UploadKYCFragment;
import com.ZensaRia.UPI.WebService.CallAPIService;
import com.ZensaRia.UPI.WebService.ResponseBean.GetCheckUPIResponseBean;
import com.ZensaRia.UPI.WebService.ServiceListner.GetCheckUPIListner;
import com.ZensaRia.Utils.PrefManager;

import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * UPI home, opened from the dashboard with "frgType" 1: looks up the member's UPI outlet (its PAN
 * and outlet id) and hosts UploadKYCFragment for them; otherwise shows the server's status.
 */
public class UPIActivity extends AppCompatActivity {
    private TextView txtStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi);
        setTitle("UPI");
        txtStatus = findViewById(R.id.txtStatus);
        if (getIntent().getIntExtra("frgType", 1) == 1 && savedInstanceState == null) {
            callCheckUPI();
        }
    }

    private void callCheckUPI() {
        try {
            HashMap<String, String> user = new PrefManager(this).getUserDetails();
            JSONObject j = new JSONObject();
            j.put("MethodName", "CHECKUPI");
            j.put("UserID", user.get("userId"));
            j.put("Password", user.get("password"));
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Request", j.toString());
            CallAPIService.getInstance().getCheckUPI(hashMap, new GetCheckUPIListner() {
                @Override
                public void onSuccess(Call<GetCheckUPIResponseBean> call, Response<GetCheckUPIResponseBean> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN") && !response.body().getData().isEmpty()) {
                            Bundle args = new Bundle();
                            args.putString("panNumber", response.body().getData().get(0).getPan());
                            args.putString("outletId", response.body().getData().get(0).getOutLetID());
                            UploadKYCFragment fragment = new UploadKYCFragment();
                            fragment.setArguments(args);
                            getSupportFragmentManager().beginTransaction().replace(R.id.container_upi, fragment).commit();
                        } else {
                            showStatus(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCheckUPIResponseBean> call, Throwable t) {
                    showStatus(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStatus(String msg) {
        txtStatus.setText(msg);
        txtStatus.setVisibility(View.VISIBLE);
    }
}
