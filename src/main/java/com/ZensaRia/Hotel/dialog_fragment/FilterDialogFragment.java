/*
 * Presents a full-screen list of categories for the city named in the "cityName" argument and
 * reports the chosen category to a caller-supplied listener. View binding and HUD creation come
 * first, then a "GetCategory" request is sent. The request carries the AppController credentials
 * as a single "Request" field. When the reply has at least one entry, the list is built with
 * FilterCategoryListAdatper. Tapping an entry dismisses the dialog and forwards that entry's
 * string. "Reset all" dismisses and forwards null, and the close icon only dismisses.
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
import com.ZensaRia.Hotel.Adapter.FilterCategoryListAdatper;
import com.ZensaRia.Hotel.Utils.FilterDialogSelectedListner;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetCategoryListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCategoryResponseBean;
import com.ZensaRia.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FilterDialogFragment extends DialogFragment {
    Context context;
    private KProgressHUD hud;
    private RecyclerView rc_filter;
    Bundle bundle;
    private ImageView imgClose;
    private TextView txtResetAll;
    /**
     * Null when the fragment is created through the no-argument constructor. In that case
     * selections and resets only close the dialog.
     */
    private FilterDialogSelectedListner onDialogClickListner;
    public FilterDialogFragment(){
    }
    public FilterDialogFragment(FilterDialogSelectedListner onDialogClickListner){
        this.onDialogClickListner=onDialogClickListner;
    }

    /**
     * The bundle becomes the fragment's arguments. It must carry a "cityName" string, because
     * getState dereferences the bundle directly.
     */
    public static FilterDialogFragment newInstance(Bundle bundle, FilterDialogSelectedListner filterDialogSelectedListner){
        FilterDialogFragment filterDialogFragment=new FilterDialogFragment( filterDialogSelectedListner);
        filterDialogFragment.setArguments(bundle);
        return filterDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.filter_dilog_fragment, container, false);
        // The order matters: bindView creates the hud and sets the context, and getState
        // immediately shows the hud and passes the context to the API call.
        bindView(view);
        getState();
        return view;
    }

    /**
     * Sends the "GetCategory" request for the given city while the HUD is visible. Exactly one of
     * onSuccess or onFailure dismisses the HUD.
     */
    private void getState() {
        JSONObject jsonRequest=new JSONObject();

        try{
            Bundle bundle1=new Bundle();
            Bundle bundle=getArguments();
            jsonRequest.put("MethodName", "GetCategory");
            jsonRequest.put("UserID", AppController.UserID);
            jsonRequest.put("Password", AppController.Password);
            jsonRequest.put("CityName", bundle.getString("cityName"));
            final HashMap<String, String> map = new HashMap<>();
            map.put("Request",jsonRequest.toString() );
            hud.show();
            CallApiService.getInstance().Call_CategoryList(context, map, new GetCategoryListner() {
                @Override
                public void onSuccess(Response<List<GetCategoryResponseBean>> response) {
                    hud.dismiss();
                    try {
                        if (response!=null) {
                            // Zero categories or a null body dismisses the HUD and leaves the list
                            // unpopulated, with no Toast.
                            if (response.body() != null && response.body() != null && response.body().size() > 0) {
                                manageCategory(response.body());
                            }
                        }
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<GetCategoryResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    // The failed call is cancelled and a "Server Issue" Toast is shown, while the
                    // dialog remains on screen.
                    call.cancel();
                    showToast("Server Issue");

                }
            });

        }catch (JSONException exception){
            exception.printStackTrace();
        }

    }

    /**
     * Attaches a vertical layout manager and an adapter whose row callback first dismisses this
     * dialog and then forwards the tapped category to the outer listener.
     */
    private void manageCategory(List<GetCategoryResponseBean> listLiveData) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        rc_filter.setLayoutManager(linearLayoutManager);
        FilterCategoryListAdatper rootCategoryListAdatper=new FilterCategoryListAdatper(context,listLiveData, new FilterDialogSelectedListner() {
            @Override
            public void onSelected(String data) {
                // Throws NullPointerException if the dialog has already gone by the time a row is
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
        // The context is the host activity at bind time. The Toast and the adapter both depend on
        // it.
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
                        // Null is passed to the listener so the caller can tell a reset apart from
                        // a real category.
                        getDialog().dismiss();
                        if (onDialogClickListner != null) {
                            onDialogClickListner.onSelected(null);
                        }
                    }
                }
        );
        // A spinner HUD labelled "Please wait". Showing it and hiding it happen in getState and
        // its callbacks.
        hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        hud.setProgress(90);
        bundle=getArguments();

    }

    /**
     * True when the EditText's toString() text, trimmed, has at least one character. False
     * otherwise.
     */
    private boolean checkEmpty(EditText editText){
        if(!TextUtils.isEmpty(editText.toString().trim())&&editText.toString().trim().length()>0){
            return  true;
        }else {
            return false;
        }
    }



    /**
     * Shows a short Toast; any exception from it is only printed.
     */
    private void showToast(String msg) {
        try{
            Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        // Sets the window to match the parent in width and height and clears its background,
        // giving a full-screen dialog drawn only by its own layout.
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
