/*
 * Holds a company-logo reply: string status fields plus a list of DataBean entries, each carrying
 * its own status, message and company display details. It has no logic beyond getters and setters.
 */
package com.ZensaRia.WebService;

import java.util.List;

public class GetCompanyLogoResponseBean {


    /**
     * This is kept as a String, whereas each DataBean's Status is an int, so the two status values
     * must be compared differently.
     */
    private String statuscode;
    private String status;
    /**
     * This stays null if the reply has no data array, so callers should check it before iterating.
     */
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

        /**
         * With reflection-based converters such as Gson, these capitalized field names are the
         * JSON keys, so renaming a field silently leaves it unset.
         */
        private int Status;
        private String Message;
        private String CompanyName;
        private String CompanyLogo;
        private String Website;
        private String CopyRight;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyLogo() {
            return CompanyLogo;
        }

        public void setCompanyLogo(String CompanyLogo) {
            this.CompanyLogo = CompanyLogo;
        }

        public String getWebsite() {
            return Website;
        }

        public void setWebsite(String Website) {
            this.Website = Website;
        }

        public String getCopyRight() {
            return CopyRight;
        }

        public void setCopyRight(String CopyRight) {
            this.CopyRight = CopyRight;
        }
    }
}
