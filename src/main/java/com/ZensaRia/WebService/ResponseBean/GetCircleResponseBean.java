/*
 * Holds a statuscode, a status string and a list of DataBean entries. Each entry describes one
 * circle by an int CircleID, a CircleName and a CircleCode string. The list is stored and returned
 * by reference.
 */
package com.ZensaRia.WebService.ResponseBean;

import java.util.List;

public class GetCircleResponseBean {

    private String statuscode;
    private String status;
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
         * CircleID is a primitive int, so it reads 0 until set, while the two String fields read
         * null.
         */
        private int CircleID;
        private String CircleName;
        private String CircleCode;

        public int getCircleID() {
            return CircleID;
        }

        public void setCircleID(int circleID) {
            CircleID = circleID;
        }

        public String getCircleName() {
            return CircleName;
        }

        public void setCircleName(String circleName) {
            CircleName = circleName;
        }

        public String getCircleCode() {
            return CircleCode;
        }

        public void setCircleCode(String circleCode) {
            CircleCode = circleCode;
        }
    }
}
