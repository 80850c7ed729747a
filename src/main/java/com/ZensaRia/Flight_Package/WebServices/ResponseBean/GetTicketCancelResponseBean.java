/*
 * Holds the parsed reply of a ticket-cancel call as Gson reads it from JSON: one cancel-details
 * object plus two error objects under separate keys. Gson writes the private fields directly by
 * their @SerializedName keys, and the accessors only hand back or replace those references.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTicketCancelResponseBean {

    @SerializedName("TicketCancelDetails")
    private TicketCancelDetailsBean TicketCancelDetails;
    @SerializedName("ErrorResponse")
    private ErrorResponse.ErrorResponseBean ErrorResponse;
    @SerializedName("ResponseError")
    private GetFlightListResponseBean.ResponseErrorBean ResponseError;

    public TicketCancelDetailsBean getTicketCancelDetails() {
        return TicketCancelDetails;
    }

    public void setTicketCancelDetails(TicketCancelDetailsBean TicketCancelDetails) {
        this.TicketCancelDetails = TicketCancelDetails;
    }

    public ErrorResponse.ErrorResponseBean getErrorResponse() {
        return ErrorResponse;
    }

    public GetFlightListResponseBean.ResponseErrorBean getResponseError() {
        return ResponseError;
    }

    public void setResponseError(GetFlightListResponseBean.ResponseErrorBean ResponseError) {
        this.ResponseError = ResponseError;
    }

    public void setErrorResponse(ErrorResponse.ErrorResponseBean ErrorResponse) {
        this.ErrorResponse = ErrorResponse;
    }

    /**
     * Static so Gson can build it without an enclosing instance; the two lists are filled
     * independently, and nothing ties an entry in one to the same index in the other.
     */
    public static class TicketCancelDetailsBean {
        @SerializedName("TicketCancelResponse")
        private List<String> TicketCancelResponse;
        @SerializedName("CancelReqNo")
        private List<String> CancelReqNo;

        public List<String> getTicketCancelResponse() {
            return TicketCancelResponse;
        }

        public void setTicketCancelResponse(List<String> TicketCancelResponse) {
            this.TicketCancelResponse = TicketCancelResponse;
        }

        public List<String> getCancelReqNo() {
            return CancelReqNo;
        }

        public void setCancelReqNo(List<String> CancelReqNo) {
            this.CancelReqNo = CancelReqNo;
        }
    }
}
