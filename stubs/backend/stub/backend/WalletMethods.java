/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * calls of one area; register them with Backend.method / Backend.path, keep state in State.
 */
package stub.backend;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stub.backend.State.Member;
import stub.backend.State.Txn;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: wallet, account, history and KYC: PIN and mobile change, profile, the
 * three KYC levels, wallet-to-wallet transfer, add money (gateway unpaid), fund requests, ledger,
 * recharge history, disputes, referral points. Transfers need minimum KYC ("TUP") and full KYC ("EPP").
 * Recharge history lists the transactions that carry a "Number" field (recharges and bills record it).
 */
final class WalletMethods {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d/M/yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final List<String> BANKS = Arrays.asList("State Bank of India", "HDFC Bank", "ICICI Bank");
    static final List<String> PAY_MODES = Arrays.asList("Cash", "Cheque", "Demand Draft", "Net Banking", "Online");
    static final BigDecimal PG_LIMIT = new BigDecimal("100000");
    static final int REFERRAL_POINTS = 50;
    static final int MIN_REDEEM = 100;
    static final int PAGE = 10;
    static final String PAN = "[A-Z]{5}[0-9]{4}[A-Z]";

    /** Mobile change waiting for its OTP: member mobile to new mobile. */
    static final Map<String, String> NEW_MOBILE = new LinkedHashMap<>();
    static final Map<String, BigDecimal> PG_USED = new LinkedHashMap<>();
    static final Map<String, Integer> POINTS = new LinkedHashMap<>();
    static final Map<String, String> PICTURES = new LinkedHashMap<>();
    static final Set<String> KYC_DOCS = new LinkedHashSet<>();
    static final Set<String> GUIDS = new LinkedHashSet<>();
    /** Aadhaar tokens given by /v2/get-jwt: token to Aadhaar number. */
    static final Map<String, String> TOKENS = new LinkedHashMap<>();
    static final List<Map<String, Object>> FUND_REQUESTS = new ArrayList<>();
    static final List<Map<String, Object>> DISPUTES = new ArrayList<>();

    private WalletMethods() {
    }

    static void reset() {
        synchronized (State.class) {
            NEW_MOBILE.clear();
            PG_USED.clear();
            POINTS.clear();
            POINTS.put("9876500001", 500);
            PICTURES.clear();
            KYC_DOCS.clear();
            GUIDS.clear();
            TOKENS.clear();
            FUND_REQUESTS.clear();
            DISPUTES.clear();
        }
    }

    static void register() {
        reset();
        State.onReset(WalletMethods::reset);

        // ChangePin -> GetChangePinResponseBean: data[0].Message, else status.
        Backend.method("ChangeMyPIN", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            if (!m.pin.equals(r.str("OldPIN"))) {
                return Reply.err("Old PIN is wrong", null);
            }
            if (!r.str("NewPIN").matches("\\d{4}")) {
                return Reply.err("PIN must be 4 digits", null);
            }
            m.pin = r.str("NewPIN");
            return Reply.ok(arr(obj("Status", 0, "Message", "PIN changed successfully")));
        });

