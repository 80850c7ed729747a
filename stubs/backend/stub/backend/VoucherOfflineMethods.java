/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import stub.backend.State.Member;
import stub.backend.State.Txn;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: gift vouchers and offline services.
 *
 * Gift vouchers: 115 digital brands, listed in the order of the categories the app's filter reads by
 * index (Entertainment 0-2, F&B 3-14, ... Wellness 109-114). A purchase is paid from the wallet, must lie
 * within the brand's minimum and maximum, and records a card (number, PIN, validity) on a "GiftVoucher"
 * transaction. Error replies carry both "status" and "Error Description" (the screens read one or the other).
 *
 * Offline services: three boxes the server defines: 1 a product box (TypeID 3), 2 a form box (TypeID 2)
 * with a text, an image and a tick box field, 3 a link box (TypeID 1). A purchase checks the box's fields,
 * that each image was uploaded, and the amount (the form box's own, or the product's price recomputed
 * from size, colour, quantity, discount and GST), takes it from the wallet and records a "Pending"
 * "OfflineBox" transaction. Histories: DateFrom/DateTo (d/M/yyyy), NoOfRecord is the page (10 a page).
 */
final class VoucherOfflineMethods {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d/M/yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final int PAGE = 10;
    static final String[] CATEGORIES = {"Entertainment", "F&B", "Fashion&Lifestyle", "Grocery", "Health&Beauty",
            "Jewellery", "Luxury", "Online Shopping", "Retail", "Subscription", "Travel&Leisure", "Wellness"};
    static final int[] BRANDS_PER_CATEGORY = {3, 12, 38, 2, 5, 21, 1, 6, 6, 2, 13, 6};
    static final BigDecimal MIN_VOUCHER = new BigDecimal("100"), MAX_VOUCHER = new BigDecimal("10000");

    static final String QTY_FIELDS = "[{\"Name\":\"Quantity\",\"Type\":\"Text\",\"DefaultValue\":\"1\",\"Min\":\"1\","
            + "\"Max\":\"2\",\"Mandatory\":true},{\"Name\":\"Mobile\",\"Type\":\"Text\",\"Min\":\"10\",\"Max\":\"10\","
            + "\"Mandatory\":true},{\"Name\":\"Address\",\"Type\":\"Text\",\"Min\":\"5\",\"Max\":\"200\",\"Mandatory\":true}]";
    static final String PRODUCTS = "[{\"Heading\":\"Cotton T-Shirt\",\"Amount\":\"500\",\"DisCount\":\"50\",\"Image\":\"tshirt.png\","
            + "\"CashBack\":\"20\",\"GST\":\"18\",\"Description\":\"<b>Cotton</b> round neck\",\"Specification\":\"Machine wash\","
            + "\"Background Color\":\"#FFFFFF\",\"SizeColorDetails\":[{\"Size\":\"M\",\"Color\":\"Red\",\"Price\":\"500\","
            + "\"DisCount\":\"50\",\"IsFlat\":true},{\"Size\":\"M\",\"Color\":\"Blue\",\"Price\":\"500\",\"DisCount\":\"50\","
            + "\"IsFlat\":true},{\"Size\":\"L\",\"Color\":\"Black\",\"Price\":\"600\",\"DisCount\":\"10\",\"IsFlat\":false}]},"
            + "{\"Heading\":\"Denim Jeans\",\"Amount\":\"1200\",\"DisCount\":\"200\",\"Image\":\"jeans.png\",\"CashBack\":null,"
            + "\"GST\":\"18\",\"Description\":\"Slim fit\",\"Specification\":\"Denim\",\"Background Color\":\"#FFFFFF\","
            + "\"SizeColorDetails\":[{\"Size\":\"32\",\"Color\":\"Blue\",\"Price\":\"1200\",\"DisCount\":\"200\",\"IsFlat\":true}]}]";
    static final String FORM_FIELDS = "[{\"Name\":\"Applicant Name\",\"Type\":\"Text\",\"Min\":\"3\",\"Max\":\"40\","
            + "\"Mandatory\":true},{\"Name\":\"Photo\",\"Type\":\"img\",\"Mandatory\":true},"
            + "{\"Name\":\"Urgent\",\"Type\":\"checkbox\",\"Mandatory\":false}]";
    /** ID, TypeID, Name, BoxProperty, RequestJSON. */
    static final String[][] BOXES = {
            {"1", "3", "Apparel Store", PRODUCTS, QTY_FIELDS},
            {"2", "2", "PAN Card Application", "[{\"Amount\":\"107\",\"Image\":\"pan.png\"}]", FORM_FIELDS},
            {"3", "1", "Insurance Portal", "[{\"Link\":\"www.insurance.example/buy\",\"Image\":\"insurance.png\"}]", "[]"},
    };

