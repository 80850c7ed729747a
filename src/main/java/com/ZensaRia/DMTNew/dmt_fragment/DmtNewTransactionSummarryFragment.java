/*
 * Lists DMT transaction history for a date range and loads later pages as the list scrolls. On
 * creation both dates default to today in dd/MM/yyyy and page 0 is requested. The Done button
 * reads the range from the two date fields and reloads from page 0.
 * EndlessRecyclerOnScrollListener asks loadNextDataFromApi for later pages when the list scrolls.
 * Replies tagged "dmrSummary" are parsed into dmrSummarryDataArrayList, and pageNo, set by the
 * latest request, decides whether the list is replaced or extended. A snackbar warns when the
 * device is offline on resume or when connectivity is lost.
 */
package com.ZensaRia.DMTNew.dmt_fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.DMTNew.Model.DMTNewSummaryResponse;
import com.ZensaRia.DMTNew.adapter.DMTNewSummarryAdapter;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Utils.BaseFragment;
import com.ZensaRia.Utils.EndlessRecyclerOnScrollListener;
import com.ZensaRia.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DmtNewTransactionSummarryFragment extends BaseFragment  implements ConnectivityReceiver.ConnectivityReceiverListener ,View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private String requestURL;
    private JSONObject historyParameter;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    private String fromDate, toDate, UserID, Password;
    private TextInputEditText fromDateEtxt, toDateEtxt;
    private SimpleDateFormat dateFormatter;
    private Button btnHistory;
    /**
     * Set by each loadNextDataFromApi call and read by onResponseHandler to choose between
     * replacing the list and appending to it.
     */
    private int pageNo = 0;
    public static final String DATEPICKER_TAG = "datepicker";
    private AVLoadingIndicatorView pdialog;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private DMTNewSummarryAdapter dmrSummarryAdapter;
    public View view;
    /**
     * The adapter wraps this same list, so page 0 clears it in place and later pages append to it
     * before notifyDataSetChanged.
     */
    private ArrayList<DMTNewSummaryResponse> dmrSummarryDataArrayList = new ArrayList<>();
    private PrefManager prefManager;

    public DmtNewTransactionSummarryFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dmt_new_transaction_summarry, container, false);
        // Must run before the first request, because it sets hud, requestURL and the credentials
        // that loadNextDataFromApi sends.
        bindViews(view);
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The formatter zero-pads day and month, so the default dates have two-digit day and month
        // fields and a four-digit year.
        fromDate = dateFormatter.format(newCalendar.getTime());
        toDate = fromDate;


        setDateTimeField();


        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // The full-screen HUD covers the first load, while later pages use the smaller pdialog
        // spinner.
        hud.show();
        loadNextDataFromApi(0);



        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields start blank and the defaults are never written into them, so pressing
                // Done before picking a from date sets an error and sends no request.
                fromDate = fromDateEtxt.getText().toString().trim();

                if (!TextUtils.isEmpty(fromDate)) {
                    toDate = toDateEtxt.getText().toString().trim();

                    if (!TextUtils.isEmpty(toDate)) {
                        try {
                            loadNextDataFromApi(0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        toDateEtxt.setError("To Date");
                    }
                } else {
                    fromDateEtxt.setError("From Date");
                }

                // Runs even when validation fails. Each click installs a new layout manager and
                // attaches another scroll listener bound to it.
                linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);

                // Drops cached item views so the new layout manager starts without recycled rows.
                recyclerView.getRecycledViewPool().clear();

                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int pageNo) {
                        pdialog.setVisibility(View.VISIBLE);
                        loadNextDataFromApi(pageNo);
                    }
                });


            }

        });
        // The first scroll listener tracks this manager, which replaces the one set a few lines
        // above.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int pageNo) {
                pdialog.setVisibility(View.VISIBLE);
                loadNextDataFromApi(pageNo);
            }
        });


        return view;
    }


    /**
     * noOfRecord is sent as "NoOfRecord". 0 asks for the first page, and the endless listener
     * passes its own page counter for later ones. Replies are tagged "dmrSummary", and pageNo
     * tells them whether they replace the list or add to it.
     */
    private void loadNextDataFromApi(int noOfRecord) {
        try {
            pageNo = noOfRecord;
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "transactionhistory");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("DateFrom", fromDate);
            historyParameter.put("DateTo", toDate);
            historyParameter.put("NoOfRecord", noOfRecord);

            params = new HashMap<String, String>();
            params.put("Request", historyParameter.toString());
            // Shows no progress UI itself; callers show hud or pdialog before calling, and the
            // response handlers hide both.
            execute(Request.Method.POST, requestURL, params, "dmrSummary");
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }


    /**
     * Besides finding views, this sets up the HUD and the request URL and reads the stored
     * credentials, all of which the requests depend on.
     */
    private void bindViews(View v) {
        fromDateEtxt = (TextInputEditText) v.findViewById(R.id.from_date);
        toDateEtxt = (TextInputEditText) v.findViewById(R.id.to_date);
        btnHistory = (Button) v.findViewById(R.id.done);
        recyclerView = (RecyclerView) v.findViewById(R.id.recharge_history_list);
        SlideInUpAnimator animator = new SlideInUpAnimator(new OvershootInterpolator(1f));
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(true);
        requestURL = AppController.domainDmtNew;

        pdialog = (AVLoadingIndicatorView) v.findViewById(R.id.pbPaginationProgress);
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        prefManager = new PrefManager(getActivity());
        HashMap<String, String> userData = prefManager.getUserDetails();
        UserID = userData.get("userId");
        Password = userData.get("password");

    }

    /**
     * Both pickers open on today's date, and this fragment handles the field clicks and the picked
     * dates alike.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The click identifies the field, and each field opens its own picker. Both pickers share
     * DATEPICKER_TAG.
     */
    @Override
    public void onClick(View v) {
        if (v == fromDateEtxt) {
            fromDatePickerDialog.setYearRange(1985, 2028);
            fromDatePickerDialog.show(getActivity().getSupportFragmentManager(), DATEPICKER_TAG);
        } else if (v == toDateEtxt) {
            toDatePickerDialog.setYearRange(1985, 2028);
            toDatePickerDialog.show(getActivity().getSupportFragmentManager(), DATEPICKER_TAG);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so it is shifted by one, and nothing is padded. Day 7 with
        // month index 0 gives "7/1/" followed by the year, unlike the padded default dates.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;

        // The dialog instance identifies which field gets the date, since both pickers call this
        // one method.
        if (view == fromDatePickerDialog) {
            fromDateEtxt.setText(date);
        } else if (view == toDatePickerDialog) {
            toDateEtxt.setText(date);
        }
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            // The snackbar is anchored to the from-date field and appears only for a lost
            // connection.
            Snackbar snackbar = Snackbar.make(view.findViewById(R.id.from_date), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);

            // Changing message text color
            snackbar.getView().<TextView>findViewById(R.id.snackbar_text).setTextColor(Color.WHITE);

            snackbar.show();
        }
    }

    @Override
    public void onResponseHandler(String response, String Option) {
        hud.dismiss();
        pdialog.setVisibility(View.GONE);
        Log.d("Response String", response);
        switch (Option) {

            case "dmrSummary":
                try {
                    // The reply must be a JSON array. Its first element's "Status" must be "0",
                    // and then every element, the first included, becomes a row. An empty array
                    // throws at getJSONObject(0), which is caught, so the list stays unchanged.
                    // Any other status also leaves the list as it is, with no message.
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    if (jsonObject.getString("Status").equals("0")) {
                        if (pageNo == 0)
                            dmrSummarryDataArrayList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            DMTNewSummaryResponse d = new Gson().fromJson(jsonObject.toString(), DMTNewSummaryResponse.class);
                            dmrSummarryDataArrayList.add(d);
                        }
                        // Page 0 builds a new adapter over the shared list, and later pages only
                        // signal that the list changed.
                        if (pageNo == 0) {
                            dmrSummarryAdapter = new DMTNewSummarryAdapter(dmrSummarryDataArrayList, getActivity());
                            recyclerView.setAdapter(dmrSummarryAdapter);
                        } else if (pageNo != 0) {
                            dmrSummarryAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    @Override
    public void onErrorResponseHandler(VolleyError error) {
        // Both spinners are hidden so a failed page load does not leave pdialog visible. The
        // timeout toast is shown for every kind of error.
        hud.dismiss();
        pdialog.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Connection Timeout Error !Connect After Some Time", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for connectivity changes on every resume and reports an offline
        // state at once.
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }
}
