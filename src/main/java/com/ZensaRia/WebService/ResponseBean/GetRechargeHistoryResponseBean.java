/*
 * Holds a recharge history reply: a status code, a status text and a list of DataDTO rows, one per
 * transaction. Each row keeps two transaction IDs, the amount, the number, operator and circle
 * names, the recharge status, the time, an operator reference and a numeric service type. Values
 * are stored as given, with amounts and times left as strings.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetRechargeHistoryResponseBean {

    private String statuscode;
    private String status;
    /**
     * Null until setData runs; getData returns this list itself, so sorting or filtering it in
     * place changes the bean's list too.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Distinct from APITransID; the bean keeps both and does not relate them, so a lookup must
         * use the right one.
         */
        private String TransID;
        private String APITransID;
        /**
         * A string, not a number: totals need each value parsed, and a value such as "10.50" keeps
         * its exact text form.
         */
        private String Amount;
        private String Number;
        private String OperatorName;
        private String CircleName;
        private String RechargeStatus;
        private String DateTime;
        private String OperatorReference;
        /**
         * The only int in a row, so a row without it reads 0 rather than null.
         */
        private int ServiceTypeID;

        public String getTransID() {
            return TransID;
        }

        public void setTransID(String transID) {
            TransID = transID;
        }

        public String getAPITransID() {
            return APITransID;
        }

        public void setAPITransID(String aPITransID) {
            APITransID = aPITransID;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getOperatorName() {
            return OperatorName;
        }

        public void setOperatorName(String operatorName) {
            OperatorName = operatorName;
        }

        public String getCircleName() {
            return CircleName;
        }

        public void setCircleName(String circleName) {
            CircleName = circleName;
        }

        public String getRechargeStatus() {
            return RechargeStatus;
        }

        public void setRechargeStatus(String rechargeStatus) {
            RechargeStatus = rechargeStatus;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String dateTime) {
            DateTime = dateTime;
        }

        public String getOperatorReference() {
            return OperatorReference;
        }

        public void setOperatorReference(String operatorReference) {
            OperatorReference = operatorReference;
        }

        public int getServiceTypeID() {
            return ServiceTypeID;
        }

        public void setServiceTypeID(int serviceTypeID) {
            ServiceTypeID = serviceTypeID;
        }
    }
}
