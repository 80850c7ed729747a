/*
 * Shows a QR code built from the stored mobile number and first name, and lets the user share a
 * picture of the QR card. onCreate calls bindView first to read the user details from PrefManager.
 * It then packs them with the app name into JSON, Base64-encodes that JSON, prefixes the app name
 * and renders a 650 by 650 QR bitmap. Sharing renders the ll_qr_code layout to a bitmap, saves it
 * through MediaStore and sends the resulting URI via the share chooser. A connectivity listener
 * shows a persistent offline Snackbar with a retry action.
 */
package com.ZensaRia.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.PrefManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class QRCodeActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private ImageView img_share;
    private Toolbar toolbar;
    private TextView txt_mobile, txt_name;
    private PrefManager prefManager;
    private String mobile, name;
    private ImageView img_qr_code, img_logo;
    private LinearLayout ll_qr_code;
    /**
     * This initial map is replaced in bindView by the one PrefManager returns.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        bindView();
        // The JSON is assembled after bindView has set mobile and name, and a null value there
        // simply leaves its key out of the object.
        JSONObject jsonMain = new JSONObject();
        try {
            jsonMain.put("Mobile", mobile);
            jsonMain.put("userName", name);
            jsonMain.put("ComapyName", getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            BarcodeEncoder encoder = new BarcodeEncoder();
            // The JSON is encoded as UTF-8 and then Base64 with DEFAULT flags. The QR text is the
            // plain app name followed directly by that Base64 string. If encoding throws, the
            // ImageView is simply left empty.
            byte[] bytes = jsonMain.toString().getBytes(StandardCharsets.UTF_8);
            Bitmap bitmap = encoder.encodeBitmap(getString(R.string.app_name) + Base64.encodeToString(bytes, Base64.DEFAULT), BarcodeFormat.QR_CODE, 650, 650);
            img_qr_code.setImageBitmap(bitmap);
        } catch (Exception e) {
        }

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If rendering fails, the snapshot is null. getImageUri then fails inside its
                    // own try and returns null, which leads to the toast below.
                    Bitmap bitmap = getBitmapFromView(ll_qr_code);
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    Uri imageUri = getImageUri(getApplicationContext(), bitmap);
                    if (imageUri == null) {
                        Toast.makeText(QRCodeActivity.this, "Unable to share QR code", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.setType("image/jpeg");
                    startActivity(Intent.createChooser(share, getResources().getText(R.string.send_to)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(QRCodeActivity.this, "Unable to share QR code", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prefManager = new PrefManager(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The share icon is looked up inside the toolbar rather than in the whole layout.
        img_share = (ImageView) toolbar.findViewById(R.id.img_share);
        txt_mobile = (TextView) findViewById(R.id.txt_mob_qr);
        txt_name = (TextView) findViewById(R.id.txt_name_qr);
        img_qr_code = (ImageView) findViewById(R.id.img_Qr_code);
        // Overwritten on the next line by the map from PrefManager, which supplies the "mobile"
        // and "firstName" keys.
        params = new HashMap<String, String>();
        params = prefManager.getUserDetails();
        mobile = params.get("mobile");
        name = params.get("firstName");
        ll_qr_code = (LinearLayout) findViewById(R.id.ll_qr_code);
        img_logo = (ImageView) findViewById(R.id.img_logo_qr);
        txt_name.setText(name);
        // The shown number always gets a fixed "+91 " prefix.
        txt_mobile.setText("+91 " + mobile);
    }


    /**
     * Forces a measure and layout pass with UNSPECIFIED specs, so the layout takes its own wanted
     * size instead of being held to 800 by 600. It then copies the drawing cache so the bitmap
     * stays valid after the cache is disabled. It returns null if any step throws.
     */
    private Bitmap getBitmapFromView(LinearLayout ll_snapshot) {
        Bitmap returnedBitmap;
        try {
            ll_snapshot.setDrawingCacheEnabled(true);
            int specWidth = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.UNSPECIFIED);
            int specHeight = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.UNSPECIFIED);
            ll_snapshot.measure(specWidth, specHeight);
            ll_snapshot.layout(0, 0, ll_snapshot.getMeasuredWidth(), ll_snapshot.getMeasuredHeight());
            ll_snapshot.buildDrawingCache(true);
            returnedBitmap = Bitmap.createBitmap(ll_snapshot.getDrawingCache());
            ll_snapshot.setDrawingCacheEnabled(false);
            return returnedBitmap;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Saves the bitmap to the device's MediaStore images with an empty title and description and
     * parses the returned path into a URI. Any exception, including a null path, is caught and
     * yields null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Uri imageUri = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "", "");
            imageUri = Uri.parse(path);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imageUri;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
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

    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onResume() {
        // Re-registers as the connectivity listener on each resume, and shows the offline notice
        // at once if the device is already disconnected.
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }
}
