/*
 * Gson model for the UPI check response, holding a status text, a status code and a list of
 * entries with UPI, KYC and outlet details.
 */
package com.ZensaRia.UPI.WebService.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCheckUPIResponseBean {

    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    /**
     * Null when the data key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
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
     * One entry. The int fields are primitives, so a missing or null key leaves them at 0, which
     * cannot be told apart from an actual 0 sent by the server.
     */
    public static class DataBean {

        @SerializedName("ID")
        private int ID;
        @SerializedName("MSRNO")
        private int MSRNO;
        @SerializedName("OutLetID")
        private String OutLetID;
        @SerializedName("Response")
        private String Response;
        @SerializedName("UPIID")
        private String UPIID;
        /**
         * The JSON key kyc_status is snake case while the Java field is camel case; the annotation
         * links the two, as it also does for outlet_status.
         */
        @SerializedName("kyc_status")
        private int kycStatus;
        @SerializedName("Pan")
        private String Pan;
        @SerializedName("outlet_status")
        private int outletStatus;
        @SerializedName("UPIName")
        private String UPIName;
        /**
         * Pincode is a string, so any leading zeros are kept.
         */
        @SerializedName("Pincode")
        private String Pincode;
        @SerializedName("Address")
        private String Address;
        /**
         * MobileNo and EmailID are typed Object, so Gson fills them with whatever JSON type
         * arrives: a String for text, a Double for a number, a map for an object, or null.
         */
        @SerializedName("MobileNo")
        private Object MobileNo;
        @SerializedName("EmailID")
        private Object EmailID;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getMSRNO() {
            return MSRNO;
        }

        public void setMSRNO(int MSRNO) {
            this.MSRNO = MSRNO;
        }

        public String getOutLetID() {
            return OutLetID;
        }

        public void setOutLetID(String OutLetID) {
            this.OutLetID = OutLetID;
        }

        public String getResponse() {
            return Response;
        }

        public void setResponse(String Response) {
            this.Response = Response;
        }

        public String getUPIID() {
            return UPIID;
        }

        public void setUPIID(String UPIID) {
            this.UPIID = UPIID;
        }

        public int getKycStatus() {
            return kycStatus;
        }

        public void setKycStatus(int kycStatus) {
            this.kycStatus = kycStatus;
        }

        public String getPan() {
            return Pan;
        }

        public void setPan(String Pan) {
            this.Pan = Pan;
        }

        public int getOutletStatus() {
            return outletStatus;
        }

        public void setOutletStatus(int outletStatus) {
            this.outletStatus = outletStatus;
        }

        public String getUPIName() {
            return UPIName;
        }

        public void setUPIName(String UPIName) {
            this.UPIName = UPIName;
        }

        public String getPincode() {
            return Pincode;
        }

        public void setPincode(String Pincode) {
            this.Pincode = Pincode;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        /**
         * The runtime type varies with the JSON, so callers have to check it before casting.
         */
        public Object getMobileNo() {
            return MobileNo;
        }

        public void setMobileNo(Object MobileNo) {
            this.MobileNo = MobileNo;
        }

        public Object getEmailID() {
            return EmailID;
        }

        public void setEmailID(Object EmailID) {
            this.EmailID = EmailID;
        }
    }
}
