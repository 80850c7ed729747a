/*
 * Data holder for a cab booking request: customer details, trip dates and cities, vehicle and
 * group names, distances, and fare components such as per-km rate, driver charges, night halt and
 * waiting charges. Each field carries a @SerializedName, so Gson reads and writes it under that
 * exact JSON key rather than the Java field name. Fields are independent, with no validation or
 * derived values. A getter returns whatever was last set or parsed. An int key missing from parsed
 * JSON leaves its field at 0, and a missing String key leaves it null.
 */
package com.ZensaRia.Cab_package.Model;

import com.google.gson.annotations.SerializedName;

public class GetSubmitRequestBean {

    /**
     * The key strings mix capitalised and camel-case spellings, and Gson matches them
     * case-sensitively. Renaming a Java field keeps the JSON unchanged, but editing an annotation
     * string changes the key that is read and written.
     */
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("LastName")
    private String LastName;
    @SerializedName("Mobile")
    private String Mobile;
    /**
     * Stored as int, so a fractional count in the JSON would not fit this field.
     */
    @SerializedName("NumOfCars")
    private int NumOfCars;
    @SerializedName("StartDate")
    private String StartDate;
    @SerializedName("EndDate")
    private String EndDate;
    @SerializedName("PickAddress")
    private String PickAddress;
    @SerializedName("PickUpLocation")
    private String PickUpLocation;

    @SerializedName("sourceCity")
    private String sourceCity;


    @SerializedName("destinationCity")
    private String destinationCity;

    @SerializedName("AmountPaid")
    private int AmountPaid;
    /**
     * The Java field is StartTime, but its JSON key is "Time".
     */
    @SerializedName("Time")
    private String StartTime;

    public double getPerKm() {
        return perKm;
    }

    public void setPerKm(double perKm) {
        this.perKm = perKm;
    }

    /**
     * This is the only fare value held as double, so a fractional per-km rate such as 12.5
     * survives here. The int amount fields hold whole numbers only.
     */
    @SerializedName("perKm")
    private double perKm;

    public String getPickUpLocation() {
        return PickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        PickUpLocation = pickUpLocation;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    public int getAmountPaid() {
        return AmountPaid;
    }
    public void setAmountPaid(int amountPaid) {
        AmountPaid = amountPaid;
    }

    /**
     * "TotalAmount" and the "totalAmount" key further down differ only in case. Gson treats them
     * as two separate keys backed by two separate fields.
     */
    @SerializedName("TotalAmount")
    private int TotalAmount;


    /**
     * The lower-case-t accessors read and write the "TotalAmount" field.
     * getTotalAmount/setTotalAmount work on the "totalAmount" field instead, so setting one leaves
     * the other unchanged.
     */
    public int gettotalAmount() {
        return TotalAmount;
    }

    public void settotalAmount(int totalAmount) {
        this.TotalAmount = totalAmount;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * Declared mid-class like several other fields. Field position has no effect on the JSON keys
     * or on their values.
     */
    @SerializedName("EmailId")
    private String EmailId;


    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public int getNumOfCars() {
        return NumOfCars;
    }

    public void setNumOfCars(int numOfCars) {
        NumOfCars = numOfCars;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPickAddress() {
        return PickAddress;
    }

    public void setPickAddress(String pickAddress) {
        PickAddress = pickAddress;
    }

    @SerializedName("vehicleName")
    private String vehicleName;

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public int getApproxDistance() {
        return ApproxDistance;
    }

    /**
     * Declared after its getter. Declaration order does not affect the getter or the key
     * "ApproxDistance".
     */
    @SerializedName("ApproxDistance")
    private int ApproxDistance;

    public void setApproxDistance(int approxDistance) {
        ApproxDistance = approxDistance;
    }

    public int getMinimumChargedDistance() {
        return MinimumChargedDistance;
    }

    @SerializedName("MinimumChargedDistance")
    private int MinimumChargedDistance;

    public void setMinimumChargedDistance(int minimumChargedDistance) {
        MinimumChargedDistance = minimumChargedDistance;
    }

    @SerializedName("driverCharges")
    private int driverCharges;

    public int getDriverCharges() {
        return driverCharges;
    }

    public void setDriverCharges(int driverCharges) {
        this.driverCharges = driverCharges;
    }

    @SerializedName("nightHalt")
    private int nightHalt;

    public int getNightHalt() {
        return nightHalt;
    }

    public void setNightHalt(int nightHalt) {
        this.nightHalt = nightHalt;
    }

    @SerializedName("extraHourRate")
    private int  extraHourRate;

    public int getExtraHourRate() {
        return extraHourRate;
    }

    public void setExtraHourRate(int extraHourRate) {
        this.extraHourRate = extraHourRate;
    }

    @SerializedName("waitingChargesPerHour")
    private int  waitingChargesPerHour;

    public int getWaitingChargesPerHour() {
        return waitingChargesPerHour;
    }

    public void setWaitingChargesPerHour(int waitingChargesPerHour) {
        this.waitingChargesPerHour = waitingChargesPerHour;
    }

    @SerializedName("grpName")
    private String grpName;

    public String getGrpName() {
        return grpName;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }
    @SerializedName("minAvgPerDay")
    private int  minAvgPerDay;

    public int getMinAvgPerDay() {
        return minAvgPerDay;
    }

    public void setMinAvgPerDay(int minAvgPerDay) {
        this.minAvgPerDay = minAvgPerDay;
    }
    /**
     * Second total, bound to the camel-case key. For example, JSON holding both "TotalAmount":500
     * and "totalAmount":450 fills both fields, with 500 in the first and 450 here.
     */
    @SerializedName("totalAmount")
    private int totalAmount;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

}
