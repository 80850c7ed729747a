/*
 * Fetches the user's digital gift vouchers from the server, shows them in a two-column grid and a
 * card slider, opens a detail screen for a tapped voucher, and lets a floating button open a
 * category filter sheet. buildView reads the stored credentials and the endpoint, onCreate sends
 * the request, and onResponseHandler parses the reply into dataBeans, the list the grid shows,
 * while keeping a full copy in dataBeansTemp. onResult rebuilds dataBeans in place from fixed
 * index ranges of that copy. The filter therefore works only after a response has loaded.
 */
package com.ZensaRia.GiftVoucher;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Activitys.MainActivity;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.GiftVoucher.Adapter.GiftVocherAdapter;
import com.ZensaRia.GiftVoucher.Adapter.GiftvouchersiderNewAdapter;
import com.ZensaRia.R;
import com.ZensaRia.Utils.BaseActivity;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.RecyclerTouchListener;
import com.ZensaRia.WebService.ResponseBean.GiftvocherModelclass;
import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;
import com.android.volley.VolleyError;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the fragment callbacks so the filter sheet hands its selection back through onResult.
 */
public class GiftVoucherActivity extends BaseActivity implements AAH_FabulousFragment.Callbacks {

    private PrefManager prefManager;
    private RecyclerView recycler_giftvocher;
    private GiftVocherAdapter giftVocherAdapter;
    private HashMap<String, String> params;
    private JSONObject obj, historyParameter;
    private String requestURL;
    private String UserID, Password, mobile, ipAddress, imeiNo, customerName;
    private KProgressHUD hud;

