/*
 * Gson-mapped holder for one category row, which reads COUNT, CATEGORY and city from JSON through
 * their annotated keys, with plain accessors.
 */
package com.ZensaRia.Hotel.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class GetCategoryResponseBean {


    /**
     * COUNT is a primitive, so a missing key leaves 0, which is indistinguishable from an explicit
     * zero.
     */
    @SerializedName("COUNT")
    private int COUNT;
    @SerializedName("CATEGORY")
    private String CATEGORY;
    @SerializedName("city")
    private String city;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
