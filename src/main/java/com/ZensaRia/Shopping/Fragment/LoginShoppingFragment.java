/*
 * Shows a login dialog that takes a user ID and password, checks that neither is blank, and posts
 * them through CallApiService as a JSON string under the form field "Request", with MethodName
 * "checkvalid". bindView must run before the click handler is set, because it looks up the views
 * and builds the progress HUD. The handler shows that HUD before the call, and both callbacks
 * dismiss it. A reply whose status code is "TXN" and whose data list is non-empty becomes the
 * stored login bean, and the optional OnClickListner is told true before the dialog closes. Any
 * other status code shows the server's status text in a Snackbar.
 */
package com.ZensaRia.Shopping.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.WebService.CallApiService;
import com.ZensaRia.Shopping.WebService.Listner.GetLoginListner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetMLMLoginResponseBean;
import com.ZensaRia.Shopping.utils.OnClickListner;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginShoppingFragment extends DialogFragment {
    private EditText edt_userName, edt_Password;
    private TextInputLayout textlayout_username, textlayout_pass;
    private TextView forgot;
    private Button login_btn;
    /**
     * Optional callback, set only by the one-argument constructor; when it is null, a successful
     * login still stores the bean and closes the dialog but notifies no one.
     */
    private OnClickListner onDialogClickListner;
    Context context;
    private KProgressHUD hud;

    /**
     * Leaves the listener null, so a fragment created through this constructor (as the framework
     * does when it re-creates fragments) reports nothing on success.
     */
    public LoginShoppingFragment() {
    }

    public LoginShoppingFragment(OnClickListner onDialogClickListner) {
        this.onDialogClickListner = onDialogClickListner;
    }

    /**
     * The page argument is ignored; only the listener reaches the new fragment.
     */
    public static LoginShoppingFragment newInstance(int page, OnClickListner onDialogClickListner) {

        return new LoginShoppingFragment(onDialogClickListner);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_shopping, container, false);
        // Must precede the listener setup below, since login_btn, the edit texts and hud are null
        // until bindView assigns them.
        bindView(view);

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time. The user name is trimmed only for the blank check
                // in validateMobile, so surrounding spaces are sent as typed.
                String userName = edt_userName.getText().toString();
                String paswrod = edt_Password.getText().toString();
                // Built before validation, e.g.
                // {"MethodName":"checkvalid","username":"u1","password":"p1"}, then sent as the
                // single form field Request.
                JSONObject request = new JSONObject();
                try {
                    request.put("MethodName", "checkvalid");
                    request.put("username", userName);
                    request.put("password", paswrod);


                    HashMap<String, String> map = new HashMap<>();
                    map.put("Request", request.toString());
                    // The password is checked only after the user name passes, so with both fields
                    // blank only the user-name field shows an error.
                    if (validateMobile()) {
                        if (validatePass()) {
                            hud.show();
                            CallApiService.getInstance().Call_Login(
                                    context, map, new GetLoginListner() {
                                        @Override
                                        public void onSuccess(Response<GetMLMLoginResponseBean> response) {
                                            hud.dismiss();
                                            if (response != null) {
                                                try {
                                                    if (response.body() != null) {
                                                        // The comparison is case-sensitive here, unlike
                                                        // equalsIgnoreCase in ShoppingMainFragment. A "TXN"
                                                        // reply with null or empty data does nothing
                                                        // visible: the HUD is already gone and the dialog
                                                        // stays open.
                                                        if (response.body().getStatuscode().equals("TXN")) {
                                                            if (response.body().getData() != null) {
                                                                if (response.body().getData().size() > 0) {
                                                                    GetMLMLoginResponseBean bean = response.body();
                                                                    // The stored user ID and password are the strings
                                                                    // that were sent in the request.
                                                                    bean.setUserID(userName);
                                                                    bean.setPassword(paswrod);
                                                                    bean.setLogin(true);
                                                                    // Publishes the bean through a static field,
                                                                    // replacing any earlier login, before the listener
                                                                    // is called and the dialog closes.
                                                                    AppController.loginResponseBean = bean;
                                                                    if (onDialogClickListner != null) {
                                                                        onDialogClickListner.onClick(true);
                                                                    }
                                                                    getDialog().dismiss();

                                                                }
                                                            }
                                                        } else {
                                                            showSnackBAr(response.body().getStatus());
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // Any exception in the body checks, for example a
                                                    // null status code, is only printed, and the user
                                                    // sees no message.
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<GetMLMLoginResponseBean> call, Throwable t) {
                                            hud.dismiss();
                                            call.cancel();
                                            // Shows a fixed message instead of the Throwable's
                                            // text, unlike the failure handlers in
                                            // ShoppingMainFragment.
                                            showSnackBAr("Server Issue");
                                        }
                                    });
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    private void bindView(View view) {
        context = getActivity();
        textlayout_username = view.findViewById(R.id.textlayout_username);
        textlayout_pass = view.findViewById(R.id.textlayout_pass);
        // Set in code, so it overrides any hint given for this field in the layout.
        textlayout_username.setHint("Enter UserID");

        edt_userName = view.findViewById(R.id.input_username);
        edt_Password = view.findViewById(R.id.input_pass);
        login_btn = view.findViewById(R.id.login);


        forgot = view.findViewById(R.id.forgot_pass);


        // Indeterminate spinner labelled "Please wait". It is created once per view and reused for
        // every login attempt.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
    }

    private boolean validatePass() {
        // The password is not trimmed, so a password made only of spaces passes this check.
        if (!TextUtils.isEmpty(edt_Password.getText().toString())) {
            return true;
        } else {
            edt_Password.setError("Password can't be blank");
            return false;
        }
    }

    private boolean validateMobile() {
        // Trimmed before the test, so an entry of "   " counts as blank and gets the error text.
        if (!TextUtils.isEmpty(edt_userName.getText().toString().trim())) {
            return true;
        } else {
            edt_userName.setError("Register Mobile can't be blank");
            return false;
        }
    }


    private void showSnackBAr(String message) {
        try {
            // Attaches to the activity's content view; if getActivity() is null, for example after
            // the dialog is detached, the exception is caught and printed.
            Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


}
