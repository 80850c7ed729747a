/*
 * Models a reply made of a status string, a status code string and a data array of order records,
 * each bound by Gson through the key in its @SerializedName. Each DataBean is one order: stay
 * dates, room and guest counts, hotel and member details, payment amounts and booking references.
 * The classes only store and return values, with no checks or conversions. Both the wrapper and
 * the record class implement Serializable, so a parsed history can be passed on as a whole. Absent
 * keys leave null for strings and the list, 0 for ints and 0.0 for doubles.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetOrderHistoryResponseBean implements Serializable {

    /**
     * status and statuscode are both strings, so a numeric code such as 200 is read as "200" and
     * must be compared as text, for example "200".equals(getStatuscode()).
     */
    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * Null when the key is missing and an empty list when the reply sends []; code that loops over
     * it has to handle both.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order entry. Some reply keys use underscores, such as EXTERNAL_REFERENCE_ID and
     * Booking_ID, and the Java names drop them, so only the annotations show the real keys.
     */
    public static class DataBean implements Serializable {
        /**
         * MsrNo and SrNo are two separate ints from the reply; nothing here derives one from the
         * other.
         */
        @SerializedName("MsrNo")
        private int MsrNo;
        @SerializedName("SrNo")
        private int SrNo;
        /**
         * This Status belongs to the single record and is separate from both the wrapper's status
         * and BookingStatus below.
         */
        @SerializedName("Status")
        private String Status;
        @SerializedName("Message")
        private String Message;
        /**
         * Dates are kept as the raw strings the reply sends; any parsing or formatting is left to
         * callers.
         */
        @SerializedName("CheckinDate")
        private String CheckinDate;
        @SerializedName("CheckinOut")
        private String CheckinOut;
        /**
         * Room, Adults and Child are int counts; a missing key reads as 0, which can't be told
         * apart from a real zero.
         */
        @SerializedName("Room")
        private int Room;
        @SerializedName("Adults")
        private int Adults;
        @SerializedName("Child")
        private int Child;
        @SerializedName("HotelName")
        private String HotelName;
        @SerializedName("PaymentType")
        private String PaymentType;
        @SerializedName("MemberId")
        private String MemberId;
        @SerializedName("MemberName")
        private String MemberName;
        @SerializedName("BookingStatus")
        private String BookingStatus;
        @SerializedName("Name")
        private String Name;
        @SerializedName("MobileNo")
        private String MobileNo;
        @SerializedName("EmailID")
        private String EmailID;
        @SerializedName("EXTERNAL_REFERENCE_ID")
        private String EXTERNALREFERENCEID;
        /**
         * Amounts are doubles: a reply value of 1499.5 reads back as 1499.5 and an absent key as
         * 0.0. The three amounts are stored independently; this class does not work out
         * DuePaidAmount from the other two.
         */
        @SerializedName("PaidAmount")
        private double PaidAmount;
        @SerializedName("Narration")
        private String Narration;
        /**
         * Booking_ID maps to BookingID. The booking-detail reply spells this key BOOKING_ID, so
         * the two beans do not bind the same JSON alike.
         */
        @SerializedName("Booking_ID")
        private String BookingID;
        @SerializedName("BOOKING_USERTRACKID")
        private String BOOKINGUSERTRACKID;
        @SerializedName("AddDate")
        private String AddDate;
        @SerializedName("HotelID")
        private String HotelID;
        @SerializedName("PaidAmount1")
        private double PaidAmount1;
        @SerializedName("DuePaidAmount")
        private double DuePaidAmount;
        @SerializedName("INVOICE")
        private String INVOICE;

        /**
         * The parameter status differs from the field Status only by case, so the bare assignment
         * writes the field; the same holds for Message and SrNo.
         */
        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getSrNo() {
            return SrNo;
        }

        public void setSrNo(int srNo) {
            SrNo = srNo;
        }

        public String getCheckinDate() {
            return CheckinDate;
        }

        public void setCheckinDate(String CheckinDate) {
            this.CheckinDate = CheckinDate;
        }

        public String getCheckinOut() {
            return CheckinOut;
        }

        public void setCheckinOut(String CheckinOut) {
            this.CheckinOut = CheckinOut;
        }

        public int getRoom() {
            return Room;
        }

        public void setRoom(int Room) {
            this.Room = Room;
        }

        public int getAdults() {
            return Adults;
        }

        public void setAdults(int Adults) {
            this.Adults = Adults;
        }

        public int getChild() {
            return Child;
        }

        public void setChild(int Child) {
            this.Child = Child;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(String PaymentType) {
            this.PaymentType = PaymentType;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getBookingStatus() {
            return BookingStatus;
        }

        public void setBookingStatus(String BookingStatus) {
            this.BookingStatus = BookingStatus;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(String MobileNo) {
            this.MobileNo = MobileNo;
        }

        public String getEmailID() {
            return EmailID;
        }

        public void setEmailID(String EmailID) {
            this.EmailID = EmailID;
        }

        public String getEXTERNALREFERENCEID() {
            return EXTERNALREFERENCEID;
        }

        public void setEXTERNALREFERENCEID(String EXTERNALREFERENCEID) {
            this.EXTERNALREFERENCEID = EXTERNALREFERENCEID;
        }

        public double getPaidAmount() {
            return PaidAmount;
        }

        public void setPaidAmount(double PaidAmount) {
            this.PaidAmount = PaidAmount;
        }

        public String getNarration() {
            return Narration;
        }

        public void setNarration(String Narration) {
            this.Narration = Narration;
        }

        public String getBookingID() {
            return BookingID;
        }

        public void setBookingID(String BookingID) {
            this.BookingID = BookingID;
        }

        public String getBOOKINGUSERTRACKID() {
            return BOOKINGUSERTRACKID;
        }

        public void setBOOKINGUSERTRACKID(String BOOKINGUSERTRACKID) {
            this.BOOKINGUSERTRACKID = BOOKINGUSERTRACKID;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public String getHotelID() {
            return HotelID;
        }

        public void setHotelID(String HotelID) {
            this.HotelID = HotelID;
        }

        public double getPaidAmount1() {
            return PaidAmount1;
        }

        public void setPaidAmount1(double PaidAmount1) {
            this.PaidAmount1 = PaidAmount1;
        }

        public double getDuePaidAmount() {
            return DuePaidAmount;
        }

        public void setDuePaidAmount(double DuePaidAmount) {
            this.DuePaidAmount = DuePaidAmount;
        }

        public int getMsrNo() {
            return MsrNo;
        }

        public void setMsrNo(int MsrNo) {
            this.MsrNo = MsrNo;
        }

        public String getINVOICE() {
            return INVOICE;
        }

        public void setINVOICE(String INVOICE) {
            this.INVOICE = INVOICE;
        }
    }
}
