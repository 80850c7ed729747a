/*
 * Drives a two-step flow: the capture button asks the camera app to write a JPEG into a cache file
 * named after the document id, onActivityResult accepts that file only if it is non-empty, and the
 * upload button refuses to send until it has been accepted. The upload sends a multipart request
 * with the JSON fields, built from the intent extras and the saved login, as one part and the
 * photo as another. docFile is the state shared by these steps. A "TXN" reply closes the screen;
 * any other reply or a failed call shows its message and keeps the screen open.
 */
package com.ZensaRia.UPI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ZensaRia.Dialogs.DialogUtils;
import com.ZensaRia.R;
import com.ZensaRia.UPI.WebService.CallAPIService;
import com.ZensaRia.UPI.WebService.ResponseBean.GetUploadDocResponseBean;
import com.ZensaRia.UPI.WebService.ServiceListner.GetUploadDocUPIListner;
import com.ZensaRia.Utils.PrefManager;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Uploads one KYC document of a UPI outlet: the user photographs it with the camera, then sends
 * it with the extras "panNumber", "outletid", "docID" and "title" that UploadKYCFragment passes.
 */
public class DocUploadActivity extends AppCompatActivity {
    /**
     * Matched in onActivityResult, so replies from other requests are ignored.
     */
    private static final int CAMERA_REQUEST = 151;
    private ImageView imgDoc;
    private TextView txtStatus;
    private File docFile;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_upload);
        setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("title"));
        imgDoc = findViewById(R.id.imgDoc);
        txtStatus = findViewById(R.id.txtStatus);
        dialog = DialogUtils.progressDialog(this, "Loading.....");
        findViewById(R.id.btnCapture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the camera writes the full-size photo to this file; its "data" extra is only a thumbnail
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(DocUploadActivity.this, "com.ZensaRia.fileprovider", photoFile())), CAMERA_REQUEST);
            }
        });
        findViewById(R.id.btnUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (docFile == null) {
                    Toast.makeText(DocUploadActivity.this, "Capture the document first", Toast.LENGTH_SHORT).show();
                } else {
                    upload();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The length check rejects an OK result for which the camera wrote nothing. Because the
        // file name depends only on docID, a later capture for the same document overwrites the
        // earlier one.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && photoFile().length() > 0) {
            docFile = photoFile();
            // a smaller copy for the preview: a full-size photo is too large to draw
            BitmapFactory.Options preview = new BitmapFactory.Options();
            // Decodes every fourth pixel on each axis: a 4000×3000 photo becomes 1000×750, a
            // sixteenth of the pixels. The file that gets uploaded stays full size.
            preview.inSampleSize = 4;
            imgDoc.setImageBitmap(BitmapFactory.decodeFile(docFile.getPath(), preview));
        }
    }

    private File photoFile() {
        // Example: docID "3" gives cacheDir/kyc_3.jpg. A null extra gives kyc_null.jpg.
        return new File(getCacheDir(), "kyc_" + getIntent().getStringExtra("docID") + ".jpg");
    }

    private void upload() {
        try {
            // The credentials come from PrefManager under the keys "userId" and "password", not
            // from the intent.
            HashMap<String, String> user = new PrefManager(this).getUserDetails();
            JSONObject j = new JSONObject();
            j.put("MethodName", "UPLOADKYCDOC");
            j.put("PanNo", getIntent().getStringExtra("panNumber"));
            j.put("Outletid", getIntent().getStringExtra("outletid"));
            j.put("DocID", getIntent().getStringExtra("docID"));
            j.put("UserID", user.get("userId"));
            j.put("Password", user.get("password"));
            // The JSON travels as a plain-text part next to the file part, instead of as a form
            // field.
            RequestBody request = RequestBody.create(MediaType.parse("text/plain"), j.toString());
            // The file goes in the part named "Document" under its own name, for example
            // kyc_3.jpg, with type image/jpeg.
            MultipartBody.Part doc = MultipartBody.Part.createFormData("Document", docFile.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), docFile));
            dialog.show();
            CallAPIService.getInstance().getUploadDoc(request, doc, new GetUploadDocUPIListner() {
                @Override
                public void onSuccess(Call<GetUploadDocResponseBean> call, Response<GetUploadDocResponseBean> response) {
                    dialog.dismiss();
                    if (response != null && response.body() != null) {
                        // Compared ignoring case, so "txn" also counts as success.
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            Toast.makeText(DocUploadActivity.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // The screen stays open with docFile still set, so the user can press
                            // upload again without taking a new photo.
                            txtStatus.setText(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetUploadDocResponseBean> call, Throwable t) {
                    dialog.dismiss();
                    txtStatus.setText(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
