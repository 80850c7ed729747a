package com.ZensaRia.Models;

/**
 * One dashboard service: its id (as in AppController.serviceName), label and icon. The icon stays
 * null until set.
 */
public class ServiceModelBean {

    private String serviceTypeIdMain;
    private String serviceNameMain;
    private Integer serviceIconMain;

    public String getServiceTypeIdMain() {
        return serviceTypeIdMain;
    }

    public void setServiceTypeIdMain(String serviceTypeIdMain) {
        this.serviceTypeIdMain = serviceTypeIdMain;
    }

    public String getServiceNameMain() {
        return serviceNameMain;
    }

    public void setServiceNameMain(String serviceNameMain) {
        this.serviceNameMain = serviceNameMain;
    }

    public Integer getServiceIconMain() {
        return serviceIconMain;
    }

    public void setServiceIconMain(int serviceIconMain) {
        this.serviceIconMain = serviceIconMain;
    }
}
