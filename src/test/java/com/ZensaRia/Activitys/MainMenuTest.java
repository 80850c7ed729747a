/*
 * Logs a member in by writing the session straight into PrefManager, launches the app to
 * MainActivity and drives its toolbar menu item by item. Each activity item must start its own
 * screen, and each fragment item must start FragmentHostActivity with an intent that makes it show
 * that fragment. The same menu then toggles the app lock, which is stored in PrefManager and
 * mirrored in the item's checked state, and finally logs out to a cleared LoginActivity task. All
 * items share one MainActivity, so each perform call consumes only the intent its own item
 * started.
 */
package com.ZensaRia.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ZensaRia.AppTest;
import com.ZensaRia.GiftVoucher.VoucherTransactionHistory;
import com.ZensaRia.OfflineBoxBased.OfflineBoxedTransactionHistory;
import com.ZensaRia.OfflineRecharge.OfflineBalanceCheck;
import com.ZensaRia.OfflineRecharge.OfflineBalanceTransfer;
import com.ZensaRia.OfflineRecharge.OfflineDTH;
import com.ZensaRia.OfflineRecharge.OfflineDataCard;
import com.ZensaRia.R;
import com.ZensaRia.Shopping.OrderListActivity;
import com.ZensaRia.Shopping.ShoppingActivity;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.aeps_pan_history.AEPSSAttlmentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's menu reaches each screen no tile starts, locks the app and logs out. */
public class MainMenuTest extends AppTest {

    @Test
    public void eachMenuItemOpensItsScreenTheLockTogglesAndLogoutEndsTheSession() throws Exception {
        State.Member m = State.member("9876500001");
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        pref.createUserDetails(m.firstName, m.mobile, "1", m.memberId, m.email, m.lastName, m.address, m.mobile,
                m.password, m.dob, "", "", String.valueOf(m.memberTypeId), "");
        pref.setAPPType(m.appType);
        pref.setIsLogined(true);
        // The lock starts off so that the first toggle below must switch it on.
        pref.setIsSecurity(false);
        MainActivity main = next(launch(), MainActivity.class);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The toolbar's items may appear after the activity is set up, so no item is performed
        // until the logout item exists.
        waitUntil(() -> menu.findItem(R.id.action_logout) != null);

        Object[][] screens = {
                {R.id.action_profile, ProfileMainActivity.class}, {R.id.action_qr, QRCodeActivity.class},
                {R.id.action_share_earn, ShareEarn.class}, {R.id.action_redeem, RedeemPointRequest.class},
                {R.id.action_referral_history, RefferalHistory.class},
                {R.id.action_distributor, BecomADirstributorActivity.class},
                {R.id.action_disputes, RaiseDisputeSummary.class}, {R.id.action_pan, PANActivity.class},
                {R.id.action_electricity, ElectricityActivity.class}, {R.id.action_water, WaterActivity.class},
                {R.id.action_gas, GASActivity.class}, {R.id.action_gas_cylinder, GasCylenderActivity.class},
                {R.id.action_landline, LandlineActivity.class}, {R.id.action_broadband, BroadBandActivity.class},
                {R.id.action_datacard, DatacardActivity.class}, {R.id.action_cable_tv, CableTVActivity.class},
                {R.id.action_fastag, FASTagActivity.class}, {R.id.action_loan_emi, LoanEMIActivity.class},
                {R.id.action_education_fee, EducationFeeActivity.class}, {R.id.action_insurance, InsuranceActivity.class},
                {R.id.action_voucher_history, VoucherTransactionHistory.class},
                {R.id.action_offline_history, OfflineBoxedTransactionHistory.class},
                {R.id.action_shop, ShoppingActivity.class}, {R.id.action_orders, OrderListActivity.class},
        };
        for (Object[] screen : screens) {
            // Only the class name of the started intent's component is compared, not its extras.
            assertEquals(((Class<?>) screen[1]).getName(), perform(main, menu, (int) screen[0]).getComponent().getClassName());
        }
        // the fragments no screen hosts open in FragmentHostActivity
        Object[][] fragments = {
                {R.id.action_offline_dth, OfflineDTH.class}, {R.id.action_offline_datacard, OfflineDataCard.class},
                {R.id.action_offline_balance_check, OfflineBalanceCheck.class},
                {R.id.action_offline_balance_transfer, OfflineBalanceTransfer.class},
                {R.id.action_aeps_settlement, AEPSSAttlmentFragment.class},
        };
        for (Object[] fragment : fragments) {
            Intent intent = perform(main, menu, (int) fragment[0]);
            assertEquals(FragmentHostActivity.class.getName(), intent.getComponent().getClassName());
            // Building a real FragmentHostActivity from the captured intent shows which fragment
            // that intent puts in container_fragment, which the intent alone cannot tell.
            Fragment shown = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get()
                    .getSupportFragmentManager().findFragmentById(R.id.container_fragment);
            assertEquals(fragment[1], shown.getClass());
        }

        // the app lock switch
        menu.performIdentifierAction(R.id.action_app_lock, 0);
        // One toggle turns the stored flag and the checked mark on together, and the second turns
        // both off.
        assertTrue(pref.getIsSecurity());
        assertTrue(menu.findItem(R.id.action_app_lock).isChecked());
        menu.performIdentifierAction(R.id.action_app_lock, 0);
        assertFalse(pref.getIsSecurity());
        assertFalse(menu.findItem(R.id.action_app_lock).isChecked());

        // logout
        Intent login = perform(main, menu, R.id.action_logout);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The clear-task flag means the dashboard is not left under the login screen on the back
        // stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(pref.isLoggedIn());
        assertTrue(main.isFinishing());
    }

    /**
     * Asserts that the menu handled the id, then pops the next started intent, so each call sees
     * only what its own item started and a stale intent never carries over.
     */
    private static Intent perform(Activity main, Menu menu, int id) {
        assertTrue(menu.performIdentifierAction(id, 0));
        return shadowOf(main).getNextStartedActivity();
    }
}
