/*
 * Gson-mapped holder for one area entry, which reads the JSON key AreaName into a string that
 * stays null when absent.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class GetAreaDataResponseBean {

    @SerializedName("AreaName")
    private String AreaName;

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }


}
