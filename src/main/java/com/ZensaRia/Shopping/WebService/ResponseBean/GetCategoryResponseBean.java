/*
 * Gson fills this bean with the getcategories reply: statuscode, status text and a list of
 * categories, each with a title, an id and an image URL. Because the whole object may be
 * serialized into an Intent, every nested type has to be Serializable as well.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getcategories: the shop's categories. The list goes into an Intent, so it is Serializable.
 */
public class GetCategoryResponseBean implements Serializable {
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
     * Java serialization walks into the list elements, so if this nested class were not
     * Serializable, writing the outer bean would fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        @SerializedName("Title")
        private String Title;
        /**
         * An int, so a missing or null key parses as 0.
         */
        @SerializedName("CategoryID")
        private int CategoryID;
        @SerializedName("ImageURL")
        private String ImageURL;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int CategoryID) {
            this.CategoryID = CategoryID;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }
    }
}
