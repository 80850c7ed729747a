/*
 * Mutable holder for one leg's source and destination city names. Both stay null until set, and
 * nothing checks that they differ.
 */
package com.ZensaRia.Cab_package.Model;

/**
 * One leg of a multi-city outstation trip.
 */
public class MultiCityModelBean {
    private String sourceCity;
    private String destinationCity;

    public String getSourceCity() {
        return sourceCity;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }
}
