/*
 * Holds a reply made of a status code, a status text and a list of DataBean entries that carry
 * point counts, a code and message texts for sharing. The outer getters and setters only store and
 * return references; nothing here checks or copies values, so callers see the list exactly as it
 * was set, including null.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetShareEarnResponseBean {


    /**
     * These fields carry no serialization annotations, so with Gson's default naming the JSON keys
     * must match the field names exactly, including case.
     */
    private String statuscode;
    private String status;
    /**
     * Stays null if never set or absent from the parsed JSON, so check it before iterating.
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

    /**
     * One entry of the data list; with Gson's default naming its keys must match the capitalised
     * field names as spelled here, such as RefferalPoints and MaxReferal.
     */
    public static class DataBean {
        /**
         * The numeric fields are int, so Gson needs whole-number values for them, and a missing
         * key leaves the default 0 rather than null.
         */
        private int Status;
        private String Message;
        private int JoiningPoints;
        private int RefferalPoints;
        private int MinimumRedeemPoint;
        /**
         * RefferalCode and the two message fields are Strings and stay null when their keys are
         * absent.
         */
        private String RefferalCode;
        private int RedeemPoints;
        private int PointsInRupee;
        private int MaxReferal;
        private int MyRemainingPoints;
        private String ReferralMessage;
        private String ShareMessage;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getJoiningPoints() {
            return JoiningPoints;
        }

        public void setJoiningPoints(int joiningPoints) {
            JoiningPoints = joiningPoints;
        }

        public int getRefferalPoints() {
            return RefferalPoints;
        }

        public void setRefferalPoints(int refferalPoints) {
            RefferalPoints = refferalPoints;
        }

        public int getMinimumRedeemPoint() {
            return MinimumRedeemPoint;
        }

        public void setMinimumRedeemPoint(int minimumRedeemPoint) {
            MinimumRedeemPoint = minimumRedeemPoint;
        }

        public String getRefferalCode() {
            return RefferalCode;
        }

        public void setRefferalCode(String refferalCode) {
            RefferalCode = refferalCode;
        }

        public int getRedeemPoints() {
            return RedeemPoints;
        }

        public void setRedeemPoints(int redeemPoints) {
            RedeemPoints = redeemPoints;
        }

        public int getPointsInRupee() {
            return PointsInRupee;
        }

        public void setPointsInRupee(int pointsInRupee) {
            PointsInRupee = pointsInRupee;
        }

        public int getMaxReferal() {
            return MaxReferal;
        }

        public void setMaxReferal(int maxReferal) {
            MaxReferal = maxReferal;
        }

        public int getMyRemainingPoints() {
            return MyRemainingPoints;
        }

        public void setMyRemainingPoints(int myRemainingPoints) {
            MyRemainingPoints = myRemainingPoints;
        }

        public String getReferralMessage() {
            return ReferralMessage;
        }

        public void setReferralMessage(String referralMessage) {
            ReferralMessage = referralMessage;
        }

        public String getShareMessage() {
            return ShareMessage;
        }

        public void setShareMessage(String shareMessage) {
            ShareMessage = shareMessage;
        }
    }
}
