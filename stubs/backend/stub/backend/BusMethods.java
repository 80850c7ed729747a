/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * bus calls: the old bus API (form "Request" on /api/Bus_AndroidServices.aspx: cities, search, seat map,
 * block, extra charges, book, cancellation penalty, cancel), the new bus API (JSON body with "methodname"
 * on /api/bus_api.aspx: bookings and receipt) and the contact page's company details.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.backend.State.Member;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: bus booking. Three cities (1 Jaipur, 2 Delhi, 3 Agra); buses run
 * Jaipur-Delhi (101, 102) and Delhi-Jaipur (201), none Jaipur-Agra. Every bus has seats 1 to 10; a booked
 * seat is not offered again for that date. The ticket (fare plus 5% extra charges) is paid from the
 * wallet; a cancellation keeps 10% of it and refunds the rest.
 */
final class BusMethods {
    private static final String HOST = "backend-one.example";
    private static final String[] CITIES = {"", "Jaipur", "Delhi", "Agra"};
    /** id, origin, destination, company, bus type, departure, arrival, fare per seat. */
    private static final Object[][] BUSES = {
            {101, 1, 2, "Rajasthan Travels", "AC Sleeper (2+1)", "22:00", "04:30", 800},
            {102, 1, 2, "Shree Travels", "Non AC Seater (2+2)", "06:00", "11:30", 450},
            {201, 2, 1, "Rajasthan Travels", "AC Sleeper (2+1)", "21:30", "03:45", 800}};
    private static final int SEATS = 10;
    static final String POLICY = "10% of the ticket amount is charged on cancellation*The rest is refunded to the wallet";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT);

    /** A blocked or booked ticket. */
    static final class Booking {
        String id, pnr, txnId, user, date, status = "Confirmed", bookingDate, cancelled = "";
        Object[] bus;
        JsonObject boarding, dropping;
        JsonArray passengers;
        BigDecimal fare, extra, total;
    }

    /** Booked seats by bus and date ("101|12/24/2026"): seat number to gender. */
    private static final Map<String, Map<String, String>> BOOKED = new LinkedHashMap<>();
    private static final Map<String, Booking> BLOCKS = new LinkedHashMap<>();
    private static final List<Booking> BOOKINGS = new ArrayList<>();
    private static int seq;

    private BusMethods() {
    }

    static void register() {
        State.onReset(() -> {
            synchronized (BusMethods.class) {
                BOOKED.clear();
                BLOCKS.clear();
                BOOKINGS.clear();
                seq = 0;
            }
        });
        // MainActivityFragment (contact us) -> GetContactUsResponseBean.
        Backend.method("GetCompanyDetails", r -> State.session(r) == null ? Reply.err("Invalid UserID or Password", null)
                : Reply.ok(arr(obj("CompanyName", State.COMPANY_NAME, "Mobile", "9876500000", "Email", "care@backend-one.example",
                "Fax", "0141-2200000", "Website", State.COMPANY_WEBSITE, "Address", "12 Market Road,\r\nJaipur"))));

        bus("GETORIGIN", (r, m) -> {
            JsonArray cities = new JsonArray();
            for (int i = 1; i < CITIES.length; i++) {
                cities.add(obj("OriginId", i, "OriginName", CITIES[i]));
            }
            return ok("OriginOutput", obj("OriginCities", cities));
        });
        bus("GETDESTINATION", (r, m) -> {
            int origin = input(r, "DestinationInput").get("OriginId").getAsInt();
            if (origin < 1 || origin >= CITIES.length) {
                return fail("Invalid origin");
            }
            JsonArray cities = new JsonArray();
            for (int i = 1; i < CITIES.length; i++) {
                if (i != origin && (origin == 1 || i == 1)) {
                    cities.add(obj("DestinationId", i, "DestinationName", CITIES[i]));
                }
            }
            return ok("DestinationOutput", obj("DestinationCities", cities));
        });
        bus("GETSEARCH", (r, m) -> {
            JsonObject in = input(r, "SearchInput");
            String date = in.get("TravelDate").getAsString();
            String bad = checkDate(date);
            if (bad != null) {
                return fail(bad);
            }
            JsonArray buses = new JsonArray();
            for (Object[] b : BUSES) {
                if (b[1].equals(in.get("OriginId").getAsInt()) && b[2].equals(in.get("DestinationId").getAsInt())) {
                    buses.add(obj("RouteScheduleId", b[0], "CompanyName", b[3], "BusType", b[4], "DepartureTime", b[5],
                            "ArrivalTime", b[6], "AvailableSeats", SEATS - booked(b, date).size(), "Fare", b[7]));
                }
            }
            return buses.size() == 0 ? fail("No bus on this route") : ok("SearchOutput", obj("AvailableBuses", buses));
        });
        bus("GETSEATMAP", (r, m) -> {
            JsonObject in = input(r, "SeatMapInput");
            Object[] b = bus(in.get("RouteScheduleId").getAsInt());
            String date = in.get("JourneyDate").getAsString();
            if (b == null || checkDate(date) != null) {
                return fail("No seat map for this bus and date");
            }
            Map<String, String> booked = booked(b, date);
            JsonArray columns = new JsonArray(), bookedSeats = new JsonArray(), available = new JsonArray();
            for (int c = 0; c < 2; c++) {
                JsonArray seats = new JsonArray();
                for (int s = 1 + c * SEATS / 2; s <= (c + 1) * SEATS / 2; s++) {
                    seats.add(obj("SeatNo", "" + s, "SeatTypeId", 1, "BerthType", "", "SeatType", b[4], "Fare", "" + b[7],
                            "ServiceTax", "0", "ConvenienceFee", "0"));
                }
                columns.add(obj("Seats", seats));
            }
            for (int s = 1; s <= SEATS; s++) {
                if (booked.containsKey("" + s)) {
                    bookedSeats.add(obj("SeatNo", "" + s, "Gender", booked.get("" + s)));
                } else {
                    available.add(obj("SeatNo", "" + s));
                }
            }
            return ok("SeatMapOutput", obj("SeatLayoutDetails", obj("LayoutFlag", 1, "SeatLayout", obj("SeatColumns", columns),
                    "BookedSeats", bookedSeats, "AvailableSeats", available), "BusNumber", "RJ14 PA " + b[0],
                    "BoardingPoints", arr(point(b, true)), "DroppingPoints", arr(point(b, false)),
                    "Fares", arr(obj("SeatTypeId", 1, "SeatType", b[4], "Fare", b[7], "ServiceTax", 0, "ConvenienceFee", 0))));
        });
        bus("BLOCKSEAT", (r, m) -> {
            JsonObject in = input(r, "BlockSeatInput");
            Object[] b = bus(in.get("RouteScheduleId").getAsInt());
            String date = in.get("JourneyDate").getAsString();
            JsonArray pax = in.has("Passengers") ? in.getAsJsonArray("Passengers") : new JsonArray();
            if (b == null || checkDate(date) != null) {
                return fail("No seat map for this bus and date");
            }
            if (!point(b, true).get("BoardingId").getAsString().equals(text(in, "BoardingId"))
                    || !point(b, false).get("DroppingId").getAsString().equals(text(in, "DroppingId"))) {
                return fail("Choose a boarding and a dropping point of this bus");
            }
            if (pax.size() == 0) {
                return fail("Add at least one passenger");
            }
            for (JsonElement p : pax) {
                String seat = text(p.getAsJsonObject(), "SeatNo");
                String name = text(p.getAsJsonObject(), "PassengerName").trim();
                int seatNo = seat.matches("\\d+") ? Integer.parseInt(seat) : 0;
                if (seatNo < 1 || seatNo > SEATS || booked(b, date).containsKey(seat)) {
                    return fail("Seat " + seat + " is not available");
                }
                if (name.isEmpty()) {
                    return fail("Passenger name is missing");
                }
            }
            Booking k = new Booking();
            k.id = "BLK" + (1001 + seq++);
            k.user = m.mobile;
            k.bus = b;
            k.date = date;
            k.boarding = point(b, true);
            k.dropping = point(b, false);
            k.passengers = pax;
            k.fare = new BigDecimal((Integer) b[7]).multiply(new BigDecimal(pax.size())).setScale(2, RoundingMode.HALF_UP);
            k.extra = k.fare.multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.HALF_UP);
            k.total = k.fare.add(k.extra);
            BLOCKS.put(k.id, k);
            return ok("BlockSeatOutput", obj("BlockingId", k.id));
        });
        bus("GETEXTRACHARGES", (r, m) -> {
            Booking k = block(r, m, "ExtraChargesInput");
            return k == null ? fail("Invalid BlockingId")
                    : ok("ExtraChargesOutput", obj("TotalFare", k.fare, "ExtraCharges", k.extra, "TotalAmount", k.total));
        });
        bus("BOOKSEAT", (r, m) -> {
            Booking k = block(r, m, "BookSeatInput");
            if (k == null) {
                return fail("Invalid BlockingId");
            }
            Map<String, String> booked = booked(k.bus, k.date);
            for (JsonElement p : k.passengers) {
                if (booked.containsKey(text(p.getAsJsonObject(), "SeatNo"))) {
                    return fail("Seat " + text(p.getAsJsonObject(), "SeatNo") + " is already booked");
                }
            }
            if (!State.debit(m.mobile, k.total)) {
                return fail("Insufficient wallet balance");
            }
            for (JsonElement p : k.passengers) {
                booked.put(text(p.getAsJsonObject(), "SeatNo"), text(p.getAsJsonObject(), "Gender"));
            }
            BLOCKS.remove(k.id);
            k.id = "BK" + (5001 + BOOKINGS.size());
            k.pnr = "PNR" + (880001 + BOOKINGS.size());
            k.bookingDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US));
            State.Txn t = State.txn(m.mobile, "Bus Booking", k.total, "Success");
            t.fields.put("BookingId", k.id);
            t.fields.put("PNR", k.pnr);
            k.txnId = t.id;
            BOOKINGS.add(k);
            return ok("BookingOutput", output(k));
        });
        // TicketDetailsActivity: TransactionId is the receipt's inventoryId.
        bus("GetCancellationPenalty", (r, m) -> {
            Booking k = booking(m, text(input(r, "CancellationPenaltyInput"), "TransactionId"));
            return k == null ? fail("Ticket not found or already cancelled")
                    : ok("CancellationPenaltyOutput", obj("TotalFare", k.total, "CancellationCharge", penalty(k),
                    "RefundAmount", k.total.subtract(penalty(k))));
        });
        bus("CancelTicket", (r, m) -> {
            JsonObject in = input(r, "CancellationInput");
            Booking k = booking(m, text(in, "TransactionId"));
            if (k == null || !k.id.equals(text(in, "BookingId"))) {
                return fail("Ticket not found or already cancelled");
            }
            BigDecimal refund = k.total.subtract(penalty(k));
            k.status = "Cancelled";
            for (JsonElement p : k.passengers) {
                booked(k.bus, k.date).remove(text(p.getAsJsonObject(), "SeatNo"));
            }
            State.credit(m.mobile, refund);
            State.txn(m.mobile, "Bus Cancellation", refund, "Success").fields.put("BookingId", k.id);
            JsonObject out = obj("RefundAmount", refund, "CancellationCharge", penalty(k));
            k.cancelled = obj("CancellationOutput", out).toString();
            return ok("CancellationOutput", out);
        });

        // New bus API: {"methodname", "userid", "password", ...} as the JSON body.
        Backend.path("/api/bus_api.aspx", r -> {
            Member m = State.member(r.str("userid"));
            if (m == null || !m.password.equals(r.str("password"))) {
                return Reply.err("Invalid UserID or Password", null);
            }
            synchronized (BusMethods.class) {
                if (r.str("methodname").equals("GetBookingHistory")) {
                    JsonArray list = new JsonArray();
                    for (int i = BOOKINGS.size() - 1; i >= 0; i--) {
                        Booking k = BOOKINGS.get(i);
                        if (k.user.equals(m.mobile)) {
                            list.add(obj("bookingId", k.id, "bookingStatus", k.status, "bookingDate", k.bookingDate,
                                    "transportId", "" + k.bus[0], "sourceCity", CITIES[(Integer) k.bus[1]],
                                    "destinationCity", CITIES[(Integer) k.bus[2]],
                                    "bookingResponse", obj("BookingOutput", output(k)).toString(), "cancelledResponse", k.cancelled));
                        }
                    }
                    return Reply.ok(list);
                }
                if (r.str("methodname").equals("GetReciept")) {
                    for (Booking k : BOOKINGS) {
                        if (k.user.equals(m.mobile) && k.id.equals(r.str("bookingId"))) {
                            JsonArray items = new JsonArray();
                            for (JsonElement p : k.passengers) {
                                items.add(obj("passenger", obj("name", text(p.getAsJsonObject(), "PassengerName")),
                                        "seatName", text(p.getAsJsonObject(), "SeatNo")));
                            }
                            String[] dep = ((String) k.bus[5]).split(":");
                            return Reply.ok(obj("inventoryItems", items, "status", k.status, "dateOfIssue", k.bookingDate,
                                    "inventoryId", k.txnId, "sourceCity", CITIES[(Integer) k.bus[1]],
                                    "destinationCity", CITIES[(Integer) k.bus[2]], "pickupLocation", k.boarding.get("Place"),
                                    "pickUpLocationAddress", k.boarding.get("Address"),
                                    "pickupTime", "" + (Integer.parseInt(dep[0]) * 60 + Integer.parseInt(dep[1])),
                                    "travels", k.bus[3], "pnr", k.pnr, "pickUpContactNo", k.boarding.get("ContactNumber")));
                        }
                    }
                    return Reply.err("Booking not found", null);
                }
            }
            return Reply.err("Unknown method " + r.str("methodname"), null);
        });
    }

    private interface BusHandler {
        String handle(Req r, Member m);
    }

    /** An old bus API method: an invalid session or a malformed input answers ResponseStatus 0. */
    private static void bus(String name, BusHandler h) {
        Backend.method(HOST, name, r -> {
            Member m = State.session(r);
            if (m == null) {
                return fail("Invalid UserID or Password");
            }
            synchronized (BusMethods.class) {
                try {
                    return h.handle(r, m);
                } catch (RuntimeException e) {
                    return fail("Invalid request");
                }
            }
        });
    }

    private static String ok(String output, JsonObject value) {
        return Reply.json(obj("ResponseStatus", 1, "FailureRemarks", "", output, value));
    }

    private static String fail(String remarks) {
        return Reply.json(obj("ResponseStatus", 0, "FailureRemarks", remarks));
    }

    /** Data.&lt;name&gt; of the request; Data comes as JSON text or as an object. */
    private static JsonObject input(Req r, String name) {
        JsonElement d = r.json.get("Data");
        if (d != null && d.isJsonPrimitive()) {
            d = JsonParser.parseString(d.getAsString());
        }
        return d.getAsJsonObject().getAsJsonObject(name);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Null for a valid date from today on, else the remark. */
    private static String checkDate(String date) {
        try {
            return LocalDate.parse(date, DATE).isBefore(LocalDate.now()) ? "Travel date has passed" : null;
        } catch (RuntimeException e) {
            return "Invalid travel date";
        }
    }

    private static Object[] bus(int id) {
        for (Object[] b : BUSES) {
            if (b[0].equals(id)) {
                return b;
            }
        }
        return null;
    }

    private static Map<String, String> booked(Object[] bus, String date) {
        return BOOKED.computeIfAbsent(bus[0] + "|" + date, k -> new LinkedHashMap<>());
    }

    private static JsonObject point(Object[] b, boolean boarding) {
        String city = CITIES[(Integer) b[boarding ? 1 : 2]];
        return obj(boarding ? "BoardingId" : "DroppingId", (boarding ? "BP" : "DP") + b[0], "Place", city + " Bus Stand",
                "Time", b[boarding ? 5 : 6], "Address", "Station Road, " + city, "LandMark", "", "ContactNumber", "9414000" + b[0]);
    }

    private static Booking block(Req r, Member m, String input) {
        Booking k = BLOCKS.get(text(input(r, input), "BlockingId"));
        return k != null && k.user.equals(m.mobile) ? k : null;
    }

    /** The member's confirmed booking with this transaction id, or null. */
    private static Booking booking(Member m, String txnId) {
        for (Booking k : BOOKINGS) {
            if (k.user.equals(m.mobile) && k.txnId.equals(txnId) && k.status.equals("Confirmed")) {
                return k;
            }
        }
        return null;
    }

    private static BigDecimal penalty(Booking k) {
        return k.total.multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonObject output(Booking k) {
        JsonArray pax = new JsonArray();
        for (JsonElement p : k.passengers) {
            JsonObject o = p.getAsJsonObject().deepCopy();
            o.add("BoardingPoints", k.boarding);
            o.add("DroppingPoints", k.dropping);
            pax.add(o);
        }
        return obj("BookingId", k.id, "PNRNo", k.pnr, "TicketDetails", obj("CancellationPolicy", POLICY,
                "PNRDetails", obj("PNRNo", k.pnr, "PaxList", pax,
                        "TransportDetails", obj("CompanyName", k.bus[3], "BusType", k.bus[4], "JourneyDate", k.date))));
    }
}
