/*
 * Shows one transaction read from the intent's "data" Bundle: its "json" string is parsed, and
 * "intent_type" picks which keys fill the six text views. DMR rows read GUID, TotalAmount,
 * TransactionDate and a text Status; any other type reads TransactionType, TransactionID, Amount,
 * DateTime and an integer Status. A missing bundle or unparsable JSON closes the screen.
 */
package com.ZensaRia.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one row of the transaction summary (MyAdapter, intent_type "Transation_summary") or of the
 * DMR list (DMRTransAdapter, intent_type "DMR"). Both pass the extra "data": a Bundle holding
 * "intent_type" and the row as Gson JSON under "json".
 */
public class TransactionDetailActivity extends AppCompatActivity {
    private TextView txtType, txtTransId, txtAmount, txtNarration, txtStatus, txtDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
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
        txtType = findViewById(R.id.txt_type);
        txtTransId = findViewById(R.id.txt_trans_id);
        txtAmount = findViewById(R.id.txt_amount);
        txtNarration = findViewById(R.id.txt_narration);
        txtStatus = findViewById(R.id.txt_status);
        txtDate = findViewById(R.id.txt_date);

        Bundle bundle = getIntent().getBundleExtra("data");
        // Without the bundle there is nothing to show, so the screen closes before any parsing.
        if (bundle == null) {
            finish();
            return;
        }
        try {
            // The opt getters below return defaults for absent keys, so a missing field shows
            // blank instead of failing.
            JSONObject json = new JSONObject(bundle.getString("json"));
            if ("DMR".equals(bundle.getString("intent_type"))) {
                txtType.setText("Money Transfer");
                txtTransId.setText(json.optString("GUID"));
                // The amount is shown as received, with no formatting, after the currency string.
                txtAmount.setText(getResources().getString(R.string.Rs) + json.optString("TotalAmount"));
                txtNarration.setText(json.optString("Narration"));
                txtStatus.setText(json.optString("Status"));
                txtDate.setText(json.optString("TransactionDate"));
            } else {
                txtType.setText(json.optString("TransactionType"));
                txtTransId.setText(json.optString("TransactionID"));
                txtAmount.setText(getResources().getString(R.string.Rs) + json.optString("Amount"));
                txtNarration.setText(json.optString("Narration"));
                // Status 0 means success, as MyAdapter shows it.
                txtStatus.setText(json.optInt("Status") == 0 ? "Success" : "Failure");
                txtDate.setText(json.optString("DateTime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only the JSONObject constructor can throw here, since opt getters never do, so the
            // screen closes instead of showing empty fields.
            finish();
        }
    }
}
