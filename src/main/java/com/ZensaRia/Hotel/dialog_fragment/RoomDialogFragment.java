/*
 * Lets the user edit a list of up to ten rooms held in the shared AppController.selectedModelList,
 * then folds them into AppController.selectedModel and hands that to a listener. Opening the
 * dialog seeds the list with one default room only when the list is empty, so entries already in
 * it are kept. "Add another room" appends a default room and refreshes the expandable adapter.
 * Apply totals adults and children across the rooms, sets the room count to the list size,
 * notifies the listener and closes. The close icon dismisses without changing the totals.
 */
package com.ZensaRia.Hotel.dialog_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.Adapter.RoomGuests_ExpendableAdapter;
import com.ZensaRia.Hotel.Utils.RoomGuestsSelectedListner;
import com.ZensaRia.Hotel.model.RoomGuestsSelectedModel;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;

public class RoomDialogFragment extends DialogFragment implements View.OnClickListener
{

    private ExpandableListView expandableListView;
    private RoomGuests_ExpendableAdapter expandableListAdapter;
    private ImageView imgClose;
    private TextView txtAddAnotherRoom;
    private Button btn_apply;
    /**
     * Stays null under the no-argument constructor, so Apply then only recomputes the shared
     * totals and closes.
     */
    private RoomGuestsSelectedListner onDialogClickListner;
    public RoomDialogFragment() {
    }

    public RoomDialogFragment(RoomGuestsSelectedListner onDialogClickListner) {
        this.onDialogClickListner=onDialogClickListner;
    }

    public static RoomDialogFragment newInstance(int noOfCurrentGuestsRooms,RoomGuestsSelectedListner roomGuestsSelectedListner) {
        RoomDialogFragment roomDialogFragment=new RoomDialogFragment(roomGuestsSelectedListner);
        Bundle bundle = new Bundle();
        return roomDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_room_dialog, container, false);
        bindView(view);
        // manageExpendable needs expandableListView, which bindView sets, so the two calls cannot
        // be swapped.
        manageExpendable();
        return view;
    }
    /**
     * Seeds the shared room list if needed, attaches the adapter and makes sure only one room
     * group is open at a time.
     */
    private void manageExpendable() {
        RoomGuestsSelectedModel roomGuestsSelectedModel=new RoomGuestsSelectedModel();
        roomGuestsSelectedModel.setLocation("Jaipur");
        roomGuestsSelectedModel.setAdults(1);
        roomGuestsSelectedModel.setRooms(1);
        roomGuestsSelectedModel.setChildrens(0);
        roomGuestsSelectedModel.setChkOutDate("0");
        roomGuestsSelectedModel.setChkInDate("0");
        // A list that already holds, say, three rooms is left untouched. Only an empty list
        // receives the default room with one adult and no children.
        if(AppController.selectedModelList.size()<=0){
            AppController.selectedModelList.add(roomGuestsSelectedModel);
        }

        expandableListAdapter = new RoomGuests_ExpendableAdapter(getActivity(), expandableListView);
        expandableListView.setAdapter(expandableListAdapter);
        // Keep only one group expanded at a time
        ExpandableListView.OnGroupExpandListener onGroupExpandListener=new ExpandableListView.OnGroupExpandListener() {
            // Holds the last expanded group. For example, expanding group 2 while group 0 was open
            // collapses group 0 and stores 2.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                if(groupPosition != previousGroup) expandableListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        };
        expandableListView.setOnGroupExpandListener(onGroupExpandListener);
    }

    private void bindView(View rootView) {

        imgClose=rootView.findViewById(R.id.img_clickClose);
        btn_apply=rootView.findViewById(R.id.btn_apply);
        txtAddAnotherRoom=rootView.findViewById(R.id.txtAddAnotherRoom);
        imgClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDialog().dismiss();
                    }
                }
        );
        btn_apply.setOnClickListener(this);
        txtAddAnotherRoom.setOnClickListener(this);
        // The list view is looked up after the click listeners are set, but before
        // manageExpendable uses it.
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.rc_GuestsRooms);

    }

    @Override
    public void onStart() {
        super.onStart();
        //set the layout size and background colour
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full width but height wrapped to the content, unlike the full-screen filter dialogs.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches by comparing view identity, because this fragment is the click listener for
        // both Apply and Add.
        if(v==txtAddAnotherRoom){
           addARoom();
        }else if(v==btn_apply){
            CountTotalAdults();
        }
    }

    /**
     * Recomputes the totals from scratch, e.g. rooms of (2 adults, 1 child) and (1 adult, 0
     * children) give 2 rooms, 3 adults and 1 child. Zeroing first matters because selectedModel is
     * shared and may still hold earlier sums.
     */
    private void CountTotalAdults() {

        if(AppController.selectedModelList!=null&&AppController.selectedModelList.size()>0){
            AppController.selectedModel.setChildrens(0);
            AppController.selectedModel.setAdults(0);
            AppController.selectedModel.setRooms(AppController.selectedModelList.size());
            for (RoomGuestsSelectedModel roomGuestsSelectedModel: AppController.selectedModelList){
                AppController.selectedModel.setChildrens(AppController.selectedModel.getChildrens()+roomGuestsSelectedModel.getChildrens());
                AppController.selectedModel.setAdults(AppController.selectedModel.getAdults()+roomGuestsSelectedModel.getAdults());
            }

            if (onDialogClickListner != null) {
                onDialogClickListner.onSelected(AppController.selectedModel);
            }
            // The listener gets the totals before the dialog is dismissed.
            getDialog().dismiss();
        }else{
            // With no rooms, nothing is sent and the dialog stays open.
            showSnackBar("Please Add a Room");
        }


    }

    private void addARoom() {
        // Caps the list at ten rooms. A tap with ten already present only shows the Snackbar.
        if (AppController.selectedModelList.size() < 10) {
            RoomGuestsSelectedModel roomGuestsSelectedModel = new RoomGuestsSelectedModel();
            roomGuestsSelectedModel.setLocation("Jaipur");
            roomGuestsSelectedModel.setAdults(1);
            roomGuestsSelectedModel.setRooms(1);
            roomGuestsSelectedModel.setChildrens(0);
            roomGuestsSelectedModel.setChkOutDate("0");
            roomGuestsSelectedModel.setChkInDate("0");
            AppController.selectedModelList.add(roomGuestsSelectedModel);
            // The adapter is notified so the new room appears as a group.
            expandableListAdapter.notifyDataSetChanged();
        } else {
            showSnackBar("Max 10 Rooms only");
        }

    }


    private void showSnackBar(String msg) {
        // The Snackbar is anchored to the activity's content view, so this needs the fragment to
        // be attached.
        Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    private boolean checkEmpty(TextView editText){
        // Integer.valueOf throws NumberFormatException when the trimmed text is not a whole
        // number. Otherwise the method returns true for one or more.
        int noOfRooms=Integer.valueOf(editText.getText().toString().trim());
        if(noOfRooms>=1){
            return  true;
        }else {
            return false;
        }
    }


}
