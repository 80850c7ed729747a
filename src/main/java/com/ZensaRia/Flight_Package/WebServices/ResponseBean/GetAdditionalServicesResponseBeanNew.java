/*
 * Receives the additional-services reply. Gson sets whichever of the three top-level keys the JSON
 * carries ("Error", "ErrorResponse" or "GetAdditionalServicesResponse") and leaves the others
 * null. The last of these holds a list of TrackNo strings and a list of SSRResponsesBean groups,
 * and each group holds its own list of SSRResponseBean entries, so reaching one service takes two
 * list indexes. Each entry describes a service by code, name, amount, route, type and flight key.
 * Gson fills the fields by reflection, so the setters run only when other code calls them.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAdditionalServicesResponseBeanNew {

    /**
     * The type resolves to the package-level ErrorBean because this class declares no nested
     * ErrorBean, so the error object is expected directly under "Error".
     */
    @SerializedName("Error")
    private ErrorBean Error;
    /**
     * Typed as the ErrorResponse wrapper class, so the JSON value under this key is searched for
     * its own inner "ErrorResponse" key before "Error" is reached.
     */
    @SerializedName("ErrorResponse")
    private ErrorResponse ErrorResponse;
    @SerializedName("GetAdditionalServicesResponse")
    private GetAdditionalServicesResponseBean GetAdditionalServicesResponse;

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

    public GetAdditionalServicesResponseBean getGetAdditionalServicesResponse() {
        return GetAdditionalServicesResponse;
    }

    public void setGetAdditionalServicesResponse(GetAdditionalServicesResponseBean GetAdditionalServicesResponse) {
        this.GetAdditionalServicesResponse = GetAdditionalServicesResponse;
    }



    public static class GetAdditionalServicesResponseBean {

        @SerializedName("TrackNo")
        private List<String> TrackNo;

        @SerializedName("SSRResponses")
        private List<SSRResponsesBean> SSRResponses;

        public List<String> getTrackNo() {
            return TrackNo;
        }

        public void setTrackNo(List<String> TrackNo) {
            this.TrackNo = TrackNo;
        }

        public List<SSRResponsesBean> getSSRResponses() {
            return SSRResponses;
        }

        public void setSSRResponses(List<SSRResponsesBean> SSRResponses) {
            this.SSRResponses = SSRResponses;
        }

        /**
         * One group of service entries; the outer SSRResponses list can hold several such groups,
         * each wrapping its own SSRResponse array.
         */
        public static class SSRResponsesBean {
            @SerializedName("SSRResponse")
            private List<SSRResponseBean> SSRResponse;

            public List<SSRResponseBean> getSSRResponse() {
                return SSRResponse;
            }

            public void setSSRResponse(List<SSRResponseBean> SSRResponse) {
                this.SSRResponse = SSRResponse;
            }

            public static class SSRResponseBean {

                @SerializedName("ServiceCode")
                private String ServiceCode;
                @SerializedName("ServiceName")
                private String ServiceName;
                /**
                 * Kept as text, so any arithmetic on the price requires the caller to parse it
                 * first; a missing key leaves it null.
                 */
                @SerializedName("Amount")
                private String Amount;
                @SerializedName("FromAirportCode")
                private String FromAirportCode;
                @SerializedName("ToAirportCode")
                private String ToAirportCode;
                @SerializedName("ServiceFlightKey")
                private String ServiceFlightKey;
                private int totalCount;
                @SerializedName("Type")
                private String Type;

                public int getTotalCount() {
                    return totalCount;
                }

                public void setTotalCount(int totalCount) {
                    this.totalCount = totalCount;
                }

                public String getServiceCode() {
                    return ServiceCode;
                }

                public void setServiceCode(String serviceCode) {
                    ServiceCode = serviceCode;
                }

                public String getServiceName() {
                    return ServiceName;
                }

                public void setServiceName(String serviceName) {
                    ServiceName = serviceName;
                }

                public String getAmount() {
                    return Amount;
                }

                public void setAmount(String amount) {
                    Amount = amount;
                }

                public String getFromAirportCode() {
                    return FromAirportCode;
                }

                public void setFromAirportCode(String fromAirportCode) {
                    FromAirportCode = fromAirportCode;
                }

                public String getToAirportCode() {
                    return ToAirportCode;
                }

                public void setToAirportCode(String toAirportCode) {
                    ToAirportCode = toAirportCode;
                }

                public String getServiceFlightKey() {
                    return ServiceFlightKey;
                }

                public void setServiceFlightKey(String serviceFlightKey) {
                    ServiceFlightKey = serviceFlightKey;
                }

                public String getType() {
                    return Type;
                }

                public void setType(String type) {
                    Type = type;
                }
            }
        }
    }
}
