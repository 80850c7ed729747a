/*
 * Maps a destination lookup reply from JSON into beans through Gson, keyed by the @SerializedName
 * names. The root holds a detail object wrapping a list of airports, each an airport name and
 * code, plus two error slots read from the "Error" and "ErrorResponse" keys. A key absent from the
 * JSON leaves its field null.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDestinationResponseBean {

    @SerializedName("GetDestinationDetail")
    private GetDestinationDetailBean GetDestinationDetail;
    @SerializedName("Error")
    private ErrorBean Error;


    public GetDestinationDetailBean getGetDestinationDetail() {
        return GetDestinationDetail;
    }

    public void setGetDestinationDetail(GetDestinationDetailBean GetDestinationDetail) {
        this.GetDestinationDetail = GetDestinationDetail;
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

    /**
     * Declared below its accessors; Gson matches it by name, so placement does not matter. It is
     * separate from the "Error" slot, and a reply may set either.
     */
    @SerializedName("ErrorResponse")
    private ErrorResponse ErrorResponse;

    public static class GetDestinationDetailBean {
        @SerializedName("Destination")
        private List<DestinationBean> Destination;


        public List<DestinationBean> getDestination() {
            return Destination;
        }

        public void setDestination(List<DestinationBean> Destination) {
            this.Destination = Destination;
        }

        /**
         * One destination entry; the airport code and display name arrive as separate strings.
         */
        public static class DestinationBean {
            @SerializedName("AirportName")
            private String AirportName;
            @SerializedName("AirportCode")
            private String AirportCode;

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
