/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.State.Member;
import stub.backend.State.Txn;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: shop.
 *
 * The native shop (shop-backend.example, /api/AndroidShoppingService.aspx): three categories, five
 * sub-categories and seven products (three of them "latest"). Its login (checkvalid) takes a member's
 * UserID (mobile) and password; every later call resends them as username/password. Each member keeps
 * delivery addresses (the retailer has one at first); states and cities are a small fixed list. The
 * shop wallet is the member's wallet: an order costs the sum of (AfterDiscount + ShippingPrice) x
 * Quantity as the server prices its products, is refused past the balance, and is recorded as a
 * "Shopping" transaction that getpastorder lists.
 *
 * The member shop page (shopservice.example): GetLoginDetails takes a MemberID and password and answers a
 * JSON array; ShoppingDefault.aspx serves the web shop's page for that member.
 */
final class ShopMethods {
    static final String HOST = "shop-backend.example";
    static final String PAGE_HOST = "shopservice.example";
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    /** CategoryID, Title. */
    static final String[][] CATEGORIES = {{"1", "Electronics"}, {"2", "Fashion"}, {"3", "Home & Kitchen"}};
    /** SubCategoryId, CategoryID, Title, Description. */
    static final String[][] SUB_CATEGORIES = {
            {"11", "1", "Mobiles", "<b>Smart</b> phones"}, {"12", "1", "Audio", "Earbuds and headphones"},
            {"21", "2", "Men's Wear", "Shirts and trousers"}, {"22", "2", "Women's Wear", "Kurtis and sarees"},
            {"31", "3", "Cookware", "Pans and pots"}};
    /** ProductID, SubCategoryId, title, Price, Discount %, ShippingPrice, size, colour, latest, seller. */
    static final String[][] PRODUCTS = {
            {"101", "12", "Bluetooth Earbuds", "2000", "25", "50", "Free", "Black", "1", "Sound Hub"},
            {"102", "12", "Wired Headphones", "800", "25", "40", "Free", "White", "0", "Sound Hub"},
            {"103", "11", "Smartphone Z", "15000", "10", "0", "6.5 inch", "Blue", "0", "Mobile World"},
            {"201", "21", "Cotton Shirt", "1000", "30", "50", "L", "Blue", "1", "Style Mart"},
            {"202", "22", "Printed Kurti", "900", "20", "40", "M", "Red", "0", "Style Mart"},
            {"301", "31", "Non-stick Pan", "1200", "25", "60", "24 cm", "Black", "1", "Home Needs"},
            {"302", "31", "Pressure Cooker", "2500", "20", "80", "5 L", "Silver", "0", "Home Needs"}};
    /** StateID, StateName, then CityID, CityName pairs. */
    static final String[][] STATES = {
            {"1", "Rajasthan", "101", "Jaipur", "102", "Udaipur"},
            {"2", "Maharashtra", "201", "Mumbai", "202", "Pune"},
            {"3", "Delhi", "301", "New Delhi"}};

    /** Delivery addresses by member mobile. */
    static final Map<String, List<JsonObject>> ADDRESSES = new LinkedHashMap<>();
    static int addressSeq;

    private ShopMethods() {
    }

    static void reset() {
        synchronized (State.class) {
            ADDRESSES.clear();
            addressSeq = 1;
            address("9876500001", obj("AddressID", addressSeq++, "FirstName", "Ravi", "LastName", "Kumar",
                    "Email", "ravi@example.com", "Mobile", "9876500001", "Address", "12 Market Road",
                    "Landmark", "Near City Mall", "CityID", 101, "CityName", "Jaipur", "StateID", 1,
                    "StateName", "Rajasthan", "ZIP", "302001"));
        }
    }

