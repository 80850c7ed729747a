/*
 * Holds one token string, stored and returned unchanged by its setter and getter.
 */
package com.ZensaRia.WebService.ResponseBean;

public class GEtAadharREsponseBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
