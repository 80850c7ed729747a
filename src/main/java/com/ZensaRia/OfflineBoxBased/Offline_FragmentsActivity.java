/*
 * Hosts one fragment in the container_fragment view, chosen by the frgType intent extra (default
 * 1), under a toolbar whose back arrow finishes the activity. replaceFragment builds the arguments
 * for that type and sets the title. A type outside 1 to 4 leaves the container empty.
 */
package com.ZensaRia.OfflineBoxBased;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ZensaRia.R;

public class Offline_FragmentsActivity extends AppCompatActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        bindView();
        // The id argument is always empty when called from here.
        replaceFragment(getIntent().getIntExtra("frgType", 1), "");
    }

    private void bindView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Types 1 to 4 map in order to Offline_MainFragment, DynamicBoxFragment, ShoppingFragment and
     * ProductDetailFragment. Types 2 and 3 forward the serializable data extra, and type 4
     * forwards data and data2 as strings.
     */
    public void replaceFragment(int frgType, String id){
        Bundle args = new Bundle();
        Fragment fragment=null;
        if (frgType == 1) {
            fragment = new Offline_MainFragment();
            args.putString("id", id);
            args.putInt("type", frgType);
            setTitle1(args);
        } else if (frgType == 2) {
            fragment = new DynamicBoxFragment();
            args.putString("id", id);
            args.putSerializable("data", getIntent().getSerializableExtra("data"));
            setTitle1(args);
        }else if (frgType == 3) {
            fragment = new ShoppingFragment();
            args.putString("id", id);
            args.putSerializable("data", getIntent().getSerializableExtra("data"));
            setTitle1(args);
        }else if (frgType == 4) {
            fragment = new ProductDetailFragment();
            args.putString("id", id);
            args.putSerializable("data", getIntent().getStringExtra("data"));
            args.putSerializable("data2", getIntent().getStringExtra("data2"));
            // This put replaces the id string set above, since a Bundle keeps one value per key.
            // Type 4 therefore passes the intent's int id (0 if absent) and ignores the id
            // argument.
            args.putSerializable("id", getIntent().getIntExtra("id",0));
            setTitle1(args);
        }
        if (fragment!=null) {
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment, null).commit();
        }
    }
    /**
     * Only type 1 puts a type key, so only type 1 sets the title; the other types leave the title
     * unchanged.
     */
    private void setTitle1(Bundle bundle) {
        try {
            if (bundle.getInt("type",0)==1){
                getSupportActionBar().setTitle("Offline Services");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
