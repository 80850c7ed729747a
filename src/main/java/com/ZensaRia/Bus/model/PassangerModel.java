/*
 * Serializable holder for one passenger's name, age, gender and seat number, all kept as plain
 * strings. Because Age is a String, no numeric range is enforced here. Serializable lets the
 * holder travel as an Intent or Bundle extra.
 */
package com.ZensaRia.Bus.model;

import java.io.Serializable;

public class PassangerModel implements Serializable {

    private String PassengerName;
    private String Age;
    private String Gender;
    private String SeatNo;

    public String getPassengerName() {
        return PassengerName;
    }

    public void setPassengerName(String PassengerName) {
        this.PassengerName = PassengerName;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getSeatNo() {
        return SeatNo;
    }

    public void setSeatNo(String SeatNo) {
        this.SeatNo = SeatNo;
    }
}
