/*
 * Holds a PAN instruction response: string status and statuscode at the root and one DataBean
 * object rather than a list. No mapping annotations are present, so any name-based binding must
 * see keys that match these field names exactly, with lowercase terms beside capitalized
 * HowToApply and the rest.
 */
package com.ZensaRia.WebService.DMT_3AEPS;

public class GetPANInstructionResponseBean {

    private String status;
    /**
     * A single object, not a list as in the check-ID response. It stays null when absent, so check
     * it before reading any instruction text.
     */
    private DataBean data;
    private String statuscode;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String terms;
        private String HowToApply;
        private String OutletID;
        /**
         * TokenAmount and PancardOperatorID are ints, so both read 0 when never set and cannot
         * hold a fractional amount.
         */
        private int TokenAmount;
        private int PancardOperatorID;
        private String Narration;
        /**
         * Stored as raw text like every other string here; the bean does no parsing of it.
         */
        private String UTIPortalLoginURL;
        private String Instructions;

        public String getOutletID() {
            return OutletID;
        }

        public void setOutletID(String outletID) {
            OutletID = outletID;
        }

        public int getTokenAmount() {
            return TokenAmount;
        }

        public void setTokenAmount(int tokenAmount) {
            TokenAmount = tokenAmount;
        }

        public int getPancardOperatorID() {
            return PancardOperatorID;
        }

        public void setPancardOperatorID(int pancardOperatorID) {
            PancardOperatorID = pancardOperatorID;
        }

        public String getNarration() {
            return Narration;
        }

        public void setNarration(String narration) {
            Narration = narration;
        }

        public String getUTIPortalLoginURL() {
            return UTIPortalLoginURL;
        }

        public void setUTIPortalLoginURL(String UTIPortalLoginURL) {
            this.UTIPortalLoginURL = UTIPortalLoginURL;
        }

        public String getHowToApply() {
            return HowToApply;
        }

        public void setHowToApply(String HowToApply) {
            this.HowToApply = HowToApply;
        }

        public String getInstructions() {
            return Instructions;
        }

        public void setInstructions(String instructions) {
            Instructions = instructions;
        }

        public String getTerms() {
            return terms;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }
    }
}
