/*
 * Gson maps the top-level status, statuscode and data keys, and for each city entry the
 * capitalised City and CityName keys. Any key missing from the reply leaves its field null,
 * including data itself.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to GetCityList: the cities matching the typed text. CityName is the name handed back as the
 * search location, City the line shown under it.
 */
public class GetCityListResponseBean {

    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * Gson keeps the entries in the order the server sends them.
     */
    @SerializedName("data")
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

    /**
     * One matching city. Both values are plain strings taken from the reply with no trimming or
     * checks.
     */
    public static class DataBean {
        @SerializedName("City")
        private String City;
        @SerializedName("CityName")
        private String CityName;

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }
    }
}
