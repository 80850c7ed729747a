/*
 * Gson fills this bean with either of two product-list replies: statuscode, status text and, for
 * each product, an id, a title, the discounted price and an image URL. Serializable runs through
 * the nested type too, because a bean or row of it is passed through an Intent.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getlatestproduct and fetchbysubcategoryid: products as the lists show them. One goes into an Intent, so it is Serializable.
 */
public class GetLatestProductResponseBean implements Serializable {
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

    /**
     * Must stay Serializable, because Java serialization of the outer bean reaches each element in
     * data.
     */
    public static class DataBean implements Serializable {
        /**
         * An int, so a missing key parses as 0.
         */
        @SerializedName("ProductID")
        private int ProductID;
        @SerializedName("ProductTitle")
        private String ProductTitle;
        /**
         * A double, so a missing key parses as 0.0. This is the price after the discount; no
         * separate original price is kept here.
         */
        @SerializedName("AfterDiscount")
        private double AfterDiscount;
        @SerializedName("ImageURL")
        private String ImageURL;

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public String getProductTitle() {
            return ProductTitle;
        }

        public void setProductTitle(String ProductTitle) {
            this.ProductTitle = ProductTitle;
        }

        public double getAfterDiscount() {
            return AfterDiscount;
        }

        public void setAfterDiscount(double AfterDiscount) {
            this.AfterDiscount = AfterDiscount;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }
    }
}
