/*
 * Runs a merchant onboarding form: it loads a list of states, loads districts for the chosen
 * state, checks every field and posts one registration request. onCreate calls bindViews first,
 * which sets up the shared progress HUD, the stored credentials and the fixed-choice spinners;
 * then it requests states over Retrofit. Picking a state starts the district request. The submit
 * button runs CallSubmit, which builds a JSON request and sends it through BaseActivity's execute
 * with a request tag. The reply comes back to onResponseHandler, or to onErrorHandler on failure,
 * and either one dismisses the HUD that CallSubmit showed.
 */
package com.ZensaRia.Activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Services.ConnectivityReceiver;
import com.ZensaRia.Shopping.WebService.RetrofitBuilderShopping;
import com.ZensaRia.Utils.BaseActivity;
import com.ZensaRia.Utils.DialoInterfaceClickListner;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.Utils.Utility;
import com.ZensaRia.WebService.APIService;
import com.ZensaRia.WebService.ResponseBean.GetDistrictResponseBean;
import com.ZensaRia.WebService.ResponseBean.GetStateResponseBean;
import com.ZensaRia.WebService.ResponseBean.MemberTypeResponseBean;
import com.ZensaRia.WebService.ResponseBean.PackageResponseBean;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AEPSOnBoardActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener, DatePickerDialog.OnDateSetListener {
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    /**
     * Holds the last reply parsed as an array in onResponseHandler; it is overwritten on each
     * response.
     */
    JSONArray arr;
    /**
     * Holds the last JSON object read from a reply, either the whole body or the first element of
     * an array reply.
     */
    JSONObject obj;
    /**
     * Each of these four lists keeps its "Select ..." placeholder at index 0, so a spinner's
     * selected index reads the chosen text directly from the list with no offset.
     */
    ArrayList<String> typeShopList;
    ArrayList<String> qualificationShopList;
    ArrayList<String> populationList;
    ArrayList<String> locationList;
    private Toolbar toolbar;
    private TextInputEditText editUserName, input_Dob, input_Address, input_Block, input_City, input_LandMark;
    private TextInputEditText input_Location, input_Mohhalla, input_PanNumber, input_PinCode, input_SopeName;
    private String userName, regBy = "", fbId = "", UserID = "", Password = "", dob, memberTypeName, memberTypeId = "",
            first_name, email, city, block, landmark, address;
    private Button signup_btn;
    private TelephonyManager telephonyManager;
    private String imei_number;
    private Bundle bundle;
    private RelativeLayout rlMember, rl_package;
    private AVLoadingIndicatorView pd_package, pd_type;
    private Menu menu;
    /**
     * Set up here but never filled in this activity.
     */
    private List<String> packageList = new ArrayList<>();
    private String packageId = "";
    private List<String> memberTypeList = new ArrayList<>();
    private List<PackageResponseBean> packageListModel = new ArrayList<>();
    private List<MemberTypeResponseBean> memberTypeListModel = new ArrayList<>();
    private PrefManager prefManager;
    private String requestURL;
    /**
     * Built once in bindViews and reused on every submit; each put replaces the value under the
     * same key, so a second submit overwrites the first one's values.
     */
    private JSONObject jObjectSignupData;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    private MaterialSpinner spin_State, spin_District, spin_ShopeType, spin_Qualification, spin_AreaPopulation, spin_TypeLocation;
    /**
     * Filled only from a non-empty state reply; spinner index i maps to element i - 1, because the
     * spinner has a placeholder first.
     */
    private List<GetStateResponseBean> stateList;
    /**
     * Set to null whenever a new state is picked, then filled from the district reply; spinner
     * index i maps to element i - 1.
     */
    private List<GetDistrictResponseBean> districtList;
    private DatePickerDialog datePickerDialog;
    /**
     * Fragment tag used when the date picker is shown through the support fragment manager.
     */
    public static final String DATEPICKER_TAG = "datepicker";


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_onboard_layout);
        try {
            // bindViews must run before callAPIState, because that request uses hud, UserID and
            // Password, which bindViews sets. bindViews catches its own exceptions, so a failure
            // inside it does not stop the state request.
            bindViews();



            callAPIState();
            signup_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    CallSubmit();
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the state lookup with the credentials loaded in bindViews. The HUD is shown before the
     * call and dismissed in both callbacks.
     */
    private void callAPIState() {
        try {
            hud.show();
            JSONObject object = new JSONObject();
            object.put("MethodName", "GetStateForAEPS2Registration");
            object.put("UserID", UserID);
            object.put("Password", Password);
            HashMap<String, String> params = new HashMap<>();
            params.put("Request", object.toString());
            params.put("DeviceID", AppController.deviceID);

            RetrofitBuilderShopping.getClientCyrus().create(APIService.class).getStateList(params).enqueue(new Callback<List<GetStateResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetStateResponseBean>> call, Response<List<GetStateResponseBean>> response) {
                    hud.dismiss();
                    // The spinner is bound only when the body has at least one element and that
                    // first element is non-null. An empty or null reply leaves stateList null, and
                    // the RETRY action in onNetworkConnectionChanged checks for exactly that.
                    if (response != null && response.body() != null && !response.body().isEmpty() && response.body().get(0) != null) {
                        stateList = response.body();
                        bindStateSpinner();
                    }
                }

                @Override
                public void onFailure(Call<List<GetStateResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    // showToast turns a null message into the text "null" rather than failing.
                    showToast(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a placeholder before the state names, so the spinner has stateList.size() + 1 entries.
     */
    private void bindStateSpinner() {
        List<String> list = new ArrayList<>();
        list.add("Select State");
        if (stateList != null) {
            for (GetStateResponseBean bean : stateList) {
                list.add(bean.getStatename());
            }
        }
        spin_State.setItems(list);
        spin_State.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                // Index 0 is the placeholder and fetches nothing. For example, picking the third
                // state shows index 3 and looks up stateList.get(2).
                if (i > 0) {
                    getDistrictList(stateList.get(i - 1).getStateid());
                }
            }
        });
    }

    /**
     * Used both to clear the spinner (districtList null gives only the placeholder) and to show a
     * loaded list.
     */
    private void bindDistrictSpinner() {
        List<String> list = new ArrayList<>();
        list.add("Select District");
        if (districtList != null) {
            for (GetDistrictResponseBean bean : districtList) {
                list.add(bean.getDistrictname());
            }
        }
        spin_District.setItems(list);

    }

    private void getDistrictList(Integer id) {
        try {
            // Clearing and rebinding before the request empties the district spinner, so a
            // district from the previous state can't stay selected. CallSubmit then rejects the
            // form until the new list arrives and a district is picked.
            districtList = null;
            bindDistrictSpinner();
            hud.show();
            JSONObject object = new JSONObject();
            object.put("MethodName", "GetDistrictForAEPS2");
            object.put("UserID", UserID);
            object.put("Password", Password);
            // The state id comes from the state spinner's listener, as stateList.get(i -
            // 1).getStateid().
            object.put("StateID", id);
            HashMap<String, String> params = new HashMap<>();
            params.put("Request", object.toString());
            params.put("DeviceID", AppController.deviceID);

            RetrofitBuilderShopping.getClientCyrus().create(APIService.class).getDistrictList(params).enqueue(new Callback<List<GetDistrictResponseBean>>() {
                @Override
                public void onResponse(Call<List<GetDistrictResponseBean>> call, Response<List<GetDistrictResponseBean>> response) {
                    hud.dismiss();
                    // An empty or null body leaves districtList and the spinner empty, as cleared
                    // before the request. Only a non-empty reply fills them.
                    if (response != null && response.body() != null && !response.body().isEmpty() && response.body().get(0) != null) {
                        districtList = response.body();
                        bindDistrictSpinner();
                    }
                }

                @Override
                public void onFailure(Call<List<GetDistrictResponseBean>> call, Throwable t) {
                    hud.dismiss();
                    showToast(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        // Concatenating with an empty string turns a null message into "null" instead of throwing.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gathers the form, checks it in a fixed order and posts it. The first failed check shows a
     * toast and returns, so the user sees one problem at a time.
     */
    private void CallSubmit() {
        // The credentials for the submit are read again from PrefManager here, separately from the
        // UserID and Password loaded in bindViews.
        HashMap<String, String> prefData = prefManager.getUserDetails();
        String UserIDD = prefData.get("userId");
        String Passw = prefData.get("password");
        dob = input_Dob.getText().toString().trim();
        address = input_Address.getText().toString().trim();
        block = input_Block.getText().toString().trim();
        city = input_City.getText().toString().trim();
        landmark = input_LandMark.getText().toString().trim();
        String location = input_Location.getText().toString().trim();
        String mohhalla = input_Mohhalla.getText().toString().trim();
        String panno = input_PanNumber.getText().toString().trim();
        String pinCode = input_PinCode.getText().toString().trim();
        String shopName = input_SopeName.getText().toString().trim();

        int indexSpinner = spin_State.getSelectedIndex();
        // getSelectedIndex is 0 while the placeholder is selected, so values <= 0 mean no state
        // has been picked.
        if (indexSpinner <= 0) {
            Toast.makeText(this, "Select State", Toast.LENGTH_SHORT).show();
            return;
        }

        int indexSpinner1 = spin_District.getSelectedIndex();
        // Also catches the case where the district list was cleared by a new state pick and no
        // district has been chosen since.
        if (indexSpinner1 <= 0) {
            Toast.makeText(this, "Select District", Toast.LENGTH_SHORT).show();
            return;
        }

        // validateName only checks that the trimmed text is non-empty, and marks the field with an
        // error when it isn't.
        if (!validateName(input_Dob)) {
            Toast.makeText(this, "Enter DOB", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!validateName(input_Address)) {
            Toast.makeText(this, "Enter Address", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateName(input_Block)) {
            Toast.makeText(this, "Enter Block", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateName(input_City)) {
            Toast.makeText(this, "Enter City", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateName(input_LandMark)) {
            Toast.makeText(this, "Enter Landmark", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateName(input_Location)) {
            Toast.makeText(this, "Enter Location", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateName(input_Mohhalla)) {
            Toast.makeText(this, "Enter Mohhalla", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validateName(input_PanNumber)) {
            Toast.makeText(this, "Enter PanNumber", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!validateName(input_PinCode)) {
            Toast.makeText(this, "Enter PIN Code", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!validateName(input_SopeName)) {
            Toast.makeText(this, "Enter Shop Name", Toast.LENGTH_SHORT).show();
            return;
        }

        // These four spinners hold fixed lists from bindSpinners, where index 0 is the
        // placeholder.
        int idxShopType = spin_ShopeType.getSelectedIndex();
        if (idxShopType <= 0) {
            Toast.makeText(this, "Select Shop Type", Toast.LENGTH_SHORT).show();
            return;
        }
        int idxQualification = spin_Qualification.getSelectedIndex();
        if (idxQualification <= 0) {
            Toast.makeText(this, "Select Qualification", Toast.LENGTH_SHORT).show();
            return;
        }
        int idxAreaPopulation = spin_AreaPopulation.getSelectedIndex();
        if (idxAreaPopulation <= 0) {
            Toast.makeText(this, "Select Area Population", Toast.LENGTH_SHORT).show();
            return;
        }
        int idxTypeLocation = spin_TypeLocation.getSelectedIndex();
        if (idxTypeLocation <= 0) {
            Toast.makeText(this, "Select Area Location", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            jObjectSignupData.put("MethodName", "AEPS2OnboardRegistration");
            jObjectSignupData.put("UserID", UserIDD);
            jObjectSignupData.put("Password", Passw);
            // Subtracting 1 skips the placeholder: selected index 2 reads stateList.get(1). The
            // earlier index checks guarantee the index is at least 1.
            jObjectSignupData.put("StateID", stateList.get(spin_State.getSelectedIndex() - 1).getStateid());
            // The server key is CityID, but the value is the id of the chosen district.
            jObjectSignupData.put("CityID", districtList.get(spin_District.getSelectedIndex() - 1).getDistrictid());


            jObjectSignupData.put("DOB", dob);
            jObjectSignupData.put("Address", address);
            jObjectSignupData.put("Block", block);
            jObjectSignupData.put("City", city);
            jObjectSignupData.put("LandMark", landmark);
            jObjectSignupData.put("Location", location);
            jObjectSignupData.put("Mohhalla", mohhalla);
            jObjectSignupData.put("PanNo", panno);
            jObjectSignupData.put("PinCode", pinCode);
            jObjectSignupData.put("ShopName", shopName);
            // These lists include their placeholder, so the index is used as is: selected index 2
            // in the shop type spinner sends "Copier Shop".
            jObjectSignupData.put("TypeOfShop", typeShopList.get(spin_ShopeType.getSelectedIndex()));
            jObjectSignupData.put("Qualification", qualificationShopList.get(spin_Qualification.getSelectedIndex()));
            jObjectSignupData.put("AreaPopulation", populationList.get(spin_AreaPopulation.getSelectedIndex()));
            jObjectSignupData.put("TypeOfLocation", locationList.get(spin_TypeLocation.getSelectedIndex()));

            // A fresh map is built on each submit, holding the serialized request and the app-wide
            // device id.
            params = new HashMap<>();
            params.put("Request", jObjectSignupData.toString());
            params.put("DeviceID", AppController.deviceID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The HUD shown here is dismissed in onResponseHandler or onErrorHandler. The tag
        // "memberRegistraiont" must match the case label in onResponseHandler, spelling included.
        hud.show();
        execute(Request.Method.POST, requestURL, params, "memberRegistraiont");
    }

    private void btnCancel() {
        Button button = (Button) findViewById(R.id.btn_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sets up everything later methods depend on: the toolbar, the HUD, PrefManager, the request
     * URL, the JSON holder, all views, the stored credentials, the fixed spinners and the date
     * picker.
     */
    private void bindViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // One HUD instance is built here and reused by every request in this activity.
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(90);
            prefManager = new PrefManager(getApplicationContext());
            // getSupportActionBar is non-null only because setSupportActionBar ran above with the
            // toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);


            requestURL = "https://api.example/api/testing/AndroidServices_Testing.aspx?";
            jObjectSignupData = new JSONObject();


            editUserName = (TextInputEditText) findViewById(R.id.input_full_name);
            input_Dob = (TextInputEditText) findViewById(R.id.input_Dob);

            input_Address = (TextInputEditText) findViewById(R.id.input_Address);
            input_Block = (TextInputEditText) findViewById(R.id.input_Block);
            input_City = findViewById(R.id.input_City);
            input_LandMark = findViewById(R.id.input_LandMark);
            input_Location = findViewById(R.id.input_Location);
            input_Mohhalla = findViewById(R.id.input_Mohhalla);
            input_PanNumber = findViewById(R.id.input_PanNumber);
            input_PinCode = findViewById(R.id.input_PinCode);
            input_SopeName = findViewById(R.id.input_SopeName);

            rlMember = (RelativeLayout) findViewById(R.id.rl_spin_type);
            signup_btn = (Button) findViewById(R.id.signup);
            pd_package = (AVLoadingIndicatorView) findViewById(R.id.pdPackage);
            pd_type = (AVLoadingIndicatorView) findViewById(R.id.pdType);
            spin_State = findViewById(R.id.spin_State);
            spin_TypeLocation = findViewById(R.id.spin_TypeLocation);
            spin_AreaPopulation = findViewById(R.id.spin_AreaPopulation);
            spin_Qualification = findViewById(R.id.spin_Qualification);
            spin_ShopeType = findViewById(R.id.spin_ShopeType);
            spin_District = findViewById(R.id.spin_District);
            // UserID and Password stay "" if this step is never reached; the state and district
            // requests send them as stored here.
            HashMap<String, String> prefData = prefManager.getUserDetails();
            UserID = prefData.get("userId");
            Password = prefData.get("password");

            bindSpinners();
            final Calendar calendar = Calendar.getInstance();
            // The picker opens on today's date, and onDateSet compares its view against this
            // instance.
            datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            input_Dob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The year range is set again on each tap, before showing the dialog.
                    datePickerDialog.setYearRange(1940, 2028);
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the four fixed-choice spinners. Each list starts with a placeholder, which CallSubmit
     * treats as "not selected".
     */
    private void bindSpinners() {
        typeShopList = new ArrayList<>();
        typeShopList.add("Select Shop Type");
        typeShopList.add("Mobile Shop");
        typeShopList.add("Copier Shop");
        typeShopList.add("other ");
        spin_ShopeType.setItems(typeShopList);


        qualificationShopList = new ArrayList<>();
        qualificationShopList.add("Select Qualification");
        qualificationShopList.add("SSC");
        qualificationShopList.add("HSC");
        qualificationShopList.add("Graduate");
        qualificationShopList.add("Post Graduate");
        qualificationShopList.add("Diploma");
        spin_Qualification.setItems(qualificationShopList);


        populationList = new ArrayList<>();
        populationList.add("Select Population");
        populationList.add("0 to 2000");
        populationList.add("2000 to 5000");
        populationList.add("5000 to 10000");
        populationList.add("10000 to 50000");
        populationList.add("50000 to 100000");
        populationList.add("100000+");
        spin_AreaPopulation.setItems(populationList);


        locationList = new ArrayList<>();
        locationList.add("Select Location");
        locationList.add("Rural");
        locationList.add("Urban");
        locationList.add("Metro Semi Urban");
        spin_TypeLocation.setItems(locationList);

    }

    /**
     * Returns true only for text that is non-empty after trimming. Otherwise it sets the same
     * fixed error message on whichever field was passed and returns false; any exception also
     * leads to false.
     */
    private boolean validateName(EditText input_full_name1) {
        try {
            if (!TextUtils.isEmpty(input_full_name1.getText().toString().trim())) {
                return true;
            } else {
                input_full_name1.setError("User Name can't be blank");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validateLastName() {
        try {
            if (!TextUtils.isEmpty(dob)) {
                return true;
            } else {
                input_Dob.setError("User Last Name can't be blank");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validateEmail() {
        try {
            if (!TextUtils.isEmpty(block) && Patterns.EMAIL_ADDRESS.matcher(block).matches()) {
                return true;
            } else {
                input_Block.setError("Enter Valid Email");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validateMobile() {
        try {
            if (!TextUtils.isEmpty(address) && Patterns.PHONE.matcher(address).matches() && address.length() == 10) {
                return true;
            } else {
                input_Address.setError("Enter Valid Mobile Number");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validatePass() {
        try {
            if (!TextUtils.isEmpty(city) && city.length() >= 6) {
                return true;
            } else {
                input_City.setError("Password can't be blank & Min. 6 Digits.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validateConfirmPass() {
        try {
            if (city.equals(landmark)) {
                return true;
            } else {
                input_LandMark.setError("Password and Confirm Password can't be match");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Handles every reply that comes back through BaseActivity's execute. It first hides the HUD
     * and both loading indicators, then acts on the request tag.
     */
    @Override
    public void onResponseHandler(String response, String requestTag) {
        try {
            hud.dismiss();
            Log.d("Response String ", response);
            hud.dismiss();
            pd_package.setVisibility(View.GONE);
            pd_type.setVisibility(View.GONE);
            Log.e("Response String", response);
            switch (requestTag) {
                case "memberRegistraiont":
                    try {
                        obj = new JSONObject(response);
                        // A statuscode of "TXN" counts as success: the status text is shown as a
                        // toast and in a dialog whose OK button closes the activity. Any other
                        // code shows the status in a snackbar and keeps the form open for
                        // correction.
                        if (obj.getString("statuscode").equals("TXN")) {
                            Toast.makeText(this, "" + obj.getString("status"), Toast.LENGTH_SHORT).show();
                            Utility.getInstance().showDialogAlert(this, "Alert...!", obj.getString("status"), "Ok", new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean isClisked, String msg) {
                                    finish();
                                }
                            });
                        } else {
                            Snackbar.make(findViewById(R.id.toolbar), obj.getString("status"), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

            }
            // Responses shaped as an array carry a status and error description
            try {
                // This runs for every tag, after the switch. An object-shaped reply such as the
                // registration result makes the JSONArray constructor throw, and the catch below
                // absorbs it. Array replies whose first Status is not "0" show their error
                // description.
                arr = new JSONArray(response);
                obj = arr.getJSONObject(0);
                if (!obj.getString("Status").equals("0")) {
                    Toast.makeText(this, obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the HUD so the form can be used again. The snackbar and the log show the request
     * tag, not the error.
     */
    @Override
    public void onErrorHandler(VolleyError error, String requestTag) {
        hud.dismiss();
        Snackbar.make(findViewById(R.id.toolbar), requestTag, Snackbar.LENGTH_LONG).show();
        Log.e("Volley Error", requestTag);
    }

    /**
     * The branch checks ConnectivityReceiver.isConnected() directly, so the isConnected argument
     * does not change what happens. Nothing is shown when the connection comes back.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!ConnectivityReceiver.isConnected()) {

            // LENGTH_INDEFINITE keeps the warning on screen until it is dismissed or the RETRY
            // action is used.
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), getResources().getString(R.string.internetNotConnect), Snackbar.LENGTH_INDEFINITE);
            // Changing message text color
            View sbView = snackbar.getView();
            // The text view is found by its id inside the snackbar's own view to change its color.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            // RETRY re-registers this activity as the connectivity listener and fetches the states
            // again if none were loaded. A later
            // connectivity change then reaches onNetworkConnectionChanged again.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNetworkChangeListner();
                    if (stateList == null) {
                        callAPIState();
                    }
                }
            });

        }
    }

    /**
     * Registers this activity with AppController as the one connectivity listener.
     */
    private void callNetworkChangeListner() {
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Registers the listener on every resume, so connectivity changes reach this screen while it
     * is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        // The warning is raised directly when offline on resume, because being offline already may
        // not trigger a new change event.
        if (!ConnectivityReceiver.isConnected()) {
            // check internet connection
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    /**
     * Walks every network interface and address in order and returns the text form of the first
     * address that is not a loopback address. It returns null if there is none or if listing the
     * interfaces throws SocketException.
     */
    public String getMobileIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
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

    private void setDeviceImei() {
        // Stores the Settings.Secure ANDROID_ID value in imei_number.
        imei_number = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The picker's month is zero-based, so 1 is added: year 1990, month 0, day 5 gives
        // "5-1-1990".
        String date = day + "-" + (month + 1) + "-" + year;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

        if (view == datePickerDialog) {
            try {
                // Parsing and formatting again with dd-MM-yyyy pads the day and month to two
                // digits, so "5-1-1990" becomes "05-01-1990" in the DOB field.
                Date date1 = formatter.parse(date);
                long modifiedTime = date1.getTime();
                String dt1 = formatter.format(modifiedTime);
                input_Dob.setText(dt1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
