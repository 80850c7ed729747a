/*
 * Holds the parsed reply of an order-list request. Gson fills the outer object's status,
 * statuscode and data list from the JSON keys named in each @SerializedName, and each DataBean in
 * the list carries one order's identifiers, order state, totals and date. Nothing here computes or
 * checks values. Callers read the getters after parsing and must expect data to be null when the
 * reply has no data key.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderListResponseBean {

    /**
     * data stays null, not an empty list, when the JSON lacks the key or holds null; otherwise
     * Gson builds an ArrayList of DataBean in JSON order.
     */
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("status")
    private String status;
    /**
     * statuscode is kept as text, so a numeric code in the JSON arrives in string form (200
     * becomes "200") and must be compared as a string.
     */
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

    /**
     * One element of data. Gson creates it through the implicit no-arg constructor and sets the
     * private fields by reflection, so the setters matter only to code that builds or edits an
     * instance itself.
     */
    public static class DataBean {
        @SerializedName("CustomerID")
        private int CustomerID;
        @SerializedName("TransactionID")
        private String TransactionID;
        @SerializedName("OrderStatus")
        private String OrderStatus;
        /**
         * TotalAfterDiscount and TotalPay are doubles, so a value such as 0.1 is held as a binary
         * approximation, and any rounding for display is left to the caller.
         */
        @SerializedName("TotalAfterDiscount")
        private double TotalAfterDiscount;
        @SerializedName("TotalPay")
        private double TotalPay;
        /**
         * ADDDate keeps the server's raw text; no date parsing happens here.
         */
        @SerializedName("ADDDate")
        private String ADDDate;
        /**
         * InvoiceNo is an int: a missing or null key leaves 0, a whole-valued 12.0 is accepted,
         * and a fractional 12.5 makes Gson's int reading throw, failing the whole response.
         */
        @SerializedName("InvoiceNo")
        private int InvoiceNo;

        public int getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(int CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getTransactionID() {
            return TransactionID;
        }

        public void setTransactionID(String TransactionID) {
            this.TransactionID = TransactionID;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public double getTotalAfterDiscount() {
            return TotalAfterDiscount;
        }

        public void setTotalAfterDiscount(double TotalAfterDiscount) {
            this.TotalAfterDiscount = TotalAfterDiscount;
        }

        public double getTotalPay() {
            return TotalPay;
        }

        public void setTotalPay(double TotalPay) {
            this.TotalPay = TotalPay;
        }

        public String getADDDate() {
            return ADDDate;
        }

        public void setADDDate(String ADDDate) {
            this.ADDDate = ADDDate;
        }

        public int getInvoiceNo() {
            return InvoiceNo;
        }

        public void setInvoiceNo(int InvoiceNo) {
            this.InvoiceNo = InvoiceNo;
        }
    }
}
