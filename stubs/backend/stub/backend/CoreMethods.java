/*
 * Stand-in backend: the app's servers can't be had here, so this server answers for them. These are the
 * start path's calls: company details, mobile check, login with device OTP, signup, forgot password,
 * password change, the wallet balance and the dashboard's active services and banners.
 */
package stub.backend;

import com.google.gson.JsonArray;

import java.math.RoundingMode;
import java.util.UUID;

import stub.backend.State.Member;

import static stub.backend.Reply.arr;
import static stub.backend.Reply.obj;

/** Area: start path and session. */
final class CoreMethods {
    /** The service type ids the dashboard offers. */
    private static final String[] ACTIVE_SERVICES = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "11", "12", "16",
            "19", "21", "22", "23", "24", "25", "26", "27", "33", "35", "48"};

    private CoreMethods() {
    }

    static void register() {
        // APIService.getCompanyLogo -> GetCompanyLogoResponseBean. The app shows no MethodName for it,
        // so the launcher that fetches the company details sends this chosen name.
        Backend.method("GetCompanyProfile", r -> Reply.ok(arr(obj("Status", 0, "Message", "Success",
                "CompanyName", State.COMPANY_NAME, "CompanyLogo", State.COMPANY_LOGO,
                "Website", State.COMPANY_WEBSITE, "CopyRight", State.COMPANY_COPYRIGHT))));

        // MobileLoginActivity -> GetMobileLoginResponseBean: data[0]{Status, Message, ApplicationType,
        // ProjectType, FirstName}. Status 0 member (login), 1 message dialog, 2 not a member (signup).
        Backend.method("CheckApplicationType", r -> {
            String mobile = r.str("Mobile").trim();
            if (!mobile.matches("\\d{10}")) {
                return Reply.err("Invalid Mobile Number", arr(obj("Status", 1, "Message", "Invalid Mobile Number",
                        "ApplicationType", "", "ProjectType", "", "FirstName", "")));
            }
            Member m = State.member(mobile);
            if (m == null) {
                return Reply.ok(arr(obj("Status", 2, "Message", "Mobile number not registered",
                        "ApplicationType", "B2C", "ProjectType", State.PROJECT_TYPE, "FirstName", "")));
            }
            return Reply.ok(arr(obj("Status", m.active ? 0 : 1,
                    "Message", m.active ? "Success" : "Your account is inactive, please contact admin",
                    "ApplicationType", m.appType, "ProjectType", m.appType, "FirstName", m.firstName)));
        });

        // /api/android_otp.aspx -> GetLoginResponseBean + Access-Token header. A device not verified yet
        // gets DeviceMatchOrNot 1 and an OTP (State.otp(mobile)).
        Backend.method("GetLoginDetails", r -> {
            Member m = State.member(r.str("UserID"));
            if (m == null || !m.password.equals(r.str("Password"))) {
                return Reply.err("Invalid UserID or Password", null);
            }
            if (!m.active) {
                return Reply.err("Your account is inactive, please contact admin", null);
            }
            m.token = UUID.randomUUID().toString();
            r.replyHeaders.put("Access-Token", m.token);
            int match = m.devices.contains(r.deviceId()) ? 0 : 1;
            if (match != 0) {
                State.sendOtp(m.mobile);
            }
            return Reply.ok("Login Successful", arr(obj("Status", 0,
                    "Message", match == 0 ? "Login Successful" : "OTP sent to your registered mobile number",
                    "UserID", m.mobile, "MemberID", m.memberId, "FirstName", m.firstName, "LastName", m.lastName,
                    "Mobile", m.mobile, "Email", m.email, "Address", m.address, "DateOfBirth", m.dob,
                    "PackageID", m.packageId, "MemberTypeID", m.memberTypeId, "ApplicationType", m.appType,
                    "DeviceMatchOrNot", match)));
        });

        // /api/android_otp.aspx -> GetOTPVerifyNewResponseBean{statuscode, status}: verifies the device.
        Backend.method("GetOTPVerify", r -> {
            Member m = State.member(r.str("UserID"));
            if (m == null) {
                return Reply.err("Invalid UserID", null);
            }
            if (!State.checkOtp(m.mobile, r.str("SixDigitOTP").trim())) {
                return Reply.err("Invalid OTP", null);
            }
            m.devices.add(r.deviceId());
            return Reply.ok("OTP verified successfully", arr(obj("Status", 0, "Message", "OTP verified successfully")));
        });

        // /api/android_otp.aspx -> GetResendOTPnewResponseBean{Status, Message} at the top level (the
        // envelope beside it serves the other resend bean).
        Backend.method("ResendOTP", r -> {
            Member m = State.member(r.str("UserID"));
            String msg = m == null ? "Invalid UserID" : "OTP sent to +91 " + m.mobile;
            if (m != null) {
                State.sendOtp(m.mobile);
            }
            return Reply.json(obj("statuscode", m == null ? "ERR" : "TXN", "status", msg,
                    "data", arr(obj("Status", m == null ? 1 : 0, "Message", msg)),
                    "Status", m == null ? "1" : "0", "Message", msg));
        });

        // APIService.getForgotPass -> GetForgetPassResponeBean; no caller shows its MethodName, so the
        // login screen sends this chosen name with UserID (or Mobile). The password goes by SMS.
        Backend.method("ForgotPassword", r -> {
            Member m = State.member(r.str("UserID").isEmpty() ? r.str("Mobile") : r.str("UserID"));
            if (m == null) {
                return Reply.err("Mobile number not registered",
                        arr(obj("Status", 1, "Message", "Mobile number not registered")));
            }
            State.sms(m.mobile, "Your password is " + m.password);
            return Reply.ok(arr(obj("Status", 0, "Message", "Password sent to your registered mobile number")));
        });

        // SignupActivity -> GetRegistrationResponseBean: data[0].Message; an OTP goes to the mobile.
        Backend.method("GetRegistrationOTP", r -> {
            String mobile = r.str("Mobile").trim();
            if (!mobile.matches("\\d{10}")) {
                return Reply.err("Invalid Mobile Number", null);
            }
            if (State.member(mobile) != null) {
                return Reply.err("Mobile number already registered", null);
            }
            if (r.str("MemberName").trim().isEmpty() || r.str("Password").isEmpty()) {
                return Reply.err("Please enter all details", null);
            }
            String[] name = r.str("MemberName").trim().split("\\s+", 2);
            Member p = State.newMember(mobile, r.str("Password"), "", name[0], name.length > 1 ? name[1] : "",
                    r.str("Email").trim(), null, 6, 2, "B2C", false, false, null);
            p.address = "";
            p.dob = "";
            p.referral = r.str("ReferralID");
            synchronized (State.class) {
                State.PENDING.put(mobile, p);
            }
            State.sendOtp(mobile);
            return Reply.ok(arr(obj("Status", 0, "Message", "OTP sent to +91 " + mobile)));
        });

        // SignupRegistrationVerify -> GetRegistrationVeriftyResponseBean: data[0].Message. Makes the member.
        Backend.method("GetRegistrationVerify", r -> {
            String mobile = r.str("Mobile").trim();
            Member p;
            synchronized (State.class) {
                p = State.PENDING.get(mobile);
            }
            if (p == null) {
                return Reply.err("Please request an OTP first", null);
            }
            if (!State.checkOtp(mobile, r.str("SixDigitOTP").trim())) {
                return Reply.err("Invalid OTP", null);
            }
            synchronized (State.class) {
                State.PENDING.remove(mobile);
                p.memberId = State.nextMemberId();
                State.add(p, "0.00");
            }
            return Reply.ok(arr(obj("Status", 0, "Message", "Registration successful")));
        });

        // SignupRegistrationVerify resend (Type "mobile" | "email") -> GetResendOTPResponseBean: data[0].Message.
        Backend.method("GetRegistrationReSendOTP", r -> {
            Member p;
            synchronized (State.class) {
                p = State.PENDING.get(r.str("Mobile").trim());
            }
            if (p == null) {
                return Reply.err("Please request an OTP first", null);
            }
            boolean email = r.str("Type").equalsIgnoreCase("email");
            State.sendOtp(email ? p.email : p.mobile);
            return Reply.ok(arr(obj("Status", 0,
                    "Message", email ? "OTP sent to " + p.email : "OTP sent to +91 " + p.mobile)));
        });

        // ChangePassword -> GetChangeMyPasswordResponseBean: data[0].Message, else status.
        Backend.method("ChangeMyPassword", r -> {
            Member m = State.session(r);
            if (m == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            if (!m.password.equals(r.str("OldPassword"))) {
                return Reply.err("Old password is wrong", null);
            }
            if (r.str("NewPassword").isEmpty()) {
                return Reply.err("Please enter the new password", null);
            }
            m.password = r.str("NewPassword");
            return Reply.ok(arr(obj("Status", 0, "Message", "Password changed successfully")));
        });

        // MainActivity -> GetActiveServiceResponseBean: data[{ServiceTypeID}], the services the dashboard
        // shows (the app names and draws them from its own AppController.serviceName/serviceIcon).
        Backend.method("GetActiveService", r -> {
            if (State.session(r) == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            JsonArray data = new JsonArray();
            for (String id : ACTIVE_SERVICES) {
                data.add(obj("ServiceTypeID", id));
            }
            return Reply.ok(data);
        });

        // MainActivity -> GetBannerResponseBean: data[{BannerImage}], the dashboard's banner URLs.
        Backend.method("GetBanner", r -> {
            if (State.session(r) == null) {
                return Reply.err("Invalid UserID or Password", null);
            }
            return Reply.ok(arr(obj("BannerImage", "https://images.example/banners/offer1.png"),
                    obj("BannerImage", "https://images.example/banners/offer2.png")));
        });

        // GetBalanceResponseBean: data[0]{Status, Balance, MaxKYC, MinKYC}; Status 1 = invalid session
        // (the app then clears its session), answered under TXN as the app reads it.
        Backend.method("GetBalance", r -> {
            Member m = State.session(r);
            if (m == null) {
                String msg = "Invalid session, please login again";
                return Reply.ok(msg, arr(obj("Status", 1, "Message", msg, "Balance", "0.00",
                        "MaxKYC", false, "MinKYC", false)));
            }
            return Reply.ok(arr(obj("Status", 0, "Message", "Success",
                    "Balance", State.balance(m.mobile).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "MaxKYC", m.maxKyc, "MinKYC", m.minKyc)));
        });
    }
}
