/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * hotel calls (form "Request" on travelbooking.example/api/AndroidServices_Hotel.aspx): top cities, city
 * search, availability, hotel info, categories, areas, booking paid from the wallet, booking history,
 * cancellation charge, cancel, booking data and hotel data.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.backend.State.Member;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: hotel booking. The hotel screens send UserID = the member ID (ZR1001)
 * with the password. Cities: Jaipur (three hotels), Delhi and Mumbai (one each), Jaisalmer (none).
 * A room category's selling amount is its price per night times the rooms asked for; a booking pays that
 * times the nights from the wallet. A cancellation keeps 10% and refunds the rest.
 */
final class HotelMethods {
    private static final String HOST = "travelbooking.example";
    /** name, state, shown among the top cities. */
    private static final Object[][] CITIES = {
            {"Jaipur", "Rajasthan", true}, {"Jaisalmer", "Rajasthan", false},
            {"Delhi", "Delhi", true}, {"Mumbai", "Maharashtra", true}};
    /** id, name, city, area, category, zip, latitude, longitude, then room categories: id, name, price a night. */
    private static final Object[][] HOTELS = {
            {"H101", "Pink Palace", "Jaipur", "MI Road", "Premium", "302001", "26.9155", "75.8069",
                    new Object[][]{{1, "Standard", 1500}, {2, "Deluxe", 2200}}},
            {"H102", "Amber Inn", "Jaipur", "Malviya Nagar", "Budget", "302017", "26.8549", "75.8243",
                    new Object[][]{{1, "Standard", 900}}},
            {"H103", "Hawa Residency", "Jaipur", "MI Road", "Premium", "302001", "26.9180", "75.8110",
                    new Object[][]{{1, "Standard", 1800}, {3, "Suite", 3500}}},
            {"H201", "Connaught Stay", "Delhi", "Connaught Place", "Premium", "110001", "28.6315", "77.2167",
                    new Object[][]{{1, "Standard", 2500}, {2, "Deluxe", 3200}}},
            {"H301", "Marine Bay", "Mumbai", "Colaba", "Budget", "400005", "18.9067", "72.8147",
                    new Object[][]{{1, "Standard", 2000}}}};
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("M/d/uuuu", Locale.US);
    private static final DateTimeFormatter HISTORY_DATE = DateTimeFormatter.ofPattern("d/M/uuuu", Locale.US);
    private static final DateTimeFormatter OUT_DATE = DateTimeFormatter.ofPattern("dd/MM/uuuu", Locale.US);
    private static final String CONFIRMED = "Confirm Booking";

    /** A booking made with HotelBooking. */
    static final class Booking {
        String id, user, hotelId, hotelName, room, name, phone, email, status = CONFIRMED;
        int rooms, adults, children;
        LocalDate checkin, checkout;
        BigDecimal amount;
        final LocalDateTime added = LocalDateTime.now();
    }

    private static final List<Booking> BOOKINGS = new ArrayList<>();
    private static int seq;

    private HotelMethods() {
    }

