/*
 * Keeps the app's login and profile state in one private Android SharedPreferences file, with two
 * parallel sets of keys: plain user keys and "MLM" keys. Each instance opens the file once and
 * holds one shared Editor. Setters stage values on that Editor and then write them with commit, or
 * apply in a few methods. Getters read straight from the file and return a fixed default when a
 * key is absent. Login flags are written by the create, set and clear methods, and profile values
 * by the create and update methods, so later screens and the two getUserDetails methods can read
 * them back.
 */
package com.ZensaRia.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager {
    // Shared preferences file name
    private static final String PREF_NAME = "dilbahar_welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_SECURITY = "isSecurity";
    private static final String IS_MLMLogind = "isMlmLogin";
    private static final String IS_WAITING_FOR_SMS = "IsWaitingForSms";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_IDMLM = "userIdMLM";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PASSWORDMLM = "passwordMLM";
    private static final String KEY_FIRST_NAME = "firstname";
    private static final String KEY_LAST_NAME = "lstname";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_MOBILEMLM = "mobileMLM";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DOB = "dob";
    private static final String apptype = "APPType";
    private static final String KEY_IP_ADDRESS = "ipaddress";
    private static final String KEY_IMEI_NUMBER = "imeinumber";
    private static final String KEY_MEMBER_ID = "memberID";
    private static final String KEY_MEMBER_TYPE_ID = "MemberTypeID";
    private static final String KEY_MEMBER_TYPE_IDMLM = "MemberTypeIDMLM";
    private static final String KEY_PACKAGE_ID = "packageid";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    private static final String KEY_IS_LOGGED_INMLM = "isLoggedInMLM";
    private static final String KEY_MPIN = "Mpin";
    private static final String KEY_APP_LOCK = "AppLock";
    private static final String KEY_COM_NAME = "companyName";
    private static final String KEY_COM_LOGO = "companyLogo";
    private static final String KEY_COPY_RIGHT = "copyRight";
    private static final String KEY_PROFILE_IMG = "PROFILEiMGESS";
    private static final String KEY_TRANASACTION_ID = "TRNSACTIONID";
    private static final String KEY_TRANSPORT_ID = "TRANSPORTID";
    private static final String KEY_PNR = "PNR";

    private static final String KEY_FIRST_NAMEMLM = "firstnameMLM";
    private static final String KEY_LAST_NAMEMLM = "lstnameMLM";
    private static final String KEY_ADDRESSMLM = "addressMLM";
    private static final String KEY_DOBMLM = "dobMLM";
    private static final String KEY_EMAILMLM = "emailMLM";
    private static final String KEY_IP_ADDRESSMLM = "ipaddressMLM";
    private static final String KEY_IMEI_NUMBERMLM = "imeinumberMLM";
    private static final String KEY_MEMBER_IDMLM = "memberIDMLM";

    private static final String KEY_PACKAGE_IDMLM = "packageidMLM";
    private static final String KEY_OPERATOR_FETCHMLM = "operatorFetchMLM";
    private static final String KEY_OPERATOR_FETCH = "operatorFetch";
    private static final String KEY_DEVICE_TOKEN = "regId";
    private static final String KEY_LOGIN_TYPE = "type";

    /**
     * The file handle and its single Editor are created once in the constructor and reused by
     * every setter. Values put by one method stay staged on this Editor until some commit or apply
     * writes them.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    /**
     * Calls edit() without committing at once, which the annotation tells lint is intended,
     * because each setter commits through the same Editor later.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setIsFirstTimeLaunch(boolean isFirstTimeLaunch) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTimeLaunch);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install counts as a first launch until
     * setIsFirstTimeLaunch(false) is stored.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setIsSecurity(boolean isSecurity) {
        editor.putBoolean(IS_SECURITY, isSecurity);
        editor.commit();
    }

    /**
     * Returns the string "0", not null or empty, when no PNR has been saved.
     */
    public String getPNRno() {
        return pref.getString(KEY_PNR, "0");
    }
    public void setPNR(String pnrno) {
        editor.putString(KEY_PNR, pnrno);
        editor.commit();
    }

    public boolean getIsSecurity() {
        return pref.getBoolean(IS_SECURITY, false);
    }

    /**
     * Becomes true through createUserDetailsMLM and false again through clearSessionMLM; defaults
     * to false.
     */
    public boolean getIsMlmLogined() {
        return pref.getBoolean(IS_MLMLogind, false);
    }

    public void setIsWaitingForSms(boolean isWaiting) {
        editor.putBoolean(IS_WAITING_FOR_SMS, isWaiting);
        editor.commit();
    }

    public boolean isWaitingForSms() {
        return pref.getBoolean(IS_WAITING_FOR_SMS,false);
    }

    public void setAPPType(String isSecurity) {
        editor.putString(apptype, isSecurity);
        editor.commit();
    }
    /**
     * Writes the same value under both the user id key and the mobile key, so the two stay equal
     * after this call.
     */
    public void setChangeUserID(String isSecurity) {
        editor.putString(KEY_USER_ID, isSecurity);
        editor.putString(KEY_MOBILE, isSecurity);
        editor.commit();
    }

    /**
     * Returns an empty string when unset, and again after clearSession, which stores "" here.
     */
    public String getAPPType() {
        return pref.getString(apptype, "");
    }

    public void setTransactionID(String isSecurity) {
        editor.putString(KEY_TRANASACTION_ID, isSecurity);
        editor.commit();
    }

    public String getTransactionID() {
        return pref.getString(KEY_TRANASACTION_ID, "");
    }

    public void setTransportID(String isSecurity) {
        editor.putString(KEY_TRANSPORT_ID, isSecurity);
        editor.commit();
    }

    public String getTransportID() {
        return pref.getString(KEY_TRANSPORT_ID, "");
    }
    public void setMobileNumber(String number) {
        editor.putString(KEY_MOBILE, number);
        editor.commit();
    }
    /**
     * These getters pass null as the default, so callers get null for any key never written.
     */
    public String  getKeyComLogo(){
        return pref.getString(KEY_COM_LOGO,null);
    }
    public String  getKeyFirstName(){
        return pref.getString(KEY_FIRST_NAME,null);
    }
    public String  getKeyLastName(){
        return pref.getString(KEY_LAST_NAME,null);
    }
    public String  getMobileNumber(){
        return pref.getString(KEY_MOBILE,null);
    }

    /**
     * Stores the whole plain user profile in one commit. The login flag is written as false here,
     * so isLoggedIn() stays false until setIsLogined(true) is called separately.
     */
    public void createUserDetails(String ownerName,String mobileNo,String PackageId,String memberId,String emailId,
                                  String lastName, String address,String userId, String password, String dob, String ipAddress,
                                  String imeiNo,String membrType, String profilImge) {
        editor.putString(KEY_FIRST_NAME, ownerName);
        editor.putString(KEY_LAST_NAME, lastName);
        editor.putString(KEY_MOBILE, mobileNo);
        editor.putString(KEY_DOB,dob);
        editor.putBoolean(KEY_IS_LOGGED_IN, false);
        editor.putString(KEY_PACKAGE_ID, PackageId);
        editor.putString(KEY_MEMBER_ID, memberId);
        editor.putString(KEY_EMAIL, emailId);
        editor.putString(KEY_ADDRESS, address);
        editor.putString(KEY_PASSWORD, password);
        editor.putString(KEY_USER_ID,userId);
        editor.putString(KEY_IP_ADDRESS, ipAddress);
        editor.putString(KEY_IMEI_NUMBER,imeiNo);
        editor.putString(KEY_MEMBER_TYPE_ID, membrType);
        editor.putString(KEY_PROFILE_IMG, profilImge);
        // Marks the operator fetch flag as true every time a profile is created; no getter for it
        // appears here.
        editor.putBoolean(KEY_OPERATOR_FETCH, true);
        editor.commit();
    }
    /**
     * Stores the MLM profile under the MLM keys in one commit. Unlike createUserDetails, it sets
     * both MLM login flags to true straight away, so isLoggedInMLM() and getIsMlmLogined() return
     * true after the call.
     */
    public void createUserDetailsMLM(String ownerName,String mobileNo,String PackageId,String memberId,String emailId,
                                     String lastName, String address,String userId, String password, String dob, String ipAddress,
                                     String imeiNo,String membrType) {
        editor.putString(KEY_FIRST_NAMEMLM, ownerName);
        editor.putString(KEY_LAST_NAMEMLM, lastName);
        editor.putString(KEY_MOBILEMLM, mobileNo);
        editor.putString(KEY_DOBMLM,dob);
        editor.putBoolean(KEY_IS_LOGGED_INMLM, true);
        editor.putBoolean(IS_MLMLogind, true);
        editor.putString(KEY_PACKAGE_IDMLM, PackageId);
        editor.putString(KEY_MEMBER_IDMLM, memberId);
        editor.putString(KEY_EMAILMLM, emailId);
        editor.putString(KEY_ADDRESSMLM, address);
        editor.putString(KEY_PASSWORDMLM, password);
        editor.putString(KEY_USER_IDMLM,userId);
        editor.putString(KEY_IP_ADDRESSMLM, ipAddress);
        editor.putString(KEY_IMEI_NUMBERMLM,imeiNo);
        editor.putString(KEY_MEMBER_TYPE_IDMLM, membrType);
        editor.putBoolean(KEY_OPERATOR_FETCHMLM, true);
        editor.commit();
    }

    /**
     * Overwrites only the editable profile fields and leaves ids, password, mobile and login flags
     * unchanged. It uses apply, which writes to disk in the background, so the call returns before
     * the write ends.
     */
    public void updateUserDetail(String firstName,String lastname,String emailId,String address,String dob,String profileImge) {
        editor.putString(KEY_FIRST_NAME, firstName);
        editor.putString(KEY_LAST_NAME, lastname);
        editor.putString(KEY_DOB, dob);
        editor.putString(KEY_EMAIL, emailId);
        editor.putString(KEY_ADDRESS, address);
        editor.putString(KEY_PROFILE_IMG, profileImge);
        editor.apply();
    }

    /**
     * Writes the MPIN synchronously with commit; apply then schedules another write of the same
     * Editor state.
     */
    public void createMpin(String mpin){
        editor.putString(KEY_MPIN, mpin);
        editor.commit();
        editor.apply();
    }
    /**
     * Returns null if no MPIN was ever stored, but an empty string after clearSession, so callers
     * that check for a set MPIN see two different "empty" values.
     */
    public String getMpin(){
        return pref.getString(KEY_MPIN,null);
    }
    public String getProfileImge(){
        return pref.getString(KEY_PROFILE_IMG,null);
    }

    public void createCompanyDetails(String companyName, String imageUrl,String copyRight){
        editor.putString(KEY_COM_NAME, companyName);
        editor.putString(KEY_COM_LOGO, imageUrl);
        editor.putString(KEY_COPY_RIGHT, copyRight);
        editor.commit();
    }

    public String  getKeyComName(){
        return pref.getString(KEY_COM_NAME,null);
    }
    public String  getKeyComCopy(){
        return pref.getString(KEY_COPY_RIGHT,null);
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }
    public boolean isLoggedInMLM() {
        return pref.getBoolean(KEY_IS_LOGGED_INMLM, false);
    }

    /**
     * Ends the plain session: login and app lock flags go false, and MPIN and app type become
     * empty strings. Profile fields, the MLM keys and the MLM flags are kept.
     */
    public void clearSession(){
        editor.putBoolean(KEY_IS_LOGGED_IN,false);
        editor.putString(KEY_MPIN, "");
        editor.putString(apptype, "");
        editor.putBoolean(KEY_APP_LOCK,false);
        editor.commit();
    }
    /**
     * Clears only the MLM login flags. All other MLM values are kept.
     */
    public void clearSessionMLM(){
        editor.putBoolean(KEY_IS_LOGGED_INMLM,false);
        editor.putBoolean(IS_MLMLogind,false);
        editor.commit();
    }

    /**
     * Builds a fresh map on each call, with some map keys renamed such as "firstName" and
     * "packageId". User id, password and first name are stored raw, so they can be null.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));
        user.put("firstName", pref.getString(KEY_FIRST_NAME, null));
        // Prefixing with "" turns a missing value into the four-letter string "null". For example,
        // when no email was stored, the map holds "null" under the email key instead of null.
        user.put(KEY_MOBILE, ""+pref.getString(KEY_MOBILE, null));
        user.put(KEY_EMAIL, ""+pref.getString(KEY_EMAIL, null));
        user.put("lastName", ""+pref.getString(KEY_LAST_NAME, null));
        user.put(KEY_ADDRESS, ""+pref.getString(KEY_ADDRESS, null));
        user.put("packageId", ""+pref.getString(KEY_PACKAGE_ID, null));
        user.put(KEY_DOB, ""+pref.getString(KEY_DOB, null));
        user.put("ipAddress", ""+pref.getString(KEY_IP_ADDRESS, null));
        user.put("imeiNo", ""+pref.getString(KEY_IMEI_NUMBER, null));
        user.put(KEY_MEMBER_ID, ""+pref.getString(KEY_MEMBER_ID, null));
        user.put(KEY_MEMBER_TYPE_ID, ""+pref.getString(KEY_MEMBER_TYPE_ID, null));
        return user;
    }

    /**
     * Reads the MLM keys but files them under the same map keys as getUserDetails, so callers can
     * read either map with one set of names. For example, the MLM user id is returned under
     * "userId", not "userIdMLM".
     */
    public HashMap<String, String> getUserDetailsMLM() {
        HashMap<String, String> user = new HashMap<>();
        // Like the plain version, only the first three entries can be real nulls; the rest use the
        // "" prefix and turn into "null" when absent.
        user.put(KEY_USER_ID, pref.getString(KEY_USER_IDMLM, null));
        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORDMLM, null));
        user.put("firstName", pref.getString(KEY_FIRST_NAMEMLM, null));
        user.put(KEY_MOBILE, ""+pref.getString(KEY_MOBILEMLM, null));
        user.put(KEY_EMAIL, ""+pref.getString(KEY_EMAILMLM, null));
        user.put("lastName", ""+pref.getString(KEY_LAST_NAMEMLM, null));
        user.put(KEY_ADDRESS, ""+pref.getString(KEY_ADDRESSMLM, null));
        user.put("packageId", ""+pref.getString(KEY_PACKAGE_IDMLM, null));
        user.put(KEY_DOB, ""+pref.getString(KEY_DOBMLM, null));
        user.put("ipAddress", ""+pref.getString(KEY_IP_ADDRESSMLM, null));
        user.put("imeiNo", ""+pref.getString(KEY_IMEI_NUMBERMLM, null));
        user.put(KEY_MEMBER_ID, ""+pref.getString(KEY_MEMBER_IDMLM, null));
        user.put(KEY_MEMBER_TYPE_ID, ""+pref.getString(KEY_MEMBER_TYPE_IDMLM, null));
        return user;
    }

    /**
     * Changes only the first name; the last name and other fields are unchanged.
     */
    public void setName(String name) {
        editor.putString(KEY_FIRST_NAME, name);
        editor.commit();
    }

    /**
     * Stores the value under the "regId" key; no getter for it appears in this class.
     */
    public void setToken(String name) {
        editor.putString(KEY_DEVICE_TOKEN, name);
        editor.commit();
    }
    public void setLoginType(String type) {
        editor.putString(KEY_LOGIN_TYPE, type);
        editor.commit();
    }

    /**
     * Defaults to an empty string when setLoginType was never called.
     */
    public String  getKeyLoginType(){
        return pref.getString(KEY_LOGIN_TYPE,"");
    }
    /**
     * The only method here that can set the plain login flag to true; createUserDetails and
     * clearSession both set it to false.
     */
    public void setIsLogined(boolean islogin) {
        editor.putBoolean(KEY_IS_LOGGED_IN, islogin);
        editor.commit();
    }


}
