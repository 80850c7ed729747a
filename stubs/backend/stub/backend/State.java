/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. This is its
 * shared in-memory state: members, wallet balances, transactions and the OTPs it "sends".
 */
package stub.backend;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Shared state of the core; every area reads members and wallets here and appends to the transaction
 * list. UserID is the member's mobile (the app logs in with it).
 *
 * Initial state (restored by {@link #reset()}):
 * <pre>
 *  role         mobile      password    PIN   name         ApplicationType MemberTypeID MemberID  balance   KYC min/max
 *  retailer     9876500001  retail@123  1234  Ravi Kumar   B2B             6            ZR1001    5000.00   yes/yes
 *  customer     9876500002  cust@123    4321  Asha Verma   B2C             6            ZR1002    1000.00   yes/no
 *  distributor  9876500003  dist@123    1111  Dev Sharma   B2B             5            ZR1000   20000.00   yes/yes
 * </pre>
 * The retailer is in the distributor's downline (parent). No device is verified at first: the first
 * login from a device is answered DeviceMatchOrNot 1 and an OTP is sent, readable with {@link #otp}.
 */
public final class State {
    public static final String COMPANY_NAME = "ZensaRia";
    public static final String COMPANY_LOGO = "https://images.example/company/logo.png";
    public static final String COMPANY_WEBSITE = "https://backend-one.example";
    public static final String COMPANY_COPYRIGHT = "&copy; ZensaRia. All rights reserved.";
    /** The company's project type, answered for a mobile that is not a member yet. */
    public static final String PROJECT_TYPE = "B2B2C";

    /** A member of the service. */
    public static final class Member {
        public String mobile;
        public String password;
        /** Transaction PIN. */
        public String pin;
        public String firstName;
        public String lastName;
        public String email;
        public String address = "";
        public String dob = "";
        public String memberId;
        public int memberTypeId;
        public int packageId;
        /** "B2B" or "B2C": answered as ApplicationType and ProjectType. */
        public String appType;
        public boolean active = true;
        public boolean minKyc;
        public boolean maxKyc;
        /** Mobile of the upline member, or null. */
        public String parent;
        public String referral = "";
        public final Set<String> devices = new LinkedHashSet<>();
        /** Given at login, sent back in the Access-Token header. */
        public String token;

        public String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    /** One transaction of any area. */
    public static final class Txn {
        public final String id;
        public final String user;
        public final String type;
        public final BigDecimal amount;
        public String status;
        public final LocalDateTime date = LocalDateTime.now();
        /** Free-form fields of the area (number, operator, narration, balance after, ...). */
        public final Map<String, Object> fields = new LinkedHashMap<>();

        Txn(String id, String user, String type, BigDecimal amount, String status) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.amount = amount;
            this.status = status;
        }
    }

    private static final Map<String, Member> MEMBERS = new LinkedHashMap<>();
    private static final Map<String, BigDecimal> BALANCES = new LinkedHashMap<>();
    private static final List<Txn> TXNS = new ArrayList<>();
    private static final Map<String, String> OTPS = new LinkedHashMap<>();
    private static final Map<String, String> SMS = new LinkedHashMap<>();
    /** Signups waiting for their OTP, by mobile. */
    static final Map<String, Member> PENDING = new LinkedHashMap<>();
    private static final List<Runnable> RESETS = new ArrayList<>();
    private static int seq;

    static {
        reset();
    }

    private State() {
    }

    /** Restores the initial state, then runs every area's reset hook. */
    public static void reset() {
        List<Runnable> hooks;
        synchronized (State.class) {
            MEMBERS.clear();
            BALANCES.clear();
            TXNS.clear();
            OTPS.clear();
            SMS.clear();
            PENDING.clear();
            seq = 0;
            add(newMember("9876500003", "dist@123", "1111", "Dev", "Sharma", "dev@example.com", "ZR1000", 5, 1, "B2B",
                    true, true, null), "20000.00");
            add(newMember("9876500001", "retail@123", "1234", "Ravi", "Kumar", "ravi@example.com", "ZR1001", 6, 1, "B2B",
                    true, true, "9876500003"), "5000.00");
            add(newMember("9876500002", "cust@123", "4321", "Asha", "Verma", "asha@example.com", "ZR1002", 6, 2, "B2C",
                    true, false, null), "1000.00");
            hooks = new ArrayList<>(RESETS);
        }
        hooks.forEach(Runnable::run);
    }

    /** An area with its own state registers here how to restore it; run by every reset. */
    public static synchronized void onReset(Runnable hook) {
        RESETS.add(hook);
    }

    static Member newMember(String mobile, String password, String pin, String first, String last, String email,
                         String memberId, int typeId, int packageId, String appType, boolean minKyc, boolean maxKyc,
                         String parent) {
        Member m = new Member();
        m.mobile = mobile;
        m.password = password;
        m.pin = pin;
        m.firstName = first;
        m.lastName = last;
        m.email = email;
        m.memberId = memberId;
        m.memberTypeId = typeId;
        m.packageId = packageId;
        m.appType = appType;
        m.minKyc = minKyc;
        m.maxKyc = maxKyc;
        m.parent = parent;
        m.address = "12 Market Road, Jaipur";
        m.dob = "01/01/1990";
        return m;
    }

    /** Adds a member with an opening balance. */
    public static synchronized void add(Member m, String balance) {
        MEMBERS.put(m.mobile, m);
        BALANCES.put(m.mobile, new BigDecimal(balance));
    }

    /** The member with this mobile (UserID), or null. */
    public static synchronized Member member(String mobile) {
        return mobile == null ? null : MEMBERS.get(mobile.trim());
    }

    public static synchronized List<Member> members() {
        return new ArrayList<>(MEMBERS.values());
    }

    /** The member whose UserID and Password the request carries, if active; null for an invalid session. */
    public static synchronized Member session(Req r) {
        Member m = member(r.str("UserID"));
        return m != null && m.active && m.password.equals(r.str("Password")) ? m : null;
    }

    public static synchronized BigDecimal balance(String userId) {
        return BALANCES.getOrDefault(userId, BigDecimal.ZERO);
    }

    /** Takes amount from the wallet; refuses (false, nothing changed) a negative amount or one past the balance. */
    public static synchronized boolean debit(String userId, BigDecimal amount) {
        BigDecimal b = balance(userId);
        if (amount == null || amount.signum() < 0 || amount.compareTo(b) > 0) {
            return false;
        }
        BALANCES.put(userId, b.subtract(amount));
        return true;
    }

    public static synchronized void credit(String userId, BigDecimal amount) {
        BALANCES.put(userId, balance(userId).add(amount));
    }

    /** Appends a transaction (id "TX" + a number) and returns it so the area can add its fields. */
    public static synchronized Txn txn(String userId, String type, BigDecimal amount, String status) {
        Txn t = new Txn("TX" + (100001 + seq++), userId, type, amount, status);
        t.fields.put("Balance", balance(userId));
        TXNS.add(t);
        return t;
    }

    /** The transactions of one user (null: all), newest first. */
    public static synchronized List<Txn> txns(String userId) {
        List<Txn> out = new ArrayList<>();
        for (int i = TXNS.size() - 1; i >= 0; i--) {
            if (userId == null || userId.equals(TXNS.get(i).user)) {
                out.add(TXNS.get(i));
            }
        }
        return out;
    }

    public static synchronized Txn txnById(String id) {
        for (Txn t : TXNS) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** "Sends" a new six-digit OTP to a mobile (or e-mail) and returns it. */
    public static synchronized String sendOtp(String to) {
        String otp = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
        OTPS.put(to, otp);
        SMS.put(to, "Your OTP is " + otp);
        return otp;
    }

    /** True when otp is the last one sent to that mobile; a right OTP is used up. */
    public static synchronized boolean checkOtp(String to, String otp) {
        if (otp != null && !otp.isEmpty() && otp.equals(OTPS.get(to))) {
            OTPS.remove(to);
            return true;
        }
        return false;
    }

    /** For tests: the last OTP sent to a mobile (or e-mail) and not used yet, or null. */
    public static synchronized String otp(String to) {
        return OTPS.get(to);
    }

    /** "Sends" a text message to a mobile. */
    public static synchronized void sms(String to, String text) {
        SMS.put(to, text);
    }

    /** For tests: the last message sent to a mobile, or null. */
    public static synchronized String lastSms(String to) {
        return SMS.get(to);
    }

    /** A new member ID for a signup. */
    static synchronized String nextMemberId() {
        return "ZR" + (1000 + MEMBERS.size());
    }
}
