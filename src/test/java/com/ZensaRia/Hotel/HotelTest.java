/*
 * Drives hotel booking under Robolectric, from the hotel home through top cities, city search,
 * rooms-and-guests and date pickers, then the hotel list with sort chips and category and area
 * filters, the details and guest form, wallet payment, the booking history with cancellation, and
 * the invoice. The 1200dp-high screen set by @Config lets the lists lay out enough rows for
 * getChildAt to reach them. AppController's static fields selectedModel, selectedModelList and
 * UserID carry the search between screens, so tests reset, read and sometimes write them directly.
 * Helpers build each step on the previous one (jaipur, guestForm, book, history), while State
 * supplies the wallet balances and transactions to assert against.
 */
package com.ZensaRia.Hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.AppTest;
import com.ZensaRia.Controller.AppController;
import com.ZensaRia.Hotel.activity.BookingHistoryActivity;
import com.ZensaRia.Hotel.activity.GuestDetailActivity;
import com.ZensaRia.Hotel.activity.HotelDetailsActivity;
import com.ZensaRia.Hotel.activity.HotelListActivity;
import com.ZensaRia.Hotel.activity.InvoiceDetalActivity;
import com.ZensaRia.Hotel.activity.MainActivity;
import com.ZensaRia.Hotel.activity.SearchLocationActivity;
import com.ZensaRia.Hotel.model.RoomGuestsSelectedModel;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stub.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hotel booking from the hotel home the dashboard's tile 104 opens, against the stand-in backend. */
@Config(qualifiers = "h1200dp")
public class HotelTest extends AppTest {
    /**
     * Assertions below imply a wallet of 5000.00: a 2200.00 booking leaves 2800.00.
     */
    private static final String RETAILER = "9876500001";

    /**
     * selectedModel is static, so it is replaced before each test to keep an earlier test's room
     * choice from leaking into the next.
     */
    @Before
    public void login() throws Exception {
        session(RETAILER, "retail@123", "ZR1001");
        AppController.selectedModel = new RoomGuestsSelectedModel();
    }

    /** The logged-in member as the start path saves him; the hotel screens send his member ID. */
    private static void session(String mobile, String password, String memberId) {
        // The member ID goes in as the fourth argument; the home screen later exposes it as
        // AppController.UserID.
        new PrefManager(RuntimeEnvironment.getApplication()).createUserDetails("Ravi", mobile, "1", memberId,
                "ravi@example.com", "Kumar", "Jaipur", mobile, password, "", "", "", "6", "");
    }

