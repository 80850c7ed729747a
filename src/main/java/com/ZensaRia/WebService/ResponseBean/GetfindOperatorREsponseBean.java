/*
 * Holds three strings, a status, an operator code and a circle code, through plain getters and
 * setters that store values unchanged; with Gson's default naming the JSON keys would have to
 * match the capitalised field names.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GetfindOperatorREsponseBean {

    private String Status;
    private String OperatorCode;

    private String CircleCode;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOperatorCode() {
        return OperatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        OperatorCode = operatorCode;
    }

    public String getCircleCode() {
        return CircleCode;
    }

    public void setCircleCode(String circleCode) {
        CircleCode = circleCode;
    }
}
