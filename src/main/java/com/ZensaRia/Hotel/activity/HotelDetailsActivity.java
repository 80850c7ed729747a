/*
 * Shows one hotel's details and room categories and lets the user pick a room, edit guests, open
 * the location in a map app or continue to guest details. onCreate reads a hotel bean and an
 * availability bean from the launching Intent, then fills the banner, the texts, amenities and
 * policies, and a horizontal room list. The price shown is the chosen room's selling amount times
 * the nights between the check-in and check-out dates held in the shared
 * AppController.selectedModel. Editing guests writes to that shared model, asks for availability
 * again for this hotel, rebuilds the room list, then fetches the hotel info again and rebinds the
 * texts.
 */
package com.ZensaRia.Hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Adapter.Policies_Rules_Adatper;
import com.ZensaRia.Hotel.Adapter.RoomCategoryListAdatper;
import com.ZensaRia.Hotel.Utils.RoomCategorySelectedListner;
import com.ZensaRia.Hotel.Utils.RoomGuestsSelectedListner;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetAvailavilityListListner;
import com.ZensaRia.Hotel.WebService.Listner.GetHotelInfoListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelInfoResponseBean;
import com.ZensaRia.Hotel.dialog_fragment.RoomDialogFragment;
import com.ZensaRia.Hotel.model.RoomGuestsSelectedModel;
import com.ZensaRia.Hotel.slider.MainDashboardSliderAdapter;
import com.ZensaRia.Hotel.slider.PicassoImageLoadingService;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import ss.com.bannerslider.Slider;

/**
 * Handles its own clicks; onClick tells the sources apart by comparing the view reference with the
 * stored fields.
 */
