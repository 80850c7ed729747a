/*
 * Holds a reply listing operators: a status code and status text at the top, then a list of
 * DataBean entries that each pair a numeric ID with a name, a code, a service type, a description
 * and a cashback text. The bean only stores what it is given, and no member looks up or filters
 * entries.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetOperatorResponseBean {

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
         * Primitive int, so an entry whose ID was never set reads 0, which cannot be told apart
         * from a real ID of 0.
         */
        private int OperatorID;
        private String OperatorName;
        private String OperatorCode;
        /**
         * Held as text even though it names an ID, so comparing it with an int needs a parse
         * first; under Gson's default binding the key must be spelled exactly as this field is.
         */
        private String SeviceTypeID;
        private String Description;
        private String Cashback;

        public int getOperatorID() {
            return OperatorID;
        }

        public void setOperatorID(int operatorID) {
            OperatorID = operatorID;
        }

        public String getOperatorName() {
            return OperatorName;
        }

        public void setOperatorName(String operatorName) {
            OperatorName = operatorName;
        }

        public String getOperatorCode() {
            return OperatorCode;
        }

        public void setOperatorCode(String operatorCode) {
            OperatorCode = operatorCode;
        }

        public String getSeviceTypeID() {
            return SeviceTypeID;
        }

        public void setSeviceTypeID(String seviceTypeID) {
            SeviceTypeID = seviceTypeID;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getCashback() {
            return Cashback;
        }

        public void setCashback(String cashback) {
            Cashback = cashback;
        }
    }
}
