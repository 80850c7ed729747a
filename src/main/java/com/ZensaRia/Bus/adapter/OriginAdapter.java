/*
 * Feeds an autocomplete dropdown of origin cities. It keeps the full list apart from the shown
 * list, and its Filter swaps the shown list for the cities whose names start with the typed text.
 * getItem, getCount and getView all read the shown list, so the dropdown follows each filter
 * result. performFiltering builds matches from the full list into a reused scratch list and
 * returns a copy. publishResults then clears the shown list and refills it from that copy.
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
import com.ZensaRia.WebService.Bus_ResponseBean.GetOriginResponseBean;

import java.util.ArrayList;
import java.util.List;

public class OriginAdapter extends ArrayAdapter<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean> {

    private Context context;
    private int simple_text_view;
    /**
     * stringList is what the dropdown shows and shrinks with each filter; stringListAll keeps
     * every city to match against. Both are new lists, so filtering never changes the caller's
     * list.
     */
    private List<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean> stringList, stringListAll;
    /**
     * Scratch list reused by every filter run; results carry a copy of it, not the list itself.
     */
    private final List<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean> origin_Suggestion;

    public OriginAdapter(Context context, int item_suggestion, List<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean> array_list) {
        super(context, item_suggestion, array_list);
        this.context = context;
        this.stringList = new ArrayList<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean>(array_list);
        this.stringListAll = new ArrayList<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean>(array_list);
        origin_Suggestion = new ArrayList<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean>();
        this.simple_text_view = item_suggestion;
    }

    @Override
    public GetOriginResponseBean.OriginOutputBean.OriginCitiesBean getItem(int position) {
        // Reads the filtered list, not the list held by ArrayAdapter, so positions match what
        // getCount reports.
        return stringList.get(position);
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced; a new row is inflated from the
        // layout given to the constructor.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(simple_text_view, null);
        }
        TextView strName = (TextView) convertView.findViewById(R.id.textView);
        strName.setText(stringList.get(position).getOriginName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public String convertResultToString(Object resultValue) {
                // The chosen suggestion puts the origin name into the text field, not the bean's
                // toString.
                return ((GetOriginResponseBean.OriginOutputBean.OriginCitiesBean) resultValue).getOriginName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint returns empty results with count 0, which publishResults turns
                // into an empty dropdown.
                if (constraint != null) {
                    try {
                        // The same list is reused on every run and is cleared so earlier matches
                        // don't carry over. results.values gets a copy of this list.
                        origin_Suggestion.clear();

                        // Case-insensitive prefix match against the full list
                        for (GetOriginResponseBean.OriginOutputBean.OriginCitiesBean value : stringListAll) {
                            // Both sides are lower-cased, so "ch" matches "Chennai" but not
                            // "Kochi", which only contains the text.
                            if (value.getOriginName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                                origin_Suggestion.add(value);
                            }
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = new ArrayList<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean>(origin_Suggestion);
                    // publishResults uses this count to decide whether to copy values back; 0
                    // leaves the shown list empty.
                    filterResults.count = origin_Suggestion.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Cleared first, so a run with no matches empties the dropdown rather than keeping
                // the last matches.
                stringList.clear();
                if (results != null && results.count != 0) {
                    try {
                        // Every value from performFiltering is a city bean, so each entry takes
                        // the first branch and is appended.
                        final List<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean> filterList = (List<GetOriginResponseBean.OriginOutputBean.OriginCitiesBean>) results.values;
                        for (final Object itemA : filterList) {
                            final Object item = itemA;

                            if (item instanceof GetOriginResponseBean.OriginOutputBean.OriginCitiesBean) {
                                stringList.add((GetOriginResponseBean.OriginOutputBean.OriginCitiesBean) item);
                            } else if (constraint == null) {
                                stringList.addAll(stringListAll);
                            } else {
                                stringList.remove((GetOriginResponseBean.OriginOutputBean.OriginCitiesBean) item);
                            }
                            // Sits inside the loop, so a change notice is sent after each appended
                            // item.
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Still notifies, so the view shows the list just emptied.
                    notifyDataSetChanged();
                }
            }


        };
    }


}
