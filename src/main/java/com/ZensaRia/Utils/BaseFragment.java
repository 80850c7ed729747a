package com.ZensaRia.Utils;

import androidx.fragment.app.Fragment;

import com.ZensaRia.Controller.AppController;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment twin of BaseActivity: execute() posts a form through Volley, and the reply comes
 * back on the main thread to onResponseHandler with the same tag, or to onErrorResponseHandler.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Sends params as form fields. A url starting with '/' is taken on
     * AppController.domainName_base_retrofit. Sent once (no retry), waiting up to 60 s.
     */
    public void execute(int method, String url, final HashMap<String, String> params, final String tag) {
        if (url.startsWith("/")) {
            url = AppController.domainName_base_retrofit + url;
        }
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onResponseHandler(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onErrorResponseHandler(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, tag);
    }

    public abstract void onResponseHandler(String response, String tag);

    public abstract void onErrorResponseHandler(VolleyError error);
}
