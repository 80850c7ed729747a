/*
 * Robolectric tests for the recharge and bill screens against the stub backend. Each test logs in
 * the retailer, opens a screen with prefilled extras and picks an operator. It then fills the
 * fields, fetches the bill where the screen offers it, pays from the wallet and checks the fields
 * the stub recorded for the transaction. pick drives material spinners and choose drives plain
 * spinners, while fetchAndPay and waterStyle bundle the steps shared by many screens. selectBill
 * and pay come from RechargeBase.
 */
package com.ZensaRia.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Spinner;

import com.ZensaRia.R;
import com.ZensaRia.Tabview.TariffPlanDTH;
import com.ZensaRia.Tabview.TariffPlanDataCard;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DTH, data card, the biller form and the single bill screens, each fetching and paying. */
public class BillPaymentTest extends RechargeBase {

    /**
     * setClass changes the intent passed in so it targets the screen, and setup() runs create,
     * start and resume before the activity is returned, so the extras are read in onCreate.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The user picks item index (0 = the placeholder) from a material spinner's drop-down. */
    private static void pick(Activity a, int spinner, int index) {
        MaterialSpinner s = a.findViewById(spinner);
        // The drop-down list leaves out the item already selected, so wanted indexes after it move
        // up one row. For example, with the placeholder 0 selected, index 1 becomes row 0; an
        // index below the selection keeps its row.
        int row = index > s.getSelectedIndex() ? index - 1 : index;
        s.getListView().performItemClick(null, row, row);
    }

    /**
     * The user picks an item of a searchable spinner. Robolectric's spinner also calls the listener at once
     * on setSelection; a phone calls it once, after layout, as the listener set back here is.
     */
    private static void choose(Activity a, int spinner, int position) {
        Spinner s = a.findViewById(spinner);
        android.widget.AdapterView.OnItemSelectedListener l = s.getOnItemSelectedListener();
        s.setOnItemSelectedListener(null);
        // Unlike pick, position here is the plain adapter position, with no shift for the current
        // selection.
        s.setSelection(position);
        s.setOnItemSelectedListener(l);
    }

    /** Fetches the bill (if fetch is not 0), takes its amount, pays from the wallet and returns the new transaction. */
    private static State.Txn fetchAndPay(Activity a, int fetch, int amount, int proceed, String due) {
        // Screens with no fetch step pass 0 for both fetch and amount, and amount is then never
        // read.
        if (fetch != 0) {
            click(a, fetch);
            selectBill();
            // The wait needs the amount field to equal the due text exactly, for example
            // "1637.00".
            waitUntil(() -> text(a, amount).equals(due));
        }
        click(a, proceed);
        pay(R.id.radioCreditBalance);
        // The first recorded transaction is returned, so callers expect the retailer to have none
        // before this payment.
        waitUntil(() -> !State.txns(RETAILER).isEmpty());
        return State.txns(RETAILER).get(0);
    }

    /** Water-style screens: consumer number 12345671 (bill 1637.00), e-mail and mobile; paid to the operator picked. */
    private void waterStyle(Class<? extends Activity> screen, int position, String operatorId) throws Exception {
        login(RETAILER);
        Activity a = open(screen, new Intent());
        // Some of these screens use a plain Spinner and others a MaterialSpinner for the provider,
        // so position means different things. For choose it is the adapter position, where CableTV
        // 0 gives operator "111". For pick, 0 is the placeholder, so Water 1 is the first
        // operator, "81".
        if (a.findViewById(R.id.water_provider) instanceof Spinner) {
            choose(a, R.id.water_provider, position);
        } else {
            pick(a, R.id.water_provider, position);
        }
        type(a, R.id.input_consumer_number, "12345671");
        type(a, R.id.input_email_add, "ravi@example.com");
        type(a, R.id.input_mobile_no, "9876500001");
        State.Txn t = fetchAndPay(a, R.id.bill_fetch, R.id.input_bill_amount, R.id.waterrecharge, "1637.00");
        assertEquals(operatorId, t.fields.get("Operator"));
        assertEquals("12345671", t.fields.get("Number"));
        // A delta of 0 requires the amount paid to be exactly the fetched 1637.00.
        assertEquals(1637.00, t.amount.doubleValue(), 0);
    }

