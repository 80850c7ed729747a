/*
 * Receives the ticket booking reply, which Gson maps onto two independent branches.
 * "ErrorResponse" leads to "Error", with a status code and "@errorDescription". "SuccessResponse"
 * leads to "Success", with a status code and "@success_message". Whichever keys are missing stay
 * null, and nothing here stops both from being set, so the branch that is non-null shows which
 * reply arrived.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class GetBookTicketResponseBean {

    @SerializedName("ErrorResponse")
    private ErrorResponseBean ErrorResponse;
    @SerializedName("SuccessResponse")
    private SuccessResponseBean SuccessResponse;

    public ErrorResponseBean getErrorResponse() {
        return ErrorResponse;
    }

    public void setErrorResponse(ErrorResponseBean ErrorResponse) {
        this.ErrorResponse = ErrorResponse;
    }

    public SuccessResponseBean getSuccessResponse() {
        return SuccessResponse;
    }

    public void setSuccessResponse(SuccessResponseBean SuccessResponse) {
        this.SuccessResponse = SuccessResponse;
    }

    public static class ErrorResponseBean {

        @SerializedName("Error")
        private ErrorBean Error;

        public ErrorBean getError() {
            return Error;
        }

        public void setError(ErrorBean Error) {
            this.Error = Error;
        }

        /**
         * A copy of the error shape local to this class; inside ErrorResponseBean it shadows the
         * package-level ErrorBean and maps the same two keys.
         */
        public static class ErrorBean {

            @SerializedName("statusCode")
            private String statusCode;
            @SerializedName("@errorDescription")
            private String errorDescription;

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public String getErrorDescription() {
                return errorDescription;
            }

            public void setErrorDescription(String errorDescription) {
                this.errorDescription = errorDescription;
            }
        }
    }

    public static class SuccessResponseBean {

        @SerializedName("Success")
        private SuccessBean Success;

        public SuccessBean getSuccess() {
            return Success;
        }

        public void setSuccess(SuccessBean Success) {
            this.Success = Success;
        }

        public static class SuccessBean {

            @SerializedName("statusCode")
            private String statusCode;
            /**
             * The @ is part of the JSON key itself, so the annotation must keep it for Gson to
             * find the message; the Java field name has no effect.
             */
            @SerializedName("@success_message")
            private String successMessage;

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public String getSuccessMessage() {
                return successMessage;
            }

            public void setSuccessMessage(String successMessage) {
                this.successMessage = successMessage;
            }
        }
    }
}
