/*
 * Lists hotels for the search held in AppController.selectedModel in two stages: an availability
 * request returns the hotels with their room prices, then paged hotel-info requests fetch details
 * for ten hotels at a time. The availability reply is cached, sorted by price when a filter chip
 * asks, joined into a comma-separated id string, and sent with each page request. A page-1 reply
 * rebuilds the adapter and scroll listener, while later pages from the endless scroll listener are
 * appended. Each info reply is matched back to availability entries by hotel id, so the two lists
 * handed to the adapter stay aligned by index. Picking a category or area in a dialog stores the
 * value and restarts the whole chain from the availability request.
 */
package com.ZensaRia.Hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Adapter.FilterAdatper;
import com.ZensaRia.Hotel.Adapter.HotelInfoListAdatper;
import com.ZensaRia.Hotel.Utils.FilterDialogSelectedListner;
import com.ZensaRia.Hotel.Utils.FilterSelectedListner;
import com.ZensaRia.Hotel.Utils.HotelSelectedListner;
import com.ZensaRia.Hotel.WebService.CallApiService;
import com.ZensaRia.Hotel.WebService.Listner.GetAvailavilityListListner;
import com.ZensaRia.Hotel.WebService.Listner.GetHotelInfoListner;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetAvailabilityListResponseBean;
import com.ZensaRia.Hotel.WebService.ResponseBean.GetHotelInfoResponseBean;
import com.ZensaRia.Hotel.dialog_fragment.AddresFilterDialogFragment;
import com.ZensaRia.Hotel.dialog_fragment.FilterDialogFragment;
import com.ZensaRia.Hotel.model.FilterModelBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.EndlessRecyclerOnScrollListener;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Request callbacks run against these fields, so a reply reads the values current when it arrives,
 * not when its request was sent; pageNo, for one, can change between a page request and its reply.
 */
public class HotelListActivity extends AppCompatActivity {
    private Context context;
    private RecyclerView recyHotelList;
    private RecyclerView recyclerFilter;
    private KProgressHUD hud;
    /**
     * Decides what an info reply does: 1 rebuilds the adapter and scroll listener, and any other
     * non-zero value appends. Fillterration resets it to 1, and onLoadMore sets it one past the
     * page it requests.
     */
    private int pageNo = 1;
    private TextView txtNoHotels;
    /**
     * Set true when an info reply holds hotels and false otherwise; it is read only inside that
     * same reply handler.
     */
    private boolean flag;
    /**
     * Category chosen in the menu dialog and sent with each GetHotelInfo request; an empty string
     * when none is chosen.
     */
    private String Category = "";
    private boolean status;
    private String CityName = "";
    private CardView cardArea;
    private TextView txtArea;
    /**
     * Area chosen from the area card, sent as Address and shown in txtArea; empty means all
     * locations.
     */
    private String AreaName = "";

    /**
     * After Fillterration this refers to the same list as availivityHotelsTemp1; the page slices
     * and the id matching read from it.
     */
    private List<GetAvailabilityListResponseBean.HotelsBean> availivityHotelsMain = new ArrayList<>();
    /**
     * Hotels from the latest availability reply. Price sorts reorder this list in place, so the
     * order persists across later chip taps until a new reply replaces the list.
     */
    private List<GetAvailabilityListResponseBean.HotelsBean> availivityHotelsTemp1 = new ArrayList<>();

