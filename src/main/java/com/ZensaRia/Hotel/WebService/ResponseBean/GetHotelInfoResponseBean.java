/*
 * Models the JSON reply of a hotel listing call so that Gson can bind it through the key in each
 * @SerializedName. The top level holds two arrays. Each HotelList entry describes one hotel: its
 * address, coordinates, images, policy strings, restriction pairs and an object of yes/no amenity
 * flags. Each PageCount entry wraps a single page-count string. Every class only stores and
 * returns values, so a key missing from the reply leaves the Java default: null for objects and
 * lists, 0 for int, false for boolean. All nested classes implement Serializable, so a parsed
 * reply can go through Java serialization as a whole when its lists are serializable, as the
 * ArrayList Gson builds by default is.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetHotelInfoResponseBean implements Serializable {

    /**
     * Gson binds by the annotation string, not the field name. The Java name can change freely,
     * but the string must equal the reply's key, case included. Entries keep the order of the JSON
     * array, and the list is null, not empty, when the reply has no HotelList key.
     */
    @SerializedName("HotelList")
    private List<HotelListBean> HotelList;
    /**
     * Wrapped as an array of objects rather than a bare number. A reply of
     * "PageCount":[{"PageCount":"4"}] is read as getPageCount().get(0).getPageCount(), which gives
     * the string "4" that callers must parse themselves. An empty array makes get(0) throw
     * IndexOutOfBoundsException.
     */
    @SerializedName("PageCount")
    private List<PageCountBean> PageCount;

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<HotelListBean> getHotelList() {
        return HotelList;
    }

    public void setHotelList(List<HotelListBean> HotelList) {
        this.HotelList = HotelList;
    }

    public List<PageCountBean> getPageCount() {
        return PageCount;
    }

    public void setPageCount(List<PageCountBean> PageCount) {
        this.PageCount = PageCount;
    }

    /**
     * Holds the one string inside each element of the outer PageCount array. It shares the key
     * name with the outer field but sits one object level deeper.
     */
    public static class PageCountBean implements Serializable {
        @SerializedName("PageCount")
        private String PageCount;

        public String getPageCount() {
            return PageCount;
        }

        public void setPageCount(String PageCount) {
            this.PageCount = PageCount;
        }
    }

    /**
     * One hotel record; text values are kept exactly as the reply sends them, with no trimming or
     * checks, and the setters allow a record to be edited after parsing.
     */
    public static class HotelListBean implements Serializable {
        /**
         * Numeric ID, kept apart from the string HOTELID and OYOID values; 0 if the key is
         * missing.
         */
        @SerializedName("ID")
        private int ID;
        @SerializedName("HOTELID")
        private String HOTELID;
        @SerializedName("OYOID")
        private String OYOID;
        @SerializedName("NAME")
        private String NAME;
        @SerializedName("COUNTRYCODE")
        private String COUNTRYCODE;
        @SerializedName("DESCRIPTION")
        private String DESCRIPTION;
        @SerializedName("STREET")
        private String STREET;
        @SerializedName("CITY")
        private String CITY;
        @SerializedName("STATE")
        private String STATE;
        @SerializedName("COUNTRY")
        private String COUNTRY;
        @SerializedName("ZIPCODE")
        private String ZIPCODE;
        /**
         * Coordinates arrive as strings, so a value like "12.9716" must go through
         * Double.parseDouble before use; a null or non-numeric string makes that call throw.
         */
        @SerializedName("LATITUDE")
        private String LATITUDE;
        @SerializedName("LONGITUDE")
        private String LONGITUDE;
        @SerializedName("CATEGORY")
        private String CATEGORY;
        @SerializedName("SHORTADDRESS")
        private String SHORTADDRESS;
        /**
         * A single image string, separate from the IMAGES list further down.
         */
        @SerializedName("BESTIMAGE")
        private String BESTIMAGE;
        /**
         * Bound from a JSON object of named flags, not from an array, into the nested bean below.
         */
        @SerializedName("AMENITIES")
        private AMENITIESBean AMENITIES;
        /**
         * RowNumber and s_order are plain ints copied from the reply; this class only stores them,
         * and HotelList keeps the order the reply array gives.
         */
        @SerializedName("RowNumber")
        private int RowNumber;
        /**
         * The annotation links key s_order to field sOrder, which is exposed as getSOrder and
         * setSOrder.
         */
        @SerializedName("s_order")
        private int sOrder;
        /**
         * Bound to the key HotelRewview exactly as written; any change to that string stops it
         * binding and leaves 0.
         */
        @SerializedName("HotelRewview")
        private int HotelRewview;
        /**
         * Typed Object so that any JSON value fits. Gson gives a String for a string, a Double for
         * a number, a Boolean, a map for an object, a list for an array, and null for null or a
         * missing key. Callers must check the type with instanceof before casting.
         */
        @SerializedName("ratingName")
        private Object ratingName;
        /**
         * Policies come as plain strings, while the restrictions below come as objects with a name
         * and a displayName.
         */
        @SerializedName("POLICIES")
        private List<String> POLICIES;
        @SerializedName("RESTRICTIONS")
        private List<RESTRICTIONSBean> RESTRICTIONS;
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

        public String getOYOID() {
            return OYOID;
        }

        public void setOYOID(String OYOID) {
            this.OYOID = OYOID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCOUNTRYCODE() {
            return COUNTRYCODE;
        }

        public void setCOUNTRYCODE(String COUNTRYCODE) {
            this.COUNTRYCODE = COUNTRYCODE;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getSTREET() {
            return STREET;
        }

        public void setSTREET(String STREET) {
            this.STREET = STREET;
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

        public String getCATEGORY() {
            return CATEGORY;
        }

        public void setCATEGORY(String CATEGORY) {
            this.CATEGORY = CATEGORY;
        }

        public String getSHORTADDRESS() {
            return SHORTADDRESS;
        }

        public void setSHORTADDRESS(String SHORTADDRESS) {
            this.SHORTADDRESS = SHORTADDRESS;
        }

        public String getBESTIMAGE() {
            return BESTIMAGE;
        }

        public void setBESTIMAGE(String BESTIMAGE) {
            this.BESTIMAGE = BESTIMAGE;
        }

        public AMENITIESBean getAMENITIES() {
            return AMENITIES;
        }

        public void setAMENITIES(AMENITIESBean AMENITIES) {
            this.AMENITIES = AMENITIES;
        }

        public int getRowNumber() {
            return RowNumber;
        }

        public void setRowNumber(int RowNumber) {
            this.RowNumber = RowNumber;
        }

        public int getSOrder() {
            return sOrder;
        }

        public void setSOrder(int sOrder) {
            this.sOrder = sOrder;
        }

        public int getHotelRewview() {
            return HotelRewview;
        }

        public void setHotelRewview(int HotelRewview) {
            this.HotelRewview = HotelRewview;
        }

        public Object getRatingName() {
            return ratingName;
        }

        public void setRatingName(Object ratingName) {
            this.ratingName = ratingName;
        }

        public List<String> getPOLICIES() {
            return POLICIES;
        }

        public void setPOLICIES(List<String> POLICIES) {
            this.POLICIES = POLICIES;
        }

        public List<RESTRICTIONSBean> getRESTRICTIONS() {
            return RESTRICTIONS;
        }

        public void setRESTRICTIONS(List<RESTRICTIONSBean> RESTRICTIONS) {
            this.RESTRICTIONS = RESTRICTIONS;
        }

        public List<String> getIMAGES() {
            return IMAGES;
        }

        public void setIMAGES(List<String> IMAGES) {
            this.IMAGES = IMAGES;
        }

        /**
         * Each amenity key contains spaces or symbols, such as "24/7 Checkin" or
         * "Fire-Extinguisher", which cannot be Java field names, so each field carries the exact
         * key in its annotation. A reply of {"Free Wifi": true, "Bar": false} sets freeWifi to
         * true and leaves every unlisted amenity false, so false means either a false value or a
         * key that was not sent.
         */
        public static class AMENITIESBean implements Serializable {
            @SerializedName("24/7 Checkin")
            private boolean checkin247;
            @SerializedName("Attached Bathroom")
            private boolean attachedBathroom;
            @SerializedName("Banquet Hall")
            private boolean banquetHall;
            @SerializedName("Bath Tub")
            private boolean bathTub;
            /**
             * Some fields are capitalised, like Bar and Elevator, and others camel-cased. Only the
             * annotation strings have to match the reply.
             */
            @SerializedName("Bar")
            private boolean Bar;
            @SerializedName("Card Payment")
            private boolean cardPayment;
            @SerializedName("CCTV Cameras")
            private boolean cctvCameras;
            @SerializedName("Conference Room")
            private boolean conferenceRoom;
            @SerializedName("Daily Housekeeping")
            private boolean dailyHousekeeping;
            @SerializedName("Elevator")
            private boolean Elevator;
            @SerializedName("First Aid")
            private boolean firstAid;
            @SerializedName("Fire-Extinguisher")
            private boolean FireExtinguisher;
            @SerializedName("Free Wifi")
            private boolean freeWifi;
            @SerializedName("Geyser")
            private boolean Geyser;
            @SerializedName("In-house Restaurant")
            private boolean inhouseRestaurant;
            @SerializedName("Kitchen")
            private boolean Kitchen;
            @SerializedName("Microwave")
            private boolean Microwave;
            @SerializedName("Parking Facility")
            private boolean parkingFacility;
            @SerializedName("Power backup")
            private boolean powerBackup;
            @SerializedName("Private Entrance")
            private boolean privateEntrance;
            @SerializedName("Reception")
            private boolean Reception;
            @SerializedName("Room Heater")
            private boolean roomHeater;
            @SerializedName("Swimming Pool")
            private boolean swimmingPool;
            @SerializedName("Wheelchair Accessible")
            private boolean wheelchairAccessible;

            /**
             * The accessors are listed in a different order from the fields, but each pair still
             * reads and writes only its own matching flag.
             */
            public boolean isPowerBackup() {
                return powerBackup;
            }

            public void setPowerBackup(boolean powerBackup) {
                this.powerBackup = powerBackup;
            }

            public boolean isRoomHeater() {
                return roomHeater;
            }

            public void setRoomHeater(boolean roomHeater) {
                this.roomHeater = roomHeater;
            }

            public boolean isSwimmingPool() {
                return swimmingPool;
            }

            public void setSwimmingPool(boolean swimmingPool) {
                this.swimmingPool = swimmingPool;
            }

            public boolean isCardPayment() {
                return cardPayment;
            }

            public void setCardPayment(boolean cardPayment) {
                this.cardPayment = cardPayment;
            }

            public boolean isBathTub() {
                return bathTub;
            }

            public void setBathTub(boolean bathTub) {
                this.bathTub = bathTub;
            }

            public boolean isBar() {
                return Bar;
            }

            public void setBar(boolean Bar) {
                this.Bar = Bar;
            }

            public boolean isKitchen() {
                return Kitchen;
            }

            public void setKitchen(boolean Kitchen) {
                this.Kitchen = Kitchen;
            }

            public boolean isGeyser() {
                return Geyser;
            }

            public void setGeyser(boolean Geyser) {
                this.Geyser = Geyser;
            }

            public boolean isWheelchairAccessible() {
                return wheelchairAccessible;
            }

            public void setWheelchairAccessible(boolean wheelchairAccessible) {
                this.wheelchairAccessible = wheelchairAccessible;
            }

            public boolean isElevator() {
                return Elevator;
            }

            public void setElevator(boolean Elevator) {
                this.Elevator = Elevator;
            }

            public boolean isBanquetHall() {
                return banquetHall;
            }

            public void setBanquetHall(boolean banquetHall) {
                this.banquetHall = banquetHall;
            }

            /**
             * The getter capitalises CCTV while the field is cctvCameras. Gson binds the field,
             * not this getter, so the getter's spelling has no effect on parsing.
             */
            public boolean isCCTVCameras() {
                return cctvCameras;
            }

            public void setCCTVCameras(boolean cctvCameras) {
                this.cctvCameras = cctvCameras;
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

            public void setFreeWifi(boolean freeWifi) {
                this.freeWifi = freeWifi;
            }

            public boolean isParkingFacility() {
                return parkingFacility;
            }

            public void setParkingFacility(boolean parkingFacility) {
                this.parkingFacility = parkingFacility;
            }

            public boolean isMicrowave() {
                return Microwave;
            }

            public void setMicrowave(boolean Microwave) {
                this.Microwave = Microwave;
            }

            public boolean isConferenceRoom() {
                return conferenceRoom;
            }

            public void setConferenceRoom(boolean conferenceRoom) {
                this.conferenceRoom = conferenceRoom;
            }

            public boolean isDailyHousekeeping() {
                return dailyHousekeeping;
            }

            public void setDailyHousekeeping(boolean dailyHousekeeping) {
                this.dailyHousekeeping = dailyHousekeeping;
            }

            public boolean isAttachedBathroom() {
                return attachedBathroom;
            }

            public void setAttachedBathroom(boolean attachedBathroom) {
                this.attachedBathroom = attachedBathroom;
            }

            public boolean isFireExtinguisher() {
                return FireExtinguisher;
            }

            public void setFireExtinguisher(boolean FireExtinguisher) {
                this.FireExtinguisher = FireExtinguisher;
            }

            public boolean isCheckin247() {
                return checkin247;
            }

            public void setCheckin247(boolean checkin247) {
                this.checkin247 = checkin247;
            }

            public boolean isPrivateEntrance() {
                return privateEntrance;
            }

            public void setPrivateEntrance(boolean privateEntrance) {
                this.privateEntrance = privateEntrance;
            }

            public boolean isReception() {
                return Reception;
            }

            public void setReception(boolean Reception) {
                this.Reception = Reception;
            }

            public boolean isFirstAid() {
                return firstAid;
            }

            public void setFirstAid(boolean firstAid) {
                this.firstAid = firstAid;
            }
        }

        /**
         * Each restriction is a pair of strings, and either may be null if its key is missing from
         * that entry.
         */
        public static class RESTRICTIONSBean implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("displayName")
            private String displayName;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }
        }
    }
}
