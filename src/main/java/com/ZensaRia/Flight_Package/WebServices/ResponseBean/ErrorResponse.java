/*
 * Reads an error payload shaped {"ErrorResponse": {"Error": {"statusCode": ...,
 * "@errorDescription": ...}}} into three nested objects, each reached by one getter. A missing
 * level leaves its field null, so walking getErrorResponse().getError() needs a null check at each
 * step.
 */
package com.ZensaRia.Flight_Package.WebServices.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("ErrorResponse")
    private ErrorResponseBean ErrorResponse;

    public ErrorResponseBean getErrorResponse() {
        return ErrorResponse;
    }

    public void setErrorResponse(ErrorResponseBean ErrorResponse) {
        this.ErrorResponse = ErrorResponse;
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
         * Inside ErrorResponseBean this nested class shadows the package-level ErrorBean of the
         * same name, so the Error field uses this type; both classes map the same two keys.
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
}
