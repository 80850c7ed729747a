/*
 * Holds a statuscode, a status string and one DataBean describing a fetched bill: due amount and
 * date, customer name, bill number, bill date and bill period. Unlike the list-based responses,
 * data here is a single object, so callers read its fields directly through getData() without
 * indexing.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GetBillFetchResponseBean {

    private String statuscode;
    private String status;
    /**
     * data is a single DataBean, not a list. It is null until setData runs, so calling
     * getData().getDueAmount() on an unset response throws NullPointerException.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All six bill fields are Strings. DueAmount and the dates are stored as text and are
         * never parsed or checked here.
         */
        private String DueAmount;
        private String DueDate;
        private String CustomerName;
        private String BillNumber;
        private String BillDate;
        private String BillPeriod;

        public String getDueAmount() {
            return DueAmount;
        }

        public void setDueAmount(String dueAmount) {
            DueAmount = dueAmount;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String dueDate) {
            DueDate = dueDate;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getBillNumber() {
            return BillNumber;
        }

        public void setBillNumber(String billNumber) {
            BillNumber = billNumber;
        }

        public String getBillDate() {
            return BillDate;
        }

        public void setBillDate(String billDate) {
            BillDate = billDate;
        }

        public String getBillPeriod() {
            return BillPeriod;
        }

        public void setBillPeriod(String billPeriod) {
            BillPeriod = billPeriod;
        }
    }
}
