/*
 * Drives the cab screens end to end against the backend in stub.backend. A search form fills
 * AppController.submitRequestBean and starts CabListActivity with a method type. The cab tapped
 * there reaches CabInfoActivity as a serializable dataBean extra, and booking from that screen
 * takes an advance from the wallet that State reports. The helpers chain stage by stage: list sets
 * up the bean as a form does, first opens the list and returns the tapped cab, info fills the
 * traveller and confirms, and book also dismisses the result and clears the recorded alerts.
 * Location fields are answered by feeding a city back as SearchLocationActivity's result, and
 * pager pages are found by class and their FrgType argument.
 */
package com.ZensaRia.Cab_package;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ZensaRia.AppTest;
import com.ZensaRia.Cab_package.Activity.CabBookingHistoryActivity;
import com.ZensaRia.Cab_package.Activity.CabInfoActivity;
import com.ZensaRia.Cab_package.Activity.CabListActivity;
import com.ZensaRia.Cab_package.Activity.MainActivity;
import com.ZensaRia.Cab_package.Activity.SearchLocationActivity;
import com.ZensaRia.Cab_package.Fragment.LocalMainFragment;
import com.ZensaRia.Cab_package.Fragment.MulticityOutstationFragment;
import com.ZensaRia.Cab_package.Fragment.RoundTripkFragment;
import com.ZensaRia.Cab_package.Fragment.TransferFragment;
import com.ZensaRia.Cab_package.Model.GetSubmitRequestBean;
import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cab booking through the app's screens and the stand-in backend. */
public class CabTest extends AppTest {
    private static final String RETAILER = "9876500001";
    /**
     * Today's date in the MM/dd/yyyy form used by the trip bean and the history date fields. It is
     * computed once, when the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

    /**
     * This runs after the base class has reset the backend. Tests that need the customer call
     * session again.
     */
    @Before
    public void login() {
        session(RETAILER, "retail@123");
    }

