/*
 * Gson-mapped model of one hotel's detail record, whose fields each read the JSON key named in
 * their annotation. The nested amenities object becomes an AMENITIESBean, and the policy and image
 * arrays become string lists. Nothing is parsed or validated here: coordinates, dates and
 * addresses stay raw strings, and getters hand back exactly what Gson stored. Because of the
 * annotations, Java field names can be renamed without changing which JSON keys are read, but the
 * key strings must match the payload exactly.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHotelDetailResponseBean {

    /**
     * ID is a numeric int, separate from the string HOTELID; an absent ID reads as 0.
     */
    @SerializedName("ID")
    private int ID;
    @SerializedName("HOTELID")
    private String HOTELID;
    @SerializedName("NAME")
    private String NAME;
    @SerializedName("DESCRIPTION")
    private String DESCRIPTION;
    @SerializedName("ADDRESS")
    private String ADDRESS;
    /**
     * The Java name drops the underscore, while the annotation keeps the JSON key SMALL_ADDRESS.
     */
    @SerializedName("SMALL_ADDRESS")
    private String SMALLADDRESS;
    @SerializedName("CITY")
    private String CITY;
    @SerializedName("STATE")
    private String STATE;
    @SerializedName("COUNTRY")
    private String COUNTRY;
    @SerializedName("ZIPCODE")
    private String ZIPCODE;
    /**
     * Latitude and longitude stay strings, so a caller must parse them before any numeric use, for
     * example "12.97" into a double.
     */
    @SerializedName("LATITUDE")
    private String LATITUDE;
    @SerializedName("LONGITUDE")
    private String LONGITUDE;
    /**
     * This flag and ISACTIVE are primitives, so a missing key reads as false, the same as an
     * explicit false.
     */
    @SerializedName("OYO_HOME")
    private boolean OYOHOME;
    @SerializedName("CATEGORY")
    private String CATEGORY;
    /**
     * The add date is held as the raw text from the payload, with no date parsing.
     */
    @SerializedName("ADDDATE")
    private String ADDDATE;
    @SerializedName("ISACTIVE")
    private boolean ISACTIVE;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a map for an object, a
     * list for an array, a string, a Double for a number, a Boolean, or null.
     */
    @SerializedName("CityImage")
    private Object CityImage;
    /**
     * Filled from the nested AMENITIES object; null when the key is absent, in which case no
     * amenity getter can be reached.
     */
    @SerializedName("AMENITIES")
    private AMENITIESBean AMENITIES;
    /**
     * A single image string, kept apart from the IMAGES list.
     */
    @SerializedName("Image1")
    private String Image1;
    /**
     * Null when the key is absent and an empty list when the payload sends an empty array, so
     * callers must handle both.
     */
    @SerializedName("POLICIES")
    private List<String> POLICIES;
    @SerializedName("IMAGES")
    private List<String> IMAGES;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getHOTELID() {
        return HOTELID;
    }

    public void setHOTELID(String HOTELID) {
        this.HOTELID = HOTELID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getSMALLADDRESS() {
        return SMALLADDRESS;
    }

    public void setSMALLADDRESS(String SMALLADDRESS) {
        this.SMALLADDRESS = SMALLADDRESS;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getCOUNTRY() {
        return COUNTRY;
    }

    public void setCOUNTRY(String COUNTRY) {
        this.COUNTRY = COUNTRY;
    }

    public String getZIPCODE() {
        return ZIPCODE;
    }

    public void setZIPCODE(String ZIPCODE) {
        this.ZIPCODE = ZIPCODE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public boolean isOYOHOME() {
        return OYOHOME;
    }

    public void setOYOHOME(boolean OYOHOME) {
        this.OYOHOME = OYOHOME;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getADDDATE() {
        return ADDDATE;
    }

    public void setADDDATE(String ADDDATE) {
        this.ADDDATE = ADDDATE;
    }

    public boolean isISACTIVE() {
        return ISACTIVE;
    }

    public void setISACTIVE(boolean ISACTIVE) {
        this.ISACTIVE = ISACTIVE;
    }

    public Object getCityImage() {
        return CityImage;
    }

    public void setCityImage(Object CityImage) {
        this.CityImage = CityImage;
    }

    public AMENITIESBean getAMENITIES() {
        return AMENITIES;
    }

    public void setAMENITIES(AMENITIESBean AMENITIES) {
        this.AMENITIES = AMENITIES;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String Image1) {
        this.Image1 = Image1;
    }

    /**
     * Returns the held list itself, not a copy, so changes through it alter this bean.
     */
    public List<String> getPOLICIES() {
        return POLICIES;
    }

    public void setPOLICIES(List<String> POLICIES) {
        this.POLICIES = POLICIES;
    }

    /**
     * Returns the held list itself, like the policies getter, so edits are shared with this bean.
     */
    public List<String> getIMAGES() {
        return IMAGES;
    }

    public void setIMAGES(List<String> IMAGES) {
        this.IMAGES = IMAGES;
    }

    /**
     * Static nested class, so Gson can build it without an outer instance. Its JSON keys contain
     * spaces and hyphens that cannot be Java identifiers, so each field relies on its annotation.
     * All fields are primitive booleans, so any amenity missing from the payload reads as false.
     */
    public static class AMENITIESBean {
        /**
         * TV : true
         * Power backup : true
         * Elevator : true
         * Free Wifi : true
         * Conference Room : true
         * Card Payment : true
         * Banquet Hall : true
         * AC : true
         * In-house Restaurant : true
         * Parking 			Facility : true
         */

        @SerializedName("TV")
        private boolean TV;
        /**
         * The key includes the space, so "Power backup" must match the payload exactly, including
         * case.
         */
        @SerializedName("Power backup")
        private boolean powerBackup;
        @SerializedName("Elevator")
        private boolean Elevator;
        @SerializedName("Free Wifi")
        private boolean freeWifi;
        @SerializedName("Conference Room")
        private boolean conferenceRoom;
        @SerializedName("Card Payment")
        private boolean cardPayment;
        @SerializedName("Banquet Hall")
        private boolean banquetHall;
        @SerializedName("AC")
        private boolean AC;
        @SerializedName("In-house Restaurant")
        private boolean inhouseRestaurant;
        /**
         * The key holds three tab characters between the words, so only a JSON key with those same
         * tabs will fill this field.
         */
        @SerializedName("Parking \t\t\tFacility")
        private boolean parkingFacility;

        public boolean isTV() {
            return TV;
        }

        public void setTV(boolean TV) {
            this.TV = TV;
        }

        public boolean isPowerBackup() {
            return powerBackup;
        }

        public void setPowerBackup(boolean powerBackup) {
            this.powerBackup = powerBackup;
        }

        public boolean isElevator() {
            return Elevator;
        }

        public void setElevator(boolean Elevator) {
            this.Elevator = Elevator;
        }

        public boolean isCardPayment() {
            return cardPayment;
        }

        public void setCardPayment(boolean cardPayment) {
            this.cardPayment = cardPayment;
        }

        public boolean isConferenceRoom() {
            return conferenceRoom;
        }

        public void setConferenceRoom(boolean conferenceRoom) {
            this.conferenceRoom = conferenceRoom;
        }

        public boolean isBanquetHall() {
            return banquetHall;
        }

        public void setBanquetHall(boolean banquetHall) {
            this.banquetHall = banquetHall;
        }

        public boolean isInhouseRestaurant() {
            return inhouseRestaurant;
        }

        public void setInhouseRestaurant(boolean inhouseRestaurant) {
            this.inhouseRestaurant = inhouseRestaurant;
        }

        public boolean isFreeWifi() {
            return freeWifi;
        }

        /**
         * The parameter is capitalized, but it still assigns the freeWifi field.
         */
        public void setFreeWifi(boolean FreeWifi) {
            this.freeWifi = FreeWifi;
        }

        public boolean isAC() {
            return AC;
        }

        public void setAC(boolean AC) {
            this.AC = AC;
        }

        public boolean isParkingFacility() {
            return parkingFacility;
        }

        /**
         * The parameter is capitalized, but it still assigns the parkingFacility field.
         */
        public void setParkingFacility(boolean ParkingFacility) {
            this.parkingFacility = ParkingFacility;
        }
    }


}
