/*
 * Shows one selected cab's details and collects the traveller's booking form. It then submits the
 * booking to the web service and returns to the main screen on success. onCreate binds the views
 * first, then reads the cab bean passed in the Intent, then requests the advance-payment text, and
 * the later steps rely on that order. Three remote calls (advance info, fare details, submit
 * booking) follow the same pattern: show the shared progress HUD, build a JSON request with the
 * AppController user ID and password, and on reply dismiss the HUD and check for status code
 * "TXN". The advance amount shown and the AmountPaid sent are both computed as 20% of the cab's
 * total amount.
 */
package com.ZensaRia.Cab_package.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.ZensaRia.Cab_package.Utils.DialogClickListner;
import com.ZensaRia.Cab_package.Utils.Utility;
import com.ZensaRia.Cab_package.WebService.CallApiService;
import com.ZensaRia.Cab_package.WebService.Listner.GetAdvanceInnfoResponseBean;
import com.ZensaRia.Cab_package.WebService.Listner.GetFareDetailListner;
import com.ZensaRia.Cab_package.WebService.Listner.GetSubmitBookingListner;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetAdvanceInfoResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetFareDetailResponseBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetSubmitBookingResponseBean;
import com.ZensaRia.Cab_package.dialog_fragment.FareDetailDialogFragment;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for one cab; the same instance handles clicks on both the fare-policy card and the
 * booking button through onClick.
 */
