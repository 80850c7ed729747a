/*
 * Collects one passenger's title, first and last name, date of birth and passenger kind. It either
 * edits an entry passed as the "data" extra or adds a new one. Results go straight into the shared
 * AppController.adultsDetaisList rather than back through an activity result. An edit replaces the
 * entry at the "position" extra. A new entry is appended only while the count for its kind stays
 * under the totals in AppController.selectedAdult_Flight_List. The title field and the three title
 * views are kept in step, and the date is stored as dd/MM/yyyy while the text field shows dd MMM
 * yyyy.
 */
package com.ZensaRia.Flight_Package.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.model.AdultsDetailsModelBean;
import com.ZensaRia.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TravellerDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private MaterialButton btnSubmit;
    private TextInputEditText edt_DOB;
    private TextView txtTitleMr, txtTitleMrs, txtTitleMS;
    private TextInputEditText edt_Fname, edt_Lname;
    private RadioGroup rg_travelerType;

    /**
     * Holds the birth date in dd/MM/yyyy for storage. It is set from the picker or from the edited
     * entry and copied into the saved bean; the text field is never parsed back.
     */
    private String dateDOBMain;
    /**
     * Non-null only when editing an existing entry, and callDone uses it to choose between
     * replacing and appending.
     */
    private AdultsDetailsModelBean bean;
    /**
     * Starts as "Mr", and this class only ever sets it to "Mr", "Mrs" or "Ms".
     */
    private String title = "Mr";
    private TextInputLayout inputDOB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_details);
        bindView();
    }

    private void bindView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getSupportActionBar returns the toolbar that was just installed, so these calls have an
        // action bar to act on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        btnSubmit = findViewById(R.id.btnSubmit);
        txtTitleMr = findViewById(R.id.txtTitleMr);
        txtTitleMrs = findViewById(R.id.txtTitleMrs);
        txtTitleMS = findViewById(R.id.txtTitleMS);
        edt_Fname = findViewById(R.id.edt_Fname);
        edt_Lname = findViewById(R.id.edt_Lname);
        edt_DOB = findViewById(R.id.edt_DOB);
        inputDOB = findViewById(R.id.inputDOB);
        rg_travelerType = findViewById(R.id.rg_travelerType);


        btnSubmit.setOnClickListener(this);
        txtTitleMr.setOnClickListener(this);
        txtTitleMrs.setOnClickListener(this);
        txtTitleMS.setOnClickListener(this);
        // The field and its layout both get this activity as their click listener, but onClick
        // reacts only to the field itself.
        edt_DOB.setOnClickListener(this);
        inputDOB.setOnClickListener(this);

        bindData();
    }

    private void bindData() {
        // A missing extra leaves bean null, so the form opens empty in add mode.
        bean = (AdultsDetailsModelBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            // The titles match without regard to case, so "MRS" selects Mrs. A title that matches
            // none of the three keeps title as "Mr" and leaves the views as the layout drew them.
            if (bean.getTitle().equalsIgnoreCase("MR")) {
                title = "Mr";
                txtTitleMr.setBackgroundResource(R.drawable.border_title_selected_flight);
                txtTitleMrs.setBackgroundResource(0);
                txtTitleMS.setBackgroundResource(0);
                txtTitleMr.setTextColor(getResources().getColor(R.color.white));
                txtTitleMrs.setTextColor(getResources().getColor(R.color.text_color));
                txtTitleMS.setTextColor(getResources().getColor(R.color.text_color));
            } else if (bean.getTitle().equalsIgnoreCase("MRs")) {
                title = "Mrs";
                txtTitleMrs.setBackgroundResource(R.drawable.border_title_selected_flight);
                txtTitleMr.setBackgroundResource(0);
                txtTitleMS.setBackgroundResource(0);
                txtTitleMr.setTextColor(getResources().getColor(R.color.text_color));
                txtTitleMrs.setTextColor(getResources().getColor(R.color.white));
                txtTitleMS.setTextColor(getResources().getColor(R.color.text_color));
            } else if (bean.getTitle().equalsIgnoreCase("Ms")) {
                title = "Ms";
                txtTitleMS.setBackgroundResource(R.drawable.border_title_selected_flight);
                txtTitleMr.setBackgroundResource(0);
                txtTitleMrs.setBackgroundResource(0);
                txtTitleMr.setTextColor(getResources().getColor(R.color.text_color));
                txtTitleMrs.setTextColor(getResources().getColor(R.color.text_color));
                txtTitleMS.setTextColor(getResources().getColor(R.color.white));
            }
            edt_Fname.setText(bean.getfName());
            edt_Lname.setText(bean.getlName());
            // The kinds are coded 1 for adult, 2 for child and 3 for infant, matching the radio
            // buttons; any other value leaves the group unchanged.
            if (bean.getType() == 1) {
                rg_travelerType.check(R.id.rb_adult);
            } else if (bean.getType() == 2) {
                rg_travelerType.check(R.id.rb_child);
            } else if (bean.getType() == 3) {
                rg_travelerType.check(R.id.rb_infat);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            // The stored DOB uses the dd/MM/yyyy format written by the date picker
            Date date;
            try {
                date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(bean.getDob());
            } catch (ParseException e) {
                // If the stored text is not in dd/MM/yyyy, the Date(String) constructor is tried
                // instead.
                date = new Date(bean.getDob());
            }
            edt_DOB.setText(simpleDateFormat.format(date));
            // The raw stored text is kept, so saving without picking a new date writes it back
            // unchanged.
            dateDOBMain = bean.getDob();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit) {
            if (title.isEmpty()) {
                showSnackbar("Select Title");
            } else if (edt_Fname.getText().toString().trim().isEmpty() || edt_Fname.getText().toString().trim().length() < 3) {
                showSnackbar("Enter First Name");
                edt_Fname.setError("Enter First Name");
            } else if (edt_Lname.getText().toString().trim().isEmpty() || edt_Lname.getText().toString().trim().length() < 3) {
                showSnackbar("Enter Last Name");
                edt_Lname.setError("Enter Last Name");
            } else if (edt_DOB.getText().toString().trim().isEmpty() || edt_DOB.getText().toString().trim().length() < 3) {
                showSnackbar("Select DOB");
                edt_DOB.setError("Select DOB");
            } else {
                callDone();
            }
        } else if (v == txtTitleMr) {
            title = "Mr";
            txtTitleMr.setBackgroundResource(R.drawable.border_title_selected_flight);
            txtTitleMrs.setBackgroundResource(0);
            txtTitleMS.setBackgroundResource(0);
            txtTitleMr.setTextColor(getResources().getColor(R.color.white));
            txtTitleMrs.setTextColor(getResources().getColor(R.color.text_color));
            txtTitleMS.setTextColor(getResources().getColor(R.color.text_color));
        } else if (v == txtTitleMrs) {
            title = "Mrs";
            txtTitleMrs.setBackgroundResource(R.drawable.border_title_selected_flight);
            txtTitleMr.setBackgroundResource(0);
            txtTitleMS.setBackgroundResource(0);
            txtTitleMr.setTextColor(getResources().getColor(R.color.text_color));
            txtTitleMrs.setTextColor(getResources().getColor(R.color.white));
            txtTitleMS.setTextColor(getResources().getColor(R.color.text_color));
        } else if (v == txtTitleMS) {
            title = "Ms";
            txtTitleMS.setBackgroundResource(R.drawable.border_title_selected_flight);
            txtTitleMr.setBackgroundResource(0);
            txtTitleMrs.setBackgroundResource(0);
            txtTitleMr.setTextColor(getResources().getColor(R.color.text_color));
            txtTitleMrs.setTextColor(getResources().getColor(R.color.text_color));
            txtTitleMS.setTextColor(getResources().getColor(R.color.white));
        } else if (v == edt_DOB) {
            showDatePickerDialogMultiCity();
        }
    }

    /**
     * Converts the checked radio button to a kind code, which stays 0 if no button is checked,
     * then saves a fresh bean built from the form.
     */
    private void callDone() {
        int id = rg_travelerType.getCheckedRadioButtonId();
        int travelerType = 0;
        if (id == R.id.rb_adult) {
            travelerType = 1;
        }
        if (id == R.id.rb_child) {
            travelerType = 2;
        }
        if (id==R.id.rb_infat) {
            travelerType = 3;
        }

        if (bean != null) {
            // The position defaults to 0 when the extra is absent, so the caller must pass it for
            // any other entry to be edited.
            int position = getIntent().getIntExtra("position", 0);
            AdultsDetailsModelBean modelBean = new AdultsDetailsModelBean();
            modelBean.setDob(dateDOBMain);
            modelBean.setfName(edt_Fname.getText().toString().trim());
            modelBean.setlName(edt_Lname.getText().toString().trim());
            modelBean.setType(travelerType);
            // The edited entry keeps its id. Edits skip checkType, so changing the kind is not
            // counted against the totals.
            modelBean.setId(bean.getId());
            modelBean.setTitle(title);
            AppController.adultsDetaisList.set(position, modelBean);
            finish();
        } else {
            if (checkType(travelerType)) {
                AdultsDetailsModelBean modelBean = new AdultsDetailsModelBean();
                modelBean.setDob(dateDOBMain);
                modelBean.setfName(edt_Fname.getText().toString().trim());
                modelBean.setlName(edt_Lname.getText().toString().trim());
                // Ids are one more than the list size at the time of adding, so a list of 3
                // entries gives the new entry id 4.
                modelBean.setId(AppController.adultsDetaisList.size() + 1);
                modelBean.setTitle(title);
                modelBean.setType(travelerType);
                AppController.adultsDetaisList.add(modelBean);
                finish();
            }
        }
    }

    /**
     * Counts the existing entries of the given kind and allows one more only while that count is
     * below the booked total for the kind. For example, with 2 adults booked and 1 adult entry,
     * the count is 1, which is below 2, so it returns true; with 2 adult entries it shows a
     * snackbar and returns false. Kind 0 returns false with no message.
     */
    private boolean checkType(int type) {
        int count = 0;
        for (AdultsDetailsModelBean countPass : AppController.adultsDetaisList) {
            if (type == countPass.getType()) {
                count = count + 1;
            }
        }
        if (type == 1) {
            if (count < AppController.selectedAdult_Flight_List.getAdults()) {
                return true;
            } else {
                showSnackbar("Adults passenger completed...");
            }
        } else if (type == 2) {
            if (count < AppController.selectedAdult_Flight_List.getChildrens()) {
                return true;
            } else {
                showSnackbar("Child passenger completed...");
            }
        } else if (type == 3) {
            if (count < AppController.selectedAdult_Flight_List.getInfant()) {
                return true;
            } else {
                showSnackbar("Child passenger completed...");
            }
        }
        return false;
    }


    private void showSnackbar(String msg) {
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Opens a date picker with no date bounds. The listener is added after show, which still works
     * because a selection only happens after the user acts.
     */
    private void showDatePickerDialogMultiCity() {
        MaterialDatePicker.Builder<Long> builder =
                MaterialDatePicker.Builder.datePicker();
        builder.setTitleText("Date of Birth");
        MaterialDatePicker<Long> picker = builder.build();
        picker.show(getSupportFragmentManager(), picker.toString());
        picker.addOnPositiveButtonClickListener(
                new MaterialPickerOnPositiveButtonClickListener<Long>() {
                    @Override
                    public void onPositiveButtonClick(Long selection) {
                        // The picker returns UTC midnight; shift it by the local offset
                        TimeZone timeZone = TimeZone.getDefault();
                        // The local offset is negated so that UTC midnight formats as the chosen
                        // day in local time. In UTC+5:30 the offset is 19,800,000 ms, so midnight
                        // UTC becomes 18:30 UTC of the day before, which is local midnight of the
                        // chosen day. The offset is taken for the selected date, so a clock
                        // change in between does not shift it.
                        int currentOffsetFromUTC = timeZone.getOffset(selection) * -1;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat
                                ("dd/MM/yyyy", Locale.US);
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMM yyyy",
                                Locale.US);
                        // Adding the negated offset moves UTC midnight to local midnight of the
                        // chosen day, so both formatters print that day.
                        Date date = new Date(selection + currentOffsetFromUTC);
                        // The storage form and the display form are taken from the same Date, so
                        // the two always name the same day.
                        dateDOBMain = simpleDateFormat.format(date);
                        String date1 = simpleDateFormat1.format(date);
                        edt_DOB.setText(date1);
                    }
                });
    }
}
