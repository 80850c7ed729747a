/*
 * Feeds a two-level ExpandableListView from plain strings. Items gives the group titles in display
 * order, and ParentListItems maps each title to the child strings shown under it. Group rows are
 * inflated from group_layout, whose root is cast to a TextView, and child rows from
 * child_list_item, whose list_item TextView gets the child string. Children are found by looking
 * up the group's title in the map, so every title in Items needs an entry there.
 */
package com.ZensaRia.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ZensaRia.R;

import java.util.List;
import java.util.Map;

public class DMRSummarryListAdapter extends BaseExpandableListAdapter {

    private Activity context;
    private List<String> Items;
    private Map<String, List<String>> ParentListItems;

    public DMRSummarryListAdapter(Activity context, List<String> Items, Map<String, List<String>> ParentListItems) {
        this.context = context;
        this.ParentListItems = ParentListItems;
        this.Items = Items;

        // Both sizes are read at construction, so a null list or map passed in throws here.
        Log.d("Item Size", String.valueOf(Items.size()));
        Log.d("Parent List Items", String.valueOf(ParentListItems.size()));
    }

    @Override
    public int getGroupCount() {
        // A null or empty Items list yields zero groups.
        if (Items != null && Items.size() > 0) {
            return Items.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Log.d("child count", String.valueOf(ParentListItems.get(Items.get(groupPosition)).size()));
        if (ParentListItems != null && ParentListItems.size() > 0) {
            // The count is the size of the list mapped to this group's title; a title with no map
            // entry gets null and throws.
            return ParentListItems.get(Items.get(groupPosition)).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return Items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Log.d("get child", ParentListItems.get(Items.get(groupPosition)).get(childPosition));
        return ParentListItems.get(Items.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: groups are numbered by index, and child ids restart at 0 in
        // every group, so they hold steady only while Items and the map keep their order.
        return groupPosition;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String group_title = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates only when no reusable view is offered; the cast below requires
            // group_layout's root to be a TextView.
            convertView = inf.inflate(R.layout.group_layout, null);
        }

        ((TextView) convertView).setText(group_title);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String child_name = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            // The inflater comes straight from the Activity; a reused convertView skips inflation
            // and only gets new text.
            LayoutInflater infalInflater = context.getLayoutInflater();
            convertView = infalInflater.inflate(R.layout.child_list_item, null);
        }

        TextView tv = convertView.findViewById(R.id.list_item);
        tv.setText(child_name);

        Log.d("Item name", "child name" + ParentListItems.get(Items.get(groupPosition)).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
