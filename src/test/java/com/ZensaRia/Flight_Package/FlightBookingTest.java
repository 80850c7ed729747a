/*
 * Robolectric tests that drive the flight screens from Flight_MainActivity through airport search,
 * flight list, fare review, price-verified details, traveller entry, meals and baggage, booking,
 * and the bookings history, checking both screen text and wallet balances in State. The helpers
 * chain together: main builds the form, search opens the list, review taps a row, details proceeds
 * to the verified fare, and addTraveller and book finish the booking. open follows each step by
 * taking the next intent the launching activity started, asserting its target class and building
 * that activity from it, so each action must be triggered before the helper for the next screen
 * runs. Because the screens share AppController's static flight selection and traveller list, both
 * are reset before each test.
 */
package com.ZensaRia.Flight_Package;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Flight_Package.Activity.FlightBookingReviewActivity;
import com.ZensaRia.Flight_Package.Activity.FlightFillterActivity;
import com.ZensaRia.Flight_Package.Activity.FlightListActivity;
import com.ZensaRia.Flight_Package.Activity.FlightSeatActivity;
import com.ZensaRia.Flight_Package.Activity.Flight_MainActivity;
import com.ZensaRia.Flight_Package.Activity.FragmentFlightActivity;
import com.ZensaRia.Flight_Package.Activity.SearchLocationActivity;
import com.ZensaRia.Flight_Package.Activity.TravellerDetailsActivity;
import com.ZensaRia.Flight_Package.WebServices.ResponseBean.GetFlightListResponseBean;
import com.ZensaRia.Flight_Package.model.AdultsSelectedModel;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flight jobs through the flight screens and the stand-in backend, from the dashboard's tile (Flight_MainActivity). */
public class FlightBookingTest extends AppTest {
    /**
     * The balance assertions imply starting wallets of 5000 for the retailer, 1000 for the
     * customer and 20000 for the distributor.
     */
    private static final String RETAILER = "9876500001", CUSTOMER = "9876500002", DISTRIBUTOR = "9876500003";

    /**
     * Without resetting the shared selection and traveller list, a traveller added in one test
     * would count against the next test's passenger totals.
     */
    @Before
    public void login() {
        login(RETAILER, "retail@123");
        AppController.selectedAdult_Flight_List = new AdultsSelectedModel();
        AppController.adultsDetaisList.clear();
    }

