package com.ZensaRia.Utils;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Controller.AppController;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the activities that talk to the backend through Volley: execute() posts a form, and the
 * reply comes back on the main thread to onResponseHandler (or onErrorHandler) with the same tag.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Sends params as form fields. A url starting with '/' is taken on
     * AppController.domainName_base_retrofit. The request is sent once (no retry) and waits up to
     * 60 s, like the Retrofit clients.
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
                onErrorHandler(error, tag);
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

    public abstract void onErrorHandler(VolleyError error, String tag);
}
