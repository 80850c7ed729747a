/*
 * Holds the reply to a remitter lookup as a list of data rows. Each row is a nested DataBean of
 * string fields covering the remitter's identity, address, documents and sending limits. No member
 * here computes, converts or validates a value, so callers read the rows through the getters and
 * check them themselves.
 */
package com.ZensaRia.DMTNew.Model;

import java.util.List;

/**
 * Reply of the DMT New remitter lookup; its first data row (STSCODE "001" or "003" for a known
 * remitter) is kept in AppController.dataBeanNew.
 */
public class DmtNewRemitterDetails {

    /**
     * This stays null until setData is called, and an empty list means the reply had no rows. A
     * caller that takes the first entry therefore has to check for null and size first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The class is static, so a row can be created on its own without an instance of the outer
     * class.
     */
    public static class DataBean {

        private String STSCODE;
        private String NAME;
        private String ADDRESS;
        private String PINCODE;
        private String MOBILENO;
        private String DOB;
        /**
         * Limit, UsedAMount, AvailableBal and OneTimeSendAmount are amounts kept as strings. This
         * class does not relate them to one another, so any comparison between them, such as
         * available against used, needs the caller to parse each one.
         */
        private String Limit;
        private String UsedAMount;
        private String AvailableBal;
        private String OneTimeSendAmount;
        /**
         * Identity document numbers are stored as they were set, with no format check.
         */
        private String Aadhar;
        private String Pan;

        public String getSTSCODE() {
            return STSCODE;
        }

        public void setSTSCODE(String STSCODE) {
            this.STSCODE = STSCODE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getPINCODE() {
            return PINCODE;
        }

        public void setPINCODE(String PINCODE) {
            this.PINCODE = PINCODE;
        }

        public String getMOBILENO() {
            return MOBILENO;
        }

        public void setMOBILENO(String MOBILENO) {
            this.MOBILENO = MOBILENO;
        }

        public String getDOB() {
            return DOB;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }

        public String getLimit() {
            return Limit;
        }

        public void setLimit(String Limit) {
            this.Limit = Limit;
        }

        public String getUsedAMount() {
            return UsedAMount;
        }

        public void setUsedAMount(String UsedAMount) {
            this.UsedAMount = UsedAMount;
        }

        public String getAvailableBal() {
            return AvailableBal;
        }

        public void setAvailableBal(String AvailableBal) {
            this.AvailableBal = AvailableBal;
        }

        public String getOneTimeSendAmount() {
            return OneTimeSendAmount;
        }

        public void setOneTimeSendAmount(String OneTimeSendAmount) {
            this.OneTimeSendAmount = OneTimeSendAmount;
        }

        public String getAadhar() {
            return Aadhar;
        }

        public void setAadhar(String Aadhar) {
            this.Aadhar = Aadhar;
        }

        public String getPan() {
            return Pan;
        }

        public void setPan(String Pan) {
            this.Pan = Pan;
        }
    }
}
