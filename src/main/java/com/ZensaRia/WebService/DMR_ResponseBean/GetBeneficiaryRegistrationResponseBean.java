/*
 * Holds the reply to a beneficiary registration: string status code and status, and a data bean
 * that nests a beneficiary bean carrying only its id.
 */
package com.ZensaRia.WebService.DMR_ResponseBean;

public class GetBeneficiaryRegistrationResponseBean {

    private String statuscode;
    private String status;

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
    /**
     * Null until set, as is the nested beneficiary; both need checks before getId() is reached.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private BeneficiaryBean beneficiary;

        public BeneficiaryBean getBeneficiary() {
            return beneficiary;
        }

        public void setBeneficiary(BeneficiaryBean beneficiary) {
            this.beneficiary = beneficiary;
        }

        public static class BeneficiaryBean {
            /**
             * The id is a String, so it is kept exactly as received.
             */
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
