/*
 * Drives the bus search form, which has origin and destination pickers, a travel date and a search
 * button. Creating the view sends a GETORIGIN request, and its reply fills the origin suggestions.
 * Picking an origin sends GETDESTINATION for that origin's id and fills the destination
 * suggestions; picking a destination stores its id and name. The search button posts GETSEARCH
 * with both ids and the date text, and on status 1 opens BusSearchActivity with the route and the
 * reply. Every request carries the stored user id and password, and one progress HUD is shown
 * before each call and dismissed in its callbacks.
 */
package com.ZensaRia.Bus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZensaRia.Bus.BusSearchActivity;
import com.ZensaRia.Bus.DateActivity;
import com.ZensaRia.Bus.adapter.DestinationAdapter;
import com.ZensaRia.Bus.adapter.OriginAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.BaseFragment;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.BUS_APIService;
import com.ZensaRia.WebService.Bus_ResponseBean.GetDesignationResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetOriginResponseBean;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSearchBusResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives connectivity changes, once onResume has registered it with AppController.
 */
public class HomeFragmentBus extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener
{

    private static final String TAG = "HomeFragmentBus";
    public static final String ARG_OBJECT = "object";
    /**
     * Request code passed when DateActivity is started; onActivityResult does not look at it and
     * reacts to the result code alone.
     */
    public static final int DATE_REQUEST_CODE = 100;
    /**
     * DateActivity must return this result code for the picked date to be applied; any other
     * result code leaves the shown date as it was.
     */
    public static final int DATE_RESULT_CODE = 200;
    ImageView iv_swap;
    /**
     * One HUD shared by the origin, destination and search requests.
     */
    KProgressHUD hud;
    AutoCompleteTextView ed_origin_city;
    AutoCompleteTextView ed_destination_city;
    /**
     * Moment the form view was created; onActivityResult treats its day as "today" when it labels
     * a picked date.
     */
    Date date;
    TextView tv_today_date;
    TextView tv_today_day;
    LinearLayout ll_date;
    private BUS_APIService bus_apiService;
    View view;
    /**
     * Replaced as a whole by each successful GETORIGIN reply and handed to OriginAdapter.
     */
    List<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean> originList;
    List<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean> destinationList;
    private Context context;
    PrefManager prefManager;
    /**
     * Filled from PrefManager in onCreateView and sent as UserID and Password in every request
     * this screen builds.
     */
    String UserID = "", Password = "";
    /**
     * Together with originIdName, builds the "route" extra; both are set by list picks and
     * exchanged by the swap button.
     */
    String destinationName;
    String originIdName;
    FloatingActionButton fab_search;
    /**
     * Sent as OriginId and DestinationId in GETSEARCH; both start at 0 and change only through a
     * list pick or the swap button.
     */
    int originId;
    int destinationId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Credentials and the HUD are set up before getOrginList runs, because the request body
        // and hud.show() need them.
        view = inflater.inflate(R.layout.activity_main_bus, container, false);
        prefManager = new PrefManager(getActivity());
        bus_apiService = RetrofitBuilder.getClient().create(BUS_APIService.class);
        HashMap<String, String> hashMapUserData = prefManager.getUserDetails();
        UserID = hashMapUserData.get("userId");
        Password = hashMapUserData.get("password");

