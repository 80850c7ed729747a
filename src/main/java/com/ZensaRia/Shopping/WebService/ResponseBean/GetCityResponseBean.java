/*
 * Gson fills this bean with the fetchcity reply: statuscode, status text and the id and name of
 * each city in the requested state.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of fetchcity: the cities of one state.
 */
public class GetCityResponseBean {
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("status")
    private String status;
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

    public static class DataBean {
        /**
         * An int, so a missing key parses as 0 and cannot be told apart from a real id of 0.
         */
        @SerializedName("CityID")
        private int CityID;
        @SerializedName("CityName")
        private String CityName;

        public int getCityID() {
            return CityID;
        }

        public void setCityID(int CityID) {
            this.CityID = CityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }
    }
}
