/*
 * Drives the bus screens end to end against the backend in stub.backend. Each test starts from a
 * saved retailer session, builds activities with Robolectric, types and taps on their views, and
 * follows the activities they start through next(). The helpers build on one another:
 * searchFromJaipurTo fills both city fields through pick, seats opens a bus's seat screen and
 * waits for its seats and boarding points, and book uses seats to tick two seats, add two
 * passengers, pick the points and confirm. Wallet balances are read back from State, which the
 * base class resets before each test.
 */
package com.ZensaRia.Bus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.AppTest;
import com.ZensaRia.BusNew.TicketDetailsActivity;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bus jobs through the bus screens and the stand-in backend. */
public class BusBookingTest extends AppTest {
    /**
     * The retailer's wallet covers a two-seat booking and the customer's 1000.00 does not, as the
     * balance tests below show.
     */
    private static final String RETAILER = "9876500001", CUSTOMER = "9876500002";
    private final String tomorrow;

    public BusBookingTest() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        // Tomorrow's date in MM/dd/yyyy, fixed when the test instance is built. The seat screen
        // gets it as its travel date, and the date test expects the home screen to show it.
        // Locale.ENGLISH keeps the digits ASCII whatever the JVM's default locale.
        tomorrow = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(c.getTime());
    }

    @Before
    public void login() {
        login(RETAILER, "retail@123");
    }

    private static void login(String user, String password) {
        // The bus screens read the logged-in user from this PrefManager session; the user id is
        // passed in two positions.
        new PrefManager(RuntimeEnvironment.getApplication())
                .createUserDetails("Ravi", user, "1", "ZR1001", "", "", "", user, password, "", "", "", "6", "");
    }

    /**
     * Reads a TextView's text by id; a view of another type makes the cast throw.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types a city and taps its one suggestion, as a user does. */
    private static void pick(AutoCompleteTextView field, String name) {
        // The city list arrives asynchronously, and until the adapter exists there is nothing to
        // filter.
        waitUntil(() -> field.getAdapter() != null);
        field.setText(name);
        // Setting the text runs the adapter's filter. Waiting for exactly one match makes position
        // 0 the wanted city.
        waitUntil(() -> field.getAdapter().getCount() == 1);
        ListView dropdown = new ListView(field.getContext());
        dropdown.setAdapter(field.getAdapter());
        // No popup is tapped. The listener gets a fresh ListView over the same filtered adapter at
        // position 0, so a listener that reads its item from the parent sees the one city left.
        field.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
    }

    private MainActivity searchFromJaipurTo(String destination) {
        // Building the home screen starts the city load that pick waits for. The activity is
        // returned so a test can follow the result screen with next().
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(home.findViewById(R.id.ed_origin_city), "Jaipur");
        pick(home.findViewById(R.id.ed_destination_city), destination);
        home.findViewById(R.id.fab_search).performClick();
        return home;
    }

    private SeatSelectionActivity seats(int bus) {
        // The seat screen reads a schedule id, a travel date and a bus label from its intent; here
        // they are built from the bus number and tomorrow's date.
        Intent intent = new Intent().putExtra("RouteScheduleId", bus).putExtra("date", tomorrow).putExtra("bus", "Bus " + bus);
        SeatSelectionActivity a = Robolectric.buildActivity(SeatSelectionActivity.class, intent).setup().get();
        // The seat list and the boarding-point list fill independently, so the wait holds for both
        // before anything is tapped.
        waitUntil(() -> ((LinearLayout) a.findViewById(R.id.ll_seats)).getChildCount() > 0
                && ((RecyclerView) a.findViewById(R.id.boarding_container).findViewById(R.id.list)).getChildCount() > 0);
        return a;
    }

    private static void tapFirstPoint(Activity a, int container) {
        // The boarding and dropping containers each wrap a RecyclerView with the id list, so
        // searching inside the given container picks the right one.
        RecyclerView list = a.findViewById(container).findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.boarding_point).performClick();
    }

    /** Ticks seats 1 and 2, adds a passenger for each, picks the points and books; returns the screen. */
    private SeatSelectionActivity book() {
        SeatSelectionActivity a = seats(101);
        LinearLayout seatList = a.findViewById(R.id.ll_seats);
        // Each pass ticks seat i and adds a passenger for it: i = 0 gives Pax 1, age 30, and i = 1
        // gives Pax 2, age 31. The same name and age fields are reused, so they are set again
        // before each add.
        for (int i = 0; i < 2; i++) {
            ((CheckBox) seatList.getChildAt(i)).setChecked(true);
            ((EditText) a.findViewById(R.id.ed_passenger_name)).setText("Pax " + (i + 1));
            ((EditText) a.findViewById(R.id.ed_age)).setText("3" + i);
            a.findViewById(R.id.btn_add_passenger).performClick();
        }
        tapFirstPoint(a, R.id.boarding_container);
        tapFirstPoint(a, R.id.dropping_container);
        a.findViewById(R.id.btn_book).performClick();
        // Booking goes through a confirmation AlertDialog. Its message carries the total: 1680.0
        // for these two seats of bus 101, which is 840 a seat.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("Total : \u20B9 1680.0"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The booking reply lands in txt_status whether it succeeds or is refused, so a non-empty
        // status is where the wait stops.
        waitUntil(() -> !text(a, R.id.txt_status).isEmpty());
        return a;
    }

    @Test
    public void searchListsTheRouteBusesAndOpensTheSeatsOfOne() {
        MainActivity home = searchFromJaipurTo("Delhi");
        BusSearchActivity list = next(home, BusSearchActivity.class);
        assertEquals("Jaipur to Delhi", text(list, R.id.txt_route));
        LinearLayout buses = list.findViewById(R.id.ll_buses);
        // Jaipur to Delhi has two buses, and the second row's text begins with its operator's
        // name.
        assertEquals(2, buses.getChildCount());
        assertTrue(((TextView) buses.getChildAt(1)).getText().toString().startsWith("Shree Travels"));
        // Tapping the first bus opens its seat screen with ten free seats.
        buses.getChildAt(0).performClick();
        SeatSelectionActivity seats = next(list, SeatSelectionActivity.class);
        waitUntil(() -> ((LinearLayout) seats.findViewById(R.id.ll_seats)).getChildCount() == 10);
        // The home screen stays usable after the search. Swapping the cities and searching again
        // gives the reverse route, which has one bus.
        home.findViewById(R.id.iv_swap).performClick();
        home.findViewById(R.id.fab_search).performClick();
        BusSearchActivity back = next(home, BusSearchActivity.class);
        assertEquals("Delhi to Jaipur", text(back, R.id.txt_route));
        assertEquals(1, ((LinearLayout) back.findViewById(R.id.ll_buses)).getChildCount());
    }

    @Test
    public void aRouteWithoutBusesIsNotFound() {
        MainActivity home = searchFromJaipurTo("Agra");
        // No bus runs to Agra, so the home screen shows a message and starts no list screen.
        waitUntil(() -> texts(home).contains("Rout Not Found... Try different"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void citiesOfAnInvalidSessionAreNotAvailable() {
        // Overwrites the @Before session with a wrong password. The city request then fails, the
        // fields get no adapter, and a message is shown instead.
        login(RETAILER, "wrong");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> texts(home).contains("Not available"));
        assertEquals(null, ((AutoCompleteTextView) home.findViewById(R.id.ed_origin_city)).getAdapter());
    }

    @Test
    public void anOfflineDeviceIsWarned() {
        // Clearing the active network before the screen is built makes the connectivity check
        // fail. The warning is read right after setup without waiting, so it must appear during
        // creation.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(texts(home).contains("Device Not ! Connected to Internet"));
    }

    @Test
    public void pickedDateOfTomorrowIsShownAndSearched() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The date row starts DateActivity for a result. The test builds that activity from the
        // same intent, so it acts as the started screen.
        home.findViewById(R.id.ll_date).performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        DateActivity picker = Robolectric.buildActivity(DateActivity.class, started).setup().get();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btn_done).performClick();
        assertTrue(picker.isFinishing());
        // receiveResult matches the original intent and hands the picker's result code and intent
        // to the home screen's result handling. The home screen then shows tomorrow's date and the
        // Tomorrow label.
        shadowOf(home).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(tomorrow, text(home, R.id.tv_today_date));
        assertEquals("Tomorrow", text(home, R.id.tv_today_day));
    }

    @Test
    public void contactPageShowsTheCompany() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The contact details arrive from the backend after the screen is built, hence the wait
        // before reading them.
        waitUntil(() -> text(home, R.id.company_name).equals("ZensaRia"));
        assertEquals("12 Market Road,Jaipur", text(home, R.id.address));
    }

    @Test
    public void bookingIsPaidFromTheWalletAndItsSeatsAreNotOfferedAgain() {
        SeatSelectionActivity a = book();
        assertTrue(text(a, R.id.txt_status), text(a, R.id.txt_status).startsWith("Ticket Booked\nBooking Id : BK5001"));
        // The retailer starts with 5000.00, so taking 1680.00 for the two seats leaves 3320.00.
        assertEquals(new BigDecimal("3320.00"), State.balance(RETAILER));
        // A fresh seat screen for the same bus lists 8 free seats. The first is seat 3, because
        // seats 1 and 2 are now booked.
        LinearLayout again = seats(101).findViewById(R.id.ll_seats);
        assertEquals(8, again.getChildCount());
        assertEquals("3", ((CheckBox) again.getChildAt(0)).getText().toString());
    }

    @Test
    public void bookingPastTheBalanceIsRefused() {
        // The customer's 1000.00 is less than the 1680.00 total. The booking is refused, the
        // wallet is untouched, and all 10 seats stay free.
        login(CUSTOMER, "cust@123");
        SeatSelectionActivity a = book();
        assertEquals("Insufficient wallet balance", text(a, R.id.txt_status));
        assertEquals(new BigDecimal("1000.00"), State.balance(CUSTOMER));
        assertEquals(10, ((LinearLayout) seats(101).findViewById(R.id.ll_seats)).getChildCount());
    }

    @Test
    public void ticketIsShownAndCancelledWithThePenalty() {
        book();
        com.ZensaRia.BusNew.MainActivity bookings = Robolectric.buildActivity(com.ZensaRia.BusNew.MainActivity.class).setup().get();
        LinearLayout rows = bookings.findViewById(R.id.ll_bookings);
        // The booking made just above is the only row the bookings screen lists.
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        TicketDetailsActivity ticket = next(bookings, TicketDetailsActivity.class);
        waitUntil(() -> !text(ticket, R.id.txt_tct_status).isEmpty());
        assertEquals("Confirmed", text(ticket, R.id.txt_tct_status));
        // texts() puts each shown text on its own line, so the second passenger's name is directly
        // followed by the next text in that passenger's row.
        assertTrue(texts(ticket.findViewById(R.id.ll_PassangeMain)).contains("Pax 2\n2"));
        assertTrue(text(ticket, R.id.pnrNumber).endsWith("PNR880001"));
        assertEquals("22:00", text(ticket, R.id.txt_BoardingTime));

        ticket.findViewById(R.id.txtTctCancel).performClick();
        // Cancelling first shows a policy dialog. Its txtCancelTicket view opens a DialogFragment
        // tagged dialogFragment, whose view is created later, hence the wait on getView().
        Dialog policy = dialogWith(R.id.txtCancelTicket);
        assertTrue(dialogTexts().startsWith("Cancellation policy\n1. 10% of the ticket amount"));
        policy.findViewById(R.id.txtCancelTicket).performClick();
        waitUntil(() -> ticket.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null
                && ((DialogFragment) ticket.getSupportFragmentManager().findFragmentByTag("dialogFragment")).getView() != null);
        View sheet = ((DialogFragment) ticket.getSupportFragmentManager().findFragmentByTag("dialogFragment")).getView();
        // The charge is 10% of 1680.0, which is 168.0, leaving 1512.0 to refund.
        assertTrue(texts(sheet).contains("Cancellation Charge : \u20B9 168.0\nRefund : \u20B9 1512.0"));
        sheet.findViewById(R.id.btn_cancel_yes).performClick();
        waitUntil(ticket::isFinishing);
        // The ticket screen finishes once the cancellation is done. 3320.00 + 1512.00 gives
        // 4832.00, and both seats are free again.
        assertEquals(new BigDecimal("4832.00"), State.balance(RETAILER));
        assertEquals(10, ((LinearLayout) seats(101).findViewById(R.id.ll_seats)).getChildCount());
        com.ZensaRia.BusNew.MainActivity after = Robolectric.buildActivity(com.ZensaRia.BusNew.MainActivity.class).setup().get();
        // A new bookings screen shows the booking's cancelled status.
        waitUntil(() -> texts(after).contains("Cancelled"));
    }
}