    @Test
    public void dthCustomerInfoPlanAndRecharge() throws Exception {
        login(RETAILER);
        DTHActivity a = open(DTHActivity.class, new Intent().putExtra("number", "1234567890"));
        // Index 1 is the first operator after the placeholder; it is recorded later as operator
        // "31" with circle "19".
        pick(a, R.id.operator_name, 1);
        click(a, R.id.txtCustomerDeatil);
        waitUntil(() -> texts(a).contains("Customer Name : Customer 7890"));
        click(a, R.id.tariffplan);
        // The tariff button starts the plan screen, and the test waits until that intent has been
        // queued.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // a rotation re-creates the screen and its plan tabs
        TariffPlanDTH plans = Robolectric.buildActivity(TariffPlanDTH.class, shadowOf(a).getNextStartedActivity()).setup().recreate().get();
        androidx.recyclerview.widget.RecyclerView list = plans.findViewById(R.id.recyclerView);
        // The plan list is expected to hold a single plan, whose amount button is tapped next.
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.recharge_amount).performClick();
        // Robolectric does not pass results between activities on its own, so the plan screen's
        // result code and intent are handed to the DTH screen here; its amount field then reads
        // "300".
        shadowOf(a).receiveResult(new Intent(a, TariffPlanDTH.class), shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        assertEquals("300", text(a, R.id.input_amount));
        // The DTH screen has no bill fetch, so 0 is passed for fetch and amount and only the
        // proceed button is used.
        State.Txn t = fetchAndPay(a, 0, 0, R.id.dthrecharge, null);
        assertEquals("31", t.fields.get("Operator"));
        assertEquals("19", t.fields.get("Circle"));
    }

    @Test
    public void dthCustomerInfoIsRefusedForAnUnknownCard() throws Exception {
        login(RETAILER);
        // The "operator" extra preselects operator 31, so no pick is needed, and card "12345"
        // makes the stub answer with no customer.
        DTHActivity a = open(DTHActivity.class, new Intent().putExtra("number", "12345").putExtra("operator", 31));
        click(a, R.id.txtCustomerDeatil);
        waitUntil(() -> texts(a).contains("No customer found for 12345"));
    }

    @Test
    public void dthPlanOfAPreselectedOperatorOpensTheDthPlans() throws Exception {
        login(RETAILER);
        DTHActivity a = open(DTHActivity.class, new Intent().putExtra("number", "1234567890").putExtra("operator", 31));
        click(a, R.id.tariffplan);
        next(a, TariffPlanDTH.class);
    }

    @Test
    public void cableTvWalletPaymentMarksAnAmountThatIsNoNumber() throws Exception {
        login(RETAILER);
        CableTVActivity a = open(CableTVActivity.class, new Intent());
        choose(a, R.id.water_provider, 0);
        type(a, R.id.input_consumer_number, "12345671");
        type(a, R.id.input_email_add, "ravi@example.com");
        type(a, R.id.input_mobile_no, "9876500001");
        // A lone "." is not a number: the wallet choice must put an error on the amount field and
        // record no transaction.
        type(a, R.id.input_bill_amount, ".");
        click(a, R.id.waterrecharge);
        pay(R.id.radioCreditBalance);
        assertEquals("Enter a valid amount", ((android.widget.EditText) a.findViewById(R.id.input_bill_amount)).getError().toString());
        assertTrue(State.txns(RETAILER).isEmpty());
    }

    @Test
    public void dataCardPlanAndRecharge() throws Exception {
        login(RETAILER);
        DatacardActivity a = open(DatacardActivity.class, new Intent().putExtra("number", "9812345678"));
        pick(a, R.id.operator_name, 1);
        pick(a, R.id.circule_name, 1);
        click(a, R.id.tariffplan);
        TariffPlanDataCard plans = next(a, TariffPlanDataCard.class);
        androidx.recyclerview.widget.RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.recharge_amount).performClick();
        shadowOf(a).receiveResult(new Intent(a, TariffPlanDataCard.class), shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        assertEquals("98", text(a, R.id.input_amount));
        State.Txn t = fetchAndPay(a, 0, 0, R.id.datacardrecharge, null);
        assertEquals("21", t.fields.get("Operator"));
    }

