/*
 * Plain holder of the logged-in user's six text fields: uid, token, nicename, isedit, company and
 * endtime. Each field is a public String and is also reachable through a getter and setter, which
 * UserDao uses to store and load rows.
 */
package com.galmevex.belmerio.bean;

/**
 * 当前登录用户；uid 是 USER 表的主键
 */
public class User {
    public String uid;
    /**
     * Sent with requests such as click statistics; after a password change or a logout it is null,
     * as AccountTest checks.
     */
    public String token;
    public String nicename;
    public String isedit;
    public String company;
    public String endtime;
    public User() {
    }
    public String getUid() {
        return this.uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getNicename() {
        return this.nicename;
    }
    public void setNicename(String nicename) {
        this.nicename = nicename;
    }
    public String getIsedit() {
        return this.isedit;
    }
    public void setIsedit(String isedit) {
        this.isedit = isedit;
    }
    public String getCompany() {
        return this.company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getEndtime() {
        return this.endtime;
    }
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
