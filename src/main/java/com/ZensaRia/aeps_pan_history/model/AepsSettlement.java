/*
 * Nests three levels: the reply holds a status code and a list of DataBean entries, each DataBean
 * wraps one MessageBean, and MessageBean carries the Result and Amount strings. Getting the amount
 * takes getData, an index, getMessage and getAmount, and any step may yield null or an empty list.
 */
package com.ZensaRia.aeps_pan_history.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "aeps2settlement" reply: the status code and, in the first data entry, the
 * result and the amount settled.
 */
public class AepsSettlement {
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("data")
    private List<DataBean> data;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("Message")
        private MessageBean Message;

        public MessageBean getMessage() {
            return Message;
        }

        /**
         * The parameter shares the field's name, so this is needed for the assignment to reach the
         * field.
         */
        public void setMessage(MessageBean Message) {
            this.Message = Message;
        }
    }

    public static class MessageBean {
        @SerializedName("Result")
        private String Result;
        @SerializedName("Amount")
        private String Amount;

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }
    }
}
