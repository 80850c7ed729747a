// Stand-in for the SearchableSpinner library (com.toptoche.searchablespinnerlibrary), written from the
// app's calls: a Spinner inflated from layouts, with setTitle(..) and setPositiveButton(..). A tap opens
// a dialog with that title, a search box that narrows the adapter's items, and that button to close it.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the search dialog only when an adapter is set. Each keystroke rebuilds the list from every
 * adapter item whose String.valueOf(..) text contains the query, ignoring case, and positions maps
 * each listed row back to the adapter index passed to setSelection(..).
 */
public class SearchableSpinner extends AppCompatSpinner {

    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean performClick() {
        final SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return super.performClick();
        }
        final Context context = getContext();
        final List<Integer> positions = new ArrayList<>();
        final ArrayAdapter<String> names = new ArrayAdapter<String>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                row.setPadding(40, 30, 40, 30);
                row.setText(getItem(position));
                return row;
            }
        };
        EditText search = new EditText(context);
        search.setHint("Search");
        ListView list = new ListView(context);
        list.setAdapter(names);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(search);
        box.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(box)
                .setPositiveButton(positiveButton, null)
                .create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(adapter, s.toString(), positions, names);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(positions.get(position));
            dialog.dismiss();
        });
        filter(adapter, "", positions, names);
        dialog.show();
        return true;
    }

    private static void filter(SpinnerAdapter adapter, String text, List<Integer> positions, ArrayAdapter<String> names) {
        String query = text.toLowerCase();
        positions.clear();
        names.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = String.valueOf(adapter.getItem(i));
            if (name.toLowerCase().contains(query)) {
                positions.add(i);
                names.add(name);
            }
        }
    }
}