        context = getActivity();
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        // The origin field is bound in onViewCreated, which runs right after this method returns.
        // Retrofit delivers the reply on the main thread after that, so the field is already set
        // when the callback uses it.
        getOrginList();
        return view;
    }

    /**
     * Binds the form views and wires their listeners; this runs before any reply to the origin
     * request can arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ed_origin_city = (AutoCompleteTextView) view.findViewById(R.id.ed_origin_city);
        ed_destination_city = (AutoCompleteTextView) view.findViewById(R.id.ed_destination_city);

        tv_today_date = (TextView) view.findViewById(R.id.tv_today_date);
        iv_swap = (ImageView) view.findViewById(R.id.iv_swap);
        // The default travel date is today, formatted MM/dd/yyyy with English digits and a
        // zero-padded month and day. This text is both shown and sent as TravelDate until a date
        // is picked.
        date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String stime = simpleDateFormat.format(date.getTime());
        tv_today_date.setText(stime);
        context = getActivity();
        tv_today_day = (TextView) view.findViewById(R.id.tv_today_day);
        tv_today_day.setText(R.string.today);

        ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        iv_swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a full turn to the current angle, so each tap spins the icon once whatever
                // angle it rests at.
                iv_swap.animate().rotation(iv_swap.getRotation() + 360)
                        .start();
                // Swaps the names used for the "route" label and the ids the search sends. The two
                // field texts are swapped below.
                String tempName = originIdName;
                // Ids and names are swapped together, so the route label and the ids sent stay
                // matched to each other after a swap.
                originIdName = destinationName;
                destinationName = tempName;
                int tempId = originId;
                originId = destinationId;
                destinationId = tempId;

                    // Both texts are read before either field is overwritten, so neither value is
                    // lost.
                    String originName = ed_origin_city.getText().toString();
                    String desName = ed_destination_city.getText().toString();
                    ed_destination_city.setText(originName);
                    ed_origin_city.setText(desName);

            }
        });
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked date comes back through onActivityResult.
                Intent intent = new Intent(getActivity(), DateActivity.class);
                startActivityForResult(intent, DATE_REQUEST_CODE);
            }
        });

        fab_search = (FloatingActionButton) view.findViewById(R.id.fab_search);
        fab_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Validation checks only that both fields hold text. The ids sent are whatever
                 // the last pick or swap left, which is 0 before any pick. Because && stops at the
                 // first false, only the origin error shows while the origin is empty.
                 if(validateOrigin() && validateDestination()) {
                    HashMap<String, String> params = new HashMap<>();
                    JSONObject baseReqObj = new JSONObject();
                    try {

                        baseReqObj.put("MethodName", "GETSEARCH");
                        baseReqObj.put("UserID", UserID);
                        baseReqObj.put("Password", Password);
                        // Data is put as a string, so the SearchInput JSON travels escaped inside
                        // the Request value and not as a nested object. For example, ids 3 and 7
                        // give {"SearchInput": {"OriginId": 3,"DestinationId": 7,...}}, with
                        // TravelDate taken from the date label text.
                        baseReqObj.put("Data", "{\"SearchInput\": {\"OriginId\": " + originId + ",\"DestinationId\": " + destinationId + ",\"TravelDate\":\"" + tv_today_date.getText().toString() + "\"}}\n");
                        // The whole request is sent as a single "Request" parameter.
                        params.put("Request", baseReqObj.toString());
                        // Only the search data is logged, never the credentials
                        Log.d("BusRequest", baseReqObj.optString("Data"));
                        BUS_APIService bus_apiService = RetrofitBuilder.getClient().create(BUS_APIService.class);
                        // Dismissed again in both onResponse and onFailure.
                        hud.show();
                        bus_apiService.getSearchBus(params).enqueue(new Callback<GetSearchBusResponseBean>() {
                            @Override
                            public void onResponse(Call<GetSearchBusResponseBean> call, Response<GetSearchBusResponseBean> response) {
                                hud.dismiss();
                                if (response != null) {
                                    try {
                                        if (response.body() != null) {
                                            // Status 1 means routes were found for the pair and
                                            // the date.
                                            if (response.body().getResponseStatus() == 1) {
                                                Intent intent = new Intent(getActivity(), BusSearchActivity.class);
                                                intent.putExtra("date", tv_today_date.getText().toString());
                                                // Origin name A and destination name B give the
                                                // route text "A to B".
                                                intent.putExtra("route", originIdName + " to " + destinationName);
                                                intent.putExtra("date", tv_today_date.getText().toString());

                                                // This extra holds the search JSON only up to the
                                                // opening quote of TravelDate; the date itself
                                                // travels in the "date" extra.
                                                intent.putExtra("data", "{\"SearchInput\": {\"OriginId\": " + originId + ",\"DestinationId\": " + destinationId + ",\"TravelDate\":\"");

                                                // putExtra accepts the reply body only because
                                                // GetSearchBusResponseBean is Parcelable or
                                                // Serializable.
                                                intent.putExtra("AllData", response.body());
                                                startActivity(intent);

                                            } else {
                                                // Any other status ends here with a snackbar. A null
                                                // body only clears the HUD, and an exception thrown
                                                // while opening the results is printed and
                                                // swallowed.
                                                showSnaker("Rout Not Found... Try different");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GetSearchBusResponseBean> call, Throwable t) {
                                hud.dismiss();
                                // The user may have left the screen while the search ran.
                                if (isAdded()) {
                                    showSnaker(getResources().getString(R.string.server_error));
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

});

        // Picking an origin stores its id and name, fetches that origin's destinations at once and
        // moves focus to the destination field. Items of any other type are ignored.
        ed_origin_city.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    Object selectedItem = parent
                            .getItemAtPosition(position);
                    if (selectedItem instanceof GetOriginResponseBean.OriginOutputBean.OriginCitiesBean) {
                        GetOriginResponseBean.OriginOutputBean.OriginCitiesBean cityBean = (GetOriginResponseBean.OriginOutputBean.OriginCitiesBean) selectedItem;
                        originId = cityBean.getOriginId();
                        originIdName = cityBean.getOriginName();
                        Log.d("Origin Id", String.valueOf(originId));
                        // Each new origin pick refetches the destinations. The destination id
                        // stays as it was until a new destination is picked.
                        getDestination(originId);
                        ed_destination_city.requestFocus();
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        ed_destination_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Object selectedItem = parent
                            .getItemAtPosition(position);
                    if (selectedItem instanceof GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean) {
                        GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean cityBean = (GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean) selectedItem;
                        // A bean with id 0 is skipped, so the previous destination id and name
                        // stay in place.
                        if(cityBean!= null && cityBean.getDestinationId() != 0) {
                            destinationId = cityBean.getDestinationId();
                            destinationName = cityBean.getDestinationName();
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Puts an inline error on an empty destination field and returns false; any non-empty text
     * passes, typed or picked.
     */
    private boolean validateDestination() {
        if(TextUtils.isEmpty(ed_destination_city.getText().toString())){
            ed_destination_city.setError("Please Enter Destination City");
            return false;
        }
        return true;
    }

    /**
     * Same check for the origin field.
     */
    private boolean validateOrigin() {
        if(TextUtils.isEmpty(ed_origin_city.getText().toString())){
            ed_origin_city.setError("Please Enter Origin City");
            return false;
        }
        return true;
    }

    /**
     * Posts GETDESTINATION for the given origin id. On status 1 with a non-empty city list, it
     * replaces the destination field's adapter. A null or empty list leaves the previous adapter
     * in place, and any other status shows the server error.
     */
    private void getDestination(int originId) {

        HashMap<String, String> params = new HashMap<>();
        JSONObject baseReqObj = new JSONObject();
        try {

            baseReqObj.put("MethodName", "GETDESTINATION");
            baseReqObj.put("UserID", UserID);
            baseReqObj.put("Password", Password);
            // Origin id 12 gives the Data string {"DestinationInput": {"OriginId": 12}}.
            baseReqObj.put("Data", "{\"DestinationInput\": {\"OriginId\": "+originId+"}}");
            hud.show();
            params.put("Request", baseReqObj.toString());
            bus_apiService.getDesignation(params).enqueue(new Callback<GetDesignationResponseBean>() {
                @Override
                public void onResponse(Call<GetDesignationResponseBean> call, Response<GetDesignationResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getResponseStatus() == 1) {
                                    destinationList = new ArrayList<>();
                                    destinationList = response.body().getDestinationOutput().getDestinationCities();
                                    if(destinationList != null && destinationList.size() > 0) {

                                        if (destinationList != null && destinationList.size() > 0) {
                                            DestinationAdapter destinationAdapter = new DestinationAdapter(
                                                    getActivity(), R.layout.simple_text_view,
                                                    destinationList
                                                    );
                                            ed_destination_city.setAdapter(destinationAdapter);
                                            // With a threshold of 1, suggestions appear after one
                                            // typed character.
                                            ed_destination_city.setThreshold(1);
                                        }else
                                        {
                                            showSnaker("Destination List Null");
                                        }
                                    }
                                } else {
                                    showSnaker(getResources().getString(R.string.server_error));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetDesignationResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // getResources needs the fragment to be attached, so the message is skipped if
                    // the user has already left the screen.
                    if (isAdded()) {
                        showSnaker(getResources().getString(R.string.server_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Applies the date picked in DateActivity. The "Date_Long" extra, or the current time if that
     * extra is absent, chooses the label. The "Date" string extra becomes the shown date and the
     * TravelDate of later searches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == DATE_RESULT_CODE) {

            Date dateCurrent = new Date(intent.getLongExtra("Date_Long", System.currentTimeMillis()));
            System.out.println(dateCurrent.toString());
            // data starts at the view-creation day and gets one day added, making it "tomorrow".
            // Only the day-of-month fields are compared below.
            Calendar data = Calendar.getInstance();
            data.setTime(date);
            Calendar tor = Calendar.getInstance();
            tor.setTime(dateCurrent);
            data.add(Calendar.DATE, 1);
            // If the view was created on day 14, data is day 15. A pick on day 15 matches and is
            // labelled Tomorrow. A pick on day 14 gives 15 − 14 = 1 and is labelled Today. Any
            // other day hides the label but still sets the date text.
            if (data.get(Calendar.DATE) == tor.get(Calendar.DATE)) {
                System.out.println("mainActivity" + intent.getStringExtra("Date"));

                tv_today_day.setText(R.string.tommorrow);
                // An earlier pick may have hidden the label, so it is shown again.
                if (tv_today_day.getVisibility() == View.INVISIBLE) {
                    tv_today_day.setVisibility(View.VISIBLE);
                }
                tv_today_date.setText(intent.getStringExtra("Date"));
            } else if (data.get(Calendar.DATE) - tor.get(Calendar.DATE) == 1) {
                tv_today_day.setText(R.string.today);
                if (tv_today_day.getVisibility() == View.INVISIBLE) {
                    tv_today_day.setVisibility(View.VISIBLE);
                }
                tv_today_date.setText(intent.getStringExtra("Date"));
            } else {
                // INVISIBLE keeps the label's space in the layout while hiding it.
                tv_today_day.setVisibility(View.INVISIBLE);
                tv_today_date.setText(intent.getStringExtra("Date"));
            }
        }

    }

    /**
     * Anchors the snackbar on the origin field inside the inflated view, so it needs onCreateView
     * to have run.
     */
    public void showSnaker(String message) {
        Snackbar.make(view.findViewById(R.id.ed_origin_city), message, Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Only a lost connection is reported; regaining it shows nothing.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            showSnaker("Device Not ! Connected to Internet");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Registering the listener only covers later changes, so an offline state at resume is
        // reported here right away.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());

        }
    }

    /**
     * Posts GETORIGIN with an empty Data string. On status 1 with a non-empty city list, it sets
     * the origin adapter with a one-character threshold. Any other status shows notAvailable; a
     * missing output or an empty list shows nothing.
     */
    private void getOrginList() {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject baseReqObj = new JSONObject();

            baseReqObj.put("MethodName","GETORIGIN");
            baseReqObj.put("UserID",UserID);
            baseReqObj.put("Password",Password);
            baseReqObj.put("Data","");
            hud.show();
            params.put("Request", baseReqObj.toString());
            bus_apiService.getOriginList(params).enqueue(new Callback<GetOriginResponseBean>() {
                @Override
                public void onResponse(Call<GetOriginResponseBean> call, Response<GetOriginResponseBean> response) {
                    if (hud != null)
                    {
                        hud.dismiss();
                    }
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                if (response.body().getResponseStatus() == 1) {
                                    originList = new ArrayList<>();
                                    if (response.body().getOriginOutput() != null) {
                                        originList = response.body().getOriginOutput().getOriginCities();
                                        if(originList != null && originList.size() > 0) {
                                            if (originList != null) {
                                                OriginAdapter cityAdapter = new OriginAdapter(getActivity(),
                                                        R.layout.simple_text_view,
                                                        originList);
                                                ed_origin_city.setAdapter(cityAdapter);
                                                ed_origin_city.setThreshold(1);
                                            } else {
                                                showSnaker(getResources().getString(R.string.notAvailable));

                                            }
                                        }
                                    }
                                } else {
                                    showSnaker(getResources().getString(R.string.notAvailable));

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetOriginResponseBean> call, Throwable t) {
                    if (hud != null) {
                        hud.dismiss();
                    }
                    if (isAdded()) {
                        showSnaker(getResources().getString(R.string.server_error));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handler for string replies from BaseFragment. It reads ResponseStatus as a string: on "1" it
     * opens BusSearchActivity with the same route, date and partial data extras as the search
     * callback, but without AllData. Otherwise it shows FailureRemarks. A reply that is not JSON
     * or lacks these keys only prints the JSONException.
     */
    @Override
    public void onResponseHandler(String response, String Tag) {
        hud.dismiss();
        try {
            JSONObject obj = new JSONObject(response);

            if (obj.getString("ResponseStatus").equals("1"))
            {
                hud.dismiss();
                try
                {
                    Intent intent = new Intent(getActivity(), BusSearchActivity.class);
                    intent.putExtra("date", tv_today_date.getText().toString());
                    intent.putExtra("route", originIdName + " to " + destinationName);
                    intent.putExtra("date",tv_today_date.getText().toString());

                    intent.putExtra("data", "{\"SearchInput\": {\"OriginId\": " + originId + ",\"DestinationId\": "+ destinationId +",\"TravelDate\":\"");
                    startActivity(intent);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else  {
                showSnaker(obj.getString("FailureRemarks"));
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Falls back to the server_error text when the Volley error carries no message.
     */
    @Override
    public void onErrorResponseHandler(VolleyError error) {
        hud.dismiss();
        String message = error.getMessage();
        showSnaker(message != null ? message : getResources().getString(R.string.server_error));
    }
}
