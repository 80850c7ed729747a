/*
 * Shows a dialog of passenger counters for adults, children and infants that reads and writes
 * AppController.selectedAdult_Flight_List directly. Every tap therefore changes the shared
 * selection at once, even if the dialog is later closed without Apply. onCreateView inflates the
 * layout, and bindView wires six plus/minus buttons; each handler checks the limits, updates the
 * shared object, then calls bindText to redraw the three totals. The limits are at most 9
 * passengers in total, at least one adult, and no more infants than adults. Apply notifies the
 * listener and dismisses, while the close icon only dismisses.
 */
package com.ZensaRia.Flight_Package.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Utils.AdultsSelectedListner;
import com.ZensaRia.R;
import com.google.android.material.snackbar.Snackbar;

public class AdultsDialogFragment extends DialogFragment implements View.OnClickListener{
    private ImageView imgClose;
    TextView  txt_Total_Adults,txt_Total_Chil,txt_Total_Infat;
    private Button btn_apply;
    /**
     * Callback fired by Apply; it is null when the no-argument constructor is used, which onClick
     * guards against.
     */
    private AdultsSelectedListner onDialogClickListner;
    /**
     * Shown whenever an increment would push the passenger total past 9.
     */
    private String totalCountMSG="Total 9 passenger allowed only at a time ";


    /**
     * Leaves the listener null, so Apply then only dismisses.
     */
    public AdultsDialogFragment() {
    }

    public AdultsDialogFragment(AdultsSelectedListner listner) {
        this .onDialogClickListner=listner;
    }

    /**
     * Builds the dialog around the listener that Apply will notify.
     */
    public static AdultsDialogFragment newInstance(int num, AdultsSelectedListner listner) {
        return new AdultsDialogFragment(listner);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View dialogView = inflater.inflate(R.layout.fragment_flight_adutls_dialog, container, false);
        // bindView must run before the view is returned because it fills the TextView fields that
        // bindText and showSnackBar rely on.
        bindView(dialogView);
        manageExpendable();
        return dialogView;
    }

