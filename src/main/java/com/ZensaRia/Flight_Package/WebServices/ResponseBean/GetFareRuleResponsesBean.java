/*
 * Maps a fare-rule reply from JSON into beans through Gson: the root holds the rule result and two
 * error slots read from the "Error" and "ErrorResponse" keys, each left null when its key is
 * missing.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFareRuleResponsesBean {

    @SerializedName("GetFareRuleResponse")
    private GetFareRuleResponseBean GetFareRuleResponse;
    @SerializedName("Error")
    private ErrorBean Error;

    public ErrorResponse getErrorResponse() {
        return ErrorResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        ErrorResponse = errorResponse;
    }

    @SerializedName("ErrorResponse")
    private ErrorResponse ErrorResponse;

    public GetFareRuleResponseBean getGetFareRuleResponse() {
        return GetFareRuleResponse;
    }

    public void setGetFareRuleResponse(GetFareRuleResponseBean GetFareRuleResponse) {
        this.GetFareRuleResponse = GetFareRuleResponse;
    }

    public ErrorBean getError() {
        return Error;
    }

    public void setError(ErrorBean Error) {
        this.Error = Error;
    }

    /**
     * Both fields are lists of strings, so the reply must send JSON arrays for them; a lone string
     * under either key makes Gson reject the parse.
     */
    public static class GetFareRuleResponseBean {
        @SerializedName("TrackNo")
        private List<String> TrackNo;
        /**
         * The key is spelled "Farerules" with a lower-case r; a reply using "FareRules" would
         * leave this null, since Gson matches names exactly.
         */
        @SerializedName("Farerules")
        private List<String> Farerules;

        public List<String> getTrackNo() {
            return TrackNo;
        }

        public void setTrackNo(List<String> TrackNo) {
            this.TrackNo = TrackNo;
        }

        public List<String> getFarerules() {
            return Farerules;
        }

        public void setFarerules(List<String> Farerules) {
            this.Farerules = Farerules;
        }
    }
}
