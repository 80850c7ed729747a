/*
 * Opens MobileActivity with the extras the dashboard's tile passes, after login has loaded
 * operators, circles and the balance. It then drives recharge, operator lookup, offers, plans,
 * promo codes and the postpaid bill fetch. Payment goes through pay() in the route dialog: wallet
 * routes are checked against State's balances and transactions, and the gateway route against the
 * payment screen's status text. Screens started for a result are taken from the started-intent
 * queue, and their results are fed back with returnResult.
 */
package com.ZensaRia.Activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Tabview.TariffPlan;
import com.ZensaRia.razorpay.MerchantActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mobile recharge, plans and the RazorPay checkout, from MobileActivity as the dashboard opens it. */
public class MobileActivityTest extends RechargeBase {

    /** The dashboard's prepaid tile with a number, operator (Airtel, id 1), circle (Delhi NCR, id 1) and amount. */
    private MobileActivity open(String plan, int amount) {
        // Prepaid uses operator 1 and any other plan uses operator 11; circle, number and amount
        // are set the same way for both.
        Intent i = new Intent().putExtra("plan", plan).putExtra("operator", plan.equals("pre") ? 1 : 11)
                .putExtra("circle", 1).putExtra("mobile", "9812345678").putExtra("amount", amount);
        return Robolectric.buildActivity(MobileActivity.class, i.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), MobileActivity.class)).setup().get();
    }

    @Test
    public void walletRechargeTakesTheAmountOffTheBalance() throws Exception {
        login(RETAILER);
        MobileActivity a = open("pre", 199);
        click(a, R.id.mobilerecharge);
        pay(R.id.radioCreditBalance);
        waitUntil(() -> dialogTexts().contains("Airtel payment of Rs 199 for 9812345678 successful"));
        // Worked numbers: 5000.00 - 199 = 4801.00, and the recorded transaction carries operator 1
        // from the intent.
        assertEquals(new BigDecimal("4801.00"), State.balance(RETAILER));
        assertEquals("1", State.txns(RETAILER).get(0).fields.get("Operator"));
    }

    @Test
    public void anAmountOverTheBalanceIsRefusedByTheScreenAndByTheServer() throws Exception {
        login(RETAILER);
        // With the cached amount at 100 the screen refuses 199 in a toast, which shows the cached
        // double as 100.0.
        AppController.walletAmount = 100;
        MobileActivity a = open("pre", 199);
        click(a, R.id.mobilerecharge);
        pay(R.id.radioCreditBalance);
        assertEquals("Recharge Amount 199 is greater than account balance amount 100.0", ShadowToast.getTextOfLatestToast());

        // At 9000 the cached amount lets 6000 through, but the server holds 5000.00 and refuses,
        // so the balance is untouched and no transaction is recorded.
        AppController.walletAmount = 9000;
        type(a, R.id.input_amount, "6000");
        click(a, R.id.mobilerecharge);
        pay(R.id.radioCreditBalance);
        waitUntil(() -> texts(a).contains("Insufficient balance: Rs 5000.00"));
        assertEquals(new BigDecimal("5000.00"), State.balance(RETAILER));
        assertTrue(State.txns(RETAILER).isEmpty());
    }

    @Test
    public void tupOpensTheKycUpload() throws Exception {
        login(RETAILER);
        // Clearing minKyc on the member's record makes the recharge end in the pending-KYC dialog,
        // whose positive button opens the basic KYC upload.
        State.member(RETAILER).minKyc = false;
        MobileActivity a = open("pre", 199);
        click(a, R.id.mobilerecharge);
        pay(R.id.radioCreditBalance);
        waitUntil(() -> dialogTexts().contains("Your KYC is pending"));
        tap(dialog(android.R.id.message), DialogInterface.BUTTON_POSITIVE);
        assertEquals(NewKYCUploadActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eppOpensTheFullKycUploadPastTheMinKycLimit() throws Exception {
        login(CUSTOMER);
        // At 600 the customer's recharge ends in the full KYC prompt, and its 1000.00 balance is
        // not touched.
        MobileActivity a = open("pre", 600);
        click(a, R.id.mobilerecharge);
        pay(R.id.radioCreditBalance);
        waitUntil(() -> dialogTexts().contains("Complete your full KYC"));
        tap(dialog(android.R.id.message), DialogInterface.BUTTON_POSITIVE);
        assertEquals(NewMAXKYCUploadActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("1000.00"), State.balance(CUSTOMER));
    }

    @Test
    public void gatewayRouteOpensRazorPayWhichAnswersUnpaid() throws Exception {
        login(CUSTOMER);
        MobileActivity a = open("pre", 199);
        click(a, R.id.mobilerecharge);
        pay(R.id.radioMakePayment);
        MerchantActivity m = next(a, MerchantActivity.class);
        // The gateway route records a transaction first, and that id is what the payment screen
        // receives as transId.
        String id = State.txns(CUSTOMER).get(0).id;
        assertEquals(id, m.getIntent().getStringExtra("transId"));
        waitUntil(() -> text(m, R.id.txt_status).contains("Payment of Rs 199 for " + id + " was not received: unpaid"));
        // The unpaid answer marks that same transaction Unpaid and leaves the customer's 1000.00
        // as it was.
        assertEquals("Unpaid", State.txnById(id).status);
        assertEquals(new BigDecimal("1000.00"), State.balance(CUSTOMER));
    }

    @Test
    public void typingANumberLooksUpItsOperatorAndCircle() throws Exception {
        login(RETAILER);
        MobileActivity a = open("pre", 0);
        type(a, R.id.input_mobile_number, "9912345678");
        MaterialSpinner operator = a.findViewById(R.id.operator_name);
        // Typing the number triggers the operator lookup; the spinner index is polled because the
        // answer is not there at once.
        waitUntil(() -> operator.getSelectedIndex() == 3);
        assertEquals("Vi", operator.getText().toString());
        assertEquals("Rajasthan", ((TextView) a.findViewById(R.id.circule_name)).getText().toString());
    }

    @Test
    public void rOfferAmountFillsTheAmount() throws Exception {
        login(RETAILER);
        MobileActivity a = open("pre", 0);
        type(a, R.id.input_mobile_number, "9812345678");
        waitUntil(() -> ((MaterialSpinner) a.findViewById(R.id.operator_name)).getSelectedIndex() == 1);
        click(a, R.id.txt_r_offer);
        RofferActivity offers = next(a, RofferActivity.class);
        androidx.recyclerview.widget.RecyclerView list = offers.findViewById(R.id.recyclerRoffer);
        // Two offers are expected for this operator; tapping the first one's amount finishes the
        // offer screen with 149 as its result.
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.recharge_amount).performClick();
        returnResult(a, offers);
        assertEquals("149", text(a, R.id.input_amount));
    }

    @Test
    public void rOfferIsRefusedForAnOperatorWithoutOffers() throws Exception {
        login(RETAILER);
        MobileActivity a = open("pre", 0);
        type(a, R.id.input_mobile_number, "9412345678");
        // This number resolves to operator index 4, which has no offers, so the tap shows a
        // message and starts no screen.
        waitUntil(() -> ((MaterialSpinner) a.findViewById(R.id.operator_name)).getSelectedIndex() == 4);
        click(a, R.id.txt_r_offer);
        waitUntil(() -> texts(a).contains("Plan Not Available.."));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void promoCodeIsCheckedAndSentWithTheRecharge() throws Exception {
        login(RETAILER);
        MobileActivity a = open("pre", 199);
        type(a, R.id.promo_code, "OLD10");
        click(a, R.id.promo_check);
        waitUntil(() -> texts(a).contains("Promo code OLD10 has expired"));
        type(a, R.id.promo_code, "ZEN50");
        click(a, R.id.promo_check);
        // the snackbar before it has to time out first
        waitUntil(() -> {
            // Each poll moves the main looper on by a second so the expired-code snackbar can time
            // out and the applied message can appear.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return texts(a).contains("Promo code ZEN50 applied");
        });
        click(a, R.id.mobilerecharge);
        pay(R.id.radioCreditBalance);
        waitUntil(() -> !State.txns(RETAILER).isEmpty());
        State.Txn t = State.txns(RETAILER).get(0);
        // The message names the transaction type and fields, so a missing PromoCode shows what was
        // sent instead.
        assertEquals(t.type + " " + t.fields, "ZEN50", t.fields.get("PromoCode"));
    }

    @Test
    public void postpaidBillFetchFillsTheDueAmount() throws Exception {
        login(RETAILER);
        MobileActivity a = open("post", 0);
        // On the postpaid screen (operator 11) the plan button fetches the bill, and choosing its
        // amount fills in 1009.00.
        click(a, R.id.tariffplan);
        selectBill();
        waitUntil(() -> text(a, R.id.input_amount).equals("1009.00"));
    }

    @Test
    public void aChosenPlanFillsTheAmount() throws Exception {
        login(RETAILER);
        MobileActivity a = open("pre", 0);
        type(a, R.id.input_mobile_number, "9812345678");
        waitUntil(() -> ((MaterialSpinner) a.findViewById(R.id.operator_name)).getSelectedIndex() == 1);
        click(a, R.id.tariffplan);
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        ActivityController<TariffPlan> screen = Robolectric.buildActivity(TariffPlan.class, shadowOf(a).getNextStartedActivity()).setup();
        waitUntil(() -> ((androidx.viewpager.widget.ViewPager) screen.get().findViewById(R.id.viewpager)).getAdapter() != null);
        // a rotation re-creates the screen and its plan tabs
        TariffPlan plans = screen.recreate().get();
        androidx.viewpager.widget.ViewPager pager = plans.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("Data", pager.getAdapter().getPageTitle(1));
        androidx.recyclerview.widget.RecyclerView list = pager.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        // The second plan in the list is tapped, so its amount, 500, is what comes back.
        list.getChildAt(1).findViewById(R.id.recharge_amount).performClick();
        returnResult(a, plans);
        assertEquals("500", text(a, R.id.input_amount));
    }

    @Test
    public void browsePlansTakesTheNumberTheScreenOpenedWith() throws Exception {
        login(RETAILER);
        MobileActivity a = open("pre", 0);
        click(a, R.id.tariffplan);
        Intent plans = shadowOf(a).getNextStartedActivity();
        // A null intent is mapped to a null value, so a missing start fails the assertion instead
        // of throwing.
        assertEquals("9812345678", plans == null ? null : plans.getStringExtra("mobile"));
    }

    /** Hands the result a finished screen set back to the screen that started it for one. */
    private static void returnResult(Activity to, Activity from) {
        // The source must already be finishing. Its result code and intent are delivered against
        // the request the target started for a result, and taking that request also removes it
        // from the queue.
        assertTrue(from.isFinishing());
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