    static void register() {
        State.onReset(() -> {
            synchronized (BOOKINGS) {
                BOOKINGS.clear();
                seq = 0;
            }
        });
        // City and hotel pictures: none here, so the app shows its error picture.
        Backend.path("images.example/cities/", r -> "");
        Backend.path("images.example/hotels/", r -> "");
        // MainFragment -> GetTopCityResponseBean.
        Backend.method(HOST, "GetTopCity", r -> {
            if (session(r) == null) {
                return invalid();
            }
            List<Object> out = new ArrayList<>();
            for (Object[] c : CITIES) {
                if ((Boolean) c[2]) {
                    out.add(obj("City", c[0], "CityName", c[0], "CityImage", "https://images.example/cities/" + c[0] + ".jpg"));
                }
            }
            return Reply.ok(arr(out.toArray()));
        });
        // SearchLocationActivity -> GetCityListResponseBean.
        Backend.method(HOST, "GetCityList", r -> {
            if (session(r) == null) {
                return invalid();
            }
            String search = r.str("Search").trim().toLowerCase(Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (Object[] c : CITIES) {
                if (search.length() >= 3 && ((String) c[0]).toLowerCase(Locale.ROOT).startsWith(search)) {
                    out.add(obj("City", c[0] + ", " + c[1], "CityName", c[0]));
                }
            }
            return out.isEmpty() ? Reply.err("No city found for " + r.str("Search"), null) : Reply.ok(arr(out.toArray()));
        });
        Backend.method(HOST, "GetAvailability", HotelMethods::availability);
        Backend.method(HOST, "GetHotelInfo", HotelMethods::hotelInfo);
        // FilterDialogFragment / AddresFilterDialogFragment: bare arrays (nothing for an invalid session).
        Backend.method(HOST, "GetCategory", r -> {
            JsonArray out = new JsonArray();
            if (session(r) != null) {
                for (Object[] h : HOTELS) {
                    if (h[2].equals(r.str("CityName"))) {
                        JsonObject c = find(out, "CATEGORY", h[4]);
                        if (c == null) {
                            out.add(obj("CATEGORY", h[4], "COUNT", 1, "city", h[2]));
                        } else {
                            c.addProperty("COUNT", c.get("COUNT").getAsInt() + 1);
                        }
                    }
                }
            }
            return Reply.json(out);
        });
        Backend.method(HOST, "GetAreaData", r -> {
            JsonArray out = new JsonArray();
            if (session(r) != null) {
                for (Object[] h : HOTELS) {
                    if (h[2].equals(r.str("CityName")) && find(out, "AreaName", h[3]) == null) {
                        out.add(obj("AreaName", h[3]));
                    }
                }
            }
            return Reply.json(out);
        });
        Backend.method(HOST, "HotelBooking", HotelMethods::book);
        Backend.method(HOST, "GetHotelBookingSummary", HotelMethods::history);
        // BookingHistoryActivity sends BookingID, InvoiceDetalActivity the HotelID (then: the member's
        // latest confirmed booking there).
        Backend.method(HOST, "BookingCancelCharge", r -> {
            Member m = session(r);
            if (m == null) {
                return invalid();
            }
            synchronized (BOOKINGS) {
                Booking b = r.json.has("BookingID") ? booking(m, r.str("BookingID")) : latest(m, r.str("HotelID"));
                String refused = refusal(b);
                return refused != null ? Reply.err(refused, null)
                        : Reply.json(obj("statuscode", "TXN", "status", "Success", "CancellationCharge", charge(b).toPlainString()));
            }
        });
        Backend.method(HOST, "BookingCancel", r -> {
            Member m = session(r);
            if (m == null) {
                return invalid();
            }
            synchronized (BOOKINGS) {
                Booking b = booking(m, r.str("BookingID"));
                String refused = refusal(b);
                if (refused != null) {
                    return Reply.err(refused, null);
                }
                BigDecimal refund = b.amount.subtract(charge(b));
                b.status = "Cancelled";
                State.credit(m.mobile, refund);
                State.txn(m.mobile, "Hotel Booking Refund", refund, "Success").fields.put("BookingID", b.id);
                return Reply.json(obj("statuscode", "TXN", "status", "Booking " + b.id + " cancelled; Rs "
                        + refund.toPlainString() + " refunded to the wallet"));
            }
        });
        // InvoiceDetalActivity -> GetbookingDetailResponseBean.
        Backend.method(HOST, "GetBookingData", r -> {
            Member m = session(r);
            if (m == null) {
                return invalid();
            }
            synchronized (BOOKINGS) {
                Booking b = booking(m, r.str("BookingID"));
                return b == null ? Reply.err("Booking not found", null) : Reply.ok(arr(obj("BOOKING_ID", b.id,
                        "HotelID", b.hotelId, "HotelName", b.hotelName, "Name", b.name, "MobileNo", b.phone,
                        "EmailID", b.email, "CheckinDate", b.checkin.format(OUT_DATE), "CheckinOut",
                        b.checkout.format(OUT_DATE), "Room", b.rooms, "Adults", b.adults, "Child", b.children,
                        "final_amount", b.amount, "BOOKING_STATUS", b.status, "ADDDATE", added(b))));
            }
        });
        // InvoiceDetalActivity -> GetHotelDetailResponseBean: the hotel itself, no envelope.
        Backend.method(HOST, "GetHotelData", r -> {
            Object[] h = session(r) == null ? null : hotel(r.str("HotelID"));
            return h == null ? "{}" : Reply.json(obj("HOTELID", h[0], "NAME", h[1], "ADDRESS", address(h), "CITY", h[2],
                    "ZIPCODE", h[5], "LATITUDE", h[6], "LONGITUDE", h[7], "CATEGORY", h[4], "IMAGES", images(h)));
        });
    }

    /** The hotel screens' session: UserID is the member ID. */
    private static Member session(Req r) {
        for (Member m : State.members()) {
            if (m.active && m.memberId.equals(r.str("UserID")) && m.password.equals(r.str("Password"))) {
                return m;
            }
        }
        return null;
    }

    private static String invalid() {
        return Reply.err("Invalid UserID or Password", null);
    }

    private static JsonObject find(JsonArray a, String key, Object value) {
        for (JsonElement e : a) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object[] hotel(String id) {
        for (Object[] h : HOTELS) {
            if (h[0].equals(id.trim())) {
                return h;
            }
        }
        return null;
    }

    private static String address(Object[] h) {
        return h[3] + ", " + h[2];
    }

    private static JsonArray images(Object[] h) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            a.add("https://images.example/hotels/" + h[0] + "-" + i + ".jpg");
        }
        return a;
    }

