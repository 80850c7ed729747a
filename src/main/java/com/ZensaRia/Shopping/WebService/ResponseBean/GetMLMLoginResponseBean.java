package com.ZensaRia.Shopping.WebService.ResponseBean;

import java.util.List;

/**
 * Reply of the shop login (and of the address save that reuses it): statuscode, status and the
 * data rows, of which only the count is read. userID, password and login are not in the reply:
 * the login screen sets them on the bean it keeps in AppController.loginResponseBean.
 */
public class GetMLMLoginResponseBean {

    private String statuscode;
    private String status;
    private List<Object> data;

    private String userID;
    private String password;
    private boolean login;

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

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
