/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stub.backend.State.Member;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: cab booking, host cabs.example, path /api/AndroidService_Cab.aspx.
 *
 * Cities served: Delhi, Agra, Jaipur, Chandigarh, Lucknow, Mumbai, Pune, Udaipur (road distance = 1.2 x the
 * straight line). Cars: Indica (Rs 10/km, transfer Rs 800), Dzire (12, 1000), Innova (16, 1500).
 * Outstation (round trip, one way, multi-city): at least 250 km charged per day, driver Rs 300 a day;
 * local full / half day: 80 / 40 km a day at the car's rate; transfers: the car's transfer fare. GST 5 %.
 * A booking pays AmountPaid (the app sends 20 % of the fare) from the wallet and is refused past the
 * balance; a business booking (Use 2) needs the company's name, address and GST number. Cancelling charges 10 % of the amount paid, 25 % from the day of travel; the rest is refunded.
 */
final class CabMethods {
    private static final String HOST = "cabs.example";
    private static final Object[][] CITIES = {{"Delhi", 28.61, 77.21}, {"Agra", 27.18, 78.01},
            {"Jaipur", 26.91, 75.79}, {"Chandigarh", 30.73, 76.78}, {"Lucknow", 26.85, 80.95},
            {"Mumbai", 19.08, 72.88}, {"Pune", 18.52, 73.86}, {"Udaipur", 24.59, 73.71}};
    /** name, category, seats, Rs per km, transfer fare, picture. */
    private static final Object[][] CARS = {{"Indica", "Hatchback", 4, 10, 800, "indica.jpg"},
            {"Dzire", "Sedan", 4, 12, 1000, "dzire.jpg"}, {"Innova", "SUV", 7, 16, 1500, "innova.jpg"}};
    private static final String[] LIST_METHODS = {"getcablistforroundtrip", "getcablistforonewaytrip",
            "getcablistforroundtripmulticity", "getcablistforoneway", "getcablistforonewayhalf",
            "getcablistforairport", "getcablistforrailwaystation", "getcablistforareaandhotel"};
    private static final int MIN_KM_PER_DAY = 250;
    private static final int DRIVER_PER_DAY = 300;
    private static final double GST = 5;
    private static final int PAGE_SIZE = 10;

    /** One booking made with filltravellerdetails. */
    static final class Booking {
        String ref;
        String user;
        String status = "Confirm Booking";
        Date bookDate = new Date();
        String travelDate;
        String narration;
        String vehicle;
        String first;
        String last;
        String mobile;
        String email;
        int cars;
        BigDecimal total;
        BigDecimal paid;
    }

    private static final List<Booking> BOOKINGS = new ArrayList<>();

    private CabMethods() {
    }

