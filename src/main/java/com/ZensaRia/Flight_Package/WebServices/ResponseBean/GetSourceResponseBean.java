/*
 * Maps a Gson-parsed reply that lists airports under the Source key inside a GetSourceDetail
 * block, plus two error sections, Error and ErrorResponse. Each section is left null when its key
 * is absent.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSourceResponseBean {
    @SerializedName("GetSourceDetail")
    private GetSourceDetailBean GetSourceDetail;
    @SerializedName("Error")
    private ErrorBean Error;
    @SerializedName("ErrorResponse")
    private ErrorResponse ErrorResponse;

    public GetSourceDetailBean getGetSourceDetail() {
        return GetSourceDetail;
    }

    public void setGetSourceDetail(GetSourceDetailBean GetSourceDetail) {
        this.GetSourceDetail = GetSourceDetail;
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

    public static class GetSourceDetailBean {
        /**
         * Null, not empty, when the JSON lacks Source. Entries keep array order, and duplicates
         * are kept.
         */
        @SerializedName("Source")
        private List<SourceBean> Source;

        public List<SourceBean> getSource() {
            return Source;
        }

        public void setSource(List<SourceBean> Source) {
            this.Source = Source;
        }

        /**
         * Uses the same two keys as AirportListBean in the flight list reply but is a separate
         * class, so one cannot stand in for the other.
         */
        public static class SourceBean {
            @SerializedName("AirportCode")
            private String AirportCode;
            @SerializedName("AirportName")
            private String AirportName;

            public String getAirportName() {
                return AirportName;
            }

            public void setAirportName(String AirportName) {
                this.AirportName = AirportName;
            }

            public String getAirportCode() {
                return AirportCode;
            }

            public void setAirportCode(String AirportCode) {
                this.AirportCode = AirportCode;
            }
        }
    }
}
