/*
 * Carries the remitter-details reply as a small tree: the top level holds the string status pair
 * and the data bean, which in turn owns one RemitterBean and a list of BeneficiaryBean entries.
 * Every member is a plain field with a getter and setter, so the beans add no checks, copies or
 * derived values, and every object field stays null until set.
 */
package com.ZensaRia.WebService.DMR_ResponseBean;

import java.util.List;

/**
 * Reply of RemitterDetails: statuscode, status and data holding the remitter and the list of
 * his beneficiaries. RemitterBean and BeneficiaryBean hold the keys that the screens showing
 * them read.
 */
public class GetRemitterDetailResponseBean {

    private String statuscode;
    private String status;
    /**
     * Null until set; data, its remitter and its beneficiary list each need a null check before
     * use.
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

        private RemitterBean remitter;
        /**
         * The getter hands out this very list, so edits made through it change the bean; an empty
         * list and a null list are distinct cases that callers must both handle.
         */
        private List<BeneficiaryBean> beneficiary;

        public RemitterBean getRemitter() {
            return remitter;
        }

        public void setRemitter(RemitterBean remitter) {
            this.remitter = remitter;
        }

        public List<BeneficiaryBean> getBeneficiary() {
            return beneficiary;
        }

        public void setBeneficiary(List<BeneficiaryBean> beneficiary) {
            this.beneficiary = beneficiary;
        }

        public static class RemitterBean {
            private String id;
            private String name;
            private String mobile;
            /**
             * The remaining limit is a String; parse it before comparing it with an amount, since
             * as text "900" sorts after "1000".
             */
            private String remaininglimit;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRemaininglimit() {
                return remaininglimit;
            }

            public void setRemaininglimit(String remaininglimit) {
                this.remaininglimit = remaininglimit;
            }
        }

        public static class BeneficiaryBean {
            private String id;
            private String name;
            /**
             * Account number and IFSC stay Strings, which keeps any leading zeros that a numeric
             * type would drop.
             */
            private String account;
            private String ifsc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getIfsc() {
                return ifsc;
            }

            public void setIfsc(String ifsc) {
                this.ifsc = ifsc;
            }
        }
    }
}
