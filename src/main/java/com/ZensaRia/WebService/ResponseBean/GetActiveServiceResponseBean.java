/*
 * Wraps a statuscode and a status string together with a list of DataBean entries, each of which
 * carries only a ServiceTypeID string. The list passed to setData is stored by reference, so later
 * changes to it show through getData. The list reads as null until it is set.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetActiveServiceResponseBean {

    private String statuscode;
    private String status;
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

    public static class DataBean {

        private String ServiceTypeID;

        public String getServiceTypeID() {
            return ServiceTypeID;
        }

        public void setServiceTypeID(String ServiceTypeID) {
            this.ServiceTypeID = ServiceTypeID;
        }
    }
}
