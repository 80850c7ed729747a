/*
 * Lets the user pick a city by typing. Trimmed text of three or more characters sends a
 * GetCityList search, and each accepted response replaces the list with a new adapter over the
 * returned cities. Tapping a city returns its name as the "result" extra with RESULT_OK and closes
 * the screen. The back icon finishes without setting a result, so the caller gets the default
 * RESULT_CANCELED.
 */
package com.ZensaRia.Hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Adapter.LocationAdatper;
import com.ZensaRia.Hotel.Utils.LocationSelectedListner;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetCitylistListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetCityListResponseBean;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SearchLocationActivity extends AppCompatActivity {
  
  private EditText edtSearch;
  private ImageView imgSearch, img_back;
  private Context context;
  private RecyclerView recyclerLocationList;
  /**
   * Replaced wholesale by each accepted response, never appended to.
   */
  private List<GetCityListResponseBean.DataBean> cityList = new ArrayList<>();
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_location);
    bindView();
    // Focuses the search field as soon as the screen opens.
    edtSearch.requestFocus();
    edtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        // Search only once at least three characters are typed
        if(s.toString().trim().length()>=3){
          // Every edit that leaves three or more characters sends a new request. Only a response
          // for the text currently in the field replaces the list.
          searchAction(s.toString().trim());
        }
      }
    });
    
    img_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
  
  /**
   * Sends a GetCityList request with the given search term. The term is captured by the callback
   * and checked against the field when the reply arrives.
   */
  private void searchAction(String s) {
    try {
      JSONObject jsonRequest = new JSONObject();
      
      jsonRequest.put("UserID", AppController.UserID);
      jsonRequest.put("Password", AppController.Password);
      jsonRequest.put("Search",s);
      jsonRequest.put("MethodName", "GetCityList");
      
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("Request", jsonRequest.toString());
      
      CallApiService.getInstance().Call_CityList(context, hashMap, new GetCitylistListner() {
        @Override
        public void onSuccess(Response<GetCityListResponseBean> response) {
          try {
            // For example, typing "lon" then "lond" sends two requests. If the "lon" reply arrives
            // second, it no longer matches the field and is dropped.
            if (!s.equals(edtSearch.getText().toString().trim())) {
              return;
            }
            if (response != null) {
              if (response.body() != null) {
                if (response.body().getStatuscode().equalsIgnoreCase("TXN")) {
                
                  cityList = response.body().getData();
                  LocationAdatper locationAdatper = new LocationAdatper(context, cityList, new LocationSelectedListner() {
                    @Override
                    public void onSelected(GetCityListResponseBean.DataBean dataBean) {
                      // The chosen city name travels back under the "result" key, and finish()
                      // returns it to the calling activity.
                      Intent resultIntent = new Intent();
                      resultIntent.putExtra("result", dataBean.getCityName());
                      setResult(Activity.RESULT_OK, resultIntent);
                      finish();
                    }
                  });
                  LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                  
                  // A new layout manager and adapter are set on every accepted response, so the
                  // list always shows exactly the latest results.
                  recyclerLocationList.setHasFixedSize(true);
                  recyclerLocationList.setLayoutManager(layoutManager);
                  recyclerLocationList.setAdapter(locationAdatper);
                  
                } else {
                  showSnackBar(response.body().getStatus());
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        
        @Override
        public void onFailure(Call<GetCityListResponseBean> call, Throwable t) {
          // Failures skip the stale-text check, so an error from an older query still shows.
          showSnackBar(t.getMessage());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * The search field and both icons live inside the toolbar, so they are looked up on the toolbar
   * view. The list is looked up on the activity.
   */
  private void bindView() {
    context = this;
    Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
    setSupportActionBar(toolbar);
    edtSearch = toolbar.findViewById(R.id.edtSearch);
    imgSearch = toolbar.findViewById(R.id.imgSearch);
    img_back = toolbar.findViewById(R.id.img_back);
    recyclerLocationList = findViewById(R.id.recyclerLocationList);
  }
  
  /**
   * Shows a long snackbar on the content root. Exceptions raised while building it are printed,
   * not rethrown.
   */
  private void showSnackBar(String message) {
    try {
      Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
