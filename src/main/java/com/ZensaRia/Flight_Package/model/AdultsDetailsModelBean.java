package com.ZensaRia.Flight_Package.model;

import java.io.Serializable;

/**
 * One traveller of a flight booking. type is 1 for an adult, 2 for a child, 3 for an infant; id
 * is the traveller's place in the list, from 1.
 */
public class AdultsDetailsModelBean implements Serializable {

    private int id, type;
    private String title, fName, lName, dob;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getlName() {
        return lName;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