    static void register() {
        State.onReset(() -> {
            synchronized (BOOKINGS) {
                BOOKINGS.clear();
            }
        });
        // SearchLocationActivity -> GetRoundTripResponseBean: data[].name.
        Backend.method(HOST, "getsourcecitylist", r -> cities(r, r.str("Search"), ""));
        Backend.method(HOST, "getdestinationcitylist", r -> cities(r, r.str("DestinationSearch"),
                r.str("OriginSearch")));
        // CabListActivity -> GetCabListResponseBean; the method name gives the trip type 1..8.
        for (int i = 0; i < LIST_METHODS.length; i++) {
            int type = i + 1;
            Backend.method(HOST, LIST_METHODS[i], r -> cabList(r, type));
        }
        // CabInfoActivity -> GetAdvanceInfoResponseBean / GetFareDetailResponseBean: data[0].message.
        Backend.method(HOST, "advanceinformation", r -> State.session(r) == null ? invalid()
                : Reply.ok(arr(obj("message", "20% of the fare is paid in advance from your wallet when you"
                + " book; the rest is paid to the driver."))));
        Backend.method(HOST, "faredetails", r -> State.session(r) == null ? invalid()
                : Reply.ok(arr(obj("message", "Toll, parking and state entry taxes are extra and paid by the"
                + " guest."))));
        Backend.method(HOST, "filltravellerdetails", CabMethods::book);
        // CabBookingHistoryActivity -> GetCabHistoryResponseBean, GetCabCancellationChargeResponseBean,
        // GetCabCancelResponseBean.
        Backend.method(HOST, "GetBookingHistroy", CabMethods::history);
        Backend.method(HOST, "GetBookingCancelCharge", r -> {
            Member m = State.session(r);
            if (m == null) {
                return invalid();
            }
            synchronized (BOOKINGS) {
                Booking b = booking(m, r.str("Client_RefNo"));
                String refused = refusal(b);
                if (refused != null) {
                    return Reply.err(refused, null);
                }
                JsonObject o = obj("statuscode", "TXN", "status", "Success",
                        "applicableCancellationCharge", charge(b).toPlainString());
                return Reply.json(o);
            }
        });
        Backend.method(HOST, "BookingCancel", CabMethods::cancel);
        // Car pictures (CabListListAdatper, CabInfoActivity): none here, so the app shows its error picture.
        Backend.path(HOST + "/Root/MemberArea/CarRental/images/", r -> "");
    }

    private static String invalid() {
        return Reply.err("Invalid UserID or Password", null);
    }