public class CabInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgCar;
    private TextView txtCabName, txtCabModelName, txtSeater, txtFareTotal;
    private CardView cardFarePolicy;
    /**
     * One progress HUD shared by all three API calls; it is created in bindView, shown before each
     * request and dismissed in that request's callbacks.
     */
    private KProgressHUD hud;
    private Context context;
    /**
     * Cab chosen on the previous screen, read from the "dataBean" Intent extra in bindData; its
     * fields feed the labels, the advance amount and most of the booking request.
     */
    private GetCabListResponseBean.DataBean dataBean;
    private TextView txtAdavancePaymentDesc;
    private RadioGroup rg_title, rg_type;
    private TextInputLayout layou_Name, layou_GSTNO, layou_CompanyName, layou_CompanyAddress;
    private TextInputEditText input_txt_name;
    private TextInputLayout layout_mobile, layout_email;
    private TextInputEditText inputMobile, input_email;
    private TextInputEditText input_GSTno, input_CompanyName;
    private TextInputEditText input_CompanyAddress;
    private TextView txtAdvacePay;
    private Button btn_bookingCar;
    private TextInputEditText input_txt_Lname;
    private TextInputLayout layout_PickUpAddress;
    private TextInputEditText input_PickupAddress;
    private TextInputLayout layout_LName;
    private LinearLayout ll_businessType;

    /**
     * bindView must run first because bindData and callAPIAdvanceInfo use the views, the context
     * and the HUD it sets up. callAPIAdvanceInfo then uses dataBean, which bindData loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_info);
        bindView();
        bindData();
        callAPIAdvanceInfo();
    }

    /**
     * Holds the message text from the last successful advance-information reply.
     */
    private String ccInstracution = "";

    /**
     * Asks the server for the advance-payment wording with method "advanceinformation"; the JSON
     * is sent as a string under the single "Request" key.
     */
    private void callAPIAdvanceInfo() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "advanceinformation");
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);
            HashMap<String, String> datarequest = new HashMap<>();
            datarequest.put("Request", jsonObject.toString());
            CallApiService.getInstance().Call_AdvanceInfo(context, datarequest, new GetAdvanceInnfoResponseBean() {
                @Override
                public void onSuccess(Response<GetAdvanceInfoResponseBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            // The first data item's message is shown as HTML followed by the
                            // advance figure, e.g. a total of 5000 gives " Total Adavance pay =
                            // 1000.0".
                            txtAdavancePaymentDesc.setText(Html.fromHtml(response.body().getData().get(0).getMessage() + "</br>" + " Total Adavance pay = " + dataBean.getTotalAmount() * 20.0 / 100.0));
                            ccInstracution = response.body().getData().get(0).getMessage();
                        } else {
                            // Any status code other than "TXN", compared case-insensitively, is
                            // treated as a failure and its status text is shown to the user.
                            showSnackBar(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetAdvanceInfoResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showSnackBar(e.getMessage());
        }
    }

    /**
     * Every user-facing error in this screen goes through here as a long Snackbar on the
     * activity's root content view; exceptions while showing it are only printed.
     */
    private void showSnackBar(String message) {
        try {
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the cab labels from the Intent's serialized bean. Any exception raised while doing so
     * is printed and the remaining labels keep their layout defaults.
     */
    private void bindData() {
        try {
            dataBean = (GetCabListResponseBean.DataBean) getIntent().getSerializableExtra("dataBean");
            txtCabName.setText(dataBean.getVehicle());
            txtCabModelName.setText(dataBean.getVehicleCategory());
            txtFareTotal.setText(getResources().getString(R.string.Rs) + " " + dataBean.getTotalAmount());
            // Advance shown here uses the same 20% rule as the advance text and the AmountPaid
            // field, so e.g. a total of 2500 displays as "2500" on the fare line and "500.0" here,
            // each after the Rs string.
            txtAdvacePay.setText(getResources().getString(R.string.Rs) + " " + dataBean.getTotalAmount() * 20.0 / 100.0);
            // Produces text such as "AC | 4 Seater" for a seating capacity of 4.
            txtSeater.setText("AC | " + dataBean.getSeatingCapacity() + " Seater");
            // Image name from the bean is appended to the server's image folder path; a progress
            // animation shows while loading and the not-available drawable replaces it on error.
            Picasso.get().load("https://cabs.example/Root/MemberArea/CarRental/images/" + dataBean.getVpic()).error(R.drawable.ic_not_available).placeholder(R.drawable.progress_animation).into(imgCar);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The action-bar up arrow, enabled in bindView, behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up every view, builds the HUD and wires the listeners; context is set here, so it is
     * null until this runs.
     */
    private void bindView() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Car Info..");
        imgCar = findViewById(R.id.imgCar);
        txtCabName = findViewById(R.id.txtCabName);
        txtCabModelName = findViewById(R.id.txtCabModelName);
        txtSeater = findViewById(R.id.txtSeater);
        txtFareTotal = findViewById(R.id.txtFare);
        cardFarePolicy = findViewById(R.id.cardFarePolicy);
        txtAdavancePaymentDesc = findViewById(R.id.txtAdavancePaymentDesc);
        rg_title = findViewById(R.id.rg_title);
        layou_Name = findViewById(R.id.layou_Name);
        input_txt_name = findViewById(R.id.input_txt_name);
        layout_mobile = findViewById(R.id.layout_mobile);
        layout_email = findViewById(R.id.layout_email);
        inputMobile = findViewById(R.id.inputMobile);
        input_email = findViewById(R.id.input_email);
        rg_type = findViewById(R.id.rg_type);
        layou_GSTNO = findViewById(R.id.layou_GSTNO);
        input_GSTno = findViewById(R.id.input_GSTno);
        layou_CompanyName = findViewById(R.id.layou_CompanyName);
        input_CompanyName = findViewById(R.id.input_CompanyName);
        layou_CompanyAddress = findViewById(R.id.layou_CompanyAddress);
        input_CompanyAddress = findViewById(R.id.input_CompanyAddress);
        txtAdvacePay = findViewById(R.id.txtAdvacePay);
        btn_bookingCar = findViewById(R.id.btn_bookingCar);
        input_txt_Lname = findViewById(R.id.input_txt_Lname);
        layout_PickUpAddress = findViewById(R.id.layout_PickUpAddress);
        input_PickupAddress = findViewById(R.id.input_PickupAddress);
        layout_LName = findViewById(R.id.layout_LName);
        context = this;
        ll_businessType = findViewById(R.id.ll_businessType);
        // HUD spins indeterminately, so the max of 100 and the progress of 90 do not drive a
        // visible bar.
        hud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        hud.setProgress(90);
        cardFarePolicy.setOnClickListener(this);
        btn_bookingCar.setOnClickListener(this);
        // Company fields are shown only while the business option is checked and hidden for
        // personal; with neither checked the container keeps its layout visibility.
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb_business) {
                    ll_businessType.setVisibility(View.VISIBLE);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_personal) {
                    ll_businessType.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Booking-button clicks validate the form in a fixed order: title, first name, last name,
     * mobile, email, pickup address, use type, then the company fields for business use. The first
     * failure shows its message and stops. Only when all pass is the confirmation dialog shown.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_bookingCar) {
            // Errors from an earlier attempt are cleared on these five fields before re-checking;
            // the company fields report problems only through the Snackbar.
            layou_Name.setErrorEnabled(false);
            layout_LName.setErrorEnabled(false);
            layout_mobile.setErrorEnabled(false);
            layout_email.setErrorEnabled(false);
            layout_PickUpAddress.setErrorEnabled(false);
            if (checkTitleSelecte()) {
                if (checkEmpty(input_txt_name)) {
                    if (checkEmpty(input_txt_Lname)) {
                        // Mobile must be non-blank and also pass checkMobile; either failure gives
                        // the same "Enter Valid mobile" error.
                        if (checkEmpty(inputMobile) && checkMobile(inputMobile)) {
                            if (isValidMail(input_email.getText().toString().trim())) {
                                if (checkEmpty(input_PickupAddress)) {
                                    String useType = "";
                                    // Personal use maps to "1" and business to "2". These codes go
                                    // to the server as the "Use" field, and with no option checked
                                    // the method returns before any dialog.
                                    switch (rg_type.getCheckedRadioButtonId()) {
                                        case R.id.rb_personal:
                                            useType = "1";
                                            break;
                                        case R.id.rb_business:
                                            useType = "2";
                                            break;
                                        default:
                                            showSnackBar("Select Cab Type");
                                            return;

                                    }
                                    // Business bookings additionally need company name, company
                                    // address and GST number, checked in that order; each missing
                                    // field returns early with its own message.
                                    if (useType.equalsIgnoreCase("2")) {
                                        if (checkEmpty(input_CompanyName)) {
                                            if (checkEmpty(input_CompanyAddress)) {
                                                if (checkEmpty(input_GSTno)) {

                                                } else {
                                                    showSnackBar("Enter GSTNo");
                                                    return;
                                                }
                                            } else {
                                                showSnackBar("Enter Company Address");
                                                return;
                                            }
                                        } else {
                                            showSnackBar("Enter Company Name");
                                            return;
                                        }
                                    }
                                    // Copied into a final local so the anonymous dialog listener
                                    // can capture it.
                                    String finalUseTyp = useType;
                                    Utility.getInstance().showDialogAlert(context, "Confirm Details", "Are you sure do you want to book cab", "No", "Sure", new DialogClickListner() {
                                        @Override
                                        public void onClick(boolean status) {
                                            // The booking request is sent only when the dialog
                                            // reports true; the other answer leaves the form as it
                                            // is.
                                            if (status) {
                                                CallAPIBookCab(finalUseTyp);
                                            }
                                        }
                                    });
                                } else {
                                    showSnackBar("Enter PickUp Address");
                                    layout_PickUpAddress.setError("Enter PickUp Address");
                                }
                            } else {
                                layout_email.setError("Enter Valid Email");
                                showSnackBar("Enter Valid Email");
                            }
                        } else {
                            layout_mobile.setError("Enter Valid mobile");
                            showSnackBar("Enter Valid mobile");
                        }
                    } else {
                        layout_LName.setError("Enter Last name");
                        showSnackBar("Enter Last name");
                    }
                } else {
                    layou_Name.setError("Enter name");
                    showSnackBar("Enter name");
                }
            } else {
                showSnackBar("Select Title");
            }
        } else if (v == cardFarePolicy) {
            CallAPIGetFareDetail();
        }
    }

    /**
     * Fetches the fare-policy text with method "faredetails" and, on a "TXN" reply, passes the
     * first data item's message to the fare dialog.
     */
    private void CallAPIGetFareDetail() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "faredetails");
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);
            HashMap<String, String> datarequest = new HashMap<>();
            datarequest.put("Request", jsonObject.toString());
            CallApiService.getInstance().Call_FareDetails(context, datarequest, new GetFareDetailListner() {
                @Override
                public void onSuccess(Response<GetFareDetailResponseBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            showFaireDialog(response.body().getData().get(0).getMessage());
                        } else {
                            showSnackBar(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetFareDetailResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the fare dialog with the fetched text under the "fareDetail" key plus the current cab
     * bean, tagged "dialog" in the support fragment manager.
     */
    private void showFaireDialog(String fareDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("fareDetail", fareDetail);
        DialogFragment dialogFragment = FareDetailDialogFragment.newInstance(bundle, dataBean);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Sends the booking with method "filltravellerdetails". The form fields go in a nested
     * "RequiredData" object together with pricing values from dataBean and the trip dates, time,
     * car count and group name from AppController.submitRequestBean.
     */
    private void CallAPIBookCab(String useType) {
        try {
            hud.show();
            // org.json drops a key when put is given a null value, so a missing destination city
            // is replaced with "" to keep "destinationCity" in the request.
            if (dataBean.getDestinationCity() == null) {
                dataBean.setDestinationCity("");
            }
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "filltravellerdetails");
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);

            JSONObject RequiredData = new JSONObject();
            RequiredData.put("Use", useType);
            // Company fields are sent for personal bookings too; they are simply whatever the
            // hidden inputs contain, usually empty strings.
            RequiredData.put("GSTCompanyName", input_CompanyName.getText().toString().trim());
            RequiredData.put("GSTAddress", input_CompanyAddress.getText().toString().trim());
            RequiredData.put("GSTNo", input_GSTno.getText().toString().trim());
            RequiredData.put("EmailId", input_email.getText().toString().trim());
            RequiredData.put("Mobile", inputMobile.getText().toString().trim());
            RequiredData.put("FirstName", input_txt_name.getText().toString().trim());
            RequiredData.put("LastName", input_txt_Lname.getText().toString().trim());
            RequiredData.put("PickAddress", input_PickupAddress.getText().toString().trim());
            RequiredData.put("perKm", dataBean.getPerKm());
            RequiredData.put("destinationCity", dataBean.getDestinationCity());
            RequiredData.put("sourceCity", dataBean.getSourceCity());
            // AmountPaid is the 20% advance, e.g. 1000.0 for a total of 5000, while TotalAmount
            // and totalAmount both carry the full total.
            RequiredData.put("AmountPaid", dataBean.getTotalAmount() * 20.0 / 100.0);
            RequiredData.put("TotalAmount", dataBean.getTotalAmount());
            RequiredData.put("StartDate", AppController.submitRequestBean.getStartDate());
            RequiredData.put("EndDate", AppController.submitRequestBean.getEndDate());
            RequiredData.put("StartTime", AppController.submitRequestBean.getStartTime());
            RequiredData.put("NumOfCars", AppController.submitRequestBean.getNumOfCars());
            RequiredData.put("vehicleName", dataBean.getVehicle());
            RequiredData.put("grpName", AppController.submitRequestBean.getGrpName());
            RequiredData.put("ApproxDistance", dataBean.getApproxDistance());
            RequiredData.put("MinimumChargedDistance", dataBean.getMinimumChargedDistance());
            RequiredData.put("minAvgPerDay", 0);
            RequiredData.put("totalAmount", dataBean.getTotalAmount());
            RequiredData.put("driverCharges", dataBean.getDriverCharges());
            RequiredData.put("nightHalt", dataBean.getNightHalt());
            RequiredData.put("extraHourRate", dataBean.getExtraHourRate());
            RequiredData.put("waitingChargesPerHour", dataBean.getWaitingChargesPerHour());

            jsonObject.put("RequiredData", RequiredData);
            // Unlike the other two calls, this map holds the JSONObject itself rather than its
            // string form, so it is typed HashMap<String, Object>.
            HashMap<String, Object> datarequest = new HashMap<>();
            datarequest.put("Request", jsonObject);
            // Only the booking data is logged, never the credentials
            Log.d("SubmitRequest", RequiredData.toString());
            CallApiService.getInstance().Call_SubmitBooking(context, datarequest, new GetSubmitBookingListner() {
                @Override
                public void onSuccess(Response<GetSubmitBookingResponseBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            // On success the server message is shown in a single-button dialog.
                            // Dismissing it opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which
                            // removes the activities above an existing MainActivity in the task,
                            // and finishes this screen.
                            Utility.getInstance().showDialogAlert(context, "Transaction Status", response.body().getData().get(0).getMessage(), "Ok", new DialogClickListner() {
                                @Override
                                public void onClick(boolean status) {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            showSnackBar(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetSubmitBookingResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hud.dismiss();
            showSnackBar(e.getMessage());
        }
    }

    /**
     * Accepts only a trimmed value of exactly 10 characters that also matches Patterns.PHONE:
     * "9876543210" passes, while "+919876543210" (13 characters) fails on length.
     */
    private boolean checkMobile(TextInputEditText textInputEditText) {
        return textInputEditText.getText() != null && textInputEditText.getText().toString().trim().length() == 10 && Patterns.PHONE.matcher(textInputEditText.getText().toString().trim()).matches();
    }

    /**
     * Caller passes the trimmed text, so surrounding spaces do not cause a mismatch; an empty
     * string does not match.
     */
    private boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Whitespace-only input counts as empty because the text is trimmed before its length is
     * checked.
     */
    private boolean checkEmpty(TextInputEditText textInputEditText) {
        return textInputEditText.getText() != null && textInputEditText.getText().toString().trim().length() > 0;
    }

    /**
     * RadioGroup reports -1 when nothing is checked, so any positive view ID means a title has
     * been chosen.
     */
    private boolean checkTitleSelecte() {
        return rg_title.getCheckedRadioButtonId() > 0;
    }
}
