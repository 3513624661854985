/*
 * Mutable holder for two strings, JSESSIONID and token, each exposed through a plain getter and
 * setter.
 */
package com.selsarix.hcyphone.network;

public class PostBean {
    private String JSESSIONID ;
    private String token ;

    public String getJSESSIONID() {
        return JSESSIONID;
    }

    public void setJSESSIONID(String JSESSIONID) {
        this.JSESSIONID = JSESSIONID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
