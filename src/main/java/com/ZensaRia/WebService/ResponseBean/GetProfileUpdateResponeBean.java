/*
 * Holds a profile update reply: a status code, a status text and a list of DataBean entries, each
 * carrying a message and the profile's first and last name, email, address, birth date and
 * picture. Every field is a plain string, and the accessors store and return values unchanged.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetProfileUpdateResponeBean {

    private String statuscode;
    private String status;
    /**
     * Null until setData is called; the getter returns this same list object rather than a copy.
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

        private String Message;
        private String FirstName;
        private String LastName;
        private String Email;
        private String Address;
        /**
         * Kept as an unparsed string, so the date format is whatever the sender used and callers
         * must parse it themselves.
         */
        private String DateOfBirth;
        /**
         * A string with no format checks here; this class does not fix whether it holds a link or
         * encoded image data.
         */
        private String Picture;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getDateOfBirth() {
            return DateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            DateOfBirth = dateOfBirth;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }
    }
}
