/*
 * Holds the parsed reply of a sub-category request. Gson maps status, statuscode and data, where
 * each DataBean carries one sub-category's id, parent category id, title, image, description, code
 * and status. Both classes implement Serializable, so a parsed reply can be passed through Java
 * object serialization; Gson supplies the list as an ArrayList, which is itself serializable.
 */
package com.ZensaRia.Shopping.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes previously serialized copies fail to deserialize.
 */
public class GetSubCategoryResponseBean implements Serializable {
    /**
     * data is null when the key is missing or null, so callers must check it before reading.
     */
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
     * Must stay Serializable along with the outer class, or serializing a reply whose data list
     * holds records throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * SubCategoryId and CategoryID default to 0 when the key is absent, and a fractional value
         * fails the parse.
         */
        @SerializedName("SubCategoryId")
        private int SubCategoryId;
        @SerializedName("Title")
        private String Title;
        @SerializedName("CategoryID")
        private int CategoryID;
        @SerializedName("ImageURL")
        private String ImageURL;
        @SerializedName("Description")
        private String Description;
        @SerializedName("Code")
        private String Code;
        /**
         * The key "Status" differs from the outer "status" only in letter case. Gson matches keys
         * case-sensitively, so each lands in its own field.
         */
        @SerializedName("Status")
        private int Status;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getSubCategoryId() {
            return SubCategoryId;
        }

        public void setSubCategoryId(int SubCategoryId) {
            this.SubCategoryId = SubCategoryId;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int CategoryID) {
            this.CategoryID = CategoryID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        /**
         * Returns the Code text exactly as sent, with no trimming or case change.
         */
        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }
}