    /** Image references handed out by uploadpic. */
    static final Set<String> UPLOADS = new LinkedHashSet<>();

    private VoucherOfflineMethods() {
    }

    static void reset() {
        synchronized (State.class) {
            UPLOADS.clear();
        }
    }

    static void register() {
        reset();
        State.onReset(VoucherOfflineMethods::reset);

        // GiftVoucherActivity: statuscode "TXN" -> data[] {ServiceProvider, ProviderKey, ImageUrlHost, ImageUrlPath}.
        Backend.method("brand_voucher", r -> {
            if (State.session(r) == null) {
                return voucherErr("Invalid User");
            }
            if (!"DIGITALVOUCHER".equals(r.str("type"))) {
                return voucherErr("No vouchers of type " + r.str("type"));
            }
            JsonArray data = new JsonArray();
            for (int i = 0; i < brandCount(); i++) {
                data.add(obj("ServiceProvider", brandName(i), "ProviderKey", key(i), "ImageUrlHost", "https://images.example/",
                        "ImageUrlPath", "vouchers/" + key(i).toLowerCase() + ".png"));
            }
            return Reply.ok(data);
        });

        // GiftVoucherSecondActivity: data {CustomDenominations, MinCustomPrice, MaxCustomPrice, Name, ShortDescription}.
        Backend.method("product_detail", r -> {
            if (State.session(r) == null) {
                return voucherErr("Invalid User");
            }
            int i = brand(r.str("sp_key"));
            if (i < 0) {
                return voucherErr("Voucher not found");
            }
            return Reply.ok(obj("Name", brandName(i), "ShortDescription", "Digital gift card, valid for 12 months",
                    "CustomDenominations", "500,1000,2000", "MinCustomPrice", MIN_VOUCHER, "MaxCustomPrice", MAX_VOUCHER));
        });

        // The purchase: self "2" buys for the member, "1" sends it to a receiver (e-mail and mobile needed).
        Backend.method("transaction", r -> {
            Member m = State.session(r);
            if (m == null) {
                return voucherErr("Invalid User");
            }
            int i = brand(r.str("sp_key"));
            BigDecimal amount = r.num("amount");
            if (i < 0) {
                return voucherErr("Voucher not found");
            }
            if (amount == null || amount.compareTo(MIN_VOUCHER) < 0 || amount.compareTo(MAX_VOUCHER) > 0) {
                return voucherErr("Amount must be between " + MIN_VOUCHER + " and " + MAX_VOUCHER);
            }
            boolean gift = "1".equals(r.str("self"));
            if (gift && (!r.str("email").contains("@") || !r.str("mobile").matches("\\d{10}"))) {
                return voucherErr("Receiver e-mail and mobile are required");
            }
            if (!State.debit(m.mobile, amount)) {
                return voucherErr("Insufficient balance");
            }
            Txn t = State.txn(m.mobile, "GiftVoucher", amount, "Success");
            t.fields.put("Sp_key", key(i));
            t.fields.put("SenderName", gift ? r.str("nameSender") : m.name());
            t.fields.put("ReceiverName", gift ? r.str("nameReceiver") : m.name());
            t.fields.put("ReceiverEmail", gift ? r.str("email") : m.email);
            t.fields.put("ReceiverMobile", gift ? r.str("mobile") : m.mobile);
            t.fields.put("ReceiverGifMessage", r.str("gift_message"));
            t.fields.put("DeliveryMode", r.str("delivery_mode"));
            t.fields.put("cardnumber", "6001" + String.format("%012d", ThreadLocalRandom.current().nextLong(1_000_000_000_000L)));
            t.fields.put("pin", String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
            t.fields.put("valid_upto", t.date.toLocalDate().plusYears(1).format(DAY));
            return Reply.ok(brandName(i) + " voucher of Rs " + amount + " bought, Order ID " + t.id, arr());
        });

        // VoucherTransactionHistory: a bare array; [0].Status 0 -> rows, else "No Recored Found".
        Backend.method("getvouchertransactionsummarry", r -> history(r, "GiftVoucher", (t, o) -> {
            o.add("OrderId", Reply.tree(t.id));
            o.add("Amount", Reply.tree(t.amount.toPlainString()));
            o.add("TransactionDate", Reply.tree(t.date.format(STAMP)));
            o.add("StatusMessage", Reply.tree(t.status));
            o.add("cardamount", Reply.tree(t.amount.toPlainString()));
            t.fields.forEach((k, v) -> o.add(k, Reply.tree(String.valueOf(v))));
        }));

        // Offline_MainFragment: the boxes, as a bare array of {ID, TypeID, BoxProperty, RequestJSON, AddDate, Name}.
        Backend.method("getofflineservice", r -> {
            JsonArray out = new JsonArray();
            for (String[] b : BOXES) {
                out.add(obj("ID", Integer.parseInt(b[0]), "TypeID", Integer.parseInt(b[1]), "BoxProperty", b[3],
                        "RequestJSON", b[4], "AddDate", "01/01/2026", "Name", b[2]));
            }
            return Reply.json(out);
        });

        // DynamicBoxFragment: multipart Request + file "Image"; Message is the reference the purchase sends back.
        Backend.method("uploadpic", r -> {
            if (State.session(r) == null) {
                return offlineReply("1", "Invalid User");
            }
            Integer size = r.files.get("Image");
            if (size == null || size == 0) {
                return offlineReply("1", "Image not received");
            }
            synchronized (State.class) {
                String ref = "offline/" + r.str("UserID") + "_" + (UPLOADS.size() + 1) + ".png";
                UPLOADS.add(ref);
                return offlineReply("0", ref);
            }
        });

        // DynamicBoxFragment and ProductDetailFragment: {ID, Data:[{field: value, ..., Amount}]} -> {Status, Message}.
        Backend.method("purchaseservice", r -> {
            Member m = State.session(r);
            if (m == null) {
                return offlineReply("1", "Invalid User");
            }
            String[] box = null;
            for (String[] b : BOXES) {
                if (b[0].equals(r.str("ID"))) {
                    box = b;
                }
            }
            JsonElement data = r.json.get("Data");
            if (box == null || "1".equals(box[1]) || data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
                return offlineReply("1", "Service not available");
            }
            JsonObject d = data.getAsJsonArray().get(0).getAsJsonObject();
            for (JsonElement e : JsonParser.parseString(box[4]).getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                String name = f.get("Name").getAsString();
                String value = d.has(name) && !d.get(name).isJsonNull() ? d.get(name).getAsString().trim() : "";
                boolean mandatory = f.has("Mandatory") && f.get("Mandatory").getAsBoolean();
                String type = f.get("Type").getAsString();
                if (type.equalsIgnoreCase("Text") && mandatory && (value.length() < f.get("Min").getAsInt()
                        || value.length() > f.get("Max").getAsInt())) {
                    return offlineReply("1", "Enter " + name);
                }
                if (type.equalsIgnoreCase("img") && (mandatory || !value.isEmpty()) && !UPLOADS.contains(value)) {
                    return offlineReply("1", "Upload " + name);
                }
            }
            BigDecimal amount = d.has("Amount") ? new BigDecimal(d.get("Amount").getAsString()) : null;
            BigDecimal price = "2".equals(box[1])
                    ? new BigDecimal(JsonParser.parseString(box[3]).getAsJsonArray().get(0).getAsJsonObject().get("Amount").getAsString())
                    : productPrice(box, d);
            if (amount == null || price == null || amount.subtract(price).abs().compareTo(new BigDecimal("0.01")) > 0) {
                return offlineReply("1", "Amount does not match the price");
            }
            amount = price.setScale(2, RoundingMode.HALF_UP);
            if (!State.debit(m.mobile, amount)) {
                return offlineReply("1", "Insufficient balance");
            }
            Txn t = State.txn(m.mobile, "OfflineBox", amount, "Pending");
            t.fields.put("BoxID", Integer.parseInt(box[0]));
            t.fields.put("ClientID", m.memberId);
            t.fields.put("RequestData", d.toString());
            return offlineReply("0", "Request for " + box[2] + " received, Txn ID " + t.id);
        });

        // OfflineBoxedTransactionHistory: a bare array of GetOfflineBoxedHistoryResponseBean.
        Backend.method("virtualboxtransactionsummarry", r -> history(r, "OfflineBox", (t, o) -> {
            o.add("TransID", Reply.tree(t.id));
            o.add("Amount", Reply.tree(t.amount));
            o.add("AddDate", Reply.tree(t.date.format(STAMP)));
            t.fields.forEach((k, v) -> o.add(k, Reply.tree(v)));
        }));
    }

    /** The price of the product of a box with the size and colour of d, for d's quantity, as the app computes it. */
    private static BigDecimal productPrice(String[] box, JsonObject d) {
        int qty;
        try {
            qty = d.has("Quantity") ? Integer.parseInt(d.get("Quantity").getAsString().trim()) : 1;
        } catch (NumberFormatException e) {
            return null;
        }
        BigDecimal amount = d.has("Amount") ? new BigDecimal(d.get("Amount").getAsString()) : BigDecimal.ZERO;
        BigDecimal found = null;
        for (JsonElement p : JsonParser.parseString(box[3]).getAsJsonArray()) {
            JsonObject product = p.getAsJsonObject();
            BigDecimal gst = new BigDecimal(product.get("GST").getAsString());
            for (JsonElement s : product.getAsJsonArray("SizeColorDetails")) {
                JsonObject e = s.getAsJsonObject();
                if (!same(d, e, "Size") || !same(d, e, "Color")) {
                    continue;
                }
                BigDecimal line = new BigDecimal(e.get("Price").getAsString()).multiply(BigDecimal.valueOf(qty));
                BigDecimal discount = new BigDecimal(e.get("DisCount").getAsString());
                BigDecimal net = e.get("IsFlat").getAsBoolean() ? line.subtract(discount.multiply(BigDecimal.valueOf(qty)))
                        : line.subtract(line.multiply(discount).divide(BigDecimal.valueOf(100)));
                BigDecimal total = net.add(net.multiply(gst).divide(BigDecimal.valueOf(100)));
                // the size and colour may stand in more than one product: the one at the amount sent
                if (found == null || total.subtract(amount).abs().compareTo(found.subtract(amount).abs()) < 0) {
                    found = total;
                }
            }
        }
        return found;
    }

    /** A size or colour the request does not name matches any. */
    private static boolean same(JsonObject d, JsonObject entry, String key) {
        return !d.has(key) || d.get(key).getAsString().equalsIgnoreCase(entry.get(key).getAsString());
    }

    interface Row {
        void fill(Txn t, JsonObject o);
    }

    /** The member's transactions of a type between DateFrom and DateTo, page NoOfRecord; a bare array. */
    private static String history(Req r, String type, Row row) {
        Member m = State.session(r);
        if (m == null) {
            return Reply.json(arr(obj("Status", 1, "Error Description", "Invalid User")));
        }
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.str("DateFrom"), DAY);
            to = LocalDate.parse(r.str("DateTo"), DAY);
        } catch (RuntimeException e) {
            return Reply.json(arr(obj("Status", 1, "Error Description", "Invalid date")));
        }
        List<Txn> rows = new ArrayList<>();
        for (Txn t : State.txns(m.mobile)) {
            LocalDate day = t.date.toLocalDate();
            if (t.type.equals(type) && !day.isBefore(from) && !day.isAfter(to)) {
                rows.add(t);
            }
        }
        BigDecimal page = r.num("NoOfRecord");
        int start = (page == null ? 0 : page.intValue()) * PAGE;
        if (start >= rows.size()) {
            return Reply.json(arr(obj("Status", 1, "Error Description", "No Record Found")));
        }
        JsonArray out = new JsonArray();
        for (Txn t : rows.subList(start, Math.min(rows.size(), start + PAGE))) {
            JsonObject o = obj("Status", 0, "TransactionStatus", t.status);
            row.fill(t, o);
            out.add(o);
        }
        return Reply.json(out);
    }

    private static String voucherErr(String msg) {
        return Reply.json(obj("statuscode", "ERR", "status", msg, "Error Description", msg, "data", arr()));
    }

    private static String offlineReply(String status, String message) {
        return Reply.json(obj("Status", status, "Message", message));
    }

    private static int brandCount() {
        int n = 0;
        for (int c : BRANDS_PER_CATEGORY) {
            n += c;
        }
        return n;
    }

    /** "Luxury Voucher 1": the category of brand i and its number in it. */
    private static String brandName(int i) {
        int c = 0;
        while (i >= BRANDS_PER_CATEGORY[c]) {
            i -= BRANDS_PER_CATEGORY[c++];
        }
        return CATEGORIES[c] + " Voucher " + (i + 1);
    }

    private static String key(int i) {
        return String.format("GV%03d", i + 1);
    }

    /** The brand of a ProviderKey, or -1. */
    private static int brand(String key) {
        for (int i = 0; i < brandCount(); i++) {
            if (key(i).equals(key)) {
                return i;
            }
        }
        return -1;
    }
}
