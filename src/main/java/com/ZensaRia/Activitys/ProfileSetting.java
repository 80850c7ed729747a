/*
 * Lets the signed-in user edit their profile by loading the stored user details from PrefManager
 * into the form. The user can pick a date of birth and take or choose a picture, and the edited
 * values are posted through Retrofit. bindViews must run before anything reads the string fields,
 * because it fills userID, Password and the name, email, address, mobile and date-of-birth values
 * that onCreate then writes into the views. A picture from the camera or gallery is kept in
 * prifileBtimap and is turned into Base64 only inside callAPIUpdate. A successful reply writes the
 * returned details back to PrefManager and closes the screen, while any other outcome shows a
 * Snackbar.
 */
package com.ZensaRia.Activitys;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Dialogs.DialogUtils;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetProfileUpdateResponeBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for connectivity changes, for clicks on the date-of-birth field
 * and for the chosen date, so those callbacks all arrive here rather than at separate objects.
 */
public class ProfileSetting extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    private TextInputEditText editFirstName, editLastName, editEmail, editAddress, editMobile, editDOB;
    private Toolbar toolbar;
    private Button btn_update;

    private ProgressDialog dialog;
    /**
     * Copies of the stored user details, filled by bindViews. callAPIUpdate declares locals with
     * some of the same names, so the request sends the edited text for those and reads only userID
     * and Password from these fields.
     */
    private String firstName, lastName, userEmail, userAddress, userMobile, userID, Password, userDOB, memberID;
    private PrefManager prefManager;
    private DatePickerDialog dobPickerDialog;
    public static final String DATEPICKER_TAG = "datepicker";
    private TextView txtname;
    private JSONObject profileParam;
    private String requestURL, SERVER_PATH = "Path_to_your_server";
    private HashMap<String, String> params;
    private KProgressHUD hud;
    private ImageView img_profile, img_camera, img_Gallary;
    /**
     * Holds the last picture taken or picked and stays null until onActivityResult succeeds, in
     * which case the request carries an empty Base64 value.
     */
    private Bitmap prifileBtimap;
    private static final int REQUEST_GALLERY_CODE = 200;
    private static final int READ_REQUEST_CODE = 300;
    private Uri uri;
    private ImageView imgEdit;
    /**
     * Request codes for the camera (1) and gallery (2) permission prompts, matched again in
     * onRequestPermissionsResult to decide which picker to open.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATEExter = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_setting_layout);
        // bindViews has to come first, because it binds the views and loads firstName and the
        // other stored values that the setText and setSelection calls below read.
        bindViews();
        setDateTimeField();
        txtname.setText(firstName + " " + lastName);
        editFirstName.setText(firstName);
        editLastName.setText(lastName);
        editEmail.setText(userEmail);
        editAddress.setText(userAddress);
        editDOB.setText(userDOB);
        editMobile.setText(userMobile);
        // Puts the cursor at the end of each prefilled field, so a stored value of four characters
        // leaves the cursor at index 4.
        editFirstName.setSelection(firstName.length());
        editLastName.setSelection(lastName.length());
        editEmail.setSelection(userEmail.length());
        editAddress.setSelection(userAddress.length());
        editMobile.setSelection(userMobile.length());
        editDOB.setSelection(userDOB.length());
        // Once an email is stored, the field can no longer be focused for typing. An empty stored
        // email leaves it editable.
        if (userEmail.length() > 0) {
            editEmail.setFocusable(false);
        }

        // When the wallet balance bean reports isMaxKYC, the first and last names are locked by
        // clearing both focusability and enabled state.
        if (AppController.walletBalanceBean.isMaxKYC()) {
            editFirstName.setFocusable(false);
            editLastName.setFocusable(false);
            editFirstName.setEnabled(false);
            editLastName.setEnabled(false);
        }

        // The update button has its own listener, so the activity-level onClick only has to handle
        // the date-of-birth field.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAPIUpdate();
            }
        });

    }

    /**
     * Reads the trimmed form text and builds a JSON request object. It then wraps that object as a
     * string under "Request", next to the device ID, in a form map and enqueues it with Retrofit.
     * The mobile field is not part of the request. The reply is handled asynchronously in the two
     * callbacks below.
     */
    private void callAPIUpdate() {
        String firstName = editFirstName.getText().toString().trim();
        String lastName = editLastName.getText().toString().trim();
        String userEmail = editEmail.getText().toString().trim();
        String dob = editDOB.getText().toString().trim();
        String address = editAddress.getText().toString().trim();
        // Stays an empty string when no picture was chosen, so an empty value is sent under
        // "Base64".
        String profile = "";
        if (prifileBtimap != null) {
            profile = convert(prifileBtimap);
        }
        try {
            profileParam = new JSONObject();
            profileParam.put("MethodName", "ChangeProfileSetting");
            profileParam.put("UserID", userID);
            profileParam.put("Password", Password);
            profileParam.put("FirstName", firstName);
            profileParam.put("LastName", lastName);
            profileParam.put("Email", userEmail);
            profileParam.put("DateofBirth", dob);
            profileParam.put("Address", address);
            profileParam.put("Picture", "");
            profileParam.put("FileName", "HelloABC.png");
            profileParam.put("Base64", profile);
            params = new HashMap<>();
            params.put("Request", profileParam.toString());
            params.put("DeviceID", AppController.deviceID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The HUD is shown just before enqueueing and dismissed first in both callbacks, so it
        // stays up for exactly the life of the request.
        hud.show();
        RetrofitBuilder.getClient().create(APIService.class).getProfileUpdate(params).enqueue(new Callback<GetProfileUpdateResponeBean>() {
            @Override
            public void onResponse(Call<GetProfileUpdateResponeBean> call, Response<GetProfileUpdateResponeBean> response) {
                hud.dismiss();
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            // The reply counts as success only when the status code equals "TXN"
                            // and the data list is non-empty. Only the first element of that list
                            // refreshes the stored details, and its message is toasted before the
                            // screen closes.
                            if ("TXN".equals(response.body().getStatuscode())) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    prefManager.updateUserDetail(response.body().getData().get(0).getFirstName(), response.body().getData().get(0).getLastName(),
                                            response.body().getData().get(0).getEmail(), response.body().getData().get(0).getAddress(), response.body().getData().get(0).getDateOfBirth(),
                                            response.body().getData().get(0).getPicture());
                                    Toast.makeText(ProfileSetting.this, response.body().getData().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    showSeackBar(getResources().getString(R.string.server_error));
                                }
                            } else {
                                // Any other status code shows the body's own status text rather
                                // than the generic server error.
                                showSeackBar(response.body().getStatus());
                            }
                        } else {
                            showSeackBar(getResources().getString(R.string.server_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSeackBar(getResources().getString(R.string.server_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileUpdateResponeBean> call, Throwable t) {
                hud.dismiss();
                showSeackBar(getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * Sets up the toolbar with a back arrow that finishes the activity, builds the progress HUD,
     * binds the form views and loads the stored user details into fields. It also wires the camera
     * and gallery icons so that each checks its permission before launching the matching picker.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dialog = DialogUtils.progressDialog(this, "Loading.....");
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        editFirstName = (TextInputEditText) findViewById(R.id.first_name);
        editLastName = (TextInputEditText) findViewById(R.id.last_name);
        editEmail = (TextInputEditText) findViewById(R.id.email_address);
        editAddress = (TextInputEditText) findViewById(R.id.user_address);
        editDOB = (TextInputEditText) findViewById(R.id.dob);
        editMobile = (TextInputEditText) findViewById(R.id.user_mobile);
        btn_update = (Button) findViewById(R.id.update);
        txtname = (TextView) findViewById(R.id.txtname);
        prefManager = new PrefManager(getApplicationContext());
        requestURL = "https://payments.example/api/testing/AndroidServices_Testing.aspx?";
        // The keys read here have to match the ones PrefManager.getUserDetails puts in its map. A
        // key that is absent yields null.
        HashMap<String, String> user = prefManager.getUserDetails();
        userID = user.get("userId");
        Password = user.get("password");
        firstName = user.get("firstName");
        userMobile = user.get("mobile");
        lastName = user.get("lastName");
        userAddress = user.get("address");
        userEmail = user.get("email");
        userDOB = user.get("dob");
        memberID = user.get("memberID");
        img_profile = (ImageView) findViewById(R.id.img_profile);
        img_camera = (ImageView) findViewById(R.id.img_camera);
        img_Gallary = (ImageView) findViewById(R.id.img_Gallary);
        img_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only CAMERA is checked, but camera and storage are both requested. The later
                // result check looks only at grantResults[0], which is CAMERA.
                if (ContextCompat.checkSelfPermission(ProfileSetting.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ProfileSetting.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_PHONE_STATE);
                } else {
                    callIntentCamera();
                }

            }
        });
        img_Gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path needs only external-storage permission.
                if (ContextCompat.checkSelfPermission(ProfileSetting.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ProfileSetting.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_REQUEST_READ_PHONE_STATEExter);
                } else {
                    callIntentGalary();
                }

            }
        });
    }

    /**
     * Request code 1 routes the picked image to the gallery branch of onActivityResult.
     */
    private void callIntentGalary() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the connectivity listener on each resume so that later
        // changes reach onNetworkConnectionChanged. If the device is already offline, the warning
        // is shown straight away without waiting for a change.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    /**
     * Seeds the picker with today's date (Calendar.MONTH is zero-based, as the picker expects) and
     * makes the activity the click listener of the date-of-birth field.
     */
    public void setDateTimeField() {
        editDOB.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        int year, monthOfYear, dayOfMonth;
        year = newCalendar.get(Calendar.YEAR);
        monthOfYear = newCalendar.get(Calendar.MONTH);
        dayOfMonth = newCalendar.get(Calendar.DAY_OF_MONTH);
        dobPickerDialog = DatePickerDialog.newInstance(this, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onClick(View view) {
        if (view == editDOB) {
            // The year range is recomputed at each show, running from 1900 to the current year.
            dobPickerDialog.setYearRange(1900, Calendar.getInstance().get(Calendar.YEAR));
            dobPickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the + 1. For example, (1990, 2, 5) becomes "5/3/1990",
        // with no zero padding.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        // Only dates from the date-of-birth picker update the field.
        if (view == dobPickerDialog) {
            editDOB.setText(date);
        }
    }


    /**
     * Anchors the message to the toolbar view and shows it for Snackbar.LENGTH_LONG.
     */
    private void showSeackBar(String msg) {
        Snackbar.make(findViewById(R.id.toolbar), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The camera app returns a small thumbnail bitmap in the "data" extra when no
                    // output URI is given, and that thumbnail becomes the profile picture.
                    prifileBtimap = (Bitmap) data.getExtras().get("data");
                    img_profile.setImageBitmap(prifileBtimap);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    prifileBtimap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content URI, and the full bitmap is decoded from it
                    // through MediaStore.
                    uri = data.getData();
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // Assigned only after getBitmap succeeds, so if decoding fails, the
                        // earlier picture is kept and the Snackbar below is shown.
                        prifileBtimap = bitmap;
                        img_profile.setImageURI(uri);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        prifileBtimap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSeackBar("Unable to load the selected image");
                    }
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only the first grant result is checked. A denial, or any unknown request code, shows an
        // alert whose button closes the activity.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_PHONE_STATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callIntentCamera();
                } else {
                    // Permission Denied
                    Utility.getInstance().showDialogAlert(ProfileSetting.this, "Permission Alert...!", "Please give permission after use this APP", "Ok", new DialoInterfaceClickListner() {
                        @Override
                        public void onclick(boolean success, String otp) {
                            finish();
                        }
                    });
                }
                break;
            case PERMISSIONS_REQUEST_READ_PHONE_STATEExter:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callIntentGalary();
                } else {
                    // Permission Denied
                    Utility.getInstance().showDialogAlert(ProfileSetting.this, "Permission Alert...!", "Please give permission after use this APP", "Ok", new DialoInterfaceClickListner() {
                        @Override
                        public void onclick(boolean success, String otp) {
                            finish();
                        }
                    });
                }
                break;
            default:
                Utility.getInstance().showDialogAlert(ProfileSetting.this, "Permission Alert...!", "Please give permission after use this APP", "Ok", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean success, String otp) {
                        finish();
                    }
                });
        }
    }


    /**
     * Request code 0 routes the captured image to the camera branch of onActivityResult.
     */
    private void callIntentCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, 0);
    }

    /**
     * Re-encodes the bitmap as PNG, where the quality argument has no effect because PNG is
     * lossless. It returns the bytes as Base64 with DEFAULT flags, which insert line breaks into
     * the output.
     */
    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
        byte[] byteArrayImage = outputStream.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /**
     * Looks up the file path of a content URI from MediaStore's DATA column, reading the first
     * row. If the query returns no cursor, it falls back to the URI's own path.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }
}
