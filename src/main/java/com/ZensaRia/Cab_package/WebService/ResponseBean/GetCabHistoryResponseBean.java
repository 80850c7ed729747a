/*
 * Holds the parsed result of a cab-history request. Gson fills the top-level status, statuscode
 * and data list from the JSON keys named in @SerializedName, and each entry in data becomes one
 * DataBean history record. Gson writes the fields directly, so the getters and setters serve only
 * app code that reads or adjusts the result. No value is computed or checked here: every field
 * holds exactly what the JSON held, and a key missing from the response leaves its field null.
 */
package com.ZensaRia.Cab_package.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCabHistoryResponseBean {

    /**
     * Top-level status text; it is null when the response has no status key.
     */
    @SerializedName("status")
    private String status;
    /**
     * statuscode is typed as String, so callers must compare it as text rather than as a number.
     */
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * The list of history records is null, not empty, when the JSON has no data key, so callers
     * must check for null before iterating.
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

    /**
     * Returns the same list instance Gson built, not a copy, so changes made through it change
     * this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One history record. Its numeric keys are boxed Double, so a value absent from the JSON reads
     * as null, and unboxing it into a double throws NullPointerException. A whole number such as
     * 12 in the JSON comes back as 12.0.
     */
    public static class DataBean {
        /**
         * ID is numeric (Double) while TripID is a String; the two come from separate keys and
         * nothing here links them.
         */
        @SerializedName("ID")
        private Double ID;
        /**
         * CYRUS_REFNO and CYRUS_REFNO1 are separate JSON keys stored independently; the underscore
         * is dropped only in the Java field name, and the annotation keeps the JSON key as sent.
         */
        @SerializedName("CYRUS_REFNO")
        private String CYRUSREFNO;
        @SerializedName("CLIENT_REFNO")
        private String CLIENTREFNO;
        @SerializedName("MEMBERID")
        private String MEMBERID;
        @SerializedName("MSRNO")
        private Double MSRNO;
        @SerializedName("FIRSTNAME")
        private String FIRSTNAME;
        @SerializedName("LASTNAME")
        private String LASTNAME;
        @SerializedName("TRIPROOT")
        private String TRIPROOT;
        @SerializedName("TRIPTYPE")
        private String TRIPTYPE;
        /**
         * Cars and Day arrive as Double, so a value of 2 reads as 2.0 and needs a cast for
         * whole-number use.
         */
        @SerializedName("Cars")
        private Double Cars;
        /**
         * VEHICLENAME and VEHICLENAME1 are two distinct keys; nothing in this class chooses
         * between them.
         */
        @SerializedName("VEHICLENAME")
        private String VEHICLENAME;
        @SerializedName("VEHICLENAME1")
        private String VEHICLENAME1;
        @SerializedName("NARRATION")
        private String NARRATION;
        /**
         * ADDDATE, TRAVELDATE and BookDate stay as raw strings; no date parsing or format check
         * happens in this class.
         */
        @SerializedName("ADDDATE")
        private String ADDDATE;
        @SerializedName("TRANSID")
        private String TRANSID;
        @SerializedName("CYRUS_REFNO1")
        private String CYRUSREFNO1;
        @SerializedName("TRAVELDATE")
        private String TRAVELDATE;
        /**
         * TOTALTRIPAMOUNT, REMAINAMOUNT and PAIDAMOUNT are read independently, and this class
         * never checks that paid plus remaining equals the total; for example, 1000, 400 and 500
         * are all accepted as given.
         */
        @SerializedName("TOTALTRIPAMOUNT")
        private Double TOTALTRIPAMOUNT;
        @SerializedName("REMAINAMOUNT")
        private Double REMAINAMOUNT;
        @SerializedName("PAIDAMOUNT")
        private Double PAIDAMOUNT;
        @SerializedName("Day")
        private Double Day;
        @SerializedName("TripID")
        private String TripID;
        @SerializedName("BookDate")
        private String BookDate;
        /**
         * Guest contact fields are plain strings that get no format validation.
         */
        @SerializedName("GUESTMOBILENO")
        private String GUESTMOBILENO;
        @SerializedName("GUESTMAILID")
        private String GUESTMAILID;
        @SerializedName("GUESTNAME")
        private String GUESTNAME;
        /**
         * Per-record status, read from a key also named status but stored apart from the top-level
         * status of the outer bean.
         */
        @SerializedName("status")
        private String status;

        public String getCYRUSREFNO() {
            return CYRUSREFNO;
        }

        public void setCYRUSREFNO(String cYRUS_REFNO) {
            this.CYRUSREFNO = cYRUS_REFNO;
        }

        /**
         * Returns the boxed Double, which is null when the record had no ID key.
         */
        public Double getID() {
            return ID;
        }

        public void setID(Double ID) {
            this.ID = ID;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Double getPAIDAMOUNT() {
            return PAIDAMOUNT;
        }

        public void setPAIDAMOUNT(Double pAIDAMOUNT) {
            this.PAIDAMOUNT = pAIDAMOUNT;
        }

        public String getVEHICLENAME() {
            return VEHICLENAME;
        }

        public void setVEHICLENAME(String vEHICLENAME) {
            this.VEHICLENAME = vEHICLENAME;
        }

        public Double getMSRNO() {
            return MSRNO;
        }

        public void setMSRNO(Double mSRNO) {
            this.MSRNO = mSRNO;
        }

        public String getMEMBERID() {
            return MEMBERID;
        }

        public void setMEMBERID(String mEMBERID) {
            this.MEMBERID = mEMBERID;
        }

        public String getFIRSTNAME() {
            return FIRSTNAME;
        }

        public void setFIRSTNAME(String fIRSTNAME) {
            this.FIRSTNAME = fIRSTNAME;
        }

        public String getLASTNAME() {
            return LASTNAME;
        }

        public void setLASTNAME(String lASTNAME) {
            this.LASTNAME = lASTNAME;
        }

        public String getTRIPROOT() {
            return TRIPROOT;
        }

        public void setTRIPROOT(String tRIPROOT) {
            this.TRIPROOT = tRIPROOT;
        }

        public Double getTOTALTRIPAMOUNT() {
            return TOTALTRIPAMOUNT;
        }

        public void setTOTALTRIPAMOUNT(Double tOTALTRIPAMOUNT) {
            this.TOTALTRIPAMOUNT = tOTALTRIPAMOUNT;
        }

        /**
         * Returns the stored figure as sent; it is not derived from the total and paid amounts.
         */
        public Double getREMAINAMOUNT() {
            return REMAINAMOUNT;
        }

        public void setREMAINAMOUNT(Double rEMAINAMOUNT) {
            this.REMAINAMOUNT = rEMAINAMOUNT;
        }

        public String getTripID() {
            return TripID;
        }

        public void setTripID(String tripID) {
            TripID = tripID;
        }

        public String getCLIENTREFNO() {
            return CLIENTREFNO;
        }

        public void setCLIENTREFNO(String cLIENTREFNO) {
            this.CLIENTREFNO = cLIENTREFNO;
        }

        public String getGUESTNAME() {
            return GUESTNAME;
        }

        public void setGUESTNAME(String GUESTNAME) {
            this.GUESTNAME = GUESTNAME;
        }

        public String getGUESTMOBILENO() {
            return GUESTMOBILENO;
        }

        public void setGUESTMOBILENO(String GUESTMOBILENO) {
            this.GUESTMOBILENO = GUESTMOBILENO;
        }

        public String getGUESTMAILID() {
            return GUESTMAILID;
        }

        public void setGUESTMAILID(String GUESTMAILID) {
            this.GUESTMAILID = GUESTMAILID;
        }

        public String getBookDate() {
            return BookDate;
        }

        public void setBookDate(String bookDate) {
            BookDate = bookDate;
        }

        public Double getDay() {
            return Day;
        }

        public void setDay(Double day) {
            Day = day;
        }

        public Double getCars() {
            return Cars;
        }

        public void setCars(Double cars) {
            Cars = cars;
        }

        public String getVEHICLENAME1() {
            return VEHICLENAME1;
        }

        public void setVEHICLENAME1(String VEHICLENAME1) {
            this.VEHICLENAME1 = VEHICLENAME1;
        }

        public String getTRIPTYPE() {
            return TRIPTYPE;
        }

        public void setTRIPTYPE(String tRIPTYPE) {
            this.TRIPTYPE = tRIPTYPE;
        }


        public String getTRANSID() {
            return TRANSID;
        }

        public void setTRANSID(String tRANSID) {
            this.TRANSID = tRANSID;
        }


        public String getCYRUSREFNO1() {
            return CYRUSREFNO1;
        }

        public void setCYRUSREFNO1(String cYRUSREFNO1) {
            this.CYRUSREFNO1 = cYRUSREFNO1;
        }

        public String getADDDATE() {
            return ADDDATE;
        }

        public void setADDDATE(String dATE) {
            this.ADDDATE = dATE;
        }

        public String getTRAVELDATE() {
            return TRAVELDATE;
        }

        public void setTRAVELDATE(String tRAVELDATE) {
            this.TRAVELDATE = tRAVELDATE;
        }

        public String getNARRATION() {
            return NARRATION;
        }

        public void setNARRATION(String NARRATION) {
            this.NARRATION = NARRATION;
        }

    }
}