        // ChangeMobileActivity, step 1 (through getChangeMyPassword): an OTP goes to the new mobile.
        Backend.method("ChangeMobile", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            String to = r.str("NewMobile").trim();
            if (!to.matches("\\d{10}")) {
                return Reply.err("Invalid Mobile Number", null);
            }
            if (State.member(to) != null) {
                return Reply.err("Mobile number already registered", null);
            }
            synchronized (State.class) {
                NEW_MOBILE.put(m.mobile, to);
            }
            State.sendOtp(to);
            return Reply.ok(arr(obj("Status", 0, "Message", "OTP sent to +91 " + to)));
        });

        // Step 2: the OTP moves the member, its balance and its login to the new mobile.
        Backend.method("VerifyChangeMobile", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            String to = r.str("NewMobile").trim();
            synchronized (State.class) {
                if (!to.equals(NEW_MOBILE.get(m.mobile))) {
                    return Reply.err("Please request an OTP first", null);
                }
                if (!State.checkOtp(to, r.str("OTP").trim())) {
                    return Reply.err("Invalid OTP", null);
                }
                NEW_MOBILE.remove(m.mobile);
                String old = m.mobile;
                BigDecimal balance = State.balance(old);
                State.debit(old, balance);
                Member moved = State.newMember(to, m.password, m.pin, m.firstName, m.lastName, m.email, m.memberId,
                        m.memberTypeId, m.packageId, m.appType, m.minKyc, m.maxKyc, m.parent);
                moved.address = m.address;
                moved.dob = m.dob;
                moved.referral = m.referral;
                moved.devices.addAll(m.devices);
                State.add(moved, balance.toPlainString());
                m.active = false;
            }
            return Reply.ok("Mobile number changed successfully", arr(obj("Status", 0,
                    "Message", "Mobile number changed successfully")));
        });

        // ProfileSetting -> GetProfileUpdateResponeBean: data[0]{Message, FirstName, LastName, Email,
        // Address, DateOfBirth, Picture}. Names stay as they are after full KYC.
        Backend.method("ChangeProfileSetting", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            if (r.str("FirstName").trim().isEmpty()) {
                return Reply.err("Please enter your first name", null);
            }
            if (!m.maxKyc) {
                m.firstName = r.str("FirstName").trim();
                m.lastName = r.str("LastName").trim();
            }
            m.email = r.str("Email").trim();
            m.address = r.str("Address").trim();
            m.dob = r.str("DateofBirth").trim();
            synchronized (State.class) {
                if (!r.str("Base64").trim().isEmpty()) {
                    PICTURES.put(m.mobile, m.memberId + ".png");
                }
                return Reply.ok(arr(obj("Status", 0, "Message", "Profile updated successfully",
                        "FirstName", m.firstName, "LastName", m.lastName, "Email", m.email, "Address", m.address,
                        "DateOfBirth", m.dob, "Picture", PICTURES.getOrDefault(m.mobile, ""))));
            }
        });

        // NewKYCUploadActivity (through getRegitstration) -> GetRegistrationResponseBean; status is shown.
        Backend.method("MinimumKYC", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            String type = r.str("IDType");
            String number = r.str("IDNumber").trim();
            if (!Arrays.asList("Voter ID", "Driving Licence", "PanCard").contains(type)) {
                return Reply.err("Select Document Type", null);
            }
            if (number.isEmpty() || type.equals("PanCard") && !number.matches(PAN)) {
                return Reply.err("Invalid " + type + " Number", null);
            }
            if (type.equals("Driving Licence") && r.str("DOB").trim().isEmpty()) {
                return Reply.err("Date of birth is required for a Driving Licence", null);
            }
            m.minKyc = true;
            return Reply.ok("Minimum KYC completed successfully", arr(obj("Status", 0,
                    "Message", "Minimum KYC completed successfully")));
        });

        // HomeFragment's GetKYC -> GetCheckKYCResponseBean: data[0].Status 0 when the documents are in.
        Backend.method("GetKYC", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            boolean done;
            synchronized (State.class) {
                done = m.maxKyc || KYC_DOCS.contains(m.mobile);
            }
            return Reply.ok(arr(obj("Status", done ? 0 : 1, "Message", done ? "KYC Completed" : "KYC Not Completed")));
        });

        // UploadActivity: multipart Request + DeviceID + the three documents.
        Backend.method("UploadKYC", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            for (String doc : new String[]{"IDProof", "AddressProof", "Photo"}) {
                if (r.files.getOrDefault(doc, 0) == 0) {
                    return Reply.err("Please upload all three documents", null);
                }
            }
            synchronized (State.class) {
                KYC_DOCS.add(m.mobile);
            }
            return Reply.ok("KYC documents uploaded successfully", null);
        });

        // The Aadhaar service's token (getAadharToken): JSON body {aadhaarNo, consent}, header x-karza-key.
        Backend.path("/v2/get-jwt", r -> {
            String aadhaar = r.str("aadhaarNo").trim();
            if (r.headers.getOrDefault("x-karza-key", "").isEmpty() || !aadhaar.matches("\\d{12}")
                    || !r.str("consent").equals("Y")) {
                return Reply.json(obj("statusCode", 102, "token", null));
            }
            String token = UUID.randomUUID().toString();
            synchronized (State.class) {
                TOKENS.put(token, aadhaar);
            }
            return Reply.json(obj("statusCode", 101, "token", token));
        });

        // NewMAXKYCUploadActivity (getUploadMaxKYC): the Aadhaar token and a PAN give full KYC.
        Backend.method("MaxKYC", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            synchronized (State.class) {
                if (!r.str("AadharNumber").trim().equals(TOKENS.get(r.str("Token")))) {
                    return Reply.err("Aadhaar Number not verified", null);
                }
            }
            if (!r.str("PANNumber").trim().matches(PAN)) {
                return Reply.err("Invalid PAN Number", null);
            }
            m.minKyc = true;
            m.maxKyc = true;
            return Reply.ok("Full KYC completed successfully", null);
        });

        // FundTransferActivity -> GetFundTransferResponseBean: data[0]{Status, Message}. Member type 6
        // sends to any member, the others to their downline only.
        Backend.method("WalletToWalletTransfer", r -> transfer(r, false));
        Backend.method("TransferFundDownline", r -> transfer(r, true));

        // AddMoneyInWallet: the gateway limit left, and the add-money order (paid through the gateway,
        // whose stand-in answers unpaid, so the wallet is not credited here).
        Backend.method("GetPGRemainingLimit", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            return Reply.ok(arr(obj("RemainingLimit", remaining(m).toPlainString())));
        });
        Backend.method("AddMoneyINWallet", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            if (!m.minKyc) {
                return Reply.envelope("TUP", "Please complete your minimum KYC first", null);
            }
            BigDecimal amount = r.num("Amount");
            if (amount == null || amount.signum() <= 0) {
                return Reply.err("Invalid Amount", null);
            }
            synchronized (State.class) {
                if (amount.compareTo(remaining(m)) > 0) {
                    return Reply.err("Amount exceeds your remaining limit", null);
                }
                PG_USED.merge(m.mobile, amount, BigDecimal::add);
            }
            Txn t = State.txn(m.mobile, "Add Money", amount, "Pending");
            t.fields.put("Narration", "Add money via " + r.str("PGName"));
            return Reply.ok(arr(obj("NetAmount", amount.toPlainString(), "TransactionID", t.id)));
        });

        // AddFundRequest: the banks, then a request to the admin, listed by AddFundRequestHistory.
        Backend.method("GetBankNames", r -> {
            if (State.session(r) == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray a = new JsonArray();
            for (int i = 0; i < BANKS.size(); i++) {
                a.add(obj("BankerMasterID", i + 1, "BankerMasterName", BANKS.get(i)));
            }
            return Reply.ok(a);
        });
        Backend.method("AddFundRequest", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            if (!m.minKyc) {
                return Reply.envelope("TUP", "Please complete your minimum KYC first", null);
            }
            BigDecimal amount = r.num("Amount");
            if (!BANKS.contains(r.str("FromBankName")) || !BANKS.contains(r.str("ToBankName"))
                    || !PAY_MODES.contains(r.str("PaymentMode"))) {
                return Reply.err("Invalid bank or payment mode", null);
            }
            if (amount == null || amount.signum() <= 0) {
                return Reply.err("Invalid Amount", null);
            }
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("user", m.mobile);
            q.put("Amount", amount.toPlainString());
            for (String k : new String[]{"ChequeDate", "ChequeOrDDNumber", "FromBankName", "PaymentMode", "PaymentProof",
                    "Remark", "ToBankName"}) {
                q.put(k, r.str(k));
            }
            q.put("DateTime", LocalDateTime.now().format(STAMP));
            q.put("RequestStatus", "Pending");
            synchronized (State.class) {
                FUND_REQUESTS.add(0, q);
            }
            return Reply.ok(arr(obj("Status", 0, "Message", "Fund request of Rs " + amount.toPlainString() + " sent")));
        });
        Backend.method("GetFundRequestHistory", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            return list(mine(FUND_REQUESTS, m));
        });

        // TransactionHistory -> GetTransactionHistoryResponseBean (the member's ledger, newest first).
        Backend.method("GetTransactionSummarry", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray a = new JsonArray();
            int sr = 0;
            for (Txn t : page(r, m)) {
                a.add(obj("Status", "Success".equalsIgnoreCase(t.status) ? 0 : 1, "Message", t.status, "SrNo", ++sr,
                        "TransactionID", t.id, "TransactionType", t.type,
                        "Narration", String.valueOf(t.fields.getOrDefault("Narration", "")),
                        "Amount", t.amount.toPlainString(), "Balance", String.valueOf(t.fields.get("Balance")),
                        "DateTime", t.date.format(STAMP)));
            }
            return a.size() == 0 ? Reply.err("No record found", null) : Reply.ok(a);
        });

        // RechargeHistory -> GetRechargeHistoryResponseBean.DataDTO: the member's recharges and bills.
        Backend.method("GetRechargeSummarry", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray a = new JsonArray();
            for (Txn t : page(r, m)) {
                if (t.fields.containsKey("Number")) {
                    Map<String, Object> f = t.fields;
                    a.add(obj("TransID", t.id, "APITransID", f.getOrDefault("APITransID", ""),
                            "Amount", t.amount.toPlainString(), "Number", f.get("Number"),
                            "OperatorName", f.getOrDefault("OperatorName", ""), "CircleName", f.getOrDefault("CircleName", ""),
                            "RechargeStatus", t.status, "DateTime", t.date.format(STAMP),
                            "OperatorReference", f.getOrDefault("OperatorReference", ""),
                            "ServiceTypeID", f.get("ServiceTypeID")));
                }
            }
            return a.size() == 0 ? Reply.err("No record found", null) : Reply.ok(a);
        });

        // RaiseDisputeActivity and RaiseDisputeSummary: a dispute on one of the member's transactions.
        Backend.method("RaiseDispute", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            String id = r.str("TransactionID").trim();
            Txn t = State.txnById(id);
            if (t == null || !t.user.equals(m.mobile)) {
                return Reply.err("Invalid Transaction ID", null);
            }
            if (r.str("Comment").trim().isEmpty()) {
                return Reply.err("Please enter a comment", null);
            }
            synchronized (State.class) {
                for (Map<String, Object> d : DISPUTES) {
                    if (d.get("TransactionID").equals(id)) {
                        return Reply.err("Dispute already raised for " + id, null);
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("user", m.mobile);
                d.put("TransactionID", id);
                d.put("DateTime", LocalDateTime.now().format(STAMP));
                d.put("Remark", null);
                d.put("Message", r.str("Comment").trim());
                d.put("DisputeStatus", "Open");
                DISPUTES.add(0, d);
            }
            return Reply.ok(arr(obj("Status", 0, "Message", "Dispute raised for " + id)));
        });
        Backend.method("MyDisputeSummarry", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : mine(DISPUTES, m)) {
                if (between(r, LocalDateTime.parse((String) d.get("DateTime"), STAMP).toLocalDate())) {
                    rows.add(d);
                }
            }
            return list(slice(rows, r));
        });

        // ShareEarn, RedeemPointRequest, RefferalHistory: points for members who signed up with the
        // member's code (its MemberID), plus points given before.
        Backend.method("GetReferralDetails", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            int points = points(m);
            return Reply.ok(arr(obj("Status", 0, "Message", "Success", "JoiningPoints", REFERRAL_POINTS,
                    "RefferalPoints", REFERRAL_POINTS, "MinimumRedeemPoint", MIN_REDEEM, "RefferalCode", m.memberId,
                    "RedeemPoints", points, "PointsInRupee", 1, "MaxReferal", 10, "MyRemainingPoints", points,
                    "ReferralMessage", "Refer a friend and earn " + REFERRAL_POINTS + " points",
                    "ShareMessage", "Join " + State.COMPANY_NAME + " with my referral code " + m.memberId)));
        });
        Backend.method("RedeemPointRequest", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            BigDecimal asked = r.num("RedeemPoints");
            int n = asked == null ? 0 : asked.intValue();
            String refused = n < MIN_REDEEM ? "Minimum redeem points is " + MIN_REDEEM
                    : n > points(m) ? "You have only " + points(m) + " points" : null;
            if (refused != null) {
                return Reply.ok(refused, arr(obj("Status", 1, "Message", refused)));
            }
            synchronized (State.class) {
                POINTS.merge(m.mobile, -n, Integer::sum);
            }
            return Reply.ok(arr(obj("Status", 0, "Message", "Redeem request of " + n + " points submitted")));
        });
        Backend.method("GetRefferalHistory", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray a = new JsonArray();
            for (Member x : slice(referred(m), r)) {
                a.add(obj("DateTime", "", "ReferredEmail", x.email, "ReferredMobile", x.mobile,
                        "RefferalPoints", String.valueOf(REFERRAL_POINTS)));
            }
            return a.size() == 0 ? Reply.err("No record found", null) : Reply.ok(a);
        });
    }

    private static String transfer(Req r, boolean downlineOnly) {
        Member m = State.session(r);
        if (m == null) {
            return Reply.err("Invalid UserID or Password", null);
        }
        if (!m.minKyc) {
            return Reply.envelope("TUP", "Please complete your minimum KYC first", null);
        }
        if (!m.maxKyc) {
            return Reply.envelope("EPP", "Please complete your full KYC first", null);
        }
        if (!m.pin.equals(r.str("TransactionPassword"))) {
            return Reply.err("Invalid Transaction Password", null);
        }
        Member to = State.member(r.str("ToMobileNumber"));
        if (to == null || !to.active || to == m) {
            return Reply.err("Invalid beneficiary mobile number", null);
        }
        if (downlineOnly && !m.mobile.equals(to.parent)) {
            return Reply.err("Member is not in your downline", null);
        }
        BigDecimal amount = r.num("Amount");
        if (amount == null || amount.signum() <= 0) {
            return Reply.err("Invalid Amount", null);
        }
        synchronized (State.class) {
            if (!GUIDS.add(r.str("GUID"))) {
                return Reply.err("Duplicate transaction", null);
            }
            if (!State.debit(m.mobile, amount)) {
                return Reply.err("Insufficient balance", null);
            }
            State.credit(to.mobile, amount);
            Txn out = State.txn(m.mobile, "Fund Transfer", amount, "Success");
            out.fields.put("Narration", "To " + to.mobile + ": " + r.str("Narration"));
            Txn in = State.txn(to.mobile, "Fund Received", amount, "Success");
            in.fields.put("Narration", "From " + m.mobile + ": " + r.str("Narration"));
        }
        return Reply.ok(arr(obj("Status", 0, "Message", "Rs " + amount.toPlainString() + " transferred to " + to.name())));
    }

    private static BigDecimal remaining(Member m) {
        synchronized (State.class) {
            return PG_LIMIT.subtract(PG_USED.getOrDefault(m.mobile, BigDecimal.ZERO));
        }
    }

    /** The member's transactions between DateFrom and DateTo (d/M/yyyy, both days included), one page. */
    private static List<Txn> page(Req r, Member m) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(r.str("DateFrom").trim(), DAY);
            to = LocalDate.parse(r.str("DateTo").trim(), DAY);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
        List<Txn> all = new ArrayList<>();
        for (Txn t : State.txns(m.mobile)) {
            LocalDate d = t.date.toLocalDate();
            if (!d.isBefore(from) && !d.isAfter(to)) {
                all.add(t);
            }
        }
        return slice(all, r);
    }

    /** True when the day lies between DateFrom and DateTo (d/M/yyyy, both days included); false for a bad date. */
    private static boolean between(Req r, LocalDate d) {
        try {
            return !d.isBefore(LocalDate.parse(r.str("DateFrom").trim(), DAY))
                    && !d.isAfter(LocalDate.parse(r.str("DateTo").trim(), DAY));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** One page of rows: NoOfRecord is the page, 0 (first load) and 1 both meaning the first one. */
    static <T> List<T> slice(List<T> all, Req r) {
        BigDecimal no = r.num("NoOfRecord");
        int start = Math.max((no == null ? 0 : no.intValue()) - 1, 0) * PAGE;
        return start >= all.size() ? new ArrayList<>() : all.subList(start, Math.min(start + PAGE, all.size()));
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> rows, Member m) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (State.class) {
            for (Map<String, Object> row : rows) {
                if (m.mobile.equals(row.get("user"))) {
                    Map<String, Object> copy = new LinkedHashMap<>(row);
                    copy.remove("user");
                    out.add(copy);
                }
            }
        }
        return out;
    }

    private static String list(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? Reply.err("No record found", null) : Reply.ok(rows);
    }

    private static List<Member> referred(Member m) {
        List<Member> out = new ArrayList<>();
        for (Member x : State.members()) {
            if (x != m && (m.memberId.equals(x.referral) || m.mobile.equals(x.referral))) {
                out.add(x);
            }
        }
        return out;
    }

    private static int points(Member m) {
        synchronized (State.class) {
            return POINTS.getOrDefault(m.mobile, 0) + REFERRAL_POINTS * referred(m).size();
        }
    }
}
