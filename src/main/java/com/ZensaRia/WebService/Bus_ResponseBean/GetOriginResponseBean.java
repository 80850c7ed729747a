/*
 * Holds a reply listing bus origin cities: a numeric status and an output bean wrapping a list of
 * id-name pairs, each nested bean Serializable so the tree can be written by Java serialization.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;
import java.util.List;

public class GetOriginResponseBean implements Serializable {

    private int ResponseStatus;
    /**
     * Null until set; it and its OriginCities list each need a null check before the cities are
     * read.
     */
    private OriginOutputBean OriginOutput;

    public int getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(int ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public OriginOutputBean getOriginOutput() {
        return OriginOutput;
    }

    public void setOriginOutput(OriginOutputBean OriginOutput) {
        this.OriginOutput = OriginOutput;
    }

    public static class OriginOutputBean implements Serializable {

        /**
         * Returned as stored, not copied, so changes made through the getter reach this bean.
         */
        private List<OriginCitiesBean> OriginCities;

        public List<OriginCitiesBean> getOriginCities() {
            return OriginCities;
        }

        public void setOriginCities(List<OriginCitiesBean> OriginCities) {
            this.OriginCities = OriginCities;
        }

        public static class OriginCitiesBean implements Serializable {

            /**
             * Reads 0 if never set.
             */
            private int OriginId;
            private String OriginName;

            public int getOriginId() {
                return OriginId;
            }

            public void setOriginId(int OriginId) {
                this.OriginId = OriginId;
            }

            public String getOriginName() {
                return OriginName;
            }

            public void setOriginName(String OriginName) {
                this.OriginName = OriginName;
            }
        }
    }
}
