/*
 * Fetches the logged-in user's past orders and lists them. onCreate binds the views and then calls
 * callAPIGetData. It does so at once when AppController.loginResponseBean reports a login;
 * otherwise it shows LoginShoppingFragment and makes the call only after the dialog reports true.
 * The request is a JSON object holding the method name and the stored credentials, wrapped as the
 * "Request" parameter and sent through CallApiService.Call_OrderList. The progress HUD shown
 * before the call is dismissed in both callbacks. A "TXN" status code with a non-empty data list
 * builds the RecyclerView adapter, and any other status is shown in a Snackbar.
 */
package com.ZensaRia.Shopping;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.Adapter.OrderListAdapter;
import com.ZensaRia.Shopping.Fragment.LoginShoppingFragment;
import com.ZensaRia.Shopping.WebService.CallApiService;
import com.ZensaRia.Shopping.WebService.Listner.GetOrderListListner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetOrderListResponseBean;
import com.ZensaRia.Shopping.utils.OnClickListner;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OrderListActivity extends AppCompatActivity {

    private RecyclerView recyclerViewCart;
    private Context context;
    private KProgressHUD hud;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        bindView();

        // The null check comes first, so a missing login bean leads to the login dialog.
        if(AppController.loginResponseBean != null && AppController.loginResponseBean.isLogin()){
            callAPIGetData();
        }else {
            LoginShoppingFragment.newInstance(R.string.app_name, new OnClickListner() {
                @Override
                public void onClick(boolean isYah) {
                    if (isYah) {
                        callAPIGetData();
                    }
                }
            }).show(OrderListActivity.this.getSupportFragmentManager(), "dialog");
        }
      }

    private void callAPIGetData() {
        JSONObject jsonObject = new JSONObject();
        try {
           jsonObject.put("MethodName","getpastorder");
            // The credentials are read from AppController.loginResponseBean. onCreate calls this
            // method directly only after checking that bean, and otherwise only after the login
            // dialog reports true.
            jsonObject.put("username",AppController.loginResponseBean.getUserID());
            jsonObject.put("password",AppController.loginResponseBean.getPassword());


            HashMap<String, String> params = new HashMap<>();
            // The whole JSON object is sent as a single string value under the key "Request".
            params.put("Request",jsonObject.toString());

            // The HUD is shown before the request is sent, and both onSuccess and onFailure
            // dismiss it.
            hud.show();
            CallApiService.getInstance().Call_OrderList(context, params, new GetOrderListListner() {
                @Override
                public void onSuccess(Response<GetOrderListResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {

                            if (response.body() != null) {
                                // equals is case-sensitive, so a status code of "txn" takes the
                                // Snackbar branch. ProductDetailActivity compares with
                                // equalsIgnoreCase instead.
                                if (response.body().getStatuscode().equals("TXN")) {
                                    // A "TXN" response with null or empty data leaves the list
                                    // unset and shows no message.
                                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                                        manageRecycler(response.body().getData());
                                    }
                                } else {
                                    showSnackBAr(response.body().getStatus());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                }

                @Override
                public void onFailure(Call<GetOrderListResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // The call is cancelled and a fixed "Server Issue" text is shown, whatever the
                    // Throwable was.
                    call.cancel();
                    showSnackBAr("Server Issue");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new layout manager and a new adapter for the returned orders.
     */
    private void manageRecycler(List<GetOrderListResponseBean.DataBean> dataBeans) {
        recyclerViewCart.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        OrderListAdapter productListAdapter = new OrderListAdapter(OrderListActivity.this,dataBeans,recyclerViewCart);
        recyclerViewCart.setAdapter(productListAdapter);

    }

    private void bindView() {
        context=this;
        recyclerViewCart = (RecyclerView) findViewById(R.id.recyclerCartList);

        // The HUD is built here, so bindView must run before callAPIGetData shows it.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        setTitle("Your Orders");
    }

    private void showSnackBAr(String s) {
        try {
            // Exceptions from make or show are caught and only printed.
            Snackbar.make(findViewById(android.R.id.content),s, Snackbar.LENGTH_LONG).show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
