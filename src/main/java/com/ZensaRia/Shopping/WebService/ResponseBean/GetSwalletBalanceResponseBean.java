/*
 * Gson fills this bean with the getswalletbalance reply. AddressActivity shows data[0]'s Balance
 * only when statuscode is "TXN" and data is not empty; otherwise it shows the status text.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getswalletbalance: the shop member's wallet balance, in data[0].
 */
public class GetSwalletBalanceResponseBean {
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;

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
         * A double: AddressActivity joins it into its text with string concatenation, so a balance
         * of 1500 shows as "1500.0".
         */
        @SerializedName("Balance")
        private double Balance;

        public double getBalance() {
            return Balance;
        }

        public void setBalance(double Balance) {
            this.Balance = Balance;
        }
    }
}