    /**
     * Opens the hotel home with the frgType extra set to 1, which is how the tests reach that
     * screen.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("frgType", 1)).setup().get();
    }

    /**
     * Waits until at least the given number of rows is laid out, not an exact count, then returns
     * the list.
     */
    private static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView list = a.findViewById(id);
        waitUntil(() -> list.getChildCount() >= rows);
        return list;
    }

    /** The view of the dialog fragment the screen shows (tag "dialog"), once it is there. */
    private static View dialogView(FragmentActivity a) {
        // The fragment is registered before its view is created, so both must be present before
        // the view can be searched.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView() != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Home, tap the top city Jaipur: the hotel list with its three hotels. */
    private static HotelListActivity jaipur() {
        // The first top city is Jaipur, whose list has three hotels.
        MainActivity home = home();
        list(home, R.id.recyclerViewLocation, 3).getChildAt(0).performClick();
        HotelListActivity hotels = next(home, HotelListActivity.class);
        list(hotels, R.id.recyclerViewHotelList, 3);
        return hotels;
    }

    /** Names and prices of the hotel list, one "name amount" a row. */
    private static String rows(Activity hotels) {
        // Row order is kept as laid out, so the string can be compared whole to check a sort
        // order.
        RecyclerView list = hotels.findViewById(R.id.recyclerViewHotelList);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(text(list.getChildAt(i), R.id.txtHotelName)).append(' ')
                    .append(text(list.getChildAt(i), R.id.txtAmount)).append('\n');
        }
        return out.toString();
    }

    /** From the Jaipur list: the first hotel (Pink Palace), its second room (Deluxe), the guest form. */
    private static GuestDetailActivity guestForm() {
        HotelListActivity hotels = jaipur();
        // The first hotel, then the select control inside the second room row, which picks the
        // Deluxe room.
        hotels.<RecyclerView>findViewById(R.id.recyclerViewHotelList).getChildAt(0).performClick();
        HotelDetailsActivity details = next(hotels, HotelDetailsActivity.class);
        list(details, R.id.recy_roomsCate, 2).getChildAt(1).findViewById(R.id.txtSelected).performClick();
        click(details, R.id.btn_continue);
        return next(details, GuestDetailActivity.class);
    }

    private static void fillGuest(Activity guest, String mobile) {
        type(guest, R.id.EdtName, "Meena");
        type(guest, R.id.edtLName, "Joshi");
        type(guest, R.id.EdtMobile, mobile);
        type(guest, R.id.EdtEmail, "meena@example.com");
        // Pressing continue submits the form, so the caller waits for the outcome.
        click(guest, R.id.btn_continue);
    }

    /** Books Pink Palace, Deluxe, one night (2200.00) and closes the confirmation. */
    private static void book() {
        // Deluxe at 2200 for one room and one night makes the price 2200.00.
        GuestDetailActivity guest = guestForm();
        fillGuest(guest, "9000000001");
        waitUntil(() -> dialogTexts().contains("Booking confirmed"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(guest, MainActivity.class);
    }

    private static BookingHistoryActivity history() {
        // Only use this after a booking exists, because it waits for at least one row.
        BookingHistoryActivity h = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();
        list(h, R.id.recharge_history_list, 1);
        return h;
    }

    /** Waits (in app time) for a snackbar: one at a time is shown, so it may come after the one before. */
    private static void snack(Activity a, String text) {
        // Advances the app clock one second at a time for at most ten seconds; snackbars are
        // queued, so the wanted one may only appear after an earlier one has timed out.
        for (int i = 0; i < 10 && !texts(a).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(texts(a), texts(a).contains(text));
    }

    /**
     * The cancel question is an androidx AlertDialog, while the confirmation and result dialogs
     * are platform ones; casting to the wrong class throws.
     */
    private static void answer(int button) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void homeShowsTopCitiesAndOpensTheBookingHistory() {
        MainActivity home = home();
        RecyclerView cities = list(home, R.id.recyclerViewLocation, 3);
        assertEquals("ZR1001", AppController.UserID);
        // City names are shown with a leading space, which the expected value keeps.
        assertEquals(" Delhi", text(cities.getChildAt(1), R.id.txt_HotelName));
        click(home, R.id.txtBookingHistory);
        // The history screen is only checked as the next started intent; nothing is built from it.
        assertEquals(BookingHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheHome() {
        // Replaces the session with a wrong password; the home screen sends these credentials and
        // shows the refusal.
        session(RETAILER, "wrong", "ZR1001");
        MainActivity home = home();
        waitUntil(() -> texts(home).contains("Invalid UserID or Password"));
    }

    @Test
    public void citySearchPicksACityAndACityWithoutHotelsSaysSo() {
        MainActivity home = home();
        click(home, R.id.edt_searchLocation);
        // The search screen is built from the intent the home screen started, and its result is
        // later handed back through receiveResult, since the two are separate activities here.
        Intent started = shadowOf(home).getNextStartedActivity();
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, started).setup().get();
        type(search, R.id.edtSearch, "xyz");
        // "xyz" matches no city. "jai" matches two, and the second match is Jaisalmer.
        waitUntil(() -> texts(search).contains("No city found for xyz"));
        type(search, R.id.edtSearch, "jai");
        RecyclerView found = list(search, R.id.recyclerLocationList, 2);
        assertEquals(" Jaisalmer, Rajasthan", text(found.getChildAt(1), R.id.txt_LocationName));
        found.getChildAt(1).performClick();
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("Jaisalmer", text(home.getWindow().getDecorView(), R.id.edt_searchLocation));

        click(home, R.id.btnSearch);
        HotelListActivity hotels = next(home, HotelListActivity.class);
        // Jaisalmer has no hotels, so the list screen shows its empty view.
        waitUntil(() -> hotels.findViewById(R.id.txtNoHotels).getVisibility() == View.VISIBLE);
    }

    @Test
    public void roomsAndGuestsAreCappedAndPriceTheSearch() {
        MainActivity home = home();
        list(home, R.id.recyclerViewLocation, 3);
        click(home, R.id.rl_Guests);
        View rooms = dialogView(home);
        ExpandableListView groups = rooms.findViewById(R.id.rc_GuestsRooms);
        // Expanding group 0 creates its child views, so the adult increment button can be found.
        groups.expandGroup(0);
        waitUntil(() -> groups.findViewById(R.id.txt_inc_Adults) != null);
        for (int i = 0; i < 3; i++) {
            groups.findViewById(R.id.txt_inc_Adults).performClick();
        }
        // Three taps on the adult increment leave the first room with 3 adults.
        assertEquals(3, AppController.selectedModelList.get(0).getAdults());
        for (int i = 0; i < 10; i++) {
            rooms.findViewById(R.id.txtAddAnotherRoom).performClick();
        }
        // Ten add-room taps run into the limit of 10 rooms, so at least one tap is refused with
        // the snackbar.
        snack(home, "Max 10 Rooms only");
        assertEquals(10, AppController.selectedModelList.size());
        // The list is trimmed straight to two rooms to set up the priced search.
        while (AppController.selectedModelList.size() > 2) {
            AppController.selectedModelList.remove(2);
        }
        rooms.findViewById(R.id.btn_apply).performClick();
        assertEquals("2", text(home.getWindow().getDecorView(), R.id.txt_Rooms));
        // Four guests: the first room's 3 adults plus the second room's guests.
        assertEquals("4", text(home.getWindow().getDecorView(), R.id.txt_Guests));

        home.<RecyclerView>findViewById(R.id.recyclerViewLocation).getChildAt(0).performClick();
        HotelListActivity hotels = next(home, HotelListActivity.class);
        list(hotels, R.id.recyclerViewHotelList, 3);
        // The first hotel costs 1500 for one room, so two rooms make 3000.0.
        assertTrue(rows(hotels), rows(hotels).startsWith("Pink Palace ₹3000.0\n"));
    }

    /**
     * Sets the date and confirms it, then idles the main looper so work the listener posts, such
     * as opening the check-out picker, runs before the caller looks.
     */
    private static void pick(Calendar day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedDatesBoundTheCheckOutAndPriceTheNights() {
        MainActivity home = home();
        RecyclerView cities = list(home, R.id.recyclerViewLocation, 3);
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 3);
        click(home, R.id.ll_checkIn);
        pick(c);
        c.add(Calendar.DATE, 1);
        // After check-in is picked, the check-out picker opens with its minimum date one day
        // later, for example check-in on day +3 gives a minimum of day +4.
        assertEquals(day.format(c.getTime()), day.format(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate()));
        c.add(Calendar.DATE, 1);
        // Check-out on day +5 against check-in on day +3 is two nights.
        pick(c);
        assertEquals(String.valueOf(c.get(Calendar.DAY_OF_MONTH)), text(home.getWindow().getDecorView(), R.id.txt_chkOut_Day));

        cities.getChildAt(0).performClick();
        HotelListActivity hotels = next(home, HotelListActivity.class);
        list(hotels, R.id.recyclerViewHotelList, 3).getChildAt(0).performClick();
        HotelDetailsActivity details = next(hotels, HotelDetailsActivity.class);
        // Two nights at the first hotel's 1500 gives 3000.0.
        assertEquals("₹3000.0", text(details.getWindow().getDecorView(), R.id.txtAmount));
    }

    @Test
    public void hotelListSortsByPrice() {
        HotelListActivity hotels = jaipur();
        // With no sort chosen, rows stay in the order the backend returns; chip 1 then sorts by
        // ascending price and chip 2 by descending price.
        assertEquals("Pink Palace ₹1500.0\nAmber Inn ₹900.0\nHawa Residency ₹1800.0\n", rows(hotels));
        RecyclerView chips = list(hotels, R.id.recyclerFilter, 3);
        chips.getChildAt(1).performClick();
        waitUntil(() -> rows(hotels).equals("Amber Inn ₹900.0\nPink Palace ₹1500.0\nHawa Residency ₹1800.0\n"));
        chips.getChildAt(2).performClick();
        waitUntil(() -> rows(hotels).equals("Hawa Residency ₹1800.0\nPink Palace ₹1500.0\nAmber Inn ₹900.0\n"));
    }

    @Test
    public void aListShorterThanAPageLeavesNoProgressShown() {
        jaipur();
        // Three hotels are fewer than a page, so no further loading is started and the latest
        // dialog must be hidden.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryFilterListsTheCategorysHotelsWithTheirOwnPrices() {
        HotelListActivity hotels = jaipur();
        shadowOf(hotels).clickMenuItem(R.id.menu_filter);
        RecyclerView categories = dialogView(hotels).findViewById(R.id.rc_filter);
        waitUntil(() -> categories.getChildCount() == 2);
        // The first category is Premium, which holds two of the three hotels, each shown at its
        // own price.
        assertEquals(" Premium", text(categories.getChildAt(0), R.id.chekCategory));
        categories.getChildAt(0).performClick();
        waitUntil(() -> rows(hotels).split("\n").length == 2);
        assertEquals("Pink Palace ₹1500.0\nHawa Residency ₹1800.0\n", rows(hotels));
    }

    @Test
    public void areaFilterNarrowsTheListAndResetShowsAllLocations() {
        HotelListActivity hotels = jaipur();
        click(hotels, R.id.cardAreaTL);
        RecyclerView areas = dialogView(hotels).findViewById(R.id.rc_filter);
        waitUntil(() -> areas.getChildCount() == 2);
        // The second area is Malviya Nagar, which has only one hotel, and the area label updates
        // to match it.
        areas.getChildAt(1).performClick();
        waitUntil(() -> rows(hotels).split("\n").length == 1);
        assertEquals("Amber Inn ₹900.0\n", rows(hotels));
        assertEquals("Malviya Nagar", text(hotels.getWindow().getDecorView(), R.id.txtArea));
        shadowOf(hotels).clickMenuItem(R.id.menu_filter);
        RecyclerView categories = dialogView(hotels).findViewById(R.id.rc_filter);
        waitUntil(() -> categories.getChildCount() == 2);
        // Premium combined with that area matches no hotel, which shows the area and category
        // filters apply together.
        categories.getChildAt(0).performClick();
        waitUntil(() -> hotels.findViewById(R.id.txtNoHotels).getVisibility() == View.VISIBLE);

        click(hotels, R.id.cardAreaTL);
        // Reset all clears only the area, so Premium still applies and the list shows its two
        // hotels under All Locations.
        dialogView(hotels).findViewById(R.id.txtResetAll).performClick();
        waitUntil(() -> hotels.findViewById(R.id.recyclerViewHotelList).getVisibility() == View.VISIBLE);
        assertEquals("Pink Palace ₹1500.0\nHawa Residency ₹1800.0\n", rows(hotels));
        assertEquals("All Locations", text(hotels.getWindow().getDecorView(), R.id.txtArea));
    }

    @Test
    public void detailsNeedARoomChoiceAndPriceTheChosenRoom() {
        HotelListActivity hotels = jaipur();
        hotels.<RecyclerView>findViewById(R.id.recyclerViewHotelList).getChildAt(0).performClick();
        HotelDetailsActivity details = next(hotels, HotelDetailsActivity.class);
        assertEquals("Pink Palace", text(details.getWindow().getDecorView(), R.id.txtHotelName));
        assertEquals("₹1500.0", text(details.getWindow().getDecorView(), R.id.txtAmount));
        // Continue is refused with a toast until a room category is picked.
        click(details, R.id.btn_continue);
        assertEquals("Select Room Category", ShadowToast.getTextOfLatestToast());
        list(details, R.id.recy_roomsCate, 2).getChildAt(1).findViewById(R.id.txtSelected).performClick();
        // Picking the second room sets RoomSelectId to "2" and changes the price from 1500.0 to
        // the Deluxe 2200.0.
        assertEquals("2", AppController.selectedModel.getRoomSelectId());
        assertEquals("₹2200.0", text(details.getWindow().getDecorView(), R.id.txtAmount));
    }

    @Test
    public void editingGuestsOnTheDetailsAsksAvailabilityAgain() {
        HotelListActivity hotels = jaipur();
        hotels.<RecyclerView>findViewById(R.id.recyclerViewHotelList).getChildAt(0).performClick();
        HotelDetailsActivity details = next(hotels, HotelDetailsActivity.class);
        // Two rooms with one adult each are written straight into the shared list; applying the
        // dialog then asks for availability and prices again.
        AppController.selectedModelList.clear();
        AppController.selectedModelList.add(new RoomGuestsSelectedModel());
        AppController.selectedModelList.add(new RoomGuestsSelectedModel());
        AppController.selectedModelList.forEach(m -> m.setAdults(1));
        click(details, R.id.txtEditTravel);
        dialogView(details).findViewById(R.id.btn_apply).performClick();
        // Two rooms make 2 × 1500 = 3000.0, and after Deluxe is chosen 2 × 2200 = 4400.0.
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.txtAmount).equals("₹3000.0"));
        assertEquals("Guests : 2", text(details.getWindow().getDecorView(), R.id.txtGuests));
        list(details, R.id.recy_roomsCate, 2).getChildAt(1).findViewById(R.id.txtSelected).performClick();
        assertEquals("₹4400.0", text(details.getWindow().getDecorView(), R.id.txtAmount));
    }

    @Test
    public void bookingIsPaidFromTheWalletAndReturnsToTheHotelHome() {
        GuestDetailActivity guest = guestForm();
        assertEquals("₹2200.0", text(guest.getWindow().getDecorView(), R.id.txtAmount));
        // A nine-digit mobile is refused with a snackbar; book then starts over with a fresh guest
        // form.
        fillGuest(guest, "900000001");
        snack(guest, "Enter Valid Mobile");
        book();
        // 5000.00 − 2200.00 leaves 2800.00, and the newest wallet entry is typed "Hotel Booking".
        assertEquals(new BigDecimal("2800.00"), State.balance(RETAILER));
        assertEquals("Hotel Booking", State.txns(RETAILER).get(0).type);
    }

    @Test
    public void bookingPastTheBalanceIsRefused() {
        // This account holds 1000.00, less than the 2200.00 price, so the booking is refused and
        // the balance stays the same.
        session("9876500002", "cust@123", "ZR1002");
        GuestDetailActivity guest = guestForm();
        fillGuest(guest, "9000000001");
        waitUntil(() -> texts(guest).contains("Insufficient wallet balance"));
        assertEquals(new BigDecimal("1000.00"), State.balance("9876500002"));
    }

    @Test
    public void historyListsTheBookingAndCancelsItForItsCharge() {
        book();
        BookingHistoryActivity h = history();
        RecyclerView rows = h.findViewById(R.id.recharge_history_list);
        assertEquals("Pink Palace", text(rows.getChildAt(0), R.id.txtHotelName));
        assertEquals("Confirm Booking", text(rows.getChildAt(0), R.id.txtBookingStatus));
        rows.getChildAt(0).findViewById(R.id.txtBookingCancel).performClick();
        // The charge is 10% of 2200.00, which is 220.00.
        waitUntil(() -> dialogTexts().contains("Booking Cancellation Charge is : 220.00"));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> dialogTexts().contains("refunded to the wallet"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> text(rows.getChildAt(0), R.id.txtBookingStatus).equals("Cancelled"));
        // The refund is 2200.00 − 220.00 = 1980.00, and 2800.00 + 1980.00 gives 4780.00.
        assertEquals(new BigDecimal("4780.00"), State.balance(RETAILER));
    }

    @Test
    public void historyRefusesARangeOverThirtyDaysAndSaysWhenThereIsNothing() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -45);
        BookingHistoryActivity h = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();
        // This screen spells its empty message "Record", unlike the voucher history's spelling.
        waitUntil(() -> texts(h).contains("No Record Found"));
        type(h, R.id.from_date, new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime()));
        click(h, R.id.done);
        // A from-date 45 days back exceeds 30 days; the message comes as a snackbar, so snack
        // waits for it.
        snack(h, "Please Select Date difference 30 days");
    }

    @Test
    public void invoiceShowsTheBookingAndCancelsItByItsHotel() {
        book();
        BookingHistoryActivity h = history();
        h.<RecyclerView>findViewById(R.id.recharge_history_list).getChildAt(0).performClick();
        InvoiceDetalActivity invoice = next(h, InvoiceDetalActivity.class);
        View v = invoice.getWindow().getDecorView();
        // The invoice loads asynchronously, showing the guest's first and last name from the form
        // and the hotel's address.
        waitUntil(() -> text(v, R.id.txtCustomerName).equals("Meena Joshi") && text(v, R.id.txtAddress).equals("MI Road, Jaipur"));
        assertEquals("1", text(v, R.id.txtTotalNight));
        assertEquals("2200.0", text(v, R.id.txtPrice));
        click(invoice, R.id.txtCancelBooking);
        waitUntil(() -> dialogTexts().contains("Booking Cancellation Charge is : 220.00"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming cancels booking HB1001, the first booking made.
        waitUntil(() -> dialogTexts().contains("Booking HB1001 cancelled"));
        // A second cancel of the same booking is answered with "Booking not found".
        click(invoice, R.id.txtCancelBooking);
        waitUntil(() -> texts(invoice).contains("Booking not found"));
    }
}
