package com.ZensaRia.New_update.dmt_model;

/**
 * The DMT 3 remitter kept in AppController.dataBeanX3; custmobile is the remitter's mobile.
 */
public class DmtThreeRemitterDetails {

    public static class DataBeanX {

        private String custmobile;

        public String getCustmobile() {
            return custmobile;
        }

        public void setCustmobile(String custmobile) {
            this.custmobile = custmobile;
        }
    }
}