    private static LocalDate date(String s, DateTimeFormatter f) {
        try {
            return LocalDate.parse(s.trim(), f);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Why a stay can't be had (dates, then rooms and guests), or null. */
    private static String stayRefusal(LocalDate in, LocalDate out, int rooms, int adults, int children) {
        if (in == null || out == null || in.isBefore(LocalDate.now()) || !out.isAfter(in)) {
            return "Invalid check-in or check-out date";
        }
        if (rooms < 1 || rooms > 10 || adults < rooms || adults > 3 * rooms || children < 0 || children > 2 * rooms) {
            return "A room takes 1 to 3 adults and up to 2 children";
        }
        return null;
    }

    /** The list's request: hotelAvailability{hotelIds, checkin, checkout}; the details': HotelAvailability{HotelID, checkInDate, checkOutDate}. */
    private static String availability(Req r) {
        JsonArray hotels = new JsonArray();
        JsonObject q = r.json.has("hotelAvailability") ? r.json.getAsJsonObject("hotelAvailability")
                : r.json.has("HotelAvailability") ? r.json.getAsJsonObject("HotelAvailability") : new JsonObject();
        String in = str(q, "checkin", "checkInDate");
        String out = str(q, "checkout", "checkOutDate");
        int rooms = num(q, "rooms");
        JsonArray ids = q.has("hotelIds") ? q.getAsJsonArray("hotelIds") : q.has("HotelID") ? q.getAsJsonArray("HotelID") : new JsonArray();
        if (session(r) != null && stayRefusal(date(in, APP_DATE), date(out, APP_DATE), rooms, num(q, "adults"),
                num(q, "children")) == null) {
            for (Object[] h : HOTELS) {
                if (h[2].equals(str(q, "City", "City")) && (ids.isEmpty() || ids.toString().contains("\"" + h[0] + "\""))) {
                    JsonArray rs = new JsonArray();
                    for (Object[] c : (Object[][]) h[8]) {
                        rs.add(obj("categoryId", c[0], "categoryName", c[1], "sellingAmount", (Integer) c[2] * rooms));
                    }
                    hotels.add(obj("id", h[0], "rooms", rs));
                }
            }
        }
        return Reply.json(obj("hotels", hotels));
    }

    private static String str(JsonObject o, String key, String other) {
        JsonElement e = o.has(key) ? o.get(key) : o.get(other);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** HotelIDs (comma-joined, kept in that order) narrowed by Category and Address; ten a page from PageIndex 1. */
    private static String hotelInfo(Req r) {
        List<Object[]> found = new ArrayList<>();
        if (session(r) != null) {
            for (String id : r.str("HotelIDs").split(",")) {
                Object[] h = hotel(id);
                if (h != null && (r.str("Category").isEmpty() || h[4].equals(r.str("Category")))
                        && (r.str("Address").isEmpty() || h[3].equals(r.str("Address")))) {
                    found.add(h);
                }
            }
        }
        int page = Math.max(1, r.num("PageIndex") == null ? 1 : r.num("PageIndex").intValue());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
            Object[] h = found.get(i);
            list.add(obj("ID", i + 1, "HOTELID", h[0], "NAME", h[1], "DESCRIPTION", "<p>" + h[1] + " is a " + h[4]
                            + " hotel on " + h[3] + ".</p>", "STREET", h[3], "SHORTADDRESS", h[3], "CITY", h[2],
                    "STATE", state(h[2]), "COUNTRY", "India", "ZIPCODE", h[5], "LATITUDE", h[6], "LONGITUDE", h[7],
                    "CATEGORY", h[4], "AMENITIES", obj("Free Wifi", true, "CCTV Cameras", true, "Power backup", true,
                            "Card Payment", "Premium".equals(h[4]), "Parking Facility", "Premium".equals(h[4]),
                            "Conference Room", false), "POLICIES", arr("Check-in from 12:00, check-out by 11:00",
                            "A valid photo ID is needed at check-in", "10% of the amount is kept on cancellation"),
                    "IMAGES", images(h)));
        }
        return Reply.json(obj("HotelList", list, "PageCount", arr(obj("PageCount", String.valueOf((found.size() + 9) / 10)))));
    }

    private static Object state(Object city) {
        for (Object[] c : CITIES) {
            if (c[0].equals(city)) {
                return c[1];
            }
        }
        return "";
    }

    /** GuestDetailActivity: data{hotelId, names, phone, email, rooms, adults, children, Checkin, checkout, roomSelectId}. */
    private static String book(Req r) {
        Member m = session(r);
        if (m == null) {
            return invalid();
        }
        JsonObject d = r.json.has("data") ? r.json.getAsJsonObject("data") : new JsonObject();
        Object[] h = hotel(str(d, "hotelId", "hotelId"));
        if (h == null) {
            return Reply.err("Hotel not found", null);
        }
        Object[] room = null;
        for (Object[] c : (Object[][]) h[8]) {
            if (String.valueOf(c[0]).equals(str(d, "roomSelectId", "roomSelectId"))) {
                room = c;
            }
        }
        if (room == null) {
            return Reply.err("Select a room category of this hotel", null);
        }
        LocalDate in = date(str(d, "Checkin", "Checkin"), APP_DATE);
        LocalDate out = date(str(d, "checkout", "checkout"), APP_DATE);
        int rooms = num(d, "rooms");
        String refused = stayRefusal(in, out, rooms, num(d, "adults"), num(d, "children"));
        if (refused != null) {
            return Reply.err(refused, null);
        }
        if (str(d, "firstName", "firstName").isEmpty() || str(d, "phone", "phone").length() != 10
                || !str(d, "email", "email").contains("@")) {
            return Reply.err("Enter the guest's name, mobile and email", null);
        }
        BigDecimal amount = BigDecimal.valueOf((Integer) room[2]).multiply(BigDecimal.valueOf((long) rooms
                * ChronoUnit.DAYS.between(in, out))).setScale(2, RoundingMode.UNNECESSARY);
        synchronized (BOOKINGS) {
            if (!State.debit(m.mobile, amount)) {
                return Reply.err("Insufficient wallet balance: Rs " + amount.toPlainString() + " needed, Rs "
                        + State.balance(m.mobile).toPlainString() + " available", null);
            }
            Booking b = new Booking();
            b.id = "HB" + (1001 + seq++);
            b.user = m.mobile;
            b.hotelId = (String) h[0];
            b.hotelName = (String) h[1];
            b.room = (String) room[1];
            b.name = (str(d, "firstName", "firstName") + " " + str(d, "lastName", "lastName")).trim();
            b.phone = str(d, "phone", "phone");
            b.email = str(d, "email", "email");
            b.rooms = rooms;
            b.adults = num(d, "adults");
            b.children = num(d, "children");
            b.checkin = in;
            b.checkout = out;
            b.amount = amount;
            BOOKINGS.add(b);
            State.txn(m.mobile, "Hotel Booking", amount, "Success").fields.put("BookingID", b.id);
            return Reply.ok(arr(obj("Message", "Booking confirmed: " + b.id + " at " + b.hotelName + ". Rs "
                    + amount.toPlainString() + " paid from the wallet.")));
        }
    }

    /** BookingHistoryActivity: FromDate/ToDate (d/M/yyyy) on the booking day; PageIndex 0 or 1 is the first page. */
    private static String history(Req r) {
        Member m = session(r);
        if (m == null) {
            return invalid();
        }
        LocalDate from = date(r.str("FromDate"), HISTORY_DATE);
        LocalDate to = date(r.str("ToDate"), HISTORY_DATE);
        if (from == null || to == null) {
            return Reply.err("Invalid date", null);
        }
        List<Object> rows = new ArrayList<>();
        synchronized (BOOKINGS) {
            for (int i = BOOKINGS.size() - 1; i >= 0; i--) {
                Booking b = BOOKINGS.get(i);
                LocalDate day = b.added.toLocalDate();
                if (b.user.equals(m.mobile) && !day.isBefore(from) && !day.isAfter(to)) {
                    Object[] h = hotel(b.hotelId);
                    rows.add(obj("Booking_ID", b.id, "HotelID", b.hotelId, "HotelName", b.hotelName, "BookingStatus",
                            b.status, "AddDate", added(b), "CheckinDate", b.checkin.format(OUT_DATE), "CheckinOut",
                            b.checkout.format(OUT_DATE), "Narration", address(h), "Room", b.rooms, "Adults", b.adults,
                            "Child", b.children, "PaidAmount", b.amount, "Name", b.name, "MobileNo", b.phone,
                            "EmailID", b.email, "MemberId", m.memberId));
                }
            }
        }
        int page = Math.max(1, r.num("PageIndex") == null ? 1 : r.num("PageIndex").intValue());
        List<Object> slice = rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10));
        return slice.isEmpty() ? Reply.err("No Record Found", null) : Reply.ok(arr(slice.toArray()));
    }

    private static String added(Booking b) {
        return b.added.format(DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm", Locale.US));
    }

    private static Booking booking(Member m, String id) {
        for (Booking b : BOOKINGS) {
            if (b.id.equals(id.trim()) && b.user.equals(m.mobile)) {
                return b;
            }
        }
        return null;
    }

    private static Booking latest(Member m, String hotelId) {
        for (int i = BOOKINGS.size() - 1; i >= 0; i--) {
            Booking b = BOOKINGS.get(i);
            if (b.hotelId.equals(hotelId.trim()) && b.user.equals(m.mobile) && CONFIRMED.equals(b.status)) {
                return b;
            }
        }
        return null;
    }

    private static String refusal(Booking b) {
        return b == null ? "Booking not found" : CONFIRMED.equals(b.status) ? null : "Booking " + b.id + " is already cancelled";
    }

    private static BigDecimal charge(Booking b) {
        return b.amount.multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP);
    }
}
