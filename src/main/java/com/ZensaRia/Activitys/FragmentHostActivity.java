/*
 * Shows one fragment chosen by the integer "frgType" extra and sets the matching action bar title.
 * The chosen fragment is placed in container_fragment on first creation only. A missing or
 * unlisted extra value ends in the default branch, which is the offline DTH fragment.
 */
package com.ZensaRia.Activitys;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ZensaRia.OfflineRecharge.OfflineBalanceCheck;
import com.ZensaRia.OfflineRecharge.OfflineBalanceTransfer;
import com.ZensaRia.OfflineRecharge.OfflineDTH;
import com.ZensaRia.OfflineRecharge.OfflineDataCard;
import com.ZensaRia.R;
import com.ZensaRia.aeps_pan_history.AEPSSAttlmentFragment;

/**
 * Hosts the single fragment chosen by the "frgType" extra: the offline SMS recharge fragments (1 to 4)
 * and the AEPS settlement (5), which no other screen hosts. MainActivity's menu starts it.
 */
public class FragmentHostActivity extends AppCompatActivity {

    /**
     * Callers pass these codes as "frgType". MainActivity.menuIntent uses 0, which is none of
     * them, to mean that no fragment applies.
     */
    public static final int OFFLINE_DTH = 1, OFFLINE_DATACARD = 2, OFFLINE_BALANCE_CHECK = 3,
            OFFLINE_BALANCE_TRANSFER = 4, AEPS_SETTLEMENT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A fragment object is built on every onCreate, including after recreation, when it goes
        // unused.
        Fragment fragment;
        // The default argument and the default branch both resolve to OfflineDTH, so a missing
        // extra and, say, 7 give the same screen.
        switch (getIntent().getIntExtra("frgType", OFFLINE_DTH)) {
            case OFFLINE_DATACARD:
                fragment = new OfflineDataCard();
                getSupportActionBar().setTitle("Offline Data Card");
                break;
            case OFFLINE_BALANCE_CHECK:
                fragment = new OfflineBalanceCheck();
                getSupportActionBar().setTitle("Offline Balance Check");
                break;
            case OFFLINE_BALANCE_TRANSFER:
                fragment = new OfflineBalanceTransfer();
                getSupportActionBar().setTitle("Offline Balance Transfer");
                break;
            case AEPS_SETTLEMENT:
                fragment = new AEPSSAttlmentFragment();
                getSupportActionBar().setTitle("AEPS Settlement");
                break;
            default:
                fragment = new OfflineDTH();
                getSupportActionBar().setTitle("Offline DTH");
        }
        // On recreation the fragment manager restores the earlier fragment itself, so the new
        // instance is skipped instead of being stacked over it. The title is still set again each
        // time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment).commit();
        }
    }
}