    /**
     * Availability entries shown in the list, aligned by index with hotelListMain: entry i prices
     * hotel i.
     */
    private List<GetAvailabilityListResponseBean.HotelsBean> availivityHotels = new ArrayList<>();
    /**
     * Hotel details shown in the list, grown page by page; a page-1 reply replaces it with that
     * reply's list.
     */
    private List<GetHotelInfoResponseBean.HotelListBean> hotelListMain = new ArrayList<>();
    /**
     * Comma-joined ids of every available hotel in the current order, e.g. 12,7,30. Every page
     * request sends the full string, not only that page's ids.
     */
    StringBuilder hotelIDs = new StringBuilder();
    LinearLayoutManager linearLayoutManager;
    /**
     * Null until the first page-1 reply with hotels; handleFilter refuses to sort before then.
     */
    HotelInfoListAdatper hotelListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list);
        // bindView runs first because it sets context and hud, which the availability request uses
        // straight away.
        bindView();
        CallAPIGetAvailibity();
        handlFilter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hotel_filter_menu, menu);
        // Returning true shows the menu; its filter item opens the category dialog through
        // onOptionsItemSelected.
        return true;
    }

    /**
     * Builds the three sort chips in a horizontal list. The index of each name is the type that
     * Fillterration receives: 0 keeps the current order, 1 sorts by price ascending and 2 sorts by
     * price descending.
     */
    private void handlFilter() {
        try {
            List<FilterModelBean> filterList = new ArrayList<>();
            List<String> name = new ArrayList<>();
            List<Integer> icon = new ArrayList<>();
            name.add("All Hotels");
            name.add("Low to High");
            name.add("High to Low");
            icon.add(R.drawable.ic_price_growe);
            icon.add(R.drawable.ic_price_growe);
            icon.add(R.drawable.ic_price_below);
            // Reads exactly three entries, so name and icon must each hold at least three.
            for (int i = 0; i <= 2; i++) {
                FilterModelBean filterModelBean = new FilterModelBean();
                filterModelBean.setName(name.get(i));
                filterModelBean.setIcon(icon.get(i));
                filterModelBean.setSeleted(0);
                filterList.add(filterModelBean);
            }
            FilterAdatper filterAdatper = new FilterAdatper(context, filterList, new FilterSelectedListner() {
                @Override
                public void onSelected(int pos) {
                    // Re-sorts the cached availability and reloads page 1; no new availability
                    // request is made.
                    Fillterration(pos);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerFilter.setHasFixedSize(true);
            recyclerFilter.setLayoutManager(linearLayoutManager);
            recyclerFilter.setAdapter(filterAdatper);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sorts the two shown lists together by the first room's selling amount: type 1 ascending,
     * type 2 descending, and type 0 fetches everything again. The temp names point at the field
     * lists, so the sort changes the fields in place, and each swap is applied to both lists at
     * the same indices to keep hotel i paired with its price.
     */
    private void handleFilter(int type) {
        List<GetAvailabilityListResponseBean.HotelsBean> availivityHotelsTemp = new ArrayList<>();
        List<GetHotelInfoResponseBean.HotelListBean> hotelListTemp = new ArrayList<>();


        if (hotelListAdapter != null) {
            if (type == 0) {
                CallAPIGetAvailibity();

            } else {
                if (type == 1) {
                    availivityHotelsTemp = availivityHotels;
                    hotelListTemp = hotelListMain;
                    // Exchange sort: each position i is compared with every later j and swapped
                    // when out of order. The bounds come from hotelListTemp while the prices come
                    // from availivityHotelsTemp, so both must have the same length, and get(0)
                    // needs at least one room per hotel.
                    for (int i = 0; i < hotelListTemp.size(); i++) {

                        for (int j = i + 1; j < hotelListTemp.size(); j++) {
                            if (availivityHotelsTemp.get(i).getRooms().get(0).getSellingAmount() > availivityHotelsTemp.get(j).getRooms().get(0).getSellingAmount()) {
                                GetAvailabilityListResponseBean.HotelsBean hotelsBean = new GetAvailabilityListResponseBean.HotelsBean();

                                GetHotelInfoResponseBean.HotelListBean hotelListBean = new GetHotelInfoResponseBean.HotelListBean();
                                hotelsBean = availivityHotelsTemp.get(i);
                                availivityHotelsTemp.set(i, availivityHotelsTemp.get(j));
                                availivityHotelsTemp.set(j, hotelsBean);
                                hotelListBean = hotelListTemp.get(i);
                                hotelListTemp.set(i, hotelListTemp.get(j));
                                hotelListTemp.set(j, hotelListBean);

                            }

                        }
                    }

                    hotelListAdapter.updateList(hotelListTemp, availivityHotelsTemp);
                } else if (type == 2) {
                    availivityHotelsTemp = availivityHotels;
                    hotelListTemp = hotelListMain;
                    for (int i = 0; i < hotelListMain.size(); i++) {

                        for (int j = i + 1; j < hotelListMain.size(); j++) {
                            if (availivityHotelsTemp.get(i).getRooms().get(0).getSellingAmount() < availivityHotelsTemp.get(j).getRooms().get(0).getSellingAmount()) {
                                GetAvailabilityListResponseBean.HotelsBean hotelsBean = new GetAvailabilityListResponseBean.HotelsBean();

                                GetHotelInfoResponseBean.HotelListBean hotelListBean = new GetHotelInfoResponseBean.HotelListBean();
                                hotelsBean = availivityHotelsTemp.get(i);
                                availivityHotelsTemp.set(i, availivityHotelsTemp.get(j));
                                availivityHotelsTemp.set(j, hotelsBean);
                                hotelListBean = hotelListTemp.get(i);
                                hotelListTemp.set(i, hotelListTemp.get(j));
                                hotelListTemp.set(j, hotelListBean);

                            }

                        }
                    }


                    hotelListAdapter.updateList(hotelListTemp, availivityHotelsTemp);

                }

            }

        } else {
            // No adapter exists before the first page of details arrives, so there is nothing to
            // sort.
            showSnackBar("Filter not available");
        }

    }


    /**
     * Requests availability across the whole city for the stored search and hands a non-empty
     * reply to Fillterration(0), which starts page 1 of the detail requests.
     */
    private void CallAPIGetAvailibity() {
        try {
            hud.show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);
            jsonObject.put("MethodName", "GetAvailability");

            JSONObject jsonObjectAvailibity = new JSONObject();
            jsonObjectAvailibity.put("hotelIds", new JSONArray());
            jsonObjectAvailibity.put("City", AppController.selectedModel.getLocation());
            jsonObjectAvailibity.put("checkin", AppController.selectedModel.getChkInDate());
            jsonObjectAvailibity.put("checkout", AppController.selectedModel.getChkOutDate());
            jsonObjectAvailibity.put("adults", AppController.selectedModel.getAdults());
            jsonObjectAvailibity.put("children", AppController.selectedModel.getChildrens());
            jsonObjectAvailibity.put("rooms", AppController.selectedModel.getRooms());
            jsonObjectAvailibity.put("single", "0");
            jsonObjectAvailibity.put("double", "0");
            jsonObjectAvailibity.put("extra", "0");
            jsonObject.put("hotelAvailability", jsonObjectAvailibity);


            // The whole JSON, credentials included, goes as a single string under the form key
            // Request.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Request", jsonObject.toString());

            Log.d("hotelAvailability", jsonObject.toString());

            CallApiService.getInstance().Call_HotelAvailblityList(context, hashMap, new GetAvailavilityListListner() {
                @Override
                public void onSuccess(Response<GetAvailabilityListResponseBean> body) {
                    // The spinner is dismissed before any parsing, so it closes even when the
                    // reply is empty or parsing throws.
                    hud.dismiss();
                    if (body != null) {
                        try {
                            if (body.body() != null) {
                                if (body.body().getHotels() != null && body.body().getHotels().size() > 0) {

                                    // Replaces the cached list, so an earlier price sort is
                                    // dropped; Fillterration(0) keeps this reply's order.
                                    availivityHotelsTemp1 = body.body().getHotels();
                                    Fillterration(0);
                                } else {
                                    // Shows the empty message but leaves the list view and any
                                    // earlier adapter as they were.
                                    txtNoHotels.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                }


                @Override
                public void onFailure(Call<GetAvailabilityListResponseBean> call, Throwable t) {
                    hud.dismiss();
                    // The throwable's message is shown as it is.
                    showSnackBar(t.getMessage());

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Orders the cached availability list for the chosen chip, makes it the current list, rebuilds
     * the id string and restarts paging at page 1.
     */
    private void Fillterration(int type) {
        if (type == 0) {
            // Type 0 sorts nothing. After a type 1 or 2 the cached list keeps that sorted order,
            // so All Hotels shows the last sort until a new availability reply arrives.
            availivityHotelsMain = availivityHotelsTemp1;
        } else {
            if (type == 1) {
                availivityHotelsMain = new ArrayList<>();
                // Exchange sort in place, ascending by the first room's selling amount. With
                // prices 300, 100, 200: i=0 swaps with j=1, giving 100, 300, 200; i=1 swaps with
                // j=2, giving 100, 200, 300. A hotel with no rooms makes get(0) throw, and this
                // method has no catch.
                for (int i = 0; i < availivityHotelsTemp1.size(); i++) {

                    for (int j = i + 1; j < availivityHotelsTemp1.size(); j++) {
                        if (availivityHotelsTemp1.get(i).getRooms().get(0).getSellingAmount() > availivityHotelsTemp1.get(j).getRooms().get(0).getSellingAmount()) {
                            GetAvailabilityListResponseBean.HotelsBean hotelsBean = new GetAvailabilityListResponseBean.HotelsBean();

                            hotelsBean = availivityHotelsTemp1.get(i);
                            availivityHotelsTemp1.set(i, availivityHotelsTemp1.get(j));
                            availivityHotelsTemp1.set(j, hotelsBean);

                        }

                    }
                }

                availivityHotelsMain = availivityHotelsTemp1;

            } else if (type == 2) {
                availivityHotelsMain = new ArrayList<>();
                // Same exchange sort with the comparison flipped, so the highest price ends up
                // first.
                for (int i = 0; i < availivityHotelsTemp1.size(); i++) {

                    for (int j = i + 1; j < availivityHotelsTemp1.size(); j++) {
                        if (availivityHotelsTemp1.get(i).getRooms().get(0).getSellingAmount() < availivityHotelsTemp1.get(j).getRooms().get(0).getSellingAmount()) {
                            GetAvailabilityListResponseBean.HotelsBean hotelsBean = new GetAvailabilityListResponseBean.HotelsBean();

                            hotelsBean = availivityHotelsTemp1.get(i);
                            availivityHotelsTemp1.set(i, availivityHotelsTemp1.get(j));
                            availivityHotelsTemp1.set(j, hotelsBean);

                        }

                    }
                }

                availivityHotelsMain = availivityHotelsTemp1;

            }
        }
        // The id string is rebuilt only for a non-empty list; otherwise the previous ids stay in
        // the builder.
        if (availivityHotelsMain != null && availivityHotelsMain.size() > 0) {
            // Clearing the builder keeps ids from an earlier reply from carrying over.
            hotelIDs.setLength(0);
            for (int i = 0; i < availivityHotelsMain.size(); i++) {
                if (i > 0) {
                    hotelIDs.append(",");
                }
                hotelIDs.append(availivityHotelsMain.get(i).getId());
            }
        }

        // Resetting pageNo to 1 makes the reply rebuild the adapter and scroll listener instead of
        // appending to the old pages.
        pageNo = 1;
        getHotelInfoList(1);
    }

    private void getHotelInfoList(int page) {
        try {
            hud.show();
            // Refreshes the area label so it matches the Address sent below.
            setTLLocation();
            // slice of the available hotels belonging to this page, 10 per page
            int eindex  = 10;
            // With 23 hotels, page 3 gives lastIndex 30, capped to 23, and sindex 20, a slice of
            // three. Page 4 gives sindex 30 > 23 and returns at once. When the count is an exact
            // multiple, say 20 hotels on page 3, sindex equals lastIndex and the request still
            // goes out with an empty slice.
            int lastIndex = page * eindex;
            if(availivityHotelsMain.size() <= lastIndex){
                lastIndex = availivityHotelsMain.size();
            }
            int sindex = page * eindex - eindex;
            if (sindex > lastIndex) {
                // This path returns before any request, so the spinner shown above has to be
                // dismissed here.
                hud.dismiss();
                return;
            }
            // Copied so that this page's slice stays fixed even if availivityHotelsMain is
            // re-sorted or replaced. The callback refills it with the entries of the hotels the
            // response returns.
            List<GetAvailabilityListResponseBean.HotelsBean> availivityHotelsMainPageWise =  new ArrayList<>(availivityHotelsMain.subList(sindex, lastIndex));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", AppController.UserID);
            jsonObject.put("Password", AppController.Password);
            jsonObject.put("MethodName", "GetHotelInfo");
            jsonObject.put("PageIndex", page);
            jsonObject.put("Category", Category);
            // HotelIDs carries every available hotel id in the current order, and PageIndex picks
            // the page. Category and Address carry the dialog choices and are empty when none is
            // chosen.
            jsonObject.put("HotelIDs", hotelIDs);
            jsonObject.put("CityName", AppController.selectedModel.getLocation());
            jsonObject.put("Address", AreaName);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Request", jsonObject.toString());

            Log.d("GetHotelInfo", jsonObject.toString());
            CallApiService.getInstance().Call_HotelInfo(context, hashMap, new GetHotelInfoListner() {
                @Override
                public void onSuccess(Response<GetHotelInfoResponseBean> body) {
                    hud.dismiss();
                    try {
                        if (body != null) {
                            if (body.body() != null) {
                                if (body.body().getHotelList() != null && body.body().getHotelList().size() > 0) {
                                    flag = true;
                                    // The reply leaves out the hotels that the category and area
                                    // filters drop, so each hotel gets its own availability by id.
                                    availivityHotelsMainPageWise.clear();
                                    // The outer loop keeps the reply's hotel order, so entry i of
                                    // the rebuilt slice belongs to hotel i. The search runs over
                                    // the whole current list, not only this page's slice. An id
                                    // with no match adds nothing and an id matching twice adds two
                                    // entries, either of which shifts the pairing.
                                    for (GetHotelInfoResponseBean.HotelListBean hotel : body.body().getHotelList()) {
                                        for (GetAvailabilityListResponseBean.HotelsBean available : availivityHotelsMain) {
                                            if (available.getId().equals(hotel.getHOTELID())) {
                                                availivityHotelsMainPageWise.add(available);
                                            }
                                        }
                                    }

                                    // flag is always true here, so this branch turns on pageNo
                                    // alone: 1 means a fresh first page.
                                    if (flag && HotelListActivity.this.pageNo == 1) {
                                        // The old lists are emptied and then replaced by the new
                                        // ones, which become the adapter's data.
                                        HotelListActivity.this.availivityHotels.clear();
                                        HotelListActivity.this.hotelListMain.clear();
                                        HotelListActivity.this.availivityHotels = availivityHotelsMainPageWise;
                                        HotelListActivity.this.hotelListMain = body.body().getHotelList();

                                        // adapter
                                        HotelListActivity.this.hotelListAdapter = new HotelInfoListAdatper(context, hotelListMain, availivityHotels, new HotelSelectedListner() {
                                            @Override
                                            public void onSelected(GetHotelInfoResponseBean.HotelListBean hotelListBean, GetAvailabilityListResponseBean.HotelsBean hotelsBean) {
                                                Intent intent = new Intent(context, HotelDetailsActivity.class);
                                                intent.putExtra("hotelBean", hotelListBean);
                                                intent.putExtra("availbleBean", hotelsBean);
                                                startActivity(intent);
                                            }
                                        });
                                        recyHotelList.setAdapter(hotelListAdapter);
                                        // A fresh layout manager needs a fresh scroll listener
                                        // bound to it, so all old listeners are removed first;
                                        // this also leaves only one load-more handler attached.
                                        linearLayoutManager = new LinearLayoutManager(context);
                                        recyHotelList.setLayoutManager(linearLayoutManager);
                                        recyHotelList.clearOnScrollListeners();
                                        recyHotelList.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                                            @Override
                                            public void onLoadMore(int currentPage) {
                                                // pageNo is set one past the requested page so the
                                                // reply takes the append branch. With currentPage 2,
                                                // pageNo becomes 3, and page 2's slice, positions 10
                                                // to 19, is fetched and appended.
                                                pageNo = currentPage + 1;
                                                hud.show();
                                                getHotelInfoList(currentPage);
                                            }
                                        });

                                    } else if (flag && HotelListActivity.this.pageNo != 0) {

                                        // Later pages add to both lists in the same order, which
                                        // keeps them aligned by index; the whole list is then
                                        // redrawn.
                                        HotelListActivity.this.hotelListMain.addAll(body.body().getHotelList());
                                        HotelListActivity.this.availivityHotels.addAll(availivityHotelsMainPageWise);

                                        HotelListActivity.this.hotelListAdapter.notifyDataSetChanged();
                                    } else {
                                        // Reached only when pageNo is 0, since flag is true at
                                        // this point.
                                        showSnackBar("No Record Found");
                                        flag = false;
                                    }

                                } else {
                                    // A reply without hotels changes neither the lists nor the
                                    // adapter.
                                    flag = false;
                                }

                            }
                        }
                        // Runs even when the checks above found no body; a null body or an empty
                        // page count throws, and the catch below leaves the views as they were. A
                        // page count of "0" hides the list only on page 1, so pages already loaded
                        // stay visible when a later page comes back empty.
                        if (body.body().getPageCount().get(0).getPageCount().equalsIgnoreCase("0")) {
                            if (HotelListActivity.this.pageNo == 1) {
                                txtNoHotels.setVisibility(View.VISIBLE);
                                recyHotelList.setVisibility(View.GONE);
                            } else {
                                recyHotelList.setVisibility(View.VISIBLE);
                                txtNoHotels.setVisibility(View.GONE);
                            }

                        } else {
                            txtNoHotels.setVisibility(View.GONE);
                            recyHotelList.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<GetHotelInfoResponseBean> call, Throwable t) {
                    // Same failure handling as the availability request: close the spinner and
                    // show the message.
                    hud.dismiss();
                    showSnackBar(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void bindView() {
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // closes the screen. getSupportActionBar returns null when the theme has no action bar, so
        // this line needs one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = HotelListActivity.this;
        setTitle("Hotels");
        recyHotelList = (RecyclerView) findViewById(R.id.recyclerViewHotelList);
        cardArea = (CardView) findViewById(R.id.cardAreaTL);
        txtArea = (TextView) findViewById(R.id.txtArea);
        // txtArea has just been found, so the label can be set now; with no area chosen it reads
        // All Locations.
        setTLLocation();
        recyclerFilter = (RecyclerView) findViewById(R.id.recyclerFilter);
        // One spinner serves both requests: each request shows it, and each reply, failure or
        // early return dismisses it.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        txtNoHotels = (TextView) findViewById(R.id.txtNoHotels);
        linearLayoutManager = new LinearLayoutManager(context);
        recyHotelList.setLayoutManager(linearLayoutManager);

        // Covers the time before page 1 arrives. The first page-1 reply removes this listener and
        // registers one bound to a new layout manager.
        recyHotelList.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                pageNo = currentPage + 1;
                hud.show();
                getHotelInfoList(currentPage);
            }
        });
        // The area card opens the area picker, and its choice restarts the availability request.
        cardArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaFilterDialog();
            }
        });
    }

    /**
     * Shows the chosen area, or All Locations when AreaName is empty.
     */
    private void setTLLocation() {
        if (AreaName.length() > 0) {
            txtArea.setText(AreaName);
        } else {
            txtArea.setText("All Locations");
        }
    }

    /**
     * Any exception while building or showing the bar is printed rather than thrown, so a failing
     * message cannot break the callbacks that call this.
     */
    private void showSnackBar(String show) {
        try {
            Snackbar.make(findViewById(android.R.id.content), show, Snackbar.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the category picker for the searched city, and a null choice clears the category.
     * Either way the whole chain restarts from the availability request, so the new category
     * applies from page 1 and the list returns to the reply's order.
     */
    private void showCategoryDialog() {

        Bundle bundle = new Bundle();
        bundle.putString("cityName", AppController.selectedModel.getLocation());
        DialogFragment newFragment = FilterDialogFragment.newInstance(bundle, new FilterDialogSelectedListner() {
            @Override
            public void onSelected(String name) {
                if (name != null) {
                    Category = name;
                } else {
                    Category = "";
                }
                CallAPIGetAvailibity();
            }
        });
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Same flow as the category picker, but the choice goes to AreaName, which is sent as Address
     * and shown on the area card.
     */
    private void showAreaFilterDialog() {

        Bundle bundle = new Bundle();
        bundle.putString("cityName", AppController.selectedModel.getLocation());
        DialogFragment newFragment = AddresFilterDialogFragment.newInstance(bundle, new FilterDialogSelectedListner() {
            @Override
            public void onSelected(String name) {
                if (name != null) {
                    AreaName = name;
                } else {
                    AreaName = "";
                }
                CallAPIGetAvailibity();
            }
        });
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The filter item opens the category picker and the up arrow closes the screen; other items go
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_filter:
                showCategoryDialog();
                return true;

            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
