/*
 * Loads one product's details using the product ID of a GetLatestProductResponseBean.DataBean
 * passed in the "ProductDetail" extra, and fills the detail views. It lets the user add the
 * product to the shared cart AppController.cartBean or open the cart. bindView reads the extra and
 * finds the views. callAPIGetDetail sends a "getproductdetails" request through
 * CallApiService.Call_ProductDetail and, on a "TXN" status with data, stores the first item in
 * dataBean. Add-to-cart acts only once dataBean is set, so a tap before a successful response does
 * nothing. Both the add path and the cart-icon path open CartListActivity with a slide animation
 * and finish this activity.
 */
package com.ZensaRia.Shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.WebService.CallApiService;
import com.ZensaRia.Shopping.WebService.Listner.GetProductDetailListner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetLatestProductResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetProductDetailsResponseBean;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProductDetailActivity extends AppCompatActivity {

    private TextView txtCart;
    private TextView txtAmoutn;
    private ImageView img_cart;
    private TextView txtTLmain;
    private TextView txtSize;
    private TextView txtColor;
    private TextView txtServices;
    private TextView txtSeller;
    private TextView txtDescription;
    private ImageView imgMain;
    private Button btn_add_cart;
    /**
     * bean is set in bindView from the intent extra, and callAPIGetDetail reads its product ID.
     */
    GetLatestProductResponseBean.DataBean bean = null;
    private Context context;
    /**
     * dataBean stays null until a successful detail response; the same object is what gets added
     * to the cart.
     */
    private GetProductDetailsResponseBean.DataBean dataBean;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // bindView must run before callAPIGetDetail, which uses the hud, bean and context it sets.
        bindView();
        callAPIGetDetail();
        btn_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dataBean!=null) {
                    // The quantity is set to 1, and the add date and description are cleared
                    // before the object joins the shared list. Adding the product again on a later
                    // visit appends a second entry, so the cart header counts two entries.
                    dataBean.setQuantity(1);
                    dataBean.setAddDate("");
                    dataBean.setDescription("");
                    AppController.cartBean.add(dataBean);
                    Intent intent = new Intent(context,CartListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                    // Finishing here means that pressing back from the cart does not return to
                    // this page.
                    finish();
                }
            }
        });
        // The count shown is the number of cart entries, not the sum of their quantities.
        refreshCart();
        img_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CartListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                finish();
            }
        });

    }
    /**
     * Unlike the cart screen, this version only updates the entry count and shows no total.
     */
    private void refreshCart() {

        int cart = 0;
        if (AppController.cartBean != null && AppController.cartBean.size() > 0) {
            cart = AppController.cartBean.size();
        }
        txtCart.setText(String.valueOf(cart));
    }

    private void callAPIGetDetail() {

        try {
            // The HUD is shown before the request is built, and each callback dismisses it.
            hud.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName","getproductdetails");
            jsonObject.put("pid",bean.getProductID());
            HashMap<String, String> params = new HashMap<>();
            params.put("Request",jsonObject.toString());

            CallApiService.getInstance().Call_ProductDetail(context, params, new GetProductDetailListner() {
                @Override
                public void onSuccess(Response<GetProductDetailsResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {

                            if (response.body() != null) {
                                // equalsIgnoreCase means "txn" in any letter case is accepted.
                                if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                    if (response.body().getData() != null  &&  response.body().getData().size()>0) {

                                        // Only the first data item is used; it is kept in dataBean
                                        // for the add-to-cart button.
                                        dataBean=response.body().getData().get(0);
                                        txtTLmain.setText("" + response.body().getData().get(0).getProductTitle());
                                        txtSize.setText("" + response.body().getData().get(0).getProductSize());
                                        txtColor.setText("" + response.body().getData().get(0).getProductColor());
                                        StringBuilder sb = new StringBuilder();

                                        // With a shipping price of 40 and 5 estimated days, this
                                        // appends " Shipping Charge : 40\nDelivered5 Days \n".
                                        sb.append(" Shipping Charge : "+response.body().getData().get(0).getShippingPrice() + "\n" + "Delivered" + response.body().getData().get(0).getEstimatedDays() + " Days \n");

                                        if(response.body().getData().get(0).isCOD()){
                                            sb.append("Cash on Delivery available \n");
                                        }else {
                                            sb.append("Cash on Delivery Not available \n");
                                        }

                                        // For example, a return policy P with 7 return days
                                        // appends "P 7Days Replacment".
                                        sb.append(response.body().getData().get(0).getReturnPolicy() + " " + response.body().getData().get(0).getPolicyReturnDay() + "Days Replacment");

                                        txtServices.setText(sb.toString());

                                        txtSeller.setText("" + response.body().getData().get(0).getSellerName());
                                        // The description is rendered as HTML, so its markup
                                        // shapes the displayed text.
                                        txtDescription.setText(Html.fromHtml("" + response.body().getData().get(0).getDescription()));
                                        txtAmoutn.setText(getResources().getString(R.string.Rs)+" "+response.body().getData().get(0).getPrice());
                                        // Glide shows ic_loading both while the image loads and
                                        // when loading fails.
                                        Glide.with(context).load(response.body().getData().get(0).getImageURL()).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_loading).into(imgMain);
                                    }
                                } else {
                                    // A status code other than "TXN" shows the response's status
                                    // text.
                                    showSnackBAr(response.body().getStatus());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }

                    }

                }

                @Override
                public void onFailure(Call<GetProductDetailsResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // A failure shows the Throwable's toString text in the Snackbar.
                    showSnackBAr(t.toString());
                }
            });

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    private void bindView() {
        context=this;

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        // This casts the serializable extra; when the extra is absent, bean stays null.
        bean= (GetLatestProductResponseBean.DataBean) getIntent().getSerializableExtra("ProductDetail");
        imgMain=findViewById(R.id.img_Main);
        img_cart=findViewById(R.id.img_cart);
        txtTLmain=findViewById(R.id.txtTL_main);
        txtSize=findViewById(R.id.txtSize);
        txtColor=findViewById(R.id.txtColor);
        txtCart=findViewById(R.id.txtCart);
        txtServices=findViewById(R.id.txtServices);
        txtSeller=findViewById(R.id.txtSeller);
        txtDescription=findViewById(R.id.txtDescription);
        txtAmoutn=findViewById(R.id.txtAmoutn);
        btn_add_cart=findViewById(R.id.btn_add_cart);
        }
    private void showSnackBAr(String s) {
        try {
            // Failures to show are caught and printed.
            Snackbar.make(findViewById(android.R.id.content),s, Snackbar.LENGTH_LONG).show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