    @Test
    public void billerFormFetchesAndPaysWithTheLocation() throws Exception {
        login(RETAILER);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and a fixed position is pushed, so the biller form has a location to send
        // with the payment.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.9);
        here.setLongitude(75.8);
        shadowOf(lm).simulateLocation(here);
        AllRechargeActivity a = open(AllRechargeActivity.class, new Intent().putExtra("ServiceID", "7").putExtra("Name", "Electricity"));
        // Position 3 of the biller list is recorded as operator "53".
        choose(a, R.id.spinOperator, 3);
        android.widget.LinearLayout fields = a.findViewById(R.id.editTextContainer);
        // Choosing a biller fills the container with two views; the first one, an EditText, takes
        // the consumer number.
        waitUntil(() -> fields.getChildCount() == 2);
        ((android.widget.EditText) fields.getChildAt(0)).setText("12345671");
        click(a, R.id.browse_fetchBill);
        selectBill();
        waitUntil(() -> text(a, R.id.input_bill_amount).equals("1637.00"));
        // There is no pay() step here: this form sends the payment without the wallet choice.
        click(a, R.id.electricityrecharge);
        waitUntil(() -> !State.txns(RETAILER).isEmpty());
        assertEquals("53", State.txns(RETAILER).get(0).fields.get("Operator"));
    }

    @Test
    public void billerFormSendsNothingWithoutLocation() throws Exception {
        login(RETAILER);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers disabled the form must stop at the "Location is not enabled" dialog.
        // The amount is typed rather than fetched, and nothing is recorded.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        AllRechargeActivity a = open(AllRechargeActivity.class, new Intent().putExtra("ServiceID", "7").putExtra("Name", "Electricity"));
        choose(a, R.id.spinOperator, 1);
        android.widget.LinearLayout fields = a.findViewById(R.id.editTextContainer);
        waitUntil(() -> fields.getChildCount() == 2);
        ((android.widget.EditText) fields.getChildAt(0)).setText("12345671");
        type(a, R.id.input_bill_amount, "100");
        click(a, R.id.electricityrecharge);
        waitUntil(() -> dialogTexts().contains("Location is not enabled"));
        assertTrue(State.txns(RETAILER).isEmpty());
    }

    @Test
    public void broadbandRecharge() throws Exception {
        login(RETAILER);
        // Number and amount come from the extras, so 799 is paid as given, with no fetch.
        BroadBandActivity a = open(BroadBandActivity.class, new Intent().putExtra("number", "0141234567").putExtra("amount", "799"));
        pick(a, R.id.operator_name, 1);
        State.Txn t = fetchAndPay(a, 0, 0, R.id.datacardrecharge, null);
        assertEquals("91", t.fields.get("Operator"));
        assertEquals(799, t.amount.intValue());
    }

    @Test
    public void landlineBill() throws Exception {
        login(RETAILER);
        LandlineActivity a = open(LandlineActivity.class, new Intent().putExtra("operator", 41));
        // Circle index 3, counted with placeholder 0, as in pick.
        pick(a, R.id.circule_name, 3);
        type(a, R.id.input_landline_numberSTD, "0141");
        type(a, R.id.input_landline_number, "2345671");
        type(a, R.id.input_customer_number, "12345671");
        State.Txn t = fetchAndPay(a, R.id.linearBillFetch, R.id.input_bill_amount, R.id.landline_recharge, "1902.00");
        assertEquals("41", t.fields.get("Operator"));
        // On the landline screen the customer number is recorded as the "Account" field.
        assertEquals("12345671", t.fields.get("Account"));
    }