    /**
     * The list the grid adapter holds. Filtering clears and refills this same instance so the
     * adapter sees the change after notifyDataSetChanged.
     */
    ArrayList<GiftvocherModelclass.DataBean> dataBeans = new ArrayList<>();
    /**
     * The unfiltered copy of the last successful response. Category ranges and the "show all" case
     * read from it.
     */
    ArrayList<GiftvocherModelclass.DataBean> dataBeansTemp = new ArrayList<>();
    FloatingActionButton fab;
    /**
     * getApplied_filters returns this same map, not a copy, so a caller that changes it changes
     * the activity's state.
     */
    private ArrayMap<String, List<String>> applied_filters = new ArrayMap<>();
    MyFabFragment dialogFrag1;
    CardSliderViewPager cardSliderViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_voucher);
        // Must run before the request, since it sets UserID, Password, requestURL and hud.
        buildView();
        try {
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "brand_voucher");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("type", "DIGITALVOUCHER");
            params = new HashMap<>();
            params.put("Request", historyParameter.toString());
            // The spinner is dismissed in both onResponseHandler and onErrorHandler.
            hud.show();
            execute(1, requestURL, params, "brand_voucher");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recycler_giftvocher.addOnItemTouchListener(new RecyclerTouchListener(GiftVoucherActivity.this, recycler_giftvocher, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Position indexes the current, possibly filtered, dataBeans, which matches what
                // the grid shows. The image address is host and path joined with no separator.
                String providerKey = dataBeans.get(position).getProviderKey();
                String img = dataBeans.get(position).getImageUrlHost() + dataBeans.get(position).getImageUrlPath();
                Intent intent = new Intent(GiftVoucherActivity.this, GiftVoucherSecondActivity.class);
                intent.putExtra("key", providerKey);
                intent.putExtra("img", img);
                startActivity(intent);
            }
        }));

        // Created once and reused for every FAB tap. setParentFab ties the sheet to the button it
        // opens from.
        dialogFrag1 = MyFabFragment.newInstance();
        dialogFrag1.setParentFab(fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFrag1.show(getSupportFragmentManager(), dialogFrag1.getTag());
            }
        });
    }

    public ArrayMap<String, List<String>> getApplied_filters() {
        return applied_filters;
    }


    /**
     * Sets up the toolbar, whose back arrow finishes the activity, and an indeterminate spinner.
     * It then looks up the views and loads userId and password from PrefManager for the request.
     */
    private void buildView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
        hud.setProgress(90);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        recycler_giftvocher = (RecyclerView) findViewById(R.id.recycler_giftvocher);
        prefManager = new PrefManager(getApplicationContext());
        requestURL = AppController.domaingiftVoucher;
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
    }

    /**
     * Case-sensitive substring match on the service provider. For each match, dataBeans is cleared
     * and that entry added, so after the loop it holds the last match. With no match, it and the
     * grid stay unchanged.
     */
    private void filterEdit(String text) {
        if (dataBeansTemp != null && dataBeansTemp.size() > 0) {
            for (GiftvocherModelclass.DataBean s : dataBeansTemp) {
                if (s.getServiceProvider().contains(text)) {
                    dataBeans.clear();
                    dataBeans.add(s);
                }
            }
            if (dataBeans != null && dataBeans.size() > 0)
                giftVocherAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResponseHandler(String response, String methodName) {
        hud.dismiss();
        try {
            // New lists on every response, so a repeated load never appends to old data. The click
            // listener and onResult read these fields, so they follow the new instances.
            dataBeans = new ArrayList<>();
            dataBeansTemp = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            // Only "TXN" is treated as success. Any other status shows the server's "Error
            // Description" text in a toast.
            if (jsonObject.getString("statuscode").equals("TXN")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    obj = jsonArray.getJSONObject(i);
                    GiftvocherModelclass.DataBean Bone = new Gson().fromJson(obj.toString(), GiftvocherModelclass.DataBean.class);
                    dataBeans.add(Bone);
                }
                // The grid and its adapter are built only when at least one voucher was parsed.
                if (dataBeans != null && dataBeans.size() > 0) {
                    // keep an unfiltered copy for the category filter
                    dataBeansTemp.addAll(dataBeans);
                    recycler_giftvocher.setLayoutManager(new GridLayoutManager(this, 2));
                    giftVocherAdapter = new GiftVocherAdapter(dataBeans, recycler_giftvocher, this);
                    recycler_giftvocher.setAdapter(giftVocherAdapter);
                }

                // The slider gets the same list instance as the grid, even when it is empty.
                cardSliderViewPager = (CardSliderViewPager) findViewById(R.id.viewPager);
                cardSliderViewPager.setAdapter(new GiftvouchersiderNewAdapter(this, dataBeans));
            } else
                Toast.makeText(this, "" + jsonObject.getString("Error Description"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // On a parse failure, the lists stay as the fresh, possibly partly filled, lists made
            // above, and no adapter is rebuilt.
            e.printStackTrace();
        }

    }

    @Override
    public void onErrorHandler(VolleyError error, String methodName) {
        // Errors only close the spinner. Whatever list is already shown stays.
        hud.dismiss();
    }

    @Override
    public void onResult(Object result) {

        Log.d("k9res", "onResult: " + result);
        if (result == null || result.toString().equalsIgnoreCase("swiped_down")) {
            // filter sheet dismissed without a selection
        } else {

            // Assumes the sheet returns an ArrayMap of String lists; any other non-null object
            // throws ClassCastException here.
            ArrayMap<String, List<String>> resultArrayMap = (ArrayMap<String, List<String>>) result;
            if (resultArrayMap.size() != 0) {
                // Only the first filter group is read. Its values are the selected category names.
                List<String> itemListType = resultArrayMap.valueAt(0);
                // each category maps to a fixed index range of the loaded list
                if (resultArrayMap != null && resultArrayMap.size() > 0) {

                    // Selected categories are appended in this fixed order, not in the order they
                    // were picked. Picking "Grocery" and "Luxury" yields entries 53–54, then 81.
                    dataBeans.clear();
                    if (itemListType.contains("Entertainment")) {
                        dataBeans.addAll(getBindAta(0, 2));
                    }
                    if (itemListType.contains("F&B")) {
                        dataBeans.addAll(getBindAta(3, 14));
                    }
                    if (itemListType.contains("Fashion&Lifestyle")) {
                        dataBeans.addAll(getBindAta(15, 52));
                    }
                    if (itemListType.contains("Grocery")) {
                        dataBeans.addAll(getBindAta(53, 54));
                    }
                    if (itemListType.contains("Health&Beauty")) {
                        dataBeans.addAll(getBindAta(55, 59));
                    }
                    if (itemListType.contains("Jewellery")) {
                        dataBeans.addAll(getBindAta(60, 80));
                    }
                    if (itemListType.contains("Luxury")) {
                        dataBeans.addAll(getBindAta(81, 81));
                    }
                    if (itemListType.contains("Online Shopping")) {
                        dataBeans.addAll(getBindAta(82, 87));
                    }
                    if (itemListType.contains("Retail")) {
                        dataBeans.addAll(getBindAta(88, 93));
                    }

                    if (itemListType.contains("Subscription")) {
                        dataBeans.addAll(getBindAta(94, 95));
                    }
                    if (itemListType.contains("Travel&Leisure")) {
                        dataBeans.addAll(getBindAta(96, 108));
                    }
                    if (itemListType.contains("Wellness")) {
                        dataBeans.addAll(getBindAta(109, 114));
                    }

                } else {
                    dataBeans.clear();
                    dataBeans.addAll(dataBeansTemp);
                }
                // Null when no successful response has built the adapter yet.
                if (giftVocherAdapter != null) {
                    giftVocherAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty selection restores every loaded voucher.
                dataBeans.clear();
                dataBeans.addAll(dataBeansTemp);

                if (giftVocherAdapter != null) {
                    giftVocherAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns the entries of dataBeansTemp from strat to endVal inclusive, skipping indexes past
     * its end. With 10 loaded items, getBindAta(3, 14) returns indexes 3 to 9, seven items, and
     * getBindAta(15, 52) returns none.
     */
    private ArrayList<GiftvocherModelclass.DataBean> getBindAta(int strat, int endVal) {
        ArrayList<GiftvocherModelclass.DataBean> data = new ArrayList<>();
        for (int i = strat; i <= endVal; i++) {
            if (i < dataBeansTemp.size())
                data.add(dataBeansTemp.get(i));
        }
        return data;
    }
}