    static void register() {
        reset();
        State.onReset(ShopMethods::reset);

        // ShoppingMainFragment: the category grid.
        shop("getcategories", r -> {
            JsonArray data = new JsonArray();
            for (String[] c : CATEGORIES) {
                data.add(obj("CategoryID", Integer.parseInt(c[0]), "Title", c[1],
                        "ImageURL", "https://images.example/shop/category" + c[0] + ".png"));
            }
            return Reply.ok(data);
        });

        // CategoryListFragment: the sub-categories of CategoryId.
        shop("getsubcategories", r -> {
            JsonArray data = new JsonArray();
            for (String[] s : SUB_CATEGORIES) {
                if (s[1].equals(r.str("CategoryId"))) {
                    data.add(obj("SubCategoryId", Integer.parseInt(s[0]), "CategoryID", Integer.parseInt(s[1]),
                            "Title", s[2], "Description", s[3], "Code", "SC" + s[0], "Status", 1,
                            "ImageURL", "https://images.example/shop/sub" + s[0] + ".png"));
                }
            }
            return data.size() == 0 ? Reply.err("No Sub Category Found", null) : Reply.ok(data);
        });

        // ShoppingMainFragment's row of latest products; ProductListActivity's products of one sub-category.
        shop("getlatestproduct", r -> {
            JsonArray data = new JsonArray();
            for (String[] p : PRODUCTS) {
                if (p[8].equals("1")) {
                    data.add(product(p));
                }
            }
            return Reply.ok(data);
        });
        shop("fetchbysubcategoryid", r -> {
            JsonArray data = new JsonArray();
            for (String[] p : PRODUCTS) {
                if (p[1].equals(r.str("Subcategoryid"))) {
                    data.add(product(p));
                }
            }
            return data.size() == 0 ? Reply.err("No Product Found", null) : Reply.ok(data);
        });

        // ProductDetailActivity: data[0] is the product.
        shop("getproductdetails", r -> {
            String[] p = product(r.str("pid"));
            return p == null ? Reply.err("Product not found", null) : Reply.ok(arr(product(p)));
        });

        // LoginShoppingFragment: TXN with one row for a member's UserID (mobile) and password.
        shop("checkvalid", r -> {
            Member m = member(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            return Reply.ok("Login Successful", arr(obj("UserID", m.mobile, "MemberID", m.memberId,
                    "Name", m.name(), "Mobile", m.mobile, "Email", m.email)));
        });

        // AddEditAddressFragment: the states, then the cities of the picked state.
        shop("fetchstate", r -> {
            JsonArray data = new JsonArray();
            for (String[] s : STATES) {
                data.add(obj("StateID", Integer.parseInt(s[0]), "StateName", s[1], "CountryID", 1,
                        "CountryName", "India", "IsActive", true, "IsDelete", false));
            }
            return Reply.ok(data);
        });
        shop("fetchcity", r -> {
            String[] s = state(r.str("stateId"));
            if (s == null) {
                return Reply.err("Invalid State", null);
            }
            JsonArray data = new JsonArray();
            for (int i = 2; i + 1 < s.length; i += 2) {
                data.add(obj("CityID", Integer.parseInt(s[i]), "CityName", s[i + 1]));
            }
            return Reply.ok(data);
        });

        // AddressActivity: the member's delivery addresses (possibly none).
        shop("fetchaddress", r -> {
            Member m = member(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray data = new JsonArray();
            synchronized (State.class) {
                addresses(m).forEach(data::add);
            }
            return Reply.ok(data);
        });

        // AddEditAddressFragment's save: TXN with one row ({AddressID}) when the address is kept.
        shop("addaddress", r -> saveAddress(r, false));
        shop("editaddress", r -> saveAddress(r, true));

        // AddressActivity: the shop wallet, which is the member's wallet.
        shop("getswalletbalance", r -> {
            Member m = member(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            return Reply.ok(arr(obj("Balance", State.balance(m.mobile))));
        });

        // AddressActivity: Products [{ProductID, Quantity}] to AddressID, priced here, paid from the wallet.
        shop("submitorder", r -> {
            Member m = member(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonObject address = null;
            synchronized (State.class) {
                for (JsonObject a : addresses(m)) {
                    if (a.get("AddressID").getAsString().equals(r.str("AddressID"))) {
                        address = a;
                    }
                }
            }
            if (address == null) {
                return Reply.err("Select a delivery address", null);
            }
            JsonElement items = r.json.get("Products");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
                return Reply.err("Your cart is empty", null);
            }
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal afterDiscount = BigDecimal.ZERO;
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                String[] p = product(item.has("ProductID") ? item.get("ProductID").getAsString() : "");
                int qty = item.has("Quantity") ? item.get("Quantity").getAsInt() : 0;
                if (p == null || qty < 1) {
                    return Reply.err("Invalid product in the cart", null);
                }
                BigDecimal q = BigDecimal.valueOf(qty);
                afterDiscount = afterDiscount.add(afterDiscount(p).multiply(q));
                total = total.add(afterDiscount(p).add(new BigDecimal(p[5])).multiply(q));
            }
            if (!State.debit(m.mobile, total)) {
                return Reply.err("Insufficient wallet balance", null);
            }
            Txn t = State.txn(m.mobile, "Shopping", total, "Success");
            t.fields.put("InvoiceNo", 5000 + State.txns(null).size());
            t.fields.put("TotalAfterDiscount", afterDiscount);
            t.fields.put("AddressID", address.get("AddressID").getAsInt());
            t.fields.put("Products", items.toString());
            return Reply.ok("Order placed successfully", arr(obj("TransactionID", t.id,
                    "InvoiceNo", t.fields.get("InvoiceNo"), "TotalPay", total)));
        });

        // OrderListActivity: the member's orders, newest first.
        shop("getpastorder", r -> {
            Member m = member(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray data = new JsonArray();
            for (Txn t : State.txns(m.mobile)) {
                if (t.type.equals("Shopping")) {
                    data.add(obj("CustomerID", Integer.parseInt(m.memberId.replaceAll("\\D", "")),
                            "TransactionID", t.id, "OrderStatus", t.status, "InvoiceNo", t.fields.get("InvoiceNo"),
                            "TotalAfterDiscount", t.fields.get("TotalAfterDiscount"), "TotalPay", t.amount,
                            "ADDDate", t.date.format(STAMP)));
                }
            }
            return data.size() == 0 ? Reply.err("No Order Found", null) : Reply.ok(data);
        });

        // MainFragment.ShoppingFragment: [0].Status "0" with the member, or "1" with "Error Description".
        Backend.method(PAGE_HOST, "GetLoginDetails", r -> {
            Member m = byMemberId(r.str("UserID"), r.str("Password"));
            if (m == null) {
                return Reply.json(arr(obj("Status", "1", "Error Description", "Invalid MemberID or Password")));
            }
            return Reply.json(arr(obj("Status", "0", "Name", m.name(), "Mobile", m.mobile, "MemberID", m.memberId,
                    "Email", m.email)));
        });

        // The web shop the member's page opens: ShoppingDefault.aspx?UserId=...&Password=...
        Backend.path(PAGE_HOST + "/ShoppingDefault.aspx", r -> {
            r.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            Member m = byMemberId(r.str("UserId"), r.str("Password"));
            StringBuilder page = new StringBuilder("<html><head><title>" + State.COMPANY_NAME
                    + " Shop</title></head><body><h1>" + State.COMPANY_NAME + " Shop</h1>");
            if (m == null) {
                page.append("<p>Please log in with your Member ID.</p>");
            } else {
                page.append("<p>Welcome, ").append(m.name()).append(" (").append(m.memberId).append(")</p><ul>");
                for (String[] p : PRODUCTS) {
                    page.append("<li>").append(p[2]).append(" - Rs ").append(afterDiscount(p)).append("</li>");
                }
                page.append("</ul>");
            }
            return page.append("</body></html>").toString();
        });
    }

    private static void shop(String methodName, Backend.Handler h) {
        Backend.method(HOST, methodName, h);
    }

    /** The active member whose UserID (mobile) and password the shop request carries as username/password. */
    private static Member member(Req r) {
        Member m = State.member(r.str("username"));
        return m != null && m.active && m.password.equals(r.str("password")) ? m : null;
    }

    private static Member byMemberId(String memberId, String password) {
        for (Member m : State.members()) {
            if (m.active && m.memberId.equalsIgnoreCase(memberId.trim()) && m.password.equals(password)) {
                return m;
            }
        }
        return null;
    }

    private static String[] product(String id) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(id.trim())) {
                return p;
            }
        }
        return null;
    }

