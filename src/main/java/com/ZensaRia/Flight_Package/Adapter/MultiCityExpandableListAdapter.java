/*
 * Feeds an ExpandableListView of multi-city itineraries: each group is one list of flight legs,
 * and each child is one leg in that list. Group headers show the price and airline of the group's
 * first leg. Child rows show a leg's departure and arrival times, airport names, duration and stop
 * count. Airline and airport names are not carried on the legs, so both views resolve them by
 * scanning the airlineList and airportList lookup tables, matching codes without regard to case.
 * Ids are plain positions, and views are reused through convertView, so each shown text view is
 * set again on every call.
 */
package com.ZensaRia.Flight_Package.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ZensaRia.Flight_Package.Utils.OnFlightSelectedListner;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean.GetFlightAvailibilityResponseBean;
import com.ZensaRia.R;

import java.util.List;

public class MultiCityExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * The outer index is the group position and the inner index is the child position, as used by
     * getChild and getChildrenCount.
     */
    List<List<GetFlightAvailibilityResponseBean.FlightDetailsBean>> expandableListTitle;
    /**
     * Lookup tables that turn the airline and airport codes on each leg into display names.
     */
    List<GetFlightAvailibilityResponseBean.AirlineListBean> airlineList;
    List<GetFlightAvailibilityResponseBean.AirportListBean> airportList;
    private Context context;
    private OnFlightSelectedListner onFlightSelectedListner;

    public MultiCityExpandableListAdapter(Context context,
                                          List<List<GetFlightAvailibilityResponseBean.FlightDetailsBean>> expandableListTitle,
                                          List<GetFlightAvailibilityResponseBean.AirlineListBean> airlineList,
                                          List<GetFlightAvailibilityResponseBean.AirportListBean> airportList,
                                          OnFlightSelectedListner onFlightSelectedListner) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.airlineList = airlineList;
        this.airportList = airportList;
        this.onFlightSelectedListner = onFlightSelectedListner;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Indexes straight into the nested list, so both positions must be in range.
        return this.expandableListTitle.get(listPosition).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Child ids are unique only within their group, which is consistent with hasStableIds
        // returning false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {

        GetFlightAvailibilityResponseBean.FlightDetailsBean expandedListText = (GetFlightAvailibilityResponseBean.FlightDetailsBean) getChild(listPosition, expandedListPosition);

        // convertView is a previously built child row handed back for reuse; inflation happens
        // only when none is available.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_multi_city_itemlist, null);
        }
        TextView txtDepTime = (TextView) convertView.findViewById(R.id.txtDepTime);
        TextView txtFromName = (TextView) convertView.findViewById(R.id.txtFromName);
        TextView txtArrTime = (TextView) convertView.findViewById(R.id.txtArrTime);
        TextView txtTravlTime = (TextView) convertView.findViewById(R.id.txtTravlTime);
        TextView txtStop = (TextView) convertView.findViewById(R.id.txtStop);
        TextView txtToName = (TextView) convertView.findViewById(R.id.txtToName);

        String airLin = "", airCode = "", fromA = "", toA = "";

        for (GetFlightAvailibilityResponseBean.AirlineListBean airlineListBean : airlineList) {
            if (airlineListBean.getAirlineCode().equalsIgnoreCase(expandedListText.getAirlineCode())) {
                airLin = airlineListBean.getAirlineName();
                airCode = expandedListText.getAirlineCode() + " " + expandedListText.getFlightNo();
                break;
            }
        }

        // A single pass finds both airport names and stops once both are filled. A code with no
        // match leaves its name empty, so the row shows a blank name rather than failing. When the
        // from and to codes are equal, the same entry fills both in one iteration, and the loop
        // then breaks.
        for (GetFlightAvailibilityResponseBean.AirportListBean airportListBean : airportList) {

            if (airportListBean.getAirportCode().equalsIgnoreCase(expandedListText.getFromAirportCode())) {
                fromA = airportListBean.getAirportName();
                if (!toA.isEmpty()) {
                    break;
                }
            }

            if (airportListBean.getAirportCode().equalsIgnoreCase(expandedListText.getToAirportCode())) {
                toA = airportListBean.getAirportName();
                if (!fromA.isEmpty()) {
                    break;
                }
            }
        }

        txtDepTime.setText(expandedListText.getDepTime());
        txtFromName.setText(fromA);
        txtToName.setText(toA);
        // Minutes are split into hours and minutes, for example 75 becomes "1h 15m". On parse
        // failure the duration is cleared.
        try {
            int dep = Integer.parseInt(expandedListText.getFlightTime());
            int depHr = dep / 60;
            int depMin = dep % 60;
            txtTravlTime.setText(depHr + "h " + depMin + "m");
        } catch (Exception e) {
            txtTravlTime.setText("");
            e.printStackTrace();
        }
        // getStops() is parsed without a guard, so it must be an integer string; 0 gives Non Stop
        // and 1 gives 1 Stop.
        int stops = Integer.parseInt(expandedListText.getStops());
        String stop = stops > 0 ? " Stop" : "Non Stop";
        txtStop.setText(((stops > 0) ? stops : "") + "" + stop);
        txtArrTime.setText(expandedListText.getArrTime());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.expandableListTitle.get(listPosition).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        // A group is the whole list of legs. Only its first element feeds the header, so every
        // group must hold at least one leg.
        List<GetFlightAvailibilityResponseBean.FlightDetailsBean> listTitle = (List<GetFlightAvailibilityResponseBean.FlightDetailsBean>) getGroup(listPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_flight_multicity_list, null);
        }

        TextView txtAmount = convertView.findViewById(R.id.txtAmount);
        TextView txtFlightNameCode = convertView.findViewById(R.id.txtFlightNameCode);
        // The price is the first leg's total, appended as raw text after the R.string.Rs prefix
        // without parsing.
        txtAmount.setText(context.getResources().getString(R.string.Rs) + listTitle.get(0).getTotalAmount());

        String airLin = "", airCode = "", fromA = "", toA = "";

        // The first matching airline supplies the header name, and airCode joins the code and
        // flight number with a space, for example AB 123. With no match, both stay empty and the
        // header shows only the bar.
        for (GetFlightAvailibilityResponseBean.AirlineListBean airlineListBean : airlineList) {
            if (airlineListBean.getAirlineCode().equalsIgnoreCase(listTitle.get(0).getAirlineCode())) {
                airLin = airlineListBean.getAirlineName();
                airCode = listTitle.get(0).getAirlineCode() + " " + listTitle.get(0).getFlightNo();
                break;
            }
        }

        for (GetFlightAvailibilityResponseBean.AirportListBean airportListBean : airportList) {

            if (airportListBean.getAirportCode().equalsIgnoreCase(listTitle.get(0).getFromAirportCode())) {
                fromA = airportListBean.getAirportName();
                if (!toA.isEmpty()) {
                    break;
                }
            }

            if (airportListBean.getAirportCode().equalsIgnoreCase(listTitle.get(0).getToAirportCode())) {
                toA = airportListBean.getAirportName();
                if (!fromA.isEmpty()) {
                    break;
                }
            }
        }

        txtFlightNameCode.setText(airLin + "|" + airCode);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change when the data changes; returning false tells the list
        // not to rely on them across updates.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Children report as selectable so the list treats every child row as selectable.
        return true;
    }
}
