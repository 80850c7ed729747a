/*
 * Lists the products of one offline box and opens the product screen when one is picked. The box
 * arrives as a serializable GetOfflineResponseBean under the "data" argument, and its BoxProperty
 * text is parsed into a JSONArray that feeds a ProductListAdapter. Choosing a product starts
 * Offline_FragmentsActivity with that product's JSON, the box's request JSON, frgType 4 and the
 * box ID, then finishes the host activity.
 */
package com.ZensaRia.OfflineBoxBased;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.OfflineBoxBased.Adapter.ProductListAdapter;
import com.ZensaRia.OfflineBoxBased.WebService.Listner.ServiceSelectedListner;
import com.ZensaRia.OfflineBoxBased.WebService.ResponseBean.GetOfflineResponseBean;
import com.ZensaRia.R;

import org.json.JSONArray;

public class ShoppingFragment extends Fragment {
RecyclerView rcyProductList;
    /**
     * The Bundle stays empty whatever param1 and param2 are, so the caller must add "data" to the
     * arguments or bindView finds no bean and leaves the list empty.
     */
    public static ShoppingFragment newInstance(String param1, String param2) {
        ShoppingFragment fragment = new ShoppingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is discarded; the arguments are read later in bindView.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_boxed, container, false);
         // The list is filled before the view is returned, so it shows products on first display.
         bindView(view);
        return view;
    }
    private void bindView(View view) {
       rcyProductList = view.findViewById(R.id.rcyProductList);
        try {
           // A missing "data" entry or a wrong type throws here, and the catch below leaves the
           // list without an adapter.
           final GetOfflineResponseBean responseBean1 = (GetOfflineResponseBean)getArguments().getSerializable("data");
            String boxProperty = responseBean1.getBoxProperty();
           final String jArraR = responseBean1.getRequestJSON();
            final JSONArray responseBean = new JSONArray(boxProperty);
            // An empty array also leaves the RecyclerView with no adapter.
            if(responseBean.length()>0){
            ProductListAdapter adapter = new ProductListAdapter(getActivity(), responseBean, new ServiceSelectedListner() {
                @Override
                public void onSelected(int position) {
                    try {
                            Intent intent =new Intent(getActivity(), Offline_FragmentsActivity.class);
                            // The product is passed as JSON text under "data" and the box's
                            // request JSON under "data2".
                            intent.putExtra("data",responseBean.getJSONObject(position).toString());
                            intent.putExtra("data2",jArraR);
                            intent.putExtra("frgType",4);
                            intent.putExtra("id",responseBean1.getID());
                            getActivity().startActivity(intent);
                            // The current activity is closed right after the next one starts.
                            getActivity().finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            rcyProductList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rcyProductList.setAdapter(adapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
