/*
 * Holds the reply to a bus seat-block request: a numeric status, a failure remark and an output
 * bean with the blocking id as a string. Values are only stored and read back.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;

public class GetSeatBloackResponseBean implements Serializable {

    private int ResponseStatus;
    private String FailureRemarks;
    /**
     * Null until set; check it before reading the BlockingId.
     */
    private BlockSeatOutputBean BlockSeatOutput;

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

    public BlockSeatOutputBean getBlockSeatOutput() {
        return BlockSeatOutput;
    }

    public void setBlockSeatOutput(BlockSeatOutputBean BlockSeatOutput) {
        this.BlockSeatOutput = BlockSeatOutput;
    }

    public static class BlockSeatOutputBean implements Serializable {

        /**
         * Kept as a String, so leading zeros or non-digit characters survive unchanged.
         */
        private String BlockingId;

        public String getBlockingId() {
            return BlockingId;
        }

        public void setBlockingId(String BlockingId) {
            this.BlockingId = BlockingId;
        }
    }
}
