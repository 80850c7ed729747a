/*
 * Holds the reply to a bus cancellation: a numeric status, a failure remark and an output bean
 * carrying only the refunded amount. Values are set and read back without checks.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;

public class GetCancellationResponseBean implements Serializable {

    private int ResponseStatus;
    private String FailureRemarks;
    /**
     * Null until set; check it before calling getRefundAmount() on it.
     */
    private CancellationOutputBean CancellationOutput;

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

    public CancellationOutputBean getCancellationOutput() {
        return CancellationOutput;
    }

    public void setCancellationOutput(CancellationOutputBean CancellationOutput) {
        this.CancellationOutput = CancellationOutput;
    }

    public static class CancellationOutputBean implements Serializable {

        /**
         * A double that stays 0.0 when never set, so 0 can mean either no refund or no value.
         */
        private double RefundAmount;

        public double getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(double RefundAmount) {
            this.RefundAmount = RefundAmount;
        }
    }
}
