/*
 * Holds a reply listing bus destination cities: a numeric status and an output bean wrapping a
 * list of id-name pairs, all Serializable so the whole tree can go through Java serialization.
 */
package com.ZensaRia.WebService.Bus_ResponseBean;

import java.io.Serializable;
import java.util.List;

public class GetDesignationResponseBean implements Serializable {

    private int ResponseStatus;
    /**
     * Null until set; both it and its DestinationCities list need null checks before the cities
     * are read.
     */
    private DestinationOutputBean DestinationOutput;

    public int getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(int ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public DestinationOutputBean getDestinationOutput() {
        return DestinationOutput;
    }

    public void setDestinationOutput(DestinationOutputBean DestinationOutput) {
        this.DestinationOutput = DestinationOutput;
    }

    public static class DestinationOutputBean implements Serializable {

        /**
         * The getter returns this very list, not a copy, so changes made through it alter this
         * bean; the tree serializes only if the list object stored here does.
         */
        private List<DestinationCitiesBean> DestinationCities;

        public List<DestinationCitiesBean> getDestinationCities() {
            return DestinationCities;
        }

        public void setDestinationCities(List<DestinationCitiesBean> DestinationCities) {
            this.DestinationCities = DestinationCities;
        }

        public static class DestinationCitiesBean implements Serializable {

            /**
             * An int that reads 0 if never set.
             */
            private int DestinationId;
            private String DestinationName;

            public int getDestinationId() {
                return DestinationId;
            }

            public void setDestinationId(int DestinationId) {
                this.DestinationId = DestinationId;
            }

            public String getDestinationName() {
                return DestinationName;
            }

            public void setDestinationName(String DestinationName) {
                this.DestinationName = DestinationName;
            }
        }
    }
}