    /** The logged-in user as the start path saves it; the cab screens read it through AppController. */
    private static void session(String userId, String password) {
        // PrefManager holds the session that the main screen reads. AppController's static UserID
        // and Password are set as well, because screens built directly, without the main screen,
        // take the user from there.
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Ravi", userId, "1", "ZR1001",
                "ravi@example.com", "Kumar", "Jaipur", userId, password, "", "", "", "6", "");
        AppController.UserID = userId;
        AppController.Password = password;
    }

    @Test
    public void mainScreenSetsTheSessionSwitchesModesAndOpensHistory() {
        // UserID is cleared so the assert below proves the main screen copies it back from the
        // saved session.
        AppController.UserID = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(RETAILER, AppController.UserID);
        // The round-trip page, FrgType 1, is present from the start.
        assertTrue(fragment(main, RoundTripkFragment.class, 1) != null);

        main.findViewById(R.id.txtLocal).performClick();
        idle();
        // After tapping Local, the local page is found by class alone; -1 skips the FrgType check.
        assertTrue(fragment(main, LocalMainFragment.class, -1) != null);

        main.findViewById(R.id.txtBookingHistory).performClick();
        assertEquals(CabBookingHistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void citySearchReturnsThePickedCityAndReportsNoMatch() {
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchLocationActivity.class)
                        .putExtra("resultCode", 12122)).setup().get();
        TextView field = search.findViewById(R.id.edtSearch);
        // Typing searches the cities through the backend. xyz matches none and shows a message;
        // jai below matches one row.
        field.setText("xyz");
        waitUntil(() -> shows(search, "No city found for xyz"));

        field.setText("jai");
        RecyclerView list = search.findViewById(R.id.recyclerLocationList);
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Tapping the row puts the city name in the result intent and finishes the screen, which
        // is how the forms receive a picked city.
        assertEquals("Jaipur", shadowOf(search).getResultIntent().getStringExtra("name"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void roundTripFormListsCabsAndBookingPaysTheAdvanceFromTheWallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Fragment form = fragment(main, RoundTripkFragment.class, 1);
        pick(main, form.getView().findViewById(R.id.txt_Pickup), "Delhi");
        form.getView().findViewById(R.id.btnSearch).performClick();
        // Searching with only a pickup city fails validation: a message is shown and no list
        // screen starts, which is why the getNextStartedActivity after the second search returns
        // the list intent.
        assertTrue(shows(main, "Select Drop Location"));
        pick(main, form.getView().findViewById(R.id.txt_Drop), "Jaipur");
        form.getView().findViewById(R.id.btnSearch).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        // A round trip starts the list with methodType 1 and leaves the trip's group name in
        // AppController.submitRequestBean.
        assertEquals(1, list.getIntExtra("methodType", 0));
        assertEquals("OUTSTATION(RoundTrip)", AppController.submitRequestBean.getGrpName());

        GetCabListResponseBean.DataBean cab = book(list, "9000000001");
        // Delhi-Jaipur-Delhi 564 km at Rs 10 + driver 300 + 5 % GST on the km charge.
        assertEquals(6222.0, cab.getTotalAmount(), 0.001);
        // The booking takes 20% of 6222.0 as the advance, which is 1244.40. The retailer's 5000.00
        // drops to 3755.60, and the first transaction in State is the cab booking.
        assertEquals(new BigDecimal("3755.60"), State.balance(RETAILER));
        assertEquals("Cab Booking", State.txns(RETAILER).get(0).type);
    }

    @Test
    public void aNoonDepartureTimeStaysAfternoon() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View v = fragment(main, RoundTripkFragment.class, 1).getView();
        v.findViewById(R.id.txt_Time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A picker time of 12:30 must read 12:30 PM, because an hour of 12 is past noon, not 0 or
        // AM.
        assertEquals("12:30 PM", ((TextView) v.findViewById(R.id.txt_Time)).getText().toString());
    }

    @Test
    public void bookingPastTheWalletBalanceIsRefused() {
        session("9876500002", "cust@123");
        // The customer's 1000.00 is less than the 1244.40 advance. The refusal shows on the info
        // screen, and nothing is taken from the wallet.
        CabInfoActivity info = info(list(roundTrip(), 1), "9000000001");
        waitUntil(() -> shows(info, "Insufficient wallet balance"));
        assertEquals(new BigDecimal("1000.00"), State.balance("9876500002"));
    }

    @Test
    public void cabInfoShowsTheAdvanceAndTheFareBreakup() {
        Intent infoIntent = new Intent(RuntimeEnvironment.getApplication(), CabInfoActivity.class)
                .putExtra("dataBean", first(list(roundTrip(), 1)));
        // The screen is kept through its ActivityController so it can be recreated further down.
        ActivityController<CabInfoActivity> screen = Robolectric.buildActivity(CabInfoActivity.class, infoIntent).setup();
        CabInfoActivity info = screen.get();
        waitUntil(() -> shows(info, "20% of the fare is paid in advance"));
        // The advance is 20% of 6222.0, which is 1244.4.
        assertEquals("\u20B9 1244.4", ((TextView) info.findViewById(R.id.txtAdvacePay)).getText().toString());
        assertTrue(shows(info, "Total Adavance pay = 1244.4"));

        info.findViewById(R.id.cardFarePolicy).performClick();
        waitUntil(() -> info.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // The breakup is a fragment tagged dialog. Once it has been added, one more idle lets its
        // view be created before it is read.
        idle();
        View dialog = info.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        String fare = ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString();
        assertTrue(fare, fare.contains("564.0 Km X 10.0 Rs/Km") && fare.contains("Toll, parking"));

        // a rotation re-creates the shown breakup
        View again = screen.recreate().get().getSupportFragmentManager().findFragmentByTag("dialog").getView();
        // recreate() destroys and rebuilds the activity. The fragment manager restores the dialog
        // fragment, and its breakup text must match the one read before.
        assertEquals(fare, ((TextView) again.findViewById(R.id.txtDescription)).getText().toString());
    }

    @Test
    public void multiCityLegsChainAndTheListPricesTheWholeRoute() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        // Page 2 of the outstation pager holds the multi-city form, FrgType 3.
        Fragment form = fragment(main, MulticityOutstationFragment.class, 3);
        View v = form.getView();
        pick(main, v.findViewById(R.id.txt_Pickup), "Delhi");
        pick(main, v.findViewById(R.id.txt_Drop), "Agra");
        // Adding a location moves the drop city into the pickup field and disables it, so the next
        // leg starts where the last one ended.
        v.findViewById(R.id.txtAddLocation).performClick();
        assertEquals("Agra", ((TextView) v.findViewById(R.id.txt_Pickup)).getText().toString());
        assertFalse(v.findViewById(R.id.txt_Pickup).isEnabled());
        pick(main, v.findViewById(R.id.txt_Drop), "Jaipur");
        v.findViewById(R.id.txtAddLocation).performClick();
        // The second add appends Jaipur as another leg. The time picker is then accepted at its
        // initial time.
        setTime(v.findViewById(R.id.txt_Time));
        v.findViewById(R.id.btnSearch).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("Delhi", AppController.submitRequestBean.getSourceCity());
        // The bean keeps the first pickup as the source and joins the legs' drop cities with a
        // comma.
        assertEquals("Agra,Jaipur", AppController.submitRequestBean.getDestinationCity());
        // Delhi-Agra-Jaipur-Delhi.
        assertEquals(761.0, first(list).getApproxDistance(), 0.001);
    }

    @Test
    public void localHalfDayListsPackageFares() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.txtLocal).performClick();
        idle();
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        idle();
        // Under Local, page 1 of the pager is the half-day form. It is found by FrgType 5 with any
        // Fragment class.
        View v = fragment(main, Fragment.class, 5).getView();
        pick(main, v.findViewById(R.id.txt_Pickup), "Pune");
        v.findViewById(R.id.btnSearch).performClick();
        // A pickup without a time is refused with a message before any list starts.
        assertTrue(shows(main, "Time not available Select Time"));
        setTime(v.findViewById(R.id.txt_Time));
        v.findViewById(R.id.btnSearch).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("ONEWAY(HalfDay)", AppController.submitRequestBean.getGrpName());
        // 40 km at Rs 10 + 5 % GST, one day.
        assertEquals(420.0, first(list).getTotalAmount(), 0.001);
    }

    @Test
    public void airportTransferNeedsASourceCityThenLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.txtTransfer).performClick();
        idle();
        // The transfer page, FrgType 6, takes free-text pickup and drop fields and a separate
        // source city from the location search.
        View v = fragment(main, TransferFragment.class, 6).getView();
        ((TextView) v.findViewById(R.id.txt_Pickup)).setText("Terminal 3");
        ((TextView) v.findViewById(R.id.txt_DropLocation)).setText("Connaught Place");
        setTime(v.findViewById(R.id.txt_Time));
        v.findViewById(R.id.btnSearch).performClick();
        // Without a source city, the search stops with a message.
        assertTrue(shows(main, "Select Source City"));
        pick(main, v.findViewById(R.id.txt_SourceCity), "Delhi");
        v.findViewById(R.id.btnSearch).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        // Transfers start the list with methodType 6, and the bean keeps the typed pickup text.
        assertEquals(6, list.getIntExtra("methodType", 0));
        assertEquals("Terminal 3", AppController.submitRequestBean.getPickUpLocation());
        assertEquals(840.0, first(list).getTotalAmount(), 0.001);
    }

    @Test
    public void aPastPickupDateShowsTheServersMessageAndCloses() {
        GetSubmitRequestBean trip = roundTrip();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        trip.setStartDate(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(yesterday.getTime()));
        // A trip dated yesterday is listed with methodType 2. The backend's refusal comes back as
        // an alert, and its negative button closes the list screen.
        CabListActivity cabs = Robolectric.buildActivity(CabListActivity.class, list(trip, 2)).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pickup date has passed", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(cabs.isFinishing());
    }

    @Test
    public void historyShowsTheBookingAndKeepsTheThirtyDayRule() {
        book(list(roundTrip(), 1), "9000000001");
        CabBookingHistoryActivity history = Robolectric.buildActivity(CabBookingHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recharge_history_list);
        waitUntil(() -> rows.getChildCount() == 1);
        // The booking made above is the only history row, and its paid amount is the 1244.4
        // advance. The to-date field starts at today.
        assertTrue(shows(rows, "Confirm Booking") && shows(rows, "Paid Amount : \u20B91244.4"));
        assertEquals(TODAY, ((TextView) history.findViewById(R.id.to_date)).getText().toString());

        ((TextView) history.findViewById(R.id.from_date)).setText("01/01/2026");
        ((TextView) history.findViewById(R.id.to_date)).setText("03/01/2026");
        history.findViewById(R.id.done).performClick();
        idle();
        // A range of about two months exceeds the 30 days the screen allows, so Done is refused
        // with a message.
        assertTrue(shows(history, "Please Select Date difference 30 days"));
    }

    @Test
    public void cancelShowsTheChargeRefusesAnotherMobileAndRefundsTheRest() {
        book(list(roundTrip(), 1), "9000000001");
        CabBookingHistoryActivity history = Robolectric.buildActivity(CabBookingHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recharge_history_list);
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.txtBookingCancel).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The row's cancel action first shows the charge in an alert. Its negative button leads on
        // to the cancellation form dialog.
        AlertDialog charge = ShadowAlertDialog.getLatestAlertDialog();
        // Travel today: 25 % of the Rs 1244.40 paid.
        assertEquals("Booking Cancellation Charge is : 311.10", shadowOf(charge).getMessage().toString());
        charge.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        Dialog cancel = ShadowDialog.getLatestDialog();
        ((TextView) cancel.findViewById(R.id.edt_Reason)).setText("Plans changed");
        ((TextView) cancel.findViewById(R.id.edt_mobile)).setText("9000000002");
        cancel.findViewById(R.id.btnCancel).performClick();
        // A mobile number that differs from the booking's is refused and the form stays open, so
        // the same dialog is reused below with the right number.
        waitUntil(() -> shows(history, "Mobile number does not match the booking"));

        ((TextView) cancel.findViewById(R.id.edt_mobile)).setText("9000000001");
        cancel.findViewById(R.id.btnCancel).performClick();
        // The charge alert remains the latest until the cancel reply shows a new one, so the wait
        // compares against it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != charge);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> shows(rows, "Cancelled"));
        // The refund is 1244.40 − 311.10 = 933.30, and 3755.60 + 933.30 = 4688.90.
        assertEquals(new BigDecimal("4688.90"), State.balance(RETAILER));
    }

    // --- helpers ---

    /** A Delhi to Jaipur trip today, as the outstation form leaves it in AppController. */
    private static GetSubmitRequestBean roundTrip() {
        GetSubmitRequestBean trip = new GetSubmitRequestBean();
        trip.setGrpName("OUTSTATION(RoundTrip)");
        trip.setSourceCity("Delhi");
        trip.setDestinationCity("Jaipur");
        // Start and end are both today, so bookings made from this trip fall under the
        // travel-today cancellation charge.
        trip.setStartDate(TODAY);
        trip.setEndDate(TODAY);
        trip.setStartTime("10:00 AM");
        trip.setNumOfCars(1);
        return trip;
    }

    /** The intent a search form starts CabListActivity with, after it filled the request bean. */
    private static Intent list(GetSubmitRequestBean trip, int type) {
        // CabListActivity takes the trip from this static field and only the method type from its
        // intent, so the bean must be set before the activity is built.
        AppController.submitRequestBean = trip;
        return new Intent(RuntimeEnvironment.getApplication(), CabListActivity.class).putExtra("methodType", type);
    }

    /** Opens the cab list and taps its first cab: the bean CabInfoActivity gets. */
    private static GetCabListResponseBean.DataBean first(Intent listIntent) {
        CabListActivity cabs = Robolectric.buildActivity(CabListActivity.class, listIntent).setup().get();
        RecyclerView list = cabs.findViewById(R.id.recyclerCabList);
        // The backend lists three cabs for these trips. The wait stops once all three rows are
        // laid out, and then the first is tapped.
        waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        // Tapping a cab starts CabInfoActivity with the cab as a serializable dataBean extra, and
        // that extra is what is returned.
        return (GetCabListResponseBean.DataBean) shadowOf(cabs).getNextStartedActivity()
                .getSerializableExtra("dataBean");
    }

    /** Lists the cabs, picks the first, fills the traveller and confirms the booking. */
    private static CabInfoActivity info(Intent listIntent, String mobile) {
        Intent infoIntent = new Intent(RuntimeEnvironment.getApplication(), CabInfoActivity.class)
                .putExtra("dataBean", first(listIntent));
        CabInfoActivity info = Robolectric.buildActivity(CabInfoActivity.class, infoIntent).setup().get();
        // Title, names, mobile, email and pickup address are filled first. The mobile given here
        // is the one the cancellation later checks.
        info.findViewById(R.id.rb_mr).performClick();
        ((TextView) info.findViewById(R.id.input_txt_name)).setText("Anil");
        ((TextView) info.findViewById(R.id.input_txt_Lname)).setText("Mehta");
        ((TextView) info.findViewById(R.id.inputMobile)).setText(mobile);
        ((TextView) info.findViewById(R.id.input_email)).setText("anil@example.com");
        ((TextView) info.findViewById(R.id.input_PickupAddress)).setText("12 Janpath");
        // a business booking sends the company's details with it
        info.findViewById(R.id.rb_business).performClick();
        ((TextView) info.findViewById(R.id.input_CompanyName)).setText("Mehta Traders");
        ((TextView) info.findViewById(R.id.input_CompanyAddress)).setText("4 Nehru Place");
        ((TextView) info.findViewById(R.id.input_GSTno)).setText("07ABCDE1234F1Z5");
        info.findViewById(R.id.btn_bookingCar).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return info;
    }

    /** Books the first cab and returns to the cab home on Ok. */
    private static GetCabListResponseBean.DataBean book(Intent listIntent, String mobile) {
        CabInfoActivity info = info(listIntent, mobile);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The platform alert carries the booking id. Its negative button returns to the cab
        // MainActivity.
        assertTrue(shadowOf(done).getMessage().toString().contains("Booking ID CAB1001"));
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Clearing the recorded alerts keeps this one from satisfying the next wait on
        // getLatestAlertDialog(), such as the wait for the cancel charge.
        ShadowAlertDialog.reset();
        // The bean is read back from the info screen's own intent; it is the same cab that first()
        // returned.
        return (GetCabListResponseBean.DataBean) info.getIntent().getSerializableExtra("dataBean");
    }

    /** Taps a location field and answers the search screen it opens with a city. */
    private static void pick(Activity host, View field, String city) {
        field.performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchLocationActivity.class.getName(), search.getComponent().getClassName());
        // Answering the started intent with RESULT_OK and a name mimics the search screen's tap.
        // The idle that follows lets the form apply the city.
        shadowOf(host).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("name", city));
        idle();
    }

    /** Taps the time field and sets the time the picker opens with. */
    private static void setTime(View field) {
        field.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The page fragment of a type (FrgType; -1 for any) in the activity's manager or a fragment's child manager. */
    private static Fragment fragment(FragmentActivity a, Class<?> type, int frgType) {
        return fragment(a.getSupportFragmentManager(), type, frgType);
    }

    private static Fragment fragment(FragmentManager manager, Class<?> type, int frgType) {
        // Searches depth-first: each fragment is tested, then its child manager is searched, so a
        // page held inside another fragment is found too. Because && binds tighter than ||, a
        // fragment without arguments matches only when frgType is -1. The first match in manager
        // order wins, and null comes back when none matches.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && (frgType < 0 || f.getArguments() != null
                    && f.getArguments().getInt("FrgType") == frgType)) {
                return f;
            }
            Fragment page = fragment(f.getChildFragmentManager(), type, frgType);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        // Idles first so that anything posted to the main looper, such as a snackbar, is on screen
        // before the texts are read. The View variant below does not idle.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(a).contains(text);
    }

    private static boolean shows(View v, String text) {
        return texts(v).contains(text);
    }

    private static void idle() {
        // Runs only what is already queued on the main looper, without waiting for network
        // replies; waitUntil covers those.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
