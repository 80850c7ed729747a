/*
 * Holds the parsed result of a cab-list request. Gson fills status, statuscode and a list of
 * DataBean entries, each carrying one vehicle option's rates, charges, tax and total for a source
 * and destination city. Both the outer class and DataBean implement Serializable, so a whole
 * result or a single entry can go through Java serialization, which also requires the List objects
 * held at runtime to be serializable. Gson writes the fields directly, so the setters serve only
 * app code. Unlike the history bean, most numbers here are primitive double, so a missing key
 * reads as 0.0 rather than null.
 */
package com.ZensaRia.Cab_package.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCabListResponseBean implements Serializable {

    /**
     * Top-level status text; it is null when the key is absent.
     */
    @SerializedName("status")
    private String status;
    /**
     * statuscode is text, so callers must compare it as a String.
     */
    @SerializedName("statuscode")
    private String statuscode;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }




    /**
     * The data list is declared after the statuscode accessors, but Gson matches by key name, not
     * by declaration order. It is null when the data key is absent.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One vehicle option. Its primitive double fields default to 0.0 when the key is missing, so a
     * charge of 0.0 cannot be told apart from an absent one, while String fields stay null.
     */
    public static class DataBean implements Serializable {
        @SerializedName("vehicle")
        private String vehicle;
        @SerializedName("vpic")
        private String vpic;
        @SerializedName("sourceCity")
        private String sourceCity;
        @SerializedName("destinationCity")
        private String destinationCity;
        /**
         * basicRate is a number while days is a String, so any arithmetic with days needs the
         * caller to parse it first.
         */
        @SerializedName("basicRate")
        private double basicRate;
        @SerializedName("days")
        private String days;
        @SerializedName("extraHourRate")
        private double extraHourRate;
        /**
         * ApproxDistance and MinimumChargedDistance are stored as given, and nothing here applies
         * the minimum to the approximate distance; for example, values of 80 and 250 are both kept
         * unchanged.
         */
        @SerializedName("ApproxDistance")
        private double ApproxDistance;
        @SerializedName("perKm")
        private double perKm;
        /**
         * driverCharges, stateBorderCharges, nightHalt and hillCharges are separate amounts that
         * this class never sums.
         */
        @SerializedName("driverCharges")
        private double driverCharges;
        @SerializedName("stateBorderCharges")
        private double stateBorderCharges;
        @SerializedName("nightHalt")
        private double nightHalt;
        @SerializedName("hillCharges")
        private double hillCharges;
        @SerializedName("MinimumChargedDistance")
        private double MinimumChargedDistance;
        /**
         * seatingCapacity is a double, so a capacity of 4 reads as 4.0 and needs a cast for
         * whole-number display.
         */
        @SerializedName("seatingCapacity")
        private double seatingCapacity;
        @SerializedName("VehicleCategory")
        private String VehicleCategory;
        /**
         * ServiceTax is a String while serviceTaxAmount is a double; the two keys are stored
         * independently, and the amount is not derived from the ServiceTax text.
         */
        @SerializedName("ServiceTax")
        private String ServiceTax;
        @SerializedName("serviceTaxAmount")
        private double serviceTaxAmount;
        /**
         * totalAmount is the server's figure and is not recomputed from basicRate, the charges and
         * the tax, so changing a component through a setter leaves it unchanged.
         */
        @SerializedName("totalAmount")
        private double totalAmount;
        @SerializedName("hostUrl")
        private String hostUrl;
        /**
         * responseCode sits inside each entry as a double, separate from the top-level statuscode
         * string, so a code of 200 reads as 200.0.
         */
        @SerializedName("responseCode")
        private double responseCode;
        @SerializedName("waitingChargesPerHour")
        private double waitingChargesPerHour;
        @SerializedName("transferBasicRate")
        private double transferBasicRate;

        /**
         * msg is null when the key is absent; serializing an entry needs this list to be a
         * serializable implementation.
         */
        @SerializedName("msg")
        private List<String> msg;

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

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

        public double getExtraHourRate() {
            return extraHourRate;
        }

        public void setExtraHourRate(double extraHourRate) {
            this.extraHourRate = extraHourRate;
        }

        public double getSeatingCapacity() {
            return seatingCapacity;
        }

        public void setSeatingCapacity(double seatingCapacity) {
            this.seatingCapacity = seatingCapacity;
        }

        public double getPerKm() {
            return perKm;
        }

        public void setPerKm(double perKm) {
            this.perKm = perKm;
        }

        public double getMinimumChargedDistance() {
            return MinimumChargedDistance;
        }

        public void setMinimumChargedDistance(double MinimumChargedDistance) {
            this.MinimumChargedDistance = MinimumChargedDistance;
        }

        public double getDriverCharges() {
            return driverCharges;
        }

        public void setDriverCharges(double driverCharges) {
            this.driverCharges = driverCharges;
        }

        public double getNightHalt() {
            return nightHalt;
        }

        public void setNightHalt(double nightHalt) {
            this.nightHalt = nightHalt;
        }

        public String getVpic() {
            return vpic;
        }

        public void setVpic(String vpic) {
            this.vpic = vpic;
        }

        public String getVehicleCategory() {
            return VehicleCategory;
        }

        public void setVehicleCategory(String VehicleCategory) {
            this.VehicleCategory = VehicleCategory;
        }

        public double getHillCharges() {
            return hillCharges;
        }

        public void setHillCharges(double hillCharges) {
            this.hillCharges = hillCharges;
        }

        public double getStateBorderCharges() {
            return stateBorderCharges;
        }

        public void setStateBorderCharges(double stateBorderCharges) {
            this.stateBorderCharges = stateBorderCharges;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public double getApproxDistance() {
            return ApproxDistance;
        }

        public void setApproxDistance(double ApproxDistance) {
            this.ApproxDistance = ApproxDistance;
        }

        public String getServiceTax() {
            return ServiceTax;
        }

        public void setServiceTax(String ServiceTax) {
            this.ServiceTax = ServiceTax;
        }

        public double getBasicRate() {
            return basicRate;
        }

        public void setBasicRate(double basicRate) {
            this.basicRate = basicRate;
        }

        public double getServiceTaxAmount() {
            return serviceTaxAmount;
        }

        public void setServiceTaxAmount(double serviceTaxAmount) {
            this.serviceTaxAmount = serviceTaxAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getHostUrl() {
            return hostUrl;
        }

        public void setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
        }

        public double getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(double responseCode) {
            this.responseCode = responseCode;
        }

        public double getWaitingChargesPerHour() {
            return waitingChargesPerHour;
        }

        public void setWaitingChargesPerHour(double waitingChargesPerHour) {
            this.waitingChargesPerHour = waitingChargesPerHour;
        }

        public double getTransferBasicRate() {
            return transferBasicRate;
        }

        public void setTransferBasicRate(double transferBasicRate) {
            this.transferBasicRate = transferBasicRate;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this entry.
         */
        public List<String> getMsg() {
            return msg;
        }

        public void setMsg(List<String> msg) {
            this.msg = msg;
        }
    }
}
