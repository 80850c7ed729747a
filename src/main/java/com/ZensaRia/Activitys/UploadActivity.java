/*
 * Lets the member pick three images (ID proof, address proof, photo) and sends them with the login
 * JSON and device id in one multipart request. Each pick button opens a content picker whose
 * request code is its index plus one, and onActivityResult stores the returned Uri in docs at that
 * index and labels the matching text view. upload refuses to send until all three slots are
 * filled, reads each Uri fully into memory, and shows the HUD only after every part is built. A
 * TXN reply ends in a dialog that closes the screen; other replies and read errors show a
 * snackbar.
 */
package com.ZensaRia.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetKYCUploadResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * KYC document upload, opened from the dashboard when GetKYC reports the KYC as not completed.
 * The member picks an ID proof, an address proof and a photo; the three go in one multipart
 * request (getUploadKYC) with the usual "Request" JSON and "DeviceID".
 */
public class UploadActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index i gives the form field, the file name and the label prefix for slot i, so its order
     * must match the btn_doc and txt_doc views.
     */
    private static final String[] DOC_NAMES = {"IDProof", "AddressProof", "Photo"};
    /**
     * Chosen image per slot, null until picked; a later pick for the same slot replaces the
     * earlier Uri.
     */
    private final Uri[] docs = new Uri[3];
    private TextView[] txtDocs;
    private Button[] btnDocs;
    private Button btnUpload;
    private KProgressHUD hud;
    private String UserID, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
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
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        HashMap<String, String> user = new PrefManager(getApplicationContext()).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        // Ordered like DOC_NAMES, so button i, label i and docs[i] all refer to the same document.
        txtDocs = new TextView[]{findViewById(R.id.txt_doc1), findViewById(R.id.txt_doc2), findViewById(R.id.txt_doc3)};
        btnDocs = new Button[]{findViewById(R.id.btn_doc1), findViewById(R.id.btn_doc2), findViewById(R.id.btn_doc3)};
        btnUpload = findViewById(R.id.btn_upload);
        for (Button b : btnDocs) {
            b.setOnClickListener(this);
        }
        btnUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < btnDocs.length; i++) {
            if (v == btnDocs[i]) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The request code is the slot index plus one; onActivityResult subtracts 1 to get
                // the slot back. For example, the photo button at index 2 uses code 3.
                startActivityForResult(intent, i + 1);
                return;
            }
        }
        if (v == btnUpload) {
            upload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and codes outside 1 to 3 are ignored, which leaves any earlier choice in
        // place.
        if (requestCode >= 1 && requestCode <= 3 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            docs[requestCode - 1] = data.getData();
            // For example, a photo pick shows "Photo: " followed by the last segment of the Uri's
            // path.
            txtDocs[requestCode - 1].setText(DOC_NAMES[requestCode - 1] + ": " + data.getData().getLastPathSegment());
        }
    }

    private void upload() {
        MultipartBody.Part[] parts = new MultipartBody.Part[3];
        try {
            for (int i = 0; i < 3; i++) {
                // Stops at the first empty slot before any request is made, so no partial upload
                // is sent. Earlier slots have already been read into memory by then.
                if (docs[i] == null) {
                    showSeackBar("Choose all three documents");
                    return;
                }
                parts[i] = MultipartBody.Part.createFormData(DOC_NAMES[i], DOC_NAMES[i] + ".jpg",
                        RequestBody.create(MediaType.parse("image/*"), readBytes(docs[i])));
            }
            JSONObject request = new JSONObject();
            request.put("MethodName", "UploadKYC");
            request.put("UserID", UserID);
            request.put("Password", Password);
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), request.toString());
            // Concatenating with "" turns a null deviceID into the text "null" instead of
            // throwing.
            RequestBody deviceBody = RequestBody.create(MediaType.parse("text/plain"), "" + AppController.deviceID);
            // Reading and JSON errors all happen before this line, so the catch below has no HUD
            // to dismiss.
            hud.show();
            RetrofitBuilder.getClient().create(APIService.class).getUploadKYC(requestBody, deviceBody, parts[0], parts[1], parts[2])
                    .enqueue(new Callback<GetKYCUploadResponseBean>() {
                        @Override
                        public void onResponse(Call<GetKYCUploadResponseBean> call, Response<GetKYCUploadResponseBean> response) {
                            hud.dismiss();
                            if (response.body() != null) {
                                if (response.body().getStatuscode().equals("TXN")) {
                                    Utility.getInstance().showDialogAlert(UploadActivity.this, "KYC", response.body().getStatus(), "Ok",
                                            new DialoInterfaceClickListner() {
                                                @Override
                                                public void onclick(boolean isPositive, String value) {
                                                    finish();
                                                }
                                            });
                                } else {
                                    showSeackBar(response.body().getStatus());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetKYCUploadResponseBean> call, Throwable t) {
                            hud.dismiss();
                            showSeackBar(getResources().getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showSeackBar("Document not readable");
        }
    }

    /**
     * Copies the whole stream into memory in 8 KB chunks; try-with-resources closes the stream
     * even when a read fails.
     */
    private byte[] readBytes(Uri uri) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop through the > 0 test.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }
}
