/*
 * Shows a summary of a hotel stay that has already been chosen, collects the guest's name, mobile
 * and email, and submits a booking request. onCreate runs bindView first, which reads the two
 * serialized beans from the Intent and looks up the views. It then runs bindData, which fills the
 * summary from those beans and the static AppController.selectedModel, and finally wires the
 * button. Tapping the button runs the checks in callBookingAPI; only when all of them pass does
 * CallAPIForBooking build a nested JSON request and hand it to CallApiService. The progress HUD is
 * shown before that call and dismissed in both the success and failure callbacks.
 */
package com.ZensaRia.Hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Utils.DialogClickListner;
import com.ZensaRia.Hotel.Utils.Utility;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetHotelBookinListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetBookingHistoryResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelInfoResponseBean;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GuestDetailActivity extends AppCompatActivity {

    private EditText edtName, edtLName, edtMobile, txtEdtEmail;
    /**
     * Both beans are filled from Intent extras in bindView and must be set before bindData
     * dereferences them.
     */
    private GetAvailabilityListResponseBean.HotelsBean availBean;
    private GetHotelInfoResponseBean.HotelListBean hotelBean;
    private TextView txtHotelName, txtHotelAddress, txtcheckIn, txtcheckOut, txtGuest, txtRooms, txtAmount;
    private ImageView img_category;
    private Context context;
    /**
     * Built once in bindView and not shown until a booking request starts.
     */
    private KProgressHUD hud;
    private Button btn_continue;
    private TextView txtDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_detail);

        // bindView must come first, because bindData reads the beans and writes to the views it
        // assigns.
        bindView();
        bindData();
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBookingAPI();
            }
        });
    }

    private void bindData() {
        // Stays 0 when no room matches the selected category, so the total then shows zero.
        double db=0;
        int nights;
        try {
            nights = getCalculateDay();

        } catch (ParseException e) {
            e.printStackTrace();
            // If either date fails to parse, nights becomes 0, which also makes the displayed
            // total zero.
            nights=0;
        }
        // Takes the selling amount of the first room whose category id equals the selected id; the
        // selected id is a string and is parsed again on each pass.
        for(int i=0;i<availBean.getRooms().size();i++){
            if(availBean.getRooms().get(i).getCategoryId()==Integer.parseInt(AppController.selectedModel.getRoomSelectId()))
            {
                db = availBean.getRooms().get(i).getSellingAmount();
                break;
            }
        }
        // The total is the price per night times the nights as a double, so a selling amount of
        // 2500.0 over 3 nights appends 7500.0 to the currency string.
        txtAmount.setText(getString(R.string.Rs)+db*nights);
        txtHotelName.setText(hotelBean.getNAME());
        txtHotelAddress.setText(hotelBean.getSHORTADDRESS()+" "+hotelBean.getCITY()+"" +" "+hotelBean.getSTATE()+" "+hotelBean.getCOUNTRY() +" "+hotelBean.getZIPCODE());
        txtcheckIn.setText(""+ AppController.selectedModel.getChkInDate());
        txtcheckOut.setText(""+AppController.selectedModel.getChkOutDate());
        txtGuest.setText(""+ AppController.selectedModel.getAdults());
        txtRooms.setText(""+ AppController.selectedModel.getRooms());
        // Only the first hotel image is loaded; the placeholder shows while it loads and the
        // loading icon replaces it if the load fails.
        Picasso.get().load(hotelBean.getIMAGES().get(0)).error(R.mipmap.ic_img_loading).placeholder(R.drawable.progress_animation).into(img_category);
        txtDesc.setText("All communication from "+getString(R.string.app_name)+" will be sent on the shared details.");
        // Sets the button label at runtime, whatever text the layout gives it.
        btn_continue.setText("Pay Now");
    }


    private void bindView() {
        context=this;
        setTitle("Details");
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // The extra keys must match the ones the sending screen used; a missing extra yields null
        // here.
        hotelBean = (GetHotelInfoResponseBean.HotelListBean) getIntent().getSerializableExtra("hotelBean");
        availBean = (GetAvailabilityListResponseBean.HotelsBean) getIntent().getSerializableExtra("availbleBean");
        edtName = findViewById(R.id.EdtName);
        edtLName = findViewById(R.id.edtLName);
        edtMobile = findViewById(R.id.EdtMobile);
        txtEdtEmail = findViewById(R.id.EdtEmail);

        btn_continue = findViewById(R.id.btn_continue);
        txtAmount =  findViewById(R.id.txtAmount);
        txtHotelName= findViewById(R.id.txtHotelName);
        txtHotelAddress= findViewById(R.id.txtHotelAddress);
        txtcheckIn= findViewById(R.id.txtcheckIn);
        txtcheckOut= findViewById(R.id.txtcheckOut);
        txtGuest= findViewById(R.id.txtGuest);
        txtRooms= findViewById(R.id.txtRooms);
        img_category= findViewById(R.id.img_category);
        txtDesc= findViewById(R.id.txtDesc);
    }

    /**
     * Checks the fields in order and stops at the first one that fails, showing its message. The
     * mobile check only tests that the trimmed length is exactly 10, so "98765 43210" (11
     * characters) is rejected, while any 10 characters pass.
     */
    public void callBookingAPI(){
        if(edtName.getText()!=null && edtName.getText().toString().trim().length()>0){
            if(edtLName.getText()!=null && edtLName.getText().toString().trim().length()>0){
                if(edtMobile.getText()!=null && edtMobile.getText().toString().trim().length()==10){
                    if(txtEdtEmail.getText()!=null && isValidEmail(txtEdtEmail.getText().toString().trim())){
                        CallAPIForBooking();
                    }
                    else
                        showSnackBar("Enter Valid Email");
                }
                else
                    showSnackBar("Enter Valid Mobile");
            }else
                showSnackBar("Enter Last Name");
        }else
            showSnackBar("Enter Guest Name");
    }

    /**
     * The request has three parts: the credentials and method name at the top level, guest and
     * stay fields under "data", and the search criteria under "hotelAvailability". Guest fields
     * are trimmed the same way they were validated.
     */
    private void CallAPIForBooking() {
        try {
            hud.show();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);
            jsonObject.put("MethodName", "HotelBooking");

            JSONObject hotelBookingData =new JSONObject();
            hotelBookingData.put("hotelId", hotelBean.getHOTELID());
            hotelBookingData.put("firstName", edtName.getText().toString().trim());
            hotelBookingData.put("lastName", edtLName.getText().toString().trim());
            hotelBookingData.put("email", txtEdtEmail.getText().toString().trim());
            hotelBookingData.put("phone", edtMobile.getText().toString().trim());
            hotelBookingData.put("couponId", "");
            hotelBookingData.put("rooms", AppController.selectedModel.getRooms());
            hotelBookingData.put("adults", AppController.selectedModel.getAdults());
            hotelBookingData.put("children", AppController.selectedModel.getChildrens());
            hotelBookingData.put("Checkin", AppController.selectedModel.getChkInDate());
            hotelBookingData.put("checkout", AppController.selectedModel.getChkOutDate());
            hotelBookingData.put("hotelName", hotelBean.getNAME());
            hotelBookingData.put("roomSelectId", AppController.selectedModel.getRoomSelectId());

            jsonObject.put("data",hotelBookingData);

            JSONObject hotelAvailability=new JSONObject();
            JSONArray hoteIdsArray = new JSONArray();
            // The availability section lists only this one hotel id.
            hoteIdsArray.put(hotelBean.getHOTELID());
            hotelAvailability.put("hotelIds",hoteIdsArray);
            hotelAvailability.put("rooms",AppController.selectedModel.getRooms());
            hotelAvailability.put("City",AppController.selectedModel.getLocation());
            hotelAvailability.put("adults",AppController.selectedModel.getAdults());
            hotelAvailability.put("children",AppController.selectedModel.getChildrens());
            hotelAvailability.put("checkin",AppController.selectedModel.getChkInDate());
            hotelAvailability.put("checkout",AppController.selectedModel.getChkOutDate());
            hotelAvailability.put("single",0);
            hotelAvailability.put("double",0);
            hotelAvailability.put("extra",0);
            jsonObject.put("hotelAvailability",hotelAvailability);

            HashMap<String, String> map = new HashMap<>();
            // The whole JSON text travels as the single "Request" entry of the map.
            map.put("Request",jsonObject.toString());
            CallApiService.getInstance().Call_HotelBooking(context, map, new GetHotelBookinListner() {
                @Override
                public void onSuccess(Response<GetBookingHistoryResponseBean> respbean) {
                    hud.dismiss();
                    try {
                        // A null response or body dismisses the HUD and shows nothing to the user.
                        if (respbean != null && respbean.body() != null){
                            // A status code of "TXN", compared without regard to case, counts as
                            // success, and the message shown comes from the first data entry.
                            if(respbean.body().getStatuscode().equalsIgnoreCase("TXN")){
                                Utility.getInstance().showDialogAlert(context, "Booking Status", respbean.body().getData().get(0).getMessage(), "Ok", new DialogClickListner() {
                                    @Override
                                    public void onClick(boolean isDismiss) {
                                        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                                        // CLEAR_TOP removes any activities above an existing
                                        // MainActivity in the task, and finish then closes this
                                        // screen as well.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }else {
                                // Any other status code shows the server's status text and leaves
                                // the guest on this screen, where the button can be tapped again.
                                showSnackBar(respbean.body().getStatus());
                            }

                        }

                    } catch (Exception e) {
                        // Exceptions thrown while reading the body, such as an empty data list,
                        // are only logged; the HUD is already dismissed by this point.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetBookingHistoryResponseBean> call, Throwable t) {
                    // The HUD is dismissed on transport failure too, and the Throwable's message
                    // is shown as the snackbar text.
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        }catch (Exception e){
            // Errors while building the JSON are only logged, so no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * A null or empty value returns false before the pattern is tried, and the pattern must match
     * the entire text, not just part of it.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void showSnackBar(String message){
        try {
            // Anchors the snackbar to the activity's root content view; any exception from showing
            // it is logged.
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Counts whole days between check-in and check-out, both parsed as MM/dd/yyyy in UTC.
     * The conversion truncates, so a 172,800,000 ms gap gives 2, a gap short of 24
     * hours gives 0, and check-out before check-in gives a negative count.
     */
    private int getCalculateDay() throws ParseException
    {
        SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
        // Parsing both dates in UTC means no daylight-saving shift can turn a calendar day into 23
        // hours, which the truncating conversion would otherwise count as zero days.
        myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 =myFormat.parse(AppController.selectedModel.getChkInDate());
        Date date2 = myFormat.parse(AppController.selectedModel.getChkOutDate());
        long diff = date2.getTime() - date1.getTime();
        return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
