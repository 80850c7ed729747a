/*
 * Holds a statuscode, a status string and a list of DataBean records. Each record carries a
 * member's profile: first and last name, mobile, email, address, date of birth, member and package
 * ids, application type and a DeviceMatchOrNot value. Text fields read null until set, and int
 * fields read 0.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetLoginResponseBean {

    private String statuscode;
    private String status;
    /**
     * The list passed to setData is kept by reference. getData returns null before setData runs,
     * and the list may be empty, so check both before indexing.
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

        private String FirstName;
        private String Mobile;
        /**
         * PackageID and MemberTypeID are primitive ints, so an unset id reads 0 rather than null.
         * MemberID, by contrast, is a String.
         */
        private int PackageID;
        private String MemberID;
        private String Email;
        private String LastName;
        private String Address;
        /**
         * DateOfBirth is plain text; no date format is enforced or parsed here.
         */
        private String DateOfBirth;
        private int MemberTypeID;
        private String ApplicationType;
        /**
         * DeviceMatchOrNot is an int, not a boolean, so any integer value is accepted, and 0 is
         * both the default and a possible explicit value.
         */
        private int DeviceMatchOrNot;

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public int getPackageID() {
            return PackageID;
        }

        public void setPackageID(int packageID) {
            PackageID = packageID;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String memberID) {
            MemberID = memberID;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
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

        public int getMemberTypeID() {
            return MemberTypeID;
        }

        public void setMemberTypeID(int memberTypeID) {
            MemberTypeID = memberTypeID;
        }

        public String getApplicationType() {
            return ApplicationType;
        }

        public void setApplicationType(String applicationType) {
            ApplicationType = applicationType;
        }

        public int getDeviceMatchOrNot() {
            return DeviceMatchOrNot;
        }

        public void setDeviceMatchOrNot(int deviceMatchOrNot) {
            DeviceMatchOrNot = deviceMatchOrNot;
        }
    }
}
