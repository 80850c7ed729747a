/*
 * Holds a statuscode, a status string and a list of DataBean records. Each record describes one
 * add-fund request by its amount, cheque or DD details, banks, payment mode, proof, remark, status
 * and date-time. Every record field, including Amount and the dates, is kept as a String, so no
 * numeric or date parsing happens here and callers must convert them.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetAddFundRequestHistoryResponseBean {

    private String statuscode;
    private String status;
    /**
     * setData keeps the caller's list itself, not a copy, so adding to or clearing that list later
     * changes what getData returns. An unset list reads as null.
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

    public static class DataBean {

        /**
         * Amount is text, not a number: a value such as "1500.00" is stored exactly as given, and
         * any arithmetic needs parsing by the caller.
         */
        private String Amount;
        private String ChequeDate;
        private String ChequeOrDDNumber;
        private String DateTime;
        private String FromBankName;
        private String PaymentMode;
        private String PaymentProof;
        private String Remark;
        private String RequestStatus;
        private String ToBankName;

        public String getAmount() {
            return Amount;
        }

        /**
         * The lowercase parameter is assigned to the capitalized field without a this. prefix,
         * which works because the two names differ in case.
         */
        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getChequeDate() {
            return ChequeDate;
        }

        public void setChequeDate(String chequeDate) {
            ChequeDate = chequeDate;
        }

        public String getChequeOrDDNumber() {
            return ChequeOrDDNumber;
        }

        public void setChequeOrDDNumber(String chequeOrDDNumber) {
            ChequeOrDDNumber = chequeOrDDNumber;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String dateTime) {
            DateTime = dateTime;
        }

        public String getFromBankName() {
            return FromBankName;
        }

        public void setFromBankName(String fromBankName) {
            FromBankName = fromBankName;
        }

        public String getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            PaymentMode = paymentMode;
        }

        public String getPaymentProof() {
            return PaymentProof;
        }

        public void setPaymentProof(String paymentProof) {
            PaymentProof = paymentProof;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getRequestStatus() {
            return RequestStatus;
        }

        public void setRequestStatus(String requestStatus) {
            RequestStatus = requestStatus;
        }

        public String getToBankName() {
            return ToBankName;
        }

        public void setToBankName(String toBankName) {
            ToBankName = toBankName;
        }
    }
}
