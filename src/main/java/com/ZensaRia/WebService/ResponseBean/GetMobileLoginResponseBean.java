/*
 * Holds a login reply: a top-level status code and status text plus a list of DataBean entries,
 * each giving a numeric status, a message, the application and project types and a first name.
 * Nothing here checks or combines the values; callers read them through the getters.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetMobileLoginResponseBean {

    private String statuscode;
    private String status;
    /**
     * Stays null until setData runs; getData hands back this same list, so changes a caller makes
     * to it show up in the bean.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so when it is never set it reads 0 rather than null.
         */
        private int Status;
        private String Message;
        private String ApplicationType;
        private String ProjectType;
        private String FirstName;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getApplicationType() {
            return ApplicationType;
        }

        public void setApplicationType(String applicationType) {
            ApplicationType = applicationType;
        }

        public String getProjectType() {
            return ProjectType;
        }

        public void setProjectType(String projectType) {
            ProjectType = projectType;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }
    }
}
