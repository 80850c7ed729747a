/*
 * Pairs a district name with an Integer id. The id is boxed, so it can be null, and unboxing an
 * unset id into an int throws NullPointerException.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GetDistrictResponseBean {

    private String districtname;
    private Integer districtid;

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public Integer getDistrictid() {
        return districtid;
    }

    public void setDistrictid(Integer districtid) {
        this.districtid = districtid;
    }
}
