/*
 * Stores one set of booking-search selections (adult, child and infant counts, trip type, room
 * count, airport codes and names, travel dates, airline, cabin class and hotel choice) in a single
 * Serializable object. Every field is public, so callers can read and write it directly as well as
 * through the accessors. Nothing here validates, derives or links one value to another.
 */
package com.ZensaRia.Flight_Package.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object go through Java serialization; every field is
 * either a primitive int or a String, so none of them prevents that.
 */
public class AdultsSelectedModel implements Serializable {
    /**
     * Counts left unset stay 0 and strings left unset stay null. Each int setter stores whatever
     * it is given, negatives included.
     */
    public int adults, childrens, infant, tripType, rooms;
    public String fromCode, sourceCode, fromDate, destinationDate, airlineCode, airlineName
            , flightClass, hotelName, roomSelectId, sourceAirportName, toAirportName;

    public int getTripType() {
        return tripType;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public String getFlightClass() {
        return flightClass;
    }

    public void setFlightClass(String flightClass) {
        this.flightClass = flightClass;
    }

    public int getInfant() {
        return infant;
    }

    public void setInfant(int infant) {
        this.infant = infant;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getRoomSelectId() {
        return roomSelectId;
    }

    public void setRoomSelectId(String roomSelectId) {
        this.roomSelectId = roomSelectId;
    }

    public int getRooms() {
        return rooms;
    }

    public String getSourceAirportName() {
        return sourceAirportName;
    }

    public void setSourceAirportName(String sourceAirportName) {
        this.sourceAirportName = sourceAirportName;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getFromCode() {
        return fromCode;
    }

    /**
     * Writes the fromCode field, so a value passed here is read back through getFromCode.
     */
    public void setToCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public int getChildrens() {
        return childrens;
    }

    public void setChildrens(int childrens) {
        this.childrens = childrens;
    }

    /**
     * Returns fromDate, which is the value stored by setFromDate.
     */
    public String getDepartDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getDestinationDate() {
        return destinationDate;
    }

    public void setDestinationDate(String destinationDate) {
        this.destinationDate = destinationDate;
    }

    public String getToAirportName() {
        return toAirportName;
    }

    public void setToAirportName(String toAirportName) {
        this.toAirportName = toAirportName;
    }
}
