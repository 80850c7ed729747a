/*
 * Receives a baggage allowance reply. When the JSON carries "BaggageAllowance", Gson fills it with
 * a TrackNo list and one SectorsBean per element of the "Sectors" array. Each sector gives
 * checked-in allowance text for adults, children and infants, plus a remark. If the JSON carries
 * "Error" or "ErrorResponse", those fields are filled instead. Keys absent from the JSON leave
 * their fields null, so which getter returns non-null shows what arrived.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBaggageAllowanceResponseBean {

    @SerializedName("BaggageAllowance")
    private BaggageAllowanceBean BaggageAllowance;

    @SerializedName("Error")
    private ErrorBean Error;

    /**
     * Uses the ErrorResponse wrapper class, so the value under this key is searched for its own
     * nested "ErrorResponse" key, as in GetAdditionalServicesResponseBeanNew.
     */
    @SerializedName("ErrorResponse")
    private ErrorResponse ErrorResponse;

    public BaggageAllowanceBean getBaggageAllowance() {
        return BaggageAllowance;
    }

    public ErrorBean getError() {
        return Error;
    }

    public void setError(ErrorBean Error) {
        this.Error = Error;
    }

    public ErrorResponse getErrorResponse() {
        return ErrorResponse;
    }

    public void setErrorResponse(ErrorResponse ErrorResponse) {
        this.ErrorResponse = ErrorResponse;
    }

    public void setBaggageAllowance(BaggageAllowanceBean baggageAllowance) {
        BaggageAllowance = baggageAllowance;
    }



    public static class BaggageAllowanceBean {
        @SerializedName("TrackNo")
        private List<String> TrackNo;

        @SerializedName("Sectors")
        private List<SectorsBean> Sectors;

        public List<String> getTrackNo() {
            return TrackNo;
        }

        public void setTrackNo(List<String> trackNo) {
            TrackNo = trackNo;
        }

        public List<SectorsBean> getSectors() {
            return Sectors;
        }

        public void setSectors(List<SectorsBean> Sectors) {
            this.Sectors = Sectors;
        }

        /**
         * One sector's allowance; the three checked-in values are strings, so they are passed
         * through exactly as sent and never converted to numbers.
         */
        public static class SectorsBean {
            @SerializedName("SectorDetail")
            private String SectorDetail;
            @SerializedName("AdultCheckedIn")
            private String AdultCheckedIn;
            @SerializedName("ChildCheckedIn")
            private String ChildCheckedIn;
            @SerializedName("InfantCheckedIn")
            private String InfantCheckedIn;
            @SerializedName("Remark")
            private String Remark;

            public String getSectorDetail() {
                return SectorDetail;
            }

            public void setSectorDetail(String SectorDetail) {
                this.SectorDetail = SectorDetail;
            }

            public String getAdultCheckedIn() {
                return AdultCheckedIn;
            }

            public void setAdultCheckedIn(String AdultCheckedIn) {
                this.AdultCheckedIn = AdultCheckedIn;
            }

            public String getChildCheckedIn() {
                return ChildCheckedIn;
            }

            public void setChildCheckedIn(String ChildCheckedIn) {
                this.ChildCheckedIn = ChildCheckedIn;
            }

            public String getInfantCheckedIn() {
                return InfantCheckedIn;
            }

            public void setInfantCheckedIn(String InfantCheckedIn) {
                this.InfantCheckedIn = InfantCheckedIn;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }
        }
    }
}
