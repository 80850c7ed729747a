/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: recharge and bill payments: the operator and circle lists, the plan and operator
 * lookup of the recharge partner, R-offers, promo codes, DTH customer info, biller fields, bill fetch,
 * the wallet and gateway payments, and the RazorPay gateway, which as a billing service always answers
 * unpaid.
 *
 * Rules: a wallet payment needs a valid session; a member without min KYC is answered "TUP", one
 * without full KYC paying more than {@link #MIN_KYC_LIMIT} "EPP"; an unknown operator or an empty number
 * fails with data Status "1"; an amount past the balance is refused and nothing is taken. A bill is due
 * for every number not ending in 0; its amount follows from the number's digits.
 */
final class RechargeMethods {
    static final BigDecimal MIN_KYC_LIMIT = new BigDecimal("500");
    /** Promo codes: the valid one, and one that has expired. */
    static final String PROMO = "ZEN50";
    static final String PROMO_EXPIRED = "OLD10";

    /** OperatorID, OperatorName, OperatorCode, SeviceTypeID, Description, Cashback. */
    static final String[][] OPERATORS = {
            {"1", "Airtel", "A", "1", "Commission : 2%", "2%"},
            {"2", "Jio", "RJ", "1", "Commission : 1.5%", "1.5%"},
            {"3", "Vi", "V", "1", "Surcharge : 2", "1%"},
            {"4", "BSNL", "BT", "1", "Commission : 3%", "3%"},
            {"11", "Airtel Postpaid", "PAT", "2", "Commission : 1%", "1%"},
            {"12", "Vi Postpaid", "PV", "2", "Surcharge : 5", "0%"},
            {"21", "Jio Data Card", "JDC", "3", "Commission : 1%", "1%"},
            {"31", "Tata Sky", "TS", "5", "Commission : 3%", "3%"},
            {"32", "Dish TV", "DT", "5", "Commission : 3%", "3%"},
            {"41", "BSNL Landline", "BL", "6", "Commission : 1%", "1%"},
            {"51", "MSEDCL", "MSE", "7", "Surcharge : 5", "0%"},
            {"52", "UHBV", "UHBV", "7", "Commission : 0.5%", "0.5%"},
            {"53", "Jaipur Vidyut", "JVVNL", "7", "Commission : 0.5%", "0.5%"},
            {"61", "Mahanagar Gas", "MGL", "8", "Commission : 0.5%", "0.5%"},
            {"71", "Tata AIA Life", "TAIA", "9", "Commission : 0.5%", "0.5%"},
            {"81", "Delhi Jal Board", "DJB", "12", "Commission : 0.5%", "0.5%"},
            {"91", "ACT Fibernet", "ACT", "19", "Commission : 1%", "1%"},
            {"101", "ICICI FASTag", "ICFT", "23", "Commission : 0.2%", "0.2%"},
            {"102", "Paytm FASTag", "PTFT", "23", "Surcharge : 1", "0%"},
            {"111", "Hathway Cable", "HWC", "24", "Commission : 1%", "1%"},
            {"121", "Bajaj Finance", "BJF", "25", "Commission : 0.2%", "0.2%"},
            {"131", "Sunrise School", "SRS", "26", "Commission : 0.2%", "0.2%"},
            {"141", "HP Gas", "HPG", "27", "Commission : 0.5%", "0.5%"},
            {"142", "Indane", "IDG", "27", "Commission : 0.5%", "0.5%"},
            {"90", "PAN Token", "PAN", "10", "Commission : 0", "0%"},
    };
    /** CircleID (= CircleCode), CircleName. */
    static final String[][] CIRCLES = {{"1", "Delhi NCR"}, {"2", "Mumbai"}, {"3", "Rajasthan"}, {"4", "Karnataka"}};
    /** The operator lookup by the first two digits of a mobile: prefix, OperatorCode, CircleCode. */
    static final String[][] SERIES = {{"98", "A", "1"}, {"70", "RJ", "2"}, {"99", "V", "3"}, {"94", "BT", "4"}};
    /** Plans by service type: type, recharge_type, amount, talktime, validity, description. */
    static final String[][] PLANS = {
            {"1", "Topup", "100", "81.75", "NA", "Talktime of Rs 81.75"},
            {"1", "Topup", "500", "423.73", "NA", "Talktime of Rs 423.73"},
            {"1", "Data", "19", "0", "1 day", "1GB data for a day"},
            {"1", "Full Talktime", "199", "199", "28 days", "Full talktime, 28 days"},
            {"5", "Monthly Pack", "300", "", "1 month", "All channels, one month"},
            {"5", "3 Month Packs", "850", "", "3 months", "All channels, three months"},
            {"5", "6 Month Packs", "1650", "", "6 months", "All channels, six months"},
            {"5", "Annual Packs", "3200", "", "12 months", "All channels, one year"},
            {"3", "2G", "98", "", "28 days", "2GB 2G data"},
            {"3", "3G", "251", "", "28 days", "10GB 3G data"},
    };

    private RechargeMethods() {
    }

    static void register() {
        Backend.method("GetOperators", r -> {
            if (State.session(r) == null) {
                return invalidSession();
            }
            String type = r.str("ServiceTypeID");
            JsonArray data = new JsonArray();
            for (String[] o : OPERATORS) {
                if (type.isEmpty() || type.equals("0") || type.equals(o[3])) {
                    data.add(obj("OperatorID", Integer.parseInt(o[0]), "OperatorName", o[1], "OperatorCode", o[2],
                            "SeviceTypeID", o[3], "Description", o[4], "Cashback", o[5]));
                }
            }
            return Reply.ok(data);
        });
        Backend.method("GetCircles", r -> {
            if (State.session(r) == null) {
                return invalidSession();
            }
            JsonArray data = new JsonArray();
            for (String[] c : CIRCLES) {
                data.add(obj("CircleID", Integer.parseInt(c[0]), "CircleName", c[1], "CircleCode", c[0]));
            }
            return Reply.ok(data);
        });
        // The recharge partner's operator lookup (GET, query MOBILENUMBER).
        Backend.path("/API/CyrusOperatorFatchAPI.aspx", r -> {
            String mobile = r.str("MOBILENUMBER");
            for (String[] s : SERIES) {
                if (mobile.length() == 10 && mobile.startsWith(s[0])) {
                    return Reply.json(obj("Status", "0", "OperatorCode", s[1], "CircleCode", s[2]));
                }
            }
            return Reply.json(obj("Status", "1", "OperatorCode", "", "CircleCode", ""));
        });
        // The recharge partner's plans (GET, query Operator_Code, Circle_Code, rctype): all plans of the
        // operator's service, or those of one type.
        Backend.path("/API/CyrusPlanFatchAPI.aspx", r -> {
            String[] op = byCode(r.str("Operator_Code"));
            String type = r.str("rctype");
            JsonArray plans = new JsonArray();
            for (String[] p : PLANS) {
                if (op != null && p[0].equals(op[3]) && (type.isEmpty() || type.equals(p[1]))) {
                    plans.add(obj("recharge_type", p[1], "recharge_amount", p[2], "recharge_talktime", p[3],
                            "recharge_validity", p[4], "recharge_long_desc", p[5]));
                }
            }
            return Reply.json(obj("Status", op == null ? "1" : "0", "PlanDescription", plans));
        });
        Backend.method("GetRoffer", r -> {
            if (State.session(r) == null) {
                return invalidSession();
            }
            String[] op = byCode(r.str("OperatorCode"));
            if (op == null || !op[3].equals("1") || r.str("Number").length() != 10) {
                return Reply.err("R-Offer is not available for this number", null);
            }
            JsonArray offers = new JsonArray();
            // BSNL numbers have no special offers.
            if (!op[2].equals("BT")) {
                offers.add(obj("Price", "149", "Offer", "1.5GB/day, unlimited calls, 28 days: offer for " + r.str("Number")));
                offers.add(obj("Price", "49", "Offer", "6GB data, 7 days"));
            }
            return Reply.ok(offers);
        });
        Backend.method("GetPromoCode", r -> {
            if (State.session(r) == null) {
                return invalidSession();
            }
            String code = r.str("PromoCode").trim();
            if (code.equalsIgnoreCase(PROMO)) {
                return Reply.ok(arr(obj("Status", 0, "Message", "Promo code " + PROMO + " applied: Rs 50 cashback")));
            }
            String msg = code.equalsIgnoreCase(PROMO_EXPIRED) ? "Promo code " + PROMO_EXPIRED + " has expired"
                    : "Invalid promo code";
            return Reply.ok(msg, arr(obj("Status", 1, "Message", msg)));
        });
        Backend.method("GetDTHINFO", r -> {
            if (State.session(r) == null) {
                return invalidSession();
            }
            String[] op = byCode(r.str("OperatorCode"));
            String number = r.str("Number");
            if (op == null || !op[3].equals("5") || !number.matches("\\d{8,12}")) {
                return Reply.err("No customer found for " + number, null);
            }
            return Reply.ok(arr(obj("Message", arr(obj("MonthlyRecharge", "300", "NextRechargeDate", "05-01-2027",
                    "Status", "Active", "Balance", "120.50", "Planname", op[1] + " Family Pack",
                    "CustomerName", "Customer " + number.substring(number.length() - 4))))));
        });
        Backend.method("biller_info", r -> {
            if (State.session(r) == null) {
                return invalidSession();
            }
            String code = r.str("Opcode");
            String[] op = byCode(code);
            JsonObject number = field("Consumer Number", "NUMERIC", "12", "^[0-9]{6,12}$", false);
            if (code.equals("LIC")) {
                return Reply.ok(arr(field("Policy Number", "NUMERIC", "10", "^[0-9]{9,10}$", false),
                        field("Date of Birth (DD-MM-YYYY)", "DATE", "", "", false)));
            }
            if (code.equals("PHED")) {
                return Reply.ok(arr(field("K Number", "NUMERIC", "12", "^[0-9]{6,12}$", false)));
            }
            if (op == null || op[3].equals("1") || op[3].equals("5")) {
                return Reply.err("No biller found for " + code, null);
            }
            return Reply.ok(arr(number, field("Mobile Number", "NUMERIC", "10", "^[0-9]{10}$", true)));
        });
        // Bill fetch at the partner: form memberid, number, operator (the screens), or Memberid, Operator and
        // RequestData {"Request":[{Key, Value}...]} (the biller form), whose first value is the number.
        Backend.path("/api/billFetch.aspx", RechargeMethods::billFetch);
        Backend.path("/api/BillFetch_Cyrus_BA.aspx", RechargeMethods::billFetch);
        Backend.method("RechargeRequest", r -> pay(r, false));
        Backend.method("RechargeRequestViaPG", r -> pay(r, true));
        // RazorPay (billing): every payment sent to it comes back unpaid, with the gateway's payment id; the
        // order is marked so.
        Backend.path("/api/pg_return.aspx", r -> {
            State.Txn t = State.txnById(r.str("TransactionID"));
            if (t == null) {
                return Reply.err("Unknown transaction " + r.str("TransactionID"), null);
            }
            t.status = "Unpaid";
            return Reply.err("Payment of Rs " + t.amount + " for " + t.id + " was not received: unpaid",
                    arr(obj("PaymentID", "pay_" + t.id)));
        });
        Backend.method("RechargeRequestViaPGStatus", RechargeMethods::pgStatus);
        Backend.method("AddMoneyINWalletStatus", RechargeMethods::pgStatus);
    }

    private static String invalidSession() {
        return Reply.err("Invalid UserID or Password", null);
    }

    static String[] byCode(String code) {
        for (String[] o : OPERATORS) {
            if (o[2].equalsIgnoreCase(code)) {
                return o;
            }
        }
        return null;
    }

    static String[] byId(String id) {
        for (String[] o : OPERATORS) {
            if (o[0].equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject field(String name, String type, String max, String regex, boolean optional) {
        return obj("ParamName", name, "DataType", type, "MaxLength", max, "RegEx", regex, "IsOptional", optional);
    }

    private static String billFetch(Req r) {
        String code = r.param("operator") != null ? r.param("operator") : r.param("Operator");
        String number = r.param("number");
        if (number == null && r.param("RequestData") != null) {
            JsonElement req = JsonParser.parseString(r.param("RequestData")).getAsJsonObject().get("Request");
            number = req.getAsJsonArray().size() > 0 ? req.getAsJsonArray().get(0).getAsJsonObject().get("Value").getAsString() : "";
        }
        number = number == null ? "" : number.trim();
        String[] op = byCode(code == null ? "" : code);
        if (op == null) {
            return bill("ERR", "Invalid operator", "", number);
        }
        if (number.isEmpty()) {
            return bill("ERR", "Enter a valid number", "", number);
        }
        if (number.endsWith("0")) {
            return bill("ERR", "No bill due for " + number, "", number);
        }
        int sum = 0;
        for (char c : number.toCharArray()) {
            sum += Character.isDigit(c) ? c - '0' : 0;
        }
        return bill("TXN", "Bill fetched", (100 + sum * 53 % 1900) + ".00", number);
    }

    private static String bill(String code, String status, String due, String number) {
        boolean found = !due.isEmpty();
        return Reply.envelope(code, status, obj("DueAmount", due, "DueDate", found ? "15-01-2027" : "",
                "CustomerName", found ? "Customer " + number : "", "BillNumber", found ? "B" + number : "",
                "BillDate", found ? "01-01-2027" : "", "BillPeriod", found ? "December 2026" : ""));
    }

    /** RechargeRequest (wallet) and RechargeRequestViaPG (gateway, the order waits for the payment). */
    private static String pay(Req r, boolean viaGateway) {
        // The wallet reply's data is an object, the gateway's a list: a refusal carries an empty one.
        Object none = viaGateway ? null : JsonNull.INSTANCE;
        State.Member m = State.session(r);
        if (m == null) {
            return Reply.err("Invalid UserID or Password", none);
        }
        BigDecimal amount = r.num("Amount");
        if (amount == null || amount.signum() <= 0) {
            return Reply.err("Invalid amount", none);
        }
        if (!m.minKyc) {
            return Reply.envelope("TUP", "Your KYC is pending. Upload your KYC documents to continue.", none);
        }
        if (!m.maxKyc && amount.compareTo(MIN_KYC_LIMIT) > 0) {
            return Reply.envelope("EPP", "Complete your full KYC to pay more than Rs " + MIN_KYC_LIMIT + " at a time.", none);
        }
        String[] op = byId(r.str("Operator"));
        String number = r.str("Number").trim();
        if (op == null || number.isEmpty()) {
            String msg = op == null ? "Recharge failed: invalid operator" : "Recharge failed: invalid number";
            return viaGateway ? Reply.err(msg, null) : Reply.ok(obj("Status", "1", "Message", msg));
        }
        State.Txn t;
        // the transaction shows in State with its fields, never without them
        synchronized (State.class) {
            if (viaGateway) {
                t = State.txn(m.mobile, "Recharge", amount, "Pending");
                fields(t, r, op, "RazorPay");
            } else if (State.debit(m.mobile, amount)) {
                t = State.txn(m.mobile, "Recharge", amount, "Success");
                fields(t, r, op, "Wallet");
            } else {
                return Reply.err("Insufficient balance: Rs " + State.balance(m.mobile), none);
            }
        }
        if (viaGateway) {
            return Reply.ok(arr(obj("NetAmount", amount.toPlainString(), "TransactionID", t.id)));
        }
        return Reply.ok(obj("Status", "0", "Message", op[1] + " payment of Rs " + amount.toPlainString() + " for "
                + number + " successful. Transaction ID " + t.id));
    }

    private static void fields(State.Txn t, Req r, String[] op, String route) {
        t.fields.put("Number", r.str("Number"));
        t.fields.put("Operator", op[0]);
        t.fields.put("OperatorName", op[1]);
        t.fields.put("ServiceTypeID", Integer.parseInt(op[3]));
        for (String k : new String[]{"Circle", "CANumber", "Account", "Cycle", "DueDate", "PromoCode"}) {
            t.fields.put(k, r.str(k));
        }
        t.fields.put("Route", route);
    }

    private static String pgStatus(Req r) {
        State.Member m = State.session(r);
        if (m == null) {
            return invalidSession();
        }
        State.Txn t = State.txnById(r.str("TransactionID"));
        if (t == null || !t.user.equals(m.mobile)) {
            return Reply.err("Transaction not found", null);
        }
        return Reply.ok(arr(obj("Status", t.status, "Message", "Transaction " + t.id + " of Rs " + t.amount + ": " + t.status)));
    }
}
