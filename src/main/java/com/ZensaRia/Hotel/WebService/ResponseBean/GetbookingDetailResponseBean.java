/*
 * Models a booking-detail reply with the same status, statuscode and data layout as the
 * order-history reply, but with its own DataBean. Its keys are spelled differently, for example
 * BOOKING_ID, BOOKING_STATUS, ADDDATE and final_amount. Each record holds stay dates, room and
 * guest counts, contact details, booking references and one final amount, bound by Gson through
 * the @SerializedName keys. Neither class here implements Serializable, so, unlike the
 * order-history beans, passing them to Java serialization as they stand throws
 * NotSerializableException.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetbookingDetailResponseBean {

    /**
     * Status values are strings; a numeric code in the reply is read as its text, such as "200".
     */
    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * The key must hold a JSON array, because Gson fails to parse a lone object into a List. Even
     * one booking is read with getData().get(0), after checking that the list is not null or
     * empty.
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

    public static class DataBean {
        @SerializedName("CheckinDate")
        private String CheckinDate;
        @SerializedName("CheckinOut")
        private String CheckinOut;
        /**
         * Room, Adults and Child default to 0 when their keys are absent.
         */
        @SerializedName("Room")
        private int Room;
        @SerializedName("Adults")
        private int Adults;
        @SerializedName("Child")
        private int Child;
        @SerializedName("PaymentType")
        private String PaymentType;
        @SerializedName("HotelID")
        private String HotelID;
        @SerializedName("EXTERNAL_REFERENCE_ID")
        private String EXTERNALREFERENCEID;
        /**
         * BOOKING_ID and BOOKING_STATUS are the keys this reply uses, while the order-history bean
         * reads Booking_ID and BookingStatus. Changing either annotation to the other spelling
         * would stop it binding here.
         */
        @SerializedName("BOOKING_ID")
        private String BOOKINGID;
        @SerializedName("INVOICE")
        private String INVOICE;
        @SerializedName("BOOKING_STATUS")
        private String BOOKINGSTATUS;
        /**
         * final_amount is the only amount this record carries, as a double; 2500 in the reply
         * reads as 2500.0 and an absent key as 0.0.
         */
        @SerializedName("final_amount")
        private double finalAmount;
        @SerializedName("Name")
        private String Name;
        @SerializedName("MobileNo")
        private String MobileNo;
        @SerializedName("EmailID")
        private String EmailID;
        /**
         * ADDDATE and the stay dates are kept as the raw strings the reply sends, with no date
         * parsing.
         */
        @SerializedName("ADDDATE")
        private String ADDDATE;
        @SerializedName("HotelName")
        private String HotelName;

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

        public String getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(String PaymentType) {
            this.PaymentType = PaymentType;
        }

        public String getHotelID() {
            return HotelID;
        }

        public void setHotelID(String HotelID) {
            this.HotelID = HotelID;
        }

        public String getEXTERNALREFERENCEID() {
            return EXTERNALREFERENCEID;
        }

        public void setEXTERNALREFERENCEID(String EXTERNALREFERENCEID) {
            this.EXTERNALREFERENCEID = EXTERNALREFERENCEID;
        }

        public String getBOOKINGID() {
            return BOOKINGID;
        }

        public void setBOOKINGID(String BOOKINGID) {
            this.BOOKINGID = BOOKINGID;
        }

        public String getINVOICE() {
            return INVOICE;
        }

        public void setINVOICE(String INVOICE) {
            this.INVOICE = INVOICE;
        }

        public String getBOOKINGSTATUS() {
            return BOOKINGSTATUS;
        }

        public void setBOOKINGSTATUS(String BOOKINGSTATUS) {
            this.BOOKINGSTATUS = BOOKINGSTATUS;
        }

        public double getFinalAmount() {
            return finalAmount;
        }

        public void setFinalAmount(double finalAmount) {
            this.finalAmount = finalAmount;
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

        public String getADDDATE() {
            return ADDDATE;
        }

        public void setADDDATE(String ADDDATE) {
            this.ADDDATE = ADDDATE;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }
    }
}
