/*
 * Shows a full-screen dialog that lists the areas of a city, fetched from the web service, and
 * passes the user's pick to a listener supplied by the caller. onCreateView binds the views and
 * builds the progress HUD before it starts the request, because the request code uses both the HUD
 * and the context. The request is one JSON object holding the method name, the AppController
 * credentials and the "cityName" argument, sent as the single "Request" map entry. A non-empty
 * reply fills the RecyclerView. Picking a row sends that row's string to the listener, "reset all"
 * sends null, and close only dismisses the dialog.
 */
package com.ZensaRia.Hotel.dialog_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Adapter.AddressFilterCategoryListAdatper;
import com.ZensaRia.Hotel.Utils.FilterDialogSelectedListner;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetAreaDataListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAreaDataResponseBean;
import com.ZensaRia.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AddresFilterDialogFragment extends DialogFragment{
    Context context;
    private KProgressHUD hud;
    private RecyclerView rc_filter;
    Bundle bundle;
    private ImageView imgClose;
    private TextView txtResetAll;
    /**
     * Receives the chosen area, or null on reset. It stays null when the no-argument constructor
     * is used, for example when Android recreates the fragment, which is why every callback checks
     * it first.
     */
    private FilterDialogSelectedListner onDialogClickListner;
    public AddresFilterDialogFragment(){
    }
    public AddresFilterDialogFragment(FilterDialogSelectedListner onDialogClickListner){
        this.onDialogClickListner=onDialogClickListner;
    }

    /**
     * Puts the listener and the argument bundle on one new instance. The bundle must hold
     * "cityName", because getState reads it without a null check.
     */
    public static AddresFilterDialogFragment newInstance(Bundle bundle,FilterDialogSelectedListner filterDialogSelectedListner){
        AddresFilterDialogFragment addresFilterDialogFragment=new AddresFilterDialogFragment( filterDialogSelectedListner);
        addresFilterDialogFragment.setArguments(bundle);
        return addresFilterDialogFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.address_filter_dilog_fragment, container, false);
        // bindView has to run first, because getState shows the hud and uses the context that
        // bindView sets.
        bindView(view);
        getState();
        return view;
    }

    /**
     * Builds the "GetAreaData" request and shows the HUD. It then lets the asynchronous callbacks
     * hide the HUD and either fill the list or show a Toast.
     */
    private void getState() {
        JSONObject jsonRequest=new JSONObject();

        try{
            Bundle bundle1=new Bundle();
            Bundle bundle=getArguments();
            jsonRequest.put("MethodName", "GetAreaData");
            jsonRequest.put("UserID", AppController.UserID);
            jsonRequest.put("Password", AppController.Password);
            jsonRequest.put("CityName", bundle.getString("cityName"));
            final HashMap<String, String> map = new HashMap<>();
            map.put("Request",jsonRequest.toString() );
            // The HUD stays visible until one of the two callbacks below dismisses it.
            hud.show();
            CallApiService.getInstance().Call_AreaDataList(context, map, new GetAreaDataListner() {
                @Override
                public void onSuccess(Response<List<GetAreaDataResponseBean>> response) {
                    hud.dismiss();
                    try {
                        if (response!=null) {
                            // A missing or empty body dismisses the HUD and leaves the list blank,
                            // with no message to the user.
                            if (response.body() != null && response.body() != null && response.body().size() > 0) {
                                manageCategory(response.body());
                            }
                        }
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<GetAreaDataResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    // After a failure the dialog stays open, so the user can still close it or
                    // reset.
                    call.cancel();
                    showToast("Server Issue");

                }
            });

        }catch (JSONException exception){
            exception.printStackTrace();
        }

    }

    /**
     * Shows the areas in a vertical list. The adapter's row callback dismisses the dialog first
     * and then forwards the selected string, so the caller acts on it after the dialog is closed.
     */
    private void manageCategory(List<GetAreaDataResponseBean> listLiveData) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        rc_filter.setLayoutManager(linearLayoutManager);
        AddressFilterCategoryListAdatper rootCategoryListAdatper=new AddressFilterCategoryListAdatper(context,listLiveData, new FilterDialogSelectedListner() {
            @Override
            public void onSelected(String data) {
                // requireNonNull throws here if the fragment no longer has a dialog when a row is
                // tapped.
                Objects.requireNonNull(getDialog()).dismiss();
                if (onDialogClickListner != null) {
                    onDialogClickListner.onSelected(data);
                }
            }
        });
        rc_filter.setAdapter(rootCategoryListAdatper);
    }

    private void bindView(View rootView) {
        // All later Toasts and the adapter use this host activity as their context.
        context=getActivity();
        rc_filter=rootView.findViewById(R.id.rc_filter);
        imgClose=rootView.findViewById(R.id.imgClose);
        txtResetAll=rootView.findViewById(R.id.txtResetAll);
        imgClose.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(getDialog()).dismiss();
                }
            }
        );
        txtResetAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener gets null, the value that
                        // stands for clearing the area filter.
                        getDialog().dismiss();
                        if (onDialogClickListner != null) {
                            onDialogClickListner.onSelected(null);
                        }
                    }
                }
        );
        // Builds a spinning HUD labelled "Please wait". getState shows it, and each callback
        // dismisses it.
        hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        hud.setProgress(90);
        bundle=getArguments();

    }

    /**
     * Returns true only when the trimmed result of calling toString() on the EditText is
     * non-empty. Otherwise it returns false.
     */
    private boolean checkEmpty(EditText editText){
        if(!TextUtils.isEmpty(editText.toString().trim())&&editText.toString().trim().length()>0){
            return  true;
        }else {
            return false;
        }
    }



    /**
     * Shows a short Toast. Failures while showing it are logged and ignored.
     */
    private void showToast(String msg) {
        try{
            // Prefixing with an empty string turns a null message into the text "null" rather than
            // passing null to Toast.
            Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the dialog window to fill the screen in both directions and makes the window
        // background transparent, so only the inflated layout is drawn.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
