/*
 * Holds one state as a name and a boxed Integer ID, with no status fields.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GetStateResponseBean {

    private String statename;
    /**
     * Boxed, so it can be null, and unboxing a null into an int throws NullPointerException.
     */
    private Integer stateid;

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public Integer getStateid() {
        return stateid;
    }

    public void setStateid(Integer stateid) {
        this.stateid = stateid;
    }
}