    private static BigDecimal afterDiscount(String[] p) {
        BigDecimal price = new BigDecimal(p[3]);
        return price.multiply(BigDecimal.valueOf(100 - Integer.parseInt(p[4]))).divide(BigDecimal.valueOf(100));
    }

    /** A product in the shape of GetLatestProductResponseBean and GetProductDetailsResponseBean. */
    private static JsonObject product(String[] p) {
        String sub = p[1];
        return obj("ProductID", Integer.parseInt(p[0]), "ProductTitle", p[2], "SubCategoryID", Integer.parseInt(sub),
                "CategoryID", Integer.parseInt(sub.substring(0, 1)), "Price", Integer.parseInt(p[3]),
                "Discount", Integer.parseInt(p[4]), "AfterDiscount", afterDiscount(p),
                "ShippingPrice", Integer.parseInt(p[5]), "ProductSize", p[6], "ProductColor", p[7],
                "IsLatest", p[8].equals("1"), "SellerName", p[9], "EstimatedDays", "5", "COD", !p[0].equals("103"),
                "ReturnPolicy", "Easy", "PolicyReturnDay", 7, "Stock", 25,
                "Description", "<b>" + p[2] + "</b> from " + p[9],
                "ImageURL", "https://images.example/shop/product" + p[0] + ".png");
    }

