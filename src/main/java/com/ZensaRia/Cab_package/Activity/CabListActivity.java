/*
 * Fetches the cabs available for a trip from the server and shows them in a list; tapping a cab
 * opens CabInfoActivity with that cab's data. onCreate prepares the views first and then sends
 * exactly one request. The request uses the static UserID and Password on AppController and the
 * trip details in AppController.submitRequestBean, so that bean must be filled before this screen
 * starts. The reply comes back in a listener that hides the progress spinner and then does one of
 * three things: fills the list, shows a dialog that closes the screen, or shows the server status
 * in a snackbar.
 */
package com.ZensaRia.Cab_package.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Cab_package.Adapter.CabListListAdatper;
import com.ZensaRia.Cab_package.Utils.CabSelectedListner;
import com.ZensaRia.Cab_package.Utils.DialogClickListner;
import com.ZensaRia.Cab_package.Utils.Utility;
import com.ZensaRia.Cab_package.WebService.CallApiService;
import com.ZensaRia.Cab_package.WebService.Listner.GetCabListListner;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CabListActivity extends AppCompatActivity {
    private Context context;
    private RecyclerView recyCabList;
    private KProgressHUD hud;
    /**
     * Starts empty and is replaced by the response's data list when a valid reply arrives; the
     * adapter is built on that same list.
     */
    private List<GetCabListResponseBean.DataBean> cabList=new ArrayList<>();
    /**
     * Selects the server method name and the trip fields sent with it. Values 1 to 8 each have a
     * branch. It stays 0 when the launching intent has no methodType extra, and then the request
     * carries no MethodName.
     */
    private int methodType=0;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_list);
        // bindView must run first because it sets hud and methodType, and CallAPIGetAvailibity
        // reads both.
        bindView();
        CallAPIGetAvailibity();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void bindView(){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context=this;
        setTitle("Cabs");
        recyCabList=findViewById(R.id.recyclerCabList);
        // Spinner shown while the cab request is in flight; each of the two callbacks dismisses
        // it.
        hud=KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        linearLayoutManager=new LinearLayoutManager(context);
        recyCabList.setLayoutManager(linearLayoutManager);
        // Read here, once, before the request is built.
        methodType=getIntent().getIntExtra("methodType",0) ;

    }

    private void CallAPIGetAvailibity() {
        try {

            // Shown before the request is built and sent; onSuccess and onFailure each dismiss it.
            hud.show();


            // Credentials, start date and time, and group name are sent for every trip type; the
            // branches below add the fields specific to each type.
            JSONObject JSONRequest=new JSONObject();
            JSONRequest.put("UserID",AppController.UserID);
            JSONRequest.put("Password",AppController.Password);
            JSONRequest.put("StartDate",AppController.submitRequestBean.getStartDate());
            JSONRequest.put("StartTime",AppController.submitRequestBean.getStartTime());
            JSONRequest.put("grpName",AppController.submitRequestBean.getGrpName());



            // For example, methodType 1 names getcablistforroundtrip and adds EndDate, Destination
            // and Origin, while 2 names getcablistforonewaytrip and leaves out EndDate.
            if(methodType==1){
                JSONRequest.put("MethodName","getcablistforroundtrip");
                JSONRequest.put("EndDate",AppController.submitRequestBean.getEndDate());
                JSONRequest.put("Destination",AppController.submitRequestBean.getDestinationCity());
                JSONRequest.put("Origin",  AppController.submitRequestBean.getSourceCity());
            }else if (methodType==2){
                JSONRequest.put("MethodName","getcablistforonewaytrip");
                JSONRequest.put("Destination",AppController.submitRequestBean.getDestinationCity());
                JSONRequest.put("Origin",  AppController.submitRequestBean.getSourceCity());
            }else if (methodType==4){
                // Types 4 and 5 send only Origin, with no destination field.
                JSONRequest.put("MethodName","getcablistforoneway");
                JSONRequest.put("EndDate",AppController.submitRequestBean.getEndDate());
                JSONRequest.put("Origin",  AppController.submitRequestBean.getSourceCity());

            }else if (methodType==5){
                JSONRequest.put("MethodName","getcablistforonewayhalf");
                JSONRequest.put("EndDate",AppController.submitRequestBean.getEndDate());
                JSONRequest.put("Origin",  AppController.submitRequestBean.getSourceCity());

            }else if (methodType==3){
                JSONRequest.put("MethodName","getcablistforroundtripmulticity");
                JSONRequest.put("EndDate",AppController.submitRequestBean.getEndDate());
                JSONRequest.put("Destination",AppController.submitRequestBean.getDestinationCity());
                JSONRequest.put("Origin",  AppController.submitRequestBean.getSourceCity());

            }else if (methodType==6){
                // Types 6, 7 and 8 use the keys SourceCity, DropLocation and PickUpLocation
                // instead of Origin and Destination, and add a pickup location.
                JSONRequest.put("MethodName","getcablistforairport");
                JSONRequest.put("EndDate",AppController.submitRequestBean.getEndDate());
                JSONRequest.put("DropLocation",AppController.submitRequestBean.getDestinationCity());
                JSONRequest.put("SourceCity",AppController.submitRequestBean.getSourceCity());
                JSONRequest.put("PickUpLocation",AppController.submitRequestBean.getPickUpLocation());


            }else if (methodType==7){
                JSONRequest.put("MethodName","getcablistforrailwaystation");
                JSONRequest.put("EndDate",AppController.submitRequestBean.getEndDate());
                JSONRequest.put("DropLocation",AppController.submitRequestBean.getDestinationCity());
                JSONRequest.put("SourceCity",AppController.submitRequestBean.getSourceCity());
                JSONRequest.put("PickUpLocation",AppController.submitRequestBean.getPickUpLocation());

            }else if (methodType==8){
                JSONRequest.put("MethodName","getcablistforareaandhotel");
                JSONRequest.put("EndDate",AppController.submitRequestBean.getEndDate());
                JSONRequest.put("DropLocation",AppController.submitRequestBean.getDestinationCity());
                JSONRequest.put("SourceCity",AppController.submitRequestBean.getSourceCity());
                JSONRequest.put("PickUpLocation",AppController.submitRequestBean.getPickUpLocation());

            }
            // The whole JSON object travels as a single string under the form field "Request".
            HashMap<String, String> body=new HashMap<>();
            body.put("Request",JSONRequest.toString());


            // Runs asynchronously; the list is filled only inside the callback, not when this call
            // returns.
            CallApiService.getInstance().Call_CabList(context, body, new GetCabListListner() {
                @Override
                public void onSuccess(Response<GetCabListResponseBean> result) {
                    hud.dismiss();
                    try {
                        if(result!=null){
                            if(result.body()!=null){
                                // "TXN", compared case-insensitively, is taken as success; any
                                // other code shows the reply's status text instead.
                                if(result.body().getStatuscode().equalsIgnoreCase("TXN")){
                                    if(result.body().getData().size()>0){
                                        // If the first entry has no vehicle, the reply is treated
                                        // as "no cabs". The first message of that entry is shown,
                                        // and the screen closes once the dialog is answered.
                                        if(result.body().getData().get(0).getVehicle()!=null){
                                            cabList=result.body().getData();

                                            CabListListAdatper addapter =
                                                    new CabListListAdatper(
                                                            context,
                                                            cabList,
                                                            new CabSelectedListner() {
                                                                @Override
                                                                public void cabSelectedListner(GetCabListResponseBean.DataBean data) {
                                                                    // Passing the DataBean as an extra compiles only
                                                                    // because it is Serializable or Parcelable;
                                                                    // CabInfoActivity reads it back under the key
                                                                    // "dataBean".
                                                                    Intent intent=new Intent(
                                                                            context,
                                                                            CabInfoActivity.class);
                                                                    intent.putExtra("dataBean",data);
                                                                    startActivity(intent);



                                                                }
                                                            });
                                            recyCabList.setAdapter(addapter);




                                        }else {
                                            Utility.getInstance().showDialogAlert(context
                                                    , "Alert..",
                                                    result.body().getData().get(0).getMsg().get(0),
                                                    "Ok", new DialogClickListner() {
                                                        @Override
                                                        public void onClick(boolean isYes) {
                                                            // Any answer to the alert closes this screen,
                                                            // because the isYes flag is ignored.
                                                            finish();
                                                        }
                                                    });
                                        }
                                    }


                                }else
                                {
                                    showSnackBar(result.body().getStatus());
                                }

                            }

                        }



                    } catch (Exception e) {
                        // Any exception thrown while the reply is read is only printed; the
                        // spinner was already dismissed above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetCabListResponseBean> result, Throwable t) {
                    hud.dismiss();
                    // The throwable's message, such as a network error, is shown as the snackbar
                    // text.
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a long snackbar anchored to the activity's root content view; any exception it throws
     * is printed and swallowed.
     */
    private void showSnackBar(String message) {
        try {
            Snackbar.make(findViewById(android.R.id.content),message,Snackbar.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
