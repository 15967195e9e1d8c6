package com.galmevex.belmerio.bean;

/**
 * Entry of the main list, also shown on the help screen: the list entry of ApplistBean with its
 * image, its order (sorting) and its help text. Stored in its own table, keyed by type.
 */
public class AppListBeanNew extends ApplistBean {
    public String image;
    public int sorting;
    public String content;
    public AppListBeanNew() {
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
