/*
 * Builds the shopping home screen by binding two RecyclerViews and a progress HUD, then starting
 * two independent POSTs through CallApiService. One asks for categories (MethodName
 * "getcategories", Type "shopping") and the other for latest products (MethodName
 * "getlatestproduct", Type "latestproduct"). Each request is a JSON string sent as the form field
 * "Request". When a reply's status code equals "TXN", ignoring case, and carries a non-empty list,
 * manageCategory fills a four-column grid and manageProduct fills a horizontal strip. Other status
 * codes and network failures show a Snackbar, and both requests share one HUD.
 */
package com.ZensaRia.Shopping.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.R;
import com.ZensaRia.Shopping.Adapter.CategoryListAdapter;
import com.ZensaRia.Shopping.Adapter.ProductListAdapter;
import com.ZensaRia.Shopping.WebService.CallApiService;
import com.ZensaRia.Shopping.WebService.Listner.GetCateogryListner;
import com.ZensaRia.Shopping.WebService.Listner.GetLatestProductListner;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetCategoryResponseBean;
import com.ZensaRia.Shopping.WebService.ResponseBean.GetLatestProductResponseBean;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ShoppingMainFragment extends Fragment {
    private Context context;
    private RecyclerView recyclerViewProduct,recyclerViewCategory;
    private KProgressHUD hud;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shopping_main, container, false);
        // Must run first, because both calls below use hud and context, which bindView assigns.
        bindView(view);
        // Both requests run at once and each callback dismisses the same HUD, so the order of
        // these two lines does not decide which list appears first.
        CallCategory();
        CallLatestProduct();
        return view;
    }

    private void CallLatestProduct() {
        try {
            // Shown before the request is built, so a failure inside this try still leaves the HUD
            // visible.
            hud.show();
            JSONObject request = new JSONObject();
            request.put("MethodName", "getlatestproduct");
            request.put("Type","latestproduct");

            HashMap<String, String> map = new HashMap<>();
            map.put("Request", request.toString());

            CallApiService.getInstance().Call_LatestProduct(context, map, new GetLatestProductListner() {
                @Override
                public void onSuccess(Response<GetLatestProductResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                // Accepts "TXN" in any letter case, e.g. "txn".
                                if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                    if (response.body().getData() != null) {
                                        // An empty list leaves the product RecyclerView without an
                                        // adapter and shows no message.
                                        if (response.body().getData().size() > 0) {
                                            manageProduct(response.body().getData());

                                        }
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
                    // Shows the Throwable's toString(), i.e. its class name and message, directly
                    // to the user.
                    showSnackBAr(t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request and response pattern as CallLatestProduct, with category beans routed to
     * manageCategory.
     */
    private void CallCategory() {

        try {
            hud.show();
            JSONObject request = new JSONObject();
            request.put("MethodName", "getcategories");
            request.put("Type","shopping");

            HashMap<String, String> map = new HashMap<>();
            map.put("Request", request.toString());

            CallApiService.getInstance().Call_CategoryList(context, map, new GetCateogryListner() {
                @Override
                public void onSuccess(Response<GetCategoryResponseBean> response) {
                    hud.dismiss();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                // A status other than "TXN" shows the server's status text
                                // instead.
                                if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                                    if (response.body().getData() != null) {
                                        if (response.body().getData().size() > 0) {
                                            manageCategory(response.body().getData());

                                        }
                                    }
                                } else {
                                    // Shows the server's status text for a non-"TXN" reply.
                                    showSnackBAr(response.body().getStatus());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the body checks, for example a null status code, is
                            // only printed.
                            e.printStackTrace();;
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetCategoryResponseBean> call, Throwable t) {
                    hud.dismiss();
                    showSnackBAr(t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSnackBAr(String message) {
        try {
            // Attaches to the activity's content view; a null activity after detach is caught and
            // printed.
            Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView(View view) {
        try {
            context = getActivity();

            recyclerViewProduct = (RecyclerView) view.findViewById(R.id.recyclerViewProduct);
            recyclerViewCategory = (RecyclerView) view.findViewById(R.id.recyclerViewCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built outside the try, so the HUD exists even if a view lookup throws, which the two
        // calls in onCreateView rely on.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
    }

    private void manageCategory(List<GetCategoryResponseBean.DataBean> data) {

        try {
            // GridLayoutManager extends LinearLayoutManager, so this declaration compiles. With 4
            // spans, 10 categories fill rows of 4, 4 and 2.
            LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(),4);
            recyclerViewCategory.setLayoutManager(layoutManager);

            // Each call makes a new adapter that replaces any previous one; the RecyclerView
            // itself is also handed to the adapter.
            CategoryListAdapter adapter = new CategoryListAdapter(getActivity(), data, recyclerViewCategory);
            recyclerViewCategory.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void manageProduct(List<GetLatestProductResponseBean.DataBean> data) {

        try {
            // Scrolls horizontally; false keeps the items in list order instead of reversing them.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false);
            recyclerViewProduct.setLayoutManager(layoutManager);

            // A new adapter replaces any earlier one on each call.
            ProductListAdapter adapter = new ProductListAdapter(getActivity(),data , recyclerViewProduct);
            recyclerViewProduct.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
