/*
 * Checkout screen for the shop cart: onCreate binds the views, builds the address list, totals the
 * cart from AppController.cartBean, then starts the address and wallet requests side by side. Each
 * shop call builds a JSON body through request(), wraps it as the single form field "Request"
 * through params(), and handles the reply in a listener, where only statuscode "TXN" counts as
 * success. The address list field is shared by the adapter callbacks, the fetch reply and
 * callSubmitOrder. The order goes out only after the radio callback has marked one address as
 * selected.
 */
package com.ZensaRia.Shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.Adapter.AddressFetchListAdapter;
import com.ZensaRia.Shopping.Fragment.AddEditAddressFragment;
import com.ZensaRia.Shopping.WebService.CallApiService;
import com.ZensaRia.Shopping.WebService.Listner.GetAddressFetchlistner;
import com.ZensaRia.Shopping.WebService.Listner.GetSubmitOrderListner;
import com.ZensaRia.Shopping.WebService.Listner.GetSwalletBalancelistner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetAddressFetchResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubmitOrderResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSwalletBalanceResponseBean;
import com.ZensaRia.Shopping.utils.AddressSelectedListner;
import com.ZensaRia.Shopping.utils.OnClickListner;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Opened from the cart once the shop login holds: the member's delivery addresses (add, edit, pick
 * one), the shop wallet balance and what the cart comes to. Placing the order sends the cart for the
 * picked address, paid from that wallet, then empties the cart and shows the orders.
 */
public class AddressActivity extends AppCompatActivity {

    private RecyclerView recyclerAddress;
    private TextView txtWalletBalance, txtAmount, txtAddAddress;
    private Button btnPlaceOrder;
    private Context context;
    private KProgressHUD hud;
    /**
     * Each fetch replaces this reference instead of filling it, and the adapter is given the new
     * list through updateList. callSubmitOrder reads this field, so it always sees the most recent
     * reply.
     */
    private List<GetAddressFetchResponseBean.DataBean> addressList = new ArrayList<>();
    private AddressFetchListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        bindView();
        manageRecycler();
        showAmount();
        callAddressFetch();
        callSwalletBalance();

        txtAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Type 2 is the add case: unlike the edit case, this bundle carries no address
                // fields.
                bundle.putInt("type", 2);
                showAddEdit(2, bundle);
            }
        });
        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSubmitOrder();
            }
        });
    }

    private void bindView() {
        context = this;
        recyclerAddress = (RecyclerView) findViewById(R.id.recyclerAddress);
        txtWalletBalance = (TextView) findViewById(R.id.txtWalletBalance);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        txtAddAddress = (TextView) findViewById(R.id.txtAddAddress);
        btnPlaceOrder = (Button) findViewById(R.id.btn_PlaceOrder);
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        setTitle("Delivery Address");
    }

    /**
     * Code 1 (the edit card) opens the address in the edit dialog; code 2 (the radio button) picks
     * it for the order.
     */
    private void manageRecycler() {
        recyclerAddress.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new AddressFetchListAdapter(AddressActivity.this, addressList, recyclerAddress, new AddressSelectedListner() {
            @Override
            public void OnSelected(int position, GetAddressFetchResponseBean.DataBean dataBean) {
                // The parameter named position carries the action code, not a row index; the row
                // itself arrives as dataBean.
                if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("AddressID", dataBean.getAddressID());
                    bundle.putString("Email", dataBean.getEmail());
                    bundle.putString("LandMark", dataBean.getLandmark());
                    bundle.putString("Address", dataBean.getAddress());
                    bundle.putString("LastName", dataBean.getLastName());
                    bundle.putString("FirtyName", dataBean.getFirstName());
                    bundle.putString("Mobile", dataBean.getMobile());
                    bundle.putString("PinZip", dataBean.getZIP());
                    showAddEdit(1, bundle);
                } else if (position == 2) {
                    // Comparing by reference clears every other row and sets only the tapped bean.
                    // If dataBean came from a list that a reload has since replaced, no bean in
                    // the current list matches, and nothing ends up selected.
                    for (GetAddressFetchResponseBean.DataBean bean : addressList) {
                        bean.setSelected(bean == dataBean);
                    }
                    adapter.updateList(addressList);
                }
            }
        });
        recyclerAddress.setAdapter(adapter);
    }

    /** A saved address reloads the list. */
    private void showAddEdit(int type, Bundle bundle) {
        AddEditAddressFragment.newInstance(type, bundle, new OnClickListner() {
            @Override
            public void onClick(boolean isTrue) {
                // A false result leaves both the list and the current pick as they were.
                if (isTrue) {
                    callAddressFetch();
                }
            }
        }).show(getSupportFragmentManager(), "dialog");
    }

    /** Each row of the cart costs (AfterDiscount + ShippingPrice) * Quantity, as the cart shows it. */
    private void showAmount() {
        // Worked example: a row with AfterDiscount 100, ShippingPrice 20 and Quantity 2 adds 240,
        // and a row with 50, 0 and 1 adds 50, so the total is 290 and it prints as "290.0". An
        // empty cart prints 0.0. This total is only displayed: the order sends no prices.
        double amount = 0;
        for (GetProductDetailsResponseBean.DataBean dataBean : AppController.cartBean) {
            amount = amount + (dataBean.getAfterDiscount() + dataBean.getShippingPrice()) * dataBean.getQuantity();
        }
        txtAmount.setText("Payable " + getString(R.string.Rs) + " " + amount);
    }

    /** The shop calls of this screen send the shop login's user ID and password. */
    private JSONObject request(String methodName) throws JSONException {
        // Reads the credentials from AppController.loginResponseBean, so that bean must be set
        // before this screen opens.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MethodName", methodName);
        jsonObject.put("username", AppController.loginResponseBean.getUserID());
        jsonObject.put("password", AppController.loginResponseBean.getPassword());
        return jsonObject;
    }

    private HashMap<String, String> params(JSONObject jsonObject) {
        // For example, the server receives the single field
        // Request={"MethodName":"fetchaddress","username":…,"password":…}.
        HashMap<String, String> params = new HashMap<>();
        params.put("Request", jsonObject.toString());
        return params;
    }

    private void callAddressFetch() {
        try {
            hud.show();
            CallApiService.getInstance().Call_AddressFetch(context, params(request("fetchaddress")), new GetAddressFetchlistner() {
                @Override
                public void onSuccess(Response<GetAddressFetchResponseBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        // Any code other than "TXN" shows the server's status text instead. A
                        // "TXN" reply with null data keeps the list that was already shown.
                        if (response.body().getStatuscode().equals("TXN")) {
                            if (response.body().getData() != null) {
                                // The parsed beans start with selected false, so a reload drops
                                // any earlier pick, and the user must pick again before placing
                                // the order.
                                addressList = response.body().getData();
                                adapter.updateList(addressList);
                            }
                        } else {
                            showSnackBAr(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetAddressFetchResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBAr("Server Issue");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callSwalletBalance() {
        try {
            // No progress HUD here: the address fetch, which runs at the same time, owns it. Only
            // data[0] is read, and an empty data list leaves the balance text as the layout set
            // it.
            CallApiService.getInstance().Call_SwalletBalance(context, params(request("getswalletbalance")), new GetSwalletBalancelistner() {
                @Override
                public void onSuccess(Response<GetSwalletBalanceResponseBean> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equals("TXN")) {
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                txtWalletBalance.setText("Wallet Balance " + getString(R.string.Rs) + " " + response.body().getData().get(0).getBalance());
                            }
                        } else {
                            showSnackBAr(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetSwalletBalanceResponseBean> call, Throwable t) {
                    showSnackBAr("Server Issue");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Sends the picked address and each cart row's product and quantity; the server prices them. */
    private void callSubmitOrder() {
        GetAddressFetchResponseBean.DataBean selected = null;
        // Keeps the last selected bean. The radio callback clears all the others, so at most one
        // is set.
        for (GetAddressFetchResponseBean.DataBean bean : addressList) {
            if (bean.isSelected()) {
                selected = bean;
            }
        }
        // Stops before any request when nothing is picked, which includes the case right after a
        // reload.
        if (selected == null) {
            showSnackBAr("Select Address");
            return;
        }
        try {
            // Example: cart rows (ProductID 7, Quantity 2) and (ProductID 9, Quantity 1) become
            // [{"ProductID":7,"Quantity":2},{"ProductID":9,"Quantity":1}]. An empty cart sends an
            // empty array.
            JSONArray products = new JSONArray();
            for (GetProductDetailsResponseBean.DataBean dataBean : AppController.cartBean) {
                JSONObject product = new JSONObject();
                product.put("ProductID", dataBean.getProductID());
                product.put("Quantity", dataBean.getQuantity());
                products.put(product);
            }
            JSONObject jsonObject = request("submitorder");
            jsonObject.put("AddressID", selected.getAddressID());
            jsonObject.put("Products", products);
            hud.show();
            CallApiService.getInstance().Call_SubmitOrder(context, params(jsonObject), new GetSubmitOrderListner() {
                @Override
                public void onSuccess(Response<GetSubmitOrderResponseBean> response) {
                    hud.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatuscode().equals("TXN")) {
                            // The cart is cleared only on "TXN". On any other code, or on a failed
                            // call, the cart stays as it is, so the user can try again.
                            AppController.cartBean.clear();
                            Toast.makeText(context, response.body().getStatus(), Toast.LENGTH_LONG).show();
                            startActivity(new Intent(context, OrderListActivity.class));
                            // Finishing removes this screen from the back stack, so pressing back
                            // on the order list does not return to a cart that was already
                            // submitted.
                            finish();
                        } else {
                            showSnackBAr(response.body().getStatus());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetSubmitOrderResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBAr("Server Issue");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showSnackBAr(String s) {
        try {
            // The snackbar is anchored on the window's content root. Any exception from make or
            // show is printed instead of being passed up into the network callback.
            Snackbar.make(findViewById(android.R.id.content), s, Snackbar.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
