package com.ZensaRia.Flight_Package.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter chosen for a flight list: stops ("0", "1", "2"), refundable fares only, airline codes,
 * and the price range shown. Passed as the "filterData" extra and returned under "data".
 */
public class FilterArrayModel implements Serializable {

    private ArrayList<String> stop, airlines;
    private boolean refundable;
    private double minAmount, maxAmount;

    public List<String> getStop() {
        return stop;
    }

    public void setStop(ArrayList<String> stop) {
        this.stop = stop;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public List<String> getAirlines() {
        return airlines;
    }

    public void setAirlines(ArrayList<String> airlines) {
        this.airlines = airlines;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }
}
