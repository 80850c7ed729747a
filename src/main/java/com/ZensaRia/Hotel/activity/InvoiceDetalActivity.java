/*
 * Shows the invoice for one booking and lets the user cancel it. On creation it sends two requests
 * through the shared CallApiService, one for the booking and one for the hotel, and fills the
 * views from whichever responses arrive. Cancelling takes two requests in a row: the charge is
 * fetched and shown in a confirm dialog, and only an approving answer sends the cancel request.
 * After that request succeeds, both detail requests run again. Every request is a JSON object with
 * AppController credentials and a "MethodName", sent as the string value of a single "Request" map
 * entry, with keys taken from the intent extras "bookinID" and "hotelID".
 */
package com.ZensaRia.Hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Utils.DialogClickListner;
import com.ZensaRia.Hotel.Utils.Utility;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetBookingDetailListner;
import com.ZensaRia.Hotel.WebService.Listner.GetCancelBookingListner;
import com.ZensaRia.Hotel.WebService.Listner.GetCancellationChargeListner;
import com.ZensaRia.Hotel.WebService.Listner.GetHotelDetailListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCancelBookingResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCancellationChargeResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelDetailResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetbookingDetailResponseBean;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class InvoiceDetalActivity extends AppCompatActivity {
  
  private Context context;
  /**
   * A single progress dialog shared by all four requests. Each request shows it and each callback
   * dismisses it, so with two requests in flight the first reply hides it.
   */
  private KProgressHUD hud;
  private ImageLoader mImageLoader;
  private TextView txtCustomerName,txtCheckINDAte,txtTotalNight,txtCheckOutDate,txtHotelname,
          txtGuests,txtRooms,txtPrice, txtDirection,txtCancelBooking,txtAddress;
  private ImageView imgHotel,imgShare;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invoice_detal);
    
    // Must run before the requests, because they use hud and context and their callbacks write
    // into the bound views.
    bindView();
  
    // These two requests run independently. Both callbacks set the hotel name and call viewImage,
    // so whichever arrives last decides those.
    getBookingDetail();
    getFullDetailHotel();
    
    // The case-insensitive match on "Confirm Booking" is the only way the cancel action gets a
    // click listener. Any other status only relabels the view and leaves it inert.
    if(getIntent().getStringExtra("bookingStatus").equalsIgnoreCase("Confirm Booking")){
      txtCancelBooking.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          GetCancellationCharge();
        }
      });
    }else {
      txtCancelBooking.setText("Cancelled");
    }
  }
  
  /**
   * First step of cancelling: asks the server for the cancellation charge of the intent's hotel
   * and shows it in a dialog. The dialog is the only caller of CallAPICancelTicket.
   */
  private void GetCancellationCharge() {
    try {
      hud.show();
      JSONObject jsonRequest = new JSONObject();
      
      jsonRequest.put("UserID", AppController.UserID);
      jsonRequest.put("Password", AppController.Password);
      jsonRequest.put("MethodName", "BookingCancelCharge");
      jsonRequest.put("HotelID", getIntent().getStringExtra("hotelID"));
      
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("Request", jsonRequest.toString());
      
      CallApiService.getInstance().Call_CancellationCharge(context, hashMap, new GetCancellationChargeListner() {
        @Override
        public void onSuccess(Response<GetCancellationChargeResponseBean> response) {
          hud.dismiss();
          // A null response or null body dismisses the HUD and shows nothing.
          if (response != null) {
            if (response.body() != null) {
              // "TXN" is the success code throughout this class. Any other code shows the server's
              // status text instead.
              if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                
                Utility.getInstance().showDialogAlert(context, "Cancellation Charge", "Booking Cancellation Charge is : " + response.body().getCancellationCharge(), "No", "Yes", new DialogClickListner() {
                  @Override
                  public void onClick(boolean isOk) {
                    // The booking is cancelled only when the dialog reports isOk true. Any other
                    // answer just closes the dialog.
                    if(isOk){
                      CallAPICancelTicket();
                    }
                  }
                });
                
              }
              else {
                showSnackBar(response.body().getStatus());
              }
            }
          }
        }
        
        @Override
        public void onFailure(Call<GetCancellationChargeResponseBean> call, Throwable t) {
          hud.dismiss();
          showSnackBar(t.getMessage());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Sends the BookingCancel request for the intent's booking ID.
   */
  private void CallAPICancelTicket() {
    
    hud.show();
    
    try{
      hud.show();
      JSONObject jsonRequest = new JSONObject();
      
      jsonRequest.put("UserID", AppController.UserID);
      jsonRequest.put("Password", AppController.Password);
      jsonRequest.put("MethodName", "BookingCancel");
      jsonRequest.put("BookingID", getIntent().getStringExtra("bookinID"));
      
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("Request", jsonRequest.toString());
      
      CallApiService.getInstance().Call_CancelBooking(context, hashMap, new GetCancelBookingListner() {
        @Override
        public void onSuccess(Response<GetCancelBookingResponseBean> response) {
          hud.dismiss();
          if (response != null) {
            if (response.body() != null) {
              if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                
                // Single-button dialog. Its listener removes the click handler so the request
                // cannot be sent twice, marks the view "Cancelled", and reloads both details to
                // show the server's updated state.
                Utility.getInstance().showDialogAlert(context, "Cancel Status",response.body().getStatus(), "Ok", new DialogClickListner() {
                  @Override
                  public void onClick(boolean isOk) {
                    txtCancelBooking.setOnClickListener(null);
                    txtCancelBooking.setText("Cancelled");
                    getBookingDetail();
                    getFullDetailHotel();
                  }
                });
                
              }
              else {
                showSnackBar(response.body().getStatus());
              }
            }
          }
        }
        
        @Override
        public void onFailure(Call<GetCancelBookingResponseBean> call, Throwable t) {
          hud.dismiss();
          showSnackBar(t.getMessage());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Requests the booking record and fills the invoice fields from the first entry of the returned
   * data list.
   */
  private void getBookingDetail(){
    try {
      hud.show();
      JSONObject jsonRequest = new JSONObject();
      
      jsonRequest.put("UserID", AppController.UserID);
      jsonRequest.put("Password", AppController.Password);
      jsonRequest.put("MethodName", "GetBookingData");
      jsonRequest.put("BookingID", getIntent().getStringExtra("bookinID"));
      
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("Request", jsonRequest.toString());
      
      CallApiService.getInstance().Call_BookingDetail(context, hashMap, new GetBookingDetailListner() {
        @Override
        public void onSuccess(Response<GetbookingDetailResponseBean> response) {
          hud.dismiss();
          if (response != null) {
            // This inner try catches, for example, an empty data list or a ParseException from the
            // night count. The fields set before the failing line keep their new text and the
            // later ones are skipped.
            try {
              if (response.body() != null) {
                if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                  
                  txtCustomerName.setText(response.body().getData().get(0).getName());
                  txtHotelname.setText(response.body().getData().get(0).getHotelName());
                  txtHotelname.setText(response.body().getData().get(0).getHotelName());
                  txtCheckINDAte.setText(response.body().getData().get(0).getCheckinDate());
                  txtCheckOutDate.setText(response.body().getData().get(0).getCheckinOut());
                  // Nights are the whole-day gap between check-in and check-out. For example, day
                  // 10 to day 13 of the same month gives 3.
                  txtTotalNight.setText(String.valueOf(getCalculateDay(response.body().getData().get(0).getCheckinDate(), response.body().getData().get(0).getCheckinOut())));
                  txtGuests.setText(String.valueOf(response.body().getData().get(0).getAdults()));
                  txtRooms.setText(String.valueOf(response.body().getData().get(0).getRoom()));
                  txtPrice.setText(String.valueOf(response.body().getData().get(0).getFinalAmount()));
                  viewImage(response.body().getStatuscode());
                  
                  
                } else {
                  showSnackBar(response.body().getStatus());
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
  
        @Override
        public void onFailure(Call<GetbookingDetailResponseBean> call, Throwable t) {
          hud.dismiss();
          showSnackBar(t.getMessage());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Requests the hotel record for the intent's hotel ID. Unlike the other responses, its body
   * fields are used without checking a status code.
   */
  private void getFullDetailHotel() {
    try {
      hud.show();
      JSONObject jsonRequest = new JSONObject();
      
      jsonRequest.put("UserID", AppController.UserID);
      jsonRequest.put("Password", AppController.Password);
      jsonRequest.put("MethodName", "GetHotelData");
      jsonRequest.put("HotelID", getIntent().getStringExtra("hotelID"));
      
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("Request", jsonRequest.toString());
      
      CallApiService.getInstance().Call_HotelDetail(context, hashMap, new GetHotelDetailListner() {
        @Override
        public void onSuccess(Response<GetHotelDetailResponseBean> response) {
          hud.dismiss();
          try {
            if (response != null && response.body() != null) {
              txtHotelname.setText(response.body().getNAME());
              txtAddress.setText(response.body().getADDRESS());
              // The listener reads latitude and longitude from the response at click time and
              // hands them to callMapIntent, which validates them.
              txtDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  callMapIntent( response.body().getLATITUDE(),
                          response.body().getLONGITUDE());
                }
              });
              // Uses only the first image URL. An empty list throws here and is caught below,
              // after the name, address and directions listener are already set.
              viewImage(response.body().getIMAGES().get(0));
            } else {
              showSnackBar("Not Available ");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        
        @Override
        public void onFailure(Call<GetHotelDetailResponseBean> call, Throwable t) {
          hud.dismiss();
          showSnackBar(t.getMessage());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Loads imageUrl into imgHotel with corners rounded to radius 10, caching in memory and on disc.
   * Resetting the view first clears the previous bitmap while the new one loads.
   */
  private void viewImage(String imageUrl) {
    
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .resetViewBeforeLoading(true)
            .displayer(new RoundedBitmapDisplayer(10))
            .build();
    
    mImageLoader.displayImage(imageUrl, imgHotel, options);
  }
  
  private void callMapIntent(String latitude, String longitude) {
    // Both coordinates must be non-null and non-empty. Otherwise a snackbar is shown and no intent
    // is built.
    if (latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {
      String map = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (Label which you want)";
      Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
      // The intent names the Maps app's activity explicitly, so it resolves only to that
      // component.
      intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
      startActivity(intent);
    } else showSnackBar("Location Not Available");
  }
  
  /**
   * Binds the views and sets up the image loader and progress dialog. Everything the requests and
   * callbacks touch is created here.
   */
  private void bindView() {
    context = this;
    mImageLoader = ImageLoader.getInstance();
    // The singleton loader is initialised with default configuration each time the activity is
    // created.
    mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
    imgShare = findViewById(R.id.imgShare);
    imgHotel = findViewById(R.id.imgHotel);
    txtCustomerName = findViewById(R.id.txtCustomerName);
    txtCheckINDAte = findViewById(R.id.txtCheckINDAte);
    txtTotalNight = findViewById(R.id.txtTotalNight);
    txtCheckOutDate = findViewById(R.id.txtCheckOutDate);
    txtHotelname = findViewById(R.id.txtHotelname);
    txtGuests = findViewById(R.id.txtGuests);
    txtRooms = findViewById(R.id.txtRooms);
    txtPrice = findViewById(R.id.txtPrice);
    txtAddress = findViewById(R.id.txtAddress);
    txtDirection = findViewById(R.id.txtDirection);
    txtCancelBooking = findViewById(R.id.txtCancelBooking);
    
    
    // A spinning indeterminate dialog labelled "Please wait"; the 90 out of 100 progress is set
    // once here.
    hud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait")
            .setMaxProgress(100);
    hud.setProgress(90);
  }
  
  /**
   * Shows a long snackbar on the content root. Exceptions raised while building it are printed,
   * not rethrown.
   */
  private void showSnackBar(String message) {
    try {
      Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  // Whole days between two dates given as dd/MM/yyyy
  private int getCalculateDay(String first, String to) throws ParseException {
    // Parsing uses the default locale and UTC, so every day is 24 hours. A ParseException goes to the caller.
    SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
    myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date date1 = myFormat.parse(first);
    Date date2 = myFormat.parse(to);
    // Both dates are parsed to UTC midnight, so the difference is a whole multiple of 86,400,000
    // ms. For example, 259,200,000 ms becomes 3 days.
    long diff = date2.getTime() - date1.getTime();
    // The conversion truncates, so a check-out earlier than check-in gives a negative count.
    return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
  }
}
