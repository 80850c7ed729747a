/*
 * Feeds a suggestion dropdown with destination cities, narrowed to names starting with the typed
 * text. It keeps two private lists: stringListAll, the full list copied once in the constructor,
 * and stringList, the rows shown now. getCount, getItem and getView read stringList instead of
 * ArrayAdapter's own list, so what the filter publishes is exactly what appears. The filter
 * searches stringListAll on a worker thread, and publishResults rebuilds stringList on the UI
 * thread.
 */
package com.ZensaRia.Bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ZensaRia.R;
import com.ZensaRia.WebService.Bus_ResponseBean.GetDesignationResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Autocomplete adapter for the destination cities of the picked origin, on the pattern of
 * OriginAdapter.
 */
public class DestinationAdapter extends ArrayAdapter<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean> {

    private Context context;
    private int simple_text_view;
    /**
     * Both are copies, so later changes to the caller's list don't reach the adapter.
     */
    private List<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean> stringList, stringListAll;
    private final List<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean> destination_Suggestion;

    public DestinationAdapter(Context context, int item_suggestion, List<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean> array_list) {
        super(context, item_suggestion, array_list);
        this.context = context;
        this.stringList = new ArrayList<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean>(array_list);
        this.stringListAll = new ArrayList<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean>(array_list);
        destination_Suggestion = new ArrayList<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean>();
        this.simple_text_view = item_suggestion;
    }

    @Override
    public GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean getItem(int position) {
        // Overridden together with getCount so the dropdown sees the filtered stringList, not the
        // list passed to super.
        return stringList.get(position);
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; the layout passed in must contain R.id.textView.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(simple_text_view, null);
        }
        TextView strName = (TextView) convertView.findViewById(R.id.textView);
        strName.setText(stringList.get(position).getDestinationName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public String convertResultToString(Object resultValue) {
                // A picked suggestion is written into the text field as its destination name
                // rather than the bean's toString.
                return ((GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean) resultValue).getDestinationName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint yields empty FilterResults (count 0), which publishResults
                // treats like no match.
                if (constraint != null) {
                    final List<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean> destination_Suggestion = new ArrayList<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean>();
                    try {

                        for (GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean value : stringListAll) {
                            // Case-insensitive prefix match over the full list: "mad" or "MAD"
                            // matches "Madurai" but not a name that only contains "mad" further
                            // in. A null name throws here, and the catch keeps the matches found
                            // so far.
                            if (value.getDestinationName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                destination_Suggestion.add(value);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The result list is new on each call, so the worker thread never touches
                    // stringList, which the UI is reading.
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = destination_Suggestion;
                    filterResults.count = destination_Suggestion.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; stringList is cleared first, so zero matches or a null
                // constraint leave the dropdown empty.
                stringList.clear();
                if (results != null && results.count != 0) {
                    try {
                        final List<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean> filterList = (List<GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean>) results.values;
                        for (final Object itemA : filterList) {
                            final Object item = itemA;

                            if (item instanceof GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean) {
                                // Matches are appended in stringListAll order.
                                stringList.add((GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean) item);
                            } else if (constraint == null) {
                                stringList.addAll(stringListAll);
                            } else {
                                stringList.remove((GetDesignationResponseBean.DestinationOutputBean.DestinationCitiesBean) item);
                            }
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    notifyDataSetChanged();
                }
            }

        };
    }

}
