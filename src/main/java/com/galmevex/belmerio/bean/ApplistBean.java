/*
 * Plain entity with a numeric type as its key, plus aid, title and listtype. AppListBeanNew
 * extends it, so these four fields also fill the first four columns of APP_LIST_BEAN_NEW.
 */
package com.galmevex.belmerio.bean;

/**
 * Row of APPLIST_BEAN; type is the primary key.
 */
public class ApplistBean {
    public long type;
    public String aid;
    public String title;
    public int listtype;
    /**
     * Sets all four fields at once; the no-argument form lets a DAO create an empty object and
     * fill it from a cursor.
     */
    public ApplistBean(long type, String aid, String title, int listtype) {
        this.type = type;
        this.aid = aid;
        this.title = title;
        this.listtype = listtype;
    }
    public ApplistBean() {
    }
    public long getType() {
        return this.type;
    }
    public void setType(long type) {
        this.type = type;
    }
    public String getAid() {
        return this.aid;
    }
    public void setAid(String aid) {
        this.aid = aid;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getListtype() {
        return this.listtype;
    }
    public void setListtype(int listtype) {
        this.listtype = listtype;
    }
}
