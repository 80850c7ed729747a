/*
 * Holds a statuscode, a status string and a list of DataBean entries. Each entry in turn holds a
 * list of MessageBean records with monthly recharge, next recharge date, status, balance, plan
 * name and customer name, so the data sits two lists deep. A customer name is reached as
 * getData().get(i).getMessage().get(j).getCustomerName(). Either list may be null if its setter
 * was never called.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetDTHinfoResponseBean {

    private String statuscode;
    private String status;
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
         * Despite its name, Message is a list of MessageBean records, not a text string, so it is
         * read by index rather than printed directly.
         */
        private List<MessageBean> Message;

        public List<MessageBean> getMessage() {
            return Message;
        }

        public void setMessage(List<MessageBean> message) {
            Message = message;
        }

        public static class MessageBean {

            private String MonthlyRecharge;
            private String NextRechargeDate;
            /**
             * This Status is a String on each record and is separate from the top-level status of
             * the response.
             */
            private String Status;
            private String Balance;
            private String Planname;
            private String CustomerName;

            public String getMonthlyRecharge() {
                return MonthlyRecharge;
            }

            public void setMonthlyRecharge(String monthlyRecharge) {
                MonthlyRecharge = monthlyRecharge;
            }

            public String getNextRechargeDate() {
                return NextRechargeDate;
            }

            public void setNextRechargeDate(String nextRechargeDate) {
                NextRechargeDate = nextRechargeDate;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String status) {
                Status = status;
            }

            public String getBalance() {
                return Balance;
            }

            public void setBalance(String balance) {
                Balance = balance;
            }

            public String getPlanname() {
                return Planname;
            }

            public void setPlanname(String planname) {
                Planname = planname;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String customerName) {
                CustomerName = customerName;
            }
        }
    }
}