public class HotelDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in bindView, so anything that uses it, such as bindRooms and the
     * adapters, must run after bindView.
     */
    private Context context;

    private TextView txtAmount,txtHotelName, txtAddres, txtEditTravel, txtTravelDate, txtGuests,
            txtTV, txtPowerBackup, txtCardPayment, txtCCTV, txtParking, txtConfrenceRoom, txtFreeWifi,
            txtAC, txtLoctionDes,txtDescription;

    private ImageView img_location;
    private Button btn_continue;

    /**
     * Progress spinner built once in bindView; each request shows it and its success and failure
     * callbacks dismiss it.
     */
    private KProgressHUD hud;

    private Slider imageSlider;

    /**
     * Hotel descriptive data; first read from the Intent extra "hotelBean", then replaced by the
     * first result of each successful hotel-info request.
     */
    private GetHotelInfoResponseBean.HotelListBean hotelBean;
    /**
     * Availability for this hotel with its room list; first read from the Intent extra
     * "availbleBean", then replaced by the first hotel of each successful availability request.
     */
    private GetAvailabilityListResponseBean.HotelsBean availBean;
    private RecyclerView recyclerPoliciesRule,recy_roomsCate;

    /**
     * List that getHotelInfoList cuts into pages of ten; this class reads it but never adds to it.
     */
    private List<GetAvailabilityListResponseBean.HotelsBean> availivityHotelsMain = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_details);
        // bindView must come first because it reads the Intent beans and finds the views that
        // every later step dereferences.
        bindView();
        manageBanner();
        bindData();
        txtEditTravel.setOnClickListener(this);
        txtTravelDate.setOnClickListener(this);
        img_location.setOnClickListener(this);
        btn_continue.setOnClickListener(this);
        bindRooms();
    }

    /**
     * Kept as a field so the selection callback created inside bindRooms can refresh the adapter
     * it belongs to.
     */
    private RoomCategoryListAdatper adatper=null;
    private void bindRooms() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recy_roomsCate.setLayoutManager(layoutManager);
         // Built on the current availBean's rooms; bindRooms runs again after each availability
         // refresh and replaces both the adapter and its data.
         adatper=new RoomCategoryListAdatper(context, availBean.getRooms(), hotelBean, new RoomCategorySelectedListner() {
            @Override
            public void onSelected(GetAvailabilityListResponseBean.HotelsBean.RoomsBean roomsBean,int position) {

                // Stores the chosen category in the shared model; CallCheckValidDetail only lets
                // the user continue once this is non-empty.
                AppController.selectedModel.roomSelectId = String.valueOf(roomsBean.getCategoryId());
                // Clears every selected flag first so that exactly one room is marked after the
                // flag is set on the tapped position.
                for (int i=0;i<availBean.getRooms().size();i++){
                    availBean.getRooms().get(i).setSelected(false);

                }

                setMainAmount(roomsBean.getSellingAmount());
                availBean.getRooms().get(position).setSelected(true);
                adatper.notifyDataSetChanged();
            }
        });

        recy_roomsCate.setAdapter(adatper);
    }


    /**
     * Every step sits in one try block, so the first exception (a null amenities object, an empty
     * room list, an unparseable date) skips all steps after it and leaves those views as they
     * were.
     */
    private void bindData() {

        try {

            txtHotelName.setText("" + hotelBean.getNAME());
            txtAddres.setText(hotelBean.getSHORTADDRESS() + " " + hotelBean.getCITY() + " " + hotelBean.getSTATE() + " " + hotelBean.getCOUNTRY() + " " + hotelBean.getZIPCODE());
            txtGuests.setText("Guests : " + AppController.selectedModel.getAdults());

            // This view is looked up here rather than in bindView, so the lookup runs again on
            // every call.
            txtDescription=(TextView) findViewById(R.id.txtDescription);
            // The description arrives as HTML, so tags are rendered as formatting rather than
            // shown as text.
            txtDescription.setText(Html.fromHtml(hotelBean.getDESCRIPTION()));



            txtLoctionDes.setText(hotelBean.getSHORTADDRESS() + " " + hotelBean.getCITY() + " " + hotelBean.getSTATE() + " " + hotelBean.getCOUNTRY() + " " + hotelBean.getZIPCODE());

            // Without policies the recycler keeps no adapter, or keeps the one from an earlier
            // call.
            if (hotelBean.getPOLICIES() != null && hotelBean.getPOLICIES().size() > 0) {

                Policies_Rules_Adatper policies_rules_adatper = new Policies_Rules_Adatper(context, hotelBean.getPOLICIES());


                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerPoliciesRule.setHasFixedSize(true);
                recyclerPoliciesRule.setLayoutManager(layoutManager);

                recyclerPoliciesRule.setAdapter(policies_rules_adatper);
            }

            // Dates in the shared model are stored as month/day/year; the label shows only
            // abbreviated month and year, joined by a hyphen, so two dates in the same month give
            // that month twice.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy");

            String strCHeckInDate = AppController.selectedModel.getChkInDate();
            String strCHeckOutDate = AppController.selectedModel.getChkOutDate();

            Date checkIn = dateFormat.parse(strCHeckInDate);
            Date checkOut = dateFormat.parse(strCHeckOutDate);

            txtTravelDate.setText(simpleDateFormat.format(checkIn) + "-" + simpleDateFormat.format(checkOut));


            // The first room's price is shown until the user picks a room, and again after each
            // hotel-info refresh calls this method.
            setMainAmount(availBean.getRooms().get(0).getSellingAmount());


            if (hotelBean.getAMENITIES().isFreeWifi() == true) {

                txtFreeWifi.setVisibility(View.VISIBLE);
            } else {
                txtFreeWifi.setVisibility(View.GONE);

            }

            // AC and TV are hidden on every bind, whatever the amenities say.
            txtAC.setVisibility(View.GONE);
            txtTV.setVisibility(View.GONE);

            if (hotelBean.getAMENITIES().isPowerBackup() == true) {

                txtPowerBackup.setVisibility(View.VISIBLE);
            } else {
                txtPowerBackup.setVisibility(View.GONE);

            }
            if (hotelBean.getAMENITIES().isCardPayment() == true) {

                txtCardPayment.setVisibility(View.VISIBLE);
            } else {
                txtCardPayment.setVisibility(View.GONE);

            }

            if (hotelBean.getAMENITIES().isCCTVCameras() == true) {

                txtCCTV.setVisibility(View.VISIBLE);
            } else {
                txtCCTV.setVisibility(View.GONE);

            }

            if (hotelBean.getAMENITIES().isParkingFacility() == true) {

                txtParking.setVisibility(View.VISIBLE);
            } else {
                txtParking.setVisibility(View.GONE);

            }

            if (hotelBean.getAMENITIES().isConferenceRoom() == true) {

                txtConfrenceRoom.setVisibility(View.VISIBLE);
            } else {
                txtConfrenceRoom.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the price as the currency string followed by price times nights, for example 1500.0 ×
     * 3 nights gives "4500.0" after the symbol; because the product is a double, the text always
     * ends with a decimal part.
     */
    private void setMainAmount(double sellingAmount) {

        try {

            // If a stored date can't be parsed, getCalculateDay throws and the amount text stays
            // unchanged.
            txtAmount.setText(getString(R.string.Rs)+""+(sellingAmount * getCalculateDay()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Whole days between the stored check-in and check-out, using the device's default time zone.
     * The span is rounded to whole days, so a daylight-saving hour does not change the count. The same date
     * gives 0, and check-out before check-in gives a negative count.
     */
    private int getCalculateDay() throws ParseException {

        long diff=0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");


        Date checkin = dateFormat.parse(AppController.selectedModel.getChkInDate());
        Date checkout= dateFormat.parse(AppController.selectedModel.getChkOutDate());


        diff = checkout.getTime() - checkin.getTime();

        // For example a span of 47 hours gives 47/24 ≈ 1.96, which rounds to 2 days.
        return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Reads the Intent beans and finds all views; it only creates the spinner, without showing it.
     */
    private void bindView() {
        setTitle("Book Hotel");
        context = this;

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        // The extra keys must match the launching activity; CallCheckValidDetail passes the same
        // keys on to the next screen.
        hotelBean = (GetHotelInfoResponseBean.HotelListBean) getIntent().getSerializableExtra("hotelBean");
        availBean = (GetAvailabilityListResponseBean.HotelsBean) getIntent().getSerializableExtra("availbleBean");
        recyclerPoliciesRule=(RecyclerView) findViewById(R.id.recyclerPoliciesRule);
        recy_roomsCate=(RecyclerView) findViewById(R.id.recy_roomsCate);
        imageSlider = (Slider) findViewById(R.id.banner_slider);

        // The slider's image loader is set globally here, before manageBanner gives the slider its
        // adapter.
        Slider.init(new PicassoImageLoadingService(context));

        txtHotelName = (TextView) findViewById(R.id.txtHotelName);
        txtAddres = (TextView) findViewById(R.id.txtAddres);
        txtEditTravel = (TextView) findViewById(R.id.txtEditTravel);
        txtTravelDate = (TextView) findViewById(R.id.txtTravelDate);
        txtGuests = (TextView) findViewById(R.id.txtGuests);
        txtTV = (TextView) findViewById(R.id.txtTV);
        txtPowerBackup = (TextView) findViewById(R.id.txtPowerBackup);
        txtCardPayment = (TextView) findViewById(R.id.txtCardPayment);
        txtCCTV = (TextView) findViewById(R.id.txtCCTV);
        txtParking = (TextView) findViewById(R.id.txtParking);
        txtConfrenceRoom = (TextView) findViewById(R.id.txtConfrenceRoom);
        txtFreeWifi = (TextView) findViewById(R.id.txtFreeWifi);
        txtAC = (TextView) findViewById(R.id.txtAC);
        txtLoctionDes = (TextView) findViewById(R.id.txtLoctionDes);

        img_location = (ImageView) findViewById(R.id.img_location);
        btn_continue = (Button) findViewById(R.id.btn_continue);

        txtAmount=(TextView) findViewById(R.id.txtAmount);

    }

    /**
     * With no images the slider is left without an adapter; otherwise it loops through a copy of
     * the image list.
     */
    public void manageBanner() {

        if (hotelBean.getIMAGES() != null && hotelBean.getIMAGES().size() > 0) {
            ArrayList<String> imageList = new ArrayList<>();

            imageList.addAll(hotelBean.getIMAGES());


            MainDashboardSliderAdapter mainDashboardSliderAdapter = new MainDashboardSliderAdapter(imageList);

            imageSlider.setAdapter(mainDashboardSliderAdapter);
            imageSlider.setLoopSlides(true);

            // 10000 ms means each image stays for ten seconds before the next one.
            imageSlider.setInterval(10000);
            imageSlider.setAnimateIndicators(true);

        }
    }

    @Override
    public void onClick(View view) {

        if (view == txtEditTravel) {

            showGuestRoomDialog();
        } else if (view == img_location) {

            callMapIntent();

        } else if (view == btn_continue) {

            CallCheckValidDetail();
        }
    }

    /**
     * Continues only once a room category id is in the shared model; this activity sets it on room
     * selection and never clears it.
     */
    private void CallCheckValidDetail() {

        if (AppController.selectedModel.roomSelectId != null && AppController.selectedModel.roomSelectId.length() > 0) {

            Intent mIntent = new Intent(getApplicationContext(), GuestDetailActivity.class);
            mIntent.putExtra("hotelBean", hotelBean);
            mIntent.putExtra("availbleBean", availBean);
            startActivity(mIntent);


        } else {
            Toast.makeText(context, "Select Room Category", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Both coordinates must be present and non-empty; otherwise a snackbar is shown instead of
     * opening the map.
     */
    private void callMapIntent() {

        if (hotelBean.getLATITUDE() != null && !hotelBean.getLATITUDE().isEmpty() && hotelBean.getLONGITUDE() != null && !hotelBean.getLONGITUDE().isEmpty()) {

            String uri = "http://maps.google.com/maps?q=loc:" + hotelBean.getLATITUDE() + "," + hotelBean.getLONGITUDE() + " (Label which you want)";
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(uri));
            // Sends the intent to the Google Maps activity by explicit class name rather than
            // letting the system pick a handler.
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
        } else {

            showSnackBar("Location Not Available");
        }
    }


    /**
     * The dialog's callback copies adults, children and rooms into the shared model, updates the
     * guest label and then asks for availability again; any exception while building or showing
     * the dialog is only printed.
     */
    private void showGuestRoomDialog() {
        try {
            FragmentManager fm = getSupportFragmentManager();

            RoomDialogFragment dialog = RoomDialogFragment.newInstance(R.string.app_name, new RoomGuestsSelectedListner() {
                @Override
                public void onSelected(RoomGuestsSelectedModel selectedModel) {

                    AppController.selectedModel.setAdults(selectedModel.getAdults());
                    AppController.selectedModel.setChildrens(selectedModel.getChildrens());
                    AppController.selectedModel.setRooms(selectedModel.getRooms());

                    txtGuests.setText("Guests : " + AppController.selectedModel.getAdults());

                    try {
                        getCalculateDay();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    CallAPIGetAvailibity();
                }
            });
            dialog.show(fm, "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSnackBar(String msg) {

        try {
            Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the shared model's search (city, dates, counts) for this hotel's id only, posting the
     * nested JSON as a single "Request" string parameter.
     */
    private void CallAPIGetAvailibity() {

        try {

            hud.show();

            JSONObject hotelAvial = new JSONObject();
            hotelAvial.put("UserID", AppController.UserID);
            hotelAvial.put("Password", AppController.Password);
            hotelAvial.put("MethodName", "GetAvailability");


            JSONObject hotalAvilRequest = new JSONObject();

            JSONArray jsonArray = new JSONArray();

            // The service takes hotel ids as an array, even though only one id is sent.
            jsonArray.put(availBean.getId());

            hotalAvilRequest.put("HotelID", jsonArray);

            hotalAvilRequest.put("City", AppController.selectedModel.getLocation());
            hotalAvilRequest.put("checkInDate", AppController.selectedModel.getChkInDate());
            hotalAvilRequest.put("checkOutDate", AppController.selectedModel.getChkOutDate());
            hotalAvilRequest.put("adults", AppController.selectedModel.getAdults());
            hotalAvilRequest.put("children", AppController.selectedModel.getChildrens());
            hotalAvilRequest.put("rooms", AppController.selectedModel.getRooms());


            // Each child gets a fixed age of 6, for example 2 children add child_1_age and
            // child_2_age.
            for (int i = 1; i <= AppController.selectedModel.getChildrens(); i++) {

                hotalAvilRequest.put(("child_" + i + "_age"), 6);

            }

            // With no children a child_1_age of 6 is still sent, so the request always holds at
            // least one age key.
            if (AppController.selectedModel.getChildrens() == 0) {
                hotalAvilRequest.put(("child_" + 1 + "_age"), 6);

            }


            hotelAvial.put("HotelAvailability", hotalAvilRequest);


            HashMap<String, String> params = new HashMap<>();

            params.put("Request", hotelAvial.toString());

            CallApiService.getInstance().Call_HotelAvailblityList(context, params, new GetAvailavilityListListner() {
                @Override
                public void onSuccess(Response<GetAvailabilityListResponseBean> response) {

                    hud.dismiss();
                    if (response != null) {
                        try {

                            if (response.body() != null && response.body().getHotels() != null && response.body().getHotels().size() > 0) {

                                // Only the first returned hotel is kept; the spinner is dismissed
                                // here and shown again by getHotelInfoList, which follows.
                                availBean = response.body().getHotels().get(0);
                                bindRooms();

                                getHotelInfoList(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(Call<GetAvailabilityListResponseBean> call, Throwable t) {

                    hud.dismiss();

                    showSnackBar(t.getMessage());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out a page of ten from pageIndex and requests hotel info for this hotel's id; on
     * success the first hotel replaces hotelBean and bindData runs again.
     */
    private void getHotelInfoList(int pageIndex) {

        try {
            hud.show();

            // Page 1 covers entries 0 to 10 and page 2 covers 10 to 20; the end is clipped to the
            // list size, so 14 entries on page 2 give 10 to 14.
            int end = pageIndex * 10;
            int start = end - 10;


            if (availivityHotelsMain.size() <= end) {
                end = availivityHotelsMain.size();
            }


            List<GetAvailabilityListResponseBean.HotelsBean> pageHotelList = new ArrayList<>(availivityHotelsMain.subList(start, end));


            JSONObject requestObj = new JSONObject();
            requestObj.put("UserID", AppController.UserID);
            requestObj.put("Password", AppController.Password);
            requestObj.put("MethodName", "GetHotelInfo");
            requestObj.put("PageIndex", pageIndex);
            requestObj.put("Category", "");
            // The hotel id is sent as a string made from the current hotelBean, not from the
            // refreshed availBean.
            requestObj.put("HotelIDs", ""+hotelBean.getHOTELID());
            requestObj.put("CityName", AppController.selectedModel.getLocation());
            requestObj.put("Address", "");

            HashMap<String, String> param = new HashMap<>();
            param.put("Request", requestObj.toString());

            CallApiService.getInstance().Call_HotelInfo(context, param, new GetHotelInfoListner() {
                @Override
                public void onSuccess(Response<GetHotelInfoResponseBean> response) {

                    hud.dismiss();
                    if (response != null) {
                        try {

                            if (response.body() != null && response.body().getHotelList() != null && response.body().getHotelList().size() > 0) {
                                hotelBean = response.body().getHotelList().get(0);
                                // Rebinding also resets the displayed amount to the first room's
                                // price, while roomSelectId in the shared model keeps its earlier
                                // value.
                                bindData();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(Call<GetHotelInfoResponseBean> call, Throwable t) {

                    // The failure message from the call is shown as is; dismissing first keeps the
                    // spinner from covering the snackbar.
                    hud.dismiss();
                    showSnackBar(t.getMessage());

                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }



}
