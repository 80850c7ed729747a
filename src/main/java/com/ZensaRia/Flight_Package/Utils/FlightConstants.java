/*
 * Holds a relative service path that ends in "?" so query parameters can follow it, and the string
 * "FlightAvailibility" under methodFlightAvailibility.
 */
package com.ZensaRia.Flight_Package.Utils;

public class FlightConstants {
    public static final String flightURL = "/api/Flight_AndroidService.aspx?";
    public static final String methodFlightAvailibility = "FlightAvailibility";
}
