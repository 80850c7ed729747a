/*
 * Holds the reply to a bus extra-charges query: a numeric status, a failure remark and an output
 * bean with the fare, the extra charges and the total as doubles. Everything is stored and
 * returned as given.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;

public class GetExtraChargesResponseBean implements Serializable {

    private int ResponseStatus;
    private String FailureRemarks;
    /**
     * Null until set; check it before reading the amounts.
     */
    private ExtraChargesOutputBean ExtraChargesOutput;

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

    public ExtraChargesOutputBean getExtraChargesOutput() {
        return ExtraChargesOutput;
    }

    public void setExtraChargesOutput(ExtraChargesOutputBean ExtraChargesOutput) {
        this.ExtraChargesOutput = ExtraChargesOutput;
    }

    public static class ExtraChargesOutputBean implements Serializable {

        /**
         * TotalAmount is stored as received; nothing here keeps it equal to TotalFare plus
         * ExtraCharges.
         */
        private double TotalFare;
        private double ExtraCharges;
        private double TotalAmount;

        public double getTotalFare() {
            return TotalFare;
        }

        public void setTotalFare(double TotalFare) {
            this.TotalFare = TotalFare;
        }

        public double getExtraCharges() {
            return ExtraCharges;
        }

        public void setExtraCharges(double ExtraCharges) {
            this.ExtraCharges = ExtraCharges;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double TotalAmount) {
            this.TotalAmount = TotalAmount;
        }
    }
}
