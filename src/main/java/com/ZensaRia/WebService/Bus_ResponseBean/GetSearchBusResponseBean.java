/*
 * Holds the result of a bus search: a numeric status and an output bean wrapping a list of
 * available buses, each with its route schedule id, operator, bus type, departure and arrival
 * times, free seat count and fare. All beans are Serializable, so the result can be written
 * through Java serialization as long as the list object is too. Values are stored and returned
 * with no checks.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;
import java.util.List;

public class GetSearchBusResponseBean implements Serializable {

    private int ResponseStatus;
    /**
     * Null until set, and its AvailableBuses list is null until set as well, so both need checks
     * before iterating.
     */
    private SearchOutputBean SearchOutput;

    public int getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(int ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public SearchOutputBean getSearchOutput() {
        return SearchOutput;
    }

    public void setSearchOutput(SearchOutputBean SearchOutput) {
        this.SearchOutput = SearchOutput;
    }

    public static class SearchOutputBean implements Serializable {

        /**
         * Returned as stored, so sorting or filtering the list from outside changes this bean's
         * contents.
         */
        private List<AvailableBusesBean> AvailableBuses;

        public List<AvailableBusesBean> getAvailableBuses() {
            return AvailableBuses;
        }

        public void setAvailableBuses(List<AvailableBusesBean> AvailableBuses) {
            this.AvailableBuses = AvailableBuses;
        }

        public static class AvailableBusesBean implements Serializable {

            private int RouteScheduleId;
            private String CompanyName;
            private String BusType;
            /**
             * Times are kept as plain strings; comparing or sorting them needs parsing, since
             * string order matches time order only for a fixed, zero-padded format.
             */
            private String DepartureTime;
            private String ArrivalTime;
            /**
             * AvailableSeats and Fare read 0 when never set, so a zero cannot be told apart from a
             * missing value.
             */
            private int AvailableSeats;
            private double Fare;

            public int getRouteScheduleId() {
                return RouteScheduleId;
            }

            public void setRouteScheduleId(int RouteScheduleId) {
                this.RouteScheduleId = RouteScheduleId;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public String getBusType() {
                return BusType;
            }

            public void setBusType(String BusType) {
                this.BusType = BusType;
            }

            public String getDepartureTime() {
                return DepartureTime;
            }

            public void setDepartureTime(String DepartureTime) {
                this.DepartureTime = DepartureTime;
            }

            public String getArrivalTime() {
                return ArrivalTime;
            }

            public void setArrivalTime(String ArrivalTime) {
                this.ArrivalTime = ArrivalTime;
            }

            public int getAvailableSeats() {
                return AvailableSeats;
            }

            public void setAvailableSeats(int AvailableSeats) {
                this.AvailableSeats = AvailableSeats;
            }

            public double getFare() {
                return Fare;
            }

            public void setFare(double Fare) {
                this.Fare = Fare;
            }
        }
    }
}
