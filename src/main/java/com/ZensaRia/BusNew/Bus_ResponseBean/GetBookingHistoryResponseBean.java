/*
 * Gson target for the GetBookingHistory reply: a status code, a status text and a list of
 * bookings. BusNew MainActivity treats statuscode "TXN" as success and shows status otherwise. It
 * turns each DataBean into one clickable row, and that row's extras pass the booking's fields on
 * to the ticket screen.
 */
package com.ZensaRia.BusNew.Bus_ResponseBean;

import java.io.Serializable;
import java.util.List;

public class GetBookingHistoryResponseBean implements Serializable {

    /**
     * MainActivity compares this with "TXN" ignoring case; for any other value, status becomes the
     * message shown.
     */
    private String statuscode;
    private String status;
    /**
     * Gson leaves this null when the key is absent; MainActivity shows "No bookings yet" for both
     * null and an empty list.
     */
    private List<DataBean> data;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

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

    public static class DataBean implements Serializable {

        private String bookingId;
        private String bookingStatus;
        private String bookingDate;
        private String transportId;
        private String sourceCity;
        private String destinationCity;
        /**
         * bookingResponse and cancelledResponse are kept as raw strings and passed unchanged as
         * extras; nothing here parses them.
         */
        private String bookingResponse;
        private String cancelledResponse;

        public String getBookingId() {
            return bookingId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public String getTransportId() {
            return transportId;
        }

        public void setTransportId(String transportId) {
            this.transportId = transportId;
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

        public String getBookingResponse() {
            return bookingResponse;
        }

        public void setBookingResponse(String bookingResponse) {
            this.bookingResponse = bookingResponse;
        }

        public String getCancelledResponse() {
            return cancelledResponse;
        }

        public void setCancelledResponse(String cancelledResponse) {
            this.cancelledResponse = cancelledResponse;
        }
    }
}
