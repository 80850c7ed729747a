package com.ZensaRia.Hotel.model;

/**
 * A hotel search: place, check-in and check-out dates, and the counts of rooms, adults and
 * children; roomSelectId is the room category picked on the hotel's page. Counts read 0 and the
 * strings null until set.
 */
public class RoomGuestsSelectedModel {

    public int adults, childrens, rooms;
    public String location, chkInDate, chkOutDate, roomSelectId;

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

    public int getRooms() {
        return rooms;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getChkInDate() {
        return chkInDate;
    }

    public void setChkInDate(String chkInDate) {
        this.chkInDate = chkInDate;
    }

    public String getChkOutDate() {
        return chkOutDate;
    }

    public void setChkOutDate(String chkOutDate) {
        this.chkOutDate = chkOutDate;
    }

    public String getRoomSelectId() {
        return roomSelectId;
    }
}
