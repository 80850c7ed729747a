/*
 * Draws the user's QR code and contact line from details stored in PrefManager. onCreateView calls
 * bindView to read the mobile number and first name and to find the views. It then puts those
 * values and the app name into a JSON object, Base64-encodes the object's UTF-8 bytes, adds the
 * app name in front again and draws the result as a 650 by 650 QR bitmap. Two helpers turn a
 * layout into a bitmap and save a bitmap to the media store.
 */
package com.ZensaRia.MainFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class MyQRFragment extends Fragment {

    private PrefManager prefManager;
    private ImageView img_qr_code, img_logo;
    private HashMap<String, String> params = new HashMap<>();
    private TextView txt_mobile, txt_name;
    private String mobile, name;
    private LinearLayout ll_qr_code;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mall, container, false);
        bindView(v);

        // JSONObject.put with a null value removes the key, so a missing mobile number or name
        // leaves that field out instead of failing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("userName", name);
            jsonObject.put("ComapyName", getString(R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If encoding fails, the exception is swallowed and the image view keeps whatever it
        // showed before.
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            byte[] byteText = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
            // Base64.DEFAULT inserts a line break after every 76 characters and adds one at the
            // end, so those breaks become part of the QR content that follows the app name.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(getString(R.string.app_name) + Base64.encodeToString(byteText, Base64.DEFAULT), BarcodeFormat.QR_CODE, 650, 650);
            img_qr_code.setImageBitmap(bitmap);
        } catch (Exception e) {

        }




        return v;
    }

    private void bindView(View v) {

        prefManager = new PrefManager(getActivity());

        txt_mobile = v.findViewById(R.id.txt_mob_qr);
        txt_name = v.findViewById(R.id.txt_name_qr);
        img_qr_code = v.findViewById(R.id.img_Qr_code);
        params = new HashMap<>();
        params = prefManager.getUserDetails();
        mobile = params.get("mobile");
        name = params.get("firstName");
        ll_qr_code = v.findViewById(R.id.ll_qr_code);
        img_logo = v.findViewById(R.id.img_logo_qr);


        txt_name.setText(name);
        // The country prefix is fixed; a missing number shows as "+91 null".
        txt_mobile.setText("+91 " + mobile);


    }

    /**
     * Measures the layout with UNSPECIFIED specs, so 800 and 600 are only hints and the content
     * sets the size. It then lays the layout out at that size and copies the drawing cache into a
     * bitmap, returning null if any step throws.
     */
    private Bitmap getBitmapFromView(LinearLayout view) {
        Bitmap returnedBitmap = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache(true);
            returnedBitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            // return the bitmap
            return returnedBitmap;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Inserts the bitmap into the shared image store with an empty title and description, then
     * parses the returned path into a Uri. If the store returns no path, Uri.parse fails inside
     * the try, so null is returned, as it is for any other logged failure.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Uri imageUri = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "", "");
            imageUri = Uri.parse(path);
        } catch (Exception e) {
            Log.e("MyQRFragment", "Failed to save image to media store", e);
        }
        return imageUri;
    }

}
