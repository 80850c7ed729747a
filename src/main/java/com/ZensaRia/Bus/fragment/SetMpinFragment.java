/*
 * Lets the member choose an MPIN on a form with two text fields and one button. onCreateView sets
 * up the PrefManager and both fields, and the click handler reads them later. The click handler
 * checks the trimmed first entry's length, then compares it with the trimmed confirmation, and
 * only after both checks pass does it store the value and restart the task at MainActivity.
 */
package com.ZensaRia.Bus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ZensaRia.Activitys.MainActivity;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

/**
 * Creates the MPIN: the four digits, entered twice, are stored with PrefManager.createMpin and the
 * dashboard opens.
 */
public class SetMpinFragment extends Fragment {

    /**
     * Kept as fields so the click listener can read the typed text after onCreateView has
     * returned.
     */
    private EditText input_mpin, input_confirm_mpin;
    private PrefManager prefManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_set_mpin, container, false);
        prefManager = new PrefManager(getActivity());
        input_mpin = v.findViewById(R.id.input_mpin);
        input_confirm_mpin = v.findViewById(R.id.input_confirm_mpin);
        Button btn_set_mpin = v.findViewById(R.id.btn_set_mpin);

        btn_set_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mpin = input_mpin.getText().toString().trim();
                // Only the length is checked here. For example, " 1234 " trims to "1234" and
                // passes, while "123" puts an error on the first field and stores nothing.
                if (mpin.length() != 4) {
                    input_mpin.setError("Enter 4 digit MPIN");
                    return;
                }
                // Runs only after the length check, so the mismatch error appears only once the
                // first entry has four characters.
                if (!mpin.equals(input_confirm_mpin.getText().toString().trim())) {
                    input_confirm_mpin.setError("MPIN Not Matched");
                    return;
                }
                prefManager.createMpin(mpin);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the task and makes MainActivity its
                // new root, so Back cannot return to this form; finish() also closes the hosting
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return v;
    }
}
