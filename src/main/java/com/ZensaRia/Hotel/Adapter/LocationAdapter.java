/*
 * Supplies city suggestions for a text field, filtering city beans by what the user has typed. The
 * constructor copies the incoming items into two lists: stringListAll stays as the full source,
 * while stringList holds what is currently shown. The filter builds matches from stringListAll,
 * and publishResults rewrites stringList. getItem, getCount and getView all read stringList, so
 * the dropdown follows the last published filter run. convertResultToString turns a chosen bean
 * back into its city text.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ZensaRia.Hotel.WebService.ResponseBean.GetCityListResponseBean;
import com.ZensaRia.R;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends ArrayAdapter<GetCityListResponseBean.DataBean> {
    private Context context;
    private List<GetCityListResponseBean.DataBean> stringList;
    private List<GetCityListResponseBean.DataBean> stringListAll;
    private int simple_text_view;
    private final List<GetCityListResponseBean.DataBean> origin_Suggestion;

    public LocationAdapter(Context activity, int resourceId, List<GetCityListResponseBean.DataBean> items) {
        super(activity, resourceId, items);
        context = activity;
        // Both lists are copies, so later edits to the caller's list change neither what the
        // dropdown shows nor what filtering searches.
        stringList = new ArrayList<>(items);
        stringListAll = new ArrayList<>(items);
        origin_Suggestion = new ArrayList<>();
        simple_text_view = resourceId;

    }

    /**
     * Overridden to read stringList rather than the list handed to the superclass, so positions
     * refer to the current filtered suggestions.
     */
    @Override
    public GetCityListResponseBean.DataBean getItem(int position) {
        return stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row layout is inflated only when no view is offered for reuse; the layout passed as
        // resourceId must contain a TextView with the id textView.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(simple_text_view, null);
        }

        final TextView strStreetName = convertView
                .findViewById(R.id.textView);
        strStreetName.setText(stringList.get(position).getCity());


        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // constraint is the text typed so far; cities starting with it are kept
                if (constraint != null) {
                    // Each run builds its own list, so results.values never changes after it is published.
                    List<GetCityListResponseBean.DataBean> suggestions = new ArrayList<>();

                    for (GetCityListResponseBean.DataBean dataBean : stringListAll) {
                        // Matching is a case-insensitive prefix test, so typing "de" keeps "Delhi"
                        // and "DEHRADUN" but not "New Delhi".
                        if (dataBean.getCity().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(dataBean);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // With no text the result carries a zero count, so publishResults leaves the
                    // shown list empty.
                    return new FilterResults();

                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // The shown list is cleared first so each publish replaces the previous
                // suggestions rather than adding to them; a zero count leaves it empty.
                stringList.clear();
                try {
                    if (results != null && results.count != 0) {
                        List<?> result = (List<?>) results.values;
                        for (Object object : result) {
                            if (object instanceof GetCityListResponseBean.DataBean) {
                                stringList.add((GetCityListResponseBean.DataBean) object);
                            } else {
                                if (constraint == null) {
                                    stringList.addAll(stringListAll);

                                } else {
                                    stringList.remove((GetCityListResponseBean.DataBean) object);
                                }

                            }
                            notifyDataSetChanged();
                        }

                    } else {
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public String convertResultToString(Object resultValue) {

                // Returns the city text, so choosing a suggestion yields the city name rather than
                // the bean's toString.
                GetCityListResponseBean.DataBean dataBean = (GetCityListResponseBean.DataBean) resultValue;
                return dataBean.getCity();

            }
        };
    }
}