    private void bindView(View dialogView) {

        imgClose=(ImageView)dialogView.findViewById(R.id.img_clickClose);
        btn_apply=(Button) dialogView.findViewById(R.id.btn_apply);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        btn_apply.setOnClickListener(this);

        txt_Total_Chil=(TextView) dialogView.findViewById(R.id.txt_Total_Chil);
        TextView txt_Dec_Adults=(TextView) dialogView.findViewById(R.id.txt_Dec_Adults);
        txt_Total_Adults=(TextView) dialogView.findViewById(R.id.txt_Total_Adults);
        TextView txt_inc_Adults=(TextView) dialogView.findViewById(R.id.txt_inc_Adults);

        TextView txt_Dec_Chil=(TextView) dialogView.findViewById(R.id.txt_Dec_Chil);
        TextView txt_Inc_Chil=(TextView) dialogView.findViewById(R.id.txt_Inc_Chil);

        TextView txt_Dec_Infant=(TextView) dialogView.findViewById(R.id.txt_Dec_Infant);
        TextView txt_Inc_Infant=(TextView) dialogView.findViewById(R.id.txt_Inc_Infant);
        txt_Total_Infat=(TextView) dialogView.findViewById(R.id.txt_Total_Infant);
        // Shows the counts already held by the shared object, so reopening the dialog starts from
        // the last selection.
        bindText();



        //------------------------adults---------------
        txt_Dec_Adults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adult count never goes below 1 and cannot fall to the infant count or below,
                // which keeps one adult per infant; with 2 adults and 2 infants this tap does
                // nothing.
                if(AppController.selectedAdult_Flight_List.getAdults()>1 && AppController.selectedAdult_Flight_List.getAdults()>AppController.selectedAdult_Flight_List.getInfant()){
                    AppController.selectedAdult_Flight_List.setAdults(AppController.selectedAdult_Flight_List.getAdults()-1);
                }
                // Redraws even when nothing changed, so the totals always mirror the shared
                // object.
                bindText();
            }
        });

        txt_inc_Adults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The increment is allowed only while adults+children+infants is below 9, so the
                // total tops out at 9; at 5+3+1 the tap shows the limit message instead.
                if ((AppController.selectedAdult_Flight_List.getAdults()+ AppController.selectedAdult_Flight_List.getChildrens()+ AppController.selectedAdult_Flight_List.getInfant())<9)
                {
                    AppController.selectedAdult_Flight_List.setAdults(AppController.selectedAdult_Flight_List.getAdults()+1);
                }else{
                    showSnackBar(totalCountMSG);
                }
                bindText();
            }
        });
        //-----------chil-------------------
        txt_Dec_Chil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children may go down to 0.
                if(AppController.selectedAdult_Flight_List.getChildrens()>0){
                    AppController.selectedAdult_Flight_List.setChildrens(AppController.selectedAdult_Flight_List.getChildrens()-1);
                }
                bindText();
            }
        });
        txt_Inc_Chil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((AppController.selectedAdult_Flight_List.getAdults()+ AppController.selectedAdult_Flight_List.getChildrens()+ AppController.selectedAdult_Flight_List.getInfant())<9)
                {
                    AppController.selectedAdult_Flight_List.setChildrens(AppController.selectedAdult_Flight_List.getChildrens()+1);
                }else{
                    showSnackBar(totalCountMSG);
                }
                bindText();
            }
        });

        //-----------infat-------------------
        txt_Dec_Infant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Infants may go down to 0.
                if(AppController.selectedAdult_Flight_List.getInfant()>0){
                    AppController.selectedAdult_Flight_List.setInfant(AppController.selectedAdult_Flight_List.getInfant()-1);
                }
                bindText();
            }
        });
        txt_Inc_Infant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two checks run in order, the total cap first and then the one-infant-per-adult
                // rule; with 2 adults, 2 infants and a total under 9, the message reads "2 Infant
                // allowed only".
                if ((AppController.selectedAdult_Flight_List.getAdults() + AppController.selectedAdult_Flight_List.getChildrens() + AppController.selectedAdult_Flight_List.getInfant()) < 9)
                {
                    if(AppController.selectedAdult_Flight_List.getInfant()<AppController.selectedAdult_Flight_List.getAdults()){
                        AppController.selectedAdult_Flight_List.setInfant(AppController.selectedAdult_Flight_List.getInfant()+1);
                    }else{
                        showSnackBar(AppController.selectedAdult_Flight_List.getAdults()+" Infant allowed only");
                    }

                }else{
                    showSnackBar(totalCountMSG);
                }
                bindText();
            }
        });
    }
    private void bindText()
    {
        txt_Total_Chil.setText(String.valueOf( AppController.selectedAdult_Flight_List.getChildrens()));
        txt_Total_Adults.setText(String.valueOf( AppController.selectedAdult_Flight_List.getAdults()));
        txt_Total_Infat.setText(String.valueOf( AppController.selectedAdult_Flight_List.getInfant()));
    }
    private void manageExpendable() {

    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Done in onStart because the dialog window exists by then; the window is stretched to
            // screen width and wraps its content height.
            dialog.getWindow().setLayout(width, height);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onClick(View view) {
        if (onDialogClickListner != null) {
            onDialogClickListner.onSelected(null);
        }
        getDialog().dismiss();
    }
    private void showSnackBar(String text) {
        // Anchored to the adults total view, which gives Snackbar a parent to show in.
        Snackbar snackbar = Snackbar.make(txt_Total_Adults, text, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
    private boolean checkEmpty(TextView editText) {
        String input = editText.getText().toString().trim();
        int total_selected_Adult = Integer.valueOf(input);
        if (total_selected_Adult >= 1) {
            return true;
        }
             return false;
    }
}
