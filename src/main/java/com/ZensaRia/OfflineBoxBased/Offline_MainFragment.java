/*
 * Fetches a list of offline service boxes from a remote call, shows them in a two-column grid, and
 * opens a tapped box according to its type ID. onCreateView inflates the layout, bindView builds
 * the progress HUD and finds the RecyclerView, and then CallAPIService sends the request. Its
 * callback dismisses the HUD and either hands a non-empty list to bindAdapter or shows a toast.
 * bindView must run before CallAPIService, because the request and its callbacks use hud and the
 * result is bound into rcy_offline.
 */
package com.ZensaRia.OfflineBoxBased;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.OfflineBoxBased.Adapter.OfflineListAdapter;
import com.ZensaRia.OfflineBoxBased.WebService.CallAPIService;
import com.ZensaRia.OfflineBoxBased.WebService.Listner.GetOfflineServiceListner;
import com.ZensaRia.OfflineBoxBased.WebService.Listner.ServiceSelectedListner;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineResponseBean;
import com.ZensaRia.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Offline_MainFragment extends Fragment {

    private KProgressHUD hud;

    private RecyclerView rcy_offline;

    /**
     * Both parameters are ignored; each call returns a new fragment with no arguments set.
     */
    public static Offline_MainFragment newInstance(String param1, String param2) {
        return new Offline_MainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Bundle is discarded, so no arguments are actually read.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_offline__main, container, false);
        bindView(view);
        CallAPIService();
        return view;
    }

    private void CallAPIService() {
        try {
            // The body is a map with one key, "Request", whose value is the JSON string
            // {"MethodName":"getofflineservice"}.
            hud.show();

            JSONObject outerRequestObj = new JSONObject();
            outerRequestObj.put("MethodName", "getofflineservice");

            HashMap<String, String> requestMap = new HashMap<>();

            requestMap.put("Request", outerRequestObj.toString());

            CallAPIService.getInstance().getOffline(requestMap, new GetOfflineServiceListner() {
                @Override
                public void onSuccess(Call<List<GetOfflineResponseBean>> call, Response<List<GetOfflineResponseBean>> response) {
                    hud.dismiss();
                    // A null response, a null body or an empty list all lead to the "Not
                    // available" toast instead of an empty grid.
                    if (response != null && response.body() != null && response.body().size() > 0) {
                        bindAdapter(response.body());
                    } else {
                        showToast("Not available");
                    }
                }

                @Override
                public void onFailure(Call<List<GetOfflineResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    // The toast text is the throwable's message, which can be null.
                    showToast(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindAdapter(List<GetOfflineResponseBean> responseBeanList) {
        try {
            OfflineListAdapter offlineAdapter = new OfflineListAdapter(getActivity(), responseBeanList, new ServiceSelectedListner() {
                @Override
                public void onSelected(int pos) {
                    try {
                        if (responseBeanList.get(pos).getTypeID() == 1) {
                            String jsonStringObj = responseBeanList.get(pos).getBoxProperty();
                            String link = new JSONArray(jsonStringObj).getJSONObject(0).getString("Link");
                            String url = link;
                            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                                url = "http://" + link;
                            }

                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browserIntent);
                        } else if (responseBeanList.get(pos).getTypeID() == 2) {
                            // Types 2 and 3 both start Offline_FragmentsActivity with the whole
                            // bean as "data" and the type ID as "frgType". The Serializable cast
                            // means the bean class must implement it. Any other type ID does
                            // nothing.
                            Intent i = new Intent(getActivity(), Offline_FragmentsActivity.class);
                            i.putExtra("data", (Serializable) responseBeanList.get(pos));
                            i.putExtra("frgType", 2);
                            startActivity(i);
                        } else if (responseBeanList.get(pos).getTypeID() == 3) {
                            Intent i = new Intent(getActivity(), Offline_FragmentsActivity.class);
                            i.putExtra("data", (Serializable) responseBeanList.get(pos));
                            i.putExtra("frgType", 3);
                            startActivity(i);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // The layout manager and adapter are set each time a non-empty result arrives.
            rcy_offline.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rcy_offline.setAdapter(offlineAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showToast(String message) {
        // The callback can arrive after the fragment has detached, when getActivity returns null,
        // so the toast is skipped.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void bindView(View view) {
        // The HUD is only created here; CallAPIService shows it and both callbacks dismiss it.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setMaxProgress(100);
        hud.setProgress(90);

        rcy_offline = view.findViewById(R.id.rcy_offline);
    }
}