    private static String[] state(String id) {
        for (String[] s : STATES) {
            if (s[0].equals(id.trim())) {
                return s;
            }
        }
        return null;
    }

    private static List<JsonObject> addresses(Member m) {
        return ADDRESSES.computeIfAbsent(m.mobile, k -> new ArrayList<>());
    }

    private static void address(String mobile, JsonObject a) {
        ADDRESSES.computeIfAbsent(mobile, k -> new ArrayList<>()).add(a);
    }

    /** addaddress / editaddress: every field but the PIN is needed, the city must be of the state. */
    private static String saveAddress(Req r, boolean edit) {
        Member m = member(r);
        if (m == null) {
            return Reply.err("Invalid UserID or Password", null);
        }
        for (String key : new String[]{"FName", "LName", "Address", "Email", "LandMark"}) {
            if (r.str(key).trim().isEmpty()) {
                return Reply.err(key + " is required", null);
            }
        }
        if (!r.str("Mobile").matches("\\d{10}")) {
            return Reply.err("Invalid Mobile Number", null);
        }
        String[] s = state(r.str("StateId"));
        String cityName = null;
        for (int i = 2; s != null && i + 1 < s.length; i += 2) {
            if (s[i].equals(r.str("CityId"))) {
                cityName = s[i + 1];
            }
        }
        if (cityName == null) {
            return Reply.err("Invalid State or City", null);
        }
        synchronized (State.class) {
            JsonObject a = null;
            if (edit) {
                for (JsonObject old : addresses(m)) {
                    if (old.get("AddressID").getAsString().equals(r.str("AddressID"))) {
                        a = old;
                    }
                }
                if (a == null) {
                    return Reply.err("Address not found", null);
                }
            } else {
                a = obj("AddressID", addressSeq++);
                addresses(m).add(a);
            }
            a.addProperty("FirstName", r.str("FName").trim());
            a.addProperty("LastName", r.str("LName").trim());
            a.addProperty("Email", r.str("Email").trim());
            a.addProperty("Mobile", r.str("Mobile"));
            a.addProperty("Address", r.str("Address").trim());
            a.addProperty("Landmark", r.str("LandMark").trim());
            a.addProperty("CityID", Integer.parseInt(r.str("CityId")));
            a.addProperty("CityName", cityName);
            a.addProperty("StateID", Integer.parseInt(s[0]));
            a.addProperty("StateName", s[1]);
            a.addProperty("ZIP", r.str("ZipCode").trim());
            return Reply.ok(edit ? "Address updated successfully" : "Address added successfully",
                    arr(obj("AddressID", a.get("AddressID").getAsInt())));
        }
    }
}