    private static String cities(Req r, String search, String except) {
        if (State.session(r) == null) {
            return invalid();
        }
        List<Object> out = new ArrayList<>();
        for (Object[] c : CITIES) {
            String name = (String) c[0];
            if (name.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT))
                    && !name.equalsIgnoreCase(except.trim())) {
                out.add(obj("name", name));
            }
        }
        return out.isEmpty() ? Reply.err("No city found for " + search, null) : Reply.ok(arr(out.toArray()));
    }

    private static Object[] city(String name) {
        for (Object[] c : CITIES) {
            if (((String) c[0]).equalsIgnoreCase(name.trim())) {
                return c;
            }
        }
        return null;
    }

    /** Road km between two served cities, or -1 when one is not served. */
    private static int km(String from, String to) {
        Object[] a = city(from);
        Object[] b = city(to);
        if (a == null || b == null) {
            return -1;
        }
        double la1 = Math.toRadians((Double) a[1]);
        double la2 = Math.toRadians((Double) b[1]);
        double dLo = Math.toRadians((Double) b[2] - (Double) a[2]);
        double d = Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2)
                + Math.cos(la1) * Math.cos(la2) * Math.cos(dLo))) * 6371;
        return (int) Math.round(d * 1.2);
    }

    /** The app's dates: M/d/yyyy, zero-padded or not; null when not a date. */
    private static Date date(String s) {
        SimpleDateFormat f = new SimpleDateFormat("M/d/yyyy", Locale.US);
        f.setLenient(false);
        try {
            return f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The cab list reply when there are no cabs: TXN with one item holding only msg. */
    private static String noCabs(String why) {
        return Reply.ok(arr(obj("vehicle", null, "msg", arr(why))));
    }

    private static String cabList(Req r, int type) {
        if (State.session(r) == null) {
            return invalid();
        }
        Date start = date(r.str("StartDate"));
        if (start == null) {
            return noCabs("Invalid pickup date");
        }
        if (start.before(today())) {
            return noCabs("Pickup date has passed");
        }
        int days = 1;
        if (type != 2 && type < 6) {
            Date end = date(r.str("EndDate"));
            if (end == null || end.before(start)) {
                return noCabs("Return date must not be before the pickup date");
            }
            days = (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime()) + 1;
        }
        String origin = type >= 6 ? r.str("SourceCity") : r.str("Origin");
        String destination = r.str("Destination");
        int distance = 0;
        if (type <= 3) {
            List<String> stops = new ArrayList<>();
            stops.add(origin);
            for (String s : destination.split(",")) {
                stops.add(s);
            }
            if (type != 2) {
                stops.add(origin);
            }
            for (int i = 1; i < stops.size(); i++) {
                int leg = km(stops.get(i - 1), stops.get(i));
                if (leg <= 0) {
                    return noCabs("No cabs available from " + origin + " to " + destination);
                }
                distance += leg;
            }
        } else if (city(origin) == null) {
            return noCabs("No cabs available in " + origin);
        }
        List<Object> cabs = new ArrayList<>();
        for (Object[] car : CARS) {
            int perKm = (Integer) car[3];
            double basic = 0;
            double transfer = 0;
            int minKm = 0;
            double driver = 0;
            if (type <= 3) {
                minKm = MIN_KM_PER_DAY;
                basic = Math.max(distance, minKm * days) * perKm;
                driver = DRIVER_PER_DAY;
            } else if (type <= 5) {
                transfer = (type == 4 ? 80 : 40) * perKm;
            } else {
                transfer = (Integer) car[4];
            }
            double tax = round((basic + transfer * days) * GST / 100);
            double total = round(basic + transfer * days + driver * days + tax);
            cabs.add(obj("vehicle", car[0], "VehicleCategory", car[1], "seatingCapacity", car[2], "vpic", car[5],
                    "sourceCity", origin, "destinationCity", destination, "perKm", perKm, "basicRate", basic,
                    "transferBasicRate", transfer, "days", String.valueOf(days), "ApproxDistance", distance,
                    "MinimumChargedDistance", minKm, "driverCharges", driver, "nightHalt", 250,
                    "extraHourRate", 100, "waitingChargesPerHour", 100, "ServiceTax", "5",
                    "serviceTaxAmount", tax, "totalAmount", total));
        }
        return Reply.ok(arr(cabs.toArray()));
    }

    private static String book(Req r) {
        Member m = State.session(r);
        if (m == null) {
            return invalid();
        }
        JsonObject d = r.json.has("RequiredData") && r.json.get("RequiredData").isJsonObject()
                ? r.json.getAsJsonObject("RequiredData") : new JsonObject();
        BigDecimal paid = num(d, "AmountPaid");
        BigDecimal total = num(d, "TotalAmount");
        if (!str(d, "Mobile").matches("\\d{10}") || str(d, "FirstName").isEmpty() || str(d, "vehicleName").isEmpty()
                || paid == null || paid.signum() <= 0 || total == null || paid.compareTo(total) > 0
                || str(d, "Use").equals("2") && (str(d, "GSTCompanyName").isEmpty() || str(d, "GSTAddress").isEmpty()
                || str(d, "GSTNo").isEmpty())) {
            return Reply.err("Invalid booking details", null);
        }
        paid = paid.setScale(2, RoundingMode.HALF_UP);
        synchronized (BOOKINGS) {
            if (!State.debit(m.mobile, paid)) {
                return Reply.err("Insufficient wallet balance: Rs " + State.balance(m.mobile) + " available", null);
            }
            Booking b = new Booking();
            b.ref = "CAB" + (1001 + BOOKINGS.size());
            b.user = m.mobile;
            b.travelDate = (str(d, "StartDate") + " " + str(d, "StartTime")).trim();
            String to = str(d, "destinationCity");
            b.narration = str(d, "grpName") + " " + str(d, "sourceCity") + (to.isEmpty() ? "" : " to " + to);
            b.vehicle = str(d, "vehicleName");
            b.first = str(d, "FirstName");
            b.last = str(d, "LastName");
            b.mobile = str(d, "Mobile");
            b.email = str(d, "EmailId");
            b.cars = num(d, "NumOfCars") == null ? 1 : Math.max(1, num(d, "NumOfCars").intValue());
            b.total = total.setScale(2, RoundingMode.HALF_UP);
            b.paid = paid;
            BOOKINGS.add(b);
            State.txn(m.mobile, "Cab Booking", paid, "Success").fields.put("Narration", b.ref + " " + b.narration);
            return Reply.ok("Booking Confirmed", arr(obj("message", "Your cab is booked. Booking ID " + b.ref
                    + ". Rs " + paid + " paid from your wallet; Rs " + b.total.subtract(paid)
                    + " is payable to the driver.")));
        }
    }

    private static String str(JsonObject d, String key) {
        return d.has(key) && !d.get(key).isJsonNull() ? d.get(key).getAsString().trim() : "";
    }

    private static BigDecimal num(JsonObject d, String key) {
        try {
            return new BigDecimal(str(d, key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String history(Req r) {
        Member m = State.session(r);
        if (m == null) {
            return invalid();
        }
        Date from = date(r.str("DateFrom"));
        Date to = date(r.str("DateTo"));
        if (from == null || to == null) {
            return Reply.err("Invalid date", null);
        }
        int page = Math.max(1, r.num("PageCount") == null ? 1 : r.num("PageCount").intValue());
        List<Object> rows = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        synchronized (BOOKINGS) {
            int seen = 0;
            for (int i = BOOKINGS.size() - 1; i >= 0; i--) {
                Booking b = BOOKINGS.get(i);
                Date day = date(f.format(b.bookDate));
                if (!b.user.equals(m.mobile) || day.before(from) || day.after(to)) {
                    continue;
                }
                if (seen++ / PAGE_SIZE + 1 != page) {
                    continue;
                }
                rows.add(obj("CLIENT_REFNO", b.ref, "CYRUS_REFNO", b.ref, "status", b.status,
                        "BookDate", f.format(b.bookDate), "TRAVELDATE", b.travelDate, "NARRATION", b.narration,
                        "VEHICLENAME", b.vehicle, "Cars", b.cars, "FIRSTNAME", b.first, "LASTNAME", b.last,
                        "GUESTNAME", (b.first + " " + b.last).trim(), "GUESTMOBILENO", b.mobile,
                        "GUESTMAILID", b.email, "TOTALTRIPAMOUNT", b.total, "PAIDAMOUNT", b.paid,
                        "REMAINAMOUNT", b.total.subtract(b.paid)));
            }
        }
        return Reply.ok(rows.isEmpty() ? "No Record Found" : "Success", arr(rows.toArray()));
    }

    private static Booking booking(Member m, String ref) {
        for (Booking b : BOOKINGS) {
            if (b.ref.equalsIgnoreCase(ref.trim()) && b.user.equals(m.mobile)) {
                return b;
            }
        }
        return null;
    }

    private static String refusal(Booking b) {
        if (b == null) {
            return "Booking not found";
        }
        return "Cancelled".equals(b.status) ? "Booking already cancelled" : null;
    }

    private static BigDecimal charge(Booking b) {
        Date travel = date(b.travelDate.split(" ")[0]);
        int percent = travel != null && travel.after(today()) ? 10 : 25;
        return b.paid.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static String cancel(Req r) {
        Member m = State.session(r);
        if (m == null) {
            return invalid();
        }
        synchronized (BOOKINGS) {
            Booking b = booking(m, r.str("Client_RefNo"));
            String refused = refusal(b);
            if (refused != null) {
                return Reply.err(refused, null);
            }
            if (!b.mobile.equals(r.str("BookingMobile").trim())) {
                return Reply.err("Mobile number does not match the booking", null);
            }
            if (r.str("CancelReason").trim().isEmpty()) {
                return Reply.err("Enter the reason", null);
            }
            BigDecimal charge = charge(b);
            BigDecimal refund = b.paid.subtract(charge);
            b.status = "Cancelled";
            State.credit(m.mobile, refund);
            State.txn(m.mobile, "Cab Cancel Refund", refund, "Success").fields.put("Narration", b.ref);
            return Reply.ok("Booking " + b.ref + " cancelled. Cancellation charge Rs " + charge + ", Rs " + refund
                    + " refunded to your wallet", null);
        }
    }
}
