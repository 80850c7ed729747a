/*
 * Shows a flight filter screen and sends the chosen filter back to the screen that opened it.
 * onCreate fills the stop checkboxes and the refundable switch from a FilterArrayModel passed as
 * "filterData". It sets the price seek bar bounds from the "minAMT" and "maxAMT" extras, and
 * bindRecyclerView lists the airlines passed as "listAirline". The airline beans' checked flags
 * are state shared between two places: the adapter callback writes them, and the apply button
 * reads them. Apply builds a new FilterArrayModel from the current widgets, returns it under
 * "data" with RESULT_OK, and finishes.
 */
package com.ZensaRia.Flight_Package.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Flight_Package.Adapter.AirlineFilterListAdapter;
import com.ZensaRia.Flight_Package.Utils.AirlineCheckListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
import com.ZensaRia.Flight_Package.model.FilterArrayModel;
import com.ZensaRia.R;
import com.ZensaRia.Utils.RangeSeekBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

public class FlightFillterActivity extends AppCompatActivity {


    private MaterialCheckBox chk_nonStop,chk1Stop,chk2Stop;
    private SwitchMaterial switchRefundable;
    private TextView txtMaxValue,txtMinValue;
    private MaterialButton btnApplyFilter;
    /**
     * This initial instance is replaced in onCreate by the incoming extra, which may be null, and
     * is replaced again on apply, so only the apply-built model is ever returned.
     */
    private FilterArrayModel filterModel = new FilterArrayModel();
    RangeSeekBar rangeSeekBar;
    /**
     * Holds the airlines from the intent; each bean's checked flag is the only record of which
     * airlines the user selected.
     */
    private ArrayList<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean> listAirline = null;
    private RecyclerView rc_Airlines;
    private AirlineFilterListAdapter airlineFilterListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_fillter);
        setTitle("Filters");

        rangeSeekBar = findViewById(R.id.rangeSeekBar);
        txtMaxValue = findViewById(R.id.txtMaxValue);
        txtMinValue = findViewById(R.id.txtMinValue);
        btnApplyFilter = findViewById(R.id.btnApplyFilter);
        rc_Airlines = findViewById(R.id.rc_Airlines);

        chk_nonStop = findViewById(R.id.chk_nonStop);
        chk1Stop = findViewById(R.id.chk1Stop);
        chk2Stop = findViewById(R.id.chk2Stop);
        switchRefundable = findViewById(R.id.switchRefundable);
        // When "filterData" is absent the model is null, and the switch and checkboxes keep their
        // layout defaults.
        FilterArrayModel model = (FilterArrayModel) getIntent().getSerializableExtra("filterData");
        filterModel = model;
        if (model != null) {
            switchRefundable.setChecked(model.isRefundable());
            // stop values are the number of stops: "0" non-stop, "1" one stop, "2" two stops
            if (filterModel.getStop() != null && filterModel.getStop().size() > 0) {
                // Duplicate stop values just re-check the same box, and values other than "0", "1"
                // or "2" match no box and are ignored.
                for (int i = 0; i < filterModel.getStop().size(); i++) {
                    if (filterModel.getStop().get(i).equalsIgnoreCase("0")) {
                        chk_nonStop.setChecked(true);
                    }
                    if (filterModel.getStop().get(i).equalsIgnoreCase("1")) {
                        chk1Stop.setChecked(true);
                    }
                    if (filterModel.getStop().get(i).equalsIgnoreCase("2")) {
                        chk2Stop.setChecked(true);
                    }
                }
            }
        }


        // A missing extra defaults to 0, so with no extras both bounds are 0.
        double minAmount = getIntent().getDoubleExtra("minAMT",0);
        double maxAMT = getIntent().getDoubleExtra("maxAMT",0);
        // Concatenating a double prints its decimal form, so 1500 shows as the currency string
        // followed by "1500.0".
        txtMaxValue.setText(getString(R.string.Rs)+maxAMT);
        txtMinValue.setText(getString(R.string.Rs)+minAmount);
        rangeSeekBar.setRangeValues(minAmount,maxAMT);

        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                // The labels are read from the bar field rather than from the callback arguments;
                // here both refer to the same seek bar.
                Number Min = rangeSeekBar.getSelectedMinValue();
                Number max = rangeSeekBar.getSelectedMaxValue();
                txtMaxValue.setText(getString(R.string.Rs)+max);
                txtMinValue.setText(getString(R.string.Rs)+Min);
            }
        });

        // This assigns listAirline, which the apply handler below reads when the button is
        // clicked.
        bindRecyclerView();

        btnApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is rebuilt from scratch, so the result reflects only the widgets'
                // state at click time.
                filterModel = new FilterArrayModel();
                ArrayList<String> stop = new ArrayList<>();
                ArrayList<String> airlinesCode = new ArrayList<>();
                // The codes match the ones the prefill loop recognises, so a returned filter
                // reopens with the same boxes checked; for example, non-stop plus two stops gives
                // ["0","2"].
                if (chk_nonStop.isChecked()) {
                    stop.add("0");
                }

                if (chk1Stop.isChecked()) {
                    stop.add("1");
                }
                if (chk2Stop.isChecked()) {
                    stop.add("2");
                }

                if (switchRefundable.isChecked()) {
                    filterModel.setRefundable(true);
                } else {
                    filterModel.setRefundable(false);
                }


                // With no airline list, the airlines filter is sent as an empty list.
                if (listAirline != null && listAirline.size() > 0) {

                    for (GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean airlineList: listAirline) {
                        if (airlineList.isChecked()) {
                            airlinesCode.add(airlineList.getAirlineCode());
                        }
                    }
                }

                filterModel.setStop(stop);
                filterModel.setAirlines(airlinesCode);
                // Stores the range currently selected on the seek bar.
                filterModel.setMaxAmount(rangeSeekBar.getSelectedMaxValue().doubleValue());
                filterModel.setMinAmount(rangeSeekBar.getSelectedMinValue().doubleValue());

                // finish runs after setResult, so the result with the "data" extra is delivered to
                // the launching activity.
                Intent intent = new Intent();
                intent.putExtra("data", filterModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }


    private void bindRecyclerView() {

        // If the extra is missing or empty, no adapter is attached and the list stays blank; apply
        // then sends no airlines.
        listAirline = (ArrayList<GetFlightListResponseBean.GetFlightAvailibilityResponseBean.AirlineListBean>) getIntent().getSerializableExtra("listAirline");
        if (listAirline != null && listAirline.size() > 0) {

            airlineFilterListAdapter = new AirlineFilterListAdapter(FlightFillterActivity.this, listAirline, new AirlineCheckListner() {
                @Override
                public void check(boolean isChecked, int position) {
                    // The callback's position indexes the same list the adapter was given, so the
                    // toggle is stored in the bean itself; notifyDataSetChanged then redraws every
                    // row.
                    listAirline.get(position).setChecked(isChecked);
                    airlineFilterListAdapter.notifyDataSetChanged();
                }
            });
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(FlightFillterActivity.this);
            rc_Airlines.setLayoutManager(layoutManager);
            rc_Airlines.setAdapter(airlineFilterListAdapter);
        }
    }
}
