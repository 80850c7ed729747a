/*
 * Shows a dialog form for adding or updating an address and submits it to the shopping web
 * service. bindView runs first: it wires the views, creates the progress HUD and reads the
 * arguments bundle, whose "type" picks the mode (1 prefills the fields for an update, 2 adds).
 * getState then loads the states into a spinner, and choosing a state loads that state's cities
 * into the second spinner. The submit button validates the form and sends addaddress or
 * editaddress through CallApiService. On a successful reply it notifies the listener with true and
 * closes the dialog.
 */
package com.ZensaRia.Shopping.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.WebService.CallApiService;
import com.ZensaRia.Shopping.WebService.Listner.GetCitylistner;
import com.ZensaRia.Shopping.WebService.Listner.GetLoginListner;
import com.ZensaRia.Shopping.WebService.Listner.GetStateFetchlistner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetCityResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetMLMLoginResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetStateResponseBean;
import com.ZensaRia.Shopping.utils.OnClickListner;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AddEditAddressFragment extends DialogFragment {
    private TextView forgot;
    private EditText input_MobileNo,input_FirstName,input_LastName,
    input_Address,input_LandMark,input_PinCode,input_Email;
    private TextView txtAddresTL;
    private Button btn_login;
    Bundle bundle;
    private MaterialSpinner spin_city,spin_state;
    /**
     * Both lists hold server data in the same order as the spinner items that follow the hint, so
     * spinner index i maps to element i-1.
     */
    private List<GetStateResponseBean.DataBean> stateBean=new ArrayList<>();
    private List<GetCityResponseBean.DataBean> cityBean=new ArrayList<>();
    /**
     * Receives onClick(true) after a successful save; it is null when the no-argument constructor
     * is used, which is why it is null-checked before use.
     */
    private OnClickListner onDialogClickListner;
    Context context;
    /**
     * Mode read from the "type" argument: 1 edits, 2 adds; it stays 0 when no arguments were
     * given, and then the request carries no MethodName.
     */
    private int fragType=0;

    public AddEditAddressFragment() {
    }

    public AddEditAddressFragment(OnClickListner listner) {
        this.onDialogClickListner=listner;
    }

    /**
     * The fragment's mode comes only from the "type" key inside data, which bindView reads later;
     * data also carries the prefill values and the AddressID for edits.
     */
    public static AddEditAddressFragment newInstance(int type,Bundle data,OnClickListner listner) {
        AddEditAddressFragment dialogFragment = new AddEditAddressFragment(listner);
        dialogFragment.setArguments(data);
        return dialogFragment;
    }

    private KProgressHUD hud;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_edit_shopping, container, false);
        // bindView must run before getState because it sets context and creates hud, and getState
        // shows the HUD at once.
        bindView(view);
        getState();
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure, so each tap shows at
                // most one toast; index 0 of each spinner is the hint, hence the <= 0 tests.
                int posState = spin_state.getSelectedIndex();
                // checkEmpty returns true when the field has text, so the negated call means the
                // field is blank.
                if(!checkEmpty(input_FirstName)){
                    showToast("Enter FistName");
                    return;
                }
                if(!checkEmpty(input_LastName)){
                    showToast("Enter LastName");
                    return;
                }

                if(posState<=0){
                    showToast("Select State");
                    return;
                }
                int posCity = spin_city.getSelectedIndex();
                if(posCity<=0){
                    showToast("Select City");
                    return;
                }
                if(!checkEmpty(input_Address)){
                    showToast("Enter Address");
                    return;
                }
                if(!checkEmpty(input_Email)){
                    showToast("Enter Email");
                    return;
                }
                if(!checkEmpty(input_LandMark)){
                    showToast("Enter LandMark");
                    return;
                }
                if(!checkEmpty(input_MobileNo)){
                    showToast("Enter MobileNo");
                    return;
                }
                // The length counts the raw, untrimmed text, so exactly 10 characters are
                // required; "98765" (5 characters) fails with the same message as an empty field.
                // The pin code has no check and may be sent empty.
                if(input_MobileNo.length()!=10){
                    showToast("Enter MobileNo");
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // Type 2 adds; type 1 edits and also sends the AddressID from the arguments,
                    // which is 0 when the key is absent, as getInt defaults.
                    if(fragType==2){
                        jsonObject.put("MethodName", "addaddress");
                    }else if(fragType==1){
                        jsonObject.put("MethodName", "editaddress");
                        jsonObject.put("AddressID", bundle.getInt("AddressID"));
                    }
                    // The logged-in user's id and password from AppController are sent with every
                    // save request.
                    jsonObject.put("username", AppController.loginResponseBean.getUserID());
                    jsonObject.put("password", AppController.loginResponseBean.getPassword());
                    jsonObject.put("FName", input_FirstName.getText().toString().trim());
                    jsonObject.put("LName", input_LastName.getText().toString().trim());
                    jsonObject.put("Email", input_Email.getText().toString().trim());
                    jsonObject.put("Mobile", input_MobileNo.getText().toString().trim());
                    jsonObject.put("Address", input_Address.getText().toString().trim());
                    jsonObject.put("LandMark", input_LandMark.getText().toString().trim());
                    // Spinner indexes shift by one for the hint: with "Select City" at 0, picking
                    // index 3 reads cityBean.get(2), the third city from the server.
                    jsonObject.put("CityId", cityBean.get(posCity-1).getCityID());
                    jsonObject.put("StateId", stateBean.get(posState-1).getStateID());
                    jsonObject.put("ZipCode", input_PinCode.getText().toString().trim());
                    jsonObject.put("CityName", cityBean.get(posCity-1).getCityName());
                    jsonObject.put("StateName", stateBean.get(posState-1).getStateName());

                    HashMap<String, String> param = new HashMap<>();
                    // The whole JSON object travels as a string under the single form key
                    // "Request".
                    param.put("Request", jsonObject.toString());
                    hud.show();
                    CallApiService.getInstance().
                            Call_Login(context, param, new GetLoginListner() {
                                @Override
                                public void onSuccess(Response<GetMLMLoginResponseBean> response) {
                                    hud.dismiss();
                                    if(response != null){
                                        try {
                                            if(response.body()!=null){
                                                // The save counts as done only for status code "TXN"
                                                // (case-sensitive) with a non-empty data list; then
                                                // the listener hears true and the dialog closes. A
                                                // TXN reply with empty data leaves the dialog open
                                                // with no message, and any other code shows the
                                                // server's status text.
                                                if(response.body().getStatuscode().equals("TXN")){
                                                    if(response.body().getData()!=null && response.body().getData().size()>0){
                                                        if (onDialogClickListner != null) {
                                                            onDialogClickListner.onClick(true);
                                                        }
                                                        getDialog().dismiss();
                                                    }
                                                }else showToast(response.body().getStatus());
                                            }
                                        }catch (Exception e){e.printStackTrace();}
                                    }
                                }
                                @Override
                                public void onFailure(Call<GetMLMLoginResponseBean> call, Throwable t) {
                                    hud.dismiss();
                                    // On a transport failure the HUD is hidden, the call is
                                    // cancelled and a generic toast is shown; the dialog stays
                                    // open so the user can submit again.
                                    call.cancel();
                                    showToast("Server Issue");
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Posts fetchstate with no other fields; on TXN with data it replaces stateBean and rebuilds
     * the state spinner from the same list, so both keep the same order.
     */
    private void getState() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", "fetchstate");

            HashMap<String, String> param = new HashMap<>();
            param.put("Request", jsonObject.toString());
            Log.d("GetLoginDetails", param.toString());
            hud.show();
            CallApiService.getInstance().
                    Call_State(context, param, new GetStateFetchlistner() {
                        @Override
                        public void onSuccess(Response<GetStateResponseBean> response) {
                            hud.dismiss();
                            if(response != null){
                                try {
                                    if(response.body()!=null){
                                        if(response.body().getStatuscode().equals("TXN")){
                                            if(response.body().getData()!=null && response.body().getData().size()>0){
                                                stateBean = response.body().getData();
                                                manageStateSpin(response.body().getData());
                                            }
                                        }else showToast(response.body().getStatus());
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<GetStateResponseBean> call, Throwable t) {
                            hud.dismiss();
                            call.cancel();
                            showToast("Server Issue");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the item list with "Select State" at index 0 followed by the names in server order,
     * then installs the listener that loads cities for the picked state.
     */
    private void manageStateSpin(List<GetStateResponseBean.DataBean> data) {
        List<String>lisData = new ArrayList<>();
        lisData.add("Select State");
        for (GetStateResponseBean.DataBean bean:data
                ) {
            lisData.add(bean.getStateName());
        }
        spin_state.setItems(lisData);

        spin_state.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int pos, long id, Object o) {
                // index 0 is the "Select State" hint
                if(pos>0)getCity(stateBean.get(pos-1).getStateID());
            }
        });
    }


    /**
     * Requests the cities of one state id. A TXN reply makes the city spinner visible, but only a
     * non-empty list replaces cityBean and the spinner items, so an empty list keeps whatever
     * cities were shown before.
     */
    private void getCity(int stateId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MethodName", "fetchcity");
            jsonObject.put("stateId", stateId);

            HashMap<String, String> param = new HashMap<>();
            param.put("Request", jsonObject.toString());
            Log.d("GetLoginDetails", param.toString());
            hud.show();
            CallApiService.getInstance().
                    Call_City(context, param, new GetCitylistner() {
                        @Override
                        public void onSuccess(Response<GetCityResponseBean> response) {
                            hud.dismiss();
                            if(response != null){
                                try {
                                    if(response.body()!=null){
                                        if(response.body().getStatuscode().equals("TXN")){
                                            spin_city.setVisibility(View.VISIBLE);
                                            if(response.body().getData()!=null && response.body().getData().size()>0){
                                                cityBean = response.body().getData();
                                                manageCitySpin(response.body().getData());
                                            }
                                        }else showToast(response.body().getStatus());
                                    }
                                }catch (Exception e){e.printStackTrace();}
                            }
                        }
                        @Override
                        public void onFailure(Call<GetCityResponseBean> call, Throwable t) {
                            hud.dismiss();
                            call.cancel();
                            showToast("Server Issue");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the state list: the "Select City" hint at index 0, then the city names in the
     * order of cityBean.
     */
    private void manageCitySpin(List<GetCityResponseBean.DataBean> data) {
        List<String>lisData = new ArrayList<>();
        lisData.add("Select City");
        for (GetCityResponseBean.DataBean bean:data
        ) {
            lisData.add(bean.getCityName());
        }
        spin_city.setItems(lisData);
    }

    private void bindView(View view) {
        // context is the host activity and is used by the API calls and toasts; getActivity()
        // returns null if the fragment is not attached.
        context = getActivity();
        input_FirstName=view.findViewById(R.id.input_FirstName);
        input_LastName=view.findViewById(R.id.input_LastName);
        input_Address=view.findViewById(R.id.input_Address);
        input_LandMark=view.findViewById(R.id.input_LandMark);
        input_PinCode=view.findViewById(R.id.input_PinCode);
        input_Email=view.findViewById(R.id.input_Email);
        input_MobileNo=view.findViewById(R.id.input_MobileNo);
        txtAddresTL=view.findViewById(R.id.txtAddresTL);
        spin_city=view.findViewById(R.id.spin_City);
        spin_state=view.findViewById(R.id.spin_State);
        btn_login=view.findViewById(R.id.btn_login);
        forgot=view.findViewById(R.id.forgot_pass);
        // One HUD is shared by the state, city and save requests; each shows it before its call,
        // and each callback dismisses it.
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        // Prefill keys must match the caller's bundle exactly, including "FirtyName" for the first
        // name; a missing key gives null, which setText shows as empty text.
        bundle = getArguments();
        if(bundle!=null){
            fragType=bundle.getInt("type");
            if(fragType==1){
                txtAddresTL.setText("Update Address");
                input_Email.setText(bundle.getString("Email"));
                input_LandMark.setText(bundle.getString("LandMark"));
                input_Address.setText(bundle.getString("Address"));
                input_LastName.setText(bundle.getString("LastName"));
                input_FirstName.setText(bundle.getString("FirtyName"));
                input_MobileNo.setText(bundle.getString("Mobile"));
                input_PinCode.setText(bundle.getString("PinZip"));
            }
        }
    }

    /**
     * True when the text still has characters after trim, so a field holding only spaces counts as
     * empty.
     */
    private boolean checkEmpty(EditText editText) {
        return !TextUtils.isEmpty(editText.getText().toString().trim()) && editText.getText().toString().trim().length() > 0;
    }

    /**
     * Shows a Toast. The "" + concatenation turns a null message into the text
     * "null" instead of throwing. Any exception from showing it is only logged.
     */
    private void showToast(String messages){
        try {
            Toast.makeText(context,""+messages,Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
