/*
 * Drives an expandable list of rooms being booked, where each group is one room and its single
 * child row holds adult and child counters. All state lives in the static
 * AppController.selectedModelList, which is read on every call, so the adapter holds no copy and
 * the list order sets the room numbers. The counter and remove buttons edit that shared list in
 * place and then call notifyDataSetChanged, which redraws the group summaries and child rows from
 * the new values. Other code that changes the list must notify this adapter in the same way.
 */
package com.ZensaRia.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;

public class RoomGuests_ExpendableAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private Context context;
    private ExpandableListView expandableListView;
    int previousGroup=-1;
    public RoomGuests_ExpendableAdapter(Context context, ExpandableListView expandableListView ) {
        this.context = context;
        this.expandableListView = expandableListView;
    }


    /**
     * Every child of a room returns the room's own model, since the child row only edits that
     * room's counts.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return AppController.selectedModelList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int listPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent)
    {
        // The child layout is inflated without a parent, and only when no view is offered for
        // reuse.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context
                    .LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_add_room_child, null);
        }

        TextView txt_Total_Chil = (TextView) convertView.findViewById(R.id.txt_Total_Chil);
        TextView txt_Dec_Adults = (TextView) convertView.findViewById(R.id.txt_Dec_Adults);
        TextView txt_Total_Adults = (TextView) convertView.findViewById(R.id.txt_Total_Adults);
        TextView txt_inc_Adults = (TextView) convertView.findViewById(R.id.txt_inc_Adults);
        TextView txt_Dec_Chil = (TextView) convertView.findViewById(R.id.txt_Dec_Chil);
        TextView txt_Inc_Chil = (TextView) convertView.findViewById(R.id.txt_Inc_Chil);



        // Listeners are set again on each call, replacing those of a reused view, and capture
        // listPosition so the buttons change the room this row is currently drawn for.
        txt_Dec_Adults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // at least one adult per room
                if (AppController.selectedModelList.get(listPosition).getAdults() > 1) {
                    AppController.selectedModelList.get(listPosition).setAdults(AppController.selectedModelList.get(listPosition).getAdults() - 1);
                    notifyDataSetChanged();

                }

            }
        });

        txt_inc_Adults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // at most three adults per room
                if (AppController.selectedModelList.get(listPosition).getAdults() < 3) {
                    AppController.selectedModelList.get(listPosition).setAdults(AppController.selectedModelList.get(listPosition).getAdults() + 1);
                    notifyDataSetChanged();

                }

            }
        });


        txt_Dec_Chil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The child count may drop to zero: at 1 it goes to 0, and at 0 nothing happens.
                if (AppController.selectedModelList.get(listPosition).getChildrens() >= 1) {
                    AppController.selectedModelList.get(listPosition).setChildrens(AppController.selectedModelList.get(listPosition).getChildrens() - 1);
                    notifyDataSetChanged();

                }

            }
        });

        txt_Inc_Chil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // at most two children per room
                if (AppController.selectedModelList.get(listPosition).getChildrens() <= 1) {
                    AppController.selectedModelList.get(listPosition).setChildrens(AppController.selectedModelList.get(listPosition).getChildrens() + 1);
                    notifyDataSetChanged();

                }

            }
        });


        // Totals are rewritten on every call because a reused view may still show another room's
        // counts.
        txt_Total_Chil.setText(String.valueOf(AppController.selectedModelList.get(listPosition).getChildrens()));

        txt_Total_Adults.setText(String.valueOf(AppController.selectedModelList.get(listPosition).getAdults()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Each room has exactly one child row, the counter panel.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return AppController.selectedModelList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count is the shared list size, so rooms added or removed elsewhere change the
        // rows after a notify.
        return AppController.selectedModelList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(final int listPosition, boolean isExpanded, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context
                    .LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_item_room_group, null);
        }

        TextView txtRoomNo = (TextView) convertView.findViewById(R.id.txtRoomNo);

        TextView txtRemove = (TextView) convertView.findViewById(R.id.txtRemove);

        TextView txtTotalAdults = (TextView) convertView.findViewById(R.id.txtTotalAdults);


        // Rooms are numbered from one, so position 0 shows "ROOM 1"; after a removal the rooms
        // below are renumbered on redraw.
        txtRoomNo.setText("ROOM " + String.valueOf(listPosition + 1));
        StringBuilder stringBuilder = new StringBuilder();
        // The summary reads, for example, "2 Adults 1 Children " for 2 adults and 1 child, and
        // just "2 Adults " when there are no children.
        stringBuilder.append(String.valueOf(AppController.selectedModelList.get(listPosition).getAdults()) + " Adults ");
        if (AppController.selectedModelList.get(listPosition).getChildrens() > 0) {
            stringBuilder.append(String.valueOf(AppController.selectedModelList.get(listPosition).getChildrens() + " Children "));
        }


        txtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppController.selectedModelList.size() > 0) {

                    // The model at listPosition is looked up and removed from the shared list, and
                    // later rooms shift up one position.
                    AppController.selectedModelList.remove(AppController.selectedModelList.get(listPosition));
                    notifyDataSetChanged();

                }

            }
        });

        txtTotalAdults.setText(stringBuilder);

        // the guest summary is shown only while the room is collapsed
        if (isExpanded) {
            txtTotalAdults.setVisibility(View.GONE);

        } else {
            txtTotalAdults.setVisibility(View.VISIBLE);

        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not stable because they are positions, which change when a room is removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive selection and click events.
        return true;
    }

    /**
     * Empty; the counter buttons use their own listeners set in getChildView.
     */
    @Override
    public void onClick(View v) {
    }


}
