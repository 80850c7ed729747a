/*
 * Lets the user type a place name and searches the server once the trimmed text is at least three
 * characters long; the matches appear in a list. Choosing a match returns it to the calling screen
 * through setResult and closes this screen. The launching intent's resultCode extra, read in
 * bindView, chooses both the search hint and the server method: 12122 and 12123 query
 * getsourcecitylist, and 12121 queries getdestinationcitylist filtered by an "origion" extra.
 * Credentials come from the static UserID and Password on AppController.
 */
package com.ZensaRia.Cab_package.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Cab_package.Adapter.LocationAdatper;
import com.ZensaRia.Cab_package.Utils.LocationSelectedListner;
import com.ZensaRia.Cab_package.WebService.CallApiService;
import com.ZensaRia.Cab_package.WebService.Listner.GetRountTripListner;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetRoundTripResponseBean;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SearchLocationActivity extends AppCompatActivity {
    private Context context;
    private EditText edtSearch;
    private ImageView imgSearch, img_back;
    private RecyclerView recyclerLocationList;

    /**
     * These codes are compared with the "resultCode" intent extra, so they must match the values
     * the caller sends.
     */
    private int resultPickUP = 12122;
    private int resultDrop = 12121;
    private int resultSource = 12123;
    private List<GetRoundTripResponseBean.DataBean> cityList = new ArrayList<>();
    /**
     * Stays 0 when the extra is absent; then no branch matches, the hint is left unset and the
     * request carries no MethodName.
     */
    int getResultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        bindView();
        // Focuses the search box as soon as the screen opens.
        edtSearch.requestFocus();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves at least three trimmed characters sends a new request.
                // Typing "Pune" therefore sends one request for "Pun" and another for "Pune". Each
                // successful reply replaces the adapter, so the list shows whichever reply arrives
                // last.
                if (s.toString().trim().length() >= 3) {
                    searchAction(s.toString().trim());
                }
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void searchAction(String search) {
        try {
            JSONObject JSONRequest = new JSONObject();
            JSONRequest.put("UserID", AppController.UserID);
            JSONRequest.put("Password", AppController.Password);
            if (getResultCode == resultPickUP) {
                JSONRequest.put("Search", search);
                JSONRequest.put("MethodName", "getsourcecitylist");

            } else if (getResultCode == resultDrop) {
                // A missing "origion" extra becomes an empty string, so OriginSearch is always
                // present in destination searches.
                String origionName = getIntent().getStringExtra("origion");
                origionName = origionName == null ? "" : origionName;
                JSONRequest.put("DestinationSearch", search);
                JSONRequest.put("OriginSearch", origionName);
                JSONRequest.put("MethodName", "getdestinationcitylist");
            } else if (getResultCode == resultSource) {
                JSONRequest.put("Search", search);
                JSONRequest.put("MethodName", "getsourcecitylist");

            }


            HashMap<String, String> body = new HashMap<>();
            body.put("Request", JSONRequest.toString());
            // Runs asynchronously; results appear only when the callback fires.
            CallApiService.getInstance().Call_RoundTrip(context, body, new GetRountTripListner() {
                @Override
                public void onSuccess(Response<GetRoundTripResponseBean> result) {
                    try {
                        if (result != null) {
                            if (result.body() != null) {
                                // "TXN", compared case-insensitively, is treated as success; any
                                // other code shows the reply's status text in a snackbar.
                                if (result.body().getStatuscode().equalsIgnoreCase("TXN")) {

                                    cityList = result.body().getData();
                                    LocationAdatper adatper = new LocationAdatper(context, cityList, new LocationSelectedListner() {
                                        @Override
                                        public void onSelected(GetRoundTripResponseBean.DataBean data) {
                                            // The chosen entry goes back to the caller's
                                            // onActivityResult as extras; setResult must come
                                            // before finish for the caller to receive RESULT_OK.
                                            Intent intent = new Intent();
                                            intent.putExtra("name", data.getName());
                                            intent.putExtra("id", data.getName());
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                                    // The layout manager and adapter are attached again on every
                                    // successful reply rather than once in bindView.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                    recyclerLocationList.setHasFixedSize(true);
                                    recyclerLocationList.setLayoutManager(linearLayoutManager);
                                    recyclerLocationList.setAdapter(adatper);


                                } else {
                                    showSnackBar(result.body().getStatus());
                                }

                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetRoundTripResponseBean> result, Throwable t) {
                    // Network or parse failures show only the throwable's message; the current
                    // list is left as it is.
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {
        context = this;
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        edtSearch = toolbar.findViewById(R.id.edtSearch);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        img_back = toolbar.findViewById(R.id.img_back);
        recyclerLocationList = findViewById(R.id.recyclerLocationList);
        // Read before the hint is chosen and reused by every later search request.
        getResultCode = getIntent().getIntExtra("resultCode", 0);
        if (getResultCode == resultPickUP) {
            edtSearch.setHint("PickUp Location");

        } else if (getResultCode == resultDrop) {

            edtSearch.setHint("Drop Location");
        } else if (getResultCode == resultSource) {
            edtSearch.setHint("Source City");
        }


    }

    /**
     * Shows a long snackbar on the root content view; any exception it throws is printed and not
     * rethrown.
     */
    private void showSnackBar(String message) {
        try {
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
