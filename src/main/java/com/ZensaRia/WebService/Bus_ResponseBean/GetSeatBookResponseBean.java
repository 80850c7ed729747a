/*
 * Holds the reply to a bus seat booking: a numeric status, a failure remark and an output bean
 * with the booking id and PNR number as strings. Values are only stored and read back.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;

public class GetSeatBookResponseBean implements Serializable {

    private int ResponseStatus;
    private String FailureRemarks;
    /**
     * Null until set; check it before reading the ids.
     */
    private BookingOutputBean BookingOutput;

    public int getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(int ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public String getFailureRemarks() {
        return FailureRemarks;
    }

    public void setFailureRemarks(String FailureRemarks) {
        this.FailureRemarks = FailureRemarks;
    }

    public BookingOutputBean getBookingOutput() {
        return BookingOutput;
    }

    public void setBookingOutput(BookingOutputBean BookingOutput) {
        this.BookingOutput = BookingOutput;
    }

    public static class BookingOutputBean implements Serializable {

        /**
         * Both ids are Strings, so any leading zeros or letters are kept as received.
         */
        private String BookingId;
        private String PNRNo;

        public String getBookingId() {
            return BookingId;
        }

        public void setBookingId(String BookingId) {
            this.BookingId = BookingId;
        }

        public String getPNRNo() {
            return PNRNo;
        }

        public void setPNRNo(String PNRNo) {
            this.PNRNo = PNRNo;
        }
    }
}
