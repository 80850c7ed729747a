/*
 * Shows company contact details. After the views are bound, one GetCompanyDetails request goes out
 * with the stored user id, the password and the app's device id. A reply with status code TXN
 * fills the name, mobile, email, fax, website and address fields from the first data record. The
 * request relies on bindViews having run, which holds because onViewCreated comes before
 * onActivityCreated in the fragment lifecycle. The pending call and the HUD are released in
 * onDestroyView.
 */
package com.ZensaRia.Bus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Bus.ToolbarScrollHelper;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetContactUsResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivityFragment extends Fragment {

    private static final String TAG = "MainActivityFragment";
    private String requestURL;
    private JSONArray arr;
    private HashMap<String, String> params;
    private TextView txtCompanyName;
    private TextView txtMobile;
    private TextView txtEmail;
    private TextView txtAddress;
    private TextView txtWebsite;
    private TextView txtFax;
    private ImageView logoImg;
    private KProgressHUD hud;
    /**
     * Kept in a field so onDestroyView can cancel it.
     */
    private Call<GetContactUsResponseBean> contactCall;
    private PrefManager prefManager;
    ViewGroup mRoot;
    CoordinatorLayout mCoordinatorLayout;
    private JSONObject companyParam;
    private JSONObject obj;
    private String UserID;
    private String Password;
    RecyclerView mRecyclerView;

    /**
     * Only inflates the layout; binding happens in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_contact_us, container, false);



        return view;
    }

    private SystemBarTintManager.SystemBarConfig config;
    private ToolbarScrollHelper scrollHelper;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);



    }



    /**
     * Besides finding the views, it builds the HUD and reads the credentials, so onActivityCreated
     * depends on it for both.
     */
    private void bindViews(View v) {
        txtCompanyName = (TextView) v.findViewById(R.id.company_name);
        txtMobile = (TextView) v.findViewById(R.id.mobile_number);
        txtFax = (TextView) v.findViewById(R.id.fax_no);
        txtAddress = (TextView) v.findViewById(R.id.address);
        txtWebsite = (TextView) v.findViewById(R.id.web_address);
        txtEmail = (TextView) v.findViewById(R.id.email_id);
        logoImg = (ImageView) v.findViewById(R.id.company_logo);
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);
        requestURL = "https://paygate.example/api/testing/AndroidServices_Testing.aspx?";
        prefManager = new PrefManager(getActivity());
        HashMap<String, String> hashMapUserData = prefManager.getUserDetails();
        UserID = hashMapUserData.get("userId");
        Password = hashMapUserData.get("password");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            companyParam = new JSONObject();
            companyParam.put("MethodName","GetCompanyDetails");
            companyParam.put("UserID",UserID);
            companyParam.put("Password",Password);
            params = new HashMap<>();
            params.put("Request",companyParam.toString());
            // DeviceID is sent as a separate parameter beside the Request JSON.
            params.put("DeviceID",AppController.deviceID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed in both callbacks and again in onDestroyView.
        hud.show();
        APIService apiService = RetrofitBuilder.getClient().create(APIService.class);
        contactCall = apiService.getContactUs(params);
        contactCall.enqueue(new Callback<GetContactUsResponseBean>() 
        {
            @Override
            public void onResponse(Call<GetContactUsResponseBean> call, Response<GetContactUsResponseBean> response)
            {
                hud.dismiss();
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            // Only status code TXN with at least one record updates the screen.
                            // Other codes or an empty list leave the fields as inflated, and any
                            // exception here is swallowed.
                            if (response.body().getStatuscode().equals("TXN")) {
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    // Line breaks are removed without adding spaces, so
                                    // "Line1\r\nLine2" becomes "Line1Line2".
                                    String sAdd = response.body().getData().get(0).getAddress().replace("\r", "").replace("\n", "");
                                    txtCompanyName.setText(response.body().getData().get(0).getCompanyName());
                                    txtMobile.setText(response.body().getData().get(0).getMobile());
                                    txtEmail.setText(response.body().getData().get(0).getEmail());
                                    txtFax.setText(response.body().getData().get(0).getFax());
                                    txtWebsite.setText(response.body().getData().get(0).getWebsite());
                                    txtAddress.setText(sAdd);
                                }


                            }

                        }
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onFailure(Call<GetContactUsResponseBean> call, Throwable t) {
                hud.dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps the callback from writing to views that no longer exist. Retrofit
        // reports a cancelled call through onFailure, which only dismisses the HUD.
        if (contactCall != null) {
            contactCall.cancel();
        }
        if (hud != null) {
            hud.dismiss();
        }
        super.onDestroyView();
    }





}
