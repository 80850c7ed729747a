/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are
 * the money transfer calls: DMR (remitters, beneficiaries with OTP, surcharge, transfers from the
 * wallet within the remitter's limit, transfer list) and DMT New (customer lookup, KYC, history).
 */
package stub.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;

import stub.backend.State.Member;
import stub.backend.State.Txn;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/**
 * Area: money transfer, DMT. A remitter is known by mobile to every member
 * (DMT New looks up the same remitters as "customers"); OTPs go to the remitter's mobile
 * (State.otp). Each remitter may send {@link #LIMIT} in all; a transfer takes amount + surcharge off
 * the member's wallet.
 */
public final class DmtMethods {
    static final BigDecimal LIMIT = new BigDecimal("25000");
    /** Surcharge slabs: up to (inclusive) amount, flat surcharge. */
    private static final int[][] SLABS = {{1000, 10}, {5000, 25}, {25000, 50}};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    static final class Remitter {
        String id, mobile, name, surname, pincode, aadhar = "", pan = "";
        boolean verified;
        BigDecimal used = BigDecimal.ZERO;
        final Map<String, Bene> benes = new LinkedHashMap<>();
    }

    static final class Bene {
        String id, name, mobile, account, ifsc;
        boolean active;
    }

    private static final Map<String, Remitter> REMITTERS = new LinkedHashMap<>();
    private static int seq;

    private DmtMethods() {
    }

    static synchronized Remitter remitter(String mobile) {
        return REMITTERS.get(mobile);
    }

    /** For tests: a verified remitter, with one active beneficiary when an account is given. */
    public static synchronized void addRemitter(String mobile, String name, String account) {
        Remitter rm = new Remitter();
        rm.id = String.valueOf(1001 + seq++);
        rm.mobile = mobile;
        rm.name = name;
        rm.surname = "";
        rm.pincode = "302001";
        rm.verified = true;
        REMITTERS.put(mobile, rm);
        if (account != null) {
            Bene b = new Bene();
            b.id = String.valueOf(2001 + seq++);
            b.name = "Ashok Gupta";
            b.mobile = "9000000009";
            b.account = account;
            b.ifsc = "SBIN0001234";
            b.active = true;
            rm.benes.put(b.id, b);
        }
    }

    private static synchronized Remitter remitterById(String id) {
        for (Remitter rm : REMITTERS.values()) {
            if (rm.id.equals(id)) {
                return rm;
            }
        }
        return null;
    }

    private static Bene bene(Req r, Remitter rm) {
        return rm == null ? null : rm.benes.get(r.str("BeneficiaryID"));
    }

    static BigDecimal surcharge(BigDecimal amount) {
        for (int[] slab : SLABS) {
            if (amount.compareTo(BigDecimal.valueOf(slab[0])) <= 0) {
                return BigDecimal.valueOf(slab[1]);
            }
        }
        return BigDecimal.valueOf(SLABS[SLABS.length - 1][1]);
    }

    /** The reply for a request whose session is invalid or whose member lacks KYC; null when fine. */
    private static String refuse(Member m) {
        if (m == null) {
            return Reply.err("Invalid UserID or Password", obj());
        }
        if (!m.minKyc) {
            return Reply.envelope("TUP", "Please upload your KYC to use money transfer", obj());
        }
        return m.maxKyc ? null : Reply.envelope("EPP", "Please complete your full KYC to use money transfer", obj());
    }

    static void register() {
        State.onReset(() -> {
            synchronized (DmtMethods.class) {
                REMITTERS.clear();
                seq = 0;
            }
        });

        // RemitterRegistration -> GetRemitterRegistrationResponseBean: data.remitter{id, is_verified};
        // an unverified remitter gets an OTP.
        Backend.method("remitterregistration_new", r -> {
            if (State.session(r) == null) {
                return Reply.err("Invalid UserID or Password", obj());
            }
            String mobile = r.str("Mobile").trim();
            if (!mobile.matches("\\d{10}")) {
                return Reply.err("Invalid Mobile Number", obj());
            }
            if (!r.str("Pincode").matches("\\d{6}")) {
                return Reply.err("Invalid Pincode", obj());
            }
            Remitter rm;
            synchronized (DmtMethods.class) {
                rm = REMITTERS.get(mobile);
                if (rm == null) {
                    rm = new Remitter();
                    rm.id = String.valueOf(1001 + seq++);
                    rm.mobile = mobile;
                    REMITTERS.put(mobile, rm);
                }
                if (!rm.verified) {
                    rm.name = r.str("Name").trim();
                    rm.surname = r.str("Surname").trim();
                    rm.pincode = r.str("Pincode");
                }
            }
            if (!rm.verified) {
                State.sendOtp(mobile);
            }
            return Reply.ok(rm.verified ? "Remitter already registered" : "OTP sent to +91 " + mobile,
                    obj("remitter", obj("id", rm.id, "is_verified", rm.verified ? 1 : 0)));
        });

        // RegistrationVerify ("Remitter") -> statuscode/status.
        Backend.method("RemitterRegistration_Validate", r -> {
            Remitter rm = remitterById(r.str("RemitterID"));
            if (rm == null) {
                return Reply.err("Remitter not found", null);
            }
            if (!State.checkOtp(rm.mobile, r.str("OTP").trim())) {
                return Reply.err("Invalid OTP", null);
            }
            rm.verified = true;
            return Reply.ok("Remitter verified successfully", null);
        });

        // DMRLogin, RemitterRegistration, RegistrationVerify, BeneficiaryFragment ->
        // GetRemitterDetailResponseBean: data{remitter, beneficiary[]}; RNF for an unknown or unverified one.
        Backend.method("RemitterDetails", r -> {
            String refused = refuse(State.session(r));
            if (refused != null) {
                return refused;
            }
            Remitter rm = remitter(r.str("Mobile").trim());
            if (rm == null || !rm.verified) {
                return Reply.envelope("RNF", "Remitter not registered, please register", obj());
            }
            JsonArray benes = new JsonArray();
            for (Bene b : rm.benes.values()) {
                if (b.active) {
                    benes.add(obj("id", b.id, "name", b.name, "mobile", b.mobile, "account", b.account, "ifsc", b.ifsc));
                }
            }
            return Reply.ok(obj("remitter", obj("id", rm.id, "name", (rm.name + " " + rm.surname).trim(),
                    "mobile", rm.mobile, "pincode", rm.pincode, "is_verified", 1,
                    "remaininglimit", LIMIT.subtract(rm.used).toPlainString()), "beneficiary", benes));
        });

        // RemitterFragment -> GetSurchargeResponseBean: data[{id, startval, endval, surcharge}], id "0" the header.
        Backend.method("GetSurcharge", r -> {
            JsonArray rows = arr(obj("id", "0", "startval", "From", "endval", "To", "surcharge", "Surcharge"));
            int from = 1;
            for (int i = 0; i < SLABS.length; i++) {
                rows.add(obj("id", String.valueOf(i + 1), "startval", String.valueOf(from),
                        "endval", String.valueOf(SLABS[i][0]), "surcharge", String.valueOf(SLABS[i][1])));
                from = SLABS[i][0] + 1;
            }
            return Reply.ok(rows);
        });

        // BeneficiaryFragment -> GetBeneficiaryRegistrationResponseBean: data.beneficiary.id; OTP to the remitter.
        Backend.method("BeneficiaryRegistration", r -> {
            Remitter rm = remitterById(r.str("RemitterID"));
            if (State.session(r) == null || rm == null || !rm.verified) {
                return Reply.err("Invalid remitter", obj());
            }
            String account = r.str("Account").trim();
            if (!account.matches("\\d{9,18}")) {
                return Reply.err("Invalid Account Number", obj());
            }
            if (!r.str("IFSC").matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                return Reply.err("Invalid IFSC Code", obj());
            }
            Bene b = new Bene();
            synchronized (DmtMethods.class) {
                for (Bene o : rm.benes.values()) {
                    if (o.active && o.account.equals(account)) {
                        return Reply.err("Beneficiary already added", obj());
                    }
                }
                b.id = String.valueOf(2001 + seq++);
                b.name = r.str("Name").trim();
                b.mobile = r.str("Mobile").trim();
                b.account = account;
                b.ifsc = r.str("IFSC");
                rm.benes.put(b.id, b);
            }
            State.sendOtp(rm.mobile);
            return Reply.ok("OTP sent to +91 " + rm.mobile, obj("beneficiary", obj("id", b.id)));
        });

        // RegistrationVerify ("Registration") -> data[0].Message either way.
        Backend.method("BeneficiaryRegistration_Validate", r -> {
            Remitter rm = remitterById(r.str("RemitterID"));
            Bene b = bene(r, rm);
            if (b == null) {
                return Reply.err("Beneficiary not found", arr(obj("Message", "Beneficiary not found")));
            }
            if (!State.checkOtp(rm.mobile, r.str("OTP").trim())) {
                return Reply.err("Invalid OTP", arr(obj("Message", "Invalid OTP")));
            }
            b.active = true;
            return Reply.ok(arr(obj("Message", "Beneficiary added successfully")));
        });

        Backend.method("BeneficiaryRegistration_ResendOTP", r -> {
            Remitter rm = remitterById(r.str("RemitterID"));
            if (bene(r, rm) == null) {
                return Reply.err("Beneficiary not found", null);
            }
            State.sendOtp(rm.mobile);
            return Reply.ok("OTP sent to +91 " + rm.mobile, null);
        });

        // BeneficiaryFragment -> GetBeneficiaryAccVerifyResponseBean: data.benename, the bank's name for the account.
        Backend.method("BeneficiaryAccountVerification", r -> {
            Bene b = bene(r, remitterById(r.str("RemitterID")));
            if (State.session(r) == null || b == null || !b.account.equals(r.str("Account"))) {
                return Reply.err("Account not found", obj());
            }
            return Reply.ok("Account verified", obj("benename", b.name.toUpperCase()));
        });

        // BeneficiaryFragment: removal asks for an OTP sent to the remitter, then _Validate removes.
        Backend.method("BeneficiaryDelete", r -> {
            Remitter rm = remitterById(r.str("RemitterID"));
            if (State.session(r) == null || bene(r, rm) == null) {
                return Reply.err("Beneficiary not found", null);
            }
            State.sendOtp(rm.mobile);
            return Reply.ok("OTP sent to +91 " + rm.mobile, null);
        });

        Backend.method("BeneficiaryDelete_Validate", r -> {
            Remitter rm = remitterById(r.str("RemitterID"));
            Bene b = bene(r, rm);
            if (b == null) {
                return Reply.err("Beneficiary not found", null);
            }
            if (!State.checkOtp(rm.mobile, r.str("OTP").trim())) {
                return Reply.err("Invalid OTP", null);
            }
            synchronized (DmtMethods.class) {
                rm.benes.remove(b.id);
            }
            return Reply.ok("Beneficiary deleted successfully", null);
        });

        // BeneficiaryFragment -> GetFundTransferSurchargeResponseBean: data{SurchargeAmount, TotalAmount}.
        Backend.method("FundTransferSurcharge", r -> {
            BigDecimal amount = r.num("Amount");
            if (amount == null || amount.signum() <= 0) {
                return Reply.err("Invalid Amount", obj());
            }
            BigDecimal surcharge = surcharge(amount);
            return Reply.ok(obj("SurchargeAmount", surcharge.toPlainString(),
                    "TotalAmount", amount.add(surcharge).toPlainString()));
        });

        // BeneficiaryFragment -> GetDMRFundTransferResponseBean: refused past the remitter's remaining
        // limit or past the wallet's balance (amount + surcharge); else a "DMR" transaction.
        Backend.method("DMRFundTransfer", r -> {
            Member m = State.session(r);
            Remitter rm = remitterById(r.str("RemitterID"));
            Bene b = bene(r, rm);
            BigDecimal amount = r.num("Amount");
            if (m == null || b == null || !b.active) {
                return Reply.err("Invalid remitter or beneficiary", null);
            }
            if (amount == null || amount.signum() <= 0) {
                return Reply.err("Invalid Amount", null);
            }
            BigDecimal surcharge = surcharge(amount);
            BigDecimal total = amount.add(surcharge);
            synchronized (DmtMethods.class) {
                BigDecimal remaining = LIMIT.subtract(rm.used);
                if (amount.compareTo(remaining) > 0) {
                    return Reply.err("Amount exceeds the remitter's remaining limit of Rs " + remaining.toPlainString(), null);
                }
                if (!State.debit(m.mobile, total)) {
                    return Reply.err("Insufficient wallet balance", null);
                }
                rm.used = rm.used.add(amount);
            }
            Txn t = State.txn(m.mobile, "DMR", amount, "SUCCESS");
            t.fields.put("Narration", "IMPS to " + b.name + " A/c " + b.account);
            t.fields.put("SurchargeAmount", surcharge.toPlainString());
            t.fields.put("TotalAmount", total.toPlainString());
            t.fields.put("BeneficiaryName", b.name);
            t.fields.put("AccountNumber", b.account);
            return Reply.ok("Rs " + amount.toPlainString() + " sent to " + b.name, null);
        });

        // DMRTransactionSummarryFragment -> DMRTransactionResponseBean: data[{GUID, Narration, NetAmount,
        // Status, SurchargeAmount, TotalAmount, TransactionDate}].
        Backend.method("DMRTransactionList", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray rows = new JsonArray();
            for (Txn t : transfers(m)) {
                rows.add(obj("GUID", t.id, "Narration", t.fields.get("Narration"), "NetAmount", t.amount.toPlainString(),
                        "Status", t.status, "SurchargeAmount", t.fields.get("SurchargeAmount"),
                        "TotalAmount", t.fields.get("TotalAmount"), "TransactionDate", t.date.format(DATE)));
            }
            return rows.size() == 0 ? Reply.err("No Record Found", null) : Reply.ok(rows);
        });

        // DmtNewLogin, DmtNewRemitterFragment -> DmtNewRemitterDetails: data[0] with STSCODE "001" (KYC
        // given) or "003" (not yet).
        Backend.method("getcustomerdetails", r -> {
            String refused = refuse(State.session(r));
            if (refused != null) {
                return refused;
            }
            Remitter rm = remitter(r.str("Mobile").trim());
            if (rm == null || !rm.verified) {
                return Reply.err("Customer not registered", null);
            }
            String available = LIMIT.subtract(rm.used).toPlainString();
            return Reply.ok(arr(obj("STSCODE", rm.aadhar.isEmpty() ? "003" : "001",
                    "NAME", (rm.name + " " + rm.surname).trim(), "ADDRESS", "", "PINCODE", rm.pincode,
                    "MOBILENO", rm.mobile, "DOB", "", "Limit", LIMIT.toPlainString(),
                    "UsedAMount", rm.used.toPlainString(), "AvailableBal", available, "OneTimeSendAmount", available,
                    "Aadhar", rm.aadhar, "Pan", rm.pan)));
        });

        // DmtNewRemitterFragment -> data as text.
        Backend.method("uploadkyc", r -> {
            Remitter rm = remitter(r.str("CustomerMobileNO").trim());
            if (State.session(r) == null || rm == null) {
                return Reply.err("Customer not registered", null);
            }
            if (!r.str("Aadhar").matches("\\d{12}")) {
                return Reply.err("Invalid Aadhar Number", null);
            }
            if (!r.str("Pan").toUpperCase().matches("[A-Z]{5}\\d{4}[A-Z]")) {
                return Reply.err("Invalid Pan Number", null);
            }
            rm.aadhar = r.str("Aadhar");
            rm.pan = r.str("Pan").toUpperCase();
            return Reply.ok("KYC uploaded successfully", "KYC uploaded successfully");
        });

        // DmtNewTransactionSummarryFragment: a bare array of the member's transfers between DateFrom and
        // DateTo (d/M/yyyy), a page of them for NoOfRecord (as the wallet's pages: 0 and 1 are the
        // first, 2 the next that the list asks for as it scrolls), each with Status "0"; else [{Status "1"}].
        Backend.method("transactionhistory", r -> {
            Member m = State.session(r);
            DateTimeFormatter day = DateTimeFormatter.ofPattern("d/M/yyyy");
            List<Txn> found = new ArrayList<>();
            if (m != null) {
                LocalDate from, to;
                try {
                    from = LocalDate.parse(r.str("DateFrom"), day);
                    to = LocalDate.parse(r.str("DateTo"), day);
                } catch (DateTimeParseException e) {
                    return Reply.json(arr(obj("Status", "1", "Message", "Invalid Date")));
                }
                for (Txn t : transfers(m)) {
                    if (!t.date.toLocalDate().isBefore(from) && !t.date.toLocalDate().isAfter(to)) {
                        found.add(t);
                    }
                }
            }
            JsonArray rows = new JsonArray();
            for (Txn t : WalletMethods.slice(found, r)) {
                rows.add(obj("Status", "0", "TransactionDate", t.date.format(DATE),
                        "BeneficiaryName", t.fields.get("BeneficiaryName"), "AccountNumber", t.fields.get("AccountNumber"),
                        "Amount", t.amount.toPlainString(), "TransactionStatus", t.status));
            }
            return Reply.json(rows.size() > 0 ? rows
                    : arr(obj("Status", "1", "Message", m == null ? "Invalid UserID or Password" : "No Record Found")));
        });
    }

    private static List<Txn> transfers(Member m) {
        List<Txn> out = new ArrayList<>();
        for (Txn t : State.txns(m.mobile)) {
            if (t.type.equals("DMR")) {
                out.add(t);
            }
        }
        return out;
    }
}
