/*
 * Holds a statuscode, a status string and a list of DataBean entries carrying contact details:
 * company name, address, email, mobile, fax and website. Every detail is a String stored as given,
 * with no format check on the email, the phone numbers or the website.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetContactUsResponseBean {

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

    /**
     * Each entry is independent, and the list can hold several contact records. Code that reads
     * only the first record should check that the list is neither null nor empty before calling
     * get(0).
     */
    public static class DataBean {

        private String CompanyName;
        private String Address;
        private String Email;
        private String Mobile;
        private String Fax;
        private String Website;

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getFax() {
            return Fax;
        }

        public void setFax(String fax) {
            Fax = fax;
        }

        public String getWebsite() {
            return Website;
        }

        public void setWebsite(String website) {
            Website = website;
        }
    }
}
