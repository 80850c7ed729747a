/*
 * Loads the KYC documents the server lists as required for one PAN and outlet, and lets the user
 * pick one to upload. onCreateView runs bindView first, which reads the stored credentials, the
 * panNumber and outletId arguments, and creates the progress dialog. onResume then calls
 * callAPIDoc, so every return to the foreground triggers a fresh fetch. The response goes to
 * bindRecyclerView, which shows either the rows or the not-available text. A tapped row opens
 * DocUploadActivity with the document id and title once camera permission is held.
 */
package com.ZensaRia.UPI.Fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Dialogs.DialogUtils;
import com.ZensaRia.R;
import com.ZensaRia.UPI.Adapter.KYCDocListAdapter;
import com.ZensaRia.UPI.DocUploadActivity;
import com.ZensaRia.UPI.WebService.CallAPIService;
import com.ZensaRia.UPI.WebService.ResponseBean.GetKYCDocResponseBean;
import com.ZensaRia.UPI.WebService.ServiceListner.GetKycDocListner;
import com.ZensaRia.UPI.WebService.ServiceListner.KYCDocSelectedListner;
import com.ZensaRia.Utils.PrefManager;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class UploadKYCFragment extends Fragment {

    /**
     * Read from PrefManager in bindView and sent with every GETKYCDOC request.
     */
    private String userId, password;
    private RecyclerView recyKYCDoc;
    private Context context;
    /**
     * Taken from the fragment arguments, sent to the server, and passed on as extras to
     * DocUploadActivity.
     */
    private String panNumber, outletId;
    /**
     * Created in bindView, shown when a fetch starts, and dismissed in both the success and
     * failure callbacks.
     */
    private ProgressDialog dialog;
    /**
     * Rebuilt on each non-empty result and set to null when the required list is empty.
     */
    KYCDocListAdapter adapter;
    private TextView txtNotAvaialble;

    public UploadKYCFragment() {
        // Required empty public constructor
    }

    public static UploadKYCFragment newInstance(String param1, String param2) {
        UploadKYCFragment fragment = new UploadKYCFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_upload_k_y_c, container, false);
        // Must run before onResume, because callAPIDoc relies on the dialog, views and ids set
        // here.
        bindView(v);
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-fetching on every resume means the list is requested again after DocUploadActivity
        // closes and this fragment comes back to the foreground.
        callAPIDoc();
    }

    private void callAPIDoc() {
        try {
            dialog.show();
            JSONObject j = new JSONObject();
            j.put("MethodName", "GETKYCDOC");
            j.put("PanNo", panNumber);
            j.put("Outletid", outletId);
            j.put("UserID", userId);
            j.put("Password", password);
            HashMap<String, String> hashMap = new HashMap<>();
            // The whole JSON text travels as a single value under the key Request rather than as
            // separate form fields.
            hashMap.put("Request", j.toString());
            CallAPIService.getInstance().getKYCDoc(hashMap, new GetKycDocListner() {
                @Override
                public void onSuccess(Call<GetKYCDocResponseBean> call, Response<GetKYCDocResponseBean> response) {
                    dialog.dismiss();

                    // Retrofit gives a null body for non-2xx HTTP statuses; in that case the views
                    // keep their previous state and no message is shown.
                    if (response != null && response.body() != null) {
                        // Only statuscode TXN, in any letter case, counts as success; any other
                        // code hides the list, shows the not-available text, and shows the
                        // server's status text.
                        if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                            // Each inner list is one document row handed to the adapter.
                            bindRecyclerView(response.body().getData().getREQUIRED());
                            recyKYCDoc.setVisibility(View.VISIBLE);
                        } else {
                            txtNotAvaialble.setVisibility(View.VISIBLE);
                            recyKYCDoc.setVisibility(View.GONE);
                            showSnackbar(response.body().getStatus());
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetKYCDocResponseBean> call, Throwable t) {
                    dialog.dismiss();
                    // Covers network errors, timeouts and body conversion failures; whatever list
                    // was shown before stays on screen.
                    showSnackbar(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On an empty list the adapter field is cleared and the list is detached from any adapter
     * an earlier fetch attached.
     */
    private void bindRecyclerView(List<List<String>> required) {
        if (required.size() > 0) {
            txtNotAvaialble.setVisibility(View.GONE);
            // A new layout manager is set on every non-empty bind, replacing the one from an
            // earlier fetch.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyKYCDoc.setLayoutManager(layoutManager);
            adapter = new KYCDocListAdapter(required, new KYCDocSelectedListner() {
                @Override
                public void seleted(String docId, String title) {
                    if (checkPermission()){
                        // The receiving activity reads these exact keys; the outlet extra is
                        // outletid in lower case, while the argument read in bindView is outletId.
                        Intent intent = new Intent(context, DocUploadActivity.class);
                        intent.putExtra("panNumber", panNumber);
                        intent.putExtra("outletid", outletId);
                        intent.putExtra("docID", docId);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }

                }
            });
        } else {
            txtNotAvaialble.setVisibility(View.VISIBLE);
            adapter = null;
            recyKYCDoc.setAdapter(null);
        }

        // Only the non-empty branch reaches this point with an adapter, so the list is attached
        // and refreshed only there.
        if (adapter != null) {
            recyKYCDoc.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    // Requests the camera permission when missing; the upload screen opens only once it is granted
    private boolean checkPermission() {
        // Request code 150 identifies this request in the permission result callback.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)==PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 150);
            return false;
        }
        return true;
    }

    private void bindView(View v) {
        // The hosting activity serves as the context for preferences, the layout manager, the
        // dialog and the upload intent.
        context = getActivity();
        PrefManager prf = new PrefManager(getActivity());
        HashMap<String, String> hash = prf.getUserDetails();
        userId = hash.get("userId");
        password = hash.get("password");

        recyKYCDoc = v.findViewById(R.id.recyKYCDoc);
        txtNotAvaialble = v.findViewById(R.id.txtNotAvaialble);

        dialog = DialogUtils.progressDialog(context, "Loading.....");
        Bundle bundle = new Bundle();
        // getArguments must be non-null and carry panNumber and outletId; without a bundle the
        // next line throws, and missing keys leave the fields null.
        bundle = getArguments();
        panNumber = bundle.getString("panNumber");
        outletId = bundle.getString("outletId");
    }

    private void showSnackbar(String msg) {
        try {
            // Attaches to the activity's content view; any exception, such as a null activity
            // after detach, is printed instead of crashing the callback.
            Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }
}
