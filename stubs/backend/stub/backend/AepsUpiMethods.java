/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are
 * the AEPS, MicroATM, settlement, PAN and UPI calls: BC (business correspondent) registration and
 * activation, the AEPS wallet and its settlement to the main wallet or the settlement bank, the
 * MicroATM reference ids and status check, the PAN outlet, the UPI outlet's KYC documents and its UPI
 * ID (generated once the member's mobile is verified by OTP).
 */
package stub.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;

import stub.backend.State.Member;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: AEPS, MicroATM, PAN, UPI. The retailer 9876500001 starts as a
 * registered BC (not yet activated), with an AEPS balance, a PAN outlet and a UPI outlet that still
 * needs three KYC documents and has no UPI ID yet; the other members must onboard first. Activation takes
 * {@link #ACTIVATION_CHARGE} from the main wallet.
 */
public final class AepsUpiMethods {
    static final BigDecimal ACTIVATION_CHARGE = new BigDecimal("100.00");
    static final String PAN = "[A-Z]{5}[0-9]{4}[A-Z]";
    private static final String[][] STATES = {{"1", "Rajasthan"}, {"2", "Gujarat"}};
    private static final String[][] DISTRICTS = {{"1", "101", "Jaipur"}, {"1", "102", "Ajmer"}, {"2", "201", "Surat"}};
    private static final String[][] BANKS = {{"1", "State Bank of India"}, {"2", "Punjab National Bank"},
            {"3", "HDFC Bank"}};
    private static final String[][] KYC_DOCS = {{"1", "PAN Card"}, {"2", "Aadhaar Card"}, {"3", "Shop Photo"}};

    static final class Bc {
        String id, mobile;
        boolean active;
        BigDecimal balance = BigDecimal.ZERO;
    }

    /** BCs by member mobile. */
    private static final Map<String, Bc> BCS = new LinkedHashMap<>();
    /** Settlement banks by member mobile: BankerMasterID, account, IFSC, branch, account type. */
    private static final Map<String, String[]> BANKS_OF = new LinkedHashMap<>();
    /** MicroATM reference ids handed out, with the BC id each belongs to. */
    private static final Map<String, String> REFS = new LinkedHashMap<>();
    /** UPI outlet's required documents (id, title) by member mobile. */
    private static final Map<String, List<String[]>> UPI_DOCS = new LinkedHashMap<>();
    /** UPI IDs generated, by member mobile; and the mobiles verified by OTP for one. */
    private static final Map<String, String> UPI_IDS = new LinkedHashMap<>();
    private static final Set<String> UPI_VERIFIED = new HashSet<>();
    private static int seq;

    private AepsUpiMethods() {
    }

    static {
        State.onReset(AepsUpiMethods::reset);
    }

    private static synchronized void reset() {
        BCS.clear();
        BANKS_OF.clear();
        REFS.clear();
        UPI_DOCS.clear();
        UPI_IDS.clear();
        UPI_VERIFIED.clear();
        seq = 0;
        Bc bc = newBc("9876500001");
        bc.balance = new BigDecimal("2500.00");
        List<String[]> docs = new ArrayList<>();
        for (String[] d : KYC_DOCS) {
            docs.add(d);
        }
        UPI_DOCS.put("9876500001", docs);
    }

    private static Bc newBc(String mobile) {
        Bc bc = new Bc();
        bc.id = "BC" + (50001 + seq++);
        bc.mobile = mobile;
        BCS.put(mobile, bc);
        return bc;
    }

    private static Bc bcById(String id) {
        for (Bc bc : BCS.values()) {
            if (bc.id.equals(id)) {
                return bc;
            }
        }
        return null;
    }

    /** For tests: the AEPS balance of a member's BC (null when not onboarded). */
    public static synchronized BigDecimal aepsBalance(String mobile) {
        Bc bc = BCS.get(mobile);
        return bc == null ? null : bc.balance;
    }

    /** For tests: whether the member's BC id is activated. */
    public static synchronized boolean activated(String mobile) {
        Bc bc = BCS.get(mobile);
        return bc != null && bc.active;
    }

    /** For tests: the account number of the member's settlement bank, or null. */
    public static synchronized String bankAccount(String mobile) {
        String[] b = BANKS_OF.get(mobile);
        return b == null ? null : b[1];
    }

    static void register() {
        reset();
        // checkbcid: HomeFragment (Retrofit, GetCheckBcIDResponseBean) and the settlement screen (Volley,
        // GetCheckBcIDAEPSResponseBEan) read the same BC record.
        Backend.method("checkbcid", r -> {
            synchronized (AepsUpiMethods.class) {
                Member m = State.session(r);
                if (m == null) {
                    return Reply.err("Invalid UserID or Password", null);
                }
                Bc bc = BCS.get(m.mobile);
                if (bc == null) {
                    return Reply.err("BCRegistration not found, kindly onboard first", null);
                }
                return Reply.ok(arr(bcDetails(bc, m)));
            }
        });
        Backend.method("GetStateForAEPS2Registration", r -> {
            JsonArray out = arr();
            if (State.session(r) != null) {
                for (String[] s : STATES) {
                    out.add(obj("stateid", Integer.parseInt(s[0]), "statename", s[1]));
                }
            }
            return Reply.json(out);
        });
        Backend.method("GetDistrictForAEPS2", r -> {
            JsonArray out = arr();
            if (State.session(r) != null) {
                for (String[] d : DISTRICTS) {
                    if (d[0].equals(r.str("StateID"))) {
                        out.add(obj("districtid", Integer.parseInt(d[1]), "districtname", d[2]));
                    }
                }
            }
            return Reply.json(out);
        });
        Backend.method("AEPS2OnboardRegistration", AepsUpiMethods::onboard);
        // The AEPS merchant API (AppController.domainAEPS / domainDmt3Cyrus) and the MicroATM one
        // (domainMicroATM) take plain form fields; MethodName is one of them.
        Backend.path("/api/Api_AEPS2.aspx", AepsUpiMethods::merchantApi);
        Backend.path("/api/Api_MicroATM.aspx", AepsUpiMethods::merchantApi);
        Backend.path("/api/matm.aspx", AepsUpiMethods::matm);
        Backend.method("getbcdetailsmicroatm", r -> {
            synchronized (AepsUpiMethods.class) {
                Member m = State.session(r);
                if (m == null) {
                    return Reply.err("Invalid UserID or Password", null);
                }
                Bc bc = BCS.get(m.mobile);
                if (bc == null) {
                    return Reply.err("BCRegistration not found, kindly onboard first", null);
                }
                // data[0] is the BC record as JSON text
                return Reply.ok(arr(bcDetails(bc, m).toString()));
            }
        });
        Backend.method("getaeps2balance", r -> {
            synchronized (AepsUpiMethods.class) {
                Member m = State.session(r);
                if (m == null) {
                    return Reply.err("Invalid UserID or Password", null);
                }
                Bc bc = BCS.get(m.mobile);
                if (bc == null) {
                    return Reply.ok(arr(obj("Status", "1", "Error Description", "BC not registered")));
                }
                return Reply.ok(arr(obj("Status", "0", "Balance", bc.balance.toPlainString())));
            }
        });
        Backend.method("aeps2settlement", AepsUpiMethods::settle);
        Backend.method("getmembersbank", r -> {
            synchronized (AepsUpiMethods.class) {
                Member m = State.session(r);
                if (m == null) {
                    return Reply.err("Invalid UserID or Password", null);
                }
                String[] b = BANKS_OF.get(m.mobile);
                if (b == null) {
                    return Reply.err("No bank added", null);
                }
                return Reply.ok(arr(obj("BankerMasterID", Integer.parseInt(b[0]), "BankName", bankName(b[0]),
                        "AccountNumber", b[1], "IFSCCode", b[2], "BankBranch", b[3], "AccountType", b[4],
                        "AccountHolderName", m.name(), "Status", "Approved")));
            }
        });
        Backend.method("getallbank", r -> {
            if (State.session(r) == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray out = arr();
            for (String[] b : BANKS) {
                out.add(obj("BankerMasterID", Integer.parseInt(b[0]), "BankerMasterName", b[1], "IsActive", true));
            }
            return Reply.ok(out);
        });
        Backend.method("sendotpforaddbank", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            State.sendOtp(m.mobile);
            return Reply.ok(arr(obj("Message", "OTP sent to your registered mobile")));
        });
        Backend.method("addbankforaeps2settelment", AepsUpiMethods::addBank);
        Backend.method("GetPancardInfo", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            return Reply.ok(obj("OutletID", "9876500001".equals(m.mobile) ? "PAN1001" : "", "TokenAmount", 107,
                    "PancardOperatorID", 90, "Narration", "PAN token", "terms", "<b>One token per PAN application.</b>",
                    "HowToApply", "/pan/how-to-apply.html", "Instructions", "/pan/instructions.html",
                    "UTIPortalLoginURL", "https://payportal.example/uti-login"));
        });
        Backend.path("/api/UPI.aspx", AepsUpiMethods::upi);
    }

    private static com.google.gson.JsonObject bcDetails(Bc bc, Member m) {
        return obj("Status", 0, "BCRegistrationId", bc.id, "SaltKey", "salt-" + bc.id, "SecretKey", "secret-" + bc.id,
                "Email", m.email, "Mobile", m.mobile, "CPId", "CP" + bc.id.substring(2));
    }

    private static String bankName(String id) {
        for (String[] b : BANKS) {
            if (b[0].equals(id)) {
                return b[1];
            }
        }
        return null;
    }

    private static synchronized String onboard(Req r) {
        Member m = State.session(r);
        if (m == null) {
            return Reply.err("Invalid UserID or Password", null);
        }
        if (BCS.containsKey(m.mobile)) {
            return Reply.err("You are already registered for AEPS", null);
        }
        boolean district = false;
        for (String[] d : DISTRICTS) {
            district |= d[0].equals(r.str("StateID")) && d[1].equals(r.str("CityID"));
        }
        if (!district) {
            return Reply.err("Invalid State or District", null);
        }
        if (!r.str("PanNo").toUpperCase().matches(PAN)) {
            return Reply.err("Invalid PAN Number", null);
        }
        if (!r.str("PinCode").matches("[1-9][0-9]{5}")) {
            return Reply.err("Invalid PIN Code", null);
        }
        for (String k : new String[]{"DOB", "Address", "ShopName", "TypeOfShop", "Qualification", "AreaPopulation",
                "TypeOfLocation"}) {
            if (r.str(k).trim().isEmpty()) {
                return Reply.err(k + " is required", null);
            }
        }
        Bc bc = newBc(m.mobile);
        return Reply.ok("AEPS onboarding done, your BC id is " + bc.id, null);
    }

    /**
     * bcidcheckviaMobile / bcidcheck, deductcharges_Mobile / deductcharges, validateuser; as with getreferenceid
     * and checkstatus, data is text even in an error reply (the beans read it as a String).
     */
    private static synchronized String merchantApi(Req r) {
        String method = r.param("MethodName");
        if (r.param("MerchantID") == null || r.param("MerchantID").isEmpty() || r.param("MerchantKey") == null
                || r.param("MerchantKey").isEmpty()) {
            return Reply.err("Invalid Merchant", "");
        }
        if ("validateuser".equals(method)) {
            return Reply.ok("Valid merchant", "");
        }
        Bc bc = bcById(r.param("BCRegistrationId"));
        if (method == null || bc == null) {
            return Reply.err(bc == null ? "Invalid BCRegistrationId" : "Unknown method", "");
        }
        switch (method) {
            case "bcidcheckviaMobile":
            case "bcidcheck":
                return Reply.ok(bc.active ? "1" : "0");
            case "deductcharges_Mobile":
            case "deductcharges":
                if (bc.active) {
                    return Reply.ok("000");
                }
                if (!State.debit(bc.mobile, ACTIVATION_CHARGE)) {
                    return Reply.err("Insufficient balance for the activation charge", "");
                }
                State.txn(bc.mobile, "AEPS Activation", ACTIVATION_CHARGE, "Success");
                bc.active = true;
                return Reply.ok("Activation charge deducted", "000");
            default:
                return Reply.err("Unknown method " + method, "");
        }
    }

    /** getreferenceid and checkstatus (AppController.domainMicroATMRefID / domainMicroATMTXN). */
    private static synchronized String matm(Req r) {
        String method = r.param("MethodName");
        if (r.param("MemberID") == null || r.param("MemberID").isEmpty()) {
            return Reply.err("Invalid Member", "");
        }
        if ("getreferenceid".equals(method)) {
            Bc bc = bcById(r.param("BCID"));
            if (bc == null || !bc.active) {
                return Reply.err("BC id is not active", "");
            }
            String ref = "MATM" + (700001 + seq++);
            REFS.put(ref, bc.id);
            return Reply.ok(ref);
        }
        if ("checkstatus".equals(method)) {
            if (!REFS.containsKey(r.param("RefId"))) {
                return Reply.err("No transaction found for RefId " + r.param("RefId"), "");
            }
            // no card transaction reaches this stand-in, so a known reference stays pending
            return Reply.ok("Pending", arr(obj("RefId", r.param("RefId"), "TxnType", r.param("TxnType"),
                    "status", "pending")));
        }
        return Reply.err("Unknown method " + method, "");
    }

    private static synchronized String settle(Req r) {
        Member m = State.session(r);
        if (m == null) {
            return Reply.err("Invalid UserID or Password", null);
        }
        Bc bc = BCS.get(m.mobile);
        if (bc == null || !bc.id.equals(r.str("BC_Id"))) {
            return Reply.err("Invalid BC id", null);
        }
        BigDecimal amount = r.num("Amount");
        if (amount == null || amount.signum() <= 0) {
            return Reply.err("Invalid Amount", null);
        }
        if (amount.compareTo(bc.balance) > 0) {
            return Reply.err("Insufficient AEPS balance", null);
        }
        String type = r.str("SettlementType");
        if ("1".equals(type) && !BANKS_OF.containsKey(m.mobile)) {
            return Reply.err("Add a settlement bank first", null);
        }
        if (!"0".equals(type) && !"1".equals(type)) {
            return Reply.err("Invalid SettlementType", null);
        }
        bc.balance = bc.balance.subtract(amount);
        if ("0".equals(type)) {
            State.credit(m.mobile, amount);
        }
        State.txn(m.mobile, "0".equals(type) ? "AEPS Settlement to Wallet" : "AEPS Settlement to Bank", amount,
                "Success");
        return Reply.ok(arr(obj("Message", obj("Result", "Success", "Amount", amount.toPlainString()))));
    }

    private static synchronized String addBank(Req r) {
        Member m = State.session(r);
        if (m == null) {
            return Reply.err("Invalid UserID or Password", null);
        }
        if (!State.checkOtp(m.mobile, r.str("OTP"))) {
            return Reply.err("Invalid OTP", null);
        }
        if (bankName(r.str("BankID")) == null) {
            return Reply.err("Invalid Bank", null);
        }
        if (!r.str("IFSC").matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return Reply.err("Invalid IFSC", null);
        }
        if (!r.str("Account").matches("[0-9]{9,18}")) {
            return Reply.err("Invalid Account Number", null);
        }
        boolean edit = BANKS_OF.containsKey(m.mobile);
        BANKS_OF.put(m.mobile, new String[]{r.str("BankID"), r.str("Account"), r.str("IFSC"), r.str("Branch"),
                r.str("AccountType")});
        return Reply.ok(arr(obj("Message", edit ? "Bank updated successfully" : "Bank added successfully")));
    }

    /**
     * CHECKUPI, GETKYCDOC, UPLOADKYCDOC, VERIFYMOBILE, GENERATEUPI (AppController.domainUPI). CHECKUPI
     * sends an OTP to the member's mobile while the outlet has no UPI ID.
     */
    private static synchronized String upi(Req r) {
        String method = String.valueOf(r.methodName());
        // GetKYCDocResponseBean reads data as an object, so GETKYCDOC's refusals carry an empty one
        Object none = method.equals("GETKYCDOC") ? obj() : null;
        Member m = State.session(r);
        if (m == null) {
            return Reply.err("Invalid UserID or Password", none);
        }
        List<String[]> docs = UPI_DOCS.get(m.mobile);
        if (docs == null) {
            return Reply.err("UPI outlet not found", none);
        }
        String outlet = "UPI" + m.memberId;
        // the member's PAN, made from the member: a person's (P), the surname's and name's initials, the id's digits
        String pan = ("ZRXP" + m.lastName.charAt(0) + m.memberId.substring(2) + m.firstName.charAt(0)).toUpperCase();
        String upiId = UPI_IDS.get(m.mobile);
        if (method.equals("CHECKUPI")) {
            if (upiId == null) {
                State.sendOtp(m.mobile);
            }
            return Reply.ok(arr(obj("ID", 1, "MSRNO", 1, "OutLetID", outlet, "Pan", pan,
                    "UPIID", upiId == null ? "" : upiId, "UPIName", upiId == null ? "" : m.name(),
                    "kyc_status", docs.isEmpty() ? 1 : 0, "outlet_status", 1, "MobileNo", m.mobile)));
        }
        if (!outlet.equals(r.str("Outletid")) || !pan.equals(r.str("PanNo"))) {
            return Reply.err("Invalid PAN or Outlet id", none);
        }
        if (method.equals("VERIFYMOBILE")) {
            if (!State.checkOtp(m.mobile, r.str("OTP"))) {
                return Reply.err("Invalid OTP", null);
            }
            UPI_VERIFIED.add(m.mobile);
            return Reply.ok("Mobile verified", null);
        }
        if (method.equals("GENERATEUPI")) {
            if (upiId == null && !UPI_VERIFIED.contains(m.mobile)) {
                return Reply.err("Verify the mobile first", null);
            }
            UPI_IDS.putIfAbsent(m.mobile, m.mobile + "@zensaria");
            return Reply.ok(arr(obj("UPIID", UPI_IDS.get(m.mobile), "UPIName", m.name())));
        }
        if (method.equals("GETKYCDOC")) {
            JsonArray required = arr();
            for (String[] d : docs) {
                required.add(arr(d[0], d[1]));
            }
            return Reply.ok(obj("REQUIRED", required));
        }
        if (method.equals("UPLOADKYCDOC")) {
            Integer size = r.files.get("Document");
            if (size == null || size == 0) {
                return Reply.err("Document image is missing", null);
            }
            if (!docs.removeIf(d -> d[0].equals(r.str("DocID")))) {
                return Reply.err("Document not required", null);
            }
            return Reply.ok("Document uploaded", null);
        }
        return Reply.err("Unknown method " + method, null);
    }
}
