/*
 * Compares the entered MPIN with the one PrefManager holds and, on a match, opens the dashboard as
 * a fresh task and closes the current activity. A wrong MPIN only sets an error on the field.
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
 * Asks for the stored MPIN; the right one opens the dashboard.
 */
public class MpinLoginFragment extends Fragment {

    private EditText input_mpin;
    private PrefManager prefManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mpin_login, container, false);
        prefManager = new PrefManager(getActivity());
        input_mpin = v.findViewById(R.id.input_mpin);
        Button btn_mpin_login = v.findViewById(R.id.btn_mpin_login);

        btn_mpin_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the input is trimmed, so " 1234 " matches a stored 1234; if getMpin returns
                // null, equals is false for any input.
                if (!input_mpin.getText().toString().trim().equals(prefManager.getMpin())) {
                    input_mpin.setError("Wrong MPIN");
                    return;
                }
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK; the two replace the whole
                // task, so Back from the dashboard doesn't return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return v;
    }
}
