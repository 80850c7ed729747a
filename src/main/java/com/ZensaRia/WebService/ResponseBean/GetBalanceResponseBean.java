/*
 * Holds a statuscode, a status string and a list of DataDTO entries. Each entry gives an int
 * Status, a Balance string and two KYC flags. The flags use is-prefixed getters, as JavaBean
 * accessors for booleans do.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetBalanceResponseBean {

    private String statuscode;
    private String status;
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
         * Status is a primitive int, so an entry whose status was never set returns 0 from
         * getStatus, and that cannot be told apart from an explicit 0.
         */
        private int Status;
        private String Balance;
        /**
         * Both KYC flags start false, so a flag that was never set reads as false.
         */
        private boolean MaxKYC;
        private boolean MinKYC;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String balance) {
            Balance = balance;
        }

        public boolean isMaxKYC() {
            return MaxKYC;
        }

        public void setMaxKYC(boolean maxKYC) {
            MaxKYC = maxKYC;
        }

        public boolean isMinKYC() {
            return MinKYC;
        }

        public void setMinKYC(boolean minKYC) {
            MinKYC = minKYC;
        }
    }
}