    /**
     * airportSearchOfAnInvalidSessionIsRefused calls this again with a wrong password and expects
     * the search to be refused.
     */
    private static void login(String user, String password) {
        new PrefManager(RuntimeEnvironment.getApplication())
                .createUserDetails("Ravi", user, "1", "ZR1001", "", "", "", user, password, "", "", "", "6", "");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Flight_MainActivity main() {
        // Each call builds and starts a fresh form, so a test that needs the same form throughout
        // keeps the returned instance.
        return Robolectric.buildActivity(Flight_MainActivity.class, new Intent().putExtra("frgType", 1)).setup().get();
    }

    /** The next activity {@code from} starts, as a controller (so it can be paused and resumed). */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // The start can follow an asynchronous response, hence the wait; peek leaves the intent
        // queued, and getNextStartedActivity then consumes it, so a later open sees only later
        // starts.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static RecyclerView filled(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Waits for an adapter and at least one laid-out row, so callers can safely use
        // getChildAt(0).
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Taps the form's field, types into the airport search and picks its first answer. */
    private static SearchLocationActivity pickAirport(Flight_MainActivity main, int field, String typed) {
        // Tapping the field starts the search screen for a result; the test builds that screen
        // from the same intent and hands its result back with receiveResult.
        main.findViewById(field).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, asked.intent).setup().get();
        type(search, R.id.edtSearch, typed);
        filled(search, R.id.recyclerLocationList).getChildAt(0).performClick();
        // Choosing a row must finish the search screen with its result already set.
        assertTrue(search.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return search;
    }

    private static FlightListActivity search(Flight_MainActivity main) {
        click(main, R.id.btnSearch);
        FlightListActivity list = open(main, FlightListActivity.class).get();
        filled(list, R.id.rcy_FlightList);
        return list;
    }

    private static FlightBookingReviewActivity review(FlightListActivity list, int row) {
        ((RecyclerView) list.findViewById(R.id.rcy_FlightList)).getChildAt(row).performClick();
        FlightBookingReviewActivity review = open(list, FlightBookingReviewActivity.class).get();
        // The review is ready only when both the baggage and fare rule texts have arrived.
        waitUntil(() -> !text(review, R.id.txtBagess).isEmpty() && !text(review, R.id.txtFareRule).isEmpty());
        return review;
    }

    /** From the review, the flight details screen once its price is verified. */
    private static ActivityController<FragmentFlightActivity> details(FlightBookingReviewActivity review) {
        click(review, R.id.btnProceed);
        ActivityController<FragmentFlightActivity> info = open(review, FragmentFlightActivity.class);
        // A non-empty grand total marks the end of price verification.
        waitUntil(() -> !text(info.get(), R.id.txtGrandTotal).isEmpty());
        return info;
    }

    private static void addTraveller(ActivityController<FragmentFlightActivity> info, String first, int type) {
        click(info.get(), R.id.txtNewTraveller);
        TravellerDetailsActivity t = open(info.get(), TravellerDetailsActivity.class).get();
        click(t, R.id.txtTitleMrs);
        type(t, R.id.edt_Fname, first);
        type(t, R.id.edt_Lname, "Kumar");
        type(t, R.id.edt_DOB, "01 Jan 1990");
        ((RadioButton) t.findViewById(type)).setChecked(true);
        click(t, R.id.btnSubmit);
        assertTrue(t.isFinishing());
        // Cycles the details screen through pause and resume, as returning to it would, so the new
        // traveller is on screen for the assertions that follow.
        info.pause().resume();
    }

    private static AlertDialog alert() {
        // Waits for a showing AlertDialog specifically, since other dialogs, such as the passenger
        // picker, can be the latest one.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the alert's one button (Ok). */
    private static void ok(AlertDialog d) {
        // The alert's only button is the negative one; idling the main looper runs whatever the
        // tap posts, such as finishing the screen behind it.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Fills the contact fields and taps Proceed; returns the alert the booking answers with. */
    private static AlertDialog book(ActivityController<FragmentFlightActivity> info) {
        FragmentFlightActivity a = info.get();
        // All three contact fields are filled before Proceed, so a refusal comes from the
        // traveller check or the wallet rather than from the form.
        type(a, R.id.edt_Mobile, "9876500001");
        type(a, R.id.edt_Email, "ravi@example.com");
        type(a, R.id.edt_City, "Jaipur");
        click(a, R.id.btnProceed);
        return alert();
    }

    /** One adult on the first Delhi - Mumbai flight (AI 101, Rs 4900), booked from the wallet. */
    private Flight_MainActivity bookFirstFlight() {
        Flight_MainActivity main = main();
        ActivityController<FragmentFlightActivity> info = details(review(search(main), 0));
        addTraveller(info, "Ravi", R.id.rb_adult);
        AlertDialog done = book(info);
        // The retailer's assumed 5000 pays the 4900 fare, leaving 100, as
        // bookingIsPaidFromTheWallet checks.
        assertEquals("Ticket booked, PNR ZP9001. Rs 4900 paid from your wallet.", message(done));
        ok(done);
        // Pressing Ok after a successful booking closes the details screen.
        assertTrue(info.get().isFinishing());
        return main;
    }

    private static FragmentFlightActivity bookings(Flight_MainActivity main) {
        // The history is another FragmentFlightActivity started from the menu item and is
        // recognised by its toolbar title.
        shadowOf(main).clickMenuItem(R.id.action_FlightBookings);
        FragmentFlightActivity list = open(main, FragmentFlightActivity.class).get();
        assertEquals("Flight Booking", text(list, R.id.toolbar_title));
        return list;
    }

    @Test
    public void airportSearchFillsTheForm() {
        Flight_MainActivity main = main();
        // The date defaults to today, compared in the same day-and-month form.
        assertEquals(new SimpleDateFormat("dd MMM", Locale.US).format(new Date()), text(main, R.id.txtDate));
        pickAirport(main, R.id.ll_Source, "mum");
        assertEquals("BOM", text(main, R.id.txtSourceCode));
        assertEquals("Mumbai", text(main, R.id.txtSourceName));
        SearchLocationActivity to = pickAirport(main, R.id.ll_destination, "dubai");
        // The destination search is told which source was already chosen.
        assertEquals("BOM", to.getIntent().getStringExtra("source"));
        assertEquals("DXB", AppController.selectedAdult_Flight_List.getFromCode());
        assertEquals("Dubai", text(main, R.id.txtDestinationName));
    }

    @Test
    public void airportSearchOfAnInvalidSessionIsRefused() {
        login(RETAILER, "wrong");
        // Only the search screen is built here; the wrong password stored just above makes its
        // lookup fail.
        SearchLocationActivity s = Robolectric.buildActivity(SearchLocationActivity.class,
                new Intent().putExtra("type", 11)).setup().get();
        type(s, R.id.edtSearch, "del");
        waitUntil(() -> texts(s).contains("Invalid agent credentials"));
        // A refused search never attaches an adapter.
        assertNull(((RecyclerView) s.findViewById(R.id.recyclerLocationList)).getAdapter());
    }

    @Test
    public void passengerCountsKeepTheirLimits() {
        Flight_MainActivity main = main();
        // Adults start at one, so the single adult tap below gives the 2 asserted.
        click(main, R.id.ll_adults);
        Dialog d = dialogWith(R.id.btn_apply);
        d.findViewById(R.id.txt_inc_Adults).performClick();
        for (int i = 0; i < 3; i++) {
            d.findViewById(R.id.txt_Inc_Infant).performClick();
        }
        for (int i = 0; i < 6; i++) {
            d.findViewById(R.id.txt_Inc_Chil).performClick();
        }
        // Three infant taps leave 2 and six child taps leave 5, so each counter stops at its limit
        // instead of counting every tap.
        assertEquals("2", ((TextView) d.findViewById(R.id.txt_Total_Infant)).getText().toString());
        assertEquals("5", ((TextView) d.findViewById(R.id.txt_Total_Chil)).getText().toString());
        d.findViewById(R.id.btn_apply).performClick();
        assertEquals("2", text(main, R.id.txt_Adults));
        assertEquals("5", text(main, R.id.txt_Childrens));
        assertEquals("2", text(main, R.id.txt_infents));
    }

    @Test
    public void oneWaySearchListsTheFlightsWithConnectionsJoined() {
        FlightListActivity list = search(main());
        assertEquals("Delhi - Mumbai", text(list, R.id.toolbar_title));
        RecyclerView flights = list.findViewById(R.id.rcy_FlightList);
        // Three rows are listed; the second is a one-stop connection whose segments are joined
        // into a single row that ends in Mumbai.
        assertEquals(3, flights.getAdapter().getItemCount());
        String second = texts(flights.getChildAt(1));
        assertTrue(second, second.contains("IndiGo|6E 202") && second.contains("13:30") && second.contains("1 Stop")
                && second.contains("Mumbai"));
        assertTrue(texts(flights.getChildAt(0)).contains("\u20B94900"));
    }

    @Test
    public void aRouteWithoutFlightsIsReportedAndClosed() {
        Flight_MainActivity main = main();
        // Only the destination is picked, so the search runs from the default DEL to MAA, which
        // has no flights.
        pickAirport(main, R.id.ll_destination, "chen");
        click(main, R.id.btnSearch);
        FlightListActivity list = open(main, FlightListActivity.class).get();
        AlertDialog a = alert();
        assertEquals("No flight found from DEL to MAA", message(a));
        ok(a);
        assertTrue(list.isFinishing());
    }

    @Test
    public void roundTripPairsOnwardAndReturnFlights() {
        Flight_MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_roundTrip)).setChecked(true);
        FlightListActivity list = search(main);
        // Round trip fills a second list of return flights beside the onward list.
        RecyclerView back = filled(list, R.id.rcy_FlightListReturn);
        assertEquals(3, back.getAdapter().getItemCount());
        assertTrue(texts(back.getChildAt(0)).contains("AI 102"));
        ((RecyclerView) list.findViewById(R.id.rcy_FlightList)).getChildAt(1).findViewById(R.id.rl_round_selected).performClick();
        // Selecting the second onward row shows its 3750 as the running total.
        assertEquals("\u20B9 3750", text(list, R.id.txtTotalAmount));
        click(list, R.id.btnProceed);
        FlightBookingReviewActivity review = open(list, FlightBookingReviewActivity.class).get();
        GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean chosen =
                (GetFlightListResponseBean.GetFlightAvailibilityResponseBean.FlightDetailsBean)
                        review.getIntent().getSerializableExtra("flightData");
        // The chosen offer carries the onward and return track numbers joined with a comma.
        assertEquals("TRK5002,TRK5005", chosen.getTrackNo());
        ActivityController<FragmentFlightActivity> info = details(review);
        // 6E 202 (two segments) and its pair 6E 203: Rs 3750 + Rs 3865
        assertEquals(3, filled(info.get(), R.id.recy_FlightList).getAdapter().getItemCount());
        // 3750 for the onward flight plus 3865 for its pair gives 7615.
        assertEquals("\u20B97615", text(info.get(), R.id.txtGrandTotal));
    }

    @Test
    public void multiCityListsOneOfferPerItinerary() {
        Flight_MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_multiCity)).setChecked(true);
        // Multi-city starts with two leg rows.
        assertEquals(2, filled(main, R.id.rc_multyCity).getChildCount());
        FlightListActivity list = search(main);
        assertEquals("Delhi-Mumbai-Dubai", text(list, R.id.toolbar_title));
        RecyclerView rows = list.findViewById(R.id.rcy_FlightList);
        // Six offers, each one covering a whole itinerary rather than a single leg.
        assertEquals(6, rows.getAdapter().getItemCount());
        String first = texts(rows.getChildAt(0));
        assertTrue(first, first.contains("\u20B919000") && first.contains("Refundable"));
        rows.getChildAt(0).performClick();
        FlightBookingReviewActivity review = open(list, FlightBookingReviewActivity.class).get();
        // The review names the itinerary by its first origin and last destination.
        assertEquals("Delhi-Dubai", text(review, R.id.txtAirpotName));
    }

    @Test
    public void filtersKeepNonStopAndRefundableFlights() {
        FlightListActivity list = search(main());
        RecyclerView flights = list.findViewById(R.id.rcy_FlightList);
        BottomNavigationView nav = list.findViewById(R.id.bottomNavFillter);
        nav.setSelectedItemId(R.id.action_NonStop);
        // The non-stop tab keeps 2 of the 3 flights.
        waitUntil(() -> flights.getAdapter().getItemCount() == 2);
        nav.setSelectedItemId(R.id.action_filter);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        FlightFillterActivity filter = Robolectric.buildActivity(FlightFillterActivity.class, asked.intent).setup().get();
        // The filter screen opens reflecting the non-stop choice already made, with a price range
        // of 3750 to 6050 taken from the listed fares.
        assertTrue(((CheckBox) filter.findViewById(R.id.chk_nonStop)).isChecked());
        assertEquals("\u20B93750.0", text(filter, R.id.txtMinValue));
        assertEquals("\u20B96050.0", text(filter, R.id.txtMaxValue));
        ((CheckBox) filter.findViewById(R.id.chk_nonStop)).setChecked(false);
        ((CompoundButton) filter.findViewById(R.id.switchRefundable)).setChecked(true);
        click(filter, R.id.btnApplyFilter);
        shadowOf(list).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Dropping non-stop but requiring refundable leaves one flight.
        waitUntil(() -> flights.getAdapter().getItemCount() == 1);
        assertTrue(texts(flights.getChildAt(0)).contains("AI 101"));
        nav.setSelectedItemId(R.id.action_ClearFilter);
        // Clearing the filters restores all three.
        waitUntil(() -> flights.getAdapter().getItemCount() == 3);
    }

    @Test
    public void reviewShowsTheFareRuleAndBaggage() {
        FlightBookingReviewActivity review = review(search(main()), 0);
        assertEquals("Refundable fare: cancellation charge Rs 300 a passenger, the rest is refunded.",
                text(review, R.id.txtFareRule));
        assertEquals("15 KG Check-IN", text(review, R.id.txtBagess));
        assertEquals("Refundable", text(review, R.id.txtPayType));
        assertEquals("AI 101(Economy)", text(review, R.id.txtFlightCode));
    }

    @Test
    public void verifiedFareIsBrokenUpByPassengerTypeAndLeadsToTheSeatMap() {
        Flight_MainActivity main = main();
        click(main, R.id.ll_adults);
        Dialog d = dialogWith(R.id.btn_apply);
        d.findViewById(R.id.txt_inc_Adults).performClick();
        d.findViewById(R.id.txt_Inc_Chil).performClick();
        d.findViewById(R.id.txt_Inc_Infant).performClick();
        d.findViewById(R.id.btn_apply).performClick();
        FragmentFlightActivity info = details(review(search(main), 0)).get();
        // One tap on each counter gives 2 adults, 1 child and 1 infant, which the details screen
        // repeats.
        assertEquals("Select 2 Adults 1 Child 1 Infant", text(info, R.id.txtTraveler));
        assertEquals("2 x Adults Base Fare", text(info, R.id.txtAdultBaseFareTL));
        assertEquals("\u20B94000", text(info, R.id.txtAdultBaseFare));
        assertEquals("\u20B91250", text(info, R.id.txtTax));
        assertEquals("\u20B9330", text(info, R.id.txtTFee));
        assertEquals("\u20B9312.5", text(info, R.id.txtSGST));
        // The grand total covers all four passengers, not only the adult base fare line.
        assertEquals("\u20B915305", text(info, R.id.txtGrandTotal));
        // the seat map sits between the review and the booking
        click(info, R.id.txtSelectSeat);
        open(info, FlightSeatActivity.class);
    }

    @Test
    public void travellersAreAddedWithinTheSearchedCounts() {
        ActivityController<FragmentFlightActivity> info = details(review(search(main()), 0));
        click(info.get(), R.id.txtNewTraveller);
        TravellerDetailsActivity t = open(info.get(), TravellerDetailsActivity.class).get();
        type(t, R.id.edt_Fname, "Ra");
        click(t, R.id.btnSubmit);
        // A two-letter first name is refused with this field error.
        assertEquals("Enter First Name", String.valueOf(((TextView) t.findViewById(R.id.edt_Fname)).getError()));
        type(t, R.id.edt_Fname, "Ravi");
        type(t, R.id.edt_Lname, "Kumar");
        type(t, R.id.edt_DOB, "01 Jan 1990");
        ((RadioButton) t.findViewById(R.id.rb_child)).setChecked(true);
        click(t, R.id.btnSubmit);
        // A child traveller is refused when the search asked for no children, so the screen stays
        // open and nothing is stored.
        assertTrue(!t.isFinishing() && AppController.adultsDetaisList.isEmpty());
        ((RadioButton) t.findViewById(R.id.rb_adult)).setChecked(true);
        click(t, R.id.btnSubmit);
        assertTrue(t.isFinishing());
        info.pause().resume();
        RecyclerView travellers = filled(info.get(), R.id.recyAdultsList);
        assertTrue(texts(travellers).contains("Ravi"));
        // Once every searched passenger is entered, the link to add another is hidden.
        assertEquals(android.view.View.GONE, info.get().findViewById(R.id.txtNewTraveller).getVisibility());
    }

    @Test
    public void aDeletedTravellerCanBeAddedAgain() {
        ActivityController<FragmentFlightActivity> info = details(review(search(main()), 0));
        addTraveller(info, "Ravi", R.id.rb_adult);
        filled(info.get(), R.id.recyAdultsList).getChildAt(0).findViewById(R.id.imgDelete).performClick();
        // Deleting the only traveller brings the add link back.
        assertEquals(android.view.View.VISIBLE, info.get().findViewById(R.id.txtNewTraveller).getVisibility());
    }


    @Test
    public void bookingIsPaidFromTheWallet() {
        bookFirstFlight();
        // 5000 less the 4900 fare leaves 100, and the booking is recorded as the newest
        // transaction.
        assertEquals(new BigDecimal("100.00"), State.balance(RETAILER));
        assertEquals("Flight Booking", State.txns(RETAILER).get(0).type);
    }

    @Test
    public void bookingWithoutEveryTravellerOrPastTheBalanceIsRefused() {
        login(CUSTOMER, "cust@123");
        ActivityController<FragmentFlightActivity> info = details(review(search(main()), 0));
        // Proceeding with no traveller entered fails with a toast before any booking is attempted.
        click(info.get(), R.id.btnProceed);
        assertEquals("Please add all traveler", ShadowToast.getTextOfLatestToast());
        addTraveller(info, "Asha", R.id.rb_adult);
        // The customer's 1000 cannot cover 4900, so the booking is refused and the balance stays
        // unchanged.
        assertEquals("Insufficient balance in your wallet", message(book(info)));
        assertEquals(new BigDecimal("1000.00"), State.balance(CUSTOMER));
    }

    @Test
    public void mealsChosenArePaidWithTheTicket() {
        login(DISTRIBUTOR, "dist@123");
        ActivityController<FragmentFlightActivity> info = details(review(search(main()), 0));
        click(info.get(), R.id.txtAddMeal);
        // The meal picker is another FragmentFlightActivity instance, opened over the details
        // screen.
        FragmentFlightActivity meals = open(info.get(), FragmentFlightActivity.class).get();
        RecyclerView items = filled(meals, R.id.recyBaggage);
        assertEquals(2, items.getChildCount());
        items.getChildAt(0).findViewById(R.id.imgIncrease).performClick();
        items.getChildAt(1).findViewById(R.id.imgIncrease).performClick();
        // With one passenger only one meal is allowed, so the second increase is refused.
        assertEquals("Meals allowed only 1", ShadowToast.getTextOfLatestToast());
        click(meals, R.id.txtDone);
        assertTrue(meals.isFinishing());
        info.pause().resume();
        // 4900 plus a 250 meal gives 5150.
        assertEquals("\u20B95150", text(info.get(), R.id.txtGrandTotal));
        // the one passenger's bag is his too, beside his meal
        click(info.get(), R.id.txtAddBaggage);
        FragmentFlightActivity bags = open(info.get(), FragmentFlightActivity.class).get();
        filled(bags, R.id.recyBaggage).getChildAt(0).findViewById(R.id.imgIncrease).performClick();
        click(bags, R.id.txtDone);
        info.pause().resume();
        // 5150 plus a 1500 bag gives 6650, which is also the amount charged.
        assertEquals("\u20B96650", text(info.get(), R.id.txtGrandTotal));
        addTraveller(info, "Dev", R.id.rb_adult);
        assertTrue(message(book(info)).endsWith("Rs 6650 paid from your wallet."));
        // 20000 less 6650 leaves 13350.
        assertEquals(new BigDecimal("13350.00"), State.balance(DISTRIBUTOR));
        // A new search starts again at 4900, so meals and bags do not carry over into the next
        // booking.
        assertEquals("\u20B94900", text(details(review(search(main()), 0)).get(), R.id.txtGrandTotal));
    }


    @Test
    public void historyWithoutBookingsSaysSo() {
        FragmentFlightActivity list = bookings(main());
        // An empty history shows the not-available view instead of rows.
        waitUntil(() -> list.findViewById(R.id.txtNotAvaialble).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void bookingIsListedItsTicketShownThenCancelledWithRefundAndItsStatusChecked() throws Exception {
        FragmentFlightActivity list = bookings(bookFirstFlight());
        RecyclerView rows = filled(list, R.id.rc_bookingList);
        String row = texts(rows.getChildAt(0));
        assertTrue(row, row.contains("Delhi - Mumbai") && row.contains("APIPNR - ZP9001") && row.contains("Success"));
        rows.getChildAt(0).performClick();
        FragmentFlightActivity ticket = open(list, FragmentFlightActivity.class).get();
        assertEquals("Flight Booking Ticket", text(ticket, R.id.toolbar_title));
        String url = shadowOf((android.webkit.WebView) ticket.findViewById(R.id.webViewTicket)).getLastLoadedUrl();
        // The ticket page address is built from the booking transaction's id, and the test then
        // fetches that page and reads its contents.
        assertEquals("https://travel-portal.example//FlightTicket.aspx?TransID=" + State.txns(RETAILER).get(0).id, url);
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("PNR ZP9001") && page.contains("Mrs Ravi Kumar"));
        }
        rows.getChildAt(0).findViewById(R.id.txtCancelNow).performClick();
        AlertDialog done = alert();
        assertEquals("Cancellation CR9001 done. Rs 4600 refunded to your wallet.", message(done));
        // The refund is 4900 less the 300 cancellation charge from the fare rule, 4600, which
        // takes the balance from 100 to 4700.
        assertEquals(new BigDecimal("4700.00"), State.balance(RETAILER));
        ok(done);
        // After the cancellation, the row's cancel button turns into a status check, and tapping
        // it reports the ticket as cancelled.
        waitUntil(() -> texts(list).contains("Check Status"));
        filled(list, R.id.rc_bookingList).getChildAt(0).findViewById(R.id.txtCancelNow).performClick();
        assertEquals("Your ticket is : Cancelled\nThank you", message(alert()));
    }

}
