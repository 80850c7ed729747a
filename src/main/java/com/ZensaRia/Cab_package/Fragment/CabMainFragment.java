/*
 * Shows a three-option cab selector (transfer, local, outstation) and swaps the matching screen
 * into R.id.container_fragment. onCreateView inflates the layout, binds the three labels, styles
 * outstation as selected and loads OutStationMainFragment, so outstation is what appears first.
 * Each tap on a label then replaces the hosted fragment with a fresh instance and restyles all
 * three labels. At any moment exactly one label has the selected background and white text.
 */
package com.ZensaRia.Cab_package.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ZensaRia.R;

public class CabMainFragment extends Fragment implements View.OnClickListener {

    private TextView txtTransfer, txtLocal, txtOutStation;

    /**
     * Kept public and empty so the framework can recreate the fragment on its own.
     */
    public CabMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_cab, container, false);
        bindView(view);
        // Must follow bindView, since it writes to the views bound there. Its styling matches the
        // OutStationMainFragment loaded on the next line.
        defaultHavie();
        replaceFragment(new OutStationMainFragment());
        return view;
    }

    private void defaultHavie() {
        txtLocal.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_not_selected));
        txtTransfer.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_not_selected));
        txtOutStation.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_selected));

        txtLocal.setTextColor(this.getActivity().getResources().getColor(R.color.text_color));
        txtOutStation.setTextColor(this.getActivity().getResources().getColor(R.color.white));
        txtTransfer.setTextColor(this.getActivity().getResources().getColor(R.color.text_color));

    }

    /**
     * The fragment itself listens to all three labels, and onClick tells them apart by reference.
     */
    private void bindView(View view) {
        txtTransfer = view.findViewById(R.id.txtTransfer);
        txtLocal = view.findViewById(R.id.txtLocal);
        txtOutStation = view.findViewById(R.id.txtOutStation);
        txtTransfer.setOnClickListener(this);
        txtLocal.setOnClickListener(this);
        txtOutStation.setOnClickListener(this);
    }

    private void replaceFragment(Fragment fragment) {
        // The transaction is not added to the back stack, so Back does not step through earlier
        // selections. commit applies the change asynchronously rather than at once.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_fragment, fragment, null);
        fragmentTransaction.commit();
    }


    @Override
    public void onClick(View view) {
        // Each branch does the same three things: it loads a new fragment for the tapped option,
        // gives the tapped label txt_tl_main_selected with white text, and resets the other two
        // labels to txt_tl_main_not_selected with text_color. Tapping the option that is already
        // selected still replaces its fragment with a new instance.
        if (view == txtTransfer) {
            replaceFragment(new TransferMainFragment());
            txtLocal.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_not_selected));
            txtOutStation.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_not_selected));
            txtTransfer.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_selected));

            txtLocal.setTextColor(this.getActivity().getResources().getColor(R.color.text_color));
            txtOutStation.setTextColor(this.getActivity().getResources().getColor(R.color.text_color));
            txtTransfer.setTextColor(this.getActivity().getResources().getColor(R.color.white));

        } else if (view == txtLocal) {
            replaceFragment(new LocalMainFragment());
            txtTransfer.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_not_selected));
            txtOutStation.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_not_selected));
            txtLocal.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_selected));

            txtLocal.setTextColor(this.getActivity().getResources().getColor(R.color.white));
            txtOutStation.setTextColor(this.getActivity().getResources().getColor(R.color.text_color));
            txtTransfer.setTextColor(this.getActivity().getResources().getColor(R.color.text_color));
        } else if (view == txtOutStation) {
            replaceFragment(new OutStationMainFragment());
            txtTransfer.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_not_selected));
            txtLocal.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_not_selected));
            txtOutStation.setBackground(getActivity().getResources().getDrawable(R.drawable.txt_tl_main_selected));

            txtLocal.setTextColor(this.getActivity().getResources().getColor(R.color.text_color));
            txtOutStation.setTextColor(this.getActivity().getResources().getColor(R.color.white));
            txtTransfer.setTextColor(this.getActivity().getResources().getColor(R.color.text_color));
        }
    }
}