    @Test
    public void electricityBill() throws Exception {
        login(RETAILER);
        ElectricityActivity a = open(ElectricityActivity.class, new Intent().putExtra("operator", 53));
        type(a, R.id.input_consumer_number, "12345671");
        type(a, R.id.input_processing_cycle, "04");
        State.Txn t = fetchAndPay(a, R.id.linearBillFetch, R.id.input_bill_amount, R.id.electricityrecharge, "1637.00");
        assertEquals("53", t.fields.get("Operator"));
        assertEquals("12345671", t.fields.get("Number"));
    }

    @Test
    public void aBillNotDueShowsTheAnswerWithoutAnAmountToSelect() throws Exception {
        login(RETAILER);
        ElectricityActivity a = open(ElectricityActivity.class, new Intent().putExtra("operator", 53));
        // For consumer 12345670 the stub has no bill due, and the fetch dialog must hide its
        // select button, so no amount can be taken.
        type(a, R.id.input_consumer_number, "12345670");
        click(a, R.id.linearBillFetch);
        waitUntil(() -> dialogTexts().contains("No bill due for 12345670"));
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btm_Bill_fetch).getVisibility());
    }

    @Test
    public void gasBill() throws Exception {
        login(RETAILER);
        GASActivity a = open(GASActivity.class, new Intent().putExtra("operator", 61));
        type(a, R.id.input_consumer_number, "12345671");
        type(a, R.id.input_bill_no, "7788");
        State.Txn t = fetchAndPay(a, R.id.linearBillFetch, R.id.input_bill_amount, R.id.btn_gas, "1637.00");
        assertEquals("61", t.fields.get("Operator"));
        // On the gas screen the bill number, not the consumer number, is recorded as "Account".
        assertEquals("7788", t.fields.get("Account"));
    }

    @Test
    public void insurancePremium() throws Exception {
        login(RETAILER);
        InsuranceActivity a = open(InsuranceActivity.class, new Intent().putExtra("operator", 71));
        type(a, R.id.input_consumer_number, "12345671");
        type(a, R.id.input_dob, "01-01-1990");
        // The insurance screen fetches the premium with its tariffplan button, puts it in the
        // policy-amount field and records the date of birth as "Account".
        State.Txn t = fetchAndPay(a, R.id.tariffplan, R.id.input_policy_amount, R.id.btn_insurance, "1637.00");
        assertEquals("71", t.fields.get("Operator"));
        assertEquals("01-01-1990", t.fields.get("Account"));
    }

    @Test
    public void waterBill() throws Exception {
        waterStyle(WaterActivity.class, 1, "81");
    }

    @Test
    public void aLoneDecimalPointAsTheWaterAmountIsRefusedAtTheWalletChoice() throws Exception {
        login(RETAILER);
        WaterActivity a = open(WaterActivity.class, new Intent());
        pick(a, R.id.water_provider, 1);
        type(a, R.id.input_consumer_number, "12345671");
        // The same lone "." check as for cable TV, on a screen driven through a MaterialSpinner.
        type(a, R.id.input_bill_amount, ".");
        click(a, R.id.waterrecharge);
        pay(R.id.radioCreditBalance);
        assertEquals("Enter a valid amount", ((android.widget.EditText) a.findViewById(R.id.input_bill_amount)).getError());
        assertTrue(State.txns(RETAILER).isEmpty());
    }

    @Test
    public void fastagPaysTheOperatorPicked() throws Exception {
        // FASTag's provider is picked at position 1 and paid to operator "102".
        waterStyle(FASTagActivity.class, 1, "102");
    }

    @Test
    public void cableTvBill() throws Exception {
        // Cable TV uses a plain spinner, so position 0 is its first operator, "111".
        waterStyle(CableTVActivity.class, 0, "111");
    }

    @Test
    public void loanEmi() throws Exception {
        waterStyle(LoanEMIActivity.class, 0, "121");
    }

    @Test
    public void educationFee() throws Exception {
        waterStyle(EducationFeeActivity.class, 0, "131");
    }

    @Test
    public void gasCylinderPaysTheOperatorPicked() throws Exception {
        // Gas cylinder, position 1, operator "142".
        waterStyle(GasCylenderActivity.class, 1, "142");
    }
}
