/*
 * Loads the products of one subcategory into a two-column grid and shows a vertical list of filter
 * labels. onCreate must call bindView first, because it sets the context, views, progress dialog
 * and subcategory that the other two steps use. CallLatestProduct shows the dialog and posts a
 * JSON request through CallApiService. On status "TXN" with data, it hands the list to
 * manageProduct. Other statuses and failures show a snackbar. Filter taps only show the label in a
 * toast.
 */
package com.ZensaRia.Shopping;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.Adapter.FilterAdatper;
import com.ZensaRia.Shopping.Adapter.ProductListAdapter;
import com.ZensaRia.Shopping.WebService.CallApiService;
import com.ZensaRia.Shopping.WebService.Listner.GetLatestProductListner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetLatestProductResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetSubCategoryResponseBean;
import com.ZensaRia.Shopping.utils.FilterSelectedListner;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProductListActivity extends AppCompatActivity {
    private RecyclerView recyclerViewProduct, recyclerFilter;
    private KProgressHUD hud;
    private Context context;
    private GetSubCategoryResponseBean.DataBean categoryID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        bindView();
        CallLatestProduct();
        handlFilter();
    }

    private void handlFilter() {
        try {
            List<String> list = new ArrayList<>();
            // Stays empty; FilterAdatper binds only the labels.
            ArrayList<Integer> list_ic = new ArrayList<>();
            list.add("All");
            list.add("Prepaid");
            list.add("Postpaid");
            list.add("Price");
            list.add("Price");
            FilterAdatper ion = new FilterAdatper(context, list, list_ic, new FilterSelectedListner() {
                @Override
                public void onSelected(String plan) {
                    Toast.makeText(context, "" + plan, Toast.LENGTH_SHORT).show();
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
            // resizing itself when items change.
            recyclerFilter.setHasFixedSize(true);
            // use a linear layout manager
            recyclerFilter.setLayoutManager(layoutManager);
            recyclerFilter.setAdapter(ion);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {
        try {
            context = ProductListActivity.this;
            recyclerViewProduct = (RecyclerView) findViewById(R.id.recyclerViewProduct);
            recyclerFilter = (RecyclerView) findViewById(R.id.recyclerFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built outside the try so it exists even if a view lookup throws; CallLatestProduct shows
        // it and both callbacks dismiss it.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // The "category" extra must hold a GetSubCategoryResponseBean.DataBean. If it is absent,
        // categoryID is null and getSubCategoryId in CallLatestProduct throws. Its catch prints
        // the error and no request is sent.
        categoryID = (GetSubCategoryResponseBean.DataBean) getIntent().getSerializableExtra("category");

        setTitle("Product List");
    }

    private void showSnackBAr(String msg) {
        try {
            // android.R.id.content is the activity's content root, so the snackbar attaches to
            // this screen whatever the layout.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void CallLatestProduct() {
        try {
            hud.show();
            JSONObject jsonObject = new JSONObject();
            // The body names the server method, giving
            // {"MethodName":"fetchbysubcategoryid","Subcategoryid":<id>}.
            jsonObject.put("MethodName", "fetchbysubcategoryid");
            jsonObject.put("Subcategoryid", categoryID.getSubCategoryId());
            HashMap<String, String> hashMap = new HashMap<>();
            // The whole JSON object travels as a single string under the key "Request".
            hashMap.put("Request", jsonObject.toString());
            CallApiService.getInstance().Call_LatestProduct(context, hashMap, new GetLatestProductListner() {
                @Override
                public void onSuccess(Response<GetLatestProductResponseBean> response) {
                    // Dismissed first so the dialog closes on every response path, including a
                    // null body.
                    hud.dismiss();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                // Any status other than "TXN" (case ignored) is shown as the
                                // response's status text; a "TXN" with null or empty data leaves
                                // the grid unchanged.
                                if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                                        manageProduct(response.body().getData());
                                    }
                                } else {
                                    showSnackBAr(response.body().getStatus());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLatestProductResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // Shows the throwable's toString, its class name and message.
                    showSnackBAr(t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageProduct(List<GetLatestProductResponseBean.DataBean> data) {
        try {
            // A new two-column grid manager and adapter are set on each successful response,
            // replacing any earlier list.
            recyclerViewProduct.setLayoutManager(new GridLayoutManager(context, 2));
            ProductListAdapter adapter = new ProductListAdapter(ProductListActivity.this, data, recyclerViewProduct);

            recyclerViewProduct.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
