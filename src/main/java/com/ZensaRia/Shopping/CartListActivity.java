/*
 * Shows the shared cart held in AppController.cartBean, lets the user remove entries or change
 * their quantities, and moves on to AddressActivity to place an order. onCreate calls bindView,
 * then refreshCart for the count and total, then manageRecycler to build the list. Each adapter
 * callback edits the shared list in place, passes it back to the adapter and recomputes the
 * header. Placing an order needs a logged-in AppController.loginResponseBean. Without one, a
 * LoginShoppingFragment dialog is shown, and AddressActivity opens only if the dialog's callback
 * reports true.
 */
package com.ZensaRia.Shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.Adapter.CartListAdapter;
import com.ZensaRia.Shopping.Fragment.LoginShoppingFragment;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;
import com.ZensaRia.Shopping.utils.CartClickListner;
import com.ZensaRia.Shopping.utils.OnClickListner;
import com.google.gson.Gson;

public class CartListActivity extends AppCompatActivity {

    private TextView txtCart, txtAmount;
    ImageView img_back_tool;
    private RecyclerView recyclerViewCart;
    private Button btnPlaceOrder;
    private Context context;
    CartListAdapter productListAdapter;

    /**
     * resss is set to the Gson serialization of the cart on each place-order tap; within this
     * class it is only assigned.
     */
    String resss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        // bindView must run first because it sets context and the view fields that refreshCart and
        // manageRecycler read.
        bindView();
        refreshCart();
        manageRecycler();
        img_back_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                resss = gson.toJson(AppController.cartBean);
                // The null check comes before isLogin, so a missing login bean is treated the same
                // as being logged out.
                if (AppController.loginResponseBean == null || !AppController.loginResponseBean.isLogin()) {
                    LoginShoppingFragment.newInstance(R.string.app_name, new OnClickListner() {
                        @Override
                        public void onClick(boolean isYah) {
                            if (isYah) {
                                 callIntent();
                            }
                        }
                    }).show(getSupportFragmentManager(), "dialog");
                } else {
                    callIntent();
                }
            }
        });
    }

    /**
     * This is reached both when the user is already logged in and after the login dialog reports
     * success; the cart activity stays open beneath AddressActivity.
     */
    private void callIntent() {
        startActivity(new Intent(CartListActivity.this, AddressActivity.class));
    }

    private void manageRecycler() {
        recyclerViewCart.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter and this activity work on the same AppController.cartBean list, so each
        // callback mutates that list and then hands it to updateList.
        productListAdapter = new CartListAdapter(CartListActivity.this, AppController.cartBean, recyclerViewCart, new CartClickListner() {
            @Override
            public void onSelected(int cliclTyep, int postion, GetProductDetailsResponseBean.DataBean dataBean) {
                // Click types 1, 2 and 3 mean remove, increment and decrement; any other value
                // changes nothing but still refreshes the header.
                if (cliclTyep == 1) { //remove
                    // Removing by position shifts later entries down. With three entries, removing
                    // 0 moves the old entries 1 and 2 to positions 0 and 1.
                    AppController.cartBean.remove(postion);
                    productListAdapter.updateList(AppController.cartBean);
                } else if (cliclTyep == 2) { //+
                    dataBean.setQuantity(dataBean.getQuantity() + 1);
                    AppController.cartBean.set(postion, dataBean);
                    productListAdapter.updateList(AppController.cartBean);
                } else if (cliclTyep == 3) {  //-
                    // A quantity of 1 becomes 0 here; such an entry still counts in the header
                    // count but adds 0 to the total.
                    dataBean.setQuantity(dataBean.getQuantity() - 1);
                    AppController.cartBean.set(postion, dataBean);
                    productListAdapter.updateList(AppController.cartBean);
                }
                // The header is recomputed after every callback so that the count and total match
                // the edited list.
                refreshCart();
            }
        });

        recyclerViewCart.setAdapter(productListAdapter);

    }

    private void bindView() {
        context = this;
        txtCart = (TextView) findViewById(R.id.txtCart);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        recyclerViewCart = (RecyclerView) findViewById(R.id.recyclerCartList);
        img_back_tool = (ImageView) findViewById(R.id.img_back_tool);
        btnPlaceOrder = (Button) findViewById(R.id.btn_PlaceOrder);

    }

    /**
     * The count is the number of cart entries, not the summed quantity. The total adds getPrice
     * times getQuantity for each entry: entries priced 100 and 250, each of quantity 1, show
     * "Total 350" after the currency string.
     */
    private void refreshCart() {

        int cart = 0;
        if (AppController.cartBean != null && AppController.cartBean.size() > 0) {
            cart = AppController.cartBean.size();
        }
        txtCart.setText(String.valueOf(cart));
        int i = 0;
        for (GetProductDetailsResponseBean.DataBean dataBean : AppController.cartBean) {
            i = i + dataBean.getPrice() * dataBean.getQuantity();
        }
        txtAmount.setText("Total " + getString(R.string.Rs) + " " + i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
}
