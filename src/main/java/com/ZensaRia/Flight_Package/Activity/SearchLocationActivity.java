/*
 * Lets the user pick an airport by typing into a search field in the toolbar. It queries a remote
 * lookup as the text changes and hands the chosen airport back to the caller. The launching
 * intent's "type" extra decides which lookup the keystrokes go to: the value 11 selects the source
 * lookup and any other value selects the destination lookup. The other end of the trip, passed as
 * the "destination" or "source" extra, is sent with each query. bindView reads the saved
 * credentials and must run before any search. Each handled reply rebuilds the list adapter, and
 * tapping an entry sets RESULT_OK with "airPortName" and "airPortCode" extras and finishes.
 */
package com.ZensaRia.Flight_Package.Activity;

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

import com.ZensaRia.Flight_Package.Adapter.DestinationAdapter;
import com.ZensaRia.Flight_Package.Adapter.SourceAdapter;
import com.ZensaRia.Flight_Package.Utils.DestinationSelectedListner;
import com.ZensaRia.Flight_Package.Utils.SourceSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetDestinationListner;
import com.ZensaRia.Flight_Package.WebServices.APIServices.GetSourceListListner;
import com.ZensaRia.Flight_Package.WebServices.CallAPIService;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.DestinationRequestBean;
import com.ZensaRia.Flight_Package.WebServices.RequestBean.SourceRequestBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetDestinationResponseBean;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetSourceResponseBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchLocationActivity extends AppCompatActivity {

    private Context context;
    private EditText edtSearch;
    private ImageView imgSearch, img_back;
    private RecyclerView recyclerLocationList;

    private List<GetSourceResponseBean.GetSourceDetailBean.SourceBean> sourceList = new ArrayList<>();
    private List<GetDestinationResponseBean.GetDestinationDetailBean.DestinationBean>
            destinationList = new ArrayList<>();
    /**
     * Read from the "type" extra in bindView. The value 11 routes searches to searchSource, and
     * any other value, including the default 0, routes them to searchDestination.
     */
    private int type = 0;
    /**
     * Holds the trimmed text of the most recent edit. Callbacks compare their own query against
     * it, so a reply for "del" that arrives after the user has typed "delh" is dropped.
     */
    private String latestSearch;
    /**
     * bindView replaces both initial values with the stored "userId" and "password" entries, so
     * these values only last until bindView runs.
     */
    private String agentCode = "AGENT_CODE_PLACEHOLDER";
    private String password = "PASSWORD_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView must run after setContentView because it looks up the toolbar and list views.
        // It must also run before the watcher is attached, because the watcher reads type.
        setContentView(R.layout.activity_search_location);
        bindView();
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
                // A request goes out only once the trimmed text is at least 3 characters long, and
                // every later keystroke sends another one. Each handled success for the current
                // text installs a new adapter; responses for older text are ignored.
                latestSearch = s.toString().trim();
                // For example, "  de" trims to "de", which has 2 characters, so nothing is sent;
                // "del" triggers a request.
                if (s.toString().trim().length() >= 3) {
                    if (type == 11) {
                        searchSource(s.toString().trim());
                    } else {
                        searchDestination(s.toString().trim());
                    }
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

    /**
     * Builds the source-airport request and sends it through the shared API service. On a reply
     * for the still-current text it shows the matching airports, and otherwise it reports the
     * error in a snackbar.
     */
    private void searchSource(String search) {
        try {
            // Built as a JSON tree so that quotes in the search text cannot break the request
            JsonObject authenticate = new JsonObject();
            authenticate.addProperty("InterfaceCode", "1");
            authenticate.addProperty("InterfaceAuthKey", "INTERFACE_AUTH_KEY_PLACEHOLDER");
            authenticate.addProperty("AgentCode", String.valueOf(agentCode));
            authenticate.addProperty("Password", String.valueOf(password));
            JsonObject request = new JsonObject();
            request.add("Authenticate", authenticate);
            request.addProperty("source", search);
            // String.valueOf turns a missing extra into the text "null", so the property is sent
            // rather than left out.
            request.addProperty("destination", String.valueOf(getIntent().getStringExtra("destination")));
            Gson gson = new Gson();
            // Gson maps the tree onto SourceRequestBean, so the property names above must match
            // that bean's field names for their values to carry over.
            SourceRequestBean sourceRequestBean = gson.fromJson(request, SourceRequestBean.class);
            CallAPIService.getInstance().CAllSource(sourceRequestBean,
                    new GetSourceListListner() {
                        @Override
                        public void onSuccess(GetSourceResponseBean getSourceResponseBean) {
                            // Stale replies are discarded before any list or view is touched.
                            if (!search.equals(latestSearch)) {
                                return;
                            }
                            try {
                                if (getSourceResponseBean != null &&
                                        getSourceResponseBean.getGetSourceDetail() != null) {
                                    sourceList.clear();
                                    // From here the field refers to the response's own list rather
                                    // than the list it held before.
                                    sourceList = getSourceResponseBean.getGetSourceDetail().getSource();
                                    SourceAdapter sourceAdapter = new SourceAdapter(context, sourceList,
                                            new SourceSelectedListner() {
                                                @Override
                                                public void onSelected(GetSourceResponseBean.GetSourceDetailBean.SourceBean sourceBean) {
                                                    Intent i = new Intent();
                                                    i.putExtra("airPortName", sourceBean.getAirportName());
                                                    i.putExtra("airPortCode", sourceBean.getAirportCode());
                                                    setResult(RESULT_OK, i);
                                                    finish();
                                                }
                                            });
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                    recyclerLocationList.setHasFixedSize(true);
                                    recyclerLocationList.setLayoutManager(linearLayoutManager);
                                    recyclerLocationList.setAdapter(sourceAdapter);
                                } else {

                                    // The two error shapes are checked in turn. When both carry a
                                    // description, the nested ErrorResponse one wins because it is
                                    // assigned last; when neither does, the snackbar shows an
                                    // empty message.
                                    String errorString = "";
                                    if (getSourceResponseBean != null && getSourceResponseBean.getError() != null &&
                                            getSourceResponseBean.getError().getErrorDescription() != null) {
                                        errorString = getSourceResponseBean.getError().getErrorDescription();
                                    }

                                    if (getSourceResponseBean != null && getSourceResponseBean.getErrorResponse() != null &&
                                            getSourceResponseBean.getErrorResponse().getErrorResponse() != null &&
                                            getSourceResponseBean.getErrorResponse().getErrorResponse() != null &&
                                            getSourceResponseBean.getErrorResponse().getErrorResponse().getError() != null &&
                                            getSourceResponseBean.getErrorResponse().getErrorResponse().getError().getErrorDescription() != null) {
                                        errorString = getSourceResponseBean.getErrorResponse().
                                                getErrorResponse().getError().getErrorDescription();
                                    }
                                    showSnackBar(errorString);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String str_error) {
                            // Transport failures are shown even when their query is no longer
                            // current, unlike successful replies.
                            showSnackBar(str_error);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does the same as searchSource for the destination lookup, but fills DestinationRequestBean
     * through setters. It passes the intent's "source" extra as it is, so a missing extra stays
     * null.
     */
    private void searchDestination(String search) {
        try {
            DestinationRequestBean destinationRequestBean = new DestinationRequestBean();
            DestinationRequestBean.AuthenticateBean authenticateBean =
                    new DestinationRequestBean.AuthenticateBean();
            authenticateBean.setAgentCode(agentCode);
            authenticateBean.setPassword(password);
            authenticateBean.setInterfaceCode("1");
            authenticateBean.setInterfaceAuthKey("INTERFACE_AUTH_KEY_PLACEHOLDER");
            destinationRequestBean.setAuthenticate(authenticateBean);
            destinationRequestBean.setDestination(search);
            destinationRequestBean.setSource(getIntent().getStringExtra("source"));

            CallAPIService.getInstance().CAllDestination(destinationRequestBean,
                    new GetDestinationListner() {
                        @Override
                        public void onSuccess(GetDestinationResponseBean getDestinationResponseBean) {
                            if (!search.equals(latestSearch)) {
                                return;
                            }
                            try {
                                if (getDestinationResponseBean != null && getDestinationResponseBean.getGetDestinationDetail() != null) {
                                    destinationList = getDestinationResponseBean.getGetDestinationDetail().getDestination();
                                    // Unlike the source adapter, this adapter is built without a
                                    // context.
                                    DestinationAdapter destinationAdapter = new DestinationAdapter(destinationList,
                                            new DestinationSelectedListner() {
                                                @Override
                                                public void onSelected(GetDestinationResponseBean.GetDestinationDetailBean.DestinationBean destinationBean) {
                                                    Intent i = new Intent();
                                                    i.putExtra("airPortName", destinationBean.getAirportName());
                                                    i.putExtra("airPortCode", destinationBean.getAirportCode());
                                                    setResult(RESULT_OK, i);
                                                    finish();
                                                }
                                            });
                                    // Every handled reply sets a fresh layout manager and adapter,
                                    // which replace whatever the list showed before.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                    recyclerLocationList.setHasFixedSize(true);
                                    recyclerLocationList.setLayoutManager(linearLayoutManager);
                                    recyclerLocationList.setAdapter(destinationAdapter);
                                } else {

                                    String errorString = "";
                                    if (getDestinationResponseBean != null && getDestinationResponseBean.getError() != null && getDestinationResponseBean.getError().getErrorDescription() != null) {
                                        errorString = getDestinationResponseBean.getError().getErrorDescription();
                                    }

                                    if (getDestinationResponseBean != null && getDestinationResponseBean.getErrorResponse() != null && getDestinationResponseBean.getErrorResponse().getErrorResponse() != null && getDestinationResponseBean.getErrorResponse().getErrorResponse() != null && getDestinationResponseBean.getErrorResponse().getErrorResponse().getError() != null && getDestinationResponseBean.getErrorResponse().getErrorResponse().getError().getErrorDescription() != null) {
                                        errorString = getDestinationResponseBean.getErrorResponse().getErrorResponse().getError().getErrorDescription();
                                    }
                                    showSnackBar(errorString);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String str_error) {
                            showSnackBar(str_error);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the saved user credentials, looks up the views and reads the search type. onCreate
     * relies on all three before it attaches the text watcher.
     */
    private void bindView() {
        context = this;
        PrefManager prefManager = new PrefManager(this);
        HashMap<String, String> user = prefManager.getUserDetails();
        // Both fields take whatever the stored map holds under these keys, or null if a key is
        // absent.
        agentCode = user.get("userId");
        password = user.get("password");

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // The search field and the two icons live inside the toolbar layout, so they are looked up
        // on the toolbar rather than on the activity.
        edtSearch = toolbar.findViewById(R.id.edtSearch);
        imgSearch = toolbar.findViewById(R.id.imgSearch);
        img_back = toolbar.findViewById(R.id.img_back);

        recyclerLocationList = findViewById(R.id.recyclerLocationList);
        // A missing "type" extra yields 0, which routes searches to the destination lookup.
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * The snackbar is anchored to the content root. Any exception from building or showing it is
     * printed and swallowed, so a failed message cannot break the search callbacks.
     */
    private void showSnackBar(String txt_msg) {
        try {
            Snackbar.make(findViewById(android.R.id.content), txt_msg,
                    Snackbar.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
