/*
 * Builds a form at runtime from a JSON list of field definitions passed in the fragment arguments,
 * lets the user fill it in, and submits the values as a purchase request. Each definition of type
 * Text, img or checkbox becomes a view, and the parsed definitions and their views are kept in
 * parallel lists that submission matches back together by name, followed by one Amount field.
 * Tapping an image field records its name, picks a photo from the camera or gallery, scales it and
 * uploads it at once; the value the server returns is stored on that field's entry. Submit
 * validates the fields in definition order, stops at the first failing mandatory field, then wraps
 * the values with the stored credentials and record ID and sends them through CallAPIService. Both
 * network calls show a shared progress spinner and treat status "0" as success.
 */
package com.ZensaRia.OfflineBoxBased;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ZensaRia.OfflineBoxBased.Model.UploadImageBean;
import com.ZensaRia.OfflineBoxBased.WebService.APIService;
import com.ZensaRia.OfflineBoxBased.WebService.CallAPIService;
import com.ZensaRia.OfflineBoxBased.WebService.Listner.GetPurchaseserviceListner;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineResponseBean;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetUploadPicResponseBean;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.RequestJsonBean;
import com.ZensaRia.OfflineBoxBased.WebService.RetrofitBuilder;
import com.ZensaRia.R;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicBoxFragment extends Fragment {
    private Button btnSubmit;
    private Bitmap bm_Image;
    private CheckBox checkBox;
    EditText dateeditText;
    EditText editText;
    /**
     * Shared spinner, shown before each network call and dismissed in that call's callbacks.
     */
    private KProgressHUD hud;
    private JSONObject jsonRequest;
    /**
     * Read from PrefManager in bindView and sent as fields of both the image upload and the
     * purchase request.
     */
    private String UserID = "", Password = "";
    /**
     * URI of the MediaStore row created before the camera starts; the camera writes the photo
     * there, and onActivityResult either reads it or deletes it on cancel.
     */
    private Uri imageUriCamera;
    private GetOfflineResponseBean responseBean;
    /**
     * Holds every Text field in creation order, then the Amount field, which checkEmpty reads as
     * the last element.
     */
    private ArrayList<EditText> textInputEditTexts = new ArrayList<>();
    /**
     * One entry per img field, pairing the field name with its upload label and, after a
     * successful upload, the value the server returned.
     */
    private ArrayList<UploadImageBean> txtImageUploadList = new ArrayList<>();
    private ArrayList<CheckBox> chkBox = new ArrayList<>();
    AlertDialog alertDialog = null;
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private int reqCamera = 121, reqGallary = 122;
    /**
     * Target length in pixels of the longer image side, passed to getResizedBitmap.
     */
    private int maxImgSize = 800;
    /**
     * Name of the img field whose upload label was tapped last; the asynchronous upload response
     * is stored against the entry with this name.
     */
    private String lastSelected = "";
    /**
     * Parsed definitions in server order; checkEmpty walks this list rather than the views, so a
     * definition with an unknown type is kept but produces no view and no value.
     */
    private ArrayList<RequestJsonBean> requestJsonBeanArrayList = new ArrayList<>();
    private LinearLayout linearLayouteditText;

    public DynamicBoxFragment() {
        // Required empty public constructor
    }

    public static DynamicBoxFragment newInstance(String param1, String param2) {
        DynamicBoxFragment fragment = new DynamicBoxFragment();
        new Bundle();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dynamic_box, container, false);
        bindView(view);
        return view;
    }

    /**
     * Reads the stored credentials, then turns the request JSON of the serialized response bean
     * into views appended to the container in array order. Any exception, such as missing
     * arguments, malformed JSON or a null type, stops building at that point and is printed, but
     * the submit listener at the end is still attached.
     */
    private void bindView(View view) {
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        PrefManager prefManager = new PrefManager(getActivity());
        HashMap<String, String> userDetails = prefManager.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        try {
            linearLayouteditText = view.findViewById(R.id.editTextContainer);
            // The bean arrives under the "data" key of the fragment arguments; if the arguments
            // are absent, the exception jumps to the catch below and no fields are built.
            responseBean = (GetOfflineResponseBean) getArguments().getSerializable("data");
            if (responseBean != null && responseBean.getRequestJSON() != null) {
                String trimmedResponse = responseBean.getRequestJSON();
                JSONArray jsonArray = new JSONArray(trimmedResponse);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    Gson gson = new Gson();
                    // Each array element is re-serialized and parsed by Gson into a
                    // RequestJsonBean, and the bean is recorded before its type is checked.
                    RequestJsonBean myObject = gson.fromJson(object.toString(), RequestJsonBean.class);
                    requestJsonBeanArrayList.add(myObject);


                    if (myObject.getType().equalsIgnoreCase("Text")) {
                        editText = new EditText(getActivity());
                        // The hint doubles as the lookup key: checkEmpty finds this view again by
                        // comparing its hint with the definition's name, ignoring case.
                        textInputEditTexts.add(editText);
                        editText.setHint(myObject.getName());
                        setEditTextAttributes(editText);
                        editText.setAllCaps(true);
                        if(linearLayouteditText != null) {
                            linearLayouteditText.addView(editText);
                        }
                    } else if (myObject.getType().equalsIgnoreCase("img")) {
                        try {
                            View vw = new View(getActivity());
                            // The inflated row shows the field name as a title and a tappable
                            // label that starts image selection for this field.
                            vw = getLayoutInflater().inflate(R.layout.ll_image_view, null);
                            TextView txtTitle = (TextView) vw.findViewById(R.id.txtTitle);
                            TextView txtImageUpload = (TextView) vw.findViewById(R.id.txtImageUpload);
                            UploadImageBean imageUpload = new UploadImageBean();
                            imageUpload.setTextView(txtImageUpload);
                            imageUpload.setKeyName(myObject.getName());
                            txtImageUploadList.add(imageUpload);
                            txtTitle.setText(myObject.getName());
                            linearLayouteditText.addView(vw);
                            txtImageUpload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Remember which field asked for an image, so that the
                                    // response of the upload started later in onActivityResult can
                                    // be stored against it.
                                    lastSelected = myObject.getName();
                                    ShowDialogChoseImgType(txtImageUpload.getId());
                                }
                            });
                        } catch (Exception e) {
                            e.getMessage();
                        }

                    } else if (myObject.getType().equalsIgnoreCase("checkbox")) {
                        checkBox = new CheckBox(getActivity());
                        setCheckBoxAttributes(checkBox);
                        checkBox.setText(myObject.getName());
                        // Checkbox views are matched back to their definitions by their label
                        // text, which is the field name.
                        chkBox.add(checkBox);
                        if(linearLayouteditText != null) {
                            linearLayouteditText.addView(checkBox);
                        }
                    }
                }
                // The Amount field is added after all dynamic fields, so it is always the last
                // element of textInputEditTexts.
                editText = new EditText(getActivity());
                textInputEditTexts.add(editText);
                editText.setHint("Amount");
                editText.setClickable(false);
                editText.setFocusable(false);
                String amount = responseBean.getBoxProperty();
                // The amount comes from the "Amount" key of the first object in the BoxProperty
                // JSON array; for example [{"Amount":"250"}] shows 250, while an empty array
                // throws and the field is never added.
                JSONArray array = new JSONArray(amount);
                editText.setText(array.getJSONObject(0).getString("Amount"));
                setEditTextAttributes(editText);
                editText.setAllCaps(true);
                if(linearLayouteditText != null) {
                    linearLayouteditText.addView(editText);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set outside the try block, so Submit works even when building the form
        // failed part way.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkEmpty();
            }
        });

    }

    /**
     * Validates the fields in definition order and builds one JSON object keyed by field name; the
     * first failing mandatory field shows an error and returns without sending anything.
     * Exceptions, such as a min or max that is not a number, end the method in the outer catch
     * with no message shown.
     */
    private void checkEmpty() {
        try {
            jsonRequest = new JSONObject();
            if (requestJsonBeanArrayList != null && requestJsonBeanArrayList.size() > 0) {
                for (RequestJsonBean requestJsonBean : requestJsonBeanArrayList) {
                    if (requestJsonBean.getType().equalsIgnoreCase("Text")) {
                        for (int i = 0; i < textInputEditTexts.size(); i++) {
                            // A Text definition is matched against every EditText whose hint
                            // equals its name, ignoring case, so two fields with the same name
                            // write to the same key and the later one wins.
                            if (requestJsonBean.getName().equalsIgnoreCase(textInputEditTexts.get(i).getHint().toString())) {
                                if (requestJsonBean.isMandatory()) {
                                    // Length is measured after trimming but the untrimmed text is
                                    // sent; for example, with min 2 and max 10, the text " a " has
                                    // trimmed length 1 and is rejected.
                                    if (textInputEditTexts.get(i).getText() == null || textInputEditTexts.get(i).getText().toString().trim().length() < Integer.parseInt(requestJsonBean.getMin())
                                            || textInputEditTexts.get(i).getText().toString().trim().length() > Integer.parseInt(requestJsonBean.getMax())) {
                                        // Only the offending field is marked; later fields are not
                                        // checked until the user submits again.
                                        textInputEditTexts.get(i).setError("Enter " + requestJsonBean.getName() + " Max : " + requestJsonBean.getMax() + " Min : " + requestJsonBean.getMin());
                                        return;
                                    } else {
                                        jsonRequest.put(requestJsonBean.getName(), textInputEditTexts.get(i).getText().toString());
                                    }

                                } else {
                                    jsonRequest.put(requestJsonBean.getName(), textInputEditTexts.get(i).getText().toString());
                                }
                            }
                        }
                    } else if (requestJsonBean.getType().equalsIgnoreCase("img")) {
                        for (int i = 0; i < txtImageUploadList.size(); i++) {
                            if (requestJsonBean.getName().equalsIgnoreCase(txtImageUploadList.get(i).getKeyName())) {
                                if (requestJsonBean.isMandatory()) {
                                    // An image counts as present only once an upload has stored a
                                    // non-empty value for this field.
                                    if (txtImageUploadList.get(i).getUrl() == null || txtImageUploadList.get(i).getUrl().isEmpty()) {
                                        showSnackBar("Select Image " + requestJsonBean.getName());
                                        return;
                                    } else {
                                        // The stored value from the upload response is sent, not
                                        // the image itself.
                                        jsonRequest.put(requestJsonBean.getName(), txtImageUploadList.get(i).getUrl() != null ? txtImageUploadList.get(i).getUrl() : "");
                                    }

                                } else {
                                    jsonRequest.put(requestJsonBean.getName(), txtImageUploadList.get(i).getUrl() != null ? txtImageUploadList.get(i).getUrl() : "");
                                }
                            }
                        }

                    } else if (requestJsonBean.getType().equalsIgnoreCase("checkbox")) {
                        for (int i = 0; i < chkBox.size(); i++) {
                            if (requestJsonBean.getName().equalsIgnoreCase(chkBox.get(i).getText().toString())) {
                                if (requestJsonBean.isMandatory()) {
                                    // A mandatory checkbox must be checked; the value sent is the
                                    // boolean state, so an optional one sends false when
                                    // unchecked.
                                    if (!chkBox.get(i).isChecked()) {

                                        showSnackBar("Check " + requestJsonBean.getName());
                                        return;
                                    } else {
                                        jsonRequest.put(requestJsonBean.getName(), chkBox.get(i).isChecked());
                                    }

                                } else {
                                    jsonRequest.put(requestJsonBean.getName(), chkBox.get(i).isChecked());
                                }
                            }
                        }

                    }


                }
                // The last EditText is the Amount field added in bindView, so its text is always
                // sent under "Amount", after the dynamic keys.
                jsonRequest.put("Amount", textInputEditTexts.get(textInputEditTexts.size() - 1).getText().toString());
            }
            // jsonRequest was assigned at the top, so this branch runs even when there are no
            // definitions; then Data is a one-element array holding an empty object.
            if (jsonRequest != null) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonRequest);
                    hud.show();

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("MethodName", "purchaseservice");
                    jsonObject.put("UserID", UserID);
                    jsonObject.put("Password", Password);
                    jsonObject.put("Data", jsonArray);
                    // Sends the ID of the response bean passed in, which tells the server which
                    // record the purchase belongs to.
                    jsonObject.put("ID", responseBean.getID());


                    HashMap<String, String> request = new HashMap<>();
                    // The whole request travels as one JSON string under the "Request" key.
                    request.put("Request", jsonObject.toString());

                    CallAPIService.getInstance().getPurchaseService(request, new GetPurchaseserviceListner() {
                        @Override
                        public void onSuccess(Call<GetUploadPicResponseBean> call, Response<GetUploadPicResponseBean> response) {
                            hud.dismiss();
                            if (response != null) {
                                if (response.body() != null) {
                                    // Status "0" counts as success: the server message is shown in
                                    // a dialog, and closing it finishes the hosting activity; any
                                    // other status shows the message in a snackbar.
                                    if (response.body().getStatus().equalsIgnoreCase("0")) {
                                        Utility.getInstance().showDialogAlert(getActivity(), "Status", response.body().getMessage(), "Ok", new DialoInterfaceClickListner() {
                                            @Override
                                            public void onclick(boolean status, String value) {
                                                getActivity().finish();
                                            }
                                        });

                                    } else {
                                        showSnackBar(response.body().getMessage());
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<GetUploadPicResponseBean> call, Throwable t) {
                            hud.dismiss();
                            showSnackBar(t.getMessage());
                        }
                    });
                } catch (Exception en) {
                    en.getMessage();
                    hud.dismiss();
                    // Errors while building or sending the request dismiss the spinner and show a
                    // generic retry message.
                    showSnackBar("Unable to submit, please try again");
                }

            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows a two-option dialog; each option dismisses it and starts an activity for a result, and
     * onActivityResult carries the flow on using the request code.
     */
    private void ShowDialogChoseImgType(int id) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final View layout = getLayoutInflater().inflate(R.layout.layout_choose_img, null);

        final TextView txtCamera = (TextView) layout.findViewById(R.id.txtCamera);
        final TextView txtGallry = (TextView) layout.findViewById(R.id.txtGallry);


        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // An empty MediaStore entry is inserted first, so the camera has a content URI to
                // write the full-size photo to; onActivityResult later loads it from
                // imageUriCamera.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                imageUriCamera = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriCamera);
                startActivityForResult(cameraIntent, reqCamera);
            }
        });

        txtGallry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent pictureActionIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pictureActionIntent, reqGallary);
            }
        });


        dialogBuilder.setView(layout);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Scales so that the longer side becomes maxSize while keeping the aspect ratio; for example,
     * 4000x3000 gives a ratio of 1.33 and becomes 800x600, 3000x4000 becomes 600x800, and a square
     * image takes the else branch and becomes 800x800. Smaller images are scaled up as well.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * A camera capture that did not return RESULT_OK deletes the placeholder MediaStore row
     * created before launch and stops. Otherwise, while at least one img field exists, the loop
     * body runs once because of the break: it loads the chosen image, scales it and starts the
     * upload. Other request codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == reqCamera && resultCode != Activity.RESULT_OK) {
            if (imageUriCamera != null) {
                getActivity().getContentResolver().delete(imageUriCamera, null, null);
                imageUriCamera = null;
            }
            return;
        }
        if (txtImageUploadList != null && txtImageUploadList.size() > 0) {
            for (int i = 0; i < txtImageUploadList.size(); i++) {
                if (requestCode == reqCamera) {
                    try {
                        // The photo is read back from the URI given to the camera, not from the
                        // result intent.
                        bm_Image = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUriCamera);
                        bm_Image = getResizedBitmap(bm_Image, maxImgSize);
                        if (bm_Image != null) {
                            CallAPIUploadIMG();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == reqGallary) {
                    try {
                        // If data is null, this throws, the exception is caught and printed, and
                        // nothing is uploaded.
                        Uri selectedImage = data.getData();
                        bm_Image = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        bm_Image = getResizedBitmap(bm_Image, maxImgSize);
                        if (bm_Image != null) {
                            CallAPIUploadIMG();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

    }

    /**
     * Sends the current bm_Image together with the credentials as a multipart request through the
     * client from RetrofitBuilder.getClientCyrus, apart from the CallAPIService used for
     * submission. On status "0" the returned message is stored as the value of the field named by
     * lastSelected, and that field's label is locked as uploaded.
     */
    private void CallAPIUploadIMG() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "uploadpic");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            // The credentials go as a JSON text part next to the image part.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());
            APIService apiService =
                    RetrofitBuilder.getClientCyrus().create(APIService.class);

            MultipartBody.Part imgm = null;
            if (bm_Image != null) {
                // The image part uses the form key "Image" and the file name "uploadpic.jpg";
                // createFile writes it into the cache directory, replacing the file of the
                // previous upload with the same name.
                imgm = getPart(bm_Image, "uploadpic.jpg", "Image");
            }
            Call<GetUploadPicResponseBean> call = apiService.uploadOfflineImage(body, imgm);
            call.enqueue(new Callback<GetUploadPicResponseBean>() {
                @Override
                public void onResponse(Call<GetUploadPicResponseBean> call, Response<GetUploadPicResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("0")) {
                                    bm_Image = null;
                                    Toast.makeText(getActivity(), "Uploaded", Toast.LENGTH_SHORT).show();

                                    for (int i = 0; i < txtImageUploadList.size(); i++) {
                                        if (txtImageUploadList.get(i).getKeyName() == lastSelected) {
                                            txtImageUploadList.get(i).setUrl(response.body().getMessage());
                                            // The label turns green, reads "Uploaded" and is
                                            // disabled so it cannot start another selection;
                                            // checkEmpty later sends the stored value for this
                                            // field.
                                            txtImageUploadList.get(i).getTextView().setTextColor(getActivity().getResources().getColor(R.color.green_600));
                                            txtImageUploadList.get(i).getTextView().setClickable(false);
                                            txtImageUploadList.get(i).getTextView().setEnabled(false);
                                            txtImageUploadList.get(i).getTextView().setText("Uploaded");
                                            break;
                                        }
                                    }

                                } else {
                                    showSnackBar(response.body().getMessage());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetUploadPicResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // Network failures dismiss the spinner and show the throwable's message; the
                    // field stays unuploaded and can be tapped again.
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors the snackbar to the activity's content view, so the fragment must still be attached
     * when this is called from a network callback.
     */
    private void showSnackBar(String str) {
        Snackbar.make(getActivity().findViewById(android.R.id.content), str,
                Snackbar.LENGTH_LONG).show();
    }

    /**
     * Gives dynamic text fields full width and a 16 dp top margin, applies the edt_text style and
     * leaves them enabled and focusable.
     */
    private void setEditTextAttributes(EditText editText) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(0, convertDpToPixel((float) 16), 0, 0);
        editText.setLayoutParams(lp);
        editText.setLayoutParams(lp);
        editText.setTextAppearance(getActivity(), R.style.edt_text);
        editText.setEnabled(true);
        editText.setFocusable(true);
    }

    /**
     * Writes the bitmap to a cache file with createFile and wraps it as a form-data part under the
     * given key, using the file's own name as the part file name.
     */
    private MultipartBody.Part getPart(Bitmap bm, String name, String key) {
        File sendFileForPsa;

        sendFileForPsa = createFile(bm, name);
        RequestBody requestFileForPsa = RequestBody.create(MediaType.parse("image/*"), sendFileForPsa);
        return MultipartBody.Part.createFormData(key, sendFileForPsa.getName(),
                requestFileForPsa);
    }

    /**
     * A result of -1 equals PackageManager.PERMISSION_DENIED; if any one of the camera,
     * write-storage or read-storage permissions is denied, all three are requested together with
     * request code 10.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == -1 ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1 ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
        }
    }

    /**
     * Compresses the bitmap to PNG bytes in memory and writes them to a file with the given name
     * in the app cache directory, overwriting any file of that name. On an exception the trace is
     * printed and the file reference is still returned, which may be null or hold partial data.
     */
    public File createFile(Bitmap bmp, String name) {
        File f = null;
        try {
            f = new File(getActivity().getCacheDir(), name);
            f.createNewFile();
            //Convert bitmap to byte array
            Bitmap bitmap = bmp;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The quality argument has no effect for PNG, so the output is lossless whatever the
            // file name suggests.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapdata = bos.toByteArray();
            //write the bytes in file
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Gives dynamic checkboxes full width and the same 16 dp top margin as the text fields.
     */
    private void setCheckBoxAttributes(CheckBox checkBox) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(0, convertDpToPixel((float) 16), 0, 0);
        checkBox.setLayoutParams(lp);


    }

    /**
     * Scales by the system display's densityDpi against the 160 dpi baseline; for 16 dp at 480 dpi
     * the result is 16 × 3 = 48 px, rounded to the nearest integer.
     */
    private int convertDpToPixel(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().densityDpi;


        return Math.round(dp * (density / 160));
    }
}
