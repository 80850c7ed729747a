/*
 * Holds the reply to a bus cancellation-penalty query: a numeric status, a failure remark and, in
 * CancellationPenaltyOutputBean, the fare, the charge and the refund as doubles. Fields are only
 * set and read back; nothing is checked or computed here.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;

public class GetCancellationPanaltyResponseBean implements Serializable {

    /**
     * Stays 0 when never set, so a missing status reads as 0.
     */
    private int ResponseStatus;
    private String FailureRemarks;
    /**
     * Null until set, so callers must check it before reading the amounts.
     */
    private CancellationPenaltyOutputBean CancellationPenaltyOutput;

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

    public CancellationPenaltyOutputBean getCancellationPenaltyOutput() {
        return CancellationPenaltyOutput;
    }

    public void setCancellationPenaltyOutput(CancellationPenaltyOutputBean CancellationPenaltyOutput) {
        this.CancellationPenaltyOutput = CancellationPenaltyOutput;
    }

    public static class CancellationPenaltyOutputBean implements Serializable {

        /**
         * The three amounts are independent fields; nothing here checks that RefundAmount equals
         * TotalFare minus CancellationCharge.
         */
        private double TotalFare;
        private double CancellationCharge;
        private double RefundAmount;

        public double getTotalFare() {
            return TotalFare;
        }

        public void setTotalFare(double TotalFare) {
            this.TotalFare = TotalFare;
        }

        public double getCancellationCharge() {
            return CancellationCharge;
        }

        public void setCancellationCharge(double CancellationCharge) {
            this.CancellationCharge = CancellationCharge;
        }

        public double getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(double RefundAmount) {
            this.RefundAmount = RefundAmount;
        }
    }
}
