/*
 * Lists the subcategories of one category in a RecyclerView. newInstance stores the category id in
 * the arguments, onCreate reads it back, and onCreateView builds the progress HUD and then posts
 * getsubcategories. A successful non-empty reply goes to handleResponse, which installs a
 * SubCategaryListAdapter. While resumed, the fragment is registered as the app's connectivity
 * listener and shows a snackbar when the device is offline. The host activity must implement
 * OnCategorySelectedListener, because onAttach casts it.
 */
package com.ZensaRia.Shopping.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Adapter.TariffPlanAdapter;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Shopping.Adapter.SubCategaryListAdapter;
import com.ZensaRia.Shopping.WebService.CallApiService;
import com.ZensaRia.Shopping.WebService.Listner.GetSubCateogryListner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubCategoryResponseBean;
import com.ZensaRia.Utils.BaseFragment;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryListFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private RecyclerView recyclerView;
    private Context context;
    private View view;
    private boolean flag;
    private int pageNo = 0;
    private HashMap<String, String> params = new HashMap<>();
    private AVLoadingIndicatorView pdialog;
    private TariffPlanAdapter tariffPlanAdapter;
    /**
     * Set from the host activity in onAttach.
     */
    public OnCategorySelectedListener onTariffPlanSelectedListener;
    private String cateogryID;
    private KProgressHUD hud;
    final int HIDE_THRESHOLD = 20;
    int scrolledDistance = 0;
    boolean controlsVisible = true;

    /**
     * Callbacks inherited from BaseFragment for Volley requests; both hide the inline loader and
     * the HUD and only log the result.
     */
    @Override
    public void onResponseHandler(String sResponse, String seviceTag) {
        pdialog.setVisibility(View.GONE);
        hud.dismiss();
        Log.d("response", sResponse);
    }

    @Override
    public void onErrorResponseHandler(VolleyError error) {
        hud.dismiss();
        pdialog.setVisibility(View.GONE);
        Log.e("Volley Error", error.toString());
    }

    /**
     * The id is stored under "categoryID", the key onCreate reads.
     */
    public static CategoryListFragment newInstance(String cateogryID) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putString("categoryID", cateogryID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the hosting activity does not
        // implement OnCategorySelectedListener.
        this.onTariffPlanSelectedListener = (OnCategorySelectedListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which newInstance guarantees; a missing key yields "".
        cateogryID = getArguments().getString("categoryID", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fulltalktime_layout, container, false);
        context = getActivity();
        recyclerView = view.findViewById(R.id.recharge_history_list);
        recyclerView.setHasFixedSize(true);
        pdialog = view.findViewById(R.id.pbPaginationProgress);
        // The HUD must exist before CAllAPISubCategory runs, because that method shows it at once.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        CAllAPISubCategory();
        return view;
    }

    private void CAllAPISubCategory() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            // The request names getsubcategories with Type "shopping" and the category id as a
            // string, and the object is sent as a string under "Request".
            jsonObject.put("MethodName", "getsubcategories");
            jsonObject.put("Type", "shopping");
            jsonObject.put("CategoryId", cateogryID);
            HashMap<String, String> param = new HashMap<>();
            param.put("Request", jsonObject.toString());
            CallApiService.getInstance().
                    Call_SubCategoryList(context, param, new GetSubCateogryListner() {
                        @Override
                        public void onSuccess(Response<GetSubCategoryResponseBean> response) {
                            hud.dismiss();
                            if(response != null){
                                try {
                                    if(response.body()!=null){
                                        // The status is compared ignoring case, so "txn" is
                                        // accepted. Empty data leaves the list blank with no
                                        // message, and any other status shows the server's text in
                                        // a snackbar.
                                        if(response.body().getStatuscode().equalsIgnoreCase("TXN")){
                                            if(response.body().getData()!=null && response.body().getData().size()>0){
                                                handleResponse(response.body().getData());
                                            }
                                        }else showSnackBAr(response.body().getStatus());
                                    }
                                }catch (Exception e){e.printStackTrace();}
                            }
                        }
                        @Override
                        public void onFailure(Call<GetSubCategoryResponseBean> call, Throwable t) {
                            hud.dismiss();
                            // The HUD is hidden first, then the throwable's text is shown in a
                            // snackbar.
                            showSnackBAr(t.toString());
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each successful load builds a new adapter. The second setLayoutManager call replaces the
     * first, and both lay items out vertically.
     */
    private void handleResponse(List<GetSubCategoryResponseBean.DataBean> data) {
        try {
            SubCategaryListAdapter adapter = new SubCategaryListAdapter(getActivity(),data);
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(verticalLayoutManager);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Only the offline case is reported right away; being online shows nothing.
        if (!ConnectivityReceiver.isConnected())
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The snackbar anchors to R.id.empty in the inflated layout, so it needs onCreateView to
        // have run; its text is forced to white.
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(view.findViewById(R.id.empty), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    private void showSnackBAr(String messages){
        try {
            // Anchored to the activity's content view; if getActivity() is null, the resulting
            // exception is printed instead of thrown.
            Snackbar.make(getActivity().findViewById(android.R.id.content),messages,
                    Snackbar.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host activity; it receives a subcategory id and name.
     */
    public interface OnCategorySelectedListener {
        void OnCategorySelected(String subCategaryID, String subCategaryname);
    }

}
