/*
 * Holds a reply with a status code, a status text and an ArrayList of DataBean entries, each
 * pairing a price with an offer text.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRofferResponseBean {

    private String statuscode;
    private String status;
    /**
     * Declared as ArrayList rather than List, so setData accepts only that class.
     */
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so single entries can pass through Java serialization; the outer bean does not
     * implement it.
     */
    public static class DataBean implements Serializable {

        private String Price;
        private String Offer;

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getOffer() {
            return Offer;
        }

        public void setOffer(String offer) {
            Offer = offer;
        }
    }
}
