/*
 * Holds a reply with a status code, a status text and one DataBean that wraps a RemitterBean,
 * which gives the remitter's ID and a verified flag. Reaching the flag takes two getters, each of
 * which may return null.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GetRemitterRegistrationResponseBean {

    private String statuscode;
    private String status;
    private DataBean data;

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

        private RemitterBean remitter;

        public RemitterBean getRemitter() {
            return remitter;
        }

        public void setRemitter(RemitterBean remitter) {
            this.remitter = remitter;
        }

        public static class RemitterBean {

            private String id;
            /**
             * An int flag with no range check; left unset it reads 0, and the underscore name is
             * the key Gson's default binding would match.
             */
            private int is_verified;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_verified() {
                return is_verified;
            }

            public void setIs_verified(int is_verified) {
                this.is_verified = is_verified;
            }
        }
    }
}
