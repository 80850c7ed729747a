/*
 * Collects a minimum KYC submission, in which the user picks a document type, enters an ID number
 * and, for one type, a date of birth. The activity then posts these as one JSON string to the
 * registration API. bindViews wires the views, reads the stored user ID and password, fills the
 * type spinner and prepares the date picker, all before onCreate attaches the submit handler that
 * reads them. The submit handler validates the input, builds the request, shows a progress overlay
 * and turns the reply into a dialog, toast or snackbar. onResume registers for connectivity
 * changes and shows a persistent offline snackbar when there is no network.
 */
package com.ZensaRia.Activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIListner.GetRegistrationListner;
import com.ZensaRia.WebService.CallApiService;
import com.ZensaRia.WebService.ResponseBean.GetRegistrationResponseBean;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class NewKYCUploadActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, DatePickerDialog.OnDateSetListener {

    /**
     * Created once in bindViews and reused, so each submit overwrites the same keys instead of
     * starting a fresh object.
     */
    private JSONObject jObjectSignupData;
    private String rsequestURL, Password, UserID;
    private Button signup_btn;
    private HashMap<String, String> params;
    private PrefManager pl;
    private TextInputEditText input_id_number, input_full_name, input_DOB;
    private Toolbar toolbar;
    private Bundle bundle;
    private KProgressHUD hud;
    private String first_name, email, userDOB, userName, userIdNumber;
    private MaterialSpinner spinType;
    TextInputLayout li_dob;
    /**
     * The field initializer is replaced in bindViews; the list order matches the spinner
     * positions, so index 0 is the placeholder and index 2 is the driving licence.
     */
    ArrayList<String> operatorlist = new ArrayList<>();
    private Menu menu;

    public static final String DATEPICKER_TAG = "datepicker";
    private String fbId = "";
    private DatePickerDialog fromDatePickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_kyc_upload_layout);

        bindViews();

        signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only check on the ID number is that it is non-empty after trimming; its
                // format is not checked here.
                userIdNumber = input_id_number.getText().toString().trim();

                if (!validateName(userIdNumber)) {
                    Toast.makeText(NewKYCUploadActivity.this, "Enter Valid ID Number", Toast.LENGTH_SHORT).show();

                } else {
                    // Index 0 is the "Select Document Type" placeholder, so anything at or below
                    // it counts as no choice.
                    if (spinType.getSelectedIndex() <= 0) {
                        Toast.makeText(NewKYCUploadActivity.this, "Select Document Type", Toast.LENGTH_SHORT).show();
                    } else {
                        // Date of birth is only required for the driving licence
                        if (spinType.getSelectedIndex() == 2) {
                            userDOB = input_DOB.getText().toString().trim();
                            if (!validateName(userDOB)) {
                                Toast.makeText(NewKYCUploadActivity.this, "Select DOB", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            // Clears any date left over from an earlier driving-licence attempt,
                            // so non-licence types always send an empty DOB.
                            userDOB = "";

                        }

                        try {
                            // The overlay is shown before the JSON is built; a JSONException from
                            // put would skip both callbacks and leave it showing.
                            hud.show();
                            jObjectSignupData.put("MethodName", "MinimumKYC");
                            jObjectSignupData.put("UserID", UserID);
                            jObjectSignupData.put("Password", Password);
                            jObjectSignupData.put("IDNumber", userIdNumber);
                            jObjectSignupData.put("PANNumber", userIdNumber);
                            // Sends the label text, not the index; for example, index 3 sends
                            // "PanCard".
                            jObjectSignupData.put("IDType", operatorlist.get(spinType.getSelectedIndex()));
                            jObjectSignupData.put("DOB", userDOB);

                            params = new HashMap<>();
                            // The whole request travels as one form value under the key "Request",
                            // holding the JSON text.
                            params.put("Request", jObjectSignupData.toString());
                            CallApiService.getInstance().Call_API_Registration(getApplicationContext(), params, new GetRegistrationListner() {

                                @Override
                                public void onSuccess(Response<GetRegistrationResponseBean> response) {
                                    // Dismissed first so the overlay closes on every success path,
                                    // including the null and invalid-body branches below.
                                    hud.dismiss();
                                    if (response != null) {
                                        if (response.body() != null) {
                                            try {

                                                // "TXN" is the only status code treated as success;
                                                // any other code shows the server's status text as a
                                                // toast.
                                                if (response.body().getStatuscode().equals("TXN")) {

                                                    // With a TXN code but null data, no dialog appears
                                                    // and the screen stays open.
                                                    if (response.body().getData() != null) {
                                                        Utility.getInstance().showDialogAlert(NewKYCUploadActivity.this,
                                                                "Alert...!",
                                                                response.body().getStatus(), "Ok",
                                                                new DialoInterfaceClickListner() {

                                                                    @Override
                                                                    public void onclick(boolean isPositiveButtonClicked, String status) {
                                                                        // Closes the screen whichever dialog button was
                                                                        // pressed, since both arguments are ignored.
                                                                        finish();

                                                                    }
                                                                });
                                                    }
                                                } else {
                                                    Toast.makeText(getApplicationContext(), "" + response.body().getStatus(), Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (Exception e) {
                                                // Catches runtime errors while reading the body,
                                                // such as a null status code reaching equals.
                                                Toast.makeText(NewKYCUploadActivity.this, "Response Not Valid", Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            Toast.makeText(NewKYCUploadActivity.this, "Response Not Valid", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetRegistrationResponseBean> call, Throwable t) {
                                    hud.dismiss();
                                    // Network or parsing failures show only a generic message
                                    // anchored to the toolbar; the entered values stay in place
                                    // for another try.
                                    Snackbar.make(findViewById(R.id.toolbar), "Server error", Snackbar.LENGTH_LONG).show();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }


            }
        });

    }

    /**
     * Must run before the submit listener is used, because that listener reads the views, hud,
     * credentials and JSON object set up here.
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


        // An indeterminate spinner with a fixed label; it is shown and dismissed around the API
        // call only.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait").setMaxProgress(100);

        hud.setProgress(90);

        pl = new PrefManager(getApplicationContext());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        jObjectSignupData = new JSONObject();
        input_id_number = (TextInputEditText) findViewById(R.id.input_id_number);
        input_full_name = (TextInputEditText) findViewById(R.id.input_full_name);

        input_DOB = (TextInputEditText) findViewById(R.id.input_DOB);
        li_dob = (TextInputLayout) findViewById(R.id.li_dob);

        signup_btn = (Button) findViewById(R.id.signup);

        // Credentials come from the saved user details under the keys "userId" and "password" and
        // are sent with every request.
        HashMap<String, String> user = pl.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        spinType = (MaterialSpinner) findViewById(R.id.spinType);

        spinType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Position 0 leaves the date field's visibility unchanged, so it keeps whatever
                // state the last real choice gave it.
                if (position > 0) {
                    if (position == 2) {
                        li_dob.setVisibility(View.VISIBLE);
                    } else {
                        li_dob.setVisibility(View.GONE);
                    }
                }
            }
        });

        operatorlist = new ArrayList<>();
        operatorlist.add("Select Document Type");
        operatorlist.add("Voter ID");
        operatorlist.add("Driving Licence");
        operatorlist.add("PanCard");

        // The spinner shows these labels in list order, which the index checks in the submit
        // handler rely on.
        spinType.setItems(operatorlist);

        Calendar newCalendar = Calendar.getInstance();
        // Built once, starting at today's date; onDateSet on this activity receives the picked
        // value.
        fromDatePickerDialog = DatePickerDialog.newInstance(NewKYCUploadActivity.this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        input_DOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFromDate();
            }
        });

    }

    /**
     * Selectable years run from 1950 to sixteen years before the current year, and the max date is
     * capped at today.
     */
    private void getFromDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int minValue = 16;
        year = year - minValue;
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog.setYearRange(1950, year);
        fromDatePickerDialog.setMaxDate(newCalendar);
        fromDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    private boolean validateName(String first_name) {
        return !TextUtils.isEmpty(first_name);
    }

    private boolean validateEmail() {
        if (!TextUtils.isEmpty(userDOB) && Patterns.EMAIL_ADDRESS.matcher(userDOB).matches()) {
            return true;
        } else {
            input_DOB.setError("Enter Valid Email");
            return false;
        }
    }

    private boolean validateMobile() {
        if (!TextUtils.isEmpty(userIdNumber) && Patterns.PHONE.matcher(userIdNumber).matches() && userIdNumber.length() == 10) {
            return true;
        } else {
            input_full_name.setError("Enter Valid Mobile Number");
            return false;
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores the isConnected argument and asks ConnectivityReceiver directly, so the snackbar
        // reflects the state at the time of the call.
        if (!ConnectivityReceiver.isConnected()) {
            // LENGTH_INDEFINITE keeps the message up until the user acts on it or it is replaced.
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            // The snackbar text view is looked up by the library's snackbar_text id to force white
            // text.
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            // RETRY only re-registers the listener, so the message comes back only when a later
            // connectivity change reports offline.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        super.onResume();
        // Registering on every resume keeps this activity as the connectivity listener after
        // returning from another screen.
        AppController.getInstance().setConnectivityListener(this);
        // Checks immediately because a change callback alone would not warn about a network that
        // was already down.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Returning true shows the options menu, though no menu items are inflated here.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        try {
            // monthOfYear is zero-based, so day 5 with month index 0 becomes "5-1-" plus the year.
            String dateInString = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date date = sdf.parse(dateInString);
            // Parsing and re-formatting with dd-MM-yyyy pads single digits, turning "5-1-" plus
            // the year into "05-01-" plus the year in the field.
            String formattedDate = sdf.format(date.getTime());
            input_DOB.setText(formattedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean panValidate(String panNumber) {
        // The pattern needs five uppercase letters, four digits and one uppercase letter, and
        // matches() requires the whole string to fit, so lowercase or extra characters fail.
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        Matcher matcher = pattern.matcher(panNumber);
        return matcher.matches();
    }
}
