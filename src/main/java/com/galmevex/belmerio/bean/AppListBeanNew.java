package com.galmevex.belmerio.bean;

/**
 * Entry of the main list, also shown on the help screen; type is the primary key and sorting
 * keeps the order that the server gave.
 */
public class AppListBeanNew {
    public long type;
    public String aid;
    public String title;
    public int listtype;
    public String image;
    public int sorting;
    public String content;
    public AppListBeanNew(long type, String aid, String title, int listtype, String image,
            int sorting, String content) {
        this.type = type;
        this.aid = aid;
        this.title = title;
        this.listtype = listtype;
        this.image = image;
        this.sorting = sorting;
        this.content = content;
    }
    public AppListBeanNew() {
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
    public String getImage() {
        return this.image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public int getSorting() {
        return this.sorting;
    }
    public void setSorting(int sorting) {
        this.sorting = sorting;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
