/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stub.backend.State.Member;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: flight booking, host travel-portal.example: path
 * /api/Flight_AndroidService.aspx with the operation in the MethodName query parameter and a JSON body whose
 * RequestXml (or the body itself) holds Authenticate{AgentCode = the member's mobile, Password}. The same
 * host serves the e-ticket page /FlightTicket.aspx?TransID=; airline logos (cdn.example,
 * travelportal.example) are answered empty, so the app shows its error picture.
 *
 * Airports: DEL Delhi, BOM Mumbai, BLR Bengaluru, JAI Jaipur, MAA Chennai, DXB Dubai. Flights run every day on
 * DEL-BOM (AI 101 non-stop refundable, 6E 202 one stop via Jaipur, UK 303 non-stop), BOM-DEL (AI 102, 6E 203),
 * BOM-DXB (EK 501) and DEL-BLR (AI 505); other routes have none. The base fare of a flight (economy) is
 * multiplied by 1.5 for premium economy (W), 2.5 for business (C) and 4 for first (F). Per passenger: adult
 * base B, child 3/4 B, infant 1500; tax a tenth of the base; service fee 100 / 80 / 50; CGST and SGST 2.5 %
 * of the base each; fuel 200 / 200 / 0. Each search offer gets a TrackNo; a round trip lists the return
 * flights with SrNo ending in R, a multi-city search one offer per itinerary.
 *
 * BookTicket takes the fare of every TrackNo it names plus the meals and baggage chosen (Rs 250 / 350 meals,
 * 1500 / 2800 extra baggage, each for the passenger its PaxSeqNo names) from the wallet and is refused past
 * the balance. TicketCancel1 charges Rs 300
 * a passenger and refunds the rest to the wallet; the booking stays listed with its cancellation id, and
 * CancelTicketHistory then reports the ticket Cancelled.
 */
final class FlightMethods {
    private static final String HOST = "travel-portal.example";
    private static final String[][] AIRPORTS = {{"DEL", "Delhi"}, {"BOM", "Mumbai"}, {"BLR", "Bengaluru"},
            {"JAI", "Jaipur"}, {"MAA", "Chennai"}, {"DXB", "Dubai"}};
    private static final String[][] AIRLINES = {{"AI", "Air India"}, {"6E", "IndiGo"}, {"UK", "Vistara"},
            {"EK", "Emirates"}};
    /** route, airline, flight no, fare type, base fare, then per segment: from, to, departure, arrival. */
    private static final Object[][] FLIGHTS = {
            {"DEL-BOM", "AI", "101", "R", 4000, "DEL", "BOM", "06:00", "08:10"},
            {"DEL-BOM", "6E", "202", "N", 3000, "DEL", "JAI", "09:30", "10:30", "JAI", "BOM", "11:30", "13:30"},
            {"DEL-BOM", "UK", "303", "N", 5000, "DEL", "BOM", "18:00", "20:15"},
            {"BOM-DEL", "AI", "102", "R", 4200, "BOM", "DEL", "07:00", "09:10"},
            {"BOM-DEL", "6E", "203", "N", 3100, "BOM", "DEL", "12:00", "14:10"},
            {"BOM-DXB", "EK", "501", "R", 12000, "BOM", "DXB", "10:00", "11:45"},
            {"DEL-BLR", "AI", "505", "R", 5500, "DEL", "BLR", "07:30", "10:15"}};
    /** Type, code, name, amount. */
    private static final String[][] SERVICES = {{"Meal", "VGML", "Veg Meal", "250"},
            {"Meal", "NVML", "Non-Veg Meal", "350"}, {"Baggage", "XB05", "Extra 5 KG", "1500"},
            {"Baggage", "XB10", "Extra 10 KG", "2800"}};
    private static final String[] FARE_FIELDS = {"BaseFare", "Tax", "PassengerServiceFee", "CGST", "SGST", "IGST",
            "FuelCharges"};
    private static final BigDecimal CANCEL_CHARGE = new BigDecimal(300);

    /** One priced flight (or multi-city itinerary) of a search; booked by its TrackNo. */
    static final class Offer {
        String track;
        String cls;
        int adults, children, infants;
        /** Segments: airline, flight no, from, to, dep date, dep time, arr date, arr time, stops, fare type, group. */
        final List<String[]> segments = new ArrayList<>();
        /** Fare fields by name (Adult/Child/Infant + FARE_FIELDS, per type in total; bases per passenger). */
        final Map<String, BigDecimal> fare = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
    }

    /** One booking made with BookTicket. */
    static final class Booking {
        int id;
        String user;
        String ref;
        String txnId;
        String pnr;
        String airlinePnr;
        String airline;
        String from;
        String to;
        String tripType;
        BigDecimal total;
        BigDecimal base;
        Date date = new Date();
        String request;
        List<String[]> segments;
        JsonArray passengers;
        String cancelId;
        Date cancelDate;
        BigDecimal refund;
    }

    private static final Map<String, Offer> OFFERS = new LinkedHashMap<>();
    private static final List<Booking> BOOKINGS = new ArrayList<>();
    private static int seq;

    private FlightMethods() {
    }

    static void register() {
        State.onReset(() -> {
            synchronized (BOOKINGS) {
                OFFERS.clear();
                BOOKINGS.clear();
                seq = 0;
            }
        });
        Backend.path(HOST + "/api/Flight_AndroidService.aspx", FlightMethods::dispatch);
        Backend.path(HOST + "/FlightTicket.aspx", FlightMethods::ticket);
        Backend.path("cdn.example/AirlineLogo/", r -> "");
        Backend.path("travelportal.example/AirlineLogo/", r -> "");
    }

    private static String dispatch(Req r) throws Exception {
        String method = r.query.getOrDefault("MethodName", "");
        JsonObject rx = r.json.has("RequestXml") ? r.json.getAsJsonObject("RequestXml") : r.json;
        Member m = agent(rx);
        synchronized (BOOKINGS) {
            switch (method) {
                case "GetSource":
                    return m == null ? error("Invalid agent credentials") : airports("GetSourceDetail", "Source",
                            str(rx, "source"), str(rx, "destination"));
                case "GetDestination":
                    return m == null ? error("Invalid agent credentials") : airports("GetDestinationDetail",
                            "Destination", str(rx, "destination"), str(rx, "source"));
                case "FlightAvailibility":
                    return m == null ? errorResponse("Invalid agent credentials")
                            : search(rx.getAsJsonObject("GetFlightAvailibilityRequest"));
                case "VerifyFlightDetail":
                    return m == null ? "{}" : verify(str(rx.getAsJsonObject("VerifyFlightDetailRequest"), "TrackNo"));
                case "FareRule":
                    return fareRule(m, str(rx.getAsJsonObject("GetFareRuleRequest"), "TrackNo"));
                case "BaggageAllowance":
                    return baggage(m, str(rx.getAsJsonObject("GetBaggageAllowanceRequest"), "TrackNo"));
                case "AdditionalServices":
                    return services(m, str(rx.getAsJsonObject("GetAdditionalServicesRequest"), "TrackNo"));
                case "BookTicket":
                    return m == null ? errorResponse("Invalid agent credentials") : book(m, rx);
                case "BookingList":
                    return m == null ? errorResponse("Invalid agent credentials") : bookings(m, rx);
                case "TicketCancel1":
                    return m == null ? errorResponse("Invalid agent credentials")
                            : cancel(m, rx.getAsJsonObject("TicketCancelRequest"));
                case "CancelTicketHistory":
                    return m == null ? errorResponse("Invalid agent credentials")
                            : cancelHistory(m, str(rx.getAsJsonObject("CancelTicketHistoryRequest"), "RefNo"));
                default:
                    return error("Unknown method " + method);
            }
        }
    }

    /** The member whose mobile and password Authenticate carries, if active; else null. */
    private static Member agent(JsonObject rx) {
        JsonObject auth = rx.has("Authenticate") ? rx.getAsJsonObject("Authenticate") : new JsonObject();
        Member m = State.member(str(auth, "AgentCode"));
        return m != null && m.active && m.password.equals(str(auth, "Password")) ? m : null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** {"Error":{"@errorDescription":msg}}: the shape of the airport, fare rule, baggage and services replies. */
    private static String error(String msg) {
        return Reply.json(obj("Error", obj("statusCode", "ERR", "@errorDescription", msg)));
    }

    /** {"ErrorResponse":{"Error":{...}}}: the shape of the search, booking and history replies. */
    private static String errorResponse(String msg) {
        return Reply.json(obj("ErrorResponse", obj("Error", obj("statusCode", "ERR", "@errorDescription", msg))));
    }

    private static String name(String[][] table, String code) {
        for (String[] row : table) {
            if (row[0].equalsIgnoreCase(code)) {
                return row[1];
            }
        }
        return null;
    }

    private static String airports(String detail, String list, String typed, String other) {
        JsonArray found = new JsonArray();
        String t = typed.toLowerCase(Locale.ROOT);
        for (String[] a : AIRPORTS) {
            if (!a[0].equalsIgnoreCase(other) && (a[0].toLowerCase(Locale.ROOT).contains(t)
                    || a[1].toLowerCase(Locale.ROOT).contains(t))) {
                found.add(obj("AirportCode", a[0], "AirportName", a[1]));
            }
        }
        return found.isEmpty() ? error("No airport found for " + typed)
                : Reply.json(obj(detail, obj(list, found)));
    }

    private static Date day(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            f.setLenient(false);
            return f.parse(text);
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

    private static String search(JsonObject q) {
        int adults = Integer.parseInt(str(q, "NoofAdult"));
        int children = Integer.parseInt(str(q, "NoofChild"));
        int infants = Integer.parseInt(str(q, "NoofInfant"));
        String cls = str(q, "FlightClass");
        String[] from = str(q, "FromAirportCode").split("~");
        String[] to = str(q, "ToAirportCode").split("~");
        String[] dates = str(q, "DepartureDate").split("~");
        String trip = str(q, "TripType");
        if (adults < 1 || adults + children + infants > 9 || infants > adults) {
            return errorResponse("Invalid number of passengers");
        }
        if (from.length != to.length || from.length != dates.length) {
            return errorResponse("Every sector needs its airports and date");
        }
        for (String d : dates) {
            Date date = day(d);
            if (date == null || date.before(today())) {
                return errorResponse("Departure date " + d + " is not valid");
            }
        }
        List<Object[]> legs = new ArrayList<>();
        legs.add(new Object[]{"", from, to, dates});
        if (trip.equals("2")) {
            Date back = day(str(q, "ReturnDate"));
            if (back == null || back.before(day(dates[0]))) {
                return errorResponse("Return date is before the departure date");
            }
            legs.add(new Object[]{"R", to, from, new String[]{str(q, "ReturnDate")}});
        }
        // a round trip pairs its onward and return flights by position, so every leg lists as many offers
        List<List<List<Object[]>>> sectors = new ArrayList<>();
        int options = 0;
        for (Object[] leg : legs) {
            String[] f = (String[]) leg[1];
            String[] t = (String[]) leg[2];
            List<List<Object[]>> perSector = new ArrayList<>();
            for (int s = 0; s < f.length; s++) {
                List<Object[]> flights = new ArrayList<>();
                for (Object[] fl : FLIGHTS) {
                    if (fl[0].equals(f[s] + "-" + t[s])) {
                        flights.add(fl);
                    }
                }
                if (flights.isEmpty()) {
                    return errorResponse("No flight found from " + f[s] + " to " + t[s]);
                }
                perSector.add(flights);
                options = Math.max(options, flights.size());
            }
            sectors.add(perSector);
        }
        JsonArray details = new JsonArray();
        JsonArray fares = new JsonArray();
        Set<String> airlines = new LinkedHashSet<>();
        Set<String> airports = new LinkedHashSet<>();
        for (int l = 0; l < legs.size(); l++) {
            Object[] leg = legs.get(l);
            String[] d = (String[]) leg[3];
            List<List<Object[]>> perSector = sectors.get(l);
            for (int k = 0; k < options; k++) {
                Offer o = new Offer();
                o.track = "TRK" + (5001 + seq++);
                o.cls = cls;
                o.adults = adults;
                o.children = children;
                o.infants = infants;
                String srNo = (k + 1) + (String) leg[0];
                for (int s = 0; s < perSector.size(); s++) {
                    Object[] fl = perSector.get(s).get(k % perSector.get(s).size());
                    int stops = (fl.length - 5) / 4 - 1;
                    for (int g = 5; g < fl.length; g += 4) {
                        o.segments.add(new String[]{(String) fl[1], (String) fl[2], (String) fl[g], (String) fl[g + 1],
                                d[s], (String) fl[g + 2], d[s], (String) fl[g + 3], String.valueOf(stops),
                                (String) fl[3], srNo + "-" + (s + 1)});
                        airports.add((String) fl[g]);
                        airports.add((String) fl[g + 1]);
                    }
                    airlines.add((String) fl[1]);
                    price(o, new BigDecimal((Integer) fl[4]));
                }
                OFFERS.put(o.track, o);
                BigDecimal base = o.fare.get("AdultBaseFare").multiply(BigDecimal.valueOf(adults))
                        .add(o.fare.get("ChildBaseFare").multiply(BigDecimal.valueOf(children)))
                        .add(o.fare.get("InfantBaseFare").multiply(BigDecimal.valueOf(infants)));
                for (String[] sg : o.segments) {
                    details.add(obj("AirlineCode", sg[0], "FlightNo", sg[1], "FromAirportCode", sg[2],
                            "ToAirportCode", sg[3], "DepDate", sg[4], "DepTime", sg[5], "ArrDate", sg[6],
                            "ArrTime", sg[7], "FlightClass", cls, "MainClass", cls, "TotalAmount", text(o.total),
                            "TaxAmount", text(o.total.subtract(base)), "Stops", sg[8], "FareType", sg[9],
                            "TrackNo", o.track, "GroupIndex", sg[10], "SrNo", srNo));
                }
                JsonObject fare = fareJson(o.fare, o.total);
                fare.addProperty("SrNo", srNo);
                fares.add(fare);
            }
        }
        JsonArray airlineList = new JsonArray();
        for (String a : airlines) {
            airlineList.add(obj("AirlineCode", a, "AirlineName", name(AIRLINES, a), "AirlineLogo",
                    "AirlineLogo/" + a + ".png"));
        }
        JsonArray airportList = new JsonArray();
        for (String a : airports) {
            airportList.add(obj("AirportCode", a, "AirportName", name(AIRPORTS, a)));
        }
        return Reply.json(obj("GetFlightAvailibilityResponse", obj("FlightDetails", details, "FareDetails", fares,
                "AirlineList", airlineList, "AirportList", airportList)));
    }

    /** Adds the fare of one flight with economy base fare b to the offer. */
    private static void price(Offer o, BigDecimal b) {
        BigDecimal factor = new BigDecimal(o.cls.equals("W") ? "1.5" : o.cls.equals("C") ? "2.5"
                : o.cls.equals("F") ? "4" : "1");
        BigDecimal adult = b.multiply(factor);
        Object[][] types = {{"Adult", o.adults, adult, 100, 200},
                {"Child", o.children, adult.multiply(new BigDecimal("0.75")), 80, 200},
                {"Infant", o.infants, new BigDecimal(1500), 50, 0}};
        for (Object[] t : types) {
            BigDecimal n = BigDecimal.valueOf((Integer) t[1]);
            BigDecimal base = (BigDecimal) t[2];
            BigDecimal gst = base.multiply(new BigDecimal("0.025"));
            BigDecimal[] perPax = {base, base.divide(BigDecimal.TEN), new BigDecimal((Integer) t[3]), gst, gst,
                    BigDecimal.ZERO, new BigDecimal((Integer) t[4])};
            for (int i = 0; i < FARE_FIELDS.length; i++) {
                // the base fares are per passenger, the rest per passenger type
                BigDecimal v = i == 0 ? perPax[i] : perPax[i].multiply(n);
                o.fare.merge(t[0] + FARE_FIELDS[i], v, BigDecimal::add);
                o.total = o.total.add(perPax[i].multiply(n));
            }
        }
    }

    private static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static JsonObject fareJson(Map<String, BigDecimal> fare, BigDecimal total) {
        JsonObject o = new JsonObject();
        fare.forEach((k, v) -> o.addProperty(k, text(v)));
        o.addProperty("TotalAmount", text(total));
        o.addProperty("NetAmount", text(total));
        o.addProperty("TDSAmount", "0");
        o.addProperty("ServiceCharge", "0");
        return o;
    }

    /** The known offers of a TrackNo list ("T1" or "T1,T2"); null if one is unknown. */
    private static List<Offer> offers(String tracks) {
        List<Offer> out = new ArrayList<>();
        for (String t : tracks.split(",")) {
            Offer o = OFFERS.get(t.trim());
            if (o == null) {
                return null;
            }
            if (!out.contains(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static String verify(String tracks) {
        List<Offer> list = offers(tracks);
        if (list == null) {
            return "{}";
        }
        JsonArray details = new JsonArray();
        Map<String, BigDecimal> fare = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        int n = 0;
        for (Offer o : list) {
            for (String[] sg : o.segments) {
                details.add(obj("SrNo", String.valueOf(++n), "AirlineName", name(AIRLINES, sg[0]), "AirlineCode", sg[0],
                        "FlightNo", sg[1], "FromAirportCode", sg[2], "ToAirportCode", sg[3], "FromAirportName",
                        name(AIRPORTS, sg[2]), "ToAirportName", name(AIRPORTS, sg[3]), "DepDate", sg[4], "DepTime", sg[5],
                        "ArrDate", sg[6], "ArrTime", sg[7], "FlightClass", o.cls, "MainClass", o.cls, "TotalAmount",
                        text(o.total), "Stops", sg[8], "FareType", sg[9], "TrackNo", o.track));
            }
            o.fare.forEach((k, v) -> fare.merge(k, v, BigDecimal::add));
            total = total.add(o.total);
        }
        return Reply.json(obj("VerifyFlightDetailResponse", obj("FlightDetails", details, "FareDetails",
                arr(fareJson(fare, total)))));
    }

    private static String fareRule(Member m, String tracks) {
        List<Offer> list = m == null ? null : offers(tracks);
        if (list == null) {
            return error(m == null ? "Invalid agent credentials" : "Fare rule not found, search again");
        }
        Offer o = list.get(0);
        String rule = o.segments.get(0)[9].equals("R")
                ? "Refundable fare: cancellation charge Rs 300 a passenger, the rest is refunded."
                : "Non-refundable fare: only taxes are refunded on cancellation.";
        return Reply.json(obj("GetFareRuleResponse", obj("TrackNo", arr(o.track), "Farerules", arr(rule))));
    }

    private static String baggage(Member m, String tracks) {
        List<Offer> list = m == null ? null : offers(tracks);
        if (list == null) {
            return error(m == null ? "Invalid agent credentials" : "Baggage details not found, search again");
        }
        JsonArray sectors = new JsonArray();
        for (Offer o : list) {
            for (String[] sg : o.segments) {
                String kg = sg[0].equals("EK") ? "30 KG " : "15 KG ";
                sectors.add(obj("SectorDetail", sg[2] + "-" + sg[3], "AdultCheckedIn", kg, "ChildCheckedIn", kg,
                        "InfantCheckedIn", "0 KG ", "Remark", "7 KG cabin bag"));
            }
        }
        return Reply.json(obj("BaggageAllowance", obj("TrackNo", arr(tracks), "Sectors", sectors)));
    }

    private static String services(Member m, String track) {
        List<Offer> list = m == null || track.isEmpty() ? null : offers(track);
        if (list == null) {
            return error(m == null ? "Invalid agent credentials" : "");
        }
        String[] sg = list.get(0).segments.get(0);
        JsonArray ssr = new JsonArray();
        for (String[] s : SERVICES) {
            ssr.add(obj("Type", s[0], "ServiceCode", s[1], "ServiceName", s[2], "Amount", s[3], "FromAirportCode",
                    sg[2], "ToAirportCode", sg[3], "ServiceFlightKey", sg[0] + sg[1]));
        }
        return Reply.json(obj("GetAdditionalServicesResponse", obj("TrackNo", arr(track), "SSRResponses",
                arr(obj("SSRResponse", ssr)))));
    }

    private static String book(Member m, JsonObject rx) {
        JsonObject bt = rx.getAsJsonObject("BookTicketRequest");
        StringBuilder tracks = new StringBuilder(str(bt, "TrackNo"));
        JsonArray segments = bt.getAsJsonObject("Segments").getAsJsonArray("Segment");
        for (JsonElement s : segments) {
            tracks.append(',').append(str(s.getAsJsonObject(), "TrackNo"));
        }
        List<Offer> list = offers(tracks.toString());
        if (list == null) {
            return errorResponse("Fare has expired, search again");
        }
        Offer first = list.get(0);
        JsonArray pax = bt.getAsJsonObject("Passengers").getAsJsonArray("Passenger");
        int[] count = new int[3];
        for (JsonElement p : pax) {
            int i = "ACI".indexOf(str(p.getAsJsonObject(), "PassengerType"));
            if (i < 0) {
                return errorResponse("Passenger type is missing");
            }
            count[i]++;
        }
        if (count[0] != first.adults || count[1] != first.children || count[2] != first.infants) {
            return errorResponse("Passengers do not match the search");
        }
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal base = BigDecimal.ZERO;
        for (Offer o : list) {
            amount = amount.add(o.total);
            base = base.add(o.fare.get("AdultBaseFare").multiply(BigDecimal.valueOf(o.adults)));
        }
        JsonObject extra = rx.has("AdditionalServices") ? rx.getAsJsonObject("AdditionalServices") : null;
        if (extra != null) {
            for (JsonElement e : extra.getAsJsonArray("AdditionalService")) {
                String code = str(e.getAsJsonObject(), "ServiceCode");
                String price = null;
                for (String[] s : SERVICES) {
                    if (s[1].equals(code)) {
                        price = s[3];
                    }
                }
                if (price == null) {
                    return errorResponse("Unknown additional service " + code);
                }
                int paxNo = e.getAsJsonObject().get("PaxSeqNo").getAsInt();
                if (paxNo < 1 || paxNo > pax.size()) {
                    return errorResponse("No passenger " + paxNo + " for " + code);
                }
                amount = amount.add(new BigDecimal(price));
            }
        }
        amount = amount.setScale(2, RoundingMode.HALF_UP);
        if (!State.debit(m.mobile, amount)) {
            return errorResponse("Insufficient balance in your wallet");
        }
        Booking b = new Booking();
        b.id = 9001 + BOOKINGS.size();
        b.user = m.mobile;
        b.ref = "FLT" + b.id;
        b.pnr = "ZP" + b.id;
        b.airlinePnr = "AP" + (b.id * 7);
        b.segments = new ArrayList<>();
        for (Offer o : list) {
            b.segments.addAll(o.segments);
        }
        b.airline = b.segments.get(0)[0];
        b.from = str(bt, "FromAirport");
        b.to = str(bt, "ToAirport");
        b.tripType = str(bt, "TripType");
        b.total = amount;
        b.base = base;
        b.passengers = pax;
        JsonObject stored = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rx.entrySet()) {
            if (!e.getKey().equals("Authenticate")) {
                stored.add(e.getKey(), e.getValue());
            }
        }
        b.request = Reply.json(obj("RequestXml", stored));
        State.Txn t = State.txn(m.mobile, "Flight Booking", amount, "Success");
        t.fields.put("PNR", b.pnr);
        t.fields.put("Narration", "Flight " + b.from + " - " + b.to);
        b.txnId = t.id;
        BOOKINGS.add(b);
        return Reply.json(obj("SuccessResponse", obj("Success", obj("statusCode", "TXN", "@success_message",
                "Ticket booked, PNR " + b.pnr + ". Rs " + text(amount) + " paid from your wallet."))));
    }

    private static Booking booking(Member m, String ref) {
        for (Booking b : BOOKINGS) {
            if (b.ref.equals(ref) && b.user.equals(m.mobile)) {
                return b;
            }
        }
        return null;
    }

    private static String bookings(Member m, JsonObject q) {
        Date from = day(str(q, "FromDate"));
        Date to = day(str(q, "ToDate"));
        if (from == null || to == null || to.before(from)) {
            return errorResponse("Invalid date range");
        }
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        end.add(Calendar.DATE, 1);
        JsonArray list = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
        for (int i = BOOKINGS.size() - 1; i >= 0; i--) {
            Booking b = BOOKINGS.get(i);
            if (b.user.equals(m.mobile) && !b.date.before(from) && b.date.before(end.getTime())) {
                list.add(obj("Booking_id", b.id, "Booking_Msrno", 1, "Booking_PNR", b.pnr, "Booking_AirLinePNR",
                        b.airlinePnr, "Booking_TransactionID", b.txnId, "Booking_AirLineCode", b.airline,
                        "Booking_TotalAmount", b.total.setScale(0, RoundingMode.HALF_UP).intValue(),
                        "Booking_BasicAmount", b.base.setScale(0, RoundingMode.HALF_UP).intValue(),
                        "Booking_Status", "Success", "Booking_AddDate", f.format(b.date), "Flight_Type",
                        b.tripType.equals("2") ? "RoundTrip" : b.tripType.equals("3") ? "MultiCity" : "OneWay",
                        "FromAirport", b.from, "ToAirPort", b.to, "IsDomestic",
                        b.segments.stream().anyMatch(s -> s[3].equals("DXB")) ? "No" : "Yes", "ReferenceNo", b.ref,
                        "Cancel_RequestID", b.cancelId == null ? "" : b.cancelId, "BookingResultXML", "",
                        "BookingRequestXML", b.request));
            }
        }
        return list.isEmpty() ? errorResponse("No booking found")
                : Reply.json(obj("GetBookingList", obj("Booking", list)));
    }

    private static String cancel(Member m, JsonObject q) {
        Booking b = booking(m, str(q, "RefNo"));
        if (b == null) {
            return errorResponse("Booking not found");
        }
        if (b.cancelId != null) {
            return errorResponse("Cancellation already requested: " + b.cancelId);
        }
        BigDecimal charge = CANCEL_CHARGE.multiply(BigDecimal.valueOf(b.passengers.size())).min(b.total);
        b.refund = b.total.subtract(charge);
        b.cancelId = "CR" + b.id;
        b.cancelDate = new Date();
        State.credit(m.mobile, b.refund);
        State.txn(m.mobile, "Flight Cancel Refund", b.refund, "Success").fields.put("PNR", b.pnr);
        return Reply.json(obj("TicketCancelDetails", obj("TicketCancelResponse", arr("Cancellation " + b.cancelId
                + " done. Rs " + text(b.refund) + " refunded to your wallet."), "CancelReqNo", arr(b.cancelId))));
    }

    private static String cancelHistory(Member m, String ref) {
        Booking b = booking(m, ref);
        if (b == null || b.cancelId == null) {
            return Reply.json(obj("ResponseError", obj("Error", obj("@errorDescription",
                    "No cancellation found for " + ref))));
        }
        JsonArray flights = new JsonArray();
        for (String[] sg : b.segments) {
            flights.add(obj("AirlineName", name(AIRLINES, sg[0]), "FlightNo", sg[1], "FromAirportCode", sg[2],
                    "ToAirportCode", sg[3], "DepartureDate", sg[4], "DepartureTime", sg[5], "APIPNRNumber", b.pnr,
                    "AirlinePNRNumber", b.airlinePnr));
        }
        return Reply.json(obj("CancelTicketHistoryResponses", obj("CancelTicketHistoryResponse", arr(obj(
                "TicketDetails", arr(obj("CancelRequestDateTime", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
                        .format(b.cancelDate), "TotalCancellationCharges", text(b.total.subtract(b.refund)),
                        "RefundAmount", text(b.refund), "TotalAmount", text(b.total), "TicketStatus", "Cancelled",
                        "CancelStatus", "Refunded", "CompanyCancelRemark", "", "CancelReqNo", arr(b.cancelId))),
                "FlightDetails", flights)))));
    }

    /** The e-ticket page FlightTicketFragment shows: HTML built from the booking. */
    private static String ticket(Req r) {
        r.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
        Booking found = null;
        synchronized (BOOKINGS) {
            for (Booking b : BOOKINGS) {
                if (b.txnId.equals(r.query.get("TransID"))) {
                    found = b;
                }
            }
        }
        if (found == null) {
            return "<html><body><h3>Ticket not found</h3></body></html>";
        }
        StringBuilder html = new StringBuilder("<html><body><h3>E-Ticket</h3><p>PNR " + found.pnr + " (airline "
                + found.airlinePnr + "), " + found.from + " - " + found.to + ", Rs " + text(found.total) + "</p><ul>");
        for (String[] sg : found.segments) {
            html.append("<li>").append(sg[0]).append(' ').append(sg[1]).append(' ').append(sg[2]).append('-')
                    .append(sg[3]).append(' ').append(sg[4]).append(' ').append(sg[5]).append("</li>");
        }
        html.append("</ul><ol>");
        for (JsonElement p : found.passengers) {
            JsonObject o = p.getAsJsonObject();
            html.append("<li>").append(str(o, "Title")).append(' ').append(str(o, "FirstName")).append(' ')
                    .append(str(o, "LastName")).append("</li>");
        }
        return html.append("</ol>").append(found.cancelId == null ? "" : "<p>Cancelled</p>")
                .append("</body></html>").toString();
    }
}
