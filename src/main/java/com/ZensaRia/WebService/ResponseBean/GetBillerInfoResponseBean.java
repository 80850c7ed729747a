/*
 * Holds a statuscode, a status string and a list of DataBean entries. Each entry describes one
 * biller parameter by name, data type, maximum length, regular expression and whether it is
 * optional. The entries only carry these rules: nothing here applies the regex or the length to
 * any input.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetBillerInfoResponseBean {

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

        private String ParamName;
        private String DataType;
        /**
         * MaxLength is a String, so a value like "10" must be parsed before it can be compared
         * with an input length.
         */
        private String MaxLength;
        private String RegEx;
        /**
         * IsOptional is a primitive boolean that starts false, so an entry whose flag was never
         * set reads as required.
         */
        private boolean IsOptional;

        public String getParamName() {
            return ParamName;
        }

        public void setParamName(String paramName) {
            ParamName = paramName;
        }

        public String getDataType() {
            return DataType;
        }

        public void setDataType(String dataType) {
            DataType = dataType;
        }

        public String getMaxLength() {
            return MaxLength;
        }

        public void setMaxLength(String maxLength) {
            MaxLength = maxLength;
        }

        public String getRegEx() {
            return RegEx;
        }

        public void setRegEx(String regEx) {
            RegEx = regEx;
        }

        public boolean isIsOptional() {
            return IsOptional;
        }

        public void setIsOptional(boolean isOptional) {
            IsOptional = isOptional;
        }
    }
}
