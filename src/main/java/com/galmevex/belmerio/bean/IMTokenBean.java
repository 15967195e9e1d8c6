/*
 * Holds a messaging token together with the user id it belongs to; IMTokenBeanDao stores it with
 * userid as the primary key and fills it through the constructors and setters.
 */
package com.galmevex.belmerio.bean;

public class IMTokenBean {
    public String imtoken;
    public String userid;
    public IMTokenBean(String imtoken, String userid) {
        this.imtoken = imtoken;
        this.userid = userid;
    }
    public IMTokenBean() {
    }
    public String getImtoken() {
        return this.imtoken;
    }
    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }
    public String getUserid() {
        return this.userid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
}
