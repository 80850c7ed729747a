/*
 * Hosts a shop area that shows a login form or, once a shop session exists, a WebView that signs
 * in through URL parameters. onCreateView picks the mode from isLoggedInMLM. The login button
 * builds a GetLoginDetails JSON request with the entered id, password and device IP address and
 * sends it through BaseFragment.execute with the tag "getLogin". On status "0", onResponseHandler
 * stores the returned member details and loads the WebView. The logout text clears that session
 * and shows the form again.
 */
package com.ZensaRia.MainFragment;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ZensaRia.R;
import com.ZensaRia.Utils.BaseFragment;
import com.ZensaRia.Utils.PrefManager;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingFragment extends BaseFragment {

    private WebView webView;
    private String url = "";
    private ProgressDialog progressDialog;

    private LinearLayout ll_main_shopring;
    private String UserName,Pass;
    private HashMap<String,String> params;
    private Button login_btn;
    private KProgressHUD hud;
    private EditText editUserName,editUserPass;private TextView forgot;
    private TextView txtLogout;
    PrefManager prefManager;
    private String ipAddress;
    private String imei_number;
    String UserId,Password;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shopping, container, false);

        // bindView must run first: it creates prefManager, which is used just below, and the views
        // whose visibility is switched.
        bindView(v);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");

        // Each branch sets all three views, so the form and the WebView are never visible
        // together.
        if (prefManager.isLoggedInMLM()){
            webView.setVisibility(View.VISIBLE);
            ll_main_shopring.setVisibility(View.GONE);
            txtLogout.setVisibility(View.VISIBLE);
            loadViewView();
        }else {
            webView.setVisibility(View.GONE);
            ll_main_shopring.setVisibility(View.VISIBLE);
            txtLogout.setVisibility(View.GONE);
        }


        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read when the button is clicked and stored in fields, which the
                // validators and the later response handler also read.
                UserName = editUserName.getText().toString();
                Pass = editUserPass.getText().toString();

                JSONObject jo = new JSONObject();
                try {
                    jo.put("MethodName","GetLoginDetails");
                    jo.put("UserID",UserName);
                    jo.put("Password",Pass);
                    jo.put("IPAddress",ipAddress);
                    jo.put("AppType","B2B");

                    params = new HashMap<>();
                    params.put("Request",jo.toString());

                    // the request holds the password, so only the user id is logged
                    Log.d("GetLoginDetails","UserID=" + UserName);
                }catch (JSONException e){
                    e.printStackTrace();
                }

                // The && operator stops after a blank user id, so only the user-id field shows an
                // error and the password is not checked.
                if (validateMobile() &&
                        validatePass()){

                    hud.show();
                    // onResponseHandler acts only when its url argument equals the "getLogin" tag.
                    execute(1,"https://shopservice.example//api/testing/AndroidServices_Testing.aspx?", params,"getLogin");
                }
            }
        });
        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out only hides the WebView; its page stays loaded until loadViewView
                // runs again.
                prefManager.clearSessionMLM();
                ll_main_shopring.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                txtLogout.setVisibility(View.GONE);
            }
        });

        return v;
    }

    private void bindView(View v) {

        prefManager = new PrefManager(getActivity());
        webView = v.findViewById(R.id.webView);
        login_btn = v.findViewById(R.id.login);
        editUserName = v.findViewById(R.id.input_username);
        editUserPass = v.findViewById(R.id.input_pass);
        forgot = v.findViewById(R.id.forgot_pass);
        txtLogout = v.findViewById(R.id.txtLogout);

        ll_main_shopring = v.findViewById(R.id.ll_main_shopping);

        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);


        // The address is looked up once, reused in the request and the stored session, and is null
        // when no non-loopback address exists.
        ipAddress = getMobileIPAddress();

    }

    private boolean validatePass() {
        if (!TextUtils.isEmpty(Pass)) {
            return true;
        } else {
            editUserPass.setError("Password can't be blank");
            return false;
        }
    }

    private boolean validateMobile() {
        if (!TextUtils.isEmpty(UserName)) {
            return true;
        } else {
            editUserName.setError("Register MemberID can't be blank");
            return false;
        }
    }




    /**
     * Walks each network interface and its addresses in enumeration order and returns the first
     * address that is not loopback, which may be IPv6; on a SocketException it logs and returns
     * null.
     */
    public String getMobileIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("IP Address", "Exception in Get IP Address: " + ex.toString());

        }
        return null;
    }

    @Override
    public void onResponseHandler(String response, String url) {
        // The HUD is dismissed before parsing so the spinner closes even when the reply cannot be
        // parsed.
        hud.dismiss();
        Log.d("Login response", response);
        if (url.equals("getLogin")){
            try {
                // The reply must be a JSON array whose first object holds Status; any other shape
                // throws and ends in the generic failure snackbar.
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // Status "0" is treated as success, and the entered user name and password are
                // stored so that loadViewView can read them back; any other status shows the
                // server's "Error Description".
                if (jsonObject.getString("Status").equals("0")){
                    prefManager.createUserDetailsMLM(jsonObject.getString("Name"),
                            jsonObject.getString("Mobile"),
                            "",
                            jsonObject.getString("MemberID"),jsonObject.getString("Email"),"","",UserName,Pass,"",ipAddress,imei_number
                            ,"");
                    loadViewView();

                    webView.setVisibility(View.VISIBLE);
                    ll_main_shopring.setVisibility(View.GONE);
                    txtLogout.setVisibility(View.VISIBLE);
                }else{
                    showSnackBar(jsonObject.getString("Error Description"));
                }

            }catch (Exception e){
                e.printStackTrace();
                showSnackBar("Login failed, please try again");
            }
        }




    }

    /**
     * Reads the stored shop user id and password, and returns early unless both are non-empty.
     * Otherwise it enables JavaScript and loads the shop page with both values as query
     * parameters.
     */
    private void loadViewView() {
        HashMap<String, String> user = prefManager.getUserDetailsMLM();
        UserId = user.get("userId");
        Password = user.get("password");

        if (UserId==null || UserId.isEmpty() || Password==null || Password.isEmpty()){
            return;
        }
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Uri.encode escapes reserved characters, so a password such as "a&b" is sent as "a%26b"
        // and does not split the query.
        url = "https://shopservice.example//ShoppingDefault.aspx?UserId="+Uri.encode(UserId)+"&Password="+Uri.encode(Password);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after each page load and dismisses the progress dialog.
                progressDialog.dismiss();
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onErrorResponseHandler(VolleyError error) {
        // On a network error only the spinner is dismissed; no message is shown and the form stays
        // as it was.
        hud.dismiss();
    }

    private void showSnackBar(String response) {
        // getActivity must be non-null here, so this needs the fragment to still be attached when
        // a reply arrives.
        Snackbar.make(getActivity().findViewById(android.R.id.content), response, Snackbar.LENGTH_LONG).show();
    }





}
